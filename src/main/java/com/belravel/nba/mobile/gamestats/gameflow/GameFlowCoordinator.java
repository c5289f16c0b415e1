package com.belravel.nba.mobile.gamestats.gameflow;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the game-flow chart's cursor (the one set on the chart under root): a touch takes it to
 * the nearest point and tells the listeners when that changes the point; setCurrentPoint moves it
 * without telling them. New data puts it on the latest point.
 */
public class GameFlowCoordinator
{
    private final BaseGameFlowView flowView;
    private final List<GameFlowListener> listeners = new ArrayList<GameFlowListener>();
    private GameFlowData data;
    private int current = -1;

    public GameFlowCoordinator(Activity activity, View root, boolean tablet)
    {
        flowView = root.findViewById(com.belravel.tennis.bnpparibas.R.id.game_flow_view);
    }

    public void handleTouchEvent(MotionEvent event)
    {
        if (data == null || data.isEmpty())
        {
            return;
        }
        int index = flowView.pointIndexAt(event.getX());
        if (index != current)
        {
            moveTo(index);
            for (GameFlowListener listener : listeners)
            {
                listener.populate(data, data.points.get(index));
            }
        }
    }

    public void setData(GameFlowData data)
    {
        this.data = data;
        moveTo(data.points.size() - 1);
    }

    public void addListener(GameFlowListener listener)
    {
        listeners.add(listener);
    }

    public void setCurrentPoint(int pointId)
    {
        for (int i = 0; data != null && i < data.points.size(); i++)
        {
            if (data.points.get(i).id == pointId)
            {
                moveTo(i);
            }
        }
    }

    private void moveTo(int index)
    {
        current = index;
        if (index >= 0)
        {
            flowView.getCursor().setPosition(flowView.xForPoint(index));
        }
    }
}
