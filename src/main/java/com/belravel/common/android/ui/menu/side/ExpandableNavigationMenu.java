package com.belravel.common.android.ui.menu.side;

/**
 * The side navigation menu's settings.
 */
public class ExpandableNavigationMenu
{
    /** Whether the bottom navigation is built from the home cards list. */
    public static boolean bottomNavFromCardsList;
}
