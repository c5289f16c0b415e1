/*
 * Binds ChatbotFragment's annotated fields to views in the inflated layout and routes send-button
 * clicks to onSendButtonClick through a debouncing listener. The constructor requires each view to
 * exist with the expected type. unbind clears the fields and the listener and can succeed only
 * once.
 */
package com.belravel.nba.mobile.chatbot;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravel.nba.mobileapp.R;

public class ChatbotFragment_ViewBinding implements Unbinder {
    private ChatbotFragment target;

    private View sendButtonView;

    public ChatbotFragment_ViewBinding(final ChatbotFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field description if the id is missing or the view
        // has the wrong class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatbot_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.chatbot_edit_text, "field 'mEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.chatbot_button_send, "field 'mSendButton' and method 'onSendButtonClick'");
        target.mSendButton = Utils.castView(view, R.id.chatbot_button_send, "field 'mSendButton'", Button.class);
        sendButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // sends only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendButtonClick();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.chatbot_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ChatbotFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEditText = null;
        target.mSendButton = null;
        target.mProgressBar = null;

        // Removing the listener drops the fragment reference it holds through the captured target.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
