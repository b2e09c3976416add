/*
 * Shows the user's matches in a RecyclerView backed by a live Realm query. Depending on stored
 * preferences and purchase statuses, it swaps in empty-state screens, WooPlus or boost upsells and
 * a blurred chat-block overlay. The query, adapter and change listener are created on the first
 * onResume. After that, Realm change notifications, menu-visibility changes and a reattached view
 * all go through updateUIWithListOrEmptyScreen, which chooses between the list and showEmptyView
 * or showBoostEmptyScreens. Match taps handled by onMatchClicked open a chat (sometimes after an
 * info popup), resend a pending like or crush call, or drop a deleted match. Buttons on the empty
 * screens act on their displayed text or view tag.
 */
package com.jalvovan.woo.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.matchbox.CallTutorialActivity;
import com.jalvovan.woo.activity.matchbox.ChatBoxActivityNew;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.adapter.matches.MyMatchesAdapter;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.database.ChatMessageDAO;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.ui.chat.ChatInfoPopupActivity;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The host must be a HomeActivity: several methods cast getActivity() to it without a type check.
 */
public class MatchesFragment extends Fragment {

    /**
     * Stored as the tag of btnHiddenProfileAction and read back in OnClickHiddeProfileActionButton
     * to pick a navigation target; BtnActionType limits tagged values to these constants.
     */
    private static final int BTN_ACTION_DISCOVER = 1;
    private static final int BTN_ACTION_LIKED_ME = 2;
    private static final int BTN_ACTION_VISITOR = 3;
    private static final String TAG = MatchesFragment.class.getSimpleName();

    @BindView(R.id.tvNoMatches)
    TextView mTVNoMatches;

    @BindView(R.id.tvActionButton)
    TextView mTVActionButton;


    /**
     * Blurred placeholder image on the empty screen; each empty-screen branch sets its own
     * drawable.
     */
    @BindView(R.id.ivBlurred)
    ImageView mIVBlurred;

    @BindView(R.id.tvEmptyDesc)
    TextView mTVEmptyDesc;

    @BindView(R.id.rvMyMatches)
    RecyclerView mRvMyMatches;

    /**
     * Overlay shown over the list while chat is disabled; its background becomes a blurred
     * snapshot of mMatchLayout.
     */
    @BindView(R.id.llBlockChat)
    LinearLayout mBlockChatLayout;

    @BindView(R.id.rlMatchLayout)
    RelativeLayout mMatchLayout;

    @BindView(R.id.ivAvatar)
    SimpleDraweeView ivAvatar;

    /**
     * Created once in setUpRecyclerView and kept across view recreation, so onResume can reattach
     * it to a new RecyclerView.
     */
    MyMatchesAdapter mMymatchesAdpater;
    ProgressDialog progressDialog;

    @BindView(R.id.tvHideStatusChange)
    TextView tvHideStatusChange;

    @BindView(R.id.tvGetWooPlusActionButton)
    TextView mTVGetWooPlusActionButton;

    @BindView(R.id.tvCountOfLikedMeProfiles)
    TextView mTVCountOfLikedMeProfiles;

    @BindView(R.id.ivAvatar1)
    SimpleDraweeView mIVAvatar1;

    @BindView(R.id.ivLockOverlay1)
    ImageView mIVLockOverlay1;

    @BindView(R.id.ivAvatar2)
    SimpleDraweeView mIVAvatar2;

    @BindView(R.id.ivLockOverlay2)
    ImageView mIVLockOverlay2;

    @BindView(R.id.ivAvatar3)
    SimpleDraweeView mIVAvatar3;

    @BindView(R.id.ivLockOverlay3)
    ImageView mIVLockOverlay3;

    @BindView(R.id.ivAvatar4)
    SimpleDraweeView mIVAvatar4;

    /**
     * Upsell strip with up to four liked-me thumbnails; the list screen gives it a blurred
     * background and white text, the empty screen a white background and black text.
     */
    @BindView(R.id.llWooPlusSelling)
    LinearLayout mLLWooPlusSelling;

    @BindView(R.id.tvCount)
    TextView mTVCount;

    @BindView(R.id.ivLockOverlay4)
    ImageView mIVLockOverlay4;

    @BindView(R.id.rlThumb1)
    RelativeLayout mRLThumb1;

    @BindView(R.id.rlThumb2)
    RelativeLayout mRLThumb2;

    @BindView(R.id.rlThumb3)
    RelativeLayout mRLThumb3;

    @BindView(R.id.rlThumb4)
    RelativeLayout mRLThumb4;

    @BindView(R.id.ivClose)
    ImageView mIVClose;

    @BindView(R.id.containerMatchEmptyScreenAndMatches)
    LinearLayout containerMatchEmptyScreenAndMatches;

    @BindView(R.id.layoutHiddenProfileEmptyView)
    RelativeLayout layoutHiddenProfileEmptyView;

    @BindView(R.id.tvHideEmptyViewMessage)
    TextView tvHideEmptyViewMessage;

    /**
     * Its tag holds the BtnActionType chosen in showBoostEmptyScreens, which the click handler
     * reads.
     */
    @BindView(R.id.btnAction)
    TextView btnHiddenProfileAction;

    @BindView(R.id.layoutBrowsingInvisibly)
    LinearLayout layoutBrowsingInvisibly;
    /**
     * Read from preferences on every resume; when true, the browsing-invisibly banner is shown or
     * hidden to match the profile's visibility.
     */
    private boolean isProfileVisibilityFeatureActive;

    /**
     * Set when the user closes the upsell strip and not cleared afterwards, so later list
     * refreshes in this fragment instance keep the strip hidden.
     */
    private boolean isAdClosed;
    /**
     * Live Realm results for the match list; null until the first onResume runs setUpRecyclerView,
     * which is why setMenuVisibility checks it.
     */
    private RealmResults<Match> mMatchRealmResults;
    /**
     * Recorded on every tap so the chat info popup's result callback knows which chat to open.
     */
    private Match selectedMatch;

    /**
     * Attaches an empty argument bundle; no arguments are read back anywhere in this class.
     */
    public static MatchesFragment newInstance() {
        MatchesFragment fragment = new MatchesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the calling tutorial as a one-time introduction. It requires voice calling to be
     * enabled, this fragment's menu to be visible and the popup not yet shown. The shown flag is
     * saved right after starting the activity, so later refreshes don't open it again.
     */
    private void showFemaleReferralAlertDialog() {
        if (SharedPreferenceUtil.getInstance().getVoiceCallingDto(getActivity()).isVoiceCallingEnabled() &&
                this.isMenuVisible() &&
                !SharedPreferenceUtil.getInstance().isIntroducingCallingPopupShownToUser(getActivity())) {
            Intent intent = new Intent(getActivity(), CallTutorialActivity.class);
            intent.putExtra("intent_key_call_enabled", true);
            intent.putExtra("isIntroducingPopup", true);
            startActivity(intent);
            SharedPreferenceUtil.getInstance().setIsIntroducingCallingPopupShownToUser(getActivity(), true);
        }
    }

    /**
     * Central refresh. When there are matches it shows the list, with an optional WooPlus upsell
     * strip; when there are none it hands over to showEmptyView. It then refreshes the unread
     * indicator and the chat-block overlay. It starts by restoring the main container and hiding
     * the hidden-profile view, because showBoostEmptyScreens may have swapped them on an earlier
     * call.
     */
    private void updateUIWithListOrEmptyScreen(RealmResults<Match> realmResults) {
        containerMatchEmptyScreenAndMatches.setVisibility(View.VISIBLE);
        layoutHiddenProfileEmptyView.setVisibility(View.GONE);
        if (realmResults.size() > 0) {
            mTVNoMatches.setVisibility(View.GONE);
            mTVActionButton.setVisibility(View.GONE);
            mIVBlurred.setVisibility(View.GONE);
            mTVEmptyDesc.setVisibility(View.GONE);
            mLLWooPlusSelling.setVisibility(View.GONE);
            mIVClose.setVisibility(View.GONE);

            // Called on every non-empty refresh; the helper itself limits the tutorial to a single
            // showing.
            showFemaleReferralAlertDialog();

            // The strip is offered only when the WooPlus purchase status is 2 and the user hasn't
            // closed it with ivClose during this fragment's life.
            if (MeController.getInstance(getActivity()).getWooPlusPurchaseStatus() == 2 && !isAdClosed) {
                ArrayList<Dashboard> likedmeProfileList = MeController.getInstance(getActivity()).getAllDashboardProfilesForType(IAppConstant.DashboardType.VISITORS_LIKED_ME);
                if (likedmeProfileList != null && likedmeProfileList.size() > 0) {
                    mLLWooPlusSelling.setVisibility(View.VISIBLE);
                    mLLWooPlusSelling.setBackgroundResource(R.drawable.ic_chat_blurred_bg);
                    mTVCountOfLikedMeProfiles.setTextColor(Color.WHITE);
                    mIVClose.setVisibility(View.VISIBLE);

                    // Thumbnail slots follow the liked-me count, capped at four. For example, 3
                    // profiles show slots 1 to 3 and hide slot 4, 7 profiles show all four, and 1
                    // profile falls to the last branch and shows slot 1 alone.
                    if (likedmeProfileList.size() > 4) {
                        mRLThumb1.setVisibility(View.VISIBLE);
                        mRLThumb2.setVisibility(View.VISIBLE);
                        mRLThumb3.setVisibility(View.VISIBLE);
                        mRLThumb4.setVisibility(View.VISIBLE);

                        showLikedMeThumbsToSellWooPlus();
                    } else if (likedmeProfileList.size() == 4) {
                        mRLThumb1.setVisibility(View.VISIBLE);
                        mRLThumb2.setVisibility(View.VISIBLE);
                        mRLThumb3.setVisibility(View.VISIBLE);
                        mRLThumb4.setVisibility(View.VISIBLE);

                        showLikedMeThumbsToSellWooPlus();
                    } else if (likedmeProfileList.size() == 3) {
                        mRLThumb1.setVisibility(View.VISIBLE);
                        mRLThumb2.setVisibility(View.VISIBLE);
                        mRLThumb3.setVisibility(View.VISIBLE);
                        mRLThumb4.setVisibility(View.GONE);

                        showLikedMeThumbsToSellWooPlus();
                    } else if (likedmeProfileList.size() == 2) {
                        mRLThumb1.setVisibility(View.VISIBLE);
                        mRLThumb2.setVisibility(View.VISIBLE);
                        mRLThumb3.setVisibility(View.GONE);
                        mRLThumb4.setVisibility(View.GONE);

                        showLikedMeThumbsToSellWooPlus();
                    } else {
                        mRLThumb1.setVisibility(View.VISIBLE);
                        mRLThumb2.setVisibility(View.GONE);
                        mRLThumb3.setVisibility(View.GONE);
                        mRLThumb4.setVisibility(View.GONE);

                        showLikedMeThumbsToSellWooPlus();
                    }
                } else {
                    // Purchase status fits but nobody has liked the user yet, so there is nothing
                    // to upsell.
                    mLLWooPlusSelling.setVisibility(View.GONE);
                }
            } else {
                mLLWooPlusSelling.setVisibility(View.GONE);
            }

            if (mRvMyMatches != null) {
                mRvMyMatches.setVisibility(View.VISIBLE);
            }
        } else {
            showEmptyView();
        }

        // Refreshes the unread indicator on the host's tab view at index 2; the null check skips
        // this when the fragment is detached.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).updateUnreadIndicator(((HomeActivity) getActivity()).getTabView(2));
        }

        // When chat is disabled, the block layout covers the list and gets a blurred snapshot of
        // mMatchLayout as its background.
        if(!SharedPreferenceUtil.getInstance().isChatEnabled(WooApplication.getAppContext())) {
            mBlockChatLayout.setVisibility(View.VISIBLE);
            // The snapshot is posted 500 ms later on this thread's looper, so it is taken after
            // the visibility changes above have gone through a layout pass.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap resourceBMP = null;

                    // Capturing a full-layout bitmap can exhaust memory; on OutOfMemoryError the
                    // overlay keeps whatever background it had.
                    try{
                        resourceBMP = WooUtility.getBitmapFromView(mMatchLayout);
                    } catch(OutOfMemoryError oome){
                        resourceBMP = null;
                    }

                    if(resourceBMP != null) {
                        // The fragment may have been detached during the delay; in that case
                        // nothing is blurred or drawn.
                        if (getActivity() != null) {
                            Bitmap bmw = WooUtility.blur(getActivity(), resourceBMP, true);
                            BitmapDrawable ob = null;
                            if (bmw != null) {
                                ob = new BitmapDrawable(getResources(), bmw);
                                mBlockChatLayout.setBackground(ob);
                            }

                            // The unblurred snapshot is not needed once the blurred copy exists,
                            // so its pixel memory is released at once.
                            resourceBMP.recycle();
                        }
                    }
                }
            }, 500);
        } else {
            // Hides an overlay left by an earlier refresh when chat has since been enabled.
            mBlockChatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the screen when this fragment's menu becomes visible, provided the Realm results
     * already exist (they are created on the first resume).
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (mMatchRealmResults != null & menuVisible) {
            updateUIWithListOrEmptyScreen(mMatchRealmResults);
        }
    }

    /**
     * Realm calls this after the match query's results change. The adapter is notified even while
     * the fragment is hidden, so it stays in step with the live results; the full screen refresh
     * runs only when the fragment is visible.
     */
    RealmChangeListener matchesChangeListener = new RealmChangeListener<RealmResults<Match>>() {
        @Override
        public void onChange(RealmResults<Match> element) {
            Logs.i(TAG, "ELEMENT SIZE "+ (element != null ? "" + element.size() : "0"));
            mMymatchesAdpater.notifyDataSetChanged();

            if (isVisible()) {
                updateUIWithListOrEmptyScreen(element);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Empty-list screen. With WooPlus purchase status 2 it first tries a liked-me upsell
     * (thumbnails plus the WooPlus button). Next it tries a blurred WooPlus prompt when the host
     * reports that Discover is showing empty screens. Otherwise it falls through to
     * showBoostEmptyScreens. The white background and black count text undo the blurred styling
     * set by the list branch.
     */
    void showEmptyView() {
        mRvMyMatches.setVisibility(View.GONE);

        mLLWooPlusSelling.setBackgroundResource(R.color.white);
        mTVCountOfLikedMeProfiles.setTextColor(Color.BLACK);

        if (MeController.getInstance(getActivity()).getWooPlusPurchaseStatus() == 2) {
            ArrayList<Dashboard> likedmeProfileList = MeController.getInstance(getActivity()).getAllDashboardProfilesForType(IAppConstant.DashboardType.VISITORS_LIKED_ME);
            if (likedmeProfileList != null && likedmeProfileList.size() > 0) {
                // The close button is hidden here, so on the empty screen the strip can't be
                // dismissed.
                mIVClose.setVisibility(View.GONE);

                mTVNoMatches.setVisibility(View.VISIBLE);
                mLLWooPlusSelling.setVisibility(View.VISIBLE);
                mIVBlurred.setVisibility(View.GONE);
                mTVEmptyDesc.setVisibility(View.GONE);
                mTVActionButton.setVisibility(View.VISIBLE);
                mTVActionButton.setText(R.string.match_empty_woo_plus_CTA);

                // Same slot rule as on the list screen: at most four thumbnails, and fewer when
                // fewer profiles liked the user.
                if (likedmeProfileList.size() > 4) {
                    mRLThumb1.setVisibility(View.VISIBLE);
                    mRLThumb2.setVisibility(View.VISIBLE);
                    mRLThumb3.setVisibility(View.VISIBLE);
                    mRLThumb4.setVisibility(View.VISIBLE);

                    showLikedMeThumbsToSellWooPlus();
                } else if (likedmeProfileList.size() == 4) {
                    mRLThumb1.setVisibility(View.VISIBLE);
                    mRLThumb2.setVisibility(View.VISIBLE);
                    mRLThumb3.setVisibility(View.VISIBLE);
                    mRLThumb4.setVisibility(View.VISIBLE);

                    showLikedMeThumbsToSellWooPlus();
                } else if (likedmeProfileList.size() == 3) {
                    mRLThumb1.setVisibility(View.VISIBLE);
                    mRLThumb2.setVisibility(View.VISIBLE);
                    mRLThumb3.setVisibility(View.VISIBLE);
                    mRLThumb4.setVisibility(View.GONE);

                    showLikedMeThumbsToSellWooPlus();
                } else if (likedmeProfileList.size() == 2) {
                    mRLThumb1.setVisibility(View.VISIBLE);
                    mRLThumb2.setVisibility(View.VISIBLE);
                    mRLThumb3.setVisibility(View.GONE);
                    mRLThumb4.setVisibility(View.GONE);

                    showLikedMeThumbsToSellWooPlus();
                } else {
                    mRLThumb1.setVisibility(View.VISIBLE);
                    mRLThumb2.setVisibility(View.GONE);
                    mRLThumb3.setVisibility(View.GONE);
                    mRLThumb4.setVisibility(View.GONE);

                    showLikedMeThumbsToSellWooPlus();
                }

            } else if (getActivity()!=null && ((HomeActivity) getActivity()).isDiscoverStartedShowingEmptyScreens()) {
                mIVBlurred.setVisibility(View.VISIBLE);
                mIVBlurred.setImageResource(R.drawable.ic_matchbox_chat_blurred_male);

                mTVEmptyDesc.setVisibility(View.VISIBLE);
                mTVActionButton.setText(R.string.match_empty_woo_plus_CTA);
                mTVActionButton.setVisibility(View.VISIBLE);
                mTVEmptyDesc.setText(R.string.match_empty_desc_woo_plus);
            } else {
                showBoostEmptyScreens();
            }
        } else {
            showBoostEmptyScreens();
        }
    }

    /**
     * Empty screen used when no WooPlus upsell applies. Male users get a boost prompt chosen by
     * boost purchase status: 2 shows the button that opens the boost purchase screen, 1 the button
     * that calls the activation API, and any other value a message with no button. Other users see
     * a liked-me shortcut, a Discover shortcut or no button while visible; while hidden they get a
     * separate view whose button action is stored as a tag.
     */
    private void showBoostEmptyScreens() {
        mLLWooPlusSelling.setVisibility(View.GONE);

        mTVNoMatches.setVisibility(View.GONE);
        // Gender comes from preferences and is compared, ignoring case, with the name of the MALE
        // enum constant.
        if (SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(getActivity()).equalsIgnoreCase(WooUtility.Gender.MALE.toString())) {
            if (MeController.getInstance(getActivity()).getBoostPurchaseStatus() == 2) {
                mIVBlurred.setVisibility(View.VISIBLE);
                mIVBlurred.setImageResource(R.drawable.ic_matchbox_chat_blurred_boost_female);

                mTVActionButton.setText(R.string.btn_no_matches_yet);
                mTVActionButton.setVisibility(View.VISIBLE);
                mTVEmptyDesc.setVisibility(View.VISIBLE);
                mTVEmptyDesc.setText(R.string.match_empty_get_boost);
            } else if (MeController.getInstance(getActivity()).getBoostPurchaseStatus() == 1 && MeController.getInstance(getActivity()).getBoostPurchaseStatus() != 3) {
                mIVBlurred.setVisibility(View.VISIBLE);
                mIVBlurred.setImageResource(R.drawable.ic_matchbox_chat_blurred_boost_female);

                mTVActionButton.setText(R.string.btn_activate_a_boost);
                mTVActionButton.setVisibility(View.VISIBLE);
                mTVEmptyDesc.setVisibility(View.VISIBLE);
                mTVEmptyDesc.setText(R.string.match_empty_activate_boost);
            } else {
                mIVBlurred.setVisibility(View.VISIBLE);
                mIVBlurred.setImageResource(R.drawable.ic_matchbox_chat_blurred_female);

                mTVActionButton.setVisibility(View.GONE);
                mTVEmptyDesc.setVisibility(View.VISIBLE);
                mTVEmptyDesc.setText(R.string.match_empty_boosted);
            }
        } else {
            ArrayList<Dashboard> likedmeProfileList = MeController.getInstance(getActivity()).getAllDashboardProfilesForType(IAppConstant.DashboardType.VISITORS_LIKED_ME);
            // Profile visibility decides between the normal empty screen and the hidden-profile
            // view.
            if (SharedPreferenceUtil.getInstance().isProfileVisibleToWorld(getActivity())){
                // The button text set in these branches is what onActionButtonClick compares
                // against to choose its action, so text and handler must change together.
                if (likedmeProfileList != null && likedmeProfileList.size() > 0) {
                    mIVBlurred.setVisibility(View.VISIBLE);
                    mIVBlurred.setImageResource(R.drawable.ic_matchbox_chat_blurred_male);
                    mTVActionButton.setText(R.string.match_empty_btn_see_who_like_me);
                    mTVActionButton.setVisibility(View.VISIBLE);
                    mTVEmptyDesc.setVisibility(View.VISIBLE);
                    mTVEmptyDesc.setText(R.string.match_empty_boosted_female);
                } else if(SharedPreferenceUtil.getInstance().isDiscoverDataAvailable(getActivity())){
                    mIVBlurred.setVisibility(View.VISIBLE);
                    mIVBlurred.setImageResource(R.drawable.ic_matchbox_chat_blurred_male);
                    mTVActionButton.setText(R.string.match_empty_btn_discover_profile);
                    mTVActionButton.setVisibility(View.VISIBLE);
                    mTVEmptyDesc.setVisibility(View.VISIBLE);
                    mTVEmptyDesc.setText(R.string.match_empty_boosted_female);
                } else {
                    mIVBlurred.setVisibility(View.VISIBLE);
                    mIVBlurred.setImageResource(R.drawable.ic_matchbox_chat_blurred_male);

                    mTVActionButton.setVisibility(View.GONE);
                    mTVEmptyDesc.setVisibility(View.VISIBLE);
                    mTVEmptyDesc.setText(R.string.match_empty_boosted_female);
                }
            } else {
                // Replaces the whole matches container with the hidden-profile view;
                // updateUIWithListOrEmptyScreen restores the container on the next refresh.
                containerMatchEmptyScreenAndMatches.setVisibility(View.GONE);
                layoutHiddenProfileEmptyView.setVisibility(View.VISIBLE);
                ((HomeActivity)getActivity()).setProfilePicture(ivAvatar);
                ArrayList<Dashboard> visitorList = MeController.getInstance(getActivity()).getAllDashboardProfilesForType(IAppConstant.DashboardType.VISITORS_LIKED_ME);
                // Discover becomes the action when Discover data is available or both lists are
                // empty; otherwise the button leads to the liked-me list. For example, with no
                // Discover data and 2 liked-me profiles, the tag is BTN_ACTION_LIKED_ME.
                if(SharedPreferenceUtil.getInstance().isDiscoverDataAvailable(getActivity()) || (likedmeProfileList.size() == 0 && visitorList.size() == 0)){
                    tvHideEmptyViewMessage.setText(R.string.message_hidden_empty_view_match_for_discover);
                    btnHiddenProfileAction.setText(R.string.btn_label_discover_profiles);
                    btnHiddenProfileAction.setTag(BTN_ACTION_DISCOVER);
                } else {
                    tvHideEmptyViewMessage.setText(R.string.message_hidden_empty_view_match_for_liked_me);
                    btnHiddenProfileAction.setText(R.string.label_see_who_liked_you);
                    btnHiddenProfileAction.setTag(BTN_ACTION_LIKED_ME);
                }
            }
        }
    }

    /**
     * Reads the tag set by showBoostEmptyScreens and asks HomeActivity to switch tabs to match.
     * The cast unboxes the stored Integer, so the tag must have been set before the button can be
     * tapped.
     */
    @OnClick(R.id.btnAction)
    public void OnClickHiddeProfileActionButton(){
        @BtnActionType int type = (int) btnHiddenProfileAction.getTag();
        switch (type){
            case BTN_ACTION_DISCOVER:
                ((HomeActivity)getActivity()).selectDiscoverTab();
                break;
            case BTN_ACTION_LIKED_ME:
                ((HomeActivity)getActivity()).selectMeTabWithLikedMeOpen();
                break;
            case BTN_ACTION_VISITOR:
                ((HomeActivity)getActivity()).selectMeTabWithVisitorOpen();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates and binds the views; the list is wired up in onResume, which also reattaches
     * the existing adapter when the view is recreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matches, container, false);
        ButterKnife.bind(this, view);

        // Underlines the visibility-change link for female users, through a helper on
        // HomeActivity.
        if (WooUtility.isFemaleUser(getActivity())) {
            ((HomeActivity) getActivity()).underLineTextForGivenView(tvHideStatusChange);
        }

        WooApplication.logUxCamEventForPhoneNumberLogin("MatchBox");

        return view;
    }

    /**
     * Logs the tap to two analytics services and lets HomeActivity open the settings screen that
     * toggles profile visibility.
     */
    @OnClick(R.id.tvHideStatusChange)
    public void onClickProfileVisibilityChange(){
        WooApplication.logEventsOnMixPanel("change");
        ((HomeActivity)getActivity()).openSettingsToToggleProfileVisibility();
        WooApplication.sendSwrveGAEvent("MatchboxLanding", "3-Matchbox.MatchboxLanding.MC_Change_Btn_Tapped");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a subscription available, stored matches get their unlocked status updated before
        // the list is set up or reattached below.
        if (DashBoardUtils.getInstance(getActivity()).isSubsAvailable()) {
            MatchesController.getInstance().updateUnlockedStatusOfMatches();
        }

        // The Realm query, adapter and change listener are set up only once per fragment instance,
        // on the first resume. A recreated view gets the same adapter again.
        if (mMymatchesAdpater == null) {
            setUpRecyclerView();
        } else if (mRvMyMatches.getAdapter() != mMymatchesAdpater) {
            mRvMyMatches.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvMyMatches.setAdapter(mMymatchesAdpater);
            updateUIWithListOrEmptyScreen(mMatchRealmResults);
        }
        // Hides the block overlay when chat has been enabled since the last refresh; the opposite
        // case is handled by the next list refresh.
        if(SharedPreferenceUtil.getInstance().isChatEnabled(getActivity())) {
            mBlockChatLayout.setVisibility(View.GONE);
        }

        // The browsing-invisibly banner is changed only when the feature flag is on; otherwise it
        // keeps its visibility from the inflated layout.
        isProfileVisibilityFeatureActive = SharedPreferenceUtil.getInstance().isProfileVisibilityFeatureActive(getActivity());
        if (isProfileVisibilityFeatureActive && layoutBrowsingInvisibly != null) {
            if(!SharedPreferenceUtil.getInstance().isProfileVisibleToWorld(getActivity())) {
                layoutBrowsingInvisibly.setVisibility(View.VISIBLE);
            } else {
                layoutBrowsingInvisibly.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the live query, the adapter over it and the change listener. The listener is added
     * after the adapter exists because onChange notifies the adapter. The refresh at the end draws
     * the first state, since the listener only reports later changes.
     */
    private void setUpRecyclerView() {
        mMatchRealmResults = MatchesController.getInstance().getMatches(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMyMatches.setLayoutManager(mLayoutManager);

        mMymatchesAdpater = new MyMatchesAdapter(getActivity(), this, mMatchRealmResults, true, true);
        mRvMyMatches.setAdapter(mMymatchesAdpater);

        mMatchRealmResults.addChangeListener(matchesChangeListener);
        updateUIWithListOrEmptyScreen(mMatchRealmResults);
    }

    /**
     * Handles a tap on a match according to its connection state. Offline taps show a snackbar and
     * stop there. Deleted matches are removed from the local DB. MATCHED opens the chat,
     * ESTABLISHING is ignored, and RETRY resends the pending like or crush call.
     */
    public void onMatchClicked(Match match) {
        // Stored before any check, so the popup's result handler can later open this match.
        selectedMatch = match;
        if (!WooUtility.isOnline(getActivity())) {
            showSnackBar(R.string.error_no_internet);
            return;
        }
        if (!match.isDeleted()) {
            if (match.getMatchConnectionStates() == EnumUtility.MatchConnectionStates.MATCHED.getValue()) {
                WooApplication.sendSwrveGAEvent("MatchboxLanding", "3-Matchbox.MatchboxLanding.ML_ChatTile_Tap");
                int numberOfMatchesToShowChatInfoPopup = SharedPreferenceUtil.getInstance().getNumberOfMatchesToShowChatInfoPopup(getContext());
                int numberOfMatchesAlreadyShownChatInfoPopup = SharedPreferenceUtil.getInstance().getNumberOfMatchesAlreadyShownChatInfoPopup(getContext());
                // The info popup is limited to a set number of matches. For example, with a limit
                // of 3 and 1 already shown, a tapped match with no exchanged messages and no
                // earlier popup is flagged in the DB, the popup opens and the saved count becomes
                // 2. The chat then opens only if the popup returns code 245.
                if (numberOfMatchesAlreadyShownChatInfoPopup < numberOfMatchesToShowChatInfoPopup && !match.isMessageExchanged() && ! match.isAlreadyChatInfoPopupShown()){
                    MatchesController.getInstance().updateIsAlreadyChatInfoPopupShownStatusForMatch(match.getMatchId());
                    openChatInfoPopup();
                    numberOfMatchesAlreadyShownChatInfoPopup++;
                    SharedPreferenceUtil.getInstance().updateNumberOfMatchesAlreadyShownChatInfoPopup(getContext(), numberOfMatchesAlreadyShownChatInfoPopup);
                } else {
                    openChatMessageActivity(match);
                }
            } else if (match.getMatchConnectionStates() == EnumUtility.MatchConnectionStates.ESTABLISHING.getValue()) {
                // nothing to do while the connection is being established
            } else if (match.getMatchConnectionStates() == EnumUtility.MatchConnectionStates.RETRY.getValue()) {
                if (match != null) {
                    makeMatchCallOnServer(match);
                }
            }
        } else {
            MatchesController.getInstance().deleteAMatchDB(match.getMatchUserId());
        }
    }

    /**
     * Replays the server call saved on the match. A response carrying a match id stores the match
     * as MATCHED with no pending call; a response without one deletes the local match; a null
     * response turns it into a deleted-user record. The failure callbacks do nothing, so the local
     * match is left unchanged.
     */
    private void makeMatchCallOnServer(Match match) {
        if (match == null) {
            return;
        }

        if (match.getPendingAPICallType() == EnumUtility.PendingAPICallType.LIKE_CALL.getValue()) {
            String apiImprId = null;
            String elementRank = null;
            String fromlistId = null;

            if (match.getPendingAPICallInfo() != null) {
                // StringTokenizer treats each character of the delimiter string as a separator,
                // not the whole string. Tokens that are missing leave their variables null, and
                // likeProfile receives them as null.
                StringTokenizer st = new StringTokenizer(match.getPendingAPICallInfo(), "|APIINFO|");
                if (st != null && st.hasMoreTokens()) {
                    apiImprId = st.nextToken();
                }

                if (st != null && st.hasMoreTokens()) {
                    elementRank = st.nextToken();
                }

                if (st != null && st.hasMoreTokens()) {
                    fromlistId = st.nextToken();
                }
            }
            // Captured as a final String so the anonymous callback can use it.
            final String otherUseruserId = "" + match.getMatchUserId();
            DiscoverController.getInstance(getActivity()).likeProfile(match.getMatchUserId(), apiImprId, elementRank, fromlistId, true, false, new DataResponseListener() {
                @Override
                public void onSuccess(Object output) {
                    if (output != null) {
                        LikeResponse likeResponse = (LikeResponse) output;
                        if (likeResponse.getMatchEventDto()!= null && likeResponse.getMatchEventDto().getMatchId() != null) {
                            // add into match table
                            DiscoverManager discoverManager = new DiscoverManager(getActivity());
                            likeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                            discoverManager.insertAMatch(likeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);
                        } else {
                            // delete a match dB from local realm DB
                            MatchesController.getInstance().deleteAMatchDB(otherUseruserId);
                        }
                    } else {
                        DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(otherUseruserId);
                    }
                }

                @Override
                public void onFailure(int errorId, Object errorObject, String errMsg) {

                }
            });
        } else if (match.getPendingAPICallType() == EnumUtility.PendingAPICallType.CRUSH_CALL.getValue()) {
            // Crush retry: handles the outcomes the same way as the like call, and also saves the
            // server's remaining crush count both in preferences and in the database.
            final String otherUseruserId = "" + match.getMatchUserId();
            DiscoverController.getInstance(getActivity()).sendCrushToProfile("" + match.getMatchUserId(), match.getCrushText(), new DataResponseListener() {
                @Override
                public void onSuccess(Object output) {
                    // Casting a null output is legal in Java; the null check below decides which
                    // branch runs.
                    LikeResponse likeResponse = (LikeResponse) output;
                    if (output != null) {
                        if (likeResponse.getMatchEventDto()!= null && likeResponse.getMatchEventDto().getMatchId() != null) {
                            likeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                            new DiscoverManager(getActivity()).insertAMatch(likeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE, null);
                            // saving crush count into SharedPreference
                            SharedPreferenceUtil.getInstance().updateAvailableCrushes(WooApplication.getAppContext(), likeResponse.getCrushAvailable());
                            BaseController.getInstance(getActivity()).updateAvailableCrushesInDB(likeResponse.getCrushAvailable());
                        } else {
                            MatchesController.getInstance().deleteAMatchDB(otherUseruserId);
                        }
                    } else {
                        DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(otherUseruserId);
                    }
                }

                @Override
                public void onFailure(int errorId, Object errorObject, String errMsg) {

                }
            });
        }
    }

    /**
     * Opens the chat of the selected match when the chat info popup returns result code 245.
     */
    private ActivityResultLauncher<Intent> goToChatResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The launcher is a field initializer because AndroidX requires registration
                // before the fragment is created. The result's data isn't read, so the match to
                // open comes from selectedMatch.
                if (result.getResultCode() == 245) {
                    openChatMessageActivity(selectedMatch);
                }
            });

    /**
     * Launches the popup through goToChatResult, so its result code reaches the callback above.
     */
    private void openChatInfoPopup() {
        Intent intent = new Intent(getContext(), ChatInfoPopupActivity.class);
        goToChatResult.launch(intent);
    }

    /**
     * Builds the chat screen's intent; a null match or null implementation type shows an error
     * toast instead. Before opening, it deletes the room's intro message if the room already holds
     * layer messages.
     */
    private void openChatMessageActivity(Match match){
        if (match == null || match.getImpl() == null) {
            Toast.makeText(getActivity(), getString(R.string.error_fetching_match_details), Toast.LENGTH_LONG).show();
            return;
        }

        ChatMessageDAO chatMessageDAO = (ChatMessageDAO) DAOManager.getInstance().getDAO(Table.CHAT_MESSAGE);
        if (chatMessageDAO.isHavingLayerMessageInChatRoom(match.getMatchUserId()) && chatMessageDAO.isIntroMessageExistForChatRoom(match.getMatchUserId())) {
            chatMessageDAO.deleteIntroMessageForChatRoom(match.getMatchUserId());
        }
        if (match.isLocked()) {
            WooApplication.sendFirebaseEvent("Matches_Locked_Match_Clicked");
            WooApplication.logEventsOnMixPanel("Matches_Locked_Match_Clicked");
        }

        Intent i = new Intent(getActivity(), ChatBoxActivityNew.class);
        i.putExtra("othetUserName", match.getMatchUserName());
        i.putExtra("othetUserImageUrl", match.getMatchUserPic());
        i.putExtra("conversationId", match.getConversationId());
        i.putExtra("matchId", match.getMatchId());
        i.putExtra("matchedOn", match.getMatchedOn());
        i.putExtra("isMatchCompatibleForCalling", match.isVoiceCallingEnabled());
        i.putExtra("deviceType", match.getDeviceType());
        i.putExtra("isCelebrity", match.isCelebrity());
        i.putExtra("intent_key_is_locked", match.isLocked());
        i.putExtra("intent_key_is_flag", match.isFlagged()); // pass isFlagged status
        // For APPLOZIC chats, the other party's id is whichever side isn't the current user. If
        // the requester id equals the user's stored own id, the target id is sent; otherwise the
        // requester id is.
        if (match.getImpl() != null && match.getImpl().equalsIgnoreCase("APPLOZIC") && match.getRequesterAppLozicId() != null && match.getTargetAppLozicId() != null) {
            if (match.getRequesterAppLozicId().equalsIgnoreCase(SharedPreferenceUtil.getInstance().getAppLozicUserId(getActivity()))) {
                i.putExtra("otherUserAppLozicID", match.getTargetAppLozicId());
            } else {
                i.putExtra("otherUserAppLozicID", match.getRequesterAppLozicId());
            }
        }

        i.putExtra("chatRoomId", WooUtility.getChatRoomIdOfAMatch(match));

        // Started from the activity, so the result for request code 123 goes to the host
        // activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(i, 123);
    }

    /**
     * Anchors the snackbar on mCLBaseLayout, which is bound further down the class.
     */
    private void showSnackBar(int stringResource) {
        Snackbar.make(mCLBaseLayout, stringResource, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shared handler for the upsell and empty-screen buttons. Lock overlays and the WooPlus button
     * open the WooPlus purchase screen on the host activity with request code 141, and ivClose
     * dismisses the strip.
     */
    @OnClick({R.id.ivLockOverlay1, R.id.ivLockOverlay2, R.id.ivLockOverlay3, R.id.ivLockOverlay4, R.id.ivClose, R.id.tvActionButton, R.id.btnAction, R.id.tvGetWooPlusActionButton})
    public void onActionButtonClick(View v) {
        switch (v.getId()) {
            case R.id.ivLockOverlay1:
            case R.id.ivLockOverlay2:
            case R.id.ivLockOverlay3:
            case R.id.ivLockOverlay4:
            case R.id.tvGetWooPlusActionButton:
                // The two entry points differ only in which analytics events they send.
                if (v.getId() == R.id.tvGetWooPlusActionButton) {
                    WooApplication.logEventsOnMixPanel("Chat_Block_WP");
                } else {
                    WooApplication.logEventsOnMixPanel("Matchbox_locked_WP");
                    WooApplication.sendSwrveGAEvent("MatchboxLanding", "3-Matchbox.MatchboxLanding.MC_LikedMeAdTap");
                }
                getActivity().startActivityForResult(DashBoardUtils.getInstance(getActivity()).getBuySubsActivityIntent(getActivity(), "MATCHBOX", IAppConstant.PurchaseType.WOOPLUS), 141);
                break;
            case R.id.tvActionButton:
                WooApplication.sendSwrveGAEvent("MatchboxLanding", "3-Matchbox.MatchboxLanding.ML_BoostNow_Tap");
                // Chooses the action by comparing the displayed text with the string resources set
                // by showEmptyView and showBoostEmptyScreens. Text that matches none of them, such
                // as the WooPlus CTA, leads to the WooPlus purchase screen. The local name shadows
                // the field but refers to the same tapped view.
                TextView mTVActionButton = (TextView) v;
                if (mTVActionButton.getText().toString().equals(getString(R.string.btn_no_matches_yet))) {
                    WooApplication.logEventsOnMixPanel("Matchbox_boost");
                    getActivity().startActivityForResult(DashBoardUtils.getInstance(getActivity()).getBuyBoostActivityIntent(getActivity(), "MATCHBOX"), 141);
                } else if (mTVActionButton.getText().toString().equals(getString(R.string.btn_activate_a_boost))) {
                    // Boost activation needs the network. The dialog shown here is dismissed in
                    // both callbacks, and on success the host switches to the ME tab.
                    if (WooUtility.isOnline(getActivity())) {
                        showLoadingDialog(R.string.message_processing);
                        MeController.getInstance(getActivity()).makeApiCallToActivateBoost(SharedPreferenceUtil.getInstance().getWooUserId(getActivity()), new DataResponseListener() {


                            @Override
                            public void onSuccess(Object output) {
                                hideLoadingDialog();
                                ((HomeActivity)getActivity()).switchToTab(EnumUtility.HomeTabs.ME);
                            }

                            @Override
                            public void onFailure(int errorId, Object errorObject, String errMsg) {
                                hideLoadingDialog();
                                Toast.makeText(getActivity(), "Some error occurred while activating BOOST, please try later", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        ((BaseActivity) getActivity()).showSnackBar(R.string.monetisation_network_error);
                    }
                } else if (mTVActionButton.getText().toString().equals(getString(R.string.match_empty_btn_discover_profile))) {
                    ((HomeActivity)getActivity()).selectDiscoverTab();
                }else if (mTVActionButton.getText().toString().equals(getString(R.string.match_empty_btn_see_who_like_me))) {
                    ((HomeActivity)getActivity()).selectMeTabWithLikedMeOpen();
                } else {
                    WooApplication.logEventsOnMixPanel("Matchbox_WP");
                    getActivity().startActivityForResult(DashBoardUtils.getInstance(getActivity()).getBuySubsActivityIntent(getActivity(), "MATCHBOX", IAppConstant.PurchaseType.WOOPLUS), 141);
                }
                break;
            case R.id.ivClose:
                // Remembered so updateUIWithListOrEmptyScreen keeps the strip hidden on later
                // refreshes.
                isAdClosed = true;
                mLLWooPlusSelling.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Root coordinator layout used as the snackbar anchor.
     */
    @BindView(R.id.cLBaseLayout)
    CoordinatorLayout mCLBaseLayout;

    /**
     * Fills the upsell thumbnails from the liked-me list. Index 0 is read without a check, so
     * callers pass it only when the list is non-empty. For example, with 6 profiles, slots 1 to 3
     * load images, slot 4's avatar is hidden behind the locked-profile oval and the count reads +3
     * (6 minus 3). With exactly 4 profiles, slot 4 shows the fourth image under the lock overlay.
     */
    private void showLikedMeThumbsToSellWooPlus() {
        ArrayList<Dashboard> likedmeProfileList = MeController.getInstance(getActivity()).getAllDashboardProfilesForType(IAppConstant.DashboardType.VISITORS_LIKED_ME);

        // Replaces the [COUNT] token in the view's current text with the list size.
        mTVCountOfLikedMeProfiles.setText(mTVCountOfLikedMeProfiles.getText().toString().replace("[COUNT]", "" + likedmeProfileList.size()));

        String imageUrl = likedmeProfileList.get(0).getImageURL();
        if (imageUrl != null && !imageUrl.equals("")) {
            try {
                // Requests a square crop from the image server, using the same dimension for width
                // and height, with the original URL UTF-8 encoded in the query string.
                String url = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&height=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&url=" + URLEncoder.encode(imageUrl, "utf-8");
                FrescoUtility.showCircularImageViewWithoutPlaceholder(getActivity(), url, mIVAvatar1);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // No image URL: clears any earlier image and shows the default avatar background.
            mIVAvatar1.setImageURI((String) null);
            mIVAvatar1.setBackgroundResource(R.drawable.ic_avatar);
        }

        // Slots 2 and 3 are filled only when the list has that many entries.
        if (likedmeProfileList.size() > 1) {
            imageUrl = likedmeProfileList.get(1).getImageURL();
            if (imageUrl != null && !imageUrl.equals("")) {
                try {
                    String url = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&height=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&url=" + URLEncoder.encode(imageUrl, "utf-8");
                    FrescoUtility.showCircularImageViewWithoutPlaceholder(getActivity(), url, mIVAvatar2);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                mIVAvatar2.setImageURI((String) null);
                mIVAvatar2.setBackgroundResource(R.drawable.ic_avatar);
            }
        }

        if (likedmeProfileList.size() > 2) {
            imageUrl = likedmeProfileList.get(2).getImageURL();
            if (imageUrl != null && !imageUrl.equals("")) {
                try {
                    String url = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&height=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&url=" + URLEncoder.encode(imageUrl, "utf-8");
                    FrescoUtility.showCircularImageViewWithoutPlaceholder(getActivity(), url, mIVAvatar3);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                mIVAvatar3.setImageURI((String) null);
                mIVAvatar3.setBackgroundResource(R.drawable.ic_avatar);
            }
        }

        // With exactly four profiles, the fourth slot shows a real image under the standard lock
        // overlay.
        if (likedmeProfileList.size() == 4) {
            imageUrl = likedmeProfileList.get(3).getImageURL();

            mIVLockOverlay4.setImageResource(R.drawable.ic_lock_overlay);

            if (imageUrl != null && !imageUrl.equals("")) {
                try {
                    String url = WooUtility.imageServer("cdn.example") + "image/crop/?width=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&height=" + getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height) + "&url=" + URLEncoder.encode(imageUrl, "utf-8");
                    FrescoUtility.showCircularImageViewWithoutPlaceholder(getActivity(), url, mIVAvatar4);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                mIVAvatar4.setImageURI((String) null);
                mIVAvatar4.setBackgroundResource(R.drawable.ic_avatar);
            }
        }

        // More than four profiles: slot 4 becomes a locked counter of the profiles beyond the
        // first three.
        if (likedmeProfileList.size() > 4) {
            mIVAvatar4.setVisibility(View.GONE);
            mIVLockOverlay4.setImageResource(R.drawable.oval_locked_profile);

            mTVCount.setVisibility(View.VISIBLE);
            mTVCount.setText("+" + (likedmeProfileList.size() - 3));
        }
    }

    /**
     * Overload that takes a string resource id and resolves it to text.
     */
    private void showLoadingDialog(int message) {
        showLoadingDialog(getString(message));
    }

    /**
     * A single dialog is created lazily and reused, so repeated calls update its message instead
     * of stacking dialogs.
     */
    private void showLoadingDialog(String message) {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getActivity());

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or isn't showing.
     */
    private void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Source-retained IntDef, so lint checks that values marked BtnActionType are one of the three
     * action constants.
     */
    @IntDef({BTN_ACTION_DISCOVER, BTN_ACTION_LIKED_ME, BTN_ACTION_VISITOR})
    @Retention(RetentionPolicy.SOURCE)
    private @interface BtnActionType{}

}
