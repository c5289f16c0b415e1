package com.belravel.nba.mobile.gamestats.drive.play;

import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The plays of one drive. Compile-only shell until its issue.
 */
public class PlaysActivity extends YinzMenuActivity
{
}
