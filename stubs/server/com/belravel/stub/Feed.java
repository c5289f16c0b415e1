// Part of the stand-in feed server (see FeedServer).
package com.belravel.stub;

import org.w3c.dom.Document;

import java.util.Map;

/** The answers of one area of the feeds. */
interface Feed
{
    /** The answer for this path and query, or null when the path is not this feed's or the id is unknown. */
    Document answer(String path, Map<String, String> query) throws Exception;
}
