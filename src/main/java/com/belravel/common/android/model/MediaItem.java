package com.belravel.common.android.model;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.ParseException;

/**
 * One media item of a feed: &lt;Item Type="V"&gt; with Title, Date (ISO 8601), FullImageUrl
 * and Url (the stream, picture or page that plays it) children. Type codes are those of the media buttons: V, G, A, B, N.
 */
public class MediaItem implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * toString() gives the media button labels.
     */
    public enum Type
    {
        VIDEO, PHOTOS, AUDIO, BLOG, NEWS;

        public static Type fromCode(String code)
        {
            if ("V".equals(code)) return VIDEO;
            if ("G".equals(code)) return PHOTOS;
            if ("A".equals(code)) return AUDIO;
            if ("B".equals(code)) return BLOG;
            return NEWS;
        }
    }

    public String title;
    public String date_formatted;
    public String fullImageUrl;
    public String url;
    public Type type;

    public MediaItem(Node item)
    {
        type = Type.fromCode(item.getAttributeWithName("Type"));
        title = item.getTextForChild("Title");
        fullImageUrl = item.getTextForChild("FullImageUrl");
        url = item.getTextForChild("Url");
        try
        {
            date_formatted = DateFormatter.formatDate(DateFormatter.parseIso8601(item.getTextForChild("Date")), true);
        }
        catch (ParseException e)
        {
            date_formatted = "";
        }
    }
}
