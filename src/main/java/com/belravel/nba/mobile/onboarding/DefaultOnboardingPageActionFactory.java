/*
 * Turns an onboarding page's action string into a Runnable that runs later, when the page's button
 * is tapped. "NOTIFICATIONS" opens the platform's notification settings screen for this app's
 * package, and any other string goes to the app's link resolver as a link.
 */
package com.belravel.nba.mobile.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.belravel.common.android.onboarding.interfaces.OnboardingPageActionFactory;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * "NOTIFICATIONS" opens the app's notification settings; any other action is a link, opened
 * through the app's link resolver.
 */
public class DefaultOnboardingPageActionFactory implements OnboardingPageActionFactory
{
    @Override
    public Runnable createAction(final Activity activity, final String action)
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // The constant comes first, so a null action doesn't throw in this comparison and
                // falls through to the resolver branch.
                if ("NOTIFICATIONS".equals(action))
                {
                    activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
                }
                else
                {
                    YCUrlResolver.get().resolveUrl(action, activity);
                }
            }
        };
    }
}
