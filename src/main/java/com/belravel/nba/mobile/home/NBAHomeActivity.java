package com.belravel.nba.mobile.home;

/**
 * The launcher: the cards-style home screen.
 */
public class NBAHomeActivity extends HomeActivity
{
}
