package com.belravel.nba.mobile.gamestats.plays.list;

import com.belravel.nba.mobile.gamestats.plays.data.Play;

/**
 * A row of the play-by-play list.
 */
public class PlayRow
{
    public Play play;

    public PlayRow(Play play)
    {
        this.play = play;
    }
}
