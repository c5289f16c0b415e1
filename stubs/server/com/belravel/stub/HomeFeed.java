// Part of the stand-in feed server (see FeedServer): the home feed.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/** /home: the headline game (the first game marked Headline) and the home cards. */
class HomeFeed implements Feed
{
    private final Data data;

    HomeFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        if (!path.equals("/home"))
        {
            return null;
        }
        Element tournament = data.file("tournament.xml");
        Document answer = Data.newDocument("Home");
        Element headline = Data.child(answer.getDocumentElement(), "Headline");
        for (Element game : Data.elements(tournament, "Game"))
        {
            if ("true".equals(game.getAttribute("Headline")))
            {
                Data.copy(headline, game);
                break;
            }
        }
        Element cards = Data.child(answer.getDocumentElement(), "Cards");
        for (Element card : Data.elements(Data.first(tournament, "HomeCards"), "Card"))
        {
            Data.copy(cards, card);
        }
        return answer;
    }
}
