/*
 * Holds one lazily built OkHttp client and uses it for blocking GETs that return the whole body as
 * bytes.
 */
package com.belravel.common.android.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shared HTTP client of the feeds.
 */
public class OkConnectionFactory
{
    private static OkHttpClient client;

    public static synchronized OkHttpClient getCachedClient()
    {
        if (client == null)
        {
            // Connecting may take 10 seconds and each read 20; the client is built once, under the
            // lock, then shared.
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
        }
        return client;
    }

    /**
     * The body of a GET with the default parameters and headers; a status other than 2xx throws.
     */
    public static byte[] get(String url) throws IOException
    {
        // Every request adds platform=android to the query and an Accept: application/xml header
        // to whatever the url already carries.
        Request request = new Request.Builder()
                .url(ConnectionFactory.addQueryParameters(url, ConnectionFactory.DEFAULT_PARAMETERS))
                .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS))
                .build();
        // Try-with-resources closes the response once the body has been read or the status check
        // has thrown.
        try (Response response = getCachedClient().newCall(request).execute())
        {
            if (!response.isSuccessful())
            {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }
}
