/*
 * Models one chat bubble that can be saved with the conversation: its text, optional attachments,
 * direction and a display time fixed when it is built. Received bubbles are built straight from a
 * ChatResponse.
 */
package com.belravel.nba.mobile.chatbot.data.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One chat bubble, sent or received, stamped with the time it was made ("h:mm a").
 */
public class ChatMessage implements Serializable
{
    private static final long serialVersionUID = 1L;

    public enum ChatType
    {
        SENT,
        RECEIVED
    }

    private String message;
    private ArrayList<Attachment> attachments;
    private ChatType chatType;
    private String timeStamp;

    public ChatMessage(String message, List<Attachment> attachments, ChatType chatType)
    {
        this.message = message;
        // The attachments are copied into an ArrayList, which is serializable whatever kind of
        // list was passed; null stays null.
        this.attachments = attachments == null ? null : new ArrayList<Attachment>(attachments);
        this.chatType = chatType;
        // Formatted once at construction in the device locale, so a message made at 15:07 reads
        // "3:07 PM" in English and keeps that text after being reloaded.
        timeStamp = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
    }

    public ChatMessage(ChatResponse chatResponse)
    {
        this(chatResponse.getMessage(), chatResponse.getAttachments(), ChatType.RECEIVED);
    }

    public ChatType getChatType()
    {
        return chatType;
    }

    public String getMessage()
    {
        return message;
    }

    public String getTimeStamp()
    {
        return timeStamp;
    }

    public List<Attachment> getAttachments()
    {
        return attachments;
    }
}
