/*
 * Sets the home screen's content view; on a first creation only, it adds the home fragment, runs
 * integration setup and may open onboarding.
 */
package com.belravel.nba.mobile.home;

import android.os.Bundle;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobileapp.R;

/**
 * The home screen: the home fragment under the title bar. Shows onboarding first when the app
 * has pages to show.
 */
public class HomeActivity extends YinzMenuActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs only on a first start: after a restore the fragment manager brings back the
        // fragment itself, and setup and onboarding are not run again.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_fragment_container, new NBAHomeFragment()).commit();
            new IntegrationInitializer().init(this);
            BaseApplication application = BaseApplication.getInstance();
            // A null application skips the onboarding check.
            if (application != null && application.onboardingNeedsShown())
            {
                startActivity(application.getOnboardingIntent(this));
            }
        }
    }

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.home_activity);
    }
}
