/*
 * Stores a reminder flag and breakfast, lunch and dinner times, loaded from the first row of a
 * cursor and saved by getContentValues under matching column names. Each time getter can fall back
 * to a fixed default. Saving passes false, so defaults stay unsaved and an empty time is written
 * as empty.
 */
package com.fenlemex.BodyTransformation.Models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenlemex.BodyTransformation.Helpers.StringHelper;

public class MealReminder
{
	private boolean WantsReminder;

	public boolean isWantsReminder() { return WantsReminder; }

	public void setWantsReminder(boolean wantsReminder) { WantsReminder = wantsReminder; }
	private String BreakfastTime;

	/**
	 * Returns 8:00 only when the stored value, after StringHelper.ValueOrEmpty, is empty and
	 * loadDefault is true. Lunch and dinner do the same with 12:00 and 18:00.
	 */
	public String getBreakfastTime(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(BreakfastTime);

		if (time.length() <= 0 && loadDefault)
		{
			time = "8:00";
		}

		return time;
	}

	public void setBreakfastTime(String breakfastTime) { BreakfastTime = breakfastTime; }
	private String LunchTime;

	public String getLunchTime(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(LunchTime);

		if (time.length() <= 0 && loadDefault)
		{
			time = "12:00";
		}

		return time;
	}

	public void setLunchTime(String lunchTime) { LunchTime = lunchTime; }
	private String DinnerTime;

	public String getDinnerTime(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(DinnerTime);

		if (time.length() <= 0 && loadDefault)
		{
			time = "18:00";
		}

		return time;
	}

	public void setDinnerTime(String dinnerTime) { DinnerTime = dinnerTime; }
	public boolean IsPopulated;

	public MealReminder()
	{
		//Empty Constructor
	}

	/**
	 * Reads only the first row and always closes the cursor once it is non-null. A null cursor
	 * leaves all fields unset and IsPopulated false.
	 */
	public MealReminder(Cursor cursor)
	{
		if (cursor != null)
		{
			try
			{
				if (cursor.moveToFirst())
				{
					WantsReminder = cursor.getInt(cursor.getColumnIndex("wantsReminder")) > 0;
					BreakfastTime = cursor.getString(cursor.getColumnIndex("breakfastTime"));
					LunchTime = cursor.getString(cursor.getColumnIndex("lunchTime"));
					DinnerTime = cursor.getString(cursor.getColumnIndex("dinnerTime"));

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

		// Written as 1 or 0, and the constructor reads any value above 0 back as true.
		cv.put("wantsReminder", isWantsReminder() ? 1 : 0);
		cv.put("breakfastTime", getBreakfastTime(false));
		cv.put("lunchTime", getLunchTime(false));
		cv.put("dinnerTime", getDinnerTime(false));

		return cv;
	}

}
