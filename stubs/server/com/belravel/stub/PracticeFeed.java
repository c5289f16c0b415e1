// Part of the stand-in feed server (see FeedServer): the practice schedule.
package com.belravel.stub;

import org.w3c.dom.Document;

import java.util.Map;

/** The answers for the practice schedule (none yet). */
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
        return null;
    }
}
