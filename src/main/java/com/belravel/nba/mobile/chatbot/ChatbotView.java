/*
 * Lists the callbacks the presenter makes on the chat screen: showing and hiding progress,
 * reporting errors, handing over the saved conversation and delivering each new answer.
 */
package com.belravel.nba.mobile.chatbot;

import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;
import com.belravel.nba.mobile.chatbot.data.model.ChatResponse;

import java.util.List;

/**
 * The chat screen as the presenter sees it.
 */
public interface ChatbotView
{
    void showProgressBar();

    void hideProgressBar();

    void onError(Throwable throwable);

    void onLocalHistoryAvailable(List<ChatMessage> chatMessageList);

    void onChatResponseAvailable(ChatResponse chatResponse);
}
