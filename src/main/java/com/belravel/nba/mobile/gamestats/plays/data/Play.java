package com.belravel.nba.mobile.gamestats.plays.data;

/**
 * One play of a game. Compile-only shell until its issue.
 */
public class Play
{
    public boolean scoring;
    public int id;
    public int period;
}
