/*
 * Lists a day's meal schedule and opens item details. onCreateView reads the "Day" argument, sets
 * the title and builds the adapter for that day. onActivityCreated, which runs after the list
 * exists, attaches the click handler. Tapping a row other than a cardio workout starts
 * MealScheduleDayItemDetailActivity with the day and event name.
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

import com.fenlemex.BodyTransformation.Adapters.MealScheduleDayDetailAdapter;
import com.fenlemex.BodyTransformation.MealScheduleDayItemDetailActivity;
import com.fenlemex.BodyTransformation.Models.ScheduleItem;
import com.fenlemex.BodyTransformation.R;

public class MealScheduleDayDetailFragment extends Fragment {
    private View view;
    private ListView _list;
    private MealScheduleDayDetailAdapter _adapter;
    private int mDay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    view = inflater.inflate(R.layout.fragment_genericlist, container, false);
	    
	    Bundle bundle = this.getArguments();
	    if (bundle != null) {
	        // Missing "Day" gives 0; the title is set only when arguments exist, so without them
	        // the activity title is left as it was.
	        mDay = bundle.getInt("Day", 0);
	        getActivity().setTitle("Day " + mDay);
	    }
	    
	   	_list = (ListView)view.findViewById(R.id.listThing);
	   	_adapter = new MealScheduleDayDetailAdapter(getActivity(), mDay);
	   	_list.setAdapter(_adapter);

	    return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);

		// Attached here because _list is assigned in onCreateView, which has already run by this
		// point.
		_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	String event = ((ScheduleItem)_adapter.getItem(position)).Event;
	        	// Cardio workout rows are skipped because they have no item detail screen; the
	        	// match ignores case.
	        	if (!event.equalsIgnoreCase("Cardio Workout")) {
		    		Intent intent = new Intent(getActivity(), MealScheduleDayItemDetailActivity.class);
		    		intent.putExtra("Day", mDay);
		    		intent.putExtra("Event", event);
		    		startActivity(intent);
		       		getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
	        	}
	        }
		});		
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	}
}
