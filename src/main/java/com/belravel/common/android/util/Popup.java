package com.belravel.common.android.util;

import android.app.Activity;
import android.content.Intent;

import com.belravel.nba.mobile.social.ShareLauncher;

/**
 * The app's popups: the share popup and a message popup with one action button.
 */
public class Popup
{
    /**
     * The platform share sheet with the launcher's item; nothing while it has none.
     */
    public static void sharePopup(Activity activity, ShareLauncher shareLauncher)
    {
        Intent share = shareLauncher.getShareIntent();
        if (share != null)
        {
            activity.startActivityForResult(Intent.createChooser(share, null), ShareLauncher.REQUEST_SHARE);
        }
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
