/*
 * Builds the fixed list of grocery names for one category and shows each name as a plain text row
 * in the Oxygen font. The set is chosen from two inputs: the stored profile's diet plan and the
 * category label passed in. The label is matched, ignoring case, against the same string resources
 * that GroceryListAdapter shows as category rows. Everything is decided once in the constructor;
 * getCount, getItem and getView only read the resulting list. The list stays empty when the plan
 * or the label matches no branch.
 */
package com.fenlemex.BodyTransformation.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.BTApplication;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.R;

import java.util.ArrayList;
import java.util.List;

  /**
   * Backed by an in-memory list of localized strings; no member of this class changes the list
   * after the constructor returns.
   */
  public class GroceryItemListAdapter extends BaseAdapter {
    private static final String TAG = "GroceryItemListAdapter";

    /**
     * Used both to read resource strings and to get the layout inflater, so it must stay valid for
     * as long as rows are drawn.
     */
    private Context mContext;
    /**
     * Loaded once here and shared by every row, instead of being read from assets on each getView
     * call.
     */
    private Typeface mFont;
    private List<String> mItems;
    /**
     * Profile read once at construction; a later change of diet plan does not reach an adapter
     * that already exists.
     */
    private Profile mProfile;

    /**
     * groceryItem is the visible category label. It must be non-null whenever the profile has one
     * of the three plans, because each branch calls equalsIgnoreCase on it. For example, with the
     * vegetarian plan and the text of R.string.beans, the list ends up holding the seven bean
     * names in the order they are added.
     */
    public GroceryItemListAdapter(Context context, String groceryItem) {
      mContext = context;
      mProfile = BTApplication.getDatabaseHelper().getProfile();
      // All three flags compare the same stored integer with different enum ordinals, so at most
      // one can be true. If the plan is none of the three, no branch below runs and the adapter
      // shows no rows.
      boolean traditionaldiet;
      if (mProfile.getDietPlan() == Profile.DietPlan.kDietTraditional.ordinal()) {
        traditionaldiet = true;
      } else {
        traditionaldiet = false;
      }
      boolean vegetariandiet;
      if (mProfile.getDietPlan() == Profile.DietPlan.kDietVegetarian.ordinal()) {
        vegetariandiet = true;
      } else {
        vegetariandiet = false;
      }
      boolean activediet;
      if (mProfile.getDietPlan() == Profile.DietPlan.kDietActive.ordinal()) {
        activediet = true;
      } else {
        activediet = false;
      }

      // The path is relative to the app's assets folder. The font is created here so that getView
      // only has to apply it.
      mFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");

      // Starts empty; the branches below only append to it, and the order of the add calls becomes
      // the row order.
      mItems = new ArrayList<String>();

      // Traditional plan: only the protein, fish and seafood, grains and vegetables labels produce
      // items; any other label leaves the list empty.
      if (traditionaldiet) {
        // Labels are read from resources at call time, so matching follows the text of the current
        // locale rather than a fixed key.
        if (groceryItem.equalsIgnoreCase(mContext.getString(R.string.protein))) {
          mItems.add(mContext.getString(R.string.turkey));
          mItems.add(mContext.getString(R.string.chicken));
          mItems.add(mContext.getString(R.string.fish));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.fish_seafood))) {
          // The traditional and active plans share this same sixteen-entry fish and seafood list,
          // in the same order.
          mItems.add(mContext.getString(R.string.flounder));
          mItems.add(mContext.getString(R.string.grouper));
          mItems.add(mContext.getString(R.string.herring));
          mItems.add(mContext.getString(R.string.lobster));
          mItems.add(mContext.getString(R.string.mahimahi));
          mItems.add(mContext.getString(R.string.orange_roughy));
          mItems.add(mContext.getString(R.string.oysters));
          mItems.add(mContext.getString(R.string.red_snapper));
          mItems.add(mContext.getString(R.string.salmon));
          mItems.add(mContext.getString(R.string.sardine));
          mItems.add(mContext.getString(R.string.sea_bass));
          mItems.add(mContext.getString(R.string.shrimp));
          mItems.add(mContext.getString(R.string.swordfish));
          mItems.add(mContext.getString(R.string.tilapia));
          mItems.add(mContext.getString(R.string.tuna));
          mItems.add(mContext.getString(R.string.trout));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.grains))) {
          // Traditional grains leave out buckwheat, giving six entries against seven in the
          // vegetarian and active plans.
          mItems.add(mContext.getString(R.string.barley));
          mItems.add(mContext.getString(R.string.brown_rice));
          mItems.add(mContext.getString(R.string.couscous));
          mItems.add(mContext.getString(R.string.quinoa));
          mItems.add(mContext.getString(R.string.rye));
          mItems.add(mContext.getString(R.string.oats));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.vegetables))) {
          mItems.add(mContext.getString(R.string.broccoli));
          mItems.add(mContext.getString(R.string.kale));
          mItems.add(mContext.getString(R.string.spinach));
        }
      } else if (vegetariandiet) {
        // Vegetarian plan: protein, grains, beans, vegetables, seasonings, sweeteners and other
        // each have a list. There is no fish and seafood or animal products branch, so those
        // labels give no rows.
        if (groceryItem.equalsIgnoreCase(mContext.getString(R.string.protein))) {
          mItems.add(mContext.getString(R.string.tofu));
          mItems.add(mContext.getString(R.string.tempeh));
          mItems.add(mContext.getString(R.string.lentils_beans));
          mItems.add(mContext.getString(R.string.chickpeas));
          mItems.add(mContext.getString(R.string.veggie_burger));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.grains))) {
          mItems.add(mContext.getString(R.string.barley));
          mItems.add(mContext.getString(R.string.brown_rice));
          mItems.add(mContext.getString(R.string.buckwheat));
          mItems.add(mContext.getString(R.string.couscous));
          mItems.add(mContext.getString(R.string.oats));
          mItems.add(mContext.getString(R.string.quinoa));
          mItems.add(mContext.getString(R.string.rye));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.beans))) {
          // The bean names here and in the active branch are the same seven entries, in the same
          // order.
          mItems.add(mContext.getString(R.string.azuki));
          mItems.add(mContext.getString(R.string.black));
          mItems.add(mContext.getString(R.string.kidney));
          mItems.add(mContext.getString(R.string.lentils));
          mItems.add(mContext.getString(R.string.lima));
          mItems.add(mContext.getString(R.string.navy));
          mItems.add(mContext.getString(R.string.pinto));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.vegetables))) {
          mItems.add(mContext.getString(R.string.bell_peppers));
          mItems.add(mContext.getString(R.string.broccoli));
          mItems.add(mContext.getString(R.string.brussel_sprouts));
          mItems.add(mContext.getString(R.string.cabbage));
          mItems.add(mContext.getString(R.string.carrots));
          mItems.add(mContext.getString(R.string.cauliflower));
          mItems.add(mContext.getString(R.string.endive));
          mItems.add(mContext.getString(R.string.green_beans));
          mItems.add(mContext.getString(R.string.kale));
          mItems.add(mContext.getString(R.string.lettuce));
          mItems.add(mContext.getString(R.string.mushrooms));
          mItems.add(mContext.getString(R.string.onion));
          mItems.add(mContext.getString(R.string.parsley));
          mItems.add(mContext.getString(R.string.scallion));
          mItems.add(mContext.getString(R.string.spinach));
          mItems.add(mContext.getString(R.string.squash));
          mItems.add(mContext.getString(R.string.sweet_potato));
          mItems.add(mContext.getString(R.string.turnip));
          mItems.add(mContext.getString(R.string.snow_peas));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.seasonings))) {
          // The seasonings, sweeteners and other lists are identical in the vegetarian and active
          // plans, so an edit to one should be mirrored in the other to keep the plans consistent.
          mItems.add(mContext.getString(R.string.cayenne_pepper));
          mItems.add(mContext.getString(R.string.garlic));
          mItems.add(mContext.getString(R.string.herbs));
          mItems.add(mContext.getString(R.string.onions));
          mItems.add(mContext.getString(R.string.pepper));
          mItems.add(mContext.getString(R.string.sea_salt));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.sweeteners))) {
          mItems.add(mContext.getString(R.string.agave));
          mItems.add(mContext.getString(R.string.date_sugar));
          mItems.add(mContext.getString(R.string.palatinose));
          mItems.add(mContext.getString(R.string.stevia));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.other))) {
          mItems.add(mContext.getString(R.string.balsamic_vinegar));
          mItems.add(mContext.getString(R.string.nuts));
          mItems.add(mContext.getString(R.string.seeds));
          mItems.add(mContext.getString(R.string.peanut_butter));
          mItems.add(mContext.getString(R.string.almond_butter));
        }
      } else if (activediet) {
        // Active plan: the widest set, with eight categories. It is the only plan that matches the
        // animal products label.
        if (groceryItem.equalsIgnoreCase(mContext.getString(R.string.animal_products))) {
          mItems.add(mContext.getString(R.string.turkey));
          mItems.add(mContext.getString(R.string.chicken));
          mItems.add(mContext.getString(R.string.elk));
          mItems.add(mContext.getString(R.string.venison));
          mItems.add(mContext.getString(R.string.liver));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.fish_seafood))) {
          mItems.add(mContext.getString(R.string.flounder));
          mItems.add(mContext.getString(R.string.grouper));
          mItems.add(mContext.getString(R.string.herring));
          mItems.add(mContext.getString(R.string.lobster));
          mItems.add(mContext.getString(R.string.mahimahi));
          mItems.add(mContext.getString(R.string.orange_roughy));
          mItems.add(mContext.getString(R.string.oysters));
          mItems.add(mContext.getString(R.string.red_snapper));
          mItems.add(mContext.getString(R.string.salmon));
          mItems.add(mContext.getString(R.string.sardine));
          mItems.add(mContext.getString(R.string.sea_bass));
          mItems.add(mContext.getString(R.string.shrimp));
          mItems.add(mContext.getString(R.string.swordfish));
          mItems.add(mContext.getString(R.string.tilapia));
          mItems.add(mContext.getString(R.string.tuna));
          mItems.add(mContext.getString(R.string.trout));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.grains))) {
          // These are the same seven grains as in the vegetarian list, but buckwheat comes first,
          // so the row order differs between the two plans.
          mItems.add(mContext.getString(R.string.buckwheat));
          mItems.add(mContext.getString(R.string.barley));
          mItems.add(mContext.getString(R.string.brown_rice));
          mItems.add(mContext.getString(R.string.couscous));
          mItems.add(mContext.getString(R.string.quinoa));
          mItems.add(mContext.getString(R.string.oats));
          mItems.add(mContext.getString(R.string.rye));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.beans))) {
          mItems.add(mContext.getString(R.string.azuki));
          mItems.add(mContext.getString(R.string.black));
          mItems.add(mContext.getString(R.string.kidney));
          mItems.add(mContext.getString(R.string.lentils));
          mItems.add(mContext.getString(R.string.lima));
          mItems.add(mContext.getString(R.string.navy));
          mItems.add(mContext.getString(R.string.pinto));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.vegetables))) {
          mItems.add(mContext.getString(R.string.bell_peppers));
          mItems.add(mContext.getString(R.string.broccoli));
          mItems.add(mContext.getString(R.string.brussel_sprouts));
          mItems.add(mContext.getString(R.string.cabbage));
          mItems.add(mContext.getString(R.string.carrots));
          mItems.add(mContext.getString(R.string.cauliflower));
          mItems.add(mContext.getString(R.string.endive));
          mItems.add(mContext.getString(R.string.green_beans));
          mItems.add(mContext.getString(R.string.kale));
          mItems.add(mContext.getString(R.string.lettuce));
          mItems.add(mContext.getString(R.string.mushrooms));
          mItems.add(mContext.getString(R.string.onion));
          mItems.add(mContext.getString(R.string.parsley));
          mItems.add(mContext.getString(R.string.scallion));
          mItems.add(mContext.getString(R.string.spinach));
          mItems.add(mContext.getString(R.string.squash));
          mItems.add(mContext.getString(R.string.sweet_potato));
          mItems.add(mContext.getString(R.string.turnip));
          mItems.add(mContext.getString(R.string.snow_peas));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.seasonings))) {
          mItems.add(mContext.getString(R.string.cayenne_pepper));
          mItems.add(mContext.getString(R.string.garlic));
          mItems.add(mContext.getString(R.string.herbs));
          mItems.add(mContext.getString(R.string.onions));
          mItems.add(mContext.getString(R.string.pepper));
          mItems.add(mContext.getString(R.string.sea_salt));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.sweeteners))) {
          mItems.add(mContext.getString(R.string.agave));
          mItems.add(mContext.getString(R.string.date_sugar));
          mItems.add(mContext.getString(R.string.palatinose));
          mItems.add(mContext.getString(R.string.stevia));
        } else if(groceryItem.equalsIgnoreCase(mContext.getString(R.string.other))) {
          mItems.add(mContext.getString(R.string.balsamic_vinegar));
          mItems.add(mContext.getString(R.string.nuts));
          mItems.add(mContext.getString(R.string.seeds));
          mItems.add(mContext.getString(R.string.peanut_butter));
          mItems.add(mContext.getString(R.string.almond_butter));
        }
      }
    }
    /**
     * Zero when the constructor matched no plan or no category, which leaves the list view empty.
     */
    @Override
    public int getCount() {
      return mItems.size();
    }

    @Override
    public Object getItem(int position) {
      // Returns the displayed name itself. position must lie between 0 and getCount() - 1, or the
      // list throws IndexOutOfBoundsException.
      return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The position doubles as the id; since the list never changes after construction, ids stay
      // consistent for the adapter's lifetime.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Each call inflates a new row rather than reusing convertView. Passing null as the parent
      // means the row is not attached here; the caller adds the returned view.
      String currentItem = mItems.get(position);

      LayoutInflater inflater =
        (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View rowView = inflater.inflate(R.layout.list_genericitem, null);

      ImageView iconImageView = (ImageView) rowView.findViewById(R.id.menuItemIcon);
      // Only the text view is filled; the shared font is applied to it before the item's name is
      // set.
      TextView textView = (TextView) rowView.findViewById(R.id.menuItemTextView);

      // Change the font of the text view
      textView.setTypeface(mFont);
      textView.setText(currentItem);

      return rowView;
    }
  }
