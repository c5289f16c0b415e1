package com.belravel.common.android.onboarding.interfaces;

/**
 * Onboarding pages and whether any still need showing.
 */
public interface OnboardingConfig
{
    boolean hasOnBoardingPagesToShow();
}
