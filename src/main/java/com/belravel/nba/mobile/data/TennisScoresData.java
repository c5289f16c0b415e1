package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class TennisScoresData
        extends ArrayList<TennisDay> {

    private static final String NODE_DAY = "Day";

    //"unavailable" text from the response, if it has one
    private String mUnavailable;

    public TennisScoresData(Node scoresDataNode) {
        // Capacity is preset to the Day count, so adding the days below never regrows the list.
        super(scoresDataNode.countChildrenWithName(NODE_DAY));
        ArrayList<Node> dayNodes = scoresDataNode.getChildrenWithName(NODE_DAY);

        //iterate to populate this data structure
        for (Node dayNode : dayNodes) {
            // Days are kept in document order, one TennisDay per Day node.
            super.add(new TennisDay(dayNode));
        }
        //set the default unavailable value
        if (scoresDataNode.hasChildWithName("Unavailable")) {
            mUnavailable = scoresDataNode.getTextForChild("Unavailable");
        }
    }

    public String getUnavailable() {
        return mUnavailable;
    }
}
