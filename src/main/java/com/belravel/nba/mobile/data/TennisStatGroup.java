/*
 * Groups stats under one heading: the Heading attribute becomes the title and each Stat child
 * becomes a TennisStat, kept in XML order. It is the same parse as TennisScoreStatList but without
 * a box score superclass.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class TennisStatGroup {

    public String heading;
    public List<TennisStat> stats;

    public TennisStatGroup(Node statGroupNode) {
        heading = statGroupNode.getAttributeWithName("Heading");
        stats = new ArrayList<>();
        ArrayList<Node> statNodes = statGroupNode.getChildrenWithName("Stat");
        for (Node statNode : statNodes) {
            TennisStat stat = new TennisStat(statNode);
            stats.add(stat);
        }
    }
}
