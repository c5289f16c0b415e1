/*
 * Holds the views of one tennis match headline and fills them from match data. The constructor
 * looks up every child view once, and it scopes each lookup to its team box or player layout
 * because those share ids. bind casts the data to TennisMatchData and writes the status strip,
 * names, flags, serve icons, current game score, winner icon, set scores and headline buttons.
 * Most visibility and typeface settings are set again on each call, so the holder can be bound
 * repeatedly. A tap on the root view opens TennisMatchCenterActivity for the bound match, so bind
 * has to run before the first tap.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.data.TennisMatchData;
import com.belravel.nba.mobile.data.TennisScoreSet;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeadlineScoreViewHolder implements View.OnClickListener 
{
	private Context context;
	TennisMatchData data;
	View rootView;
	/**
	 * This is the Bundle key under which onClick passes the bound match's gameId to
	 * TennisMatchCenterActivity.
	 */
	private String GAME_ID = "GAME ID";
	
	//Layouts
	private LinearLayout tennisScore, teamOneBox, teamTwoBox, boxStrip, matchStatusStrip, headlineButtons;
	
	// Tennis info
	private TextView courtDetails, gameStateDisplay, gameTimestamp, T1CurrentGameScore, T2CurrentGameScore;
	/**
	 * Each list is indexed by set, 0 to 2, in the order the constructor adds set one, two and
	 * three. The score loop in bind reads indexes 0 up to R.integer.set_number minus one, so that
	 * count can be at most three.
	 */
	private List<TextView> T1Sets = new ArrayList<>();
	private List<TextView> T1Tiebreaks = new ArrayList<>();
	private List<TextView> T2Sets = new ArrayList<>();
	private List<TextView> T2Tiebreaks = new ArrayList<>();
	
	// Player info
	private LinearLayout T1P1Details, T1P2Details, T2P1Details, T2P2Details;
	private ImageView T1P1CountryLogo, T1P2CountryLogo, T2P1CountryLogo, T2P2CountryLogo, T1P1ServerIcon,
						T1P2ServerIcon, T2P1ServerIcon, T2P2ServerIcon, T1MatchWinnerIcon, T2MatchWinnerIcon;
	private AutoResizeFontTextView T1P1Name, T1P2Name, T2P1Name, T2P2Name;
	
	public HeadlineScoreViewHolder(View rootView, Context context)
	{
		// The root view must be a LinearLayout, because it is cast to one for tennisScore.
		this.rootView = rootView;
		this.context = context;
		
        //Layouts
	    tennisScore = (LinearLayout) rootView;
	    teamOneBox = rootView.findViewById(R.id.player_one_box);
	    teamTwoBox = rootView.findViewById(R.id.player_two_box);
	    boxStrip = rootView.findViewById(R.id.score_box_strip);
	    matchStatusStrip = rootView.findViewById(R.id.match_status_strip);
	    headlineButtons = rootView.findViewById(R.id.headline_buttons);
	    
	    //Main info
	    courtDetails = boxStrip.findViewById(R.id.court_number);
	    gameStateDisplay = matchStatusStrip.findViewById(R.id.game_state_display);
	    gameTimestamp = matchStatusStrip.findViewById(R.id.game_timestamp);
	    
	    // Both team boxes contain views with the same ids, so each lookup runs inside its own box.
	    // A lookup from rootView would return only the first match it finds.
	    T1CurrentGameScore = teamOneBox.findViewById(R.id.current_game_score);
	    T2CurrentGameScore = teamTwoBox.findViewById(R.id.current_game_score);
	    T1Sets.add((TextView) teamOneBox.findViewById(R.id.set_one));
	    T1Sets.add((TextView) teamOneBox.findViewById(R.id.set_two));
	    T1Sets.add((TextView) teamOneBox.findViewById(R.id.set_three));
	    T1Tiebreaks.add((TextView) teamOneBox.findViewById(R.id.tiebreak_one));
	    T1Tiebreaks.add((TextView) teamOneBox.findViewById(R.id.tiebreak_two));
	    T1Tiebreaks.add((TextView) teamOneBox.findViewById(R.id.tiebreak_three));
	    T2Sets.add((TextView) teamTwoBox.findViewById(R.id.set_one));
	    T2Sets.add((TextView)  teamTwoBox.findViewById(R.id.set_two));
	    T2Sets.add((TextView) teamTwoBox.findViewById(R.id.set_three));
	    T2Tiebreaks.add((TextView) teamTwoBox.findViewById(R.id.tiebreak_one));
	    T2Tiebreaks.add((TextView) teamTwoBox.findViewById(R.id.tiebreak_two));
	    T2Tiebreaks.add((TextView) teamTwoBox.findViewById(R.id.tiebreak_three));
	    
	    
		//Player details
        T1P1Details = teamOneBox.findViewById(R.id.player_one);
        T1P2Details = teamOneBox.findViewById(R.id.player_two);
        T2P1Details = teamTwoBox.findViewById(R.id.player_one);
        T2P2Details = teamTwoBox.findViewById(R.id.player_two);
	    
	    T1P1CountryLogo = T1P1Details.findViewById(R.id.player_country_logo);
	    T1P2CountryLogo = T1P2Details.findViewById(R.id.player_country_logo);
	    T2P1CountryLogo = T2P1Details.findViewById(R.id.player_country_logo);
	    T2P2CountryLogo = T2P2Details.findViewById(R.id.player_country_logo);
	    
	    T1P1Name = T1P1Details.findViewById(R.id.player_name);
	    T1P2Name = T1P2Details.findViewById(R.id.player_name);
	    T2P1Name = T2P1Details.findViewById(R.id.player_name);
	    T2P2Name = T2P2Details.findViewById(R.id.player_name);
	    
		T1P1ServerIcon = T1P1Details.findViewById(R.id.match_server_icon);
		T1P2ServerIcon = T1P2Details.findViewById(R.id.match_server_icon);
		T2P1ServerIcon = T2P1Details.findViewById(R.id.match_server_icon);
		T2P2ServerIcon = T2P2Details.findViewById(R.id.match_server_icon);
		
		//Miscellaneous
		T1MatchWinnerIcon = teamOneBox.findViewById(R.id.match_winner_icon);
		T2MatchWinnerIcon = teamTwoBox.findViewById(R.id.match_winner_icon);
		
		
		// The whole row is the click target for onClick below.
		rootView.setOnClickListener(this);
	}

	/**
	 * Converts a time (HH:MM:SS) into text form (HH:MM).
	 * If there is no time, return an empty string ("")
	 * @param time The time formatted in HH:MM:SS, returned by the data
	 * @return The time formatted as HH:MM
	 */
	public String convertTimeToText(String time)
	{
		// Only the first two fields are kept, so "14:05:30" gives "14:05". A string with no colon,
		// including an empty one, splits into a single field and returns "". A null time throws
		// NullPointerException.
		String[] t = time.split(":");
		if(t.length > 1)
		{
			return t[0] + ":" + t[1];
		}
		
		return "";
	}
	
	public void bind(BoxScoreData data)
	{
		// The cast throws ClassCastException if any other BoxScoreData subtype is passed.
		this.data = (TennisMatchData) data;
	    // This text is set for every state, and the PREVIEW branch below replaces it with
	    // timestampText plus the start time.
	    gameStateDisplay.setText(this.data.gameStateDisplay);
		courtDetails.setText(this.data.court);

        String timestamp, dateString;
		// Only PREVIEW, CURRENT and FINAL are handled. For any other state, the strip color and
		// the date line keep whatever an earlier bind set.
		switch (this.data.state)
		{
			case PREVIEW:
                matchStatusStrip.setBackgroundColor(context.getResources().getColor(R.color.gamestate_preview));
                timestamp = this.data.timestampText;
				//  Use timestamp, matchDate for dynamic quick game preview time display
                Date date;
                String time;
				try {
                    // If parsing fails, both the time and the date text fall back to empty
                    // strings.
                    date = DateFormatter.parseIso8601(this.data.timestamp);
					// A 12-hour clock with AM/PM: 14:30 shows as "02:30 PM".
					time = DateFormatter.formatDateCustom(date, "hh:mm a");
					dateString = DateFormatter.formatDateCustom(date, "MMM dd");
				}
				catch (java.text.ParseException e){
                    time = "";
                    dateString = "";
				}

				// When there is no ISO timestamp, timestampText is shown without a time, and the
				// date line comes from matchDate instead.
				if(!TextUtils.isEmpty(this.data.timestamp)){
					// This gives timestampText followed by ": hh:mm a", for example "Starts: 02:30 PM".
					timestamp += ": " + time;
				}
				else if (!TextUtils.isEmpty(this.data.matchDate)){
                    // The date is cleared first, so if matchDate fails to parse as yyyy-MM-dd, the
                    // date line stays empty instead of showing a short month and day.
                    dateString = "";

                    try {
                        dateString = DateFormatter.formatDateCustom(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this.data.matchDate), "MMM dd");
                    } catch (ParseException e) {

                    }
                }

                gameStateDisplay.setText(timestamp);
                gameTimestamp.setText(dateString);
				break;
            // In play and in a final, the date line shows matchTime cut to hours and minutes, and
            // gameStateDisplay keeps the value set before the switch. Only the strip color differs
            // between the two states.
            case CURRENT:
				matchStatusStrip.setBackgroundColor(context.getResources().getColor(R.color.gamestate_current));
				timestamp = "";
				timestamp += convertTimeToText(this.data.matchTime);
				gameTimestamp.setText(timestamp);
				break;
            case FINAL:
				matchStatusStrip.setBackgroundColor(context.getResources().getColor(R.color.gamestate_final));
				timestamp = "";
				timestamp += convertTimeToText(this.data.matchTime);
				gameTimestamp.setText(timestamp);
				break;
		}
		
		// A seed is appended after two spaces in brackets, so seed "3" adds "  [3]" to the name;
		// an empty seed adds nothing. In doubles, both partners get the same team seed.
		String T1StringSeed = "", T2StringSeed = "";
		if (!this.data.teamOne.seed.equals(""))
			T1StringSeed = "  [" + this.data.teamOne.seed + "]";
		
		if (!this.data.teamTwo.seed.equals(""))
			T2StringSeed = "  [" + this.data.teamTwo.seed + "]";
		
		//Player details
		T1P1Name.setText(this.data.teamOne.playerOne.displayName.concat(T1StringSeed));
		T2P1Name.setText(this.data.teamTwo.playerOne.displayName.concat(T2StringSeed));
		// Typefaces are set on every bind, so no earlier style carries over.
		T1P1Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		T2P1Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		// The flag URL joins the server URL and the flags path resources with the player's logoId
		// and ".png", and Picasso loads the image into the logo view.
		Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) +
                this.data.teamOne.playerOne.logoId + ".png").into(T1P1CountryLogo);
		Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) +
                this.data.teamTwo.playerOne.logoId + ".png").into(T2P1CountryLogo);
		// A serve icon that is not needed is hidden with GONE, which frees its space in the
		// layout.
		if (this.data.teamOne.playerOne.isServing)
		{
			T1P1ServerIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			T1P1ServerIcon.setVisibility(View.GONE);
		}
		
		if (this.data.teamTwo.playerOne.isServing)
		{
			T2P1ServerIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			T2P1ServerIcon.setVisibility(View.GONE);
		}

		// Second-player rows are shown only for doubles. In singles they are hidden, and their
		// names, flags and serve icons are left as they were.
		if(this.data.isDoubles)
		{
			T1P2Details.setVisibility(View.VISIBLE);
			T2P2Details.setVisibility(View.VISIBLE);
			T1P2Name.setText(this.data.teamOne.playerTwo.displayName.concat(T1StringSeed));
			T2P2Name.setText(this.data.teamTwo.playerTwo.displayName.concat(T2StringSeed));
			T1P2Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			T2P2Name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags)
                    + this.data.teamOne.playerTwo.logoId + ".png").into(T1P2CountryLogo);
			Picasso.get().load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags)
                    + this.data.teamTwo.playerTwo.logoId + ".png").into(T2P2CountryLogo);
			if (this.data.teamOne.playerTwo.isServing)
			{
				T1P2ServerIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				T1P2ServerIcon.setVisibility(View.GONE);
			}
            
            if (this.data.teamTwo.playerTwo.isServing)
            {
                T2P2ServerIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                T2P2ServerIcon.setVisibility(View.GONE);
            }
		}
		else
		{
			T1P2Details.setVisibility(View.GONE);
			T2P2Details.setVisibility(View.GONE);
		}
		
		// The current game score shows only during play, and only when team one's game score is
		// non-empty. Team two's value is then shown as given, even if it is empty.
		if (this.data.state == TennisMatchData.GameState.CURRENT && !this.data.score.T1GameScore.isEmpty())
		{
			T1CurrentGameScore.setVisibility(View.VISIBLE);
			T2CurrentGameScore.setVisibility(View.VISIBLE);
			T1CurrentGameScore.setText(this.data.score.T1GameScore);
			T2CurrentGameScore.setText(this.data.score.T2GameScore);
		}
		else
		{
			T1CurrentGameScore.setVisibility(View.GONE);
			T2CurrentGameScore.setVisibility(View.GONE);
		}

		// Miscellaneous
		if (this.data.state == TennisMatchData.GameState.FINAL )
		{
			// In a final, only the winning team shows the icon. If neither team is flagged as the
			// winner, both icons keep their earlier visibility.
			if (this.data.teamOne.isWinner)
			{
				T1MatchWinnerIcon.setVisibility(View.VISIBLE);
				T2MatchWinnerIcon.setVisibility(View.GONE);
			}
			else if (this.data.teamTwo.isWinner)
			{
				T1MatchWinnerIcon.setVisibility(View.GONE);
				T2MatchWinnerIcon.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			T1MatchWinnerIcon.setVisibility(View.GONE);
			T2MatchWinnerIcon.setVisibility(View.GONE);
		}
		
		// Set scores
		List<TennisScoreSet> scoreSets = this.data.score.scoreSets;
		
		// The set count comes from R.integer.set_number, and scoreSets needs at least that many
		// entries or get throws IndexOutOfBoundsException. The set winner's score is bold and the
		// loser's is normal: teamOne "6", teamTwo "4" with teamOneWon shows a bold 6 beside a
		// plain 4. A set with neither flag keeps the earlier typefaces.
		for (int i = 0; i < context.getResources().getInteger(R.integer.set_number); i++)
		{
			T1Sets.get(i).setText(scoreSets.get(i).teamOne);
			if (scoreSets.get(i).teamOneWon)
			{
				T1Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                T2Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
			if (!scoreSets.get(i).teamOneTiebreak.isEmpty())
			{
				T1Tiebreaks.get(i).setText(scoreSets.get(i).teamOneTiebreak);
				T1Tiebreaks.get(i).setVisibility(View.VISIBLE);
				if (scoreSets.get(i).teamOneWon)
				{
					T1Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    T2Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				}
			}
			else
			{
				// INVISIBLE, unlike GONE, keeps the tiebreak view's space, so the set scores keep
				// their positions.
				T1Tiebreaks.get(i).setVisibility(View.INVISIBLE);
			}
			
			T2Sets.get(i).setText(scoreSets.get(i).teamTwo);
			if (scoreSets.get(i).teamTwoWon)
			{
                T1Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				T2Sets.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}
			if(!scoreSets.get(i).teamTwoTiebreak.isEmpty())
			{
				T2Tiebreaks.get(i).setText(scoreSets.get(i).teamTwoTiebreak);
				T2Tiebreaks.get(i).setVisibility(View.VISIBLE);
				if (scoreSets.get(i).teamTwoWon)
				{
                    T1Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    T2Tiebreaks.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				}
			}
			else
			{
				T2Tiebreaks.get(i).setVisibility(View.INVISIBLE);
			}
		}	
		
		// Set headline buttons, in place of those of an earlier bind
		headlineButtons.removeAllViews();
		// Buttons are built only when the match supports them and the list has entries. Otherwise
		// the container stays empty after the clear above.
		if (this.data.hasXmlButtonSupport && this.data.headlineButtons != null && this.data.headlineButtons.size() > 0)
		{
			for (int i = 0; i < this.data.headlineButtons.size(); i++)
			{
				// The variable is final so the click listener can capture this button's ycUrl.
				final BoxScoreData.HeadlineButton button = this.data.headlineButtons.get(i);
				
				//Inflate the buttons
				LayoutInflater inflater = (LayoutInflater)this.rootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The button is inflated against the container to get its layout parameters but is
				// not attached, so addView below adds each button once, in list order.
				TextView buttonInflate = (TextView) inflater.inflate(R.layout.tennis_headline_buttons, headlineButtons, false);
				
				//Set the button details
				buttonInflate.setAllCaps(true);
				buttonInflate.setText(this.data.headlineButtons.get(i).title);
				
				//Set the Click
				buttonInflate.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// A tap resolves the button's ycUrl with the PUSH_TOP launch type.
						YCUrlResolver.get().resolveUrl(button.ycUrl, rootView.getContext(), URLResolver.LaunchType.PUSH_TOP);
					}
				});
				headlineButtons.addView(buttonInflate);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// This reads the data from the last bind; before any bind, data is null and the call
		// throws NullPointerException. When disableMatchCenter is set, taps do nothing.
		if (!data.disableMatchCenter){
		    Intent tennisMatchCenter = new Intent(context, TennisMatchCenterActivity.class);
		    Bundle bundle = new Bundle();
		    bundle.putString(GAME_ID, data.gameId);
		    tennisMatchCenter.putExtras(bundle);
		    context.startActivity(tennisMatchCenter);
		}
		
	}
}
