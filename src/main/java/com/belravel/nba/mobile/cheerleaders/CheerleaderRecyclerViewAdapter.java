package com.belravel.nba.mobile.cheerleaders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterData;

/**
 * The cells of the cheerleader roster grid. Compile-only shell until its issue.
 */
public class CheerleaderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public CheerleaderRecyclerViewAdapter(Context context, CheerleaderRosterData rosterData)
    {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
    }

    @Override
    public int getItemCount()
    {
        return 0;
    }
}
