package com.belravel.nba.mobile.gamestats.drive.data;

/**
 * One drive of a game. Compile-only shell until its issue.
 */
public class Drive
{
    public String id;
}
