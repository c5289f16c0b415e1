/*
 * Maps "WALL_OF_ASSISTS" app links to WallActivity. Every such link opens the same screen, since
 * its query isn't read.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.custom.was.WallActivity;

/**
 * Opens the Wall of Assists.
 */
public class WallResolver extends AbstractYcUrlResolver
{
	@Override
	public Intent resolve(YCUrl url, Context context) {
		return new Intent(context, WallActivity.class);
	}

	@Override
	public String[] getFeatures() {
		return new String[]{"WALL_OF_ASSISTS"};
	}
}
