package com.belravel.nba.mobile.statistics.player.data;

/**
 * A player's stats in one recent game. Compile-only shell until its issue.
 */
public class PlayerRecentGameStats
{
    public String date;
    public boolean is_home;
    public String opponent;
}
