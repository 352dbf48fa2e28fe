/*
 * Builds a fixed list of schedule rows for one day of a meal plan and serves it to an Android list
 * view. The constructor reads the stored profile, supplement choices and exercise reminder once.
 * It then picks a branch by diet plan, by gender and by day number, and appends rows in
 * time-of-day order. Supplement names are added to a meal's text, and some rows are added at all,
 * only when the matching flag is set. After construction the list is never changed, so getCount,
 * getItem and getView just index into it, and getView turns each row into an inflated layout with
 * its checkbox hidden.
 */
package com.fenlemex.BodyTransformation.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Models.ExerciseReminder;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.ScheduleItem;
import com.fenlemex.BodyTransformation.Models.SupplementReminder;
import com.fenlemex.BodyTransformation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter whose row data is fixed when it is constructed. Nothing here reads the profile,
 * supplement or exercise settings again, so showing changed settings takes a new adapter.
 */
public class MealScheduleDayDetailAdapter extends BaseAdapter
{
	private static final String TAG = "MealScheduleDayDetailAdapter";

	/**
	 * Used only in getView, to get the layout inflater service.
	 */
	private Context mContext;
	/**
	 * Rows in display order, where the list index is both the adapter position and the item id.
	 * Only the constructor adds to it, so it stays empty when the diet plan or the day matches no
	 * branch.
	 */
	private List<ScheduleItem> mItems;
	
	/**
	 * Read once in the constructor and used only there to choose the plan and gender branch.
	 */
	private Profile mProfile;
	/**
	 * Each isWants flag either adds a supplement name to a meal's text or decides whether a row
	 * such as Breakfast, Lunch, Dinner or Before Bed exists at all.
	 */
	private SupplementReminder mSupplements;
	/**
	 * Only its time string for the requested day is used. A non-empty string adds a Cardio Workout
	 * row.
	 */
	private ExerciseReminder mExercise;
	
	/**
	 * Only day numbers 1 to 8 produce rows, split into two groups: 1, 2, 4, 6, 8 and 3, 5, 7. Any
	 * other value, such as 0 or 9, matches no branch and leaves the adapter with zero rows. The
	 * same number picks the workout text and is passed to getTimeForDay.
	 */
	public MealScheduleDayDetailAdapter(Context context, int day)
	{
		mContext		= context;
		mItems			= new ArrayList<ScheduleItem>();
		mProfile		= DatabaseHelper.getProfile();
		mSupplements	= DatabaseHelper.getSupplementReminder();
		mExercise		= DatabaseHelper.getExerciseReminder();
		
		// getDietPlan is compared with enum ordinals, so the stored plan is an integer position in
		// Profile.DietPlan, and reordering that enum changes which plan a stored value selects. At
		// most one of these three flags is true. When none is, no rows are added.
		boolean isTraditional	= (mProfile.getDietPlan() == Profile.DietPlan.kDietTraditional.ordinal());
		boolean isVegetarian	= (mProfile.getDietPlan() == Profile.DietPlan.kDietVegetarian.ordinal());
		boolean isActive		= (mProfile.getDietPlan() == Profile.DietPlan.kDietActive.ordinal());
		// Gender is compared with the enum constant itself, so any value other than kGenderMale
		// takes the else branches. Within each plan, the male and non-male branches add the same
		// sequence of rows.
		boolean isMale			= (mProfile.getGender() == Profile.ProfileGender.kGenderMale);
		
		// Active plan: 12oz wake-up water, oats-based breakfasts, and cardio texts built around
		// interval training and body-part focus.
		if (isActive)
		{
			if (isMale)
			{
				// Days 1, 2, 4, 6 and 8 use nut-based lunch and dinner rows. Days 3, 5 and 7 below
				// switch to protein-based lunch and dinner and add egg whites to breakfast.
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8)
				{
					mItems.add(new ScheduleItem("Wake-Up", "12oz water", ""));
					// Each supplement name is appended in a fixed order with its own leading
					// comma, so the base food text always comes first. For example, with Lean and
					// Axion set and Global blend not set, the text is "Oats, Lean smoothie,
					// Axion".
					mItems.add(new ScheduleItem("Breakfast",
							 "Oats" +
							 (mSupplements.isWantsLean() ? ", Lean smoothie" : "") +
							 (mSupplements.isWantsGlobalBlend() ? ", Global blend" : "") +
							 (mSupplements.isWantsAxion() ? ", Axion" : "")
							, ""));
					// This row never changes with supplement flags on these days.
					mItems.add(new ScheduleItem("Morning Snack", "Protein meal w/ green vegetables", ""));
					mItems.add(new ScheduleItem("Lunch",
							 "1/4 cup Almonds, Peanuts, or Sunflower Seeds" +
							 (mSupplements.isWantsLean() ? ", Lean smoothie" : "") +
							 (mSupplements.isWantsAccelerate() ? ", Accelerate" : "")
							, ""));
					// The workout row goes between Lunch and Afternoon Snack, and only when the
					// exercise reminder has a non-empty time for this day. Its text depends only
					// on the day number, so days 1 and 4 share the interval-training text.
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 1)
							mItems.add(new ScheduleItem("Cardio Workout", "High Intensity Interval Training (25 minutes)", ""));
						else if (day == 2)
							mItems.add(new ScheduleItem("Cardio Workout", "Lower body focus today", ""));
						else if (day == 4)
							mItems.add(new ScheduleItem("Cardio Workout", "High Intensity Interval Training (25 minutes)", ""));
						else if (day == 6)
							mItems.add(new ScheduleItem("Cardio Workout", "Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 8)
							mItems.add(new ScheduleItem("Cardio Workout", "Total body focus today", ""));
					}
					// Cheat+ is the only supplement this row can carry.
					mItems.add(new ScheduleItem("Afternoon Snack",
							 "Protein meal" +
							 (mSupplements.isWantsCheatPlus() ? ", Cheat+" : "")
							, ""));
					// Dinner is always present here. Lean adds a smoothie to it, just as in
					// Breakfast and Lunch, so one Lean flag puts the smoothie into three rows.
					mItems.add(new ScheduleItem("Dinner",
							 "1/4 cup Almonds, Peanuts, or Sunflower Seeds" +
							 (mSupplements.isWantsLean() ? ", Lean smoothie" : "")
							, ""));
					// Before Bed is always the last row and exists only when Flush is wanted.
					// Without it, the list ends at Dinner.
					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
				}
				else if (day == 3 || day == 5 || day == 7)
				{
					// The second group of days in the active plan.
					mItems.add(new ScheduleItem("Wake-Up", "12oz water", ""));
					mItems.add(new ScheduleItem("Breakfast",
							 "Oats, Egg whites" +
							 (mSupplements.isWantsGlobalBlend() ? ", Global blend" : "") +
							 (mSupplements.isWantsAxion() ? ", Axion" : "")
							 , ""));
					// Xyng appears in the morning snack only on days 3, 5 and 7 of this plan,
					// never on the other days.
					mItems.add(new ScheduleItem("Morning Snack",
							"Protein meal w/ green vegetables" +
							(mSupplements.isWantsXying() ? ", Xyng" : "")
							, ""));
					// On these days lunch is a protein meal, and Accelerate moves here from the
					// nut row.
					mItems.add(new ScheduleItem("Lunch",
							"Protein meal w/ Grains" +
							(mSupplements.isWantsAccelerate() ? ", Accelerate" : "")
							, ""));
					// Day 3 gets the free-choice text, day 5 an upper-body focus and day 7
					// interval training.
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 3)
							mItems.add(new ScheduleItem("Cardio Workout",
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 5)
							mItems.add(new ScheduleItem("Cardio Workout", "Upper body focus today", ""));
						else if (day == 7)
							mItems.add(new ScheduleItem("Cardio Workout", "High Intensity Interval Training (25 minutes)", ""));
					}
					// Here Accelerate comes before Lean smoothie, the reverse of the nut-based
					// Lunch on the other days. With both set, the text is "1/4 cup Almonds,
					// Peanuts or Sunflower seeds, Accelerate, Lean smoothie".
					mItems.add(new ScheduleItem("Afternoon Snack",
							"1/4 cup Almonds, Peanuts or Sunflower seeds" +
							(mSupplements.isWantsAccelerate() ? ", Accelerate" : "") +
							(mSupplements.isWantsLean() ? ", Lean smoothie" : "")
							, ""));
					// Dinner takes no supplement on these days.
					mItems.add(new ScheduleItem("Dinner", "Protein meal w/ Green Vegetables", ""));
					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
				}
			}
			else
			{
				// Non-male profiles on the active plan get the same rows as the male branch above,
				// day for day, including the workout texts.
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8)
				{
					mItems.add(new ScheduleItem("Wake-Up", "12oz water", ""));
					mItems.add(new ScheduleItem("Breakfast",
							 "Oats" +
							 (mSupplements.isWantsLean() ? ", Lean smoothie" : "") +
							 (mSupplements.isWantsGlobalBlend() ? ", Global blend" : "") +
							 (mSupplements.isWantsAxion() ? ", Axion" : "")
							 , ""));
					mItems.add(new ScheduleItem("Morning Snack", "Protein meal w/ green vegetables", ""));
					mItems.add(new ScheduleItem("Lunch",
							 "1/4 cup Almonds, Peanuts, or Sunflower Seeds" +
							 (mSupplements.isWantsLean() ? ", Lean smoothie" : "") +
							 (mSupplements.isWantsAccelerate() ? ", Accelerate" : "")
							, ""));
					// Same day-to-text mapping as the male branch: days 1 and 4 interval training,
					// day 2 lower body, day 6 free choice, day 8 total body.
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 1)
							mItems.add(new ScheduleItem("Cardio Workout", "High Intensity Interval Training (25 minutes)", ""));
						else if (day == 2)
							mItems.add(new ScheduleItem("Cardio Workout", "Lower body focus today", ""));
						else if (day == 4)
							mItems.add(new ScheduleItem("Cardio Workout", "High Intensity Interval Training (25 minutes)", ""));
						else if (day == 6)
							mItems.add(new ScheduleItem("Cardio Workout", "Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 8)
							mItems.add(new ScheduleItem("Cardio Workout", "Total body focus today", ""));
					}
					mItems.add(new ScheduleItem("Afternoon Snack",
							"Protein meal" +
							(mSupplements.isWantsCheatPlus() ? ", Cheat+" : "")
							, ""));
					mItems.add(new ScheduleItem("Dinner",
							"1/4 cup Almonds, Peanuts, or Sunflower Seeds" +
							(mSupplements.isWantsLean() ? ", Lean smoothie" : "")
							, ""));
					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
				}
				else if (day == 3 || day == 5 || day == 7)
				{
					// Second group of days for non-male active profiles. It matches the male rows
					// for days 3, 5 and 7.
					mItems.add(new ScheduleItem("Wake-Up", "12oz water", ""));
					mItems.add(new ScheduleItem("Breakfast",
							 "Oats, Egg whites" +
							 (mSupplements.isWantsGlobalBlend() ? ", Global blend" : "") +
							 (mSupplements.isWantsAxion() ? ", Axion" : "")
							 , ""));
					mItems.add(new ScheduleItem("Morning Snack",
							"Protein meal w/ green vegetables" +
							(mSupplements.isWantsXying() ? ", Xyng" : "")
							, ""));
					mItems.add(new ScheduleItem("Lunch",
							"Protein meal w/ Grains" +
							(mSupplements.isWantsAccelerate() ? ", Accelerate" : "")
							, ""));
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 3)
							mItems.add(new ScheduleItem("Cardio Workout",
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 5)
							mItems.add(new ScheduleItem("Cardio Workout", "Upper body focus today", ""));
						else if (day == 7)
							mItems.add(new ScheduleItem("Cardio Workout", "High Intensity Interval Training (25 minutes)", ""));
					}
					mItems.add(new ScheduleItem("Afternoon Snack",
							"1/4 cup Almonds, Peanuts or Sunflower seeds" +
							(mSupplements.isWantsAccelerate() ? ", Accelerate" : "") +
							(mSupplements.isWantsLean() ? ", Lean smoothie" : "")
							, ""));
					mItems.add(new ScheduleItem("Dinner", "Protein meal w/ Green Vegetables", ""));
					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
				}
			}
		}
		else if (isVegetarian)
		{
			// Vegetarian plan: 16oz wake-up water, steel cut oats instead of oats, and walking or
			// jogging routines instead of the active plan's workout texts.
			if (isMale)
			{
				// Days 1, 2, 4, 6 and 8 for male vegetarian profiles.
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8)
				{
					mItems.add(new ScheduleItem("Wake-Up", "16oz water", ""));
					mItems.add(new ScheduleItem("Breakfast",
							 "Steel Cut Oats" +
							 (mSupplements.isWantsLean() ? ", Lean smoothie" : "") +
							 (mSupplements.isWantsGlobalBlend() ? ", Global blend" : "") +
							 (mSupplements.isWantsAxion() ? ", Axion" : "")
							 , ""));
					mItems.add(new ScheduleItem("Morning Snack", "Protein meal w/ green vegetables", ""));
					mItems.add(new ScheduleItem("Lunch",
							"1/4 cup Almonds, Peanuts, or Sunflower Seeds" +
							(mSupplements.isWantsLean() ? ", Lean smoothie" : "") +
							(mSupplements.isWantsAccelerate() ? ", Accelerate" : "")
							,""));
					// Days 4 and 6 share the walk/run interval text, days 2 and 8 share the
					// free-choice text, and only day 1 gets the fast-pace walk/jog.
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 1)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk/Jog for 20 min at Fast pace", ""));
						else if (day == 2)
							mItems.add(new ScheduleItem("Cardio Workout",
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 4)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk for 3 min., run for 1 min. (repeat 5 times)", ""));
						else if (day == 6)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk for 3 min., run for 1 min. (repeat 5 times)", ""));
						else if (day == 8)
							mItems.add(new ScheduleItem("Cardio Workout",
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
					}
					// Cheat+ is the only supplement this row can carry.
					mItems.add(new ScheduleItem("Afternoon Snack",
							"Protein meal" +
							(mSupplements.isWantsCheatPlus() ? ", Cheat+" : "")
							, ""));
					// On these days Dinner is not a meal row. It exists only as a Lean smoothie
					// when Lean is wanted, so a profile with neither Lean nor Flush ends its list
					// at Afternoon Snack.
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Dinner", "Lean smoothie", ""));

					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
				}
				else if (day == 3 || day == 5 || day == 7)
				{
					mItems.add(new ScheduleItem("Wake-Up", "16oz water", ""));
					// Breakfast adds a protein meal on these days, and Lean smoothie moves off
					// this row to the afternoon snack.
					mItems.add(new ScheduleItem("Breakfast",
							 "Steel Cut Oats, Protein meal" +
							 (mSupplements.isWantsGlobalBlend() ? ", Global blend" : "") +
							 (mSupplements.isWantsAxion() ? ", Axion" : "")
							 , ""));
		            mItems.add(new ScheduleItem("Morning Snack",
		            		"Protein meal  w/ Green Vegetables" +
		            		(mSupplements.isWantsXying() ? ", Xyng" : "")
		            		, ""));
		            // Cheat+ goes on this lunch instead of the Accelerate used by the active
		            // plan's lunch on the same days.
		            mItems.add(new ScheduleItem("Lunch",
		            		"Protein meal  w/ Grains" +
		            		(mSupplements.isWantsCheatPlus() ? ", Cheat+" : ""),""));
		            // Only day 3 gets a timed walk/jog. Days 5 and 7 both get the free-choice
		            // text.
		            if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 3)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk/Jog for 20 min. at comfortable pace", ""));
						else if (day == 5)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 7)
							mItems.add(new ScheduleItem("Cardio Workout",
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
					}
		            // With both Accelerate and Lean set, Accelerate is listed first, as in the
		            // active plan's matching row.
		            mItems.add(new ScheduleItem("Afternoon Snack",
		            		"1/4 cup Almonds, Peanuts or Sunflower seeds" +
		            		(mSupplements.isWantsAccelerate() ? ", Accelerate" : "") +
		            		(mSupplements.isWantsLean() ? ", Lean smoothie" : "")
		            		, ""));
		            // Unlike days 1, 2, 4, 6 and 8, Dinner here is a fixed meal and is always
		            // present.
		            mItems.add(new ScheduleItem("Dinner", "Protein meal w/ Green Vegetables", ""));
					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
				}
			}
			else
			{
				// Non-male vegetarian profiles get the same rows as the male vegetarian branch for
				// days 1, 2, 4, 6 and 8.
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8)
				{
					mItems.add(new ScheduleItem("Wake-Up", "16oz water", ""));
					mItems.add(new ScheduleItem("Breakfast",
							 "Steel Cut Oats" +
							 (mSupplements.isWantsLean() ? ", Lean smoothie" : "") +
							 (mSupplements.isWantsGlobalBlend() ? ", Global blend" : "") +
							 (mSupplements.isWantsAxion() ? ", Axion" : "")
							 , ""));
					mItems.add(new ScheduleItem("Morning Snack", "Protein meal w/ green vegetables", ""));
					mItems.add(new ScheduleItem("Lunch",
							"1/4 cup Almonds, Peanuts, or Sunflower Seeds" +
							(mSupplements.isWantsLean() ? ", Lean smoothie" : "") +
							(mSupplements.isWantsAccelerate() ? ", Accelerate" : "")
							, ""));
					// Same day-to-text mapping as the male vegetarian branch.
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 1)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk/Jog for 20 min at Fast pace", ""));
						else if (day == 2)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 4)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk for 3 min., run for 1 min. (repeat 5 times)", ""));
						else if (day == 6)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk for 3 min., run for 1 min. (repeat 5 times)", ""));
						else if (day == 8)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
					}
					mItems.add(new ScheduleItem("Afternoon Snack",
							"Protein meal" +
							(mSupplements.isWantsCheatPlus() ? ", Cheat+" : "")
							, ""));
		            // As in the male branch, Dinner here depends on Lean alone.
		            if (mSupplements.isWantsLean())
		            	mItems.add(new ScheduleItem("Dinner", "Lean smoothie", ""));
	            	if (mSupplements.isWantsFlush())
	    				mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
				}
				else if (day == 3 || day == 5 || day == 7)
				{
					// Days 3, 5 and 7 for non-male vegetarian profiles, the same as the male rows.
					mItems.add(new ScheduleItem("Wake-Up", "16oz water", ""));
					mItems.add(new ScheduleItem("Breakfast",
							 "Steel Cut Oats, Protein meal" +
							 (mSupplements.isWantsGlobalBlend() ? ", Global blend" : "") +
							 (mSupplements.isWantsAxion() ? ", Axion" : "")
							 ,""));
		            mItems.add(new ScheduleItem("Morning Snack",
		            		"Protein meal  w/ Green Vegetables" +
		            		(mSupplements.isWantsXying() ? ", Xyng" : "")
		            		, ""));
		            mItems.add(new ScheduleItem("Lunch",
		            		"Protein meal  w/ Grains" +
		            		(mSupplements.isWantsCheatPlus() ? ", Cheat+" : ""), ""));
		            // Day 3 walk/jog, and days 5 and 7 free choice.
		            if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 3)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Walk/Jog for 20 min. at comfortable pace", ""));
						else if (day == 5)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 7)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
					}
		            mItems.add(new ScheduleItem("Afternoon Snack",
		            		"1/4 cup Almonds, Peanuts or Sunflower seeds" +
		            		(mSupplements.isWantsAccelerate() ? ", Accelerate" : "") +
		            		(mSupplements.isWantsLean() ? ", Lean smoothie" : "")
		            		, ""));
		            mItems.add(new ScheduleItem("Dinner", "Protein meal w/ Green Vegetables", ""));
					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
				}
			}
		}
		else if (isTraditional)
		{
			// Traditional plan: 8oz wake-up water. On days 1, 2, 4, 6 and 8, Breakfast and Lunch
			// have no food text at all, so those rows exist only when a supplement fills them.
			if (isMale)
			{
				// Days 1, 2, 4, 6 and 8 for male traditional profiles.
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8)
				{
					mItems.add(new ScheduleItem("Wake-Up", "8oz water", ""));
					// The guard tests the same three flags that build the text, so the row is
					// never added with an empty description.
					if (mSupplements.isWantsLean() || mSupplements.isWantsGlobalBlend() || mSupplements.isWantsAxion())
					{
						// A separator is added only before an item that follows one already
						// present, so the text never starts with a comma. With Lean off and Global
						// blend and Axion on, the first part is empty, Global blend gets no comma,
						// and Axion gets ", " because Global blend is set, giving "Global blend,
						// Axion".
						mItems.add(new ScheduleItem("Breakfast",
								(mSupplements.isWantsLean() ? "Lean smoothie" : "") +
								(mSupplements.isWantsGlobalBlend() ? ((mSupplements.isWantsLean() ? ", " : "") + "Global blend") : "") +
								(mSupplements.isWantsAxion() ? (((mSupplements.isWantsLean() || mSupplements.isWantsGlobalBlend()) ? ", " : "") + "Axion") : "")
								, ""));
					}
					// Unlike the other plans, this morning snack can carry both Cheat+ and Xyng on
					// every day of the plan.
					mItems.add(new ScheduleItem("Morning Snack",
							"Protein meal  w/ Green Vegetables" +
							(mSupplements.isWantsCheatPlus() ? ", Cheat+" : "") +
							(mSupplements.isWantsXying() ? ", Xyng" : "")
							, ""));
					// Lunch follows the same separator pattern with two flags. Lean alone gives
					// "Lean smoothie", Accelerate alone gives "Accelerate", both give "Lean
					// smoothie, Accelerate", and neither leaves out the Lunch row.
					if (mSupplements.isWantsLean() || mSupplements.isWantsAccelerate())
					{
						mItems.add(new ScheduleItem("Lunch",
								(mSupplements.isWantsLean() ? "Lean smoothie" : "") +
								(mSupplements.isWantsAccelerate() ? ((mSupplements.isWantsLean() ? ", " : "") + "Accelerate") : "")
								, ""));
					}
					// Same walking-based day-to-text mapping as the vegetarian plan's days 1, 2,
					// 4, 6 and 8.
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 1)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk/Jog for 20 min at Fast pace", ""));
						else if (day == 2)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 4)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk for 3 min., run for 1 min. (repeat 5 times)", ""));
						else if (day == 6)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk for 3 min., run for 1 min. (repeat 5 times)", ""));
						else if (day == 8)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
					}
					// A set flag adds its name to every row that tests it, so Accelerate can
					// appear in both Lunch and this row, and Cheat+ and Xyng in both the morning
					// and afternoon snacks.
					mItems.add(new ScheduleItem("Afternoon Snack",
							"Protein meal" +
							(mSupplements.isWantsCheatPlus() ? ", Cheat+" : "") + 
							(mSupplements.isWantsAccelerate() ? ", Accelerate" : "") +
							(mSupplements.isWantsXying() ? ", Xyng" : "")
							, ""));
					// Dinner exists only as a Lean smoothie, the same rule as in the vegetarian
					// plan for these days.
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Dinner", "Lean smoothie", ""));
					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
				}
				else if (day == 3 || day == 5 || day == 7)
				{
					// On days 3, 5 and 7, Breakfast still depends on the supplement flags, but
					// Lunch below is a fixed protein meal and is always present.
					mItems.add(new ScheduleItem("Wake-Up", "8oz water", ""));
					if (mSupplements.isWantsLean() || mSupplements.isWantsGlobalBlend() || mSupplements.isWantsAxion())
					{
						mItems.add(new ScheduleItem("Breakfast",
								(mSupplements.isWantsLean() ? "Lean smoothie" : "") +
								(mSupplements.isWantsGlobalBlend() ? ((mSupplements.isWantsLean() ? ", " : "") + "Global blend") : "") +
								(mSupplements.isWantsAxion() ? (((mSupplements.isWantsLean() || mSupplements.isWantsGlobalBlend()) ? ", " : "") + "Axion") : "")
								, ""));
					}
					// Same supplement pair as on the other traditional days.
					mItems.add(new ScheduleItem("Morning Snack",
							"Protein meal  w/ Green Vegetables" +
							(mSupplements.isWantsCheatPlus() ? ", Cheat+" : "") +
							(mSupplements.isWantsXying() ? ", Xyng" : "")
							, ""));
					// Accelerate is the only supplement on this lunch, and it does not appear in
					// the afternoon snack on these days.
					mItems.add(new ScheduleItem("Lunch",
							"Protein meal w/ Grains" +
							(mSupplements.isWantsAccelerate() ? ", Accelerate" : "")
							, ""));
					// Day 3 gets a comfortable-pace walk/jog, and days 5 and 7 the free-choice
					// text.
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 3)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Walk/Jog for 20 min. at comfortable pace", ""));
						else if (day == 5)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 7)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
					}
					// This snack takes no supplements on these days.
					mItems.add(new ScheduleItem("Afternoon Snack", "1/4 cup Almonds, Peanuts or Sunflower seed", ""));
					// Cheat+ appears here and in the morning snack, so with Cheat+ set it is
					// listed twice in the day.
					mItems.add(new ScheduleItem("Dinner",
							"Protein meal w/ Green Vegetables" +
							(mSupplements.isWantsCheatPlus() ? ", Cheat+" : "")
							, ""));
					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));		
				}
			}
			else
			{
				// Non-male traditional profiles get the same rows as the male branch. Only the
				// morning snack's spacing and capitalisation differ.
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8)
				{
					mItems.add(new ScheduleItem("Wake-Up", "8oz water", ""));
					// Same guard and separator rules as the male Breakfast row. With only Axion
					// set, the text is just "Axion".
					if (mSupplements.isWantsLean() || mSupplements.isWantsGlobalBlend() || mSupplements.isWantsAxion())
					{
						mItems.add(new ScheduleItem("Breakfast",
								(mSupplements.isWantsLean() ? "Lean smoothie" : "") +
								(mSupplements.isWantsGlobalBlend() ? ((mSupplements.isWantsLean() ? ", " : "") + "Global blend") : "") +
								(mSupplements.isWantsAxion() ? (((mSupplements.isWantsLean() || mSupplements.isWantsGlobalBlend()) ? ", " : "") + "Axion") : "")
								, ""));
					}
					// This text has one space before "w/", where the male branch has two.
					mItems.add(new ScheduleItem("Morning Snack",
							"Protein meal w/ Green Vegetables" +
							(mSupplements.isWantsCheatPlus() ? ", Cheat+" : "") +
							(mSupplements.isWantsXying() ? ", Xyng" : "")
							, ""));
					// Lunch is added only when Lean or Accelerate supplies its text.
					if (mSupplements.isWantsLean() || mSupplements.isWantsAccelerate())
					{
						mItems.add(new ScheduleItem("Lunch",
								(mSupplements.isWantsLean() ? "Lean smoothie" : "") +
								(mSupplements.isWantsAccelerate() ? ((mSupplements.isWantsLean() ? ", " : "") + "Accelerate") : "")
								, ""));
					}
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 1)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk/Jog for 20 min at Fast pace", ""));
						else if (day == 2)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 4)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk for 3 min., run for 1 min. (repeat 5 times)", ""));
						else if (day == 6)
							mItems.add(new ScheduleItem("Cardio Workout", "Walk for 3 min., run for 1 min. (repeat 5 times)", ""));
						else if (day == 8)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
					}
					// Cheat+, Accelerate and Xyng are appended in that order when set.
					mItems.add(new ScheduleItem("Afternoon Snack",
							 "Protein meal" +
							 (mSupplements.isWantsCheatPlus() ? ", Cheat+" : "") +
							 (mSupplements.isWantsAccelerate() ? ", Accelerate" : "") +
							 (mSupplements.isWantsXying() ? ", Xyng" : "")
							, ""));
					// No Lean means no Dinner row on these days.
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Dinner", "Lean smoothie", ""));
					if (mSupplements.isWantsFlush())
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
					
				}
				else if (day == 3 || day == 5 || day == 7)
				{
					// Second group of days for non-male traditional profiles.
					mItems.add(new ScheduleItem("Wake-Up", "8oz water", ""));
					if (mSupplements.isWantsLean() || mSupplements.isWantsGlobalBlend() || mSupplements.isWantsAxion())
					{
						mItems.add(new ScheduleItem("Breakfast",
								(mSupplements.isWantsLean() ? "Lean smoothie" : "") +
								(mSupplements.isWantsGlobalBlend() ? ((mSupplements.isWantsLean() ? ", " : "") + "Global blend") : "") +
								(mSupplements.isWantsAxion() ? (((mSupplements.isWantsLean() || mSupplements.isWantsGlobalBlend()) ? ", " : "") + "Axion") : "")
						, ""));
					}
					// Lower-case "vegetables" here, unlike the male branch's text.
					mItems.add(new ScheduleItem("Morning Snack",
							"Protein meal w/ Green vegetables" +
							(mSupplements.isWantsCheatPlus() ? ", Cheat+" : "") +
							(mSupplements.isWantsXying() ? ", Xyng" : "")
							, ""));
					// Always present on these days, with Accelerate appended when set.
					mItems.add(new ScheduleItem("Lunch",
							"Protein meal w/ Grains" +
							(mSupplements.isWantsAccelerate() ? ", Accelerate" : "")
							, ""));
					if (mExercise.getTimeForDay(day).length() > 0)
					{
						if (day == 3)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Walk/Jog for 20 min. at comfortable pace", ""));
						else if (day == 5)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
						else if (day == 7)
							mItems.add(new ScheduleItem("Cardio Workout", 
									"Exercise of your choosing, cardio, weight training, pilates, yoga are suggested but the intensity of any exercise should be limited", ""));
					}
					// A fixed nut snack with no supplement flags.
					mItems.add(new ScheduleItem("Afternoon Snack","1/4 cup Almonds, Peanuts or Sunflower seed", ""));
					// Cheat+ appears on Dinner as well as on the morning snack when set.
					mItems.add(new ScheduleItem("Dinner",
							 "Protein meal w/ Green Vegetables" +
							 (mSupplements.isWantsCheatPlus() ? ", Cheat+" : "")
							, ""));
					// Flush again decides whether the list ends with Before Bed or with Dinner.
					if (mSupplements.isWantsFlush())
					{
						mItems.add(new ScheduleItem("Before Bed", "Flush", ""));
					}
				}
			}
		}
	}

	/**
	 * Zero when the constructor matched no plan or day, which gives an empty list view.
	 */
	@Override
	public int getCount()
	{
		// The size is fixed after construction because nothing outside the constructor adds or
		// removes rows.
		return mItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		// The list view passes positions from 0 to getCount() minus 1. A position outside that
		// range makes ArrayList.get throw IndexOutOfBoundsException. The returned object is a
		// ScheduleItem.
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id. This stays consistent because mItems never changes after
		// construction.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Reads the row by position, so the same position always maps to the same ScheduleItem.
		ScheduleItem item = mItems.get(position);

		// The inflater comes from the context given at construction.
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Each call inflates a new list_mealitem layout without a parent, so nothing shown in an
		// earlier row carries over into this one.
		View view					= inflater.inflate(R.layout.list_mealitem, null);
		CheckBox menuItemCheckbox	= (CheckBox) view.findViewById(R.id.menuItemCheckbox);
		TextView menuItemText		= (TextView) view.findViewById(R.id.menuItemTextView);
		TextView menuItemDetailText	= (TextView) view.findViewById(R.id.menuItemDetailTextView);
		
		// Nothing in this adapter handles checking, so the checkbox in the shared meal-item layout
		// is hidden with GONE, which also frees its space.
		menuItemCheckbox.setVisibility(View.GONE);
		// The detail line collapses when ShortDescription is empty, leaving only the event text in
		// the row. Calling length() requires ShortDescription to be non-null.
		menuItemDetailText.setVisibility(item.ShortDescription.length() > 0 ? View.VISIBLE : View.GONE);
		
		// Both texts are set even when the detail line is hidden, so making it visible again needs
		// no other change.
		menuItemText.setText(item.Event);
		menuItemDetailText.setText(item.ShortDescription);
		
		return view;
	}

}
