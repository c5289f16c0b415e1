package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * The card data that a feed item carries in its CardData node.
 */
public class CardData implements Serializable
{
    private static final long serialVersionUID = 1L;

    public interface CardDataProvider
    {
        CardData getCardData();
    }

    public CardData(Node cardDataNode)
    {
    }
}
