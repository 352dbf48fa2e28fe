/*
 * Schedules, cancels and reacts to the app's reminder alarms through AlarmManager, with each
 * reminder identified by one of the fixed alert ids. BootstrapReminder builds the broadcast
 * PendingIntent for ReminderReceiver, and every add or cancel goes through it, so an alert id
 * always maps to the same alarm slot. AddReminder and AddRecurringReminder clear that slot before
 * setting a one-shot or repeating alarm. HandleReminder shows the reminder as a dialog, then stops
 * the reminders of one challenge week once it is over. It also moves the water reminder to the
 * next morning once bedtime is reached.
 */
package com.fenlemex.BodyTransformation.Helpers;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

import java.util.Calendar;
import java.util.Date;

/**
 * All members are static; the alert ids double as PendingIntent request codes and as the keys the
 * title switch and HandleReminder branch on.
 */
public class ReminderHelper 
{
	//<editor-fold desc="Public Vars">
	/** ID */
	public static final int ALERT_SLEEP = 1000;
	/**
	 * Ids run from 1000 to 1018 without gaps or repeats, and each gets its own alarm slot because
	 * the request code is the id.
	 */
	public static final int ALERT_EXERCISE_ONE = 1001;
	public static final int ALERT_EXERCISE_TWO = 1002;
	public static final int ALERT_EXERCISE_THREE = 1003;
	public static final int ALERT_EXERCISE_FOUR = 1004;
	public static final int ALERT_EXERCISE_FIVE = 1005;
	public static final int ALERT_EXERCISE_SIX = 1006;
	public static final int ALERT_EXERCISE_SEVEN = 1007;
	public static final int ALERT_EXERCISE_EIGHT = 1008;
	public static final int ALERT_BREAKFAST = 1009;
	public static final int ALERT_LUNCH = 1010;
	public static final int ALERT_DINNER = 1011;
	public static final int ALERT_MORNING = 1012;
	public static final int ALERT_AFTERNOON = 1013;
	public static final int ALERT_WATER = 1014;
	public static final int ALERT_WAKEUP = 1015;
	public static final int ALERT_BEFORE_BED = 1016;
	public static final int ALERT_START_DATE = 1017;
	public static final int ALERT_CHEATPLUS = 1018;

	/* Intervals */
	public static int DAY = 24 * 60 * 60 * 1000;
	/**
	 * Intervals are in milliseconds: HOUR is 3,600,000, MINUTE is 60,000 and DAY is 86,400,000.
	 */
	public static int HOUR = 60 * 60 * 1000;
	public static int MINUTE = 1000 * 60;
	//</editor-fold>

	//<editor-fold desc="Helpers">
	/**
	 * Build the broadcast intent for a reminder, with its title chosen by alert id and diet plan
	 *
	 * @param alertId
	 * Reminder id, also used as the request code
	 * @param alertTime
	 * Time the reminder is due
	 * @return
	 * Pending broadcast for the reminder receiver
	 */
	public static PendingIntent BootstrapReminder(Context context,int alertId,Date alertTime)
	{
		// profile
		Profile profile = BTApplication.getDatabaseHelper().getProfile();

		// diet plan
		boolean isDietActive = profile.getDietPlan() == Profile.DietPlan.kDietActive.ordinal();
		
		// An id with no case below keeps this empty title, and the broadcast is still built.
		String alertTitle = "";

		// Only the exercise titles depend on isDietActive; every other title is fixed per id.
		switch (alertId)
		{
			case ALERT_CHEATPLUS:
			{
				alertTitle = "Pre-meal Cheat+; 2 capsules with 8oz of water.";
				break;
			}
			case ALERT_WAKEUP:
			{
				alertTitle = "Good morning! It’s time to drink 8 ounces of water to get your day started right. Remember to take your measurements today.";
				break;
			}
			case ALERT_SLEEP:
			{
				alertTitle = "It's time for bed!";
				break;
			}
			case ALERT_BEFORE_BED:
			{
				alertTitle = "Remember to take Flush with a warm drink before going to bed tonight.";
				break;
			}
			case ALERT_START_DATE:
			{
				alertTitle = "You are scheduled to begin your Body Transformation Challenge tomorrow.";
				break;
			}
			// The eight exercise ids give a different text for each plan, so the same id reads
			// differently once the profile's diet plan changes.
			case ALERT_EXERCISE_ONE:
			{
				if (isDietActive) {
					alertTitle = "Reminder to exercise: High Intensity Interval Training (25 minutes)";
				} else {
					alertTitle = "Reminder to exercise: Walk/Jog for 20 min at Fast pace";
				}
				break;
			}
			case ALERT_EXERCISE_TWO:
			{
				if (isDietActive) {
					alertTitle = "Reminder to exercise: Lower body focus today";
				} else {
					alertTitle = "Reminder to exercise: Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited.";
				}
				break;
			}
			case ALERT_EXERCISE_THREE:
			{
				if (isDietActive) {
					alertTitle = "Reminder to exercise: Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited.";
				} else {
					alertTitle = "Reminder to exercise: Walk/Jog for 20 min. at comfortable pace";
				}
				break;
			}
			case ALERT_EXERCISE_FOUR:
			{
				if (isDietActive) {
					alertTitle = "Reminder to exercise: High Intensity Interval Training (25 minutes)";
				} else {
					alertTitle = "Reminder to exercise: Walk for 3 min., run for 1 min. (repeat 5 times)";
				}
				break;
			}
			case ALERT_EXERCISE_FIVE:
			{
				if (isDietActive) {
					alertTitle = "Reminder to exercise: Upper body focus today";
				} else {
					alertTitle = "Reminder to exercise: Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited.";
				}
				break;
			}
			case ALERT_EXERCISE_SIX:
			{
				if (isDietActive) {
					alertTitle = "Reminder to exercise: Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited.";
				} else {
					alertTitle = "Reminder to exercise: Walk for 3 min., run for 1 min. (repeat 5 times)";
				}
				break;
			}
			case ALERT_EXERCISE_SEVEN:
			{
				if (isDietActive) {
					alertTitle = "Reminder to exercise: High Intensity Interval Training (25 minutes)";
				} else {
					alertTitle = "Reminder to exercise: Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited.";
				}
				break;
			}
			case ALERT_EXERCISE_EIGHT:
			{
				if (isDietActive) {
					alertTitle = "Reminder to exercise: Total body focus today";
				} else {
					alertTitle = "Reminder to exercise: Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited.";
				}
				break;
			}
			case ALERT_BREAKFAST:
			{
				alertTitle = "It’s time for your breakfast!";
				break;
			}
			case ALERT_LUNCH:
			{
				alertTitle = "It’s time for your lunch!";
				break;
			}
			case ALERT_DINNER:
			{
				alertTitle = "It’s time for your dinner!";
				break;
			}
			case ALERT_MORNING:
			{
				alertTitle = "It’s time for your morning snack!";
				break;
			}
			case ALERT_AFTERNOON:
			{
				alertTitle = "It’s time for your afternoon snack!";
				break;
			}
			case ALERT_WATER:
			{
				alertTitle = "It’s time to drink 8 ounces of water!";
				break;
			}
		}

		// Extras carry the due time in epoch milliseconds, the id and the chosen title;
		// ReminderReceiver reads ALERT_ID and TITLE back from them.
		Intent receiverIntent = new Intent(context, ReminderReceiver.class);
		receiverIntent.putExtra("ALERT_TIME", alertTime.getTime());
		receiverIntent.putExtra("ALERT_ID", alertId);
		receiverIntent.putExtra("TITLE", alertTitle);
		
		// Flags 0 with the alert id as request code means Android matches any earlier
		// PendingIntent for the same receiver and id regardless of extras, which is what lets the
		// cancel calls below find an alarm built with another time.
		return PendingIntent.getBroadcast(context, alertId,receiverIntent, 0);
	}
	
	/**
	 * Sets a one-shot alarm that wakes the device at alertTime.
	 */
	public static void AddReminder(Context context,int alertId, Date alertTime)
	{
		PendingIntent broadcast = BootstrapReminder(context, alertId, alertTime);
		
		// Cancelling first drops any alarm already pending under this id, so each id has at most
		// one alarm set.
		CancelReminder(context, broadcast);
		     
        // The Calendar round trip yields the same millisecond value as alertTime.getTime().
        Calendar cal = Calendar.getInstance();
        cal.setTime(alertTime);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);		
	}

	/**
	 * Sets an alarm that first fires at alertTime and then repeats, with repeatTime read as a
	 * length of time rather than a date. Example: new Date(2 * HOUR) gives an interval of
	 * 7,200,000 ms, firing every two hours.
	 */
	public static void AddRecurringReminder(Context context,int alertId, Date alertTime, Date repeatTime)
	{
		PendingIntent broadcast = BootstrapReminder(context, alertId, alertTime);
		
		CancelReminder(context, broadcast);
     
        Calendar cal = Calendar.getInstance();
        cal.setTime(alertTime);
        
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The interval is repeatTime's raw epoch milliseconds, so callers build it with new
        // Date(duration).
        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), repeatTime.getTime(),broadcast);
	}
			
	/**
	 * Cancels whatever alarm is registered under the given PendingIntent.
	 */
	public static void CancelReminder(Context context,PendingIntent broadcast)
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(broadcast);  
	}

	/**
	 * The date passed is only a placeholder for the extras; matching goes by receiver and request
	 * code, so this cancels the alarm set for alertId at any time.
	 */
	public static void CancelReminder(Context context,int alertId)
	{
		
		PendingIntent broadcast = BootstrapReminder(context, alertId, new Date());
		
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(broadcast);  
	}

	/**
	 * Shows the reminder and then keeps the alarms for the challenge period up to date.
	 * daysBetween counts whole calendar days from the profile's reminder start date to alertDate,
	 * with times of day ignored.
	 */
	public static void HandleReminder(Context context, int alertId, Date alertDate, String alertTitle)
	{

		// fetch start time
		Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));

		// days between expected start date and alert date (current)
		int daysBetween = DateTimeHelper.DaysBetween(startDate, alertDate);

		// dialog
		AlertDialog ad = new AlertDialog.Builder(context)
				.setMessage(alertTitle)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.reminder)
				.setNeutralButton("OK", null).create();

		// The dialog needs a context that can host a window, such as an Activity.
		ad.show(); //  so that the message gets displayed

		// handle maintenance of repeating reminders/alerts
		switch (alertId)
		{
			// These daily reminders stop once eight or more days have passed. Example: start on
			// the 1st, alert on the 9th gives daysBetween 8, and the alarm is cancelled.
			case ALERT_WAKEUP:
			case ALERT_SLEEP:
			case ALERT_BREAKFAST:
			case ALERT_LUNCH:
			case ALERT_DINNER:
			case ALERT_MORNING:
			case ALERT_AFTERNOON:
			{
				// reminder of sleep, meals etc.

				// check time elapsed
				if (daysBetween >= 8) {
					ReminderHelper.CancelReminder(context, alertId);
				}
				break;

			}
			// Kept apart from the group above but applies the same eight-day cutoff.
			case ALERT_BEFORE_BED:
			{
				// check time elapsed
				if (daysBetween >= 8) {
					ReminderHelper.CancelReminder(context, alertId);
				}
				break;
			}
			// Water alarms repeat all day, so once an alarm at or after the bedtime hour fires,
			// the repeating alarm is replaced by one that starts at breakfast on the next day, for
			// as long as the first eight days are not over.
			case ALERT_WATER:
			{
				// reminder to drink water

				// stop the water reminders once bedtime is reached
				Date bedTime = DateTimeHelper.GetTimeFromString(BTApplication.getDatabaseHelper().getSleepReminder().getSleepTime(true));

				// Only the hour fields are compared, in the default time zone.
				if (alertDate.getHours() >= bedTime.getHours())
				{
					// cancel
					ReminderHelper.CancelReminder(context, ReminderHelper.ALERT_WATER);

					// add repeating reminder for next day

					// check time elapsed
					if (daysBetween < 8) {

						// reminder frequency
						long hours = BTApplication.getDatabaseHelper().getWaterReminder().getReminderFrequencyInHours();
						// Example: a frequency of 3 hours gives 10,800,000 ms, which
						// AddRecurringReminder uses as the repeat interval.
						long frequency = hours * ReminderHelper.HOUR;

						Date repeatTime = new Date(frequency);

						// restart at breakfast time
						String breakfastTime = BTApplication.getDatabaseHelper().getMealReminder().getBreakfastTime(true);
						// Only the hour and minute of this parsed time are used below.
						Date breakfast = DateTimeHelper.GetTimeFromString(breakfastTime);

						// start date plus breakfast's hour and minute plus elapsed days plus one: the
						// next day
						Date nextStart = new Date(startDate.getTime() + breakfast.getHours() * ReminderHelper.HOUR + breakfast.getMinutes() * ReminderHelper.MINUTE + (ReminderHelper.DAY * (daysBetween + 1)));

						// add reminder
						ReminderHelper.AddRecurringReminder(context, alertId, nextStart, repeatTime);

					}
				}

				break;
			}
			// The start-date reminder fires once and then clears its own alarm; as the last case
			// it needs no break.
			case ALERT_START_DATE:
			{
				ReminderHelper.CancelReminder(context, alertId);
			}
		}
	}

	//</editor-fold>

}
