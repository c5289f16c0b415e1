package com.belravel.common.android.util.config;

import android.content.Context;

/**
 * Values shared by every app, some of them read from the device.
 */
public class BaseConfig
{
    /** Display width in pixels, set by loadContextConfig. */
    public static int DISPLAY_WIDTH;

    public static void loadContextConfig(Context context)
    {
        DISPLAY_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
    }
}
