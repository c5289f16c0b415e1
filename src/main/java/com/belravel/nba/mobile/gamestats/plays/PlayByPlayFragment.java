/*
 * Wires the play list to the filter state inherited from RedesignPlayByPlayFragment and runs
 * loading. Each new view rebuilds the loader list and starts every registered loader; results come
 * back tagged with the loader's type through onNodeLoaded and onLoadFinished. The plays loader
 * flattens the drives feed into one game-ordered list, and populate re-applies the current filter
 * to it. The lookup helpers search either that full list or only the rows the filter currently
 * shows.
 */
package com.belravel.nba.mobile.gamestats.plays;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.drive.data.Drive;
import com.belravel.nba.mobile.gamestats.drive.data.DriveStatsData;
import com.belravel.nba.mobile.gamestats.drive.data.Quarter;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.list.PlayRow;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * One game's play-by-play (the game id is the argument "ARG_GAME_ID"), fed by its loaders once
 * its view exists: its own loader reads the plays from the game's drives feed, and subclasses add
 * loaders of other types in initLoaders, whose data reaches loadWithNode (off the UI thread) and
 * then populate. As the list scrolls, updatePositions gets the play at its top, and
 * onScrollStateIdle is called when it stops.
 */
public class PlayByPlayFragment extends RedesignPlayByPlayFragment implements DataSupportLoader.DataSupportLoaderListener
{
    /**
     * Loader type tag for the drives feed; loadWithNode and populate act only when they receive
     * this value.
     */
    private static final int TYPE_PLAYS = 2;

    /**
     * Refilled on each onViewCreated; addLoader appends to it.
     */
    private final ArrayList<DataSupportLoader> loaders = new ArrayList<DataSupportLoader>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.play_by_play_fragment, container, false);
        ButterKnife.bind(this, view);
        // Final so that the scroll listener can ask it for the first visible row.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mPlayByPlayRecylerView.setLayoutManager(layoutManager);
        mPlayByPlayRecylerView.setAdapter(adapter);
        mPlayByPlayRecylerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    onScrollStateIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // NO_POSITION comes back when no row is laid out, such as for an empty list, and
                // is skipped; the index refers to the adapter's filtered rows, not to plays.
                int top = layoutManager.findFirstVisibleItemPosition();
                if (top != RecyclerView.NO_POSITION)
                {
                    updatePositions(adapter.getRows().get(top).play);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first so that a recreated view does not start loaders registered for an earlier
        // view a second time.
        loaders.clear();
        initLoaders();
        for (DataSupportLoader loader : loaders)
        {
            loader.load(getContext());
        }
    }

    protected void initLoaders()
    {
        // Reads the drives feed under this game's id with canned data turned off; loadRequired
        // makes it fetch only while plays is still empty.
        addLoader(new DataSupportLoader(TYPE_PLAYS, this)
        {
            @Override
            protected boolean cannedEnabled()
            {
                return false;
            }

            @Override
            protected int getLoadingPath()
            {
                return R.string.LOADING_PATH_GAMESTATS_DRIVE;
            }

            @Override
            protected String getLoadingId()
            {
                return getGameId();
            }

            @Override
            protected String getLoadingUrl()
            {
                return null;
            }

            @Override
            protected boolean loadRequired()
            {
                return plays.isEmpty();
            }
        });
    }

    protected void addLoader(DataSupportLoader loader)
    {
        loaders.add(loader);
    }

    @Override
    public void onNodeLoaded(int type, Node node)
    {
        loadWithNode(type, node);
    }

    @Override
    public void onLoadFinished(int type)
    {
        populate(type);
    }

    protected void loadWithNode(int type, Node node)
    {
        if (type == TYPE_PLAYS)
        {
            ArrayList<PlayRow> rows = new ArrayList<PlayRow>();
            // Walks quarters, then drives, then plays in feed order, so plays ends up in game
            // order, and each play's period is the quarter number its drive was given.
            for (Quarter quarter : new DriveStatsData(node, getGameId()).quarters)
            {
                for (Drive drive : quarter.drives)
                {
                    for (Play play : drive.plays)
                    {
                        rows.add(new PlayRow(play));
                    }
                }
            }
            // A whole new list replaces the old one rather than being appended to, so a reload
            // does not duplicate plays.
            plays = rows;
        }
    }

    protected void populate(int type)
    {
        // The activity check skips the update once the fragment is detached; showPlays re-applies
        // the stored filter, so a period or scoring filter stays in place after new data arrives.
        if (type == TYPE_PLAYS && getActivity() != null)
        {
            showPlays(filter);
        }
    }

    /**
     * The play at the top of the list: its period shows selected.
     */
    protected void updatePositions(Play latestPlay)
    {
        selectQuarter(latestPlay.period);
    }

    protected void onScrollStateIdle()
    {
    }

    protected String getGameId()
    {
        // Read with getSerializable and cast, so the argument must hold a String; a fragment
        // created without arguments fails here.
        return (String) getArguments().getSerializable("ARG_GAME_ID");
    }

    /** The play's position in the list as filtered, null when it isn't shown. */
    protected Integer findListPosition(int playId)
    {
        // Searches only the filtered rows, so a play hidden by the current filter gives null even
        // though it is in plays.
        ArrayList<PlayRow> shown = adapter.getRows();
        for (int i = 0; i < shown.size(); i++)
        {
            if (shown.get(i).play.id == playId) return i;
        }
        return null;
    }

    protected PlayRow getPlay(int playId)
    {
        // Unlike findListPosition, this searches every play, whatever the filter.
        for (PlayRow row : plays)
        {
            if (row.play.id == playId) return row;
        }
        return null;
    }

    /** The id of the first scoring play after this one, null when none follows. */
    protected Integer getNextScoringPlay(int playId)
    {
        boolean after = false;
        for (PlayRow row : plays)
        {
            // The check runs before after is set, so the given play itself is never returned: with
            // ids 10, 11 (scoring), 12 (scoring) and playId 10, the result is 11; an unknown
            // playId gives null.
            if (after && row.play.scoring) return row.play.id;
            after |= row.play.id == playId;
        }
        return null;
    }
}
