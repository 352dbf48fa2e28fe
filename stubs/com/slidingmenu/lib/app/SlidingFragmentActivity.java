/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity, which no package registry
 * reached here serves. Written from this project's callers only: the content view and a "behind"
 * view share one frame, and toggle() shows the menu behind the content or hides it again.
 * It has no drag gestures or slide animation.
 */
package com.slidingmenu.lib.app;

import android.view.View;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private FrameLayout mFrame;
	private View mAbove;
	private View mBehind;

	private FrameLayout frame() {
		if (mFrame == null) {
			mFrame = new FrameLayout(this);
			super.setContentView(mFrame);
		}
		return mFrame;
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, frame(), false));
	}

	@Override
	public void setContentView(View view) {
		mAbove = view;
		frame().addView(view);
	}

	/**
	 * Sets the menu that toggle() shows behind the content; it starts hidden.
	 */
	public void setBehindContentView(int layoutResID) {
		mBehind = getLayoutInflater().inflate(layoutResID, frame(), false);
		mBehind.setVisibility(View.GONE);
		frame().addView(mBehind, 0);
	}

	/**
	 * Shows the menu and hides the content, or the other way round.
	 */
	public void toggle() {
		boolean showMenu = mBehind.getVisibility() != View.VISIBLE;
		mBehind.setVisibility(showMenu ? View.VISIBLE : View.GONE);
		mAbove.setVisibility(showMenu ? View.GONE : View.VISIBLE);
	}
}
