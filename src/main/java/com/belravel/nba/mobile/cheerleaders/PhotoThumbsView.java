package com.belravel.nba.mobile.cheerleaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A strip of photo thumbnails. Compile-only shell until its issue.
 */
public class PhotoThumbsView extends View
{
    public PhotoThumbsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
