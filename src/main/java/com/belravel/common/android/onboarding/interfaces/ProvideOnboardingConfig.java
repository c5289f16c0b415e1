package com.belravel.common.android.onboarding.interfaces;

/**
 * Implemented by an application that has onboarding.
 */
public interface ProvideOnboardingConfig
{
    OnboardingConfig provideInstance();
}
