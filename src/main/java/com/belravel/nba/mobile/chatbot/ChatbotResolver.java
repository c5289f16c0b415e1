/*
 * Maps the CHATBOT feature of a yc URL to the chatbot screen's intent.
 */
package com.belravel.nba.mobile.chatbot;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Opens the chatbot; a "message" query parameter is sent as the first message.
 */
public class ChatbotResolver extends AbstractYcUrlResolver
{
    @Override
    public Intent resolve(YCUrl url, Context context)
    {
        String message = url.getQueryParameter("message");
        // An empty message value opens the chat with no first message; any other text is passed on
        // to be sent.
        return message.isEmpty() ? ChatbotActivity.buildIntent(context) : ChatbotActivity.buildIntent(context, message);
    }

    @Override
    public String[] getFeatures()
    {
        return new String[]{"CHATBOT"};
    }
}
