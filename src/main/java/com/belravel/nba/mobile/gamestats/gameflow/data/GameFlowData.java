package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.common.android.xml.Node;

/**
 * The points of a game's flow chart. Compile-only shell until its issue.
 */
public class GameFlowData
{
    public boolean client_is_home;
    public String homeTriCode;
    public String awayTriCode;

    public GameFlowData(Node node)
    {
    }

    public boolean isEmpty()
    {
        return true;
    }

    public Point getLatestPoint()
    {
        return null;
    }
}
