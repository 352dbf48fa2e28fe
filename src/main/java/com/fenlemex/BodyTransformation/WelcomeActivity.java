/*
 * Welcome screen that routes to settings on its button and, on every create, re-schedules the
 * stored reminders from the database. Each reminder time is a saved time of day added as HOUR and
 * MINUTE multiples to the profile's reminder start date, plus whole DAY offsets for later days.
 * Sleep, meal and snack times become daily recurring reminders; exercise days and the diet-plan
 * extras become one-off reminders. Reading a group needs its record populated and the profile's
 * start date non-empty, otherwise nothing is scheduled.
 */
package com.fenlemex.BodyTransformation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.ExerciseReminder;
import com.fenlemex.BodyTransformation.Models.MealReminder;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.SleepReminder;
import com.fenlemex.BodyTransformation.Models.SnackReminder;

import java.util.Calendar;
import java.util.Date;

/**
 * The screen only exits by its button, which starts the settings screen and finishes this one, so
 * it is not left on the back stack.
 */
public class WelcomeActivity extends SherlockFragmentActivity {

	/**
	 * Bound once in onCreate after setContentView; the layout must contain igniteButton or the
	 * listener call fails.
	 */
	private Button IgniteButton;

	/**
	 * Layout, title and font come first, then the button, then scheduling; scheduling runs again
	 * each time the activity is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		setTitle(R.string.ignite_title);

		// get a typeface for the action bar title
		Typeface font = Typeface.createFromAsset(this.getAssets(),
				"fonts/Oxygen/Oxygen-Regular.ttf");
		// set the action bar title textview typeface
		int titleId = getResources().getIdentifier("action_bar_title", "id",
				"android");
		// The action bar title view is looked up by its platform identifier name, since it is not
		// part of this layout.
		TextView titleView = (TextView) findViewById(titleId);
		// The lookup can return no view, so the font is only applied when the title view is found.
		if (titleView != null) {
			titleView.setTypeface(font);
		}

		IgniteButton = (Button) findViewById(R.id.igniteButton);

		// click event for ignite button
		IgniteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Settings is started before finish so that the new activity is already launched
				// when this one is destroyed.
				openSettings(); // open the settings screen
				finish(); // destroy this activity
			}
		});

		// re-schedule any reminders that were set
		Profile profile = BTApplication.getDatabaseHelper().getProfile();
		// An unpopulated profile skips all scheduling, including the sleep, meal, snack and
		// exercise records.
		if (profile.IsPopulated == true) {
			// The false form of the getter is only tested for being non-empty; the true form is
			// the one parsed into the start date used by every reminder below.
			if (profile.getReminderStartDate(false).length() > 0) {
				Date startDate = DateTimeHelper.GetDateFromString(profile
						.getReminderStartDate(true));

				// Each reminder group is read independently, so a missing sleep record does not
				// stop meal, snack or exercise reminders.
				SleepReminder sleepReminder = BTApplication.getDatabaseHelper()
						.getSleepReminder();
				if (sleepReminder.IsPopulated == true) {
					// wake up
					if (sleepReminder.getWakeupTime(false).length() > 0) {
						// Only the hour and minute of the parsed time are used; the date comes
						// from startDate.
						Calendar dateTime = DateTimeHelper
								.GetTimePart(DateTimeHelper
										.GetTimeFromString(sleepReminder
												.getWakeupTime(true)));

						// Example: a wake-up time of 07:30 gives startDate plus 7 × HOUR plus 30 ×
						// MINUTE.
						Date reminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
								* ReminderHelper.MINUTE);
						// The repeat interval is carried as a Date whose millisecond value is the
						// length of one DAY, not as a point in time.
						Date repeatInterval = new Date(ReminderHelper.DAY);
						// Recurring reminders start on the start date and repeat every DAY from
						// there.
						ReminderHelper.AddRecurringReminder(
								getApplicationContext(), ReminderHelper.ALERT_WAKEUP,
								reminderDate, repeatInterval);
					}
					// sleep time
					if (sleepReminder.getSleepTime(false).length() > 0) {
						// Same calculation as wake-up, only the stored time and the alert type
						// differ.
						Calendar dateTime = DateTimeHelper
								.GetTimePart(DateTimeHelper
										.GetTimeFromString(sleepReminder
												.getSleepTime(true)));

						Date reminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY)
								* ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
								* ReminderHelper.MINUTE);
						Date repeatInterval = new Date(ReminderHelper.DAY);
						ReminderHelper.AddRecurringReminder(
								getApplicationContext(), ReminderHelper.ALERT_SLEEP,
								reminderDate, repeatInterval);
					}
					// before bed time
					if (sleepReminder.getBeforeBedTime(false).length() > 0) {
						// Before-bed time follows the same pattern with its own alert type.
						Calendar dateTime = DateTimeHelper
								.GetTimePart(DateTimeHelper
										.GetTimeFromString(sleepReminder
												.getBeforeBedTime(true)));

						Date reminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY)
								* ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
								* ReminderHelper.MINUTE);
						Date repeatInterval = new Date(ReminderHelper.DAY);
						ReminderHelper.AddRecurringReminder(
								getApplicationContext(),
								ReminderHelper.ALERT_BEFORE_BED, reminderDate,
								repeatInterval);
					}
				}

				// Meal reminders also drive the diet-plan extras, so the profile's diet plan is
				// consulted inside the lunch and dinner branches.
				MealReminder mealReminder = BTApplication.getDatabaseHelper().getMealReminder();
				if (mealReminder.IsPopulated == true) {
					// Breakfast has no extra reminders, only the daily recurring one.
					if (mealReminder.getBreakfastTime(false).length() > 0) {
						Calendar dateTime = DateTimeHelper
								.GetTimePart(DateTimeHelper
										.GetTimeFromString(mealReminder
												.getBreakfastTime(true)));

						Date reminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY)
								* ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
								* ReminderHelper.MINUTE);
						Date repeatInterval = new Date(ReminderHelper.DAY);
						ReminderHelper.AddRecurringReminder(
								getApplicationContext(),
								ReminderHelper.ALERT_BREAKFAST, reminderDate,
								repeatInterval);
					}
					// The extra vegetarian reminders sit inside this branch, so they are only set
					// when a lunch time exists.
					if (mealReminder.getLunchTime(false).length() > 0) {
						Calendar dateTime = DateTimeHelper
								.GetTimePart(DateTimeHelper
										.GetTimeFromString(mealReminder
												.getLunchTime(true)));

						Date reminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY)
								* ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
								* ReminderHelper.MINUTE);
						Date repeatInterval = new Date(ReminderHelper.DAY);
						ReminderHelper.AddRecurringReminder(
								getApplicationContext(),
								ReminderHelper.ALERT_LUNCH, reminderDate,
								repeatInterval);
						// reminders before vegetarian lunch
						 boolean vegetarianMealPlan = (profile.getDietPlan() == Profile.DietPlan.kDietVegetarian
						 .ordinal());
						 // The diet plan is stored as an int and compared against the enum's
						 // ordinal, so reordering DietPlan would change which plan matches.
						 if (vegetarianMealPlan)
						 {
						 // Three one-off reminders on days 2, 4 and 6, each 30 × MINUTE before
						 // lunch; lunch at 12:00 on day 2 gives startDate plus 2 × DAY plus 12 ×
						 // HOUR minus 30 × MINUTE.
						 Date vegLunchReminderDate = new Date(startDate.getTime() + ReminderHelper.DAY*2 + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 // One-off, not recurring: these fire only on the given days after the
						 // start date.
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, vegLunchReminderDate);
						 Date vegLunchReminderDate2 = new Date(startDate.getTime() + ReminderHelper.DAY*4 + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, vegLunchReminderDate2);
						 Date vegLunchReminderDate3 = new Date(startDate.getTime() + ReminderHelper.DAY*6 + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, vegLunchReminderDate3);
						 }
					}
					// The traditional extras depend on a dinner time existing, as the vegetarian
					// ones depend on lunch.
					if (mealReminder.getDinnerTime(false).length() > 0) {
						Calendar dateTime = DateTimeHelper
								.GetTimePart(DateTimeHelper
										.GetTimeFromString(mealReminder
												.getDinnerTime(true)));

						Date reminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY)
								* ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
								* ReminderHelper.MINUTE);
						Date repeatInterval = new Date(ReminderHelper.DAY);
						ReminderHelper.AddRecurringReminder(
								getApplicationContext(),
								ReminderHelper.ALERT_DINNER, reminderDate, repeatInterval);
						// reminders before traditional dinner
						 boolean traditionalMealPlan = (profile.getDietPlan()
						 == Profile.DietPlan.kDietTraditional
						 .ordinal());
						 // Only the traditional plan gets these, using the same ordinal comparison
						 // as the vegetarian check.
						 if (traditionalMealPlan)
						 {
						 // Days 2, 4 and 6 again, 30 × MINUTE before the dinner time; dinner at
						 // 18:00 on day 4 gives startDate plus 4 × DAY plus 18 × HOUR minus 30 ×
						 // MINUTE.
						 Date tradDinnerReminderDate = new Date(startDate.getTime() + ReminderHelper.DAY*2 + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, tradDinnerReminderDate);
						 Date tradDinnerReminderDate2 = new Date(startDate.getTime() + ReminderHelper.DAY*4 + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, tradDinnerReminderDate2);
						 Date tradDinnerReminderDate3 = new Date(startDate.getTime() + ReminderHelper.DAY*6 + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, tradDinnerReminderDate3);
						 }
					}
				}

				// Snack reminders add diet extras too, but the afternoon extras below are not tied
				// to any plan.
				SnackReminder snackReminder = BTApplication.getDatabaseHelper()
						.getSnackReminder();
				if (snackReminder.IsPopulated == true) {
					// The traditional morning extra is nested here and needs a morning snack time
					// to be set.
					if (snackReminder.getMorningSnackTime(false).length() > 0) {

						Calendar dateTime = DateTimeHelper
								.GetTimePart(DateTimeHelper
										.GetTimeFromString(snackReminder
												.getMorningSnackTime(true)));

						Date reminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY)
								* ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
								* ReminderHelper.MINUTE);
						Date repeatInterval = new Date(ReminderHelper.DAY);
						ReminderHelper.AddRecurringReminder(
								getApplicationContext(),
								ReminderHelper.ALERT_MORNING,
								reminderDate, repeatInterval);
						// reminder before traditional snack
						 boolean traditionalMealPlan = (profile.getDietPlan()
						 == Profile.DietPlan.kDietTraditional
						 .ordinal());
						 // Unlike the meal extras, this one repeats daily instead of being set for
						 // chosen days.
						 if (traditionalMealPlan)
						 {
						 // Same day as the snack, 30 × MINUTE earlier, with no DAY offset.
						 Date tradSnackReminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 // Reuses the daily repeatInterval made for the morning snack reminder
						 // just above.
						 ReminderHelper.AddRecurringReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, tradSnackReminderDate, repeatInterval);
						 }
					}
					// No diet-plan check guards the four extras in this branch, so they are set
					// for every plan whenever an afternoon snack time exists.
					if (snackReminder.getAfternoonSnackTime(false).length() > 0) {
						Calendar dateTime = DateTimeHelper
								.GetTimePart(DateTimeHelper
										.GetTimeFromString(snackReminder
												.getAfternoonSnackTime(true)));

						Date reminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE);
						Date repeatInterval = new Date(ReminderHelper.DAY);
						ReminderHelper.AddRecurringReminder(getApplicationContext(), ReminderHelper.ALERT_AFTERNOON, reminderDate, repeatInterval);
						// reminders before afternoon snack
						 Date vegSnackReminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 // The first extra falls on the start date itself, day 0.
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, vegSnackReminderDate);
						 // The remaining extras use days 1, 3 and 5, each 30 × MINUTE before the
						 // snack time.
						 Date vegSnackReminderDate2 = new Date(startDate.getTime() + ReminderHelper.DAY*1 + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, vegSnackReminderDate2);
						 Date vegSnackReminderDate3 = new Date(startDate.getTime() + ReminderHelper.DAY*3 + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, vegSnackReminderDate3);
						 // With a 15:00 snack this is startDate plus 5 × DAY plus 15 × HOUR minus
						 // 30 × MINUTE.
						 Date vegSnackReminderDate4 = new Date(startDate.getTime() + ReminderHelper.DAY*5 + dateTime.get(Calendar.HOUR_OF_DAY)
						 * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE)
						 * ReminderHelper.MINUTE - ReminderHelper.MINUTE*30);
						 ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, vegSnackReminderDate4);
					}
				}
				
				// Exercise reminders are one-off per day, with day N offset by N minus 1 DAYs from
				// the start date.
				ExerciseReminder exerciseReminder = BTApplication.getDatabaseHelper().getExerciseReminder();
		    	if (exerciseReminder.IsPopulated == true)
		    	{		    		
		    		// Each day is optional; an empty time skips only that day's reminder.
		    		if (exerciseReminder.getDay1Time(false).length() > 0)
		    		{
		    	    	Calendar dateTime = DateTimeHelper.GetTimePart(DateTimeHelper.GetTimeFromString(exerciseReminder.getDay1Time(true)));
		            	
		    	    	// Day 1 has no DAY offset, so it fires on the start date itself.
		    	    	Date reminderDate = new Date(startDate.getTime() + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE);
		    			ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_EXERCISE_ONE, reminderDate);
		    		}
		    		if (exerciseReminder.getDay2Time(false).length() > 0)
		    		{
		    	    	Calendar dateTime = DateTimeHelper.GetTimePart(DateTimeHelper.GetTimeFromString(exerciseReminder.getDay2Time(true)));
		            	
		    	    	// Day 2 adds one DAY; a 09:00 time gives startDate plus 1 × DAY plus 9 ×
		    	    	// HOUR.
		    	    	Date reminderDate = new Date(startDate.getTime() + ReminderHelper.DAY*1 + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE);
		    			ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_EXERCISE_TWO, reminderDate);
		    		}
		    		if (exerciseReminder.getDay3Time(false).length() > 0)
		    		{
		    	    	Calendar dateTime = DateTimeHelper.GetTimePart(DateTimeHelper.GetTimeFromString(exerciseReminder.getDay3Time(true)));
		            	
		    	    	Date reminderDate = new Date(startDate.getTime() + ReminderHelper.DAY*2 + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE);
		    			ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_EXERCISE_THREE, reminderDate);
		    		}
		    		if (exerciseReminder.getDay4Time(false).length() > 0)
		    		{
		    	    	Calendar dateTime = DateTimeHelper.GetTimePart(DateTimeHelper.GetTimeFromString(exerciseReminder.getDay4Time(true)));
		    	    	
		    	    	Date reminderDate = new Date(startDate.getTime() + ReminderHelper.DAY*3 + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE);
		    			ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_EXERCISE_FOUR, reminderDate);
		    		}
		    		if (exerciseReminder.getDay5Time(false).length() > 0)
		    		{
		    	    	Calendar dateTime = DateTimeHelper.GetTimePart(DateTimeHelper.GetTimeFromString(exerciseReminder.getDay5Time(true)));
		    	    	
		    	    	Date reminderDate = new Date(startDate.getTime() + ReminderHelper.DAY*4 + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE);
		    			ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_EXERCISE_FIVE, reminderDate);
		    		}
		    		if (exerciseReminder.getDay6Time(false).length() > 0)
		    		{
		    	    	Calendar dateTime = DateTimeHelper.GetTimePart(DateTimeHelper.GetTimeFromString(exerciseReminder.getDay6Time(true)));
		    	    	
		    	    	Date reminderDate = new Date(startDate.getTime() + ReminderHelper.DAY*5 + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE);
		    			ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_EXERCISE_SIX, reminderDate);
		    		}
		    		if (exerciseReminder.getDay7Time(false).length() > 0)
		    		{
		    	    	Calendar dateTime = DateTimeHelper.GetTimePart(DateTimeHelper.GetTimeFromString(exerciseReminder.getDay7Time(true)));
		    	    	
		    	    	Date reminderDate = new Date(startDate.getTime() + ReminderHelper.DAY*6 + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE);
		    			ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_EXERCISE_SEVEN, reminderDate);
		    		}
		    		if (exerciseReminder.getDay8Time(false).length() > 0)
		    		{
		    	    	Calendar dateTime = DateTimeHelper.GetTimePart(DateTimeHelper.GetTimeFromString(exerciseReminder.getDay8Time(true)));
		            	
		    	    	// Day 8 adds seven DAYs, the last reminder of the one-off exercise
		    	    	// sequence.
		    	    	Date reminderDate = new Date(startDate.getTime() + ReminderHelper.DAY*7 + dateTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR + dateTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE);
		    			ReminderHelper.AddReminder(getApplicationContext(), ReminderHelper.ALERT_EXERCISE_EIGHT, reminderDate);
		    		}
		    	}
			}
		}

	}

	// method to open the 'settings' screen
	public void openSettings() {
		// An explicit intent naming SettingsActivity within this app.
		Intent startNewActivityOpen = new Intent(this, SettingsActivity.class);
		startActivity(startNewActivityOpen);
	}
	
}
