/*
 * Maps a YCUrl to an Intent that opens TennisHeadToHeadPreviewActivity for one game, and
 * getFeatures returns the single feature key "GT_PREVIEW".
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.custom.ScoresAdapter;
import com.belravel.nba.mobile.custom.TennisHeadToHeadPreviewActivity;

public class HeadToHeadPreviewResolver extends AbstractYcUrlResolver
{

	@Override
	public Intent resolve(YCUrl url, Context context) {
		Intent intent = new Intent(context, TennisHeadToHeadPreviewActivity.class);
		// The "id" query parameter is forwarded unparsed under ScoresAdapter.GAME_ID, with no
		// check or conversion here.
		intent.putExtra(ScoresAdapter.GAME_ID, url.getQueryParameter("id"));
		return intent;
	}

	@Override
	public String[] getFeatures() {
		return new String[]{"GT_PREVIEW"};
	}

}
