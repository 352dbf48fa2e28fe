/*
 * Lists the plan's days. Tapping a day adds a day-detail fragment for it to the container and
 * hides the list so the detail fills the same layout. Back removes the detail and brings back the
 * list and the screen title. Back leaves the activity only when no detail is shown.
 */
package com.fenlemex.BodyTransformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenlemex.BodyTransformation.Adapters.MealScheduleDayAdapter;
import com.fenlemex.BodyTransformation.Fragments.MealScheduleDayDetailFragment;

/**
 * The eight days of the plan with their dates. A day opens its meals in place; Back returns to
 * the days.
 */
public class MealScheduleActivity extends SherlockFragmentActivity {

	private ListView mDayList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		mDayList = (ListView) findViewById(R.id.listThing);
		mDayList.setAdapter(new MealScheduleDayAdapter(this));
		mDayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle args = new Bundle();
				// List positions start at 0 and days start at 1, so the third row, position 2,
				// opens day 3.
				args.putInt("Day", position + 1);
				Fragment fragment = new MealScheduleDayDetailFragment();
				fragment.setArguments(args);
				getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
				mDayList.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The container holds a detail only after a row was tapped. Otherwise it is empty and Back
		// falls through to the default.
		Fragment dayDetail = getSupportFragmentManager().findFragmentById(R.id.container);
		if (dayDetail == null) {
			super.onBackPressed();
			return;
		}
		getSupportFragmentManager().beginTransaction().remove(dayDetail).commit();
		mDayList.setVisibility(View.VISIBLE);
		setTitle(R.string.meal_schedule);
	}
}
