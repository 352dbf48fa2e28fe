/*
 * Shows one program day's chest, waist, hips and weight entries, saves each edit to the database
 * and, once the day is complete, shows the totals lost against the profile. onStart reads the day
 * number from the arguments and loads the profile and that Day. It then binds the fields, attaches
 * focus listeners that parse, store and save input, and calls UpdateView to fill the screen. A
 * layout listener on the activity's container detects the keyboard closing and clears focus, which
 * fires the focused field's listener so the typed value is saved. onStop removes that listener, so
 * the add in onStart and the remove in onStop must stay paired.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.CompleteActivity;
import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.MeasuringActivity;
import com.fenlemex.BodyTransformation.Models.Day;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

public class MeasurementsFragment extends SherlockFragment {
	/**
	 * The Day being edited; every field listener writes into it and saves it whole through the
	 * database helper.
	 */
	private Day mDay;
	/**
	 * Program day from the DAY argument; UpdateView draws the summary only for days 2 through 9.
	 */
	private int mDayNum;
	private Profile mProfile;
	private View mView;

	private TextView WhereMeasureLabel;
	private TextView ChestLabel;
	public EditText ChestField;
	private TextView WaistLabel;
	public EditText WaistField;
	private TextView HipsLabel;
	public EditText HipsField;
	private TextView WeightLabel;
	public EditText WeightField;
	private TextView DaySummaryLabel;
	
	/**
	 * Set when the visible frame shrinks by more than 100 pixels and cleared once a hide has been
	 * handled, so focus is cleared only on the change from shown to hidden.
	 */
	private boolean keyboardShown;
	/**
	 * Keeps UpdateView from opening the completion screen more than once for this fragment
	 * instance.
	 */
	private boolean mCompleteShown;
	/**
	 * Held so onStop can remove the same listener object that onStart added.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
	
	public MeasurementsFragment(){
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_measurements, container, false);
		return mView;
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		getActivity().setTitle("Measurements");
		
		mProfile = BTApplication.getDatabaseHelper().getProfile();
		
		Bundle args = getArguments();
		if (args != null){
			// A missing DAY key defaults to day 1, which shows the fields but never the summary.
			mDayNum = args.getInt("DAY", 1);
			mDay = BTApplication.getDatabaseHelper().getDay(mDayNum);
		}
		
		// Day 9 and later is the last measurement, so the title set above is replaced.
		if (mDayNum >= 9)
			getActivity().setTitle("Final Measurements");
		
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");
		
		WhereMeasureLabel = (TextView)mView.findViewById(R.id.whereMeasure);
		ChestLabel = (TextView)mView.findViewById(R.id.chestLabel);
		ChestField = (EditText)mView.findViewById(R.id.chestField);
		WaistLabel = (TextView)mView.findViewById(R.id.waistLabel);
		WaistField = (EditText)mView.findViewById(R.id.waistField);
		HipsLabel = (TextView)mView.findViewById(R.id.hipsLabel);
		HipsField = (EditText)mView.findViewById(R.id.hipsField);
		WeightLabel = (TextView)mView.findViewById(R.id.weightLabel);
		WeightField = (EditText)mView.findViewById(R.id.weightField);
		DaySummaryLabel = (TextView)mView.findViewById(R.id.daySummary);
		
		WhereMeasureLabel.setTypeface(font);
		ChestLabel.setTypeface(font);
		ChestField.setTypeface(font);
		WaistLabel.setTypeface(font);
		WaistField.setTypeface(font);
		HipsLabel.setTypeface(font);
		HipsField.setTypeface(font);
		WeightLabel.setTypeface(font);
		WeightField.setTypeface(font);
		DaySummaryLabel.setTypeface(font);
		
		WhereMeasureLabel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showMeasureHelp();		
			}			
		});
		
		// Runs on both gaining and losing focus because hasFocus is not checked; empty text is
		// ignored, so clearing a field never erases a stored value. Example: typing 38 and leaving
		// the field stores 38 and saves the day, and once all four values are set UpdateView
		// redraws the summary.
		ChestField.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText field = (EditText)v;
				String userInput = field.getText().toString();
				if (userInput.length() > 0){
					int chestInInches;
					try {
						chestInInches = Integer.parseInt(userInput);
					} catch (NumberFormatException e) {
						// too large a number, keep the stored value
						return;
					}
					mDay.setChestMeasurement(chestInInches);
					BTApplication.getDatabaseHelper().saveDay(mDay);
					if (mDay.isPopulated())
						UpdateView();
				}				
			}			
		});
		// Same parse, store and save steps as the chest listener, for the waist value.
		WaistField.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText field = (EditText)v;
				String userInput = field.getText().toString();
				if (userInput.length() > 0){
					int waistInInches;
					try {
						waistInInches = Integer.parseInt(userInput);
					} catch (NumberFormatException e) {
						// too large a number, keep the stored value
						return;
					}
					mDay.setWaistMeasurement(waistInInches);
					BTApplication.getDatabaseHelper().saveDay(mDay);
					if (mDay.isPopulated())
						UpdateView();
				}				
			}			
		});
		
		// Same steps again, storing the hips value.
		HipsField.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText field = (EditText)v;
				String userInput = field.getText().toString();
				if (userInput.length() > 0){
					int hipsInInches;
					try {
						hipsInInches = Integer.parseInt(userInput);
					} catch (NumberFormatException e) {
						// too large a number, keep the stored value
						return;
					}
					mDay.setHipsMeasurement(hipsInInches);
					BTApplication.getDatabaseHelper().saveDay(mDay);
					if (mDay.isPopulated())
						UpdateView();		
				}
			}			
		});
		
		// Weight is stored in whole pounds; text such as 150.5 fails parseInt, so nothing is
		// stored or saved.
		WeightField.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText field = (EditText)v;
				String userInput = field.getText().toString();
				if (userInput.length() > 0){
					int weightInPounds;
					try {
						weightInPounds = Integer.parseInt(userInput);
					} catch (NumberFormatException e) {
						// too large a number, keep the stored value
						return;
					}
					mDay.setWeight(weightInPounds);
					BTApplication.getDatabaseHelper().saveDay(mDay);
					if (mDay.isPopulated())
						UpdateView();
				}				
			}			
		});
		
		// Watches the whole container because the keyboard shrinks the window's visible frame, not
		// just this fragment's view.
		final View activityRootView = getActivity().findViewById(R.id.container);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener( mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				activityRootView.getWindowVisibleDisplayFrame(r);
				// Root height minus visible frame height. Example: a 1920-pixel root with a
				// visible frame of 1100 gives 820, read as keyboard open, while a difference of
				// 100 or less reads as closed.
				int heightDiff = activityRootView.getRootView( ).getHeight() - (r.bottom - r.top);

				if(heightDiff > 100)
					keyboardShown = true;
				// Clearing focus makes the focused field's focus listener run, which saves what
				// was typed even though the user never moved to another field.
				if(heightDiff <= 100 && keyboardShown) {
					//Keyboard probably just became hidden
					if(getActivity().getCurrentFocus() != null) {
						getActivity().getCurrentFocus().clearFocus();
						keyboardShown = false;
					}   
				}
			}
		});
		
		// Fills the fields from the stored Day after all views are bound.
		UpdateView();		
	}

	/**
	 * Takes the keyboard watch that onStart set off the activity's container; the next start sets
	 * it again.
	 */
	@Override
	public void onStop() {
		super.onStop();
		getActivity().findViewById(R.id.container).getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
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
	
	private void showMeasureHelp(){
		Intent intent = new Intent(this.getActivity(), MeasuringActivity.class);
		this.startActivity(intent);
		getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
	}
	
	private void UpdateView(){
		// Zero or negative stored values are shown as blank fields.
		ChestField.setText(mDay.getChestMeasurement() > 0 ? String.valueOf(mDay.getChestMeasurement()) : "");
		WaistField.setText(mDay.getWaistMeasurement() > 0 ? String.valueOf(mDay.getWaistMeasurement()) : "");
		HipsField.setText(mDay.getHipsMeasurement() > 0 ? String.valueOf(mDay.getHipsMeasurement()) : "");
		WeightField.setText(mDay.getWeight() > 0 ? String.valueOf(mDay.getWeight()) : "");
		
		// Only days 1 through 9 get summary handling; other day numbers just get the field values.
		if (mDayNum < 1 || mDayNum > 9) return;
		
		// Day 1, a day with missing values or an incomplete profile hides the summary and shows
		// the measuring help link instead.
		if (mDayNum <= 1 || !mDay.isPopulated() || mProfile.isIncomplete()){
			DaySummaryLabel.setVisibility(View.GONE);
			WhereMeasureLabel.setVisibility(View.VISIBLE);
		}else{
			// Losses are the profile baseline minus today's value, so gains come out negative.
			// Example: baseline 180 lb and today 176 lb give 4.0 pounds; chest 40 to 39, waist 34
			// to 33 and hips unchanged give 2.0 inches.
			float poundsLost = mProfile.getWeightInPounds() - mDay.getWeight();
			float inchesLost = (mProfile.getChestMeasurement() - mDay.getChestMeasurement()) + (mProfile.getHipsMeasurement() - mDay.getHipsMeasurement()) + (mProfile.getWaistMeasurement() - mDay.getWaistMeasurement());
			
			// The congratulatory opening is used when either total is positive; both totals are
			// printed with one decimal place.
			String congratsStr = ((poundsLost > 0 || inchesLost > 0) ? "Congratulations, you've" : "You've") + " lost a total of " + String.format("%.1f", poundsLost) + " pounds and " + String.format("%.1f", inchesLost) + " inches.";	
			if (mDayNum == 8 )
				congratsStr = congratsStr + " Remember to enter your final measurements tomorrow.";
			
			DaySummaryLabel.setText(congratsStr);
			DaySummaryLabel.setVisibility(View.VISIBLE);
			WhereMeasureLabel.setVisibility(View.GONE);
			
			// The completion screen opens once, so Back from it returns to these measurements.
			if (mDayNum >= 9 && !mCompleteShown) {
				mCompleteShown = true;
				startActivity(new Intent(getActivity(), CompleteActivity.class));
			}
		}
	}
}
