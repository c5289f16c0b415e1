package com.belravel.nba.mobile.social;

import android.app.Activity;
import android.content.Intent;

import com.belravel.common.android.model.ShareData;

/**
 * Shares a piece of content through the share targets. Compile-only shell until its issue.
 */
public class ShareLauncher
{
    public ShareLauncher(Activity activity, String analyticsMajor, String analyticsMinor)
    {
    }

    public void setShareData(ShareData shareData)
    {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
}
