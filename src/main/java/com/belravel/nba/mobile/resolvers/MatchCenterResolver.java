/*
 * Maps a YCUrl to an Intent that opens TennisMatchCenterActivity for one game, and getFeatures
 * returns the single feature key "GT_BOX".
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.custom.ScoresAdapter;
import com.belravel.nba.mobile.custom.TennisMatchCenterActivity;

public class MatchCenterResolver extends AbstractYcUrlResolver
{

	@Override
	public Intent resolve(YCUrl url, Context context) {
		Intent intent = new Intent(context, TennisMatchCenterActivity.class);
		// The "id" query value is forwarded unparsed under the same GAME_ID key the head-to-head
		// preview uses.
		intent.putExtra(ScoresAdapter.GAME_ID, url.getQueryParameter("id"));
		return intent;
	}

	@Override
	public String[] getFeatures() {
		return new String[]{"GT_BOX"};
	}

}
