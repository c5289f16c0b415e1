// Part of the stand-in feed server (see FeedServer): the game-stats feeds.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

/**
 * The game-stats feeds of the games in gamestats.xml, whose ids ("gs1", ...) are their own:
 * /gamestats/drives/GAME (its quarters with their drives and plays), /gamestats/drives/GAME/DRIVE
 * (the same narrowed to one drive), /gamestats/flow/GAME (a point per scoring play, with the score
 * after it) and /tennis/matchcenter/GAME (its box-score header; that path serves the tennis
 * matches too, so other ids answer null here).
 */
class GameStatsFeed implements Feed
{
    private final Data data;

    GameStatsFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        // "", area, feed, game id[, drive id]
        String[] parts = path.split("/");
        Element game = parts.length < 4 ? null : Data.find(data.file("gamestats.xml"), "Game", parts[3]);
        if (game == null)
        {
            return null;
        }
        String feed = parts[1] + "/" + parts[2] + "/" + parts.length;
        switch (feed)
        {
            case "tennis/matchcenter/4":
                return boxScore(game);
            case "gamestats/flow/4":
                return flow(game);
            case "gamestats/drives/4":
                return drives(game, null);
            case "gamestats/drives/5":
                return drives(game, parts[4]);
            default:
                return null;
        }
    }

    private static Document boxScore(Element game) throws Exception
    {
        Document answer = Data.newDocument("Game");
        Element root = answer.getDocumentElement();
        root.setAttribute("Id", game.getAttribute("Id"));
        root.setAttribute("Date", game.getAttribute("Date"));
        for (String child : new String[]{"State", "Clock", "HomeTeam", "AwayTeam"})
        {
            Data.copy(root, Data.first(game, child));
        }
        return answer;
    }

    private static Document flow(Element game) throws Exception
    {
        Document answer = Data.newDocument("GameFlow");
        Element root = answer.getDocumentElement();
        String home = Data.first(game, "HomeTeam").getAttribute("TriCode");
        String away = Data.first(game, "AwayTeam").getAttribute("TriCode");
        root.setAttribute("ClientIsHome", game.getAttribute("ClientIsHome"));
        root.setAttribute("HomeTriCode", home);
        root.setAttribute("AwayTriCode", away);
        for (Element play : Data.elements(game, "Play"))
        {
            if (play.getAttribute("Scoring").equals("true"))
            {
                Element point = Data.child(root, "Point");
                point.setAttribute("Id", play.getAttribute("Id"));
                point.setAttribute("HomeScore", play.getAttribute("HomeScore"));
                point.setAttribute("AwayScore", play.getAttribute("AwayScore"));
                point.setAttribute("HomeTeam", home);
                point.setAttribute("AwayTeam", away);
            }
        }
        return answer;
    }

    /** All the game's quarters, or for a drive id only that drive in its quarter (null when unknown). */
    private static Document drives(Element game, String driveId) throws Exception
    {
        Document answer = Data.newDocument("Drives");
        Element root = answer.getDocumentElement();
        for (Element quarter : Data.elements(game, "Quarter"))
        {
            if (driveId == null)
            {
                Data.copy(root, quarter);
                continue;
            }
            for (Element drive : Data.elements(quarter, "Drive"))
            {
                if (drive.getAttribute("Id").equals(driveId))
                {
                    Element copy = Data.child(root, "Quarter");
                    copy.setAttribute("Number", quarter.getAttribute("Number"));
                    copy.setAttribute("Name", quarter.getAttribute("Name"));
                    Data.copy(copy, drive);
                    return answer;
                }
            }
        }
        return driveId == null ? answer : null;
    }
}
