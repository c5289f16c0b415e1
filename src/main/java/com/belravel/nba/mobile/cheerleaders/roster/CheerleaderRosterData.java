/*
 * Holds the roster as a list of name and image URL pairs, built either from a ready list, which is
 * kept as given, or from a feed node.
 */
package com.belravel.nba.mobile.cheerleaders.roster;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cheerleader roster (or gallery): its cheerleaders in feed order.
 */
public class CheerleaderRosterData
{
    public static class Cheerleader implements Serializable
    {
        public String name;
        public String imageUrl;

        public Cheerleader(String name, String imageUrl)
        {
            this.name = name;
            this.imageUrl = imageUrl;
        }
    }

    public ArrayList<Cheerleader> cheerleaders;

    public CheerleaderRosterData(ArrayList<Cheerleader> cheerleaders)
    {
        this.cheerleaders = cheerleaders;
    }

    public CheerleaderRosterData(Node node)
    {
        cheerleaders = new ArrayList<Cheerleader>();
        for (Node cheerleader : node.getChildrenWithName("Cheerleader"))
        {
            // Reads the Name and Image attributes of each Cheerleader child in order; children
            // with other names are skipped.
            cheerleaders.add(new Cheerleader(cheerleader.getAttributeWithName("Name"), cheerleader.getAttributeWithName("Image")));
        }
    }
}
