/*
 * Tests helper rules directly, without going through any screen: date parsing, formatting and day
 * counting in DateTimeHelper, saving and reloading Day and Profile rows, the rows the schedule and
 * grocery adapters build for a plan, exercise reminder titles from ReminderHelper, and EXIF-based
 * photo rotation. Each test reads results straight back from the helper it called.
 */
package com.fenlemex.BodyTransformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.fenlemex.BodyTransformation.Adapters.GroceryItemListAdapter;
import com.fenlemex.BodyTransformation.Adapters.MealScheduleDayDetailAdapter;
import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ExifHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.Day;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.ScheduleItem;
import com.fenlemex.BodyTransformation.Models.SupplementReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Builds a local-time Date at the given hour with minutes, seconds and milliseconds zero.
	 * clear() drops the current time's fields first, and the 1-based month is converted to
	 * Calendar's 0-based one.
	 */
	private static Date date(int year, int month, int day, int hour) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, day, hour, 0);
		return cal.getTime();
	}

	/**
	 * Both stored forms, two-digit-year with slashes and unpadded year-month-day, parse to local
	 * midnight, and an empty string gives null. DaysBetween counts calendar days, not 24-hour
	 * spans: 23:00 to 01:00 two days later is only 26 hours but gives 2. A later-first pair gives
	 * 0 and a null start gives 1. The 12-hour form drops the hour's leading zero and shows noon as
	 * 12.
	 */
	@Test
	public void datesParseInEitherStoredFormAndDaysAreCountedWhole() {
		assertEquals(date(2026, 12, 1, 0), DateTimeHelper.GetDateFromString("12/01/26"));
		assertEquals(date(2026, 1, 7, 0), DateTimeHelper.GetDateFromString("2026-1-7"));
		assertNull(DateTimeHelper.GetDateFromString(""));
		assertEquals("12/01/26", DateTimeHelper.GetStringFromDate(date(2026, 12, 1, 15)));

		assertEquals(2, DateTimeHelper.DaysBetween(date(2026, 12, 1, 23), date(2026, 12, 3, 1)));
		assertEquals(0, DateTimeHelper.DaysBetween(date(2026, 12, 3, 0), date(2026, 12, 1, 0)));
		assertEquals(1, DateTimeHelper.DaysBetween(null, new Date()));

		assertEquals("3:05 PM", DateTimeHelper.GetStringFromHoursMinutes(15, 5, false));
		assertEquals("12:30 PM", DateTimeHelper.GetStringFromHoursMinutes(12, 30, false));
		assertEquals("15:05", DateTimeHelper.GetStringFromHoursMinutes(15, 5, true));
	}

	/**
	 * A day with no row comes back not populated. Saving it twice must update its one row, and the
	 * reloaded day has the public IsPopulated field set while isPopulated() still returns false,
	 * so the two are different checks. A profile with gender, reminders and a picture set still
	 * reports incomplete.
	 */
	@Test
	public void savingADayTwiceUpdatesItsOneRowAndTheProfileRoundTrips() {
		Day day = DatabaseHelper.getDay(4);
		assertFalse(day.IsPopulated);
		day.setWeight(170);
		DatabaseHelper.saveDay(day);
		day.setWeight(168);
		DatabaseHelper.saveDay(day);
		Day stored = DatabaseHelper.getDay(4);
		assertTrue(stored.IsPopulated);
		assertEquals(168, stored.getWeight());
		assertFalse(stored.isPopulated());

		Profile profile = DatabaseHelper.getProfile();
		profile.setGender(Profile.ProfileGender.kGenderFemale);
		profile.setWantsReminders(true);
		profile.setBeforePicturePath("/pictures/before.jpg");
		DatabaseHelper.saveProfile(profile);
		profile = DatabaseHelper.getProfile();
		assertEquals(Profile.ProfileGender.kGenderFemale, profile.getGender());
		assertTrue(profile.isWantsReminders());
		assertEquals("/pictures/before.jpg", profile.getBeforePicturePath());
		assertTrue(profile.isIncomplete());

		// a reset keeps the archive tables and builds the others anew
		DatabaseHelper.archiveProfile();
		DatabaseHelper.resetDb(BTApplication.getDatabaseHelper().getWritableDatabase());
		assertFalse(DatabaseHelper.getDay(4).IsPopulated);
	}

	/**
	 * With the setWantsFlush flag off and the default plan, day 2 opens with 8oz water and ends
	 * with dinner. With the flag on and the vegetarian plan it opens with 16oz water and gains one
	 * closing row. Day 9 yields no rows, and the named grocery category has no items under the
	 * plan stored at that point.
	 */
	@Test
	public void dayRowsFollowThePlanAndTheSupplements() {
		Context context = RuntimeEnvironment.getApplication();
		SupplementReminder supplements = new SupplementReminder();
		supplements.setWantsFlush(false);
		DatabaseHelper.saveSupplementReminder(supplements);
		// The second argument is the day number whose rows the adapter lists.
		MealScheduleDayDetailAdapter plain = new MealScheduleDayDetailAdapter(context, 2);
		assertEquals("8oz water", ((ScheduleItem) plain.getItem(0)).ShortDescription);
		assertEquals("Dinner", ((ScheduleItem) plain.getItem(plain.getCount() - 1)).Event);

		supplements.setWantsFlush(true);
		DatabaseHelper.saveSupplementReminder(supplements);
		ScreensTest.diet(Profile.DietPlan.kDietVegetarian);
		MealScheduleDayDetailAdapter vegetarian = new MealScheduleDayDetailAdapter(context, 2);
		assertEquals("16oz water", ((ScheduleItem) vegetarian.getItem(0)).ShortDescription);
		assertEquals(plain.getCount() + 1, vegetarian.getCount());
		assertEquals("Before Bed", ((ScheduleItem) vegetarian.getItem(vegetarian.getCount() - 1)).Event);

		assertEquals(0, new MealScheduleDayDetailAdapter(context, 9).getCount());
		assertEquals(0, new GroceryItemListAdapter(context, "Animal Products").getCount());
	}

	/**
	 * BootstrapReminder returns the PendingIntent whose saved intent carries the notification
	 * title in the TITLE extra; the exercise text differs between the default plan and the active
	 * plan.
	 */
	@Test
	public void exerciseReminderTitlesFollowThePlan() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("Reminder to exercise: Walk/Jog for 20 min at Fast pace", shadowOf(ReminderHelper.BootstrapReminder(
				context, ReminderHelper.ALERT_EXERCISE_ONE, new Date())).getSavedIntent().getStringExtra("TITLE"));

		ScreensTest.diet(Profile.DietPlan.kDietActive);
		assertEquals("Reminder to exercise: Lower body focus today", shadowOf(ReminderHelper.BootstrapReminder(
				context, ReminderHelper.ALERT_EXERCISE_TWO, new Date())).getSavedIntent().getStringExtra("TITLE"));
	}

	/**
	 * NATIVE graphics mode lets the bitmap really be encoded to JPEG so EXIF can be written into
	 * the file. With no orientation tag rotateBitmap returns the same object; with a 90-degree tag
	 * it returns a new bitmap whose 40x20 size has turned into 20x40.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photosTurnUprightByTheirExifOrientation() throws Exception {
		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		File file = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		assertSame(photo, ExifHelper.rotateBitmap(file.getPath(), photo));

		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		Bitmap upright = ExifHelper.rotateBitmap(file.getPath(), photo);
		assertEquals(20, upright.getWidth());
		assertEquals(40, upright.getHeight());
	}
}
