package com.belravel.tennis.bnpparibas;

import static com.belravel.tennis.bnpparibas.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.chatbot.ChatbotActivity;
import com.belravel.nba.mobile.custom.TennisPlayerListActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChatbotTest
{
    private static final String GREETING = "Hi! I'm the tournament assistant. Ask me about scores, the draw, players or practices.";

    @Rule
    public final StubServerRule server = new StubServerRule();

    private ActivityController<ChatbotActivity> controller;

    private ChatbotActivity open(String link, int bubbles)
    {
        Application app = RuntimeEnvironment.getApplication();
        YCUrlResolver.get().resolveUrl(link, app);
        controller = Robolectric.buildActivity(ChatbotActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> bubbles().size() == bubbles);
        return controller.get();
    }

    /** The bubbles on screen, each as its texts without the time. */
    private List<String> bubbles()
    {
        RecyclerView list = controller.get().findViewById(R.id.chatbot_recycler_view);
        return PracticeScheduleTest.rows(list).stream().map(row -> row.replaceAll(" \\| \\d+:\\d\\d [AP]M$", "")).collect(Collectors.toList());
    }

    private void send(String text)
    {
        ((EditText) controller.get().findViewById(R.id.chatbot_edit_text)).setText(text);
        controller.get().findViewById(R.id.chatbot_button_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void greetsOnFirstOpen()
    {
        open("yc://feature/CHATBOT", 1);
        assertEquals(List.of(GREETING), bubbles());
    }

    @Test
    public void sendsAndShowsTheAnswerWhoseButtonsOpenTheirLinks()
    {
        ChatbotActivity activity = open("yc://feature/CHATBOT", 1);
        send("");
        send("Who are the players?");
        assertEquals("", ((EditText) activity.findViewById(R.id.chatbot_edit_text)).getText().toString());
        waitFor(() -> bubbles().size() == 3);
        assertEquals(List.of(GREETING, "Who are the players?", "Here are the players of the tournament. | Players"), bubbles());

        RecyclerView list = activity.findViewById(R.id.chatbot_recycler_view);
        ViewGroup buttons = list.getChildAt(2).findViewById(R.id.chatbot_container);
        buttons.getChildAt(1).performClick();
        assertEquals(TennisPlayerListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInitialMessageIsShownAndSentOnce()
    {
        open("yc://feature/CHATBOT?message=practice%20times", 2);
        assertEquals(List.of("practice times", "Players practise every day. See who is on which court. | Practice schedule"), bubbles());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, bubbles().size());
    }

    @Test
    public void anErrorIsShownAsABotMessage()
    {
        server.stop();
        ChatbotActivity activity = open("yc://feature/CHATBOT", 1);
        assertEquals(List.of(activity.getString(R.string.chatbot_error)), bubbles());
    }

    @Test
    public void historyIsRestoredAfterReopening()
    {
        open("yc://feature/CHATBOT", 1);
        send("hello there");
        waitFor(() -> bubbles().size() == 3);
        controller.pause().stop().destroy();

        open("yc://feature/CHATBOT", 3);
        assertEquals(List.of(GREETING, "hello there", "Sorry, I didn't get that. Try asking about scores, the draw, players or practices."), bubbles());
    }

    @Test
    public void faqMenuOpensTheWebScreen()
    {
        ChatbotActivity activity = open("yc://feature/CHATBOT", 1);
        ((Toolbar) activity.findViewById(R.id.chatbot_toolbar)).getMenu().performIdentifierAction(R.id.chatbot_faq, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.chatbot_faq_url), web.getStringExtra(WebActivity.EXTRA_URL));
    }
}
