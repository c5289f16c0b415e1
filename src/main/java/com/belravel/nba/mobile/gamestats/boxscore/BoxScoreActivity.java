package com.belravel.nba.mobile.gamestats.boxscore;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The league apps' box score screen; this app opens its own match screens instead.
 */
public class BoxScoreActivity extends YinzMenuActivity
{
}
