// Part of the stand-in feed server (see FeedServer): the onboarding, cheerleader, loyalty, wall, drive and play-by-play feeds.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * The answers for the onboarding pages (/config/onboarding) and the cheerleader roster (/cheerleaders).
 */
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
        switch (path)
        {
            case "/config/onboarding":
                return copyAll("onboarding.xml", "Onboarding", "Page");
            case "/cheerleaders":
                return copyAll("cheerleaders.xml", "Cheerleaders", "Cheerleader");
            default:
                return null;
        }
    }

    private Document copyAll(String file, String rootName, String elementName) throws Exception
    {
        Document answer = Data.newDocument(rootName);
        for (Element element : Data.elements(data.file(file), elementName))
        {
            Data.copy(answer.getDocumentElement(), element);
        }
        return answer;
    }
}
