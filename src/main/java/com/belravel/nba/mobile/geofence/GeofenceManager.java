package com.belravel.nba.mobile.geofence;

import android.content.Context;

import com.belravel.common.android.util.DLog;

/**
 * Venue geofencing. Location monitoring is a device service; this keeps whether it is on.
 */
public class GeofenceManager
{
    private static boolean enabled;

    public static void init(Context context, boolean enable)
    {
        enabled = enable;
        DLog.v("Geofence", "Geofencing " + (enabled ? "enabled" : "disabled"));
    }
}
