package com.fenlemex.BodyTransformation;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * The measuring guide: where to measure, in one picture and a short text.
 */
public class MeasuringActivity extends SherlockFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_measuring);
	}
}
