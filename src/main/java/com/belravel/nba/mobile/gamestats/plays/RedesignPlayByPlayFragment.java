package com.belravel.nba.mobile.gamestats.plays;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.nba.mobile.gamestats.plays.list.PlayAdapter;
import com.belravel.nba.mobile.gamestats.plays.list.PlayRow;

import java.util.ArrayList;

/**
 * The redesigned play-by-play: the list of plays with its filters, all plays, the scoring plays or
 * one period's (1st to 4th quarter, overtime, second overtime). The filter's button shows
 * selected; a period button also shows selected while the list or the game flow is in that period
 * (selectQuarter). PlayByPlayFragment loads the plays.
 */
public class RedesignPlayByPlayFragment extends Fragment
{
    static final int FILTER_ALL = -1;
    static final int FILTER_SCORING = 0;

    FontButton mAllButton;
    FontButton mButtonScores;
    FontButton mButton1st;
    FontButton mButton2nd;
    FontButton mButton3rd;
    FontButton mButton4th;
    FontButton mButtonOT;
    FontButton mButtonOT2;
    RecyclerView mPlayByPlayRecylerView;
    View relatedMediaButton;

    /** Every play of the game, in order. */
    ArrayList<PlayRow> plays = new ArrayList<PlayRow>();
    final PlayAdapter adapter = new PlayAdapter();
    int filter = FILTER_ALL;

    void onClickAll()
    {
        showPlays(FILTER_ALL);
    }

    void onClickScores()
    {
        showPlays(FILTER_SCORING);
    }

    void onClickQ1()
    {
        showPlays(1);
    }

    void onClickQ2()
    {
        showPlays(2);
    }

    void onClickQ3()
    {
        showPlays(3);
    }

    void onClickQ4()
    {
        showPlays(4);
    }

    void onClickOt()
    {
        showPlays(5);
    }

    void onClickOt2()
    {
        showPlays(6);
    }

    /**
     * Lists the plays that the filter (FILTER_ALL, FILTER_SCORING or a period) lets through.
     */
    void showPlays(int filter)
    {
        this.filter = filter;
        ArrayList<PlayRow> shown = new ArrayList<PlayRow>();
        for (PlayRow row : plays)
        {
            if (filter == FILTER_ALL || (filter == FILTER_SCORING ? row.play.scoring : row.play.period == filter))
            {
                shown.add(row);
            }
        }
        adapter.setRows(shown);
        mAllButton.setSelected(filter == FILTER_ALL);
        mButtonScores.setSelected(filter == FILTER_SCORING);
        selectQuarter(filter);
    }

    /**
     * Shows that period's button selected, and the other period buttons not.
     */
    protected void selectQuarter(int period)
    {
        FontButton[] buttons = {mButton1st, mButton2nd, mButton3rd, mButton4th, mButtonOT, mButtonOT2};
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].setSelected(i + 1 == period);
        }
    }
}
