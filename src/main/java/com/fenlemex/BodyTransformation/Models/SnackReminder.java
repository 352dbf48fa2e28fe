/*
 * Stores a reminder flag and morning and afternoon snack times, loaded from the first row of a
 * cursor and saved by getContentValues under matching column names. The time getters can
 * substitute defaults. Saving passes false, so empty times are stored empty.
 */
package com.fenlemex.BodyTransformation.Models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenlemex.BodyTransformation.Helpers.StringHelper;

public class SnackReminder
{
	private boolean WantsReminder;

	public boolean isWantsReminder() { return WantsReminder; }

	public void setWantsReminder(boolean wantsReminder) { WantsReminder = wantsReminder; }
	private String MorningSnackTime;

	/**
	 * Returns 10:00 only when loadDefault is true and the stored value, after
	 * StringHelper.ValueOrEmpty, is empty. The afternoon getter uses 14:00 the same way.
	 */
	public String getMorningSnackTime(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(MorningSnackTime);

		if (time.length() <= 0 && loadDefault)
		{
			time = "10:00";
		}

		return time;
	}

	public void setMorningSnackTime(String morningSnackTime) { MorningSnackTime = morningSnackTime; }
	private String AfternoonSnackTime;

	public String getAfternoonSnackTime(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(AfternoonSnackTime);

		if (time.length() <= 0 && loadDefault)
		{
			time = "14:00";
		}

		return time;
	}

	public void setAfternoonSnackTime(String afternoonSnackTime) { AfternoonSnackTime = afternoonSnackTime; }
	public boolean IsPopulated;

	public SnackReminder()
	{
		//Empty Constructor
	}

	/**
	 * Once the cursor is non-null it is closed in all cases. A null cursor leaves the fields unset
	 * and IsPopulated false.
	 */
	public SnackReminder(Cursor cursor)
	{
		if (cursor != null)
		{
			try
			{
				if (cursor.moveToFirst())
				{
					// Any stored value above 0 means true, matching the 1 or 0 that
					// getContentValues writes.
					WantsReminder = cursor.getInt(cursor.getColumnIndex("wantsReminder")) > 0;
					MorningSnackTime = cursor.getString(cursor.getColumnIndex("morningSnackTime"));
					AfternoonSnackTime = cursor.getString(cursor.getColumnIndex("afternoonSnackTime"));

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

		cv.put("wantsReminder", isWantsReminder() ? 1 : 0);
		cv.put("morningSnackTime", getMorningSnackTime(false));
		cv.put("afternoonSnackTime", getAfternoonSnackTime(false));

		return cv;
	}

}
