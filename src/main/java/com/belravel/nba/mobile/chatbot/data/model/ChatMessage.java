package com.belravel.nba.mobile.chatbot.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * One chat bubble, sent or received. Compile-only shell until its issue.
 */
public class ChatMessage implements Serializable
{
    private static final long serialVersionUID = 1L;

    public enum ChatType
    {
        SENT,
        RECEIVED
    }

    public ChatMessage(String message, List<Attachment> attachments, ChatType chatType)
    {
    }

    public ChatMessage(ChatResponse chatResponse)
    {
    }

    public ChatType getChatType()
    {
        return null;
    }

    public String getMessage()
    {
        return null;
    }

    public String getTimeStamp()
    {
        return null;
    }

    public List<Attachment> getAttachments()
    {
        return null;
    }
}
