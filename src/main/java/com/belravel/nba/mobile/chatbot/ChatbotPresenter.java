package com.belravel.nba.mobile.chatbot;

import android.content.Context;

import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;

/**
 * Sends chat messages to the bot and keeps the local history for the attached view. Compile-only shell until its issue.
 */
public class ChatbotPresenter
{
    public static ChatbotPresenter newInstance()
    {
        return new ChatbotPresenter();
    }

    public void create(Context context)
    {
    }

    public void attachView(ChatbotView view)
    {
    }

    public void detachView()
    {
    }

    public void destroy()
    {
    }

    public void loadLocalHistory()
    {
    }

    public void makeChatbotRequest(ChatMessage chatMessage)
    {
    }

    public void makeInitialChatbotRequest()
    {
    }
}
