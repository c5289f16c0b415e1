/*
 * Parses an event-detail XML node into public fields used for display and sharing. Attributes give
 * the id, title, description, ISO 8601 date and show-time flag; child elements give the URLs and
 * text. If parsing the date throws, date stays null and both formatted strings are empty, which
 * makes EventDetailActivity hide the date widget. The ShareData getters expose the image, the
 * social block, the title as headline, and the id.
 */
package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.model.ShareData;
import com.belravel.common.android.model.SocialShareData;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class EventDetailData implements Serializable, ShareData {
    /**
     * Instances are stored in the activity's saved-state bundle, so a changed UID makes old saved
     * data fail to deserialize.
     */
    private static final long serialVersionUID = -5238252246546280856L;

    private static final String NODE_HEAD = "Headline";
    private static final String NODE_SOCIAL_URL = "SocialUrl";
    private static final String NODE_AUTH = "Author";
    private static final String NODE_DATE = "Date";
    private static final String NODE_IMG = "ImageUrl";
    private static final String NODE_STORY = "Story";
    private static final String NODE_URL = "Url";
    private static final String NODE_ID = "Id";
    private static final String NODE_SOCIAL = "Social";
    private static final String NODE_DETAIL_HTML="DetailHtml";

    public String detailHTML;  // Node with html code for the detail loading


    public String id;
    public SocialShareData social;
    public String title;
    public String description;
    public String iconUrl;
    public String imageUrl;
    public String date_formatted;
    public String time_formatted;
    public String utc_string;
    public Date date;
    public boolean show_time;
    public String infoUrl;
    public String ticketUrl;
    public String ticketDeeplinkUrl;
    public String cardsUrl;
    public String info;


    public EventDetailData(Node node) {
        id = node.getAttributeWithName(NODE_ID);

        // Kept raw, since it is both stored and fed to the date parse below.
        utc_string = node.getAttributeWithName(NODE_DATE);

        // Built from the Social child element and used by ShareLauncher through getSocial.
        social = new SocialShareData(node.getChildWithName(NODE_SOCIAL));

        title = node.getAttributeWithName("Title");
        description = node.getAttributeWithName("Description");
        iconUrl = node.getTextForChild("IconUrl");
        imageUrl = node.getTextForChild("ImageUrl");
        // The Url child becomes infoUrl, which decides whether EventDetailActivity uses its
        // web-view layout.
        infoUrl = node.getTextForChild("Url");
        ticketUrl=node.getTextForChild("TicketUrl");
        ticketDeeplinkUrl = node.getTextForChild("TicketsDeepLinkUrl");
        cardsUrl=node.getTextForChild("CardsUrl");
        info=node.getTextForChild("MoreInfo");
        detailHTML=node.getTextForChild(NODE_DETAIL_HTML);
        // The date is parsed first, so a bad or missing string skips both formatting calls.
        try {
            date = DateFormatter.parseIso8601(utc_string);
            date_formatted = DateFormatter.formatDate(date, true);
            time_formatted = DateFormatter.formatTime(date, true);
        } catch (ParseException e) {
            date_formatted = "";
            time_formatted = "";
        }

        show_time = node.getBooleanAttributeWithName("ShowTime");
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public SocialShareData getSocial() {
        return social;
    }

    @Override
    public String getHeadline() {
        return title;
    }

    @Override
    public String getId() {
        return id;
    }

}
