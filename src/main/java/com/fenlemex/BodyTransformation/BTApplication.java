package com.fenlemex.BodyTransformation;

import android.app.Application;

import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;

/**
 * The application named in the manifest. It creates the app's one DatabaseHelper, which every
 * screen reaches through getDatabaseHelper.
 */
public class BTApplication extends Application {

	private static DatabaseHelper sDatabaseHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		sDatabaseHelper = new DatabaseHelper(getApplicationContext());
	}

	public static DatabaseHelper getDatabaseHelper() {
		return sDatabaseHelper;
	}
}
