/*
 * Binds the tablet-only views of a TabletPlayByPlayFragment on top of the bindings of its parent
 * class. The parent constructor runs first, then each graph, cursor, header text and logo view is
 * looked up and stored on the fragment. unbind clears these fields and then hands over to the
 * parent's unbind. None of these views gets a listener.
 */
package com.belravel.nba.mobile.gamestats.plays;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belravel.nba.mobile.gamestats.gameflow.BaseGameFlowView;
import com.belravel.nba.mobile.gamestats.gameflow.NewCursorView;
import com.belravel.tennis.bnpparibas.R;

public class TabletPlayByPlayFragment_ViewBinding extends PlayByPlayFragment_ViewBinding {
  private TabletPlayByPlayFragment target;

  public TabletPlayByPlayFragment_ViewBinding(TabletPlayByPlayFragment target, View source) {
    // The parent binds its own fields first, so they are already set when the lookups below run.
    super(target, source);

    // Kept as the subclass type so unbind can reach the tablet fields. It also gives this class
    // its own already-cleared check.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type.
    target.mGameFlowView = Utils.findRequiredViewAsType(source, R.id.game_flow_view, "field 'mGameFlowView'", BaseGameFlowView.class);
    target.mCursorView = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.game_flow_cursor_view, "field 'mCursorView'", NewCursorView.class);
    target.mLeftTeamFullName = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_left_team, "field 'mLeftTeamFullName'", TextView.class);
    target.mRightTeamFullName = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_right_team, "field 'mRightTeamFullName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_left_time, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_right_time, "field 'mTime'", TextView.class);
    target.mLeftTeamScore = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_left_team_score, "field 'mLeftTeamScore'", TextView.class);
    target.mRightTeamScore = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_right_team_score, "field 'mRightTeamScore'", TextView.class);
    target.mLeftTeamRecord = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_left_team_record, "field 'mLeftTeamRecord'", TextView.class);
    target.mRightTeamRecord = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_right_team_record, "field 'mRightTeamRecord'", TextView.class);
    target.mLogoLeft = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_logo_left, "field 'mLogoLeft'", ImageView.class);
    target.mLogoRight = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.schedule_item_logo_right, "field 'mLogoRight'", ImageView.class);
    target.mGameFlowAwayTeam = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.game_flow_away_team, "field 'mGameFlowAwayTeam'", TextView.class);
    target.mGameFlowHomeTeam = Utils.findRequiredViewAsType(source, com.belravel.nba.mobileapp.R.id.game_flow_home_team, "field 'mGameFlowHomeTeam'", TextView.class);
  }

  @Override
  public void unbind() {
    TabletPlayByPlayFragment target = this.target;
    // A second unbind fails here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameFlowView = null;
    target.mCursorView = null;
    target.mLeftTeamFullName = null;
    target.mRightTeamFullName = null;
    target.mDate = null;
    target.mTime = null;
    target.mLeftTeamScore = null;
    target.mRightTeamScore = null;
    target.mLeftTeamRecord = null;
    target.mRightTeamRecord = null;
    target.mLogoLeft = null;
    target.mLogoRight = null;
    target.mGameFlowAwayTeam = null;
    target.mGameFlowHomeTeam = null;

    // Called last, so the parent's fields and click listeners are released after the tablet fields
    // are nulled.
    super.unbind();
  }
}
