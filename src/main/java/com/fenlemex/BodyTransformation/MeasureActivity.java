/*
 * Hosts the measurements fragment in the container layout and hands it this activity's extras,
 * including the day number, as its arguments.
 */
package com.fenlemex.BodyTransformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenlemex.BodyTransformation.Fragments.MeasurementsFragment;

/**
 * One day's measurements; the "DAY" extra names the day.
 */
public class MeasureActivity extends SherlockFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);

		// This runs only on a first creation. A recreated activity gets its fragment back from the
		// fragment manager.
		if (savedInstanceState == null) {
			Fragment fragment = new MeasurementsFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}
}
