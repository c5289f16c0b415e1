package com.belravel.common.android.network;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * What every feed request carries, and URL building.
 */
public class ConnectionFactory
{
    public static final Map<String, String> DEFAULT_PARAMETERS = Collections.singletonMap("platform", "android");
    public static final Map<String, String> DEFAULT_HEADERS = Collections.singletonMap("Accept", "application/xml");

    /**
     * The URL with the parameters appended; null values are left out.
     */
    public static String addQueryParameters(String url, Map<String, String> params)
    {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : new HashMap<String, String>(params).entrySet())
        {
            if (param.getValue() != null)
            {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
