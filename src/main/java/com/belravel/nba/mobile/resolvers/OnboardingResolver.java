/*
 * Maps "ONBOARDING" app links to the onboarding screen, using the intent that OnboardingActivity
 * builds for itself; the link's query isn't read.
 */
package com.belravel.nba.mobile.resolvers;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;

/**
 * Opens the onboarding pages.
 */
public class OnboardingResolver extends AbstractYcUrlResolver
{
	@Override
	public Intent resolve(YCUrl url, Context context) {
		return OnboardingActivity.createIntent(context);
	}

	@Override
	public String[] getFeatures() {
		return new String[]{"ONBOARDING"};
	}
}
