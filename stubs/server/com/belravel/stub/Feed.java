// Part of the stand-in feed server (see FeedServer).
package com.belravel.stub;

import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;

import java.util.Map;

/** The answers of one area of the feeds. */
interface Feed
{
    /** The answer for this path and query, or null when the path is not this feed's or the id is unknown. */
    Document answer(String path, Map<String, String> query) throws Exception;

    /**
     * For a feed that speaks JSON rather than XML: answers the exchange itself (with FeedServer.send) and says
     * true, or says false when the path is not its own.
     */
    default boolean handle(HttpExchange exchange, String path, Map<String, String> query) throws Exception
    {
        return false;
    }
}
