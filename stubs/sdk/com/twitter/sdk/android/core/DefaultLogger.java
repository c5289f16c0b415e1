// Stand-in for the Twitter Kit SDK (not served by the registry): just the members the app calls.
package com.twitter.sdk.android.core;

import android.util.Log;

/**
 * Logs through android.util.Log from a minimum level.
 */
public class DefaultLogger
{
    private final int level;

    public DefaultLogger(int level)
    {
        this.level = level;
    }

    void d(String tag, String message)
    {
        if (level <= Log.DEBUG)
        {
            Log.d(tag, message);
        }
    }
}
