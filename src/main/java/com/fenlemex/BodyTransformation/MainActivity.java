package com.fenlemex.BodyTransformation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.fenlemex.BodyTransformation.Adapters.DaysFragmentAdapter;
import com.fenlemex.BodyTransformation.Fragments.DayFragment;
import com.fenlemex.BodyTransformation.Fragments.MenuListFragment;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Date;

/**
 * Launcher and daily log: the eight days of the plan, opened on today's cycle day (from day 9 on,
 * the final day in their place), with the menu behind them. On a first run it opens the welcome
 * screen above itself.
 */
public class MainActivity extends SlidingFragmentActivity {

	private ViewPager mPager;
	private DaysFragmentAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setTitle(R.string.daily_log);

		// MenuListFragment is a framework fragment; it inflates its list into the menu frame.
		setBehindContentView(R.layout.menu_frame);
		getFragmentManager().beginTransaction().replace(R.id.menu_frame, new MenuListFragment()).commit();

		mAdapter = new DaysFragmentAdapter(getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.container);
		mPager.setAdapter(mAdapter);

		// MenuListFragment and OverviewFragment set the flag again to start setup over
		SharedPreferences prefs = getSharedPreferences("com.fenlemex.bodytransformation", Context.MODE_PRIVATE);
		if (prefs.getBoolean("firstrun", true)) {
			prefs.edit().putBoolean("firstrun", false).commit();
			startActivity(new Intent(this, WelcomeActivity.class));
		}

		handleReminder(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// cycle day 1 is the start date; the pages end at day 8
		Profile profile = BTApplication.getDatabaseHelper().getProfile();
		Date startDate = DateTimeHelper.GetDateFromString(profile.getReminderStartDate(true));
		int cycleDay = DateTimeHelper.DaysBetween(startDate, new Date()) + 1;
		mPager.setCurrentItem(Math.min(cycleDay, 8) - 1);

		// Past day 8 one day with no arguments, told day 9, stands in place of the pages: its link
		// opens the final measurements. It is built anew, since a restored one has lost its day.
		FragmentManager fragments = getSupportFragmentManager();
		Fragment shown = fragments.findFragmentById(R.id.lastDay);
		if (cycleDay >= 9) {
			DayFragment lastDay = new DayFragment();
			lastDay.dayChosen(9);
			fragments.beginTransaction().replace(R.id.lastDay, lastDay).commit();
		} else if (shown != null) {
			fragments.beginTransaction().remove(shown).commit();
		}
		mPager.setVisibility(cycleDay >= 9 ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleReminder(intent);
	}

	/**
	 * A tapped reminder notification opens this activity with its alarm's extras. It is handled
	 * as of now: a repeating alarm's ALERT_TIME stays its first time.
	 */
	private void handleReminder(Intent intent) {
		if (intent.hasExtra("ALERT_ID")) {
			ReminderHelper.HandleReminder(this, intent.getIntExtra("ALERT_ID", 0),
					new Date(), intent.getStringExtra("TITLE"));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// the one action item opens or closes the menu
		toggle();
		return true;
	}
}
