package com.fenlemex.BodyTransformation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenlemex.BodyTransformation.Adapters.SettingsFragmentAdapter;
import com.fenlemex.BodyTransformation.Delegates.ISettingsFragmentAdapterDelegate;

/**
 * The settings pages in a pager. The "SelectedFragment" extra names the page to open on.
 */
public class SettingsActivity extends SherlockFragmentActivity implements ISettingsFragmentAdapterDelegate {

	private ViewPager mPager;
	private SettingsFragmentAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager);

		mPager = (ViewPager) findViewById(R.id.container);
		mAdapter = new SettingsFragmentAdapter(getSupportFragmentManager(), this);
		mPager.setAdapter(mAdapter);

		String selectedFragment = getIntent().getStringExtra("SelectedFragment");
		if (selectedFragment != null) {
			mPager.setCurrentItem(mAdapter.getItemPosition(selectedFragment));
		}
	}

	@Override
	public void onPagerDatasetChanged() {
		// the adapter has already told the pager through notifyDataSetChanged
	}
}
