package com.belravel.common.android.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses the feeds' ISO 8601 instants and formats dates for display.
 */
public class DateFormatter
{
    private static final String[] ISO_8601_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX"};

    /**
     * Accepts "2024-03-07T19:30:00Z", an offset instead of Z, and optional milliseconds.
     */
    public static Date parseIso8601(String iso) throws ParseException
    {
        if (iso == null || iso.trim().isEmpty())
        {
            throw new ParseException("No date", 0);
        }
        for (String pattern : ISO_8601_PATTERNS)
        {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try
            {
                return format.parse(iso.trim());
            }
            catch (ParseException e)
            {
                // try the next pattern
            }
        }
        throw new ParseException("Not an ISO 8601 date: " + iso, 0);
    }

    /**
     * For example "Thu, Mar 7"; local selects the device's time zone over UTC.
     */
    public static String formatDate(Date date, boolean local)
    {
        return format(date, "EEE, MMM d", local);
    }

    /**
     * For example "7:30 PM"; local selects the device's time zone over UTC.
     */
    public static String formatTime(Date date, boolean local)
    {
        return format(date, "h:mm a", local);
    }

    public static String formatDate(Date date, DateFormat format)
    {
        return format.format(date);
    }

    public static String formatDateCustom(Date date, String pattern)
    {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static String format(Date date, String pattern, boolean local)
    {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (!local) format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
