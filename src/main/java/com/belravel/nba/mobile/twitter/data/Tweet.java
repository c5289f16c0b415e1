package com.belravel.nba.mobile.twitter.data;

import com.belravel.common.android.xml.Node;

/**
 * A tweet of a Twitter feed: &lt;Tweet Name=".." ScreenName=".."&gt;text&lt;/Tweet&gt;.
 */
public class Tweet
{
    public String name;
    public String screenName;
    public String text;

    public Tweet(Node tweetNode)
    {
        name = tweetNode.getAttributeWithName("Name");
        screenName = tweetNode.getAttributeWithName("ScreenName");
        text = tweetNode.text;
    }
}
