/*
 * Settings page that shows one of the profile's pictures and replaces it. The button starts
 * PictureActivity for a result, and on RESULT_OK the page reloads the path from the stored profile
 * and draws it. isBeforePicture picks the picture, the label text and the extra sent to the camera
 * screen, and the subclass flips all three by overriding only that method. Views are looked up and
 * wired in onStart, so they are bound again each time the page becomes visible.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.PictureActivity;
import com.fenlemex.BodyTransformation.R;

/**
 * Settings page that shows the profile's before picture and takes a new one through
 * PictureActivity. SettingsAfterPictureFragment does the same for the after picture.
 */
public class SettingsBeforePictureFragment extends Fragment {

	/**
	 * This request code is matched in onActivityResult. Any other request, or a cancelled capture,
	 * leaves the shown picture as it was.
	 */
	static final int REQUEST_TAKE_PHOTO = 1;

	private View mView;
	private TextView PictureLabel;
	private ImageView PictureImage;
	private Button TakePictureButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_settings_picture, container, false);
		return mView;
	}

	@Override
	public void onStart() {
		super.onStart();

		// The font is loaded from the assets on every start, before the label is given it.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");

		PictureLabel = (TextView) mView.findViewById(R.id.pictureLabel);
		PictureImage = (ImageView) mView.findViewById(R.id.picture);
		TakePictureButton = (Button) mView.findViewById(R.id.takePictureButton);

		PictureLabel.setTypeface(font);
		PictureLabel.setText(isBeforePicture() ? R.string.before_picture : R.string.after_picture);

		TakePictureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent takePictureIntent = new Intent(getActivity(), PictureActivity.class);
				// PictureActivity reads this extra to choose which profile path it writes. It
				// treats a missing extra as a before picture.
				takePictureIntent.putExtra("BEFORE", isBeforePicture());
				startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
			}
		});

		// The stored picture is drawn on every start, so a picture saved while the page was hidden
		// shows when the page returns.
		showPicture();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
			showPicture();
		}
	}

	/**
	 * True for this page; the after-picture page returns false.
	 */
	protected boolean isBeforePicture() {
		return true;
	}

	/**
	 * The profile is read fresh from the database helper. An empty path means no picture has been
	 * taken yet, and then the image view keeps whatever it already showed.
	 */
	private void showPicture() {
		Profile profile = BTApplication.getDatabaseHelper().getProfile();
		String path = isBeforePicture() ? profile.getBeforePicturePath() : profile.getAfterPicturePath();
		if (path.length() > 0) {
			OverviewFragment.setPic(PictureImage, path);
		}
	}
}
