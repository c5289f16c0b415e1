package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;

/**
 * Turns the app links of one or more features into the intent of their screen.
 */
public abstract class AbstractYcUrlResolver
{
    public abstract Intent resolve(YCUrl url, Context context);

    /**
     * The first path segments this resolver answers to.
     */
    public abstract String[] getFeatures();
}
