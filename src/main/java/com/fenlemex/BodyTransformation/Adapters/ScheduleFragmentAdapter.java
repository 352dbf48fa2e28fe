/*
 * Builds the list of timed reminders for one program day and shows them as rows of a time and an
 * event text. The profile is read once in the constructor. updateWithDay then rebuilds the item
 * list from the profile's water, meal, snack, sleep and exercise reminder settings and tells the
 * attached view to refresh, so a caller can switch days by calling it again. Rows keep a fixed
 * insertion order rather than being sorted by time. When no row qualifies, a single placeholder
 * row with an empty time is shown.
 */
package com.fenlemex.BodyTransformation.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.Day;
import com.fenlemex.BodyTransformation.Models.ExerciseReminder;
import com.fenlemex.BodyTransformation.Models.MealReminder;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.ScheduleItem;
import com.fenlemex.BodyTransformation.Models.SleepReminder;
import com.fenlemex.BodyTransformation.Models.SnackReminder;
import com.fenlemex.BodyTransformation.Models.WaterReminder;
import com.fenlemex.BodyTransformation.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleFragmentAdapter extends BaseAdapter {
	// Static Strings
	private final static String TAG = "ScheduleFragmentAdapter";
	
	// Private Member Variables
	private Context mContext;
	/**
	 * Loaded once, so later profile changes show up only in a newly created adapter.
	 */
	private Profile mProfile;
	private Day mDay;
	/**
	 * Replaced wholesale by updateWithDay and never empty after it returns, because of the
	 * placeholder row.
	 */
	private List<ScheduleItem> mItems;
	
	// Constructors
	public ScheduleFragmentAdapter(Context context, int dayNumber) {				
		this.mContext = context;
		
		this.mProfile = DatabaseHelper.getProfile();
		
		updateWithDay(dayNumber);
	}
	
	// Adapter Methods
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int location) {
		return mItems.get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		// Grab the schedule item
		ScheduleItem item = ((ScheduleItem) this.getItem(position));
		String time = item.Time;
		String event = item.Event;
		
		// Build the cell for this row
		View cell = null;
		// A recycled cell already has the schedule layout, so only its texts and the time view's
		// visibility are reset. Visibility is set in both directions because the cell may last
		// have shown the placeholder row with its time hidden.
		if (convertView != null) {
			cell = convertView;
			
	        TextView timeView = (TextView)cell.findViewById(R.id.time);
	        TextView eventView = (TextView)cell.findViewById(R.id.title);
	        
	        timeView.setText(time);
	        eventView.setText(event);
	        
	        int visibility = (time.length() > 0) ? View.VISIBLE : View.GONE;
	        timeView.setVisibility(visibility);
		} else {
			cell = getTitleView(time, event);
		}
                   
        // Return the schedule row view
        return cell;				
	}
	
	// Helper Methods
	final View getTitleView(final String text, final String title) {
		// Inflate the row layout
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent. The time view is set to GONE, taking no space, when its text
		// is empty, as it is for the placeholder row.
		View rowView = inflater.inflate(R.layout.list_scheduleitem, null);
        TextView timeView = (TextView)rowView.findViewById(R.id.time);
        TextView titleView = (TextView)rowView.findViewById(R.id.title);
        
        timeView.setText(text);
        titleView.setText(title);
        
        int visibility = (text.length() > 0) ? View.VISIBLE : View.GONE;
        timeView.setVisibility(visibility);
        
		return rowView;
	}
	
	/**
	 * Rebuilds the items for the given day number and needs mProfile to be set already, which the
	 * constructor ensures by loading it first.
	 */
	public void updateWithDay(int day) {
		this.mItems = new ArrayList<ScheduleItem>();
		
		// Get database information
		this.mDay = DatabaseHelper.getDay(day);
		
		// Generate the reminders for changing the day
		if (this.mProfile.isWantsReminders() && day <= 8) {
			// Reached only when the profile wants reminders and the day number is 8 or less; for
			// any other day the list falls through to the placeholder.
			WaterReminder waterReminder = mProfile.getWaterReminder();
			MealReminder mealReminder = mProfile.getMealReminder();
			SnackReminder snackReminder = mProfile.getSnackReminder();
			SleepReminder sleepReminder = mProfile.getSleepReminder();
			ExerciseReminder exerciseReminder = mProfile.getExerciseReminder();
			
			// Create a temporary date
			Date temp;
			
			// Get the breakfast time
			Date breakfastTime = DateTimeHelper.GetTimeFromString(mealReminder.getBreakfastTime(true));			

			// Now add the waking reminder 
			if (waterReminder.isWantsReminder()) {
				// The wake-up water row reuses the breakfast time, so it shows the same clock time
				// and sits just before the breakfast row.
				temp = breakfastTime;
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Wake Up): Drink 8oz water"));				
			}
			
			// Add breakfast meal first
			if (mealReminder.isWantsReminder()) {
				temp = breakfastTime;
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Breakfast): Lean smoothie, Global blend, and Axion"));
			}
			
			// Add a morning snack reminder
			if (snackReminder.isWantsReminder()) {
				temp = DateTimeHelper.GetTimeFromString(snackReminder.getMorningSnackTime(true));
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Morning Snack): Cheat = Protein meal w/ green vegetables, Xyng"));
			}
			
			// Add a water reminder for X hours past breakfast time
			if (waterReminder.isWantsReminder()) {
				// Water times are offsets from breakfast in whole multiples of the frequency:
				// ReminderHelper.HOUR times the frequency is added to the breakfast time's
				// millisecond value. With breakfast at 7:00 and a frequency of 3, the three water
				// rows read 10:00, 13:00 and 16:00. A large enough offset wraps past midnight,
				// since only hours and minutes are printed.
				temp = new Date(breakfastTime.getTime() + ReminderHelper.HOUR * waterReminder.getReminderFrequencyInHours());
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Water): Drink 8oz water"));				
			}
			
			// Add lunch reminder
			if (mealReminder.isWantsReminder()) {
				temp = DateTimeHelper.GetTimeFromString(mealReminder.getLunchTime(true));
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Lunch): Lean smoothie, Accelerate"));
			}
			
			// Add a water reminder for 2X hours past breakfast time
			if (waterReminder.isWantsReminder()) {
				// Twice the frequency; in the example above this row reads 13:00.
				temp = new Date(breakfastTime.getTime() + ReminderHelper.HOUR * (waterReminder.getReminderFrequencyInHours() * 2));
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Water): Drink 8oz water"));				
			}
			
			// Add afternoon Snack reminder
			if (snackReminder.isWantsReminder()) {
				temp = DateTimeHelper.GetTimeFromString(snackReminder.getAfternoonSnackTime(true));
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Afternoon snack): Cheat + Protein meal + Xyng, Accelerate"));
			}
			
			// Add a water reminder for 3X hours past breakfast time
			if (waterReminder.isWantsReminder()) {
				// Three times the frequency; in the example above this row reads 16:00.
				temp = new Date(breakfastTime.getTime() + ReminderHelper.HOUR * (waterReminder.getReminderFrequencyInHours() * 3));
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Water): Drink 8oz water"));				
			}
			
			// Add the dinner reminder
			if (mealReminder.isWantsReminder()) {
				temp = DateTimeHelper.GetTimeFromString(mealReminder.getDinnerTime(true));
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Dinner): Lean smoothie"));
			}
			
			// Add the sleeping reminder
			if (sleepReminder.isWantsReminder()) {
				temp = DateTimeHelper.GetTimeFromString(sleepReminder.getSleepTime(true));
				String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
				mItems.add(new ScheduleItem(time, "(Bedtime): Flush"));
			}
			
			// Add a reminder to workout
			if (exerciseReminder.isWantsReminder()) {
				// The day number selects the exercise time. When the parsed time is null, no
				// exercise row is added for that day.
				temp = DateTimeHelper.GetTimeFromString(exerciseReminder.getTimeForDay(day));
				if (temp != null) {
					String time = DateTimeHelper.GetStringFromHoursMinutes(temp.getHours(), temp.getMinutes(), false);
					mItems.add(new ScheduleItem(time, "(Exercise): Cardio"));
				}
			}
		}
		
		// Make sure we have an item
		if (mItems.size() <= 0) {
			// The empty time marks the placeholder, which both getView and getTitleView render
			// with the time column hidden.
			mItems.add(new ScheduleItem("", "You have no reminders enabled."));
		}
		
		// Makes an attached list redraw with the new rows. During construction no list is attached
		// yet, so the call only matters on later day changes.
		this.notifyDataSetChanged();
	}
}
