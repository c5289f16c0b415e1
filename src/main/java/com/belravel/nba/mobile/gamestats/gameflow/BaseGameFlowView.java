package com.belravel.nba.mobile.gamestats.gameflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;

/**
 * The game-flow chart of a game's score margin. Compile-only shell until its issue.
 */
public class BaseGameFlowView extends View
{
    public BaseGameFlowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void showBottomSectionMarkers(boolean show)
    {
    }

    public void setCursor(NewCursorView cursor)
    {
    }

    public void setData(GameFlowData data)
    {
    }

    public void setTeamColors(int clientColor, int opponentColor)
    {
    }

    public int getPlottableWidth()
    {
        return 0;
    }
}
