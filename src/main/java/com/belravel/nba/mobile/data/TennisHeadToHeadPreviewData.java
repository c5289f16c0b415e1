/*
 * Adds head-to-head preview data to the base match fields: player cards for both sides and stat
 * groups. Each team always gets its first PlayerCard, and also its second one when IsDoubles is
 * true. Every Stats child becomes a TennisStatGroup, in document order.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class TennisHeadToHeadPreviewData extends TennisMatchData{
    
    public boolean isDoubles;
    public String matchType;
    public List<TennisPlayerCard> teamOne;
    public List<TennisPlayerCard> teamTwo;
    
    public List<Node> teamOneNode;
    public List<Node> teamTwoNode;
    
    public List<TennisStatGroup> statGroup;

    public TennisHeadToHeadPreviewData(Node gameNode) {
        super(gameNode);
        
        isDoubles = gameNode.getBooleanChildWithName("IsDoubles");
        matchType = gameNode.getTextForChild("MatchType");
        teamOne = new ArrayList<TennisPlayerCard>();
        teamTwo = new ArrayList<TennisPlayerCard>();
        
        teamOneNode = gameNode.getChildWithName("Team1").getChildrenWithName("PlayerCard");
        teamOne.add(new TennisPlayerCard(teamOneNode.get(0)));
        teamTwoNode = gameNode.getChildWithName("Team2").getChildrenWithName("PlayerCard");
        teamTwo.add(new TennisPlayerCard(teamTwoNode.get(0)));
        
        // Doubles needs at least two PlayerCard children per team; singles ignores any cards after
        // the first.
        if(isDoubles)
        {
            teamOne.add(new TennisPlayerCard(teamOneNode.get(1)));
            teamTwo.add(new TennisPlayerCard(teamTwoNode.get(1)));
        }
        
        statGroup = new ArrayList<TennisStatGroup>();
        for(Node stats : gameNode.getChildrenWithName("Stats"))
        {
            statGroup.add(new TennisStatGroup(stats));
        }
    }

}
