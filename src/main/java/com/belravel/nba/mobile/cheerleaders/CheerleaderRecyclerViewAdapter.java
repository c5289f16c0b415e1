/*
 * Binds the roster's cheerleaders to grid cells: each cell is inflated from
 * cheerleader_roster_cell, its views are found once in the holder, and binding sets the name and
 * starts a Picasso image load for that position.
 */
package com.belravel.nba.mobile.cheerleaders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterData;
import com.belravel.nba.mobileapp.R;

/**
 * The cells of the cheerleader roster grid: a photo above the name.
 */
public class CheerleaderRecyclerViewAdapter extends RecyclerView.Adapter<CheerleaderRecyclerViewAdapter.CheerleaderViewHolder>
{
    /**
     * Caches the photo and name views so binding does not search the layout again each time a cell
     * is reused.
     */
    static class CheerleaderViewHolder extends RecyclerView.ViewHolder
    {
        final ImageView photo;
        final TextView name;

        CheerleaderViewHolder(View view)
        {
            super(view);
            photo = view.findViewById(R.id.cheerleader_cell_photo);
            name = view.findViewById(R.id.cheerleader_cell_name);
        }
    }

    private final LayoutInflater inflater;
    private final CheerleaderRosterData rosterData;

    public CheerleaderRecyclerViewAdapter(Context context, CheerleaderRosterData rosterData)
    {
        this.inflater = LayoutInflater.from(context);
        this.rosterData = rosterData;
    }

    @Override
    public CheerleaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent with false gives the cell the parent's layout parameters while
        // leaving the attaching to RecyclerView.
        return new CheerleaderViewHolder(inflater.inflate(R.layout.cheerleader_roster_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(CheerleaderViewHolder holder, int position)
    {
        CheerleaderRosterData.Cheerleader cheerleader = rosterData.cheerleaders.get(position);
        holder.name.setText(cheerleader.name);
        // The load runs in the background; Picasso drops any earlier pending load for the same
        // ImageView, so a recycled cell ends up with this position's photo rather than a late one
        // from its old position.
        Picasso.get().load(cheerleader.imageUrl).into(holder.photo);
    }

    @Override
    public int getItemCount()
    {
        // The size is read live from the shared list, so any change to that list must be followed
        // by a notify call on this adapter.
        return rosterData.cheerleaders.size();
    }
}
