// Part of the stand-in feed server (see FeedServer): the onboarding, cheerleader, loyalty and wall feeds.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The answers for the onboarding pages (/config/onboarding), the cheerleader roster
 * (/cheerleaders), the loyalty code check (/loyalty/code?code=) and a code's campaign action
 * (/loyalty/action?uuid=&campaign=&group=), and the Wall of Assists (/wall).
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
            case "/wall":
                return wall();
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

    /** Assist totals home and away, the first game not yet final (or the last game), and every game. */
    private Document wall() throws Exception
    {
        List<Element> games = Data.elements(data.file("wall.xml"), "Game");
        Document answer = Data.newDocument("Wall");
        Element root = answer.getDocumentElement();
        Element totals = Data.child(root, "Totals");
        int home = 0;
        int away = 0;
        Element current = games.get(games.size() - 1);
        for (int i = games.size() - 1; i >= 0; i--)
        {
            Element game = games.get(i);
            int assists = Integer.parseInt(game.getAttribute("Assists"));
            if ("true".equals(game.getAttribute("IsHome"))) home += assists;
            else away += assists;
            if (!"FINAL".equals(game.getAttribute("State"))) current = game;
        }
        totals.setAttribute("Home", String.valueOf(home));
        totals.setAttribute("Away", String.valueOf(away));
        totals.setAttribute("Total", String.valueOf(home + away));
        answer.renameNode(Data.copy(root, current), null, "CurrentGame");
        Element season = Data.child(root, "Games");
        for (Element game : games)
        {
            Data.copy(season, game);
        }
        return answer;
    }
}
