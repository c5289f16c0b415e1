/*
 * Binds each PlayRow's play into a row of three texts, using whatever list setRows last gave it
 * and refreshing every row at once. getRows returns that same list, which PlayByPlayFragment
 * indexes by list position.
 */
package com.belravel.nba.mobile.gamestats.plays.list;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.gamestats.plays.data.Play;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The rows of a list of plays: period and clock, what happened, and for a scoring play (in bold)
 * the score after it, away first.
 */
public class PlayAdapter extends RecyclerView.Adapter<PlayAdapter.PlayViewHolder>
{
    /**
     * Indexed by period minus 1, so period 1 maps to the first entry and period 6 to the second
     * overtime.
     */
    private static final int[] PERIOD_NAMES = {R.string.play_by_play_1st, R.string.play_by_play_2nd, R.string.play_by_play_3rd,
            R.string.play_by_play_4th, R.string.play_by_play_ot, R.string.play_by_play_ot_2};

    private ArrayList<PlayRow> rows = new ArrayList<PlayRow>();

    public void setRows(ArrayList<PlayRow> rows)
    {
        // The list itself is stored, not copied, and notifyDataSetChanged redraws all rows because
        // no finer change is worked out.
        this.rows = rows;
        notifyDataSetChanged();
    }

    public ArrayList<PlayRow> getRows()
    {
        return rows;
    }

    @Override
    public PlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new PlayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_by_play_row, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayViewHolder holder, int position)
    {
        Play play = rows.get(position).play;
        // A period outside 1 to the table's length, such as 0 or 7, gets an empty label, so the
        // time text starts with a space before the clock.
        String period = play.period >= 1 && play.period <= PERIOD_NAMES.length ? holder.itemView.getContext().getString(PERIOD_NAMES[play.period - 1]) : "";
        holder.time.setText(period + " " + play.clock);
        holder.text.setText(play.text);
        // The typeface and the score are set on every bind, not only for scoring plays, so a
        // recycled row that last showed a scoring play does not stay bold or keep its score.
        holder.text.setTypeface(play.scoring ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.score.setText(play.scoring ? play.away_score + " - " + play.home_score : "");
    }

    @Override
    public int getItemCount()
    {
        return rows.size();
    }

    static class PlayViewHolder extends RecyclerView.ViewHolder
    {
        final TextView time;
        final TextView text;
        final TextView score;

        PlayViewHolder(View view)
        {
            super(view);
            time = view.findViewById(R.id.play_row_time);
            text = view.findViewById(R.id.play_row_text);
            score = view.findViewById(R.id.play_row_score);
        }
    }
}
