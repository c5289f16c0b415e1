/*
 * Shows the chat UI and relays between it and ChatbotPresenter, implementing ChatbotView for the
 * presenter's callbacks. The presenter is created in onCreate and destroyed in onDestroy, but the
 * view is attached only between onResume and onPause, and each resume reloads local history. On a
 * history load the adapter is refilled. Then either a pending initial message from the arguments
 * is shown and sent, or an empty history triggers the opening request. Responses and errors are
 * appended as received messages and set the send button activated again.
 */
package com.belravel.nba.mobile.chatbot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;
import com.belravel.nba.mobile.chatbot.data.model.ChatResponse;
import com.belravel.nba.mobileapp.R;

import java.util.List;

public class ChatbotFragment extends YinzSupportFragment implements ChatbotView {

    private static final String KEY_INITIAL_MESSAGE = "key_initial_message";

    @BindView(R.id.chatbot_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.chatbot_edit_text)
    EditText mEditText;

    @BindView(R.id.chatbot_button_send)
    Button mSendButton;

    @BindView(R.id.chatbot_progress_bar)
    ProgressBar mProgressBar;

    private ChatbotPresenter mChatbotPresenter;
    private Unbinder mUnbinder;
    private ChatbotAdapter mChatbotAdapter;

    public static ChatbotFragment newInstance() {
        return new ChatbotFragment();
    }

    /**
     * The message is kept in the arguments as a Serializable, so it survives fragment recreation
     * until onLocalHistoryAvailable consumes it.
     */
    public static ChatbotFragment newInstance(ChatMessage initialMessage) {
        ChatbotFragment chatbotFragment = new ChatbotFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INITIAL_MESSAGE, initialMessage);
        chatbotFragment.setArguments(args);
        return chatbotFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created with the hosting activity; this fragment is given to it as the
        // view only later, in onResume.
        mChatbotPresenter = ChatbotPresenter.newInstance();
        mChatbotPresenter.create(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_chatbot, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps a short conversation anchored at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mChatbotAdapter = new ChatbotAdapter();
        mRecyclerView.setAdapter(mChatbotAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mChatbotPresenter.attachView(this);
        // History is reloaded on every resume, and each load replaces the adapter's whole list
        // through onLocalHistoryAvailable.
        mChatbotPresenter.loadLocalHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mChatbotPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields; the presenter outlives the view and is destroyed only in
        // onDestroy.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mChatbotPresenter.destroy();
    }

    @Override
    public void showProgressBar() {
        mRecyclerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable throwable) {
        // setActivated changes only the activated state, not the enabled state, so the button
        // stays clickable either way.
        mSendButton.setActivated(true);
        // The throwable's message, which may be null, is shown as a received bubble.
        final ChatMessage chatMessage = new ChatMessage(throwable.getMessage(), null, ChatMessage.ChatType.RECEIVED);
        mChatbotAdapter.addChatMessage(chatMessage);
    }

    @Override
    public void onLocalHistoryAvailable(List<ChatMessage> chatMessageList) {
        mChatbotAdapter.setChatMessageList(chatMessageList);
        // Scrolls to the newest message; the guard avoids scrolling to position -1 on an empty
        // list.
        if (mChatbotAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(mChatbotAdapter.getItemCount() - 1);
        }

        // The initial message is taken out of the arguments, so it is shown and sent on the first
        // history load only.
        if (getArguments() != null) {
            final ChatMessage chatMessage = (ChatMessage) getArguments().getSerializable(KEY_INITIAL_MESSAGE);
            getArguments().remove(KEY_INITIAL_MESSAGE);
            if (chatMessage != null) {
                mChatbotAdapter.addChatMessage(chatMessage);
                if (mChatbotAdapter.getItemCount() > 0) {
                    mRecyclerView.scrollToPosition(mChatbotAdapter.getItemCount() - 1);
                }

                // Returning here skips the opening request even when history is empty, because the
                // initial message starts the conversation.
                mChatbotPresenter.makeChatbotRequest(chatMessage);
                return;
            }
        }

        if (chatMessageList == null || chatMessageList.isEmpty()) {
            // No history yet: start the conversation.
            mChatbotPresenter.makeInitialChatbotRequest();
        }
    }

    @Override
    public void onChatResponseAvailable(ChatResponse chatResponse) {
        final ChatMessage chatMessage = new ChatMessage(chatResponse);
        mChatbotAdapter.addChatMessage(chatMessage);
        if (mChatbotAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(mChatbotAdapter.getItemCount() - 1);
        }

        mSendButton.setActivated(true);
    }

    @OnClick(R.id.chatbot_button_send)
    void onSendButtonClick() {
        final String message = mEditText.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            // Blank input is ignored. Otherwise the message is shown at once as SENT, the field is
            // cleared and the request is made. The button is set activated again in
            // onChatResponseAvailable or onError.
            mSendButton.setActivated(false);
            final ChatMessage chatMessage = new ChatMessage(message, null, ChatMessage.ChatType.SENT);
            mChatbotAdapter.addChatMessage(chatMessage);
            if (mChatbotAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(mChatbotAdapter.getItemCount() - 1);
            }

            mEditText.getText().clear();
            mChatbotPresenter.makeChatbotRequest(chatMessage);
        }
    }
}
