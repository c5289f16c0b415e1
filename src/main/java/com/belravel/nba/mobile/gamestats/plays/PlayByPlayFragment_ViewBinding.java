package com.belravel.nba.mobile.gamestats.plays;

import android.view.View;

/**
 * PlayByPlayFragment binds the views of the redesigned play-by-play it extends.
 */
public class PlayByPlayFragment_ViewBinding extends RedesignPlayByPlayFragment_ViewBinding {
  public PlayByPlayFragment_ViewBinding(PlayByPlayFragment target, View source) {
    super(target, source);
  }
}
