/*
 * Converts density-independent pixels to device pixels for this display.
 */
package com.belravel.common.android.ui;

import android.content.Context;

/**
 * Unit conversions for views.
 */
public class UiUtils
{
    public static int pixelsFromDips(int dips, Context context)
    {
        // With density 2.625, 6 dp gives 15.75, rounded to 16.
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }
}
