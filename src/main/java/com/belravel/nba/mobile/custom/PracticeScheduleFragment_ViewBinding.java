/*
 * Sets and clears the three view fields of PracticeScheduleFragment that carry BindView
 * annotations. The constructor finds each one in the inflated view and fails if a required id is
 * missing or has the wrong type. unbind sets the fields back to null.
 */
package com.belravel.nba.mobile.custom;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.nba.mobileapp.R;

public class PracticeScheduleFragment_ViewBinding implements Unbinder {
  private PracticeScheduleFragment target;

  @UiThread
  public PracticeScheduleFragment_ViewBinding(PracticeScheduleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mOverlayView = Utils.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
    target.mSearchBox = Utils.findRequiredViewAsType(source, R.id.player_search_box, "field 'mSearchBox'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeScheduleFragment target = this.target;
    // A second call to unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOverlayView = null;
    target.mSearchBox = null;
  }
}
