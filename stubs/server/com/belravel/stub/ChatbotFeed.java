// Part of the stand-in feed server (see FeedServer): the chatbot.
package com.belravel.stub;

import org.w3c.dom.Document;

import java.util.Map;

/** The answers for the chatbot (none yet). */
class ChatbotFeed implements Feed
{
    private final Data data;

    ChatbotFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        return null;
    }
}
