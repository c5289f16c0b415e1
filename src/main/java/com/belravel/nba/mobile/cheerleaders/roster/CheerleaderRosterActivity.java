/*
 * Shows a two-column grid of cheerleader roster entries as a LoadingActivity subclass. onCreate
 * wraps the gallery and roster lists from the intent extras in CheerleaderRosterData, and it does
 * so before the base onCreate runs. loadRequired reports that a load is needed only when no roster
 * list arrived, and loadWithNode then builds rosterData from the loaded node. populateViews sets
 * up the RecyclerView once, and populate hands whichever rosterData is set to a new
 * CheerleaderRecyclerViewAdapter.
 */
package com.belravel.nba.mobile.cheerleaders.roster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.cheerleaders.CheerleaderRecyclerViewAdapter;
import com.belravel.nba.mobile.cheerleaders.PhotoThumbsView;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class CheerleaderRosterActivity extends LoadingActivity {

    /**
     * Each extra's value is read as a serializable list, because onCreate casts it to the raw
     * ArrayList type; a value of any other type throws ClassCastException there.
     */
    public static final String EXTRA_GALLERY_DATA = "Cheerleader roster activity extra gallery data";
    public static final String EXTRA_ROSTER_DATA = "Cheerleader roster activity extra roster data"; 

    protected CheerleaderRosterData galleryData;
    protected CheerleaderRosterData rosterData;
    protected PhotoThumbsView thumbsView;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // The extras are read before super.onCreate, so both data fields are already set when the
       // base class's onCreate runs.
       Intent intent = getIntent();
       if(intent.hasExtra(EXTRA_GALLERY_DATA) && intent.getSerializableExtra(EXTRA_GALLERY_DATA) != null)
       { 
           galleryData = new CheerleaderRosterData((ArrayList) intent.getSerializableExtra(EXTRA_GALLERY_DATA));
       }         



       if(intent.hasExtra(EXTRA_ROSTER_DATA) && intent.getSerializableExtra(EXTRA_ROSTER_DATA) != null)
       {

           rosterData = new CheerleaderRosterData((ArrayList) intent.getSerializableExtra(EXTRA_ROSTER_DATA));
       }

        super.onCreate(savedInstanceState);
    }
    
    @Override 
    protected void populateTitlebar(){
    	super.populateTitlebar();
    	
    	setTitle("CHEERLEADERS");
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

    }

    @Override
    protected void populateViews() {

        setContentView(R.layout.cheerleader_roster_activity);
        // This gives two items per row. setHasFixedSize tells RecyclerView that adapter changes do
        // not change the list view's own size.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView = findViewById(R.id.cheerleader_activity_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected boolean loadRequired() {
        return rosterData == null;
       
    }

    @Override
    protected void loadWithNode(Node node) {
        rosterData = new CheerleaderRosterData(node);
    }

    @Override
    protected void populate() {
       
        CheerleaderRecyclerViewAdapter cheerleaderRecyclerViewAdapter = new CheerleaderRecyclerViewAdapter(this, rosterData);
        recyclerView.setAdapter(cheerleaderRecyclerViewAdapter);
    
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_cheerleader_roster;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_CHEERLEADER_ROSTER;
    }

    @Override
    protected boolean usesRefreshButton() {
        return false;
    }
    

}
