package com.belravel.common.android.onboarding.interfaces;

import android.app.Activity;

/**
 * Builds what the button of an onboarding page does.
 */
public interface OnboardingPageActionFactory
{
    /**
     * The work of a page's action, run from that activity.
     */
    Runnable createAction(Activity activity, String action);
}
