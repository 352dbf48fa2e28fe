/*
 * Edits the user's gender, height, weight and goal weight, and writes each change straight to the
 * stored profile. onCreateView inflates the layout and adds a listener on the activity's container
 * that clears focus when the soft keyboard hides, which in turn fires the text fields' focus
 * listeners; onDestroyView removes that listener again. onStart reloads the profile, fills the
 * controls from it and only then attaches listeners, so the initial fill saves nothing. The radio
 * listeners save on check. The field listeners parse their text on each focus change and save it,
 * and the weight is also copied into day 1.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Models.Day;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

public class SettingsGeneralInfoFragment extends Fragment {
	
	private View mView;
	private TextView TellUsLabel;
	public ImageView MeasurementImage;
	private TextView GenderLabel;
	public RadioButton GenderMale;
	public RadioButton GenderFemale;
	private TextView HeightLabel;
	private TextView HeightInchesLabel;
	public EditText HeightFeetField;
	public EditText HeightInchesField;
	private TextView WeightLabel;
	public EditText WeightField;
	private TextView GoalWeightLabel;
	public EditText GoalWeightField;
    /**
     * True from a visible-frame shrink of more than 100 pixels until focus is cleared after the
     * keyboard hides.
     */
    private boolean keyboardShown;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
	
	/**
	 * Cached profile; each listener replaces it with a fresh read before changing and saving, so
	 * writes start from the latest stored profile.
	 */
	private Profile mProfile;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_settings_generalinfo, container, false);
        final View activityRootView = getActivity().findViewById(R.id.container);
        // Clear focus once the soft keyboard has been hidden
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                // Root view height minus visible frame height; more than 100 pixels is taken as
                // the keyboard being up. Example: a root of 1920 with a frame height of 1050 gives
                // 870.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 100) {
                    keyboardShown = true;
                }
                
                if (heightDiff <= 100 && keyboardShown) {
                	if (getActivity().getCurrentFocus() != null) {
                        // Clearing focus makes the focused field lose it, so that field's focus
                        // listener below saves what was typed without the user tapping elsewhere.
                        getActivity().getCurrentFocus().clearFocus();
                        keyboardShown = false;
                	}
                }
            }
        });
		return mView;
	}

	/**
	 * Takes this view's keyboard watch off the activity's container; a new view sets its own.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().findViewById(R.id.container).getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		
		//Load profile from database
		mProfile = BTApplication.getDatabaseHelper().getProfile();
		
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Oxygen/Oxygen-Regular.ttf");
		
		TellUsLabel = (TextView) mView.findViewById(R.id.tellUsLabel);
		MeasurementImage = (ImageView) mView.findViewById(R.id.measurementImage);
		GenderLabel = (TextView) mView.findViewById(R.id.genderLabel);
		GenderMale = (RadioButton) mView.findViewById(R.id.genderMale);
		GenderFemale = (RadioButton) mView.findViewById(R.id.genderFemale);
		HeightLabel = (TextView) mView.findViewById(R.id.heightLabel);
		HeightInchesLabel = (TextView) mView.findViewById(R.id.inchesLabel);
		HeightFeetField = (EditText) mView.findViewById(R.id.heightFeetField);
		HeightInchesField = (EditText) mView.findViewById(R.id.heightInchesField);
		WeightLabel = (TextView) mView.findViewById(R.id.weightLabel);
		WeightField = (EditText) mView.findViewById(R.id.weightField);
		GoalWeightField = (EditText) mView.findViewById(R.id.goalWeightField);
		
		TellUsLabel.setTypeface(font);
		GenderLabel.setTypeface(font);
		HeightLabel.setTypeface(font);
		HeightInchesLabel.setTypeface(font);
		HeightFeetField.setTypeface(font);
		HeightInchesField.setTypeface(font);
		WeightLabel.setTypeface(font);
		WeightField.setTypeface(font);
		GoalWeightField.setTypeface(font);

		
		//Fill in the fields from the profile
		GenderMale.setChecked(mProfile.getGender() == Profile.ProfileGender.kGenderMale);
		GenderFemale.setChecked(mProfile.getGender() == Profile.ProfileGender.kGenderFemale);
		
		// Any gender other than female, including one never set, shows the male image.
		MeasurementImage.setImageResource((mProfile.getGender() == Profile.ProfileGender.kGenderFemale) ? R.drawable.female : R.drawable.male);
		
		int height = mProfile.getHeightInInches();
		// height / 12 is already integer division, so Math.floor changes nothing. Example: 70
		// inches gives 5 feet and 70 - 60 = 10 inches; a height of zero or less leaves both fields
		// empty.
		HeightFeetField.setText((height > 0) ? String.valueOf((int)Math.floor(height / 12)) : "");
		HeightInchesField.setText((height > 0) ? String.valueOf((int)(height - 12 * (Math.floor(height / 12)))) : "");
		
		// A zero or negative weight shows as an empty field.
		WeightField.setText((mProfile.getWeightInPounds() > 0) ? String.valueOf(mProfile.getWeightInPounds()) : "");
		
		GoalWeightField.setText((mProfile.getGoalWeightInPounds() > 0) ? String.valueOf(mProfile.getGoalWeightInPounds()) : "");
		
		// Only the side being checked acts, and the image is switched along with the saved gender
		// so it follows the choice.
		GenderMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mProfile = BTApplication.getDatabaseHelper().getProfile();
					mProfile.setGender(Profile.ProfileGender.kGenderMale);
					MeasurementImage.setImageResource(R.drawable.male);
					BTApplication.getDatabaseHelper().saveProfile(mProfile);
				}
			}
		});
		
		GenderFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mProfile = BTApplication.getDatabaseHelper().getProfile();
					mProfile.setGender(Profile.ProfileGender.kGenderFemale);
					MeasurementImage.setImageResource(R.drawable.female);
					BTApplication.getDatabaseHelper().saveProfile(mProfile);
				}
			}
		});
		
		HeightFeetField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// hasFocus is not checked, so this runs both on gaining and on losing focus and
				// saves each time.
				EditText heightFeetEt = (EditText)v;
				String heightFeetStr = heightFeetEt.getText().toString();
				// Feet and inches are summed into one inch count, and an empty field counts as 0.
				// Example: "5" and "10" give 60 + 10 = 70. The inches field is not bounded, so "5"
				// and "14" give 74.
				int totalInches = 0;
				try {
					if (heightFeetStr.length() > 0) {
						totalInches += 12 * Integer.parseInt(heightFeetStr);
					}
					String heightInchesStr = HeightInchesField.getText().toString();
					if (heightInchesStr.length() > 0) {
						totalInches += Integer.parseInt(heightInchesStr);
					}
				} catch (NumberFormatException e) {
					// too large a number, keep the stored height
					return;
				}
				// Both height fields save the same sum, so either one changing focus stores the
				// current pair.
				mProfile = BTApplication.getDatabaseHelper().getProfile();
				mProfile.setHeightInInches(totalInches);
				BTApplication.getDatabaseHelper().saveProfile(mProfile);
			}
		});
		
		HeightInchesField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText heightInchesEt = (EditText)v;
				String heightInchesStr = heightInchesEt.getText().toString();
				// Same sum as the feet field, added in the other order.
				int totalInches = 0;
				try {
					if (heightInchesStr.length() > 0) {
						totalInches += Integer.parseInt(heightInchesStr);
					}
					String heightFeetStr = HeightFeetField.getText().toString();
					if (heightFeetStr.length() > 0) {
						totalInches += 12 * Integer.parseInt(heightFeetStr);
					}
				} catch (NumberFormatException e) {
					// too large a number, keep the stored height
					return;
				}
				mProfile = BTApplication.getDatabaseHelper().getProfile();
				mProfile.setHeightInInches(totalInches);
				BTApplication.getDatabaseHelper().saveProfile(mProfile);
			}
		});
		
		WeightField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText weightFieldEt = (EditText)v;
				String weightStr = weightFieldEt.getText().toString();
				// An empty field returns without saving, so clearing it keeps the stored weight.
				if (weightStr.length() > 0) {
					int weight;
					try {
						// Text that is not an int, such as a number too large for one, returns
						// before any save.
						weight = Integer.parseInt(weightStr);
					} catch (NumberFormatException e) {
						// too large a number, keep the stored value
						return;
					}
					mProfile = BTApplication.getDatabaseHelper().getProfile();
					mProfile.setWeightInPounds(weight);
					BTApplication.getDatabaseHelper().saveProfile(mProfile);
					// Day 1's weight is kept equal to the profile weight, so the starting entry
					// follows edits made here.
					Day dayOne = BTApplication.getDatabaseHelper().getDay(1);
					dayOne.setWeight(weight);
					BTApplication.getDatabaseHelper().saveDay(dayOne);
				}
			}
		});
		
		GoalWeightField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText goalWeightFieldEt = (EditText)v;
				String goalWeightStr = goalWeightFieldEt.getText().toString();
				// Unlike weight, the goal is saved only to the profile and touches no day record.
				if (goalWeightStr.length() > 0) {
					int goalWeight;
					try {
						goalWeight = Integer.parseInt(goalWeightStr);
					} catch (NumberFormatException e) {
						// too large a number, keep the stored value
						return;
					}
					mProfile = BTApplication.getDatabaseHelper().getProfile();
					mProfile.setGoalWeightInPounds(goalWeight);
					BTApplication.getDatabaseHelper().saveProfile(mProfile);
				}
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
