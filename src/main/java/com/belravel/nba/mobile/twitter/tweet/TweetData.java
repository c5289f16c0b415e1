package com.belravel.nba.mobile.twitter.tweet;

import com.belravel.nba.mobile.twitter.data.Tweet;

import java.io.Serializable;

/**
 * The tweet handed to the tweet screen. Compile-only shell until its issue.
 */
public class TweetData implements Serializable
{
    private static final long serialVersionUID = 1L;

    public TweetData(Tweet tweet)
    {
    }
}
