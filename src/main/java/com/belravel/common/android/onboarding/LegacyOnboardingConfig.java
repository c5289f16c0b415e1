/*
 * Serves onboarding pages from one singleton. init stores its collaborators and first parses the
 * feed text saved by the previous run. When enabled, it then fetches the feed on a new thread,
 * saves it and swaps in the new pages. getPages filters the pages through the settings checker,
 * hasOnBoardingPagesToShow looks for a filtered page whose id is not yet in the seen set that
 * markSeen keeps, and getAction turns a page's action into work. markSeen needs init first,
 * because it reads preferences through the stored context.
 */
package com.belravel.common.android.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.OnboardingPageActionFactory;
import com.belravel.common.android.onboarding.interfaces.OnboardingSettingsChecker;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Onboarding pages from the onboarding feed under the config base URL. init() starts with the
 * feed kept from the last load and loads it again in the background, so new pages count from
 * the next check on. A page counts as shown once it has been seen.
 */
public class LegacyOnboardingConfig implements OnboardingConfig
{
    private static final String PREFS = "legacy onboarding config";
    private static final String PREF_FEED = "onboarding feed";
    private static final String PREF_SEEN = "onboarding pages seen";

    private static final LegacyOnboardingConfig instance = new LegacyOnboardingConfig();

    /**
     * Null until init, which getPages treats as nothing to show.
     */
    private Context context;
    private boolean enabled;
    private OnboardingSettingsChecker settingsChecker;
    private OnboardingPageActionFactory actionFactory;
    /**
     * Volatile so that callers on other threads see the list set by the loading thread; the list
     * is replaced whole and not changed in place.
     */
    private volatile List<OnboardingPage> pages = new ArrayList<OnboardingPage>();

    public static LegacyOnboardingConfig getInstance()
    {
        return instance;
    }

    public static void init(final Context appContext, boolean enabled, final String baseUrl,
                            OnboardingSettingsChecker settingsChecker, OnboardingPageActionFactory actionFactory)
    {
        instance.context = appContext;
        instance.enabled = enabled;
        instance.settingsChecker = settingsChecker;
        instance.actionFactory = actionFactory;
        // The saved feed is parsed even when onboarding is disabled, and before any fetch, so
        // pages are ready at once; on a first run there are none.
        instance.pages = parse(instance.prefs().getString(PREF_FEED, null));
        if (!enabled)
        {
            return;
        }
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // A failed or non-2xx fetch is only logged, and the saved pages stay in use.
                    String feed = new String(OkConnectionFactory.get(baseUrl + "/onboarding"), StandardCharsets.UTF_8);
                    instance.loaded(appContext, feed);
                }
                catch (IOException e)
                {
                    DLog.v("Onboarding", "Load failed: " + e);
                }
            }
        }).start();
    }

    private synchronized void loaded(Context appContext, String feed)
    {
        // A load started for an earlier context (a replaced application) is dropped.
        if (appContext == context)
        {
            // The raw text is saved, not the parsed pages, so the next init parses it again.
            prefs().edit().putString(PREF_FEED, feed).apply();
            pages = parse(feed);
        }
    }

    /**
     * No saved feed gives an empty list; an unreadable one is logged and gives whatever pages were
     * read before the failure.
     */
    private static List<OnboardingPage> parse(String feed)
    {
        List<OnboardingPage> pages = new ArrayList<OnboardingPage>();
        if (feed == null)
        {
            return pages;
        }
        try
        {
            for (Node page : NodeFactory.nodeFromBytes(feed.getBytes(StandardCharsets.UTF_8)).getChildrenWithName("Page"))
            {
                pages.add(new OnboardingPage(page));
            }
        }
        catch (IOException e)
        {
            DLog.v("Onboarding", "Unreadable feed: " + e);
        }
        return pages;
    }

    private SharedPreferences prefs()
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The pages to show, in feed order: those whose setting is not already on.
     */
    public List<OnboardingPage> getPages()
    {
        List<OnboardingPage> shown = new ArrayList<OnboardingPage>();
        // This also keeps hasOnBoardingPagesToShow from reaching prefs() with a null context,
        // because that method returns early on an empty list.
        if (context == null || !enabled)
        {
            return shown;
        }
        for (OnboardingPage page : pages)
        {
            // Example: a page with the action NOTIFICATIONS is dropped while the checker reports
            // that setting on, and a page without an action is always kept.
            if (page.action == null || !settingsChecker.isSettingEnabled(page.action))
            {
                shown.add(page);
            }
        }
        return shown;
    }

    public void markSeen(OnboardingPage page)
    {
        // The set that SharedPreferences returns must not be modified, so a copy takes the new id
        // and is written back; an id that is already present changes nothing.
        Set<String> seen = new HashSet<String>(prefs().getStringSet(PREF_SEEN, new HashSet<String>()));
        seen.add(page.id);
        prefs().edit().putStringSet(PREF_SEEN, seen).apply();
    }

    /**
     * What the page's button does; null for a page without an action.
     */
    public Runnable getAction(Activity activity, OnboardingPage page)
    {
        // The runnable is only built here; the caller decides when to run it.
        return page.action == null ? null : actionFactory.createAction(activity, page.action);
    }

    @Override
    public boolean hasOnBoardingPagesToShow()
    {
        List<OnboardingPage> pages = getPages();
        if (pages.isEmpty())
        {
            return false;
        }
        Set<String> seen = prefs().getStringSet(PREF_SEEN, new HashSet<String>());
        for (OnboardingPage page : pages)
        {
            // One unseen page is enough; pages removed by the settings filter do not count, even
            // if they are unseen.
            if (!seen.contains(page.id))
            {
                return true;
            }
        }
        return false;
    }
}
