package com.fenlemex.BodyTransformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenlemex.BodyTransformation.Fragments.MealScheduleDayItemDetailFragment;

/**
 * The items of one meal; the "Day" and "Event" extras name the day and the meal.
 */
public class MealScheduleDayItemDetailActivity extends SherlockFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);

		if (savedInstanceState == null) {
			Fragment fragment = new MealScheduleDayItemDetailFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}
}
