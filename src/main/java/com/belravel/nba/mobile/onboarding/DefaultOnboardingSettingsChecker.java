/*
 * Says whether an onboarding setting is on. Only "NOTIFICATIONS" is recognised, and it is checked
 * against whether the app may post notifications; every other setting, including null, reads as
 * off.
 */
package com.belravel.nba.mobile.onboarding;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.belravel.common.android.onboarding.interfaces.OnboardingSettingsChecker;

/**
 * The app's onboarding settings: "NOTIFICATIONS" is on when the app may post notifications.
 */
public class DefaultOnboardingSettingsChecker implements OnboardingSettingsChecker
{
    private final Context context;

    public DefaultOnboardingSettingsChecker(Activity activity)
    {
        // Holds the application context rather than the activity, since the check needs only the
        // package's notification state.
        this.context = activity.getApplicationContext();
    }

    @Override
    public boolean isSettingEnabled(String setting)
    {
        return "NOTIFICATIONS".equals(setting) && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
