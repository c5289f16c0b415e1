package com.belravel.common.android.fragment;

import com.belravel.nba.mobile.gamestats.plays.PlayByPlayFragment;

/**
 * One typed feed load of a fragment that runs several loaders. Compile-only shell until its issue.
 */
public abstract class DataSupportLoader
{
    public DataSupportLoader(int type, PlayByPlayFragment owner)
    {
    }

    protected abstract boolean cannedEnabled();

    protected abstract int getLoadingPath();

    protected abstract String getLoadingId();

    protected abstract String getLoadingUrl();

    protected abstract boolean loadRequired();
}
