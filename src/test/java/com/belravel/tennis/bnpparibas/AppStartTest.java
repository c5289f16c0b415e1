/*
 * Starts the app under Robolectric with StubServerRule answering feed requests. It then checks the
 * home screen's headline box, where its taps lead, and two static hooks on NBAHomeFragment used
 * for tennis. startHome() builds the home activity and polls with waitFor until the headline
 * container has a child, so callers can read the box at index 0 straight away.
 */
package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static com.belravel.nba.mobile.data.Feeds.game;
import static com.belravel.nba.mobile.data.Feeds.node;
import static com.belravel.nba.mobile.data.Feeds.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.application.BNPParibasOpenApplication;
import com.belravel.nba.mobile.custom.TennisHeadToHeadPreviewActivity;
import com.belravel.nba.mobile.custom.TennisMatchCenterActivity;
import com.belravel.nba.mobile.custom.TennisScoresActivity;
import com.belravel.nba.mobile.data.TennisMatchData;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
    @Rule
    public final StubServerRule server = new StubServerRule();

    private NBAHomeActivity startHome()
    {
        NBAHomeActivity home = Robolectric.buildActivity(NBAHomeActivity.class).setup().get();
        ViewGroup headline = home.findViewById(com.belravel.nba.mobileapp.R.id.home_headline_container);
        // The headline arrives after setup() returns, so reading the container without this wait
        // could find it empty.
        waitFor(() -> headline.getChildCount() > 0);
        return home;
    }

    /**
     * Follows the ids in order, each looked up inside the view found before it, so the repeated
     * player_one id is told apart by its player box. A missing id gives null and fails on the next
     * lookup or on the cast.
     */
    private static TextView text(View parent, int... ids)
    {
        View view = parent;
        for (int id : ids)
        {
            view = view.findViewById(id);
        }
        return (TextView) view;
    }

    @Test
    public void appStartsAndHomeShowsHeadlineMatchAndCards()
    {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BNPParibasOpenApplication);
        assertTrue(BaseApplication.getInstance().getInstallID().length() > 0);
        assertEquals(com.belravel.nba.mobileapp.R.color.team_primary, YinzActivity.STATUS_BAR_COLOR);
        assertEquals(NBAHomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()).getComponent().getClassName());

        NBAHomeActivity home = startHome();
        View box = ((ViewGroup) home.findViewById(com.belravel.nba.mobileapp.R.id.home_headline_container)).getChildAt(0);
        // Names show with two spaces before the seed in brackets. All these values come from the
        // feed served through StubServerRule.
        assertEquals("C. Ruiz  [2]", text(box, R.id.player_one_box, R.id.player_one, R.id.player_name).getText().toString());
        assertEquals("J. Sinner  [5]", text(box, R.id.player_two_box, R.id.player_one, R.id.player_name).getText().toString());
        assertEquals("30", text(box, R.id.player_one_box, R.id.current_game_score).getText().toString());
        assertEquals("In progress", text(box, R.id.game_state_display).getText().toString());
        assertEquals("02:11", text(box, R.id.game_timestamp).getText().toString());

        RecyclerView cards = home.findViewById(com.belravel.nba.mobileapp.R.id.home_cards_recycler_view);
        // Seven cards are expected from the served home feed.
        assertEquals(7, cards.getAdapter().getItemCount());
    }

    @Test
    public void headlineTapsOpenTheMatchAndButtonsOpenTheirLinks()
    {
        NBAHomeActivity home = startHome();
        ViewGroup container = home.findViewById(com.belravel.nba.mobileapp.R.id.home_headline_container);
        View box = container.getChildAt(0);

        // Both the box and its container open the match center for m1. The literal key "GAME ID"
        // is also checked to equal TennisMatchCenterActivity.GAME_ID.
        box.performClick();
        Intent matchCenter = shadowOf(home).getNextStartedActivity();
        assertEquals(TennisMatchCenterActivity.class.getName(), matchCenter.getComponent().getClassName());
        assertEquals("m1", matchCenter.getStringExtra("GAME ID"));

        container.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TennisMatchCenterActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra(TennisMatchCenterActivity.GAME_ID));

        ViewGroup buttons = box.findViewById(R.id.headline_buttons);
        assertEquals(2, buttons.getChildCount());
        assertEquals("Draw", ((TextView) buttons.getChildAt(1)).getText().toString());
        // The Draw button starts its screen from the application context, so the intent is read
        // from the application's shadow rather than the activity's.
        buttons.getChildAt(1).performClick();
        Intent bracket = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TennisScoresActivity.class.getName(), bracket.getComponent().getClassName());
        assertTrue(bracket.getBooleanExtra("BRACKET", false));
    }

    @Test
    public void aPreviewHeadlineShowsItsStartTimeWithAmOrPm()
    {
        // Three empty sets give a preview with no score. The fixed 19:30 UTC start from Feeds.game
        // should end the state line as 07:30 PM.
        String set = "<ScoreSet Team1=\"\" Team2=\"\" Team1Tiebreak=\"\" Team2Tiebreak=\"\" WinningTeam=\"\"/>";
        TennisMatchData preview = new TennisMatchData(node(game("m9", "P", false, player("p1", "A. Alpha"), player("p2", "B. Beta"), set + set + set)));
        // The view comes straight from the customBoxScore hook, with no activity started; the
        // third argument is null here.
        View box = NBAHomeFragment.customBoxScore.getView(new FrameLayout(RuntimeEnvironment.getApplication()), preview, null);
        assertTrue(text(box, R.id.game_state_display).getText().toString().endsWith(": 07:30 PM"));
    }

    @Test
    public void headlineDetailOfAPreviewIsTheHeadToHead()
    {
        // For m3 the headline detail hook targets the head-to-head screen, passes the league under
        // its override extra key and adds no BRACKET flag.
        Intent intent = NBAHomeFragment.customHeadlineDetailActivity.getActivity("m3", 0, "TENNIS");
        assertEquals(TennisHeadToHeadPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TENNIS", intent.getStringExtra("YinzMenuActiivty override league param"));
        assertFalse(intent.hasExtra("BRACKET"));
    }
}
