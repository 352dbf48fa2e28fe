/*
 * Lets the user pick a program start date, rejecting dates too far back and scheduling a reminder
 * for future ones. onStart loads the profile, seeds a date picker from the stored start date (or
 * today), and shows the stored date reformatted in a read-only field that opens the picker. On a
 * valid pick the date is saved to the profile, then the profile is read again to decide whether to
 * set an alarm through ReminderHelper.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

import java.util.Calendar;
import java.util.Date;

public class SettingsStartDateFragment extends Fragment {
    private Profile mProfile;
    private View mView;

    private TextView QuestionLabel;
    private TextView StartDateLabel;
    public EditText StartDateField;

    private DatePickerDialog startDateDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_settings_startdate, container, false);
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
        // Uses the false variant of getReminderStartDate, unlike the reminder check after a save,
        // which reads the true variant.
        Date date = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(false));

        if (date == null) {
            date = new Date();
        }

        // Seeds the picker's year, month and day from the Calendar this helper returns.
        Calendar cal = DateTimeHelper.GetDatePart(date);

        startDateDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picked date is formatted and then parsed back, so the range check below uses
                // the same form that will be stored.
                final String dateString = DateTimeHelper.GetStringFromYearMonthDay(year, month, day);
                final Date date = DateTimeHelper.GetDateFromString(dateString);

                final int length = DateTimeHelper.DaysBetween(date, new Date());

                // If the length is greater than 8 days, then display warning UI
                if (length > 8) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                    alertDialog.setTitle("Invalid Start Date");
                    alertDialog.setMessage("Not a valid entry, cannot be more than 8 days prior.");
                    // A null Message gives the button no action beyond closing the dialog.
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (Message)null);
                    alertDialog.show();
                }
                else {
                    StartDateField.setText(dateString);

                    // Save the start date and set an alarm for it
                    mProfile = BTApplication.getDatabaseHelper().getProfile();

                    mProfile.setReminderStartDate(dateString);
                    BTApplication.getDatabaseHelper().saveProfile(mProfile);

                    // Reads back the freshly saved profile's true variant of the start date, which
                    // decides whether an alarm is needed.
                    Date pathStartDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));

                    // Only a start date still ahead of now gets an alarm; today or past dates
                    // schedule nothing.
                    if (pathStartDate.after(new Date())) {
                        // Sets the alarm ReminderHelper.DAY milliseconds before the start date.
                        Date alarmDate = new Date(pathStartDate.getTime() - ReminderHelper.DAY);

                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_START_DATE, alarmDate);
                    }
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        // Load font for the fragment
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");

        QuestionLabel = (TextView)mView.findViewById(R.id.questionLabel);
        StartDateLabel = (TextView)mView.findViewById(R.id.startDateLabel);
        StartDateField = (EditText)mView.findViewById(R.id.startDateField);

        QuestionLabel.setTypeface(font);
        StartDateLabel.setTypeface(font);
        StartDateField.setTypeface(font);

        // An empty stored string leaves the field blank; otherwise it is parsed and shown in
        // GetStringFromDate's format.
        if (mProfile.getReminderStartDate(false).length() > 0) {
            Date pathStartDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(false));
            String pathStartString = DateTimeHelper.GetStringFromDate(pathStartDate);
            StartDateField.setText(pathStartString);
        }

        // Blocks typing so the date can only be set through the picker opened on click.
        StartDateField.setInputType(InputType.TYPE_NULL);
        StartDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDateDialog.show();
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
