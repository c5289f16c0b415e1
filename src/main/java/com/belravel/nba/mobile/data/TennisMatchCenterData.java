/*
 * Adds match-centre statistics to the base match fields: one TennisScoreStatList per Stats child
 * of the node, kept in document order.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class TennisMatchCenterData extends TennisMatchData{

    private static final String STATS = "Stats";
    
    public ArrayList<TennisScoreStatList> statsList = new ArrayList<TennisScoreStatList>();
    
    public TennisMatchCenterData(Node matchCenterNode) {
        super(matchCenterNode);
        
        List<Node> statsNodes = matchCenterNode.getChildrenWithName(STATS);
        for(Node statsNode: statsNodes)
        {
            statsList.add(new TennisScoreStatList(statsNode));
        }
    }
}
