package com.belravel.nba.mobile.gamestats.plays;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.list.PlayRow;

/**
 * One game's play-by-play list, fed by its loaders. Compile-only shell until its issue.
 */
public class PlayByPlayFragment extends Fragment
{
    RecyclerView mPlayByPlayRecylerView;

    protected void populate(int type)
    {
    }

    protected void initLoaders()
    {
    }

    protected void addLoader(DataSupportLoader loader)
    {
    }

    protected void loadWithNode(int type, Node node)
    {
    }

    protected void updatePositions(Play latestPlay)
    {
    }

    protected void onScrollStateIdle()
    {
    }

    protected String getGameId()
    {
        return null;
    }

    protected Integer findListPosition(int playId)
    {
        return null;
    }

    protected PlayRow getPlay(int playId)
    {
        return null;
    }

    protected void selectQuarter(int period)
    {
    }

    protected Integer getNextScoringPlay(int playId)
    {
        return null;
    }
}
