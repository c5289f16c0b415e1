/*
 * A list of the tennis matches for one day. It is built by turning each Game child of the day
 * node, in order, into a TennisMatchData, with the capacity presized to the number of games.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class TennisDay extends ArrayList<TennisMatchData>{

    private static final String ATTR_NAME = "Name";
    private static final String NODE_GAME = "Game";
    
    private static final long serialVersionUID = 4130267938084628565L;

    public String name;
    public boolean searchInBracket = false;
    
    public TennisDay(Node dayNode)
    {
        super(dayNode.countChildrenWithName(NODE_GAME));
        
        List<Node> games = dayNode.getChildrenWithName(NODE_GAME);
        
        for(Node game: games)
        {
            super.add(new TennisMatchData(game));
        }
    }
}
