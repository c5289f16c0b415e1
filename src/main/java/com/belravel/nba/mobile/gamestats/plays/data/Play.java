package com.belravel.nba.mobile.gamestats.plays.data;

import com.belravel.common.android.xml.Node;

/**
 * One play of a game: &lt;Play Id= Clock= Text= [Scoring="true" AwayScore= HomeScore=]/&gt;, in
 * the period (quarter number; 5 and 6 are overtimes) its drive was in. A scoring play carries the
 * score after it.
 */
public class Play
{
    public boolean scoring;
    public int id;
    public int period;
    public String clock;
    public String text;
    public String away_score;
    public String home_score;

    public Play(Node playNode, int period)
    {
        this.period = period;
        id = (int) playNode.getFloatAttributeWithName("Id");
        scoring = playNode.getBooleanAttributeWithName("Scoring");
        clock = playNode.getAttributeWithName("Clock");
        text = playNode.getAttributeWithName("Text");
        away_score = playNode.getAttributeWithName("AwayScore");
        home_score = playNode.getAttributeWithName("HomeScore");
    }
}
