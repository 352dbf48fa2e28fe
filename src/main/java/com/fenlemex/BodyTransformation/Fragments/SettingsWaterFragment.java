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
import android.widget.Switch;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.WaterReminder;
import com.fenlemex.BodyTransformation.R;

import java.util.Date;

/**
 * Settings screen for the water reminder. The switch turns it on or off, the field holds the
 * frequency in hours, and a changed frequency is saved and the recurring water alarm is
 * rescheduled.
 */
public class SettingsWaterFragment extends Fragment
{

    //<editor-fold desc="Instance Vars">
    /** Instance Vars */
    private TextView WaterLabel;
    private TextView FrequencyLabel;
    public Switch WaterSwitch;
    public EditText FrequencyField;
    private View mView;
    private WaterReminder mWaterReminder;
    private boolean keyboardShown;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public SettingsWaterFragment() {
        // Required empty public constructor
    }
    //</editor-fold>

    //<editor-fold desc="Bootstrap Lifecycle">

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_settings_water, container, false);

        // The listener is attached to the activity's container, not this fragment's view, so it
        // measures the whole window.
        final View activityRootView = getActivity().findViewById(R.id.container);

        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        activityRootView.getWindowVisibleDisplayFrame(r);
                        // The visible frame shrinks while the soft keyboard is up. For example, a
                        // root of 1920 px and a visible frame of 1100 px give 820, which is over
                        // 100, so the keyboard counts as shown.
                        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                        if (heightDiff > 100) {
                            keyboardShown = true;
                        }
                        // When the keyboard goes away after being shown, focus is cleared, which
                        // makes the frequency field's focus listener save the typed value. The
                        // flag is only reset when something had focus.
                        if (heightDiff <= 100 && keyboardShown) {
                            if(getActivity().getCurrentFocus() != null) {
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

    /**
     * This runs on every start, so the reminder is re-read from the database and the views and
     * listeners are bound again each time.
     */
    @Override public void onStart() {

        super.onStart();

        // get water reminder
        mWaterReminder = BTApplication.getDatabaseHelper().getWaterReminder();

        //<editor-fold desc="Elements">
        //<editor-fold desc="Font">
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");
        //</editor-fold>

        //<editor-fold desc="Views">
        WaterLabel = (TextView)mView.findViewById(R.id.waterLabel);
        FrequencyLabel = (TextView)mView.findViewById(R.id.frequencyLabel);
        WaterSwitch = (Switch)mView.findViewById(R.id.waterSwitch);
        FrequencyField = (EditText)mView.findViewById(R.id.frequencyField);
        //</editor-fold>

        //<editor-fold desc="Typeface">
        WaterLabel.setTypeface(font);
        FrequencyLabel.setTypeface(font);
        FrequencyField.setTypeface(font);
        //</editor-fold>

        //<editor-fold desc="Wants Water Reminder">
        boolean wantsReminder = mWaterReminder.isWantsReminder();
        // On the first start no listener is attached yet, so restoring the stored state here does
        // not save.
        WaterSwitch.setChecked(wantsReminder);
        // save is false because this only restores visibility for the stored value; nothing is
        // written back.
        handleToggle(wantsReminder, false);
        //</editor-fold>

        //<editor-fold desc="Frequency Field">
        FrequencyField.setText(String.valueOf(mWaterReminder.getReminderFrequencyInHours()));
        //</editor-fold>

        //</editor-fold>

        //<editor-fold desc="UI Events">
        //<editor-fold desc="Water Switch">
        WaterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                handleToggle(checked, true);
            }
        });
        //</editor-fold>

        //<editor-fold desc="Frequency Field">
        FrequencyField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // This fires on both gaining and losing focus. hasFocus is not checked, so either one
            // saves and reschedules.
            @Override public void onFocusChange(View view, boolean hasFocus) {

                EditText frequencyTxt = (EditText)view;
                String frequencyStr = frequencyTxt.getText().toString();
                int frequencyInHours;
                try {
                    // Empty or non-numeric text returns early. Zero and negative numbers are
                    // accepted as they are.
                    frequencyInHours = Integer.parseInt(frequencyStr);
                } catch (NumberFormatException e) {
                    // empty or non-numeric input, keep the stored frequency
                    return;
                }

                mWaterReminder.setReminderFrequencyInHours(frequencyInHours);
                BTApplication.getDatabaseHelper().saveWaterReminder(mWaterReminder);

                // reload water reminder alarm

                // startdate
                Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));

                // reminder frequency
                Date frequency = new Date(frequencyInHours * ReminderHelper.HOUR);

                Date breakfast = DateTimeHelper.GetTimeFromString(BTApplication.getDatabaseHelper().getMealReminder().getBreakfastTime(true));
                // The first alarm is the start date plus the breakfast hour and minute. Both
                // strings must parse, because a null from either throws here.
                Date newDate = new Date(startDate.getTime() + breakfast.getHours() * ReminderHelper.HOUR + breakfast.getMinutes() * ReminderHelper.MINUTE);
                // AddRecurringReminder cancels any pending water alarm first, so this replaces the
                // schedule rather than adding a second one.
                ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_WATER, newDate, frequency);

            }
        });
        //</editor-fold>

        //</editor-fold>

    }
    //</editor-fold>

    //<editor-fold desc="Helpers">
    private void handleToggle(boolean checked, boolean save)
    {
        // INVISIBLE rather than GONE keeps the rows' space, so the layout does not shift when
        // toggled.
        FrequencyLabel.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        FrequencyField.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);

        // Only the flag is saved here; alarm scheduling is not touched.
        if (save)
        {
            mWaterReminder.setWantsReminder(checked);
            BTApplication.getDatabaseHelper().saveWaterReminder(mWaterReminder);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Misc">
    @Override public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }
    //</editor-fold>

}
