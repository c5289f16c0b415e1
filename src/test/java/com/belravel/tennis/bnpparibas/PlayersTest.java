/*
 * Tests the player list, player detail, media tabs, notification bell and bio screens by resolving
 * a deep link with YCUrlResolver, taking the activity intent Robolectric recorded, and building
 * that activity. Content arrives from the stub feed server, so each check first waits on the main
 * looper with waitFor until an expected text is on screen, then asserts on the view tree. The
 * static controller in started holds the last built activity so a test can recreate it as on
 * rotation. Finders such as find, page and row walk views and fragments to reach a specific list
 * row or page.
 */
package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.LoadFailureTest.showsText;
import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.ui.menu.TitleBar;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.custom.TennisMatchCenterActivity;
import com.belravel.nba.mobile.custom.TennisPlayerBioActivity;
import com.belravel.nba.mobile.custom.TennisPlayerDetailActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest
{
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Set on every start call and read by the list test to recreate the last built activity; being
     * static, it keeps the previous test's controller until start runs again.
     */
    private static ActivityController<Activity> started;

    @Before
    public void freshProcess()
    {
        // The field is static, so push tags loaded by one test would otherwise survive into the
        // next one in the same JVM; clearing it makes each test read them as a fresh process
        // would.
        BetterC2DMManager.event_push_tags = null;
    }

    /**
     * Precondition: resolving the link must start an activity, or getNextStartedActivity returns
     * null and start fails on getComponent.
     */
    private static Activity open(String link)
    {
        Application app = RuntimeEnvironment.getApplication();
        YCUrlResolver.get().resolveUrl(link, app);
        return start(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent)
    {
        try
        {
            // The class is loaded by the name in the intent's component, so any resolved screen
            // can be built; setup takes the activity through create, start, resume and visible
            // before returning.
            started = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            return started.get();
        }
        catch (ClassNotFoundException e)
        {
            // Rethrown unchecked so a resolved class that cannot be loaded fails the test without
            // a throws clause on every caller.
            throw new AssertionError(e);
        }
    }

    private static Intent next()
    {
        // Robolectric removes the intent it returns, so each call consumes one recorded start; it
        // is null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static TennisPlayerDetailActivity detail(String id)
    {
        Activity activity = open("yc://feature/PLAYER_DETAIL?id=" + id);
        // The "Career W/L" label serves as the sign that the player's feed has loaded and the
        // detail views are filled.
        waitFor(() -> showsText(activity.getWindow().getDecorView(), "Career W/L"));
        return (TennisPlayerDetailActivity) activity;
    }

    /** The first view of that type under the view, or null. */
    private static <T extends View> T find(View view, Class<T> type)
    {
        // Depth-first and pre-order: the view itself is tested before its children, so a match at
        // the root is returned at once.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the fragment whose view shows that text. */
    private static View page(FragmentActivity activity, String text)
    {
        // The lookup repeats after the wait because waitFor gives back no value; fragments whose
        // view is not created yet are skipped.
        waitFor(() -> pageOrNull(activity, text) != null);
        return pageOrNull(activity, text);
    }

    private static View pageOrNull(FragmentActivity activity, String text)
    {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
        {
            if (fragment.getView() != null && showsText(fragment.getView(), text)) return fragment.getView();
        }
        return null;
    }

    private static View row(View page, String text)
    {
        // Only children the RecyclerView has laid out are searched, so the wanted row must be on
        // screen; a page without a RecyclerView fails with a null pointer.
        RecyclerView list = find(page, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++)
        {
            if (showsText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("No row " + text);
    }

    @Test
    public void listShowsCategoryTabsSearchesAndOpensAPlayer()
    {
        FragmentActivity list = (FragmentActivity) open("yc://feature/ROSTER");
        View singles = page(list, "Carlos Ruiz");
        // The category tabs sit outside the page fragment, so the whole window is searched here.
        assertTrue(showsText(list.getWindow().getDecorView(), "Women's Singles"));
        TextView name = row(singles, "Carlos Ruiz").findViewById(R.id.player_name);
        // 28sp is turned into pixels with the device's display metrics, and a 0.01 tolerance
        // allows for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, list.getResources().getDisplayMetrics()), name.getTextSize(), 0.01f);

        EditText search = singles.findViewById(R.id.player_search_box);
        // Each new search text is followed by a wait because the list is filtered and redrawn on
        // later looper passes, not within setText.
        search.setText("ital");
        waitFor(() -> !showsText(singles, "Carlos Ruiz"));
        assertTrue(showsText(singles, "Jonas Sinner"));
        // Text "(8)" keeps Daniil Medvedev and drops Jonas Sinner, and the empty text then brings
        // back the full list.
        search.setText("(8)");
        waitFor(() -> showsText(singles, "Daniil Medvedev") && !showsText(singles, "Jonas Sinner"));
        search.setText("");
        waitFor(() -> showsText(singles, "Carlos Ruiz") && showsText(singles, "Jonas Sinner"));

        // The click goes to the row's player_one view, and the detail intent it records carries
        // the player's id, p2 here.
        row(singles, "Jonas Sinner").findViewById(R.id.player_one).performClick();
        Intent detail = next();
        assertEquals(TennisPlayerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2", detail.getStringExtra(TennisPlayerDetailActivity.PLAYER_ID));

        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page index 2 of the pager holds the doubles list, whose four adapter items are counted
        // whether or not all are laid out.
        View doubles = page(list, "Joe Salisbury");
        assertTrue(showsText(doubles, "Rajeev Ram"));
        assertEquals(4, find(doubles, RecyclerView.class).getAdapter().getItemCount());
        row(doubles, "Joe Salisbury").findViewById(R.id.player_one).performClick();
        assertEquals("p8", next().getStringExtra(TennisPlayerDetailActivity.PLAYER_ID));

        // Made again (as on rotation), the page keeps its search text and its new list is filtered by it.
        ((EditText) doubles.findViewById(R.id.player_search_box)).setText("Rajeev");
        // recreate destroys and rebuilds the activity through the saved controller, so the new
        // page is looked up in the new activity.
        View again = page((FragmentActivity) started.recreate().get(), "Rajeev Ram");
        assertFalse(showsText(again, "Joe Salisbury"));
    }

    @Test
    public void detailShowsCardCareerStatAndRecentMatches()
    {
        TennisPlayerDetailActivity detail = detail("p1");
        View screen = detail.getWindow().getDecorView();
        // The title is the short name form, while the card below shows the full name.
        assertEquals("C. Ruiz", detail.getTitle().toString());
        // Each text is passed as the assertion message, so a failure names the missing text.
        for (String text : new String[]{"Carlos Ruiz", "Current rank: 3", "Spain", "Right-handed", "$32,400,000", "212-48", "81.5% of matches won", "Recent matches"})
        {
            assertTrue(text, showsText(screen, text));
        }
        RecyclerView matches = detail.findViewById(R.id.matches_recycler_view);
        assertEquals(2, matches.getAdapter().getItemCount());
        // The first laid-out match row opens the match center, with the match id under the "GAME
        // ID" extra.
        matches.getChildAt(0).performClick();
        Intent match = next();
        assertEquals(TennisMatchCenterActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("m1", match.getStringExtra("GAME ID"));
    }

    @Test
    public void mediaTabsListTheirItemsAndATapPlaysIt()
    {
        TennisPlayerDetailActivity detail = detail("p1");
        for (String tab : new String[]{"Video", "Photos", "Audio", "News"})
        {
            // Searching only the tab layout keeps tab titles from being matched by text elsewhere
            // on the screen.
            assertTrue(tab, showsText(detail.findViewById(R.id.tabLayout), tab));
        }
        View videos = page(detail, "Ruiz through in three sets");
        assertEquals(2, find(videos, RecyclerView.class).getAdapter().getItemCount());
        row(videos, "Ruiz on the practice court").performClick();
        // The started intent is built into a real activity so its VideoView can be checked.
        Activity video = start(next());
        assertEquals("Ruiz on the practice court", video.getTitle().toString());
        assertEquals("http://localhost:8765/media/p1_v2.m3u8", shadowOf(find(video.getWindow().getDecorView(), VideoView.class)).getVideoURIString());

        ViewPager pager = detail.findViewById(R.id.pager);
        // Page 2 is the Audio tab, which has no items for this player and shows the empty text.
        pager.setCurrentItem(2);
        assertTrue(showsText(page(detail, "No media available"), "No media available"));

        pager.setCurrentItem(3);
        // Page 3 is the News tab; its row opens a MediaActivity whose WebView loads the article
        // URL from the local server.
        row(page(detail, "Ruiz sets up a quarter-final"), "Ruiz sets up a quarter-final").performClick();
        Activity news = start(next());
        assertEquals(MediaActivity.class, news.getClass());
        assertEquals("http://localhost:8765/web/news/p1_n1", shadowOf(find(news.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    /** The title bar's notification toggle. */
    private static ImageView bell(Activity activity)
    {
        // Relies on the TitleBar layout: its second child is a group whose first child is the
        // toggle, so reordering that layout breaks this lookup.
        return (ImageView) ((ViewGroup) find(activity.getWindow().getDecorView(), TitleBar.class).getChildAt(1)).getChildAt(0);
    }

    private static int icon(ImageView view)
    {
        // Robolectric's shadow records the resource id a drawable was inflated from, which lets
        // the test tell the outline and fill icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bellTogglesThePlayersPushTagAndKeepsItAfterARestart()
    {
        ImageView bell = bell(detail("p2"));
        // Player p2 starts unregistered, shown by the outline icon.
        assertEquals(R.drawable.icon_notification_outline, icon(bell));

        bell.performClick();
        assertEquals("Registered for Player notifications", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_notification_fill, icon(bell));
        bell.performClick();
        assertEquals("Unregistered for Player notifications", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_notification_outline, icon(bell));

        bell.performClick();
        // After the third click leaves p2 registered, clearing the in-memory tags means the
        // reopened screens must get the state from elsewhere, as after a restart; p1 stays
        // unregistered.
        BetterC2DMManager.event_push_tags = null;
        assertEquals(R.drawable.icon_notification_fill, icon(bell(detail("p2"))));
        assertEquals(R.drawable.icon_notification_outline, icon(bell(detail("p1"))));
    }

    @Test
    public void bioRowOpensTheBioAndIsHiddenWithoutOne()
    {
        TennisPlayerDetailActivity detail = detail("p1");
        // The bio row opens the bio screen, which is then built to check its texts and title.
        detail.findViewById(R.id.player_bio_layout).performClick();
        Intent intent = next();
        assertEquals(TennisPlayerBioActivity.class.getName(), intent.getComponent().getClassName());
        Activity bio = start(intent);
        assertTrue(showsText(bio.getWindow().getDecorView(), "Carlos Ruiz"));
        assertTrue(showsText(bio.getWindow().getDecorView(), "Carlos Ruiz is an all-court player known for his drop shots and speed."));
        assertEquals("PLAYER BIO", bio.getTitle().toString());

        // Player p4 has no bio, so its row is GONE instead of being shown empty.
        assertEquals(View.GONE, detail("p4").findViewById(R.id.player_bio_layout).getVisibility());
    }

    @Test
    public void unknownPlayerShowsTheLoadFailure()
    {
        // p99 is unknown to the feed, so the screen must reach the loading_failed text; waitFor
        // fails the test after 30 seconds if it never does.
        Activity activity = open("yc://feature/PLAYER_DETAIL?id=p99");
        waitFor(() -> showsText(activity.getWindow().getDecorView(), activity.getString(R.string.loading_failed)));
    }
}
