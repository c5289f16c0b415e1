/*
 * Turns a link string into an Intent and starts it. The singleton built by init holds a map from
 * feature name to resolver; the constructor fills it with a game-stats resolver and the app's
 * feature resolvers, and addOrOverrideFeatureResolver can add more. resolveUrl wraps the string as
 * a YCUrl, and getIntent chooses the web screen, the feature's resolver or the home screen. The
 * launch type and the context then decide the flags before the start. get returns null until init
 * has run.
 */
package com.belravel.nba.mobile.util.urlresolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.calendar.events.EventDetailResolver;
import com.belravel.nba.mobile.calendar.events.EventsListResolver;
import com.belravel.nba.mobile.resolvers.CheerleaderRosterResolver;
import com.belravel.nba.mobile.resolvers.LoyaltyCodeEntryResolver;
import com.belravel.nba.mobile.resolvers.OnboardingResolver;
import com.belravel.nba.mobile.resolvers.WallResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens links: an app link ("yc://feature/NAME?...") through the resolver registered for its
 * feature, any other link in the web screen. Unknown features open the home screen.
 */
public class YCUrlResolver implements URLResolver
{
    /**
     * Set only by init, and each call to init replaces it with a fresh map.
     */
    private static YCUrlResolver instance;

    /**
     * Raw Class of the fallback screen for app links that have no resolver or whose resolver
     * returns null.
     */
    private final Class homeActivity;
    /**
     * Keyed by feature name; one resolver object can sit under several keys.
     */
    private final Map<String, AbstractYcUrlResolver> resolvers = new HashMap<String, AbstractYcUrlResolver>();

    private YCUrlResolver(Class homeActivity, final Class boxScoreActivity)
    {
        this.homeActivity = homeActivity;
        // Registered first, so a later resolver that names GT_BOX or GAME_STATS replaces it.
        // Example: a GAME_STATS link with id=123 opens boxScoreActivity with "GAME ID" set to
        // "123".
        addOrOverrideFeatureResolver(new AbstractYcUrlResolver()
        {
            @Override
            public Intent resolve(YCUrl url, Context context)
            {
                return new Intent(context, boxScoreActivity).putExtra("GAME ID", url.getQueryParameter("id"));
            }

            @Override
            public String[] getFeatures()
            {
                return new String[]{"GT_BOX", "GAME_STATS"};
            }
        });
        addOrOverrideFeatureResolver(new EventsListResolver());
        addOrOverrideFeatureResolver(new EventDetailResolver());
        addOrOverrideFeatureResolver(new OnboardingResolver());
        addOrOverrideFeatureResolver(new CheerleaderRosterResolver());
        addOrOverrideFeatureResolver(new LoyaltyCodeEntryResolver());
        addOrOverrideFeatureResolver(new WallResolver());
    }

    public static void init(Class homeActivity, Class boxScoreActivity)
    {
        instance = new YCUrlResolver(homeActivity, boxScoreActivity);
    }

    public static YCUrlResolver get()
    {
        return instance;
    }

    public void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver)
    {
        for (String feature : resolver.getFeatures())
        {
            // put overwrites, so when two resolvers name the same feature, the last one added
            // wins.
            resolvers.put(feature, resolver);
        }
    }

    public void addIntegrationResolver(IntegrationYCUrlResolver resolver)
    {
        // Integration resolvers share the same map and can override features in the same way.
        addOrOverrideFeatureResolver(resolver);
    }

    @Override
    public Intent resolveUrl(String url, Context context)
    {
        return resolveUrl(new YCUrl(url), context);
    }

    public Intent resolveUrl(YCUrl url, Context context)
    {
        // A plain resolveUrl uses PUSH, which adds no flags of its own.
        return resolveUrl(url, context, LaunchType.PUSH);
    }

    /**
     * Builds the link's intent and starts it.
     */
    public Intent resolveUrl(YCUrl url, Context context, LaunchType launchType)
    {
        Intent intent = getIntent(url, context);
        if (launchType == LaunchType.PUSH_TOP)
        {
            // PUSH_TOP clears the screens above an existing instance of the target and reuses it
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (!(context instanceof Activity))
        {
            // Starting an activity from a non-Activity context requires NEW_TASK, or the platform
            // refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        DLog.v("YCUrlResolver", "Resolved " + url + " to " + intent);
        // The intent is started here and also returned to the caller.
        context.startActivity(intent);
        return intent;
    }

    private Intent getIntent(YCUrl url, Context context)
    {
        if (!url.isYCLink())
        {
            // Anything that isn't an app link, including web URLs, opens in WebActivity with the
            // whole link as its URL extra.
            return new Intent(context, WebActivity.class).putExtra(WebActivity.EXTRA_URL, url.toString());
        }
        AbstractYcUrlResolver resolver = resolvers.get(url.getFirstPathSegment());
        // A resolver can return null, and that case falls back to the home screen, the same as an
        // unknown feature.
        Intent intent = resolver == null ? null : resolver.resolve(url, context);
        return intent != null ? intent : new Intent(context, homeActivity);
    }
}
