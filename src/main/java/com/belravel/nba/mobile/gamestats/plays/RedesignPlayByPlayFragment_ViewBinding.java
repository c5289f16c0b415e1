/*
 * Binds the views of a RedesignPlayByPlayFragment and clears them again. The constructor looks up
 * the filter buttons, the play list and the related media button in the source view, stores each
 * on the fragment, and sends each button's clicks to a handler on the fragment. Each button view
 * is also kept in a private field, so unbind can detach its listener after the fragment's fields
 * are nulled. Construction must come first; unbind may then be called once.
 */
package com.belravel.nba.mobile.gamestats.plays;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.nba.mobileapp.R;

public class RedesignPlayByPlayFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. Null means the bindings are already
   * released.
   */
  private RedesignPlayByPlayFragment target;

  /**
   * One saved view per button that gets a click listener, so unbind can remove the listener
   * without going back through the fragment.
   */
  private View allButtonView;
  private View scoresButtonView;
  private View q1ButtonView;
  private View q2ButtonView;
  private View q3ButtonView;
  private View q4ButtonView;
  private View otButtonView;
  private View ot2ButtonView;

  public RedesignPlayByPlayFragment_ViewBinding(final RedesignPlayByPlayFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The quoted text names the
    // field and handler in that error, and castView uses it again if the view is not a FontButton.
    view = Utils.findRequiredView(source, R.id.play_by_play_activity_button_all_plays, "field 'mAllButton' and method 'onClickAll'");
    target.mAllButton = Utils.castView(view, R.id.play_by_play_activity_button_all_plays, "field 'mAllButton'", FontButton.class);
    allButtonView = view;
    // A DebouncingOnClickListener ignores clicks until its posted re-enable runs. A quick double
    // tap therefore calls onClickAll only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    // The list is only assigned to a field. It gets no listener, so no saved view is kept for it.
    target.mPlayByPlayRecylerView = Utils.findRequiredViewAsType(source, R.id.play_by_play_activity_list, "field 'mPlayByPlayRecylerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.play_by_play_activity_button_scoring_plays, "field 'mButtonScores' and method 'onClickScores'");
    target.mButtonScores = Utils.castView(view, R.id.play_by_play_activity_button_scoring_plays, "field 'mButtonScores'", FontButton.class);
    scoresButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScores();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_by_play_activity_button_1st, "field 'mButton1st' and method 'onClickQ1'");
    target.mButton1st = Utils.castView(view, R.id.play_by_play_activity_button_1st, "field 'mButton1st'", FontButton.class);
    q1ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQ1();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_by_play_activity_button_2nd, "field 'mButton2nd' and method 'onClickQ2'");
    target.mButton2nd = Utils.castView(view, R.id.play_by_play_activity_button_2nd, "field 'mButton2nd'", FontButton.class);
    q2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQ2();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_by_play_activity_button_3rd, "field 'mButton3rd' and method 'onClickQ3'");
    target.mButton3rd = Utils.castView(view, R.id.play_by_play_activity_button_3rd, "field 'mButton3rd'", FontButton.class);
    q3ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQ3();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_by_play_activity_button_4th, "field 'mButton4th' and method 'onClickQ4'");
    target.mButton4th = Utils.castView(view, R.id.play_by_play_activity_button_4th, "field 'mButton4th'", FontButton.class);
    q4ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQ4();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_by_play_activity_button_ot, "field 'mButtonOT' and method 'onClickOt'");
    target.mButtonOT = Utils.castView(view, R.id.play_by_play_activity_button_ot, "field 'mButtonOT'", FontButton.class);
    otButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOt();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_by_play_activity_button_ot_2, "field 'mButtonOT2' and method 'onClickOt2'");
    target.mButtonOT2 = Utils.castView(view, R.id.play_by_play_activity_button_ot_2, "field 'mButtonOT2'", FontButton.class);
    ot2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOt2();
      }
    });
    // Bound as a plain View with no cast and no listener, so unbind only nulls the field.
    target.relatedMediaButton = Utils.findRequiredView(source, R.id.related_media_button, "field 'relatedMediaButton'");
  }

  @Override
  public void unbind() {
    RedesignPlayByPlayFragment target = this.target;
    // A second call throws here. target is nulled before anything else is cleared, so any later
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllButton = null;
    target.mPlayByPlayRecylerView = null;
    target.mButtonScores = null;
    target.mButton1st = null;
    target.mButton2nd = null;
    target.mButton3rd = null;
    target.mButton4th = null;
    target.mButtonOT = null;
    target.mButtonOT2 = null;
    target.relatedMediaButton = null;

    // Removing each listener stops the button from holding the anonymous listener, which captures
    // the fragment.
    allButtonView.setOnClickListener(null);
    allButtonView = null;
    scoresButtonView.setOnClickListener(null);
    scoresButtonView = null;
    q1ButtonView.setOnClickListener(null);
    q1ButtonView = null;
    q2ButtonView.setOnClickListener(null);
    q2ButtonView = null;
    q3ButtonView.setOnClickListener(null);
    q3ButtonView = null;
    q4ButtonView.setOnClickListener(null);
    q4ButtonView = null;
    otButtonView.setOnClickListener(null);
    otButtonView = null;
    ot2ButtonView.setOnClickListener(null);
    ot2ButtonView = null;
  }
}
