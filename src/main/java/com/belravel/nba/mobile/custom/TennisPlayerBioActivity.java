/*
 * Shows one player's name and biography, passed in through the intent extras "playerName" and
 * "playerBio".
 */
package com.belravel.nba.mobile.custom;

import android.os.Bundle;
import android.widget.TextView;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobileapp.R;

public class TennisPlayerBioActivity extends YinzMenuActivity {

    String playerName ="";
    String playerBio = "";
    TextView playerBioTextView;
    TextView playerNameTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent extra yields null, and the TextView then shows nothing.
        playerName = getIntent().getStringExtra("playerName");
        playerBio = getIntent().getStringExtra("playerBio");
        this.setContentView(R.layout.player_bio_page);
    }
    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        setTitle("PLAYER BIO");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are looked up and filled on every resume, so the text is reapplied each time the
        // screen returns.
        playerBioTextView = (TextView) findViewById(R.id.player_bio_text);
        playerNameTextView = (TextView) findViewById(R.id.player_name);
        playerNameTextView.setText(playerName);
        playerBioTextView.setText(playerBio);
    }
}
