// Part of the stand-in feed server (see FeedServer): the player list and player details.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * /tennis/players[?category=]: the category tabs and the players of the category (the first one
 * without a category); /tennis/player/&lt;id&gt;: the player's card, career stat, the games of
 * tournament.xml that name the player, the media buttons and the player's media. Player data is in
 * players.xml; ids, names and LogoIds come from the games.
 */
class PlayersFeed implements Feed
{
    private static final String LIST = "/tennis/players";
    private static final String DETAIL = "/tennis/player/";

    private final Data data;

    PlayersFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        if (path.equals(LIST))
        {
            return list(query.get("category"));
        }
        if (path.startsWith(DETAIL))
        {
            return detail(path.substring(DETAIL.length()));
        }
        return null;
    }

    private Document list(String category) throws Exception
    {
        Element players = data.file("players.xml");
        if (category == null)
        {
            category = Data.first(players, "Category").getAttribute("Id");
        }
        Document answer = Data.newDocument("Root");
        Element root = answer.getDocumentElement();
        Element filter = Data.child(Data.child(root, "Filters"), "Filter");
        filter.setAttribute("Type", "Scroller");
        filter.setAttribute("Current", category);
        Element items = Data.child(filter, "FilterItems");
        boolean known = false;
        for (Element each : Data.elements(players, "Category"))
        {
            Element item = Data.child(items, "Items");
            item.setAttribute("Id", each.getAttribute("Id"));
            item.setAttribute("Name", each.getAttribute("Name"));
            known |= each.getAttribute("Id").equals(category);
        }
        if (!known)
        {
            return null;
        }
        Element section = Data.child(Data.child(root, "StatsSections"), "StatsSection");
        for (Element player : Data.elements(players, "Player"))
        {
            Element named = Data.find(data.file("tournament.xml"), "Player", player.getAttribute("Id"));
            if (named == null || !player.getAttribute("Category").equals(category))
            {
                continue;
            }
            Element stats = Data.child(section, "PlayerStats");
            stats.setAttribute("Id", player.getAttribute("Id"));
            stats.setAttribute("Name", named.getAttribute("FullName"));
            stats.setAttribute("NameRank", named.getAttribute("FullName") + " (" + player.getAttribute("Ranking") + ")");
            stats.setAttribute("LogoId", named.getAttribute("LogoId"));
            stats.setAttribute("Country", player.getAttribute("Country"));
            stats.setAttribute("Seed", player.getAttribute("Ranking"));
            Data.child(stats, "ImageUrl").setTextContent(Data.first(player, "ImageUrl").getTextContent());
        }
        return answer;
    }

    private Document detail(String id) throws Exception
    {
        Element players = data.file("players.xml");
        Element player = Data.find(players, "Player", id);
        Element named = Data.find(data.file("tournament.xml"), "Player", id);
        if (player == null || named == null)
        {
            return null;
        }
        Document answer = Data.newDocument("Root");
        Element root = answer.getDocumentElement();
        Data.child(root, "Id").setTextContent(id);
        Data.child(root, "PushTag").setTextContent("player_" + id);

        Element card = Data.copy(root, Data.first(player, "PlayerCard"));
        Data.child(card, "Id").setTextContent(id);
        Data.child(card, "Name").setTextContent(named.getAttribute("FullName"));
        Data.child(card, "ShortName").setTextContent(named.getAttribute("Name"));
        Data.child(card, "LogoId").setTextContent(named.getAttribute("LogoId"));
        Data.child(card, "Country").setTextContent(player.getAttribute("Country"));
        Data.child(card, "PlayerRanking").setTextContent(player.getAttribute("Ranking"));

        Data.copy(Data.child(root, "PlayerCardStats1"), Data.first(player, "Stat"));

        Element matches = Data.child(root, "Matches");
        matches.setAttribute("Name", "Recent matches");
        for (Element game : Data.elements(data.file("tournament.xml"), "Game"))
        {
            for (Element each : Data.elements(game, "Player"))
            {
                if (each.getAttribute("Id").equals(id))
                {
                    Data.copy(matches, game);
                }
            }
        }

        Element buttons = Data.child(root, "RecentMediaButtons");
        for (Element button : Data.elements(Data.first(players, "MediaButtons"), "Button"))
        {
            Data.copy(buttons, button);
        }
        Element media = Data.child(root, "RecentMedia");
        for (Element item : Data.elements(player, "Item"))
        {
            Data.copy(media, item);
        }
        return answer;
    }
}
