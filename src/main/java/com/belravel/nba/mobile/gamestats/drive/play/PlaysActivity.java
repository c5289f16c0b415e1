package com.belravel.nba.mobile.gamestats.drive.play;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.drive.data.Drive;
import com.belravel.nba.mobile.gamestats.drive.data.DriveStatsData;
import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobile.gamestats.plays.list.PlayAdapter;
import com.belravel.nba.mobile.gamestats.plays.list.PlayRow;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The plays of one drive, whose id ("GAME/DRIVE") is the extra EXTRA_DRIVE_ID: the drives feed
 * under that id holds just that drive. The title is the drive's team and result.
 */
public class PlaysActivity extends LoadingActivity
{
    public static final String EXTRA_DRIVE_ID = "plays activity extra drive id";

    private final PlayAdapter adapter = new PlayAdapter();
    private Drive drive;

    @Override
    protected void populateViews()
    {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected void loadWithNode(Node node)
    {
        // The drive's game id is already in the drive id, and no other id is read here.
        drive = new DriveStatsData(node, "").quarters.get(0).drives.get(0);
    }

    @Override
    protected void populate()
    {
        super.populate();
        setTitle(getString(R.string.drive_row_title, drive.team, drive.result));
        ArrayList<PlayRow> rows = new ArrayList<PlayRow>();
        for (Play play : drive.plays)
        {
            rows.add(new PlayRow(play));
        }
        adapter.setRows(rows);
    }

    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_GAMESTATS_DRIVE;
    }

    @Override
    protected String getLoadingId()
    {
        return getIntent().getStringExtra(EXTRA_DRIVE_ID);
    }
}
