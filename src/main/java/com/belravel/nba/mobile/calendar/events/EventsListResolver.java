/*
 * Maps the EVENTS feature of a yc URL to an intent for the events list; the URL's query parameters
 * are not read.
 */
package com.belravel.nba.mobile.calendar.events;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Opens the venue events list: yc://feature/EVENTS.
 */
public class EventsListResolver extends AbstractYcUrlResolver
{
    @Override
    public Intent resolve(YCUrl url, Context context)
    {
        return new Intent(context, EventsListActivity.class);
    }

    @Override
    public String[] getFeatures()
    {
        return new String[]{"EVENTS"};
    }
}
