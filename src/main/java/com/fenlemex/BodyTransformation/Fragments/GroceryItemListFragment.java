/*
 * Shows a grocery list for the item named in the "Item" argument, using GroceryItemListAdapter in
 * the generic list layout; rows are display-only. This is a framework Fragment, not a
 * support-library one.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenlemex.BodyTransformation.Adapters.GroceryItemListAdapter;
import com.fenlemex.BodyTransformation.R;

public class GroceryItemListFragment extends Fragment {
    private View view;
    private ListView _list;
    private GroceryItemListAdapter _adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    view = inflater.inflate(R.layout.fragment_genericlist, container, false);

	    // Stays empty without arguments; a bundle lacking "Item" gives null instead.
	    String item = "";
	    
	    Bundle bundle = this.getArguments();
	    if (bundle != null) {
	        item = bundle.getString("Item");
	    }
	    
	   	_list = (ListView)view.findViewById(R.id.listThing);
	   	_adapter = new GroceryItemListAdapter(getActivity(), item);
	   	_list.setAdapter(_adapter);
	   	
	   	// Clearing the listener leaves rows with no click action.
	   	_list.setOnItemClickListener(null);

	    return view;
	}
}
