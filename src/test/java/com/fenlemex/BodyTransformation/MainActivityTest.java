/*
 * Robolectric tests that drive MainActivity. They cover the first-run welcome flow, which day page
 * the log opens on for a given start date, the final-day screen from cycle day 9 on, the sliding
 * menu's routes to settings pages and other screens, and starting a new schedule. Helpers set the
 * reminder start date in the stored profile and clear the first-run flag before an activity is
 * built, because onCreate and onResume read both. Started intents are taken from the activity's
 * shadow one at a time, in the order they were started.
 */
package com.fenlemex.BodyTransformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Sets the start date that many 24-hour days before now, so onResume computes a cycle day of
	 * days + 1: 2 gives day 3, and 11 gives day 12.
	 */
	static void startedDaysAgo(int days) {
		Profile profile = DatabaseHelper.getProfile();
		profile.setReminderStartDate(DateTimeHelper.GetStringFromDate(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000)));
		DatabaseHelper.saveProfile(profile);
	}

	/**
	 * Clears the first-run flag in the same preferences file MainActivity reads. Without this a
	 * welcome screen would be started and queued ahead of the intents a test expects.
	 */
	static void notFirstRun() {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.fenlemex.bodytransformation", Context.MODE_PRIVATE)
				.edit().putBoolean("firstrun", false).commit();
	}

	/**
	 * Takes the next intent the activity started, or null when none are left.
	 */
	static Intent next(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensWelcomeAboveTheLogAndIgniteOpensSettings() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BTApplication);
		// Fresh preferences hold no flag, so the default of true makes onCreate start the welcome
		// screen without finishing the log.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent welcome = next(main);
		assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
		assertFalse(main.isFinishing());

		WelcomeActivity welcomeActivity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
		welcomeActivity.findViewById(R.id.igniteButton).performClick();
		assertEquals(SettingsActivity.class.getName(), next(welcomeActivity).getComponent().getClassName());
		assertTrue(welcomeActivity.isFinishing());

		// the flag was cleared: the next launch shows the log itself
		assertNull(next(Robolectric.buildActivity(MainActivity.class).setup().get()));
	}

	@Test
	public void logOpensOnTodaysCycleDayWithItsMealsVideoAndMeasurements() {
		notFirstRun();
		startedDaysAgo(2);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.container);
		// A start two days ago is cycle day 3, which is pager index 2.
		assertEquals(2, pager.getCurrentItem());

		// Day 3's fragment is found by the tag a FragmentPagerAdapter gives page 2 in this
		// container.
		Fragment day3 = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":2");
		View view = day3.getView();
		ListView meals = (ListView) view.findViewById(R.id.listThing);
		assertTrue(meals.getAdapter().getCount() > 0);
		// Row 1 of day 3's meal list opens Breakfast, and the item screen gets the day and the
		// meal name as extras.
		meals.performItemClick(null, 1, 1);
		Intent items = next(main);
		assertEquals(MealScheduleDayItemDetailActivity.class.getName(), items.getComponent().getClassName());
		assertEquals(3, items.getIntExtra("Day", 0));
		assertEquals("Breakfast", items.getStringExtra("Event"));

		// The play area opens the day's video through a view intent.
		view.findViewById(R.id.playLayout).performClick();
		Intent video = next(main);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://youtu.be/zyUdmmJjupA", video.getDataString());

		view.findViewById(R.id.takeMeasurements).performClick();
		Intent measure = next(main);
		assertEquals(MeasureActivity.class.getName(), measure.getComponent().getClassName());
		assertEquals(3, measure.getIntExtra("DAY", 0));
	}

	@Test
	public void fromCycleDayNineTheFinalDayStandsInPlaceOfThePagesAsksForTheFinalMeasurements() {
		notFirstRun();
		startedDaysAgo(11);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The loop runs twice, the second time after recreation. This shows that onResume builds
		// the final day anew with day 9 rather than restoring it without its day.
		for (int run = 0; run < 2; run++) {
			MainActivity main = controller.get();
			assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());
			View view = main.getSupportFragmentManager().findFragmentById(R.id.lastDay).getView();
			TextView link = (TextView) view.findViewById(R.id.takeMeasurements);
			assertEquals("Enter your final measurements", link.getText().toString());
			assertEquals(0, ((ListView) view.findViewById(R.id.listThing)).getAdapter().getCount());
			link.performClick();
			// The final measurements are entered as day 9, one past the last page.
			assertEquals(9, next(main).getIntExtra("DAY", 0));
			view.findViewById(R.id.playLayout).performClick();
			assertEquals("http://youtu.be/egAQa4458CM", next(main).getDataString());
			controller.recreate();
		}

		// the start date moved in Settings while the log was beneath: the pages are back
		startedDaysAgo(1);
		// The stop and restart run onResume again. With the start date now one day back, that is
		// cycle day 2, so the pager shows and the final day is removed.
		controller.pause().stop().restart().start().resume();
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.container).getVisibility());
		assertNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.lastDay));
	}

	@Test
	public void menuOpensFromTheActionBarAndRoutesEachItem() {
		notFirstRun();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// re-created, the menu holds one list
		MainActivity main = controller.recreate().get();
		View menu = main.findViewById(R.id.menu_frame);
		// After recreation the menu frame still has only one child, so replacing the menu fragment
		// does not add a second list.
		assertEquals(1, ((android.view.ViewGroup) menu).getChildCount());
		assertEquals(View.GONE, menu.getVisibility());
		// Menu item 0 is the single action item added in onCreateOptionsMenu, and selecting it
		// toggles the sliding menu open.
		assertTrue(shadowOf(main).clickMenuItem(0));
		assertEquals(View.VISIBLE, menu.getVisibility());
		View log = (View) main.findViewById(R.id.container).getParent();
		assertEquals(View.GONE, log.getVisibility());

		ListView items = (ListView) menu.findViewById(R.id.listThing);
		// There are twelve rows. Row 0 is the daily log, rows 1 to 7 open settings, rows 8 to 10
		// open other screens, and row 11 starts a new schedule.
		assertEquals(12, items.getAdapter().getCount());
		// Index i holds the SelectedFragment extra that row i must send. Row 1 sends none, and
		// index 0 is never used because row 0 is checked last.
		String[] pages = {null, null, "DailySchedule", "MyMeasurements", "BeforePicture", "Supplements", "DietaryNeeds", "ExerciseSchedule"};
		for (int i = 1; i < pages.length; i++) {
			items.performItemClick(null, i, i);
			Intent settings = next(main);
			assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
			assertEquals(pages[i], settings.getStringExtra("SelectedFragment"));
		}
		Class<?>[] screens = {MealScheduleActivity.class, GroceryListActivity.class, MeasuringActivity.class};
		for (int i = 0; i < screens.length; i++) {
			// Rows 8, 9 and 10 open the meal schedule, the grocery list and the measuring guide,
			// in that order.
			items.performItemClick(null, 8 + i, 8 + i);
			assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
		}

		// Daily log closes the menu again
		items.performItemClick(null, 0, 0);
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(View.VISIBLE, log.getVisibility());
	}

	@Test
	public void startNewScheduleArchivesTheCycleAndStartsOverAtFirstRun() {
		notFirstRun();
		Profile profile = DatabaseHelper.getProfile();
		profile.setWeightInPounds(200);
		profile.setAfterPicturePath("/pictures/after.jpg");
		DatabaseHelper.saveProfile(profile);
		com.fenlemex.BodyTransformation.Models.Day day8 = DatabaseHelper.getDay(8);
		day8.setWeight(190);
		DatabaseHelper.saveDay(day8);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView items = (ListView) main.findViewById(R.id.menu_frame).findViewById(R.id.listThing);
		// Row 11 starts a new schedule from the menu.
		items.performItemClick(null, 11, 11);

		assertEquals(MainActivity.class.getName(), next(main).getComponent().getClassName());
		assertTrue(main.isFinishing());
		Profile started = DatabaseHelper.getProfile();
		// The day 8 weight of 190 becomes the profile weight, the after picture becomes the before
		// picture, the after path is emptied, day 1 takes the last weight and day 8 is cleared.
		assertEquals(190, started.getWeightInPounds());
		assertEquals("/pictures/after.jpg", started.getBeforePicturePath());
		assertEquals("", started.getAfterPicturePath());
		assertEquals(190, DatabaseHelper.getDay(1).getWeight());
		assertFalse(DatabaseHelper.getDay(8).IsPopulated);
		// The first-run flag is set again, so the next launch opens the welcome screen.
		assertEquals(WelcomeActivity.class.getName(),
				next(Robolectric.buildActivity(MainActivity.class).setup().get()).getComponent().getClassName());
	}
}
