/*
 * Tennis scores screen with a paged tab strip and a category dropdown in the title bar. The base
 * activity's web load passes the parsed node to loadWithNode, which builds filtersData. That
 * object supplies the tabs, the filter items and the current indices used by populate, the pager
 * adapter and the title. The view mode comes from the "BRACKET" intent extra, which
 * populateTitlebar turns into LOADING_PATH_SCORE_SELECTOR. Switching mode starts a new instance
 * with the opposite extra. Picking a filter appends a category parameter to the loading id and
 * refreshes, and the pager then rebuilds every page with the current getLoadingId value.
 */
package com.belravel.nba.mobile.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.data.TennisFilterData;
import com.belravel.nba.mobile.util.TabSegmentedLoadingActivity;
import com.belravel.nba.mobileapp.R;

public class TennisScoresActivity extends TabSegmentedLoadingActivity implements FilterListAdapter.OnItemClickListener {

    Context context;
    View transparentView;
    RecyclerView filterRecyclerView;
    FilterListAdapter filterAdapter;
    TextView filterTitle;
    ImageView filterCaret;
    TennisFilterData filtersData;
    ImageView switchViewIcon;
    /**
     * View-mode string resource chosen from the BRACKET extra. It forms the "?view=" part of the
     * loading id and is passed to each TennisScoresFragment as its TAB_QUERY, where it is compared
     * with "draw" and "oop".
     */
    String LOADING_PATH_SCORE_SELECTOR;
    boolean bracketViewEnabled;

    /**
     * Empty until a filter is picked, then "&category=" plus the chosen id. Each pick replaces the
     * previous value.
     */
    private String filterQuery = "";

    @Override
    protected boolean loadRequired() {
        return true;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_SCORES;
    }

    @Override
    public boolean shouldAutoupdate() {
        return true;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        // A missing extra counts as false, so the order-of-play resource is the default.
        if(getIntent().getBooleanExtra("BRACKET", false)){
            return R.string.analytics_res_major_tennis_scores_bracket;
        }
        return R.string.analytics_res_major_tennis_scores_order_of_play;
    }

    @Override
    public String getAnalyticsMajorString() {
        return "";
    }

    @Override
    public String getAnalyticsMinorString() {
        return "";
    }

    @Override
    protected String getLoadingId() {
        // This depends on populateTitlebar having set the selector. With selector S and filter id
        // 5 picked, the result is "?view=S&category=5". Before any pick it is just "?view=S".
        String loadingPathSuffix = "?view=" + LOADING_PATH_SCORE_SELECTOR;
        Log.d("tennis log", "getLoadingId() called " + loadingPathSuffix + filterQuery);
        return  loadingPathSuffix + filterQuery;
    }

    @Override
    protected boolean usesRefreshButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base context is used later to build the intents that restart this activity in the
        // other mode.
        context = getBaseContext();
    }

    @Override
    protected void loadWithNode(Node node) {
        // filtersData is replaced on every load and is read by populate, the pager adapter and the
        // title.
        filtersData = new TennisFilterData(node);

        // View updates are posted with runOnUiThread so they run on the UI thread, whichever
        // thread calls loadWithNode.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The guard keeps get() from being called on an empty filter list.
                if(filtersData == null || filtersData.filterItems.isEmpty()){
                    return;
                }
                filterTitle.setText(filtersData.filterItems.get(filtersData.currentFilterIndex).name);
            }
        });

        // adapter is the base class's pager adapter and is null until created. Notifying it
        // rebuilds all pages, because getItemPosition returns POSITION_NONE.
        if(adapter != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        transparentView = findViewById(R.id.transparent_view);
        filterRecyclerView = findViewById(R.id.filter_recycler_view);
    }

    @Override
    protected void populate() {
        super.populate();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // This dereferences filtersData, so loadWithNode must have run before populate. It moves
        // the pager to the tab the server marks as current, with a smooth scroll.
        viewPager.setCurrentItem(filtersData.currentTabIndex, true);

        // The dropdown lists filtersData.filterItems, and clicks come back to onItemClick through
        // this activity.
        filterAdapter = new FilterListAdapter(filtersData.filterItems);
        filterAdapter.setOnItemClickListener(this);
        filterRecyclerView.setAdapter(filterAdapter);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The transparent view is a backdrop behind the dropdown. Tapping it closes both.
        transparentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterRecyclerView.setVisibility(View.GONE);
                transparentView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void populateTitlebar() {
        // The view is inflated without attaching it, then added to the title bar explicitly once
        // the bar's left views are hidden.
        View v = inflate.inflate(R.layout.titlebar_filter_selected, titlebar, false);
        LinearLayout filterLayout = v.findViewById(R.id.title_filter_container);
        filterTitle = v.findViewById(R.id.selected_filter_name);
        filterCaret = v.findViewById(R.id.filter_caret_image);

        switchViewIcon = v.findViewById(R.id.bracket_oop_icon);

        // The extra sets the selector, the switch icon and bracketViewEnabled together, so all
        // three describe the same mode.
        if(!getIntent().getBooleanExtra("BRACKET", false)) {
            LOADING_PATH_SCORE_SELECTOR = getResources().getString(R.string.score_center_order_of_play);
            switchViewIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_bracket_alt));
            bracketViewEnabled = false;
        } else {
            LOADING_PATH_SCORE_SELECTOR = getResources().getString(R.string.score_center_bracket);
            switchViewIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_alarm));
            bracketViewEnabled = true;

        }

        // Picasso loads the dropdown caret image from a remote URL made of two string resources.
        Picasso.get().load(getString(R.string.aws_server_url) + getString(R.string.icon_dropdown)).into(filterCaret);

        titlebar.hideAllLeftViews();
        titlebar.addView(v);

        // Tapping the title toggles the dropdown and backdrop together, keeping their visibility
        // in step.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterRecyclerView.getVisibility() == View.VISIBLE) {
                    filterRecyclerView.setVisibility(View.GONE);
                    transparentView.setVisibility(View.GONE);
                } else {
                    transparentView.setVisibility(View.VISIBLE);
                    filterRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        switchViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is switched by starting a fresh instance with the opposite BRACKET
                // extra and finishing this one. The field and icon updates just before apply only
                // to the instance being closed.
                if(!bracketViewEnabled) {
                    LOADING_PATH_SCORE_SELECTOR = getResources().getString(R.string.score_center_bracket);
                    switchViewIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_alarm));
                    bracketViewEnabled = true;
                    Intent intent = new Intent(context, TennisScoresActivity.class);
                    intent.putExtra("BRACKET", true);
                    startActivity(intent);
                    finish();

                } else {
                    LOADING_PATH_SCORE_SELECTOR = getResources().getString(R.string.score_center_order_of_play);
                    switchViewIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_bracket_alt));
                    bracketViewEnabled = false;
                    Intent intent = new Intent(context, TennisScoresActivity.class);
                    intent.putExtra("BRACKET", false);
                    startActivity(intent);
                    finish();

                }
            }
        });
    }

    @Override
    public void onItemClick(String filterId) {
        // For a filterId of 12, filterQuery becomes "&category=12". The dropdown and backdrop are
        // then hidden, and refresh(true) reloads with the new loading id.
        filterQuery = "&category=" + filterId;
        filterRecyclerView.setVisibility(View.GONE);
        transparentView.setVisibility(View.GONE);

        refresh(true);
        filterAdapter.notifyDataSetChanged();
        // Notifying the pager adapter recreates every page, so each one receives the updated
        // getLoadingId in its arguments.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Pages are built from filtersData.tabItems. Each page gets its tab id and name, the view-mode
     * selector and the loading id that is current when the page is created.
     */
    protected class TennisScoresFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public TennisScoresFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TennisScoresFragment.newInstance(filtersData.tabItems.get(position).id, filtersData.tabItems.get(position).name, LOADING_PATH_SCORE_SELECTOR, getLoadingId());
        }

        @Override
        public int getCount() {
            // The page count is filtersData.tabCount as sent by the server.
            return filtersData.tabCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // Each notify rebuilds the pages, so they load again with the current loading id.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions below tabCount get the tab's name, and any other position gets an empty
            // title.
            if (filtersData.tabCount > position){
                return filtersData.tabItems.get(position).name;
            }

            return "";
        }
    }

    @Override
    protected FragmentStatePagerAdapter getFragmentPagerAdapter() {
        // With no tab items no pager adapter is built and null is returned.
        if(filtersData.tabItems.isEmpty()){
            return null;
        }

        return new TennisScoresFragmentPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected boolean createsTabsFromWebCall() {
        return true;
    }
}
