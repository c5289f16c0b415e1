/*
 * Menu activity that shows the fixed tennis player bio layout, which is set right after the base
 * onCreate runs.
 */
package com.belravel.nba.mobile.custom;

import android.os.Bundle;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

public class PlayerBioActivity extends YinzMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tennis_player_bio_layout);
     }
}
