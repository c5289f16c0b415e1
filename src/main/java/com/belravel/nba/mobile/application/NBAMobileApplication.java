/*
 * Provides the common application base. It loads static configuration when the class loads, and
 * initializes the SDKs and URL routing on create. It also answers feature questions with defaults
 * derived from Config's app-type checks. During onCreate, the home and box-score activity classes
 * come from overridable methods and are passed to YCUrlResolver.init. Startup that should not run
 * under Robolectric is gated through unitTestGatedInit, while geofencing starts in either case.
 */
package com.belravel.nba.mobile.application;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NBAMobileApplication extends BaseApplication implements ThirdPartyAnalyticsInterface {
	
	private static final String TAG = NBAMobileApplication.class.getSimpleName();

	/**
	 * Stays null until onCreate runs, and each onCreate replaces it with a new empty map.
	 */
	public static HashMap <String, String> inlineVideosViewed = null;

	/**
	 * This ensures the static config is loaded before any other static instance members are init in child classes here or other places
	**/
	static{
		// Superclass static initializers run before subclass static initializers, so static fields
		// in subclasses can already use Config values.
		Config.loadStaticConfig();
		DLog.v("Calling laodStaticConfig() staticaly in NBAApplication");
	}
	
 	public void onCreate() {
		//Create the map here.
		inlineVideosViewed = new HashMap<String, String>();

		super.onCreate();
		YinzActivity.STATUS_BAR_COLOR =  R.color.team_primary;

		// Twitter SDK
		TwitterAuthConfig authConfig = new TwitterAuthConfig(getResources().getString(R.string.twitter_key), getResources().getString(R.string.twitter_secret));
		// The Twitter consumer key and secret are read from string resources. The SDK is set to
		// debug-level logging and debug mode.
		TwitterConfig config = new TwitterConfig.Builder(this)
		.logger(new DefaultLogger(Log.DEBUG))
		.twitterAuthConfig(authConfig)
		.debug(true)
		.build();
		Twitter.initialize(config);	

		// A Firebase failure is only logged with DLog, so startup continues. Crashlytics
		// collection is set explicitly on both branches, never left at its default.
		try {
			FirebaseApp.initializeApp(this);

			// The default turns Crashlytics on for the NBA, D-League and WNBA app types;
			// subclasses can override this method.
			if (shouldEnableCrashlytics()) {
				Log.d(TAG, "onCreate() called " + "crashlytics logging enabled");
				FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
			} else {
				Log.d(TAG, "onCreate() called " + "crashlytics logging disabled");
				FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
			}
		} catch(Exception e){
			DLog.v("Caught Firebase exception " + e);
		}
 		
		// Both class getters are overridable, so subclass choices are what get routed. The
		// resolver instance is stored in the urlResolver field.
		YCUrlResolver.init(getHomeActivityClass(), getBoxScoreActivityClass());
		urlResolver = YCUrlResolver.get();
		
        // Robolectric reports "robolectric" as the build fingerprint, which is how unit-test runs
        // are detected.
        if (!isUnitTesting()) {
			unitTestGatedInit();
        }
      	GeofenceManager.init(this, true);
	}

	protected boolean shouldEnableCrashlytics() {
		return Config.isNBAApp() || Config.isNBADLeagueApp() || Config.isWNBAApp();
	}

	public void loadConfig(){
		/**
		 * Setup static config
		 */
			DLog.v("Calling laodConfig()in NBAApplication");
		 	Config.loadStaticConfig();
		 	Config.loadContextConfig(this);
	}
	
    public boolean isUnitTesting() {
        return "robolectric".equals(Build.FINGERPRINT);
    }
	
 	/**
 	 * Under Robolectric, the class comes straight from the cards-style check. Otherwise it is the
 	 * class named by the package's launcher intent; for example, a launcher component of
 	 * HomeActivity yields HomeActivity.class. A missing launch intent (which causes the
 	 * NullPointerException), an unknown class name or any other exception all fall back to the
 	 * same cards-style choice.
 	 */
 	protected Class getHomeActivityClass() {
	 	if (this.isUnitTesting()) {
	 		boolean cardsStyle = Config.isCardsStyleApp();
	 		return cardsStyle ? NBAHomeActivity.class : HomeActivity.class;
	 	}
 		Intent i = getBaseContext().getPackageManager()
 			    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
 		try {
 			 String className = i.getComponent().getClassName();
 			 Class cls = Class.forName(className);
 			 return cls;
 		} catch(ClassNotFoundException ex) {
 			 Log.d("HomeClass", "getHomeActivityClass: Not found  ClassCastException");
 			boolean cardsStyle = Config.isCardsStyleApp();
 			 Class cls = cardsStyle ? NBAHomeActivity.class : HomeActivity.class;
 			return cls;
 		} catch(NullPointerException ex){
			Log.d("HomeClass", "getHomeActivityClass: Not found NPE");
			boolean cardsStyle = Config.isCardsStyleApp();
			Class cls = cardsStyle ? NBAHomeActivity.class : HomeActivity.class;
			return cls;
		} catch(Exception ex){
			Log.e("HomeClass", "getHomeActivityClass: Not found OTHER EXCEPTION",ex);
			boolean cardsStyle = Config.isCardsStyleApp();
			Class cls = cardsStyle ? NBAHomeActivity.class : HomeActivity.class;
			return cls;
		}
 	}
 	
 	/**
 	 * GameStatsTabActivity is used for NBA-feature, WNBA and NHL apps, and BoxScoreActivity for
 	 * all others.
 	 */
 	protected Class getBoxScoreActivityClass() {
 		return Config.isNBAFeature() || Config.isWNBAApp() || Config.isNHLApp() ? GameStatsTabActivity.class : BoxScoreActivity.class;
 	}
 	
	public void startTrackingMediaItem(String title, double milliseconds, String id, String mediaType) {
		
	}
	
	public void trackEvent(String eventID) {
		
	}
	
	public void trackEventWithExtras(String eventID, ArrayList <String> extras)
	{
	
	}
	
	public void trackMediaEvent (String eventID, String mediaID, double milliseconds) {
	
	}
	
	public void overrideTextColor(TextView view)
	{
	}
	
	public boolean hideTurnerVideos()
	{
		return false;
	}
	
	@Override
 	public boolean hideHeadlineArea(int tabIdx)
 	{
 		// Only the first tab, index 0, hides the headline area.
 		return tabIdx == 0;
 	}

 	public boolean showAllGamesInHomeFragment() {
 		return false;
 	}

 	public boolean includeScheduleDownloadOnCalendarActivity() {
 		// The schedule download option is off on the calendar screen for D-League, WNBA and NBL
 		// apps.
 		return !Config.isNBADLeagueApp() && !Config.isWNBAApp() && !Config.isNBLApp();
 	}
 	
 	public boolean includeScheduelDownloadOnScheduleActivity() {
 		// It is off on the schedule screen for WNBA and NCAA apps.
 		return !Config.isWNBAApp() && !Config.isNCAAApp();
 	}

 	public boolean noTabsOnPlayerStatsPage() {
 		return Config.isNHLApp() || Config.isAHLApp();
 	}

 	public boolean useStandingsDivider() {
 		return !Config.isNFLApp() && !Config.isWNBAApp();
 	}

	public void setLocation(Location lastLocation) {
	}

	@Override
	public Intent getOnboardingIntent(Context context) {
		return OnboardingActivity.createIntent(context);
	}

	/**
	 * The instanceof check returns false for any application that does not implement
	 * ProvideOnboardingConfig. Otherwise the answer comes from whether its config still has pages
	 * to show.
	 */
	@Override
	public boolean onboardingNeedsShown() {
		return this instanceof ProvideOnboardingConfig &&
				((ProvideOnboardingConfig) this).provideInstance().hasOnBoardingPagesToShow();
	}

	public String getSSOPasswordNextButtonText()
	{
		return "NEXT";
	}

	protected void unitTestGatedInit() {

    }
}
