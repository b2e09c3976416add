package com.jalvovan.woo.activity.discover;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.PhotoViewPagerFragment;
import com.jalvovan.woo.listener.FirstPhotoFetchListener;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import java.util.List;

/**
 * Shows a discovered, dashboard or own profile. It turns results from like, crush, purchase, edit
 * and unmatch screens into result codes for the caller.
 */
public class DetailProfileActivity extends BaseActivity implements
        AppBarLayout.OnOffsetChangedListener, PhotoViewPagerFragment.PhotoGalleryListener, OnTagClickListener,
        View.OnTouchListener, FirstPhotoFetchListener, SendCrushBottomSheetFragment.OnSendCrushButtonClick {

    private final String TAG;

    int wooGlobePurchaseStatus;

    private DiscoverUserInfoDto mUserInfoDto;
    private int mSelectedPhotoIndex;
    private String mUserWooId;
    private boolean isQuesAnsUpdated;

    private Context mContext;
    public boolean isLiked;
    public boolean isMatchMade;
    private boolean isUserProfile;
    private boolean isUserProfileEdited;
    private boolean isUserProfileFromVisitors;
    private boolean isUserProfileFromLikedMe;
    private boolean isUserProfileFromLikedProfiles;
    private boolean isUserProfileFromSkippedProfiles;
    private boolean isUserProfileFromAnswer;
    private boolean isUserProfileFromCrushDashboard;
    private SharedPreferenceUtil mSharedPreferenceUtil;

    private String mCrushMessage;

    private int mCrushMessageTemplateIndex;

    private BroadcastReceiver mPhotoChangeReceiver;

    public void manageWooGlobePurchase() {
        // Status 2 is refreshed from MeController before the switch. If the refresh returns 2
        // again, it lands in the log-and-toast branch.
        if (wooGlobePurchaseStatus == 2) {
            wooGlobePurchaseStatus = MeController.getInstance(this).getWooGlobePurchaseStatus();
        }

        // Only 3 opens the purchase screen, under request 146. Values outside 0 to 4 are ignored.
        switch (wooGlobePurchaseStatus) {
            case 3:
                startActivityForResult(DashBoardUtils.getInstance(this).getBuyWooGlobeActivityIntent(DetailProfileActivity.this, "DEFAULT"), 146);
                break;
            case 1:
            case 2:
            case 4:
                Logs.e(TAG, "***** This (POST PURCHASE CONSTANTS) will never happen as this WILL BE APPLICABLE ONLY FOR WooGlobe prePurchase screen ********");
                Toast.makeText(this, "This (POST PURCHASE CONSTANTS) will never happen as this WILL BE APPLICABLE ONLY FOR WooGlobe prePurchase screen", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                showWooGlobePurchasePendingSnackBar();
                break;
            default:
                //do nothing
        }
    }

    private void showWooGlobePurchasePendingSnackBar() {
        showSnackBar(R.string.message_pending_transaction_woo_globe);
    }

    @Override
    public void currentPhotoIndex(int index) {
        mSelectedPhotoIndex = index;
        // With more than one photo, the broadcast index is one less than the pager index. For
        // example, pager index 2 in a three-photo album is sent as 1. mSelectedPhotoIndex keeps
        // the raw value. A single photo is sent unchanged.
        if (mUserInfoDto.getWooAlbum() != null && !mUserInfoDto.getWooAlbum().isEmpty()
                && mUserInfoDto.getWooAlbum().size() > 1) {
            index = index - 1;
        }

        // Only the viewer's own profile, or a profile opened without a wooId, broadcasts the
        // index. Profiles opened by wooId send nothing.
        if (isUserProfile) {
            Intent intent = new Intent("brDiscover");
            intent.putExtra("selectedImageIndex", index);
            intent.putExtra("hideBottomBar", true);
            intent.putExtra("userProfile", true);
            LocalBroadcastManager.getInstance(DetailProfileActivity.this).sendBroadcast(intent);
        } else if (mUserWooId == null) {
            Intent intent = new Intent("brDiscover");
            intent.putExtra("selectedImageIndex", index);
            LocalBroadcastManager.getInstance(DetailProfileActivity.this).sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The photo receiver is unregistered before the base class tears down.
        LocalBroadcastManager.getInstance(DetailProfileActivity.this)
                .unregisterReceiver(mPhotoChangeReceiver);
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 106 from request 110 is passed straight up and closes this screen.
        if (requestCode == 110) {
            if (resultCode == 106) {
                Intent intent = new Intent();
                setResult(106, intent);
                finish();
            }

        } else if (requestCode == 112) {
            if (resultCode == 109) {
                // Only profiles opened without a wooId are removed from the dashboard list.
                if (mUserWooId == null) {
                    MeController.getInstance(this).deleteAProfileFromDashboardOnTheBasisOfWooId("" + mUserInfoDto.getWooId());
                }

                // The daily like counter goes up only for a first like. A profile already liked or
                // matched does not count again.
                if (!isLiked && !isMatchMade) {
                    SharedPreferenceUtil.getInstance().setLikesForDay(mContext, SharedPreferenceUtil.getInstance().getLikesForDay(mContext) + 1);
                    setupAndCheckIsLikeOver();
                } else Logs.i(TAG, "Is liked or Is Matched");

                isQuesAnsUpdated = true;
                // This assumes result 109 always carries data. A null intent here would throw.
                MatchedUserResponse matchedUserResponse = data.getParcelableExtra("matchResponse");

                // This test must come before isLiked is forced true below. Otherwise a returned
                // match would never be stored.
                if (!isLiked && !isMatchMade) {
                    if (matchedUserResponse != null) {
                        if (matchedUserResponse.getMatchId() != null) {
                            Logs.i(TAG, "Its a match");
                            isMatchMade = true;
                            isLiked = true;
                            DiscoverManager discoverManager = new DiscoverManager(DetailProfileActivity.this);
                            matchedUserResponse.setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                            discoverManager.insertAMatch(matchedUserResponse, EnumUtility.PendingAPICallType.NONE, null);
                        }
                    }
                }
                isLiked = true;
                setStateOfActionButtons(false, false);

                EnumUtility.MatchOverlayScreen matchOverlayScreen;
                EnumUtility.MatchFrom matchFrom;

                // The first flag that is set decides both values. If several flags are true, this
                // order sets the priority.
                if (isUserProfileFromVisitors) {
                    matchOverlayScreen = EnumUtility.MatchOverlayScreen.VISITOR;
                    matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                } else if (isUserProfileFromCrushDashboard) {
                    matchOverlayScreen = EnumUtility.MatchOverlayScreen.CRUSHED_ME;
                    matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                } else if (isUserProfileFromAnswer) {
                    matchOverlayScreen = EnumUtility.MatchOverlayScreen.MY_QUESTION_SECTION;
                    matchFrom = EnumUtility.MatchFrom.MATCH_FROM_ANSWERS;
                } else if (isUserProfileFromLikedMe) {
                    matchOverlayScreen = EnumUtility.MatchOverlayScreen.LIKED_ME;
                    matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                } else if (isUserProfileFromSkippedProfiles) {
                    matchOverlayScreen = EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES;
                    matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                } else if (isUserProfileFromLikedProfiles) {
                    matchOverlayScreen = EnumUtility.MatchOverlayScreen.LIKED_BY_ME;
                    matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD;
                } else {
                    matchOverlayScreen = EnumUtility.MatchOverlayScreen.DISCOVERY;
                    matchFrom = EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD;
                }

                Intent intent = new Intent();
                intent.putExtra("USER:DTO", mUserInfoDto);
                intent.putExtra("matchOverlayScreen", matchOverlayScreen.getValue());
                intent.putExtra("matchFrom", matchFrom.getValue());
                intent.putExtra("matchResponse", matchedUserResponse);

                // Only these four dashboard sources return 220. Crush dashboard, answers and
                // discovery return 102.
                if (isUserProfileFromVisitors || isUserProfileFromLikedMe
                        || isUserProfileFromSkippedProfiles || isUserProfileFromLikedProfiles) {
                    setResult(220, intent);
                } else {
                    setResult(102, intent);
                }

                finish();
            }

        } else if (requestCode == 116) {
            if (resultCode == 105) {
                mCrushMessage = data.getStringExtra("crushMessage");
                handleCrushMessage(false);
            } else if (resultCode == 231) {
                mCrushMessage = data.getStringExtra("crushMessage");
                // The template index defaults to -1 when absent. The message and index are kept so
                // the send-crush flow can be reopened after the purchase below.
                mCrushMessageTemplateIndex = data.getIntExtra("intent_data_crush_template_selected_index", -1);
                // Request 115 routes the purchase result back to the branch below.
                startActivityForResult(DashBoardUtils.getInstance(this).getBuyCrushActivityIntent(this, "DEFAULT"), 115);
            } else if (resultCode == 206) {
                showSnackBar(getString(R.string.no_internet_snackbar_text));
            }
        } else if (requestCode == 115) {
            if (resultCode == RESULT_OK) {
                if (PurchaseUtils.TransactionStatus.detachFrom(data) == PurchaseUtils.TransactionStatus.SUCCESS) {
                    // Passing false means SendACrushActivity is opened without the saved message
                    // and template.
                    showSendCrushView(false);
                } else {
                    showPurchasePendingDialog();
                }
            } else if (resultCode == 232) {
                // The alternative purchase screens reuse request 115, so their outcome also
                // returns to this branch.
                startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyCrushActivityIntent(this, "DEFAULT"), 115);
            } else if (resultCode == 233) {
                startActivityForResult(DashBoardUtils.getInstance(this).getBuyOnlyBoostActivityIntent(this, "BRAND_CARD"), 115);
            } else if (resultCode == 244) {
                startActivityForResult(DashBoardUtils.getInstance(this).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 115);
            }
        } else if (requestCode == 146) {
            if (resultCode == RESULT_CANCELED) {
                Logs.d(TAG, "user has cancelled the operation of buying any product," +
                        " hence do nothing and return;");
                return;
            }

            // Every result except cancel stores the globe-liked wooId and the training flag. This
            // includes unfulfilled purchases that fall to the default branch.
            mSharedPreferenceUtil.setGlobeLikedWooId(this, mUserWooId);
            mSharedPreferenceUtil.updateFlagToShowGlobeSettingsTraining(this, true);

            PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
            switch (transactionStatus) {
                case PENDING_PG:
                case PENDING_WOO_SERVER:
                    // Status 0 makes the next manageWooGlobePurchase call show the pending
                    // snackbar instead of reopening the purchase screen.
                    wooGlobePurchaseStatus = 0;
                    showWooGlobePurchasePendingSnackBar();
                    break;

                case SUCCESS:
                    Logs.d(TAG, "--- Redirecting to Discover(Globe) fragment...");
                    setResult(221);
                    finish();
                    break;
                default:
                    //purchase was unfulfiled, do nothing
                    break;
            }
        } else if (requestCode == 128) {
            if (resultCode == RESULT_OK && data != null) {
                DiscoverUserInfoDto discoverUserInfoDto = data.getParcelableExtra("key_intent_edit_profile_response");
                if (discoverUserInfoDto != null) {
                    isUserProfileEdited = true;
                    // The photo index is reset before the layout is rebuilt, so it cannot point
                    // past the end of the edited album.
                    mSelectedPhotoIndex = 0;
                    mUserInfoDto = discoverUserInfoDto;
                    setUpLayout(false);
                }
            }
        } else if (requestCode == 129) {
            if (resultCode == 210) {
                // Result 209 is passed up only when the profile was opened by wooId. Otherwise the
                // activity stays open.
                if (mUserWooId != null) {
                    setResult(209, new Intent());
                    finish();
                }
            }
        } else if (requestCode == 125) {
            if (resultCode == 211
                    || resultCode == 222) {
                Logs.d(TAG, "--- Redirection to Discover(or DiscoverGlobe) has been requested... hence redirecting to Discover Tab...");
                Intent intent = new Intent(this, HomeActivity.class);
                // CLEAR_TOP drops activities above an existing HomeActivity instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("open_discover_tab", true);
                startActivity(intent);
                finish();
            }
        } else if (requestCode == 164) {
            if (resultCode == RESULT_OK) {
                // When offline, only the snackbar is shown. No unmatch call or analytics event is
                // sent.
                if (WooUtility.isOnline(DetailProfileActivity.this)) {
                    String dialogComment = data.getStringExtra("intent_key_dialog_comment");
                    WooApplication.sendFirebaseEvent("DPV_Unmatch_Other_Submit");
                    unMatchUser(dialogComment);
                } else
                    showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));

            } else {
                WooApplication.sendFirebaseEvent("DPV_Unmatch_Other_Cancel");
            }
        }
    }

    /**
     * A null message does nothing. True reopens the send-crush view. The four dashboard sources
     * hand the message back with 219, and any other source sends it from here.
     */
    private void handleCrushMessage(boolean isCrushSheetIntent) {
        if (mCrushMessage != null) {

            if (isCrushSheetIntent) {
                showSendCrushView(true);
            } else if (isUserProfileFromVisitors || isUserProfileFromLikedMe ||
                    isUserProfileFromSkippedProfiles || isUserProfileFromLikedProfiles) {
                Intent intent = new Intent();
                intent.putExtra("crushMessage", mCrushMessage);
                setResult(219, intent);
                finish();
            } else {
                sendCrush(mCrushMessage);
            }
        }
    }

    private void showSendCrushView(boolean isPurchasedSendCrush) {
        // A stored flag chooses between the bottom sheet and the SendACrushActivity flow.
        if (SharedPreferenceUtility.getInstance().getValueFromPreference(this, "pref_woo", "sp_key_new_send_crush_flow")) {
            List<WooAlbum> wooAlbums = mUserInfoDto.getWooAlbum();
            Bundle bundle = new Bundle();
            // The key spellings are used as they stand. Changing them here alone would change what
            // the bundle carries.
            bundle.putString("othetUserName", mUserInfoDto.getFirstName());
            // The image is null with no album, item 0 with exactly one photo, and item 1
            // otherwise. This matches the offset used in currentPhotoIndex.
            bundle.putString("othetUserImageUrl", (wooAlbums != null && wooAlbums.size() >= 1)
                    ? wooAlbums.size() == 1 ? wooAlbums.get(0).getSrcBig() : wooAlbums.get(1).getSrcBig() : null);

            SendCrushBottomSheetFragment fragment = new SendCrushBottomSheetFragment();
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "SendCrushBottomSheet");

        } else {
            Intent intent = new Intent(this, SendACrushActivity.class);
            if (isPurchasedSendCrush && mCrushMessage != null) {
                intent.putExtra("crushMessage", mCrushMessage);
                intent.putExtra("intent_data_crush_template_selected_index", mCrushMessageTemplateIndex);
            }
            startActivityForResult(intent, 116);
        }
    }

    private void sendCrush(String crushMessage) {
        DiscoverController.getInstance(this).sendCrushToProfile("" + mUserInfoDto.getWooId(), crushMessage, new DataResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // A null response is handled like a failed match for a profile the viewer liked.
                // The local match is overwritten with placeholder details and a failure event is
                // sent.
                if (object != null) {
                    LikeResponse likeResponse = (LikeResponse) object;
                    mUserInfoDto.setIsCrushSent(true);

                    setStateOfActionButtons(false, true);
                    setupAndCheckIsLikeOver();

                    // A match id in the response means the crush created a match. It is stored as
                    // MATCHED with no pending call.
                    if (likeResponse.getMatchEventDto() != null && likeResponse.getMatchEventDto().getMatchId() != null) {
                        isMatchMade = true;
                        likeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                        DiscoverManager discoverManager = new DiscoverManager(DetailProfileActivity.this);
                        discoverManager.insertAMatch(likeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);

                        // The crush count is written to both preferences and the database on every
                        // non-null response, so the two stay equal.
                        SharedPreferenceUtil.getInstance().updateAvailableCrushes(mContext, likeResponse.getCrushAvailable());
                        BaseController.getInstance(DetailProfileActivity.this).updateAvailableCrushesInDB(likeResponse.getCrushAvailable());
                    } else {
                        if (mUserInfoDto.isLike()) {
                            //update local copy
                            DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(mUserInfoDto.getWooId());
                            //update server copy
                            DiscoverController.getInstance(DetailProfileActivity.this).sendMatchFailureEventToServer(SharedPreferenceUtil.getInstance().getWooUserId(DetailProfileActivity.this), SharedPreferenceUtil.getInstance().getWooUserId(DetailProfileActivity.this), "" + mUserInfoDto.getWooId(), "DPV_CRUSH", null);
                        }

                        int availableCrushes = likeResponse.getCrushAvailable();
                        SharedPreferenceUtil.getInstance().updateAvailableCrushes(mContext, availableCrushes);
                        BaseController.getInstance(DetailProfileActivity.this).updateAvailableCrushesInDB(likeResponse.getCrushAvailable());

                        // For example, 3 left replaces "[AVAILABLE_CRUSHES]" with "3". A count of
                        // 0 or less shows the no-crushes-left message instead.
                        if (availableCrushes > 0)
                            showSnackBar(getString(R.string.snack_bar_crush_sent_available_crushes)
                                    .replace("[AVAILABLE_CRUSHES]", "" + likeResponse.getCrushAvailable()));
                        else
                            showSnackBar(getString(R.string.snack_bar_crush_sent_no_more_crush_left));
                    }

                    // The profile leaves the dashboard whether or not a match was made.
                    MeController.getInstance(DetailProfileActivity.this).deleteAProfileFromDashboardOnTheBasisOfWooId("" + mUserInfoDto.getWooId());

                } else {
                    if (mUserInfoDto.isLike()) {
                        //update local copy
                        DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(mUserInfoDto.getWooId());
                        //update server copy
                        DiscoverController.getInstance(DetailProfileActivity.this).sendMatchFailureEventToServer(SharedPreferenceUtil.getInstance().getWooUserId(DetailProfileActivity.this), SharedPreferenceUtil.getInstance().getWooUserId(DetailProfileActivity.this), "" + mUserInfoDto.getWooId(), "DPV_CRUSH", null);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Object error, String message) {
                // A liked profile whose crush call fails is stored as a RETRY match with pending
                // type CRUSH_CALL. The crush message is kept with it.
                if (mUserInfoDto != null && mUserInfoDto.isLike()) {
                    DiscoverManager discoverManager = new DiscoverManager(DetailProfileActivity.this);
                    MatchedUserResponse matchedUserResponse = discoverManager.getMatchedUserResponse(mUserInfoDto, EnumUtility.MatchConnectionStates.RETRY.getValue(), null,
                            crushMessage, null, null);
                    discoverManager.insertAMatch(matchedUserResponse, EnumUtility.PendingAPICallType.CRUSH_CALL, null);
                }

            }
        });

        // setResult and finish() run right after the request is queued, not in its callbacks. The
        // callbacks below may therefore run after finish() has been requested.
        if (mUserInfoDto != null && mUserInfoDto.isLike()) {

            EnumUtility.MatchFrom matchFrom = isUserProfileFromVisitors ? EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD
                    : isUserProfileFromCrushDashboard ? EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD
                    : isUserProfileFromAnswer ? EnumUtility.MatchFrom.MATCH_FROM_ANSWERS
                    : isUserProfileFromLikedMe ? EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD
                    : isUserProfileFromSkippedProfiles ? EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD
                    : isUserProfileFromLikedProfiles ? EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD
                    : EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD;

            Intent intent = new Intent();
            intent.putExtra("USER:DTO", mUserInfoDto);
            intent.putExtra("matchFrom", matchFrom.getValue());
            // The overlay screen here is always DISCOVERY, whatever the source. Only matchFrom
            // varies.
            intent.putExtra("matchOverlayScreen", EnumUtility.MatchOverlayScreen.DISCOVERY.getValue());
            intent.putExtra("matchOverlaySource", EnumUtility.MatchOverlaySource.CRUSH.getValue());
            intent.putExtra("crushMessage", crushMessage);
            setResult(105, intent);
            finish();
        } else {
            // Profiles that were not liked return 105 with no data.
            setResult(105);
            finish();
        }
    }
}
