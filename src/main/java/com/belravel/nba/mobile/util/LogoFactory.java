package com.belravel.nba.mobile.util;

/**
 * Team logo URLs and team colours by tri-code. Compile-only shell until its issue.
 */
public class LogoFactory
{
    public enum BackgroundType
    {
        LIGHT
    }

    public static String logoUrl(String triCode, BackgroundType backgroundType)
    {
        return null;
    }

    public static int primaryColorIntForTriCode(String triCode)
    {
        return 0;
    }
}
