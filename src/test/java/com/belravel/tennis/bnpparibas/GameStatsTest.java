package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.LoadFailureTest.showsText;
import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.drive.DriveActivity;
import com.belravel.nba.mobile.gamestats.drive.play.PlaysActivity;
import com.belravel.nba.mobile.gamestats.gameflow.NewCursorView;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStatsTest
{
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Depth-first search returning the first TextView whose text equals the given string, or null.
     * Unlike showsText it ignores visibility, so it can find hidden views too.
     */
    private static TextView withText(View view, String text)
    {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
        {
            return (TextView) view;
        }
        // The instanceof test in the loop condition means a plain View skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps a view, then lets the tap's debouncing end. */
    private static void tap(View view)
    {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DriveActivity drives(String gameId)
    {
        // Builds the drive list directly with the game id under the same "GAME ID" key the box
        // score passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriveActivity.class).putExtra("GAME ID", gameId);
        return Robolectric.buildActivity(DriveActivity.class, intent).setup().get();
    }

    @Test
    public void boxScoreShowsHeaderGameFlowAndFilteredPlays()
    {
        // The resolver returns the intent here, so the box score is built from it without reading
        // the started-activity queue.
        Intent intent = YCUrlResolver.get().resolveUrl("yc://feature/GAME_STATS?id=gs1", RuntimeEnvironment.getApplication());
        BoxScoreActivity activity = Robolectric.buildActivity(BoxScoreActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for both the header team data and the full play list of 18 rows, since they may
        // arrive separately.
        waitFor(() -> showsText(root, "Palm Springs Suns") && showsText(root, "IWH")
                && ((RecyclerView) activity.findViewById(R.id.play_by_play_activity_list)).getAdapter().getItemCount() == 18);
        for (String text : new String[]{"Box Score", "Indian Wells Hawks", "10", "16", "9-7", "10-6", "Final", "Sat, Mar 14", "PSS"})
        {
            assertTrue(text, showsText(root, text));
        }

        RecyclerView list = activity.findViewById(R.id.play_by_play_activity_list);
        // Filters narrow the same list: 18 plays, then 5 scoring plays, then 4 of those in the 2nd
        // quarter, then back to all 18 once All plays is tapped.
        tap(activity.findViewById(R.id.play_by_play_activity_button_scoring_plays));
        assertEquals(5, list.getAdapter().getItemCount());
        tap(activity.findViewById(R.id.play_by_play_activity_button_2nd));
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.play_by_play_activity_button_2nd).isSelected());
        tap(activity.findViewById(R.id.play_by_play_activity_button_all_plays));
        assertEquals(18, list.getAdapter().getItemCount());

        // The cursor starts on the latest point; a touch at the chart's left edge takes it to the
        // first point (the 1st quarter's touchdown), whose quarter then shows selected.
        NewCursorView cursor = activity.findViewById(R.id.game_flow_cursor_view);
        assertTrue(cursor.getPosition() > 0);
        // The event is ACTION_DOWN at x = 0, y = 10 with zero down and event times, so it lands on
        // the chart's left edge.
        activity.findViewById(R.id.game_flow_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        // getPosition is compared with a delta of 0, so the cursor must sit exactly at 0.
        assertEquals(0, cursor.getPosition(), 0);
        assertTrue(activity.findViewById(R.id.play_by_play_activity_button_1st).isSelected());
        assertFalse(activity.findViewById(R.id.play_by_play_activity_button_2nd).isSelected());

        // Tapping Drives opens the drive list for the same game and finishes the box score rather
        // than stacking it.
        tap(withText(root, "Drives"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DriveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gs1", next.getStringExtra("GAME ID"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drivesListByQuarterAndADriveOpensItsPlays()
    {
        DriveActivity activity = drives("gs1");
        ListView list = activity.findViewById(R.id.list);
        // 13 adapter rows include the quarter header rows as well as the drives.
        waitFor(() -> list.getAdapter().getCount() == 13 && showsText(list, "IWH – Touchdown"));
        assertTrue(showsText(list, "1st Quarter"));
        assertTrue(showsText(list, "3 plays, 75 yards, 1:38"));
        assertTrue(showsText(activity.getWindow().getDecorView(), "Box Score"));
        // Quarter rows are headers, not clickable.
        assertFalse(list.getAdapter().isEnabled(0));

        // Position 2 is a drive row; its click starts PlaysActivity with a drive id made of the
        // game id and a drive index, here "gs1/2".
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("gs1/2", intent.getStringExtra(PlaysActivity.EXTRA_DRIVE_ID));
        Activity plays = Robolectric.buildActivity(PlaysActivity.class, intent).setup().get();
        View root = plays.getWindow().getDecorView();
        waitFor(() -> showsText(root, "D. Brooks pass to K. Lane for 15 yards, TOUCHDOWN"));
        assertTrue(showsText(root, "IWH – Touchdown"));
        assertTrue(showsText(root, "0 - 7"));
        // A punt from a different drive is absent, so only the chosen drive's plays are listed.
        assertFalse(showsText(root, "T. Hale punts 45 yards"));
    }

    @Test
    public void gameWithoutDrivesShowsNoContentAndUnknownGameTheLoadFailure()
    {
        Activity preview = drives("gs2");
        // A known game without drives shows the no-drives string rather than the load failure.
        waitFor(() -> showsText(preview.getWindow().getDecorView(), preview.getString(R.string.default_no_drives)));

        Activity unknown = drives("gs9");
        // An id the server does not know shows the load-failed string instead.
        waitFor(() -> showsText(unknown.getWindow().getDecorView(), unknown.getString(R.string.loading_failed)));
    }
}
