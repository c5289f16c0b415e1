/*
 * Parses the bot's reply node into its message text and a list of its attachments, kept in feed
 * order.
 */
package com.belravel.nba.mobile.chatbot.data.model;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * The bot's reply to a chat request: its Message text and the Attachments/Attachment elements.
 */
public class ChatResponse
{
    private String message;
    /**
     * Starts empty and only grows in the constructor's loop, with one entry per Attachment
     * element.
     */
    private List<Attachment> attachments = new ArrayList<Attachment>();

    public ChatResponse(Node node)
    {
        message = node.getTextForChild("Message");
        for (Node attachment : node.getChildWithName("Attachments").getChildrenWithName("Attachment"))
        {
            attachments.add(new Attachment(attachment));
        }
    }

    public String getMessage()
    {
        return message;
    }

    public List<Attachment> getAttachments()
    {
        return attachments;
    }
}
