/*
 * Supplies the rows of a navigation menu. The constructor fills a fixed list of twelve labels from
 * string resources, and the BaseAdapter callbacks expose that list by position. Each row is
 * inflated from the menu item layout and given its label text. The list is not changed after
 * construction, so a position alone identifies an item.
 */
package com.fenlemex.BodyTransformation.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.R;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends BaseAdapter {
	// Static Strings
	@SuppressWarnings("unused")
	private final static String TAG = "MenuListAdapter";
	
	// Private Member Variables
	private Context mContext;
	/**
	 * Labels in display order; the index is both the adapter position and the item id.
	 */
	private List<String> mItems;
	
	// Constructors
	public MenuListAdapter(Context context) {				
		this.mContext = context;
		
		// Resource strings are resolved once here through the given context, so the labels keep
		// the configuration in effect at construction.
		mItems = new ArrayList<String>();
		mItems.add(mContext.getString(R.string.daily_log));
		mItems.add(mContext.getString(R.string.profile));
		mItems.add(mContext.getString(R.string.reminder_schedule));
		mItems.add(mContext.getString(R.string.my_measurements));
		mItems.add(mContext.getString(R.string.photos));
		mItems.add(mContext.getString(R.string.supplements));
		mItems.add(mContext.getString(R.string.diet_preferences));
		mItems.add(mContext.getString(R.string.workout_schedule));
		mItems.add(mContext.getString(R.string.meal_schedule));
		mItems.add(mContext.getString(R.string.grocery_list));
		mItems.add(mContext.getString(R.string.measuring_guide));
		mItems.add(mContext.getString(R.string.start_new_schedule));
	}
	
	// Adapter Methods
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int location) {
		return mItems.get(location);
	}

	@Override
	public long getItemId(int location) {
		// The position doubles as the id, which works because the list keeps its order.
		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		// Grab the menu item
		String item = mItems.get(position);		
		
		// Inflate the row layout
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call instead of reusing convertView, so each row starts
		// from the layout's defaults before its text is set.
		View rowView = inflater.inflate(R.layout.list_menuitem, null);
        ImageView menuItemIcon = (ImageView)rowView.findViewById(R.id.menuItemIcon);
        TextView menuItemText = (TextView)rowView.findViewById(R.id.menuItemTextView);
        
        menuItemText.setText(item);
                   
        // Return the menu row view
        return rowView;				
	}
}
