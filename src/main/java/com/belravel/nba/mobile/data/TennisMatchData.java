/*
 * Reads one tennis match node on top of BoxScoreData: id, timing and venue text, state, doubles
 * flag, the two teams and the score. searchFilter checks a query against the players' full names,
 * and looks at second players only for doubles.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

public class TennisMatchData extends BoxScoreData{

    private static final String TEAM_ONE = "Team1";
    private static final String TEAM_TWO = "Team2";
    private static final String ATTR_ID = "Id";
    private static final String MATCH_DATE = "MatchDate";
    private static final String SCORE = "Score";
    private static final String TIMESTAMP_TEXT = "NotBeforeText";
    private static final String TIMESTAMP = "NotBeforeTimestamp";
    private static final String VENUE = "Venue";
    private static final String STATE = "State";
    private static final String GAME_STATE_DISPLAY = "GameState";
    private static final String IS_DOUBLES = "IsDoubles";
    private static final String MATCH_TIME = "MatchElapsedTime";
    private static final String MATCH_CENTRE = "DisableMatchcentre";
    /** Unique identifier for this game */
    public String gameId;

    public boolean disableMatchCenter;
    public String timestampText;
    public String matchDate;
    public String timestamp;
    public String court;
    public String gameStateDisplay;
    public GameState state;
    public boolean isDoubles;
    public String matchTime;

    public TennisTeam teamOne;
    public TennisTeam teamTwo;
    public TennisScore score; 
    
    public boolean filterData;
    
    /**
     * fromString maps "P" to PREVIEW and "F" to FINAL; any other code, including an unknown one,
     * counts as CURRENT. The code must not be null.
     */
    public enum GameState
    {
        PREVIEW,
        CURRENT,
        FINAL;
        
        public static GameState fromString(String state)
        {
            if(state.equals("P")) return PREVIEW;
            else if(state.equals("F")) return FINAL;
            else return CURRENT;
        }
    }
    
    public TennisMatchData(Node gameNode) {
        super(gameNode);
        
        gameId = gameNode.getAttributeWithName(ATTR_ID);
        disableMatchCenter = gameNode.getBooleanChildWithName(MATCH_CENTRE);
        timestampText = gameNode.getTextForChild(TIMESTAMP_TEXT);
        // MatchDate is optional; without it matchDate stays null.
        if(gameNode.hasChildWithName(MATCH_DATE)) matchDate = gameNode.getTextForChild(MATCH_DATE);
        timestamp = gameNode.getTextForChild(TIMESTAMP);
        court = gameNode.getTextForChild(VENUE);
        gameStateDisplay = gameNode.getTextForChild(GAME_STATE_DISPLAY);
        state = GameState.fromString(gameNode.getTextForChild(STATE));
        matchTime = gameNode.getTextForChild(MATCH_TIME);
        
        
        // isDoubles is read before the teams are built because each TennisTeam receives it.
        isDoubles = gameNode.getBooleanChildWithName(IS_DOUBLES);
        teamOne = new TennisTeam(gameNode.getChildWithName(TEAM_ONE),isDoubles);
        teamTwo = new TennisTeam(gameNode.getChildWithName(TEAM_TWO),isDoubles);
        score = new TennisScore(gameNode.getChildWithName(SCORE));
        
        // Every newly parsed match starts out unfiltered.
        this.filterData = false;
    }

    public boolean searchFilter(String searchQuery)
    {
        boolean playerOneInMatch = false;
        boolean playerTwoInMatch = false;
        boolean playerThreeInMatch = false;
        boolean playerFourInMatch = false;
        
        // The query is lowercased and trimmed, then matched as a substring of each side's first
        // player's full name; for example, " AB " becomes "ab".
        playerOneInMatch = teamOne.playerOne.fullName.toLowerCase().contains(searchQuery.toLowerCase().trim())
                || teamTwo.playerOne.fullName.toLowerCase().contains(searchQuery.toLowerCase().trim());
        
        // Second players are checked only in doubles.
        if(isDoubles)
        {
            playerThreeInMatch = teamOne.playerTwo.fullName.toLowerCase().contains(searchQuery.toLowerCase().trim())
                    || teamTwo.playerTwo.fullName.toLowerCase().contains(searchQuery.toLowerCase().trim());
        }
        
        if(playerOneInMatch || playerTwoInMatch || playerThreeInMatch || playerFourInMatch)
        {
            return true;
        }
        
        return false;
    }
}
