/*
 * Shows a player's assist numbers for one game, either as a "wall" with one icon per assist or as
 * a list of recent games. loadWithNode turns the loaded XML node into WallData. populateViews
 * inflates the layout, finds the views and attaches the adapter built in init. populate then fills
 * those views from data, so it relies on populateViews having run first. The data state chooses
 * between the game header with the wall (CURRENT, FINAL) and the season header with the game list
 * (PREVIEW), and only CURRENT asks for auto-update.
 */
package com.belravel.nba.mobile.custom.was;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.player.data.PlayerRecentGameStats;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class WallActivity extends LoadingActivity implements View.OnClickListener {

    /**
     * Wraps one recent game so the season list adapter has a row type to render.
     */
    public static class SeasonRow
    {
        public PlayerRecentGameStats game;
        public SeasonRow(PlayerRecentGameStats row)
        {
            this.game = row;
        }
    }
    
    private static final int TOTAL_PADDING = 5;
    
    private View game_header, season_header,totals_row;
    private TextView away_assists, home_assists, total_assists;
    private TextView game_minutes, game_assists, game_opponent, game_info;
    private LinearLayout assistFrame;
    private ListView seasonList;
    
    /**
     * Built in init before super.onCreate, so it already exists when populateViews hands it to
     * seasonList.
     */
    private ArrayListAdapter<SeasonRow> seasonAdapter;
    
    /**
     * Null until loadWithNode runs; shouldAutoupdate treats null as "nothing to refresh".
     */
    private WallData data;
    
    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_WALL;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // init must come first: if populateViews is reached during super.onCreate, it passes
        // seasonAdapter to the ListView, and seasonAdapter must not be null at that point.
        init();
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();
        titlebar.setCenterTitle("Great Wall of Assists");
    }
    
    @Override
    public boolean shouldAutoupdate()
    {
        // Before any data has loaded there is no game state to check, so auto-update stays off.
        if(data == null)
        {
            return false;
        }
        
        // Only an in-progress game refreshes itself; PREVIEW and FINAL data are treated as static.
        return (data.state == WallData.GameState.CURRENT);
        
    }

    @Override
    protected void loadWithNode(Node node)
    {
        this.data = new WallData(node);
    }
    
    @Override
    public void populateViews()
    {
        setContentView(R.layout.wall_activity);
        
        this.game_header = findViewById(R.id.wall_header_game);
        // The game header is removed from layout (GONE) and the totals row is hidden but keeps its
        // space (INVISIBLE) until populate has data to show in them.
        this.game_header.setVisibility(View.GONE);
        this.season_header = findViewById(R.id.wall_season_header);
        this.totals_row = findViewById(R.id.wall_activity_totals_row);
        this.totals_row.setVisibility(View.INVISIBLE);
        
        this.away_assists = (TextView) findViewById(R.id.wall_activity_away_total);
        this.home_assists = (TextView) findViewById(R.id.wall_activity_home_total);
        this.total_assists = (TextView) findViewById(R.id.wall_activity_total);
        
        this.game_minutes = (TextView) findViewById(R.id.wall_header_minutes);
        this.game_assists = (TextView) findViewById(R.id.wall_header_assists);
        this.game_info = (TextView) findViewById(R.id.wall_header_state);
        this.game_opponent = (TextView) findViewById(R.id.wall_header_opponent);

        this.assistFrame = (LinearLayout) findViewById(R.id.wall_assist_frame);
        
        this.seasonList = (ListView) findViewById(R.id.wall_season_list);
        this.seasonList.setAdapter(seasonAdapter);
        
    }
    
    @Override
    protected void populate()
    {
        away_assists.setText(data.away);
        home_assists.setText(data.home);
        total_assists.setText(data.total);
        totals_row.setVisibility(View.VISIBLE);
        
        this.game_minutes.setText(data.game_minutes);
        this.game_assists.setText(data.game_assists);
        this.game_opponent.setText(data.game_opponent);
        this.game_info.setText(data.game_info);
        
        // CURRENT and FINAL show the game header and the assist wall. PREVIEW shows the season
        // header and list instead. Any other state keeps whatever visibility was set before.
        switch(data.state)
        {
        case CURRENT:
        case FINAL:
        
            game_header.setVisibility(View.VISIBLE);
            season_header.setVisibility(View.GONE);
            seasonList.setVisibility(View.GONE);
            assistFrame.setVisibility(View.VISIBLE);
            
            break;
            
        case PREVIEW:
            game_header.setVisibility(View.GONE);
            season_header.setVisibility(View.VISIBLE);
            seasonList.setVisibility(View.VISIBLE);
            assistFrame.setVisibility(View.GONE);
            
            break;
            
        default:
            break;
        }
        
        // The wall is rebuilt on every populate, even in PREVIEW when its frame is hidden.
        populateWall(data.game_assists_int);
        
        // The rows are rebuilt from the latest data on each populate, so the list never keeps
        // entries from an earlier load.
        ArrayList<SeasonRow> items = new ArrayList<WallActivity.SeasonRow>();
        for(PlayerRecentGameStats row: data.gameStats.games)
        {
            items.add(new SeasonRow(row));
        }
        
        seasonAdapter.setItems(items);
        // Forces the rows already on screen to redraw with the new items.
        seasonList.invalidateViews();
        
    }
    
    /* Lays out one assist icon per assist in rows filling the display width; the last row is padded with invisible icons */
    private void populateWall(int number)
    {
        // A reload builds the wall anew rather than adding a second one below it.
        assistFrame.removeAllViews();
        Drawable assist = getResources().getDrawable(R.drawable.wall_assist);
        // Integer division gives how many whole icons fit across the display; for example, a
        // 720-pixel width and a 48-pixel icon give 15 per row.
        int perRow = ( BaseConfig.DISPLAY_WIDTH / (assist.getIntrinsicWidth()));
        LinearLayout currentLayout = null;
        
        for(int i = 0; i < number; i ++)
        {
            // The column within the current row; 0 starts a new row. With perRow 15, i = 15 gives
            // position 0 and begins the second row.
            int position = i % perRow;

            if(position == 0)
            {
                currentLayout = new LinearLayout(this);
                currentLayout.setOrientation(LinearLayout.HORIZONTAL);
                currentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            ImageView view = new ImageView(this);
            view.setImageDrawable(assist);

            if(currentLayout != null) currentLayout.addView(view);
            
            // After the last real icon, invisible icons fill the rest of the row so it is as wide
            // as a full one. With 17 assists and perRow 15, the last icon sits at position 1, and
            // 15 - 1 - 1 = 13 fillers are added.
            if(i == number - 1)
            {
                for(int j = 0; j < perRow - position - 1; j++)
                {
                    view = new ImageView(this);
                    view.setImageDrawable(assist);
                    view.setVisibility(View.INVISIBLE);
                    if(currentLayout != null) currentLayout.addView(view);
                }
            }

            // A row is attached once its last column is filled or the final assist is placed. When
            // number is 0 the loop never runs, so the frame stays empty.
            if((position == perRow - 1) || i == number - 1)
            {
                assistFrame.addView(currentLayout);
            }
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_tickets_feature;
    }

    private void init()
    {
        // Anonymous adapter with a single view type. Its rows are disabled, so the list only
        // displays games.
        this.seasonAdapter = new ArrayListAdapter<WallActivity.SeasonRow>(this)
        {

            @Override
            protected View getView(View v, SeasonRow h, int position)
            {
                if(v == null)
                {
                    // A recycled cell is reused as it is; a new cell is inflated only when none is
                    // passed in.
                    v = inflate.inflate(R.layout.wall_season_list_cell, null);
                }
                
                format.formatTextView(v, R.id.wall_season_list_cell_date, h.game.date);
                // Home games are prefixed "vs." and away games "@", followed by the opponent.
                format.formatTextView(v, R.id.wall_season_list_cell_name, h.game.is_home?"vs. " + h.game.opponent:"@ " + h.game.opponent);
                return v;
            }

            @Override
            public boolean isEnabled(int position)
            {
                // Returning false for every position makes rows non-clickable.
                return false;
            }

            @Override
            public int getViewTypeCount()
            {
                return 1;
            }

            @Override
            public int getItemViewType(SeasonRow object)
            {
                return 0;
            }
            
        };
    }
    
    @Override
    protected boolean usesRefreshButton()
    {
        return true;
    }
}
