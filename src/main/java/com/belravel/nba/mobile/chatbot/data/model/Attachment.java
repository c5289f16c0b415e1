package com.belravel.nba.mobile.chatbot.data.model;

import java.io.Serializable;

/**
 * An attachment of a received message, such as a quick-reply button. Compile-only shell until its issue.
 */
public class Attachment implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String getType()
    {
        return null;
    }

    public String getText()
    {
        return null;
    }

    public String getForegroundColor()
    {
        return null;
    }

    public String getTargetUrl()
    {
        return null;
    }
}
