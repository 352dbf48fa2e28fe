/*
 * Shows one day of the program: a workout video link, a measurement entry point and that day's
 * schedule list. onStart reads the DAY argument, sets up the fonts, click handlers and adapter,
 * then calls UpdateView to pick the video id for mDayNum. dayChosen lets a host switch the day
 * later; it updates mDayNum and the video id, and the click handlers read both when tapped. The
 * list adapter keeps the day it was built with until the next onStart.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.Adapters.MealScheduleDayDetailAdapter;
import com.fenlemex.BodyTransformation.Delegates.IDayFragmentDelegate;
import com.fenlemex.BodyTransformation.MealScheduleDayItemDetailActivity;
import com.fenlemex.BodyTransformation.MeasureActivity;
import com.fenlemex.BodyTransformation.Models.ScheduleItem;
import com.fenlemex.BodyTransformation.R;

public class DayFragment extends Fragment implements IDayFragmentDelegate {

    private View mView;
    private int mDayNum;
	/**
	 * Set by UpdateView and read by the play click handler, so a tap always opens the video for
	 * the current mDayNum.
	 */
	private String mTodaysVideoId;
	private RelativeLayout PlayLayout;
	private TextView PlayText;
	private TextView TakeMeasurements;
	private ListView _list;
	private MealScheduleDayDetailAdapter _adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    mView = inflater.inflate(R.layout.fragment_day, container, false);
	    return mView;
	}
	 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    
	    // Without arguments mDayNum keeps its previous value (0 at first, which UpdateView treats
	    // as the final video), and a bundle lacking "DAY" yields 1.
	    Bundle bundle = this.getArguments();
	    if (bundle != null) {
	        mDayNum = bundle.getInt("DAY", 1);	        
	    }
	    
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Oxygen/Oxygen-Regular.ttf");
		PlayLayout = (RelativeLayout)mView.findViewById(R.id.playLayout);
		PlayText = (TextView)mView.findViewById(R.id.playText);
		TakeMeasurements = (TextView)mView.findViewById(R.id.takeMeasurements);
		PlayText.setTypeface(font);
		TakeMeasurements.setTypeface(font);
		// Day 9 or later is the final measurement stage, so the label text changes.
		if (mDayNum >= 9) {
			TakeMeasurements.setText("Enter your final measurements");
		}
		
		// Swallow the back key
		mView.setOnKeyListener(new View.OnKeyListener() {
			 
		    @Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		    	if (keyCode == KeyEvent.KEYCODE_BACK) {
		    		return true;
		    	}
		 
		        return false;
		    }
		});
		
		PlayLayout.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        	Intent i = new Intent(Intent.ACTION_VIEW);
	        	// The link is the short video host prefix plus the current id, opened by any app
	        	// that handles ACTION_VIEW.
	        	i.setData(Uri.parse("http://youtu.be/" + mTodaysVideoId));
	        	startActivity(i);
	        }
	    });
		
		TakeMeasurements.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	    		Intent i = new Intent(getActivity(), MeasureActivity.class);
	        	// The current day number is passed so the measurement screen records against that
	        	// day.
	        	i.putExtra("DAY", mDayNum);
	    		DayFragment.this.startActivity(i);
	       		getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
		    }	    					        	
	    });		
		
		_list = (ListView)mView.findViewById(R.id.listThing);
		_adapter = new MealScheduleDayDetailAdapter(getActivity(), mDayNum);
		_list.setAdapter(_adapter);
		
		_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	String event = ((ScheduleItem)_adapter.getItem(position)).Event;
	        	// Cardio workout rows have no detail screen; other rows open detail with the day
	        	// and event name.
	        	if (!event.equalsIgnoreCase("Cardio Workout")) {
		    		Intent i = new Intent(getActivity(), MealScheduleDayItemDetailActivity.class);
		    		i.putExtra("Day", mDayNum);
		    		i.putExtra("Event", event);
		    		DayFragment.this.startActivity(i);
		       		getActivity().overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
	        	}
	        }
		});
		UpdateView();
	}

	@Override
	public void dayChosen(int dayNum) {
		mDayNum = dayNum;
		UpdateView();
	}
	
	/**
	 * Days 1 through 8 each get their own video id, and any other value, such as 0 or 9 and above,
	 * falls through to the last one.
	 */
	private void UpdateView() {
		if (mDayNum == 1) {
			mTodaysVideoId = "wMw1uGWYEPg";
		} else if (mDayNum == 2) {
			mTodaysVideoId = "v1ghGjm6vpY";
		} else if (mDayNum == 3) {
			mTodaysVideoId = "zyUdmmJjupA";
		} else if (mDayNum == 4) {
			mTodaysVideoId = "LkhUTLwOajw";
		} else if (mDayNum == 5) {
			mTodaysVideoId = "-8es1cMulac";
		} else if (mDayNum == 6) {
			mTodaysVideoId = "lxfVQ7dSy5U";
		} else if (mDayNum == 7) {
			mTodaysVideoId = "4ZQsFddMefU";
		} else if (mDayNum == 8) {
			mTodaysVideoId = "74aZujQcL4w";
		} else {
			mTodaysVideoId = "egAQa4458CM";
		}
	}
}
