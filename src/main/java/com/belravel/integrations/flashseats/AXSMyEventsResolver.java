/*
 * Turns a URL into an intent for the AXS tickets activity under the "AXS_MY_EVENTS" feature.
 * Before building the intent it sets up the SDK's shared Settings: production environment, client
 * credentials from app string resources and the content provider authority. It may then narrow the
 * social login options from the socialLogin query parameter. The resolve body is the same as
 * FlashSeatsUrlResolver's; only the feature key differs.
 */
package com.belravel.integrations.flashseats;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belrelia.app.R;
import com.belrelia.sdk.core.Settings;
import com.belrelia.sdk.core.base.AXSEnvironment;
import com.belrelia.sdk.core.database.provider.AXSContentProvider;
import com.belrelia.sdk.core.models.AXSSocialLoginOption;
import com.belrelia.sdk.ui.content.tickets.AXSYourTicketsActivity;
import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.YCUrl;

import java.util.Arrays;
import java.util.HashSet;

/**
 *Resolver for AXS My Events Fragment
 */
public class AXSMyEventsResolver extends IntegrationYCUrlResolver 
{

	@Override
	public Intent resolve(YCUrl url, Context context)
	{
        // Settings is reached through getInstance, so this runs on every resolve and the last
        // call's values stay in effect.
        Settings.getInstance().setApiEnvironment(AXSEnvironment.PRODUCTION);

        Settings.getInstance().setClientProperties(context.getString(R.string.axs_partner_client_id),
                context.getString(R.string.axs_client_id),
                context.getString(R.string.axs_client_secret),
                context.getApplicationContext());

        AXSContentProvider.setProviderAuthority(context.getString(R.string.axs_authority));

        // An absent or empty parameter leaves the login options as they were. The non-empty check
        // also keeps the later calls from running on null.
        if (!TextUtils.isEmpty(url.getQueryParameter("socialLogin")))
        {
            // Matching ignores case. "facebook" gives FACEBOOK only, "blizzard" gives BLIZZARD
            // only and "ALL" gives both. "None" or any other value leaves the options unchanged.
            if (url.getQueryParameter("socialLogin").equalsIgnoreCase("Facebook"))
            {
                Settings.getInstance().setSocialLoginOptions(new HashSet<>(Arrays.asList(AXSSocialLoginOption.FACEBOOK)));
            }

            if (url.getQueryParameter("socialLogin").equalsIgnoreCase("Blizzard"))
            {
                Settings.getInstance().setSocialLoginOptions(new HashSet<>(Arrays.asList(AXSSocialLoginOption.BLIZZARD)));
            }

            if (url.getQueryParameter("socialLogin").equalsIgnoreCase("All"))
            {
                Settings.getInstance().setSocialLoginOptions(new HashSet<>(Arrays.asList(AXSSocialLoginOption.FACEBOOK, AXSSocialLoginOption.BLIZZARD)));
            }

            if(url.getQueryParameter("socialLogin").equalsIgnoreCase("None"))
            {
                // Don't do ANYTHING
            }
        }

		Intent intent = new Intent(context, AXSYourTicketsActivity.class);
        // With NO_HISTORY the activity is not kept on the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
	}

	@Override
	public String[] getFeatures() 
	{
		return new String[] {"AXS_MY_EVENTS"};
	}
}
