package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.LoadFailureTest.showsText;
import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterActivity;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterData.Cheerleader;
import com.belravel.nba.mobile.custom.TennisScoresActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Onboarding, cheerleader roster, loyalty code entry and the Wall of Assists, each opened through
 * its app link.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest
{
    /**
     * A fresh rule instance per test; tests that call server.stop() only affect their own run.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * The Robolectric application, whose shadow records each activity started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(String link) throws Exception
    {
        YCUrlResolver.get().resolveUrl(link, app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving the link is expected to start exactly one activity; the class named in that
        // intent's component is loaded by name and built with the same intent, so its extras reach
        // onCreate. If the link starts nothing, intent is null and this throws.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static String text(Activity activity, int id)
    {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if it is
        // absent from the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Onboarding needs two launcher starts, because its pages only exist once the first start has
     * loaded them.
     */
    @Test
    public void launcherShowsOnboardingOnceItsPagesAreLoaded() throws Exception
    {
        // The first start loads the onboarding feed; the next start shows its pages.
        Robolectric.buildActivity(NBAHomeActivity.class).setup();
        // Without this wait the second launcher start could still find no pages and start nothing.
        waitFor(() -> LegacyOnboardingConfig.getInstance().hasOnBoardingPagesToShow());
        // The second start is what launches OnboardingActivity; its intent is taken from the queue
        // next.
        Robolectric.buildActivity(NBAHomeActivity.class).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), intent.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        Button action = onboarding.findViewById(R.id.onboarding_action);
        Button next = onboarding.findViewById(R.id.onboarding_next);
        assertEquals("Welcome", text(onboarding, R.id.onboarding_title));
        // The first page has no action, so the action button is hidden rather than disabled.
        assertEquals(View.GONE, action.getVisibility());
        next.performClick();
        // Notifications are already on, so the page that asks for them is left out.
        assertEquals("Order of play", text(onboarding, R.id.onboarding_title));
        action.performClick();
        // The second page's action starts the scores screen without leaving onboarding, since the
        // next button is checked straight after.
        assertEquals(TennisScoresActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // On the last page the next button turns into Done, and tapping it finishes the activity.
        assertEquals("Done", next.getText().toString());
        next.performClick();
        assertTrue(onboarding.isFinishing());

        Robolectric.buildActivity(NBAHomeActivity.class).setup();
        // Once onboarding has been completed, a third launcher start queues no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The deep link still opens onboarding afterwards, starting again from the first page.
        assertEquals("Welcome", text(open("yc://feature/ONBOARDING"), R.id.onboarding_title));
    }

    @Test
    public void cheerleaderRosterShowsTheFeedInTwoColumns() throws Exception
    {
        Activity roster = open("yc://feature/CHEERLEADERS");
        RecyclerView grid = roster.findViewById(R.id.cheerleader_activity_recycler_view);
        // More than one child means at least the first two cells are laid out, which the same-row
        // check below needs.
        waitFor(() -> grid.getChildCount() > 1);
        assertEquals(5, grid.getAdapter().getItemCount());
        // Two columns mean the first two cells share a row, which is why their top edges must
        // match.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(showsText(grid.getChildAt(0), "Ana Moreno"));
        assertTrue(showsText(grid.getChildAt(1), "Bea Holt"));
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
    }

    @Test
    public void cheerleaderRosterFromTheIntentNeedsNoFeed()
    {
        // With the server down, the only data source left is the roster passed in the intent
        // extra.
        server.stop();
        ArrayList<Cheerleader> roster = new ArrayList<>();
        roster.add(new Cheerleader("Fay Quinn", "http://localhost:8765/img/cheerleaders/c6.png"));
        // The extra is an ArrayList so it can travel in the intent as a Serializable; one entry is
        // enough to check it is shown.
        Intent intent = new Intent(app, CheerleaderRosterActivity.class).putExtra(CheerleaderRosterActivity.EXTRA_ROSTER_DATA, roster);
        Activity activity = Robolectric.buildActivity(CheerleaderRosterActivity.class, intent).setup().get();
        // Runs the posted layout and binding work so the grid has a child showing the name.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showsText(activity.findViewById(R.id.cheerleader_activity_recycler_view), "Fay Quinn"));
    }

    private Activity submitCode(String typed) throws Exception
    {
        Activity activity = open("yc://feature/LOYALTY_CODE");
        EditText value = activity.findViewById(R.id.loyalty_code_entry_value);
        value.setText(typed);
        // The field upper-cases what is typed, e.g. "ace2026" reads back as "ACE2026", so both
        // spellings name the same code.
        assertEquals(typed.toUpperCase(), value.getText().toString());
        activity.findViewById(R.id.loyalty_code_entry_submit_btn).performClick();
        return activity;
    }

    private static Dialog popup()
    {
        // Dialogs can appear after a server response, so this waits for one before returning the
        // most recent.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void knownLoyaltyCodeSucceedsOnce() throws Exception
    {
        Activity activity = submitCode("ace2026");
        // A code the server accepts finishes the screen with RESULT_OK and shows no popup.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Its campaign action has been recorded, so the code is used up.
        submitCode("ACE2026");
        // The second submit opens a new screen, yet the server now rejects the code, so a popup
        // appears instead of finishing.
        assertTrue(showsText(popup().getWindow().getDecorView(), "Code already used"));
    }

    @Test
    public void unknownLoyaltyCodeShowsTheServersMessageThenCancels() throws Exception
    {
        Activity activity = submitCode("NOPE");
        Dialog popup = popup();
        assertTrue(showsText(popup.getWindow().getDecorView(), "Invalid code"));
        assertTrue(showsText(popup.getWindow().getDecorView(), "This code is not valid. Check it and try again."));
        // The screen stays open while the error popup is up; only dismissing it finishes the
        // activity.
        assertTrue(!activity.isFinishing());
        ((AlertDialog) popup).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before the finishing state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** 320 px wide at 32 px an icon makes rows of 10: 23 assists fill two and pad the third with 7 hidden icons. */
    private static void assertPaddedRows(LinearLayout wall)
    {
        // Exactly three rows for 23 assists; a fourth row would mean the count or row width was
        // computed differently.
        assertEquals(3, wall.getChildCount());
        ViewGroup last = (ViewGroup) wall.getChildAt(2);
        assertEquals(10, ((ViewGroup) wall.getChildAt(1)).getChildCount());
        assertEquals(10, last.getChildCount());
        // Index 2 is the third and last real icon in the row (20 + 3 = 23), index 3 the first of
        // seven padding icons.
        assertEquals(View.VISIBLE, last.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, last.getChildAt(3).getVisibility());
    }

    @Test
    public void wallShowsOneIconPerAssistInPaddedRows() throws Exception
    {
        // The wall of this feed shows 23 assists, the number assertPaddedRows is built around.
        Activity activity = open("yc://feature/WALL_OF_ASSISTS");
        LinearLayout wall = activity.findViewById(R.id.wall_assist_frame);
        waitFor(() -> wall.getChildCount() > 0);
        assertEquals("Away 12", text(activity, R.id.wall_activity_away_total));
        assertEquals("44", text(activity, R.id.wall_activity_total));
        assertEquals("vs. Summit", text(activity, R.id.wall_header_opponent));
        assertEquals("23 AST", text(activity, R.id.wall_header_assists));
        // The season list is hidden for this feed.
        assertEquals(View.GONE, activity.findViewById(R.id.wall_season_list).getVisibility());
        assertPaddedRows(wall);

        // The title bar's refresh button reloads the feed and builds the wall anew.
        View firstRow = wall.getChildAt(0);
        // Reaches the refresh button by position: the content frame's first child, its first child
        // (the title bar), then the title bar's second child's first child. A change in that
        // nesting breaks this line.
        ViewGroup titlebar = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) titlebar.getChildAt(1)).getChildAt(0).performClick();
        // The first row is compared by identity, so a refresh that rebuilds the rows passes even
        // though the text is unchanged.
        waitFor(() -> wall.getChildAt(0) != firstRow);
        assertPaddedRows(wall);
    }
}
