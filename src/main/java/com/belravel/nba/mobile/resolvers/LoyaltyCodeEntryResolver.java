/*
 * Maps app links for the "LOYALTY_CODE" feature to the loyalty code entry screen, and ignores the
 * link's query.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.rewards.LoyaltyCodeEntryActivity;

/**
 * Opens the loyalty code entry.
 */
public class LoyaltyCodeEntryResolver extends AbstractYcUrlResolver
{
	@Override
	public Intent resolve(YCUrl url, Context context) {
		return new Intent(context, LoyaltyCodeEntryActivity.class);
	}

	/**
	 * Each name returned here becomes a key for this resolver when YCUrlResolver adds it.
	 */
	@Override
	public String[] getFeatures() {
		return new String[]{"LOYALTY_CODE"};
	}
}
