package com.belravel.nba.mobile.gamestats.gameflow.data;

/**
 * One point of the game-flow chart, tied to a play. Compile-only shell until its issue.
 */
public class Point
{
    public String home_team;
    public String away_team;
    public int id;
}
