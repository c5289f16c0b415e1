package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The onboarding pages. Compile-only shell until the onboarding issue.
 */
public class OnboardingActivity extends YinzMenuActivity
{
    public static Intent createIntent(Context context)
    {
        return new Intent(context, OnboardingActivity.class);
    }
}
