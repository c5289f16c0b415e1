/*
 * Extends BoxScoreStat to read one tennis stat comparison. It takes the stat name, each side's
 * display value, raw value and maximum, the Reverse flag, each side's detail text and the text of
 * a Description child. Team1 values go into the inherited away fields and Team2 values into the
 * inherited home fields.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;

public class TennisStat extends BoxScoreStat {

    private static final String NAME = "Name";
    private static final String TEAM_ONE = "Team1";
    private static final String TEAM_TWO = "Team2";
    private static final String TEAM_ONE_VALUE = "Team1Value";
    private static final String TEAM_TWO_VALUE = "Team2Value";
    private static final String TEAM_ONE_MAX = "Team1Max";
    private static final String TEAM_TWO_MAX = "Team2Max";
    private static final String MAX = "Max";
    private static final String TYPE = "Type";
    private static final String REVERSE = "Reverse";
    private static final String TEAM_ONE_DETAIL = "Team1Detail";
    private static final String TEAM_TWO_DETAIL = "Team2Detail";
    private static final String DESCRIPTION = "Description";

    public String description;
    public boolean reverse;
    public String teamOneDetail;
    public String teamTwoDetail;

    public TennisStat(Node node) {
        // The assignments below run after the superclass constructor, so they overwrite any values
        // it set for name and the away and home fields from the same node.
        super(node);
        name = node.getAttributeWithName(NAME);
        away = node.getAttributeWithName(TEAM_ONE);
        awayValue = node.getAttributeWithName(TEAM_ONE_VALUE);
        awayMax = node.getAttributeWithName(TEAM_ONE_MAX);
        home = node.getAttributeWithName(TEAM_TWO);
        homeValue = node.getAttributeWithName(TEAM_TWO_VALUE);
        homeMax = node.getAttributeWithName(TEAM_TWO_MAX);
        // reverse uses the node's boolean attribute reader rather than keeping the raw string like
        // the other attributes.
        reverse = node.getBooleanAttributeWithName(REVERSE);
        teamOneDetail = node.getAttributeWithName(TEAM_ONE_DETAIL);
        teamTwoDetail = node.getAttributeWithName(TEAM_TWO_DETAIL);
        description = node.getTextForChild(DESCRIPTION);
    }
}
