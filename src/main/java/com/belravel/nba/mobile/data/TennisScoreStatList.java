/*
 * Extends the box score stat list with a Heading attribute and a list of TennisStat built from
 * each Stat child, parsed after the superclass constructor has handled the same node. The stats
 * list is created at its declaration, so it exists before the loop adds to it.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;

import java.util.ArrayList;
import java.util.List;

public class TennisScoreStatList extends BoxScoreStatList {

    public static final String TAG = "TennisScoreStatList";

    private static final long serialVersionUID = -4750533172529525309L;
    public String heading;
    public List<TennisStat> stats = new ArrayList<>();

    public TennisScoreStatList(Node node) {
        super(node);
        heading = node.getAttributeWithName("Heading");
        ArrayList<Node> statNodes = node.getChildrenWithName("Stat");
        for (Node stat : statNodes) {
            stats.add(new TennisStat(stat));
        }
    }
}
