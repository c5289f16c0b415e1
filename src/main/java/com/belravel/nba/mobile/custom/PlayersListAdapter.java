/*
 * Binds a list of TennisTeamPlayerListData entries into a RecyclerView, one row per entry, showing
 * one player or, for doubles entries, two. Entries whose filterData flag is set get view type 1
 * and an empty layout that onBindViewHolder leaves untouched. All other entries get type 0 and the
 * player layout. Photos and country flags load through Picasso, and each flag URL is built from
 * string resources plus the player's logoId. setTextSizes sets the name sizes and redraws every
 * row, and tapping either player block opens TennisPlayerDetailActivity with that player's id.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.nba.mobile.data.TennisTeamPlayerListData;
import com.belravel.nba.mobileapp.R;

import java.util.List;

public class PlayersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Package-private and stored as the caller's reference. It is read by the binding methods and
     * also by the holder's click listeners at tap time.
     */
    List<TennisTeamPlayerListData> playersList;
    /**
     * Both sizes hold 0f until setTextSizes is called. TextView.setTextSize reads them as scaled
     * pixels.
     */
    private float singlesTextSize;
    private float doublesTextSize;

    public PlayersListAdapter(List<TennisTeamPlayerListData> playersList, Context context) {
        this.context = context;
        this.playersList = playersList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns 0 for ordinary entries. Any other type, which here is only 1 for
        // filter entries, gets the empty layout.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tennis_player_list_item, parent, false);
                return new PlayersListHolder(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
                return new EmptyPlayersListHolder(view);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Filter entries map to 1 so they use the empty holder. For example, a list of [player,
        // filter, player] yields the types 0, 1, 0.
        return playersList.get(position).filterData ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TennisTeamPlayerListData data = playersList.get(position);
        // The holder's own type decides the cast, so a PlayersListHolder is cast only for entries
        // that mapped to type 0.
        switch (holder.getItemViewType()) {
            case 0: {
                PlayersListHolder playersListHolder = (PlayersListHolder) holder;

                // The second player block is hidden first on every bind. A recycled doubles row
                // that is reused for a singles entry then shows no stale partner.
                playersListHolder.playerTwo.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.playerOne.playerImageUrl)) {
                    playersListHolder.playerOneImage.setVisibility(View.VISIBLE);
                    Picasso.get().load(data.playerOne.playerImageUrl).into(playersListHolder.playerOneImage);
                } else {
                    // INVISIBLE rather than GONE keeps the image's space, so the names line up
                    // whether or not a photo exists.
                    playersListHolder.playerOneImage.setVisibility(View.INVISIBLE);
                }
                // Singles names use singlesTextSize. The doubles branch lowers both names to
                // doublesTextSize. Because the size is set on every bind, a recycled row never
                // keeps the doubles size.
                playersListHolder.playerOneName.setTextSize(singlesTextSize);
                playersListHolder.playerOneName.setText(data.playerOne.name);
                playersListHolder.countryNameP1.setText(data.playerOne.country);
                // The flag URL joins the server base, the flag folder and logoId, followed by
                // .png. For a logoId of 12, the URL ends in 12.png.
                Picasso.get()
                        .load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) + data.playerOne.logoId + ".png")
                        .into(playersListHolder.countryLogoP1);
                // seed must not be null, because isEmpty is called on it just below. An empty seed
                // also blanks the rank label beside it.
                playersListHolder.rank.setText(data.playerOne.seed);
                if(data.playerOne.seed.isEmpty()) {
                    playersListHolder.textRank.setText("");
                } else {
                    playersListHolder.textRank.setText(context.getResources().getString(R.string.rank));
                }
                // playerTwo is dereferenced only inside this branch.
                if (data.isDoubles) {
                    playersListHolder.playerTwo.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.playerTwo.playerImageUrl)) {
                        playersListHolder.playerTwoImage.setVisibility(View.VISIBLE);
                        Picasso.get().load(data.playerTwo.playerImageUrl).into(playersListHolder.playerTwoImage);
                    } else {
                        playersListHolder.playerTwoImage.setVisibility(View.INVISIBLE);
                    }

                    // ImageView.setMaxHeight takes its value in pixels.
                    playersListHolder.playerTwoImage.setMaxHeight(50);
                    playersListHolder.playerOneName.setTextSize(doublesTextSize);
                    playersListHolder.playerTwoName.setTextSize(doublesTextSize);
                    playersListHolder.playerOneName.setText(data.playerOne.name);
                    playersListHolder.playerTwoName.setText(data.playerTwo.name);

                    playersListHolder.countryNameP2.setText(data.playerTwo.country);
                    Picasso.get()
                            .load(context.getResources().getString(R.string.aws_server_url) + context.getResources().getString(R.string.tennis_flags) + data.playerTwo.logoId + ".png")
                            .into(playersListHolder.countryLogoP2);
                }
                break;
            }

            // Filter entries bind nothing, because their empty layout holds no views to fill.
            case 1:
                break;
        }
    }

    /**
     * The new sizes take effect on the next bind, so notifyDataSetChanged rebinds every visible
     * row at once.
     */
    public void setTextSizes(float singlesTextSize, float doublesTextSize) {
        this.singlesTextSize = singlesTextSize;
        this.doublesTextSize = doublesTextSize;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return playersList.size();
    }

    /**
     * Both player blocks reuse the same child ids, so each child view is looked up inside
     * playerOne or playerTwo rather than across the whole row. rank and text_rank are looked up on
     * the row itself.
     */
    public class PlayersListHolder extends RecyclerView.ViewHolder {
        LinearLayout playerOne, playerTwo, nameBoxLayoutP1, nameBoxLayoutP2;
        ImageView playerOneImage, playerTwoImage, countryLogoP1, countryLogoP2;
        TextView playerOneName, playerTwoName, countryNameP1, countryNameP2, rank, textRank;

        public PlayersListHolder(View view) {
            super(view);

            playerOne = view.findViewById(R.id.player_one);
            playerTwo = view.findViewById(R.id.player_two);
            nameBoxLayoutP1 = playerOne.findViewById(R.id.name_box_layout);
            nameBoxLayoutP2 = playerTwo.findViewById(R.id.name_box_layout);
            playerOneImage = playerOne.findViewById(R.id.player_image);
            playerTwoImage = playerTwo.findViewById(R.id.player_image);
            playerOneName = playerOne.findViewById(R.id.player_name);
            playerTwoName = playerTwo.findViewById(R.id.player_name);
            countryLogoP1 = playerOne.findViewById(R.id.country_logo);
            countryLogoP2 = playerTwo.findViewById(R.id.country_logo);
            countryNameP1 = playerOne.findViewById(R.id.country_name);
            countryNameP2 = playerTwo.findViewById(R.id.country_name);
            rank = view.findViewById(R.id.player_rank);
            textRank = view.findViewById(R.id.text_rank);

            playerOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, TennisPlayerDetailActivity.class);
                    // getAdapterPosition reads the row's position at tap time, not at creation
                    // time, because holders are reused across positions.
                    i.putExtra(TennisPlayerDetailActivity.PLAYER_ID, playersList.get(getAdapterPosition()).playerOne.id);
                    context.startActivity(i);
                }
            });

            playerTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, TennisPlayerDetailActivity.class);
                    i.putExtra(TennisPlayerDetailActivity.PLAYER_ID, playersList.get(getAdapterPosition()).playerTwo.id);
                    context.startActivity(i);
                }
            });

        }
    }

    private class EmptyPlayersListHolder extends RecyclerView.ViewHolder {
        public EmptyPlayersListHolder(View view) {
            super(view);
        }
    }
}
