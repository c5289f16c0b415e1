// Part of the stand-in feed server (see FeedServer): the onboarding, cheerleader, loyalty, wall, drive and play-by-play feeds.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The answers for the onboarding pages (/config/onboarding), the cheerleader roster
 * (/cheerleaders), and the loyalty code check (/loyalty/code?code=) and a code's campaign action
 * (/loyalty/action?uuid=&campaign=&group=).
 */
class OtherFeeds implements Feed
{
    private final Data data;
    /** The UUIDs of the codes whose campaign action has run: each code is redeemed once. */
    private final Set<String> redeemed = new HashSet<>();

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
            case "/loyalty/code":
                return loyaltyCode(query.get("code"));
            case "/loyalty/action":
                return loyaltyAction(query);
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

    /** A known code not yet redeemed: its UUID, Campaign and Group; otherwise the UserMessage saying why not. */
    private synchronized Document loyaltyCode(String code) throws Exception
    {
        Element loyalty = data.file("loyalty.xml");
        Document answer = Data.newDocument("LoyaltyCode");
        Element root = answer.getDocumentElement();
        String reason = "unknown";
        for (Element known : Data.elements(loyalty, "Code"))
        {
            if (known.getAttribute("Value").equals(code))
            {
                if (!redeemed.contains(known.getAttribute("UUID")))
                {
                    for (String name : new String[]{"UUID", "Campaign", "Group"})
                    {
                        Data.child(root, name).setTextContent(known.getAttribute(name));
                    }
                    return answer;
                }
                reason = "used";
            }
        }
        for (Element message : Data.elements(loyalty, "UserMessage"))
        {
            if (message.getAttribute("Reason").equals(reason))
            {
                Data.copy(root, message);
            }
        }
        return answer;
    }

    /** Records the campaign action of a known code; 404 for an unknown one. */
    private synchronized Document loyaltyAction(Map<String, String> query) throws Exception
    {
        for (Element known : Data.elements(data.file("loyalty.xml"), "Code"))
        {
            if (known.getAttribute("UUID").equals(query.get("uuid")) && known.getAttribute("Campaign").equals(query.get("campaign"))
                    && known.getAttribute("Group").equals(query.get("group")))
            {
                redeemed.add(known.getAttribute("UUID"));
                Document answer = Data.newDocument("LoyaltyAction");
                Data.child(answer.getDocumentElement(), "Recorded").setTextContent("true");
                return answer;
            }
        }
        return null;
    }
}
