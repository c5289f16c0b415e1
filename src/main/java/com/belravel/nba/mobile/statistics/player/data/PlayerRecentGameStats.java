package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

/**
 * A player's stats in one recent game: when, and against whom.
 */
public class PlayerRecentGameStats
{
    public String date;
    public boolean is_home;
    public String opponent;

    public PlayerRecentGameStats(Node game)
    {
        date = game.getAttributeWithName("Date");
        is_home = game.getBooleanAttributeWithName("IsHome");
        opponent = game.getAttributeWithName("Opponent");
    }
}
