/*
 * Shows a searchable list of tennis players for one category tab. The loading base class fetches
 * the URL built from TAB_ID and parses it as TennisPlayersListStatsData, then passes it to
 * onDataAvailable, which installs a fresh adapter. Each search keystroke stores the text in
 * searchFilter and, once a list exists, sets every player's filterData flag and refreshes the
 * adapter. onDataAvailable applies the same flag rule to newly loaded players, so typing before or
 * after a load gives the same flags. searchFilter is first set in onCreateView, so the view must
 * be created before data is delivered.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.data.TennisPlayersListStatsData;
import com.belravel.nba.mobile.data.TennisTeamPlayerListData;
import com.belravel.nba.mobileapp.R;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class TennisPlayersListFragment extends RxLoadingFragment<TennisPlayersListStatsData> {

    /**
     * Keys under which newInstance stores the tab values. TAB_ID selects the category in the
     * loading URL and TAB_NAME is logged when the view is created.
     */
    public static String TAB_ID = "TAB ID";
    public static String TAB_NAME = "TAB NAME";
    public static String TAB_QUERY = "TAB_QUERY";
    Context context;
    private RecyclerView playersRecyclerView;
    private EditText searchBox;
    private String searchFilter;
    private boolean isBracket;
    private List<TennisTeamPlayerListData> playersList;
    private PlayersListAdapter playersAdapter;

    /**
     * The values go in the arguments Bundle, not constructor parameters, so the framework keeps
     * them when it recreates the fragment.
     */
    public static TennisPlayersListFragment newInstance(String id, String name, String queryString){
        Bundle b = new Bundle();
        b.putString(TAB_ID, id);
        b.putString(TAB_NAME, name);
        b.putString(TAB_QUERY, queryString);
        TennisPlayersListFragment f = new TennisPlayersListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tennis_players_list;
    }

    @Override
    protected void onDataAvailable(TennisPlayersListStatsData data) {

        if(data == null){
            return;
        }
        // Each delivery replaces the list that the search watcher walks.
        this.playersList = data.players;
        // The search box may already hold text: the new players are flagged as typing would.
        for (TennisTeamPlayerListData player : playersList) {
            // With searchFilter "ab", a player for whom searchPlayer("ab") is false gets true.
            // With an empty filter every player gets false.
            player.filterData = searchFilter.length() > 0 && !player.searchPlayer(searchFilter);
        }
        // The layout manager and adapter are rebuilt on each delivery, and playersAdapter now
        // points at the new adapter that the search watcher notifies.
        playersRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        Log.d("tennis adapter", "onDataAvailable() called with: scoresData = [" + isBracket + "]"  + this);
        playersAdapter = new PlayersListAdapter(playersList, context);
        playersRecyclerView.setAdapter(playersAdapter);
        playersAdapter.setTextSizes(28f, 18f);
        playersAdapter.notifyDataSetChanged();
    }

    @Override
    protected Class getClazz() {
        return TennisPlayersListStatsData.class;
    }

    @Override
    protected Observable<String> getLoadingUrlObservable() {
        // fromCallable defers building the URL until subscription, when the arguments and string
        // resources are read. For a TAB_ID of X the result is base_url plus the players list path
        // plus "?category=X".
        return Observable.fromCallable(
                new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        Bundle b = getArguments();
                        String loadingPathSuffix = "?category=" + b.getString(TAB_ID);
                        return getString(R.string.base_url) + getString(R.string.LOADING_PATH_TENNIS_PLAYERS_LIST) + loadingPathSuffix;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DLog.v("filter", "Loading Path : " + getArguments().getString(TAB_NAME));
        View v = super.onCreateView(inflater, container, savedInstanceState);
        playersRecyclerView = v.findViewById(R.id.players_list_recycler_view);
        searchBox = v.findViewById(R.id.player_search_box);
        // context is kept for onDataAvailable, which builds the layout manager and adapter with
        // it.
        context = getContext();
        // Starting from an empty filter means onDataAvailable flags no player before anything is
        // typed.
        searchFilter = "";
        isBracket = false;
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d("score search", "onTextChanged() called with: s = [" + s + "], start = [" + start + "], before = [" + before + "], count = [" + count + "]");
                searchFilter = s.toString();

                // Text can be typed before the first load finishes. With no list yet, only
                // searchFilter is updated, and onDataAvailable applies it to the list.
                if(playersList == null){
                    return;
                }

                // This uses the same rule as onDataAvailable, because s and searchFilter have the
                // same length here.
                for(TennisTeamPlayerListData data : playersList){
                    if(s.length() > 0 && !data.searchPlayer(searchFilter)){
                        data.filterData = true;
                    } else {
                        data.filterData = false;
                    }
                }

                // playersAdapter is set together with playersList in onDataAvailable, so it exists
                // whenever the null check above has passed.
                playersAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return v;
    }
}
