package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.data.TennisMatchData;
import com.belravel.nba.mobile.home.cards.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed: &lt;Home&gt;&lt;Headline&gt;&lt;Game ../&gt;&lt;/Headline&gt;&lt;Cards&gt;&lt;Card ../&gt;..&lt;/Cards&gt;&lt;/Home&gt;.
 * The headline game is a tennis match; hidden cards are left out.
 */
public class HomeData
{
    /** Null when the feed has no headline game. */
    public TennisMatchData headline;
    public List<Card> cards = new ArrayList<Card>();

    public HomeData(Node homeNode)
    {
        Node headlineNode = homeNode.getChildWithName("Headline");
        if (headlineNode.hasChildWithName("Game"))
        {
            headline = new TennisMatchData(headlineNode.getChildWithName("Game"));
        }
        for (Node cardNode : homeNode.getChildWithName("Cards").getChildrenWithName("Card"))
        {
            Card card = new Card(cardNode);
            if (!card.hideCard)
            {
                cards.add(card);
            }
        }
    }
}
