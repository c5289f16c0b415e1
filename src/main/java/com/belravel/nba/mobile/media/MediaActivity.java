package com.belravel.nba.mobile.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.squareup.picasso.Picasso;

/**
 * The screen that plays a media item: video and audio stream in the platform player, a photo shows
 * as an image, a blog or news post as a page.
 */
public class MediaActivity extends YinzMenuActivity
{
    private static final String EXTRA_ITEM = "Media activity extra item";
    private static final String EXTRA_STREAM_TYPE = "Media activity extra stream type";

    /**
     * Opens the item; streamType is the kind of stream ("VOD" for video), null for other media.
     */
    public static void playMediaItem(Context context, MediaItem mediaItem, String streamType)
    {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra(EXTRA_ITEM, mediaItem);
        intent.putExtra(EXTRA_STREAM_TYPE, streamType);
        context.startActivity(intent);
    }

    @Override
    protected void populateViews()
    {
        super.populateViews();
        MediaItem item = (MediaItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        setTitle(item.title);
        switch (item.type)
        {
            case VIDEO:
            case AUDIO:
                VideoView player = new VideoView(this);
                player.setMediaController(new MediaController(this));
                player.setVideoURI(Uri.parse(item.url));
                setContentView(player);
                player.start();
                ((ThirdPartyAnalyticsInterface) getApplication()).startTrackingMediaItem(item.title, 0, item.url, getIntent().getStringExtra(EXTRA_STREAM_TYPE));
                break;
            case PHOTOS:
                ImageView image = new ImageView(this);
                setContentView(image);
                Picasso.get().load(item.url).into(image);
                break;
            default:
                WebView page = new WebView(this);
                setContentView(page);
                page.loadUrl(item.url);
                break;
        }
    }
}
