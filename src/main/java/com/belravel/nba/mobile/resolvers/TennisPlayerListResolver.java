/*
 * Maps a YCUrl to an Intent that opens TennisPlayerListActivity, and getFeatures returns the
 * single feature key "ROSTER".
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.custom.TennisPlayerListActivity;

public class TennisPlayerListResolver extends AbstractYcUrlResolver
{

	@Override
	public Intent resolve(YCUrl url, Context context) {
		// No URL parameters are read, so every matching URL opens the same list.
		return new Intent(context, TennisPlayerListActivity.class);
	}

	@Override
	public String[] getFeatures() {
		return new String[]{"ROSTER"};
	}

}
