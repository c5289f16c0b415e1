/*
 * Declares what an analytics implementation must accept: plain events, events with extras, media
 * tracking with a time in milliseconds, and the device location.
 */
package com.belravel.common.android.analytics;

import android.location.Location;

import java.util.ArrayList;

/**
 * Hooks for third-party analytics.
 */
public interface ThirdPartyAnalyticsInterface
{
    void startTrackingMediaItem(String title, double milliseconds, String id, String mediaType);

    void trackEvent(String eventID);

    void trackEventWithExtras(String eventID, ArrayList<String> extras);

    void trackMediaEvent(String eventID, String mediaID, double milliseconds);

    void setLocation(Location lastLocation);
}
