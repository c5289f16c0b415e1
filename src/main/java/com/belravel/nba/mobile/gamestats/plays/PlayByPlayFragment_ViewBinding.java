package com.belravel.nba.mobile.gamestats.plays;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravel.nba.mobileapp.R;

/**
 * Binds the play-by-play list of PlayByPlayFragment. Compile-only shell until its issue.
 */
public class PlayByPlayFragment_ViewBinding implements Unbinder {
  private PlayByPlayFragment target;

  public PlayByPlayFragment_ViewBinding(PlayByPlayFragment target, View source) {
    this.target = target;

    target.mPlayByPlayRecylerView = Utils.findRequiredViewAsType(source, R.id.play_by_play_activity_list, "field 'mPlayByPlayRecylerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayByPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayByPlayRecylerView = null;
  }
}
