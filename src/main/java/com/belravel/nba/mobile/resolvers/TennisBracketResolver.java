/*
 * Maps a YCUrl to TennisScoresActivity in bracket mode, and getFeatures returns the single feature
 * key "BRACKET".
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.custom.TennisScoresActivity;

public class TennisBracketResolver extends AbstractYcUrlResolver
{

	@Override
	public Intent resolve(YCUrl url, Context context) {
		Intent intent = new Intent(context, TennisScoresActivity.class);
		// TennisScoresResolver opens the same activity with BRACKET false, so this flag is all
		// that separates the two entry points.
		intent.putExtra("BRACKET",true);
		return intent;
	}

	@Override
	public String[] getFeatures() {
		return new String[]{"BRACKET"};
	}

}
