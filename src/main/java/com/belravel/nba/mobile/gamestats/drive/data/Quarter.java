/*
 * Turns a quarter node into its name and a list of Drive objects, one for each Drive child, in
 * document order.
 */
package com.belravel.nba.mobile.gamestats.drive.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * One quarter's drives: &lt;Quarter Number= Name=&gt;&lt;Drive ../&gt;..&lt;/Quarter&gt;.
 */
public class Quarter
{
    public String name;
    public List<Drive> drives = new ArrayList<Drive>();

    public Quarter(Node quarterNode, String gameId)
    {
        name = quarterNode.getAttributeWithName("Name");
        // The number is read as a float and cast, so 2.0 gives 2; every drive of this quarter
        // receives it along with the game id.
        int number = (int) quarterNode.getFloatAttributeWithName("Number");
        for (Node drive : quarterNode.getChildrenWithName("Drive"))
        {
            drives.add(new Drive(drive, gameId, number));
        }
    }
}
