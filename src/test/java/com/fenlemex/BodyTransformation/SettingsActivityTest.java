/*
 * Tests the settings pager page by page. settings opens the activity, optionally on the page named
 * by the SelectedFragment extra; page scrolls the ViewPager and finds the fragment by the tag
 * FragmentPagerAdapter gives it; pickTime, pickDate and type work the input fields the way a user
 * would. After each input the tests read the saved rows back through DatabaseHelper and check the
 * alarms the page scheduled through alarm, which RemindersTest also uses along with the time
 * constants. Expected trigger times are offsets from the stored start date's midnight.
 */
package com.fenlemex.BodyTransformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.Fragments.SettingsAfterPictureFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsBeforePictureFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsDietaryNeedsFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsExerciseFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsGeneralInfoFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsMeasurementsFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsRemindersFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsScheduleFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsStartDateFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsSupplementsFragment;
import com.fenlemex.BodyTransformation.Fragments.SettingsWaterFragment;
import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Models.Day;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.SnackReminder;
import com.fenlemex.BodyTransformation.Models.SupplementReminder;
import com.fenlemex.BodyTransformation.Models.WaterReminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	/**
	 * Millisecond spans for building expected times. They are long so that sums such as start + 4
	 * * DAY are computed in long arithmetic.
	 */
	static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

	/**
	 * Without a page name no extra is added, and the activity opens on its default page.
	 */
	static SettingsActivity settings(String page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
		if (page != null) {
			intent.putExtra("SelectedFragment", page);
		}
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	/**
	 * Setting the current item creates the fragment only once the looper runs. The tag is
	 * FragmentPagerAdapter's naming scheme, so the lookup returns null for a page that has not
	 * been created.
	 */
	static Fragment page(SettingsActivity activity, int position) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.container);
		pager.setCurrentItem(position);
		ShadowLooper.idleMainLooper();
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
	}

	static Fragment current(SettingsActivity activity) {
		return page(activity, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
	}

	/**
	 * Scans every scheduled alarm for one whose PendingIntent request code equals id, and returns
	 * the first match. Null means never set or cancelled, and tests rely on that.
	 */
	static ShadowAlarmManager.ScheduledAlarm alarm(int id) {
		AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getRequestCode() == id) {
				return alarm;
			}
		}
		return null;
	}

	/**
	 * Reads the container's global-layout listener list by reflection and returns its size, or 0
	 * when the list was never created. Comparing counts before and after paging shows whether
	 * pages remove the listeners they add.
	 */
	static int layoutListeners(Activity activity) {
		Object listeners = ReflectionHelpers.getField(activity.findViewById(R.id.container).getViewTreeObserver(), "mOnGlobalLayoutListeners");
		return listeners == null ? 0 : ReflectionHelpers.<Integer>callInstanceMethod(listeners, "size");
	}

	/**
	 * Clicks the field to open its TimePickerDialog, sets the time and presses OK, then drains the
	 * looper so the page's save and alarm work finish before the caller asserts. The field must
	 * open a time picker, or the cast fails.
	 */
	static void pickTime(View field, int hour, int minute) {
		field.performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Eight names map to pages 0 to 7, and with no after picture saved there are ten pages. Once
	 * an after-picture path is stored, AfterPicture opens its own page, and DietaryNeeds and
	 * ExerciseSchedule still open theirs although later positions have shifted.
	 */
	@Test
	public void selectedFragmentOpensItsPageAndTheAfterPicturePageShiftsTheRest() {
		Class<?>[] pages = {SettingsStartDateFragment.class, SettingsGeneralInfoFragment.class, SettingsScheduleFragment.class,
				SettingsMeasurementsFragment.class, SettingsBeforePictureFragment.class, SettingsDietaryNeedsFragment.class,
				SettingsSupplementsFragment.class, SettingsExerciseFragment.class, SettingsRemindersFragment.class,
				SettingsWaterFragment.class};
		// The reminders and water pages have no name here and are reached by position.
		String[] names = {"StartDate", "GeneralInfo", "DailySchedule", "MyMeasurements", "BeforePicture", "DietaryNeeds",
				"Supplements", "ExerciseSchedule"};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], pages[i], current(settings(names[i])).getClass());
		}
		SettingsActivity all = settings(null);
		assertEquals(pages.length, ((ViewPager) all.findViewById(R.id.container)).getAdapter().getCount());
		int watching = layoutListeners(all);
		// Visits each middle page so that it attaches and then leaves its layout listener.
		for (int position = 1; position < 9; position++) {
			page(all, position);
		}
		assertEquals(SettingsWaterFragment.class, page(all, 9).getClass());
		// each page left behind takes its keyboard watch off the pager
		page(all, 0);
		assertEquals(watching, layoutListeners(all));

		Profile profile = DatabaseHelper.getProfile();
		profile.setAfterPicturePath("/pictures/after.jpg");
		DatabaseHelper.saveProfile(profile);
		assertEquals(SettingsAfterPictureFragment.class, current(settings("AfterPicture")).getClass());
		assertEquals(SettingsDietaryNeedsFragment.class, current(settings("DietaryNeeds")).getClass());
		assertEquals(SettingsExerciseFragment.class, current(settings("ExerciseSchedule")).getClass());
	}

	/**
	 * A date ten days back is refused with an alert, and the stored start date stays empty. A date
	 * three days ahead is saved in unpadded year-month-day form and shown in the field, and alarm
	 * 1017 fires at that day's midnight minus 24 hours.
	 */
	@Test
	public void startDatePageRefusesMoreThanEightDaysBackAndRemindsTheDayBeforeAFutureStart() {
		View page = current(settings("StartDate")).getView();
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DATE, -10);
		pickDate(page.findViewById(R.id.startDateField), date);
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
		assertEquals("", DatabaseHelper.getProfile().getReminderStartDate(false));

		date = Calendar.getInstance();
		date.add(Calendar.DATE, 3);
		pickDate(page.findViewById(R.id.startDateField), date);
		// Calendar's month is 0-based, so one is added to match the stored form.
		String saved = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH);
		assertEquals(saved, DatabaseHelper.getProfile().getReminderStartDate(false));
		assertEquals(saved, ((TextView) page.findViewById(R.id.startDateField)).getText().toString());
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
		assertEquals(date.getTimeInMillis() - 24L * 3600 * 1000, alarm(1017).getTriggerAtMs());
	}

	/**
	 * Same flow as pickTime, but for a DatePickerDialog.
	 */
	private static void pickDate(View field, Calendar date) {
		field.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePickerDialog) dialog).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Focus is taken before setText and cleared after it, so a page that saves when a field loses
	 * focus performs that save. The assert fails early if the field cannot take focus.
	 */
	static void type(View page, int id, String text) {
		EditText field = (EditText) page.findViewById(id);
		assertTrue(field.requestFocus());
		field.setText(text);
		field.clearFocus();
	}

	/**
	 * The oversized values typed last must not replace the earlier ones: 5 ft 10 in stays stored
	 * as 70 inches, weight stays 180, and the weight is also copied to day 1.
	 */
	@Test
	public void generalInfoPageSavesGenderHeightWeightAndGoalWeight() {
		View page = current(settings("GeneralInfo")).getView();
		page.findViewById(R.id.genderFemale).performClick();
		type(page, R.id.heightFeetField, "5");
		type(page, R.id.heightInchesField, "10");
		type(page, R.id.weightField, "180");
		type(page, R.id.goalWeightField, "160");
		type(page, R.id.heightInchesField, "99999999999");
		type(page, R.id.weightField, "99999999999");

		Profile profile = DatabaseHelper.getProfile();
		assertEquals(Profile.ProfileGender.kGenderFemale, profile.getGender());
		assertEquals(70, profile.getHeightInInches());
		assertEquals(180, profile.getWeightInPounds());
		assertEquals(160, profile.getGoalWeightInPounds());
		assertEquals(180, DatabaseHelper.getDay(1).getWeight());
	}

	/**
	 * The oversized chest value is likewise ignored, and each measurement is written to both the
	 * profile and day 1.
	 */
	@Test
	public void measurementsPageSavesChestWaistAndHipsToTheProfileAndDayOne() {
		View page = current(settings("MyMeasurements")).getView();
		type(page, R.id.chestField, "40");
		type(page, R.id.waistField, "34");
		type(page, R.id.hipsField, "38");
		type(page, R.id.chestField, "99999999999");

		Profile profile = DatabaseHelper.getProfile();
		Day day1 = DatabaseHelper.getDay(1);
		assertEquals(40, profile.getChestMeasurement());
		assertEquals(34, profile.getWaistMeasurement());
		assertEquals(38, profile.getHipsMeasurement());
		assertEquals(40, day1.getChestMeasurement());
		assertEquals(34, day1.getWaistMeasurement());
		assertEquals(38, day1.getHipsMeasurement());
	}

	/**
	 * With the vegetarian plan, wake-up at 7:30 becomes start + 7h30m repeating daily, and lunch
	 * at 12:30 becomes start + 12h30m. The 1018 alarm at 12:00 comes half an hour before that
	 * lunch.
	 */
	@Test
	public void dailySchedulePageSavesTimesAndSetsTheirAlarms() {
		ScreensTest.diet(Profile.DietPlan.kDietVegetarian);
		long start = DateTimeHelper.GetDateFromString(DatabaseHelper.getProfile().getReminderStartDate(true)).getTime();

		View page = current(settings("DailySchedule")).getView();
		pickTime(page.findViewById(R.id.wakeupField), 7, 30);
		pickTime(page.findViewById(R.id.lunchField), 12, 30);

		assertEquals("7:30 AM", ((TextView) page.findViewById(R.id.wakeupField)).getText().toString());
		assertEquals("7:30", DatabaseHelper.getSleepReminder().getWakeupTime(false));
		assertEquals("12:30", DatabaseHelper.getMealReminder().getLunchTime(false));
		assertEquals(start + 7 * HOUR + 30 * MINUTE, alarm(1015).getTriggerAtMs());
		assertEquals(DAY, alarm(1015).getIntervalMs());
		assertEquals(start + 12 * HOUR + 30 * MINUTE, alarm(1010).getTriggerAtMs());
		// vegetarian: pre-lunch alarms on days 2, 4 and 6 share id 1018, so the last one stands
		assertEquals(start + 6 * DAY + 12 * HOUR, alarm(1018).getTriggerAtMs());
	}

	/**
	 * Each radio click saves the plan's ordinal at once and swaps the description text.
	 */
	@Test
	public void dietPageSavesThePlanAndShowsItsDescription() {
		View page = current(settings("DietaryNeeds")).getView();
		page.findViewById(R.id.dietVegetarian).performClick();
		assertEquals(Profile.DietPlan.kDietVegetarian.ordinal(), DatabaseHelper.getProfile().getDietPlan());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.diet_vegetarian_description),
				((TextView) page.findViewById(R.id.dietaryNeedsDescription)).getText().toString());
		page.findViewById(R.id.dietActive).performClick();
		assertEquals(Profile.DietPlan.kDietActive.ordinal(), DatabaseHelper.getProfile().getDietPlan());
	}

	/**
	 * Each box is clicked once, and the page saves every click, so only Spryng, index 8, ends up
	 * wanted, and each box's checked state must match the saved flag. The afternoon snack at 15:00
	 * puts alarm 1018 half an hour earlier on the last listed day: start + 5 days + 14h30m.
	 * Unticking cancels it. Tapping the label opens product details for that product.
	 */
	@Test
	public void supplementsPageSavesEachBoxOpensProductDetailsAndSchedulesCheatPlus() {
		SnackReminder snacks = DatabaseHelper.getSnackReminder();
		snacks.setAfternoonSnackTime("15:00");
		DatabaseHelper.saveSnackReminder(snacks);
		long start = DateTimeHelper.GetDateFromString(DatabaseHelper.getProfile().getReminderStartDate(true)).getTime();

		SettingsActivity activity = settings("Supplements");
		View page = current(activity).getView();
		int[] boxes = {R.id.globalBlendSwitch, R.id.xyngSwitch, R.id.axionSwitch, R.id.leanSwitch, R.id.accelerateSwitch,
				R.id.flushSwitch, R.id.cheatSwitch, R.id.cheatPlusSwitch, R.id.spryngSwitch, R.id.xypstixSwitch};
		for (int box : boxes) {
			page.findViewById(box).performClick();
		}
		// a new install starts with every box but Spryng ticked; each click is saved
		SupplementReminder saved = DatabaseHelper.getSupplementReminder();
		boolean[] wanted = {saved.isWantsGlobalBlend(), saved.isWantsXying(), saved.isWantsAxion(), saved.isWantsLean(),
				saved.isWantsAccelerate(), saved.isWantsFlush(), saved.isWantsCheat(), saved.isWantsCheatPlus(),
				saved.isWantsSpryng(), saved.isWantsXypstix()};
		for (int i = 0; i < boxes.length; i++) {
			assertEquals(i == 8, wanted[i]);
			assertEquals(wanted[i], ((CheckBox) page.findViewById(boxes[i])).isChecked());
		}
		assertNull(alarm(1018));

		// ticking Cheat+ schedules it before the afternoon snack on days 0, 1, 3 and 5 (one id: the
		// last stands)
		page.findViewById(R.id.cheatPlusSwitch).performClick();
		assertTrue(DatabaseHelper.getSupplementReminder().isWantsCheatPlus());
		assertEquals(start + 5 * DAY + 14 * HOUR + 30 * MINUTE, alarm(1018).getTriggerAtMs());
		page.findViewById(R.id.cheatPlusSwitch).performClick();
		assertNull(alarm(1018));

		page.findViewById(R.id.cheatPlusLabel).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("Cheat+", details.getStringExtra("Product"));
	}

	/**
	 * Active plan: picking 18:15 for day 3 saves it, sets alarm 1003 to start + 2 days + 18h15m
	 * and shows the clear button. Clearing empties the time and cancels the alarm. Workout days
	 * get the blue label, clicking a label opens a dialog titled with its day, and finish closes
	 * the activity.
	 */
	@Test
	public void exercisePagePicksAndClearsDayTimesAndFinishCloses() {
		ScreensTest.diet(Profile.DietPlan.kDietActive);
		long start = DateTimeHelper.GetDateFromString(DatabaseHelper.getProfile().getReminderStartDate(true)).getTime();

		SettingsActivity activity = settings("ExerciseSchedule");
		View page = current(activity).getView();
		pickTime(page.findViewById(R.id.dayThreeField), 18, 15);
		assertEquals("18:15", DatabaseHelper.getExerciseReminder().getDay3Time(false));
		assertEquals(start + 2 * DAY + 18 * HOUR + 15 * MINUTE, alarm(1003).getTriggerAtMs());
		assertEquals(View.VISIBLE, page.findViewById(R.id.clearThreeButton).getVisibility());

		page.findViewById(R.id.clearThreeButton).performClick();
		assertEquals("", DatabaseHelper.getExerciseReminder().getDay3Time(false));
		assertNull(alarm(1003));

		// active plan: day 3 is a rest day, day 4 has a workout
		int blue = activity.getResources().getColor(R.color.ignite_blue);
		assertEquals(blue, ((TextView) page.findViewById(R.id.dayFourLabel)).getCurrentTextColor());
		assertFalse(blue == ((TextView) page.findViewById(R.id.dayThreeLabel)).getCurrentTextColor());
		page.findViewById(R.id.dayFourLabel).performClick();
		assertEquals("Day 4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		page.findViewById(R.id.finishButton).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Position 8 is the reminders page and 9 the water page. Turning reminders on shows the start
	 * date field. Water every 3 hours sets alarm 1014 with a 3-hour interval, first firing at
	 * start + 8h.
	 */
	@Test
	public void remindersAndWaterPagesSaveTheirSwitchesAndWaterFrequency() {
		SettingsActivity activity = settings(null);
		View reminders = page(activity, 8).getView();
		reminders.findViewById(R.id.remindersSwitch).performClick();
		assertTrue(DatabaseHelper.getProfile().isWantsReminders());
		assertEquals(View.VISIBLE, reminders.findViewById(R.id.startDateField).getVisibility());

		long start = DateTimeHelper.GetDateFromString(DatabaseHelper.getProfile().getReminderStartDate(true)).getTime();
		View water = page(activity, 9).getView();
		water.findViewById(R.id.waterSwitch).performClick();
		type(water, R.id.frequencyField, "3");
		WaterReminder saved = DatabaseHelper.getWaterReminder();
		assertTrue(saved.isWantsReminder());
		assertEquals(3, saved.getReminderFrequencyInHours());
		assertEquals(3 * HOUR, alarm(1014).getIntervalMs());
		assertEquals(start + 8 * HOUR, alarm(1014).getTriggerAtMs());
	}
}
