package com.belravel.common.android.onboarding.interfaces;

/**
 * Tells whether the setting an onboarding page asks for is already on, so that its page is left out.
 */
public interface OnboardingSettingsChecker
{
    boolean isSettingEnabled(String setting);
}
