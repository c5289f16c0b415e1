/*
 * Maps the "AXS_FIND_TICKETS" feature to an intent for the ticket-finding activity. Unlike the
 * other two resolvers, it ignores the URL and sets up no SDK settings.
 */
package com.belravel.integrations.flashseats;

import android.content.Context;
import android.content.Intent;

import com.belrelia.sdk.ui.activities.flashseats.marketplace.findticketswizard.FindTicketsActivity;
import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 *Resolver for Flashseats Find Tickets Fragment
 */
public class FlashSeatsBuyTicketsResolver extends IntegrationYCUrlResolver {



	@Override
	public Intent resolve(YCUrl url, Context context) 
	{
		Intent intent = new Intent(context, FindTicketsActivity.class);
        // NO_HISTORY keeps the activity off the back stack after the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
	}

	@Override
	public String[] getFeatures() 
	{
		return new String[] {"AXS_FIND_TICKETS"};
	}

}
