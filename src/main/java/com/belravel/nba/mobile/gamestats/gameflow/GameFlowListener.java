package com.belravel.nba.mobile.gamestats.gameflow;

import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;

/**
 * Told when the game-flow cursor lands on a point.
 */
public interface GameFlowListener
{
    void populate(GameFlowData data, Point point);
}
