package com.belravel.nba.mobile.cheerleaders.roster;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The cheerleader roster (or gallery). Compile-only shell until its issue.
 */
public class CheerleaderRosterData
{
    public CheerleaderRosterData(ArrayList<?> items)
    {
    }

    public CheerleaderRosterData(Node node)
    {
    }
}
