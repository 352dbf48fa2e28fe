/*
 * Shows the grocery categories in a list. Tapping one adds a framework GroceryItemListFragment for
 * that category to the container, hides the list and puts the category in the title. Back removes
 * that fragment, shows the list and restores the title. Back leaves the activity only when no item
 * fragment is present.
 */
package com.fenlemex.BodyTransformation;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenlemex.BodyTransformation.Adapters.GroceryListAdapter;
import com.fenlemex.BodyTransformation.Fragments.GroceryItemListFragment;

/**
 * The grocery categories of the chosen diet plan. A category opens its items in place; Back
 * returns to the categories.
 */
public class GroceryListActivity extends SherlockFragmentActivity {

	private ListView mCategoryList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		mCategoryList = (ListView) findViewById(R.id.listThing);
		mCategoryList.setAdapter(new GroceryListAdapter(this));
		mCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked item is turned into its string form and passed under the "Item" key
				// as the category name.
				String category = String.valueOf(parent.getItemAtPosition(position));
				Bundle args = new Bundle();
				args.putString("Item", category);
				Fragment fragment = new GroceryItemListFragment();
				fragment.setArguments(args);
				// This uses the framework fragment manager rather than the support one, because
				// the fragment here is an android.app.Fragment.
				getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
				mCategoryList.setVisibility(View.GONE);
				setTitle(category);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// A null fragment means the category list is what is showing, so Back behaves as usual.
		Fragment items = getFragmentManager().findFragmentById(R.id.container);
		if (items == null) {
			super.onBackPressed();
			return;
		}
		getFragmentManager().beginTransaction().remove(items).commit();
		mCategoryList.setVisibility(View.VISIBLE);
		setTitle(R.string.grocery_list);
	}
}
