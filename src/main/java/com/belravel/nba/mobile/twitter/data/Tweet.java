package com.belravel.nba.mobile.twitter.data;

/**
 * A tweet. Compile-only shell until its issue.
 */
public class Tweet
{
}
