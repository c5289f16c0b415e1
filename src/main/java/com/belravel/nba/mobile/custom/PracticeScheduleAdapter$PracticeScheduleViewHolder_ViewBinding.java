/*
 * Connects the six TextView fields of a PracticeScheduleViewHolder to the views in its row, and
 * later clears them. The constructor finds each view by id in source and checks its type, so a
 * missing or mismatched view fails as soon as the row is bound. unbind nulls the fields and may be
 * called only once per binding.
 */
package com.belravel.nba.mobile.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.nba.mobileapp.R;

public class PracticeScheduleAdapter$PracticeScheduleViewHolder_ViewBinding implements Unbinder {
  private PracticeScheduleAdapter.PracticeScheduleViewHolder target;

  @UiThread
  public PracticeScheduleAdapter$PracticeScheduleViewHolder_ViewBinding(
      PracticeScheduleAdapter.PracticeScheduleViewHolder target, View source) {
    // unbind later clears this holder, and a non-null value marks the binding as active.
    this.target = target;

    target.mTimesTextView = Utils.findRequiredViewAsType(source, R.id.times, "field 'mTimesTextView'", TextView.class);
    target.mPlayerOneTextView = Utils.findRequiredViewAsType(source, R.id.player_one, "field 'mPlayerOneTextView'", TextView.class);
    target.mPlayerTwoTextView = Utils.findRequiredViewAsType(source, R.id.player_two, "field 'mPlayerTwoTextView'", TextView.class);
    target.mPlayerThreeTextView = Utils.findRequiredViewAsType(source, R.id.player_three, "field 'mPlayerThreeTextView'", TextView.class);
    target.mPlayerFourTextView = Utils.findRequiredViewAsType(source, R.id.player_four, "field 'mPlayerFourTextView'", TextView.class);
    target.mCourtNumberTextView = Utils.findRequiredViewAsType(source, R.id.court_number, "field 'mCourtNumberTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeScheduleAdapter.PracticeScheduleViewHolder target = this.target;
    // A second unbind finds target already null and throws, rather than returning without doing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimesTextView = null;
    target.mPlayerOneTextView = null;
    target.mPlayerTwoTextView = null;
    target.mPlayerThreeTextView = null;
    target.mPlayerFourTextView = null;
    target.mCourtNumberTextView = null;
  }
}
