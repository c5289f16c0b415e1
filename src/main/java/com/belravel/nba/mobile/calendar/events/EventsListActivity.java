/*
 * Lists upcoming venue events through the ListLoadingActivity base class. The loaded node becomes
 * EventsData, each VenueEvent is wrapped in an EventRow, and the rows replace the adapter's items.
 * Tapping a row opens EventDetailActivity for NATIVE detail types or WebActivity for WEB ones,
 * with the URL, title and analytics values; any other detail type does nothing. openTweet is a
 * static helper that starts TweetActivity for a tweet.
 */
package com.belravel.nba.mobile.calendar.events;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belravel.common.android.loading.ListLoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.twitter.data.Tweet;
import com.belravel.nba.mobile.twitter.tweet.TweetActivity;
import com.belravel.nba.mobile.twitter.tweet.TweetData;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class EventsListActivity extends ListLoadingActivity<EventRow> implements ImageCache.ImageCacheListener, View.OnClickListener {
	
	private EventsData data;
	public boolean isMultiList = false;
	public static final String EXTRA_MULTI_LIST_INDICATOR = "MULTI TAB LIST INDICATOR";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read after super.onCreate, so code run by the base class during that call still sees
		// false.
		isMultiList = getIntent().getBooleanExtra(EXTRA_MULTI_LIST_INDICATOR, false);
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_EVENTS_LIST;
	}

	@Override
	protected int getCannedLoadingId() {
		return R.raw.twitter;
	}

	@Override
	protected void loadWithNode(Node node) {
		data = new EventsData(node);
	}

	@Override
	protected void populate() {
		// A new list is built on each populate, so a refresh replaces the rows rather than
		// appending to them.
		ArrayList<EventRow> rows = new ArrayList<EventRow>();
		for (VenueEvent event : data) 
		{
			rows.add(new EventRow(event));
		}
		
		listAdapter.setItems(rows);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	protected int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_event_calendar;
	}

	@Override
	protected int getLayoutId() 
	{
		return R.layout.events_list_activity;
	}
    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();
        setTitle("UPCOMING EVENTS");
    }

	@Override
	protected ArrayListAdapter<EventRow> getAdapter() 
	{
		// This activity is passed as the adapter's listener, so row clicks reach onClick.
		return new EventsListAdapter(this, mainHandler, this);
	}

	@Override
	protected boolean usesRefreshButton()
	{
		return true;
	}

	@Override
	public void onImageRetreived(String url, Bitmap bitmap, Object tag) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		EventRow item = listAdapter.itemAtIndex(pos);
		
		// Returns early when the adapter has no item at pos.
		if (item == null)
			return;

		VenueEvent event = item.event;
		switch (item.type) 
		{
			// Both row types open details the same way; the type only marks whether the event has
			// an image.
			case EVENT:
			case SIMPLE_EVENT:

				if(event.detail_type == VenueEvent.DetailType.NATIVE)
				{
					Intent detail = new Intent(EventsListActivity.this, EventDetailActivity.class);
					// Passes only the id and builds the intent directly, so
					// EventDetailActivity.createIntent's hook is not used and no title extra is
					// sent.
					detail.putExtra(EventDetailActivity.EXTRA_ID, item.event.id);
					super.startActivity(detail);
				}
				else if(event.detail_type == VenueEvent.DetailType.WEB)
				{
					Intent detail = new Intent(EventsListActivity.this, WebActivity.class);
					detail.putExtra(WebActivity.EXTRA_URL, event.url);
					// The web screen gets its own analytics major string, with the event id as the
					// minor string.
					detail.putExtra(WebActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_event_detail_web));
					detail.putExtra(WebActivity.EXTRA_ANALYTICS_MINOR, event.id);
					detail.putExtra(WebActivity.EXTRA_TITLE, event.title);
					super.startActivity(detail);
				}
				
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Defers to the base class's click handling.
		super.onClick(v); 		
	}
	
	public static void openTweet(Context ctx, Tweet t, String hashtags)
	{
		Intent tweetintent = new Intent(ctx, TweetActivity.class); 
		tweetintent.putExtra(TweetActivity.EXTRA_TWEET, new TweetData(t));
		// A null hashtag string becomes empty, so TweetActivity always receives a non-null extra.
		tweetintent.putExtra(TweetActivity.EXTRA_HASHTAGS, hashtags != null ? hashtags : "");
		ctx.startActivity(tweetintent);
	}
}
