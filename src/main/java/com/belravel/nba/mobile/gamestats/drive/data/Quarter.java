package com.belravel.nba.mobile.gamestats.drive.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One quarter's drives. Compile-only shell until its issue.
 */
public class Quarter
{
    public List<Drive> drives = new ArrayList<Drive>();
}
