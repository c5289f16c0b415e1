package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.events.VenueEvent;

import java.text.ParseException;

/**
 * One card of a cards feed: &lt;Card Type="Link|Event" Title= ImageUrl= Url= Hide=&gt;, an event
 * card holding its &lt;Event&gt;. A card without its own title, image or link takes the event's.
 */
public class Card
{
    public String title;
    public String imageUrl;
    public String url;
    public boolean hideCard;
    public boolean isEvent;
    public VenueEvent event;

    public Card(Node cardNode)
    {
        title = cardNode.getAttributeWithName("Title");
        imageUrl = cardNode.getAttributeWithName("ImageUrl");
        url = cardNode.getAttributeWithName("Url");
        hideCard = cardNode.getBooleanAttributeWithName("Hide");
        if ("Event".equals(cardNode.getAttributeWithName("Type")))
        {
            try
            {
                event = new VenueEvent(cardNode.getChildWithName("Event"));
                isEvent = true;
                if (title == null) title = event.title;
                if (imageUrl == null) imageUrl = event.image_url;
                if (url == null) url = event.deepLinkUrl;
            }
            catch (ParseException e)
            {
                isEvent = false;
            }
        }
    }
}
