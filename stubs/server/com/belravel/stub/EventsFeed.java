// Part of the stand-in feed server (see FeedServer): the events lists, event details and cards.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * From stubs/data/events.xml: /events[?week=] (the week's events and the weeks as a Segmented
 * filter; the Current week without a week), /event/&lt;id&gt; (one event) and /cards/events/&lt;id&gt;
 * (the event's cards, each event card with its event; Segment cards only with a segmentation token).
 */
class EventsFeed implements Feed
{
    private final Data data;

    EventsFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        Element events = data.file("events.xml");
        if (path.equals("/events"))
        {
            return week(events, query.getOrDefault("week", events.getAttribute("Current")));
        }
        if (path.startsWith("/event/"))
        {
            Element event = Data.find(events, "Event", path.substring("/event/".length()));
            if (event == null)
            {
                return null;
            }
            Document answer = Data.newDocument("Event");
            answer.replaceChild(answer.importNode(event, true), answer.getDocumentElement());
            return answer;
        }
        if (path.startsWith("/cards/events/"))
        {
            return cards(events, path.substring("/cards/events/".length()), query.containsKey(FeedServer.SEGMENTATION_TOKEN));
        }
        return null;
    }

    private static Document week(Element events, String weekId) throws Exception
    {
        Element week = null;
        Document answer = Data.newDocument("Events");
        Element filter = Data.child(Data.child(answer.getDocumentElement(), "Filters"), "Filter");
        filter.setAttribute("Type", "Segmented");
        filter.setAttribute("Current", weekId);
        Element items = Data.child(filter, "FilterItems");
        for (Element each : Data.elements(events, "Week"))
        {
            Element item = Data.child(items, "Items");
            item.setAttribute("Id", each.getAttribute("Id"));
            item.setAttribute("Name", each.getAttribute("Name"));
            if (each.getAttribute("Id").equals(weekId))
            {
                week = each;
            }
        }
        if (week == null)
        {
            return null;
        }
        for (Element event : Data.elements(week, "Event"))
        {
            Data.copy(answer.getDocumentElement(), event);
        }
        return answer;
    }

    private static Document cards(Element events, String id, boolean signedIn) throws Exception
    {
        for (Element cards : Data.elements(events, "Cards"))
        {
            if (cards.getAttribute("For").equals(id))
            {
                Document answer = Data.newDocument("Root");
                Element list = Data.child(answer.getDocumentElement(), "Cards");
                for (Element card : Data.elements(cards, "Card"))
                {
                    if (signedIn || !card.hasAttribute("Segment"))
                    {
                        Element copy = Data.copy(list, card);
                        if (card.hasAttribute("Event"))
                        {
                            Data.copy(copy, Data.find(events, "Event", card.getAttribute("Event")));
                        }
                    }
                }
                return answer;
            }
        }
        return null;
    }
}
