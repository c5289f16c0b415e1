/*
 * Tracks the task's root activity in a weak reference, so holding it never keeps a destroyed
 * activity alive; the base activity reports each create and destroy to it.
 */
package com.belravel.common.android.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the root activity of the app's task.
 */
public class NavigationManager
{
    private static WeakReference<Activity> rootActivity = new WeakReference<Activity>(null);

    static void activityCreated(Activity activity)
    {
        if (activity.isTaskRoot())
        {
            rootActivity = new WeakReference<Activity>(activity);
        }
    }

    static void activityDestroyed(Activity activity)
    {
        // Only the root activity's own destruction clears it, so destroying any other activity
        // leaves the root in place.
        if (rootActivity.get() == activity)
        {
            rootActivity.clear();
        }
    }

    public static Activity getRootActivity()
    {
        return rootActivity.get();
    }
}
