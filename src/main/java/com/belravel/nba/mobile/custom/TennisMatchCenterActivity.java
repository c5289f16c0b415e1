/*
 * Shows one tennis match: the base loading activity hands in an XML node, loadWithNode wraps it in
 * TennisMatchCenterData, and populate builds the score row, the player name and flag panels and
 * the stat sections from that object. populateViews reads the game id from the intent and binds
 * the layout's views. It has to run before populate, which uses those view fields without null
 * checks. Tapping any of the four player panels opens TennisPlayerDetailActivity for the player id
 * behind that panel.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.data.TennisMatchCenterData;
import com.belravel.nba.mobile.data.TennisMatchData;
import com.belravel.nba.mobile.data.TennisScoreStatList;
import com.belravel.nba.mobile.data.TennisStat;
import com.belravel.nba.mobile.gamestats.boxscore.LinearGraphStatView;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

public class TennisMatchCenterActivity extends LoadingActivity implements View.OnClickListener
{
    /**
     * Intent extra key under which the launching screen passes the game id.
     */
    public static String GAME_ID = "GAME ID";
    public String gameId;
    public TennisMatchCenterData matchCenterData;
    public Context context;
    public RecyclerView scoreBoxList;
    public LinearLayout stats;
    public TextView statsTitle;
    public TextView percentCircleTitle;
    PercentArcView percentArcTeamOne;
    PercentArcView percentArcTeamTwo;
    TextView serveValueTeamOne;
    TextView serveValueTeamTwo;
    LinearLayout T1P1Details;
    LinearLayout T1P2Details;
    LinearLayout T2P1Details;
    LinearLayout T2P2Details;
    ImageView T1P1CountryLogo;
    ImageView T1P2CountryLogo;
    ImageView T2P1CountryLogo;
    ImageView T2P2CountryLogo;
    AutoResizeFontTextView T1P1Name;
    AutoResizeFontTextView T2P1Name;
    AutoResizeFontTextView T1P2Name;
    AutoResizeFontTextView T2P2Name;
    LinearLayout statContainer;

    /**
     * Bar colours, reset for every Bar stat in populate before one side may be greyed out.
     */
    int statTeam1;
    int statTeam2;
    int statTeam1Text;
    int statTeam2Text;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This base context is used below for inflating stat layouts, the scores adapter, flag
        // URLs and the player detail intent.
        this.context = getBaseContext();
    }

    @Override
    protected String getLoadingId()
    {
        // Returns the id that populateViews reads from the intent; it is null until that method
        // has run.
        return gameId;
    }


    @Override
    protected void loadWithNode(Node node)
    {
        // Parses the whole node at once; populate reads only this object, not the node.
        this.matchCenterData = new TennisMatchCenterData(node);
    }


    @Override
    protected void populateViews()
    {
        super.populateViews();

        // getStringExtra returns null when the extra is absent, so the empty default is replaced
        // by null in that case.
        gameId = "";
        Intent intent = getIntent();
        gameId = intent.getStringExtra(GAME_ID);

        this.setContentView(R.layout.tennis_match_center);
        this.scoreBoxList = (RecyclerView) findViewById(R.id.scores_recycler_view);
        this.statsTitle = (TextView) findViewById(R.id.stats_title);

        this.T1P1Details = (LinearLayout) findViewById(R.id.team_one_player_one);
        this.T1P2Details = (LinearLayout) findViewById(R.id.team_one_player_two);
        this.T2P1Details = (LinearLayout) findViewById(R.id.team_two_player_one);
        this.T2P2Details = (LinearLayout) findViewById(R.id.team_two_player_two);
        // Each player panel contains the same child ids, so every lookup is scoped to its own
        // panel rather than the activity.
        this.T1P1CountryLogo = (ImageView) T1P1Details.findViewById(R.id.player_country_logo);
        this.T1P2CountryLogo = (ImageView) T1P2Details.findViewById(R.id.player_country_logo);
        this.T2P1CountryLogo = (ImageView) T2P1Details.findViewById(R.id.player_country_logo);
        this.T2P2CountryLogo = (ImageView) T2P2Details.findViewById(R.id.player_country_logo);
        this.T1P1Name = (AutoResizeFontTextView) T1P1Details.findViewById(R.id.player_name);
        this.T1P2Name = (AutoResizeFontTextView) T1P2Details.findViewById(R.id.player_name);
        this.T2P1Name = (AutoResizeFontTextView) T2P1Details.findViewById(R.id.player_name);
        this.T2P2Name = (AutoResizeFontTextView) T2P2Details.findViewById(R.id.player_name);

        this.statContainer = (LinearLayout) findViewById(R.id.stat_container);

    }

    @Override
    protected void populate()
    {
        super.populate();

        // The scores adapter is reused with a one-item list that holds just this match, because it
        // shows only this match.
        List<TennisMatchData> scoreItem = new ArrayList<>();
        scoreItem.add(this.matchCenterData);
        ScoresAdapter scoresAdapter = new ScoresAdapter(scoreItem, this.context, false, false);
        scoreBoxList.setLayoutManager(new LinearLayoutManager(this.context));
        scoreBoxList.setAdapter(scoresAdapter);

        // Only player one of each team is filled here; the second players are filled only in the
        // doubles branch.
        T1P1Name.setText(matchCenterData.teamOne.playerOne.displayName);
        T2P1Name.setText(matchCenterData.teamTwo.playerOne.displayName);

        T1P1Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        T2P1Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Flag URL is server url + flags path + logoId + ".png"; for example, a logoId of 12 ends
        // in "12.png".
        Picasso.get()
                .load(this.context.getResources().getString(R.string.aws_server_url)
                        + this.context.getResources().getString(R.string.tennis_flags)
                        + matchCenterData.teamOne.playerOne.logoId + ".png")
                .into(T1P1CountryLogo);

        Picasso.get()
                .load(this.context.getResources().getString(R.string.aws_server_url)
                        + this.context.getResources().getString(R.string.tennis_flags)
                        + matchCenterData.teamTwo.playerOne.logoId + ".png")
                .into(T2P1CountryLogo);




        // For doubles, the second-player panels are shown and shifted down 10 pixels. For singles,
        // GONE removes them from layout entirely, so they take no space.
        if(matchCenterData.isDoubles)
        {
            this.T1P2Details.setVisibility(View.VISIBLE);
            this.T2P2Details.setVisibility(View.VISIBLE);
            this.T1P2Details.setTranslationY(10);
            this.T2P2Details.setTranslationY(10);


            this.T1P2Name.setText(this.matchCenterData.teamOne.playerTwo.displayName);
            this.T2P2Name.setText(this.matchCenterData.teamTwo.playerTwo.displayName);

            this.T1P2Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            this.T2P2Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            Picasso.get()
                    .load(this.context.getResources().getString(R.string.aws_server_url)
                            + this.context.getResources().getString(R.string.tennis_flags)
                            + matchCenterData.teamOne.playerTwo.logoId + ".png")
                    .into(T1P2CountryLogo);

            Picasso.get()
                    .load(this.context.getResources().getString(R.string.aws_server_url)
                            + this.context.getResources().getString(R.string.tennis_flags)
                            + matchCenterData.teamTwo.playerTwo.logoId + ".png")
                    .into(T2P2CountryLogo);
        }
        else
        {
            this.T1P2Details.setVisibility(View.GONE);
            this.T2P2Details.setVisibility(View.GONE);
        }

        // Removes sections from an earlier populate call, so a rebuild replaces them instead of
        // appending duplicates.
        statContainer.removeAllViews();

        for(TennisScoreStatList statsList : this.matchCenterData.statsList)
        {
            // Each stats list becomes one inflated section with its own title and graphic holder.
            LinearLayout statItemView = (LinearLayout) View.inflate(this.context, R.layout.tennis_match_center_stats_item, null);
            TextView statTitle = statItemView.findViewById(R.id.stats_title);
            LinearLayout statsGraphicHolder = statItemView.findViewById(R.id.stats_graphic_holder);
            statsGraphicHolder.removeAllViews();

            // A null or empty heading falls back to the generic stats title string.
            if (!TextUtils.isEmpty(statsList.heading))
            {
                statTitle.setText(statsList.heading);
            }
            else
            {
                statTitle.setText(R.string.stats_title);
            }

            for(TennisStat stat : statsList.stats)
            {
                Log.d("STAT_TYPE", "populate() called [" + stat.type + "]");

                // The type comparison is case sensitive, and only "Circle" and "Bar" produce a
                // view; any other type is logged and skipped.
                if(stat.type.equals("Circle"))
                {
                    LinearLayout circleStatViewItem = (LinearLayout)View.inflate(context, R.layout.percent_circle_stat_layout, null);
                    // These fields are reassigned for every circle stat, so after the loop they
                    // refer to the last circle's views.
                    percentArcTeamOne = (PercentArcView)circleStatViewItem.findViewById(com.belravel.tennis.bnpparibas.R.id.percent_arc_team_one);
                    percentArcTeamTwo = (PercentArcView)circleStatViewItem.findViewById(com.belravel.tennis.bnpparibas.R.id.percent_arc_team_two);

                    TextView percentCircleTitle = (TextView)circleStatViewItem.findViewById(com.belravel.tennis.bnpparibas.R.id.percent_circle_title);
                    serveValueTeamOne = (TextView)circleStatViewItem.findViewById(com.belravel.tennis.bnpparibas.R.id.serve_value_team_one);
                    serveValueTeamTwo = (TextView)circleStatViewItem.findViewById(com.belravel.tennis.bnpparibas.R.id.serve_value_team_two);

                    percentCircleTitle.setText(stat.name);
                    // Away values go to the team-one side and home values to the team-two side,
                    // for both the text and the arc.
                    serveValueTeamOne.setText(stat.away);
                    serveValueTeamTwo.setText(stat.home);

                    // The 12 dp stroke is converted to pixels for the current screen density.
                    percentArcTeamOne.setStrokeWidth(UiUtils.pixelsFromDips(12, context));
                    percentArcTeamOne.setFullColor(getResources().getColor(R.color.team_primary));
                    percentArcTeamOne.setEmptyColor(Color.rgb(185,185,185));
                    // awayValue and homeValue must be numeric strings, because Float.parseFloat
                    // throws NumberFormatException otherwise.
                    percentArcTeamOne.setPercentage(Float.parseFloat(stat.awayValue));

                    percentArcTeamTwo.setStrokeWidth(UiUtils.pixelsFromDips(12, context));
                    percentArcTeamTwo.setFullColor(getResources().getColor(R.color.team_primary));
                    percentArcTeamTwo.setEmptyColor(Color.rgb(185,185,185));
                    percentArcTeamTwo.setPercentage(Float.parseFloat(stat.homeValue));

                    statsGraphicHolder.addView(circleStatViewItem);

                }
                else if (stat.type.equals("Bar"))
                {
                    LinearGraphStatView graphStatView = new LinearGraphStatView(context, stat.reverse);

                    // Both sides start in the team colour with primary text. The comparison below
                    // greys out at most one side, and equal values leave both coloured.
                    statTeam1 = getResources().getColor(R.color.team_primary);
                    statTeam2 = getResources().getColor(R.color.team_primary);
                    statTeam1Text = getResources().getColor(R.color.primary_text);
                    statTeam2Text = getResources().getColor(R.color.primary_text);

                    if (!stat.reverse)
                    {
                        // Normal stat, where higher is better: away 5 and home 3 greys team two,
                        // leaving team one (away) highlighted.
                        if (stat.getAwayValueAsFloat() > stat.getHomeValueAsFloat())
                        {
                            statTeam2 = Color.rgb(155,155,155);
                            statTeam2Text = Color.WHITE;
                        }
                        else if (stat.getAwayValueAsFloat() < stat.getHomeValueAsFloat())
                        {
                            statTeam1 = Color.rgb(155,155,155);
                            statTeam1Text = Color.WHITE;
                        }
                    }
                    else
                    {
                        // reversed ('bad' stat when higher)
                        if (stat.getAwayValueAsFloat() > stat.getHomeValueAsFloat())
                        {
                            statTeam1 = Color.rgb(155,155,155);
                            statTeam1Text = Color.WHITE;
                        }
                        else if (stat.getAwayValueAsFloat() < stat.getHomeValueAsFloat())
                        {
                            statTeam2 = Color.rgb(155,155,155);
                            statTeam2Text = Color.WHITE;
                        }
                    }

                    graphStatView.setValue(stat, LinearGraphStatView.Type.INLINE_BOX_SCORE);
                    graphStatView.setColors(statTeam1, statTeam2, statTeam1Text, statTeam2Text);
                    // Clears the will-not-draw flag so the view's own drawing code runs.
                    graphStatView.setWillNotDraw(false);

                    statsGraphicHolder.addView(graphStatView);
                }
            }

            // Requests a redraw of the holder after its children have been added.
            statsGraphicHolder.invalidate();

            statContainer.addView(statItemView);

        }


        statContainer.invalidate();

        // Listeners are set on all four panels, but GONE panels in singles cannot be tapped.
        T1P1Details.setOnClickListener(this);
        T1P2Details.setOnClickListener(this);
        T2P1Details.setOnClickListener(this);
        T2P2Details.setOnClickListener(this);

    }

    @Override
    public boolean shouldAutoupdate()
    {
        // Returns true, so the base activity is asked to keep this screen auto-updating.
        return true;
    }

    @Override
    protected void populateTitlebar()
    {
        super.setTitle("MATCH CENTER");
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
        // Reuses the box-score analytics resource for this screen.
        return R.string.analytics_res_major_gs_box;
    }

    @Override
    protected int getLoadingPath()
    {
        // Reuses the box-score loading path; the response is parsed as TennisMatchCenterData.
        return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
    }

    @Override
    protected boolean loadRequired()
    {
        return true;
    }


    @Override
    public void onClick(View view)
    {
        super.onClick(view);

        String playerId = "";
        // Maps the tapped panel to its player. Any other view id leaves playerId empty, and the
        // detail activity is still started with it.
        switch (view.getId())
        {
            case R.id.team_one_player_one:
                playerId = this.matchCenterData.teamOne.playerOne.id;
                break;
            case R.id.team_one_player_two:
                playerId = this.matchCenterData.teamOne.playerTwo.id;
                break;
            case R.id.team_two_player_one:
                playerId = this.matchCenterData.teamTwo.playerOne.id;
                break;
            case R.id.team_two_player_two:
                playerId = this.matchCenterData.teamTwo.playerTwo.id;
                break;
            default:
                break;
        }

        Intent intent = new Intent(this.context, TennisPlayerDetailActivity.class);
        intent.putExtra(TennisPlayerDetailActivity.PLAYER_ID, playerId);
        startActivity(intent);
    }
}
