package com.belravel.nba.mobile.gamestats;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The league apps' tabbed game stats screen; this app opens its own match screens instead.
 */
public class GameStatsTabActivity extends YinzMenuActivity
{
}
