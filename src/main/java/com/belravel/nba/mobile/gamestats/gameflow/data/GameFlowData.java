package com.belravel.nba.mobile.gamestats.gameflow.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a game's flow chart, in order: &lt;GameFlow ClientIsHome= HomeTriCode=
 * AwayTriCode=&gt;&lt;Point ../&gt;..&lt;/GameFlow&gt;. The client is the app's own team.
 */
public class GameFlowData
{
    public boolean client_is_home;
    public String homeTriCode;
    public String awayTriCode;
    public List<Point> points = new ArrayList<Point>();

    public GameFlowData(Node node)
    {
        client_is_home = node.getBooleanAttributeWithName("ClientIsHome");
        homeTriCode = node.getAttributeWithName("HomeTriCode");
        awayTriCode = node.getAttributeWithName("AwayTriCode");
        for (Node point : node.getChildrenWithName("Point"))
        {
            points.add(new Point(point));
        }
    }

    public boolean isEmpty()
    {
        return points.isEmpty();
    }

    /** The last point, null when there is none. */
    public Point getLatestPoint()
    {
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }
}
