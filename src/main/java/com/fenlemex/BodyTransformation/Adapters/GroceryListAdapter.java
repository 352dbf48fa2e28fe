/*
 * Lists the grocery categories available under the stored profile's diet plan, each as a text row
 * in the Oxygen font. The set of categories and their order are fixed in the constructor: three
 * for the traditional plan, seven for vegetarian and eight for active, and none when the plan
 * matches no case. The shown strings come from the same resources that GroceryItemListAdapter
 * matches against. So the text of a chosen row can serve as that adapter's category label.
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

public class GroceryListAdapter extends BaseAdapter {
  private static final String TAG = "GroceryListAdapter";

  private Context mContext;
  private Typeface mFont;
  private List<String> mItems;
  private Profile mProfile;

  public GroceryListAdapter(Context context) {
    mContext = context;
    // Profile read once; the category list reflects the diet plan as it was at construction only.
    mProfile = BTApplication.getDatabaseHelper().getProfile();
    // At most one flag can be true, because each one compares the stored value with a different
    // enum ordinal.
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

    mFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");

    mItems = new ArrayList<String>();

    // Row order follows the order of the add calls; for example, in the vegetarian plan vegetables
    // come second, ahead of grains.
    if (traditionaldiet) {
      mItems.add(mContext.getString(R.string.protein));
      mItems.add(mContext.getString(R.string.grains));
      mItems.add(mContext.getString(R.string.vegetables));
    } else if (vegetariandiet) {
      mItems.add(mContext.getString(R.string.protein));
      mItems.add(mContext.getString(R.string.vegetables));
      mItems.add(mContext.getString(R.string.grains));
      mItems.add(mContext.getString(R.string.beans));
      mItems.add(mContext.getString(R.string.seasonings));
      mItems.add(mContext.getString(R.string.sweeteners));
      mItems.add(mContext.getString(R.string.other));
    } else if (activediet) {
      mItems.add(mContext.getString(R.string.animal_products));
      mItems.add(mContext.getString(R.string.fish_seafood));
      mItems.add(mContext.getString(R.string.grains));
      mItems.add(mContext.getString(R.string.beans));
      mItems.add(mContext.getString(R.string.vegetables));
      mItems.add(mContext.getString(R.string.seasonings));
      mItems.add(mContext.getString(R.string.sweeteners));
      mItems.add(mContext.getString(R.string.other));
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
    // The position serves as the id; this stays consistent because the list is fixed after
    // construction.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    String currentItem = mItems.get(position);

    LayoutInflater inflater =
      (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A new row is inflated on every call with no parent, and convertView is not reused; only the
    // font and the text are set on it.
    View rowView = inflater.inflate(R.layout.list_genericitem, null);

    ImageView iconImageView = (ImageView) rowView.findViewById(R.id.menuItemIcon);
    TextView textView = (TextView) rowView.findViewById(R.id.menuItemTextView);

    // Change the font of the text view
    textView.setTypeface(mFont);
    textView.setText(currentItem);

    return rowView;
  }
}
