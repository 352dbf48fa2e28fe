/*
 * Stores before-bed, sleep and wake-up times, read from the first row of a cursor and saved by
 * getContentValues under the same column names. Unlike the other reminders it keeps no on/off
 * flag.
 */
package com.fenlemex.BodyTransformation.Models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenlemex.BodyTransformation.Helpers.StringHelper;

public class SleepReminder
{
	/**
	 * Always true, and no wantsReminder column is read or written for this reminder.
	 */
	public boolean isWantsReminder() { return true; }
	private String BeforeBedTime;

	/**
	 * Returns 21:00 only when the stored value, after StringHelper.ValueOrEmpty, is empty and
	 * loadDefault is true. Sleep and wake-up fall back to 22:00 and 6:45 the same way.
	 */
	public String getBeforeBedTime(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(BeforeBedTime);

		if (time.length() <= 0 && loadDefault)
		{
			time = "21:00";
		}

		return time;
	}

	public void setBeforeBedTime(String beforeBedTime) { BeforeBedTime = beforeBedTime; }
	private String SleepTime;

	public String getSleepTime(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(SleepTime);

		if (time.length() <= 0 && loadDefault)
		{
			time = "22:00";
		}

		return time;
	}

	public void setSleepTime(String sleepTime) { SleepTime = sleepTime; }
	private String WakeupTime;

	public String getWakeupTime(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(WakeupTime);

		if (time.length() <= 0 && loadDefault)
		{
			time = "6:45";
		}

		return time;
	}

	public void setWakeupTime(String wakeupTime) { WakeupTime = wakeupTime; }
	public boolean IsPopulated;

	public SleepReminder()
	{
		//Empty Constructor
	}

	/**
	 * A null cursor leaves all times unset and IsPopulated false. Otherwise the cursor is closed
	 * even if a read throws.
	 */
	public SleepReminder(Cursor cursor)
	{
		if (cursor != null)
		{
			try
			{
				if (cursor.moveToFirst())
				{
					BeforeBedTime = cursor.getString(cursor.getColumnIndex("beforeBedTime"));
					SleepTime = cursor.getString(cursor.getColumnIndex("sleepTime"));
					WakeupTime = cursor.getString(cursor.getColumnIndex("wakeupTime"));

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

		cv.put("beforeBedTime", getBeforeBedTime(false));
		cv.put("sleepTime", getSleepTime(false));
		cv.put("wakeupTime", getWakeupTime(false));

		return cv;
	}

}
