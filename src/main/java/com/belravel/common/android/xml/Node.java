package com.belravel.common.android.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One parsed XML element: its name, attributes, text and child elements.
 * A missing attribute or child text reads as null; a missing child reads as an empty node.
 */
public class Node
{
    public String name;
    public String text;
    public Map<String, String> attributes = new LinkedHashMap<String, String>();
    public ArrayList<Node> children = new ArrayList<Node>();

    public Node(String name)
    {
        this.name = name;
    }

    public String getAttributeWithName(String attributeName)
    {
        return attributes.get(attributeName);
    }

    /**
     * "true" or "1" (any case) is true; anything else, or a missing attribute, is false.
     */
    public boolean getBooleanAttributeWithName(String attributeName)
    {
        return parseBoolean(getAttributeWithName(attributeName));
    }

    /**
     * 0 when the attribute is missing or not a number.
     */
    public float getFloatAttributeWithName(String attributeName)
    {
        String value = getAttributeWithName(attributeName);
        try
        {
            return value == null ? 0 : Float.parseFloat(value.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public String getTextForChild(String childName)
    {
        for (Node child : children)
        {
            if (child.name.equals(childName)) return child.text;
        }
        return null;
    }

    public boolean getBooleanChildWithName(String childName)
    {
        return parseBoolean(getTextForChild(childName));
    }

    /**
     * The first child with that name, or an empty node when there is none.
     */
    public Node getChildWithName(String childName)
    {
        for (Node child : children)
        {
            if (child.name.equals(childName)) return child;
        }
        return new Node(childName);
    }

    public ArrayList<Node> getChildrenWithName(String childName)
    {
        ArrayList<Node> found = new ArrayList<Node>();
        for (Node child : children)
        {
            if (child.name.equals(childName)) found.add(child);
        }
        return found;
    }

    public boolean hasChildWithName(String childName)
    {
        for (Node child : children)
        {
            if (child.name.equals(childName)) return true;
        }
        return false;
    }

    public int countChildrenWithName(String childName)
    {
        return getChildrenWithName(childName).size();
    }

    /**
     * This node written back as XML text.
     */
    public String toNetworkString()
    {
        StringBuilder xml = new StringBuilder("<").append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet())
        {
            xml.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
        }
        xml.append('>');
        if (text != null) xml.append(escape(text));
        for (Node child : children)
        {
            xml.append(child.toNetworkString());
        }
        return xml.append("</").append(name).append('>').toString();
    }

    private static String escape(String value)
    {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static boolean parseBoolean(String value)
    {
        return value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equals("1"));
    }
}
