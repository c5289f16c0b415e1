package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.LoadFailureTest.showsText;
import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.Percent180ArcView;
import com.belravel.common.android.ui.PercentArcView;
import com.belravel.nba.mobile.custom.TennisPlayerDetailActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The h2000dp qualifier gives a 2000dp-high screen, so more of the section lists fit on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MatchCenterAndPreviewTest
{
    /**
     * The bar colour expected for the side that is not highlighted.
     */
    private static final int GREY = Color.rgb(155, 155, 155);

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Set by open and read by every other helper in the test.
     */
    private Activity activity;

    /** Opens the link's screen and waits until the section list has sections. */
    private ViewGroup open(String link, int sectionsId)
    {
        Application app = RuntimeEnvironment.getApplication();
        YCUrlResolver.get().resolveUrl(link, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        ViewGroup sections = activity.findViewById(sectionsId);
        // Waits for the loaded sections, since the container starts empty.
        waitFor(() -> sections.getChildCount() > 0);
        return sections;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent)
    {
        try
        {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        }
        catch (ClassNotFoundException e)
        {
            // Wrapping the checked exception lets open, and the test methods calling it, avoid a
            // throws clause.
            throw new AssertionError(e);
        }
    }

    private String text(int... ids)
    {
        View view = activity.getWindow().getDecorView();
        for (int id : ids)
        {
            // Each id is looked up inside the view found for the previous one. For example
            // (team_two_player_one, player_name) finds the name inside that player card, not the
            // first player_name on screen.
            view = view.findViewById(id);
        }
        return ((TextView) view).getText().toString();
    }

    private String tapAndGetPlayerId(int id)
    {
        activity.findViewById(id).performClick();
        // Expects the tap to start the player detail screen; the player id travels as its
        // PLAYER_ID extra.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TennisPlayerDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail.getStringExtra(TennisPlayerDetailActivity.PLAYER_ID);
    }

    /** Runs the 30 s auto-update and checks that the reload replaced the sections, not added to them. */
    private static void assertAutoupdateKeeps(ViewGroup sections)
    {
        int count = sections.getChildCount();
        View first = sections.getChildAt(0);
        // 31 s passes the 30 s update interval by one second, so exactly one refresh is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // The first section is compared by identity, so a rebuilt section with the same content
        // still counts as replaced.
        waitFor(() -> sections.getChildAt(0) != first);
        assertEquals(count, sections.getChildCount());
    }

    /** The colour of a bar stat's bar; the bar view holds one layout, however often its setters ran. */
    private static int barColour(ViewGroup section, int statIndex, int barId)
    {
        ViewGroup graph = (ViewGroup) ((ViewGroup) section.findViewById(R.id.stats_graphic_holder)).getChildAt(statIndex);
        // If the setters appended a layout each time they ran, this count would be above 1.
        assertEquals(1, graph.getChildCount());
        // The cast requires the bar background to be a plain colour drawable.
        return ((ColorDrawable) graph.getChildAt(0).findViewById(barId).getBackground()).getColor();
    }

    @Test
    public void matchCenterShowsScorePlayersAndStatSections()
    {
        ViewGroup sections = open("yc://feature/GT_BOX?id=m1", R.id.stat_container);
        RecyclerView score = activity.findViewById(R.id.scores_recycler_view);
        // A singles match has one score row, and tapping it starts no activity.
        assertEquals(1, score.getAdapter().getItemCount());
        score.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("C. Ruiz", text(R.id.team_one_player_one, R.id.player_name));
        assertEquals("J. Sinner", text(R.id.team_two_player_one, R.id.player_name));
        // The second player card of a team is hidden in singles.
        assertEquals(View.GONE, activity.findViewById(R.id.team_one_player_two).getVisibility());

        assertEquals(2, sections.getChildCount());
        ViewGroup serve = (ViewGroup) sections.getChildAt(0);
        assertEquals("Serve", ((TextView) serve.findViewById(R.id.stats_title)).getText().toString());
        assertEquals("Match Stats", ((TextView) sections.getChildAt(1).findViewById(R.id.stats_title)).getText().toString());
        assertEquals("64%", ((TextView) serve.findViewById(R.id.serve_value_team_one)).getText().toString());
        // The arc stores the percentage on a 0 to 100 scale, here 58.
        assertEquals(58f, ((PercentArcView) serve.findViewById(R.id.percent_arc_team_two)).getPercentage(), 0);
        // Aces 9-4: team two fares worse; double faults 2-2 (reversed): neither.
        assertEquals(activity.getColor(R.color.team_primary), barColour(serve, 1, R.id.linear_graph_bar_away));
        assertEquals(GREY, barColour(serve, 1, R.id.linear_graph_bar_home));
        // With equal double faults (2-2), the home bar still gets team_primary.
        assertEquals(activity.getColor(R.color.team_primary), barColour(serve, 2, R.id.linear_graph_bar_home));
        // Winners 31-35: team one fares worse; unforced errors 27-19 (reversed): team one again.
        ViewGroup other = (ViewGroup) sections.getChildAt(1);
        // Index 0 of the second section is winners, index 1 unforced errors.
        assertEquals(GREY, barColour(other, 0, R.id.linear_graph_bar_away));
        assertEquals(GREY, barColour(other, 1, R.id.linear_graph_bar_away));
        assertEquals(activity.getColor(R.color.team_primary), barColour(other, 1, R.id.linear_graph_bar_home));

        assertEquals("p2", tapAndGetPlayerId(R.id.team_two_player_one));
        assertAutoupdateKeeps(sections);
    }

    @Test
    public void matchCenterOfADoublesShowsTheSecondPlayers()
    {
        open("yc://feature/GT_BOX?id=d1", R.id.stat_container);
        assertEquals("J. Salisbury", text(R.id.team_one_player_two, R.id.player_name));
        assertEquals("H. Zeballos", text(R.id.team_two_player_two, R.id.player_name));
        assertEquals("p8", tapAndGetPlayerId(R.id.team_one_player_two));
    }

    @Test
    public void previewShowsMatchTypeStatusPlayerCardsAndStatGroups()
    {
        ViewGroup groups = open("yc://feature/GT_PREVIEW?id=m3", R.id.stat_groups);
        assertTrue(showsText(activity.getWindow().getDecorView(), "Men's Singles - Semifinals"));
        assertEquals("Not before: 09:00 PM", text(R.id.score_preview, R.id.game_state_display));
        assertEquals("Mar 13", text(R.id.score_preview, R.id.game_timestamp));
        assertEquals("D. Medvedev", text(R.id.team_one_player_one_pre, R.id.player_name));
        // The preview hides the second player row for singles; in the doubles test it is visible.
        assertEquals(View.GONE, activity.findViewById(R.id.player_two).getVisibility());
        assertEquals("Taylor Fritz", text(R.id.team_two_player_one, R.id.player_name));
        assertEquals("No. 9", text(R.id.team_two_player_one, R.id.player_rank));
        assertEquals("p4", tapAndGetPlayerId(R.id.team_two_player_one));

        assertEquals(2, groups.getChildCount());
        ViewGroup headToHead = (ViewGroup) groups.getChildAt(0);
        assertEquals("Head to head", ((TextView) headToHead.findViewById(R.id.heading)).getText().toString());
        assertEquals("Medvedev won 6-4 7-5, final, 2025", ((TextView) headToHead.findViewById(R.id.stat_description)).getText().toString());
        // The head-to-head value is shown with one decimal, here "75.0%".
        assertEquals("75.0%", ((TextView) headToHead.findViewById(R.id.stat_value_percent)).getText().toString());
        // This half-arc takes a fraction, 0.75, while the full PercentArcView below takes 75.
        assertEquals(0.75f, ((Percent180ArcView) headToHead.findViewById(R.id.percent_arc_180_stat)).getPercentage(), 0);
        ViewGroup season = (ViewGroup) groups.getChildAt(1);
        assertEquals("16-9", ((TextView) season.findViewById(R.id.team_two_detail)).getText().toString());
        assertEquals(75f, ((PercentArcView) season.findViewById(R.id.percent_arc_team_one)).getPercentage(), 0);
        // The preview refreshes on the same 30 s cycle as the match center.
        assertAutoupdateKeeps(groups);
    }

    @Test
    public void previewOfADoublesInPlayShowsElapsedTimeAndFourCards()
    {
        open("yc://feature/GT_PREVIEW?id=d1", R.id.stat_groups);
        assertTrue(showsText(activity.getWindow().getDecorView(), "Men's Doubles - Quarterfinals"));
        assertEquals("In progress", text(R.id.score_preview, R.id.game_state_display));
        // For a match in play, the timestamp slot shows elapsed time in place of a date.
        assertEquals("01:02", text(R.id.score_preview, R.id.game_timestamp));
        assertEquals("H. Zeballos", text(R.id.team_two_player_two_pre, R.id.player_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_two).getVisibility());
        assertEquals("Joe Salisbury", text(R.id.team_one_player_two, R.id.player_name));
        // The fourth card (team two, second player) links to its own player id.
        assertEquals("p10", tapAndGetPlayerId(R.id.team_two_player_two));
    }
}
