/*
 * Shows a settings screen of supplement checkboxes. Each box mirrors one flag of the stored
 * supplement reminder, and tapping a supplement's label opens a product details screen.
 * onCreateView only inflates the layout. onStart then reads the profile and supplement reminder
 * from the database helper, binds and styles the views, sets each box from its stored flag, and
 * only then attaches listeners. Each listener writes its flag into the one shared reminder object
 * and saves it at once. The Cheat+ box also schedules timed alerts from the profile's start date,
 * diet plan and stored meal and snack times, and cancels them when unchecked.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Helpers.DateTimeHelper;
import com.fenlemex.BodyTransformation.Helpers.ReminderHelper;
import com.fenlemex.BodyTransformation.Models.MealReminder;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.SnackReminder;
import com.fenlemex.BodyTransformation.Models.SupplementReminder;
import com.fenlemex.BodyTransformation.ProductDetailsActivity;
import com.fenlemex.BodyTransformation.R;

import java.util.Calendar;
import java.util.Date;

public class SettingsSupplementsFragment extends Fragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * public and take no arguments.
     */
    public SettingsSupplementsFragment() {
    }

    /* UI */
    private View mView;
    /**
     * Loaded in onStart; the Cheat+ listener later reads its reminder start date and diet plan at
     * the moment the box is checked.
     */
    private Profile mProfile;
    /**
     * One reminder object shared by every checkbox listener. Each listener changes only its own
     * flag but saves the whole object, so the saved copy also keeps the flags set by the other
     * boxes.
     */
    private SupplementReminder mSupplementReminder;

    private LinearLayout SpryngGroup;

    private TextView SupplementsLabel, GlobalBlendLabel, XyngLabel, AxionLabel, LeanLabel, AccelerateLabel, FlushLabel, CheatLabel, CheatPlusLabel, SpryngLabel, XypstixLabel;
    /**
     * One checkbox per supplement label; each maps to the matching isWants and setWants pair on
     * the supplement reminder.
     */
    public CheckBox GlobalBlendSwitch, XyngSwitch, AxionSwitch, LeanSwitch, AccelerateSwitch, FlushSwitch, CheatSwitch, CheatPlusSwitch, SpryngSwitch, XypstixSwitch;

    /**
     * Only inflates the layout and keeps its root; all lookups happen in onStart, which reads the
     * views from mView. attachToRoot is false because the fragment manager adds the view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_settings_supplements, container, false);

        return mView;
    }

    /**
     * Adds nothing beyond the superclass; no data is loaded here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // onStart runs each time the fragment becomes visible, so the profile and reminder are
        // reloaded from the database every time and the screen shows the latest stored values.
        super.onStart();

        /* init */
        mProfile = BTApplication.getDatabaseHelper().getProfile();
        // Both objects are kept in fields because the listeners below read and change them long
        // after onStart has returned.
        mSupplementReminder = BTApplication.getDatabaseHelper().getSupplementReminder();

        /* Font */
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Oxygen/Oxygen-Regular.ttf");

        /* UI elements */
        SupplementsLabel = (TextView)mView.findViewById(R.id.supplementsLabel);
        // Labels and checkboxes are looked up in the view inflated in onCreateView, so
        // onCreateView must have run first; the casts assume each id refers to a view of the cast
        // type.
        GlobalBlendLabel = (TextView)mView.findViewById(R.id.globalBlendLabel);
        XyngLabel = (TextView)mView.findViewById(R.id.xyngLabel);
        AxionLabel = (TextView)mView.findViewById(R.id.axionLabel);
        LeanLabel = (TextView)mView.findViewById(R.id.leanLabel);
        AccelerateLabel = (TextView)mView.findViewById(R.id.accelerateLabel);
        FlushLabel = (TextView)mView.findViewById(R.id.flushLabel);
        CheatLabel = (TextView)mView.findViewById(R.id.cheatLabel);
        CheatPlusLabel = (TextView)mView.findViewById(R.id.cheatPlusLabel);
        SpryngLabel = (TextView)mView.findViewById(R.id.spryngLabel);
        XypstixLabel = (TextView)mView.findViewById(R.id.xypstixLabel);

        GlobalBlendSwitch = (CheckBox)mView.findViewById(R.id.globalBlendSwitch);
        XyngSwitch = (CheckBox)mView.findViewById(R.id.xyngSwitch);
        AxionSwitch = (CheckBox)mView.findViewById(R.id.axionSwitch);
        LeanSwitch = (CheckBox)mView.findViewById(R.id.leanSwitch);
        AccelerateSwitch = (CheckBox)mView.findViewById(R.id.accelerateSwitch);
        FlushSwitch = (CheckBox)mView.findViewById(R.id.flushSwitch);
        CheatSwitch = (CheckBox)mView.findViewById(R.id.cheatSwitch);
        CheatPlusSwitch = (CheckBox)mView.findViewById(R.id.cheatPlusSwitch);
        SpryngSwitch = (CheckBox)mView.findViewById(R.id.spryngSwitch);
        XypstixSwitch = (CheckBox)mView.findViewById(R.id.xypstixSwitch);

        SpryngGroup = (LinearLayout)mView.findViewById(R.id.spryngGroup);

        /* set the font */
        SupplementsLabel.setTypeface(font);
        // The font is loaded from assets on every onStart and applied only to the text labels, not
        // to the checkboxes.
        GlobalBlendLabel.setTypeface(font);
        XyngLabel.setTypeface(font);
        AxionLabel.setTypeface(font);
        LeanLabel.setTypeface(font);
        AccelerateLabel.setTypeface(font);
        FlushLabel.setTypeface(font);
        CheatLabel.setTypeface(font);
        CheatPlusLabel.setTypeface(font);
        SpryngLabel.setTypeface(font);
        XypstixLabel.setTypeface(font);

        /* these values need to always be populated */
        GlobalBlendSwitch.setChecked(mSupplementReminder.isWantsGlobalBlend());
        // The boxes are filled before any listener is attached below, so on the first start this
        // does not save the reminder or schedule Cheat+ alerts.
        XyngSwitch.setChecked(mSupplementReminder.isWantsXying());
        AxionSwitch.setChecked(mSupplementReminder.isWantsAxion());
        LeanSwitch.setChecked(mSupplementReminder.isWantsLean());
        AccelerateSwitch.setChecked(mSupplementReminder.isWantsAccelerate());
        FlushSwitch.setChecked(mSupplementReminder.isWantsFlush());
        CheatSwitch.setChecked(mSupplementReminder.isWantsCheat());
        CheatPlusSwitch.setChecked(mSupplementReminder.isWantsCheatPlus());
        SpryngSwitch.setChecked(mSupplementReminder.isWantsSpryng());
        XypstixSwitch.setChecked(mSupplementReminder.isWantsXypstix());

        /* add listeners */
        GlobalBlendLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product name string is the only data handed to the details screen, through
                // GoToProductDetails.
                GoToProductDetails("Global Blend");
            }
        });

        XyngLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToProductDetails("Xyng");
            }
        });

        AxionLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToProductDetails("Axion");
            }
        });

        LeanLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToProductDetails("Lean Smoothie");
            }
        });

        AccelerateLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToProductDetails("Accelerate");
            }
        });

        FlushLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToProductDetails("Flush");
            }
        });

        CheatLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToProductDetails("Cheat");
            }
        });

        CheatPlusLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToProductDetails("Cheat+");
            }
        });

        SpryngLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToProductDetails("Spryng");
            }
        });

        XypstixLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToProductDetails("Xypstix");
            }
        });

        /* TOGGLE SWITCH CHECKED VALUES */
        GlobalBlendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The change is saved straight away with no batching; the save writes the whole
                // reminder, not just this flag.
                mSupplementReminder.setWantsGlobalBlend(isChecked);

                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);
            }
        });

        XyngSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSupplementReminder.setWantsXying(isChecked);

                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);
            }
        });

        AxionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSupplementReminder.setWantsAxion(isChecked);

                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);
            }
        });

        LeanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSupplementReminder.setWantsLean(isChecked);

                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);
            }
        });

        AccelerateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSupplementReminder.setWantsAccelerate(isChecked);

                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);
            }
        });

        FlushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSupplementReminder.setWantsFlush(isChecked);

                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);
            }
        });

        CheatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSupplementReminder.setWantsCheat(isChecked);

                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);
            }
        });

        CheatPlusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking schedules the reminders below and unchecking cancels them. Every
                // Cheat+ reminder uses id 1018, so each one scheduled replaces the one before.
                mSupplementReminder.setWantsCheatPlus(isChecked);
                // The flag is saved before any scheduling, so the stored choice changes even if
                // building the alerts below fails.
                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);

                /* cheat+ reminder */
                if (isChecked) {
                    // Base instant for every Cheat+ alert. Each alert time is this value plus a
                    // whole-day offset plus the meal or snack clock time, minus 30 minutes.
                    Date cheatPlusDate = DateTimeHelper.GetDateFromString(mProfile.getReminderStartDate(true));

                    // Meal and snack times are read from the database when the box is checked, so
                    // times changed elsewhere since onStart are used.
                    MealReminder mealReminder = BTApplication.getDatabaseHelper().getMealReminder();
                    SnackReminder snackReminder = BTApplication.getDatabaseHelper().getSnackReminder();
                    Calendar lunchTime, dinnerTime, snackTime;

                    boolean hasLunch;

                    // hasLunch is true only for the vegetarian plan, so lunch alerts come only
                    // with that plan and dinner alerts only with the traditional plan. Any other
                    // plan gets just the afternoon snack alerts.
                    hasLunch = (mProfile.getDietPlan() == Profile.DietPlan.kDietVegetarian.ordinal());

                    /* first we need to get valid meal times */
                    if (mealReminder.getLunchTime(false).length() > 0 && hasLunch) {
                        // An empty lunch time string skips this block. Only the hour and minute of
                        // the parsed time are used, so any date part it carries is ignored.
                        Date lunchDate = DateTimeHelper.GetTimeFromString(mealReminder.getLunchTime(false));
                        lunchTime = DateTimeHelper.GetTimePart(lunchDate);

                        /* days 2, 4, 6 at lunchtime - 30 minutes */
                        Date day2Cheat = new Date(cheatPlusDate.getTime() + (2 * ReminderHelper.DAY) + (lunchTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (lunchTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day2Cheat);

                        Date day4Cheat = new Date(cheatPlusDate.getTime() + (4 * ReminderHelper.DAY) + (lunchTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (lunchTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day4Cheat);

                        Date day6Cheat = new Date(cheatPlusDate.getTime() + (6 * ReminderHelper.DAY) + (lunchTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (lunchTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day6Cheat);
                    }

                    // Dinner alerts need both a stored dinner time and the traditional plan.
                    if (mealReminder.getDinnerTime(false).length() > 0 && (mProfile.getDietPlan() == Profile.DietPlan.kDietTraditional.ordinal())) {
                        Date dinnerDate = DateTimeHelper.GetTimeFromString(mealReminder.getDinnerTime(false));
                        dinnerTime = DateTimeHelper.GetTimePart(dinnerDate);

                        // Same day 2, 4 and 6 pattern as lunch, using the dinner clock time; with
                        // dinner at 18:00 and a midnight start, day 2's alert is at 17:30.
                        Date day2Cheat = new Date(cheatPlusDate.getTime() + (2 * ReminderHelper.DAY) + (dinnerTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (dinnerTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day2Cheat);

                        Date day4Cheat = new Date(cheatPlusDate.getTime() + (4 * ReminderHelper.DAY) + (dinnerTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (dinnerTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day4Cheat);

                        Date day6Cheat = new Date(cheatPlusDate.getTime() + (6 * ReminderHelper.DAY) + (dinnerTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (dinnerTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day6Cheat);
                    }

                    /* snack times */
                    if (snackReminder.getMorningSnackTime(false).length() > 0 && (mProfile.getDietPlan() == Profile.DietPlan.kDietTraditional.ordinal())) {
                        // Morning snack alerts are for the traditional plan only and use one
                        // repeating alert instead of alerts on fixed days.
                        Date snackDate = DateTimeHelper.GetTimeFromString(snackReminder.getMorningSnackTime(false));
                        snackTime = DateTimeHelper.GetTimePart(snackDate);
                        // No day term, so the first alert falls on the start day itself; a 07:30
                        // snack with a midnight start gives 07:00 on day 0.
                        Date reminderTime = new Date(cheatPlusDate.getTime() + (snackTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (snackTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        // The repeat interval is passed as a Date whose millisecond value equals
                        // ReminderHelper.DAY, a span of one day rather than a calendar date.
                        ReminderHelper.AddRecurringReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, reminderTime, new Date(ReminderHelper.DAY));
                    }

                    // The afternoon snack is scheduled for every plan whenever a time is set, at
                    // day offsets 0, 1, 3 and 5.
                    if (snackReminder.getAfternoonSnackTime(false).length() > 0) {
                        Date snackDate = DateTimeHelper.GetTimeFromString(snackReminder.getAfternoonSnackTime(false));
                        snackTime = DateTimeHelper.GetTimePart(snackDate);

                        // Day 0 has no day term. A 15:00 snack with a midnight start gives 14:30
                        // on the start day, then 14:30 again on each later offset.
                        Date day0Cheat = new Date(cheatPlusDate.getTime() + (snackTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (snackTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day0Cheat);

                        Date day1Cheat = new Date(cheatPlusDate.getTime() + (1 * ReminderHelper.DAY) + (snackTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (snackTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day1Cheat);

                        Date day3Cheat = new Date(cheatPlusDate.getTime() + (3 * ReminderHelper.DAY) + (snackTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (snackTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day3Cheat);

                        Date day5Cheat = new Date(cheatPlusDate.getTime() + (5 * ReminderHelper.DAY) + (snackTime.get(Calendar.HOUR_OF_DAY) * ReminderHelper.HOUR) + (snackTime.get(Calendar.MINUTE) * ReminderHelper.MINUTE) - (30 * ReminderHelper.MINUTE));
                        ReminderHelper.AddReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS, day5Cheat);
                    }
                } else {
                    // Cancelling uses only the Cheat+ alert id. The meal and snack times are not
                    // read here, and the unchecked flag was already saved above.
                    ReminderHelper.CancelReminder(getActivity().getApplicationContext(), ReminderHelper.ALERT_CHEATPLUS);
                }
            }
        });

        SpryngSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Like the other plain boxes, this one only stores its flag; no alerts are
                // scheduled or cancelled.
                mSupplementReminder.setWantsSpryng(isChecked);

                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);
            }
        });

        XypstixSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The last listener follows the same change-then-save pattern; every save rewrites
                // all flags from mSupplementReminder.
                mSupplementReminder.setWantsXypstix(isChecked);

                BTApplication.getDatabaseHelper().saveSupplementReminder(mSupplementReminder);
            }
        });
    }

    /**
     * Starts the product details activity, passing the name under the "Product" extra key.
     * getActivity supplies the context, so this must run while the fragment is attached, as it
     * does from the label clicks.
     */
    private void GoToProductDetails(String product) {
        Intent productDetailsActivity = new Intent(getActivity(), ProductDetailsActivity.class);
        productDetailsActivity.putExtra("Product", product);
        startActivity(productDetailsActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Nothing is written to the bundle; after recreation the checkbox states come back from
        // the database in onStart instead.
        super.onSaveInstanceState(savedInstanceState);
    }
}
