/*
 * Shows a tennis schedule as an event list whose title bar holds a two-segment week toggle and a
 * button that opens the user's own schedule. loadWithNode builds the week filter from the loaded
 * node, and populate labels the segments from the filter's first two tabs. Tapping the unselected
 * segment sets weekQuery, which getLoadingId returns, and then refreshes the list.
 * buttonLeftClicked records which segment is active, so taps on the active one do nothing. Tapping
 * a row opens either a native detail screen or a web page, depending on the event's detail type.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.events.EventRow;
import com.belravel.nba.mobile.calendar.events.EventsListActivity;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.data.TennisFilterData;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

/**
 * Schedule screen with events list and custom titlebar buttons.
 */

public class TennisEventsListActivity extends EventsListActivity {

	
	/**
	 * Stays empty until a segment is tapped, and getLoadingId returns it; tapping a segment whose
	 * tab id is 3, for example, makes it "?week=3".
	 */
	String weekQuery = "";
	TennisFilterData weekFilter;	
	
	static boolean SAVED_EVENTS = false;	
	TextView titleButtonLeft,titleButtonRight;
	/**
	 * True while the left segment is selected; each click handler acts only when its segment is
	 * not already the selected one.
	 */
	boolean buttonLeftClicked = true;
	int colorWhite = 0, colorTeam = 0;
	
	ImageView mySchedule;
	Context context;
	
	@Override
	public String getLoadingId() {
		return weekQuery;
	}

	@Override
	protected void loadWithNode (Node node) {
		super.loadWithNode(node);
		weekFilter = new TennisFilterData(node);
	}
	
	@Override
	protected void populateTitlebar()
	{
		View v = inflate.inflate(R.layout.title_segmented_button_layout, titlebar, false);
		titleButtonLeft = (TextView) v.findViewById(R.id.button_left);
		titleButtonRight = (TextView) v.findViewById(R.id.button_right);		
		mySchedule = (ImageView) v.findViewById(R.id.my_schedule);
		// Kept so the my-schedule click listener can build its intent from it.
		context = getBaseContext();		
		
		mySchedule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myScheduleIntent = new Intent(context, TennisMyEventScheduleActivity.class);
				startActivity(myScheduleIntent);
			}
		});
		
		// The default left views are hidden so that only the segmented layout occupies the title
		// bar.
		titlebar.hideAllLeftViews();
		titlebar.addView(v);
	}
	
	@Override
	protected void populate()
	{
		super.populate();
		
		if (!weekFilter.segmentedTabs.isEmpty()) {			
			titleButtonLeft.setVisibility(View.VISIBLE);
			// The right button needs a second segmented tab; with only one it stays hidden.
			titleButtonRight.setVisibility(weekFilter.segmentedTabs.size() > 1 ? View.VISIBLE : View.GONE);
			titleButtonLeft.setText(weekFilter.segmentedTabs.get(0).name);
			if (weekFilter.segmentedTabs.size() > 1)
				titleButtonRight.setText(weekFilter.segmentedTabs.get(1).name);
		}
		else {
			titleButtonLeft.setVisibility(View.GONE);
			titleButtonRight.setVisibility(View.GONE);
		}
		// Both colours are read here for the click handlers, which swap them between the two
		// segments.
		colorWhite = getResources().getColor(R.color.white);
		colorTeam = getResources().getColor(R.color.team_primary);
		
		// Switching tabs reloads the list for the selected week
		titleButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the already-selected left segment is ignored, so only a real switch
				// triggers a reload.
				if(!buttonLeftClicked) {
					if (!weekFilter.segmentedTabs.isEmpty())
						weekQuery = "?week=" + weekFilter.segmentedTabs.get(0).id;
					refresh(true);
					listAdapter.notifyDataSetChanged();
					buttonLeftClicked = true;
					// The selected segment gets a white background with team-coloured text, and
					// the other segment gets the reverse.
					titleButtonLeft.setBackgroundColor(colorWhite);
					titleButtonRight.setBackgroundColor(colorTeam);
					titleButtonLeft.setTextColor(colorTeam);
					titleButtonRight.setTextColor(colorWhite);
				}
			}
		});
		titleButtonRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(buttonLeftClicked) {
					if (!weekFilter.segmentedTabs.isEmpty())
						weekQuery = "?week=" + weekFilter.segmentedTabs.get(1).id;
					refresh(true);
					listAdapter.notifyDataSetChanged();
					buttonLeftClicked = false;
					titleButtonLeft.setBackgroundColor(colorTeam);
					titleButtonRight.setBackgroundColor(colorWhite);
					titleButtonLeft.setTextColor(Color.WHITE);
					titleButtonRight.setTextColor(colorTeam);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		
		EventRow row = listAdapter.itemAtIndex(position);
		// A position that has no row is ignored.
		if (row == null)
			return;
		VenueEvent event = row.event;
		
		// Only event rows open a detail screen; every other row type falls through to default and
		// does nothing.
		switch (row.type)
		{
		case EVENT:
		case SIMPLE_EVENT:
			
			// The event id is passed under the extra key the detail screen reads; a detail type
			// other than NATIVE or WEB opens nothing.
			if (event.detail_type == VenueEvent.DetailType.NATIVE) {
				//Native detail page
				Intent i = new Intent(this, TennisEventDetailActivity.class);				
				i.putExtra("blog article extra article id", row.event.id);
				super.startActivity(i);
			}
			else if (event.detail_type == VenueEvent.DetailType.WEB) {
				//Web event detail
				Intent i = new Intent(this, WebActivity.class);
				i.putExtra(WebActivity.EXTRA_URL, event.url);
				i.putExtra(WebActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_event_detail_web));
				i.putExtra(WebActivity.EXTRA_ANALYTICS_MINOR, event.id);
				i.putExtra(WebActivity.EXTRA_TITLE, event.title);
				super.startActivity(i);
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean loadRequired() {
		return true;
	}
	
}
