/*
 * Builds a fixed list of food, water and supplement rows for one named meal on one numbered day,
 * and shows it in a list view. The constructor reads the stored profile and supplement choices
 * once. It picks rows by diet plan, meal, day and gender, and stores them in mItems, which no
 * later call changes. The BaseAdapter methods only read mItems: getCount and getItem expose it by
 * position, and getView inflates one row per item with its checkbox hidden. An unrecognized meal
 * name, a diet plan matching none of the three flags, or a day outside both menus where a branch
 * tests the day leaves the list empty.
 */
package com.fenlemex.BodyTransformation.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.ScheduleItem;
import com.fenlemex.BodyTransformation.Models.SupplementReminder;
import com.fenlemex.BodyTransformation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All row content is decided in the constructor; the overridden adapter methods only report and
 * render what it built.
 */
public class MealScheduleDayItemDetailAdapter extends BaseAdapter {

	private static final String TAG = "MealScheduleDayItemDetailAdapter";
	
	/**
	 * Rows in display order. The order of add calls in the constructor is the order shown on
	 * screen, and positions passed to getItem and getView index straight into this list.
	 */
	private List<ScheduleItem> mItems;
	/**
	 * Used only by getView, to reach the layout inflater service.
	 */
	private Context mContext;
	
	/**
	 * Profile read at construction; only its diet plan and gender affect which rows are added and
	 * how portions are worded.
	 */
	private Profile mProfile;
	
	/**
	 * Supplement choices read at construction. Each isWants flag decides whether its matching row
	 * is added, and a false flag drops only that row, leaving the others and their order
	 * unchanged.
	 */
	private SupplementReminder mSupplements;
	
	/**
	 * meal is matched against the section names case-insensitively, so "dinner" and "Dinner"
	 * select the same branch, and day is only compared with the values 1 to 8. Both database reads
	 * run here on the caller's thread. Their results are dereferenced at once, so a profile and a
	 * supplement reminder must exist before the adapter is created.
	 */
	public MealScheduleDayItemDetailAdapter(Context c, String meal, int day) {		
		mContext = c;	
		mItems = new ArrayList<ScheduleItem>();
	
		mProfile = BTApplication.getDatabaseHelper().getProfile();
		
		mSupplements = BTApplication.getDatabaseHelper().getSupplementReminder();
		

		// getDietPlan returns an int that is compared with enum ordinals, so stored values depend
		// on the declaration order of Profile.DietPlan, and reordering those constants would remap
		// existing profiles. Since the three ordinals differ, at most one of these flags is true.
		boolean bIsTraditional = (mProfile.getDietPlan() == Profile.DietPlan.kDietTraditional.ordinal());
		boolean bIsVegetarian = (mProfile.getDietPlan() == Profile.DietPlan.kDietVegetarian.ordinal());
		boolean bIsActive = (mProfile.getDietPlan() == Profile.DietPlan.kDietActive.ordinal());

		// Gender changes only portion wording. For example, Active profiles get "6-8" ounces of
		// protein for male and "4-6" otherwise, while Traditional profiles get "4-6" versus "3".
		boolean bIsMale = (mProfile.getGender() == Profile.ProfileGender.kGenderMale);
		
		// Most meals use one menu on days 1, 2, 4, 6 and 8 and another on days 3, 5 and 7;
		// any other day gets no items for those meals.
		if (meal.equalsIgnoreCase("Wake-Up")) {
			// Wake-Up ignores the day and adds exactly one water row, whose amount depends only on
			// the plan: 12 ounces for Active, 16 for Vegetarian and 8 for Traditional.
			if (bIsActive) {
				mItems.add(new ScheduleItem("12oz water", "", "We recommend drinking 1 gallon of water (128 oz) daily during your Ignite cycle"));
			} else if (bIsVegetarian) {
				mItems.add(new ScheduleItem("16oz water", "", "We recommend drinking 1 gallon of water (128 oz) daily during your Ignite cycle"));
			} else if (bIsTraditional) {
				mItems.add(new ScheduleItem("8oz water", "", "We recommend drinking 1 gallon of water (128 oz) daily during your Ignite cycle"));
			}
		} else if (meal.equalsIgnoreCase("Breakfast")) {
			// Active and Vegetarian breakfasts share one shape: a grain row always comes first,
			// then optional supplements. The second menu drops the smoothie and adds a protein
			// row, egg whites for Active or a gender-sized plant protein for Vegetarian.
			if (bIsActive) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					mItems.add(new ScheduleItem("Oats", "", "1 cup"));
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Lean Smoothie", "", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
					if (mSupplements.isWantsGlobalBlend()) 
						mItems.add(new ScheduleItem("Global Blend", "", ""));
					if (mSupplements.isWantsAxion()) 
						mItems.add(new ScheduleItem("Axion", "", "2 tablets with 8oz of water"));
				} else if (day == 3 || day == 5 || day == 7) {
					mItems.add(new ScheduleItem("Oats", "", "1 cup"));
					mItems.add(new ScheduleItem("Egg Whites", "", "1 cup"));
					if (mSupplements.isWantsGlobalBlend()) 
						mItems.add(new ScheduleItem("Global Blend", "", ""));
					if (mSupplements.isWantsAxion()) 
						mItems.add(new ScheduleItem("Axion", "", "2 tablets with 8oz of water"));
				}
			} else if (bIsVegetarian) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					mItems.add(new ScheduleItem("Steel Cut Oats", "", "1 cup"));
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Lean Smoothie", "", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
					if (mSupplements.isWantsGlobalBlend()) 
						mItems.add(new ScheduleItem("Global Blend", "", ""));
					if (mSupplements.isWantsAxion()) 
						mItems.add(new ScheduleItem("Axion", "", "2 tablets with 8oz of water"));
				} else if (day == 3 || day == 5 || day == 7) {
					mItems.add(new ScheduleItem("Steel Cut Oats", "", "1 cup"));
					mItems.add(new ScheduleItem("Protein Meal", "", (bIsMale) ? "Options are: (Tofu 1.5 cups, Tempeh 1 cup, lentils or Beans 1.5 cups, Chickpeas 1.5 cups, Veggie Burger 1.5 patties)" : "Options are: (Tofu 1 cup, Tempeh 1 cup, lentils or Beans 1 cup, Chickpeas 1 cup, Veggie Burger 1 pattie)"));
					if (mSupplements.isWantsGlobalBlend()) 
						mItems.add(new ScheduleItem("Global Blend", "", ""));
					if (mSupplements.isWantsAxion()) 
						mItems.add(new ScheduleItem("Axion", "", "2 tablets with 8oz of water"));
				}
			} else if (bIsTraditional) {
				// The Traditional breakfast has no day test, so it applies to any day number, and
				// it holds only optional rows; with all three flags false the breakfast list is
				// empty.
				if (mSupplements.isWantsLean())
					mItems.add(new ScheduleItem("Lean Smoothie", "", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
				if (mSupplements.isWantsGlobalBlend()) 
					mItems.add(new ScheduleItem("Global Blend", "", ""));
				if (mSupplements.isWantsAxion()) 
					mItems.add(new ScheduleItem("Axion", "", "2 tablets with 8oz of water"));
			}
		} else if (meal.equalsIgnoreCase("Morning Snack")) {
			if (bIsActive) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					// Active portions are joined with no space, so a male profile reads "6-8oz of
					// protein ..." and a female one "4-6oz of protein ...", whereas Traditional
					// strings start with " oz" and read "4-6 oz ...".
					mItems.add(new ScheduleItem("Protein Meal", "", ((bIsMale) ? "6-8" : "4-6") + "oz of protein (See shopping list for Protein options)"));
					mItems.add(new ScheduleItem("Green Vegetables", "", "1 cup vegetables (See grocery list for vegetable options)"));
				} else if (day == 3 || day == 5 || day == 7) {
					// On the second menu the optional capsule row is added before the meal rows,
					// so when present it is shown first.
					if (mSupplements.isWantsXying())
						mItems.add(new ScheduleItem("Xyng", "", "1 capsule with 8oz of water"));
					mItems.add(new ScheduleItem("Protein Meal", "", ((bIsMale) ? "6-8" : "4-6") + "oz of protein (See shopping list for Protein options)"));
					mItems.add(new ScheduleItem("Green Vegetables", "", "1 cup vegetables (See grocery list for vegetable options)"));				
				}
			} else if (bIsVegetarian) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					mItems.add(new ScheduleItem("Protein Meal", "", (bIsMale) ? "Options are: (Tofu 1.5 cups, Tempeh 1 cup, lentils or Beans 1.5 cups, Chickpeas 1.5 cups, Veggie Burger 1.5 patties)" : "Options are: (Tofu 1 cup, Tempeh 1 cup, lentils or Beans 1 cup, Chickpeas 1 cup, Veggie Burger 1 pattie)"));
					mItems.add(new ScheduleItem("Green Vegetables", "", "1-2 cups vegetables (See grocery list for vegetable options)"));
				} else if (day == 3 || day == 5 || day == 7) {
					if (mSupplements.isWantsXying())
						mItems.add(new ScheduleItem("Xyng", "", "1 capsule with 8oz of water"));
					mItems.add(new ScheduleItem("Protein Meal", "", (bIsMale) ? "Options are: (Tofu 1.5 cups, Tempeh 1 cup, lentils or Beans 1.5 cups, Chickpeas 1.5 cups, Veggie Burger 1.5 patties)" : "Options are: (Tofu 1 cup, Tempeh 1 cup, lentils or Beans 1 cup, Chickpeas 1 cup, Veggie Burger 1 pattie)"));
					mItems.add(new ScheduleItem("Green Vegetables", "", "1-2 cups vegetables (See grocery list for vegetable options)"));
				}
			} else if (bIsTraditional) {
				// The Traditional morning snack has no day test. Its rows run optional capsule,
				// protein, vegetables, then another optional capsule, so a profile with both flags
				// set sees four rows and one with neither sees two.
				if (mSupplements.isWantsCheatPlus())
					mItems.add(new ScheduleItem("Cheat+", "", "2 capsules with 8oz of water"));				
				mItems.add(new ScheduleItem("Protein Meal", "", ((bIsMale) ? "4-6" : "3") + " oz of protein (turkey, chicken or fish)"));
				mItems.add(new ScheduleItem("Green Vegetables", "", "1/2 cup vegetables (spinach, kale, or broccoli) and should be steamed or eaten raw, with no dressings or toppings"));
				if (mSupplements.isWantsXying())
					mItems.add(new ScheduleItem("Xyng", "", "1 capsule with 8oz of water"));
			}
		}  else if (meal.equalsIgnoreCase("Lunch")) {
			// Lunch uses a smoothie or nut row with an optional tablet on the first menu, and a
			// protein and grain meal on the second. Example: Active, male, day 5 with the tablet
			// flag set gives Protein Meal "6-8oz ...", Grains "1 cup (See Shopping list for
			// options)" and the tablet row, three rows in all.
			if (bIsActive) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Lean Smoothie","", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
					mItems.add(new ScheduleItem("1/4 cup Almonds, Peanuts, or Sunflower Seeds", "", "(raw and unsalted)"));
					if (mSupplements.isWantsAccelerate())
						mItems.add(new ScheduleItem("Accelerate", "", "1 tablet with 8oz of water"));
				} else if (day == 3 || day == 5 || day == 7) {
					mItems.add(new ScheduleItem("Protein Meal", "", ((bIsMale) ? "6-8" : "4-6") + "oz of protein (See shopping list for Protein options)"));
					mItems.add(new ScheduleItem("Grains", "", ((bIsMale) ? "1" : "1/2") + " cup (See Shopping list for options)"));
					if (mSupplements.isWantsAccelerate())
						mItems.add(new ScheduleItem("Accelerate", "", "1 tablet with 8oz of water"));
				}
			} else if (bIsVegetarian) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					if (mSupplements.isWantsLean()) {
						mItems.add(new ScheduleItem("Lean Smoothie","", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
					}
					mItems.add(new ScheduleItem("1/4 cup Almonds, Peanuts, or Sunflower Seeds", "", "(raw and unsalted)"));
					if (mSupplements.isWantsAccelerate())
						mItems.add(new ScheduleItem("Accelerate", "", "1 tablet with 8oz of water"));
				} else if (day == 3 || day == 5 || day == 7) {
					if (mSupplements.isWantsCheatPlus())
						mItems.add(new ScheduleItem("Cheat+", "", "2 capsules with 8oz of water"));
					mItems.add(new ScheduleItem("Protein Meal", "", (bIsMale) ? "Options are: (Tofu 1.5 cups, Tempeh 1 cup, lentils or Beans 1.5 cups, Chickpeas 1.5 cups, Veggie Burger 1.5 patties)" : "Options are: (Tofu 1 cup, Tempeh 1 cup, lentils or Beans 1 cup, Chickpeas 1 cup, Veggie Burger 1 pattie)"));
					// Unlike the Active and Traditional grain rows, the Vegetarian grain amount is
					// fixed at half a cup for both genders.
					mItems.add(new ScheduleItem("Grains", "", "1/2 cup of Grains. Barley, Brown Rice (organic), Buckwheat, Cous Cous, Oats (steel cut), Quinoa, Rye. (Grains measurements are post cooking)"));
				}
			} else if (bIsTraditional) {
				// On the first menu the Traditional lunch has only optional rows, so with both
				// flags off it is empty.
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Lean Smoothie","", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
					if (mSupplements.isWantsAccelerate())
						mItems.add(new ScheduleItem("Accelerate", "", "1 tablet with 8oz of water"));
				} else if (day == 3 || day == 5 || day == 7) {
					mItems.add(new ScheduleItem("Protein Meal", "", ((bIsMale) ? "4-6" : "3") + " oz of protein (turkey, chicken or fish)"));
					mItems.add(new ScheduleItem("Grains", "", ((bIsMale) ? "1" : "1/2") + " cup of brown rice, cous cous, quinoa, rye, barley, or steel cut oats"));
					if (mSupplements.isWantsAccelerate())
						mItems.add(new ScheduleItem("Accelerate", "", "1 tablet with 8oz of water"));
				}
			} 			
		} else if (meal.equalsIgnoreCase("Afternoon Snack")) {
			// Afternoon Snack mirrors lunch for Active and Vegetarian: protein sits on the first
			// menu, and nuts with optional tablet and smoothie sit on the second.
			if (bIsActive) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					if (mSupplements.isWantsCheatPlus())
						mItems.add(new ScheduleItem("Cheat+", "", "2 capsules with 8oz of water"));
					mItems.add(new ScheduleItem("Protein Meal", "", ((bIsMale) ? "6-8" : "4-6") + "oz of protein (See shopping list for Protein options)"));
				} else if (day == 3 || day == 5 || day == 7) {
					if (mSupplements.isWantsAccelerate())
						mItems.add(new ScheduleItem("Accelerate", "", "1 tablet with 8oz of water"));
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Lean Smoothie","", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
					mItems.add(new ScheduleItem("1/4 cup Almonds, Peanuts, or Sunflower Seeds", "", "(raw and unsalted)"));
				}
			} else if (bIsVegetarian) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					if (mSupplements.isWantsCheatPlus())
						mItems.add(new ScheduleItem("Cheat+", "", "2 capsules with 8oz of water"));
					mItems.add(new ScheduleItem("Protein Meal", "", (bIsMale) ? "Options are: (Tofu 1.5 cups, Tempeh 1 cup, lentils or Beans 1.5 cups, Chickpeas 1.5 cups, Veggie Burger 1.5 patties)" : "Options are: (Tofu 1 cup, Tempeh 1 cup, lentils or Beans 1 cup, Chickpeas 1 cup, Veggie Burger 1 pattie)"));
				} else if (day == 3 || day == 5 || day == 7) {
					if (mSupplements.isWantsAccelerate())
						mItems.add(new ScheduleItem("Accelerate", "", "1 tablet with 8oz of water"));
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Lean Smoothie","", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
					mItems.add(new ScheduleItem("1/4 cup Almonds, Peanuts, or Sunflower Seeds", "", "(raw and unsalted)"));
				}
			} else if (bIsTraditional) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					if (mSupplements.isWantsCheatPlus())
						mItems.add(new ScheduleItem("Cheat+", "", "2 capsules with 8oz of water"));
					mItems.add(new ScheduleItem("Protein Meal", "", ((bIsMale) ? "4-6" : "3") + " oz of protein (turkey, chicken or fish)"));
					if (mSupplements.isWantsXying())
						mItems.add(new ScheduleItem("Xyng", "", "1 capsule with 8oz of water"));
					if (mSupplements.isWantsAccelerate())
						mItems.add(new ScheduleItem("Accelerate", "", "1 tablet with 8oz of water"));
				} else if (day == 3 || day == 5 || day == 7) {
					// The second Traditional menu adds only the nut row, with no supplement
					// checks.
					mItems.add(new ScheduleItem("1/4 cup Almonds, Peanuts or Sunflower seeds", "", "(raw and unsalted)"));
				}
			} 
		} else if (meal.equalsIgnoreCase("Dinner")) {
			// Dinner keeps the same split: the first menu is light (optional smoothie, plus nuts
			// for Active) and the second is a protein and vegetable meal. A Vegetarian profile
			// without the smoothie flag therefore gets no dinner rows on first-menu days.
			if (bIsActive) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Lean Smoothie","", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
					mItems.add(new ScheduleItem("1/4 cup Almonds, Peanuts, or Sunflower Seeds", "", "(raw and unsalted)"));
				} else if (day == 3 || day == 5 || day == 7) {
					mItems.add(new ScheduleItem("Protein Meal", "", ((bIsMale) ? "6-8" : "4-6") + "oz of protein (See shopping list for Protein options)"));
					mItems.add(new ScheduleItem("Green Vegetables", "", "1 cup vegetables (See grocery list for vegetable options)"));
				}
			} else if (bIsVegetarian) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Lean Smoothie","", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
				} else if (day == 3 || day == 5 || day == 7) {
					mItems.add(new ScheduleItem("Protein Meal", "", (bIsMale) ? "Options are: (Tofu 1.5 cups, Tempeh 1 cup, lentils or Beans 1.5 cups, Chickpeas 1.5 cups, Veggie Burger 1.5 patties)" : "Options are: (Tofu 1 cup, Tempeh 1 cup, lentils or Beans 1 cup, Chickpeas 1 cup, Veggie Burger 1 pattie)"));
					mItems.add(new ScheduleItem("Green Vegetables", "", "1-2 cups vegetables (See grocery list for vegetable options)"));
				}
			} else if (bIsTraditional) {
				if (day == 1 || day == 2 || day == 4 || day == 6 || day == 8) {
					if (mSupplements.isWantsLean())
						mItems.add(new ScheduleItem("Lean Smoothie","", "Add 1 scoop with 8oz of water (Due to sugar content, fruit should not be added to the Lean Smoothie. Global Blend may be used as a fruit substitute)"));
				} else if (day == 3 || day == 5 || day == 7) {
					if (mSupplements.isWantsCheatPlus())
						mItems.add(new ScheduleItem("Cheat+", "", "2 capsules with 8oz of water"));
					mItems.add(new ScheduleItem("Protein Meal", "", ((bIsMale) ? "4-6" : "3") + " oz of protein (turkey, chicken or fish)"));
					mItems.add(new ScheduleItem("Green Vegetables", "", "1/2 cup vegetables (spinach, kale, or broccoli) and should be steamed or eaten raw, with no dressings or toppings"));
				}
			} 			
		} else if (meal.equalsIgnoreCase("Before Bed")) {
			
			// Before Bed ignores the day and gives the same single optional row for each of the
			// three plans; it is empty when that flag is off.
			if (bIsActive) {
				if (mSupplements.isWantsFlush())
					mItems.add(new ScheduleItem("Flush", "", "1-2 capsules with 6oz of water or hot tea"));				
			} else if (bIsVegetarian) {		
				if (mSupplements.isWantsFlush())
					mItems.add(new ScheduleItem("Flush", "", "1-2 capsules with 6oz of water or hot tea"));
			} else if (bIsTraditional) {
				if (mSupplements.isWantsFlush())
					mItems.add(new ScheduleItem("Flush", "", "1-2 capsules with 6oz of water or hot tea"));
			}
		}
	}
	
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds one row from R.layout.list_mealitem, showing the item's Event as the title and its
	 * LongDescription as the detail text.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// get the meal item;
		ScheduleItem item = mItems.get(position);

		// inflate the view for this meal item;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.list_mealitem, null);
		
		// The views are looked up inside the row just inflated, so each call fills its own
		// separate set of views.
		CheckBox itemAction = (CheckBox) itemView.findViewById(R.id.menuItemCheckbox);
		TextView menuItemTextView = (TextView) itemView.findViewById(R.id.menuItemTextView);
		TextView menuItemDetailTextView = (TextView) itemView.findViewById(R.id.menuItemDetailTextView);

		// hide the check box
		itemAction.setVisibility(View.GONE);
		
		// hide the detail Text View if there is no description
		menuItemDetailTextView.setVisibility(item.LongDescription.length() > 0 ? View.VISIBLE : View.GONE);
		
		// populate the data
		menuItemTextView.setText(item.Event);
		// LongDescription was already read with length() above, so every item's LongDescription
		// must be non-null for its row to render.
		menuItemDetailTextView.setText(item.LongDescription);
		
		return itemView;
	}

}
