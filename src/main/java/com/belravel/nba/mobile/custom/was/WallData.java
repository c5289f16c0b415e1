package com.belravel.nba.mobile.custom.was;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.player.data.PlayerRecentGameStats;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wall of Assists feed: assist totals, the current game and the season's games. Compile-only shell until its issue.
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
    }
}
