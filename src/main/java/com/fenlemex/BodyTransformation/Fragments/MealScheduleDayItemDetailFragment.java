/*
 * Lists the entries under one schedule event for a given day and links known products to their
 * details. onCreateView reads "Event" and "Day", titles the activity with the event and builds the
 * adapter for that pair. onActivityCreated attaches the row handler after the list exists. A tap
 * on a row whose text names one of the listed products calls GoToProductDetails, and other rows do
 * nothing.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenlemex.BodyTransformation.Adapters.MealScheduleDayItemDetailAdapter;
import com.fenlemex.BodyTransformation.Models.ScheduleItem;
import com.fenlemex.BodyTransformation.ProductDetailsActivity;
import com.fenlemex.BodyTransformation.R;

public class MealScheduleDayItemDetailFragment extends Fragment {
    private View view;
    private ListView _list;
    private MealScheduleDayItemDetailAdapter _adapter;
    private int mDay;
    private String mEvent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    view = inflater.inflate(R.layout.fragment_genericlist, container, false);
	    
	    Bundle bundle = this.getArguments();
	    if (bundle != null) {
	    	// A missing "Event" leaves mEvent null, which then goes to both the title and the
	    	// adapter.
	    	mEvent = bundle.getString("Event");
	        mDay = bundle.getInt("Day", 0);
	        getActivity().setTitle(mEvent);
	    }
	    
	   	_list = (ListView)view.findViewById(R.id.listThing);
	   	_adapter = new MealScheduleDayItemDetailAdapter(getActivity(), mEvent, mDay);
	   	_list.setAdapter(_adapter);

	    return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    
		_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	// The row's Event field holds the product or entry name shown in the list.
	        	String product = ((ScheduleItem)_adapter.getItem(position)).Event;
	        	// Only known products have a details page
	        	if (product.equalsIgnoreCase("Accelerate") ||
	        			product.equalsIgnoreCase("Axion") ||
	        			product.equalsIgnoreCase("Cheat") ||
	        			product.equalsIgnoreCase("Cheat+") ||
	        			product.equalsIgnoreCase("Flush") ||
	        			product.equalsIgnoreCase("Global Blend") ||
	        			product.equalsIgnoreCase("Lean Smoothie") ||
	        			product.equalsIgnoreCase("Spryng") ||
	        			product.equalsIgnoreCase("Xyng") ||
	        			product.equalsIgnoreCase("Xypstix")) {
	        		// Matching ignores case, so "xyng" also opens details, and the name is passed
	        		// on as the row spells it.
	        		GoToProductDetails(product);
	        	}
	        }
		});		
	}

	/**
	 * Passes the product name under "Product" and plays the same right-slide transition as the
	 * other detail screens.
	 */
	private void GoToProductDetails(String product) {
		Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
		intent.putExtra("Product", product);
		startActivity(intent);
   		getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);

	}

	@Override
	public void onStart() {
	    super.onStart();
	}
}
