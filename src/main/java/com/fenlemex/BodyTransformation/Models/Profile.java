/*
 * Holds the user's body profile, reminder settings, picture paths and diet plan, and converts them
 * to and from a database row. The cursor constructor reads the first row and closes the cursor.
 * getContentValues writes the same columns back, turning gender and the reminder flag into
 * integers. The per-category reminder getters do not use this object's fields but call
 * DatabaseHelper each time. isIncomplete reports a profile with any required measurement not above
 * zero.
 */
package com.fenlemex.BodyTransformation.Models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.StringHelper;

import java.util.Date;

public class Profile
{
	public enum ProfileGender
	{
		kGenderMale,
		kGenderFemale
	}

	public enum DietPlan
	{
		kDietTraditional,
		kDietActive,
		kDietVegetarian
	}

	private ProfileGender Gender;

	/**
	 * An unset gender reads as male, which also makes getContentValues write 0 for it.
	 */
	public ProfileGender getGender() { return Gender == null ? ProfileGender.kGenderMale : Gender; }

	public void setGender(ProfileGender gender) { Gender = gender; }
	private int HeightInInches;

	public int getHeightInInches() { return HeightInInches; }

	public void setHeightInInches(int heightInInches) { HeightInInches = heightInInches; }
	private int WeightInPounds;

	public int getWeightInPounds() { return WeightInPounds; }

	public void setWeightInPounds(int weightInPounds) { WeightInPounds = weightInPounds; }
	private int GoalWeightInPounds;

	public int getGoalWeightInPounds() { return GoalWeightInPounds; }

	public void setGoalWeightInPounds(int goalWeightInPounds) { GoalWeightInPounds = goalWeightInPounds; }
	private int ChestMeasurement;

	public int getChestMeasurement() { return ChestMeasurement; }

	public void setChestMeasurement(int chestMeasurement) { ChestMeasurement = chestMeasurement; }
	private int WaistMeasurement;

	public int getWaistMeasurement() { return WaistMeasurement; }

	public void setWaistMeasurement(int waistMeasurement) { WaistMeasurement = waistMeasurement; }
	private int HipsMeasurement;

	public int getHipsMeasurement() { return HipsMeasurement; }

	public void setHipsMeasurement(int hipsMeasurement) { HipsMeasurement = hipsMeasurement; }
	private String BeforePicturePath;
	private String AfterPicturePath;
	private boolean WantsReminders;

	public boolean isWantsReminders() { return WantsReminders; }

	public void setWantsReminders(boolean value) { WantsReminders = value; }
	private String ReminderStartDate;

	/**
	 * With no stored date and loadDefault true, returns the current date formatted by
	 * DateTimeHelper.GetStringFromDate. getContentValues passes false, so an empty start date is
	 * saved empty instead of as today.
	 */
	public String getReminderStartDate(boolean loadDefault)
	{
		String startDate = StringHelper.ValueOrEmpty(ReminderStartDate);

		if (startDate.length() <= 0 && loadDefault)
		{
			startDate = DateTimeHelper.GetStringFromDate(new Date());
		}
		return startDate;
	}

	public void setReminderStartDate(String reminderStartDate) { ReminderStartDate = reminderStartDate; }

	//Other Reminders
	public SupplementReminder getSupplementReminder()
	{
		// Each of these getters calls DatabaseHelper on every use and nothing is kept on the
		// profile, so repeated calls repeat the call.
		return DatabaseHelper.getSupplementReminder();
	}

	public WaterReminder getWaterReminder()
	{
		return DatabaseHelper.getWaterReminder();
	}

	public SleepReminder getSleepReminder()
	{
		return DatabaseHelper.getSleepReminder();
	}

	public MealReminder getMealReminder()
	{
		return DatabaseHelper.getMealReminder();
	}

	public SnackReminder getSnackReminder()
	{
		return DatabaseHelper.getSnackReminder();
	}

	public ExerciseReminder getExerciseReminder()
	{
		return DatabaseHelper.getExerciseReminder();
	}

	//Pictures
	public String getBeforePicturePath()
	{
		// Picture paths pass through StringHelper.ValueOrEmpty on read, and that result is what
		// getContentValues stores under beforePictureName and afterPictureName.
		return StringHelper.ValueOrEmpty(BeforePicturePath);
	}

	public void setBeforePicturePath(String beforePicturePath) { BeforePicturePath = beforePicturePath; }

	public String getAfterPicturePath()
	{
		return StringHelper.ValueOrEmpty(AfterPicturePath);
	}

	public void setAfterPicturePath(String afterPicturePath) { AfterPicturePath = afterPicturePath; }

	/**
	 * Goal weight is not checked. For example, height 66, weight 170, chest 38, waist 0, hips 40
	 * returns true because waist is not above 0.
	 */
	public boolean isIncomplete()
	{
		return (getHeightInInches() <= 0
				|| getWeightInPounds() <= 0
				|| getChestMeasurement() <= 0
				|| getWaistMeasurement() <= 0
				|| getHipsMeasurement() <= 0);
	}

	/**
	 * Kept as a plain int and written to the dietPlan column unchanged. Nothing here converts it
	 * to or from the DietPlan enum.
	 */
	private int DietPlan;

	public int getDietPlan() { return DietPlan; }

	public void setDietPlan(int dietPlan) { DietPlan = dietPlan; }
	public boolean IsPopulated;

	public Profile()
	{
		//Empty Constructor
	}

	/**
	 * A null cursor leaves every field unset and IsPopulated false. Otherwise only the first row
	 * is read, and the cursor is closed in the finally block.
	 */
	public Profile(Cursor cursor)
	{
		if (cursor != null)
		{
			try
			{
				if (cursor.moveToFirst())
				{
					// A column value of 0 means male and any other value, such as 1 or 2, means
					// female, mirroring the 0 or 1 written by getContentValues.
					Gender = cursor.getInt(cursor.getColumnIndex("gender")) == 0 ? ProfileGender.kGenderMale : ProfileGender.kGenderFemale;
					HeightInInches = cursor.getInt(cursor.getColumnIndex("heightInInches"));
					WeightInPounds = cursor.getInt(cursor.getColumnIndex("weightInPounds"));
					GoalWeightInPounds = cursor.getInt(cursor.getColumnIndex("goalWeightInPounds"));
					ChestMeasurement = cursor.getInt(cursor.getColumnIndex("chestMeasurement"));
					WaistMeasurement = cursor.getInt(cursor.getColumnIndex("waistMeasurement"));
					HipsMeasurement = cursor.getInt(cursor.getColumnIndex("hipsMeasurement"));
					BeforePicturePath = cursor.getString(cursor.getColumnIndex("beforePictureName"));
					AfterPicturePath = cursor.getString(cursor.getColumnIndex("afterPictureName"));
					// Any stored value above 0 counts as wanting reminders.
					WantsReminders = cursor.getInt(cursor.getColumnIndex("wantsReminder")) > 0;
					ReminderStartDate = cursor.getString(cursor.getColumnIndex("reminderStartDate"));
					DietPlan = cursor.getInt(cursor.getColumnIndex("dietPlan"));

					IsPopulated = true;
				}
				else //No record found in the database
				{
					IsPopulated = false;
				}
			}
			finally
			{
				cursor.close();
			}
		}
	}

	public ContentValues getContentValues()
	{
		ContentValues cv = new ContentValues();

		cv.put("gender", getGender() == ProfileGender.kGenderMale ? 0 : 1);
		cv.put("heightInInches", getHeightInInches());
		cv.put("weightInPounds", getWeightInPounds());
		cv.put("goalWeightInPounds", getGoalWeightInPounds());
		cv.put("chestMeasurement", getChestMeasurement());
		cv.put("waistMeasurement", getWaistMeasurement());
		cv.put("hipsMeasurement", getHipsMeasurement());
		cv.put("beforePictureName", getBeforePicturePath());
		cv.put("afterPictureName", getAfterPicturePath());
		cv.put("wantsReminder", isWantsReminders() ? 1 : 0);
		cv.put("reminderStartDate", getReminderStartDate(false));
		cv.put("dietPlan", getDietPlan());

		return cv;
	}

}
