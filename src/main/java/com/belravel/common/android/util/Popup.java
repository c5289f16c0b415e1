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
        // The action runs however the popup goes away: its button, back or a tap outside.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .setOnDismissListener(new android.content.DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(android.content.DialogInterface dialog)
                    {
                        action.run();
                    }
                })
                .show();
    }
}
