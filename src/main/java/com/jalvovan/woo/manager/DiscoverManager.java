/*
 * Coordinates likes, passes and matches for profile cards shown in discovery, search results,
 * dashboards and profile detail screens, along with the dialogs that go with them. A like or pass
 * is reported through DiscoverController, and the response decides what happens next: a match row
 * is written, a failure placeholder and event are recorded, or a dashboard entry is moved. Matches
 * reach the local Realm store through insertAMatch, which hands off to insertMatch inside a
 * transaction. The flow may then open MatchesOverlayActivity over a blurred screenshot of the
 * current screen. The tag fields are shared state: they go out with every like and pass call and
 * are packed into pending like-call info, so they must be set before those calls.
 */
package com.jalvovan.woo.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.MatchesOverlayActivity;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.discover.LikesOverActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.database.ChatMessageDAO;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.LikePassStatusDAO;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.ChatMessage;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.LikePassStatus;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.CommonTagResponse;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.chat.CometChatManager;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Bound to the single activity given to the constructor. Every dialog, activity start, preference
 * read and controller lookup goes through that activity, so an instance is only usable while that
 * activity is alive.
 */
public class DiscoverManager {

    /**
     * Also checked with instanceof to pick screen-specific behaviour, such as copying search tag
     * state from SearchResultsActivity or routing tutorial button clicks to the right screen.
     */
    private Activity mActivity;
    private static final String TAG = "DiscoverManager";
    /**
     * Search tag context sent with like and pass calls. An id of 0 is sent as a null tag id. When
     * name and type are both non-null, insertMatch stores these details in the pending like-call
     * info.
     */
    public long mTagId;
    public String mTagName;
    public String mTagType;
    /**
     * Chooses between SearchResultProfile and DiscoverCards analytics names in the out-of-likes
     * and out-of-crushes flows. likeOrPassProfile sets it to true whenever the host is
     * SearchResultsActivity, and nothing in this class sets it back to false.
     */
    public boolean hasTagSearched;

    public boolean isHasTagSearched() {
        return hasTagSearched;
    }

    public void setHasTagSearched(boolean hasTagSearched) {
        this.hasTagSearched = hasTagSearched;
    }

    public void setmTagId(long mTagId) {
        this.mTagId = mTagId;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public void setmTagType(String mTagType) {
        this.mTagType = mTagType;
    }

    /**
     * Only stores the activity, so the tag fields start at 0, null and false. A fresh instance
     * therefore sends likes without tag context; both createMatchAndShow methods build such a
     * fresh instance.
     */
    public DiscoverManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * show Popular User Dialog
     * @param dto
     * @param resizeWidth
     * @param resizeHeight
     * @param profilePicIsMainPicture
     */
    public void showPopularUserDialog(DiscoverUserInfoDto dto, int resizeWidth, int resizeHeight, boolean profilePicIsMainPicture) {

        // inflate custom dialog view
        LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        // Inflated with a null parent because the AlertDialog attaches the view later through
        // setView.
        View view = layoutInflater.inflate(R.layout.alert_view_popular_user, null);
        final TextView tvHeader = view.findViewById(R.id.tvPopularUserHeader);
        SimpleDraweeView popularUserPic = view.findViewById(R.id.ivPopularUserProfileImage);
        // The picture is only loaded when the album has entries. With a null or empty album the
        // image view is left as inflated and only the header text is set.
        if (dto.getWooAlbum() != null && dto.getWooAlbum().size() > 0) {
            String croppedProfileOriginalPicUrl = "";
            String profileOriginalPicUrl = "";
            //use the second album picture unless the profile pic is the main picture
            if (dto.getWooAlbum().size() > 1 && !profilePicIsMainPicture) {
                profileOriginalPicUrl = dto.getWooAlbum().get(1).getSrcBig();
            } else {
                profileOriginalPicUrl = dto.getWooAlbum().get(0).getSrcBig();
            }
            try {
                // Builds a crop request on the image server, URL-encoding the source address so
                // its own query characters don't split the outer query. For example, width 200 and
                // height 200 give ...image/crop/?width=200&height=200&url=<encoded source>. If
                // encoding throws, the URL stays empty and that empty string is passed on below.
                croppedProfileOriginalPicUrl = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + resizeWidth + "&height=" + resizeHeight + "&url=" + URLEncoder.encode((profileOriginalPicUrl), "utf-8");
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Runs even when the crop URL could not be built, and renders circular with no
            // placeholder.
            FrescoUtility.showCircularImageViewWithoutPlaceholder(mActivity, croppedProfileOriginalPicUrl, popularUserPic);
        }

        // The [NAME] placeholder in the resource is replaced with the first name; String.replace
        // throws a NullPointerException if the first name is null.
        tvHeader.setText(mActivity.getResources().getString(R.string.alert_header_popular_user_header).replace("[NAME]", dto.getFirstName()));

        // Cancelable dialog with two buttons. The positive button starts the buy-crushes screen
        // for a result, and the negative button only dismisses.
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setCancelable(true)
                .setView(view)
                .setPositiveButton(mActivity.getResources().getString(R.string.alert_btn_get_crushes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 115 is what the host activity's onActivityResult sees when
                        // the buy-crushes screen returns.
                        mActivity.startActivityForResult(DashBoardUtils.getInstance(mActivity).getBuyCrushActivityIntent(mActivity, "DEFAULT"), 115);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mActivity.getResources().getString(R.string.alert_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();

        // Dialog buttons only exist after show(), so the red text colour is applied here rather
        // than through the builder; getButton returns null before the dialog is shown.
        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_red));

        Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_red));

    }

    /**
     * get the Match Data And Show Match Overlay
     * @param dto
     * @param from
     * @param isVisitorContext
     * @param overlayScreen
     * @param overlaySource
     * @param pendingAPICallType
     * @param answerId
     */
    public void getMatchDataAndShowMatchOverlay(final MatchedUserResponse dto, final EnumUtility.MatchFrom from,

                                                boolean isVisitorContext, final EnumUtility.MatchOverlayScreen overlayScreen, final EnumUtility.MatchOverlaySource overlaySource, final EnumUtility.PendingAPICallType pendingAPICallType, final String answerId) {
        // Without a match id nothing is stored and no overlay or analytics follow.
        if (dto.getMatchId() == null) return;

        // Requests a cropped copy of the requester picture, using the chat intro dimension for
        // both width and height. A null or blank picture URL skips the request.
        if (dto.getRequesterProfilePicture() != null && !dto.getRequesterProfilePicture().trim().equals("")) {
            try {
                FrescoUtility.downloadImage(mActivity, WooUtility.imageServer("cdn.example") + "image/crop/?width=" + mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&height=" + mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&url=" + URLEncoder.encode(dto.getRequesterProfilePicture(), "utf-8"), mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height), mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The match is written before the overlay decision, so storage happens even when an
        // overlay is already on screen and this one is skipped.
        insertAMatch(dto, pendingAPICallType, answerId);
        // Application-wide flag that prevents stacking a second overlay. When it is set, only the
        // storage step above takes effect and no analytics are sent.
        if (!((WooApplication) WooApplication.getAppContext()).isMatchOverlayAlreadyOpened) {
            Bitmap blurBitmap = null;
            // A blurred backdrop is made only above API 16 and outside visitor context. Otherwise
            // the null bitmap makes startMatchOverlayActivity leave out the bitmap extra.
            if (Build.VERSION.SDK_INT > 16 && !isVisitorContext) {
                blurBitmap = getBlurBitmapOfParentView();
            }

            // Overlay analytics are sent only for BaseActivity hosts; the AppsFlyer and Firebase
            // events below fire for every host.
            if (mActivity instanceof BaseActivity) {
                sendMatchOverlayEvent(overlayScreen, overlaySource);
            }
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("matchUserId", dto.getRequesterId());
            eventValue.put("matchUserGender", dto.getRequesterGender());
            AppsFlyerLib.getInstance().logEvent(mActivity, "Match", eventValue);

            // Two separate Firebase events are sent, one per parameter, rather than one event
            // carrying both values.
            WooApplication.sendFirebaseEvent("Match",
                    "matchUserId", "" + dto.getRequesterId());
            WooApplication.sendFirebaseEvent("Match",
                    "matchUserGender", dto.getRequesterGender());

            // startMatchOverlayActivity can still decline to open when the chat id is empty or the
            // match is marked deleted.
            startMatchOverlayActivity(dto, blurBitmap, from, overlayScreen);

        }
    }

    /**
     * show Likes Over Overlay
     */
    public void showLikesOverOverlay() {
        // Reads the WOOPLUS purchase row. The pending check below also tolerates a null result.
        PurchaseProductStatus dto = ((DbHelperPurchaseProductStatus) DAOManager.getInstance()
                .getDAO(Table.PURCHASE)).getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue());
        Bitmap blurBitmap = null;
        // Same API guard as the match overlay. On older devices the overlay opens with no bitmap,
        // and therefore without the wooPlusPending extra as well.
        if (Build.VERSION.SDK_INT > 16) {
            blurBitmap = getBlurBitmapOfParentView();
        }
        Intent intent = new Intent(mActivity, LikesOverActivity.class);
        // wooPlusPending is attached only together with the bitmap, so a failed screenshot also
        // drops the pending-purchase hint.
        if (blurBitmap != null) {
            intent.putExtra("bitmap", blurBitmap);
            if (dto != null && dto.isPending()) {
                intent.putExtra("wooPlusPending", true);
            }
        }
        // hasTagSearched selects the search-result variant for both the intent extra and the
        // analytics event names.
        if (hasTagSearched) {
            intent.putExtra("hasPerformedTagSearch", true);
            WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_OutOfLikesPopup");
            WooApplication.sendFirebaseEvent("SearchResultProfile"
                    + "_OutOfLikesPopup");

        } else {
            WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_OutOfLikesPopup");
            WooApplication.sendFirebaseEvent("DiscoverCards"
                    + "_OutOfLikesPopup");
        }

        mActivity.startActivity(intent);
        // Zero enter and exit animations make the overlay appear directly over its blurred copy of
        // the screen.
        mActivity.overridePendingTransition(0, 0);
        if (blurBitmap != null) {
            // The bitmap has already been handed to startActivity inside the intent, so the local
            // one is recycled to release its pixel memory.
            blurBitmap.recycle();
        }
    }

    /**
     *get Blur Bitmap Of Parent View
     * @return
     */
    public Bitmap getBlurBitmapOfParentView() {
        // Returns null when there is no activity, when the capture runs out of memory, or when
        // takeScreenShot yields nothing.
        if (mActivity == null)
            return null;
        Bitmap bitmap = null;
        Bitmap blurBitmap = null;
        try {
            // Captures android.R.id.content, the activity's content area, so the system bars are
            // not part of the backdrop.
            bitmap = WooUtility.takeScreenShot(mActivity.findViewById(android.R.id.content));
        } catch (OutOfMemoryError e) {
        }
        // An OutOfMemoryError from the capture is swallowed, and the caller just gets no backdrop.
        // The unblurred capture is recycled once the blurred copy exists, so the caller only owns
        // the returned bitmap.
        if (bitmap != null) {
            blurBitmap = WooUtility.blur(mActivity, bitmap, false);
            bitmap.recycle();
        }
        return blurBitmap;
    }

    /**
     *start MatchOverlayActivity
     * @param dto
     * @param mBlurBitmap
     * @param from
     * @param overlayScreen
     */
    public void startMatchOverlayActivity(MatchedUserResponse dto, Bitmap mBlurBitmap, EnumUtility.MatchFrom from, EnumUtility.MatchOverlayScreen overlayScreen) {
        // Opens only for matches that have a non-empty chat id and are not deleted. Responses
        // built locally carry DUMMY_LAYER_ID, so they pass this check.
        if (!(dto.getChatId() == null || dto.getChatId().equalsIgnoreCase("") || dto.isDeleted())) {
            Intent intent = new Intent(mActivity, MatchesOverlayActivity.class);
            // The whole response goes in as an extra, which requires MatchedUserResponse to be
            // Serializable or Parcelable.
            intent.putExtra("matchResponse", dto);
            if (from != null) {
                intent.putExtra("matchFrom", from.getValue());
            }
            if (overlayScreen != null) {
                intent.putExtra("matchOverlayScreen", overlayScreen.getValue());
            }
            if (mBlurBitmap != null) {
                intent.putExtra("bitmap", mBlurBitmap);
            }
            // Request code 129 lets the host's onActivityResult tell the overlay's result apart
            // from the buy-crushes request 115.
            mActivity.startActivityForResult(intent, 129);
            // Uses the blink_fast enter animation and no exit animation for the current screen.
            mActivity.overridePendingTransition(R.anim.blink_fast, 0);
            if (mBlurBitmap != null) {
                mBlurBitmap.recycle();
            }
        }
    }

    /**
     *Out of crushes dialog
     * @param dto
     */
    public void showOutOfCrushesDialog(final DiscoverUserInfoDto dto) {
        // Opening the dialog is logged by itself, separately from the button events that the click
        // handlers log.
        if (hasTagSearched) {
            WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_OutOfCrushPopup");
            WooApplication.sendFirebaseEvent("SearchResultProfile"
                    + "_OutOfCrushPopup");

        } else {
            WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_OutOfCrushPopup");
            WooApplication.sendFirebaseEvent("DiscoverCards"
                    + "_OutOfCrushPopup");
        }
        String what = "";

        // Any gender other than exactly "FEMALE" (case-sensitive) uses the "him" string; a null
        // gender throws here.
        if (dto.getGender().equals("FEMALE"))
            what = mActivity.getResources().getString(R.string.gender_her);
        else
            what = mActivity.getResources().getString(R.string.gender_him);

        final String who = dto.getFirstName();
        String title = mActivity.getResources().getString(R.string.send_crush);
        // [NAME] and [GENDER] in the resource are replaced with the first name and the her/him
        // word chosen above.
        String message = mActivity.getResources().getString(R.string.alert_desc_out_of_crushes).replace("[NAME]", who).replace(("[GENDER]"), what);
        // Popular users get a different header and description; their placeholders are filled the
        // same way.
        if (dto.isPopular()) {
            title = mActivity.getResources().getString(R.string.alert_header_out_of_crushes);
            message = mActivity.getResources().getString(R.string.alert_desc_out_of_crushes_for_popular_user).replace("[NAME]", who).replace(("[GENDER]"), what);
        }

        // Each button logs its own event under the same hasTagSearched split before acting. The
        // field is read at click time, so a change made after the dialog opens still affects the
        // event name.
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setTitle(title).setCancelable(true).setMessage(message)
                .setPositiveButton(mActivity.getResources().getString(R.string.alert_btn_get_crushes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (hasTagSearched) {
                            WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_OutOfCrushPopup_GetCrushes");
                            WooApplication.sendFirebaseEvent("SearchResultProfile"
                                    + "_OutOfCrushPopup_GetCrushes");

                        } else {
                            WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_OutOfCrushPopup_GetCrushes");
                            WooApplication.sendFirebaseEvent("DiscoverCards"
                                    + "_OutOfCrushPopup_GetCrushes");
                        }

                        // Same request code as the popular-user dialog, so both paths come back to
                        // onActivityResult alike.
                        mActivity.startActivityForResult(DashBoardUtils.getInstance(mActivity).getBuyCrushActivityIntent(mActivity, "DEFAULT"), 115);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mActivity.getResources().getString(R.string.alert_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (hasTagSearched) {
                            WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_OutOfCrushPopup_Cancel");
                            WooApplication.sendFirebaseEvent("SearchResultProfile"
                                    + "_OutOfCrushPopup_Cancel");

                        } else {
                            WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_OutOfCrushPopup_Cancel");
                            WooApplication.sendFirebaseEvent("DiscoverCards"
                                    + "_OutOfCrushPopup_Cancel");
                        }
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();


        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_red));

        Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_red));

    }

    /**
     *like Or Pass Profile
     * @param isLike
     * @param dto
     * @param targetId
     * @param from
     * @param overlayScreen
     */
    public void likeOrPassProfile(final boolean isLike, final DiscoverUserInfoDto dto, final String targetId, EnumUtility.MatchFrom from, final EnumUtility.MatchOverlayScreen overlayScreen) {
        Logs.i(TAG, "Like Or Pass Profile");
        // When the other user has already liked (dto.isLike), a match in ESTABLISHING state is
        // created and its overlay opened at once, before the like request is even sent. The server
        // response handled below then stores it as MATCHED or takes the failure path.
        if (isLike && dto != null && dto.isLike()) {
            createMatchAndShowMatchOverlay(dto, from, overlayScreen, EnumUtility.MatchOverlaySource.LIKE, EnumUtility.PendingAPICallType.LIKE_CALL, null, null, null, null, null);
        }

        // A search results host pushes its tag context into this manager so the calls below and
        // insertMatch see it. hasTagSearched stays true afterwards.
        if (mActivity != null && mActivity instanceof SearchResultsActivity) {
            SearchResultsActivity searchResultsActivity = (SearchResultsActivity) mActivity;
            this.mTagId = searchResultsActivity.mTagId;
            this.mTagName = searchResultsActivity.mTagName;
            this.mTagType = searchResultsActivity.mTagType;
            this.hasTagSearched = true;
        }

        Logs.d(TAG, "targetId : + " + targetId + ", Screen : " + overlayScreen + " , switch : " + SharedPreferenceUtil.getInstance().getWooGlobeSwitchState(mActivity));

        boolean isWooGlobeSwitchOn = false;
        // The globe flag is sent only from the discovery screen when the stored switch state
        // equals 1; every other case sends false.
        if ((overlayScreen == EnumUtility.MatchOverlayScreen.DISCOVERY) && SharedPreferenceUtil.getInstance().getWooGlobeSwitchState(mActivity) == 1) {
            isWooGlobeSwitchOn = true;
        }
        if (isLike) {

            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("WooId", targetId);
            AppsFlyerLib.getInstance().logEvent(mActivity, "Like", eventValue);

            WooApplication.sendFirebaseEvent("Like",
                    "WooId", targetId);
            // call the api
            final DiscoverController discoverController = DiscoverController.getInstance(mActivity);
            if (discoverController != null) {
                // A tag id of 0 is sent as null; for example, 0 gives null and 37 gives "37". The
                // dto.isLike value is sent along, and a null dto, as in database replays, sends
                // false.
                discoverController.likeProfile(targetId, mTagId == 0 ? null : "" + mTagId, mTagType, mTagName, dto != null ? dto.isLike() : false, isWooGlobeSwitchOn, new DataResponseListener() {

                    @Override
                    public void onSuccess(Object responseObject) {
                        Logs.i(TAG, "$$$$$$$ LIKED successfull ---");
                        // gameOn records that the server confirmed a match, and it decides which
                        // dashboard cleanup runs at the end.
                        boolean gameOn = false;
                        if (responseObject != null) {
                            LikeResponse likeResponse = ((LikeResponse) responseObject);
                            // A match event carrying an id means the server confirmed the match.
                            // It is stored as MATCHED with no pending call, and a
                            // DetailProfileActivity host is told a match was made.
                            if (likeResponse.getMatchEventDto() != null && likeResponse.getMatchEventDto().getMatchId() != null) {
                                if(mActivity instanceof DetailProfileActivity){
                                    ((DetailProfileActivity) mActivity).isMatchMade = true;
                                }
                                likeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                                insertAMatch(likeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);
                                gameOn = true;
                            } else if (dto != null && (dto.isLike() || (dto.getCrushText() != null && !dto.getCrushText().equalsIgnoreCase("")))) {
                                discoverController.updateMatchWithDeletedUserWithFakeDetails(dto.getWooId());
                                DiscoverController.getInstance(mActivity).sendMatchFailureEventToServer(SharedPreferenceUtil.getInstance().getWooUserId(mActivity), SharedPreferenceUtil.getInstance().getWooUserId(mActivity), "" + dto.getWooId(), "DISCOVERY_LIKE", null);

                            }
                        } else if (dto != null && (dto.isLike() || (dto.getCrushText() != null && !dto.getCrushText().equalsIgnoreCase("")))) {
                            discoverController.updateMatchWithDeletedUserWithFakeDetails(dto.getWooId());
                            DiscoverController.getInstance(mActivity).sendMatchFailureEventToServer(SharedPreferenceUtil.getInstance().getWooUserId(mActivity), SharedPreferenceUtil.getInstance().getWooUserId(mActivity), "" + dto.getWooId(), "DISCOVERY_LIKE", null);

                        }
                        // The two MeController removals differ only by whether the server
                        // confirmed a match.
                        if (gameOn)
                            MeController.getInstance(mActivity).deleteAProfileFromDashboardOnTheBasisOfWooId(targetId);
                        else
                            MeController.getInstance(mActivity).deleteAProfileFromDashboardOtherThanHaveLiked(targetId);
                    }

                    @Override
                    public void onFailure(int statusCode, Object result, String message) {
                        // A 401 shows the re-authorize popup through the host cast to
                        // BaseActivity.
                        if (statusCode == 401) {
                            ((BaseActivity)mActivity).displayFBReAuthorizePopup();
                        }
                        // If the other user had liked, the match is stored in RETRY state with
                        // LIKE_CALL as its pending call type, built from the same card data.
                        if (dto != null && dto.isLike()) {
                            MatchedUserResponse matchedUserResponse = getMatchedUserResponse(dto, EnumUtility.MatchConnectionStates.RETRY.getValue(), null, null, null, null);
                            insertAMatch(matchedUserResponse, EnumUtility.PendingAPICallType.LIKE_CALL, null);
                        }
                    }
                });
            }

            // Runs right after the request is issued, without waiting for the response. Profiles
            // that had not liked first go to the liked-by-me dashboard, while ones that had are
            // handled by the match path above.
            if (dto != null && !dto.isLike()) {
                addProfileInLikedProfilesSection(dto);
            }

        } else {

            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("WooId", targetId);
            AppsFlyerLib.getInstance().logEvent(mActivity, "Pass", eventValue);

            WooApplication.sendFirebaseEvent("Pass",
                    "WooId", targetId);
            // call the api
            String actionType = "PASS";
            // Only the discovery screen sends PASS and every other screen sends DISLIKE;
            // overlayScreen must be non-null here because getValue is called on it.
            if (overlayScreen.getValue() != EnumUtility.MatchOverlayScreen.DISCOVERY.getValue())
                actionType = "DISLIKE";

            DiscoverController.getInstance(mActivity).passProfile(targetId, mTagId == 0 ? null : "" + mTagId, actionType, mTagType, mTagName, isWooGlobeSwitchOn, new DataResponseListener() {
                @Override
                public void onSuccess(Object responseObject) {
                    // Only the skipped-profiles screen removes the profile from the dashboard when
                    // the pass succeeds.
                    if (overlayScreen == EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES) {
                        MeController.getInstance(mActivity).deleteAProfileFromDashboardOnTheBasisOfWooId(targetId);
                    }
                }

                @Override
                public void onFailure(int statusCode, Object result, String message) {
                    if (statusCode == 401) {
                        ((BaseActivity)mActivity).displayFBReAuthorizePopup();
                    }
                }
            });

            // A pass that follows reporting a profile consumes this one-shot flag and stops here,
            // so the reported profile is not added to skipped profiles. The flag is reset so the
            // next pass proceeds normally.
            if (((WooApplication) WooApplication.getAppContext()).isProfileJustReported) {
                Logs.d(TAG, "since profile has just been reported, the same profile has already been deleted from everywhere...\nhence no need to update/add the same in skipped profile as well...");
                ((WooApplication) WooApplication.getAppContext()).isProfileJustReported = false;
                return;
            }
            // Only discovery passes that carry profile data become skipped-profile rows. Database
            // replays (null dto) and other screens add nothing.
            if (overlayScreen == EnumUtility.MatchOverlayScreen.DISCOVERY && dto != null) {
                Dashboard dashboardDto = new Dashboard();
                dashboardDto.setGroupType(IAppConstant.DashboardType.SKIPPED_PROFILES.getValue());
                dashboardDto.setUserWooId(String.valueOf(dto.getWooId()));
                // The compound key joins the user id and the group type with the separator, so the
                // same user can hold one row per dashboard group, for example one skipped row and
                // one liked-by-me row.
                dashboardDto.setCompoundKey(dashboardDto.getUserWooId() + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + IAppConstant.DashboardType.SKIPPED_PROFILES.getValue());
                dashboardDto.setBadgeType(dto.getBadgeType());
                dashboardDto.setFirstName(dto.getFirstName());
                dashboardDto.setAge((int) dto.getAge());
                dashboardDto.setGender(dto.getGender());
                dashboardDto.setCrushText(dto.getCrushText());
                dashboardDto.setDiasporaLocation(dto.getDiasporaLocation());
                dashboardDto.setLike(dto.isLike());
                dashboardDto.setTimestamp(System.currentTimeMillis());
                // Common tag priority is the first tag, then the location with id -1, then the
                // first question text with id -1. When none applies, the common tag fields stay
                // unset.
                if (dto.getTagsDtos() != null && dto.getTagsDtos().size() > 0) {
                    dashboardDto.setCommonTagName(dto.getTagsDtos().get(0).getName());
                    dashboardDto.setCommonTagIcon("ic_tag.png");
                    dashboardDto.setCommonTagId("" + dto.getTagsDtos().get(0).getTagId());
                    dashboardDto.setCommonTagType(dto.getTagsDtos().get(0).getTagsDtoType());

                } else if (dto.getLocation() != null) {
                    dashboardDto.setCommonTagName(dto.getLocation());
                    dashboardDto.setCommonTagIcon("ic_location.png");
                    dashboardDto.setCommonTagId("-1");
                    dashboardDto.setCommonTagType("USER_LOCATION");


                } else if (dto.getUserWooQuestionAnswerDto() != null && dto.getUserWooQuestionAnswerDto().size() > 0) {
                    dashboardDto.setCommonTagName(dto.getUserWooQuestionAnswerDto().get(0).getQuestionText());
                    dashboardDto.setCommonTagIcon("ic_question.png");
                    dashboardDto.setCommonTagId("-1");
                    dashboardDto.setCommonTagType("USER_QUESTION");

                }


                // The row image is the first album picture, unlike the second-picture choice in
                // the popular-user dialog.
                if (dto.getWooAlbum() != null && dto.getWooAlbum().size() > 0) {
                    dashboardDto.setImageURL(dto.getWooAlbum().get(0).getSrcBig());
                }
                // Raises the new-skipped-profiles flag before storing. Male users get a plain
                // insert-or-update, while any other stored gender value goes through
                // addToSkippedAndRemoveFromOtherDashboards.
                SharedPreferenceUtil.getInstance().setFlagForNewSkippedProfiles(mActivity, true);
                if (WooUtility.Gender.MALE.toString().equals(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mActivity)))
                    MeController.getInstance(mActivity).insertOrUpdateSingleDashboardObject(dashboardDto);
                else
                    MeController.getInstance(mActivity).addToSkippedAndRemoveFromOtherDashboards(dashboardDto);

            }

        }
    }

    /**
     *add Profile In Liked Profiles Section
     * @param dto
     */
    private void addProfileInLikedProfilesSection(DiscoverUserInfoDto dto) {
        // Builds the same row shape as the skipped-profile row, but in the LIKED_BY_ME_PROFILES
        // group with its own compound key. A null dto adds nothing.
        if (dto != null) {
            Dashboard dashboardDto = new Dashboard();
            dashboardDto.setGroupType(IAppConstant.DashboardType.LIKED_BY_ME_PROFILES.getValue());
            dashboardDto.setUserWooId(String.valueOf(dto.getWooId()));
            dashboardDto.setCompoundKey(dashboardDto.getUserWooId() + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + IAppConstant.DashboardType.LIKED_BY_ME_PROFILES.getValue());
            dashboardDto.setBadgeType(dto.getBadgeType());
            dashboardDto.setFirstName(dto.getFirstName());
            dashboardDto.setAge((int) dto.getAge());
            dashboardDto.setGender(dto.getGender());
            dashboardDto.setCrushText(dto.getCrushText());
            dashboardDto.setDiasporaLocation(dto.getDiasporaLocation());
            dashboardDto.setLike(dto.isLike());
            dashboardDto.setTimestamp(System.currentTimeMillis());
            if (dto.getTagsDtos() != null && dto.getTagsDtos().size() > 0) {
                dashboardDto.setCommonTagName(dto.getTagsDtos().get(0).getName());
                dashboardDto.setCommonTagIcon("ic_tag.png");
                dashboardDto.setCommonTagId("" + dto.getTagsDtos().get(0).getTagId());
                dashboardDto.setCommonTagType(dto.getTagsDtos().get(0).getTagsDtoType());

            } else if (dto.getLocation() != null) {
                dashboardDto.setCommonTagName(dto.getLocation());
                dashboardDto.setCommonTagIcon("ic_location.png");
                dashboardDto.setCommonTagId("-1");
                dashboardDto.setCommonTagType("USER_LOCATION");


            } else if (dto.getUserWooQuestionAnswerDto() != null && dto.getUserWooQuestionAnswerDto().size() > 0) {
                dashboardDto.setCommonTagName(dto.getUserWooQuestionAnswerDto().get(0).getQuestionText());
                dashboardDto.setCommonTagIcon("ic_question.png");
                dashboardDto.setCommonTagId("-1");
                dashboardDto.setCommonTagType("USER_QUESTION");

            }


            if (dto.getWooAlbum() != null && dto.getWooAlbum().size() > 0) {
                dashboardDto.setImageURL(dto.getWooAlbum().get(0).getSrcBig());
            }
            // The row is stored first with the locally chosen common tag, then refined by the
            // network lookup on the next line.
            SharedPreferenceUtil.getInstance().setFlagForNewLikedProfiles(mActivity, true);
            MeController.getInstance(mActivity).insertOrUpdateSingleDashboardObject(dashboardDto);
            /* This calls start filling the common tag in DB against this dashboard object*/
            getCommonTagDtoForUserAndUpdateDB(dto, dashboardDto);
        }

    }

    /**
     * get common tag dto for user and update it into dashboard object and save the updated one
     *
     * @param dto
     * @param dashboardDto
     */

    private void getCommonTagDtoForUserAndUpdateDB(DiscoverUserInfoDto dto, final Dashboard dashboardDto) {
        // Asks the server for the tag shared with this user. On success the same Dashboard object
        // is overwritten with the server tag, whose icon is the tag URL, and stored again.
        // Failures, null responses and a null tag leave the locally chosen tag in place.
        MeController.getInstance(mActivity).getUserProfileCommonDto(mActivity, "" + dto.getWooId(), new DataResponseListener() {
            @Override
            public void onSuccess(Object responseObject) {
                if (responseObject != null) {
                    Tag tagDto = ((CommonTagResponse) responseObject).getCommonTag();

                    if (tagDto != null) {
                        dashboardDto.setCommonTagId("" + tagDto.getTagId());
                        dashboardDto.setCommonTagIcon(tagDto.getUrl());
                        dashboardDto.setCommonTagType(tagDto.getTagsDtoType());
                        dashboardDto.setCommonTagName(tagDto.getName());

                        // Saved with the compound key set before the first save, so it targets the
                        // same dashboard row.
                        MeController.getInstance(mActivity).insertOrUpdateSingleDashboardObject(dashboardDto);

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Object result, String message) {

            }
        });
    }

    /**
     *like Or Pass Dashboard Profile
     * @param isLike
     * @param dashboardDto
     * @param from
     * @param overlayScreen
     */
    public void likeOrPassDashboardProfile(final boolean isLike, final Dashboard dashboardDto, EnumUtility.MatchFrom from, final EnumUtility.MatchOverlayScreen overlayScreen) {
        Logs.i(TAG, "Like Or Pass Profile");
        // A null dashboardDto does nothing at all, not even analytics.
        if (dashboardDto != null) {

            boolean goingForMatch = false;
            // goingForMatch marks that an optimistic overlay was opened. In that case the row is
            // not moved into the liked-by-me group further down.
            if (isLike && dashboardDto.isLike()) {
                createMatchAndShowDashboardMatchOverlay(dashboardDto, from, overlayScreen, EnumUtility.MatchOverlaySource.LIKE, EnumUtility.PendingAPICallType.LIKE_CALL, null, null, null, null, null);
                goingForMatch = true;
            }

            final String targetId = dashboardDto.getUserWooId();
            // The own user id is later sent as both user arguments of the DASHBOARD_LIKE failure
            // event.
            final String userId = SharedPreferenceUtil.getInstance().getWooUserId(mActivity);
            if (isLike) {
                Logs.d(TAG, "$$$$$$$ LIKING profile for wooID : " + targetId);
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("WooId", targetId);
                AppsFlyerLib.getInstance().logEvent(mActivity, "Like", eventValue);

                WooApplication.sendFirebaseEvent("Like",
                        "WooId", targetId);
                // call the api
                final DiscoverController discoverController = DiscoverController.getInstance(mActivity);
                if (discoverController != null) {
                    // The globe switch is always false for dashboard likes, and the dashboardDto
                    // null check always passes here because of the outer guard.
                    discoverController.likeProfile(targetId, mTagId == 0 ? null : "" + mTagId, mTagType, mTagName, dashboardDto != null ? dashboardDto.isLike() : false, false, new DataResponseListener() {

                        @Override
                        public void onSuccess(Object responseObject) {
                            Logs.i(TAG, "$$$$$$$ LIKED successful ---");
                            if (responseObject != null) {
                                LikeResponse likeResponse = ((LikeResponse) responseObject);
                                // On a confirmed match the profile is removed from the dashboards
                                // before the MATCHED match is stored.
                                if (likeResponse.getMatchEventDto() != null && likeResponse.getMatchEventDto().getMatchId() != null) {
                                    likeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                                    MeController.getInstance(mActivity).deleteAProfileFromDashboardOnTheBasisOfWooId(dashboardDto.getUserWooId());
                                    insertAMatch(likeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);
                                } else if (dashboardDto.isLike() || (dashboardDto.getCrushText() != null && !dashboardDto.getCrushText().equalsIgnoreCase(""))) {
                                    discoverController.updateMatchWithDeletedUserWithFakeDetails(dashboardDto.getUserWooId());
                                    DiscoverController.getInstance(mActivity).sendMatchFailureEventToServer(userId, userId, dashboardDto.getUserWooId(), "DASHBOARD_LIKE", null);
                                }
                            } else if (dashboardDto.isLike() || (dashboardDto.getCrushText() != null && !dashboardDto.getCrushText().equalsIgnoreCase(""))) {
                                discoverController.updateMatchWithDeletedUserWithFakeDetails(dashboardDto.getUserWooId());
                                DiscoverController.getInstance(mActivity).sendMatchFailureEventToServer(userId, userId, dashboardDto.getUserWooId(), "DASHBOARD_LIKE", null);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Object result, String message) {
                            if (statusCode == 401) {
                                ((BaseActivity)mActivity).displayFBReAuthorizePopup();
                            }
                            // Mirrors the discovery failure path: when the other user had liked, a
                            // RETRY match with a pending LIKE_CALL is built from the dashboard
                            // row.
                            if (dashboardDto != null && dashboardDto.isLike()) {
                                MatchedUserResponse matchedUserResponse = getMatchedDashboardUserResponse(dashboardDto, EnumUtility.MatchConnectionStates.RETRY.getValue(), null, null, null, null);
                                insertAMatch(matchedUserResponse, EnumUtility.PendingAPICallType.LIKE_CALL, null);
                            }
                        }
                    });
                }

                // Moves this row into the liked-by-me group by rewriting its group type and
                // compound key with a fresh timestamp, then saves it. The new-liked flag is raised
                // first.
                if (!goingForMatch) {
                    SharedPreferenceUtil.getInstance().setFlagForNewLikedProfiles(mActivity, true);
                    dashboardDto.setGroupType(IAppConstant.DashboardType.LIKED_BY_ME_PROFILES.getValue());
                    dashboardDto.setCompoundKey(dashboardDto.getUserWooId() + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + IAppConstant.DashboardType.LIKED_BY_ME_PROFILES.getValue());
                    dashboardDto.setTimestamp(System.currentTimeMillis());
                    MeController.getInstance(mActivity).insertOrUpdateSingleDashboardObject(dashboardDto);
                }
            } else {

                // Dashboard passes always send DISLIKE with the globe flag off. Unlike discovery
                // passes, they write no skipped-profile row.
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("WooId", targetId);
                AppsFlyerLib.getInstance().logEvent(mActivity, "Pass", eventValue);

                WooApplication.sendFirebaseEvent("Pass",
                        "WooId", targetId);
                // call the api

                DiscoverController.getInstance(mActivity).passProfile(targetId, mTagId == 0 ? null : "" + mTagId, "DISLIKE", mTagType, mTagName, false, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object responseObject) {
                        Logs.i(TAG, "$$$$$$$ PASS Successful ---");
                    }

                    @Override
                    public void onFailure(int statusCode, Object result, String message) {
                        Logs.i(TAG, "$$$$$$$  PASS FAILed");
                        if (statusCode == 401) {
                            ((BaseActivity)mActivity).displayFBReAuthorizePopup();
                        }
                    }
                });

            }

        }
    }

    /**
     * Passes a brand or empty card with the card api.
     *
     * @param cardId   card id
     * @param cardType card type
     */
    public void otherCardPassGet(long cardId, String cardType) {
        Logs.i(TAG, "Brand/Empty Card Pass Get");
        // Thin delegate to DiscoverController with no response handling or analytics; card id and
        // type are passed unchanged.
        DiscoverController passProfileExecutor = DiscoverController.getInstance(mActivity);
        passProfileExecutor.otherCardGetPass(cardId, cardType);
    }

    /**
     * Sends the options selected on a swiped selection card
     *
     * @param cardId card id
     * @param cardType card type
     * @param selectedOptions selected options to send.
     */
    public void selectionCardSwiped(long cardId, String cardType, ArrayList<Tag> selectedOptions) {
        Logs.i(TAG, "Selection Card Pass Get");
        // Thin delegate; the selected tags go to DiscoverController as given, with no check for an
        // empty or null list.
        DiscoverController passProfileExecutor = DiscoverController.getInstance(mActivity);
        passProfileExecutor.sendSelectionCardData(cardId, cardType, selectedOptions);
    }

    /**
     * get all saved likes and passes from db, remove them there and send them to server
     */
    public void sendLikePassStatusToServerFromDB() {
        Logs.i(TAG, "Send Like Pass Status");
        // Replays stored swipes through likeOrPassProfile. Each record is deleted before its call
        // is issued, so this table holds no copy while the call runs.
        LikePassStatusDAO likePassStatusDAO = ((LikePassStatusDAO) DAOManager.getInstance().getDAO(Table.LIKE_PASS_STATUS));
        RealmResults<LikePassStatus> likePassStatusRealmResults = likePassStatusDAO.getAllLikePassStatus();
        if (likePassStatusRealmResults != null && likePassStatusRealmResults.size() > 0) {
            Logs.i(TAG, "All Saved Likes, Pass: " + likePassStatusRealmResults.size());
            for (LikePassStatus likePassStatus : likePassStatusRealmResults) {
                String savedWooId = likePassStatus.getWooId();
                String savedStatus = likePassStatus.getLikePassStatus();
                likePassStatusDAO.deleteLikePassStatusForWooId(savedWooId);
                // A status equal to LIKE (ignoring case) replays as a like, and any other value as
                // a pass on the discovery screen, which sends PASS. The null dto means no overlay,
                // dashboard row or RETRY match follows.
                likeOrPassProfile(savedStatus.equalsIgnoreCase(EnumUtility.LikePassStatus.LIKE.toString()), null, savedWooId, EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD, EnumUtility.MatchOverlayScreen.DISCOVERY);

            }
        } else {
            // Reached for both null and empty results and logs whichever it was.
            Logs.i(TAG, "Results Gone: " + likePassStatusRealmResults);
        }
    }

    /**
     *Match insert
     * @param dto
     * @param pendingAPICallType
     * @param answerId
     */
    synchronized public void insertAMatch(MatchedUserResponse dto, EnumUtility.PendingAPICallType pendingAPICallType, String answerId) {

        // The target id as a string lets insertMatch decide which side is the other user. The
        // method is synchronized on this manager, so fresh managers made by the createMatchAndShow
        // methods don't share this lock.
        String targetId = "" + dto.getTargetId();

        // A deleted match is removed locally by match id and nothing is inserted.
        if (dto.isDeleted()) {
            MatchesController.getInstance().deleteAMatchDBBasisMatchID(dto.getMatchId(), null);
            return;
        }
        // Without a chat id nothing is stored. Responses built in this class always carry
        // DUMMY_LAYER_ID.
        if (dto.getChatId() == null) {
            return;
        }

        //if Match exist previous then get it
        Match matchExisted = MatchesController.getInstance().getMatchForMatchId(dto.getMatchId(), mActivity);

        // An unknown match gets a new, unmanaged Match that insertMatch fills and
        // MatchesController then inserts; a known match is updated in place.
        boolean isMatchExist = true;
        if (matchExisted == null) {
            matchExisted = new Match();
            isMatchExist = false;
        }
        //check for the match size if zero then call for chat comet login
        RealmResults<Match> resultMatches = MatchesController.getInstance().getMatches(true);
        // When no matches are stored yet, a chat login is triggered through a new BaseActivity
        // instance. Any exception is only printed and does not stop the insert.
        try {
            if (resultMatches.size() == 0) {
                new BaseActivity().loginToChatComet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        insertMatch(dto, pendingAPICallType, answerId, targetId, isMatchExist, matchExisted);


    }

    /**
     *insert Match
     * @param dto
     * @param pendingAPICallType
     * @param answerId
     * @param targetId
     * @param isMatchExist
     * @param matchExisted
     */
    private void insertMatch(final MatchedUserResponse dto, final EnumUtility.PendingAPICallType pendingAPICallType, final String answerId, final String targetId, final boolean isMatchExist, final Match matchExisted) {
        // Locks on the Match object, then changes it inside a Realm transaction. A managed Realm
        // object may only be modified inside a write transaction, which is why every setter runs
        // within execute.
        synchronized (matchExisted) {
            RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // Keeps an id that is already stored. A new Match whose id is not found takes
                    // the response's match id.
                    if (!MatchesController.getInstance().isMatchExistWithMatchId(matchExisted.getMatchId(), mActivity))
                        matchExisted.setMatchId(dto.getMatchId());

                    // If the target isn't the logged-in user, the target is the other person;
                    // otherwise the requester is. For example, with logged-in id 17, requester 42
                    // and target 17, the match user becomes 42 with the requester's name, picture
                    // and flags.
                    if (!targetId.equals(SharedPreferenceUtil.getInstance().getWooUserId(mActivity))) {
                        matchExisted.setMatchUserId(targetId);
                        matchExisted.setMatchUserName(dto.getTargetName());
                        if (dto.getTargetGender() != null)
                            matchExisted.setIsMale(dto.getTargetGender().equalsIgnoreCase("MALE"));
                        matchExisted.setMatchUserPic(dto.getTargetProfilePicture());
                        matchExisted.setVoiceCallingEnabled(dto.isTargetVoiceCallingEnabled());
                        matchExisted.setDeviceType(dto.getTargetDeviceType());
                        matchExisted.setCelebrity(dto.isTargetACelebrity());
                        matchExisted.setFlagged(dto.isTargetFlagged());
                        // The logged-in user's own flag comes from the opposite side: here the
                        // logged-in user is the requester, so the requester's flag goes to
                        // preferences.
                        SharedPreferenceUtil.getInstance().updateIsPFGMarked(mActivity, dto.isRequesterFlagged());
                    }else{
                        matchExisted.setMatchUserId("" + dto.getRequesterId());
                        matchExisted.setMatchUserName(dto.getRequesterName());
                        if (dto.getRequesterGender() != null)
                            matchExisted.setIsMale(dto.getRequesterGender().equalsIgnoreCase("MALE"));
                        matchExisted.setMatchUserPic(dto.getRequesterProfilePicture());
                        matchExisted.setVoiceCallingEnabled(dto.isRequesterVoiceCallingEnabled());
                        matchExisted.setDeviceType(dto.getRequesterDeviceType());
                        matchExisted.setCelebrity(dto.isRequesterACelebrity());
                        matchExisted.setFlagged(dto.isRequesterFlagged());
                        // Mirror case: the logged-in user is the target, so the target's flag is
                        // stored as their own.
                        SharedPreferenceUtil.getInstance().updateIsPFGMarked(mActivity, dto.isTargetFlagged());
                    }

                    matchExisted.setLocked(dto.isLocked());
                    matchExisted.setMatchedOn("" + dto.getMatchedTime());

                    matchExisted.setMatchIntroText(dto.getDefaultMessage());
                    // Every insert or update marks the match unread.
                    matchExisted.setIsRead(false);
                    matchExisted.setTargetUserLocation(dto.getTargetUserLocation());
                    matchExisted.setQuestionAuthorId(dto.getQuestionAuthorId());
                    matchExisted.setCrushText(dto.getCrushText());
                    matchExisted.setMatchConnectionStates(dto.getMatchConnectionStates());
                    // The snippet prefers the Q&A answer, then the crush text; with neither, the
                    // previous snippet is kept.
                    if (dto.getQaTextAnswer() != null)
                        matchExisted.setChatSnippet(dto.getQaTextAnswer());
                    else if (matchExisted.getCrushText() != null)
                        matchExisted.setChatSnippet(dto.getCrushText());
                    // The conversation id is always reset to empty here, and the check after the
                    // transaction reads this value for existing matches.
                    matchExisted.setConversationId("");
                    // Flagged matches keep their previous snippet time.
                    if (!matchExisted.isFlagged())
                        matchExisted.setChatSnippetTime(dto.getMatchedTime());
                    matchExisted.setSource(dto.getSource());
                    matchExisted.setQaTextQuestion(dto.getQaTextQuestion());
                    matchExisted.setQaTextAnswer(dto.getQaTextAnswer());
                    matchExisted.setImpl(dto.getImpl());

                    // For APPLOZIC chats the match user id becomes the other party's Applozic id.
                    // If the own Applozic id equals the requester's, the target's id is used,
                    // otherwise the requester's. That user is then unblocked in CometChat.
                    if (dto.getImpl() != null && dto.getImpl().equals(EnumUtility.ChatImplType.APPLOZIC.getValue()) && dto.getRequesterAppLozicId() != null) {
                        if (SharedPreferenceUtil.getInstance().getAppLozicUserId(WooApplication.getAppContext()).equalsIgnoreCase(dto.getRequesterAppLozicId()))
                            matchExisted.setMatchUserId(dto.getTargetAppLozicId());
                        else
                            matchExisted.setMatchUserId(dto.getRequesterAppLozicId());
                        CometChatManager.getInstance(WooApplication.getAppContext()).unBlockChatCometUserIfAlreadyBlocked(matchExisted.getMatchUserId());
                    }

                    if (dto.getTargetAppLozicId() != null)
                        matchExisted.setTargetAppLozicId(dto.getTargetAppLozicId());
                    if (dto.getRequesterAppLozicId() != null)
                        matchExisted.setRequesterAppLozicId(dto.getRequesterAppLozicId());

                    // Tag context changes only the LIKE_CALL case, whose info joins id, name and
                    // type with |APIINFO|; for example 37, "Travel", "TAG" gives
                    // "37|APIINFO|Travel|APIINFO|TAG". Answer calls store the answer id, while
                    // CRUSH_CALL and every other value store null info.
                    if (mTagName != null && mTagType != null) {
                        // with a searched tag, a pending like call keeps the tag details
                        if (pendingAPICallType == EnumUtility.PendingAPICallType.ANSWER_A_QUESTION_CALL) {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.ANSWER_A_QUESTION_CALL.getValue());
                            matchExisted.setPendingAPICallInfo(answerId);
                        } else if (pendingAPICallType == EnumUtility.PendingAPICallType.LIKE_AN_ANSWER_CALL) {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.LIKE_AN_ANSWER_CALL.getValue());
                            matchExisted.setPendingAPICallInfo(answerId);
                        } else if (pendingAPICallType == EnumUtility.PendingAPICallType.LIKE_CALL) {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.LIKE_CALL.getValue());
                            matchExisted.setPendingAPICallInfo(mTagId+"|APIINFO|"+mTagName+"|APIINFO|"+mTagType);
                        } else if (pendingAPICallType == EnumUtility.PendingAPICallType.CRUSH_CALL) {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.CRUSH_CALL.getValue());
                            matchExisted.setPendingAPICallInfo(null);
                        } else {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.NONE.getValue());
                            matchExisted.setPendingAPICallInfo(null);
                        }
                    } else {
                        // Same mapping without tag context, so LIKE_CALL stores null info. A null
                        // pending type falls through to NONE.
                        if (pendingAPICallType == EnumUtility.PendingAPICallType.ANSWER_A_QUESTION_CALL) {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.ANSWER_A_QUESTION_CALL.getValue());
                            matchExisted.setPendingAPICallInfo(answerId);
                        } else if (pendingAPICallType == EnumUtility.PendingAPICallType.LIKE_AN_ANSWER_CALL) {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.LIKE_AN_ANSWER_CALL.getValue());
                            matchExisted.setPendingAPICallInfo(answerId);
                        } else if (pendingAPICallType == EnumUtility.PendingAPICallType.LIKE_CALL) {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.LIKE_CALL.getValue());
                            matchExisted.setPendingAPICallInfo(null);
                        } else if (pendingAPICallType == EnumUtility.PendingAPICallType.CRUSH_CALL) {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.CRUSH_CALL.getValue());
                            matchExisted.setPendingAPICallInfo(null);
                        } else {
                            matchExisted.setPendingAPICallType(EnumUtility.PendingAPICallType.NONE.getValue());
                            matchExisted.setPendingAPICallInfo(null);
                        }
                    }
                }
            });
            // New matches are handed to MatchesController for insertion. Existing ones, already
            // updated by the transaction, get their intro chat messages and the broadcast.
            if (!isMatchExist) {
                MatchesController.getInstance().insertAMatch(matchExisted, mActivity);
            } else {
                // The conversation id was set to empty in the transaction, so this test passes for
                // every existing match that reaches it.
                if (matchExisted.getConversationId() != null && !matchExisted.getConversationId().equals("DUMMY_LAYER_ID")) {
                    ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);
                    ChatMessage chatIntroMessage = chatMessageDAO.getChatMessageForMatch(matchExisted.getMatchUserId(), matchExisted.getMatchIntroText(), EnumUtility.ChatMessageType.INTRODUCE);
                    // Seeds the chat room only when it has neither an intro nor any message, so
                    // inserting the same match again adds no duplicate messages.
                    if (!chatMessageDAO.isIntroMessageExistForChatRoom(matchExisted.getMatchUserId()) && !chatMessageDAO.isHavingAnyMessageInChatRoom(matchExisted.getMatchUserId())) {
                        chatMessageDAO.insertChatMessage(chatIntroMessage);
                        Logs.d(TAG, "Chat Intro Message added  : Crush Text: "+matchExisted.getCrushText());
                        if (matchExisted.getCrushText() != null && !matchExisted.getCrushText().equalsIgnoreCase("")) {
                            //first check for crush message if any insert it into db
                            ChatMessage crushMessage = chatMessageDAO.getChatMessageForMatch(matchExisted.getMatchUserId(), matchExisted.getCrushText(), EnumUtility.ChatMessageType.OTHER_TEXT);
                            // Crush text appears as a message from the other user, marked as a
                            // crush message.
                            crushMessage.setIsCrushMessage(true);
                            chatMessageDAO.insertChatMessage(crushMessage);
                            Logs.d(TAG, "Chat Crush Message added");
                        }
                        // An author id of 0 means there is no Q&A. Otherwise, if the logged-in
                        // user wrote the question, the question is MINE_TEXT and the answer
                        // OTHER_TEXT; if not, the types are reversed.
                        if (matchExisted.getQuestionAuthorId() != 0) {
                            //insert question and answer into Chat message
                            String loggedInUserId = SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
                            chatMessageDAO.insertChatMessage(chatMessageDAO.getChatMessageForMatch(matchExisted.getMatchUserId(), matchExisted.getQaTextQuestion(), (loggedInUserId != null && loggedInUserId.equalsIgnoreCase("" + matchExisted.getQuestionAuthorId())) ? EnumUtility.ChatMessageType.MINE_TEXT : EnumUtility.ChatMessageType.OTHER_TEXT));
                            chatMessageDAO.insertChatMessage(chatMessageDAO.getChatMessageForMatch(matchExisted.getMatchUserId(), matchExisted.getQaTextAnswer(), (loggedInUserId != null && loggedInUserId.equalsIgnoreCase("" + matchExisted.getQuestionAuthorId())) ? EnumUtility.ChatMessageType.OTHER_TEXT : EnumUtility.ChatMessageType.MINE_TEXT));
                            Logs.d(TAG, "Chat Question Message added");
                        }
                    }
                }
                Logs.d(TAG, "INSERTED MATCH WITH : " + dto.getMatchId());
                Logs.d(TAG, "Sending BroadCast...");
                // The local broadcast fires only for matches that already existed, after their
                // messages are seeded.
                LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("broadCase_receiver_action_new_match_inserted"));
            }
        }

    }

    /**
     *Sends the analytics event for the match overlay screen
     * @param overlayScreen screen the overlay is shown on
     * @param overlaySource action that made the match
     */
    public void sendMatchOverlayEvent(EnumUtility.MatchOverlayScreen overlayScreen, EnumUtility.MatchOverlaySource overlaySource) {
        // Defaults are the discovery like names. A source with no case of its own keeps
        // MOD_MatchOnLike while the screen name still changes; for example, MY_QUESTION_SECTION
        // with LIKE gives MatchOverlayMyQuestionsSection and MOD_MatchOnLike.
        String eventName = "MOD_MatchOnLike";
        String screeName = "MatchOverlayDiscovery";
        // A switch on a null overlayScreen or overlaySource throws NullPointerException.
        switch (overlayScreen) {
            case DISCOVERY:
                switch (overlaySource) {
                    case LIKE:
                    // In discovery, default shares the LIKE branch, so sources without their own
                    // case log MOD_MatchOnLike.
                    default:
                        eventName = "MOD_MatchOnLike";
                        break;
                    case CRUSH:
                        eventName = "MOD_MatchOnCrush";
                        break;
                    case QNALIKE:
                        eventName = "MOD_MatchOnQnALike";
                        break;
                    case ANSWER:
                        eventName = "MOD_MatchOnAnswer";
                        break;
                }
                break;
            case LIKED_ME:
                screeName = "MatchOverlayLikedMe";
                switch (overlaySource) {
                    case LIKE:
                        eventName = "MOLM_MatchOnLike";
                        break;
                    case CRUSH:
                        eventName = "MOLM_MatchOnCrush";
                        break;
                    case QNALIKE:
                        eventName = "MOLM_MatchOnQnALike";
                        break;
                    case ANSWER:
                        eventName = "MOLM_MatchOnAnswer";
                        break;
                    default:
                        break;
                }
                break;
            case SKIPPED_PROFILES:
                screeName = "MatchOverlaySkippedProfiles";
                switch (overlaySource) {
                    case LIKE:
                        eventName = "MOSP_MatchOnLike";
                        break;
                    case CRUSH:
                        eventName = "MOSP_MatchOnCrush";
                        break;
                    case QNALIKE:
                        eventName = "MOSP_MatchOnQnALike";
                        break;
                    case ANSWER:
                        eventName = "MOSP_MatchOnAnswer";
                        break;
                    default:
                        break;
                }
                break;
            case MY_QUESTION_SECTION:
                screeName = "MatchOverlayMyQuestionsSection";
                switch (overlaySource) {
                    case QNALIKE:
                        eventName = "MOMQS_MatchOnQnALike";
                        break;
                    default:
                        break;
                }
                break;
            case VISITOR:
                screeName = "MatchOverlayVisitor";
                switch (overlaySource) {
                    case LIKE:
                        eventName = "MOV_MatchOnLike";
                        break;
                    case CRUSH:
                        eventName = "MOV_MatchOnCrush";
                        break;
                    case QNALIKE:
                        eventName = "MOV_MatchOnQnALike";
                        break;
                    case ANSWER:
                        eventName = "MOV_MatchOnAnswer";
                        break;
                    default:
                        break;
                }
                break;
            case CRUSHED_ME:
                screeName = "MatchOverlayCrushedMe";
                switch (overlaySource) {
                    case LIKE:
                        eventName = "MOCM_MatchOnLike";
                        break;
                    case CRUSH:
                        eventName = "MOCM_MatchOnCrush";
                        break;
                    case QNALIKE:
                        eventName = "MOCM_MatchOnQnALike";
                        break;
                    case ANSWER:
                        eventName = "MOCM_MatchOnAnswer";
                        break;
                    default:
                        break;
                }
                break;
        }
        // Final names for LIKED_ME with CRUSH: sendSwrveGAEvent gets screen MatchOverlayLikedMe
        // and 3-MatchOverlay.MatchOverlayLikedMe.MOLM_MatchOnCrush, and Firebase gets
        // MatchOverlayLikedMe_MOLM_MatchOnCrush.
        WooApplication.sendSwrveGAEvent(screeName, "3-MatchOverlay" + "." + screeName + "." + eventName);

        WooApplication.sendFirebaseEvent(screeName
                + "_" + eventName);

    }

    /**
     *Create match for discover or visit or like/passed or QnA like
     * @param dto
     * @param from
     * @param overlayScreen
     * @param overlaySource
     * @param pendingAPICallType
     * @param answerId
     * @param questionAuthorId
     * @param crushText
     * @param qaTextAnswer
     * @param qaTextQuestion
     */
    public void createMatchAndShowMatchOverlay(DiscoverUserInfoDto dto, EnumUtility.MatchFrom from, final EnumUtility.MatchOverlayScreen overlayScreen,
                                               EnumUtility.MatchOverlaySource overlaySource, final EnumUtility.PendingAPICallType pendingAPICallType, final String answerId, String questionAuthorId, String crushText, String qaTextAnswer, String qaTextQuestion) {
        // Runs on a new manager bound to the same activity, so this instance's tag fields are not
        // used, and the new one's null mTagName makes insertMatch store LIKE_CALL without tag
        // info. The match starts in ESTABLISHING state, and visitor context is always false, so a
        // blurred backdrop is made whenever the API level allows.
        DiscoverManager manager = new DiscoverManager(mActivity);
        manager.getMatchDataAndShowMatchOverlay(getMatchedUserResponse(dto, EnumUtility.MatchConnectionStates.ESTABLISHING.getValue(), questionAuthorId, crushText, qaTextAnswer, qaTextQuestion), from, false, overlayScreen, overlaySource, pendingAPICallType, answerId);

    }

    /**
     *Create match for dashboard
     * @param dto
     * @param from
     * @param overlayScreen
     * @param overlaySource
     * @param pendingAPICallType
     * @param answerId
     * @param questionAuthorId
     * @param crushText
     * @param qaTextAnswer
     * @param qaTextQuestion
     */
    public void createMatchAndShowDashboardMatchOverlay(Dashboard dto, EnumUtility.MatchFrom from, final EnumUtility.MatchOverlayScreen overlayScreen,
                                                        EnumUtility.MatchOverlaySource overlaySource, final EnumUtility.PendingAPICallType pendingAPICallType, final String answerId, String questionAuthorId, String crushText, String qaTextAnswer, String qaTextQuestion) {
        // Dashboard counterpart with the same fresh-manager behaviour; the match data comes from
        // getMatchedDashboardUserResponse.
        DiscoverManager manager = new DiscoverManager(mActivity);
        manager.getMatchDataAndShowMatchOverlay(getMatchedDashboardUserResponse(dto, EnumUtility.MatchConnectionStates.ESTABLISHING.getValue(), questionAuthorId, crushText, qaTextAnswer, qaTextQuestion), from, false, overlayScreen, overlaySource, pendingAPICallType, answerId);

    }

    /**
     *Get MatchedUserResponse from DiscoverUserInfoDto
     * @param dto
     * @param matchConnectionStates
     * @param questionAuthorId
     * @param crushText
     * @param qaTextAnswer
     * @param qaTextQuestion
     * @return
     */
    public MatchedUserResponse getMatchedUserResponse(DiscoverUserInfoDto dto, long matchConnectionStates, String questionAuthorId, String crushText, String qaTextAnswer, String qaTextQuestion) {
        // Builds a local match from the other user's card: that user is the requester, and the
        // logged-in user, read from preferences, is the target.
        MatchedUserResponse response = new MatchedUserResponse();
        //populate your match dto (from dashboard or discovery)
        response.setRequesterId(dto.getWooId());
        response.setRequesterGender(dto.getGender());
        response.setRequesterName(dto.getFirstName());
        // With three or more album entries, the second picture is used when it equals the last
        // one, otherwise the first. A single entry uses the first, while two entries or no album
        // leave the requester picture unset.
        if (dto.getWooAlbum() != null && dto.getWooAlbum().size() > 2) {
            if (dto.getWooAlbum().get(1).getSrcBig() != null &&
                    dto.getWooAlbum().get(dto.getWooAlbum().size() - 1).getSrcBig() != null &&
                    dto.getWooAlbum().get(1).getSrcBig().equals(dto.getWooAlbum().get(dto.getWooAlbum().size() - 1).getSrcBig())) {
                response.setRequesterProfilePicture(dto.getWooAlbum().get(1).getSrcBig());
            } else {
                response.setRequesterProfilePicture(dto.getWooAlbum().get(0).getSrcBig());
            }
        } else if (dto.getWooAlbum() != null && dto.getWooAlbum().size() == 1) {
            response.setRequesterProfilePicture(dto.getWooAlbum().get(0).getSrcBig());
        }

        // Long.parseLong throws NumberFormatException if the stored own user id is null or not
        // numeric.
        response.setTargetId(Long.parseLong(SharedPreferenceUtil.getInstance().getWooUserId(mActivity)));
        response.setTargetGender(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mActivity));
        // The own name is shown as initials when the show-initials preference is on.
        response.setTargetName(SharedPreferenceUtil.getInstance().isShowInitials(mActivity) ? SharedPreferenceUtil.getInstance().getNameInitials(mActivity) : SharedPreferenceUtil.getInstance().getUserNameFromPreference(mActivity));
        response.setTargetProfilePicture(SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(mActivity));

        // [NAME] is replaced by the requester's first name; a null first name makes replace throw.
        response.setText(mActivity.getString(R.string.matches_overlay_like_you_too).replace("[NAME]", response.getRequesterName()));
        response.setTitle(mActivity.getString(R.string.matches_overlay_woo_hoo));
        // The match id puts the smaller id first, so both users derive the same id. For example,
        // requester 42 and target 17 give "17_42".
        response.setMatchId(response.getRequesterId() < response.getTargetId() ? response.getRequesterId() + "_" + response.getTargetId() : response.getTargetId() + "_" + response.getRequesterId());
        response.setMatchUserId(String.valueOf(dto.getWooId()));
        response.setMatchedTime(System.currentTimeMillis());
        // DUMMY_LAYER_ID lets insertAMatch and startMatchOverlayActivity accept this local match,
        // since both require a non-empty chat id.
        response.setChatId("DUMMY_LAYER_ID");
        response.setMatchConnectionStates(matchConnectionStates);
        // A given questionAuthorId must be numeric; null leaves the default, which insertMatch
        // treats as no Q&A when it is 0.
        if (questionAuthorId != null)
            response.setQuestionAuthorId(Long.parseLong(questionAuthorId));
        response.setCrushText(crushText);
        response.setQaTextQuestion(qaTextQuestion);
        response.setQaTextAnswer(qaTextAnswer);
        // A non-blank diaspora location marks the match source as GLOBE; otherwise the source is
        // left unset.
        if (dto.getDiasporaLocation() != null && !dto.getDiasporaLocation().trim().equals("")) {
            response.setSource(EnumUtility.MatchBy.GLOBE.getValue());
        }
        return response;
    }

    /**
     *Get MatchedUserResponse from Dashboard
     * @param dto
     * @param matchConnectionStates
     * @param questionAuthorId
     * @param crushText
     * @param qaTextAnswer
     * @param qaTextQuestion
     * @return
     */
    public MatchedUserResponse getMatchedDashboardUserResponse(Dashboard dto, long matchConnectionStates, String questionAuthorId, String crushText, String qaTextAnswer, String qaTextQuestion) {
        MatchedUserResponse response = new MatchedUserResponse();
        //populate your match dto (from dashboard or discovery)
        response.setRequesterId(Long.valueOf(dto.getUserWooId()));
        // The requester id is parsed from the dashboard's string user id, which must be numeric.
        // The picture comes straight from the row's image URL rather than from an album choice.
        response.setRequesterGender(dto.getGender());
        response.setRequesterName(dto.getFirstName());
        response.setRequesterProfilePicture(dto.getImageURL());

        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        response.setTargetId(Long.parseLong(preferenceUtil.getWooUserId(mActivity)));
        response.setTargetGender(preferenceUtil.getUserGenderFromPrefernce(mActivity));
        response.setTargetName(preferenceUtil.isShowInitials(mActivity) ? preferenceUtil.getNameInitials(mActivity) : preferenceUtil.getUserNameFromPreference(mActivity));
        response.setTargetProfilePicture(preferenceUtil.getUserImageFromPrefernce(mActivity));
        // Guards the [NAME] replacement below, which would throw on a null replacement string.
        if (response.getRequesterName() == null) {
            response.setRequesterName("");
        }


        response.setText(mActivity.getString(R.string.matches_overlay_like_you_too).replace("[NAME]", response.getRequesterName()));
        response.setTitle(mActivity.getString(R.string.matches_overlay_woo_hoo));
        // Same smaller-id-first ordering as for discovery cards, so both paths produce the same
        // match id for the same pair.
        response.setMatchId(response.getRequesterId() < response.getTargetId() ? response.getRequesterId() + "_" + response.getTargetId() : response.getTargetId() + "_" + response.getRequesterId());
        response.setMatchUserId(String.valueOf(dto.getUserWooId()));
        response.setMatchedTime(System.currentTimeMillis());
        response.setChatId("DUMMY_LAYER_ID");
        response.setMatchConnectionStates(matchConnectionStates);
        if (questionAuthorId != null)
            response.setQuestionAuthorId(Long.parseLong(questionAuthorId));
        response.setCrushText(crushText);
        response.setQaTextQuestion(qaTextQuestion);
        response.setQaTextAnswer(qaTextAnswer);
        if (dto.getDiasporaLocation() != null && !dto.getDiasporaLocation().trim().equals("")) {
            response.setSource(EnumUtility.MatchBy.GLOBE.getValue());
        }
        return response;
    }

    /**
     *Showing discover Tutorial mark complete alert
     * @param title
     * @param message
     */
    public void showAlertForFirstTimeLike(String title, String message) {

        // The custom tutorial layout carries the title and message, and the builder's own title
        // and message are cleared so only the layout's text shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Get the layout inflater
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View mainView = inflater.inflate(R.layout.layout_dicover_tutorial, null);
        builder.setView(mainView);
        TextView messageText = (TextView) mainView.findViewById(R.id.messageText);
        TextView textMessage = (TextView) mainView.findViewById(R.id.tvMessage);
        textMessage.setText(message);
        messageText.setText(title);
        builder.setTitle(null);
        builder.setMessage(null);
        builder.setPositiveButton(mActivity.getResources().getString(R.string.discover_tutorial_good_choice_cta_got_it), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (mActivity instanceof DetailProfileActivity) {
                    ((DetailProfileActivity) mActivity).getBackToCallerScreen();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        // Neither outside touches nor back dismiss the dialog. Only the positive button closes it,
        // after which a DetailProfileActivity host returns to its caller.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_red));
    }

    /**
     *Showing discover Tutorial like/dislike alert
     * @param title
     * @param message
     * @param isLike
     */
    public void showAlertForFirstTimeLikeDislikeAttempt(String title, String message, final boolean isLike) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Get the layout inflater
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View mainView = inflater.inflate(R.layout.layout_dicover_tutorial, null);
        builder.setView(mainView);
        TextView messageText = (TextView) mainView.findViewById(R.id.messageText);
        TextView textMessage = (TextView) mainView.findViewById(R.id.tvMessage);
        String positiveButtonTxt;
        // The button label follows the stored preference compared with MALE, ignoring case: "him"
        // wording for MALE, "her" wording otherwise. A null preference throws.
        if (isLike)
            positiveButtonTxt = (SharedPreferenceUtil.getInstance().getUserLoveFromPreference(mActivity).equalsIgnoreCase(EnumUtility.Gender.MALE.toString())) ?
                    mActivity.getString(R.string.discover_tutorial_interested_cta_like_him) :
                    mActivity.getString(R.string.discover_tutorial_interested_cta_like_her);
        else
            positiveButtonTxt = (SharedPreferenceUtil.getInstance().getUserLoveFromPreference(mActivity).equalsIgnoreCase(EnumUtility.Gender.MALE.toString())) ?
                    mActivity.getString(R.string.discover_tutorial_interested_cta_dislike_him) :
                    mActivity.getString(R.string.discover_tutorial_interested_cta_dislike_her);

        textMessage.setText(message);
        messageText.setText(title);
        builder.setTitle(null);
        builder.setMessage(null);
        builder.setPositiveButton(positiveButtonTxt, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Forwards the confirmed action to the screen hosting the manager: HomeActivity
                // and SearchResultsActivity through their discover fragment, DetailProfileActivity
                // directly. For dislikes, DetailProfileActivity is also passed this manager. Other
                // hosts get only the automatic dismissal of a builder button.
                if (isLike) {
                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).mDiscoverFragment.likeAProfile();
                    } else if (mActivity instanceof DetailProfileActivity) {
                        ((DetailProfileActivity) mActivity).likeAProfile();
                    } else if (mActivity instanceof SearchResultsActivity) {
                        ((SearchResultsActivity) mActivity).mDiscoverFragment.likeAProfile();
                    }
                } else {
                    if (mActivity instanceof HomeActivity) {
                        ((HomeActivity) mActivity).mDiscoverFragment.dislikeAProfile();
                    } else if (mActivity instanceof DetailProfileActivity) {
                        ((DetailProfileActivity) mActivity).dislikeAProfile(DiscoverManager.this);
                    } else if (mActivity instanceof SearchResultsActivity) {
                        ((SearchResultsActivity) mActivity).mDiscoverFragment.dislikeAProfile();
                    }
                }
            }
        });
        // Cancel only dismisses. Since the dialog is not cancelable, this and the positive button
        // are the only ways out.
        builder.setNegativeButton(mActivity.getResources().getString(R.string.cancel_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_red));
    }

}
