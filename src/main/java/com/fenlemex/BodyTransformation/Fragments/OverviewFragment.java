/*
 * Shows the profile's before and after photos with a button that starts a fresh schedule. onStart
 * loads the profile, decodes each stored photo path through setPic, and wires the button to
 * archive the profile, set the first-run preference and restart at MainActivity. setPic reads the
 * image size first, decodes a downsampled bitmap and passes it with its path to
 * ExifHelper.rotateBitmap, showing the bitmap that call returns.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Helpers.ExifHelper;
import com.fenlemex.BodyTransformation.Helpers.StringHelper;
import com.fenlemex.BodyTransformation.MainActivity;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

public class OverviewFragment extends SherlockFragment {
	private Profile mProfile;
	private View mView;
	
	private TextView CongratsLabel;
	private ImageView BeforeImageView;
	private ImageView AfterImageView;
	private Button NewScheduleButton;
	
	private String mBeforePhotoPath;
	private String mAfterPhotoPath;
	
	public OverviewFragment(){
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_overview, container, false);
		return mView;
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		getActivity().setTitle("Before & After");
		
		mProfile = BTApplication.getDatabaseHelper().getProfile();
		
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");
		
		BeforeImageView = (ImageView)mView.findViewById(R.id.beforePicture);
		AfterImageView = (ImageView)mView.findViewById(R.id.afterPicture);
		CongratsLabel = (TextView)mView.findViewById(R.id.congratsLabel);
		NewScheduleButton = (Button)mView.findViewById(R.id.startNewScheduleButton);		
		
		// A photo is loaded only when StringHelper.ValueOrEmpty yields a non-empty path; otherwise
		// the image view keeps its layout content.
		if (StringHelper.ValueOrEmpty(mProfile.getBeforePicturePath()).length() > 0){
			mBeforePhotoPath = mProfile.getBeforePicturePath();
			setPic(BeforeImageView, mBeforePhotoPath);
		}
		
		if (StringHelper.ValueOrEmpty(mProfile.getAfterPicturePath()).length() > 0){
			mAfterPhotoPath = mProfile.getAfterPicturePath();
			setPic(AfterImageView, mAfterPhotoPath);
		}
		
		CongratsLabel.setTypeface(font);
		NewScheduleButton.setTypeface(font);
		
		NewScheduleButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Same reset as the menu's start-new-schedule entry; commit stores the flag
				// synchronously before MainActivity starts.
				DatabaseHelper.archiveProfile();
                
                // mark the next launch as a first run so setup starts over
	            SharedPreferences prefs =  getActivity().getSharedPreferences("com.fenlemex.bodytransformation",Context.MODE_PRIVATE);
	            prefs.edit().putBoolean("firstrun", true).commit();
                
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
			}			
		});	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);		
	}
	
	static void setPic(ImageView imageView, String photoPath) {
	    // Target dimensions for the decoded image
	    int targetW = 640;
	    int targetH = 960;
	 
	    // Get the dimensions of the bitmap
	    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
	    bmOptions.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(photoPath, bmOptions);
	    int photoW = bmOptions.outWidth;
	    int photoH = bmOptions.outHeight;
	 
	    // Determine how much to scale down the image
	    int scaleFactor = Math.min(photoW/targetW, photoH/targetH);
	 
	    // Decode the image file into a scaled-down Bitmap
	    bmOptions.inJustDecodeBounds = false;
	    bmOptions.inSampleSize = scaleFactor;
	    bmOptions.inPurgeable = true;	 
	    Bitmap bitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
	    // A file that cannot be decoded leaves the image view unchanged.
	    if (bitmap == null) return;
	    Bitmap rotatedBitmap = ExifHelper.rotateBitmap(photoPath, bitmap);
	    imageView.setImageBitmap(rotatedBitmap);
	}
}
