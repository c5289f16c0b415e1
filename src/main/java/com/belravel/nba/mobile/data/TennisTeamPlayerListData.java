/*
 * Wraps either one player or a doubles pair for the players list; isDoubles is set by which
 * constructor is used, and filterData starts false in both. searchPlayer matches a key
 * case-insensitively as a substring of each player's nameRank or country, so "fra" matches the
 * country "France".
 */
package com.belravel.nba.mobile.data;

public class TennisTeamPlayerListData {

    public TennisSinglePlayerListData playerOne;
    public TennisSinglePlayerListData playerTwo;
    public boolean isDoubles;
    public boolean filterData;

    public TennisTeamPlayerListData(TennisSinglePlayerListData one) {
        playerOne = one;
        playerTwo = null;
        isDoubles = false;
        filterData = false;
    }

    public TennisTeamPlayerListData(TennisSinglePlayerListData one, TennisSinglePlayerListData two) {
        playerOne = one;
        playerTwo = two;
        isDoubles = true;
        filterData = false;
    }

    public boolean searchPlayer(String aKey) {
        boolean contains = false;

        contains = contains || playerOne.nameRank.toLowerCase().contains(aKey.toLowerCase());
        contains = contains || playerOne.country.toLowerCase().contains(aKey.toLowerCase());

        // playerTwo is read only when isDoubles is true, so singles entries, whose second player
        // is null, never reach it here.
        if (isDoubles) {
            // the second player is always checked, even if the first one already matched
            contains = playerTwo.nameRank.toLowerCase().contains(aKey.toLowerCase())
                    || playerTwo.country.toLowerCase().contains(aKey.toLowerCase()) || contains;
        }

        return contains;
    }
}
