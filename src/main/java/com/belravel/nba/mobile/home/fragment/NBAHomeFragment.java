/*
 * Loads the home feed as HomeData through the RxLoadingFragment base, which takes the layout, data
 * class and loading path from the three overrides here and passes each result to onDataAvailable.
 * onCreateView has to run first, because it finds the headline container and builds the cards
 * adapter that onDataAvailable fills. The headline's view and its tap target come from the two
 * static hooks, and a headline shows only if customBoxScore is set when the data arrives.
 */
package com.belravel.nba.mobile.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.data.TennisMatchData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.data.HomeData;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import rx.Observable;

/**
 * The home screen: the headline game above the home cards, from the home feed. The app supplies
 * the headline's view (customBoxScore) and its detail screen (customHeadlineDetailActivity),
 * opened by a tap on the headline area.
 */
public class NBAHomeFragment extends RxLoadingFragment<HomeData>
{
    /**
     * Builds the headline's view; data is the headline game and homeData is the whole feed it came
     * from.
     */
    public interface CustomizeHeadlineBoxScoreView
    {
        View getView(ViewGroup parent, BoxScoreData data, HomeData homeData);
    }

    public interface CustomizeHeadlineViewDetailActivity
    {
        /** gameState 0 is a preview. */
        Intent getActivity(String synopsisId, int gameState, String leagueName);
    }

    /**
     * Static, so every instance shares it; while it is null, onDataAvailable leaves the headline
     * area empty.
     */
    public static CustomizeHeadlineBoxScoreView customBoxScore;
    /**
     * While this is null the headline still shows, but its area gets a null click listener.
     */
    public static CustomizeHeadlineViewDetailActivity customHeadlineDetailActivity;

    private FrameLayout headlineContainer;
    private CardsRecyclerViewAdapter cardsAdapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.home_fragment;
    }

    @Override
    protected Class<HomeData> getClazz()
    {
        return HomeData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable()
    {
        return Observable.just(getString(R.string.LOADING_PATH_HOME));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base inflates the layout named by getLayoutId, so the ids below are looked up in
        // home_fragment.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headlineContainer = view.findViewById(R.id.home_headline_container);
        RecyclerView cards = view.findViewById(R.id.home_cards_recycler_view);
        cards.setLayoutManager(new LinearLayoutManager(getContext()));
        // The null last argument is the override league, so card taps are logged without a league
        // part.
        cardsAdapter = new CardsRecyclerViewAdapter(getActivity(), getContext(), getString(R.string.analytics_res_major_home), null);
        cards.setAdapter(cardsAdapter);
        return view;
    }

    @Override
    protected void onDataAvailable(final HomeData data)
    {
        if (data == null)
        {
            return;
        }
        // Clears the previous load's headline so that repeated loads don't stack headline views.
        headlineContainer.removeAllViews();
        if (data.headline != null && customBoxScore != null)
        {
            headlineContainer.addView(customBoxScore.getView(headlineContainer, data.headline, data));
            // A new listener is built on each load and captures this load's data, so a tap opens
            // the game now on screen.
            headlineContainer.setOnClickListener(customHeadlineDetailActivity == null ? null : new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    TennisMatchData headline = data.headline;
                    // The state's ordinal is passed as the game state: the enum's first constant
                    // gives 0, which the hook reads as a preview.
                    startActivity(customHeadlineDetailActivity.getActivity(headline.gameId, headline.state.ordinal(), Config.APP_ID));
                }
            });
        }
        // Copies the card list into an array, and the adapter replaces all of its rows with it.
        cardsAdapter.setCards(data.cards.toArray(new com.belravel.nba.mobile.home.cards.Card[0]));
    }
}
