/*
 * Holds one event time parsed from the Date attribute of an XML node, with the calendar, date
 * holder and display strings all built once in the constructor. isToday and isTomorrow compare the
 * stored calendar with the current clock in the default time zone, matching on both day of year
 * and year.
 */
package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UtcEvent implements Serializable
{
    public String utc_string;
    public Date date;

    public GregorianCalendar date_cal;
    public com.belravel.nba.mobile.calendar.data.Event.EventDate eventDate;
    public String date_formatted;
    public String time_formatted;

    /**
     * Leaves every field null; isToday and isTomorrow need date_cal set before they are called.
     */
    public UtcEvent()
    {

    }

    public UtcEvent(Node e) throws ParseException
    {
        utc_string = e.getAttributeWithName("Date");
        // A ParseException from an unparsable date string leaves the constructor, so no half-built
        // event is returned.
        date = DateFormatter.parseIso8601(utc_string);

        // The calendar uses the default time zone, so its day fields reflect local time of the
        // parsed instant.
        date_cal = new GregorianCalendar();
        date_cal.setTime(date);
        eventDate = new com.belravel.nba.mobile.calendar.data.Event.EventDate(date_cal);
        date_formatted = DateFormatter.formatDate(date, true);
        time_formatted = DateFormatter.formatTime(date, true);
    }

    public boolean isToday()
    {
        GregorianCalendar today = new GregorianCalendar();
        // The day of year and the year are compared.
        return date_cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) && date_cal.get(Calendar.YEAR) == today.get(Calendar.YEAR);
    }

    public boolean isTomorrow()
    {
        GregorianCalendar tomorrow = new GregorianCalendar();
        // Adding to DAY_OF_YEAR rolls into the next year, so on a year's last day tomorrow is day
        // 1 of the following year and the year check still matches.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return date_cal.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR) && date_cal.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR);
    }
}
