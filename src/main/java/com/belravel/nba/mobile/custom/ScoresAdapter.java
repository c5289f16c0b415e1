/*
 * Binds a list of tennis match records to RecyclerView rows, choosing for each row either an empty
 * placeholder or a full score card. For a score card, onBindViewHolder fills the status strip from
 * the match state, then the player names, seeds, flag images and serve markers, then the current
 * game score, winner marks and per-set cells. TennisScoreHolder finds every child view once, per
 * team box, and handles taps. Taps read the same gameList, context and allowClickThrough fields as
 * the adapter and open a preview or match-centre screen for the tapped match's gameId.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.nba.mobile.data.TennisDay;
import com.belravel.nba.mobile.data.TennisMatchData;
import com.belravel.nba.mobile.data.TennisScoreSet;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Intent extra key under which onClick passes the tapped match's gameId; the started
     * activities must read it with this same key.
     */
    public static String GAME_ID = "GAME ID";
    /**
     * The caller's list itself, not a copy, so later changes to it reach the rows only when the
     * caller notifies the adapter; null is tolerated by getItemCount, which then reports no rows.
     */
    private List<TennisMatchData> gameList;
    private Context context;


    /**
     * When true, score rows may show a bracket connector image; see the check in onBindViewHolder
     * for when it actually appears.
     */
    private boolean isBracket;
    /**
     * When false, taps on score rows never start an activity.
     */
    private boolean allowClickThrough;

    /**
     * Plain list mode: no bracket connectors and taps open match screens.
     */
    public ScoresAdapter(List<TennisMatchData> gameList, Context context) {

        this(gameList, context, false);
    }

    /**
     * Same as the four-argument form with taps enabled.
     */
    public ScoresAdapter(List<TennisMatchData> gameList, Context context, boolean isBracket) {
        this(gameList, context, isBracket, true);
    }

    public ScoresAdapter(List<TennisMatchData> gameList, Context context, boolean isBracket, boolean allowClickThrough) {
        this.gameList = gameList;
        this.context = context;
        this.isBracket = isBracket;
        this.allowClickThrough = allowClickThrough;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType){
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tennis_score_layout, parent, false);
                return new TennisScoreHolder(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
                return new EmptyTennisScoreHolder(view);
        }

    }

    /**
     * Holder for filtered rows; it keeps no view references because nothing is bound into them.
     */
    private class EmptyTennisScoreHolder extends RecyclerView.ViewHolder {
        public EmptyTennisScoreHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps only the first two colon-separated parts, so "14:05:30" becomes "14:05" and "14:05"
     * stays "14:05". A string with no colon, such as "1405", gives an empty string.
     */
    private String convertTimeToText(String timeString) {

        String[] split = timeString.split(":");
        String timeDisplay = "";

        if (split.length > 1) {
            timeDisplay = split[0] + ":" + split[1];
        }

        return timeDisplay;
    }

    @Override
    public int getItemViewType(int position) {

        if (gameList.get(position).filterData){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TennisMatchData info = gameList.get(position);

        switch (holder.getItemViewType()) {
            case 0:
                final TennisScoreHolder scoreHolder = (TennisScoreHolder) holder;
                // The state switch below may replace this text: PREVIEW rows overwrite it, while
                // CURRENT and FINAL rows keep it.
                scoreHolder.gameStateDisplay.setText(info.gameStateDisplay);
                scoreHolder.courtDetails.setText(info.court);


                switch (info.state) {
                    case PREVIEW:

                        scoreHolder.matchStatusStrip.setBackgroundColor(context.getResources().getColor(R.color.gamestate_preview));

                        // Builds the preview label from timestampText. When info.timestamp parses
                        // as ISO 8601, its time of day, such as "02:30 PM", is appended after ":
                        // ", and its month and day go into the timestamp field. If parsing fails,
                        // both pieces stay empty, so the label becomes timestampText followed by
                        // ": " and nothing after it.
                        String previewTimestamp = info.timestampText;
                        String timeStamp = "";
                        String dateStamp = "";
                        try {
                            Date date = DateFormatter.parseIso8601(info.timestamp);
                            timeStamp = DateFormatter.formatDateCustom(date, "hh:mm a");
                            dateStamp = DateFormatter.formatDateCustom(date, "MMM dd");

                        } catch (ParseException e) {
                        }

                        if (!TextUtils.isEmpty(info.timestamp)) {
                            previewTimestamp += ": " + timeStamp;
                        } else if (!TextUtils.isEmpty(info.matchDate)) {
                            dateStamp = "";
                            try {
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                Date date =  df.parse(info.matchDate);
                                dateStamp += DateFormatter.formatDateCustom(date, "MMM dd");
                            } catch (ParseException e) {
                            }
                        }

                        scoreHolder.gameStateDisplay.setText(previewTimestamp);
                        scoreHolder.gameTimestamp.setText(dateStamp);

                        break;
                    case CURRENT:

                        scoreHolder.matchStatusStrip.setBackgroundColor(context.getResources().getColor(R.color.gamestate_current));

                        // For live and finished matches the timestamp field shows matchTime cut to
                        // hours and minutes by convertTimeToText.
                        String currentTimestamp = "";

                            currentTimestamp += convertTimeToText(info.matchTime);

                        scoreHolder.gameTimestamp.setText(currentTimestamp);
                        break;
                    case FINAL:

                        scoreHolder.matchStatusStrip.setBackgroundColor(context.getResources().getColor(R.color.gamestate_final));

                        String finalTimestamp = "";

                            finalTimestamp += convertTimeToText(info.matchTime);

                        scoreHolder.gameTimestamp.setText(finalTimestamp);
                        break;
                }

                Log.d("tennis score", "onBindViewHolder() called with: scoreHolder " +isBracket+ getItemCount());

                //Bracket connector image, alternating top and bottom
                if (isBracket && (getItemCount() > 1) && !((TennisDay) gameList).searchInBracket) {
                    scoreHolder.bracketImage.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // Even positions get the top half of the connector and odd positions the
                    // bottom half, so rows 0 and 1, 2 and 3, and so on are joined as pairs.
                    if (position % 2 == 0) {
                        scoreHolder.bracketImage.setImageResource(R.drawable.bracket_top);
                        params.gravity = Gravity.BOTTOM;

                    } else {
                        scoreHolder.bracketImage.setImageResource(R.drawable.bracket_bottom);
                        params.gravity = Gravity.START;
                    }
                    scoreHolder.bracketImage.setLayoutParams(params);

                } else {
                    scoreHolder.bracketImage.setVisibility(View.GONE);
                }

                // A seed is shown as two spaces and the seed in brackets after the name, e.g. seed
                // "3" gives "Name  [3]". An empty seed adds nothing.
                String matchSeedOne = "";
                String matchSeedTwo = "";

                if (!info.teamOne.seed.equals("")) {
                    matchSeedOne = "  [" + info.teamOne.seed + "]";
                }

                if (!info.teamTwo.seed.equals("")) {
                    matchSeedTwo = "  [" + info.teamTwo.seed + "]";
                }

                scoreHolder.T1P1Name.setText(info.teamOne.playerOne.displayName.concat(matchSeedOne));
                scoreHolder.T2P1Name.setText(info.teamTwo.playerOne.displayName.concat(matchSeedTwo));

                // Names are reset to normal weight on every bind so no styling carries over when
                // this holder is reused.
                scoreHolder.T1P1Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                scoreHolder.T2P1Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                //country logos
                Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) + info.teamOne.playerOne.logoId + ".png").into(scoreHolder.T1P1CountryLogo);
                Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) + info.teamTwo.playerOne.logoId + ".png").into(scoreHolder.T2P1CountryLogo);

                if (info.teamOne.playerOne.isServing) {
                    scoreHolder.T1P1ServerIcon.setVisibility(View.VISIBLE);
                } else {
                    scoreHolder.T1P1ServerIcon.setVisibility(View.GONE);
                }

                if (info.teamTwo.playerOne.isServing) {
                    scoreHolder.T2P1ServerIcon.setVisibility(View.VISIBLE);
                } else {
                    scoreHolder.T2P1ServerIcon.setVisibility(View.GONE);
                }
                // Doubles rows reveal the second player line of each team and give that player the
                // same team seed suffix as the first. Singles rows hide those lines with GONE, so
                // they take no space, and leave their contents unbound.
                if (info.isDoubles) {

                    scoreHolder.T1P2Details.setVisibility(View.VISIBLE);
                    scoreHolder.T2P2Details.setVisibility(View.VISIBLE);

                    scoreHolder.T1P2Name.setText(info.teamOne.playerTwo.displayName.concat(matchSeedOne));
                    scoreHolder.T2P2Name.setText(info.teamTwo.playerTwo.displayName.concat(matchSeedTwo));

                    scoreHolder.T1P2Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    scoreHolder.T2P2Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    //country logos
                    Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) +
                            info.teamOne.playerTwo.logoId + ".png").into(scoreHolder.T1P2CountryLogo);
                    Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) +
                            info.teamTwo.playerTwo.logoId + ".png").into(scoreHolder.T2P2CountryLogo);

                    if (info.teamOne.playerTwo.isServing) {
                        scoreHolder.T1P2ServerIcon.setVisibility(View.VISIBLE);
                    } else {
                        scoreHolder.T1P2ServerIcon.setVisibility(View.GONE);
                    }

                    if (info.teamTwo.playerTwo.isServing) {
                        scoreHolder.T2P2ServerIcon.setVisibility(View.VISIBLE);
                    } else {
                        scoreHolder.T2P2ServerIcon.setVisibility(View.GONE);
                    }
                } else {
                    //In singles, these fields get hidden
                    scoreHolder.T1P2Details.setVisibility(View.GONE);
                    scoreHolder.T2P2Details.setVisibility(View.GONE);
                }

                // The live game score is shown only for CURRENT matches, and only when team one's
                // game score is non-empty. Team two's score is shown alongside it without its own
                // emptiness check.
                if (info.state == TennisMatchData.GameState.CURRENT && !info.score.T1GameScore.isEmpty()) {
                    scoreHolder.T1CurrentGameScore.setVisibility(View.VISIBLE);
                    scoreHolder.T2CurrentGameScore.setVisibility(View.VISIBLE);
                    scoreHolder.T1CurrentGameScore.setText(info.score.T1GameScore);
                    scoreHolder.T2CurrentGameScore.setText(info.score.T2GameScore);

                } else {
                    scoreHolder.T1CurrentGameScore.setVisibility(View.GONE);
                    scoreHolder.T2CurrentGameScore.setVisibility(View.GONE);
                }

                // Winner icons appear only on FINAL matches. teamOne.isWinner is checked first, so
                // if both flags were true only team one would be marked; if neither is set, no
                // icon shows.
                if (info.state == TennisMatchData.GameState.FINAL) {
                    if (info.teamOne.isWinner) {
                        scoreHolder.T1MatchWinnerIcon.setVisibility(View.VISIBLE);
                        scoreHolder.T2MatchWinnerIcon.setVisibility(View.GONE);
                    } else if (info.teamTwo.isWinner) {
                        scoreHolder.T1MatchWinnerIcon.setVisibility(View.GONE);
                        scoreHolder.T2MatchWinnerIcon.setVisibility(View.VISIBLE);
                    } else {
                        scoreHolder.T1MatchWinnerIcon.setVisibility(View.GONE);
                        scoreHolder.T2MatchWinnerIcon.setVisibility(View.GONE);
                    }
                } else {
                    scoreHolder.T1MatchWinnerIcon.setVisibility(View.GONE);
                    scoreHolder.T2MatchWinnerIcon.setVisibility(View.GONE);
                }

                // Each row is assumed to hold at least as many sets as the set_number resource,
                // and that resource must not exceed the three cells per team the holder collects,
                // or get(i) throws IndexOutOfBoundsException.
                List<TennisScoreSet> scoreSets = info.score.scoreSets;

                //set scores and tiebreaks
                for (int i = 0; i < context.getResources().getInteger(R.integer.set_number); i++) {
                    // Team one's cells are written before team two's. When teamTwoWon is set, its
                    // block sets both typefaces afterwards, so team two's styling is what remains
                    // if both flags are true. A recycled row starts plain, so a set with no
                    // winner keeps no bold from an earlier match.
                    scoreHolder.T1Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    scoreHolder.T2Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    scoreHolder.T1Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    scoreHolder.T2Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // Set scores are written on every pass even when empty, so a reused row never
                    // shows the previous match's scores.
                    scoreHolder.T1Sets.get(i).setText(scoreSets.get(i).teamOne);
                    if (scoreSets.get(i).teamOneWon) {
                        scoreHolder.T1Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        scoreHolder.T2Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    // An empty tiebreak is hidden with INVISIBLE rather than GONE, so the cell
                    // keeps its space in the layout while showing nothing.
                    if (!scoreSets.get(i).teamOneTiebreak.isEmpty()) {
                        scoreHolder.T1Tiebreaks.get(i).setText(scoreSets.get(i).teamOneTiebreak);
                        scoreHolder.T1Tiebreaks.get(i).setVisibility(View.VISIBLE);
                        if (scoreSets.get(i).teamOneWon) {
                            scoreHolder.T1Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            scoreHolder.T2Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    } else {
                        scoreHolder.T1Tiebreaks.get(i).setVisibility(View.INVISIBLE);
                    }

                    scoreHolder.T2Sets.get(i).setText(scoreSets.get(i).teamTwo);
                    if (scoreSets.get(i).teamTwoWon) {
                        scoreHolder.T1Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        scoreHolder.T2Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    if (!scoreSets.get(i).teamTwoTiebreak.isEmpty()) {
                        scoreHolder.T2Tiebreaks.get(i).setText(scoreSets.get(i).teamTwoTiebreak);
                        scoreHolder.T2Tiebreaks.get(i).setVisibility(View.VISIBLE);
                        if (scoreSets.get(i).teamTwoWon) {
                            scoreHolder.T1Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            scoreHolder.T2Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    } else {
                        scoreHolder.T2Tiebreaks.get(i).setVisibility(View.INVISIBLE);
                    }


                }

                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if (gameList != null) {
            return gameList.size();
        }
        return 0;
    }

    /**
     * Holds the lookups for one score card. Inner and non-static so that onClick can read the
     * adapter's list, context and allowClickThrough flag.
     */
    public class TennisScoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout tennisScore;
        ImageView bracketImage;
        LinearLayout teamOneBox;
        LinearLayout teamTwoBox;
        LinearLayout boxStrip;
        LinearLayout matchStatusStrip;
        TextView courtDetails;
        TextView gameStateDisplay;
        TextView gameTimestamp;
        TextView T1CurrentGameScore;
        TextView T2CurrentGameScore;
        LinearLayout T1P1Details;
        LinearLayout T1P2Details;
        LinearLayout T2P1Details;
        LinearLayout T2P2Details;
        ImageView T1P1CountryLogo;
        ImageView T1P2CountryLogo;
        ImageView T2P1CountryLogo;
        ImageView T2P2CountryLogo;
        AutoResizeFontTextView T1P1Name;
        AutoResizeFontTextView T1P2Name;
        AutoResizeFontTextView T2P1Name;
        AutoResizeFontTextView T2P2Name;
        ImageView T1P1ServerIcon;
        ImageView T1P2ServerIcon;
        ImageView T2P1ServerIcon;
        ImageView T2P2ServerIcon;
        ImageView T1MatchWinnerIcon;
        ImageView T2MatchWinnerIcon;
        /**
         * Index i in each of these lists is set i + 1, in the order the constructor adds them:
         * set_one, set_two, set_three.
         */
        List<TextView> T1Sets = new ArrayList<>();
        List<TextView> T1Tiebreaks = new ArrayList<>();
        List<TextView> T2Sets = new ArrayList<>();
        List<TextView> T2Tiebreaks = new ArrayList<>();



        /**
         * The root view must itself be a LinearLayout for the first cast to succeed. Each ID
         * lookup is scoped to a parent box, so the same ID, such as current_game_score or
         * player_name, resolves to team one's copy inside teamOneBox and to team two's inside
         * teamTwoBox. The same applies to the two player lines within each team.
         */
        public TennisScoreHolder(View itemView) {
            super(itemView);

            tennisScore = (LinearLayout) itemView;
            bracketImage = (ImageView) itemView.findViewById(R.id.bracket_image);
            teamOneBox = (LinearLayout) itemView.findViewById(R.id.player_one_box);
            teamTwoBox = (LinearLayout) itemView.findViewById(R.id.player_two_box);
            boxStrip = (LinearLayout) itemView.findViewById(R.id.score_box_strip);
            matchStatusStrip = (LinearLayout) itemView.findViewById(R.id.match_status_strip);
            courtDetails = (TextView) boxStrip.findViewById(R.id.court_number);
            gameStateDisplay = (TextView) matchStatusStrip.findViewById(R.id.game_state_display);
            gameTimestamp = (TextView) matchStatusStrip.findViewById(R.id.game_timestamp);
            T1CurrentGameScore = (TextView) teamOneBox.findViewById(R.id.current_game_score);
            T2CurrentGameScore = (TextView) teamTwoBox.findViewById(R.id.current_game_score);
            T1Sets.add((TextView) teamOneBox.findViewById(R.id.set_one));
            T1Sets.add((TextView) teamOneBox.findViewById(R.id.set_two));
            T1Sets.add((TextView) teamOneBox.findViewById(R.id.set_three));
            T1Tiebreaks.add((TextView) teamOneBox.findViewById(R.id.tiebreak_one));
            T1Tiebreaks.add((TextView) teamOneBox.findViewById(R.id.tiebreak_two));
            T1Tiebreaks.add((TextView) teamOneBox.findViewById(R.id.tiebreak_three));
            T2Sets.add((TextView) teamTwoBox.findViewById(R.id.set_one));
            T2Sets.add((TextView) teamTwoBox.findViewById(R.id.set_two));
            T2Sets.add((TextView) teamTwoBox.findViewById(R.id.set_three));
            T2Tiebreaks.add((TextView) teamTwoBox.findViewById(R.id.tiebreak_one));
            T2Tiebreaks.add((TextView) teamTwoBox.findViewById(R.id.tiebreak_two));
            T2Tiebreaks.add((TextView) teamTwoBox.findViewById(R.id.tiebreak_three));
            // Player line lookups must run before the logo, name and server icon lookups below,
            // which search inside these layouts.
            T1P1Details = (LinearLayout) teamOneBox.findViewById(R.id.player_one);
            T1P2Details = (LinearLayout) teamOneBox.findViewById(R.id.player_two);
            T2P1Details = (LinearLayout) teamTwoBox.findViewById(R.id.player_one);
            T2P2Details = (LinearLayout) teamTwoBox.findViewById(R.id.player_two);
            T1P1CountryLogo = (ImageView) T1P1Details.findViewById(R.id.player_country_logo);
            T1P2CountryLogo = (ImageView) T1P2Details.findViewById(R.id.player_country_logo);
            T2P1CountryLogo = (ImageView) T2P1Details.findViewById(R.id.player_country_logo);
            T2P2CountryLogo = (ImageView) T2P2Details.findViewById(R.id.player_country_logo);
            T1P1Name = (AutoResizeFontTextView) T1P1Details.findViewById(R.id.player_name);
            T1P2Name = (AutoResizeFontTextView) T1P2Details.findViewById(R.id.player_name);
            T2P1Name = (AutoResizeFontTextView) T2P1Details.findViewById(R.id.player_name);
            T2P2Name = (AutoResizeFontTextView) T2P2Details.findViewById(R.id.player_name);
            T1P1ServerIcon = (ImageView) T1P1Details.findViewById(R.id.match_server_icon);
            T1P2ServerIcon = (ImageView) T1P2Details.findViewById(R.id.match_server_icon);
            T2P1ServerIcon = (ImageView) T2P1Details.findViewById(R.id.match_server_icon);
            T2P2ServerIcon = (ImageView) T2P2Details.findViewById(R.id.match_server_icon);
            T1MatchWinnerIcon = (ImageView) teamOneBox.findViewById(R.id.match_winner_icon);
            T2MatchWinnerIcon = (ImageView) teamTwoBox.findViewById(R.id.match_winner_icon);


            // One listener for the whole card; the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks do nothing when the row has no adapter position, the match has
            // disableMatchCenter set or the adapter was built with allowClickThrough false.
            if (getAdapterPosition() != RecyclerView.NO_POSITION && !gameList.get(getAdapterPosition()).disableMatchCenter && allowClickThrough) {
                Intent intent;

                // Preview matches open the head-to-head preview screen. Every other state opens
                // the match centre, and both screens receive the gameId under GAME_ID.
                switch (gameList.get(getAdapterPosition()).state) {
                    case PREVIEW:
                        intent = new Intent(context, TennisHeadToHeadPreviewActivity.class);
                        intent.putExtra(GAME_ID, gameList.get(getAdapterPosition()).gameId);
                        break;
                    default:
                        intent = new Intent(context, TennisMatchCenterActivity.class);
                        intent.putExtra(GAME_ID, gameList.get(getAdapterPosition()).gameId);
                        // Before opening the match centre, the soft keyboard is hidden if the
                        // context is a TennisScoresActivity with a focused view. With any other
                        // context the cast throws, the stack trace is printed, and the activity
                        // still starts.
                        try {
                            View v = ((TennisScoresActivity) context).getCurrentFocus();
                            if (v != null) {
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            }
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                context.startActivity(intent);
            }
        }
    }
}
