/*
 * Lists practice sessions from a PracticeScheduleData object in a RecyclerView, showing up to four
 * player names, the sub-venue and a start time for each session. setPracticeScheduleData swaps in
 * new data and redraws, and until it is called the list is empty. Entries flagged as filter data
 * use an empty layout and bind nothing. Other entries use item_practice_schedule with a holder
 * whose fields ButterKnife binds.
 */
package com.belravel.nba.mobile.custom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravel.nba.mobile.data.PracticeScheduleData;
import com.belravel.nba.mobileapp.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PracticeScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Two distinct view-type ids. onCreateViewHolder gives a real layout only to TYPE_UNFILTERED,
     * and any other type falls through to the empty view.
     */
    private static final int TYPE_FILTERED = 340;
    private static final int TYPE_UNFILTERED = 600;
    private PracticeScheduleData mPracticeScheduleData;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_UNFILTERED: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice_schedule, parent, false);
                return new PracticeScheduleViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
                return new EmptyPlayersListHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_UNFILTERED:
                // position indexes the same list whose size getItemCount reports.
                PracticeScheduleData.PracticeSchedule practicePosition = mPracticeScheduleData.getPracticeScheduleList().get(position);
                ((PracticeScheduleViewHolder) holder).bind(practicePosition);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null data object reports zero rows, so RecyclerView calls neither getItemViewType nor
        // onBindViewHolder before data is set. Neither of those methods checks for null.
        return mPracticeScheduleData == null ? 0 : mPracticeScheduleData.getPracticeScheduleList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return mPracticeScheduleData.getPracticeScheduleList().get(position).isFilterData() ? TYPE_FILTERED : TYPE_UNFILTERED;
    }

    public void setPracticeScheduleData(PracticeScheduleData practiceScheduleData) {
        mPracticeScheduleData = practiceScheduleData;
        // Replaces the whole data set, so every row is rebound rather than diffed.
        notifyDataSetChanged();
    }

    class PracticeScheduleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.times)
        TextView mTimesTextView;
        @BindView(R.id.player_one)
        TextView mPlayerOneTextView;
        @BindView(R.id.player_two)
        TextView mPlayerTwoTextView;
        @BindView(R.id.player_three)
        TextView mPlayerThreeTextView;
        @BindView(R.id.player_four)
        TextView mPlayerFourTextView;
        @BindView(R.id.court_number)
        TextView mCourtNumberTextView;

        PracticeScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class, which assigns
            // them directly. For that reason the fields cannot be private.
            ButterKnife.bind(this, itemView);
        }

        void bind(PracticeScheduleData.PracticeSchedule practiceSchedule) {
            // An empty name hides its view with GONE, so the list closes up and a recycled row
            // never shows a previous session's name. For a session with two players, the last two
            // views collapse.
            if (!TextUtils.isEmpty(practiceSchedule.getNameOne())) {
                mPlayerOneTextView.setVisibility(View.VISIBLE);
                mPlayerOneTextView.setText(practiceSchedule.getNameOne());
            } else mPlayerOneTextView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(practiceSchedule.getNameTwo())) {
                mPlayerTwoTextView.setVisibility(View.VISIBLE);
                mPlayerTwoTextView.setText(practiceSchedule.getNameTwo());
            } else mPlayerTwoTextView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(practiceSchedule.getNameThree())) {
                mPlayerThreeTextView.setVisibility(View.VISIBLE);
                mPlayerThreeTextView.setText(practiceSchedule.getNameThree());
            } else mPlayerThreeTextView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(practiceSchedule.getNameFour())) {
                mPlayerFourTextView.setVisibility(View.VISIBLE);
                mPlayerFourTextView.setText(practiceSchedule.getNameFour());
            } else mPlayerFourTextView.setVisibility(View.GONE);

            mCourtNumberTextView.setText(practiceSchedule.getSubVenue());

            // hh:mm a is a 12-hour clock with an AM/PM marker. A start time of 14:05 shows as
            // 02:05 PM in an English locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            String dateString = simpleDateFormat.format(practiceSchedule.getStartDate());
            dateString = String.format(Locale.getDefault(), "%s", dateString);
            mTimesTextView.setText(dateString);
        }
    }

    class EmptyPlayersListHolder extends RecyclerView.ViewHolder {
        public EmptyPlayersListHolder(View view) {
            super(view);
        }
    }
}
