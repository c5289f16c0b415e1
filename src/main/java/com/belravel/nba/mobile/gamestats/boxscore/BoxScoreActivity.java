package com.belravel.nba.mobile.gamestats.boxscore;

import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.plays.TabletPlayByPlayFragment;
import com.belravel.nba.mobileapp.R;

/**
 * One game's box score: the play-by-play with its box-score header and game-flow chart. The box
 * score is loaded here first, so that an unknown game or a failed load shows the loading message
 * rather than an empty play-by-play.
 */
public class BoxScoreActivity extends GameStatsActivity
{
    @Override
    protected void populateViews()
    {
        setContentView(R.layout.box_score_activity);
    }

    @Override
    protected void populate()
    {
        super.populate();
        enableTitlebarButtons();
        if (getSupportFragmentManager().findFragmentById(R.id.box_score_fragment) == null)
        {
            getSupportFragmentManager().beginTransaction().add(R.id.box_score_fragment, TabletPlayByPlayFragment.newInstance(gameId)).commit();
        }
    }

    @Override
    protected GameStatsActivityType getType()
    {
        return GameStatsActivityType.BOX_SCORE;
    }

    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_gs_box;
    }

    @Override
    public String getAnalyticsMinorString()
    {
        return gameId;
    }
}
