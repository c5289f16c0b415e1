/*
 * Shows a pre-match head-to-head screen for a singles or doubles tennis match. populateViews reads
 * the game id from the launching intent, inflates the layout and caches the fixed views.
 * getLoadingId and getLoadingPath give the loading base class that id and the preview path, and
 * loadWithNode turns the node it receives into previewData. populate then fills the match status
 * strip by game state, the name rows with flags, the player cards (a tap opens the player detail
 * screen) and the stat groups, built from inflated rows. populateTitlebar must run before
 * populate, because it creates the match type view that populate writes to.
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

import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.Percent180ArcView;
import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.data.TennisHeadToHeadPreviewData;
import com.belravel.nba.mobile.data.TennisPlayerCard;
import com.belravel.nba.mobile.data.TennisStat;
import com.belravel.nba.mobile.data.TennisStatGroup;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds no state beyond the parsed preview and cached views. Many view fields are reassigned for
 * every inflated stat row, so after populate they point only at the last row of their kind.
 */
public class TennisHeadToHeadPreviewActivity extends LoadingActivity
{
    /**
     * Built in loadWithNode and read only in populate. Each load replaces it with a new parse, so
     * populate always renders the latest node.
     */
    TennisHeadToHeadPreviewData previewData;
    PercentArcView percentArcTeamOne, percentArcTeamTwo;
    Percent180ArcView percent180ArcStat;
    LinearLayout statsRoot, scorePreview, matchStatusStrip, statGroups, statDetails;
    TextView gameStateDisplay, gameTimestamp, serveValueTeamOne, serveValueTeamTwo,
    teamOneDetail, teamTwoDetail, percentCircleTitle, valueLeft, valueRight, statValuePercent;
    ImageView T1P1CountryLogo, T1P2CountryLogo, T2P1CountryLogo, T2P2CountryLogo, playerImage;
    public Context context;
    LinearLayout T1P1Details, T1P2Details, T2P1Details, T2P2Details;
    /**
     * Stays null until populateViews copies the intent extra, and getResources-free getLoadingId
     * returns it as is.
     */
    String gameId;
    /**
     * Intent extra key that callers must use to pass the game id, since populateViews reads the id
     * under exactly this key.
     */
    public static String GAME_ID = "GAME ID";
    /**
     * Assigned only in populateTitlebar; populate writes to it without a null check.
     */
    TextView matchTypeTitle; //match type displays in title bar for tennis headtohead preview screen
    AutoResizeFontTextView T1P1Name, T1P2Name, T2P1Name, T2P2Name, textStatName,
    textStatDesc, statHeading, playerName, playerHeight, playerWeight, playerBirthday, playerCountry,
    playerPlays, playerProYear,playerRank, careerTitleValue, careerPrizeValue, careerWinsValue;
    LinearLayout playerOne, playerTwo, playerBio, teamOneP1, teamOneP2, teamTwoP1, teamTwoP2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This context is used to read resources, inflate stat rows and build the player detail
        // intent, which the activity starts (a non-activity context can't start it).
        context = getBaseContext();
    }

    @Override
    protected boolean loadRequired() {
        return true;
    }


    @Override
    protected String getLoadingId() {
        // Returns whatever populateViews stored. That is null if the launching intent carried no
        // GAME_ID extra.
        return gameId;
    }


    @Override
    protected void loadWithNode(Node contentNode) {
        // The whole content node is parsed here. Team lists, state, timestamps and stat groups all
        // come from this object in populate.
        previewData = new TennisHeadToHeadPreviewData(contentNode);
    }


    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gs_box;
    }


    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_TENNIS_PREVIEW;
    }

    /**
     * Cannot get content data from populateViews() its empty
     * Calls LoadingActivities method of the same name.
     */
    protected void populateViews(){
        // The base implementation runs first. Then the id is read and the layout set, and every
        // findViewById below depends on setContentView having been called.
        super.populateViews();
        gameId = "";
        // getStringExtra returns null when the extra is absent, so the empty-string assignment
        // above is always overwritten.
        gameId = getIntent().getStringExtra(GAME_ID);

        setContentView(R.layout.tennis_head_to_head_preview_layout);



        //Score Preview Elements
        statsRoot = (LinearLayout) findViewById(R.id.stat_groups);

        scorePreview = (LinearLayout) findViewById(R.id.score_preview);

        // The strip and its text views are looked up inside the score preview container rather
        // than the whole window, so their ids only need to be unique within that container.
        matchStatusStrip = (LinearLayout) scorePreview.findViewById(R.id.match_status_strip);

        gameStateDisplay = (TextView) matchStatusStrip.findViewById(R.id.game_state_display);

        gameTimestamp = (TextView) matchStatusStrip.findViewById(R.id.game_timestamp);

        T1P1Details = (LinearLayout) findViewById(R.id.team_one_player_one_pre);
        T1P2Details = (LinearLayout) findViewById(R.id.team_one_player_two_pre);
        T2P1Details = (LinearLayout) findViewById(R.id.team_two_player_one_pre);
        T2P2Details = (LinearLayout) findViewById(R.id.team_two_player_two_pre);

        // All four containers reuse the same player_country_logo and player_name ids. Each lookup
        // must be scoped to its own container to get that player's view.
        T1P1CountryLogo = (ImageView)T1P1Details.findViewById(R.id.player_country_logo);
        T1P2CountryLogo = (ImageView)T1P2Details.findViewById(R.id.player_country_logo);
        T2P1CountryLogo = (ImageView)T2P1Details.findViewById(R.id.player_country_logo);
        T2P2CountryLogo = (ImageView)T2P2Details.findViewById(R.id.player_country_logo);

        T1P1Name = (AutoResizeFontTextView)T1P1Details.findViewById(R.id.player_name);
        T1P2Name = (AutoResizeFontTextView)T1P2Details.findViewById(R.id.player_name);
        T2P1Name = (AutoResizeFontTextView)T2P1Details.findViewById(R.id.player_name);
        T2P2Name = (AutoResizeFontTextView)T2P2Details.findViewById(R.id.player_name);

        /**
         * Player bios
         */
        playerOne = (LinearLayout) findViewById(R.id.player_one);
        playerTwo = (LinearLayout) findViewById(R.id.player_two);

        // Only the first player's card of each team is cached here. The second cards are looked up
        // in populate, and only for doubles.
        teamOneP1 = (LinearLayout) findViewById(R.id.team_one_player_one);
        teamTwoP1 = (LinearLayout) findViewById(R.id.team_two_player_one);



    }

    /**
     * Helper to look up the views of an individual player bio
     */
    private void populateViewsInPlayerCard(LinearLayout playerView)
    {
        playerName = playerView.findViewById(R.id.player_name);
        playerImage = playerView.findViewById(R.id.player_image);

        playerHeight = playerView.findViewById(R.id.player_height);
        playerWeight = playerView.findViewById(R.id.player_weight);
        playerBirthday = playerView.findViewById(R.id.player_birthday);
        playerCountry = playerView.findViewById(R.id.player_country);
        playerPlays = playerView.findViewById(R.id.player_plays);
        playerProYear = playerView.findViewById(R.id.player_pro_year);

        playerRank = playerView.findViewById(R.id.player_rank);
        careerTitleValue = playerView.findViewById(R.id.career_title_value);
        careerPrizeValue = playerView.findViewById(R.id.career_prize_value);
        careerWinsValue = playerView.findViewById(R.id.career_wins_value);

    }

    /**
     * Binds one player card. Views are looked up locally inside playerCardView, so the same code
     * can fill any of the four card containers without touching the shared view fields. All card
     * fields are written as text; career wins are not set here.
     */
    private void populatePlayerCard(LinearLayout playerCardView, final TennisPlayerCard playerCard) {

        AutoResizeFontTextView playerName = playerCardView.findViewById(R.id.player_name);
        ImageView playerImage = playerCardView.findViewById(R.id.player_image);

        AutoResizeFontTextView playerHeight = playerCardView.findViewById(R.id.player_height);
        AutoResizeFontTextView playerWeight = playerCardView.findViewById(R.id.player_weight);
        AutoResizeFontTextView playerBirthday = playerCardView.findViewById(R.id.player_birthday);
        AutoResizeFontTextView playerCountry = playerCardView.findViewById(R.id.player_country);
        AutoResizeFontTextView playerPlays = playerCardView.findViewById(R.id.player_plays);
        AutoResizeFontTextView playerProYear = playerCardView.findViewById(R.id.player_pro_year);

        AutoResizeFontTextView playerRank = playerCardView.findViewById(R.id.player_rank);
        AutoResizeFontTextView careerTitleValue = playerCardView.findViewById(R.id.career_title_value);
        AutoResizeFontTextView careerPrizeValue = playerCardView.findViewById(R.id.career_prize_value);

        playerName.setText(playerCard.name);

        // When the image URL is empty, no load is started, and the image view keeps whatever it
        // already shows.
        if(!TextUtils.isEmpty(playerCard.fullImageUrl))
            Picasso.get().load(playerCard.fullImageUrl).into(playerImage);

        playerHeight.setText(playerCard.height);
        playerWeight.setText(playerCard.weight);
        playerBirthday.setText(playerCard.birthDate);
        playerCountry.setText(playerCard.country);
        playerPlays.setText(playerCard.playHand);
        playerProYear.setText(playerCard.turnedPro);
        playerRank.setText(playerCard.rank);
        careerTitleValue.setText(playerCard.careerTitles);
        careerPrizeValue.setText(playerCard.prizeMoney);

        //on click
        playerCardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent ipdintent = new Intent(context, TennisPlayerDetailActivity.class);
                ipdintent.putExtra(TennisPlayerDetailActivity.PLAYER_ID,playerCard.id);
                startActivity(ipdintent);
            }
        });

    }


    /**
     * @param time for game state
     * @return Text for display
     */
    private String convertTimeToText(String time)
    {
        // Keeps the first two colon-separated parts and drops the rest, so "1:23:45" becomes
        // "1:23". A value with no colon, such as "45", gives "". time must be non-null.
        String[] tvt_array = time.split(":");
        if (tvt_array.length > 1)
        {
            return tvt_array[0] +":" + tvt_array[1];
        }
        return "";
    }

    @Override
    protected void populate()
    {
        super.populate();
        // Requires populateTitlebar to have run already, since that is the only place
        // matchTypeTitle is assigned.
        matchTypeTitle.setText(previewData.matchType);

        // Sets the default status text. Only the PREVIEW case below overwrites it; CURRENT and
        // FINAL keep this value.
        gameStateDisplay.setText(previewData.gameStateDisplay);

        // The switch has no default, so a state other than these three leaves the strip colour and
        // timestamp text as they were.
        switch (previewData.state)
        {
            case PREVIEW:

                matchStatusStrip.setBackgroundColor(context.getResources().getColor(R.color.gamestate_preview));

                String timestampText = previewData.timestampText;

                // Both start empty, so any parse failure below ends up showing empty text rather
                // than stale values.
                String time = "";
                String date = "";

                try
                {

                    // hh:mm a gives a 12-hour time with an AM/PM marker, so 15:05 formats as
                    // "03:05 PM". MMM dd gives an abbreviated month and a two-digit day.
                    Date d = DateFormatter.parseIso8601(previewData.timestamp);
                    time = DateFormatter.formatDateCustom(d, "hh:mm a");
                    date = DateFormatter.formatDateCustom(d, "MMM dd");

                }
                catch(ParseException ex)
                {
                    time = "";
                }

                // A non-empty timestamp wins over matchDate. With timestampText "X" and time
                // "03:05 PM", the display reads "X: 03:05 PM". A failed parse gives "X: " and an
                // empty date.
                if(!TextUtils.isEmpty(previewData.timestamp)){
                    timestampText = timestampText + ": " + time;
                    gameTimestamp.setText(date);
                }
                else if(!TextUtils.isEmpty(previewData.matchDate) ){
                    //need to parse single date to display
                    try{
                        // The match date is expected in year-month-day form and is parsed with the
                        // device locale, then reformatted to the same "MMM dd" form as the
                        // timestamp path. A parse failure clears the text instead.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date d = format.parse(previewData.matchDate);
                        date = DateFormatter.formatDateCustom(d,"MMM dd");
                        gameTimestamp.setText(date);
                    }catch(ParseException e){
                        gameTimestamp.setText("");
                    }
                }
                else{//No date or time in api
                    // Here timestamp is empty, so date holds only what the first block left, which
                    // is empty if that parse failed.
                    gameTimestamp.setText(date);
                }

                // Runs for every PREVIEW branch. In the matchDate and empty branches,
                // timestampText is shown unchanged, with no time appended.
                gameStateDisplay.setText(timestampText);
                break;
            case CURRENT:
                matchStatusStrip.setBackgroundColor(context.getResources().getColor(R.color.gamestate_current));
                // matchTime, such as "1:23:45", shows as "1:23". The same trimming is used for
                // FINAL below; only the strip colour differs.
                timestampText = "" + convertTimeToText(previewData.matchTime);
                gameTimestamp.setText(timestampText);
                break;
            case FINAL:
                matchStatusStrip.setBackgroundColor(context.getResources().getColor(R.color.gamestate_final));
                timestampText = "" + convertTimeToText(previewData.matchTime);
                gameTimestamp.setText(timestampText);
                break;
        }

        // Index 0 is read for both teams in every state, so each team list must hold at least one
        // player.
        T1P1Name.setText(previewData.teamOne.get(0).shortName);
        T2P1Name.setText(previewData.teamTwo.get(0).shortName);

        // The default typeface is set on every populate, so each rerun gives the names the same
        // normal style.
        T1P1Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        T2P1Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // The flag URL is the server URL, then the flags path, then the player's logoId, then
        // ".png". For example, logoId "X" ends in "X.png".
        Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) + previewData.teamOne.get(0).logoId + ".png").into(T1P1CountryLogo);
        Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) + previewData.teamTwo.get(0).logoId + ".png").into(T2P1CountryLogo);

        // Doubles reads index 1 of both team lists, so each list needs two players. Singles hides
        // the second name rows entirely with GONE, so they take no space.
        if (previewData.isDoubles)
        {
            T1P2Details.setVisibility(View.VISIBLE);
            T2P2Details.setVisibility(View.VISIBLE);

            T1P2Name.setText(previewData.teamOne.get(1).shortName);
            T2P2Name.setText(previewData.teamTwo.get(1).shortName);

            T1P2Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            T2P2Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) + previewData.teamOne.get(1).logoId + ".png").into(T1P2CountryLogo);
            Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) + previewData.teamTwo.get(1).logoId + ".png").into(T2P2CountryLogo);
        }
        else
        {
            T1P2Details.setVisibility(View.GONE);
            T2P2Details.setVisibility(View.GONE);
        }

        /**
         * Player cards for each team; the second player's cards are only shown for doubles
         */
        populatePlayerCard(teamOneP1,previewData.teamOne.get(0));
        // Both first-player cards are bound in every state, so a tap on either always opens a
        // player detail screen.
        populatePlayerCard(teamTwoP1,previewData.teamTwo.get(0));

        if(previewData.isDoubles){
            playerTwo.setVisibility(View.VISIBLE);

            // The second-player card containers are looked up only when needed. In singles they
            // stay unassigned, and their parent playerTwo is hidden.
            teamOneP2 = (LinearLayout) findViewById(R.id.team_one_player_two);
            teamTwoP2 = (LinearLayout) findViewById(R.id.team_two_player_two);
            populatePlayerCard(teamOneP2,previewData.teamOne.get(1));
            populatePlayerCard(teamTwoP2,previewData.teamTwo.get(1));
        }else{
            playerTwo.setVisibility(View.GONE);
        }

        // statsRoot becomes visible as soon as any group exists. A group with no stats is inflated
        // but never added. Clearing first keeps groups from piling up on each auto-update.
        statsRoot.removeAllViews();
        for (TennisStatGroup statGroup : previewData.statGroup)
        {
            // Set inside the loop, so an empty statGroup list leaves statsRoot with whatever
            // visibility it had.
            statsRoot.setVisibility(View.VISIBLE);
            LinearLayout statGroupLayout = (LinearLayout) View.inflate(context, com.belravel.nba.mobileapp.R.layout.tennis_stat_group_container, null);
            if(statGroup.stats.size() > 0)
            {

                // The heading is written only for groups that have stats, because empty groups are
                // never added to statsRoot.
                statHeading = (AutoResizeFontTextView) statGroupLayout.findViewById(com.belravel.nba.mobileapp.R.id.heading);
                statHeading.setText(statGroup.heading);

                for (TennisStat stat : statGroup.stats)
                {

                    LinearLayout statLayout;
                    Log.d("STAT_TYPE","populate() called ["+stat.type+"]");
                    // The type string is matched exactly and is case-sensitive. Any other value
                    // inflates nothing, so that stat is silently left out of its group.
                    switch (stat.type)
                    {
                        case "Text":
                            statLayout = (LinearLayout) View.inflate(context, R.layout.tennis_head_to_head_text_stat_layout, null);
                            textStatName = statLayout.findViewById(R.id.stat_name);
                            textStatDesc = statLayout.findViewById(R.id.stat_description);

                            textStatName.setText(stat.name);
                            textStatDesc.setText(stat.description);


                            statGroupLayout.addView(statLayout);
                            break;

                        case "Circle":

                            statLayout = (LinearLayout)View.inflate(context, R.layout.percent_circle_stat_layout, null);
                            // Each Circle row gets its own inflated layout. The arc and text
                            // fields are rebound to that row's views before being filled.
                            percentArcTeamOne = (PercentArcView)statLayout.findViewById(com.belravel.tennis.bnpparibas.R.id.percent_arc_team_one);
                            percentArcTeamTwo = (PercentArcView)statLayout.findViewById(com.belravel.tennis.bnpparibas.R.id.percent_arc_team_two);
                            statDetails = (LinearLayout) statLayout.findViewById(R.id.stat_details);
                            percentCircleTitle = (TextView) statLayout.findViewById(com.belravel.tennis.bnpparibas.R.id.percent_circle_title);
                            serveValueTeamOne = (TextView) statLayout.findViewById(com.belravel.tennis.bnpparibas.R.id.serve_value_team_one);
                            serveValueTeamTwo = (TextView) statLayout.findViewById(com.belravel.tennis.bnpparibas.R.id.serve_value_team_two);
                            teamOneDetail = (TextView) statLayout.findViewById(R.id.team_one_detail);
                            teamTwoDetail = (TextView) statLayout.findViewById(R.id.team_two_detail);

                            statDetails.setVisibility(View.VISIBLE);
                            percentCircleTitle.setText(stat.name);
                            // Team one's side shows the away values and team two's side shows the
                            // home values.
                            serveValueTeamOne.setText(stat.away);
                            serveValueTeamTwo.setText(stat.home);
                            teamOneDetail.setText(stat.teamOneDetail);
                            teamTwoDetail.setText(stat.teamTwoDetail);

                            percentCircleTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                            // Stroke width is 12 dp converted to pixels for the current screen
                            // density. The full colour is a dark green and the empty colour a
                            // light grey.
                            percentArcTeamOne.setStrokeWidth(UiUtils.pixelsFromDips(12, context));
                            percentArcTeamOne.setFullColor(Color.rgb(0, 120, 100));
                            percentArcTeamOne.setEmptyColor(Color.rgb(185, 185, 185));
                            // The raw parsed value is passed with no scaling, unlike VSCircle
                            // below, which passes a 0-to-1 fraction. awayValue and homeValue must
                            // parse as floats.
                            percentArcTeamOne.setPercentage(Float.parseFloat(stat.awayValue));

                            percentArcTeamTwo.setStrokeWidth(UiUtils.pixelsFromDips(12, context));
                            percentArcTeamTwo.setFullColor(Color.rgb(0, 120, 100));
                            percentArcTeamTwo.setEmptyColor(Color.rgb(185, 185, 185));
                            percentArcTeamTwo.setPercentage(Float.parseFloat(stat.homeValue));

                            statGroupLayout.addView(statLayout);
                            break;

                        case "VSCircle":
                            statLayout = (LinearLayout)View.inflate(context, R.layout.percent_circle_180_stat_layout, null);
                            percent180ArcStat = (Percent180ArcView)statLayout.findViewById(R.id.percent_arc_180_stat);
                            percentCircleTitle = (TextView) statLayout.findViewById(com.belravel.tennis.bnpparibas.R.id.percent_circle_title);
                            statValuePercent = (TextView)statLayout.findViewById(R.id.stat_value_percent);
                            valueLeft = (TextView)statLayout.findViewById(R.id.value_left);
                            valueRight = (TextView)statLayout.findViewById(R.id.value_right);

                            percentCircleTitle.setText(stat.name);
                            // Shows away as a percentage of stat.max. For awayValue "30" and max
                            // 40, that is 30/40 = 0.75, times 100, shown as "75.0%". Float
                            // division by a max of zero yields Infinity or NaN instead of
                            // throwing.
                            statValuePercent.setText(Float.toString((Float.parseFloat(stat.awayValue)/stat.max)*100) + "%" );
                            valueLeft.setText(stat.away);
                            valueRight.setText(stat.home);

                            percentCircleTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                            percent180ArcStat.setStrokeWidth(UiUtils.pixelsFromDips(12, context));
                            percent180ArcStat.setFullColor(Color.rgb(0, 120, 100));
                            percent180ArcStat.setEmptyColor(Color.rgb(185, 185, 185));
                            // The half arc gets the same ratio as the text above but without the
                            // factor of 100, so the 30-of-40 example passes 0.75.
                            percent180ArcStat.setPercentage(Float.parseFloat(stat.awayValue)/stat.max);

                            statGroupLayout.addView(statLayout);
                            break;



                    }

                }
                // Added only after all its rows are attached, so each group appears once with its
                // heading and rows in the order of statGroup.stats.
                statsRoot.addView(statGroupLayout);
            }
        }

    }

    private void bindPlayerCard(TennisPlayerCard playerCard){
        playerName.setText(playerCard.name);

        if(!TextUtils.isEmpty(playerCard.fullImageUrl))
            Picasso.get().load(playerCard.fullImageUrl).into(playerImage);

        playerHeight.setText(playerCard.height);
        playerWeight.setText(playerCard.weight);
        playerBirthday.setText(playerCard.birthDate);
        playerCountry.setText(playerCard.country);
        playerPlays.setText(playerCard.playHand);
        playerProYear.setText(playerCard.turnedPro);

        playerRank.setText(getResources().getString(R.string.player_current_rank).concat(": " + playerCard.rank));
        careerTitleValue.setText(playerCard.careerTitles);
        careerPrizeValue.setText(playerCard.prizeMoney);
    }

    protected void populateTitlebar()
    {
        // Clears the inherited titlebar's left views before adding the match type view, so only
        // this view shows there.
        titlebar.hideAllLeftViews();
        // Inflated with attachToRoot false so the titlebar's layout params apply, then added
        // explicitly on the next lines.
        View titleView = inflate.inflate(R.layout.tennis_head_to_head_title, this.titlebar, false);
        matchTypeTitle = titleView.findViewById(R.id.match_type);
        titlebar.addView(titleView);
    }

    @Override
    public boolean shouldAutoupdate()
    {
        // Returning true lets the base class run the load and populate cycle again. That is why
        // populate clears the stat groups and resets every text and visibility it sets.
        return true;
    }
}
