/*
 * Maps a YCUrl to an Intent that opens TennisPlayerDetailActivity for one player, and getFeatures
 * returns the single feature key "PLAYER_DETAIL".
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.custom.TennisPlayerDetailActivity;

public class TennisPlayerDetailResolver extends AbstractYcUrlResolver
{

	@Override
	public Intent resolve(YCUrl url, Context context) {
		Intent intent = new Intent(context, TennisPlayerDetailActivity.class);
		// The "id" query value is forwarded unparsed under the activity's own PLAYER_ID key.
		intent.putExtra(TennisPlayerDetailActivity.PLAYER_ID, url.getQueryParameter("id"));
		return intent;
	}

	@Override
	public String[] getFeatures() {
		return new String[]{"PLAYER_DETAIL"};
	}

}
