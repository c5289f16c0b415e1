package com.belravel.nba.mobile.twitter.tweet;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The screen that shows one tweet. Compile-only shell until its issue.
 */
public class TweetActivity extends YinzMenuActivity
{
}
