package com.belravel.nba.mobile.calendar.events.db;

import android.content.Context;

import com.belravel.nba.mobile.calendar.events.VenueEvent;

import java.util.ArrayList;

import rx.Observable;

/**
 * The local store of venue events. Compile-only shell until its issue.
 */
public class EventDataHelper
{
    public static boolean eventsNeedUpdated(Context context)
    {
        return false;
    }

    public static Observable<Boolean> getUpdateEventListObservable(Context context, ArrayList<VenueEvent> events)
    {
        return Observable.empty();
    }
}
