package com.belravel.common.android.util;

import android.app.Activity;

import com.belravel.nba.mobile.social.ShareLauncher;

/**
 * The app's popups: the share popup and a message popup with one action button. Compile-only shell until its issue.
 */
public class Popup
{
    public static void sharePopup(Activity activity, ShareLauncher shareLauncher)
    {
    }

    public static void actionPopup(Activity activity, String title, String message, Runnable action, String buttonText)
    {
    }
}
