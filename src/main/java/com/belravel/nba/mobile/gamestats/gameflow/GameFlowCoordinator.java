package com.belravel.nba.mobile.gamestats.gameflow;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;

/**
 * Moves the game-flow cursor with touches and tells the listeners which point it is on. Compile-only shell until its issue.
 */
public class GameFlowCoordinator
{
    public GameFlowCoordinator(Activity activity, View root, boolean tablet)
    {
    }

    public void handleTouchEvent(MotionEvent event)
    {
    }

    public void setData(GameFlowData data)
    {
    }

    public void addListener(GameFlowListener listener)
    {
    }

    public void setCurrentPoint(int pointId)
    {
    }
}
