/*
 * Builds a player detail model from one player XML node. The id and push tag are read as child
 * text. The player card, the career stat, each Game under Matches, each Button under
 * RecentMediaButtons and each Item under RecentMedia are each passed to their own constructor.
 * Every list keeps the order of its XML children.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

public class TennisPlayerDetailData {

    public String id;
    public String pushTag;
    public TennisPlayerCard playerCard;
    public TennisPlayerCareerStat careerStat;
    public List<TennisMatchData> matches;
    public List<TennisPlayerMediaButton> tennisPlayerMediaButtonList;
    public ArrayList<MediaItem> mediaItems;
    public String matchesName;

    public static String ID = "Id";
    public static String PUSH_TAG = "PushTag";
    public static String PLAYER_CARD = "PlayerCard";
    public static String PLAYER_STAT_1 = "PlayerCardStats1";
    public static String STAT = "Stat";
    public static String MATCHES = "Matches";
    public static String NAME = "Name";
    public static String GAME = "Game";
    public static String RECENT_MEDIA = "RecentMedia";
    public static String NODE_MEDIA = "RecentMedia";
    public static String NODE_MEDIA_ITEM = "Item";

    public TennisPlayerDetailData(Node playerIndexXML) {
        id = playerIndexXML.getTextForChild(ID);
        pushTag = playerIndexXML.getTextForChild(PUSH_TAG);

        playerCard = new TennisPlayerCard(playerIndexXML.getChildWithName(PLAYER_CARD));

        // The career stat comes from the Stat child nested inside PlayerCardStats1, not from a
        // direct child of the player node.
        careerStat = new TennisPlayerCareerStat(playerIndexXML.getChildWithName(PLAYER_STAT_1).getChildWithName(STAT));

        matches = new ArrayList<TennisMatchData>();

        Node matchNode = playerIndexXML.getChildWithName(MATCHES);

        // matchesName is the Name attribute of the Matches element, not a child element's text.
        matchesName = matchNode.getAttributeWithName(NAME);

        ArrayList<Node> games = matchNode.getChildrenWithName(GAME);
        for (Node game : games) {
            matches.add(new TennisMatchData(game));
        }

        tennisPlayerMediaButtonList = new ArrayList<TennisPlayerMediaButton>();
        // This is the same parse as TennisPlayerMediaButtons, and each button's one-letter type
        // code is turned into a label inside its constructor.
        ArrayList<Node> rmButtons = playerIndexXML.getChildWithName("RecentMediaButtons").getChildrenWithName("Button");
        for (Node rmButton: rmButtons) {
            tennisPlayerMediaButtonList.add(new TennisPlayerMediaButton(rmButton));
        }

        mediaItems = new ArrayList<MediaItem>();
        // NODE_MEDIA names the same RecentMedia element as RECENT_MEDIA.
        Node mediaItemNode = playerIndexXML.getChildWithName(NODE_MEDIA);
        for (Node media: mediaItemNode.getChildrenWithName(NODE_MEDIA_ITEM)) {
            mediaItems.add(new MediaItem(media));
        }
    }

}
