/*
 * Shows the end-of-program results screen and drives the "after" photo step. On each start it
 * loads the profile and the stored record for day 8, then writes total pounds and inches lost into
 * a label. The camera button starts PictureActivity for a result. Either an existing after-picture
 * path or a successful return from that activity replaces this fragment with OverviewFragment in
 * the container.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Helpers.StringHelper;
import com.fenlemex.BodyTransformation.Models.Day;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.PictureActivity;
import com.fenlemex.BodyTransformation.R;

public class CompleteFragment extends SherlockFragment {

	/**
	 * Both request codes are 1, so a check against either matches the same result.
	 */
	static final int REQUEST_IMAGE_CAPTURE = 1;
	static final int REQUEST_TAKE_PHOTO = 1;
	
	private View mView;
	private String mCurrentPhotoPath;
	private TextView CongratsLabel;
	private TextView WeightLostLabel;
	private TextView YouCompletedLabel;
	private TextView PressCameraLabel;
    private ImageButton TakePictureButton;
    private Profile mProfile;
    private Day mLastDay;

	/**
	 * The inflated view is kept in mView because onStart looks up its child views there.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    mView = inflater.inflate(R.layout.fragment_complete, container, false);
	    return mView;
	}

	/**
	 * The data is reloaded and the labels rebuilt on every start, so results show current database
	 * values after returning from PictureActivity.
	 */
	@Override
	public void onStart() {
	    super.onStart();

	    getActivity().setTitle("Congratulations");
	    mProfile = BTApplication.getDatabaseHelper().getProfile();
	    // The day 8 record serves as the final measurements that are compared against the
	    // profile's starting values.
	    mLastDay = BTApplication.getDatabaseHelper().getDay(8);
	    
	    Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");
	    
	    CongratsLabel = (TextView) mView.findViewById(R.id.congratsLabel);
	    WeightLostLabel = (TextView) mView.findViewById(R.id.weightLostLabel);
	    YouCompletedLabel = (TextView) mView.findViewById(R.id.youCompletedLabel);
	    PressCameraLabel = (TextView) mView.findViewById(R.id.pressCameraLabel);
	    CongratsLabel.setTypeface(font);    	
	    WeightLostLabel.setTypeface(font);
	    YouCompletedLabel.setTypeface(font);
	    PressCameraLabel.setTypeface(font);
	    
		TakePictureButton = (ImageButton) mView.findViewById(R.id.takePictureImageButton);
		TakePictureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TakePicture();
			}
		});
	    
	    // Losses are starting values minus final values, e.g. 180 lb start and 172 lb final gives
	    // 8.0.
	    float poundsLost = mProfile.getWeightInPounds() - mLastDay.getWeight();
		// Chest, hips and waist losses are summed, e.g. 40→38, 42→41, 36→34 gives 2+1+2 = 5.0
		// inches.
		float inchesLost = 
				(mProfile.getChestMeasurement() - mLastDay.getChestMeasurement()) +
				(mProfile.getHipsMeasurement() - mLastDay.getHipsMeasurement()) +
				(mProfile.getWaistMeasurement() - mLastDay.getWaistMeasurement());
		// The congratulatory prefix is used only if either total is positive; a gain prints as a
		// negative loss, such as "You've lost a total of -2.0 pounds".
		String congratsStr = poundsLost > 0 || inchesLost > 0 ? "Congratulations, you've" : "You've";
		congratsStr += " lost a total of " + String.format("%.1f", poundsLost) + " pounds and " 
	+ String.format("%.1f", inchesLost) + " inches.";
	    WeightLostLabel.setText(congratsStr);
	    
	    // An "after" picture already exists, so go straight to the overview
	    if (StringHelper.ValueOrEmpty(mProfile.getAfterPicturePath()).length() > 0) {
    		Fragment overviewFragment = new OverviewFragment();
    		// commitAllowingStateLoss lets the replacement go through even when it runs after the
    		// activity's state was saved.
    		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, overviewFragment).commitAllowingStateLoss();
	    }
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Only a successful return for this request moves on to the overview; a cancelled capture
	    // leaves this screen in place.
	    if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
    		Fragment overviewFragment = new OverviewFragment();
    		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, overviewFragment).commitAllowingStateLoss();

	    }
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     }
 
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	}
 
	/**
	 * The BEFORE=false extra marks the photo as the after picture, and the result comes back
	 * through onActivityResult.
	 */
	private void TakePicture() {
		Intent takePictureIntent = new Intent(getActivity(), PictureActivity.class);
		takePictureIntent.putExtra("BEFORE", false);
		
		startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
	}

}
