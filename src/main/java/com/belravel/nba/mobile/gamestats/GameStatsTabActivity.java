package com.belravel.nba.mobile.gamestats;

import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;

/**
 * The league apps' game stats screen (the NBA feature, WNBA and NHL apps choose it as their box
 * score screen): the same box score and play-by-play as BoxScoreActivity.
 */
public class GameStatsTabActivity extends BoxScoreActivity
{
}
