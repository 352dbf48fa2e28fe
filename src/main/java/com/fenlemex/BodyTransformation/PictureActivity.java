/*
 * Camera screen. The take button asks PictureView for a capture, and the callback writes the JPEG
 * bytes to a new file in the app's private files directory. It then stores the file's absolute
 * path in the profile as the before or after picture, saves the profile and finishes with
 * RESULT_OK. The switch button changes the camera on the view. A failed write only logs the error
 * and keeps the screen open.
 */
package com.fenlemex.BodyTransformation;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenlemex.BodyTransformation.Models.Profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen. The JPEG taken is written to the app's files and saved in the profile as the
 * before picture, or the after picture when the "BEFORE" extra is false.
 */
public class PictureActivity extends SherlockFragmentActivity {
	private static final String TAG = "PictureActivity";

	private PictureView mPictureView;
	private boolean mBefore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);

		// A missing extra counts as a before picture.
		mBefore = getIntent().getBooleanExtra("BEFORE", true);
		setTitle(mBefore ? R.string.before_picture : R.string.after_picture);
		mPictureView = (PictureView) findViewById(R.id.pictureView);

		findViewById(R.id.takePictureButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PictureView.takeAPicture(new Camera.PictureCallback() {
					@Override
					public void onPictureTaken(byte[] data, Camera camera) {
						savePicture(data);
					}
				});
			}
		});

		findViewById(R.id.switchCameraButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPictureView.switchCamera();
			}
		});
	}

	private void savePicture(byte[] data) {
		// The prefix names the picture kind and the current time in milliseconds makes the name,
		// so each capture gets a new file name rather than reusing an old one.
		File file = new File(getFilesDir(), (mBefore ? "before_" : "after_") + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The inner finally closes the stream even when the write throws. The outer catch then
			// handles that failure as well as a failure to open or close the file.
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// nothing is saved; the screen stays up for another try
			Log.e(TAG, "Could not write the picture", e);
			return;
		}

		// The profile is fetched only after the write has succeeded, so a failed write leaves both
		// stored paths unchanged.
		Profile profile = BTApplication.getDatabaseHelper().getProfile();
		if (mBefore) {
			profile.setBeforePicturePath(file.getAbsolutePath());
		} else {
			profile.setAfterPicturePath(file.getAbsolutePath());
		}
		BTApplication.getDatabaseHelper().saveProfile(profile);

		// The settings page and the completion screen both redraw their picture on RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
}
