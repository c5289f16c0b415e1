/*
 * Registers three ticketing integration resolvers on the shared YCUrlResolver and then initializes
 * the legacy onboarding configuration singleton from an activity. It relies on YCUrlResolver.init
 * having already run in the application's onCreate, because it reaches the resolver through
 * YCUrlResolver.get().
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;

import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.integrations.flashseats.AXSMyEventsResolver;
import com.belravel.integrations.flashseats.FlashSeatsBuyTicketsResolver;
import com.belravel.integrations.flashseats.FlashSeatsUrlResolver;
import com.belravel.nba.mobile.onboarding.DefaultOnboardingPageActionFactory;
import com.belravel.nba.mobile.onboarding.DefaultOnboardingSettingsChecker;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

public class IntegrationInitializer {

    public void init(Activity activity) {
        YCUrlResolver.get().addIntegrationResolver(new AXSMyEventsResolver());
        YCUrlResolver.get().addIntegrationResolver(new FlashSeatsUrlResolver());
        YCUrlResolver.get().addIntegrationResolver(new FlashSeatsBuyTicketsResolver());

        // Onboarding is set up only after the integration resolvers are registered, inside the
        // same init call.
        setupOnboarding(activity);
    }

    private void setupOnboarding(Activity activity) {
        // The singleton receives the application context, the global onboarding-enabled flag, the
        // base URL from the config_base_url string resource, and default checker and page-action
        // factory objects.
        LegacyOnboardingConfig.init(
                activity.getApplicationContext(),
                YinzMenuActivity.ONBOARDING_ENABLED,
                activity.getString(R.string.config_base_url),
                new DefaultOnboardingSettingsChecker(activity),
                new DefaultOnboardingPageActionFactory());
    }
}
