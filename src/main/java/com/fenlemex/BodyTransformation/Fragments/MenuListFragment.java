/*
 * Fills the sliding side menu from MenuListAdapter and turns a tap into navigation. onCreateView
 * builds the list and adapter, and onActivityCreated then attaches the click handler. That handler
 * compares the tapped item's text, ignoring case, with string resources. Settings sections open
 * SettingsActivity for a result with an extra naming the section, a few entries open their own
 * activities, and the daily log entry only toggles the menu. Starting a new schedule archives the
 * profile and restarts at MainActivity.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenlemex.BodyTransformation.Adapters.MenuListAdapter;
import com.fenlemex.BodyTransformation.GroceryListActivity;
import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.MainActivity;
import com.fenlemex.BodyTransformation.MealScheduleActivity;
import com.fenlemex.BodyTransformation.MeasuringActivity;
import com.fenlemex.BodyTransformation.R;
import com.fenlemex.BodyTransformation.SettingsActivity;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

public class MenuListFragment extends Fragment {
	private View view;
	private ListView _list;
	private MenuListAdapter _adapter;
	/**
	 * Request code passed with every SettingsActivity launch from this menu.
	 */
	private final int SETTINGS_FINISHED = 321;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment manager adds the returned view to the container, and removes it with the
		// fragment.
		view = inflater.inflate(R.layout.hamburger, container, false);

		_list = (ListView) view.findViewById(R.id.listThing);
		// Created here so the click handler attached in onActivityCreated, which runs later, can
		// look items up by position.
		_adapter = new MenuListAdapter(getActivity());
		_list.setAdapter(_adapter);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                
                // Items are matched by their text; an item equal to none of the strings below
                // leaves intent null and the tap does nothing.
                String selectedItem = String.valueOf(_adapter.getItem(position));
                if (selectedItem.equalsIgnoreCase(getString(R.string.daily_log))){
                	((SlidingFragmentActivity) getActivity()).toggle();
                	return;
                }
                if (selectedItem.equalsIgnoreCase(getString(R.string.profile))){
                	// Profile opens SettingsActivity with no SelectedFragment extra; the settings
                	// entries after it name their section through that extra.
                	intent = new Intent(getActivity(), SettingsActivity.class);
                	startActivityForResult(intent, SETTINGS_FINISHED);
                	getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                	return;
                }
                if (selectedItem.equalsIgnoreCase(getString(R.string.reminder_schedule))){
                	intent = new Intent(getActivity(), SettingsActivity.class);
                	intent.putExtra("SelectedFragment", "DailySchedule");
                	startActivityForResult(intent, SETTINGS_FINISHED);
                	getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                	return;
                }
                if (selectedItem.equalsIgnoreCase(getString(R.string.my_measurements))){
                	intent = new Intent(getActivity(), SettingsActivity.class);
                	intent.putExtra("SelectedFragment", "MyMeasurements");
                	startActivityForResult(intent, SETTINGS_FINISHED);
                	getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                	return;
                }
                if (selectedItem.equalsIgnoreCase(getString(R.string.photos))){
                	intent = new Intent(getActivity(), SettingsActivity.class);
                	intent.putExtra("SelectedFragment", "BeforePicture");
                	startActivityForResult(intent, SETTINGS_FINISHED);
                	getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                	return;
                }
                if (selectedItem.equalsIgnoreCase(getString(R.string.supplements))){
                	intent = new Intent(getActivity(), SettingsActivity.class);
                	intent.putExtra("SelectedFragment", "Supplements");
                	startActivityForResult(intent, SETTINGS_FINISHED);
                	getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                	return;
                }
                if (selectedItem.equalsIgnoreCase(getString(R.string.diet_preferences))){
                	intent = new Intent(getActivity(), SettingsActivity.class);
                	intent.putExtra("SelectedFragment", "DietaryNeeds");
                	startActivityForResult(intent, SETTINGS_FINISHED);
                	getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                	return;
                }
                if (selectedItem.equalsIgnoreCase(getString(R.string.workout_schedule))){
                	intent = new Intent(getActivity(), SettingsActivity.class);
                	intent.putExtra("SelectedFragment", "ExerciseSchedule");
                	startActivityForResult(intent, SETTINGS_FINISHED);
                	getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                	return;
                }
                // These three entries fall through to the shared start and slide animation at the
                // end instead of returning early.
                if (selectedItem.equalsIgnoreCase(getString(R.string.meal_schedule))){
	                intent = new Intent(getActivity(), MealScheduleActivity.class);
                }else if (selectedItem.equalsIgnoreCase(getString(R.string.grocery_list))){
	                intent = new Intent(getActivity(), GroceryListActivity.class);
                }else if (selectedItem.equalsIgnoreCase(getString(R.string.measuring_guide))){
	                intent = new Intent(getActivity(), MeasuringActivity.class);
                }else if (selectedItem.equalsIgnoreCase(getString(R.string.start_new_schedule))){
	                // Archives the current profile before the first-run flag is set.
	                DatabaseHelper.archiveProfile();
	                
	                // mark the next launch as a first run so setup starts over
		            SharedPreferences prefs =  getActivity().getSharedPreferences("com.fenlemex.bodytransformation",Context.MODE_PRIVATE);
		            // commit writes synchronously, so the flag is stored before the new
		            // MainActivity starts.
		            prefs.edit().putBoolean("firstrun", true).commit();
	                
	                startActivity(new Intent(getActivity(), MainActivity.class));
	                // The current host activity is finished so it is not left behind the restarted
	                // MainActivity.
	                getActivity().finish();
	                return;
                }
                
                if (intent != null){
	                startActivity(intent);
	                // Same slide-in transition the settings entries use, applied right after the
	                // launch.
	                getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                }
            }
        });
	}
	
	@Override
	public void onStart(){
		super.onStart();
	}
}
