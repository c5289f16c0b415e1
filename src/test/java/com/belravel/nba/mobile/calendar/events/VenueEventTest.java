/*
 * Checks how VenueEvent and EventDetailData parse Event feed nodes: how type attributes map and
 * fall back, the derived date fields, the order in which ticket URLs are chosen, and which date
 * failures throw. Each case builds its node from markup through the Feeds node helper.
 */
package com.belravel.nba.mobile.calendar.events;

import static com.belravel.nba.mobile.data.Feeds.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.ParseException;

public class VenueEventTest
{
    /**
     * Every event gets the same Id, Title and Date, so tests vary only the type attributes and the
     * child elements.
     */
    private static VenueEvent event(String attributes, String children) throws ParseException
    {
        return new VenueEvent(node("<Event Id=\"e1\" Title=\"Final\" Date=\"2024-03-07T19:30:00Z\" " + attributes + ">" + children + "</Event>"));
    }

    @Test
    public void eventTypesAndRows() throws ParseException
    {
        VenueEvent full = event("Type=\"E\" EventType=\"NBA\" DetailType=\"W\" ShowTime=\"false\"",
                "<ImageUrl>http://img/e1.png</ImageUrl><Url>http://web/e1</Url>"
                        + "<Opponent TriCode=\"ABC\" FullName=\"Alphas\" Record=\"10-2\"/>"
                        + "<Buttons><Button><Title>Map</Title><Url>yc://feature/MAP</Url></Button></Buttons>");
        // Known codes map to their constants, and the single button's URL is recognised by
        // isYCLink.
        assertEquals(VenueEvent.Type.EVENT, full.type);
        assertEquals(VenueEvent.EventType.NBA, full.event_type);
        assertEquals(VenueEvent.DetailType.WEB, full.detail_type);
        // The month comes from the fixed Date attribute; with ShowTime false, the time text is
        // TBA.
        assertEquals("Mar", full.month_short);
        assertEquals("TBA", full.dow_time);
        assertEquals("Alphas", full.opponent.fullName);
        assertEquals(1, full.buttons.size());
        assertTrue(full.buttons.get(0).ycUrl.isYCLink());
        assertEquals(EventRow.Type.EVENT, new EventRow(full).type);

        // An unknown EventType falls back to SPECIAL, and an empty DetailType to NATIVE.
        VenueEvent simple = event("Type=\"G\" EventType=\"XYZ\" DetailType=\"\" ShowTime=\"true\"", "<ImageUrl></ImageUrl>");
        assertEquals(VenueEvent.Type.SCHEDULED_GAME, simple.type);
        assertEquals(VenueEvent.EventType.SPECIAL, simple.event_type);
        assertEquals(VenueEvent.DetailType.NATIVE, simple.detail_type);
        // Without an Opponent element the opponent is still present, with a null tricode, and with
        // no Buttons the list is empty, not null.
        assertNull(simple.opponent.tricode);
        assertTrue(simple.buttons.isEmpty());
        assertEquals(EventRow.Type.SIMPLE_EVENT, new EventRow(simple).type);
    }

    @Test
    public void ticketsComeFromTheFirstSourcePresent() throws ParseException
    {
        String types = "Type=\"F\" EventType=\"H\" DetailType=\"N\"";
        // The Tickets link wins over TicketsDeepLinkUrl, which wins over DeepLinkUrl, and with
        // none of them the URL is null; deepLinkUrl keeps DeepLinkUrl whichever one wins.
        VenueEvent tickets = event(types, "<ImageUrl/><Tickets HasLink=\"true\" Label=\"Buy\"><Link>http://t/1</Link></Tickets>"
                + "<TicketsDeepLinkUrl>yc://feature/T</TicketsDeepLinkUrl><DeepLinkUrl>yc://feature/D</DeepLinkUrl>");
        assertTrue(tickets.has_tickets_link);
        assertEquals("Buy", tickets.tickets_label);
        assertEquals("http://t/1", tickets.tickets_url);
        assertEquals("yc://feature/D", tickets.deepLinkUrl);

        // Without a Tickets element, has_tickets_link is false and the tickets deep link is used.
        VenueEvent deepLink = event(types, "<ImageUrl/><TicketsDeepLinkUrl>yc://feature/T</TicketsDeepLinkUrl><DeepLinkUrl>yc://feature/D</DeepLinkUrl>");
        assertFalse(deepLink.has_tickets_link);
        assertEquals("yc://feature/T", deepLink.tickets_url);

        assertEquals("yc://feature/D", event(types, "<ImageUrl/><DeepLinkUrl>yc://feature/D</DeepLinkUrl>").tickets_url);
        assertNull(event(types, "<ImageUrl/>").tickets_url);
    }

    @Test(expected = ParseException.class)
    public void eventWithoutDateIsRefused() throws ParseException
    {
        // A missing Date attribute makes the constructor throw ParseException.
        new VenueEvent(node("<Event Id=\"e1\" Type=\"E\" EventType=\"S\" DetailType=\"W\"/>"));
    }

    @Test
    public void eventDetailKeepsBadDatesEmpty()
    {
        // Unlike VenueEvent, EventDetailData accepts an unparseable date: date stays null and the
        // formatted date is empty.
        EventDetailData detail = new EventDetailData(node("<Event Id=\"e1\" Title=\"Final\" Date=\"soon\">"
                + "<Social><Url>http://share/e1</Url></Social><CardsUrl>event/e1/cards.xml</CardsUrl></Event>"));
        assertNull(detail.date);
        assertEquals("", detail.date_formatted);
        assertEquals("http://share/e1", detail.getSocial().url);
        assertEquals("event/e1/cards.xml", detail.cardsUrl);
    }
}
