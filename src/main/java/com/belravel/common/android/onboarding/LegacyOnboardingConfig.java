package com.belravel.common.android.onboarding;

import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;

/**
 * Onboarding pages from the onboarding feed. Compile-only shell until the onboarding issue: it has
 * no pages to show yet.
 */
public class LegacyOnboardingConfig implements OnboardingConfig
{
    private static final LegacyOnboardingConfig instance = new LegacyOnboardingConfig();

    public static LegacyOnboardingConfig getInstance()
    {
        return instance;
    }

    @Override
    public boolean hasOnBoardingPagesToShow()
    {
        return false;
    }
}
