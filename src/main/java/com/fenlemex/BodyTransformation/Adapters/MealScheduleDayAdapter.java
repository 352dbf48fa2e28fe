/*
 * Shows the eight day labels of the meal schedule, each followed in parentheses by the calendar
 * date of that day. Dates count forward from the reminder start date stored in the profile, which
 * getStartDate reads once and then caches. If no start date is stored yet, today's date is written
 * to the profile and saved when the first row is drawn.
 */
package com.fenlemex.BodyTransformation.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MealScheduleDayAdapter extends BaseAdapter {
	private static final String TAG = "MealScheduleDayAdapter";
	
	private Context mContext;
	private List<String> mItems;
	/**
	 * Cached start date; it stays null until the first getView call fills it through getStartDate.
	 */
	private Date mStartDate;
  private Profile mProfile;

	public MealScheduleDayAdapter(Context context) {
	  mContext = context;
		mItems = new ArrayList<String>();
    mItems.add(mContext.getString(R.string.dayOne));
    mItems.add(mContext.getString(R.string.dayTwo));
    mItems.add(mContext.getString(R.string.dayThree));
    mItems.add(mContext.getString(R.string.dayFour));
    mItems.add(mContext.getString(R.string.dayFive));
    mItems.add(mContext.getString(R.string.daySix));
    mItems.add(mContext.getString(R.string.daySeven));
    mItems.add(mContext.getString(R.string.dayEight));   	
	}
	
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String currentItem = mItems.get(position);		
		
		LayoutInflater inflater =
				(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Uses the menu item layout, not the generic layout used by the grocery adapters.
		View rowView = inflater.inflate(R.layout.list_menuitem, null);
		
		ImageView iconImageView = (ImageView) rowView.findViewById(R.id.menuItemIcon);
		TextView textView = (TextView) rowView.findViewById(R.id.menuItemTextView);
		
		// Generate a formatted string combining the day label and the date
    // of the corresponding meal schedule
		Calendar cal = Calendar.getInstance();
		// Position 0 shows the start date itself, and position 3 shows the start date plus three
		// days. Calendar rolls the date over the end of a month or year as needed.
		cal.setTime(getStartDate());
		if(position > 0) {
		  cal.add(Calendar.DATE, position);
		}
		String text = currentItem + " (" + DateTimeHelper.GetStringFromDate(cal.getTime()) + ")";
		
		textView.setText(text);
		
		return rowView;
	}
	
	/**
	 * Loads the start date lazily, only once; later edits to the profile's reminder date are not
	 * seen by this adapter instance.
	 */
	private Date getStartDate() {
	  if(mStartDate == null) {
      mProfile = BTApplication.getDatabaseHelper().getProfile();

      String startDate = mProfile.getReminderStartDate(true);

      // Set the default reminder start date if necessary
      if (startDate.length() <= 0) {
        // Reached when no start date is stored. Today's date is formatted with the same helper
        // used for display and saved to the profile, so later reads agree. The string is then
        // parsed back into a Date below.
        startDate = DateTimeHelper.GetStringFromDate(new Date());
        mProfile.setReminderStartDate(startDate);
        BTApplication.getDatabaseHelper().saveProfile(mProfile);
      }
      mStartDate = DateTimeHelper.GetDateFromString(startDate);
	  }
	  
	  return mStartDate;
  }
}
