/*
 * Supplies the pages of a swipeable settings pager and rebuilds them when reminder settings are
 * toggled. The constructor reads the profile and builds the page list through RemindersToggled,
 * the same callback the adapter answers as a reminders delegate. Each rebuild creates fresh
 * fragment instances, notifies the pager and then the optional delegate. An after-picture page is
 * included only when the profile has a non-empty after picture path, which shifts each later page
 * by one. getItemPosition mirrors that shift when mapping page names to positions.
 */
package com.fenlemex.BodyTransformation.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenlemex.BodyTransformation.Delegates.ISettingsFragmentAdapterDelegate;
import com.fenlemex.BodyTransformation.Delegates.ISettingsRemindersDelegate;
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
import com.fenlemex.BodyTransformation.Models.Profile;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragmentAdapter extends FragmentPagerAdapter  implements ISettingsRemindersDelegate{
	
	// Protected Member Variables
	protected List<Fragment> mPages;
	
	// Private Member Variables
	private ISettingsFragmentAdapterDelegate mDelegate;
	
	// Constructors
	public SettingsFragmentAdapter(FragmentManager fm, ISettingsFragmentAdapterDelegate delegate) {
		super(fm);

		// Set before the pages are built so the first RemindersToggled call can notify it; it may
		// be null.
		this.mDelegate = delegate;
		
		// Get the database information and see if they want reminders turned on
		Profile profile = DatabaseHelper.getProfile();
		boolean hasReminders = profile.isWantsReminders();
				
		// Build the pages
		this.RemindersToggled(hasReminders);
	}
	
	// FragmentPagerAdapter Methods
	@Override
	public int getItemPosition(Object object) {		
		int position = 0;
		// The object is matched by its string form, case-insensitively, against fixed page names.
		// Any other value keeps the default of 0, the start-date position.
		String string = String.valueOf(object);
			
		if (string.equalsIgnoreCase("StartDate")) {
			position = 0;
		} else if (string.equalsIgnoreCase("GeneralInfo")) {
			position = 1;
		} else if (string.equalsIgnoreCase("DailySchedule")) {
			position = 2;
		} else if (string.equalsIgnoreCase("MyMeasurements")) {
			position = 3;
		} else if (string.equalsIgnoreCase("BeforePicture")) {
			position = 4;
		} else if (string.equalsIgnoreCase("AfterPicture")) {
			position = 5;
		} else {
			// Only the later pages need the profile, so it is read just for them. For example,
			// with an after picture path present Supplements maps to 7, and without one it maps to
			// 6, matching the list RemindersToggled builds.
			Profile profile = DatabaseHelper.getProfile();
			
			// Pages after the before picture shift by one when an after picture exists
			if (string.equalsIgnoreCase("DietaryNeeds")) {
				if (profile.getAfterPicturePath().length() > 0)
					position = 6;
				else
					position = 5;
			} else if (string.equalsIgnoreCase("Supplements")) {
				if (profile.getAfterPicturePath().length() > 0)
					position = 7;
				else
					position = 6;
			} else if (string.equalsIgnoreCase("ExerciseSchedule")) {
				if (profile.getAfterPicturePath().length() > 0)
					position = 8;
				else
					position = 7;
			}
		}
		
		return position;
	}
	
	@Override
	public Fragment getItem(int position) {
		return mPages.get(position);		
	}

	@Override
	public int getCount() {
		return mPages.size();
	}
	
	// Settings Reminder Method
	@Override
	public void RemindersToggled(boolean receiveReminders) {
		Profile profile = DatabaseHelper.getProfile();
		
		// Delete existing views
		mPages = new ArrayList<Fragment>();
		
		// Build the list of pages. The screens in here must not alter the order
		mPages.add(new SettingsStartDateFragment());
		mPages.add(new SettingsGeneralInfoFragment());
		mPages.add(new SettingsScheduleFragment());
		mPages.add(new SettingsMeasurementsFragment());
		mPages.add(new SettingsBeforePictureFragment());
		// An empty path means no after-picture page, so each later page moves up one slot.
		// getItemPosition depends on this exact order.
		if (profile.getAfterPicturePath().length() > 0) {
			mPages.add(new SettingsAfterPictureFragment());
		}
		
		// Always display the dietary needs, supplements and exercise screens
		mPages.add(new SettingsDietaryNeedsFragment());
		mPages.add(new SettingsSupplementsFragment());
		mPages.add(new SettingsExerciseFragment());
		mPages.add(new SettingsRemindersFragment());
		mPages.add(new SettingsWaterFragment());
		
		// Tell the view to reload the data
		this.notifyDataSetChanged();
		
		// Tell the delegate to reset
		if (mDelegate != null) {
			// Raised after notifyDataSetChanged so the delegate sees the rebuilt page count. It
			// also fires once during construction.
			mDelegate.onPagerDatasetChanged();
		}
	}
}
