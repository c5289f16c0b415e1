/*
 * Checks which screen YCUrlResolver starts for each link and which extras it passes. open()
 * resolves against the application and takes the next started intent from its shadow, so each call
 * consumes one intent. The link serves as the assertion message, so a failure names the link.
 */
package com.belravel.tennis.bnpparibas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belravel.nba.mobile.chatbot.ChatbotActivity;
import com.belravel.nba.mobile.custom.PracticeScheduleActivity;
import com.belravel.nba.mobile.custom.TennisEventsListActivity;
import com.belravel.nba.mobile.custom.TennisHeadToHeadPreviewActivity;
import com.belravel.nba.mobile.custom.TennisMatchCenterActivity;
import com.belravel.nba.mobile.custom.TennisMyEventScheduleActivity;
import com.belravel.nba.mobile.custom.TennisPlayerDetailActivity;
import com.belravel.nba.mobile.custom.TennisPlayerListActivity;
import com.belravel.nba.mobile.custom.TennisScoresActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest
{
    private static Intent open(String link, Class<?> expected)
    {
        Application app = RuntimeEnvironment.getApplication();
        YCUrlResolver.get().resolveUrl(link, app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(link, expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void tennisLinksOpenTheirScreens()
    {
        // Each default is the opposite of the expected value, so these pass only if the BRACKET
        // extra is present and holds that value.
        assertFalse(open("yc://feature/SCORES", TennisScoresActivity.class).getBooleanExtra("BRACKET", true));
        assertTrue(open("yc://feature/BRACKET", TennisScoresActivity.class).getBooleanExtra("BRACKET", false));
        open("yc://feature/ROSTER", TennisPlayerListActivity.class);
        // The id query parameter becomes the "GAME ID" or "PLAYER ID" extra.
        assertEquals("m1", open("yc://feature/GT_BOX?id=m1", TennisMatchCenterActivity.class).getStringExtra("GAME ID"));
        assertEquals("m3", open("yc://feature/GT_PREVIEW?id=m3", TennisHeadToHeadPreviewActivity.class).getStringExtra("GAME ID"));
        assertEquals("p1", open("yc://feature/PLAYER_DETAIL?id=p1", TennisPlayerDetailActivity.class).getStringExtra("PLAYER ID"));
        open("yc://feature/SCHED_PRACTICE", PracticeScheduleActivity.class);
    }

    @Test
    public void eventListLinksOpenTheListOrMySchedule()
    {
        // savedEvents=true switches to My Schedule. TITLE is set only when a title parameter is
        // given, decoded from %20 to a space.
        assertFalse(open("yc://feature/EVENT_LIST", TennisEventsListActivity.class).hasExtra("TITLE"));
        assertFalse(open("yc://feature/EVENT_LIST?savedEvents=true", TennisMyEventScheduleActivity.class).hasExtra("TITLE"));
        assertEquals("My Schedule", open("yc://feature/EVENT_LIST?savedEvents=true&title=My%20Schedule", TennisMyEventScheduleActivity.class).getStringExtra("TITLE"));
    }

    @Test
    public void chatbotWebAndUnknownLinks()
    {
        // The message parameter becomes EXTRA_MESSAGE only when it is present in the link.
        assertFalse(open("yc://feature/CHATBOT", ChatbotActivity.class).hasExtra(ChatbotActivity.EXTRA_MESSAGE));
        assertEquals("Hello", open("yc://feature/CHATBOT?message=Hello", ChatbotActivity.class).getStringExtra(ChatbotActivity.EXTRA_MESSAGE));
        // A plain https link opens WebActivity with the same URL, and an unknown feature falls
        // back to the home screen.
        assertEquals("https://example.org/tickets", open("https://example.org/tickets", WebActivity.class).getStringExtra(WebActivity.EXTRA_URL));
        open("yc://feature/NO_SUCH_FEATURE", NBAHomeActivity.class);
    }
}
