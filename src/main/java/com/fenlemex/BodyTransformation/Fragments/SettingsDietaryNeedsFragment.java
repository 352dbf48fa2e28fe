/*
 * Lets the user pick one of three diet plans and saves the choice to the stored profile at once.
 * onCreateView inflates the layout and hooks a global layout listener on the activity's container
 * that clears focus when the soft keyboard goes away; onDestroyView removes that same listener
 * through mLayoutListener. onStart reloads the profile and checks the button whose plan matches
 * the stored value. Only after that does it attach the check listeners, so restoring the state
 * does not write back. Each listener reloads the profile, sets its plan, saves it and shows that
 * plan's description.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

public class SettingsDietaryNeedsFragment extends Fragment {
	
	private View mView;
	private TextView DietaryNeedsLabel;
	private TextView DietaryNeedsDescription;
	public RadioButton DietActive;
	public RadioButton DietVegetarian;
	public RadioButton DietTraditional;
	private Profile mProfile;
    /**
     * Set once the visible frame shrinks by more than 100 pixels, and cleared only after focus is
     * cleared, so it spans one keyboard show-and-hide cycle.
     */
    private boolean keyboardShown;
    /**
     * Kept so onDestroyView can remove the exact listener instance that was added to the
     * container.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_settings_diet, container, false);
        final View activityRootView = getActivity().findViewById(R.id.container);
        // Clear focus once the soft keyboard has been hidden
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                // Height of the root view minus the height of the visible window frame, which
                // shrinks while the keyboard is up. Example: root 1920 with a frame from 50 to
                // 1100 gives 1920 - 1050 = 870, read as keyboard shown; a frame from 50 to 1920
                // gives 50, read as hidden.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 100) {
                    keyboardShown = true;
                }
                
                if (heightDiff <= 100 && keyboardShown) {
                	// If nothing holds focus the flag stays set, so the next layout pass with the
                	// keyboard hidden tries again.
                	if (getActivity().getCurrentFocus() != null) {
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
		
		DietaryNeedsLabel = (TextView) mView.findViewById(R.id.dietaryNeedsLabel);
		DietaryNeedsDescription = (TextView) mView.findViewById(R.id.dietaryNeedsDescription);
		DietActive = (RadioButton) mView.findViewById(R.id.dietActive);
		DietVegetarian = (RadioButton) mView.findViewById(R.id.dietVegetarian);
		DietTraditional = (RadioButton) mView.findViewById(R.id.dietTraditional);
		
		DietaryNeedsLabel.setTypeface(font);
		DietaryNeedsDescription.setTypeface(font);
		
		// The plan is stored as an int holding a DietPlan ordinal, so reordering the enum's
		// constants changes what saved values mean. A stored value that matches none of the three
		// leaves all buttons unchecked.
		DietActive.setChecked(mProfile.getDietPlan() == Profile.DietPlan.kDietActive.ordinal());
		DietVegetarian.setChecked(mProfile.getDietPlan() == Profile.DietPlan.kDietVegetarian.ordinal());
		DietTraditional.setChecked(mProfile.getDietPlan() == Profile.DietPlan.kDietTraditional.ordinal());
		
		DietActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only the newly checked button acts; the false call for a button being unchecked
				// is ignored. The profile is read fresh rather than reused from onStart, so the
				// write starts from the latest stored profile.
				if (isChecked) {
					mProfile = BTApplication.getDatabaseHelper().getProfile();
					mProfile.setDietPlan(Profile.DietPlan.kDietActive.ordinal());
					BTApplication.getDatabaseHelper().saveProfile(mProfile);
					DietaryNeedsDescription.setText(getActivity().getString(R.string.diet_active_description));
				}
			}
		});
		
		DietVegetarian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mProfile = BTApplication.getDatabaseHelper().getProfile();
					mProfile.setDietPlan(Profile.DietPlan.kDietVegetarian.ordinal());
					BTApplication.getDatabaseHelper().saveProfile(mProfile);
					DietaryNeedsDescription.setText(getActivity().getString(R.string.diet_vegetarian_description));
				}
			}
		});
		
		DietTraditional.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mProfile = BTApplication.getDatabaseHelper().getProfile();
					mProfile.setDietPlan(Profile.DietPlan.kDietTraditional.ordinal());
					BTApplication.getDatabaseHelper().saveProfile(mProfile);
					DietaryNeedsDescription.setText(getActivity().getString(R.string.diet_traditional_description));
				}
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
