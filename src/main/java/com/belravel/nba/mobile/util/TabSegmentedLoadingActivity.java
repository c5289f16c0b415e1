package com.belravel.nba.mobile.util;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.nba.mobileapp.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A loading activity whose content is tabs over a view pager, with a dropdown list (and its
 * backdrop) that screens can open over them. When the tabs come from the feed, the pager adapter
 * is built after the first load.
 */
public abstract class TabSegmentedLoadingActivity extends LoadingActivity
{
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected FragmentStatePagerAdapter adapter;
    protected int currentPosition;

    /** May be null when there are no tabs. */
    protected abstract FragmentStatePagerAdapter getFragmentPagerAdapter();

    protected boolean createsTabsFromWebCall()
    {
        return false;
    }

    @Override
    protected void populateViews()
    {
        super.populateViews();
        setContentView(R.layout.tab_segmented_loading_activity);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                currentPosition = position;
            }
        });
        if (!createsTabsFromWebCall())
        {
            setUpPager();
        }
    }

    @Override
    protected void populate()
    {
        super.populate();
        if (adapter == null)
        {
            setUpPager();
        }
    }

    private void setUpPager()
    {
        adapter = getFragmentPagerAdapter();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
