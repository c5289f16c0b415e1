// Stand-in for Firebase Crashlytics (not served by the registry): just the members the app calls.
package com.google.firebase.crashlytics;

/**
 * Crash reporting, which this stand-in only switches on and off.
 */
public class FirebaseCrashlytics
{
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance()
    {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled)
    {
        collectionEnabled = enabled;
    }
}
