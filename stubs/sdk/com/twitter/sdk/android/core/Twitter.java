// Stand-in for the Twitter Kit SDK (not served by the registry): just the members the app calls.
package com.twitter.sdk.android.core;

/**
 * Holds the configuration the app starts the SDK with.
 */
public class Twitter
{
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig)
    {
        config = twitterConfig;
        if (config.debug)
        {
            config.logger.d("Twitter", "Initialized with consumer key " + config.authConfig.getConsumerKey());
        }
    }
}
