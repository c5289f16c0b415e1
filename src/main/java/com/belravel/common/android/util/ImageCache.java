/*
 * Holds one static bitmap cache, keyed by string and shared by all callers, plus a listener type
 * for retrieved images.
 */
package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of downloaded images.
 */
public class ImageCache
{
    public interface ImageCacheListener
    {
        void onImageRetreived(String url, Bitmap bitmap, Object tag);
    }

    /**
     * LruCache counts each entry as one by default, so at most 32 bitmaps stay.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

    public static void clearCache()
    {
        cache.evictAll();
    }
}
