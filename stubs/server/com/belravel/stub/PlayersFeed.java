// Part of the stand-in feed server (see FeedServer): the player list and player details.
package com.belravel.stub;

import org.w3c.dom.Document;

import java.util.Map;

/** The answers for the player list and player details (none yet). */
class PlayersFeed implements Feed
{
    private final Data data;

    PlayersFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        return null;
    }
}
