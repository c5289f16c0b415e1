/*
 * Holds the four attributes of one attachment element as read, without checking them, and is
 * serializable so it can be saved along with the chat history.
 */
package com.belravel.nba.mobile.chatbot.data.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * An attachment of a received message, such as a quick-reply button: an
 * &lt;Attachment Type=".." Text=".." ForegroundColor="#RRGGBB" TargetUrl=".."/&gt; element.
 */
public class Attachment implements Serializable
{
    /**
     * A fixed serial version keeps saved history readable after changes that leave the serialized
     * fields compatible.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private String text;
    private String foregroundColor;
    private String targetUrl;

    public Attachment(Node node)
    {
        type = node.getAttributeWithName("Type");
        text = node.getAttributeWithName("Text");
        foregroundColor = node.getAttributeWithName("ForegroundColor");
        targetUrl = node.getAttributeWithName("TargetUrl");
    }

    public String getType()
    {
        return type;
    }

    public String getText()
    {
        return text;
    }

    public String getForegroundColor()
    {
        // Kept as the raw string, such as "#RRGGBB"; it is not parsed here.
        return foregroundColor;
    }

    public String getTargetUrl()
    {
        return targetUrl;
    }
}
