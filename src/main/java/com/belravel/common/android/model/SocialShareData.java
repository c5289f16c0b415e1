package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * The link that sharing an item passes on, from a feed's Social node.
 */
public class SocialShareData implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String url;

    public SocialShareData(Node socialNode)
    {
        url = socialNode.getTextForChild("Url");
    }
}
