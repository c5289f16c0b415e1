// Part of the stand-in feed server (see FeedServer): the onboarding, cheerleader, loyalty, wall, drive and play-by-play feeds.
package com.belravel.stub;

import org.w3c.dom.Document;

import java.util.Map;

/** The answers for the onboarding, cheerleader, loyalty, wall, drive and play-by-play feeds (none yet). */
class OtherFeeds implements Feed
{
    private final Data data;

    OtherFeeds(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        return null;
    }
}
