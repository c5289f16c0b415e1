package com.belravel.nba.mobile.gamestats;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.drive.data.DriveStatsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of one game's stats screens (box score, plays, drives). Compile-only shell until its issue.
 */
public abstract class GameStatsActivity extends LoadingActivity
{
    public enum GameStatsActivityType
    {
        DRIVE
    }

    protected static Map<String, List<Integer>> canned_resources = new HashMap<String, List<Integer>>();

    protected String gameId;
    protected DriveStatsData dataDrive;

    @Override
    protected void loadWithNode(Node node)
    {
    }

    protected abstract GameStatsActivityType getType();

    protected void enableTitlebarButtons()
    {
    }

    protected void setNoContentView()
    {
    }
}
