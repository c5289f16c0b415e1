/*
 * Binds an array of cards to RecyclerView rows inflated from card_item. setCards swaps the whole
 * array and redraws every row. Each bind fills the title, shows or hides the image according to
 * whether the card has an image URL, and sets a click that logs the tap and passes the card's link
 * to the app's link resolver.
 */
package com.belravel.nba.mobile.home.recycler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.squareup.picasso.Picasso;

/**
 * Cards with their title and image; tapping one opens its link.
 */
public class CardsRecyclerViewAdapter extends RecyclerView.Adapter<CardsRecyclerViewAdapter.CardViewHolder>
{
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * analyticsMajor and overrideLeague are used only in the tap's log line, and a null
     * overrideLeague drops that part of the line.
     */
    private final String analyticsMajor;
    private final String overrideLeague;
    /**
     * Starts empty so that getItemCount is 0 before the first setCards.
     */
    private Card[] cards = new Card[0];

    public CardsRecyclerViewAdapter(Activity activity, Context context, String analyticsMajor, String overrideLeague)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.analyticsMajor = analyticsMajor;
        this.overrideLeague = overrideLeague;
    }

    public void setCards(Card[] cards)
    {
        // The array is kept as given, not copied, and notifyDataSetChanged rebinds every row.
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new CardViewHolder(inflater.inflate(R.layout.card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position)
    {
        final Card card = cards[position];
        holder.title.setText(card.title);
        // Rows are recycled, so visibility is set in both branches; a row reused for a card
        // without an image has to hide the image an earlier card showed.
        if (TextUtils.isEmpty(card.imageUrl))
        {
            holder.image.setVisibility(View.GONE);
        }
        else
        {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.get().load(card.imageUrl).into(holder.image);
        }
        // Also set on every bind, with null for a card without a link, so a recycled row doesn't
        // keep an older card's click.
        holder.itemView.setOnClickListener(TextUtils.isEmpty(card.url) ? null : new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Example: with major "home" and title "Final", this logs "Card: home | Final",
                // and a non-null overrideLeague adds " | " plus the league.
                DLog.v("Analytics", "Card: " + analyticsMajor + " | " + card.title + (overrideLeague == null ? "" : " | " + overrideLeague));
                YCUrlResolver.get().resolveUrl(card.url, activity);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return cards.length;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder
    {
        final ImageView image;
        final TextView title;

        CardViewHolder(View view)
        {
            super(view);
            image = view.findViewById(R.id.card_image);
            title = view.findViewById(R.id.card_title);
        }
    }
}
