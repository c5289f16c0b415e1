/*
 * Lists a player's media items in a RecyclerView, one card per item showing the title, formatted
 * date and image, and opens an item in MediaActivity when its card is tapped. The constructor
 * copies the given list, so later changes to the caller's list do not reach the adapter. The
 * context used for playback is captured when the adapter is attached to its RecyclerView, which
 * happens before any card is on screen to tap.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

public class TennisPlayerMediaAdapter extends RecyclerView.Adapter<TennisPlayerMediaAdapter.ViewHolder>  {

    List<MediaItem> mediaItemList;
    Context mContext;

    public TennisPlayerMediaAdapter(List<MediaItem> mediaItemList) {


        this.mediaItemList=new ArrayList<MediaItem>();
        this.mediaItemList.addAll(mediaItemList);


    }

    @Override
    public TennisPlayerMediaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_media_list_item, parent, false);

        return new TennisPlayerMediaAdapter.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(TennisPlayerMediaAdapter.ViewHolder holder, int position) {

        holder.mediaTitle.setText(mediaItemList.get(position).title);
        holder.mediaDate.setText(mediaItemList.get(position).date_formatted);
        // Picasso cancels any earlier request on a recycled ImageView before loading this item's
        // image, so an old image cannot land on a new item.
        Picasso.get().load(mediaItemList.get(position).fullImageUrl).into(holder.mediaImage);
        // bind replaces the card's click listener on every bind, so a recycled card opens the item
        // it currently shows.
        holder.bind(mediaItemList.get(position),position);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();

    }

    @Override
    public int getItemCount() {
        return mediaItemList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mediaImage;
        public TextView mediaTitle,mediaDate;


        public ViewHolder(View itemView) {

            super(itemView);

            this.mediaImage = (ImageView) itemView.findViewById(R.id.media_card_image);
            this.mediaTitle = (TextView) itemView.findViewById(R.id.media_card_title);
            this.mediaDate = (TextView) itemView.findViewById(R.id.media_card_date);

        }

        void bind(final MediaItem mediaItem,int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Videos are played with "VOD"; every other type passes null.
                    MediaActivity.playMediaItem(mContext, mediaItem, mediaItem.type == MediaItem.Type.VIDEO ? "VOD" : null);

                }
            });

        }

    }
}
