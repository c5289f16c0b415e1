package com.belravel.nba.mobile.gamestats.drive.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * One game's drives, by quarter: &lt;Drives&gt;&lt;Quarter ..&gt;..&lt;/Quarter&gt;
 * [&lt;UnavailableText&gt;..&lt;/UnavailableText&gt;]&lt;/Drives&gt;. The unavailable text, when
 * there is one, says why a game has no drives.
 */
public class DriveStatsData
{
    public List<Quarter> quarters = new ArrayList<Quarter>();
    public String unavailable_text;

    public DriveStatsData(Node node, String gameId)
    {
        for (Node quarter : node.getChildrenWithName("Quarter"))
        {
            quarters.add(new Quarter(quarter, gameId));
        }
        unavailable_text = node.getTextForChild("UnavailableText");
    }
}
