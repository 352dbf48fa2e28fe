/*
 * Hosts the completion fragment in the shared container layout and passes this activity's intent
 * extras on to it as the fragment's arguments.
 */
package com.fenlemex.BodyTransformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenlemex.BodyTransformation.Fragments.CompleteFragment;

/**
 * End of the plan: the totals lost, then the before and after pictures.
 */
public class CompleteActivity extends SherlockFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);

		// This runs only on a fresh start. After recreation the fragment manager restores the
		// fragment already in the container, and adding one here would stack a second copy over
		// it.
		if (savedInstanceState == null) {
			Fragment fragment = new CompleteFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}
}
