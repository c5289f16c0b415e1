// Part of the stand-in feed server (see FeedServer): the match center and head-to-head preview.
package com.belravel.stub;

import org.w3c.dom.Document;

import java.util.Map;

/** The answers for the match center and head-to-head preview (none yet). */
class MatchFeed implements Feed
{
    private final Data data;

    MatchFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        return null;
    }
}
