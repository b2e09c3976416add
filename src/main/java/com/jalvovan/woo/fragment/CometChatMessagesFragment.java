/*
 * Builds the chat screen in code, then fills one vertical list of text rows from three sources.
 * The first is a one-time fetch of up to 30 earlier messages in onViewCreated(). The second is a
 * listener that onResume() adds and onPause() removes under the same per-uid id. The third is the
 * server's reply to each text this screen sends. All three end in showMessage(), which appends a
 * row and scrolls to the bottom. mUid is read from the arguments in onCreateView(), so every other
 * method depends on that having run first.
 */
package com.jalvovan.woo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cometchat.pro.constants.CometChatConstants;
import com.cometchat.pro.core.CometChat;
import com.cometchat.pro.core.MessagesRequest;
import com.cometchat.pro.exceptions.CometChatException;
import com.cometchat.pro.models.BaseMessage;
import com.cometchat.pro.models.TextMessage;
import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.Logs;

import java.util.List;

/**
 * The chat with one user ("uid", shown as "name") over CometChat: the latest messages, the ones
 * that arrive while open, and a box to send a text.
 */
public class CometChatMessagesFragment extends Fragment {

    private static final String TAG = CometChatMessagesFragment.class.getSimpleName();
    private static final int MESSAGES_PAGE_SIZE = 30;

    private String mUid;
    private String mListenerId;
    private LinearLayout mMessagesContainer;
    private ScrollView mScrollView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        mUid = args.getString("uid");
        // The id is derived from the uid so that onPause() removes exactly the listener onResume()
        // added; for uid u42 it is "CometChatMessagesFragment_u42".
        mListenerId = TAG + "_" + mUid;

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(args.getString("name"));
        root.addView(title);

        mScrollView = new ScrollView(getActivity());
        mMessagesContainer = new LinearLayout(getActivity());
        mMessagesContainer.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mMessagesContainer);
        // Height 0 with weight 1 lets the message list take whatever height the title and the
        // composer row leave.
        root.addView(mScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout composer = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        Button send = new Button(getActivity());
        send.setText(R.string.ok_text);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is ignored. Otherwise the box is cleared before sending,
                // so the text reaches the list only when the server confirms it, and on failure it
                // is only logged.
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    input.setText("");
                    sendText(text);
                }
            }
        });
        composer.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        composer.addView(send);
        root.addView(composer);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessagesRequest request = new MessagesRequest.MessagesRequestBuilder().setUID(mUid).setLimit(MESSAGES_PAGE_SIZE).build();
        request.fetchPrevious(new CometChat.CallbackListener<List<BaseMessage>>() {
            @Override
            public void onSuccess(List<BaseMessage> messages) {
                for (BaseMessage message : messages) {
                    showMessage(message);
                }
            }

            @Override
            public void onError(CometChatException e) {
                Logs.d(TAG, "Messages not fetched: " + e.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only text messages whose sender uid equals mUid are shown; messages from anyone else
        // that arrive while the screen is visible are ignored.
        CometChat.addMessageListener(mListenerId, new CometChat.MessageListener() {
            @Override
            public void onTextMessageReceived(TextMessage textMessage) {
                if (textMessage.getSender() != null && mUid != null && mUid.equals(textMessage.getSender().getUid())) {
                    showMessage(textMessage);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the listener removed here, messages that arrive while paused are not added when the
        // screen resumes, because the earlier-message fetch runs only when the view is created.
        CometChat.removeMessageListener(mListenerId);
    }

    private void sendText(String text) {
        CometChat.sendMessage(new TextMessage(mUid, text, CometChatConstants.RECEIVER_TYPE_USER), new CometChat.CallbackListener<TextMessage>() {
            @Override
            public void onSuccess(TextMessage message) {
                showMessage(message);
            }

            @Override
            public void onError(CometChatException e) {
                Logs.d(TAG, "Message not sent: " + e.getMessage());
            }
        });
    }

    private void showMessage(BaseMessage message) {
        // Skips non-text messages, and calls that arrive before the view exists or after the
        // fragment has left its activity.
        if (!(message instanceof TextMessage) || mMessagesContainer == null || getActivity() == null) return;
        TextView textView = new TextView(getActivity());
        // A row counts as mine when it has no sender or its sender is not the chat partner; the
        // partner's rows get a "> " prefix, so "hi" is shown as "> hi".
        boolean isMine = message.getSender() == null || !mUid.equals(message.getSender().getUid());
        textView.setText((isMine ? "" : "> ") + ((TextMessage) message).getText());
        mMessagesContainer.addView(textView);
        // The scroll is posted so it runs after the new row has been laid out; scrolling at once
        // would stop at the old bottom.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
