package com.belravel.nba.mobile.social;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belravel.common.android.model.ShareData;
import com.belravel.common.android.util.DLog;

/**
 * Shares a piece of content through the share targets: the item's headline and its social link.
 */
public class ShareLauncher
{
    /** The request code the share sheet is started with. */
    public static final int REQUEST_SHARE = 4201;

    private final Activity activity;
    private final String analyticsMajor;
    private final String analyticsMinor;
    private ShareData shareData;

    public ShareLauncher(Activity activity, String analyticsMajor, String analyticsMinor)
    {
        this.activity = activity;
        this.analyticsMajor = analyticsMajor;
        this.analyticsMinor = analyticsMinor;
    }

    public void setShareData(ShareData shareData)
    {
        this.shareData = shareData;
    }

    /**
     * The text to send: the headline, then the link when there is one; null while there is no item.
     */
    public Intent getShareIntent()
    {
        if (shareData == null)
        {
            return null;
        }
        String link = shareData.getSocial() == null ? null : shareData.getSocial().url;
        String text = TextUtils.isEmpty(link) ? shareData.getHeadline() : shareData.getHeadline() + " " + link;
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareData.getHeadline())
                .putExtra(Intent.EXTRA_TEXT, text);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_SHARE)
        {
            DLog.v("Analytics", "Shared: " + analyticsMajor + " | " + analyticsMinor + " | " + (shareData == null ? "" : shareData.getId()));
        }
    }
}
