/*
 * Keeps one analytics session in static state: startSession makes a random id and notes the start
 * time, endSession logs the elapsed milliseconds and clears the id, and hasCurrentSession checks
 * whether an id is set.
 */
package com.belravel.common.android.analytics;

import android.content.Context;

import com.belravel.common.android.util.DLog;

import java.util.UUID;

/**
 * The app's analytics session: one session while the app is in the foreground, kept here and
 * logged.
 */
public class AnalyticsManager
{
    private static String sessionId;
    private static long sessionStart;

    public static boolean hasCurrentSession()
    {
        return sessionId != null;
    }

    public static void startSession(Context context)
    {
        // Calling this again replaces the current id without logging an end for the old one.
        sessionId = UUID.randomUUID().toString();
        sessionStart = System.currentTimeMillis();
        DLog.v("Analytics", "Session " + sessionId + " started");
    }

    public static void sendAppInstallId(String installId)
    {
        DLog.v("Analytics", "Session " + sessionId + " install id " + installId);
    }

    public static void endSession()
    {
        DLog.v("Analytics", "Session " + sessionId + " ended after " + (System.currentTimeMillis() - sessionStart) + " ms");
        sessionId = null;
    }
}
