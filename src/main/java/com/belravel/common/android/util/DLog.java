/*
 * Verbose logging to the Android log, under a fixed tag or a given one.
 */
package com.belravel.common.android.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class DLog
{
    private static final String TAG = "Belravel";

    public static void v(String message)
    {
        // String.valueOf logs a null message as the text "null".
        Log.v(TAG, String.valueOf(message));
    }

    public static void v(String tag, String message)
    {
        Log.v(tag, String.valueOf(message));
    }
}
