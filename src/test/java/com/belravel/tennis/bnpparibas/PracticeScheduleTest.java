/*
 * Tests the practice schedule screen, opened from its deep link with the default time zone set to
 * UTC so the feed's times render as fixed 12-hour strings, and restored after each test. page
 * picks the fragment the pager marks as visible, and rows turns each laid-out list row into its
 * visible texts joined by " | ", so a whole row can be compared as one string. The tests cover day
 * tabs, the court dropdown, search across recreation, and a day with no practices.
 */
package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.custom.PracticeScheduleActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PracticeScheduleTest
{
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Read when the test instance is made, before open changes the default, so restoreZone can put
     * back the JVM's own zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<PracticeScheduleActivity> controller;
    private PracticeScheduleActivity activity;

    @After
    public void restoreZone()
    {
        TimeZone.setDefault(zone);
    }

    private void open()
    {
        // Set before the activity is built, so every time it formats, such as "09:05 AM", is in
        // UTC rather than the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Application app = RuntimeEnvironment.getApplication();
        YCUrlResolver.get().resolveUrl("yc://feature/SCHED_PRACTICE", app);
        controller = Robolectric.buildActivity(PracticeScheduleActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        // Waits until a visible page exists and has at least one row, which is when the day's
        // practices have loaded.
        waitFor(() -> page() != null && !rows().isEmpty());
    }

    /** The view of the page on screen. */
    private View page()
    {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
        {
            // The pager keeps pages next to the current one alive with views, so the user-visible
            // hint is what separates the page on screen from them.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) return fragment.getView();
        }
        return null;
    }

    private List<String> rows()
    {
        // Fails with a null pointer if no page is visible yet, so callers wait for page() first.
        return rows(page().findViewById(R.id.recycler_view));
    }

    /** The rows of a list on screen, each as its visible texts. */
    static List<String> rows(RecyclerView list)
    {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
        {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            // Rows with no visible text are dropped, so empty spacer rows do not appear in the
            // comparison.
            if (!texts.isEmpty()) rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts)
    {
        // An INVISIBLE or GONE view skips its whole subtree, so hidden fields never enter a row's
        // text.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass is included, and an empty text still adds an empty part between
        // separators.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void showsTheCurrentDayWithTwelveHourTimesAndDayTabs()
    {
        open();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // The tab selected at start is checked, not tab 0, as the screen opens on a day other than
        // the first.
        assertEquals("Fri 13", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("All courts", ((TextView) activity.findViewById(R.id.selected_filter_name)).getText().toString());
        assertEquals(List.of("09:05 AM | D. Medvedev | T. Fritz | Stadium 1", "11:00 AM | I. Swiatek | C. Gauff | Stadium 2",
                "02:05 PM | R. Ram | J. Salisbury | M. Granollers | H. Zeballos | Practice Court 3"), rows());

        // Tab 0 is an earlier day with two practices, and the wait lets its list load before its
        // first row is read.
        tabs.getTabAt(0).select();
        waitFor(() -> rows().size() == 2);
        assertEquals("04:00 PM | C. Ruiz | J. Sinner | Stadium 1", rows().get(0));
    }

    @Test
    public void courtDropdownReloadsWithThatCourt()
    {
        open();
        activity.findViewById(R.id.title_filter_container).performClick();
        RecyclerView courts = activity.findViewById(R.id.filter_recycler_view);
        // The dropdown lists four entries, and index 2 is "Stadium 2".
        waitFor(() -> courts.getChildCount() == 4);
        assertEquals("Stadium 2", ((TextView) courts.getChildAt(2)).getText().toString());
        // A tap after the list changed and before its next layout has no row position: ignored.
        courts.getAdapter().notifyDataSetChanged();
        courts.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, courts.getVisibility());
        // Idling runs the pending layout, after which the same row has a position again and the
        // click takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        courts.getChildAt(2).performClick();

        waitFor(() -> rows().size() == 1);
        assertEquals("11:00 AM | I. Swiatek | C. Gauff | Stadium 2", rows().get(0));
        assertEquals("Stadium 2", ((TextView) activity.findViewById(R.id.selected_filter_name)).getText().toString());
        // Picking a court closes the dropdown, and the title shows the chosen court.
        assertEquals(View.GONE, courts.getVisibility());
    }

    @Test
    public void searchKeepsTheRowsWithAMatchingName()
    {
        open();
        EditText search = page().findViewById(R.id.player_search_box);
        // Uppercase "GRAN" still keeps the row with M. Granollers, so the match ignores case.
        search.setText("GRAN");
        waitFor(() -> rows().size() == 1);
        assertEquals("02:05 PM | R. Ram | J. Salisbury | M. Granollers | H. Zeballos | Practice Court 3", rows().get(0));

        // Made again (as on rotation), the page keeps the text and its new list is filtered by it.
        activity = controller.recreate().get();
        waitFor(() -> page() != null && !rows().isEmpty());
        search = page().findViewById(R.id.player_search_box);
        assertEquals("GRAN", search.getText().toString());
        assertEquals(1, rows().size());
        search.setText("");
        // Clearing the restored text brings back all three rows of the day.
        waitFor(() -> rows().size() == 3);
    }

    @Test
    public void aDayWithoutPracticesShowsTheMessage()
    {
        open();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab 2 is a day with no practices, so its page shows the empty message instead of rows.
        tabs.getTabAt(2).select();
        waitFor(() -> LoadFailureTest.showsText(page(), "No practices scheduled on this day."));
    }
}
