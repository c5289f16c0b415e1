// Part of the stand-in feed server (see FeedServer): the match center and head-to-head preview.
package com.belravel.stub;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import java.util.Map;

/**
 * /tennis/matchcenter/&lt;id&gt;: the game with its stat sections. /tennis/preview/&lt;id&gt;: the
 * game with its match type (category and round), a player card in each team for each of its
 * players and its stat groups. Stats and card facts come from match_stats.xml; an unknown game is
 * a 404.
 */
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
        boolean preview = path.startsWith("/tennis/preview/");
        if (!preview && !path.startsWith("/tennis/matchcenter/"))
        {
            return null;
        }
        Element tournament = data.file("tournament.xml");
        Element game = Data.find(tournament, "Game", path.substring(path.lastIndexOf('/') + 1));
        if (game == null)
        {
            return null;
        }
        Element stats = data.file("match_stats.xml");
        Document answer = Data.newDocument("Game");
        answer.replaceChild(answer.importNode(game, true), answer.getDocumentElement());
        Element root = answer.getDocumentElement();
        if (preview)
        {
            Data.child(root, "MatchType").setTextContent(Data.find(tournament, "Category", game.getAttribute("Category")).getAttribute("Name")
                    + " - " + Data.find(tournament, "Round", game.getAttribute("Round")).getAttribute("Name"));
            for (Element player : Data.elements(root, "Player"))
            {
                Element card = Data.child((Element) player.getParentNode(), "PlayerCard");
                Data.child(card, "Id").setTextContent(player.getAttribute("Id"));
                Data.child(card, "Name").setTextContent(player.getAttribute("FullName"));
                Data.child(card, "ShortName").setTextContent(player.getAttribute("Name"));
                Data.child(card, "LogoId").setTextContent(player.getAttribute("LogoId"));
                Element facts = Data.find(stats, "Card", player.getAttribute("Id"));
                NamedNodeMap attributes = facts == null ? null : facts.getAttributes();
                for (int i = 0; attributes != null && i < attributes.getLength(); i++)
                {
                    Attr fact = (Attr) attributes.item(i);
                    if (!fact.getName().equals("Id"))
                    {
                        Data.child(card, fact.getName()).setTextContent(fact.getValue());
                    }
                }
            }
        }
        Element extra = Data.find(stats, preview ? "Preview" : "MatchCenter", game.getAttribute("Id"));
        for (Element section : Data.elements(extra, "Stats"))
        {
            Data.copy(root, section);
        }
        return answer;
    }
}
