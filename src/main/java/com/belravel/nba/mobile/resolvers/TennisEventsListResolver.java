/*
 * Picks one of two activities from the URL's "savedEvents" parameter, and getFeatures returns the
 * single feature key "EVENT_LIST".
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.custom.TennisEventsListActivity;
import com.belravel.nba.mobile.custom.TennisMyEventScheduleActivity;

public class TennisEventsListResolver extends AbstractYcUrlResolver {
	@Override
	public Intent resolve(YCUrl url, Context context) {
		Intent intent = null;

		// Only the exact string "true" selects the saved-events schedule, and any other value
		// opens the general events list.
		if(url.getQueryParameter("savedEvents").equals("true")){
			intent = new Intent(context, TennisMyEventScheduleActivity.class);
			// TITLE is added only for a non-empty title, and the general list never receives one.
			if(!url.getQueryParameter("title").isEmpty())
			{
				intent.putExtra("TITLE", url.getQueryParameter("title"));
			}
		}
		else {
			intent = new Intent(context, TennisEventsListActivity.class);
		}

		return intent;
	}

	@Override
	public String[] getFeatures() {
		return new String[]{"EVENT_LIST"};
	}
}
