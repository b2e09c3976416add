/*
 * Shows a full-screen overlay for a newly made match. onCreate registers a local-broadcast
 * receiver and binds the views. It then reads the match, a background bitmap, the match source and
 * the overlay screen from the launching intent's extras, and fills in the title, text, avatar and
 * secondary button. The start-chatting button starts disabled and is enabled only once the
 * receiver reloads the match from the database and finds a non-empty impl value; that reloaded
 * match (matchFromDB) is what the click handler uses to build the chat intent. The two action
 * buttons send analytics events keyed by the overlay screen, and all three buttons finish the
 * overlay with result code 210, while onStart and onDestroy toggle an application-wide flag
 * marking the overlay as open.
 */
package com.jalvovan.woo.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.matchbox.ChatBoxActivityNew;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * This activity will open when a match is hooked
 * It shows a little bit information about the match, put it in background and give option to start chatting with that match
 */

public class MatchesOverlayActivity extends BaseActivity {

    //<editor-fold desc="Private Fields">

    private static final String TAG = MatchesOverlayActivity.class.getSimpleName();
    /**
     * Assigned to this activity in onCreate and again in initializeVariables; passed to the
     * shared-preference and app-version calls.
     */
    private Context mContext;
    /**
     * Match reloaded from the database by the broadcast receiver; it stays null until the first
     * broadcast arrives, and the start-chatting branch reads its state, names and ids from it.
     */
    private Match matchFromDB;

    @BindView(R.id.closeIV)
    ImageView closeImageView;

    @BindView(R.id.userProfileIV)
    SimpleDraweeView mProfileImageView;

    @BindView(R.id.userProfileGlobe)
    SimpleDraweeView mProfileGlobeStatus;

    @BindView(R.id.matchesOverlayLayout)
    RelativeLayout mMatchesOverlayLayout;

    @BindView(R.id.matchOverlayTitle)
    TextView mMatchOverlayTitleText;

    @BindView(R.id.matchOverlayText)
    TextView mMatchOverlayText;

    @BindView(R.id.startChattingButton)
    TextView mStartChattingButton;

    @BindView(R.id.keepSwipingButton)
    TextView mKeepSwipingButton;

    /**
     * Label for the secondary button, chosen from the match source in
     * extractDataFromIntentAndShowOnUI; it stays null if the source equals none of the four
     * checked MatchFrom values.
     */
    private String mButtonText;

    @BindView(R.id.blurView)
    View mBlurView;

    /**
     * Top compound drawable for the secondary button; it stays 0 for an unchecked source, and a 0
     * id passed to setCompoundDrawablesWithIntrinsicBounds means no drawable.
     */
    private int mButtonDrawableResourceId;
    /**
     * Overlay screen value from the intent, compared against EnumUtility.MatchOverlayScreen values
     * to pick analytics event names; any unmatched value falls back to the discovery events.
     */
    private int matchOverlayScreen;
    /**
     * Match as passed in the intent extras; its matchId is the key the receiver uses to reload the
     * stored copy.
     */
    private MatchedUserResponse match;

    /**
     * Runs on every broadcast with the new-match-inserted action, whichever match it concerns, and
     * reloads this overlay's match by id, replacing matchFromDB each time so the click handler
     * sees the latest stored copy.
     */
    private BroadcastReceiver matchDtoUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //fetch modified match from DB
            matchFromDB = MatchesController.getInstance().getMatchForMatchId(match.getMatchId(), MatchesOverlayActivity.this);
            Logs.d(TAG, "*** INSERT MATCH -> MatchChangeListener -> updateMatchInfo : matchId -> " + matchFromDB.getMatchId() + "  WITH IMPL -> " + matchFromDB.getImpl());

            // An empty or null impl leaves the button disabled; nothing in this class disables it
            // again once enabled.
            if (!TextUtils.isEmpty(matchFromDB.getImpl())) {
                Logs.d(TAG, "START CHATTING -> ENABLED...");
                mStartChattingButton.setEnabled(true);
            }
        }
    };

    //</editor-fold>


    //<editor-fold desc="Inherited Methods">

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches_overlay);

        //register broadcast for updates
        LocalBroadcastManager.getInstance(this).registerReceiver((matchDtoUpdatedReceiver), new IntentFilter("broadCase_receiver_action_new_match_inserted"));

        mContext = this;
        // Analytics events recording that the overlay was shown.
        WooApplication.sendSwrveGAEvent("MatchOverlayAggregate", "3-MatchOverlay.MatchOverlayAggregate.MO_SplashScreenShow");
        WooApplication.sendFirebaseEvent("MatchOverlayAggregate_SplashScreenShow");

        // Views must be bound before extractDataFromIntentAndShowOnUI, which writes to them;
        // reversing the two calls would leave the view fields null.
        initializeVariables();
        extractDataFromIntentAndShowOnUI();

        // Stores the current app version through the preference that marks a match as made for the
        // rate-us popup.
        SharedPreferenceUtil.getInstance().setMatchMadeForShowRateUsPop(mContext, WooUtility.getAppVersion(mContext));
        int wooGlobeSwitchState = SharedPreferenceUtil.getInstance().getWooGlobeSwitchState(mContext);
        // Only a stored switch state of exactly 1 shows the globe badge; any other value hides it
        // with GONE.
        boolean isWooGlobeEnabled = wooGlobeSwitchState == 1;
        mProfileGlobeStatus.setVisibility(isWooGlobeEnabled ? View.VISIBLE : View.GONE);
    }


    //</editor-fold>


    //<editor-fold desc="Private Methods">

    /**
     * This method will be used to init all variables
     */
    private void initializeVariables() {
        mContext = this;
        // Fills every @BindView field and wires the three @OnClick ids to onActionButtonClick
        // through the binding class.
        ButterKnife.bind(this);
        mMatchesOverlayLayout.setAlpha(1.0f);
    }

    /**
     * This method extract the matched user profile from intent and show on UI
     */
    private void extractDataFromIntentAndShowOnUI() {
        // Precondition: the launching intent carries extras including a matchResponse parcelable,
        // since both are used below without a null check.
        Bundle bundle = getIntent().getExtras();
        match = bundle.getParcelable("matchResponse");
        Bitmap bitmap = bundle.getParcelable("bitmap");

        // getInt returns 0 when the key is absent; the same holds for matchOverlayScreen below.
        int matchedFrom = bundle.getInt("matchFrom");

        matchOverlayScreen = bundle.getInt("matchOverlayScreen");

        Logs.d(TAG, "START CHATTING -> DISABLED...");
        //Disable start chatting button first
        //It is enabled once the inserted match is broadcast with its impl available.
        mStartChattingButton.setEnabled(false);

        /////// SET UI COMPONENT DATA ///////
        // The Action Button Title & Icon changes depending on the match type source.
        if (matchedFrom == EnumUtility.MatchFrom.MATCH_FROM_ANSWERS.getValue()) {
            // The chain checks four MatchFrom sources in turn; the dashboard source gets its own
            // label but reuses the profile icon.
            mButtonText = getResources().getString(R.string.matches_overlay_return_to_answers);
            mButtonDrawableResourceId = R.drawable.ic_match_answer;
        } else if (matchedFrom == EnumUtility.MatchFrom.MATCH_FROM_DETAIL_PROFILE.getValue()) {
            mButtonText = getResources().getString(R.string.matches_overlay_return_to_profile);
            mButtonDrawableResourceId = R.drawable.ic_match_profile;

        } else if (matchedFrom == EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD.getValue()) {
            mButtonText = getResources().getString(R.string.matches_overlay_keep_swiping);
            mButtonDrawableResourceId = R.drawable.ic_match_discover;
        } else if (matchedFrom == EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD.getValue()) {
            mButtonText = getResources().getString(R.string.matches_overlay_return_to_dashboard);
            mButtonDrawableResourceId = R.drawable.ic_match_profile;
        }
        ///////////////////////////////////

        //Use the passed bitmap as the blurred background
        if (bitmap != null) {
            // The caller-supplied bitmap becomes the blur view's background; without one the
            // layout's own background stays.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            mBlurView.setBackground(bitmapDrawable);
        }
        mMatchOverlayTitleText.setText(match.getTitle());
        mMatchOverlayTitleText.setAlpha(0.6f);

        // Text counts as empty when null or whitespace only, and the view is then removed from
        // layout with GONE; otherwise it is parsed as HTML.
        if (match.getText() != null && !match.getText().trim().equalsIgnoreCase("")) {
            mMatchOverlayText.setVisibility(View.VISIBLE);
            mMatchOverlayText.setText(Html.fromHtml(match.getText()));
        } else {
            mMatchOverlayText.setVisibility(View.GONE);
        }

        //Set drawable i.e compound drawable.
        mKeepSwipingButton.setCompoundDrawablesWithIntrinsicBounds(0, mButtonDrawableResourceId, 0, 0);

        mKeepSwipingButton.setText(mButtonText);

        try {

            if (match.getRequesterProfilePicture() != null) {
                int imageWidthHeight = getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height);
                // Builds a crop request for a square image sized to the intro picture dimension,
                // with the original picture URL percent-encoded as a query value; for a dimension
                // of 120 px the query reads width=120&height=120&url= followed by the encoded URL.
                final String url = WooUtility.imageServer("images.example") + "image/crop/" + "?width=" + imageWidthHeight + "&height=" + imageWidthHeight + "&url=" + URLEncoder.encode(match.getRequesterProfilePicture(), "utf-8");
                // new Handler() binds to the calling thread's looper, here the main thread, so the
                // image load runs on the UI thread 250 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FrescoUtility.showCircularImageViewWithoutPlaceholder(MatchesOverlayActivity.this, url, mProfileImageView);
                    }
                }, 250);
            } else {
                // Without a picture, the avatar drawable is set as the view's background rather
                // than loaded through the image pipeline.
                mProfileImageView.setBackgroundResource(R.drawable.ic_avatar);
            }


        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch only satisfies
            // the checked exception of URLEncoder.encode.
            e.printStackTrace();
        }

    }
    //</editor-fold>


    //<editor-fold desc="Event Handler">

    @OnClick({R.id.startChattingButton, R.id.keepSwipingButton, R.id.closeIV})
    public void onActionButtonClick(View view) {
        // Dispatches on the clicked view's id; the binding class wires all three ids to this
        // method.
        switch (view.getId()) {
            case R.id.startChattingButton:
            {
                // Event names follow the overlay screen the match came from; the chat-now and
                // continue chains test the same five screens, with the discovery events as the
                // fallback.
                if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.CRUSHED_ME.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlayCrushedMe", "3-MatchOverlay.MatchOverlayCrushedMe.MOCM_ChatNow_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayCrushedMe_ChatNow_Tap");
                } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.VISITOR.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlayVisitor", "3-MatchOverlay.MatchOverlayVisitor.MOV_ChatNow_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayVisitor_ChatNow_Tap");
                } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlaySkippedProfiles", "3-MatchOverlay.MatchOverlaySkippedProfiles.MOSP_ChatNow_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlaySkippedProfiles_ChatNow_Tap");
                } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.LIKED_ME.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlayLikedMe", "3-MatchOverlay.MatchOverlayLikedMe.MOLM_ChatNow_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayLikedMe_ChatNow_Tap");
                } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlayMyQuestionsSection", "3-MatchOverlay.MatchOverlayMyQuestionsSection.MOMQS_ChatNow_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayMyQuestionsSection_ChatNow_Tap");
                } else {
                    WooApplication.sendSwrveGAEvent("MatchOverlayDiscovery", "3-MatchOverlay.MatchOverlayDiscovery.MOD_ChatNow_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayDiscovery_ChatNow_Tap");
                }
                Logs.d(TAG, "INSERTED MATCH IMPL for matchId : " + matchFromDB.getImpl() + ", " + matchFromDB.getMatchId());
                // Chat opens only when a reloaded match exists, its connection state is MATCHED,
                // and the tapped TextView's current text equals the start-chatting string.
                if (matchFromDB != null && matchFromDB.getMatchConnectionStates() == EnumUtility.MatchConnectionStates.MATCHED.getValue() && ((TextView) view).getText().toString().equals(getString(R.string.matches_overlay_start_chatting))) {
                    //launch chat page
                    if (SharedPreferenceUtil.getInstance().isChatEnabled(this)) {
                        Intent mIntent = new Intent(this, ChatBoxActivityNew.class);
                        mIntent.putExtra("othetUserName", matchFromDB.getMatchUserName());
                        mIntent.putExtra("othetUserImageUrl", matchFromDB.getMatchUserPic());
                        mIntent.putExtra("conversationId", matchFromDB.getConversationId());
                        mIntent.putExtra("matchId", matchFromDB.getMatchId());
                        mIntent.putExtra("matchedOn", String.valueOf(matchFromDB.getMatchedOn()));
                        mIntent.putExtra("isMatchCompatibleForCalling", matchFromDB.isVoiceCallingEnabled());
                        mIntent.putExtra("deviceType", matchFromDB.getDeviceType());
                        mIntent.putExtra("isCelebrity", matchFromDB.isCelebrity());
                        // When impl equals the ChatImplType value tested below and both
                        // participant ids are present, the other user's id is whichever one
                        // differs from the stored own id, compared case-insensitively; for
                        // example, if the requester id equals the own id, the target id is passed.
                        if (matchFromDB.getImpl() != null) {
                            if (matchFromDB.getImpl().equalsIgnoreCase(EnumUtility.ChatImplType.APPLOZIC.getValue()) && matchFromDB.getRequesterAppLozicId() != null && matchFromDB.getTargetAppLozicId() != null) {
                                if (matchFromDB.getRequesterAppLozicId().equalsIgnoreCase(SharedPreferenceUtil.getInstance().getAppLozicUserId(this))) {
                                    mIntent.putExtra("otherUserAppLozicID", matchFromDB.getTargetAppLozicId());
                                } else {
                                    mIntent.putExtra("otherUserAppLozicID", matchFromDB.getRequesterAppLozicId());
                                }
                            }
                        }

                        mIntent.putExtra("chatRoomId", WooUtility.getChatRoomIdOfAMatch(matchFromDB));
                        // Request code 123 marks the chat screen launch; this activity finishes
                        // right afterwards through closeTheView.
                        startActivityForResult(mIntent, 123);
                    } else {
                        moveToMatches();
                    }
                } else {
                    ((TextView) view).setText(getString(R.string.matches_overlay_establishing_connection));
                    // Falls back to the matches list after the tapped button is relabelled to the
                    // establishing-connection text.
                    moveToMatches();
                }
                // Runs on every start-chatting path, so the overlay finishes whether chat, the
                // matches list or neither was opened.
                closeTheView();
                break;
            }

            case R.id.keepSwipingButton:
            {
                if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.CRUSHED_ME.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlayCrushedMe", "3-MatchOverlay.MatchOverlayCrushedMe.MOCM_Continue_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayCrushedMe_Continue_Tap");
                } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.VISITOR.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlayVisitor", "3-MatchOverlay.MatchOverlayVisitor.MOV_Continue_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayVisitor_Continue_Tap");
                } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.LIKED_ME.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlayLikedMe", "3-MatchOverlay.MatchOverlayLikedMe.MOLM_Continue_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayLikedMe_Continue_Tap");
                } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlaySkippedProfiles", "3-MatchOverlay.MatchOverlaySkippedProfiles.MOSP_Continue_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlaySkippedProfiles_Continue_Tap");
                } else if (matchOverlayScreen == EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION.getValue()) {
                    WooApplication.sendSwrveGAEvent("MatchOverlayMyQuestionsSection", "3-MatchOverlay.MatchOverlayMyQuestionsSection.MOMQS_Continue_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayMyQuestionsSection_Continue_Tap");
                } else {
                    WooApplication.sendSwrveGAEvent("MatchOverlayDiscovery", "3-MatchOverlay.MatchOverlayDiscovery.MOD_Continue_Tap");
                    WooApplication.sendFirebaseEvent("MatchOverlayDiscovery_Continue_Tap");
                }
                closeTheView();
                break;
            }

            case R.id.closeIV:
            {
                // The close icon sends no analytics events.
                closeTheView();
                break;
            }

        }
    }

    /**
     * Opens HomeActivity with openMatches set; CLEAR_TOP removes activities above an existing
     * HomeActivity in the task instead of stacking a new copy over them.
     */
    private void moveToMatches() {
        //Move to Matches Screen
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("openMatches", true);
        startActivity(intent);
    }

    /**
     * Reports result code 210 to the caller and plays a slide-down exit with no enter animation
     * for the activity beneath.
     */
    private void closeTheView() {
        setResult(210);
        finish();
        overridePendingTransition(0, R.anim.push_down_out);
    }

    /**
     * Back press reports the same result code 210 and plays the same exit as closeTheView, so the
     * caller gets one result however the overlay is left.
     */
    @Override
    public void onBackPressed() {
        setResult(210);
        super.onBackPressed();
        overridePendingTransition(0, R.anim.push_down_out);
    }

    /**
     * Clears the overlay-open flag set in onStart and unregisters the receiver registered in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((WooApplication) WooApplication.getAppContext()).isMatchOverlayAlreadyOpened = false;

        //unregister broadcast
        LocalBroadcastManager.getInstance(this).unregisterReceiver(matchDtoUpdatedReceiver);
    }

    /**
     * Marks the overlay as open on the application object; since only onDestroy clears it, the
     * flag stays true while the activity is stopped but not destroyed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((WooApplication) WooApplication.getAppContext()).isMatchOverlayAlreadyOpened = true;

    }

    //</editor-fold>
}
