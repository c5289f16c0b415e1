/*
 * Wraps a trimmed link string and parses it into a java.net.URI on each query, so the object holds
 * only the text. Scheme and host are compared without case to tell the app's feature links from
 * other links, and the path is split into segments with empty ones dropped. Query values are read
 * from the raw query and decoded pair by pair.
 */
package com.belravel.common.android.util;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

/**
 * A link of the app's own scheme, such as "yc://feature/SCORES?id=3": the first path segment
 * names the feature. Other links (http, https) are kept as they are.
 */
public class YCUrl implements Serializable
{
    private static final long serialVersionUID = 1L;
    public static final String SCHEME = "yc";
    private static final String FEATURE_HOST = "feature";

    private final String url;

    public YCUrl(String url)
    {
        this.url = url == null ? "" : url.trim();
    }

    private URI uri()
    {
        // A string that won't parse falls back to an empty URI, which has no scheme or host, so
        // every check answers false or "".
        try
        {
            return new URI(url);
        }
        catch (Exception e)
        {
            return URI.create("");
        }
    }

    public boolean isYCLink()
    {
        return SCHEME.equalsIgnoreCase(uri().getScheme());
    }

    public boolean isBelraVelFeature()
    {
        return isYCLink() && FEATURE_HOST.equalsIgnoreCase(uri().getHost());
    }

    public boolean isBelraVelFeature(String feature)
    {
        return isBelraVelFeature() && feature != null && feature.equalsIgnoreCase(getFirstPathSegment());
    }

    public String getPath()
    {
        String path = uri().getPath();
        return path == null ? "" : path;
    }

    public String getFirstPathSegment()
    {
        String[] segments = segments();
        return segments.length == 0 ? "" : segments[0];
    }

    public String getLastPathSegment()
    {
        String[] segments = segments();
        return segments.length == 0 ? "" : segments[segments.length - 1];
    }

    private String[] segments()
    {
        // Leading and trailing slashes go and runs split as one: "/SCORES//3/" gives SCORES and 3.
        String path = getPath().replaceAll("^/+|/+$", "");
        return path.isEmpty() ? new String[0] : path.split("/+");
    }

    /**
     * The decoded value of the first such parameter, or "" when the link has none.
     */
    public String getQueryParameter(String key)
    {
        // The raw query keeps encoded '&' and '=' inside values from splitting pairs; "x=a%26b"
        // gives "a&b".
        String query = uri().getRawQuery();
        if (query == null) return "";
        for (String pair : query.split("&"))
        {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            if (decode(name).equals(key))
            {
                // A name with no '=', as in "a=1&b", reads as "".
                return equals < 0 ? "" : decode(pair.substring(equals + 1));
            }
        }
        return "";
    }

    private static String decode(String value)
    {
        try
        {
            // URLDecoder also turns '+' into a space; every Java platform supports UTF-8, so the
            // catch keeps the raw text only in principle.
            return URLDecoder.decode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return value;
        }
    }

    @Override
    public String toString()
    {
        return url;
    }
}
