package com.belravel.nba.mobile.twitter.tweet;

import com.belravel.nba.mobile.twitter.data.Tweet;

import java.io.Serializable;

/**
 * The tweet handed to the tweet screen: its author and text.
 */
public class TweetData implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String name;
    public String screenName;
    public String text;

    public TweetData(Tweet tweet)
    {
        name = tweet.name;
        screenName = tweet.screenName;
        text = tweet.text;
    }
}
