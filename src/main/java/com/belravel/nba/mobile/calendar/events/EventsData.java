package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * The venue events of an events feed: one per Event child of the root, in feed order. An event
 * whose date does not parse is left out.
 */
public class EventsData extends ArrayList<VenueEvent>
{
    public EventsData(Node node)
    {
        for (Node event : node.getChildrenWithName("Event"))
        {
            try
            {
                add(new VenueEvent(event));
            }
            catch (ParseException e)
            {
                DLog.v("EventsData", "Left out event " + event.getAttributeWithName("Id") + ": " + e.getMessage());
            }
        }
    }
}
