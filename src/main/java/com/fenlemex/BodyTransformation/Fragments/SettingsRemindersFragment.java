/*
 * Lets the user switch reminders on or off and pick a reminder start date, writing both to the
 * stored profile. Each onStart reloads the profile, builds a date picker seeded from the stored
 * start date, and wires the checkbox and date field. handleToggle is the shared path for showing
 * or hiding the date controls, notifying the delegate and optionally saving. Each save re-reads
 * the profile from the database helper, changes one field and saves it back.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Delegates.ISettingsRemindersDelegate;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

import java.util.Calendar;
import java.util.Date;

public class SettingsRemindersFragment extends Fragment {
    private Profile mProfile;
    /**
     * Told about each toggle through RemindersToggled when it is set; left null, toggles still
     * update the view and save.
     */
    private ISettingsRemindersDelegate mDelegate;
    private View mView;

    private TextView RemindersLabel;

    private TextView StartDateLabel;

    public CheckBox RemindersSwitch;
    public EditText StartDateField;

    /**
     * Rebuilt on every onStart, so its starting date follows the stored profile each time the
     * fragment becomes visible.
     */
    private DatePickerDialog startDateDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_settings_reminders, container, false);

        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mProfile = BTApplication.getDatabaseHelper().getProfile();

        Date date = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));

        // Falls back to the current time when the stored string gives no date, so the picker still
        // opens on a real day.
        if (date == null) {
            date = new Date();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Calendar.MONTH is zero-based, matching what DatePickerDialog expects and what it returns
        // to onDateSet.
        startDateDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String dateString = DateTimeHelper.GetStringFromYearMonthDay(year, month, day);
                StartDateField.setText(dateString);

                // Reloads the profile so the save starts from the database copy, not the one read
                // in onStart, which other screens may have changed since.
                mProfile = BTApplication.getDatabaseHelper().getProfile();

                mProfile.setReminderStartDate(dateString);
                BTApplication.getDatabaseHelper().saveProfile(mProfile);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        // Load font for the fragment
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");

        RemindersLabel = (TextView)mView.findViewById(R.id.remindersLabel);
        StartDateLabel = (TextView)mView.findViewById(R.id.startDateLabel);
        RemindersSwitch = (CheckBox)mView.findViewById(R.id.remindersSwitch);
        StartDateField = (EditText)mView.findViewById(R.id.startDateField);

        RemindersLabel.setTypeface(font);
        StartDateLabel.setTypeface(font);
        StartDateField.setTypeface(font);

        boolean wantsReminders = mProfile.isWantsReminders();

        // Make sure the UI shows and hides components accordingly on load
        handleToggle(wantsReminders, false);

        // Checked before the listener below is attached, so this does not fire onCheckedChanged or
        // cause a save.
        RemindersSwitch.setChecked(wantsReminders);
        StartDateField.setText(mProfile.getReminderStartDate(true));

        RemindersSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Make sure UI shows components accordingly and invoke delegate logic for toggle
                handleToggle(isChecked, true);
            }
        });

        // With no input type the field takes no typed text; the click handler below opens the date
        // picker instead.
        StartDateField.setInputType(InputType.TYPE_NULL);
        StartDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDateDialog.show();
            }
        });
    }

    private void handleToggle(boolean isChecked, boolean shouldSave) {
        // INVISIBLE rather than GONE keeps the space of the hidden controls, so the layout does
        // not shift when toggled.
        StartDateLabel.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        StartDateField.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);

        if (mDelegate != null) {
            mDelegate.RemindersToggled(isChecked);
        }

        // True only for user toggles from the checkbox listener; the onStart call passes false.
        if (shouldSave) {
            mProfile = BTApplication.getDatabaseHelper().getProfile();
            mProfile.setWantsReminders(isChecked);
            BTApplication.getDatabaseHelper().saveProfile(mProfile);
        }
    }

    /**
     * Called when the Fragment is going to be destroyed, use this to save data
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
