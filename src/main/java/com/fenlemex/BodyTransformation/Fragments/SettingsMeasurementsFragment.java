package com.fenlemex.BodyTransformation.Fragments;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Models.Day;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

/**
 * Shows the chest, waist and hips values from the stored profile and writes each edit back to both
 * the profile and the record for day 1.
 */
public class SettingsMeasurementsFragment extends Fragment {
    private Profile mProfile;
    private View mView;

    private TextView MeasurementsLabel;
    private ImageView MeasurementImage;

    private TextView ChestLabel;
    public EditText ChestField;
    private boolean keyboardShown;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private TextView WaistLabel;
    public EditText WaistField;

    private TextView HipsLabel;
    public EditText HipsField;

    private TextView ChestExplanationLabel;
    private TextView WaistExplanationLabel;
    private TextView HipsExplanationLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_settings_measurements, container, false);

        // ContentView is the root view of the layout of this activity/fragment
        final View activityRootView = getActivity().findViewById(R.id.container);
        // Watches the activity container's layout so that when the soft keyboard closes, focus is
        // cleared. Clearing focus fires the field focus listeners below, which is what saves the
        // typed value.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();
                        //r will be populated with the coordinates of your view that area still visible.
                        activityRootView.getWindowVisibleDisplayFrame(r);

                        // Root height minus the visible frame height. For example, with a 1920 px
                        // root and a 1200 px visible frame, the difference is 720, so the keyboard
                        // counts as shown.
                        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                        // The threshold is in raw pixels, so it does not scale with screen
                        // density.
                        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                            keyboardShown = true;
                        }
                        // The keyboardShown flag limits this to one clear per keyboard close;
                        // otherwise every later layout pass with a small difference would clear
                        // focus again.
                        if (heightDiff <= 100  && keyboardShown && getActivity().getCurrentFocus() != null) {
                            // if value <= 100 and keyboardShown is true, keyboard is hidden.
                            // make sure currentFocus().clearFocus() has not already been called
                            getActivity().getCurrentFocus().clearFocus();
                            keyboardShown = false;
                        }
                    }
                }
        );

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-read on every start so the fields show the latest stored values.
        mProfile = BTApplication.getDatabaseHelper().getProfile();

        // Load font for the fragment
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");

        // Find visible components on the screen
        MeasurementsLabel = (TextView)mView.findViewById(R.id.measurementsLabel);
        MeasurementImage = (ImageView)mView.findViewById(R.id.measurementImage);

        ChestLabel = (TextView)mView.findViewById(R.id.chestLabel);
        ChestField = (EditText)mView.findViewById(R.id.chestField);

        WaistLabel = (TextView)mView.findViewById(R.id.waistLabel);
        WaistField = (EditText)mView.findViewById(R.id.waistField);

        HipsLabel = (TextView)mView.findViewById(R.id.hipsLabel);
        HipsField = (EditText)mView.findViewById(R.id.hipsField);

        ChestExplanationLabel = (TextView)mView.findViewById(R.id.chestExplanationLabel);
        WaistExplanationLabel = (TextView)mView.findViewById(R.id.waistExplanationLabel);
        HipsExplanationLabel = (TextView)mView.findViewById(R.id.hipsExplanationLabel);

        // Use the loaded font on components
        MeasurementsLabel.setTypeface(font);

        ChestLabel.setTypeface(font);
        ChestField.setTypeface(font);

        WaistLabel.setTypeface(font);
        WaistField.setTypeface(font);

        HipsLabel.setTypeface(font);
        HipsField.setTypeface(font);

        ChestExplanationLabel.setTypeface(font);
        WaistExplanationLabel.setTypeface(font);
        HipsExplanationLabel.setTypeface(font);

        // Initialize data that we have stored for the default profile (if any)
        ChestField.setText(mProfile.getChestMeasurement() > 0 ? String.valueOf(mProfile.getChestMeasurement()) : "");
        // A stored value of 0 or less is treated as unset and shown as an empty field, here and
        // for chest and hips.
        WaistField.setText(mProfile.getWaistMeasurement() > 0 ? String.valueOf(mProfile.getWaistMeasurement()) : "");
        HipsField.setText(mProfile.getHipsMeasurement() > 0 ? String.valueOf(mProfile.getHipsMeasurement()) : "");

        // Only kGenderFemale gets the woman image; any other gender value shows the man image.
        MeasurementImage.setImageResource(mProfile.getGender() == Profile.ProfileGender.kGenderFemale ? R.drawable.measurements_woman : R.drawable.measurements_man);
       // Runs on both gaining and losing focus because hasFocus is not checked, so a non-empty
       // field is saved each time focus moves. An empty field is skipped, so clearing it leaves the
       // stored value as it was.
       ChestField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String text = ((EditText)view).getText().toString();

                if (text.length() > 0) {
                    int chestInInches;
                    try {
                        chestInInches = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        // too large a number, keep the stored value
                        return;
                    }

                    // Reloads the profile before setting one field, so values saved by the other
                    // fields since onStart are not overwritten by the copy loaded in onStart.
                    mProfile = BTApplication.getDatabaseHelper().getProfile();
                    mProfile.setChestMeasurement(chestInInches);
                    BTApplication.getDatabaseHelper().saveProfile(mProfile);

                    // Day 1 gets the same value so its record matches the profile.
                    Day dayOne = BTApplication.getDatabaseHelper().getDay(1);

                    dayOne.setChestMeasurement(chestInInches);
                    BTApplication.getDatabaseHelper().saveDay(dayOne);
                }
            }
        });

        // Same save rules as the chest field.
        WaistField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String text = ((EditText)view).getText().toString();

                if (text.length() > 0) {
                    int waistInInches;
                    try {
                        waistInInches = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        // too large a number, keep the stored value
                        return;
                    }

                    mProfile = BTApplication.getDatabaseHelper().getProfile();
                    mProfile.setWaistMeasurement(waistInInches);
                    BTApplication.getDatabaseHelper().saveProfile(mProfile);


                    Day dayOne = BTApplication.getDatabaseHelper().getDay(1);
                    dayOne.setWaistMeasurement(waistInInches);
                    BTApplication.getDatabaseHelper().saveDay(dayOne);
                }
            }
        });
        // Same save rules as the chest field.
        HipsField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String text = ((EditText)view).getText().toString();

                if (text.length() > 0) {
                    int hipsInInches;
                    try {
                        hipsInInches = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        // too large a number, keep the stored value
                        return;
                    }

                    mProfile = BTApplication.getDatabaseHelper().getProfile();
                    mProfile.setHipsMeasurement(hipsInInches);
                    BTApplication.getDatabaseHelper().saveProfile(mProfile);

                    Day dayOne = BTApplication.getDatabaseHelper().getDay(1);
                    dayOne.setHipsMeasurement(hipsInInches);
                    BTApplication.getDatabaseHelper().saveDay(dayOne);
                }
            }
        });
    }

    /**
     * Called when the Fragment is going to be destroyed, use this to save data
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
