/*
 * Builds a calendar event from an XML Node: the Node constructor reads attributes and child
 * elements into public fields and maps short code strings to the three enums through their
 * fromString methods. It also precomputes display text for the month, day and weekday/time from
 * the inherited date field. The Tickets and Buttons children are read only when present, and card
 * data is wrapped in a CardData returned by getCardData. The two overloaded Node constructors run
 * the single-Node constructor first, then set game or is_feature.
 */
package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.Opponent;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class VenueEvent extends UtcEvent implements Serializable, CardData.CardDataProvider {
    private static final long serialVersionUID = 8382331811780044193L;

    public enum Type {
        EVENT,
        SCHEDULED_GAME,
        FINAL_GAME;

        /**
         * Only "E" and "F" are recognized, and every other code falls through to SCHEDULED_GAME. A
         * null argument throws NullPointerException, because a switch on a String dereferences it.
         */
        public static Type fromString(String s) {
            switch (s) {
                case "E":
                    return EVENT;
                case "F":
                    return FINAL_GAME;
                default:
                    return SCHEDULED_GAME;
            }
        }
    }
    public enum EventType {
        NFL,
        NHL,
        NBA,
        MLL,
        HOCKEY,
        BASKETBALL,
        SPECIAL,
        MLS,
        ALL,
        OTHERS,
        S;

        /**
         * Codes are compared exactly and case-sensitively; both league names and single letters
         * are accepted, for example "H" gives HOCKEY and "B" gives BASKETBALL. Unknown codes map
         * to SPECIAL, so ALL and OTHERS are never returned here. A null argument throws because
         * s.equals is called on it.
         */
        public static EventType fromString (String s) {
            if (s.equals("NHL")) {
                return NHL;
            } else if (s.equals("NBA")) {
                return NBA;
            } else if (s.equals("NFL")) {
                return NFL;
            } else if (s.equals("MLL")) {
                return MLL;
            } else if (s.equals("H")) {
                return HOCKEY;
            } else if (s.equals("B")) {
                return BASKETBALL;
            } else if (s.equals("MLS")) {
                return MLS;
            } else if (s.equals("S")) {
                return S;
            } else {
                return SPECIAL;
            }
        }
    }


    public enum DetailType {
        WEB,
        NATIVE;

        /**
         * "W" selects WEB, any other value yields NATIVE, and null throws.
         */
        public static DetailType fromString(String s) {
            if (s.equals("W")) {
                return WEB;
            }
            return NATIVE;
        }
    }

    /**
     * This is a non-static inner class, so each Button holds a reference to its enclosing
     * VenueEvent, and serializing a Button carries that event along.
     */
    public class Button implements Serializable {
        public String Title;
        public String URL;
        public String imageUrl;
        public YCUrl ycUrl;

        public Button(Node n) {
            Title = n.getTextForChild("Title");
            // The uppercase "URL" child wins when both spellings exist. If neither is present, URL
            // and ycUrl stay null while Title and imageUrl are still read.
            if (n.hasChildWithName("URL")) {
                URL = n.getTextForChild("URL");
                ycUrl = new YCUrl(n.getTextForChild("URL"));
            }
            else if (n.hasChildWithName("Url")) {
                URL = n.getTextForChild("Url");
                ycUrl = new YCUrl(n.getTextForChild("Url"));
            }
            imageUrl = n.getTextForChild("ImageURL");
        }
    }

    public ScheduleGame game;

    public String title;
    public String description;
    public String image_url;
    public String icon_url;
    public String url;
    public boolean thumb_loaded;
    public String id;
    public Type type;
    public EventType event_type;
    public String team;
    public String network;
    public String subVenue;

    // set when the event should be treated as the featured event
    public boolean is_feature;

    public boolean has_tickets_link;
    public String tickets_label;
    public String tickets_url;

    public String result;
    public String short_result;
    public boolean show_time;
    public DetailType detail_type;
    public boolean is_home;

    public Opponent opponent;
    public String deepLinkUrl;

    /**
     * These start as empty strings so the no-arg constructor leaves them non-null; the Node
     * constructor overwrites them.
     */
    public String month_short = "";
    public String day = "";
    public String dow_time;

    private CardData data;

    public ArrayList<Button> buttons;

    public VenueEvent() {
        super();
    }
    /**
     * Runs the full Node parse first, then attaches the schedule game; game stays null when the
     * event is built through any other constructor.
     */
    public VenueEvent(Node n, ScheduleGame game) throws ParseException {
        this(n);
        this.game = game;
    }
    public VenueEvent(Node n) throws ParseException {
        super(n);
        this.id = n.getAttributeWithName("Id");
        this.title = n.getAttributeWithName("Title");
        this.description = n.getAttributeWithName("Description");
        this.image_url = n.getTextForChild("ImageUrl");
        this.icon_url = n.getTextForChild("IconUrl");
        this.url = n.getTextForChild("Url");
        this.type = Type.fromString(n.getAttributeWithName("Type"));
        this.event_type = EventType.fromString(n.getAttributeWithName("EventType"));
        this.subVenue = n.getTextForChild("SubVenue");
        // Ticket fields come from at most one source, checked in order: a Tickets element (link
        // flag, label and Link text), else TicketsDeepLinkUrl, else DeepLinkUrl. Only the Tickets
        // branch sets has_tickets_link and tickets_label; the fallbacks set only tickets_url.
        if (n.hasChildWithName("Tickets")) {
            Node ticketsNode = n.getChildWithName("Tickets");
            this.has_tickets_link = ticketsNode.getBooleanAttributeWithName("HasLink");
            this.tickets_label = ticketsNode.getAttributeWithName("Label");
            this.tickets_url = ticketsNode.getTextForChild("Link");
        }
        else if (n.hasChildWithName("TicketsDeepLinkUrl")) {
            this.tickets_url = n.getTextForChild("TicketsDeepLinkUrl");
        } else if (n.hasChildWithName("DeepLinkUrl")) {
            this.tickets_url = n.getTextForChild("DeepLinkUrl");
        }
        this.team = n.getAttributeWithName("Team");
        this.is_home = n.getBooleanAttributeWithName("Home");
        this.network = n.getAttributeWithName("Network");
        this.result = n.getAttributeWithName("Result");
        this.short_result = n.getAttributeWithName("ShortResult");
        // Opponent and CardData are constructed without first checking that their child element
        // exists.
        this.opponent = new Opponent(n.getChildWithName("Opponent"));
        this.show_time = n.getBooleanAttributeWithName("ShowTime");
        this.detail_type = DetailType.fromString(n.getAttributeWithName("DetailType"));

        // Each call creates a new SimpleDateFormat pinned to Locale.US, so the month abbreviation
        // is English whatever the device locale. With patterns MMM and d, a 7 March date gives
        // "Mar" and "7".
        this.month_short = DateFormatter.formatDate(date, new SimpleDateFormat("MMM", Locale.US));
        this.day = DateFormatter.formatDate(date, new SimpleDateFormat("d", Locale.US));
        // When the time is hidden, the weekday is dropped too and dow_time is the literal "TBA".
        // Otherwise the pattern gives full weekday, hour, minutes and AM/PM marker, for example
        // "Saturday 7:30 PM".
        if (show_time) {
            this.dow_time = DateFormatter.formatDateCustom(date, "EEEE h':'mm a");
        }
        else {
            this.dow_time = "TBA";
        }
        // This is read separately from the ticket fallback above, so the same DeepLinkUrl text can
        // end up in both deepLinkUrl and tickets_url.
        this.deepLinkUrl = n.getTextForChild("DeepLinkUrl");

        this.data = new CardData(n.getChildWithName("CardData"));

        // buttons is non-null after parsing. It stays empty when there is no Buttons element;
        // otherwise Button children are added in the order getChildrenWithName returns them.
        this.buttons = new ArrayList<>();
        if (n.hasChildWithName("Buttons")) {
            Node buttonsNode = n.getChildWithName("Buttons");
            for (Node b : buttonsNode.getChildrenWithName("Button")) {
                buttons.add(new Button(b));
            }
        }
    }

    /**
     * Marks the featured event; is_feature stays false for every other constructor.
     */
    public VenueEvent(Node n, boolean is_feature) throws ParseException {
        this(n);
        this.is_feature = is_feature;
    }

    @Override
    public CardData getCardData() {
        return this.data;
    }
}
