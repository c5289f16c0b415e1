/*
 * Builds a players list from one XML node. The unavailable text comes from the Unavailable child
 * and the filter tabs from the whole node. Players come from the PlayerStats entries of the first
 * StatsSection inside the first StatsSections, and each entry becomes a singles team with no
 * second player.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class TennisPlayersListStatsData {

    public String unavailableText;
    public TennisFilterData filterTabs;
    public ArrayList<TennisTeamPlayerListData> players;

    public static String UNAVAILABLE_TEXT = "Unavailable";
    public static String PLAYER_STATS = "PlayerStats";
    public static String STATS_SECTION = "StatsSection";
    public static String STATS_SECTIONS = "StatsSections";
    public static String FILTERS = "Filters";

    public TennisPlayersListStatsData(Node playersListDataXML) {
        unavailableText = playersListDataXML.getTextForChild(UNAVAILABLE_TEXT);
        filterTabs = new TennisFilterData(playersListDataXML);
        players = new ArrayList<TennisTeamPlayerListData>();
        // get(0) on an empty ArrayList throws IndexOutOfBoundsException, so the node must hold at
        // least one StatsSections containing at least one StatsSection, and any later sections are
        // ignored.
        Node statsSectionsNode = playersListDataXML.getChildrenWithName(STATS_SECTIONS).get(0);
        Node statsSectionNode = statsSectionsNode.getChildrenWithName(STATS_SECTION).get(0);
        ArrayList<Node> playerlist = statsSectionNode.getChildrenWithName(PLAYER_STATS);

        for (int i = 0; i < playerlist.size(); i++) {

            players.add(new TennisTeamPlayerListData(new TennisSinglePlayerListData(playerlist.get(i))));
        }
    }
}
