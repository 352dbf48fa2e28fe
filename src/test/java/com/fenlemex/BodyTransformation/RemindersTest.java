/*
 * Robolectric tests of the reminder alarms. Each test seeds the profile's start date and reminder
 * rows through DatabaseHelper, lets WelcomeActivity or ReminderHelper schedule alarms, then reads
 * them back from the shadow AlarmManager by request code through SettingsActivityTest.alarm. fire
 * sends one alarm's PendingIntent and returns the notification posted under that id, and
 * openedDialog taps such a notification and returns the message of the dialog MainActivity then
 * shows. start or startedDaysAgo must run before anything is scheduled, because every expected
 * trigger time is an offset from the stored start date's midnight. Repeating reminders are
 * expected to stop once the cycle reaches day nine.
 */
package com.fenlemex.BodyTransformation;

import static com.fenlemex.BodyTransformation.SettingsActivityTest.DAY;
import static com.fenlemex.BodyTransformation.SettingsActivityTest.HOUR;
import static com.fenlemex.BodyTransformation.SettingsActivityTest.MINUTE;
import static com.fenlemex.BodyTransformation.SettingsActivityTest.alarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.ExerciseReminder;
import com.fenlemex.BodyTransformation.Models.MealReminder;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.SleepReminder;
import com.fenlemex.BodyTransformation.Models.SnackReminder;
import com.fenlemex.BodyTransformation.Models.SupplementReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	/**
	 * Start date in the month/day/two-digit-year form that GetDateFromString accepts; it parses to
	 * local midnight, so expected times below are plain offsets from it.
	 */
	private static final String START = "12/01/26";

	/**
	 * Stores START as the profile's reminder start date and returns its midnight in epoch
	 * milliseconds. Call it before anything schedules alarms so they are computed from this date
	 * and not from whatever the profile held.
	 */
	private static long start() {
		Profile profile = DatabaseHelper.getProfile();
		profile.setReminderStartDate(START);
		DatabaseHelper.saveProfile(profile);
		return DateTimeHelper.GetDateFromString(START).getTime();
	}

	/**
	 * Only some fields of each reminder row are set, so the unset ones must schedule nothing:
	 * alarms 1016 and 1002 are expected absent while 1001 and 1005 exist. An exercise day N fires
	 * N-1 days after the start, so day 5 at 17:45 is start + 4 days + 17h45m.
	 */
	@Test
	public void welcomeReschedulesTheStoredRemindersAtTheirTimesAndDays() {
		long start = start();
		SleepReminder sleep = new SleepReminder();
		sleep.setWakeupTime("6:30");
		sleep.setSleepTime("22:15");
		DatabaseHelper.saveSleepReminder(sleep);
		MealReminder meals = new MealReminder();
		meals.setDinnerTime("19:00");
		DatabaseHelper.saveMealReminder(meals);
		SnackReminder snacks = new SnackReminder();
		snacks.setMorningSnackTime("10:30");
		DatabaseHelper.saveSnackReminder(snacks);
		ExerciseReminder exercise = new ExerciseReminder();
		exercise.setDay1Time("7:00");
		exercise.setDay5Time("17:45");
		DatabaseHelper.saveExerciseReminder(exercise);

		// Nothing above schedules an alarm directly; starting WelcomeActivity is what turns the
		// saved rows into alarms.
		Robolectric.buildActivity(WelcomeActivity.class).setup();

		// Wake-up at 6:30 becomes start + 6h30m, repeating every DAY.
		assertEquals(start + 6 * HOUR + 30 * MINUTE, alarm(1015).getTriggerAtMs());
		assertEquals(DAY, alarm(1015).getIntervalMs());
		assertEquals(start + 22 * HOUR + 15 * MINUTE, alarm(1000).getTriggerAtMs());
		assertNull(alarm(1016));
		assertEquals(start + 19 * HOUR, alarm(1011).getTriggerAtMs());
		assertEquals(start + 10 * HOUR + 30 * MINUTE, alarm(1012).getTriggerAtMs());
		assertEquals(start + 7 * HOUR, alarm(1001).getTriggerAtMs());
		assertEquals(start + 4 * DAY + 17 * HOUR + 45 * MINUTE, alarm(1005).getTriggerAtMs());
		assertNull(alarm(1002));
		// traditional plan (the default): pre-dinner Cheat+ on days 2, 4 and 6, then the daily
		// pre-snack one replaces them under the shared id
		assertEquals(start + 10 * HOUR, alarm(1018).getTriggerAtMs());
		assertEquals(DAY, alarm(1018).getIntervalMs());
	}

	/**
	 * Clears recorded broadcasts, sends the alarm's PendingIntent the way AlarmManager would, then
	 * drains the main looper so the receiver's work runs before the notification is looked up
	 * under the same id. Returns null when nothing was posted. The alarm must be scheduled, since
	 * a null alarm(id) throws here, and a cancelled PendingIntent becomes a test failure.
	 */
	private static Notification fire(int id) {
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		try {
			alarm(id).operation.send();
		} catch (PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
		ShadowLooper.idleMainLooper();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(id);
	}

	/**
	 * Marks the app as past its first run and backdates the start through MainActivityTest, then
	 * returns the start date's midnight as the app stored it, so expected times match what the app
	 * itself will compute.
	 */
	private static long startedDaysAgo(int days) {
		MainActivityTest.notFirstRun();
		MainActivityTest.startedDaysAgo(days);
		return DateTimeHelper.GetDateFromString(DatabaseHelper.getProfile().getReminderStartDate(true)).getTime();
	}

	/**
	 * Sends the notification's content intent, checks that it starts MainActivity, builds
	 * MainActivity from exactly that intent and returns the latest alert dialog's message, which
	 * shows which reminder the activity handled.
	 */
	private static String openedDialog(Notification notification) {
		try {
			notification.contentIntent.send();
		} catch (PendingIntent.CanceledException e) {
			throw new AssertionError(e);
		}
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, open).setup();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Started eight days ago, so now is cycle day 9. Both daily alarms are fired, but only the
	 * older dinner notification is opened: its own reminder must be the one handled, so the dinner
	 * alarm is cancelled while the afternoon alarm, never opened, stays scheduled.
	 */
	@Test
	public void eachNotificationOpensItsOwnReminderDialogAndDailyOnesStopOnDayNine() {
		long start = startedDaysAgo(8);
		Context context = RuntimeEnvironment.getApplication();
		// The repeat interval is passed as a Date holding one day's milliseconds.
		ReminderHelper.AddRecurringReminder(context, ReminderHelper.ALERT_DINNER, new Date(start + 19 * HOUR), new Date(ReminderHelper.DAY));
		ReminderHelper.AddRecurringReminder(context, ReminderHelper.ALERT_AFTERNOON, new Date(start + 15 * HOUR), new Date(ReminderHelper.DAY));

		Notification dinner = fire(ReminderHelper.ALERT_DINNER);
		assertEquals("It’s time for your dinner!", shadowOf(dinner).getContentText().toString());
		assertNotNull(fire(ReminderHelper.ALERT_AFTERNOON));

		// the older notification still opens its own reminder, handled on cycle day 9
		assertEquals("It’s time for your dinner!", openedDialog(dinner));
		assertNull(alarm(ReminderHelper.ALERT_DINNER));
		assertNotNull(alarm(ReminderHelper.ALERT_AFTERNOON));
	}

	/**
	 * The alarm is set the same way both times; whether fire finds a notification depends only on
	 * the wants flag in the saved supplement row at firing time, so re-saving the row between the
	 * two fires is enough.
	 */
	@Test
	public void cheatPlusAlarmPostsNothingUnlessCheatPlusIsWanted() {
		start();
		Context context = RuntimeEnvironment.getApplication();
		SupplementReminder supplements = new SupplementReminder();
		supplements.setWantsCheatPlus(false);
		DatabaseHelper.saveSupplementReminder(supplements);
		ReminderHelper.AddReminder(context, ReminderHelper.ALERT_CHEATPLUS, new Date());
		assertNull(fire(ReminderHelper.ALERT_CHEATPLUS));

		supplements.setWantsCheatPlus(true);
		DatabaseHelper.saveSupplementReminder(supplements);
		assertNotNull(fire(ReminderHelper.ALERT_CHEATPLUS));
	}

	@Test
	public void waterReminderPastBedtimeMovesToBreakfastNextDay() {
		// breakfast is a time of day where the user is, away from UTC too
		TimeZone zone = TimeZone.getDefault();
		// A fixed offset five hours behind UTC makes local midnight differ from UTC midnight, so a
		// time computed in UTC would land on the wrong hour; the finally restores the default so
		// later tests see the usual zone.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
		try {
			movesWaterToBreakfastNextDay();
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/**
	 * Starting two days ago puts now on cycle day 3, and a 00:00 bedtime makes any tap fall past
	 * bedtime. Handling the tap is expected to move the water alarm to start + 3 days + 8h, 8:00
	 * local time on the following day, keeping its two-hour interval.
	 */
	private static void movesWaterToBreakfastNextDay() {
		long start = startedDaysAgo(2);
		SleepReminder sleep = new SleepReminder();
		sleep.setSleepTime("00:00");
		DatabaseHelper.saveSleepReminder(sleep);
		Context context = RuntimeEnvironment.getApplication();
		ReminderHelper.AddRecurringReminder(context, ReminderHelper.ALERT_WATER, new Date(start + 8 * HOUR), new Date(2 * HOUR));

		// tapped now, on cycle day 3 and past a midnight bedtime
		Notification water = fire(ReminderHelper.ALERT_WATER);
		assertEquals("It’s time to drink 8 ounces of water!", shadowOf(water).getContentText().toString());
		assertEquals("It’s time to drink 8 ounces of water!", openedDialog(water));
		assertEquals(start + 8 * HOUR + 3 * DAY, alarm(1014).getTriggerAtMs());
		assertEquals(2 * HOUR, alarm(1014).getIntervalMs());

		// on day 9 it is not moved again
		ReminderHelper.HandleReminder(context, ReminderHelper.ALERT_WATER, new Date(start + 8 * DAY + 23 * HOUR), "");
		// start + 8 days + 23h is on cycle day 9, where the reminder is cancelled instead of being
		// moved.
		assertNull(alarm(1014));
	}

	/**
	 * Handling at start + 7 days is cycle day 8 and keeps the lunch alarm; at start + 8 days, day
	 * 9, it is removed, so day 8 is the last day a daily reminder runs.
	 */
	@Test
	public void dailyRemindersStopAfterEightDays() {
		long start = start();
		Context context = RuntimeEnvironment.getApplication();
		ReminderHelper.AddRecurringReminder(context, ReminderHelper.ALERT_LUNCH, new Date(start + 12 * HOUR), new Date(ReminderHelper.DAY));
		ReminderHelper.HandleReminder(context, ReminderHelper.ALERT_LUNCH, new Date(start + 7 * DAY + 12 * HOUR), "");
		assertNotNull(alarm(1010));
		ReminderHelper.HandleReminder(context, ReminderHelper.ALERT_LUNCH, new Date(start + 8 * DAY + 12 * HOUR), "");
		assertNull(alarm(1010));
	}
}
