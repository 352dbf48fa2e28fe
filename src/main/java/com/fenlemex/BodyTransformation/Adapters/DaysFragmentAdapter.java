/*
 * Supplies a view pager with eight DayFragment pages, one per day of the meal schedule. All pages
 * are built up front in the constructor and kept in mPages, which getItem and getCount read from.
 * Each page gets its day number (1 to 8) as an argument, so page index i holds day i + 1.
 */
package com.fenlemex.BodyTransformation.Adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenlemex.BodyTransformation.Fragments.DayFragment;

import java.util.ArrayList;
import java.util.List;

public class DaysFragmentAdapter extends FragmentPagerAdapter {
  protected List<Fragment> mPages = new ArrayList<Fragment>();


  public DaysFragmentAdapter(FragmentManager fm) {
    super(fm);

    // Add a tab for each of the 8 days of the meal schedule
    for(int day = 1; day <= 8; day++) {
      this.addItemForDay(day);
    }
  }

  private void addItemForDay(int day) {
    mPages.add(fragmentForDay(day));
  }

  /**
   * The day number is passed in the fragment's arguments Bundle under the key "DAY", set before
   * the fragment is returned; day 3 ends up at index 2 of mPages.
   */
  private Fragment fragmentForDay(int day) {
    Bundle bundle = new Bundle();
    bundle.putInt("DAY", day);
    Fragment fragment = new DayFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getItemPosition(Object object) {
    // Maps the object's string form, ignoring case, from "Day N" to N - 1, so "day 4" gives 3. Any
    // other text gives 0, including "Day 1" and the text "null" that String.valueOf yields for a
    // null object.
    int itemPosition = 0;
    String className = String.valueOf(object);
    if (!className.equalsIgnoreCase("Day 1")) {
      if (className.equalsIgnoreCase("Day 2")) {
        itemPosition = 1;
      } else if (className.equalsIgnoreCase("Day 3")) {
        itemPosition = 2;
      } else if (className.equalsIgnoreCase("Day 4")) {
        itemPosition = 3;
      } else if (className.equalsIgnoreCase("Day 5")) {
        itemPosition = 4;
      } else if (className.equalsIgnoreCase("Day 6")) {
        itemPosition = 5;
      } else if (className.equalsIgnoreCase("Day 7")) {
        itemPosition = 6;
      } else if (className.equalsIgnoreCase("Day 8")) {
        itemPosition = 7;
      }
    }
    return itemPosition;
  }

  @Override
  public Fragment getItem(int position) {
    return mPages.get(position);
  }

  @Override
  public int getCount() {
    return mPages.size();
  }
}
