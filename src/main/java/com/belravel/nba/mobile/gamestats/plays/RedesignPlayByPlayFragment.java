package com.belravel.nba.mobile.gamestats.plays;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.fonts.FontButton;

/**
 * The redesigned play-by-play, with play filter buttons and a related-media button. Compile-only shell until its issue.
 */
public class RedesignPlayByPlayFragment extends Fragment
{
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

    void onClickAll()
    {
    }

    void onClickScores()
    {
    }

    void onClickQ1()
    {
    }

    void onClickQ2()
    {
    }

    void onClickQ3()
    {
    }

    void onClickQ4()
    {
    }

    void onClickOt()
    {
    }

    void onClickOt2()
    {
    }
}
