/*
 * Displays a chat as a RecyclerView list of ChatMessage items, using a sent-bubble or
 * received-bubble layout chosen by each message's ChatType. The fragment feeds it through
 * setChatMessageList, which replaces the whole list, and addChatMessage, which appends one message
 * and announces just that insertion. Received messages may carry attachments; each "Button"
 * attachment is drawn as a divider plus a tappable text row that resolves its target URL. The
 * context used to build those rows is captured when the adapter is attached to a RecyclerView.
 */
package com.belravel.nba.mobile.chatbot;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.chatbot.data.model.Attachment;
import com.belravel.nba.mobile.chatbot.data.model.ChatMessage;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

public class ChatbotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type ids are returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_SENT = 977;
    private static final int TYPE_RECEIVED = 67;

    private Context mContext;
    private List<ChatMessage> mChatMessageList;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // mContext is set here rather than in a constructor. ReceivedMessageViewHolder.bind needs
        // it to create divider views and convert dips, so the adapter must be attached before rows
        // are bound.
        mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SENT: {
                View sentView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chatbot_bubble_sent, parent, false);
                return new SentMessageViewHolder(sentView);
            }
            case TYPE_RECEIVED: {
                View receivedView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chatbot_bubble_received, parent, false);
                return new ReceivedMessageViewHolder(receivedView);
            }

            // Reached when getItemViewType falls back to the default type, for a ChatType other
            // than SENT or RECEIVED.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ChatMessage currentChatMessage = mChatMessageList.get(position);
        // Dispatches on the holder's view type; holders of any other type are left unbound.
        switch (holder.getItemViewType()) {
            case TYPE_SENT: {
                final SentMessageViewHolder sentMessageViewHolder = (SentMessageViewHolder) holder;
                sentMessageViewHolder.bind(currentChatMessage);
                break;
            }
            case TYPE_RECEIVED: {
                final ReceivedMessageViewHolder receivedMessageViewHolder = (ReceivedMessageViewHolder) holder;
                receivedMessageViewHolder.bind(currentChatMessage);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The null check lets the RecyclerView see zero items before the first setChatMessageList
        // or addChatMessage.
        return mChatMessageList == null ? 0 : mChatMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        final ChatMessage chatMessage = mChatMessageList.get(position);
        if (chatMessage.getChatType() == ChatMessage.ChatType.SENT) {
            return TYPE_SENT;
        } else if (chatMessage.getChatType() == ChatMessage.ChatType.RECEIVED) {
            return TYPE_RECEIVED;
        } else {
            return super.getItemViewType(position);
        }
    }

    void setChatMessageList(List<ChatMessage> chatMessageList) {
        // Copies the caller's list into a new ArrayList so later changes to that list don't alter
        // the adapter's contents, then refreshes every row.
        mChatMessageList = new ArrayList<>(chatMessageList);
        notifyDataSetChanged();
    }

    void addChatMessage(ChatMessage chatMessage) {
        // Creates the list lazily when a message arrives before any history is set. The insert is
        // announced at the new last index: a list of 4 grows to 5, and position 4 is notified.
        if (mChatMessageList == null) {
            mChatMessageList = new ArrayList<>();
        }

        mChatMessageList.add(chatMessage);
        notifyItemInserted(mChatMessageList.size() - 1);
    }

    public class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private LinearLayout mLinearLayout;
        private TextView mTimeTextView;

        ReceivedMessageViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.chatbot_message);
            mLinearLayout = itemView.findViewById(R.id.chatbot_container);
            mTimeTextView = itemView.findViewById(R.id.chatbot_message_time);
        }

        void bind(final ChatMessage currentChatMessage) {
            mTextView.setText(currentChatMessage.getMessage());
            mTimeTextView.setText(currentChatMessage.getTimeStamp());

            // Holders are recycled, so attachment rows left from a previously bound message are
            // removed before new ones are added.
            mLinearLayout.removeAllViews();
            if (currentChatMessage.getAttachments() != null) {
                for (final Attachment attachment : currentChatMessage.getAttachments()) {
                    // Only attachments whose type is exactly "Button" are drawn; other types, and
                    // a null type, are skipped.
                    if ("Button".equals(attachment.getType())) {
                        // Each button is preceded by a full-width divider 1dp high with a 5dp top
                        // margin, converted to pixels for the screen density.
                        final View view = new View(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                UiUtils.pixelsFromDips(1, mContext));
                        layoutParams.setMargins(0, UiUtils.pixelsFromDips(5, mContext), 0, 0);
                        view.setBackgroundColor(Color.parseColor("#979797"));
                        mLinearLayout.addView(view, layoutParams);

                        final View textView = LayoutInflater.from(mLinearLayout.getContext())
                                .inflate(R.layout.item_chatbot_bubble_received_button, mLinearLayout, false);
                        final TextView buttonTextView = textView.findViewById(R.id.chatbot_button_text_view);
                        buttonTextView.setText(attachment.getText());

                        // The foreground color is applied only when non-empty; Color.parseColor
                        // throws IllegalArgumentException on a string it cannot parse.
                        if (!TextUtils.isEmpty(attachment.getForegroundColor())) {
                            buttonTextView.setTextColor(Color.parseColor(attachment.getForegroundColor()));
                        }
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap passes the attachment's target URL and the adapter's
                                // context to YCUrlResolver.
                                YCUrlResolver.get().resolveUrl(attachment.getTargetUrl(), mContext);
                            }
                        });

                        mLinearLayout.addView(textView);
                    }
                }
            }
        }
    }

    public class SentMessageViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private TextView mTimeTextView;

        SentMessageViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.chatbot_message);
            mTimeTextView = itemView.findViewById(R.id.chatbot_message_time);
        }

        void bind(ChatMessage currentChatMessage) {
            mTextView.setText(currentChatMessage.getMessage());
            mTimeTextView.setText(currentChatMessage.getTimeStamp());
        }
    }
}
