/*
 * Shows a list of FilterItem names as RecyclerView rows and reports the id of a tapped row to an
 * optional listener. onBindViewHolder sets each row's text from the item at its position. Each
 * holder's click handler looks up the item at its current adapter position in the same filterList.
 */
package com.belravel.nba.mobile.custom;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.data.FilterItem;
import com.belravel.nba.mobileapp.R;

import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterDataHolder> {
    /**
     * The list is held by reference and read on every bind and every click. After the list
     * changes, the adapter's notify methods are needed before RecyclerView redraws, and a click
     * resolves against the list as it is at that moment.
     */
    public List<FilterItem> filterList;
    private OnItemClickListener mOnItemClickListener;

    interface OnItemClickListener {
        void onItemClick(String id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class FilterDataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView selectedFilter;

        public FilterDataHolder(View itemView) {
            super(itemView);
            // The click listener goes on the filter_list_item text view, not on the row's root
            // view.
            selectedFilter = itemView.findViewById(R.id.filter_list_item);
            selectedFilter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, or while the row has no adapter position (removed or changed
            // before the next layout), clicks are ignored.
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(filterList.get(getAdapterPosition()).id);
            }
        }
    }

    public FilterListAdapter(List<FilterItem> filterList) {
        this.filterList = filterList;
    }

    @Override
    public FilterDataHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewFilterItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.titlebar_filter_list_item, viewGroup, false);
        return new FilterDataHolder(viewFilterItem);
    }

    @Override
    public void onBindViewHolder(FilterDataHolder filterDataHolder, int i) {
        Log.d("CHECK_LIST", "onBindViewHolder() called with: filterDataHolder = [" + filterList.get(i) + "], i = [" + i + "]");
        filterDataHolder.selectedFilter.setText(filterList.get(i).name);
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }


}
