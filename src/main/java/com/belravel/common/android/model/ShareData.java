package com.belravel.common.android.model;

/**
 * What a share sheet needs from a shared item.
 */
public interface ShareData
{
    String getImageUrl();

    SocialShareData getSocial();

    String getHeadline();

    String getId();
}
