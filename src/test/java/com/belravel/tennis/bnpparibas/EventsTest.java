/*
 * Tests the event list and detail screens, their tennis variants, My Schedule and the tweet
 * screen, with feeds from StubServerRule. Links go through open(), which resolves them and hands
 * the started intent to show(); show() checks the target class before building the activity, while
 * tennisDetail() builds a detail intent directly. Content loads after setup, so tests poll with
 * waitFor and shows(), which searches the whole window via LoadFailureTest.showsText. icon() finds
 * tappable images by the drawable resource they were made from.
 */
package com.belravel.tennis.bnpparibas;

import static com.belravel.nba.mobile.data.Feeds.node;
import static com.belravel.tennis.bnpparibas.LoadFailureTest.showsText;
import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.nba.mobile.calendar.events.EventDetailActivity;
import com.belravel.nba.mobile.calendar.events.EventsListActivity;
import com.belravel.nba.mobile.calendar.events.db.EventDataHelper;
import com.belravel.nba.mobile.custom.TennisEventDetailActivity;
import com.belravel.nba.mobile.custom.TennisEventsListActivity;
import com.belravel.nba.mobile.custom.TennisMyEventScheduleActivity;
import com.belravel.nba.mobile.twitter.data.Tweet;
import com.belravel.nba.mobile.twitter.tweet.TweetActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventsTest
{
    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(String link, Class<T> screen)
    {
        YCUrlResolver.get().resolveUrl(link, app);
        // Takes the intent the resolver started on the application, so each open() consumes one
        // started intent.
        return show(screen, shadowOf(app).getNextStartedActivity());
    }

    private static <T extends Activity> T show(Class<T> screen, Intent intent)
    {
        // Asserting the class first makes a link that resolves to another screen fail with both
        // class names in the message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static boolean shows(Activity activity, String text)
    {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /** The image view on screen showing that drawable, or null. */
    private static ImageView icon(View view, int drawable)
    {
        // Checks the view itself before its children, depth-first in child order, so the first
        // match in that order wins. Views without a drawable are skipped, and getCreatedFromResId
        // on the shadow tells which resource a drawable came from.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return (ImageView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            ImageView found = icon(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) return found;
        }
        return null;
    }

    private static TennisEventDetailActivity tennisDetail(String id)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TennisEventDetailActivity.class).putExtra(EventDetailActivity.EXTRA_ID, id);
        TennisEventDetailActivity detail = show(TennisEventDetailActivity.class, intent);
        RecyclerView cards = detail.findViewById(R.id.event_detail_recycler_view);
        // A non-null adapter marks that the detail's cards have been set, so callers can then wait
        // for card text.
        waitFor(() -> cards.getAdapter() != null);
        return detail;
    }

    @Test
    public void eventsLinkListsTheWeekAndRowsOpenNativeOrWebDetail()
    {
        EventsListActivity list = open("yc://feature/EVENTS", EventsListActivity.class);
        waitFor(() -> shows(list, "Autograph Session"));
        assertTrue(shows(list, "UPCOMING EVENTS"));
        ListView rows = list.findViewById(R.id.list);
        assertEquals(3, rows.getCount());
        // Row 0 shows its image, while row 1 has no event_item_image view at all, so findViewById
        // returns null rather than a hidden view.
        assertTrue(rows.getChildAt(0).findViewById(R.id.event_item_image).isShown());
        assertNull(rows.getChildAt(1).findViewById(R.id.event_item_image));
        assertEquals("Mar", ((TextView) rows.getChildAt(1).findViewById(R.id.month)).getText().toString());

        // Row 0 opens the native detail for e1, while row 2 opens WebActivity on the web events
        // page for e3 on the same server.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("e1", shadowOf(list).getNextStartedActivity().getStringExtra(EventDetailActivity.EXTRA_ID));
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8765/web/events/e3", web.getStringExtra(WebActivity.EXTRA_URL));
    }

    @Test
    public void eventDetailShowsTheEventBuysTicketsOnTheWebAndShares()
    {
        EventDetailActivity detail = open("yc://feature/EVENT_DETAIL?id=e1", EventDetailActivity.class);
        waitFor(() -> shows(detail, "Players, music and fireworks on Stadium 1 to open the tournament."));
        assertTrue(shows(detail, "Opening Night Ceremony"));
        // The date line reads as a word, a space and a time with a suffix, such as "Fri 6:30PM".
        assertTrue(((TextView) detail.findViewById(R.id.event_date_time)).getText().toString().matches("\\w+ \\d+:\\d\\d\\w+"));
        assertEquals("Mar", ((TextView) detail.findViewById(R.id.date_widget).findViewById(R.id.month)).getText().toString());

        View tickets = detail.findViewById(R.id.event_buy_tickets_button);
        assertTrue(tickets.isShown());
        tickets.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the binding take clicks again
        assertEquals("http://localhost:8765/web/tickets/e1", shadowOf(detail).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));

        // The share icon is found by its drawable. It starts a chooser wrapping a text intent made
        // of the title, a space and the event's web page.
        icon(detail.getWindow().getDecorView(), com.belravel.nba.mobileapp.R.drawable.icon_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Opening Night Ceremony http://localhost:8765/web/events/e1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ticketsButtonOnlyWithALinkAndADeepLinkOpensInTheApp()
    {
        EventDetailActivity noTickets = open("yc://feature/EVENT_DETAIL?id=e2", EventDetailActivity.class);
        waitFor(() -> shows(noTickets, "Kids Day"));
        // Event e2 has no tickets link, so the button is GONE rather than shown.
        assertEquals(View.GONE, noTickets.findViewById(R.id.event_buy_tickets_button).getVisibility());

        EventDetailActivity deepLink = open("yc://feature/EVENT_DETAIL?id=e4", EventDetailActivity.class);
        waitFor(() -> shows(deepLink, "Legends Exhibition"));
        // The tickets button of e4 must start the same component as the AXS_FIND_TICKETS link, and
        // that component is not WebActivity.
        deepLink.findViewById(R.id.event_buy_tickets_button).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        YCUrlResolver.get().resolveUrl("yc://feature/AXS_FIND_TICKETS", app);
        assertEquals(shadowOf(app).getNextStartedActivity().getComponent(), opened.getComponent());
        assertFalse(WebActivity.class.getName().equals(opened.getComponent().getClassName()));
    }

    @Test
    public void unknownEventShowsTheLoadFailure()
    {
        EventDetailActivity detail = open("yc://feature/EVENT_DETAIL?id=no-such-event", EventDetailActivity.class);
        // An id the server does not know ends in the loading_failed text.
        waitFor(() -> shows(detail, detail.getString(R.string.loading_failed)));
    }

    @Test
    public void tennisWeekTabsReloadTheListAndTheStarOpensMySchedule()
    {
        TennisEventsListActivity list = open("yc://feature/EVENT_LIST", TennisEventsListActivity.class);
        waitFor(() -> shows(list, "Opening Night Ceremony"));
        // button_right is the WEEK 2 tab. Clicking it reloads the list with that week's events
        // only, so Legends Exhibition appears and Opening Night Ceremony goes.
        TextView week2 = list.findViewById(R.id.button_right);
        assertTrue(shows(list, "WEEK 1"));
        assertEquals("WEEK 2", week2.getText().toString());

        week2.performClick();
        waitFor(() -> shows(list, "Legends Exhibition"));
        assertFalse(shows(list, "Opening Night Ceremony"));
        ListView rows = list.findViewById(R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("e4", shadowOf(list).getNextStartedActivity().getStringExtra(EventDetailActivity.EXTRA_ID));

        list.findViewById(R.id.my_schedule).performClick();
        assertEquals(TennisMyEventScheduleActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tennisDetailShowsItsVisibleCardsAndTheSignedInUsersSegment()
    {
        TennisEventDetailActivity signedOut = tennisDetail("e1");
        // While signed out, the detail shows two cards, among them Stadium map and Kids Day.
        waitFor(() -> shows(signedOut, "Stadium map"));
        assertTrue(shows(signedOut, "Kids Day"));
        assertEquals(2, ((RecyclerView) signedOut.findViewById(R.id.event_detail_recycler_view)).getAdapter().getItemCount());
        // Waits until EventDataHelper no longer reports that events need updating, so the
        // signed-in run below starts once that update is done.
        waitFor(() -> !EventDataHelper.eventsNeedUpdated(RuntimeEnvironment.getApplication()));

        // A segmentation token in the "belravel account" preferences marks the user as signed in.
        // commit() writes it before the next detail opens, which then shows a third card, Members
        // lounge.
        app.getSharedPreferences("belravel account", Context.MODE_PRIVATE).edit().putString("segmentation token", "member-1").commit();
        TennisEventDetailActivity signedIn = tennisDetail("e1");
        waitFor(() -> shows(signedIn, "Members lounge"));
        assertEquals(3, ((RecyclerView) signedIn.findViewById(R.id.event_detail_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void starAddsTheEventToMyScheduleWithItsTimeAndRemovesIt() throws Exception
    {
        TennisEventDetailActivity detail = tennisDetail("e1");
        View decor = detail.getWindow().getDecorView();
        // Clicking the empty star adds the event with a toast and swaps the same ImageView to the
        // full star. That view is kept so it can be clicked again at the end.
        icon(decor, R.drawable.icon_star_empty).performClick();
        assertEquals("Event added to your Schedule", ShadowToast.getTextOfLatestToast());
        ImageView star = icon(decor, R.drawable.icon_star_full);

        TennisMyEventScheduleActivity schedule = open("yc://feature/EVENT_LIST?savedEvents=true&title=My%20Schedule", TennisMyEventScheduleActivity.class);
        // The expected time is formatted with DateFormatter from the event's start, so the check
        // follows the same zone and format as the screen.
        String time = DateFormatter.formatTime(DateFormatter.parseIso8601("2026-03-06T18:30:00Z"), true);
        waitFor(() -> shows(schedule, "Opening Night Ceremony"));
        assertTrue(shows(schedule, "My Schedule"));
        assertTrue(shows(schedule, time));
        ListView rows = schedule.findViewById(R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("e1", shadowOf(schedule).getNextStartedActivity().getStringExtra(EventDetailActivity.EXTRA_ID));

        star.performClick();
        assertEquals("Event removed from your Schedule", ShadowToast.getTextOfLatestToast());
        // After removal the same view shows the empty star again.
        assertEquals(star, icon(decor, R.drawable.icon_star_empty));
    }

    @Test
    public void openTweetShowsTheTweet()
    {
        EventsListActivity list = open("yc://feature/EVENTS", EventsListActivity.class);
        // openTweet takes the calling activity, a Tweet parsed from a node and a hashtag. The
        // tweet screen must show the name, the @-prefixed screen name, the text and the tag.
        EventsListActivity.openTweet(list, new Tweet(node("<Tweet Name=\"Tournament\" ScreenName=\"tournament\">Finals today!</Tweet>")), "#TENNIS");
        TweetActivity tweet = show(TweetActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(shows(tweet, "Tournament"));
        assertTrue(shows(tweet, "@tournament"));
        assertTrue(shows(tweet, "Finals today!"));
        assertTrue(shows(tweet, "#TENNIS"));
    }
}
