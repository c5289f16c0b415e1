package com.belravel.nba.mobile.media;

import android.content.Context;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The screen that plays a media item. Compile-only shell until its issue.
 */
public class MediaActivity extends YinzMenuActivity
{
    public static void playMediaItem(Context context, MediaItem mediaItem, String streamType)
    {
    }
}
