/*
 * Maps a YCUrl to the practice schedule screen, and getFeatures returns the single feature key
 * "SCHED_PRACTICE".
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.custom.PracticeScheduleActivity;

public class PracticeScheduleResolver extends AbstractYcUrlResolver
{

	@Override
	public Intent resolve(YCUrl url, Context context) {
		// The URL's parameters are ignored, and PracticeScheduleActivity.buildIntent builds the
		// whole Intent.
		return PracticeScheduleActivity.buildIntent(context);
	}

	@Override
	public String[] getFeatures() {
		return new String[]{"SCHED_PRACTICE"};
	}

}
