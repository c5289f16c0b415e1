/*
 * Collects every Button under the RecentMediaButtons child of a player node into a list of
 * TennisPlayerMediaButton, in XML order. The list has package access and is filled only by the
 * constructor.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class TennisPlayerMediaButtons {

    List<TennisPlayerMediaButton> tennisPlayerMediaButtonList = new ArrayList<>();


    public TennisPlayerMediaButtons(Node playerIndexXML) {

        ArrayList<Node> rmButtons = playerIndexXML.getChildWithName("RecentMediaButtons").getChildrenWithName("Button");
        for (Node rmButton : rmButtons) {
            tennisPlayerMediaButtonList.add(new TennisPlayerMediaButton(rmButton));
        }

    }
}
