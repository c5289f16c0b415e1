// Part of the stand-in feed server (see FeedServer): the practice schedule.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * The practice schedule, from stubs/data/practice.xml: /tennis/practice?view=..[&court=] gives the
 * filters (the courts as a Dropdown, the days as a Scroller), /event/practices?day=[&court=] the
 * practices of that day, on that court or on all courts, or Unavailable when there are none.
 */
class PracticeFeed implements Feed
{
    private final Data data;

    PracticeFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        if (!path.equals("/tennis/practice") && !path.equals("/event/practices"))
        {
            return null;
        }
        Element practices = data.file("practice.xml");
        String court = query.getOrDefault("court", "");
        if (Data.find(practices, "Court", court) == null)
        {
            return null;
        }
        if (path.equals("/tennis/practice"))
        {
            Document answer = Data.newDocument("Root");
            Element filters = Data.child(answer.getDocumentElement(), "Filters");
            filter(filters, practices, "Dropdown", court, "Court");
            filter(filters, practices, "Scroller", practices.getAttribute("Current"), "Day");
            return answer;
        }
        if (Data.find(practices, "Day", query.get("day")) != null)
        {
            Document answer = Data.newDocument("Root");
            Element items = Data.child(answer.getDocumentElement(), "Items");
            for (Element practice : Data.elements(practices, "Practice"))
            {
                if (practice.getAttribute("Day").equals(query.get("day")) && (court.isEmpty() || practice.getAttribute("Court").equals(court)))
                {
                    Element item = Data.child(items, "Item");
                    for (Element name : Data.elements(practice, "Name"))
                    {
                        Data.copy(item, name);
                    }
                    Data.child(item, "StartDate").setTextContent(practice.getAttribute("Start"));
                    Data.child(item, "EndDate").setTextContent(practice.getAttribute("End"));
                    Data.child(item, "SubVenue").setTextContent(Data.find(practices, "Court", practice.getAttribute("Court")).getAttribute("Name"));
                }
            }
            if (!items.hasChildNodes())
            {
                Data.child(answer.getDocumentElement(), "Unavailable").setTextContent(practices.getAttribute("Unavailable"));
            }
            return answer;
        }
        return null;
    }

    /** A filter of that type listing the elements of that name, with the current one's id. */
    private static void filter(Element filters, Element practices, String type, String current, String name)
    {
        Element filter = Data.child(filters, "Filter");
        filter.setAttribute("Type", type);
        filter.setAttribute("Current", current);
        Element items = Data.child(filter, "FilterItems");
        for (Element element : Data.elements(practices, name))
        {
            Element item = Data.child(items, "Items");
            item.setAttribute("Id", element.getAttribute("Id"));
            item.setAttribute("Name", element.getAttribute("Name"));
        }
    }
}
