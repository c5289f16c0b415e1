/*
 * Records the calendar day of an event as plain year, month and day numbers, read from a Calendar
 * in whatever time zone that Calendar uses.
 */
package com.belravel.nba.mobile.calendar.data;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Calendar entries.
 */
public class Event
{
    /**
     * The local day an event falls on.
     */
    public static class EventDate implements Serializable
    {
        public final int year;
        public final int month;
        public final int day;

        public EventDate(Calendar calendar)
        {
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so January is stored as 0 and December as 11.
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }
}
