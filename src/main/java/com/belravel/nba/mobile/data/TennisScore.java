/*
 * Parses a match score node. The current game points for each side are kept as raw strings from
 * the Team1Points and Team2Points attributes, and each ScoreSet child becomes a TennisScoreSet,
 * kept in XML order so the list runs from the first set to the last as they appear.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class TennisScore {

    private static final String TEAM_ONE_POINTS = "Team1Points";
    private static final String TEAM_TWO_POINTS = "Team2Points";
    private static final String SCORESET = "ScoreSet";

    public String T1GameScore;
    public String T2GameScore;

    public List<TennisScoreSet> scoreSets;

    public TennisScore(Node scoreNode) {
        T1GameScore = scoreNode.getAttributeWithName(TEAM_ONE_POINTS);
        T2GameScore = scoreNode.getAttributeWithName(TEAM_TWO_POINTS);
        scoreSets = new ArrayList<>();
        ArrayList<Node> scoreSetNodes = new ArrayList<Node>(scoreNode.getChildrenWithName(SCORESET));
        for (Node scoreSetNode : scoreSetNodes) {
            scoreSets.add(new TennisScoreSet(scoreSetNode));
        }
    }
}
