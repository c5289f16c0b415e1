package com.belravel.nba.mobile.chatbot.data.model;

/**
 * The bot's reply to a chat request. Compile-only shell until its issue.
 */
public class ChatResponse
{
}
