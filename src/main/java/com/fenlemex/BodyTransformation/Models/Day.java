/*
 * Holds one day's weight and body measurements and converts them to and from a database row. The
 * cursor constructor reads the first row and closes the cursor. getContentValues writes back under
 * the same column names, so the two must stay in step. The IsPopulated field records whether a row
 * was found, while isPopulated() separately checks that every measurement is positive.
 */
package com.fenlemex.BodyTransformation.Models;

import android.content.ContentValues;
import android.database.Cursor;

public class Day
{
	private int DayNumber;

	public int getDayNumber() { return DayNumber; }

	public void setDayNumber(int dayNumber) { DayNumber = dayNumber; }
	private int Weight;

	public int getWeight() { return Weight; }

	public void setWeight(int weight) { Weight = weight; }
	private int ChestMeasurement;

	public int getChestMeasurement() { return ChestMeasurement; }

	public void setChestMeasurement(int chestMeasurement) { ChestMeasurement = chestMeasurement; }
	private int WaistMeasurement;

	public int getWaistMeasurement() { return WaistMeasurement; }

	public void setWaistMeasurement(int waistMeasurement) { WaistMeasurement = waistMeasurement; }
	private int HipsMeasurement;

	public int getHipsMeasurement() { return HipsMeasurement; }

	public void setHipsMeasurement(int hipsMeasurement) { HipsMeasurement = hipsMeasurement; }
	public boolean IsPopulated;

	public Day()
	{
		//Empty Constructor
	}

	/**
	 * If cursor is null nothing is assigned, so DayNumber stays 0, IsPopulated stays false and the
	 * dayNumber argument is ignored.
	 */
	public Day(Cursor cursor, int dayNumber)
	{
		if (cursor != null)
		{
			try
			{
				if (cursor.moveToFirst())
				{
					DayNumber = cursor.getInt(cursor.getColumnIndex("dayNumber"));
					Weight = cursor.getInt(cursor.getColumnIndex("weightInPounds"));
					ChestMeasurement = cursor.getInt(cursor.getColumnIndex("chestMeasurement"));
					WaistMeasurement = cursor.getInt(cursor.getColumnIndex("waistMeasurement"));
					HipsMeasurement = cursor.getInt(cursor.getColumnIndex("hipMeasurement"));

					IsPopulated = true;
				}
				else //No record found in the database
				{
					// With no row, the requested number is kept so that getContentValues still
					// writes this day's number.
					DayNumber = dayNumber;
					IsPopulated = false;
				}
			}
			finally
			{
				// The cursor is closed even when a read throws, so callers must not use it after
				// passing it in.
				cursor.close();
			}
		}
	}

	public ContentValues getContentValues()
	{
		ContentValues cv = new ContentValues();

		cv.put("dayNumber", getDayNumber());
		cv.put("weightInPounds", getWeight());
		cv.put("chestMeasurement", getChestMeasurement());
		cv.put("waistMeasurement", getWaistMeasurement());
		cv.put("hipMeasurement", getHipsMeasurement());

		return cv;
	}

	/**
	 * Ignores DayNumber and the IsPopulated field: weight 180, chest 40, waist 32, hips 0 returns
	 * false.
	 */
	public boolean isPopulated()
	{
		return (getWeight() > 0 && getChestMeasurement() > 0 && getWaistMeasurement() > 0 && getHipsMeasurement() > 0);
	}

}
