package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

/**
 * One selectable filter or tab: an &lt;Items Id=".." Name=".."/&gt; element of a Filter.
 */
public class FilterItem
{
    public String id;
    public String name;

    public FilterItem(Node item)
    {
        id = item.getAttributeWithName("Id");
        name = item.getAttributeWithName("Name");
    }
}
