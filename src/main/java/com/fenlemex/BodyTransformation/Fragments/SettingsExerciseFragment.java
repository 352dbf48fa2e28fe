/*
 * Lets the user pick, clear and save an exercise reminder time for each of eight plan days, and
 * shows the plan's exercise for each day. onCreateView inflates the layout and adds a layout
 * listener to the activity's container that clears focus when the soft keyboard closes;
 * onDestroyView removes that same listener. onStart reloads the ExerciseReminder and Profile from
 * the database helper, builds one time picker per day, binds every view, fills the fields from
 * stored times, and wires the clear buttons, day labels and fields. Every pick or clear changes
 * the one shared mExerciseReminder, saves the whole record, and schedules or cancels that day's
 * alarm through ReminderHelper. onStart relies on mView, so onCreateView must already have run, as
 * the fragment lifecycle ensures.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.ExerciseReminder;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

import java.util.Date;

public class SettingsExerciseFragment extends Fragment {


    /**
     * Day headings; each day's colour and click popup are chosen in onStart from the profile's
     * diet plan.
     */
    private TextView ExerciseLabel, DayOneLabel, DayTwoLabel, DayThreeLabel, DayFourLabel,
            DayFiveLabel, DaySixLabel, DaySevenLabel, DayEightLabel;

    /**
     * Read-only time fields: typing is turned off in onStart, and text changes only when a time is
     * picked, when a stored time is loaded, or when the field is cleared.
     */
    public EditText DayOneField, DayTwoField, DayThreeField, DayFourField, DayFiveField,
            DaySixField, DaySevenField, DayEightField;

    private TextView FinishButton;

    /**
     * One picker per day, rebuilt on every onStart, so each one opens at the time stored when the
     * fragment last started rather than the latest pick.
     */
    private TimePickerDialog dayOneDialog, dayTwoDialog, dayThreeDialog, dayFourDialog,
                            dayFiveDialog, daySixDialog, daySevenDialog, dayEightDialog;

    /**
     * Each button clears its own day. It is made visible only when that day has a time, either
     * loaded in onStart or picked in onTimeSet, and its click hides it again.
     */
    private ImageButton ClearOneButton, ClearTwoButton, ClearThreeButton, ClearFourButton, ClearFiveButton,
            ClearSixButton, ClearSevenButton, ClearEightButton;

    /**
     * Set once the visible frame shrinks by more than the threshold and reset after focus is
     * cleared, so focus is cleared only once per keyboard close and not on every later layout
     * pass.
     */
    private boolean keyboardShown;
    /**
     * Kept so onDestroyView can remove this exact listener instance; a new anonymous listener
     * would not match and the old one would stay on the activity's container.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    /**
     * Root of the inflated layout; onStart finds every child view through it.
     */
    private View mView;

    /**
     * Loaded in onStart and read only to choose the day-label set from the diet plan; reminder
     * start dates are read fresh from the database instead.
     */
    private Profile mProfile;

    /**
     * The one reminder record that all eight time and clear listeners change. Each save writes the
     * whole object, so saving one day also writes whatever the other days hold in memory at that
     * moment.
     */
    private ExerciseReminder mExerciseReminder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_settings_exercise, container, false);

        // The listener watches the activity's container view, not this fragment's view, so the
        // activity layout must contain R.id.container.
        final View activityRootView = getActivity().findViewById(R.id.container);
        // The listener is assigned to mLayoutListener inside the call so the same reference is
        // available for removal in onDestroyView.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // getWindowVisibleDisplayFrame fills r with the part of the window that is
                        // not covered, for example by the soft keyboard.
                        Rect r = new Rect();
                        activityRootView.getWindowVisibleDisplayFrame(r);

                        // Root height minus visible height. For example, a 1920 px root with a
                        // visible frame from 0 to 1200 gives 720, so the keyboard counts as shown;
                        // once the frame is back to 0 to 1920 the difference is 0.
                        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                        if (heightDiff > 100) { // Value should be less than keyboard's height
                            keyboardShown = true;
                        }
                        // Runs only on the first layout after the keyboard goes away. If no view
                        // has focus, keyboardShown stays true and the check repeats on the next
                        // layout.
                        if (heightDiff <= 100 && keyboardShown) {
                            if (getActivity().getCurrentFocus() != null) {
                                // Clearing focus stops the focused field from keeping its
                                // highlighted state after the keyboard is gone.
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
        // The container is looked up again rather than cached, so the activity must still have
        // that view when this fragment's view is destroyed.
        super.onDestroyView();
        getActivity().findViewById(R.id.container).getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Everything below reruns each time the fragment starts. Data is reread from the database,
        // and every listener is set again, replacing the one set on the previous start.
        super.onStart();

        // Both objects are loaded before any dialog or view setup, because every listener below
        // reads or writes them.
        mExerciseReminder = BTApplication.getDatabaseHelper().getExerciseReminder();
        mProfile = BTApplication.getDatabaseHelper().getProfile();

        // If the stored time does not parse to a Date, the picker opens at the current clock time
        // instead.
        Date dayOneTime = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay1Time(true));
        if(dayOneTime == null){
            dayOneTime = new Date();
        }
        // The final false argument makes this a 12-hour picker with AM/PM. The hour and minute
        // passed in come from the stored time or the current time.
        dayOneDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                // The false flag gives the text shown in the field; the true flag below gives the
                // form that is stored, and the load code in this method parses it back with
                // GetTimeFromString.
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,false);
                DayOneField.setText(displayTime);
                ClearOneButton.setVisibility(View.VISIBLE);

                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,true);
                mExerciseReminder.setDay1Time(dbTime);
                // The record is saved right away, so a time is kept even if the user leaves
                // without pressing Finish.
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);

                // The start date is read from the database at pick time, not from mProfile, so a
                // start date changed since onStart is still used.
                Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));
                // Day one adds no DAY term: the alarm falls on the start date itself. Picking 7:15
                // gives startDate + 7*HOUR + 15*MINUTE.
                Date alertDate = new Date(startDate.getTime() + ReminderHelper.HOUR*hourOfDay + ReminderHelper.MINUTE*minutes);
                // ALERT_EXERCISE_ONE is the same id the day-one clear button cancels, so a new
                // pick for the same day is scheduled under that id again.
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_ONE, alertDate);
            }
        }, dayOneTime.getHours(), dayOneTime.getMinutes(), false);


        // Same steps as day one; only the stored field, the view, the day offset and the alert id
        // change.
        Date dayTwoTime = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay2Time(true));
        if(dayTwoTime == null){
            dayTwoTime = new Date();
        }
        dayTwoDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,false);
                DayTwoField.setText(displayTime);
                ClearTwoButton.setVisibility(View.VISIBLE);

                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,true);
                mExerciseReminder.setDay2Time(dbTime);
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);

                Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));
                // Day N adds DAY*(N-1). For day two at 18:30, the offset is DAY + 18*HOUR +
                // 30*MINUTE from the start date.
                Date alertDate = new Date(startDate.getTime() + ReminderHelper.DAY*1 + ReminderHelper.HOUR*hourOfDay + ReminderHelper.MINUTE*minutes);
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_TWO, alertDate);
            }
        }, dayTwoTime.getHours(), dayTwoTime.getMinutes(), false);


        Date dayThreeTime = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay3Time(true));
        if(dayThreeTime == null){
            dayThreeTime = new Date();
        }
        // Day three's picker; its listener writes setDay3Time and schedules ALERT_EXERCISE_THREE.
        dayThreeDialog= new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,false);
                DayThreeField.setText(displayTime);
                ClearThreeButton.setVisibility(View.VISIBLE);

                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,true);
                mExerciseReminder.setDay3Time(dbTime);
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);

                Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));
                // Two whole days after the start date. Picking 6:00 gives startDate + 2*DAY +
                // 6*HOUR + 0*MINUTE.
                Date alertDate = new Date(startDate.getTime() + ReminderHelper.DAY*2 + ReminderHelper.HOUR*hourOfDay + ReminderHelper.MINUTE*minutes);
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_THREE, alertDate);
            }
        }, dayThreeTime.getHours(), dayThreeTime.getMinutes(), false);

        Date dayFourTime = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay4Time(true));
        if(dayFourTime == null){
            dayFourTime = new Date();
        }
        // Day four's picker, seeded the same way from getDay4Time, with the current time as
        // fallback.
        dayFourDialog= new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,false);
                DayFourField.setText(displayTime);
                ClearFourButton.setVisibility(View.VISIBLE);

                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,true);
                mExerciseReminder.setDay4Time(dbTime);
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);

                Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));
                // Three days after the start date, then the picked hour and minute.
                Date alertDate = new Date(startDate.getTime() + ReminderHelper.DAY*3 + ReminderHelper.HOUR*hourOfDay + ReminderHelper.MINUTE*minutes);
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_FOUR, alertDate);
            }
        }, dayFourTime.getHours(), dayFourTime.getMinutes(), false);

        Date dayFiveTime = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay5Time(true));
        if(dayFiveTime == null){
            dayFiveTime = new Date();
        }
        // Day five's picker; as with the other days, the picked time is shown, stored, saved and
        // then scheduled, in that order.
        dayFiveDialog= new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,false);
                DayFiveField.setText(displayTime);
                ClearFiveButton.setVisibility(View.VISIBLE);

                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,true);
                mExerciseReminder.setDay5Time(dbTime);
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);

                Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));
                // Four days after the start date. Picking 12:45 gives startDate + 4*DAY + 12*HOUR
                // + 45*MINUTE.
                Date alertDate = new Date(startDate.getTime() + ReminderHelper.DAY*4 + ReminderHelper.HOUR*hourOfDay + ReminderHelper.MINUTE*minutes);
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_FIVE, alertDate);
            }
        }, dayFiveTime.getHours(), dayFiveTime.getMinutes(), false);

        Date daySixTime = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay6Time(true));
        if(daySixTime == null){
            daySixTime = new Date();
        }
        // Day six's picker. Its field is usable under every diet plan, even when the day label is
        // faded.
        daySixDialog= new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,false);
                DaySixField.setText(displayTime);
                ClearSixButton.setVisibility(View.VISIBLE);

                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,true);
                mExerciseReminder.setDay6Time(dbTime);
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);

                Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));
                // Five days after the start date, then the picked hour and minute.
                Date alertDate = new Date(startDate.getTime() + ReminderHelper.DAY*5 + ReminderHelper.HOUR*hourOfDay + ReminderHelper.MINUTE*minutes);
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_SIX, alertDate);

            }
        }, daySixTime.getHours(), daySixTime.getMinutes(), false);

        Date daySevenTime = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay7Time(true));
        if(daySevenTime == null){
            daySevenTime = new Date();
        }
        // Day seven's picker, with alert id ALERT_EXERCISE_SEVEN.
        daySevenDialog= new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,false);
                DaySevenField.setText(displayTime);
                ClearSevenButton.setVisibility(View.VISIBLE);

                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,true);
                mExerciseReminder.setDay7Time(dbTime);
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);

                Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));
                // Six days after the start date, then the picked hour and minute.
                Date alertDate = new Date(startDate.getTime() + ReminderHelper.DAY*6 + ReminderHelper.HOUR*hourOfDay + ReminderHelper.MINUTE*minutes);
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_SEVEN, alertDate);
            }
        }, daySevenTime.getHours(), daySevenTime.getMinutes(), false);

        Date dayEightTime = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay8Time(true));
        if(dayEightTime == null){
            dayEightTime = new Date();
        }
        // Day eight's picker, the last of the eight. It is scheduled a full week after day one.
        dayEightDialog= new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, false);
                DayEightField.setText(displayTime);
                ClearEightButton.setVisibility(View.VISIBLE);

                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes,true);
                mExerciseReminder.setDay8Time(dbTime);
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);

                Date startDate = DateTimeHelper.GetDateFromString(BTApplication.getDatabaseHelper().getProfile().getReminderStartDate(true));
                // Seven days after the start date. Picking 20:00 gives startDate + 7*DAY +
                // 20*HOUR.
                Date alertDate = new Date(startDate.getTime() + ReminderHelper.DAY*7 + ReminderHelper.HOUR*hourOfDay + ReminderHelper.MINUTE*minutes);
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_EIGHT, alertDate);
            }
        }, dayEightTime.getHours(), dayEightTime.getMinutes(), false);



        // One Typeface is created from the app's assets and shared by every label, field and the
        // Finish button.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");

        // All lookups go through mView, so this code must not run before onCreateView has inflated
        // it.
        ExerciseLabel = (TextView)mView.findViewById(R.id.exerciseLabel);
        DayOneLabel = (TextView)mView.findViewById(R.id.dayOneLabel);
        DayTwoLabel = (TextView)mView.findViewById(R.id.dayTwoLabel);
        DayThreeLabel = (TextView)mView.findViewById(R.id.dayThreeLabel);
        DayFourLabel = (TextView)mView.findViewById(R.id.dayFourLabel);
        DayFiveLabel = (TextView)mView.findViewById(R.id.dayFiveLabel);
        DaySixLabel = (TextView)mView.findViewById(R.id.daySixLabel);
        DaySevenLabel = (TextView)mView.findViewById(R.id.daySevenLabel);
        DayEightLabel = (TextView)mView.findViewById(R.id.dayEightLabel);

        DayOneField = (EditText)mView.findViewById(R.id.dayOneField);
        DayTwoField = (EditText)mView.findViewById(R.id.dayTwoField);
        DayThreeField = (EditText)mView.findViewById(R.id.dayThreeField);
        DayFourField = (EditText)mView.findViewById(R.id.dayFourField);
        DayFiveField = (EditText)mView.findViewById(R.id.dayFiveField);
        DaySixField = (EditText)mView.findViewById(R.id.daySixField);
        DaySevenField = (EditText)mView.findViewById(R.id.daySevenField);
        DayEightField = (EditText)mView.findViewById(R.id.dayEightField);

        FinishButton = (TextView)mView.findViewById(R.id.finishButton);

        ClearOneButton = (ImageButton)mView.findViewById(R.id.clearOneButton);
        ClearTwoButton = (ImageButton)mView.findViewById(R.id.clearTwoButton);
        ClearThreeButton = (ImageButton)mView.findViewById(R.id.clearThreeButton);
        ClearFourButton = (ImageButton)mView.findViewById(R.id.clearFourButton);
        ClearFiveButton = (ImageButton)mView.findViewById(R.id.clearFiveButton);
        ClearSixButton = (ImageButton)mView.findViewById(R.id.clearSixButton);
        ClearSevenButton = (ImageButton)mView.findViewById(R.id.clearSevenButton);
        ClearEightButton = (ImageButton)mView.findViewById(R.id.clearEightButton);

        // Applied after all lookups, so any missing id fails on the first setTypeface rather than
        // later.
        ExerciseLabel.setTypeface(font);
        DayOneLabel.setTypeface(font);
        DayTwoLabel.setTypeface(font);
        DayThreeLabel.setTypeface(font);
        DayFourLabel.setTypeface(font);
        DayFiveLabel.setTypeface(font);
        DaySixLabel.setTypeface(font);
        DaySevenLabel.setTypeface(font);
        DayEightLabel.setTypeface(font);

        DayOneField.setTypeface(font);
        DayTwoField.setTypeface(font);
        DayThreeField.setTypeface(font);
        DayFourField.setTypeface(font);
        DayFiveField.setTypeface(font);
        DaySixField.setTypeface(font);
        DaySevenField.setTypeface(font);
        DayEightField.setTypeface(font);

        FinishButton.setTypeface(font);

        // An empty stored string means no reminder for that day, which is the same value the clear
        // button writes. Otherwise the stored text is parsed and formatted again for display.
        if(mExerciseReminder.getDay1Time(false).length() > 0){
            Date actualExercise = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay1Time(false));
            // Only the hour and minute of the parsed Date are used; they are turned into display
            // text with the false flag, the same as a fresh pick.
            String exerciseDisplay = DateTimeHelper.GetStringFromHoursMinutes(actualExercise.getHours(), actualExercise.getMinutes(),false);
            DayOneField.setText(exerciseDisplay);
            // The clear button shows only when a stored time exists, matching what onTimeSet does
            // after a new pick.
            ClearOneButton.setVisibility(View.VISIBLE);
        }
        // The same load step as day one, repeated for each remaining day with its own getter,
        // field and clear button.
        if(mExerciseReminder.getDay2Time(false).length() > 0){
            Date actualExercise = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay2Time(false));
            String exerciseDisplay = DateTimeHelper.GetStringFromHoursMinutes(actualExercise.getHours(), actualExercise.getMinutes(),false);
            DayTwoField.setText(exerciseDisplay);
            ClearTwoButton.setVisibility(View.VISIBLE);
        }
        if(mExerciseReminder.getDay3Time(false).length() > 0){
            Date actualExercise = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay3Time(false));
            String exerciseDisplay = DateTimeHelper.GetStringFromHoursMinutes(actualExercise.getHours(), actualExercise.getMinutes(),false);
            DayThreeField.setText(exerciseDisplay);
            ClearThreeButton.setVisibility(View.VISIBLE);
        }
        if(mExerciseReminder.getDay4Time(false).length() > 0){
            Date actualExercise = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay4Time(false));
            String exerciseDisplay = DateTimeHelper.GetStringFromHoursMinutes(actualExercise.getHours(), actualExercise.getMinutes(),false);
            DayFourField.setText(exerciseDisplay);
            ClearFourButton.setVisibility(View.VISIBLE);
        }
        if(mExerciseReminder.getDay5Time(false).length() > 0){
            Date actualExercise = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay5Time(false));
            String exerciseDisplay = DateTimeHelper.GetStringFromHoursMinutes(actualExercise.getHours(), actualExercise.getMinutes(),false);
            DayFiveField.setText(exerciseDisplay);
            ClearFiveButton.setVisibility(View.VISIBLE);
        }
        if(mExerciseReminder.getDay6Time(false).length() > 0){
            Date actualExercise = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay6Time(false));
            String exerciseDisplay = DateTimeHelper.GetStringFromHoursMinutes(actualExercise.getHours(), actualExercise.getMinutes(),false);
            DaySixField.setText(exerciseDisplay);
            ClearSixButton.setVisibility(View.VISIBLE);
        }
        if(mExerciseReminder.getDay7Time(false).length() > 0){
            Date actualExercise = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay7Time(false));
            String exerciseDisplay = DateTimeHelper.GetStringFromHoursMinutes(actualExercise.getHours(), actualExercise.getMinutes(),false);
            DaySevenField.setText(exerciseDisplay);
            ClearSevenButton.setVisibility(View.VISIBLE);
        }
        if(mExerciseReminder.getDay8Time(false).length() > 0){
            Date actualExercise = DateTimeHelper.GetTimeFromString(mExerciseReminder.getDay8Time(false));
            String exerciseDisplay = DateTimeHelper.GetStringFromHoursMinutes(actualExercise.getHours(), actualExercise.getMinutes(),false);
            DayEightField.setText(exerciseDisplay);
            ClearEightButton.setVisibility(View.VISIBLE);
        }


        // The clear steps run in this order: empty the field, hide the button, write an empty
        // time, save the record, then cancel the alarm under the day's alert id.
        ClearOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayOneField.setText("");
                ClearOneButton.setVisibility(View.INVISIBLE);

                // The empty string is what the load checks treat as unset, so the field stays
                // blank on the next onStart.
                mExerciseReminder.setDay1Time("");
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);
                // The application context is used for cancelling, as it is for scheduling, so the
                // alarm is looked up in the same context it was added in.
                ReminderHelper.CancelReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_ONE);
            }
        });

        // Day two's clear; cancels ALERT_EXERCISE_TWO, the id its picker schedules under.
        ClearTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayTwoField.setText("");
                ClearTwoButton.setVisibility(View.INVISIBLE);

                mExerciseReminder.setDay2Time("");
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);
                ReminderHelper.CancelReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_TWO);
            }
        });
        // Day three's clear; as with every day, the other days' reminders are left in place.
        ClearThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayThreeField.setText("");
                ClearThreeButton.setVisibility(View.INVISIBLE);

                mExerciseReminder.setDay3Time("");
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);
                ReminderHelper.CancelReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_THREE);
            }
        });
        // Day four's clear; the record saved here also carries every other day's current in-memory
        // time.
        ClearFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayFourField.setText("");
                ClearFourButton.setVisibility(View.INVISIBLE);

                mExerciseReminder.setDay4Time("");
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);
                ReminderHelper.CancelReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_FOUR);
            }
        });
        // Day five's clear, paired with the ALERT_EXERCISE_FIVE id scheduled by its picker.
        ClearFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayFiveField.setText("");
                ClearFiveButton.setVisibility(View.INVISIBLE);

                mExerciseReminder.setDay5Time("");
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);
                ReminderHelper.CancelReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_FIVE);
            }
        });
        // Day six's clear; cancels ALERT_EXERCISE_SIX.
        ClearSixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DaySixField.setText("");
                ClearSixButton.setVisibility(View.INVISIBLE);

                mExerciseReminder.setDay6Time("");
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);
                ReminderHelper.CancelReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_SIX);
            }
        });
        // Day seven's clear; cancels ALERT_EXERCISE_SEVEN.
        ClearSevenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DaySevenField.setText("");
                ClearSevenButton.setVisibility(View.INVISIBLE);

                mExerciseReminder.setDay7Time("");
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);
                ReminderHelper.CancelReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_SEVEN);
            }
        });
        // Day eight's clear; cancels ALERT_EXERCISE_EIGHT.
        ClearEightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayEightField.setText("");
                ClearEightButton.setVisibility(View.INVISIBLE);

                mExerciseReminder.setDay8Time("");
                BTApplication.getDatabaseHelper().saveExerciseReminder(mExerciseReminder);
                ReminderHelper.CancelReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_EXERCISE_EIGHT);
            }
        });

        // Day labels show the plan's exercise for that day; days without one are faded
        if(mProfile.getDietPlan() == Profile.DietPlan.kDietActive.ordinal()) {
            // Under the active plan, days 1, 2, 4, 5, 7 and 8 get a popup and the highlight
            // colour. Days 3 and 6 get no click listener and the faded colour. The plan is stored
            // as an int and compared with the enum ordinal, so the enum order must match the
            // stored values.
            DayOneLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // showMessage opens a dialog with the given title and workout text, closed by
                    // a single OK button.
                    showMessage("Day 1", "High Intensity Interval Training (25 minutes) \n" +
                            "5 minute warm-up \n\n" +
                            "Immediately followed by 1 minute sprinting, 2 minutes fast jogging " +
                            "(repeat 5 times) \n " +
                            "\n5 minute cool-down");
                }
            });
            DayTwoLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage("Day 2", "Lower Body: \n" +
                            "5 minute warm-up \n\n" +
                            "Repeat the following 5 times or until failure, whichever comes first: \n\n" +
                            "1. Bodyweight Jump Squats : 15\n" +
                            "2. Bodyweight Lunges: 15 each leg\n" +
                            "3. Wall Squat: 30 seconds \n" +
                            "4. Step-Ups: 10 each side\n" +
                            "5. Single Leg Deadlift: 10\n\n" +
                            "5 minute cool down");
                }
            });
            // No listener is set on day three under this plan, so tapping that label does nothing.
            DayFourLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage("Day 4", "High Intensity Interval Training (25 minutes)\n" +
                            "5 minute warm-up \n\n" +
                            "Immediately followed by 30 seconds sprinting, 45 seconds jogging " +
                            "(repeat 12 times) \n" +
                            "\n5 minute cool-down");
                }
            });
            DayFiveLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage("Day 5", "Upper Body: \n" +
                            "5 minute warm-up \n\n" +
                            "Repeat the following 5 times or until failure, whichever comes first: \n\n" +
                            "1. Push-Ups: 15\n" +
                            "2. Super-mans: 15 \n" +
                            "3. Arm Circles: 1 minute (30 seconds each way)\n" +
                            "4. Air Boxing: 1 minute \n" +
                            "5. Judo Push-Ups: Failure \n" +
                            "6. Chin-Ups: Failure \n" +
                            "\n5 minute cool down");
                }
            });
            DaySevenLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage("Day 7", "High Intensity Interval Training (25 minutes)\n" +
                            "5 minute warm-up \n\n" +
                            "Immediately followed by 1.5 minutes sprinting, 1.5 minute jogging " +
                            "(repeat 5 times) \n" +
                            "\n5 minute cool-down");
                }
            });
            DayEightLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage("Day 8", "Total Body: \n" +
                            "5 minute warm-up \n\n" +
                            "Repeat the following 5 times or until failure, whichever comes first: \n\n" +
                            "1. Inchworm: 6 \n" +
                            "2. Plank: 1 minute or failure, whichever comes first\n" +
                            "3. Mountain Climbers: 1 minute or failure, whichever comes first \n" +
                            "4. Bicycle Crunches: 1 minute or failure, whichever comes first \n" +
                            "5. Burpees: 10 \n" +
                            "6. Tuck Jumps: 1 minute or failure, whichever comes first");
                }
            });

            // Only labels with a workout get the highlight colour, so colour shows which days can
            // be tapped.
            DayOneLabel.setTextColor(getResources().getColor(R.color.ignite_blue));
            DayTwoLabel.setTextColor(getResources().getColor(R.color.ignite_blue));
            DayFourLabel.setTextColor(getResources().getColor(R.color.ignite_blue));
            DayFiveLabel.setTextColor(getResources().getColor(R.color.ignite_blue));
            DaySevenLabel.setTextColor(getResources().getColor(R.color.ignite_blue));
            DayEightLabel.setTextColor(getResources().getColor(R.color.ignite_blue));

            // Rest days under this plan are greyed out and have no listener.
            DayThreeLabel.setTextColor(getResources().getColor(R.color.faded));
            DaySixLabel.setTextColor(getResources().getColor(R.color.faded));
        }
        else if(mProfile.getDietPlan() == Profile.DietPlan.kDietTraditional.ordinal() ||
                mProfile.getDietPlan() == Profile.DietPlan.kDietVegetarian.ordinal()){


            // Traditional and vegetarian plans share one set: days 1, 3, 4 and 6 have walk or jog
            // sessions, and the other four are faded. Any other plan value sets neither listeners
            // nor colours, so the labels keep their layout defaults.
            DayOneLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage("Day 1", "Walk/Jog for 20 min at fast pace");
                }
            });
            DayThreeLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage("Day 3", "Walk/Jog for 20 min. at comfortable pace");
                }
            });
            DayFourLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage("Day 4", "Walk for 3 min., run for 1 min. (repeat 5 times)");
                }
            });
            DaySixLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage("Day 6", "Walk for 3 min., run for 1 min. (repeat 5 times)");
                }
            });


            DayOneLabel.setTextColor(getResources().getColor(R.color.ignite_blue));
            DayThreeLabel.setTextColor(getResources().getColor(R.color.ignite_blue));
            DayFourLabel.setTextColor(getResources().getColor(R.color.ignite_blue));
            DaySixLabel.setTextColor(getResources().getColor(R.color.ignite_blue));


            // These four days have no session under these plans and get no click listener.
            DayTwoLabel.setTextColor(getResources().getColor(R.color.faded));
            DayFiveLabel.setTextColor(getResources().getColor(R.color.faded));
            DaySevenLabel.setTextColor(getResources().getColor(R.color.faded));
            DayEightLabel.setTextColor(getResources().getColor(R.color.faded));
        }

        // TYPE_NULL turns off text input for the field, so it works only as a tap target that
        // opens the picker.
        DayOneField.setInputType(InputType.TYPE_NULL);
        // The tap shows the picker built earlier in this onStart, seeded with the time stored at
        // that point.
        DayOneField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayOneDialog.show();
            }
        });

        // Same read-only setup for day two, opening dayTwoDialog.
        DayTwoField.setInputType(InputType.TYPE_NULL);
        DayTwoField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayTwoDialog.show();
            }
        });

        // Day three's field; it opens its picker whatever colour the day three label has.
        DayThreeField.setInputType(InputType.TYPE_NULL);
        DayThreeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayThreeDialog.show();
            }
        });

        // Day four's field opens dayFourDialog.
        DayFourField.setInputType(InputType.TYPE_NULL);
        DayFourField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayFourDialog.show();
            }
        });

        // Day five's field opens dayFiveDialog.
        DayFiveField.setInputType(InputType.TYPE_NULL);
        DayFiveField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayFiveDialog.show();
            }
        });

        // Day six's field opens daySixDialog.
        DaySixField.setInputType(InputType.TYPE_NULL);
        DaySixField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daySixDialog.show();
            }
        });

        // Day seven's field opens daySevenDialog.
        DaySevenField.setInputType(InputType.TYPE_NULL);
        DaySevenField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                daySevenDialog.show();
            }
        });

        // Day eight's field opens dayEightDialog.
        DayEightField.setInputType(InputType.TYPE_NULL);
        DayEightField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayEightDialog.show();
            }
        });

        // Finish closes the whole activity. Nothing is saved here, because every pick and clear
        // was already written to the database.
        FinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is put in the bundle, because all shown state is reloaded from the
        // database in onStart.
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds a plain alert with a title, a message body and one neutral OK button.
     */
    private void showMessage(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Casting null to Message picks the overload that takes a Message instead of a click
        // listener; with no message, pressing OK only dismisses the dialog.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (Message) null);
        alertDialog.show();
    }
}
