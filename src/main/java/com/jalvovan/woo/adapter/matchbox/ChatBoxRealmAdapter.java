/*
 * Feeds a chat RecyclerView from a Realm result list of ChatMessage objects and picks one of five
 * row layouts from each message's type. Text rows show URL-decoded text. Image rows act on each
 * message's ImageStatus through the send, retry, preview-download and full-download steps. The
 * intro row shows both profile pictures and the time since the match. Every status change goes
 * through updateMessage, which may start an upload and writes the new status in a Realm
 * transaction 100 ms later. Bitmaps that finish downloading are saved to files, and their paths
 * are written back with the same kind of delay.
 */
package com.jalvovan.woo.adapter.matchbox;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.discover.PhotoGalleryActivity;
import com.jalvovan.woo.activity.matchbox.ChatBoxActivityNew;
import com.jalvovan.woo.activity.matchbox.MatchTipsActivity;
import com.jalvovan.woo.customview.CircularProgressView;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.ImageDownloadCallbackListener;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import io.realm.Realm;
import io.realm.RealmBasedRecyclerViewAdapterChat;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * realmResults is the list field inherited from the base adapter. It is indexed directly by
 * adapter position, so row positions match the order of that result list.
 */
public class ChatBoxRealmAdapter extends RealmBasedRecyclerViewAdapterChat<ChatMessage, RecyclerView.ViewHolder> {

    private static final String TAG = "ChatBoxRealmAdapter";
    /**
     * Minutes after which a SENDING or DOWNLOADING image counts as stalled. Multiplied by
     * DateUtils.MINUTE_IN_MILLIS it gives 120000 ms.
     */
    private static final int IMAGE_DOWNLOAD_TIMEOUT = 2;
    /**
     * Width and height put into the crop URL when fetching the small preview of an incoming image.
     */
    private static final int PREVIEW_SIZE = 20;
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateRealmViewHolder
     * and onBindRealmViewHolder, so they must stay distinct.
     */
    private static final int VIEW_TYPE_MINE_TEXT = 0;
    private static final int VIEW_TYPE_OTHER_TEXT = 1;
    private static final int VIEW_TYPE_MINE_IMAGE = 2;
    private static final int VIEW_TYPE_OTHER_IMAGE = 3;
    private static final int VIEW_TYPE_INTRODUCE = 4;

    /**
     * The screen itself, used as a Context, to start other screens, to request permissions and to
     * get the image upload handler.
     */
    private ChatBoxActivityNew mContext;
    private String mOtherUserName;
    /**
     * Match time held as a string and parsed with Long.parseLong in bindIntroduceMessage. Null is
     * read as 0, and a non-numeric string throws there.
     */
    private String mMatchedOn;
    private String mOtherUserProfilePic;
    /**
     * Sent with every image upload that updateMessage starts.
     */
    private String mConversationId;

    /**
     * ProfilePic is the other user's picture reference, which the intro row URL-encodes into a
     * crop URL. When it is null, the intro row shows the default avatar instead.
     */
    public ChatBoxRealmAdapter(ChatBoxActivityNew context,
                               RealmResults<ChatMessage> realmResults,
                               boolean automaticUpdate,
                               boolean animateResults,
                               String ProfilePic,
                               String otherUserName,
                               String matchedOn,
                               String conversationId) {
        super(context, realmResults, automaticUpdate, animateResults);
        mContext = context;
        mOtherUserName = otherUserName;
        mMatchedOn = matchedOn;
        mConversationId = conversationId;
        mOtherUserProfilePic=ProfilePic;
    }

    /**
     * There is no bounds check, so index must lie between 0 and getItemCount() - 1.
     */
    public ChatMessage getItem(int index) {
        return realmResults.get(index);
    }

    @Override
    public int getItemCount() {
        // Counts only the messages, so the adapter adds no extra header or footer row.
        return realmResults.size();
    }

    @Override
    public void updateRealmResults(RealmResults<ChatMessage> realmResults) {
        super.updateRealmResults(realmResults);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the message type to a view type. MINE_TEXT, null and any enum value not listed here
        // fall back to VIEW_TYPE_MINE_TEXT. For example, OTHER_IMAGE gives 3.
        EnumUtility.ChatMessageType chatMessageType = realmResults.get(position).getMessageType();

        if (chatMessageType == EnumUtility.ChatMessageType.INTRODUCE)
            return VIEW_TYPE_INTRODUCE;
        else if (chatMessageType == EnumUtility.ChatMessageType.MINE_IMAGE)
            return VIEW_TYPE_MINE_IMAGE;
        else if (chatMessageType == EnumUtility.ChatMessageType.OTHER_IMAGE)
            return VIEW_TYPE_OTHER_IMAGE;
        else if (chatMessageType == EnumUtility.ChatMessageType.OTHER_TEXT)
            return VIEW_TYPE_OTHER_TEXT;

        return VIEW_TYPE_MINE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealmViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a viewType outside the five codes, and getItemViewType returns
        // nothing else.
        RecyclerView.ViewHolder viewHolder = null;
        View v;

        switch (viewType) {
            case VIEW_TYPE_MINE_TEXT:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_list_item_my_chat, parent, false);
                viewHolder = new ViewHolderMyChatText(v);
                ((ViewHolderMyChatText) viewHolder).mMyChatTextView.setMaxWidth((int) (WooUtility.getScreenWidth(mContext) * .67));
                break;
            case VIEW_TYPE_OTHER_TEXT:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_list_item_other_chat, parent, false);
                viewHolder = new ViewHolderOtherChatText(v);
                ((ViewHolderOtherChatText) viewHolder).mChatTextView.setMaxWidth((int) (WooUtility.getScreenWidth(mContext) * .67));
                break;
            case VIEW_TYPE_MINE_IMAGE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_item_image_my_chat_row, parent, false);
                viewHolder = new ViewHolderMyChatImage(v);
                // Image rows get their size at bind time, not here.
                break;
            case VIEW_TYPE_OTHER_IMAGE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_item_image_other_chat_row, parent, false);
                viewHolder = new ViewHolderOtherChatImage(v);
                break;
            case VIEW_TYPE_INTRODUCE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_list_item_intro_message, parent, false);
                viewHolder = new ViewHolderIntroduce(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindRealmViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ChatMessage chatMessage = realmResults.get(position);
        // The view type is worked out again from the message, so the cast below matches the holder
        // that onCreateRealmViewHolder built for that same type.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_TYPE_MINE_TEXT:
                bindMyChatView((ViewHolderMyChatText) viewHolder, chatMessage, position);
                break;
            case VIEW_TYPE_OTHER_TEXT:
                bindOtherChatView((ViewHolderOtherChatText) viewHolder, chatMessage, position);
                break;
            case VIEW_TYPE_MINE_IMAGE:
                bindMyChatImageView((ViewHolderMyChatImage) viewHolder, chatMessage, position);
                break;
            case VIEW_TYPE_OTHER_IMAGE:
                bindOtherChatImageView((ViewHolderOtherChatImage) viewHolder, chatMessage, position);
                break;
            case VIEW_TYPE_INTRODUCE:
                bindIntroduceMessage((ViewHolderIntroduce) viewHolder, chatMessage, position);
                break;
        }

    }

    /**
     * Picks the tick icon for an outgoing message. A null status gives the waiting icon, SENT,
     * DELIVERED and READ all give the delivered icon, and any other constant keeps the waiting
     * default. A status string that names no CometChatMsgStatus constant makes valueOf throw
     * IllegalArgumentException.
     */
    private int createStatusImage(ChatMessage message) {
        String status = message.getStatus();
        int imageId = R.drawable.ic_textbox_msg_waiting;
        if (status == null)
            return R.drawable.ic_textbox_msg_waiting;
        switch (EnumUtility.CometChatMsgStatus.valueOf(status)) {
            case SENT:
                imageId = R.drawable.ic_chat_delivered;
                break;
            case DELIVERED:
                imageId = R.drawable.ic_chat_delivered;
                break;
            case READ:
                imageId = R.drawable.ic_chat_delivered;
                break;
        }
        return imageId;
    }

    private void bindMyChatView(ViewHolderMyChatText holder, ChatMessage chatMessage, int position) {
        // Two trailing spaces are appended, and they stay in the shown text whether or not it is
        // decoded.
        String myChatText = chatMessage.getMessage() + "  ";
        String layerId = chatMessage.getLayerId();
        String time = "";
        // With a null, empty or literal "null" layer id, the text is URL-decoded and the status
        // icon is hidden. With any other layer id, the text is shown as stored, next to a status
        // icon.
        if (layerId == null || chatMessage.getLayerId().equals("") || chatMessage.getLayerId().equals("null")) {

            try {
                holder.mMyChatTextView.setText(URLDecoder.decode(myChatText, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                holder.mMyChatTextView.setText(myChatText);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                holder.mMyChatTextView.setText(myChatText);
            }
            holder.mChatStatusImageView.setVisibility(View.GONE);
        } else {
            holder.mChatStatusImageView.setVisibility(View.VISIBLE);
            holder.mChatStatusImageView.setImageResource(createStatusImage(chatMessage));
            holder.mMyChatTextView.setText(myChatText);
        }

        // The time label is hidden first because RecyclerView reuses holders, and this one may
        // still show the time from the row it last displayed.
        if (holder != null && holder.mTimeTextView != null) {
            holder.mTimeTextView.setVisibility(View.GONE);
        }
        long chatTime = chatMessage.getChatMessageCreatedTime();
        // The condition comes down to this: position is 0, or the previous message has a different
        // sender, compared ignoring case. Such rows show the time and get a larger bottom padding.
        // A row that follows a message from the same sender hides the time and keeps only top
        // padding. For example, senders A, A, B at positions 0, 1, 2 show the time at 0 and 2
        // only.
        if (!(position == 0 || realmResults.get(position - 1).getMessageSenderId().equalsIgnoreCase(chatMessage.getMessageSenderId())) || (position == 0)) {
            if (holder != null) {
                holder.mChatRelativeLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3), 0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10));
                holder.mTimeTextView.setVisibility(View.VISIBLE);
                Date date = new Date(chatTime);
                // "hh:mm aaa" gives a 12-hour clock with an AM/PM marker in the default locale and
                // time zone, so 15:05 shows as "03:05 PM".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa");
                String dateText = simpleDateFormat.format(date);
                holder.mTimeTextView.setText(dateText != null ? dateText : time);
            }
        } else {
            if (holder != null) {
                holder.mTimeTextView.setVisibility(View.GONE);
                holder.mChatRelativeLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3), 0, 0);
            }
        }

    }

    private void bindOtherChatView(ViewHolderOtherChatText holder, ChatMessage chatMessage, int position) {

        if (holder != null && holder.mTimeTextView != null) {
            holder.mTimeTextView.setVisibility(View.GONE);
        }

        // getIsCrushMessage returns a Boolean that may be null, and null counts as not a crush.
        // The crush icon sits below the text. The else branch clears it, because a reused holder
        // may still carry the icon.
        if (chatMessage.getIsCrushMessage() != null && chatMessage.getIsCrushMessage()) {
            holder.mChatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_matchbox_crush);
            holder.mChatTextView.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10));
        } else {
            holder.mChatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        String otherChatText = "";

        // Null or empty message text becomes "", so setText never receives null.
        if (chatMessage.getMessage() != null && !chatMessage.getMessage().equals("")) {
            otherChatText = chatMessage.getMessage();
        }

        // Unlike own messages, only a null layer id triggers decoding here, so an empty or "null"
        // id leaves the text as stored. On a decoding error the undecoded text is kept.
        if (chatMessage.getLayerId() == null) {
            try {
                otherChatText = URLDecoder.decode(otherChatText, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        String time = "";
        holder.mChatTextView.setText(otherChatText);
        long chatTime = chatMessage.getChatMessageCreatedTime();

        // Same first-of-run rule as bindMyChatView: the time and a bottom padding appear at
        // position 0 or when the sender changes.
        if (!(position == 0 || realmResults.get(position - 1).getMessageSenderId().equalsIgnoreCase(chatMessage.getMessageSenderId())) || position == 0) {
            if (holder != null) {
                holder.mChatRelativeLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3), 0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10));
                holder.mTimeTextView.setVisibility(View.VISIBLE);
                Date date = new Date(chatTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa");
                String dateText = simpleDateFormat.format(date);
                holder.mTimeTextView.setText(dateText != null ? dateText : time);
            }
        } else {
            if (holder != null) {
                holder.mTimeTextView.setVisibility(View.GONE);
                holder.mChatRelativeLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3), 0, 0);
            }
        }

    }


    /**
     * Binds an image the local user sent, showing it from its local file, then switches on
     * ImageStatus. SENDING shows progress and may time out into SENDFAIL. SENDFAIL shows a retry
     * row that uploads again. SENT opens the full image when tapped. The status icon, time and
     * padding are then set for every status.
     */
    private void bindMyChatImageView(final ViewHolderMyChatImage holder, final ChatMessage chatMessage, int position) {


        Realm realm;

        // The cast requires the image to sit in a FrameLayout. The params object is edited in
        // place into a square two thirds of the screen wide, for example 723 by 723 px on a 1080
        // px screen.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.mMyImageView
                .getLayoutParams();
        params.width = (int) (WooUtility.getScreenWidth(mContext) * .67);
        params.height = (int) (WooUtility.getScreenWidth(mContext) * .67);
        holder.mMyImageView.setImageURI(Uri.fromFile(new File(chatMessage.getImageLocalUrl())));
        // One Realm instance is fetched here and captured by both the delayed transaction and the
        // retry listener below.
        realm = RealmConnectionManager.getInstance().getRealmInstance();
        if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.SENDING) {
            final long time = System.currentTimeMillis();
            // A send that started more than 120000 ms ago counts as stalled. The start time is
            // reset to now after 50 ms, and the status becomes SENDFAIL after 100 ms. For example,
            // a start of 1000000 with now at 1130000 is past 1120000, so the send is marked
            // failed.
            if (time > chatMessage.getDownloadTimeStart() + (IMAGE_DOWNLOAD_TIMEOUT * DateUtils.MINUTE_IN_MILLIS) &&
                    chatMessage.getImageStatus() == EnumUtility.ImageStatus.SENDING) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                chatMessage.setDownloadTimeStart(time);
                            }
                        });
                    }
                }, 50L);
                updateMessage(realm, chatMessage, EnumUtility.ImageStatus.SENDFAIL);

            }
            // These still run after a timeout above, because the SENDFAIL status is only written
            // once the 100 ms delay has passed.
            if (holder.mImageProgressView != null) {
                holder.mImageProgressView.setVisibility(View.VISIBLE);
            }
            if (holder.mRetryViewLinearLayout != null) {
                holder.mRetryViewLinearLayout.setVisibility(View.GONE);
            }
        } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.SENDFAIL) {
            if (holder.mImageProgressView != null) {
                holder.mImageProgressView.setVisibility(View.GONE);
            }
            // Retry does nothing while offline. When online, it hides the retry row, shows
            // progress and calls updateMessage with SENDING, which starts the upload at once and
            // writes SENDING 100 ms later. The icon and the text share this listener.
            View.OnClickListener onclickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (WooUtility.isOnline(mContext)) {
                        if (holder.mRetryViewLinearLayout != null) {
                            holder.mRetryViewLinearLayout.setVisibility(View.GONE);
                        }
                        if (holder.mImageProgressView != null) {
                            holder.mImageProgressView.setVisibility(View.VISIBLE);
                        }
                        updateMessage(realm, chatMessage, EnumUtility.ImageStatus.SENDING);
                    }
                }
            };
            if (holder.mRetryImageview != null) {
                holder.mRetryImageview.setVisibility(View.VISIBLE);
                holder.mRetryImageview.setOnClickListener(onclickListener);
            }
            if (holder.mRetryTextView != null) {
                holder.mRetryTextView.setVisibility(View.VISIBLE);
                holder.mRetryTextView.setOnClickListener(onclickListener);
            }
            if (holder.mRetryViewLinearLayout != null) {
                holder.mRetryViewLinearLayout.setVisibility(View.VISIBLE);
            }
        } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.SENT) {
            if (holder.mImageProgressView != null) {
                holder.mImageProgressView.setVisibility(View.GONE);
            }
            if (holder.mRetryViewLinearLayout != null) {
                holder.mRetryViewLinearLayout.setVisibility(View.GONE);
            }
            // Tapping a sent image opens the gallery with a one-item album that holds the server
            // URL, not the local file.
            holder.mMyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<WooAlbum> wooAlbumArrayList = new ArrayList<WooAlbum>();
                    WooAlbum wooAlbum = new WooAlbum();
                    wooAlbum.setSrcBig(chatMessage.getImageServerUrl());
                    wooAlbumArrayList.add(wooAlbum);
                    startPhotoGalleryActivity(v, wooAlbumArrayList);
                }
            });
        }
        // The status icon is set for every image status, including SENDING and SENDFAIL.
        if (holder.mSendIndicatorImageView != null) {
            holder.mSendIndicatorImageView.setImageResource(createStatusImage(chatMessage));
            holder.mSendIndicatorImageView.setVisibility(View.VISIBLE);
        }
        String time = "";
        if (holder != null && holder.mTimeTextView != null) {
            holder.mTimeTextView.setVisibility(View.GONE);
        }
        long chatTime = chatMessage.getChatMessageCreatedTime();
        if (!(position == 0 || realmResults.get(position - 1).getMessageSenderId().equalsIgnoreCase(chatMessage.getMessageSenderId())) || (position == 0)) {
            if (holder != null) {
                holder.mChatRelativeLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3), 0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10));
                holder.mTimeTextView.setVisibility(View.VISIBLE);
                Date date = new Date(chatTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa");
                String dateText = simpleDateFormat.format(date);
                holder.mTimeTextView.setText(dateText == null ? time : dateText);
            }
        } else {
            if (holder != null) {
                holder.mTimeTextView.setVisibility(View.GONE);
                holder.mChatRelativeLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3), 0, 0);
            }
        }

    }

    /**
     * For SENDING, starts the upload at once through the activity's image handler, using the
     * message's local file, its chat room id and mConversationId. The status itself is written 100
     * ms later in a Realm transaction posted to a new Handler, so code reading the message in
     * between still sees the old status. The 50 ms writes elsewhere in this class therefore land
     * before the status change. A Handler built with no arguments uses the calling thread's
     * Looper, so callers must be on a thread that has one, such as the main thread.
     */
    private void updateMessage(final Realm realm, final ChatMessage msg, final EnumUtility.ImageStatus status) {
        if (status == EnumUtility.ImageStatus.SENDING) {
            ChatBoxActivityNew.getImageHandler(mContext).uploadOnServer(msg.getImageLocalUrl(), msg.getChatRoomId(), mConversationId);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        msg.setImageStatus(status);
                    }
                });
            }
        }, 100L);
    }

    /**
     * Binds an image from the other user. Sticker URLs load straight from the server with no
     * download controls. Other images follow their ImageStatus. RECEIVING fetches a 20 px preview
     * and marks PREVIEWDOWNLOADING. PREVIEWDOWNLOADED shows a tap-to-download button with the
     * image size. A DOWNLOADING image that is more than 2 minutes old falls back to
     * PREVIEWDOWNLOADED. RECEIVED shows the saved file and opens the gallery when tapped. The time
     * and padding follow the same first-of-run rule as text rows.
     */
    private void bindOtherChatImageView(ViewHolderOtherChatImage holder, final ChatMessage chatMessage, int position) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.mOtherImageView
                .getLayoutParams();
        params.width = (int) (WooUtility.getScreenWidth(mContext) * .67);
        params.height = (int) (WooUtility.getScreenWidth(mContext) * .67);
        // Any server URL containing "stickers" counts as a sticker and skips all status handling.
        if (chatMessage.getImageServerUrl() != null && chatMessage.getImageServerUrl().contains("stickers")) {

            String imageUrl = chatMessage.getImageServerUrl();

            holder.mCircularProgressImage.setVisibility(View.GONE);
            holder.mDownloadLinearLayout.setVisibility(View.GONE);
            holder.mOtherImageView.setVisibility(View.VISIBLE);

            FrescoUtility.showImageWithoutPlaceholder(mContext, imageUrl,holder.mOtherImageView);

        } else {

            // Both are shown first, and the status branches below hide them again where needed.
            holder.mCircularProgressImage.setVisibility(View.VISIBLE);
            holder.mDownloadLinearLayout.setVisibility(View.VISIBLE);

            // The avatar drawable stands in until a preview exists.
            if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.RECEIVING ||
                    chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADING) {
                holder.mOtherImageView.setImageResource(R.drawable.ic_left_menu_avatar);
            }
            // RECEIVED and PREVIEWDOWNLOADING hide the download row, the progress ring and the
            // time label.
            if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.RECEIVED ||
                    chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADING) {

                if (holder.mDownloadLinearLayout != null) {
                    holder.mDownloadLinearLayout.setVisibility(View.GONE);
                }
                if (holder.mCircularProgressImage != null) {
                    holder.mCircularProgressImage.setVisibility(View.GONE);
                }
                if (holder.mTimeTextview != null) {
                    holder.mTimeTextview.setVisibility(View.GONE);
                }
            }
            if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.RECEIVED) {
                addViewForIncomingImage(chatMessage, holder, chatMessage.getImageLocalUrl());
            } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADED ||
                    chatMessage.getImageStatus() == EnumUtility.ImageStatus.DOWNLOADING) {
                final long time = System.currentTimeMillis();
                // A DOWNLOADING message whose start is more than 2 minutes old gets a new start
                // time after 50 ms and falls back to PREVIEWDOWNLOADED after 100 ms. A null start
                // counts as 0, so 0 + 120000 is passed by any current time and such a download
                // always counts as stalled.
                if (time > (chatMessage.getDownloadTimeStart() != null ? chatMessage.getDownloadTimeStart() : 0) +
                        (IMAGE_DOWNLOAD_TIMEOUT * DateUtils.MINUTE_IN_MILLIS) &&
                        chatMessage.getImageStatus() == EnumUtility.ImageStatus.DOWNLOADING) {
                    final Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    chatMessage.setDownloadTimeStart(time);
                                }
                            });
                        }
                    }, 50L);
                    updateMessage(realm, chatMessage, EnumUtility.ImageStatus.PREVIEWDOWNLOADED);

                }
                // The saved preview file, when there is one, is shown behind the download button.
                if (holder.mOtherImageView != null && chatMessage.getImageLocalUrl() != null) {
                    holder.mOtherImageView.setImageURI(Uri.fromFile(new File(chatMessage.getImageLocalUrl())));
                    holder.mOtherImageView.setVisibility(View.VISIBLE);
                }
                // A tap is ignored while the message is DOWNLOADING. Otherwise it swaps the button
                // for the progress ring, starts loading the full server image, records the start
                // time after 50 ms and marks the message DOWNLOADING after 100 ms. The callbacks
                // read the status live when they fire. A success while the status is DOWNLOADING
                // or PREVIEWDOWNLOADED saves the full image, and a failure moves DOWNLOADING back
                // to PREVIEWDOWNLOADED.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.DOWNLOADING) {
                            return;
                        }
                        if (holder.mDownloadImageView != null) {
                            holder.mDownloadImageView.setVisibility(View.GONE);
                        }
                        if (holder.mDownloadTextView != null) {
                            holder.mDownloadTextView.setVisibility(View.GONE);
                        }
                        if (holder.mCircularProgressImage != null) {
                            holder.mCircularProgressImage.setVisibility(View.VISIBLE);
                        }
                        if (holder.mDownloadLinearLayout != null) {
                            holder.mDownloadLinearLayout.setVisibility(View.GONE);
                        }
                        FrescoUtility.showCenterCroppedImage(mContext, chatMessage.getImageServerUrl(), true, new ImageDownloadCallbackListener() {
                            @Override
                            public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {

                            }

                            @Override
                            public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {
                                if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADING) {
                                    savePreview(bitmap, chatMessage);
                                    holder.mOtherImageView.setImageBitmap(bitmap);
                                } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.DOWNLOADING ||
                                        chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADED) {
                                    saveDownloadedImage(bitmap, chatMessage, mContext);
                                    holder.mOtherImageView.setImageBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onFailureOfImageDownload(Throwable t) {
                                Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
                                if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADING) {
                                    updateMessage(realm, chatMessage, EnumUtility.ImageStatus.RECEIVING);
                                } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.DOWNLOADING) {
                                    updateMessage(realm, chatMessage, EnumUtility.ImageStatus.PREVIEWDOWNLOADED);
                                }
                            }
                        });
                        final Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        chatMessage.setDownloadTimeStart(System.currentTimeMillis());
                                    }
                                });
                            }
                        }, 50L);
                        updateMessage(realm, chatMessage, EnumUtility.ImageStatus.DOWNLOADING);
                    }
                };
                // The download controls and size label show only when no download is running.
                // During DOWNLOADING, the ring stays visible from the start of this branch.
                if (chatMessage.getImageStatus() != EnumUtility.ImageStatus.DOWNLOADING) {
                    int imageSize = 0;
                    if (holder.mTimeTextview != null) {
                        holder.mTimeTextview.setVisibility(View.VISIBLE);
                    }
                    if (holder.mDownloadLinearLayout != null) {
                        holder.mDownloadLinearLayout.setVisibility(View.VISIBLE);
                    }
                    if (holder.mDownloadImageView != null) {
                        holder.mDownloadImageView.setVisibility(View.VISIBLE);
                    }
                    if (holder.mDownloadTextView != null) {
                        holder.mDownloadTextView.setVisibility(View.VISIBLE);
                    }
                    // The size label is getImageSize divided by 1024 and truncated to a whole
                    // number, so 150000 bytes gives "146 Kb". Anything under 1024 bytes gives 0,
                    // which shows the fixed "65 Kb" text instead.
                    imageSize = (int) (chatMessage.getImageSize() / 1024);
                    String sizeToShow = "65 Kb";
                    if (imageSize > 0) {
                        sizeToShow = imageSize + " Kb";
                    }
                    holder.mDownloadTextView.setText(sizeToShow);
                    if (holder.mDownloadImageView != null) {
                        holder.mDownloadImageView.setOnClickListener(onClickListener);
                    }
                    if (holder.mDownloadTextView != null) {
                        holder.mDownloadTextView.setOnClickListener(onClickListener);
                    }
                    if (holder.mCircularProgressImage != null) {
                        holder.mCircularProgressImage.setVisibility(View.GONE);
                    }
                }
                // Tapping the image does nothing in this state, and any listener left from an
                // earlier use of this holder is removed.
                holder.mOtherImageView.setOnClickListener(null);
            } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADING) {
                if (holder.mCircularProgressImage != null) {
                    holder.mCircularProgressImage.setVisibility(View.GONE);
                }
                if (holder.mTimeTextview != null) {
                    holder.mTimeTextview.setVisibility(View.GONE);
                }
                holder.mOtherImageView.setOnClickListener(null);
            } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.RECEIVING) {
                if (holder.mCircularProgressImage != null) {
                    holder.mCircularProgressImage.setVisibility(View.GONE);
                }
                final Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
                try {

                    // Asks for a 20 by 20 crop of the server image, with the server URL
                    // URL-encoded as the last query value. The message is marked
                    // PREVIEWDOWNLOADING 100 ms later. A load that succeeds while the status is
                    // still PREVIEWDOWNLOADING is saved as the preview. A failure sets RECEIVING
                    // again, so a later bind fetches the preview once more.
                    String URL = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + PREVIEW_SIZE + "&height=" + PREVIEW_SIZE + "&url=" + URLEncoder.encode(chatMessage.getImageServerUrl(), "utf-8");
                    FrescoUtility.showCenterCroppedImage(mContext, URL, true, new ImageDownloadCallbackListener() {
                        @Override
                        public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {

                        }

                        @Override
                        public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {
                            if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADING) {
                                savePreview(bitmap, chatMessage);
                                holder.mOtherImageView.setImageBitmap(bitmap);
                            } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.DOWNLOADING ||
                                    chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADED) {
                                saveDownloadedImage(bitmap, chatMessage, mContext);
                                holder.mOtherImageView.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onFailureOfImageDownload(Throwable t) {
                            if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADING) {
                                updateMessage(realm, chatMessage, EnumUtility.ImageStatus.RECEIVING);
                            } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.DOWNLOADING) {
                                updateMessage(realm, chatMessage, EnumUtility.ImageStatus.PREVIEWDOWNLOADED);
                            }
                        }
                    });
                    updateMessage(realm, chatMessage, EnumUtility.ImageStatus.PREVIEWDOWNLOADING);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    updateMessage(realm, chatMessage, EnumUtility.ImageStatus.RECEIVING);
                }
                holder.mOtherImageView.setOnClickListener(null);
            }
        }
        // The time label decision here overrides whatever visibility the status branches above
        // set, using only the sender-run rule.
        String time = "";
        if (holder != null && holder.mTimeTextview != null) {
            holder.mTimeTextview.setVisibility(View.GONE);
        }
        long chatTime = chatMessage.getChatMessageCreatedTime();
        if (!(position == 0 || realmResults.get(position - 1).getMessageSenderId().equalsIgnoreCase(chatMessage.getMessageSenderId())) || (position == 0)) {
            if (holder != null) {
                holder.mChatRelativeLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3), 0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10));
                holder.mTimeTextview.setVisibility(View.VISIBLE);
                Date date = new Date(chatTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa");
                String dateText = simpleDateFormat.format(date);
                holder.mTimeTextview.setText(dateText == null ? time : dateText);
            }
        } else {
            if (holder != null) {
                holder.mTimeTextview.setVisibility(View.GONE);
                holder.mChatRelativeLayout.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_3), 0, 0);
            }
        }

    }

    /**
     * Shows a fully received image from its local path and makes a tap open the gallery with the
     * server URL. The load callback saves the bitmap only if the status has meanwhile moved to a
     * preview or download state. In any other state, RECEIVED included, it only displays the
     * bitmap. A null path skips loading, but the click listener is set either way.
     */
    private void addViewForIncomingImage(final ChatMessage chatMessage, final ViewHolderOtherChatImage holder, String imageLocalUrl) {

        if (holder.mOtherImageView != null && imageLocalUrl != null) {
            final Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
            FrescoUtility.showCenterCroppedImage(mContext, imageLocalUrl, true, new ImageDownloadCallbackListener() {
                @Override
                public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {

                }

                @Override
                public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {


                    if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADING) {
                        savePreview(bitmap, chatMessage);
                        holder.mOtherImageView.setImageBitmap(bitmap);
                    } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.DOWNLOADING ||
                            chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADED) {
                        saveDownloadedImage(bitmap, chatMessage, mContext);
                        holder.mOtherImageView.setImageBitmap(bitmap);
                    } else {
                        holder.mOtherImageView.setImageBitmap(bitmap);
                    }

                }

                @Override
                public void onFailureOfImageDownload(Throwable t) {
                    if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.PREVIEWDOWNLOADING) {
                        updateMessage(realm, chatMessage, EnumUtility.ImageStatus.RECEIVING);
                    } else if (chatMessage.getImageStatus() == EnumUtility.ImageStatus.DOWNLOADING) {
                        updateMessage(realm, chatMessage, EnumUtility.ImageStatus.PREVIEWDOWNLOADED);
                    }
                }
            });

            holder.mOtherImageView.setImageURI(Uri.fromFile(new File(imageLocalUrl)));
            holder.mOtherImageView.setVisibility(View.VISIBLE);
        }
        holder.mOtherImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the status when tapped, so the gallery opens only while the
                // message is still RECEIVED.
                if (chatMessage.getImageStatus() != EnumUtility.ImageStatus.RECEIVED) {
                    return;
                }
                ArrayList<WooAlbum> wooAlbumArrayList = new ArrayList<WooAlbum>();
                WooAlbum wooAlbum = new WooAlbum();
                wooAlbum.setSrcBig(chatMessage.getImageServerUrl());
                wooAlbumArrayList.add(wooAlbum);
                startPhotoGalleryActivity(v, wooAlbumArrayList);
            }
        });

    }

    /**
     * Fills the intro row: the intro text, a header with [NAME] replaced by the other user's name,
     * circular crops of both profile pictures and the time since the match. Tapping the tips text
     * logs an event and opens MatchTipsActivity. Tapping the match's picture calls
     * goToDetailProfileView on the activity.
     */
    private void bindIntroduceMessage(ViewHolderIntroduce holder, ChatMessage chatMessage, int position) {
        holder.mIntroMessageTextView.setText(chatMessage.getMessage());

        // String.replace swaps every "[NAME]" in the header, and a null mOtherUserName makes it
        // throw NullPointerException.
        holder.mMatchWithTextView.setText(mContext.getString(R.string.chat_intro_header_you_matched_with).replace("[NAME]", mOtherUserName));

        holder.mSafeMatchTipsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mContext!=null){
                    WooApplication.sendFirebaseEvent("Chatbox_Safetips_tap");
                    mContext.startActivity(new Intent(mContext, MatchTipsActivity.class));
                }
            }
        });


        // The local user's picture comes from shared preferences. When it is null, the avatar
        // drawable is set as the background instead.
        String profilePick = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(mContext);

        try {

            if (profilePick != null) {
                // Width and height are the same dimension converted to pixels, and the picture
                // reference is URL-encoded as the last query value.
                String URL = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + mContext.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) +
                        "&height=" + mContext.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&url=" + URLEncoder.encode(profilePick, "utf-8");
                FrescoUtility.showCircularImageViewWithoutPlaceholder(mContext, URL,holder.mMyProfilePicImageView);
            } else {
                holder.mMyProfilePicImageView.setBackgroundResource(R.drawable.ic_left_menu_avatar);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            if (mOtherUserProfilePic != null) {
                String matchProfilePick = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + mContext.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&height=" +
                        mContext.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&url=" +
                        URLEncoder.encode(mOtherUserProfilePic, "utf-8");
                FrescoUtility.showCircularImageViewWithoutPlaceholder(mContext, matchProfilePick,holder.mMatchProfilePicImageView);
            } else {
                holder.mMatchProfilePicImageView.setBackgroundResource(R.drawable.ic_left_menu_avatar);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        holder.mMatchProfilePicImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is declared as ChatBoxActivityNew, so this check fails only when it is
                // null.
                if (mContext instanceof ChatBoxActivityNew) {
                    mContext.goToDetailProfileView();
                }
            }
        });

        // A null match time becomes "0", and a value with non-digits makes parseLong throw
        // NumberFormatException.
        long millis = Long.parseLong(mMatchedOn == null ? "0" : mMatchedOn);

        String timeToShow = WooUtility.getElapsedTime(mContext, millis);

        // The label takes the form "(" + elapsed + " " + ago text + ")". With an elapsed text of
        // "2 days" and an ago text of "ago", it shows "(2 days ago)".
        holder.mTimeTextView.setText("(" + timeToShow + " " + mContext.getString(R.string.chat_text_ago) + ")");

    }

    public static class ViewHolderHeaderLoadMore extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_load_more)
        TextView mLoadMoreTextView;

        public ViewHolderHeaderLoadMore(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderMyChatText extends RecyclerView.ViewHolder {
        @BindView(R.id.tvChat)
        TextView mMyChatTextView;
        @BindView(R.id.ivChatStatus)
        ImageView mChatStatusImageView;
        @BindView(R.id.tvTime)
        TextView mTimeTextView;
        @BindView(R.id.rlChat)
        RelativeLayout mChatRelativeLayout;

        public ViewHolderMyChatText(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolderOtherChatText extends RecyclerView.ViewHolder {
        @BindView(R.id.tvChat)
        TextView mChatTextView;
        @BindView(R.id.tvTime)
        TextView mTimeTextView;
        @BindView(R.id.rlChat)
        RelativeLayout mChatRelativeLayout;

        public ViewHolderOtherChatText(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolderMyChatImage extends RecyclerView.ViewHolder {
        @BindView(R.id.ivMyImage)
        SimpleDraweeView mMyImageView;
        @BindView(R.id.cpvProgressImage)
        CircularProgressView mImageProgressView;
        @BindView(R.id.llRetryView)
        LinearLayout mRetryViewLinearLayout;
        @BindView(R.id.ivRetry)
        ImageView mRetryImageview;
        @BindView(R.id.tvRetry)
        TextView mRetryTextView;
        @BindView(R.id.ivSendIndicator)
        ImageView mSendIndicatorImageView;
        @BindView(R.id.tvTime)
        TextView mTimeTextView;
        @BindView(R.id.rlChat)
        RelativeLayout mChatRelativeLayout;

        public ViewHolderMyChatImage(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolderOtherChatImage extends RecyclerView.ViewHolder {
        @BindView(R.id.ivOtherImage)
        SimpleDraweeView mOtherImageView;
        @BindView(R.id.cpvProgressImage)
        CircularProgressView mCircularProgressImage;
        @BindView(R.id.llDownload)
        LinearLayout mDownloadLinearLayout;
        @BindView(R.id.ivDownload)
        ImageView mDownloadImageView;
        @BindView(R.id.tvDownload)
        TextView mDownloadTextView;
        @BindView(R.id.tvTime)
        TextView mTimeTextview;
        @BindView(R.id.rlChat)
        RelativeLayout mChatRelativeLayout;

        public ViewHolderOtherChatImage(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ViewHolderIntroduce extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        TextView mTimeTextView;
        @BindView(R.id.tvMatchedWith)
        TextView mMatchWithTextView;
        @BindView(R.id.tvIntroMessage)
        TextView mIntroMessageTextView;
        @BindView(R.id.ivMyProfilePic)
        SimpleDraweeView mMyProfilePicImageView;
        @BindView(R.id.ivMatchProfilePic)
        SimpleDraweeView mMatchProfilePicImageView;
        @BindView(R.id.tvSafeMatchTips)
        TextView mSafeMatchTipsTextView;

        public ViewHolderIntroduce(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public TextView getmSafeMatchTipsTextView() {
            return mSafeMatchTipsTextView;
        }
    }

    /**
     * Opens PhotoGalleryActivity with the album list and the IMAGE media type, using request code
     * 110. When WooUtility reports a version above Lollipop, the tapped view becomes a shared
     * element under the transition name "view:profile:image". The receiving screen needs a view
     * with that same name for the transition to match.
     */
    private void startPhotoGalleryActivity(View v, ArrayList<WooAlbum> wooAlbum) {
        Intent intent = new Intent(mContext, PhotoGalleryActivity.class);
        intent.putExtra("wooAlbum", wooAlbum);
        intent.putExtra("mediaType", EnumUtility.MediaType.IMAGE.name());
        if (WooUtility.isVersionMoreThanLollipop()) {
            // Shared element transition for the tapped image.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(mContext,
                            Pair.create(v, "view:profile:image"));
            ActivityCompat.startActivityForResult(mContext, intent, 110, options.toBundle());
        } else {
            mContext.startActivityForResult(intent, 110);
        }
    }

    /**
     * On Android 13 and later it checks READ_MEDIA_IMAGES, and on versions 6 through 12 it checks
     * WRITE_EXTERNAL_STORAGE. When the permission is missing, it only requests it with code 102,
     * nothing is saved and the status is left as it was. Below version 6, and when the context is
     * null, it saves straight away.
     */
    private void savePreview(Bitmap bitmap, ChatMessage msg){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ChatBoxActivityNew context = mContext;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (context != null && context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                        != PermissionChecker.PERMISSION_GRANTED) {
                    context.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 102);
                } else {
                    savePreviewAndAfterPermission(bitmap,msg);
                }
            } else {
                if (context != null && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PermissionChecker.PERMISSION_GRANTED) {
                    context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                } else {
                    savePreviewAndAfterPermission(bitmap,msg);
                }
            }
        } else {
            savePreviewAndAfterPermission(bitmap,msg);
        }
    }

    /**
     * Writes the preview bitmap as a PNG to the path from getFilename, on the calling thread. It
     * then stores that path after 50 ms and sets PREVIEWDOWNLOADED after 100 ms, so the path is in
     * place before the status changes. Any exception, such as an unwritable path, sets RECEIVING,
     * so a later bind fetches the preview again. PNG is lossless, so the quality value 85 has no
     * effect.
     */
    public void savePreviewAndAfterPermission(Bitmap bitmap, final ChatMessage msg) {
        final String filePath = getFilename();
        final Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
        try {
            File file = new File(filePath);
            FileOutputStream ostream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, ostream);
            ostream.flush();
            ostream.close();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            msg.setImageLocalUrl(filePath);
                        }
                    });
                }
            }, 50);
            updateMessage(realm, msg, EnumUtility.ImageStatus.PREVIEWDOWNLOADED);
        } catch (Exception e) {
            e.printStackTrace();
            updateMessage(realm, msg, EnumUtility.ImageStatus.RECEIVING);
        }
    }


    /**
     * Both save methods write to whatever path this returns.
     */
    public String getFilename() {
        return WooUtility.getFilePathForImages();
    }

    /**
     * Compresses the full bitmap to PNG on a background thread. Then, on the main thread, it
     * stores the file path after 50 ms and sets RECEIVED after 100 ms. A failed write sets
     * PREVIEWDOWNLOADED instead and stores no path.
     */
    public void saveDownloadedImage(final Bitmap bitmap, final ChatMessage chatMessage, final Context context) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            String filePath;
            // Stays null on success. A non-null value is how onPostExecute tells that the write
            // failed.
            EnumUtility.ImageStatus status;

            @Override
            public Void doInBackground(Void... params) {
                filePath = getFilename();
                try {
                    File file = new File(filePath);
                    FileOutputStream ostream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    ostream.flush();
                    ostream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    status = EnumUtility.ImageStatus.PREVIEWDOWNLOADED;
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // onPostExecute runs on the main thread, which gives the Handler below, and the
                // one in updateMessage, a Looper.
                Realm realm = RealmConnectionManager.getInstance().getRealmInstance();
                if (status != null) {
                    updateMessage(realm, chatMessage, status);
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                chatMessage.setImageLocalUrl(filePath);
                            }
                        });
                    }
                }, 50);
                // The path is stored at 50 ms and RECEIVED at 100 ms, so a bind that sees RECEIVED
                // already finds the new local path.
                status = EnumUtility.ImageStatus.RECEIVED;
                updateMessage(realm, chatMessage, status);
            }
        };
        // Passes a single null parameter, which doInBackground ignores.
        WooUtility.executeAsyncTask(task, new Void[]{null});
    }
}
