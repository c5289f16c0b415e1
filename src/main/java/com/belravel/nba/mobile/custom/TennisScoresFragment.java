/*
 * Shows one tab's tennis matches, either as a bracket or as order of play, according to whether
 * TAB_QUERY is "draw" or "oop". The loading URL joins the base and scores paths, the activity's
 * loading id and a round or day parameter taken from TAB_ID. The parsed TennisScoresData reaches
 * onDataAvailable, which shows the first day through a ScoresAdapter or, when there are no days,
 * an overlay message. The search box flags matches that fail the filter through filterData and
 * records on the day whether any were flagged. The overlay view is found in onCreateView, so data
 * must arrive after the view exists.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.data.TennisDay;
import com.belravel.nba.mobile.data.TennisMatchData;
import com.belravel.nba.mobile.data.TennisScoresData;
import com.belravel.nba.mobileapp.R;

import java.util.concurrent.Callable;

import rx.Observable;

public class TennisScoresFragment extends RxLoadingFragment<TennisScoresData> {

    public static String TAB_ID = "TAB ID";
    public static String TAB_NAME = "TAB NAME";
    /**
     * Key for the activity's loading id, such as "?view=S&category=5". It begins the query string,
     * and the round or day suffix is appended to it with "&".
     */
    public static String LOADING_ID = "LOADING ID";
    public static String TAB_QUERY = "TAB_QUERY";
    Context context;
    private View mOverlayView;
    private RecyclerView scoresList;
    private EditText searchBox;
    private String searchFilter;
    private boolean isBracket;
    private ScoresAdapter scoresAdapter;
    private TennisScoresData data;
    private TennisDay day;

    public static TennisScoresFragment newInstance(String id, String name, String queryString, String loadingIdEndpoint){
        Bundle b = new Bundle();
        b.putString(TAB_ID, id);
        b.putString(TAB_NAME, name);
        b.putString(TAB_QUERY, queryString);
        b.putString(LOADING_ID, loadingIdEndpoint);
        TennisScoresFragment f = new TennisScoresFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tennis_score_center;
    }

    @Override
    protected void onDataAvailable(TennisScoresData data) {

        if(data == null){
            return;
        }

        this.data = data;

        // When there are no days, day keeps its earlier value, so the adapter below is built with
        // the previously shown day, or null on a first load.
        if(this.data.size() > 0) {
            hideOverlay();
            day = this.data.get(0);
        } else {
            showOverlay(this.data.getUnavailable());
        }

        Bundle b = getArguments();

        // isBracket is set here again because getLoadingUrlObservable may have run on another
        // instance's state. A TAB_QUERY that is neither value leaves it unchanged.
        if("draw".equals(b.getString(TAB_QUERY))){
            isBracket = true;
        } else if("oop".equals(b.getString(TAB_QUERY))){
            isBracket = false;
        }

        scoresList.setLayoutManager(new LinearLayoutManager(context));
        Log.d("tennis adapter", "onDataAvailable() called with: scoresData = [" + isBracket + "]"  + this);
        scoresAdapter = new ScoresAdapter(day, context, isBracket);
        scoresList.setAdapter(scoresAdapter);
    }

    @Override
    protected Class getClazz() {
        return TennisScoresData.class;
    }

    @Override
    protected Observable<String> getLoadingUrlObservable() {
        return Observable.fromCallable(
                new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        Bundle b = getArguments();
                        String loadingPathSuffix = "";
                        // For TAB_QUERY "draw" and TAB_ID R3 the suffix is "&round=R3". For "oop"
                        // and D2 it is "&day=D2". Any other query adds no suffix.
                        if("draw".equals(b.getString(TAB_QUERY))){
                            loadingPathSuffix = "&round=" + b.getString(TAB_ID);
                            isBracket = true;
                        } else if("oop".equals(b.getString(TAB_QUERY))){
                            loadingPathSuffix = "&day=" + b.getString(TAB_ID);
                            isBracket = false;
                        }
                        Log.d("tennis adapter", "call() called " + isBracket + ", " + this);
                        Log.d("tennis log", "call() called " + b.getString(LOADING_ID) + loadingPathSuffix);
                        return getString(R.string.base_url) + getString(R.string.LOADING_PATH_SCORES) + b.getString(LOADING_ID) + loadingPathSuffix;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DLog.v("filter", "Loading Path : " + getArguments().getString(TAB_NAME));
        View v = super.onCreateView(inflater, container, savedInstanceState);
        scoresList = v.findViewById(R.id.scores_recycler_view);
        searchBox = v.findViewById(R.id.score_search_box);
        context = getContext();
        searchFilter = "";
        // isBracket starts false and is overwritten once the query is read in the loading callable
        // or onDataAvailable.
        isBracket = false;
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d("score search", "onTextChanged() called with: s = [" + s + "], start = [" + start + "], before = [" + before + "], count = [" + count + "]");
                searchFilter = s.toString();

                // Text typed before the first day arrives is only stored in searchFilter.
                if(day == null){
                    return;
                }

                // The flag is reset on each keystroke. It ends true if at least one match is
                // flagged, for example one of three matches failing "ab".
                day.searchInBracket = false;

                // TennisDay is iterated directly, so it yields its TennisMatchData entries.
                for(TennisMatchData data : day) {
                    if(s.length() > 0 && !data.searchFilter(searchFilter)) {
                        data.filterData = true;
                        day.searchInBracket = day.searchInBracket || data.filterData;
                    } else {
                        data.filterData = false;
                    }
                }

                // scoresAdapter is created in the same onDataAvailable call that first sets day to
                // a non-null value, so it exists past the null check.
                scoresAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // showOverlay and hideOverlay use this view, which is why onDataAvailable depends on
        // onCreateView having run.
        mOverlayView = v.findViewById(R.id.overlay);

        return v;
    }

    @Override
    public String getAnalyticsMinorString() {
        // The tab id becomes the analytics minor string when arguments exist.
        Bundle b = getArguments();
        if(b != null){
            return b.getString(TAB_ID);
        }
        return super.getAnalyticsMinorString();
    }

    private void showOverlay(String message){
        mOverlayView.setVisibility(View.VISIBLE);
        TextView tv = mOverlayView.findViewById(R.id.overlay_text_view);
        tv.setText(message);
    }

    private void hideOverlay(){
        mOverlayView.setVisibility(View.GONE);
    }
}
