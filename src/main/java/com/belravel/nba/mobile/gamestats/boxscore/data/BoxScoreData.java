package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Box-score header of one game: teams, scores, clock and state, plus the optional headline
 * buttons shown under the home headline. Every child is optional, so a tennis &lt;Game&gt; node
 * reads as well:
 * &lt;Game Date=".."&gt;&lt;State&gt;P|F|..&lt;/State&gt;&lt;Clock/&gt;
 * &lt;HomeTeam FullName= Score= TriCode= Record=/&gt;&lt;AwayTeam ../&gt;
 * &lt;HeadlineButtons&gt;&lt;Button Title= Url=/&gt;&lt;/HeadlineButtons&gt;&lt;/Game&gt;
 */
public class BoxScoreData
{
    public enum BoxState
    {
        PREVIEW,
        CURRENT,
        FINAL;

        /**
         * "P" and a missing state are PREVIEW, "F" is FINAL, every other code is CURRENT.
         */
        public static BoxState fromString(String state)
        {
            if (state == null || state.equals("P")) return PREVIEW;
            if (state.equals("F")) return FINAL;
            return CURRENT;
        }
    }

    public static class Team
    {
        public String full_name;
        public String score;
        public String triCode;
        public String record;

        public Team(Node teamNode)
        {
            full_name = teamNode.getAttributeWithName("FullName");
            score = teamNode.getAttributeWithName("Score");
            triCode = teamNode.getAttributeWithName("TriCode");
            record = teamNode.getAttributeWithName("Record");
        }
    }

    public static class HeadlineButton
    {
        public String title;
        public YCUrl ycUrl;

        public HeadlineButton(Node buttonNode)
        {
            title = buttonNode.getAttributeWithName("Title");
            ycUrl = new YCUrl(buttonNode.getAttributeWithName("Url"));
        }
    }

    public Team homeTeam;
    public Team awayTeam;
    public BoxState box_state;
    public String clock;
    public String date_formatted_dow;
    public boolean hasXmlButtonSupport;
    public List<HeadlineButton> headlineButtons = new ArrayList<HeadlineButton>();

    public BoxScoreData(Node gameNode)
    {
        homeTeam = new Team(gameNode.getChildWithName("HomeTeam"));
        awayTeam = new Team(gameNode.getChildWithName("AwayTeam"));
        box_state = BoxState.fromString(gameNode.getTextForChild("State"));
        clock = gameNode.getTextForChild("Clock");
        try
        {
            date_formatted_dow = DateFormatter.formatDateCustom(DateFormatter.parseIso8601(gameNode.getAttributeWithName("Date")), "EEE, MMM d");
        }
        catch (ParseException e)
        {
            date_formatted_dow = "";
        }
        hasXmlButtonSupport = gameNode.hasChildWithName("HeadlineButtons");
        for (Node button : gameNode.getChildWithName("HeadlineButtons").getChildrenWithName("Button"))
        {
            headlineButtons.add(new HeadlineButton(button));
        }
    }
}
