/*
 * Maps the EVENT_DETAIL feature of a yc URL to the intent that opens one event's detail, passing
 * the URL's id parameter through unchanged.
 */
package com.belravel.nba.mobile.calendar.events;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Opens one venue event's detail: yc://feature/EVENT_DETAIL?id=..
 */
public class EventDetailResolver extends AbstractYcUrlResolver
{
    @Override
    public Intent resolve(YCUrl url, Context context)
    {
        return EventDetailActivity.createIntent(context, url.getQueryParameter("id"));
    }

    @Override
    public String[] getFeatures()
    {
        return new String[]{"EVENT_DETAIL"};
    }
}
