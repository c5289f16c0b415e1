package com.belravel.nba.mobile.c2dm;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.application.BaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Push messaging settings. The event tags (one per followed player or event) are kept in shared
 * preferences; registering them with a push service is a host this app doesn't run here.
 */
public class BetterC2DMManager
{
    private static final String PREFS = "push tags";
    private static final String EVENT_TAGS = "event push tags";

    public static boolean EVENT_NOTIFICATION_ENABLED;
    /** The followed tags, null until loadEventTags() or a change reads the saved ones. */
    public static List<String> event_push_tags;

    private static SharedPreferences prefs()
    {
        return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the saved tags into event_push_tags, unless they are read already. */
    public static void loadEventTags()
    {
        tags();
    }

    private static List<String> tags()
    {
        if (event_push_tags == null)
        {
            event_push_tags = new ArrayList<String>(prefs().getStringSet(EVENT_TAGS, new HashSet<String>()));
        }
        return event_push_tags;
    }

    public static void addEventTag(String tag)
    {
        if (!tags().contains(tag))
        {
            tags().add(tag);
            save();
        }
    }

    public static void removeEventTag(String tag)
    {
        if (tags().remove(tag))
        {
            save();
        }
    }

    private static void save()
    {
        prefs().edit().putStringSet(EVENT_TAGS, new HashSet<String>(event_push_tags)).apply();
    }
}
