/*
 * A process-wide map from URL to Bitmap. getInstance always returns the one instance, and every
 * method locks it, so threads can share the cache safely only through these calls.
 */
package com.belrelia.sdk.core.managers

import android.graphics.Bitmap

/**
 * The older in-memory cache: images downloaded for the signed-in user.
 */
class CacheManager private constructor() {
    private val images = HashMap<String, Bitmap>()

    @Synchronized
    fun getImage(url: String): Bitmap? = images[url]

    @Synchronized
    fun putImage(url: String, image: Bitmap) {
        images[url] = image
    }

    @Synchronized
    fun clearAllData() = images.clear()

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
