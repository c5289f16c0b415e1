/*
 * Shows a tweet passed in the intent as TweetData. The title is the author's name, the screen name
 * is shown with an "@" in front, and the hashtags string comes from its own extra.
 */
package com.belravel.nba.mobile.twitter.tweet;

import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

/**
 * The screen that shows one tweet: its author, its text and the hashtags it was opened with.
 */
public class TweetActivity extends YinzMenuActivity
{
    public static final String EXTRA_TWEET = "Tweet activity extra tweet";
    public static final String EXTRA_HASHTAGS = "Tweet activity extra hashtags";

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.tweet_activity);
        // The extra is read back as the serialized TweetData it was stored as; the hashtags extra
        // is shown as given.
        TweetData tweet = (TweetData) getIntent().getSerializableExtra(EXTRA_TWEET);
        setTitle(tweet.name);
        ((TextView) findViewById(R.id.tweet_screen_name)).setText("@" + tweet.screenName);
        ((TextView) findViewById(R.id.tweet_text)).setText(tweet.text);
        ((TextView) findViewById(R.id.tweet_hashtags)).setText(getIntent().getStringExtra(EXTRA_HASHTAGS));
    }
}
