/*
 * Shows a tabbed schedule screen whose tabs, tab titles and court filter list all come from one
 * web response, which loadWithNode parses into TennisFilterData. The loading base class builds the
 * request from getLoadingId. populateTitlebar picks the view selector from the BRACKET intent
 * extra, and onItemClick adds a court parameter and reloads. Each pager page is a
 * PracticeScheduleFragment built from the tab's id and name, the selector and the chosen filter
 * id. The filter list drops down from the title bar, over a transparent overlay that closes it
 * when tapped.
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

public class PracticeScheduleActivity extends TabSegmentedLoadingActivity implements FilterListAdapter.OnItemClickListener
{
	Context context;
	/**
	 * Set in populateTitlebar from the BRACKET extra. It is read by getLoadingId and passed to
	 * every page fragment.
	 */
	String LOADING_PATH_SCORE_SELECTOR;
	TennisFilterData filtersData;
	ImageView filterCaret;
	TextView filterTitle;
	RecyclerView filterRecyclerView;
	FilterListAdapter filterAdapter;
	View transparentView;
	boolean bracketViewEnabled;
	String filterID;
	public static Intent buildIntent(Context context)
	{
		return new Intent(context, PracticeScheduleActivity.class);
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getBaseContext();
	}

	/**
	 * Stays empty until a court is chosen, so the first load sends only the view parameter.
	 */
	private String filterQuery = "";

	protected class TennisScoresFragmentPagerAdapter extends FragmentStatePagerAdapter
	{
		public TennisScoresFragmentPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override public int getCount()
		{
			// The page count comes from the parsed tabCount, so filtersData must be loaded before
			// the pager asks for it.
			return filtersData.tabCount;
		}

		@Override public Fragment getItem(int position)
		{
			return PracticeScheduleFragment.newInstance(filtersData.tabItems.get(position).id,filtersData.tabItems.get(position).name,LOADING_PATH_SCORE_SELECTOR,filterID);
		}

		@Override public CharSequence getPageTitle(int position)
		{
			// Positions at or beyond tabCount get an empty title instead of reading past the end
			// of tabItems.
			return filtersData.tabCount > position ? filtersData.tabItems.get(position).name : "";
		}

		@Override public int getItemPosition(Object object)
		{
			// Pages already built are rebuilt on notifyDataSetChanged, so they load the selected court.
			return POSITION_NONE;
		}

	}

	@Override
	protected FragmentStatePagerAdapter getFragmentPagerAdapter()
	{
		// When no tabs were parsed, no pager adapter is made and the base class receives null.
		if (filtersData.tabItems.isEmpty())
			return null;
		else
			return new TennisScoresFragmentPagerAdapter(getSupportFragmentManager());
	}



	@Override protected boolean usesRefreshButton()
	{
		return true;
	}

	@Override protected boolean createsTabsFromWebCall()
	{
		return true;
	}


	@Override protected String getLoadingId()
	{
		String path = "?view=" + LOADING_PATH_SCORE_SELECTOR ;
		Log.d("tennis log","getLoadingId() called "+path+filterQuery);
		// For example, after court 5 is chosen, the id becomes ?view= followed by the selector and
		// then &court=5.
		return path + filterQuery;
	}

	@Override
	protected boolean loadRequired()
	{
		return true;
	}

	@Override protected void loadWithNode(Node node)
	{
		// The view changes below are posted with runOnUiThread, so they run on the main thread
		// whichever thread calls this method.
		filtersData = new TennisFilterData(node);
		PracticeScheduleActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// currentFilterIndex picks the entry shown as the title. The emptiness check keeps
				// get from failing when the response has no filters.
				if (filtersData != null && !filtersData.filterItems.isEmpty())
					filterTitle.setText(filtersData.filterItems.get(filtersData.currentFilterIndex).name);
			}
		});

		if (adapter != null)
			PracticeScheduleActivity.this.runOnUiThread(new Runnable()
			{
				@Override public void run()
				{
					adapter.notifyDataSetChanged();
				}
			});
	}

	@Override
	public boolean shouldAutoupdate()
	{
		return true;
	}

	@Override
	protected int getLoadingPath()
	{
		return R.string.LOADING_PATH_PRACTICE_SCHEDULE;
	}

	@Override protected void populate()
	{
		super.populate();
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		// Moves to the tab that the response marks as current, scrolling smoothly.
		viewPager.setCurrentItem(filtersData.currentTabIndex, true);
		filterAdapter = new FilterListAdapter(filtersData.filterItems);
		filterAdapter.setOnItemClickListener(this);
		filterRecyclerView.setAdapter(filterAdapter);
		filterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The overlay behind the open list hides both the list and itself when tapped.
		transparentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				filterRecyclerView.setVisibility(View.GONE);
				transparentView.setVisibility(View.GONE);
			}
		});
	}

	@Override protected void populateViews()
	{
		super.populateViews();
		transparentView = findViewById(R.id.transparent_view);
		filterRecyclerView = findViewById(R.id.filter_recycler_view);
	}

	@Override protected void populateTitlebar()
	{
		View filterLayout = inflate.inflate(R.layout.titlebar_filter_selected, titlebar, false);
		LinearLayout titleContainer = filterLayout.findViewById(R.id.title_filter_container);
		filterTitle = filterLayout.findViewById(R.id.selected_filter_name);
		filterCaret = filterLayout.findViewById(R.id.filter_caret_image);
		// A missing BRACKET extra reads as false, which gives the order-of-play selector.
		boolean isBracketView = getIntent().getBooleanExtra("BRACKET",false);
		if(isBracketView == false) {
			LOADING_PATH_SCORE_SELECTOR = getResources().getString(R.string.score_center_order_of_play);
			bracketViewEnabled = false;
		} else {
			LOADING_PATH_SCORE_SELECTOR = getResources().getString(R.string.score_center_bracket);
			bracketViewEnabled = true;
		}
		Picasso.get().load(getString(R.string.aws_server_url)+getString(R.string.icon_dropdown)).into(filterCaret);

		titlebar.hideAllLeftViews();
		titlebar.addView(filterLayout);

		titleContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shows or hides the list and the overlay together, so neither is left open
				// without the other.
				if (filterRecyclerView.getVisibility() == View.VISIBLE) {
					filterRecyclerView.setVisibility(View.GONE);
					transparentView.setVisibility(View.GONE);
				} else {
					transparentView.setVisibility(View.VISIBLE);
					filterRecyclerView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onItemClick(String filterID)
	{
		// Stores the id for newly built page fragments and builds the court parameter that
		// getLoadingId appends. It then hides the list and reloads.
		this.filterID=filterID;
		filterQuery = "&court=" + filterID;
		filterRecyclerView.setVisibility(View.GONE);
		transparentView.setVisibility(View.GONE);
		refresh(true,false);
		filterAdapter.notifyDataSetChanged();
		// Because the pager adapter returns POSITION_NONE, this call rebuilds the existing pages
		// so they receive the new filterID.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
