/*
 * Runs the chat screen's logic apart from its view: create must be called first, because it sets
 * the application context and loads the saved conversation, and every request and history step
 * uses both. Each sent message is added to history before its request and each answer after it
 * arrives, and the whole list is rewritten to a private file on every addition. Requests run on
 * the io scheduler and deliver on the main thread, where the view, if attached, gets the answer or
 * a wrapped error.
 */
package com.belravel.nba.mobile.chatbot;

import android.content.Context;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;
import com.belravel.nba.mobile.chatbot.data.model.ChatResponse;
import com.belravel.nba.mobileapp.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends chat messages to the bot at chatbot_url (the text as the "message" parameter; without one
 * the bot greets) off the UI thread, and keeps the conversation in a local file so that it survives
 * leaving the screen. Answers and errors go to the view while one is attached.
 */
public class ChatbotPresenter
{
    private static final String HISTORY_FILE = "chatbot_history";

    /**
     * Holds every pending request so destroy can unsubscribe them all; an answer that would arrive
     * after destroy is then dropped and never added to history.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Context context;
    private ChatbotView view;
    private ArrayList<ChatMessage> history;

    public static ChatbotPresenter newInstance()
    {
        return new ChatbotPresenter();
    }

    public void create(Context context)
    {
        // The application context outlives the screen, so keeping it here does not hold on to the
        // activity after it is gone.
        this.context = context.getApplicationContext();
        history = readHistory();
    }

    public void attachView(ChatbotView view)
    {
        this.view = view;
    }

    public void detachView()
    {
        view = null;
    }

    public void destroy()
    {
        subscriptions.clear();
    }

    public void loadLocalHistory()
    {
        if (view != null)
        {
            // A copy is handed over, so the view can change its list without altering the stored
            // history.
            view.onLocalHistoryAvailable(new ArrayList<ChatMessage>(history));
        }
    }

    public void makeChatbotRequest(ChatMessage chatMessage)
    {
        // The sent message is saved before the request starts, so it stays in the conversation
        // even if the request later fails.
        addToHistory(chatMessage);
        request(chatMessage.getMessage());
    }

    public void makeInitialChatbotRequest()
    {
        if (view != null)
        {
            view.showProgressBar();
        }
        request(null);
    }

    private void request(final String message)
    {
        subscriptions.add(Observable.fromCallable(new Callable<ChatResponse>()
        {
            @Override
            public ChatResponse call() throws Exception
            {
                String url = ConnectionFactory.addQueryParameters(context.getString(R.string.chatbot_url), Collections.singletonMap("message", message));
                return new ChatResponse(NodeFactory.nodeFromBytes(OkConnectionFactory.get(url)));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChatResponse>()
                {
                    @Override
                    public void call(ChatResponse chatResponse)
                    {
                        // The answer is stored even when no view is attached, so it still shows up
                        // on the next loadLocalHistory.
                        addToHistory(new ChatMessage(chatResponse));
                        if (view != null)
                        {
                            view.hideProgressBar();
                            view.onChatResponseAvailable(chatResponse);
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable error)
                    {
                        DLog.v("ChatbotPresenter", "Chatbot request failed: " + error);
                        if (view != null)
                        {
                            view.hideProgressBar();
                            // The view gets the chatbot_error text as the message, with the
                            // original failure kept as the cause.
                            view.onError(new IOException(context.getString(R.string.chatbot_error), error));
                        }
                    }
                }));
    }

    private void addToHistory(ChatMessage chatMessage)
    {
        history.add(chatMessage);
        // MODE_PRIVATE overwrites the file, so each call writes the full list, not just the new
        // message; a failed write is only logged and the in-memory history still holds the
        // message.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(HISTORY_FILE, Context.MODE_PRIVATE)))
        {
            out.writeObject(history);
        }
        catch (IOException e)
        {
            DLog.v("ChatbotPresenter", "History not saved: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<ChatMessage> readHistory()
    {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(HISTORY_FILE)))
        {
            return (ArrayList<ChatMessage>) in.readObject();
        }
        catch (IOException | ClassNotFoundException e)
        {
            // A missing or unreadable file starts an empty conversation.
            return new ArrayList<ChatMessage>();
        }
    }
}
