/*
 * Shows one page of a player's media as a vertical list. createFragment stores the items in the
 * fragment's arguments as a Serializable ArrayList, and onCreate copies them back out into
 * playerMediaItems. onCreateView then hands that list to a TennisPlayerMediaAdapter. Because the
 * list lives in the arguments, the same items come back when the fragment is recreated. An empty
 * list hides the RecyclerView and shows the no-items text.
 */
package com.belravel.nba.mobile.custom;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TennisPlayerMediaFragment extends Fragment {

    TennisPlayerMediaAdapter adapter;
    RecyclerView mRecyclerView;
    public List<MediaItem> playerMediaItems;

    /**
     * The same key is used for putSerializable and getSerializable, so the stored list is found
     * again.
     */
    private static final String ARG_MEDIA_LIST = "";
    TextView noItemsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate and must be the bundle set by
        // createFragment, so this fragment has to be created through createFragment.
        Bundle args = getArguments();

        playerMediaItems=new ArrayList<MediaItem>();

        playerMediaItems.addAll((Collection)args.getSerializable(ARG_MEDIA_LIST));
        Log.d("abcd",playerMediaItems.size()+" ");



        super.onCreate(savedInstanceState);
    }

    public static Fragment createFragment(ArrayList<MediaItem> mediaItemList) {
        TennisPlayerMediaFragment fragment = new TennisPlayerMediaFragment();
        Bundle args = new Bundle();
        // ArrayList implements Serializable, which putSerializable requires.
        args.putSerializable(ARG_MEDIA_LIST, mediaItemList);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.playermediarecyclerview_fragment, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.player_media_recycler_view);

        noItemsText = (TextView) view.findViewById(R.id.no_items_text);

        // For an empty list, the list is hidden and the text shown, but the setup below still
        // runs, attaching a zero-item adapter to the hidden list.
        if (playerMediaItems.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            noItemsText.setVisibility(View.VISIBLE);

        }

            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(llm);

            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            adapter = new TennisPlayerMediaAdapter(playerMediaItems);
            mRecyclerView.setAdapter(adapter);



        return view;



    }
}
