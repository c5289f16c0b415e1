/*
 * Screen where the user types a loyalty code, which is forced to uppercase as it is typed. On
 * submit the code is trimmed and passed to LoyaltyManager.validateLoyaltyCode with this activity
 * as the listener, and a spinner stays up until success or failure runs. Both callbacks do their
 * UI work inside runOnUiThread, so it runs on the main thread whichever thread delivers them.
 * Success records the code action from the response's UUID, Campaign and Group and then finishes
 * with RESULT_OK. Failure shows the server's UserMessage in a popup and finishes with
 * RESULT_CANCELED once the user taps OK.
 */
package com.belravel.nba.mobile.rewards;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobileapp.R;

public class LoyaltyCodeEntryActivity extends YinzMenuActivity implements LoyaltyManager.ValidateLoyaltyCodeListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // marks this activity as a low level feature
        getIntent().putExtra(EXTRA_LOW_LEVEL_FEATURE, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.loyalty_code_entry);
        // Binding must follow setContentView, because the value and background views are looked up
        // in the inflated layout, and a required view that is missing throws.
        ButterKnife.bind(this);

        // The background image URL comes from a string resource, and Picasso loads it into the
        // ImageView asynchronously.
        Picasso.get()
                .load(getString(R.string.loyalty_code_entry_bg_img_url))
                .into(background);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        titlebar.setTitle(R.string.barcode_scanner_title);
    }

    @OnTextChanged(value = R.id.loyalty_code_entry_value,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(CharSequence text) {
        String value = text.toString();
        // setText fires this callback again, so the text is rewritten only when it differs; typing
        // "ab1" sets "AB1", and the second pass finds it already uppercase and stops.
        if(!value.equals(value.toUpperCase())) {
            value = value.toUpperCase();
            this.value.setText(value);
        }
        // setText moves the cursor back to the start, so it is put at the end on every pass,
        // including passes that changed nothing.
        this.value.setSelection(this.value.getText().length());
    }

    @BindView(R.id.loyalty_code_entry_value)
    EditText value;

    @BindView(R.id.loyalty_code_entry_bg)
    ImageView background;

    @OnClick(R.id.loyalty_code_entry_submit_btn)
    public void submit() {
        // Leading and trailing spaces are dropped before sending, so " ab12 " is sent as "AB12".
        this.code = value.getText().toString().trim();
        sendToServer(code);
    }

    private void sendToServer(String code) {
        // The spinner is hidden by success or failure, whichever callback runs.
        showSpinner();
        LoyaltyManager.validateLoyaltyCode(this,code,this);
    }

    String code;

    @Override
    public void success(final Node n) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                // The UUID, Campaign and Group child texts of the response node are passed on as
                // they are.
                LoyaltyManager.submitLoyaltyCodeAction(LoyaltyCodeEntryActivity.this
                        ,n.getTextForChild("UUID")
                        ,n.getTextForChild("Campaign")
                        ,n.getTextForChild("Group"));

                DLog.v("code success response: " + n.toNetworkString());
                // RESULT_OK tells the calling screen that the code was accepted.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void failure(final Node n) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DLog.v("code failue response: " + n.toNetworkString());

                hideSpinner();
                // Failure responses are expected to carry a UserMessage child, whose Title and
                // Content fill the popup.
                Node userMessage = n.getChildWithName("UserMessage");
                Popup.actionPopup(LoyaltyCodeEntryActivity.this
                        ,userMessage.getTextForChild("Title")
                        ,userMessage.getTextForChild("Content")
                        ,new Runnable() {
                            @Override
                            public void run() {
                                // The result is set only after the user dismisses the popup with
                                // OK.
                                setResult(RESULT_CANCELED);
                                finish();
                            }
                        }, "OK");
            }
        });
    }


}
