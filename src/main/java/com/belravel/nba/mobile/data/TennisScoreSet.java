/*
 * Reads one set's column number, games for each side and tiebreak values as raw attribute strings,
 * and turns the WinningTeam attribute into two flags.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

public class TennisScoreSet {

    private static final String COLUMN = "Column";
    private static final String TEAM_ONE = "Team1";
    private static final String TEAM_TWO = "Team2";
    private static final String TEAM_ONE_TIE = "Team1Tiebreak";
    private static final String TEAM_TWO_TIE = "Team2Tiebreak";
    private static final String WINNING_TEAM = "WinningTeam";

    public String setNumber;
    public boolean teamOneWon;
    public boolean teamTwoWon;
    public String teamOne;
    public String teamTwo;
    public String teamOneTiebreak;
    public String teamTwoTiebreak;

    public TennisScoreSet(Node scoreSetNode) {
        setNumber = scoreSetNode.getAttributeWithName(COLUMN);
        teamOne = scoreSetNode.getAttributeWithName(TEAM_ONE);
        teamTwo = scoreSetNode.getAttributeWithName(TEAM_TWO);
        teamOneTiebreak = scoreSetNode.getAttributeWithName(TEAM_ONE_TIE);
        teamTwoTiebreak = scoreSetNode.getAttributeWithName(TEAM_TWO_TIE);
        // WinningTeam "1" sets only teamOneWon, and "2" sets only teamTwoWon. Any other value, for
        // example "3", leaves both flags false, so the two flags are never true together. Callers
        // must check both flags rather than infer one from the other, because a false teamOneWon
        // does not mean team two won.
        if (scoreSetNode.getAttributeWithName(WINNING_TEAM).equals("1")) {
            teamOneWon = true;
            teamTwoWon = false;
        } else if (scoreSetNode.getAttributeWithName(WINNING_TEAM).equals("2")) {
            teamOneWon = false;
            teamTwoWon = true;
        } else {
            teamOneWon = false;
            teamTwoWon = false;
        }
    }
}
