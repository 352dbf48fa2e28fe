/*
 * Lets the user set daily times for waking, sleeping, before bed, three meals and two snacks,
 * saves each time to the database and schedules alarms through ReminderHelper. onCreateView
 * inflates the layout and hooks a keyboard watcher onto the activity's container, and
 * onDestroyView removes it. onStart reloads the profile and the sleep, meal and snack records,
 * builds one 12-hour TimePickerDialog per time, fills the fields from stored values and makes a
 * tap on a field open its dialog. Each dialog callback shows the pick, writes it into the shared
 * record object, saves that object and schedules alerts from the profile's reminder start date.
 * onStart relies on mView from onCreateView, where every field is looked up.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.app.TimePickerDialog;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.MealReminder;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.SleepReminder;
import com.fenlemex.BodyTransformation.Models.SnackReminder;
import com.fenlemex.BodyTransformation.R;

import java.util.Date;

/**
 * Settings screen for the daily schedule. Fields, dialogs and records are all rebuilt in onStart,
 * so the screen always reflects what the database holds when it becomes visible.
 */
public class SettingsScheduleFragment extends Fragment {

    /**
     * Time fields are public, unlike their labels. Each is bound in onStart and is written both
     * when stored data is shown and when its dialog reports a new pick.
     */
    public EditText WakeupField;
    private TextView WakeupLabel;
    public EditText SleepField;
    private TextView SleepLabel;
    public EditText BeforeBedField;
    private TextView BeforeBedLabel;
    public EditText BreakfastMealField;
    public EditText LunchMealField;
    public EditText DinnerMealField;
    private TextView BreakfastMealLabel;
    private TextView DinnerMealLabel;
    private TextView LunchMealLabel;
    public EditText MorningSnacksField;
    private TextView MorningSnacksLabel;
    public EditText AfternoonSnacksField;
    private TextView AfternoonSnacksLabel;
    /**
     * Inflated layout kept from onCreateView so that onStart can look up the labels and fields
     * inside it.
     */
    private View mView;
    /**
     * Set once the visible frame shrinks by more than 100 pixels, and cleared only after focus has
     * been taken off a view when the frame grows back.
     */
    private boolean keyboardShown;
    /**
     * The exact listener instance added in onCreateView, kept so that onDestroyView can pass the
     * same object to removeOnGlobalLayoutListener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    /**
     * One dialog per time field, recreated in every onStart so its starting hour and minute come
     * from the record as loaded at that point.
     */
    private TimePickerDialog WakeupDialog;
    private TimePickerDialog SleepDialog;
    private TimePickerDialog BeforeBedDialog;
    private TimePickerDialog breakfastDialog;
    private TimePickerDialog lunchDialog;
    private TimePickerDialog dinnerDialog;
    private TimePickerDialog morningSnackDialog;
    private TimePickerDialog afternoonSnackDialog;

    /**
     * Profile read in onStart. Every callback takes the reminder start date and the diet plan from
     * it when it schedules alerts.
     */
    private Profile mProfile;

    /**
     * Shared by the callbacks of one group: the wakeup, sleep and before-bed dialogs all change
     * and save this one object, so each save writes every time already set in the group.
     */
    private SleepReminder mSleepReminder;
    private MealReminder mMealReminder;
    private SnackReminder mSnacksReminder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container, as a fragment must, because the framework
        // attaches the returned view itself.
        mView = inflater.inflate(R.layout.fragment_settings_schedule, container, false);

        // The watcher is hung on the activity's container view rather than on this fragment's
        // view, and its height is compared with the window's visible frame to spot the soft
        // keyboard.
        final View activityRootView = getActivity().findViewById(R.id.container);
        ViewTreeObserver vto = activityRootView.getViewTreeObserver();
        // The assignment inside the call keeps a reference to the anonymous listener, which is
        // needed later to remove it.
        vto.addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {

                Rect r = new Rect();

                activityRootView.getWindowVisibleDisplayFrame(r);

                // Root height minus visible height. For example, a 1920-pixel root with a
                // 1200-pixel visible frame gives 720, which is above 100 and marks the keyboard as
                // shown, while a fully visible frame gives 0.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);

                // check if the height diff is greater then 100, it might have a softkeyboard open
                if (heightDiff > 100) {
                    keyboardShown = true;
                }

                // The keyboard counts as closed only after it was seen open. Focus is then cleared
                // so the tapped field stops looking active. If no view has focus, the flag stays
                // set and the next layout pass tries again.
                if (heightDiff <= 100 && keyboardShown) {
                    // user has closed keyboard, also make sure any edittext has lost its focus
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
        // Looks up the same container by id as onCreateView did and removes the saved listener.
        // Otherwise the old listener would keep running against this fragment after its view is
        // gone, and each new view would add another one.
        getActivity().findViewById(R.id.container).getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }

    /**
     * Only defers to the base class; all screen state is loaded in onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the records anew on each start and builds the dialogs before binding the fields. The
     * field listeners only call show() on dialogs that already exist by then.
     */
    @Override
    public void onStart() {

        super.onStart();

        // Profile and the three reminder records come from the application-wide database helper.
        // Callbacks below change these same objects in place and save them back.
        mProfile = BTApplication.getDatabaseHelper().getProfile();

        mSleepReminder = BTApplication.getDatabaseHelper().getSleepReminder();

        mMealReminder = BTApplication.getDatabaseHelper().getMealReminder();

        mSnacksReminder = BTApplication.getDatabaseHelper().getSnackReminder();

        // The dialog's starting time comes from the getter called with true. If GetTimeFromString
        // returns null, the picker opens at the current time instead.
        Date wakeupTime = DateTimeHelper.GetTimeFromString(mSleepReminder.getWakeupTime(true));
        if (wakeupTime == null) {
            wakeupTime = new Date();
        }
        // The final false passed to TimePickerDialog selects the 12-hour picker. On a pick, the
        // display string, the stored string, the database save and the recurring alarm are handled
        // in that order.
        WakeupDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {

                // update displayed date
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, false);
                WakeupField.setText(displayTime);

                // save to the reminders
                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, true);
                // Only the wakeup time changes on the shared record, but the save below writes the
                // whole record, including the sleep and before-bed times.
                mSleepReminder.setWakeupTime(dbTime);

                // save to the database
                BTApplication.getDatabaseHelper().saveSleepReminder(mSleepReminder);

                // add reminder
                Date startDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));
                // The alert is anchored to the profile's reminder start date plus the picked time.
                // Picking 7:30 gives start + 7 × HOUR + 30 × MINUTE, and that alert repeats every
                // ReminderHelper.DAY under ALERT_WAKEUP.
                Date alertDate = new Date(startDate.getTime() +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes));
                ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(),
                        ReminderHelper.ALERT_WAKEUP, alertDate, new Date(ReminderHelper.DAY));
            }
        }, wakeupTime.getHours(), wakeupTime.getMinutes(), false);

        // Same pattern as wakeup, with the sleep time: seed from the stored value or the current
        // time, then save it and schedule an ALERT_SLEEP alarm that repeats daily.
        Date sleepTime = DateTimeHelper.GetTimeFromString(mSleepReminder.getSleepTime(true));
        if (sleepTime == null) {
            sleepTime = new Date();
        }
        // Saves through the same mSleepReminder as the wakeup and before-bed dialogs, so a pick
        // here keeps their earlier picks in the saved record.
        SleepDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {

                // update displayed date
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, false);
                SleepField.setText(displayTime);

                // save to the reminders
                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, true);
                mSleepReminder.setSleepTime(dbTime);

                // save to the database
                BTApplication.getDatabaseHelper().saveSleepReminder(mSleepReminder);

                // add reminder
                Date startDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));
                Date alertDate = new Date(startDate.getTime() +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes));
                ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(),
                        ReminderHelper.ALERT_SLEEP, alertDate, new Date(ReminderHelper.DAY));
            }
        }, sleepTime.getHours(), sleepTime.getMinutes(), false);

        // Before-bed time follows the same seed, save and schedule steps, with ALERT_BEFORE_BED as
        // the alarm kind.
        Date beforeBedTime = DateTimeHelper.GetTimeFromString(mSleepReminder.getBeforeBedTime(true));
        if (beforeBedTime == null) {
            beforeBedTime = new Date();
        }
        // Like the other sleep dialogs, this one schedules a daily alarm at start date + hour +
        // minute.
        BeforeBedDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {

                // update displayed date
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, false);
                BeforeBedField.setText(displayTime);

                // save to the reminders
                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, true);
                mSleepReminder.setBeforeBedTime(dbTime);

                // save to the database
                BTApplication.getDatabaseHelper().saveSleepReminder(mSleepReminder);

                // update reminder
                Date startDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));
                Date alertDate = new Date(startDate.getTime() +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes));
                ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(),
                        ReminderHelper.ALERT_BEFORE_BED, alertDate, new Date(ReminderHelper.DAY));

            }
        }, beforeBedTime.getHours(), beforeBedTime.getMinutes(), false);

        // setup breakfast
        Date breakfastTime = DateTimeHelper.GetTimeFromString(mMealReminder.getBreakfastTime(true));
        // Breakfast is the first of three meal dialogs that share mMealReminder and save it
        // through saveMealReminder.
        if (breakfastTime == null) {
            breakfastTime = new Date();
        }
        // Schedules ALERT_BREAKFAST every day at the picked time after the reminder start date.
        breakfastDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {

                // update displayed date
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, false);
                BreakfastMealField.setText(displayTime);

                // save to the reminders
                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, true);
                mMealReminder.setBreakfastTime(dbTime);

                // save to the database
                BTApplication.getDatabaseHelper().saveMealReminder(mMealReminder);

                // update reminder
                Date startDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));
                Date alertDate = new Date(startDate.getTime() +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes));
                ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(),
                        ReminderHelper.ALERT_BREAKFAST, alertDate, new Date(ReminderHelper.DAY));

            }
        }, breakfastTime.getHours(), breakfastTime.getMinutes(), false);

        // setup lunch
        Date lunchTime = DateTimeHelper.GetTimeFromString(mMealReminder.getLunchTime(true));
        // Lunch seeds its picker the same way: the stored time, or the current time when parsing
        // gives null.
        if (lunchTime == null) {
            lunchTime = new Date();
        }
        // Besides the daily ALERT_LUNCH alarm, this callback may add one-off water reminders,
        // depending on the profile's diet plan.
        lunchDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {

                // update displayed date
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, false);
                LunchMealField.setText(displayTime);

                // save to the reminders
                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, true);
                mMealReminder.setLunchTime(dbTime);

                // save to the database
                BTApplication.getDatabaseHelper().saveMealReminder(mMealReminder);

                // update reminder
                Date startDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));
                Date alertDate = new Date(startDate.getTime() +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes));
                ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(),
                        ReminderHelper.ALERT_LUNCH, alertDate, new Date(ReminderHelper.DAY));

                // if vegetarian, add in three water reminders 30 minutes before lunch
                if (mProfile.getDietPlan() == Profile.DietPlan.kDietVegetarian.ordinal()) {
                    // The diet plan is stored as an int and compared with the enum's ordinal. Each
                    // water reminder is 30 minutes before lunch on a given day after the start
                    // date. For lunch at 12:15 they fall at 11:45 on days 2, 4 and 6.
                    Date drinkWaterAlertDate = new Date(startDate.getTime() +
                            (ReminderHelper.DAY * 2) +
                            (ReminderHelper.HOUR * hourOfDay) +
                            (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                    // These are single reminders added with AddReminder, not recurring ones, so
                    // only the three computed dates fire.
                    ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                            drinkWaterAlertDate);

                    // Day 4 offset, same 30-minute lead.
                    drinkWaterAlertDate = new Date(startDate.getTime() +
                            (ReminderHelper.DAY * 4) +
                            (ReminderHelper.HOUR * hourOfDay) +
                            (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                    ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                            drinkWaterAlertDate);

                    // Day 6 offset, the last of the three lunch water reminders.
                    drinkWaterAlertDate = new Date(startDate.getTime() +
                            (ReminderHelper.DAY * 6) +
                            (ReminderHelper.HOUR * hourOfDay) +
                            (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                    ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                            drinkWaterAlertDate);
                }
            }
        }, lunchTime.getHours(), lunchTime.getMinutes(), false);

        // setup dinner
        Date dinnerTime = DateTimeHelper.GetTimeFromString(mMealReminder.getDinnerTime(true));
        // Dinner uses the same seeding, with the current time as the fallback when the stored
        // value does not parse.
        if (dinnerTime == null) {
            dinnerTime = new Date();
        }
        // Schedules the daily ALERT_DINNER alarm and, for the traditional plan, three one-off
        // water reminders before dinner.
        dinnerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {

                // update displayed date
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, false);
                DinnerMealField.setText(displayTime);

                // save to the reminders
                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, true);
                mMealReminder.setDinnerTime(dbTime);

                // save to the database
                BTApplication.getDatabaseHelper().saveMealReminder(mMealReminder);

                // update reminder
                Date startDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));
                Date alertDate = new Date(startDate.getTime() +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes));
                ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(),
                        ReminderHelper.ALERT_DINNER, alertDate, new Date(ReminderHelper.DAY));

                // if traditional, add in three water reminders 30 minutes before dinner
                if (mProfile.getDietPlan() == Profile.DietPlan.kDietTraditional.ordinal()) {
                    // For the traditional plan the three one-off reminders go 30 minutes before
                    // dinner on days 2, 4 and 6. Dinner at 19:00 puts them at 18:30 on those days.
                    Date drinkWaterAlertDate = new Date(startDate.getTime() +
                            (ReminderHelper.DAY * 2) +
                            (ReminderHelper.HOUR * hourOfDay) +
                            (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                    ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                            drinkWaterAlertDate);

                    // Day 4 offset, built the same way as the day 2 reminder above.
                    drinkWaterAlertDate = new Date(startDate.getTime() +
                            (ReminderHelper.DAY * 4) +
                            (ReminderHelper.HOUR * hourOfDay) +
                            (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                    ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                            drinkWaterAlertDate);

                    // Day 6 offset, the last of the three dinner water reminders.
                    drinkWaterAlertDate = new Date(startDate.getTime() +
                            (ReminderHelper.DAY * 6) +
                            (ReminderHelper.HOUR * hourOfDay) +
                            (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                    ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                            drinkWaterAlertDate);
                }
            }
        }, dinnerTime.getHours(), dinnerTime.getMinutes(), false);

        // setup morning snack alarm
        Date morningTime = DateTimeHelper.GetTimeFromString(mSnacksReminder.getMorningSnackTime(true));
        // Morning snack starts the snack group, which shares mSnacksReminder and saves it through
        // saveSnackReminder.
        if (morningTime == null) {
            morningTime = new Date();
        }
        // Schedules the daily ALERT_MORNING alarm. For the traditional plan it also adds a
        // recurring water reminder.
        morningSnackDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {

                // update displayed date
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, false);
                MorningSnacksField.setText(displayTime);

                // save to the reminders
                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, true);
                mSnacksReminder.setMorningSnackTime(dbTime);

                // save to the database
                BTApplication.getDatabaseHelper().saveSnackReminder(mSnacksReminder);

                // update reminder
                Date startDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));
                Date alertDate = new Date(startDate.getTime() +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes));
                ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(),
                        ReminderHelper.ALERT_MORNING, alertDate, new Date(ReminderHelper.DAY));

                // if traditional, add a daily water reminder 30 minutes before morning snacks
                if (mProfile.getDietPlan() == Profile.DietPlan.kDietTraditional.ordinal()) {

                    // Unlike the meal water reminders, this one has no day offset and is added as
                    // recurring every DAY. A 10:00 snack gives a daily reminder at 9:30 from the
                    // start date on.
                    Date drinkWaterAlertDate = new Date(startDate.getTime() +
                            (ReminderHelper.HOUR * hourOfDay) +
                            (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                    // Uses the same ALERT_CHEATPLUS kind as the one-off water reminders, but
                    // through AddRecurringReminder with a daily interval.
                    ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(),
                            ReminderHelper.ALERT_CHEATPLUS, drinkWaterAlertDate, new Date(ReminderHelper.DAY));

                }
            }
        }, morningTime.getHours(), morningTime.getMinutes(), false);

        // setup afternoon snack alarm
        Date afternoonTime = DateTimeHelper.GetTimeFromString(mSnacksReminder.getAfternoonSnackTime(true));
        // Afternoon snack dialog is seeded from the stored value, or from the current time when
        // parsing gives null.
        if (afternoonTime == null) {
            afternoonTime = new Date();
        }
        // Along with the daily ALERT_AFTERNOON alarm, this callback adds water reminders whatever
        // the diet plan is.
        afternoonSnackDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {

                // update displayed date
                String displayTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, false);
                AfternoonSnacksField.setText(displayTime);

                // save to the reminders
                String dbTime = DateTimeHelper.GetStringFromHoursMinutes(hourOfDay, minutes, true);
                mSnacksReminder.setAfternoonSnackTime(dbTime);

                // save to the database
                BTApplication.getDatabaseHelper().saveSnackReminder(mSnacksReminder);

                // update reminder
                Date startDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));
                Date alertDate = new Date(startDate.getTime() +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes));
                ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(),
                        ReminderHelper.ALERT_AFTERNOON, alertDate, new Date(ReminderHelper.DAY));

                // add four reminders to drink water 30 minutes before the afternoon snack
                Date drinkWaterAlertDate = new Date(startDate.getTime() +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                // First one-off water reminder, on the start date itself with no day offset. A
                // 15:00 snack puts it at 14:30.
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                        drinkWaterAlertDate);

                // Offsets of 1, 3 and 5 days follow, so the four reminders fall on days 0, 1, 3
                // and 5 after the start date.
                drinkWaterAlertDate = new Date(startDate.getTime() +
                        (ReminderHelper.DAY * 1) +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                // Day 1 reminder, same 30-minute lead.
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                        drinkWaterAlertDate);

                drinkWaterAlertDate = new Date(startDate.getTime() +
                        (ReminderHelper.DAY * 3) +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                // Day 3 reminder.
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                        drinkWaterAlertDate);

                drinkWaterAlertDate = new Date(startDate.getTime() +
                        (ReminderHelper.DAY * 5) +
                        (ReminderHelper.HOUR * hourOfDay) +
                        (ReminderHelper.MINUTE * minutes) - (ReminderHelper.MINUTE * 30));
                // Day 5 reminder, the last of the four.
                ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS,
                        drinkWaterAlertDate);
            }
        }, afternoonTime.getHours(), afternoonTime.getMinutes(), false);

        // load oxygen regular font
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");

        // get labels and fields
        WakeupLabel = (TextView) mView.findViewById(R.id.wakeupLabel);
        // Fields are looked up in mView, so onCreateView must have run first. These lookups
        // replace any references left from an earlier start.
        WakeupField = (EditText) mView.findViewById(R.id.wakeupField);

        SleepLabel = (TextView) mView.findViewById(R.id.sleepLabel);
        SleepField = (EditText) mView.findViewById(R.id.sleepField);

        BeforeBedLabel = (TextView) mView.findViewById(R.id.beforeBedLabel);
        BeforeBedField = (EditText) mView.findViewById(R.id.beforeBedField);

        BreakfastMealLabel = (TextView) mView.findViewById(R.id.breakfastLabel);
        LunchMealLabel = (TextView) mView.findViewById(R.id.lunchLabel);
        DinnerMealLabel = (TextView) mView.findViewById(R.id.dinnerLabel);

        BreakfastMealField = (EditText) mView.findViewById(R.id.breakfastField);
        LunchMealField = (EditText) mView.findViewById(R.id.lunchField);
        DinnerMealField = (EditText) mView.findViewById(R.id.dinnerField);

        MorningSnacksLabel = (TextView) mView.findViewById(R.id.morningLabel);
        AfternoonSnacksLabel = (TextView) mView.findViewById(R.id.afternoonLabel);
        MorningSnacksField = (EditText) mView.findViewById(R.id.morningSnackField);
        AfternoonSnacksField= (EditText) mView.findViewById(R.id.afternoonSnackField);

        // set font
        WakeupLabel.setTypeface(font);
        WakeupField.setTypeface(font);

        SleepLabel.setTypeface(font);
        BeforeBedLabel.setTypeface(font);
        SleepField.setTypeface(font);
        BeforeBedField.setTypeface(font);

        BreakfastMealLabel.setTypeface(font);
        LunchMealLabel.setTypeface(font);
        DinnerMealLabel.setTypeface(font);
        BreakfastMealField.setTypeface(font);
        LunchMealField.setTypeface(font);
        DinnerMealField.setTypeface(font);

        MorningSnacksLabel.setTypeface(font);
        AfternoonSnacksLabel.setTypeface(font);
        MorningSnacksField.setTypeface(font);
        AfternoonSnacksField.setTypeface(font);

        // initialize data if we got some
        if (mSleepReminder.getWakeupTime(false).length() > 0) {
            // Runs only when the stored string is non-empty. The getter called with false is
            // parsed and then re-formatted as display text, the same format the wakeup callback
            // writes on a new pick.
            Date actualWakeup = DateTimeHelper.GetTimeFromString(mSleepReminder.getWakeupTime(false));
            String wakeupDisplay = DateTimeHelper.GetStringFromHoursMinutes(
                    actualWakeup.getHours(),
                    actualWakeup.getMinutes(),
                    false);
            WakeupField.setText(wakeupDisplay);
        }
        if (mSleepReminder.getSleepTime(false).length() > 0) {
            // Sleep time is shown the same way, only when a stored value exists. Otherwise the
            // field keeps the text from the layout.
            Date actualSleep = DateTimeHelper.GetTimeFromString(mSleepReminder.getSleepTime(false));
            String sleepDisplay = DateTimeHelper.GetStringFromHoursMinutes(
                    actualSleep.getHours(),
                    actualSleep.getMinutes(),
                    false);
            SleepField.setText(sleepDisplay);
        }
        if (mSleepReminder.getBeforeBedTime(false).length() > 0) {
            // Before-bed time is shown the same way when a stored value exists.
            Date actualBeforeBed = DateTimeHelper.GetTimeFromString(mSleepReminder.getBeforeBedTime(false));
            String beforeBedDisplay = DateTimeHelper.GetStringFromHoursMinutes(
                    actualBeforeBed.getHours(),
                    actualBeforeBed.getMinutes(),
                    false);
            BeforeBedField.setText(beforeBedDisplay);
        }

        // wakeup field callbacks
        WakeupField.setInputType(InputType.TYPE_NULL);
        // TYPE_NULL above keeps the soft keyboard from editing the field, so a tap goes only to
        // this listener and the dialog is the single way to change the value.
        WakeupField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WakeupDialog.show();
            }
        });

        // sleep field callbacks
        SleepField.setInputType(InputType.TYPE_NULL);
        // Opens the sleep dialog built earlier in this same onStart.
        SleepField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SleepDialog.show();
            }
        });

        // before bed field callbacks
        BeforeBedField.setInputType(InputType.TYPE_NULL);
        // Opens the before-bed dialog.
        BeforeBedField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BeforeBedDialog.show();
            }
        });

        // breakfast field initialize data if we got some
        if (mMealReminder.getBreakfastTime(false).length() > 0) {
            // Breakfast, lunch and dinner fields are filled from stored values in the same way,
            // each only when its string is non-empty.
            Date actualBreakfast = DateTimeHelper.GetTimeFromString(mMealReminder.getBreakfastTime(false));
            String breakfastDisplay = DateTimeHelper.GetStringFromHoursMinutes(
                    actualBreakfast.getHours(),
                    actualBreakfast.getMinutes(),
                    false);
            BreakfastMealField.setText(breakfastDisplay);
        }

        // lunch field initialize data if we got some
        if (mMealReminder.getLunchTime(false).length() > 0) {
            // Lunch field is filled the same way when a stored time exists.
            Date actualLunch = DateTimeHelper.GetTimeFromString(mMealReminder.getLunchTime(false));
            String lunchDisplay = DateTimeHelper.GetStringFromHoursMinutes(
                    actualLunch.getHours(),
                    actualLunch.getMinutes(),
                    false);
            LunchMealField.setText(lunchDisplay);
        }

        // dinner field initialize data if we got some
        if (mMealReminder.getDinnerTime(false).length() > 0) {
            // Dinner field is filled the same way when a stored time exists.
            Date actualDinner = DateTimeHelper.GetTimeFromString(mMealReminder.getDinnerTime(false));
            String dinnerDisplay = DateTimeHelper.GetStringFromHoursMinutes(
                    actualDinner.getHours(),
                    actualDinner.getMinutes(),
                    false);
            DinnerMealField.setText(dinnerDisplay);
        }

        // breakfast field
        BreakfastMealField.setInputType(InputType.TYPE_NULL);
        // Each meal field gets the same keyboard-off setting and tap-to-open listener as the sleep
        // fields.
        BreakfastMealField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                breakfastDialog.show();
            }
        });

        // lunch field
        LunchMealField.setInputType(InputType.TYPE_NULL);
        // Lunch field opens its dialog on tap.
        LunchMealField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lunchDialog.show();
            }
        });

        // dinner field
        DinnerMealField.setInputType(InputType.TYPE_NULL);
        // Dinner field opens its dialog on tap.
        DinnerMealField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dinnerDialog.show();
            }
        });

        // morning snack field initialize data if we got some
        if (mSnacksReminder.getMorningSnackTime(false).length() > 0) {
            // Snack fields show their stored times only when the strings are non-empty.
            Date actualMorning = DateTimeHelper.GetTimeFromString(mSnacksReminder.getMorningSnackTime(false));
            String morningDisplay = DateTimeHelper.GetStringFromHoursMinutes(
                    actualMorning.getHours(),
                    actualMorning.getMinutes(),
                    false);
            MorningSnacksField.setText(morningDisplay);
        }

        // afternoon snack field initialize data if we got some
        if (mSnacksReminder.getAfternoonSnackTime(false).length() > 0) {
            // Afternoon snack field is filled the same way when a stored time exists.
            Date actualAfternoon = DateTimeHelper.GetTimeFromString(mSnacksReminder.getAfternoonSnackTime(false));
            String afternoonDisplay = DateTimeHelper.GetStringFromHoursMinutes(
                    actualAfternoon.getHours(),
                    actualAfternoon.getMinutes(),
                    false);
            AfternoonSnacksField.setText(afternoonDisplay);
        }
        // The morning snack field gets the same keyboard-off setting so that taps reach the click
        // listener.
        MorningSnacksField.setInputType(InputType.TYPE_NULL);
        // Opens the morning snack dialog.
        MorningSnacksField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morningSnackDialog.show();
            }
        });

        // afternoon snack field
        AfternoonSnacksField.setInputType(InputType.TYPE_NULL);
        // Opens the afternoon snack dialog, whose callback also schedules the four water
        // reminders.
        AfternoonSnacksField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                afternoonSnackDialog.show();
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Nothing is added to the bundle: all shown values come back from the database in the next
        // onStart.
        super.onSaveInstanceState(outState);
    }
}
