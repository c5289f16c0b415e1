package com.belravel.nba.mobile.gamestats.drive.list;

import com.belravel.nba.mobile.gamestats.drive.data.Drive;
import com.belravel.nba.mobile.gamestats.drive.data.Quarter;

/**
 * A row of the drive list: a quarter header (drive is null) or a drive.
 */
public class DriveRow
{
    public Quarter quarter;
    public Drive drive;

    public DriveRow(Quarter quarter)
    {
        this.quarter = quarter;
    }

    public DriveRow(Drive drive)
    {
        this.drive = drive;
    }
}
