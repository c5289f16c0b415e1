package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The venue events of an events feed. Compile-only shell until its issue.
 */
public class EventsData extends ArrayList<VenueEvent>
{
    public EventsData(Node node)
    {
    }
}
