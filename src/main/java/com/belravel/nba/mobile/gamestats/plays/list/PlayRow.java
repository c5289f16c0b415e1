package com.belravel.nba.mobile.gamestats.plays.list;

import com.belravel.nba.mobile.gamestats.plays.data.Play;

/**
 * A row of the play-by-play list. Compile-only shell until its issue.
 */
public class PlayRow
{
    public Play play;
}
