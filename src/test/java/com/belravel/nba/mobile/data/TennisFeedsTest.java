/*
 * Checks that the tennis data classes read feeds built with Feeds: filters and tabs, days of games
 * with teams, players and sets, name search, the players list, the practice schedule and media
 * button labels. Each test parses an XML string with node() and asserts on the fields or getters
 * of the object built from it, so every expected value traces back to an attribute or element
 * written in this file.
 */
package com.belravel.nba.mobile.data;

import static com.belravel.nba.mobile.data.Feeds.game;
import static com.belravel.nba.mobile.data.Feeds.node;
import static com.belravel.nba.mobile.data.Feeds.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.Node;

import org.junit.Test;

import java.util.List;

public class TennisFeedsTest
{
    /**
     * Team 1 takes the first set while team 2 holds a tiebreak of 5, and team 2 takes the second.
     * The third set has an empty WinningTeam, so neither won flag should be set.
     */
    private static final String SETS = "<ScoreSet Column=\"1\" Team1=\"7\" Team2=\"6\" Team1Tiebreak=\"\" Team2Tiebreak=\"5\" WinningTeam=\"1\"/>"
            + "<ScoreSet Column=\"2\" Team1=\"3\" Team2=\"6\" Team1Tiebreak=\"\" Team2Tiebreak=\"\" WinningTeam=\"2\"/>"
            + "<ScoreSet Column=\"3\" Team1=\"2\" Team2=\"1\" Team1Tiebreak=\"\" Team2Tiebreak=\"\" WinningTeam=\"\"/>";

    /**
     * Three filter types are given: the test expects Dropdown to feed the filter list, Scroller to
     * feed the tabs, and the Other type to add nothing. Game g3 gets empty player strings.
     */
    private static final String SCORES = "<Root><Filters>"
            + "<Filter Type=\"Dropdown\" Current=\"WS\"><FilterItems><Items Id=\"MS\" Name=\"Men's Singles\"/><Items Id=\"WS\" Name=\"Women's Singles\"/></FilterItems></Filter>"
            + "<Filter Type=\"Scroller\" Current=\"d2\"><FilterItems><Items Id=\"d1\" Name=\"Thu\"/><Items Id=\"d2\" Name=\"Fri\"/></FilterItems></Filter>"
            + "<Filter Type=\"Other\" Current=\"x\"><FilterItems><Items Id=\"x\" Name=\"X\"/></FilterItems></Filter>"
            + "</Filters><Day Name=\"Fri\">"
            + game("g1", "F", false, player("p1", "Anna Alpha"), player("p2", "Bea Beta"), SETS)
            + game("g2", "P", true, player("p3", "Cara Gamma") + player("p4", "Dana Delta"), player("p5", "Eve Eps") + player("p6", "Fay Zeta"), SETS)
            + game("g3", "2", false, "", "", SETS)
            + "</Day></Root>";

    @Test
    public void scoresFeedGivesFiltersDaysAndGames()
    {
        Node root = node(SCORES);
        TennisFilterData filters = new TennisFilterData(root);
        assertEquals(2, filters.filterCount);
        // Current="WS" is the second Dropdown item, so the index is 1; likewise Current="d2" gives
        // tab index 1.
        assertEquals(1, filters.currentFilterIndex);
        assertEquals("Women's Singles", filters.filterItems.get(1).name);
        assertEquals(2, filters.tabCount);
        assertEquals(1, filters.currentTabIndex);
        assertEquals("d1", filters.tabItems.get(0).id);
        assertEquals(0, filters.segmentedCount);

        TennisScoresData scores = new TennisScoresData(root);
        // One Day element makes one day, and without an Unavailable element the text is null.
        assertEquals(1, scores.size());
        assertNull(scores.getUnavailable());
        TennisDay day = scores.get(0);
        assertEquals(3, day.size());

        TennisMatchData singles = day.get(0);
        assertEquals("g1", singles.gameId);
        // The state codes map F to FINAL, P to PREVIEW and 2 to CURRENT, as the three games below
        // show.
        assertEquals(TennisMatchData.GameState.FINAL, singles.state);
        assertFalse(singles.isDoubles);
        assertEquals("Anna Alpha", singles.teamOne.playerOne.fullName);
        assertTrue(singles.teamOne.playerOne.isServing);
        // A singles team with one Player element leaves playerTwo null.
        assertNull(singles.teamOne.playerTwo);
        assertEquals("3", singles.teamOne.seed);
        assertTrue(singles.teamOne.isWinner);
        assertFalse(singles.teamTwo.isWinner);
        // T1GameScore is the Score element's Team1Points attribute, kept as text.
        assertEquals("15", singles.score.T1GameScore);
        List<TennisScoreSet> sets = singles.score.scoreSets;
        assertEquals(3, sets.size());
        assertEquals("5", sets.get(0).teamTwoTiebreak);
        assertTrue(sets.get(0).teamOneWon);
        assertTrue(sets.get(1).teamTwoWon);
        assertFalse(sets.get(2).teamOneWon || sets.get(2).teamTwoWon);

        TennisMatchData doubles = day.get(1);
        assertEquals(TennisMatchData.GameState.PREVIEW, doubles.state);
        assertTrue(doubles.isDoubles);
        assertEquals("Fay Zeta", doubles.teamTwo.playerTwo.fullName);

        TennisMatchData noPlayers = day.get(2);
        assertEquals(TennisMatchData.GameState.CURRENT, noPlayers.state);
        // A team with no Player element still gets a playerOne, whose fullName is empty rather
        // than null.
        assertEquals("", noPlayers.teamOne.playerOne.fullName);
    }

    @Test
    public void emptyDayGivesUnavailableText()
    {
        TennisScoresData scores = new TennisScoresData(node("<Root><Unavailable>No matches today</Unavailable></Root>"));
        assertTrue(scores.isEmpty());
        assertEquals("No matches today", scores.getUnavailable());
    }

    @Test
    public void searchFilterMatchesFirstPlayersAndDoublesPartners()
    {
        TennisDay day = new TennisScoresData(node(SCORES)).get(0);
        // Matching ignores case and surrounding spaces. "gamma" fails on g1 because Cara Gamma
        // plays only in g2, and a doubles search covers both partners on both teams.
        assertTrue(day.get(0).searchFilter(" beta "));
        assertTrue(day.get(0).searchFilter("ANNA"));
        assertFalse(day.get(0).searchFilter("gamma"));
        assertTrue(day.get(1).searchFilter("zeta"));
        assertTrue(day.get(1).searchFilter("Dana"));
        assertFalse(day.get(1).searchFilter("alpha"));
    }

    @Test
    public void playersListReadsTheFirstSectionAndSearchesNameRankAndCountry()
    {
        TennisPlayersListStatsData list = new TennisPlayersListStatsData(node("<Root><Unavailable>None</Unavailable>"
                + "<StatsSections><StatsSection>"
                + "<PlayerStats Id=\"p1\" Name=\"Anna Alpha\" NameRank=\"Anna Alpha (3)\" LogoId=\"USA\" Country=\"USA\" Seed=\"3\"><ImageUrl>http://img/p1.png</ImageUrl></PlayerStats>"
                + "<PlayerStats Id=\"p2\" Name=\"Bea Beta\" NameRank=\"Bea Beta (12)\" LogoId=\"ESP\" Country=\"ESP\" Seed=\"12\"/>"
                + "</StatsSection><StatsSection><PlayerStats Id=\"p9\" NameRank=\"Ignored\" Country=\"X\"/></StatsSection></StatsSections></Root>"));
        // Only the first StatsSection is read, so p9 in the second section is not among the two
        // players.
        assertEquals("None", list.unavailableText);
        assertEquals(2, list.players.size());
        TennisTeamPlayerListData anna = list.players.get(0);
        assertFalse(anna.isDoubles);
        // The ImageUrl child element, not an attribute, fills playerImageUrl.
        assertEquals("http://img/p1.png", anna.playerOne.playerImageUrl);
        // searchPlayer matches both the NameRank text and the Country, without regard to case.
        assertTrue(anna.searchPlayer("(3)"));
        assertTrue(anna.searchPlayer("usa"));
        assertFalse(anna.searchPlayer("esp"));

        // A team built from two players also matches the second player's country, which Anna's own
        // entry did not.
        TennisTeamPlayerListData team = new TennisTeamPlayerListData(anna.playerOne, list.players.get(1).playerOne);
        assertTrue(team.searchPlayer("esp"));
    }

    @Test
    public void practiceScheduleKeepsUpToFourNamesAndUtcDates()
    {
        // Item n holds n names. Item 1 has a valid EndDate, item 2 an unparsable one and the rest
        // none. Every StartDate uses unpadded hour, minute and second fields.
        StringBuilder items = new StringBuilder();
        for (int names = 1; names <= 5; names++)
        {
            items.append("<Item>");
            for (int n = 1; n <= names; n++) items.append("<Name>Player ").append((char) ('A' + n - 1)).append("</Name>");
            items.append("<StartDate>2024-3-7T9:5:0Z</StartDate>");
            if (names == 1) items.append("<EndDate>2024-3-7T10:0:0Z</EndDate>");
            if (names == 2) items.append("<EndDate>not a date</EndDate>");
            items.append("<SubVenue>Court ").append(names).append("</SubVenue></Item>");
        }
        PracticeScheduleData data = new PracticeScheduleData(node("<Root><Items>" + items + "</Items></Root>"));
        List<PracticeScheduleData.PracticeSchedule> list = data.getPracticeScheduleList();
        assertEquals(5, list.size());
        assertNull(data.getUnavailable());

        PracticeScheduleData.PracticeSchedule one = list.get(0);
        assertEquals("Player A", one.getNameOne());
        assertNull(one.getNameTwo());
        // The start 9:5:0Z reads as 09:05:00 UTC. The end at 10:00 UTC is 55 minutes, or 3,300,000
        // ms, later, which gives 1709805600000.
        assertEquals(1709802300000L, one.getStartDate().getTime());
        assertEquals(1709805600000L, one.getEndDate().getTime());
        assertEquals("Court 1", one.getSubVenue());
        // An EndDate that does not parse gives null, the same as a missing one.
        assertNull(list.get(1).getEndDate());
        assertNull(list.get(2).getEndDate());
        assertEquals("Player C", list.get(2).getNameThree());
        assertNull(list.get(2).getNameFour());
        // Item 5 has five names but only four are kept, so "Player E" is not found, while "player
        // d" matches regardless of case.
        assertEquals("Player D", list.get(4).getNameFour());

        assertTrue(list.get(4).searchPlayer("player d"));
        assertFalse(list.get(4).searchPlayer("Player E"));
        assertFalse(one.searchPlayer("Player B"));
    }

    @Test
    public void practiceDayWithoutItemsGivesUnavailableText()
    {
        PracticeScheduleData data = new PracticeScheduleData(node("<Root><Unavailable>No practices</Unavailable></Root>"));
        assertTrue(data.getPracticeScheduleList().isEmpty());
        assertEquals("No practices", data.getUnavailable());
    }

    @Test
    public void mediaButtonCodesBecomeLabels()
    {
        // Q is not one of the other listed codes and is expected to become NEWS, just like N.
        String[][] expected = {{"V", "VIDEO"}, {"G", "PHOTOS"}, {"A", "AUDIO"}, {"B", "BLOG"}, {"N", "NEWS"}, {"Q", "NEWS"}};
        for (String[] pair : expected)
        {
            TennisPlayerMediaButton button = new TennisPlayerMediaButton(node("<Button Type=\"" + pair[0] + "\" Text=\"t\"/>"));
            assertEquals(pair[1], button.type);
        }
    }
}
