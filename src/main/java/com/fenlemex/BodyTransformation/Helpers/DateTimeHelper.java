package com.fenlemex.BodyTransformation.Helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static date and time conversions in the default locale. Each call creates its own
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
public class DateTimeHelper 
{
	//<editor-fold desc="Conversion Functions">
	/**
	 * Get a time object from a formatted time string
	 *
	 * @param dateString
	 * Time string in format HH:mm
	 *
	 * @return  A date object with specified time, or null if parsing fails
	 */
	public static Date GetTimeFromString(String dateString)
	{
		// Only hour and minute are set on the result; its date part is 1 January 1970 in the
		// default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

		Date time = null;

		try {
			time = dateFormat.parse(dateString);
		} catch (ParseException e) {
			// Parse errors are printed, not thrown; the caller gets null.
			e.printStackTrace();
		}

		return time;
	}

	/**
	 * Get a string HH:mm from a specified date (time portion only)
	 *
	 * @param date
	 * Date to compile string from
	 *
	 * @return
	 * Formatted string
	 */
	public static String GetStringFromTime(Date date)
	{
		SimpleDateFormat ft = new SimpleDateFormat("HH:mm", Locale.getDefault());
		// A null date makes format throw; that is caught and "" is returned.
		String s = "";

		try {
			s = ft.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}
	//</editor-fold>

	//<editor-fold desc="Date">
	/**
	 * Convert a string to a date, trying MM/dd/yy, yyyy-MM-dd and MM/dd/yyyy in turn
	 *
	 * @param dateString
	 * Date string to parse
	 *
	 * @return
	 * Parsed date, or null if no format matches
	 */
	public static Date GetDateFromString(String dateString) {
		// Each format is tried only if the previous one threw ParseException, and the first that
		// parses wins.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());

		boolean tryAgain = false;
		Date date = null;

		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e1) {
			e1.printStackTrace();
			tryAgain = true;
		}

		if (tryAgain)
		{
			// Reset so the third format is tried only if this second one also fails.
			tryAgain = false;

			dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

			try {
				date = dateFormat.parse(dateString);
			} catch (ParseException e1) {
				e1.printStackTrace();
				tryAgain = true;
			}
		}

		if (tryAgain)
		{
			dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

			try {
				date = dateFormat.parse(dateString);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}

		return date;
	}

	/**
	 * Get a date string from a date
	 *
	 * @param date
	 * Date to compile string from
	 *
	 * @return
	 * String representation of date
	 */
	public static String GetStringFromDate(Date date)
	{
		// This is the same pattern as the first one GetDateFromString tries, so its output parses
		// back.
		SimpleDateFormat ft = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
		String s = "";

		try {
			s = ft.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}
	//</editor-fold>

	/**
	 * Get a time string h:mm in format from hours (int) and minutes (int)
	 *
	 * @param hours
	 * Representing hours (24 hour clock)
	 *
	 * @param minutes
	 * Representing minutes
	 *
	 * @param is24HFormat
	 * Indicator for proper format
	 *
	 * @return
	 * String representing time in string format h:mm
	 */
	public static String GetStringFromHoursMinutes(int hours, int minutes, boolean is24HFormat)
	{
		String dateString;

		// Examples: 15:05 in 12-hour form gives "3:05 PM", 12:05 gives "12:05 PM", and 0:05 gives
		// "12:05 AM". Hours are never zero-padded.
		if (hours > 12 && !is24HFormat) {

			dateString = hours -12 + ":";
		} else if (hours == 0 && !is24HFormat) {
			dateString = "12:";
		} else {
			dateString = hours +":";
		}

		// Minutes are always padded to two digits, so 5 becomes "05".
		if (minutes < 10) {
			dateString += "0" + minutes;
		} else {
			dateString += String.valueOf(minutes);
		}

		if (!is24HFormat) {
			dateString += " " + ((hours >= 12 && hours != 24) ? "PM" : "AM");
		}

		return dateString;
	}

	/**
	 * Get a date string in matching format for supplied year, month and day
	 *
	 * @param year
	 * Year to include
	 *
	 * @param month
	 * Month to include
	 *
	 * @param day
	 * Day to include
	 *
	 * @return
	 * String representation of formatted date
	 */
	public static String GetStringFromYearMonthDay(int year, int month, int day)
	{
		// month is zero-based, so 0 becomes 1. Nothing is padded: month 0, day 7 ends in "-1-7".
		return year + "-" + (month+1) + "-" + day;
	}

	/**
	 * Strip off time portion of the date and return only the date
	 *
	 * @param date
	 * Any date object containing date and time the method needs to deconstruct
	 *
	 * @return
	 * The same date with 00:00 as time portion
	 */
	public static Calendar GetDatePart(Date date){
		// Uses the default time zone, so the result is local midnight.
		Calendar cal = Calendar.getInstance();       // get calendar instance
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
		cal.set(Calendar.MINUTE, 0);                 // set minute in hour
		cal.set(Calendar.SECOND, 0);                 // set second in minute
		cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

		return cal;
	}

	/**
	 * Get a calendar for the supplied date with its time portion kept, so that its hour and
	 * minute can be read
	 *
	 * @param date
	 * Date whose time of day is wanted
	 *
	 * @return
	 * Calendar set to the date and time
	 */
	public static Calendar GetTimePart(Date date){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		return cal;
	}

	/**
	 * Get number of days between supplied start and end date
	 *
	 * @param startDate
	 * First date
	 * @param endDate
	 * Second date
	 *
	 * @return
	 * integer representing days between start and end date, 1 if either date is missing
	 */
	public static int DaysBetween(Date startDate, Date endDate)
	{
		// missing dates
		if (startDate == null || endDate == null)
		{
			// Missing dates count as 1 day, not 0.
			return 1;
		}

		Calendar sDate = GetDatePart(startDate);
		Calendar eDate = GetDatePart(endDate);

		int daysBetween = 0;

		// Both sides are at local midnight, so this counts whole days one at a time. An end before
		// the start gives 0.
		while (sDate.before(eDate)) {
			sDate.add(Calendar.DAY_OF_MONTH, 1);
			daysBetween++;
		}

		return daysBetween;
	}

}
