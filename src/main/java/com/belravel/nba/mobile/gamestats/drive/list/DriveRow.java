package com.belravel.nba.mobile.gamestats.drive.list;

import com.belravel.nba.mobile.gamestats.drive.data.Drive;
import com.belravel.nba.mobile.gamestats.drive.data.Quarter;

/**
 * A row of the drive list: a quarter header or a drive. Compile-only shell until its issue.
 */
public class DriveRow
{
    public Drive drive;

    public DriveRow(Quarter quarter)
    {
    }

    public DriveRow(Drive drive)
    {
        this.drive = drive;
    }
}
