/*
 * Holds app-wide settings as static fields. loadStaticConfig sets the ones that need no Context,
 * loadContextConfig hands the rest to BaseConfig, and the league checks return fixed values.
 */
package com.belravel.nba.mobile.util.config;

import android.content.Context;

import com.belravel.common.android.util.config.BaseConfig;

/**
 * This app's configuration: the tennis tournament app, with a cards-style home screen.
 */
public class Config extends BaseConfig
{
    /**
     * Copied into APP_ID, which NBAHomeFragment passes as the league name when it opens the
     * headline detail.
     */
    public static final String TENNIS_APP_ID = "TENNIS_TOURNAMENT";

    /**
     * Null until loadStaticConfig runs, like ARTICLE_TEXT_SIZE, which stays 0 until then.
     */
    public static String APP_ID;
    public static boolean USE_TITLE_BAR_LOGO;
    public static boolean cardsHomeActivity;
    /** Text size of article bodies, in sp. */
    public static int ARTICLE_TEXT_SIZE;

    /**
     * Has to run before anything reads APP_ID or ARTICLE_TEXT_SIZE.
     */
    public static void loadStaticConfig()
    {
        APP_ID = TENNIS_APP_ID;
        ARTICLE_TEXT_SIZE = 14;
    }

    public static void loadContextConfig(Context context)
    {
        // Only the shared BaseConfig settings are loaded from the context here; this class adds
        // none of its own.
        BaseConfig.loadContextConfig(context);
    }

    public static boolean isCardsStyleApp()
    {
        return cardsHomeActivity;
    }

    // This app is none of the league apps.

    public static boolean isNBAApp()
    {
        return false;
    }

    public static boolean isNBADLeagueApp()
    {
        return false;
    }

    public static boolean isWNBAApp()
    {
        return false;
    }

    public static boolean isNHLApp()
    {
        return false;
    }

    public static boolean isNBAFeature()
    {
        return false;
    }

    public static boolean isNBLApp()
    {
        return false;
    }

    public static boolean isNCAAApp()
    {
        return false;
    }

    public static boolean isAHLApp()
    {
        return false;
    }

    public static boolean isNFLApp()
    {
        return false;
    }

    public static boolean isNRLApp()
    {
        return false;
    }
}
