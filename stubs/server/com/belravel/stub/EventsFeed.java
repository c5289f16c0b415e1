// Part of the stand-in feed server (see FeedServer): the events lists, event details and cards.
package com.belravel.stub;

import org.w3c.dom.Document;

import java.util.Map;

/** The answers for the events lists, event details and cards (none yet). */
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
        return null;
    }
}
