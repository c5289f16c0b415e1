/*
 * Builds one side of a match from a team node, with a seed string, a winner flag, and one or two
 * players depending on whether doubles is shown. The raw Player nodes stay in players alongside
 * the parsed playerOne and playerTwo.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class TennisTeam {

    private static final String IS_WINNER = "IsWinner";
    private static final String PLAYER = "Player";
    private static final String SEED = "Seed";

    public ArrayList<Node> players;
    public TennisPlayer playerOne;
    public TennisPlayer playerTwo;
    public String seed;
    public boolean isWinner;

    public TennisTeam(Node teamNode, boolean showDoubles) {
        players = teamNode.getChildrenWithName(PLAYER);
        if (players.size() > 0) {
            playerOne = new TennisPlayer(players.get(0));
            if (showDoubles) {
                // When doubles is shown and any Player child exists, at least two are required,
                // because get(1) on a one-element list throws IndexOutOfBoundsException.
                playerTwo = new TennisPlayer(players.get(1));
            } else {
                playerTwo = null;
            }
        } else {
            // With no Player children, placeholder players from the no-argument constructor stand
            // in, so playerOne is never null and playerTwo is null only for singles.
            playerOne = new TennisPlayer();
            if (showDoubles) {
                playerTwo = new TennisPlayer();
            } else {
                playerTwo = null;
            }
        }
        seed = teamNode.getAttributeWithName(SEED);
        isWinner = teamNode.getBooleanAttributeWithName(IS_WINNER);
    }
}
