// Part of the stand-in feed server (see FeedServer): the scores and draws (order of play and bracket).
package com.belravel.stub;

import org.w3c.dom.Document;

import java.util.Map;

/** The answers for the scores and draws (order of play and bracket) (none yet). */
class ScoresFeed implements Feed
{
    private final Data data;

    ScoresFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        return null;
    }
}
