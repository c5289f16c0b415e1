/*
 * Abstract application that keeps its single instance in a static field. In onCreate it runs the
 * subclass's loadConfig before the framework's onCreate, installs the Play Services security
 * provider and keeps a persistent install id in private shared preferences. Activities report
 * through the static activityStarted and activityStopped. An analytics session opens when none
 * exists and ends once the app's task is no longer in front. Orientation changes go to one static
 * listener. Subclasses supply loadConfig and the AppCustomization methods not given defaults here.
 */
package com.belravel.common.android.application;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.belravel.common.android.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.integration.util.URLResolver;

import java.util.List;
import java.util.UUID;

/**
 *The Base Application to implement common app customizations and control.
 *It should implement AppCustomization, in which methods could be overriden to customize the app.
 *
 */
public abstract class BaseApplication extends MultiDexApplication implements AppCustomization {
	
	public static URLResolver urlResolver;
	
	/**
	 * Null until onCreate runs, which is why loadConfiguration and appInBackground check it first.
	 */
	protected static BaseApplication instance;
    private static final String PREF_ACCEPT_TERMS_OF_USE = "base application preference accept verizon terms of use";
    private static final String INSTALL_ID_PREF = "app install id preference name";
    private static final String PREFS_FILE_NAME = "base application shared preferences";

	/**
	 * Static, so the install id is sent to analytics at most once per process.
	 */
	private static boolean sentInstallId;
	private static String installID;
	
	/**Set an ActivityConfigurationChangeListener for listening to activity config changes.
	 * 
	 * @param listener the listner to be set to activity config change listener.
	 */
	public static void setActivityConfigurationChangeListener(ActivityConfigurationChangeListener listener)
	{
		if (listener != null)
		{
			DLog.v("ConfigChange","Setting activityConfigListener to : " + listener.hashCode());
		}
		else
		{
			DLog.v("ConfigChange","Setting activityConfigListener to null");
		}
		// Only one listener is held: setting a new one replaces the old, and null clears it.
		BaseApplication.listener = listener;
	}
	
	/*
	 * Default implementation follows, overriding is optional
	 */

    private static ActivityConfigurationChangeListener listener;

	private int keyboard_out;

	//filter out out of the box config changes
	private int old_orientation;
	
	@Override
	public void onCreate() {
		
		// Set before loadConfig so the subclass's config code can already reach getInstance.
		instance = this;
		
		// -1 means no orientation has been seen yet, so the first onConfigurationChanged only
		// records a value.
		old_orientation = -1;

		DLog.v("ConfigChange", "*****Calling loadConfig()in BaseApplication onCreate()*****");
		// The subclass config is loaded before super.onCreate.
		loadConfig();

		super.onCreate();
		DLog.v("Lifecycle","Base Application onCreate()");

		// A repairable failure is ignored and a missing Play Services is only logged; startup
		// continues either way.
		try
		{
			ProviderInstaller.installIfNeeded(this);
		}
		catch (GooglePlayServicesRepairableException e)
		{

		}
		catch (GooglePlayServicesNotAvailableException e)
		{
			Log.e("SecurityException", "Google Play Services not available.");
		}
		
		SharedPreferences config = getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		// When the key is stored, that id is reused. Otherwise a new random UUID is made and
		// saved, so the id stays the same across launches.
		if (config.contains(INSTALL_ID_PREF))
		{
			installID = config.getString(INSTALL_ID_PREF, UUID.randomUUID().toString());
		}
		else
		{
			installID = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is saved before onCreate returns.
			config.edit().putString(INSTALL_ID_PREF, installID).commit();
		}

	}
	
	public static synchronized BaseApplication getInstance() {
		return instance;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DLog.v("ConfigChange|Lifecycle", "Calling onConfigurationChanged() in BaseApplication");
		//only notify activityConfigListener if orientation has changed.
		if (old_orientation == -1) {
			DLog.v("ConfigChange", "Setting orientation for the first time: orientation: " + newConfig.orientation);
			old_orientation = newConfig.orientation;
		}
		else if (old_orientation != newConfig.orientation) {
			DLog.v("ConfigChange", "Config change due to orientation change");
			DLog.v("ConfigChange", "Old orientation: " + old_orientation  + " new: " + newConfig.orientation);
			//check if a listener exists, if so call it
			
			//set old orientation to new orientation derived from Configuration newConfig.
			old_orientation = newConfig.orientation;
			// old_orientation is updated before this check, so a later identical orientation does
			// not notify again even when no listener is set.
			if (listener != null) {
				DLog.v("ConfigChange", "Listener not null, calling onActivtyConfigChanged()");
				listener.onActivityConfigurationChanged(newConfig);
			} else {
				DLog.v("ConfigChange", "Listener found to be null");
			}
		}
		
		// The framework callback runs after the listener in every case.
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onLowMemory() {
		ImageCache.clearCache();
		super.onLowMemory();
	}
	
	/**
	 * Needs instance to be set. The first session of the process also carries the install id.
	 */
	public static void activityStarted()
	{
		if (!AnalyticsManager.hasCurrentSession())
		{
			AnalyticsManager.startSession(instance);

			if (!sentInstallId)
			{
				AnalyticsManager.sendAppInstallId(installID);
				sentInstallId = true;
			}			
		}
	}
	
	/**
	 * Dereferences instance, so it must only be called after onCreate. The session ends only when
	 * isInBackground says the app has left the foreground.
	 */
	public static void activityStopped()
	{
		if (instance.isInBackground())
		{
			AnalyticsManager.endSession();
		}
	}

	public abstract void loadConfig();

	/**Load the configuration again, can be used after updating the configuration.
	 */
	public static void loadConfiguration ()
	{
		if (instance != null)
		{
			DLog.v("Config", "*****Calling loadConfig()in BaseApplication loadConfiguration() *****");
			instance.loadConfig();
		}
	}

	/**
	 * The app counts as in the background if the root activity is finishing, or if no running task
	 * is reported. It also does if the most recent task's base activity belongs to another
	 * package.
	 */
	private boolean isInBackground()
	{
		if ((NavigationManager.getRootActivity() != null) && (NavigationManager.getRootActivity().isFinishing()))
		{
			return true;
		}
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE); 
	    List<RunningTaskInfo> taskInfo = am.getRunningTasks(1); 
	    if(taskInfo == null || taskInfo.isEmpty())
	    {
	    	return true;
	    }
	    return !super.getPackageName().equals(taskInfo.get(0).baseActivity.getPackageName()); 	
	}
	
	/**
	 * Static form of isInBackground. It also returns true before any instance exists.
	 */
	public static boolean appInBackground()
	{
		if (instance == null)
		{
			return true;
		}
		
		if ((NavigationManager.getRootActivity() != null) && (NavigationManager.getRootActivity().isFinishing()))
		{
			return true;
		}
		ActivityManager am = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE); 
	    List<RunningTaskInfo> taskInfo = am.getRunningTasks(1); 
	    if(taskInfo == null || taskInfo.isEmpty())
	    {
	    	return true;
	    }
	    return !instance.getPackageName().equals(taskInfo.get(0).baseActivity.getPackageName());

	}
	
	/**
	 * Static value filled in onCreate; null before that.
	 */
	public String getInstallID() {
		return installID;
	}

	/**
	 * Defaults for part of AppCustomization; subclasses override them to change behavior.
	 */
	public boolean showPlayerCardStats()
	{
		return true;
	}

	public boolean useHiresPlayerImages()
	{
		return false;
	}

	public boolean useEventHeadlineImageAsBackground()
	{
		return true;
	}

	public boolean useCustomTitleBarFont() {return false;}

	public SpannableString getCustomTitleBarFont(String title) {return null;}
	
	/**
	 * The radio error texts default to this library's string resources.
	 */
	public String getRadioErrorTitle()
	{
		return getString(R.string.default_radio_unavailable_title);
	}

	public String getGamedayRadioErrorMessage()
	{
		return getString(R.string.default_gameday_radio_unavailable_message);
	}

	public String getRadioErrorMessage()
	{
		return getString(R.string.default_radio_unavailable_message);
	}

	/**Listener Interface for when activty configuration changed.
	 * 
	 */
	
	public interface ActivityConfigurationChangeListener
	{
		/** Called if activity configuration is changed.
		 * 
		 * @param newConfig new Configuration for the activty.
		 */
		public void onActivityConfigurationChanged(Configuration newConfig);
	}
}
