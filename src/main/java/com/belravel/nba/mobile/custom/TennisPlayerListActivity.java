/*
 * Shows the tennis player list as filter tabs. loadWithNode parses the node into
 * playersListStatsData, and getFragmentPagerAdapter builds a pager adapter from its filterTabs.
 * Each page is a TennisPlayersListFragment created from that tab's id and name plus filterQuery.
 * When data reloads after the adapter already exists, the adapter is told its data changed, so the
 * pages and titles follow the newest response. populate makes the tabs scrollable and moves the
 * pager to currentPosition.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.data.TennisPlayersListStatsData;
import com.belravel.nba.mobile.util.TabSegmentedLoadingActivity;
import com.belravel.nba.mobileapp.R;

public class TennisPlayerListActivity extends TabSegmentedLoadingActivity {
    Context context;
    /**
     * Passed unchanged as the query to every page fragment; it starts empty.
     */
    private String filterQuery = "";
    TennisPlayersListStatsData playersListStatsData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getBaseContext();
    }
    
    @Override
    protected void populateViews() {
        super.populateViews();
    }

    @Override
    protected void populate() {
        super.populate();
        // Scrollable mode lets any number of tabs from the response fit without squeezing. The
        // true argument below animates the move to currentPosition.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setCurrentItem(currentPosition, true);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        setTitle(getResources().getString(R.string.players_page_title));
    }
    @Override
    protected boolean createsTabsFromWebCall() {
        return true;
    }

    // Fragment pager adapter for the player list filter tabs
    protected class TennisPlayersListFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TennisPlayersListFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The id and name both come from tabItems at the same position, so tabItems must hold
            // at least tabCount entries.
            return TennisPlayersListFragment.newInstance(playersListStatsData.filterTabs.tabItems.get(position).id,
                                                   playersListStatsData.filterTabs.tabItems.get(position).name,
                                                   filterQuery);
        }

        @Override
        public int getCount() {
            return playersListStatsData.filterTabs.tabCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions at or past tabCount get an empty title instead of a lookup failure.
            if(playersListStatsData.filterTabs.tabCount > position) {
                return playersListStatsData.filterTabs.tabItems.get(position).name;
            }
            return "";
        }
    }

    @Override
    protected void loadWithNode(Node node) {
        playersListStatsData = new TennisPlayersListStatsData(node);
        // On a reload the adapter already exists. notifyDataSetChanged must run on the main
        // thread, and runOnUiThread runs it there whichever thread calls loadWithNode.
        if(adapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected FragmentStatePagerAdapter getFragmentPagerAdapter() {
        // When there are no tab items, this returns a null adapter rather than one with zero
        // pages.
        if(playersListStatsData.filterTabs.tabItems.isEmpty())
            return null;

        return new TennisPlayersListFragmentPagerAdapter(getSupportFragmentManager());
    }

    protected int getLoadingPath(){
        return R.string.LOADING_PATH_TENNIS_PLAYERS_LIST;
    }

    @Override
    protected boolean loadRequired(){
        return true;
    }

    protected boolean usesRefreshButton(){
        return true;
    }
    public boolean shouldAutoupdate(){return true;}

    protected int getAnalyticsMajorResource(){
        return R.string.analytics_res_major_scores;
    }
    public String getAnalyticsMajorString(){
        return "";
    }
    public String getAnalyticsMinorString(){
        return "";
    }
}
