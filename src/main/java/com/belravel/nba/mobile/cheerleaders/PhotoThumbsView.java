package com.belravel.nba.mobile.cheerleaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A strip of photo thumbnails. The roster screen keeps a field of this type but places none.
 */
public class PhotoThumbsView extends View
{
    public PhotoThumbsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
