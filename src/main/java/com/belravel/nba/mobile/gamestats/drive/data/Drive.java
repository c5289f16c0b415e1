package com.belravel.nba.mobile.gamestats.drive.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.plays.data.Play;

import java.util.ArrayList;
import java.util.List;

/**
 * One drive of a game: &lt;Drive Id= Team= Result= Yards= Time=&gt; with its &lt;Play&gt;s. Its id
 * is the game id and the feed's drive id, "GAME/DRIVE", which is also where its plays are under the
 * drives feed.
 */
public class Drive
{
    public String id;
    public String team;
    public String result;
    public String yards;
    public String time;
    public List<Play> plays = new ArrayList<Play>();

    public Drive(Node driveNode, String gameId, int period)
    {
        id = gameId + "/" + driveNode.getAttributeWithName("Id");
        team = driveNode.getAttributeWithName("Team");
        result = driveNode.getAttributeWithName("Result");
        yards = driveNode.getAttributeWithName("Yards");
        time = driveNode.getAttributeWithName("Time");
        for (Node play : driveNode.getChildrenWithName("Play"))
        {
            plays.add(new Play(play, period));
        }
    }
}
