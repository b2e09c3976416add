/*
 * Shows and sends the messages of one match's chat. The intent's extras fill the fields that the
 * other steps read, above all mOtherUserChatId, which names the chat room. The list shows
 * ChatMessageDAO's messages for that room. Each text or photo the user sends is first stored there
 * as a PENDING row built by newOwnMessage and then handed to CometChatManager. Photos go through
 * ImageHandler, which uploads the file, sends the image message only after the upload succeeds,
 * and marks the stored row SENT or SENDFAIL by its local path. The typing subscription opened in
 * onCreate is closed in onDestroy, and the current room is kept in preferences only between
 * onResume and onPause.
 */
package com.jalvovan.woo.activity.matchbox;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.adapter.matchbox.ChatBoxRealmAdapter;
import com.jalvovan.woo.database.ChatMessageDAO;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.RealPathUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.chat.CometChatManager;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.File;
import java.util.List;

import rippleview.huang.com.RippleView;

/**
 * The chat with one match: the messages stored for the chat room (the other user's chat id), sent
 * and received through CometChatManager, with text and photo messages, the typing indicator, the
 * other user's profile and a voice call. A locked match shows the WooPlus prompt instead of the
 * input.
 */
public class ChatBoxActivityNew extends BaseActivity {

    private static final String TAG = ChatBoxActivityNew.class.getSimpleName();
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture; they
     * only need to differ from each other.
     */
    private static final int REQUEST_CODE_GALLERY = 204;
    private static final int REQUEST_CODE_CAMERA = 205;

    @BindView(R.id.chatBoxLayout) RelativeLayout rlChatBoxLayout;
    @BindView(R.id.view_send_logs) ImageButton mSendLogsView;
    @BindView(R.id.toolbarChatBox) Toolbar mToolbar;
    @BindView(R.id.tvName) TextView mNameTextView;
    @BindView(R.id.callButton) ImageView mCallButton;
    @BindView(R.id.llCallingAwarenessCallOut) LinearLayout mCallingAwarenessCallout;
    @BindView(R.id.viewBlockOverlayCallingAwareness) View mViewBlockOverlayCallingAwareness;
    @BindView(R.id.ripple_view) RippleView mRippleView;
    @BindView(R.id.ivProfileImage) SimpleDraweeView profileImageView;
    @BindView(R.id.llProfileImage) LinearLayout profileImageLinearLayout;
    @BindView(R.id.rvChats) RecyclerView mChatRecyclerView;
    @BindView(R.id.etChat) EditText mChatEditText;
    @BindView(R.id.ibKeyboardOption) ImageButton mKeyboardOptionImageButton;
    @BindView(R.id.ibImageOption) ImageButton mImageOptionImageButton;
    @BindView(R.id.ibCameraOption) ImageButton mCameraOptionImageButton;
    @BindView(R.id.sendBtnLayout) LinearLayout mSendButtonLinearLayout;
    @BindView(R.id.ivTypingIndicator) ImageView mTypingIndicatorImageView;
    @BindView(R.id.llConnectingHeader) LinearLayout mConnectingHeaderLinearLayout;
    @BindView(R.id.tvConnecting) TextView mConnectingTextView;
    @BindView(R.id.dateText) TextView mDateTextView;
    @BindView(R.id.llChat) LinearLayout mChatLayout;
    @BindView(R.id.flChatOptions) FrameLayout mChatOptionsLayout;
    /**
     * Shown instead of mChatLayout when the match is locked; onCreate always gives the two
     * opposite visibilities.
     */
    @BindView(R.id.llGetWooPlus) LinearLayout mGetWooPlusLayout;
    /**
     * The start-chat hint; onCreate hides it when the room already has messages, and
     * sendTextMessage hides it after storing a text.
     */
    @BindView(R.id.tvInitiateChat) TextView mInitiateChatTextView;

    private Unbinder mUnbinder;
    /**
     * Set once by extractDataFromIntent and not changed afterwards; mOtherUserChatId is the chat
     * room id and may be null, in which case typing, fetching and text sending are skipped.
     */
    private String mOtherUserName, mOtherUserImageUrl, mConversationId, mMatchId, mMatchedOn, mOtherUserChatId;
    /**
     * Both are false when the intent lacks them.
     */
    private boolean isMatchCompatibleForCalling, isLocked;
    private ChatBoxRealmAdapter mAdapter;
    /**
     * The MediaStore row the camera writes into, kept in a field because the capture result need
     * not carry the photo's Uri back.
     */
    private Uri mCapturedImageUri;

    /**
     * Receives the chat messages that ChatMessageDAO reads for a chat room.
     */
    public interface ChatInterface {
        void onGettingChatsFromDB(List<ChatMessage> chatMessages);
    }

    /**
     * Uploads a photo of the chat and then sends it as an image message.
     */
    public static class ImageHandler {
        /**
         * The handler keeps no state besides this activity, so a fresh one per photo, as
         * getImageHandler gives, works the same as a shared one.
         */
        private final ChatBoxActivityNew mActivity;

        ImageHandler(ChatBoxActivityNew activity) {
            mActivity = activity;
        }

        /**
         * localUrl is also the key by which the stored message row is found, so it must be the
         * same string that sendImageMessage stored as the image's local url.
         */
        public void uploadOnServer(final String localUrl, final String chatRoomId, String conversationId) {
            final File file = new File(Uri.parse(localUrl).getPath() != null ? Uri.parse(localUrl).getPath() : localUrl);
            // Taken before the upload starts, so the image message carries the time the send
            // began, not the time the upload ended.
            final long uploadTime = System.currentTimeMillis();
            OnBoardingNetworkService.getInstance().uploadPhotoOnServer(file, SharedPreferenceUtil.getInstance().getWooUserId(mActivity), new DataResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    // The row is marked SENT before the message goes out through CometChatManager,
                    // which gets the String the upload returned and the file size as a decimal
                    // count of bytes, e.g. "52341".
                    ChatMessageDAO.getInstance().updateImageStatusOfChatMessage(EnumUtility.ImageStatus.SENT, localUrl);
                    CometChatManager.getInstance(mActivity).sendAnImageMessage(chatRoomId, localUrl, (String) result, "" + file.length(), uploadTime);
                }

                @Override
                public void onFailure(int errorCode, Object data, String errorMessage) {
                    // A failed upload only marks the row SENDFAIL; no image message is sent.
                    ChatMessageDAO.getInstance().updateImageStatusOfChatMessage(EnumUtility.ImageStatus.SENDFAIL, localUrl);
                }
            });
        }
    }

    /**
     * Returns a new handler on each call; sendImageMessage asks for one per photo.
     */
    public static ImageHandler getImageHandler(ChatBoxActivityNew activity) {
        return new ImageHandler(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_box);
        // Views must be bound before anything below touches them, and the extras must be read
        // before the toolbar, the adapter and the visibility checks, which all use them.
        mUnbinder = ButterKnife.bind(this);
        extractDataFromIntent();
        setUpToolbar();

        // With reverseLayout true, adapter position 0 sits at the bottom next to the input, and
        // the list fills upward from there.
        mChatRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        // The adapter reads the room's Realm messages, the same data that sendTextMessage,
        // sendImageMessage and ImageHandler write to.
        mAdapter = new ChatBoxRealmAdapter(this, ChatMessageDAO.getInstance().getRealmChatMessagesforChatRoom(mOtherUserChatId),
                true, false, mOtherUserImageUrl, mOtherUserName, mMatchedOn, mConversationId);
        mChatRecyclerView.setAdapter(mAdapter);

        mGetWooPlusLayout.setVisibility(isLocked ? View.VISIBLE : View.GONE);
        mChatLayout.setVisibility(isLocked ? View.GONE : View.VISIBLE);
        mCallButton.setVisibility(isMatchCompatibleForCalling ? View.VISIBLE : View.GONE);
        mCallingAwarenessCallout.setVisibility(View.GONE);
        mViewBlockOverlayCallingAwareness.setVisibility(View.GONE);
        mTypingIndicatorImageView.setVisibility(View.GONE);
        // The connecting header is set only here, from the connection state CometChatManager
        // reports at creation.
        mConnectingHeaderLinearLayout.setVisibility(CometChatManager.getInstance(this).isConnected() ? View.GONE : View.VISIBLE);
        mInitiateChatTextView.setVisibility(ChatMessageDAO.getInstance().isHavingAnyMessageInChatRoom(mOtherUserChatId) ? View.GONE : View.VISIBLE);

        // Without a room id there is nothing to subscribe to or fetch; onPause and onDestroy make
        // the same check.
        if (mOtherUserChatId != null) {
            CometChatManager.getInstance(this).enableTypingIndicator(this, mOtherUserChatId);
            CometChatManager.getInstance(this).fetchMessages(mOtherUserChatId, 0);
        }
    }

    /**
     * A missing string extra leaves its field null.
     */
    private void extractDataFromIntent() {
        Intent intent = getIntent();
        mOtherUserName = intent.getStringExtra("othetUserName");
        mOtherUserImageUrl = intent.getStringExtra("othetUserImageUrl");
        mConversationId = intent.getStringExtra("conversationId");
        mMatchId = intent.getStringExtra("matchId");
        // The untyped extras let matchedOn be stored as any type; String.valueOf turns a Long 42
        // into "42", and an absent extra stays null.
        Object matchedOn = intent.getExtras() != null ? intent.getExtras().get("matchedOn") : null;
        mMatchedOn = matchedOn != null ? String.valueOf(matchedOn) : null;
        // An APPLOZIC match's room is the other user's AppLozic id; any other match is opened by its chat room.
        mOtherUserChatId = intent.hasExtra("otherUserAppLozicID") ? intent.getStringExtra("otherUserAppLozicID") : intent.getStringExtra("chatRoomId");
        isMatchCompatibleForCalling = intent.getBooleanExtra("isMatchCompatibleForCalling", false);
        isLocked = intent.getBooleanExtra("intent_key_is_locked", false);
    }

    private void setUpToolbar() {
        // The title is hidden because mNameTextView shows the name; the up arrow runs
        // onBackPressed, the same as the back key.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mNameTextView.setText(mOtherUserName);
        // A null or empty url skips the load and leaves the image view as laid out.
        if (mOtherUserImageUrl != null && !mOtherUserImageUrl.isEmpty()) {
            FrescoUtility.showCircularImageViewWithoutPlaceholder(this, mOtherUserImageUrl, profileImageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The room and the conversation are stored as current only while the screen is in the
        // foreground; onPause resets both.
        SharedPreferenceUtil.getInstance().setCurrentChatRoom(this, mOtherUserChatId);
        SharedPreferenceUtil.getInstance().setCurrentConversationId(this, mConversationId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both are reset to empty strings, not null. Typing is then published as stopped, so the
        // other side does not keep seeing this user typing after the screen leaves.
        SharedPreferenceUtil.getInstance().setCurrentChatRoom(this, "");
        SharedPreferenceUtil.getInstance().setCurrentConversationId(this, "");
        if (mOtherUserChatId != null) {
            CometChatManager.getInstance(this).publishTypingStatus(mOtherUserChatId, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the subscription that onCreate opened with enableTypingIndicator, under the same
        // null check.
        if (mOtherUserChatId != null) {
            CometChatManager.getInstance(this).unSubscribeToTypingIndicator(mOtherUserChatId);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * One handler for all the bound clicks, told apart by view id.
     */
    @OnClick({R.id.view_send_logs, R.id.tvName, R.id.callButton, R.id.viewBlockOverlayCallingAwareness, R.id.ivProfileImage,
            R.id.etChat, R.id.ibKeyboardOption, R.id.ibImageOption, R.id.ibCameraOption, R.id.sendBtnLayout})
    public void onActionButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.tvName || id == R.id.ivProfileImage) {
            goToDetailProfileView();
        } else if (id == R.id.callButton) {
            startCall();
        } else if (id == R.id.viewBlockOverlayCallingAwareness) {
            // Tapping the overlay hides the calling callout and the overlay together.
            mCallingAwarenessCallout.setVisibility(View.GONE);
            mViewBlockOverlayCallingAwareness.setVisibility(View.GONE);
        } else if (id == R.id.ibImageOption) {
            // Any app that answers ACTION_GET_CONTENT for images may answer. Its result comes back
            // under REQUEST_CODE_GALLERY with the picked content Uri.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        } else if (id == R.id.ibCameraOption) {
            openCamera();
        } else if (id == R.id.sendBtnLayout) {
            sendTextMessage();
        }
    }

    /**
     * Whitespace-only input, e.g. "  ", trims to empty and sends nothing.
     */
    private void sendTextMessage() {
        String text = mChatEditText.getText().toString().trim();
        if (text.isEmpty() || mOtherUserChatId == null) return;
        // When offline, the user sees a snackbar and the text stays in the field, because the
        // field is cleared only after this check.
        if (!WooUtility.isOnline(this)) {
            showSnackBar(R.string.no_internet_title);
            return;
        }
        mChatEditText.setText("");
        // One timestamp serves as the row id, the client id, the created time, the layer id (as a
        // string) and the time given to sendAMessage, so the stored row and the sent message share
        // one value.
        long createdTime = System.currentTimeMillis();
        ChatMessage chatMessage = newOwnMessage(createdTime, EnumUtility.ChatMessageType.MINE_TEXT);
        chatMessage.setMessage(text);
        chatMessage.setLayerId("" + createdTime);
        // The row is inserted before the send call, so it is stored while its status is still
        // PENDING.
        ChatMessageDAO.getInstance().insertChatMessage(chatMessage);
        mInitiateChatTextView.setVisibility(View.GONE);
        CometChatManager.getInstance(this).sendAMessage(mOtherUserChatId, text, createdTime);
    }

    /**
     * Fills the fields that own text and image messages share. The sender is the id
     * getAppLozicUserId returns from preferences, the room and the receiver are both
     * mOtherUserChatId, and the status starts as the string of PENDING.
     */
    private ChatMessage newOwnMessage(long createdTime, EnumUtility.ChatMessageType type) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setId(createdTime);
        chatMessage.setClientMessageId(createdTime);
        chatMessage.setChatMessageCreatedTime(createdTime);
        chatMessage.setChatRoomId(mOtherUserChatId);
        chatMessage.setMessageSenderId(SharedPreferenceUtil.getInstance().getAppLozicUserId(this));
        chatMessage.setMessageReceiverId(mOtherUserChatId);
        chatMessage.setMessageType(type);
        chatMessage.setStatus(EnumUtility.CometChatMsgStatus.PENDING.toString());
        return chatMessage;
    }

    /**
     * Stores a photo message as sending and hands it to the image handler, which uploads it. A photo
     * whose content could not be read (a null path) is not sent.
     */
    private void sendImageMessage(String localUrl) {
        if (localUrl == null) return;
        long createdTime = System.currentTimeMillis();
        ChatMessage chatMessage = newOwnMessage(createdTime, EnumUtility.ChatMessageType.MINE_IMAGE);
        // The text of a photo message is the fixed word Image; the photo itself is found through
        // its local url.
        chatMessage.setMessage("Image");
        chatMessage.setImageLocalUrl(localUrl);
        // The local path doubles as the layer id and is the key ImageHandler uses to mark this row
        // SENT or SENDFAIL.
        chatMessage.setLayerId(localUrl);
        chatMessage.setImageStatus(EnumUtility.ImageStatus.SENDING);
        // The chat list marks a photo still sending two minutes after this start as failed.
        chatMessage.setDownloadTimeStart(createdTime);
        ChatMessageDAO.getInstance().insertChatMessage(chatMessage);
        // The upload starts after the insert, so a row exists to update when the upload answers.
        getImageHandler(this).uploadOnServer(localUrl, mOtherUserChatId, mConversationId);
    }

    /**
     * As the profile's photo screens do, the camera writes the photo into a MediaStore row made for
     * it: it can't write into this app's files, and a file Uri may not leave the app.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        // The row's title is named after the current time in milliseconds.
        values.put(MediaStore.Images.Media.TITLE, "chat_" + System.currentTimeMillis() + ".jpg");
        // The new row's Uri is both where the camera writes and what onActivityResult reads back.
        mCapturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageUri);
        // A device without a camera launches nothing. The catch covers a device with a camera but
        // no app that handles the capture intent.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            try {
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            } catch (ActivityNotFoundException e) {
                showSnackBar(R.string.text_no_gallery_found);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns here without sending anything.
        if (resultCode != RESULT_OK) return;
        // A picked or taken photo is a content Uri, whose path is no file: it is sent from a file it is read into.
        if (requestCode == REQUEST_CODE_GALLERY && data != null && data.getData() != null) {
            sendImageMessage(RealPathUtil.getRealPath(this, data.getData()));
        } else if (requestCode == REQUEST_CODE_CAMERA && mCapturedImageUri != null) {
            sendImageMessage(RealPathUtil.getRealPath(this, mCapturedImageUri));
        }
    }

    /**
     * Opens CallingActivity for this match, with the match id as the channel and the other user's
     * woo id as the account; nothing happens without a usable match id.
     */
    private void startCall() {
        String otherWooId = getOtherUserWooId();
        if (otherWooId == null) return;
        Intent intent = new Intent(this, CallingActivity.class);
        intent.putExtra("channelID", mMatchId);
        intent.putExtra("account", otherWooId);
        // When mAgoraManager reports a call coming in or going on, the screen opens as ended and
        // no new call starts. Otherwise the call is initiated first and the screen opens as
        // connecting.
        if (mAgoraManager.isPhoneComingOrOnGoing()) {
            intent.putExtra("call_states", EnumUtility.CallState.CALL_ENDED);
        } else {
            mAgoraManager.initiateCall(mMatchId, otherWooId);
            intent.putExtra("call_states", EnumUtility.CallState.CALL_CONNECTING);
        }
        startActivity(intent);
    }

    /**
     * A match id is the two users' woo ids joined by '_'; the other user's is the one that isn't
     * ours.
     */
    private String getOtherUserWooId() {
        // An id without '_' can't be split into two users, so callers get null and do nothing.
        if (mMatchId == null || !mMatchId.contains("_")) return null;
        String[] ids = mMatchId.split("_");
        // For "12_34", a user whose id is "12" gets "34", and any other user gets "12".
        return ids[0].equals(SharedPreferenceUtil.getInstance().getWooUserId(this)) ? ids[1] : ids[0];
    }

    /**
     * Opens the other user's full profile, flagged as coming from the chat room and the match box;
     * it does nothing without a usable match id.
     */
    public void goToDetailProfileView() {
        String otherWooId = getOtherUserWooId();
        if (otherWooId == null) return;
        Intent intent = new Intent(this, DetailProfileActivity.class);
        intent.putExtra("userWooId", otherWooId);
        intent.putExtra("userMatchId", mMatchId);
        intent.putExtra("isFromChatroom", true);
        intent.putExtra("isFromMatchBox", true);
        startActivity(intent);
    }

    /**
     * Called by CometChatManager when the other user starts or stops typing.
     */
    public void setTypingIndicatorForALZC(String chatRoomId, final boolean isTyping) {
        // Events for any other room, or with no room, are ignored; room ids are compared ignoring
        // case.
        if (chatRoomId == null || !chatRoomId.equalsIgnoreCase(mOtherUserChatId)) return;
        // runOnUiThread runs the change at once on the main thread and posts it otherwise, so this
        // callback may come from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTypingIndicatorImageView.setVisibility(isTyping ? View.VISIBLE : View.GONE);
            }
        });
        Logs.d(TAG, "Typing: " + isTyping);
    }
}
