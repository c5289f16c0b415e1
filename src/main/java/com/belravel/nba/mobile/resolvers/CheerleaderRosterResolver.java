/*
 * Maps app links for the "CHEERLEADERS" feature to the cheerleader roster screen. The link's query
 * isn't read, so every such link opens the same screen.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterActivity;

/**
 * Opens the cheerleader roster, loaded from its feed.
 */
public class CheerleaderRosterResolver extends AbstractYcUrlResolver
{
	@Override
	public Intent resolve(YCUrl url, Context context) {
		return new Intent(context, CheerleaderRosterActivity.class);
	}

	/**
	 * YCUrlResolver registers this resolver under each name in the returned array.
	 */
	@Override
	public String[] getFeatures() {
		return new String[]{"CHEERLEADERS"};
	}
}
