package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cursor drawn over the game-flow chart. Compile-only shell until its issue.
 */
public class NewCursorView extends View
{
    public NewCursorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setXBound(int xBound)
    {
    }
}
