/*
 * Builds tennis feed XML as strings and parses them into Node trees for tests. game() and player()
 * paste their arguments straight into the markup, so values must not contain quotes or angle
 * brackets. Every other field of a game is fixed, and node() turns the finished string into a
 * tree.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Parses inline test feeds the way the screens receive them. */
public final class Feeds
{
    private Feeds() {}

    public static Node node(String xml)
    {
        try
        {
            return NodeFactory.nodeFromBytes(xml.getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            // A feed that fails to parse becomes an AssertionError, so tests that build feeds need
            // no throws clause.
            throw new AssertionError(e);
        }
    }

    public static String game(String id, String state, boolean doubles, String team1Players, String team2Players, String sets)
    {
        // Team1 is always seed 3 and the winner, Team2 has an empty Seed, and the game points are
        // 15 to 30.
        return "<Game Id=\"" + id + "\"><State>" + state + "</State><IsDoubles>" + doubles + "</IsDoubles>"
                + "<MatchElapsedTime>01:02:03</MatchElapsedTime><NotBeforeTimestamp>2024-03-07T19:30:00Z</NotBeforeTimestamp>"
                + "<Team1 Seed=\"3\" IsWinner=\"true\">" + team1Players + "</Team1>"
                + "<Team2 Seed=\"\" IsWinner=\"false\">" + team2Players + "</Team2>"
                + "<Score Team1Points=\"15\" Team2Points=\"30\">" + sets + "</Score></Game>";
    }

    public static String player(String id, String fullName)
    {
        return "<Player Id=\"" + id + "\" LogoId=\"USA\" Name=\"" + fullName + "\" FullName=\"" + fullName + "\" IsServing=\"true\"/>";
    }
}
