/*
 * Checks that the tennis match center shows the loading_failed string and stays open both when the
 * server does not know the match id and when the server is stopped. showsText is shared by the
 * other test classes in this package.
 */
package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.nba.mobile.custom.TennisMatchCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadFailureTest
{
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Reports whether any visible view in this subtree is a TextView with exactly this text. A
     * view that is not VISIBLE ends its branch at once, so text inside GONE or INVISIBLE parents
     * never counts.
     */
    static boolean showsText(View view, String text)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return false;
        }
        // contentEquals compares characters only, so styled text with the same characters still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
        {
            return true;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void assertLoadFailureShown(String gameId)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TennisMatchCenterActivity.class).putExtra("GAME ID", gameId);
        Activity activity = Robolectric.buildActivity(TennisMatchCenterActivity.class, intent).setup().get();
        String message = activity.getString(R.string.loading_failed);
        waitFor(() -> showsText(activity.getWindow().getDecorView(), message));
        // A failed load keeps the screen open with the message rather than closing it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownIdShowsTheMessage()
    {
        assertLoadFailureShown("no-such-match");
    }

    @Test
    public void serverDownShowsTheMessage()
    {
        // Stopping the server before the screen starts makes the request for a valid id ("m1")
        // fail.
        server.stop();
        assertLoadFailureShown("m1");
    }
}
