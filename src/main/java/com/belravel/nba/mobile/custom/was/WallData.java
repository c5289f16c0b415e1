/*
 * Parses the Wall of Assists feed into display strings: the Totals labels, the current game line
 * and the Games rows, with each row read as a recent player game.
 */
package com.belravel.nba.mobile.custom.was;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.player.data.PlayerRecentGameStats;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wall of Assists feed: assist totals, the current (or next) game and the season's games.
 */
public class WallData
{
    public enum GameState
    {
        PREVIEW,
        CURRENT,
        FINAL
    }

    public static class GameStats
    {
        public List<PlayerRecentGameStats> games = new ArrayList<PlayerRecentGameStats>();
    }

    public GameState state;
    public String away;
    public String home;
    public String total;
    public String game_minutes;
    public String game_assists;
    public String game_opponent;
    public String game_info;
    public int game_assists_int;
    public GameStats gameStats = new GameStats();

    public WallData(Node node)
    {
        Node totals = node.getChildWithName("Totals");
        // The labels are built here, so an Away value of 12 becomes "Away 12".
        away = "Away " + totals.getAttributeWithName("Away");
        home = "Home " + totals.getAttributeWithName("Home");
        total = totals.getAttributeWithName("Total");

        Node game = node.getChildWithName("CurrentGame");
        // valueOf needs the exact text PREVIEW, CURRENT or FINAL and throws
        // IllegalArgumentException for anything else.
        state = GameState.valueOf(game.getAttributeWithName("State"));
        // A home game reads "vs. OPP" and a road game "@ OPP".
        game_opponent = (game.getBooleanAttributeWithName("IsHome") ? "vs. " : "@ ") + game.getAttributeWithName("Opponent");
        game_info = game.getAttributeWithName("Info");
        // Minutes="32" becomes "32 MIN".
        game_minutes = game.getAttributeWithName("Minutes") + " MIN";
        // The cast truncates, so Assists="7.9" gives 7 and the label "7 AST".
        game_assists_int = (int) game.getFloatAttributeWithName("Assists");
        game_assists = game_assists_int + " AST";

        for (Node row : node.getChildWithName("Games").getChildrenWithName("Game"))
        {
            gameStats.games.add(new PlayerRecentGameStats(row));
        }
    }
}
