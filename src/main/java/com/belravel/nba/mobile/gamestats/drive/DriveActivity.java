/*
 * Shows a game's drives as one flat list and opens a drive's plays when a row is tapped. After the
 * drives data is loaded, loadWithNode parses it into dataDrive, and populate turns the quarters
 * into rows. populateViews creates the list and an empty adapter, and populate needs both to exist
 * first. loadRequired reports whether dataDrive has been parsed yet.
 */
package com.belravel.nba.mobile.gamestats.drive;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsActivity;
import com.belravel.nba.mobile.gamestats.drive.data.Drive;
import com.belravel.nba.mobile.gamestats.drive.data.DriveStatsData;
import com.belravel.nba.mobile.gamestats.drive.data.Quarter;
import com.belravel.nba.mobile.gamestats.drive.list.DriveAdapter;
import com.belravel.nba.mobile.gamestats.drive.list.DriveRow;
import com.belravel.nba.mobile.gamestats.drive.play.PlaysActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class DriveActivity extends GameStatsActivity implements AdapterView.OnItemClickListener{

    private ListView list;

    private DriveAdapter listAdapter;

    @Override
    protected int getCannedLoadingId() {
        // index 1 of the canned resources holds the drives data
        return canned_resources.get(gameId).get(1);
    }
    
    @Override
    protected void loadWithNode(Node node)
    {
        // Assigned before the superclass call, so dataDrive is already set for whatever that call
        // goes on to run.
        dataDrive = new DriveStatsData(node, gameId);
        super.loadWithNode(node);
    }

    @Override
    protected boolean loadRequired()
    {
        // Stays true until loadWithNode has parsed a node, and then turns false.
        return dataDrive == null;
    }

    @Override
    protected void populateViews()
    {
        // The list starts empty here; populate later swaps in the real rows through setItems.
        setContentView(R.layout.list_loading_activity);
        ArrayList<DriveRow> rows = new ArrayList<>();
        listAdapter = new DriveAdapter(this, rows);
        list = (ListView) findViewById(R.id.list);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void populate()
    {
        enableTitlebarButtons();

        // With no quarters, a no-content message replaces the list: the feed's own
        // unavailable_text if it has one, otherwise the default no-drives string.
        if (dataDrive.quarters.size() == 0)
        {
            setNoContentView();
            if (TextUtils.isEmpty(dataDrive.unavailable_text)) {
                ((TextView) findViewById(com.belravel.tennis.bnpparibas.R.id.no_content_text)).setText(R.string.default_no_drives);
            } else {
                ((TextView) findViewById(com.belravel.tennis.bnpparibas.R.id.no_content_text)).setText(dataDrive.unavailable_text);
            }
            return;
        }

        // Builds one flat list in which each quarter header row is followed by that quarter's
        // drive rows. For example, two quarters with 3 and 2 drives give 7 rows: Q, D, D, D, Q, D,
        // D.
        ArrayList<DriveRow> rows = new ArrayList<>();

        for (Quarter quarter : dataDrive.quarters)
        {
            rows.add(new DriveRow(quarter));

            for (Drive drive : quarter.drives)
            {
                rows.add(new DriveRow(drive));
            }
        }

        listAdapter.setItems(rows);
        // Redraws the visible rows so that they show the new items.
        list.invalidateViews();
    }

    @Override
    protected GameStatsActivityType getType()
    {
        return GameStatsActivityType.DRIVE;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        // Gets the row's Drive object and passes only its id to PlaysActivity.
        Drive drive = ((DriveRow) parent.getItemAtPosition(position)).drive;

        Intent intent = new Intent(this,PlaysActivity.class);
        intent.putExtra(PlaysActivity.EXTRA_DRIVE_ID,drive.id);
        super.startActivity(intent);
    }

    @Override
    public String getAnalyticsMinorString()
    {
        // Analytics entries for this screen are told apart by game id.
        return gameId;
    }
    
    @Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_gs_drive;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_GAMESTATS_DRIVE;
    }
}
