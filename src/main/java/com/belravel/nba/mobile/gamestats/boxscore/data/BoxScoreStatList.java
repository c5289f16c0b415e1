package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Base of a section of box-score stats; subclasses read the section's heading and stats.
 */
public class BoxScoreStatList implements Serializable
{
    private static final long serialVersionUID = 1L;

    protected BoxScoreStatList(Node statsNode)
    {
    }
}
