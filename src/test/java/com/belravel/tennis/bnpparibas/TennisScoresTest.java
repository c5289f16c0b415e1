/*
 * Tests the scores and bracket screen, opened through its deep links, on a screen qualified as
 * 1000dp tall so each day's rows fit and get laid out. page fetches the current pager item and
 * waits for its list adapter, and rows reads each adapter position's first player name, or "" for
 * a row the search hides. Helpers search and pickCategory drive the search box and the category
 * dropdown. The tests cover day tabs, categories, search, row taps by match state, bracket
 * connectors and an empty day.
 */
package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.LoadFailureTest.showsText;
import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.custom.TennisHeadToHeadPreviewActivity;
import com.belravel.nba.mobile.custom.TennisMatchCenterActivity;
import com.belravel.nba.mobile.custom.TennisScoresActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TennisScoresTest
{
    @Rule
    public final StubServerRule server = new StubServerRule();

    private TennisScoresActivity activity;

    private void open(String link)
    {
        Application app = RuntimeEnvironment.getApplication();
        YCUrlResolver.get().resolveUrl(link, app);
        activity = Robolectric.buildActivity(TennisScoresActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the pager has an adapter, which page needs before it can fetch the current
        // fragment.
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter() != null);
    }

    /** The current tab's view, once its list has loaded. */
    private View page()
    {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // instantiateItem returns the fragment the adapter already holds for that position, so
        // this reaches the page on screen without making a second one.
        Fragment fragment = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
        // A page counts as loaded once its scores list has an adapter, not merely once its view
        // exists.
        waitFor(() -> fragment.getView() != null && ((RecyclerView) fragment.getView().findViewById(R.id.scores_recycler_view)).getAdapter() != null);
        return fragment.getView();
    }

    private RecyclerView list()
    {
        return page().findViewById(R.id.scores_recycler_view);
    }

    /** The rows' first player names ("" for a row the search hides). */
    private String rows()
    {
        RecyclerView list = list();
        StringBuilder names = new StringBuilder();
        // Iterates adapter positions rather than child views, so rows the search collapses to zero
        // height are still listed.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
        {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // A position without a holder returns a marker string, so an equality check fails and
            // shows why instead of throwing.
            if (row == null) return "(not laid out)";
            TextView name = row.itemView.findViewById(R.id.player_name);
            // For example, searching "fritz" on the first day gives ";D. Medvedev  [4];": the
            // hidden first row contributes an empty name.
            names.append(name == null ? "" : name.getText()).append(';');
        }
        return names.toString();
    }

    private static View row(RecyclerView list, int position)
    {
        // Throws a null pointer if the position has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void search(String text)
    {
        ((EditText) page().findViewById(R.id.score_search_box)).setText(text);
        // Advances the main looper's clock by one second, so tasks the search posts with a delay
        // up to that long run before the caller reads rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void pickCategory(String name)
    {
        activity.findViewById(R.id.title_filter_container).performClick();
        RecyclerView dropdown = activity.findViewById(R.id.filter_recycler_view);
        // The dropdown has three categories; the transparent overlay behind it must be visible
        // while it is open.
        waitFor(() -> dropdown.getChildCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.transparent_view).getVisibility());
        for (int i = 0; i < dropdown.getChildCount(); i++)
        {
            // contentEquals compares the CharSequence text, and every entry with that name is
            // clicked.
            if (name.contentEquals(((TextView) dropdown.getChildAt(i)).getText())) dropdown.getChildAt(i).performClick();
        }
        assertEquals(View.GONE, dropdown.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.transparent_view).getVisibility());
        // Waits until the picked category's name appears on screen, as the title shows it once the
        // choice is made.
        waitFor(() -> showsText(activity.getWindow().getDecorView(), name));
    }

    @Test
    public void orderOfPlayShowsTheFeedsDaysAndAPickedCategory()
    {
        open("yc://feature/SCORES");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The feed gives three days, opening on "Fri 13" rather than the first tab.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Thu 12", tabs.getTabAt(0).getText().toString());
        assertEquals("Fri 13", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertTrue(showsText(activity.getWindow().getDecorView(), "Men's Singles"));
        // Names carry the seed in brackets after two spaces, and unseeded players have no suffix.
        assertEquals("C. Ruiz  [2];D. Medvedev  [4];", rows());

        pickCategory("Women's Singles");
        waitFor(() -> rows().equals("I. Swiatek  [1];"));
    }

    @Test
    public void searchHidesRowsNamingNoPlayerOfEitherTeam()
    {
        open("yc://feature/SCORES");
        search("fritz");
        assertEquals(";D. Medvedev  [4];", rows());
        // A hidden row keeps its adapter position but is laid out with zero height.
        assertEquals(0, row(list(), 0).getHeight());
        search("");
        assertEquals("C. Ruiz  [2];D. Medvedev  [4];", rows());

        pickCategory("Men's Doubles");
        waitFor(() -> rows().equals("R. Ram  [1];T. Berg;"));
        // Uppercase text with a trailing space still keeps the R. Ram row, so the search covers
        // the other players on a row as well.
        search("SALISBURY ");
        assertEquals("R. Ram  [1];;", rows());
    }

    @Test
    public void rowTapsOpenTheHeadToHeadForPreviewsAndOtherwiseTheMatchCenter()
    {
        open("yc://feature/SCORES");
        RecyclerView list = list();
        // Row 1 is a preview and opens the head-to-head screen; row 0 opens the match center; both
        // carry the match id under "GAME ID".
        row(list, 1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(TennisHeadToHeadPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("m3", preview.getStringExtra("GAME ID"));
        row(list, 0).performClick();
        Intent matchCenter = shadowOf(activity).getNextStartedActivity();
        assertEquals(TennisMatchCenterActivity.class.getName(), matchCenter.getComponent().getClassName());
        assertEquals("m1", matchCenter.getStringExtra("GAME ID"));

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // The first day's list ends with K. Tanaka; tapping its row 3 starts no activity at all.
        waitFor(() -> rows().endsWith("K. Tanaka;"));
        row(list(), 3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bracketShowsPairedConnectorsUnlessSearchingAndTheIconSwitchesToOrderOfPlay()
    {
        open("yc://feature/BRACKET");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The bracket opens on the Semifinals round; tab 0 is an earlier round with four rows.
        assertEquals("Semifinals", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        tabs.getTabAt(0).select();
        waitFor(() -> rows().equals("C. Ruiz  [2];A. Moreau;D. Medvedev  [4];K. Tanaka;"));
        // Connectors alternate top and bottom, pairing rows 0 and 1 and rows 2 and 3 as the two
        // halves of each bracket link.
        int[] connectors = {R.drawable.bracket_top, R.drawable.bracket_bottom, R.drawable.bracket_top, R.drawable.bracket_bottom};
        for (int i = 0; i < connectors.length; i++)
        {
            ImageView connector = row(list(), i).findViewById(R.id.bracket_image);
            assertEquals(View.VISIBLE, connector.getVisibility());
            // Drawable instances differ per view, so they are compared by constant state, which is
            // shared by drawables loaded from the same resource.
            assertEquals(activity.getDrawable(connectors[i]).getConstantState(), connector.getDrawable().getConstantState());
        }
        search("ruiz");
        // While searching, the connector of a kept row is GONE, since the pairs no longer line up.
        assertEquals(View.GONE, row(list(), 0).findViewById(R.id.bracket_image).getVisibility());

        // The order-of-play icon restarts the scores screen with BRACKET false and finishes the
        // bracket activity.
        activity.findViewById(R.id.bracket_oop_icon).performClick();
        Intent orderOfPlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(TennisScoresActivity.class.getName(), orderOfPlay.getComponent().getClassName());
        assertEquals(false, orderOfPlay.getBooleanExtra("BRACKET", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDayWithoutMatchesShowsTheUnavailableText()
    {
        open("yc://feature/SCORES");
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(() -> showsText(activity.getWindow().getDecorView(), "No matches scheduled for this day"));
    }
}
