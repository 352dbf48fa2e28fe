/*
 * Stores a reminder on/off flag and eight per-day time strings, read from the first row of a
 * cursor and written back by getContentValues under the same column names. Each day getter can
 * substitute 11:00 for an empty value. getContentValues asks for raw values, so the default is
 * never saved, while getTimeForDay picks the getter by day number and always asks for the default.
 */
package com.fenlemex.BodyTransformation.Models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenlemex.BodyTransformation.Helpers.StringHelper;

public class ExerciseReminder
{
	private boolean WantsReminder;

	public boolean isWantsReminder() { return WantsReminder; }

	public void setWantsReminder(boolean wantsReminder) { WantsReminder = wantsReminder; }
	private String Day1Time;

	/**
	 * Returns the stored time after StringHelper.ValueOrEmpty, and only when that result is empty
	 * and loadDefault is true does it return 11:00 instead. The other seven day getters follow the
	 * same rule.
	 */
	public String getDay1Time(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(Day1Time);

		if (time.length() <= 0 && loadDefault)
		{
			time = "11:00";
		}

		return time;
	}

	public void setDay1Time(String day1Time) { Day1Time = day1Time; }
	private String Day2Time;

	public String getDay2Time(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(Day2Time);

		if (time.length() <= 0 && loadDefault)
		{
			time = "11:00";
		}

		return time;
	}

	public void setDay2Time(String day2Time) { Day2Time = day2Time; }
	private String Day3Time;

	public String getDay3Time(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(Day3Time);

		if (time.length() <= 0 && loadDefault)
		{
			time = "11:00";
		}

		return time;
	}

	public void setDay3Time(String day3Time) { Day3Time = day3Time; }
	private String Day4Time;

	public String getDay4Time(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(Day4Time);

		if (time.length() <= 0 && loadDefault)
		{
			time = "11:00";
		}

		return time;
	}

	public void setDay4Time(String day4Time) { Day4Time = day4Time; }
	private String Day5Time;

	public String getDay5Time(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(Day5Time);

		if (time.length() <= 0 && loadDefault)
		{
			time = "11:00";
		}

		return time;
	}

	public void setDay5Time(String day5Time) { Day5Time = day5Time; }
	private String Day6Time;

	public String getDay6Time(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(Day6Time);

		if (time.length() <= 0 && loadDefault)
		{
			time = "11:00";
		}

		return time;
	}

	public void setDay6Time(String day6Time) { Day6Time = day6Time; }
	private String Day7Time;

	public String getDay7Time(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(Day7Time);

		if (time.length() <= 0 && loadDefault)
		{
			time = "11:00";
		}

		return time;
	}

	public void setDay7Time(String day7Time) { Day7Time = day7Time; }
	private String Day8Time;

	public String getDay8Time(boolean loadDefault)
	{
		String time = StringHelper.ValueOrEmpty(Day8Time);

		if (time.length() <= 0 && loadDefault)
		{
			time = "11:00";
		}

		return time;
	}

	public void setDay8Time(String day8Time) { Day8Time = day8Time; }
	public boolean IsPopulated;

	public ExerciseReminder()
	{
		//Empty Constructor
	}

	/**
	 * Only the first row is read, and the cursor is closed in the finally block even when a read
	 * throws, so callers must not use it afterward. A null cursor leaves every field at its
	 * default, including IsPopulated false.
	 */
	public ExerciseReminder(Cursor cursor)
	{
		if (cursor != null)
		{
			try
			{
				if (cursor.moveToFirst())
				{
					// The flag is stored as an integer, and any value above 0 counts as true,
					// matching the 1 or 0 written by getContentValues.
					WantsReminder = cursor.getInt(cursor.getColumnIndex("wantsReminder")) > 0;
					Day1Time = cursor.getString(cursor.getColumnIndex("day1Time"));
					Day2Time = cursor.getString(cursor.getColumnIndex("day2Time"));
					Day3Time = cursor.getString(cursor.getColumnIndex("day3Time"));
					Day4Time = cursor.getString(cursor.getColumnIndex("day4Time"));
					Day5Time = cursor.getString(cursor.getColumnIndex("day5Time"));
					Day6Time = cursor.getString(cursor.getColumnIndex("day6Time"));
					Day7Time = cursor.getString(cursor.getColumnIndex("day7Time"));
					Day8Time = cursor.getString(cursor.getColumnIndex("day8Time"));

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

	/**
	 * Passing false keeps empty times empty in the row, so a day without a chosen time still reads
	 * back as 11:00 later without that value ever being stored.
	 */
	public ContentValues getContentValues()
	{
		ContentValues cv = new ContentValues();

		cv.put("wantsReminder", isWantsReminder() ? 1 : 0);
		cv.put("day1Time", getDay1Time(false));
		cv.put("day2Time", getDay2Time(false));
		cv.put("day3Time", getDay3Time(false));
		cv.put("day4Time", getDay4Time(false));
		cv.put("day5Time", getDay5Time(false));
		cv.put("day6Time", getDay6Time(false));
		cv.put("day7Time", getDay7Time(false));
		cv.put("day8Time", getDay8Time(false));

		return cv;
	}

	/**
	 * Day numbers 1 through 8 map to the matching getter with defaults enabled. For example,
	 * getTimeForDay(3) returns 11:00 when the day-3 time comes back empty, and 0, 9 or any other
	 * number returns an empty string.
	 */
	public String getTimeForDay(int day)
	{
		String timeForDay;

		switch (day)
		{
			case 1:
				timeForDay = getDay1Time(true);
				break;
			case 2:
				timeForDay = getDay2Time(true);
				break;
			case 3:
				timeForDay = getDay3Time(true);
				break;
			case 4:
				timeForDay = getDay4Time(true);
				break;
			case 5:
				timeForDay = getDay5Time(true);
				break;
			case 6:
				timeForDay = getDay6Time(true);
				break;
			case 7:
				timeForDay = getDay7Time(true);
				break;
			case 8:
				timeForDay = getDay8Time(true);
				break;
			default:
				timeForDay = "";
				break;
		}

		return timeForDay;
	}
}
