package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.common.android.xml.Node;

/**
 * One point of the game-flow chart, tied to the play with the same id: &lt;Point Id= HomeTeam=
 * AwayTeam= HomeScore= AwayScore=/&gt; (team tri-codes, and the score after the play).
 */
public class Point
{
    public String home_team;
    public String away_team;
    public int id;
    public int home_score;
    public int away_score;

    public Point(Node pointNode)
    {
        id = (int) pointNode.getFloatAttributeWithName("Id");
        home_team = pointNode.getAttributeWithName("HomeTeam");
        away_team = pointNode.getAttributeWithName("AwayTeam");
        home_score = (int) pointNode.getFloatAttributeWithName("HomeScore");
        away_score = (int) pointNode.getFloatAttributeWithName("AwayScore");
    }

    @Override
    public String toString()
    {
        return id + " (" + away_team + " " + away_score + " - " + home_team + " " + home_score + ")";
    }
}
