/*
 * Loads practice schedule entries into a RecyclerView and marks entries that don't match the text
 * typed in the search box. The base loading fragment is given a fixed request path and a parameter
 * map built from the fragment arguments, and passes the parsed PracticeScheduleData to
 * onDataAvailable. Filtering sets a flag on each entry and then asks the adapter to redraw, so the
 * text watcher and onDataAvailable both read and write mSearchFilter and mPracticeScheduleList. A
 * missing or empty list shows an overlay with the response's unavailable message instead.
 */
package com.belravel.nba.mobile.custom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.data.PracticeScheduleData;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class PracticeScheduleFragment extends RxLoadingFragment<PracticeScheduleData> {

    /**
     * These are Bundle keys for the arguments set in newInstance, and TAB_ID and LOADING_ID are
     * read back as request parameters.
     */
    private static String LOADING_ID = "LOADING ID";
    private static String TAB_QUERY = "TAB_QUERY";
    private static String TAB_NAME = "TAB NAME";
    private static String TAB_ID = "TAB ID";

    private Unbinder mUnbinder;

    /**
     * Holds the latest search box text; it stays null until the user types, and onDataAvailable
     * treats null the same as empty through TextUtils.isEmpty.
     */
    private String mSearchFilter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.overlay)
    View mOverlayView;

    @BindView(R.id.player_search_box)
    EditText mSearchBox;

    private PracticeScheduleAdapter mPracticeScheduleAdapter;

    /**
     * Holds the entries from the last non-empty load and is null until then.
     */
    private List<PracticeScheduleData.PracticeSchedule> mPracticeScheduleList;

    /**
     * Only loadingId may be null; it is later sent as the court parameter, while id is sent as the
     * day parameter.
     */
    public static PracticeScheduleFragment newInstance(@NonNull String id, @NonNull String name, @NonNull String query, @Nullable String loadingId) {
        Bundle args = new Bundle();
        args.putString(LOADING_ID, loadingId);
        args.putString(TAB_QUERY, query);
        args.putString(TAB_NAME, name);
        args.putString(TAB_ID, id);
        PracticeScheduleFragment fragment = new PracticeScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_schedule, container, false);
        // The view fields below are only set after this bind, and the returned Unbinder is
        // released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPracticeScheduleAdapter = new PracticeScheduleAdapter();
        mRecyclerView.setAdapter(mPracticeScheduleAdapter);

        mSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mSearchFilter = charSequence.toString();
                // Text typed before the first load is kept in mSearchFilter, and onDataAvailable
                // applies it to the list when it arrives.
                if (mPracticeScheduleList == null) {
                    return;
                }

                for (PracticeScheduleData.PracticeSchedule practiceSchedule : mPracticeScheduleList) {
                    // An entry is flagged only when the text is non-empty and searchPlayer rejects
                    // it. For example, typing one letter and then deleting it runs this loop twice
                    // and leaves every flag false.
                    if (charSequence.length() > 0 && !practiceSchedule.searchPlayer(mSearchFilter)) {
                        practiceSchedule.setFilterData(true);
                        continue;
                    }
                    practiceSchedule.setFilterData(false);
                }
                // The flags are stored on the shared entry objects, so a full refresh is needed
                // for the adapter to redraw them.
                mPracticeScheduleAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references because the fragment can outlive its view.
        mUnbinder.unbind();
    }

    @Override
    protected void onDataAvailable(PracticeScheduleData practiceScheduleData) {
        // A null result returns before any view changes.
        if (practiceScheduleData == null) {
            return;
        }

        // A null or empty list counts as no data, so the overlay shows the response's unavailable
        // text.
        if (practiceScheduleData.getPracticeScheduleList() == null || practiceScheduleData.getPracticeScheduleList().size() <= 0) {
            showOverlay(practiceScheduleData.getUnavailable());
        } else {
            mPracticeScheduleList = practiceScheduleData.getPracticeScheduleList();
            // The search box may already hold text: the new items are flagged as typing would.
            for (PracticeScheduleData.PracticeSchedule practiceSchedule : mPracticeScheduleList) {
                practiceSchedule.setFilterData(!TextUtils.isEmpty(mSearchFilter) && !practiceSchedule.searchPlayer(mSearchFilter));
            }
            hideOverlay();
            // The adapter gets the response after the flags are set, so its first draw already
            // reflects the current filter.
            mPracticeScheduleAdapter.setPracticeScheduleData(practiceScheduleData);
        }
        hideSpinner();
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // The request path is a constant, wrapped in an Observable because the base class expects
        // one.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return "/event/practices";
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                Map<String, String> params = new HashMap<>();
                // Without arguments the map stays empty; if an argument key is missing, its
                // parameter maps to null.
                if (getArguments() != null) {
                    params.put("day", getArguments().getString(TAB_ID));
                    params.put("court", getArguments().getString(LOADING_ID));
                }
                return params;
            }
        });
    }

    @Override
    protected Class<PracticeScheduleData> getClazz() {
        return PracticeScheduleData.class;
    }

    private void showOverlay(@Nullable String unavailableMessage) {
        mOverlayView.setVisibility(View.VISIBLE);
        TextView textView = mOverlayView.findViewById(R.id.overlay_text_view);
        textView.setText(unavailableMessage);
    }

    private void hideOverlay() {
        mOverlayView.setVisibility(View.GONE);
    }

}
