package com.belravel.nba.mobile.gamestats.schedule.data;

import java.io.Serializable;

/**
 * A schedule game that an event can stand for.
 */
public class ScheduleGame implements Serializable
{
    private static final long serialVersionUID = 1L;
}
