package com.belravel.common.integration.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens links: the app's own links by feature, any other link in the web screen.
 */
public interface URLResolver
{
    enum LaunchType
    {
        /** Starts the screen on top of the current one. */
        PUSH,
        /** Brings an existing instance of the screen to the top instead of stacking another. */
        PUSH_TOP
    }

    Intent resolveUrl(String url, Context context);
}
