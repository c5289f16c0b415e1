/*
 * Declares the hooks an application implements to tailor shared screens. It has boolean switches
 * that turn features on or off, text for a password "next" button and for radio errors, an
 * onboarding intent factory, a title font hook and a text-color hook. BaseApplication implements
 * it and gives defaults for some of these, leaving the rest to its subclasses.
 */
package com.belravel.common.android.application;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.widget.TextView;

public interface AppCustomization {

	public boolean includeScheduleDownloadOnCalendarActivity ();
	public boolean includeScheduelDownloadOnScheduleActivity ();

	public boolean onboardingNeedsShown();
	public Intent getOnboardingIntent(Context context);

	public boolean showPlayerCardStats();
	public boolean showAllGamesInHomeFragment();

	public boolean useHiresPlayerImages();

	public boolean hideTurnerVideos();

	/**
	 * Takes a screen id, so the answer can differ from one screen to another.
	 */
	public boolean hideHeadlineArea (int screenId);
	public boolean useEventHeadlineImageAsBackground ();

	public boolean noTabsOnPlayerStatsPage();

	public boolean useStandingsDivider();

	public String getSSOPasswordNextButtonText();
	
	public boolean useCustomTitleBarFont();
	/**
	 * BaseApplication pairs this with useCustomTitleBarFont: by default the flag is false and this
	 * returns null.
	 */
	public SpannableString getCustomTitleBarFont(String title);
	
	public String getRadioErrorTitle();
	public String getGamedayRadioErrorMessage();
	public String getRadioErrorMessage();

	void overrideTextColor(TextView textView);
}
