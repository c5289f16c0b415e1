package com.belravel.nba.mobile.gamestats.drive.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * One game's drives, by quarter. Compile-only shell until its issue.
 */
public class DriveStatsData
{
    public List<Quarter> quarters = new ArrayList<Quarter>();
    public String unavailable_text;

    public DriveStatsData(Node node, String gameId)
    {
    }
}
