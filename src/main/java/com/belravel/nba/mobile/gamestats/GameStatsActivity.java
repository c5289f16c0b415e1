package com.belravel.nba.mobile.gamestats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.drive.DriveActivity;
import com.belravel.nba.mobile.gamestats.drive.data.DriveStatsData;
import com.belravel.nba.mobileapp.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of one game's stats screens (the box score with its play-by-play, the drives). The game id
 * is the intent extra GAME_ID, and the screen's feed is its loading path + that id. The title is
 * the screen's name; title bar buttons switch to the game's other screens.
 */
public abstract class GameStatsActivity extends LoadingActivity
{
    public static final String GAME_ID = "GAME ID";

    public enum GameStatsActivityType
    {
        BOX_SCORE(BoxScoreActivity.class, R.string.game_stats_box_score),
        DRIVE(DriveActivity.class, R.string.game_stats_drives);

        final Class<? extends GameStatsActivity> activity;
        final int title;

        GameStatsActivityType(Class<? extends GameStatsActivity> activity, int title)
        {
            this.activity = activity;
            this.title = title;
        }
    }

    /**
     * Raw resources with a game's canned data, by game id (index 1: the drives). This app ships
     * none, so every game reads 0 (none) there.
     */
    protected static Map<String, List<Integer>> canned_resources = new HashMap<String, List<Integer>>()
    {
        @Override
        public List<Integer> get(Object gameId)
        {
            return containsKey(gameId) ? super.get(gameId) : Arrays.asList(0, 0);
        }
    };

    protected String gameId;
    protected DriveStatsData dataDrive;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        gameId = getIntent().getStringExtra(GAME_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();
        setTitle(getType().title);
    }

    @Override
    protected String getLoadingId()
    {
        return gameId;
    }

    /**
     * The screens parse their own data; the base has nothing to read from the node.
     */
    @Override
    protected void loadWithNode(Node node)
    {
    }

    protected abstract GameStatsActivityType getType();

    /**
     * Called once the screen's data is there: hides the spinner and puts a button for each of the
     * game's other screens in the title bar; a tap replaces this screen with that one.
     */
    protected void enableTitlebarButtons()
    {
        hideSpinner();
        int padding = UiUtils.pixelsFromDips(8, this);
        LinearLayout buttons = new LinearLayout(this);
        for (final GameStatsActivityType type : GameStatsActivityType.values())
        {
            if (type == getType())
            {
                continue;
            }
            TextView button = new TextView(this);
            button.setText(type.title);
            button.setTextColor(getResources().getColor(R.color.white));
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    startActivity(new Intent(GameStatsActivity.this, type.activity).putExtra(GAME_ID, gameId));
                    finish();
                }
            });
            buttons.addView(button);
        }
        titlebar.setRightView(buttons);
    }

    /**
     * Shows the no-content view (its text view is no_content_text) instead of the screen's views.
     */
    protected void setNoContentView()
    {
        setContentView(R.layout.no_content_view);
    }
}
