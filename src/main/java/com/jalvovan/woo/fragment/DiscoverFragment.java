/*
 * Drives the discover swipe deck. Pages of cards come from DiscoverController through
 * getDiscoverData and are split into deck cards, a held-back review-photos card and empty feedback
 * cards; the deck cards reach SwipeDeckView through a freshly built DiscoverCardAdapter. Each
 * swipe callback reports a like, pass or card action through DiscoverManager, logs analytics and
 * advances mCurrentCardPosition. cardLeftInDeck and cardsDepleted then decide whether to append
 * the held page, fetch the next one or switch to empty cards. Local broadcasts for purchases,
 * photos, location and settings mostly end in getDiscoverDataOnPreferenceChanges, which clears all
 * deck state and refetches from the first page.
 */
package com.jalvovan.woo.fragment;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.Unbinder;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.adapter.DiscoverCardAdapter;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.customview.SwipeDeckView;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.listener.OnGlobeDiscoverProfilesExhaustedListener;
import com.jalvovan.woo.listener.OnTabIndicatorChangeListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverResponse;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;
import android.net.Uri;
import butterknife.ButterKnife;
import com.appsflyer.AppsFlyerLib;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.RewardPopupActivity;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.BrowserActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.leftpanel.InviteFriendsActivity;
import com.jalvovan.woo.listener.CardSwipeActionListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.utility.WooUtility;
import java.util.HashMap;
import java.util.Map;
import android.content.res.Resources;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.core.text.HtmlCompat;
import com.jalvovan.woo.activity.discover.BrandCardDetailActivity;
import com.jalvovan.woo.listener.InternetBroadcastListener;
import com.jalvovan.woo.network.model.discover.DiscoverOtherCardInfoDto;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.FrescoUtility;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import androidx.fragment.app.FragmentActivity;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.tutorial.TutorialActivity;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.LocationManagerController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.WishBagDto;
import com.jalvovan.woo.network.model.me.productsapi.AllProductsResponse;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.model.me.productsapi.UpgradeDto;
import com.jalvovan.woo.utility.DayTimeUtility;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import butterknife.OnClick;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jalvovan.woo.activity.discover.SendACrushActivity;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.ui.crush.SendCrushBottomSheetFragment;
import com.jalvovan.woo.utility.ImageDownloadCallbackListener;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import java.util.List;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.network.model.discover.DiscoverEmptyCardDto;
import com.jalvovan.woo.utility.constant.EnumUtility.DiscoverCardSubTypes;
import android.telephony.TelephonyManager;
import com.truecaller.android.sdk.TrueSDK;
import com.jalvovan.woo.activity.gamification.MyWishBagActivity;
import com.jalvovan.woo.activity.onboarding.AboutMe;
import com.jalvovan.woo.activity.onboarding.PhoneNumberLoginActivity;
import com.jalvovan.woo.manager.SumSubManager;
import com.jalvovan.woo.model.Location;

/**
 * Hosts the discover card deck. Swipe callbacks from SwipeDeckView report likes, passes and card
 * actions and drive analytics. The same callbacks decide when to page in more cards and when to
 * fall back to the empty (feedback) cards.
 *
 * This fragment holds the discover deck state: the visible cards, the incoming page, empty cards
 * and the pagination token. It also reacts to connectivity, globe exhaustion and photo
 * verification events.
 *
 * Hosts the discover swipe deck and its action buttons. When mTagName is non-null the fragment
 * runs in tag search mode, and its host is then cast to SearchResultsActivity instead of
 * HomeActivity.
 *
 * Holds the discover card deck and its actions.
 *
 * Discover screen holding the swipe deck. It is hosted by either HomeActivity or
 * SearchResultsActivity, and several methods cast getActivity() to one of the two. A non-null
 * mTagName marks the search-results host.
 */
public class DiscoverFragment extends Fragment implements InternetConnectionListener, OnGlobeDiscoverProfilesExhaustedListener, PhotoVerifyListener {

    private static final String TAG = "DiscoverFragment";
    /**
     * The views below are bound by ButterKnife in initializeVariables and released through
     * mUnBinder in onDestroyView. They are null before onCreateView and after the view is
     * destroyed, which is why several methods and receivers null-check them before use.
     */
    @BindView(R.id.rlNoInternetLayout)
    RelativeLayout mNoInternetRL;
    @BindView(R.id.swipeCardDeck)
    public SwipeDeckView mSwipeDeck;
    @BindView(R.id.rlActionButtonLayout)
    public RelativeLayout mActionButtonRL;
    @BindView(R.id.ivCrushImage)
    ImageView mCrushActionIV;
    @BindView(R.id.ivLikeImage)
    ImageView mLikeActionIV;
    @BindView(R.id.rlLoadingLayout)
    RelativeLayout mLoadingRL;
    @BindView(R.id.ivLoadingImage)
    ImageView mLoadingIV;
    @BindView(R.id.tvLoadingText)
    TextView mLoadingTV;

    /**
     * This banner shows earned points after a first daily swipe or the daily drop-in.
     * showWishesUiAccordingToSwipeAndLaunch makes it visible and hides it again after a delay.
     */
    @BindView(R.id.layoutWishes)
    RelativeLayout layoutWishes;
    @BindView(R.id.ivCelebrateGif)
    GifImageView ivCelebrateGif;
    @BindView(R.id.textViewWishes)
    TextView textViewWishes;
    /**
     * Holds comma-separated woo ids, built by resetDiscoverAppIdsToRemove or setmTagWooIds. They
     * go with every discover request as its last argument and with every new DiscoverCardAdapter.
     * A single builder is reset with setLength(0) rather than replaced.
     */
    public StringBuilder mTagWooIds = new StringBuilder();
    /**
     * Non-zero while a tag filter is applied; each swipe then sets the need-fresh-call flag in
     * preferences. It is also passed to every discover request and copied into the adapter in
     * setDiscoverCardData.
     */
    public long mTagId;
    /**
     * A non-null value also stops onCreateOptionsMenu from inflating any menu. It switches the
     * swipe analytics to the search-result event names and makes the adapter built in
     * setDiscoverCardData run in search mode.
     */
    public String mTagName;
    /**
     * After a fetch it is compared case-insensitively with TAG_SEARCH to pick the land-on-profile
     * or empty-screen event. A non-null value also marks the detail intent as a tag search and
     * sets the search flag of the adapter built for empty cards.
     */
    public String mTagType;
    public String mTagWooId;

    /**
     * Point values shown in the wishes banner. They start empty and are refreshed from the stored
     * wish bag after every successful discover reply, matched by activity type: LEFT_SWIPE,
     * RIGHT_SWIPE, VERIFY_PROFILE and DAILY_DROP_IN.
     */
    String leftSwipe = "";
    String rightSwipe = "";
    String dailyDropIn = "";
    String verifyProfile = "";

    @BindView(R.id.circularProgressBar)
    CircularProgressBar mCircularProgressBar;
    @BindView(R.id.ivNoInternetImage)
    ImageView mNoInternetIV;

    /**
     * Cards behind the deck, indexed by mCurrentCardPosition. A position equal to the size means
     * there is no top card, so most reads compare the two first. The list stays null until the
     * first page is swapped in, and onResume treats null as the signal to make the first fetch.
     * showEmptyCards replaces it with a new empty list.
     */
    public ArrayList<DiscoverCardDto> mDiscoverCardData;

    /**
     * DISCOVER_EMPTY cards gathered from every successful page. They are taken out of the deck
     * list and shown one at a time by showEmptyCards, which removes each viewed card.
     * getDiscoverDataOnPreferenceChanges empties the list before a fresh fetch.
     */
    private ArrayList<DiscoverCardDto> mEmptyCardData;

    /**
     * Tags picked on a selection card, handed in by setSelectionCardData and sent with the
     * selection-card swipe. Null or empty counts as a skip for the ethnicity and religion events.
     * Null also makes swipeSelectionCard swipe left instead of right.
     */
    private ArrayList<Tag> mSelectionCardData;
    /**
     * A fetched page waiting to be shown. updateDiscoverCards either appends it to the deck or
     * makes it the deck, then sets this field to null. hasReceivedNewCards is true while a page
     * waits here.
     */
    private ArrayList<DiscoverCardDto> mNewTempDiscoverCardData;

    /**
     * Obtained in initializeVariables, where this fragment is also registered for globe-exhaustion
     * callbacks. getDiscoverData obtains it again if it is null.
     */
    private DiscoverController mDiscoverController;

    /**
     * Rebuilt in setDiscoverCardData and in showEmptyCards. A reference taken earlier can
     * therefore point to an adapter the deck no longer uses.
     */
    private DiscoverCardAdapter mSwipeCardAdapter;
    /**
     * Token for the next page, copied from each reply whose token has not expired. cardLeftInDeck
     * requests a page only while it is non-blank. The purchase receiver sets it to null when it
     * trims the deck to one card.
     */
    private String mNextPaginationToken;

    private Unbinder mUnBinder;

    /**
     * Options menu kept from onCreateOptionsMenu and set only outside tag search.
     * animateSettingsIconToGrowAndBackToNormal does nothing while it is null.
     */
    private Menu mMenu;
    /**
     * Set false in onCreateView and true in onDestroyView. The location-aborted branch of the
     * location receiver reads it before starting a fetch.
     */
    boolean isDestroyed;
    /**
     * Index of the top card in mDiscoverCardData. Each swipe callback sets it to the swiped
     * position plus one, cardRemoved adds one, and building a new adapter resets it to 0. Example:
     * swiping the card at position 4 leaves it at 5, so the card at index 5 drives the action
     * buttons, the crush button and the detail screen.
     */
    private int mCurrentCardPosition;
    /**
     * Index into mEmptyCardData of the empty card on screen, or -1 before any has been shown. A
     * swipe while empty cards are enabled adds one, and showEmptyCards then drops the card below
     * the new index and resets it to 0. Example: it is 0 once the first empty card appears, a
     * swipe makes it 1, and showEmptyCards removes the card at 0 and shows the next one, now at
     * index 0.
     */
    private int mCurrentEmptyCardIndex = -1;

    /**
     * True from a left or right swipe callback until cardAnimationComplete or cardOpenDetailScreen
     * clears it. It is public so that other classes can read it.
     */
    public boolean isLeftRightSwipeStarted;
    /**
     * Set true by showEmptyCards. While it is true, a qualifying purchase makes the transaction
     * receiver refetch the whole deck instead of trimming it to the top card.
     */
    public boolean isStartedShowingEmptyCards;
    /**
     * When true, every swipe reports the empty card on screen, advances mCurrentEmptyCardIndex and
     * schedules showEmptyCards. It turns on when the deck runs out with nothing left to load, or
     * when a reply leaves no deck cards but some empty cards. A preference refetch or a reconnect
     * refetch turns it off.
     */
    private boolean isEmptyCardsVisibilityEnabled;
    /**
     * Set by swipeToNextEmptyCard and cleared by the next swipe callback. The empty card sent away
     * by its own button is therefore reported with CLICK instead of SKIP.
     */
    private boolean isEmptyCardActionButtonClicked;

    /**
     * The host activity, captured in initializeVariables. Every HomeActivity-only call in the
     * swipe callbacks first checks this with instanceof.
     */
    private Context mContext;
    private OnTabIndicatorChangeListener mActivityListener;

    /**
     * Created in initializeVariables. It posts the delayed empty-card display from the swipe
     * callbacks and the delayed fetches and swaps in cardsDepleted.
     */
    private Handler mHandler;
    /**
     * Loader frames, built on the first startAnimation call and reused on every later call.
     */
    private AnimationDrawable animation;

    /**
     * Set after a crush is sent without an instant match. The right swipe that follows clears it
     * instead of adding one to the day's like count, so the crush does not use up a like.
     */
    private boolean isCrushSent;

    /**
     * True from the moment a request is sent until onSuccess or onFailure runs, and mirrored into
     * preferences. getDiscoverData returns at once while it is true. cardLeftInDeck and
     * cardsDepleted also read it so they do not start a second request.
     */
    private boolean isFetchingDiscoverData;

    private boolean isNeedToShowFirstTimeLikePopup;

    private boolean isNeedToShowFirstTimeDislikePopup;

    /**
     * Mirrors the value passed to setMenuVisibility. The settings checks in onResume and the
     * renewal dialog run only while it is true.
     */
    private boolean isDiscoverFragmentVisible;
    /**
     * Set when a request goes out and cleared in both onSuccess and onFailure. A request without a
     * pagination token is sent only while it is false; requests that carry a token ignore it.
     */
    private boolean isCallAlreadyMadeOfDiscoverWithoutToken;

    /**
     * Supplied together with the selection data. When true, the swipe callbacks skip the ethnicity
     * and religion skip-or-like events.
     */
    private boolean isSelectionCardFirebaseEventHandled;
    private boolean isFirebaseLoginRequiredAsFallback = true;

    /**
     * Set in onCreateView. setMenuVisibility can run before the view exists, and the settings
     * checks it triggers need sharedPreferenceUtil and mContext from initializeVariables, so those
     * checks wait for this flag.
     */
    private boolean isDiscoverFragmentCreated;
    /**
     * Copied from every successful reply. While it is true, cardLeftInDeck does not request the
     * next page, and cardsDepleted restarts from the first page 400 ms later.
     */
    private boolean isPaginationTokenExpired;

    /**
     * Starts false, so the first onInternetConnected after registration runs
     * updateLayoutOnInternetConnected. onInternetDisconnected sets it false again, but only when
     * it actually shows the offline screen.
     */
    private boolean isInternetConnected;
    /**
     * One-shot flag. cardsDepleted clears it and runs a single fresh fetch.
     */
    // Used to check if pack of crush/woo+ has been purhcased.
    private boolean isPackPurchased;

    /**
     * Locks the pass, like and crush buttons while a card moves. Button handlers and
     * cardAnimationStarted set it. cardAnimationComplete, cardOpenDetailScreen, an offline tap,
     * the likes-over overlay and a preference refetch clear it. onPause uses it to snap a moving
     * card back.
     */
    private boolean isCardInMotion;

    /**
     * True before the first cards arrive and after cardsDepleted. A fetched page goes on screen
     * immediately only while it is true; otherwise the page waits for cardLeftInDeck.
     * updateDiscoverCards sets it false, and the action buttons ignore taps while it is true.
     */
    private boolean isDeckCardsDepleted;

    /**
     * Set when a preference refetch is requested while offline. updateLayoutOnInternetConnected
     * then refetches even if cards remain, and clears the flag afterwards.
     */
    private boolean isPreferencesUpdated;

    /**
     * Last successful reply. Its index is the offset sent with the next page request, and the
     * purchase receiver resets that index to 0 together with the token.
     */
    private DiscoverResponse mDiscoverResponse;

    // Expand preferences card.
    private boolean isExpandPreferences;

    /**
     * Set by the phone-verification branches that skip TrueSDK. When it is true,
     * launchTrueCallerOrItsFallback goes straight to the phone login screen. The India
     * FIREBASE_LOGIN branch leaves it as it was.
     */
    private boolean isSkipTC = false;

    /**
     * 1 is read as globe on, and only then are swiped profiles counted toward the globe total. -1
     * means the state is not stored yet.
     */
    // Used for globe feature
    private int mGlobeLocalSwitchState;
    /**
     * The pref_user_profile preferences, watched for the globe switch key. They are opened in
     * initializeVariables and set to null in onDestroyView after the listener is removed.
     */
    private SharedPreferences globeSwitchPreference;
    /**
     * Held in a field because SharedPreferences keeps only weak references to its listeners; a
     * lambda referenced nowhere else could be collected and stop firing. The same instance is also
     * needed to unregister it.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    /**
     * Shared SharedPreferenceUtil instance, set in initializeVariables. setupAndCheckIsLikeOver
     * and getDiscoverDataOnPreferenceChanges fetch it again if it is still null.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * True while a fetched page waits in mNewTempDiscoverCardData. cardLeftInDeck and
     * cardsDepleted check it before asking the server for anything.
     */
    private boolean hasReceivedNewCards;

    /**
     * REVIEW_PHOTOS card from the latest page that carried one. It is held out of that page and
     * put into the deck only after its photos download. It becomes null when such a card carries
     * no album.
     */
    private DiscoverCardDto reviewPhotosCard = null;

    /**
     * The renewal dialog currently built, kept so that a repeated broadcast can dismiss it before
     * a new one is shown.
     */
    public AlertDialog paytmAlertDialog;

    /**
     * Read from the needToShowTabs argument in onCreate. While it is true, onAttach does not
     * require the host to implement OnTabIndicatorChangeListener.
     */
    private boolean areTabsHidden;

    /**
     * Set when a go-global brand card action is tapped. The transaction receiver then turns the
     * globe features on for a WOOPLUS or WOOVIP purchase, and clears this flag instead of
     * refreshing the deck.
     */
    public boolean isGoGlobalCardClicked;

    /**
     * Receives brDiscover after a photo was picked on another screen. Unless the broadcast
     * concerns the user's own profile, the chosen photo is shown on the top card. Album photos are
     * used for a profile card and media URLs for any other card.
     */
    private BroadcastReceiver mPhotoChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logs.i(TAG, "onReceive: Photo broadcast receiver");
            int selectedImageIndex = intent.getExtras().getInt("selectedImageIndex");
            boolean isProfileUser = intent.getExtras().getBoolean("userProfile", false);
            Logs.i(TAG, "onReceive: Photo broadcast receiver: Index: " + selectedImageIndex + ", isProfileUser: " + isProfileUser);

            if (!isProfileUser) {
                // The position must lie inside the list: after the last swipe mCurrentCardPosition
                // equals the size and there is no top card.
                if (mDiscoverCardData != null && mDiscoverCardData.size() > 0 && mDiscoverCardData.size() > mCurrentCardPosition) {
                    if (mDiscoverCardData.get(mCurrentCardPosition).getCardType().equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString()))
                        changeCardProfileImage(selectedImageIndex, true);
                    else
                        changeCardProfileImage(selectedImageIndex, false);
                }
            }
        }
    };

    /**
     * Reacts to transactionForDiscover. Only a successful or pending boost, crush, WOOPLUS or
     * WOOVIP transaction is acted on; any other status or purpose is ignored.
     */
    private BroadcastReceiver mTransactionReceivedBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String purpose = intent.getStringExtra("purchaseTypeDiscoverTransaction");
            PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(intent);
            if ((intent != null) && ((transactionStatus == PurchaseUtils.TransactionStatus.SUCCESS)
                    || (transactionStatus == PurchaseUtils.TransactionStatus.PENDING_PG)
                    || (transactionStatus == PurchaseUtils.TransactionStatus.PENDING_WOO_SERVER))
                    && (purpose.equals(IAppConstant.PurchaseType.BOOST.toString())
                    || (purpose.equals(IAppConstant.PurchaseType.CRUSH.toString())
                    || (purpose.equals(IAppConstant.PurchaseType.WOOPLUS.toString())
                    || (purpose.equals(IAppConstant.PurchaseType.WOOVIP.toString())))))) {

                // A subscription bought from a go-global card turns the globe feature and the
                // globe status on. The deck is not refreshed for this case; the flag is only
                // cleared in the else branch below.
                if ((purpose.equals(IAppConstant.PurchaseType.WOOPLUS.toString()) || purpose.equals(IAppConstant.PurchaseType.WOOVIP.toString())) && isGoGlobalCardClicked) {
                    SharedPreferenceUtil.getInstance().updateGoGlobeFeatureStatus(mContext, true);
                    SharedPreferenceUtil.getInstance().updateGoGlobeStatus(mContext, true);
                }
                if (!isGoGlobalCardClicked) {
                    // Empty cards have already replaced the deck, so there is nothing to keep and
                    // the whole deck is refetched.
                    if (isStartedShowingEmptyCards) {
                        getDiscoverDataOnPreferenceChanges(false);
                    } else {
                        if (mDiscoverCardData != null && !mDiscoverCardData.isEmpty()) {

                            // Keeps only the profile on top so that it is not lost. Example: with
                            // 8 cards at position 3, the list becomes just the former card 3, the
                            // adapter is rebuilt at position 0, the token and index are cleared,
                            // and isPackPurchased is set.
                            DiscoverCardDto card = mCurrentCardPosition < mDiscoverCardData.size() ? mDiscoverCardData.get(mCurrentCardPosition) : null;
                            if (card != null && card.getCardType().equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())) {

                                if (mDiscoverCardData != null) {
                                    mDiscoverCardData.clear();
                                    mDiscoverCardData.add(card);
                                }

                                setDiscoverCardData(mDiscoverCardData, true);
                                if (mDiscoverResponse != null) {
                                    mDiscoverResponse.setIndex(0L);
                                }
                                mNextPaginationToken = null;
                                // cardsDepleted consumes this flag once the kept card is swiped
                                // away, and starts one fresh fetch. An expired token, a fetch in
                                // flight or a held page are checked before it there and take
                                // precedence.
                                isPackPurchased = true;
                            } else {
                                // A non-profile card on top, or no top card at all, gets a full
                                // refetch instead.
                                getDiscoverDataOnPreferenceChanges(false);
                            }
                        }
                    }
                } else {
                    isGoGlobalCardClicked = false;
                }
            }
        }
    };

    /**
     * Receives brPicAdded. It drops all cards, hides the deck and the buttons, marks the deck
     * depleted so the next page shows at once, and asks for the first page.
     */
    private BroadcastReceiver mPicAddedReceivedBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (mDiscoverCardData != null)
                mDiscoverCardData.clear();

            mSwipeDeck.setVisibility(View.GONE);
            Logs.d(TAG, "ACTION BUTTON mPicAddedReceivedBroadcastReceiver GONE");

            mActionButtonRL.setVisibility(View.GONE);
            isDeckCardsDepleted = true;
            // getDiscoverData can return early while a fetch or a location update runs. The
            // loading animation then stays until a reply or a location broadcast arrives.
            getDiscoverData(null, 0, false, false);
            startLoadingAnimation();
        }
    };

    /**
     * Receives the renewal-popup broadcast. Dismissing any dialog still open keeps at most one
     * renewal dialog on screen.
     */
    private BroadcastReceiver mShowPaytmRenewalPopupBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logs.d(TAG, "onReceive Show Paytm Renewal popup broadcast receiver");
            if (paytmAlertDialog != null && paytmAlertDialog.isShowing()) {
                paytmAlertDialog.dismiss();
            }

            showAlertForPaytmRenewal();
        }
    };

    /**
     * Shows a renewal dialog only while the discover tab is visible and the host is alive. Both
     * buttons turn off the stored show flag, so setMenuVisibility stops offering the dialog, and
     * both report the answer to the server: true for OK, false for cancel.
     */
    private void showAlertForPaytmRenewal() {
        Logs.d(TAG, "isDiscoverFragmentVisible: " + isDiscoverFragmentVisible);
        if (!isDiscoverFragmentVisible || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.alert_paytm_renewal));
        builder.setPositiveButton(getResources().getString(R.string.ok_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferenceUtil.getInstance().setStatusOfShowPaytmRenewalPopup(getActivity(), false);
                dialog.dismiss();
                MeController.getInstance(getActivity()).sendPaytmRenewalResponse(SharedPreferenceUtil.getInstance().getWooUserId(getActivity()), true);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferenceUtil.getInstance().setStatusOfShowPaytmRenewalPopup(getActivity(), false);
                dialog.dismiss();
                MeController.getInstance(getActivity()).sendPaytmRenewalResponse(SharedPreferenceUtil.getInstance().getWooUserId(getActivity()), false);
            }
        });

        paytmAlertDialog = builder.create();
        paytmAlertDialog.setCanceledOnTouchOutside(false);
        // Neither a back press nor an outside tap closes the dialog, so the user must answer with
        // one of the two buttons.
        paytmAlertDialog.setCancelable(false);

        if (isDiscoverFragmentVisible)
            paytmAlertDialog.show();

        // getButton is read only after show, because AlertDialog creates its buttons when it is
        // shown. The early return above guarantees that show has run by this point.
        Button pBtn = paytmAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pBtn.setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
    }

    /** Refreshes the discover profiles whenever it is received */
    private BroadcastReceiver mRefreshProfilesOnDiscoverBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Make data call to server for discover
            getDiscoverDataOnPreferenceChanges(false);
        }
    };

    /**
     * Registered in initializeVariables only when the stored globe state was -1. The first
     * broadcast copies the newly stored state and unregisters this receiver, so it acts once.
     */
    private BroadcastReceiver localSwitchStateUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "*** localSwitchStateUpdateReceiver -->> onReceive() called ***");
            mGlobeLocalSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(context);
            removeGlobeLocalSwitchStateUpdateListener();
        }
    };

    /**
     * Receives brRefreshDiscover and refetches the whole deck unless the host is finishing.
     */
    BroadcastReceiver mRefreshDiscoverOnPreferencesChanges = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!getActivity().isFinishing()) {
                getDiscoverDataOnPreferenceChanges(false);
            }
        }
    };

    /**
     * Follows the location update flow started by getDiscoverData. While the location updates, the
     * deck is hidden. Once updated, the deck is refetched. On abort, the cards already held come
     * back, or a fetch runs with the old location.
     */
    private BroadcastReceiver locationStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "intent_updating_current_location":

                    Logs.d(TAG, "Action : INTENT_UPDATING_CURRENT_LOCATION received....");

                    // The deck and the buttons hide for the whole update; the loading animation
                    // takes their place until an updated or aborted broadcast arrives.
                    Logs.d(TAG, "Hiding swipeDeck if already visible");
                    if (mSwipeDeck != null) {
                        mSwipeDeck.setVisibility(View.GONE);
                    }

                    Logs.d(TAG, "hiding actionButtons if already visible");
                    if (mActionButtonRL != null) {
                        Logs.d(TAG, "ACTION BUTTON INTENT_UPDATING_CURRENT_LOCATION GONE");
                        mActionButtonRL.setVisibility(View.GONE);
                    }

                    Logs.d(TAG, "showing loading animation");
                    startLoadingAnimation();

                    break;

                case "intent_current_location_updated":

                    Logs.d(TAG, "Action : INTENT_CURRENT_LOCATION_UPDATED received....");

                    // A new location replaces the deck, so all state is reset and the first page
                    // is requested.
                    getDiscoverDataOnPreferenceChanges(false);
                    break;

                case "intent_update_location_aborted":

                    Logs.d(TAG, "Action : INTENT_UPDATE_LOCATION_ABORTED received....");

                    // With cards on hand, an abort only restores the deck as it was. The buttons
                    // come back only when the top card is a profile card.
                    if (mDiscoverCardData != null && mDiscoverCardData.size() != 0) {
                        Logs.d(TAG, "showing already loaded data...");

                        Logs.d(TAG, "Showing swipeDeck again");
                        if (mSwipeDeck != null) {
                            mSwipeDeck.setVisibility(View.VISIBLE);
                        }

                        Logs.d(TAG, "showing actionButtons again");
                        if (mActionButtonRL != null && getActivity() != null) {
                            if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size() &&
                                    mDiscoverCardData.get(mCurrentCardPosition).getCardType().equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())) {
                                Logs.d(TAG, "ACTION BUTTON INTENT_UPDATE_LOCATION_ABORTED VISIBLE");
                                mActionButtonRL.setVisibility(View.VISIBLE);
                            } else {
                                Logs.d(TAG, "ACTION BUTTON INTENT_UPDATE_LOCATION_ABORTED GONE");
                                mActionButtonRL.setVisibility(View.GONE);
                            }
                        }

                        Logs.d(TAG, "stoping loading animation");
                        stopLoadingAnimation();

                    } else {
                        Logs.d(TAG, "since we din't have any data to show, making discover call with old location");

                        // No cards to show: a fetch with the old location starts, unless the view
                        // is gone or a request is already out, in which case its reply is awaited.
                        if (!isDestroyed) {
                            if (isFetchingDiscoverData) {
                                Logs.d(TAG, "DiscoverData fetching is already in progress with old location... waiting for response to come...");
                            } else {
                                getDiscoverDataOnPreferenceChanges(false);
                            }
                        } else {
                            Logs.d(TAG, "View destroyed hence ignoring everthing...");
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Second-step purchase launcher, used from mStartForResult. RESULT_OK goes to
     * onSuccessfulPurchase and any other result is dropped. It is registered as a field
     * initializer because registerForActivityResult must run before the fragment is created.
     */
    private ActivityResultLauncher<Intent> mStart1ForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        onSuccessfulPurchase(result.getData());
                    }
                }
            });

    /**
     * Launcher for the crush purchase started by the crush button. RESULT_OK goes to
     * onSuccessfulPurchase. Result code 232 opens a crush-only purchase and 244 opens a WOOVIP
     * subscription purchase, both through mStart1ForResult.
     */
    private ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        onSuccessfulPurchase(result.getData());
                    } else if (result.getResultCode() == 232) {
                        mStart1ForResult.launch(DashBoardUtils.getInstance(getActivity()).getBuyOnlyCrushActivityIntent(getActivity(), "BRAND_CARD"));
                    } else if (result.getResultCode() == 244) {
                        mStart1ForResult.launch(DashBoardUtils.getInstance(getActivity()).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP));
                    }

                }
            });

    /**
     * The flag is stored under the key needToShowTabs and read back into areTabsHidden in
     * onCreate.
     */
    public static DiscoverFragment newInstance(boolean areTabsHidden) {
        Logs.i(TAG, "newInstance");
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        args.putBoolean("needToShowTabs", areTabsHidden);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logs.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The fragment adds its own options menu, which onCreateOptionsMenu clears and inflates.
        setHasOptionsMenu(true);

        // Arguments are missing when the fragment was built without newInstance; areTabsHidden
        // then keeps its default of false.
        if (getArguments() != null) {
            areTabsHidden = getArguments().getBoolean("needToShowTabs");
        }

        // The photo and renewal receivers live from onCreate to onDestroy, longer than the view. A
        // broadcast can therefore arrive while the view is gone.
        registerPhotoChangeBroadcastReceiver();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((mShowPaytmRenewalPopupBroadcastReceiver),
                new IntentFilter("brPaytmRenewalPopupToBeShown"));
    }

    private void registerPhotoChangeBroadcastReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mPhotoChangeBroadcastReceiver,
                new IntentFilter("brDiscover"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logs.i(TAG, "onCreateView");
        View v = inflater.inflate(R.layout.fragment_discover, container, false);

        isDiscoverFragmentCreated = true;

        // initializeVariables binds the views and opens globeSwitchPreference, so it must run
        // before registerGlobeSwitchPreferenceChangeListener below.
        initializeVariables(v);

        // Reset here because the same fragment instance can get a new view after onDestroyView set
        // it true.
        isDestroyed = false;

        IntentFilter intentFilter = new IntentFilter("intent_updating_current_location");
        intentFilter.addAction("intent_current_location_updated");
        intentFilter.addAction("intent_update_location_aborted");

        // The location receiver lives with the view and is unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationStatusBroadcastReceiver, intentFilter);

        registerGlobeSwitchPreferenceChangeListener();
        return v;
    }

    /**
     * Only changes to the globe switch key refresh the discover tab icon. The key is checked for
     * null first, since clearing a preferences file can report a null key.
     */
    private void registerGlobeSwitchPreferenceChangeListener() {
        Logs.d(TAG, "*** registerGlobeSwitchPreferenceChangeListener() called ***");
        preferenceChangeListener = (SharedPreferences.OnSharedPreferenceChangeListener) (sharedPreferences, key) -> {
            if (key != null) {
                if (key.equals("sp_key_woo_globe_switch_state")) {
                    updateDiscoverTabDrawableBasedOnGlobeState();
                }
            }
        };
        globeSwitchPreference.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Only a HomeActivity host has the discover tab icon; under any other host this does nothing.
     */
    public void updateDiscoverTabDrawableBasedOnGlobeState() {
        Log.d(TAG, "*** updateDiscoverTabDrawableBasedOnGlobeState() called ***");
        if (mContext instanceof HomeActivity)
            ((HomeActivity) mContext).updateDiscoverTabDrawableBasedOnGlobeState(null);
    }

    private void removeGlobeSwitchPreferenceChangeListener() {
        Logs.d(TAG, "*** removeGlobeSwitchPreferenceChangeListener() called ***");
        globeSwitchPreference.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }


    /**
     * When online, any likes and passes still stored in the database are sent to the server. When
     * offline, the offline screen is shown if no cards are held.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logs.i(TAG, "onViewCreated");
        if (WooUtility.isOnline(mContext)) {
            /*
             * request server to send likes/passes if something left in database
             * */
            new DiscoverManager(requireActivity()).sendLikePassStatusToServerFromDB();
        } else {
            onInternetDisconnected();
        }
    }

    private void initializeVariables(View view) {

        Logs.i(TAG, "Initialize variables");
        // mContext is the host activity; the instanceof checks on it throughout the swipe
        // callbacks depend on that.
        mContext = getActivity();
        mUnBinder = ButterKnife.bind(this, view);
        mSwipeDeck.setHardwareAccelerationEnabled(true);
        // Starting as depleted makes the first fetched page go on screen at once instead of
        // waiting for cardLeftInDeck.
        isDeckCardsDepleted = true;
        mEmptyCardData = new ArrayList<>();
        mHandler = new Handler();

        mDiscoverController = DiscoverController.getInstance(mContext);
        // This fragment receives onGlobeProfilesExhausted from the shared controller instance.
        mDiscoverController.setOnGlobeDiscoverProfilesExhaustedListener(this);

        /*
        ** Update the current state of woo globe
         */
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        mGlobeLocalSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState
                (mContext);
        // -1 means the state is not stored yet, so a receiver waits for it to be saved.
        if (mGlobeLocalSwitchState == -1) {
            registerGlobeLocalSwitchStateUpdateListener();
        }

        globeSwitchPreference = mContext.getSharedPreferences(
                "pref_user_profile", Context.MODE_PRIVATE);
        // No cards are on screen yet. A successful fetch sets this true, unless only empty cards
        // came back.
        SharedPreferenceUtil.getInstance().setDiscoverDataAvailable(getActivity(), false);
        /*
        ** Load custom animation on discover
         */
        setUpLoadingAnimation();

        // Logged on each view creation while notifications are turned off in the system settings.
        if (!WooUtility.areNotificationsEnabled(requireContext())) {
            WooApplication.logEventsOnMixPanel("NOTIFICATION_DISABLED_FROM_SETTING");
            WooApplication.sendFirebaseEvent("NOTIFICATION_DISABLED_FROM_SETTING");
        }

        // The listener holds all deck logic. Swipes report actions and advance
        // mCurrentCardPosition, cardLeftInDeck loads more cards, cardsDepleted chooses what comes
        // next, and the animation callbacks keep isCardInMotion in step.
        mSwipeDeck.setCardSwipeActionListener(new CardSwipeActionListener() {

            @Override
            public void cardSwipedLeft(int position, boolean isFromButton) {
                // A left swipe passes a profile or skips any other card. The callback position,
                // not mCurrentCardPosition, picks the card, and mCurrentCardPosition is then set
                // to that position plus one.
                Logs.i(TAG, "Card was swiped left, position in adapter: " + position);

                // The first left swipe of a female user shows the left-swipe points for 2 seconds.
                // The flag is reset on the first successful fetch of each new day.
                if (!SharedPreferenceUtil.getInstance().isLeftSwipeDone(mContext) && WooUtility.isFemaleUser(mContext)) {
                    SharedPreferenceUtil.getInstance().updateLeftSwipe(mContext, true);
                    showWishesUiAccordingToSwipeAndLaunch(leftSwipe, 2000);
                }
                isLeftRightSwipeStarted = true;

                ((WooApplication) WooApplication.getAppContext()).swipeCountForTagSearchSearchCallout++;

                // Callouts and the notification flow belong to HomeActivity only; a search results
                // host skips them.
                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).handleDiscoverSettingsCallOutVisibility();
                    if (!WooUtility.isFemaleUser(getActivity()))
                        ((HomeActivity) mContext).handleDiscoverTagSearchCallOutVisibility();
                    ((HomeActivity) mContext).runNotificationOptimisationFlowIfNeeded(false);
                }
                // Card-specific work needs a card at the position. The position update, the
                // empty-card steps and the reward countdown below run even when the card is
                // missing.
                if (mDiscoverCardData != null && mDiscoverCardData.size() > 0  && position < mDiscoverCardData.size()) {

                    if (mTagId != 0) {
                        // A tag filter is applied. User is just marking profiles as pass. We should call
                        // every time new list of profiles
                        sharedPreferenceUtil.setNeedToMakeFreshCallOfDiscover(getActivity(), true);
                    }

                    // For a profile card, swipe events are logged only for real drags, not for
                    // swipes started by a button.
                    if (mDiscoverCardData.get(position).getCardType().equals(
                            EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())) {

                        if (!isFromButton) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.DiscoverCards.DC_SwipeLeft");
                            WooApplication.sendFirebaseEvent("DiscoverCards_SwipeLeft");
                        }

                        if (mTagName != null) {
                            WooApplication.sendSwrveGAEvent("SearchResultProfile",
                                    "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_SkipByTapOrSwipe");
                            WooApplication.sendFirebaseEvent("SearchResult_SkipByTapOrSwipe");
                        } else {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.DiscoverCards.DC_SkipByTapOrSwipe");
                            WooApplication.sendFirebaseEvent("DiscoverCards_SkipByTapOrSwipe");
                        }
                        // Skip the like/pass call if a crush was already sent to this profile

                        if (!mDiscoverCardData.get(position).getDiscoverUserInfoDto().isCrushSent()) {
                            // The first photo is evicted from the image cache as the card leaves
                            // the deck, before the pass is sent.
                            DiscoverManager mManager = new DiscoverManager(getActivity());
                            evictProfileImageFromMemoryAndDisk(mDiscoverCardData.get(position));
                            // A pass carries no match source, only the DISCOVERY overlay screen.
                            mManager.likeOrPassProfile(false, mDiscoverCardData.get(position)
                                            .getDiscoverUserInfoDto(), "" +
                                            mDiscoverCardData.get(position)
                                                    .getDiscoverUserInfoDto().getWooId(), null,
                                    EnumUtility.MatchOverlayScreen.DISCOVERY);
                        }

                        if (mGlobeLocalSwitchState == 1) {
                            mDiscoverController.incrementGlobeSwipedProfileBy1();
                        }
                    } else if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                            .DiscoverCardTypes.BRAND_CARD.toString())
                            || mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.REVIEW_PHOTOS.toString())) {

                        // Brand and review-photos cards share one path: subtype events are logged,
                        // then the card is reported with SKIP.
                        if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                                .DiscoverCardTypes.BRAND_CARD.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                    "3-Discovery.DiscoverBrandCards.DBC_SwipeLeft");
                            WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                    "3-Discovery.DiscoverBrandCards.DBC_SkipByTapOrSwipe");
                        }

                        // getSubCardType is null-checked on every test because a brand card can
                        // come without a subtype.
                        if (mDiscoverCardData.get(position).getCardInfo().getSubCardType() != null &&
                                mDiscoverCardData.get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOVIP.toString())) {

                            WooApplication.sendFirebaseEvent("Brand_card_woo_vip_swipe_left");
                            WooApplication.logEventsOnMixPanel("Brand_card_woo_vip_swipe_left");
                        }
                        if (mDiscoverCardData.get(position).getCardInfo().getSubCardType() != null &&
                                mDiscoverCardData.get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOVIP_UPGRADE.toString())) {
                            WooApplication.sendFirebaseEvent("Brand_card_woo_vip_upgrade_swipe_left");
                            WooApplication.logEventsOnMixPanel("Brand_card_woo_vip_upgrade_swipe_left");
                        }

                        if (mDiscoverCardData.get(position).getCardInfo().getSubCardType() != null &&
                                mDiscoverCardData.get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.VERIFY_PHONE_NUMBER
                                                .toString())) {
                            WooApplication.sendFirebaseEvent("PhoneVeri_leftswipe");
                        }
                        DiscoverManager mManager = new DiscoverManager(getActivity());
                        mManager.otherCardPassGet(mDiscoverCardData.get(position).getCardInfo()
                                .getCardId(), EnumUtility.CardOverlayText.SKIP.getValue());
                    } else if (mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.NEW_USER_NO_PIC.toString())) {
                        WooApplication.sendSwrveGAEvent("DiscoverCards",
                                "3-Discovery.DiscoverNoPhotoCard.DNP_SwipeLeft");
                        WooApplication.sendFirebaseEvent("DiscoverNoPhotoCard_SwipeLeft");
                    } else if (mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.SELECTION_CARD.toString())) {
                        // Selection cards send their card id, subtype and the chosen tags; the
                        // events that follow differ only by subtype.
                        DiscoverManager manager = new DiscoverManager(getActivity());
                        manager.selectionCardSwiped(mDiscoverCardData.get(position)
                                .getSelectionCardDto().getCardId(), mDiscoverCardData
                                .get(position).getSelectionCardDto().getSubCardType(), mSelectionCardData);

                        if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.ETHNICITY.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.EthnicityBrandCard.EBC_SwipedLeftOrRight");

                            // With no tags picked the swipe counts as a skip, otherwise as a like,
                            // unless the caller marked these events as already handled.
                            if (!isSelectionCardFirebaseEventHandled) {
                                if (mSelectionCardData == null || mSelectionCardData.size() == 0)
                                    WooApplication.sendFirebaseEvent("EthnicityBrandCard_Skip");
                                else
                                    WooApplication.sendFirebaseEvent("EthnicityBrandCard_Like");
                            }
                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.RELIGION.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.ReligionBrandCard.RBC_SwipedLeftOrRight");

                            if (!isSelectionCardFirebaseEventHandled) {
                                if (mSelectionCardData == null || mSelectionCardData.size() == 0)
                                    WooApplication.sendFirebaseEvent("ReligionBrandCard_Skip");
                                else
                                    WooApplication.sendFirebaseEvent("ReligionBrandCard_Like");
                            }
                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.TAGS.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.TagsBrandCard.TBC_SwipedLeftOrRight");
                            WooApplication.sendFirebaseEvent("TagsBrandCard_SwipedLeftOrRight");

                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equalsIgnoreCase(EnumUtility
                                .DiscoverCardSubTypes.PERSONAL_QUOTE.toString())) {
                            WooApplication.sendFirebaseEvent("YourStoryCard_leftswipe");
                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equalsIgnoreCase(EnumUtility
                                .DiscoverCardSubTypes.WORK_EDUCATION.toString())) {
                            WooApplication.sendFirebaseEvent("WorkEduCard_leftswipe");
                        }
                    }
                }
                // Set from the callback position rather than incremented; cardRemoved is the path
                // that increments it.
                mCurrentCardPosition = position + 1;
                updateActionButtonLayout();

                // The next card starts on its first photo.
                mSwipeCardAdapter.setSelectedIndexOfPhoto(0);
                /*
                ** Check if empty cards visibility is enabled, if it is then show
                ** the feedback screen at the end.
                **/
                if (isEmptyCardsVisibilityEnabled) {

                    // Reports the empty card just swiped: CLICK when its action button sent it
                    // away, SKIP otherwise. An index of -1 means the swiped card was not an empty
                    // card, so nothing is reported.
                    if (mCurrentEmptyCardIndex > -1) {

                        DiscoverManager manager = new DiscoverManager(getActivity());
                        if (isEmptyCardActionButtonClicked) {

                            isEmptyCardActionButtonClicked = false;
                            if (mEmptyCardData != null && mEmptyCardData.size() > 0 &&
                                    mCurrentEmptyCardIndex < mEmptyCardData.size()) {
                                manager.otherCardPassGet(mEmptyCardData.get(mCurrentEmptyCardIndex)
                                        .getDiscoverEmpty().getId(), "CLICK");
                            }

                        } else {

                            if (mEmptyCardData != null && mEmptyCardData.size() > 0 &&
                                    mCurrentEmptyCardIndex < mEmptyCardData.size()) {
                                manager.otherCardPassGet(mEmptyCardData.get(mCurrentEmptyCardIndex)
                                        .getDiscoverEmpty().getId(), EnumUtility.CardOverlayText.SKIP.getValue());
                            }
                        }
                    }

                    // Example: from -1 after the last profile card, the index becomes 0 and
                    // showEmptyCards shows the first empty card. From 0 it becomes 1, and
                    // showEmptyCards drops card 0.
                    mCurrentEmptyCardIndex += 1;

                    // showEmptyCards replaces the deck contents, so it runs 320 ms later instead
                    // of inside this callback.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyCards();
                        }
                    }, 320);
                }

                // Joining-bonus countdown: until the reward popup was shown and while the bonus
                // has not expired, each swipe lowers the stored count. Example: a stored count of
                // 1 drops to 0 and the reward popup opens; a count above 1 only drops.
                if (!SharedPreferenceUtil.getInstance().isRewardPopupShown(getActivity()) && !SharedPreferenceUtil.getInstance().isJoiningBonusExpired(getActivity())) {
                    int swipeCount = SharedPreferenceUtil.getInstance().getWooCreditsAvailableSwipeCount(getActivity());
                    swipeCount--;
                    SharedPreferenceUtil.getInstance().updateWooCreditsAvailableSwipeCount(swipeCount, getActivity());
                    if (swipeCount == 0)
                        startActivity(new Intent(getActivity(), RewardPopupActivity.class));
                }
            }

            @Override
            public void wooGlobeTurnedOff() {
                sharedPreferenceUtil.setWooGlobeSwitchStatus(mContext, false);
            }

            @Override
            public void cardSwipedRight(int position, boolean isFromButton) {
                // A right swipe likes a profile or takes the card's action. As on the left, the
                // callback position picks the card.
                Logs.i(TAG, "Card was swiped right, position in adapter: " + position);
                //check if its female user and first time handling
                if (!SharedPreferenceUtil.getInstance().isRightSwipeDone(mContext) && WooUtility.isFemaleUser(mContext)) {
                    // The first right swipe of a female user shows the right-swipe points for 2
                    // seconds.
                    SharedPreferenceUtil.getInstance().updateRightSwipe(mContext, true);
                    showWishesUiAccordingToSwipeAndLaunch(rightSwipe, 2000);
                }
                isLeftRightSwipeStarted = true;

                ((WooApplication) WooApplication.getAppContext()).swipeCountForTagSearchSearchCallout++;

                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).handleDiscoverSettingsCallOutVisibility();
                    ((HomeActivity) mContext).runNotificationOptimisationFlowIfNeeded(false);

                }

                if (mDiscoverCardData != null && mDiscoverCardData.size() > 0 && position < mDiscoverCardData.size()) {

                    if (mTagId != 0) {
                        // A tag filter is applied. We should call
                        // every time new list of profiles
                        sharedPreferenceUtil.setNeedToMakeFreshCallOfDiscover(getActivity(), true);
                    }

                    if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                            .DiscoverCardTypes.PROFILE_CARD.toString())) {

                        if (!isFromButton) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.DiscoverCards.DC_SwipeRight");
                            WooApplication.sendFirebaseEvent("DiscoverCards_SwipeRight");
                        }

                        if (mTagName != null) {
                            WooApplication.sendSwrveGAEvent("SearchResultProfile",
                                    "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_LikeByTapOrSwipe");
                            WooApplication.sendFirebaseEvent("SearchResultProfile_LikeByTapOrSwipe");
                        } else {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.DiscoverCards.DC_LikeByTapOrSwipe");
                            WooApplication.sendFirebaseEvent("DiscoverCards_LikeByTapOrSwipe");
                        }
                        // A profile already liked, for example through
                        // setLikeStatusOnCurrentProfile, is not liked again and does not count
                        // toward the day's likes.
                        if (!mDiscoverCardData.get(position).getDiscoverUserInfoDto()
                                .isAlreadyLiked()) {

                            if (!isCrushSent) {
                                sharedPreferenceUtil.setLikesForDay(mContext,
                                        sharedPreferenceUtil.getLikesForDay(mContext) + 1);
                            } else {
                                isCrushSent = false;
                            }

                            // Skip the like/pass call if a crush was already sent to this profile

                            if (!mDiscoverCardData.get(position).getDiscoverUserInfoDto().isCrushSent()) {
                                DiscoverManager mManager = new DiscoverManager(getActivity());
                                // The first photo is evicted before the like is sent, as on the
                                // pass path.
                                evictProfileImageFromMemoryAndDisk(mDiscoverCardData.get(position));
                                mManager.likeOrPassProfile(true, mDiscoverCardData.get(position)
                                                .getDiscoverUserInfoDto(),
                                        "" + mDiscoverCardData.get(position)
                                                .getDiscoverUserInfoDto().getWooId(), EnumUtility.MatchFrom
                                                .MATCH_FROM_DISCOVER_CARD,
                                        EnumUtility.MatchOverlayScreen.DISCOVERY);

                                // The first like ever shows a one-time explanation, worded by the
                                // gender the user wants to see. The stored flag stops it from
                                // showing again.
                                if (!SharedPreferenceUtil.getInstance().isFirstTimeLikedPopupShown(getActivity())) {
                                    boolean isLoveMale = SharedPreferenceUtil.getInstance()
                                            .getUserLoveFromPreference(
                                                    getActivity()).equalsIgnoreCase(EnumUtility.Gender.MALE.toString());
                                    mManager.showAlertForFirstTimeLike(getString(R.string.discover_tutorial_good_choice_title),
                                            isLoveMale ? getString(R.string.discover_tutorial_good_choice_desc)
                                                    : getString(R.string.discover_tutorial_good_choice_desc_female));
                                    SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeLikedPopup(getActivity(),true);
                                }
                            }

                            if (mContext instanceof HomeActivity && !WooUtility.isFemaleUser(getActivity()))
                                ((HomeActivity) mContext).handleDiscoverTagSearchCallOutVisibility();
                        }

                        if (mGlobeLocalSwitchState == 1) {
                            mDiscoverController.incrementGlobeSwipedProfileBy1();
                        }
                    } else if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                            .DiscoverCardTypes.BRAND_CARD.toString())
                            || mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                            .DiscoverCardTypes.REVIEW_PHOTOS.toString())) {

                        // Brand card right swipes are also logged to AppsFlyer.
                        if (mDiscoverCardData.get(position).getCardType().equals(EnumUtility
                                .DiscoverCardTypes.BRAND_CARD.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                    "3-Discovery.DiscoverBrandCards.DBC_SwipeRight");
                            WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                    "3-Discovery.DiscoverBrandCards.DBC_LikeByTapOrSwipe");
                            Map<String, Object> eventValet = new HashMap<String, Object>();
                            eventValet.put("BrandCard", "BrandCardSwipeRight");
                            AppsFlyerLib.getInstance().logEvent(mContext, "BrandCardSwipeRight", eventValet);
                        }

                        // GET is reported before the card's action URL is acted on.
                        DiscoverManager mManager = new DiscoverManager(getActivity());
                        mManager.otherCardPassGet(mDiscoverCardData.get(position)
                                .getCardInfo().getCardId(),
                                EnumUtility.CardOverlayText.GET.getValue());
                        String actionUrl = mDiscoverCardData.get(position).getCardInfo()
                                .getActionUrl();

                        // Web links open in the in-app browser; anything else is treated as a deep
                        // link below.
                        if (actionUrl != null && (actionUrl.contains("http://") || actionUrl
                                .contains("https://"))) {
                            mContext.startActivity(BrowserActivity
                                    .getBrowserActivityIntent(mContext, actionUrl));
                        } else {
                            Intent intent = null;
                            // If parsing throws, intent stays null and nothing opens.
                            try {
                                Uri uri = Uri.parse(actionUrl);
                                intent = new Intent(Intent.ACTION_VIEW, uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only a deep link that some activity can handle goes further. The
                            // subtype then chooses an in-app screen, and an unmatched subtype
                            // starts the deep link itself.
                            if (intent != null && intent.resolveActivity(mContext.getPackageManager()) != null) {
                                if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.GET_BOOSTED
                                                .toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_BoostRightSwipe");
                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuyBoostActivityIntent(mContext,
                                                    "DEFAULT"));
                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.SEND_CRUSH
                                                .toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_CrushRightSwipe");

                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuyCrushActivityIntent(mContext,
                                                    "BRAND_CARD"));

                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOPLUS
                                                .toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_WooPlusRightSwipe");

                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant
                                                    .PurchaseType.WOOPLUS));

                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && (mDiscoverCardData.get(position)
                                        .getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOVIP.toString()) ||
                                        mDiscoverCardData.get(position).getCardInfo().getSubCardType().
                                                equals(EnumUtility.DiscoverCardSubTypes.WOOVIP_UPGRADE.toString()))) {

                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_WooVipRightSwipe");

                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant
                                                    .PurchaseType.WOOVIP));

                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.WOOGLOBE
                                                .toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_WooGlobeRightSwipe");

                                    WooApplication.sendFirebaseEvent("DBC_WooGlobeRightSwipe");


                                    startActivity(DashBoardUtils.getInstance(getActivity())
                                            .getBuyWooGlobeActivityIntent(mContext, "BRAND_CARD"));

                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes
                                                .INVITE_FRIENDS.toString())) {
                                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                                            "3-Discovery.DiscoverBrandCards.DBC_InviteRightSwipe");

                                    WooApplication.sendFirebaseEvent("DBC_InviteRightSwipe");

                                    Intent inviteFriendsIntent = new Intent(mContext, InviteFriendsActivity.class);
                                    startActivity(inviteFriendsIntent);
                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.UPDATE_PHOTOS
                                                .toString())
                                        ) {
                                    // The edit-profile screen, like the phone verification flow
                                    // below, is skipped when the swipe came from a button.
                                    if (!isFromButton) {
                                        Intent intent_pic = new Intent(mContext, ActivityEditProfile.class);
                                        intent_pic.putExtra("isFromDiscover", true);
                                        ((Activity) mContext).startActivityForResult(intent_pic, 127);
                                    }
                                } else if (mDiscoverCardData.get(position).getCardInfo()
                                        .getSubCardType() != null && mDiscoverCardData
                                        .get(position).getCardInfo().getSubCardType()
                                        .equals(EnumUtility.DiscoverCardSubTypes.VERIFY_PHONE_NUMBER.toString())) {
                                    WooApplication.sendFirebaseEvent("PhoneVeri_rightswipe_tap");
                                    if (!isFromButton)
                                        launchPhoneNumberVerifyFlow();
                                } else
                                    mContext.startActivity(intent);
                            }
                        }
                    } else if (mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.NEW_USER_NO_PIC.toString())) {
                        WooApplication.sendSwrveGAEvent("DiscoverCards",
                                "3-Discovery.DiscoverNoPhotoCard.DNP_SwipeRight");
                        WooApplication.sendFirebaseEvent("DiscoverNoPhotoCard_SwipeRight");

                    } else if (mDiscoverCardData.get(position).getCardType()
                            .equals(EnumUtility.DiscoverCardTypes.SELECTION_CARD.toString())) {
                        // Ethnicity and religion right swipes also open the matching edit screen
                        // unless the swipe came from a button. The other subtypes only log an
                        // event or open their own screen.
                        DiscoverManager manager = new DiscoverManager(getActivity());
                        manager.selectionCardSwiped(mDiscoverCardData.get(position)
                                .getSelectionCardDto().getCardId(), mDiscoverCardData
                                .get(position).getSelectionCardDto().getSubCardType(), mSelectionCardData);

                        if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.ETHNICITY.toString())) {

                            if (!isSelectionCardFirebaseEventHandled) {
                                if (mSelectionCardData == null || mSelectionCardData.size() == 0)
                                    WooApplication.sendFirebaseEvent("EthnicityBrandCard_Skip");
                                else
                                    WooApplication.sendFirebaseEvent("EthnicityBrandCard_Like");
                            }
                            if (!isFromButton)
                                mSwipeCardAdapter.goToEthinicityScreen(null, mDiscoverCardData
                                        .get(position).getSelectionCardDto());

                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.EthnicityBrandCard.EBC_SwipedLeftOrRight");

                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.RELIGION.toString())) {

                            if (!isSelectionCardFirebaseEventHandled) {
                                if (mSelectionCardData == null || mSelectionCardData.size() == 0)
                                    WooApplication.sendFirebaseEvent("ReligionBrandCard_Skip");
                                else
                                    WooApplication.sendFirebaseEvent("ReligionBrandCard_Like");
                            }
                            if (!isFromButton)
                                mSwipeCardAdapter.goToEditProfileOnReligionSection(mDiscoverCardData
                                        .get(position).getSelectionCardDto());

                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.ReligionBrandCard.RBC_SwipedLeftOrRight");

                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.TAGS.toString())) {
                            WooApplication.sendSwrveGAEvent("DiscoverCards",
                                    "3-Discovery.TagsBrandCard.TBC_SwipedLeftOrRight");
                            WooApplication.sendFirebaseEvent("TagsBrandCard_SwipedLeftOrRight");
                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.WORK_EDUCATION.toString())) {
                            WooApplication.sendFirebaseEvent("WorkEduCard_rightswipe_tap");

                        } else if (mDiscoverCardData.get(position)
                                .getSelectionCardDto().getSubCardType().equals(EnumUtility
                                .DiscoverCardSubTypes.PERSONAL_QUOTE.toString())) {
                            WooApplication.sendFirebaseEvent("YourStoryCard_rightswipe_tap");
                            // startYourStoryScreen(true) tells AboutMe that the screen was reached
                            // by a swipe.
                            if (!isFromButton) startYourStoryScreen(true);
                        } else if (mDiscoverCardData.get(position).getSelectionCardDto().getSubCardType()
                                .equals(EnumUtility.DiscoverCardSubTypes.ANALYZE_PROFILE.toString())) {
                            if (!isFromButton) {
                                WooApplication.sendFirebaseEvent("BrandCard_AnalyzeProfile");
                                getUserInfoFromCacheAndMoveToProfileWizard();
                            }
                        }
                    }
                }
                // Same tail as the left swipe: advance the index, refresh the buttons, reset the
                // photo, step through empty cards and count down the reward swipes.
                mCurrentCardPosition = position + 1;
                updateActionButtonLayout();

                mSwipeCardAdapter.setSelectedIndexOfPhoto(0);
                /*
                ** Check if empty cards visibility is enabled, if it is then show
                ** the feedback screen at the end.
                **/
                if (isEmptyCardsVisibilityEnabled) {

                    if (mCurrentEmptyCardIndex > -1) {

                        DiscoverManager manager = new DiscoverManager(getActivity());
                        if (isEmptyCardActionButtonClicked) {

                            isEmptyCardActionButtonClicked = false;
                            // Relies on mCurrentEmptyCardIndex being inside mEmptyCardData.
                            manager.otherCardPassGet(mEmptyCardData.get(mCurrentEmptyCardIndex)
                                    .getDiscoverEmpty().getId(), "CLICK");

                        } else {
                            if (mEmptyCardData != null && mEmptyCardData.size() > 0 &&
                                    mEmptyCardData.size() > mCurrentEmptyCardIndex) {
                                manager.otherCardPassGet(mEmptyCardData.get(mCurrentEmptyCardIndex)
                                        .getDiscoverEmpty().getId(), EnumUtility.CardOverlayText.SKIP.getValue());
                            }
                        }
                    }

                    mCurrentEmptyCardIndex += 1;

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyCards();
                        }
                    }, 320);
                }

                // Reads and writes the same stored count as the left-swipe path, through the
                // application context.
                Context context = WooApplication.getAppContext();
                if (!SharedPreferenceUtil.getInstance().isRewardPopupShown(context) && !SharedPreferenceUtil.getInstance().isJoiningBonusExpired(context)) {
                    int swipeCount = SharedPreferenceUtil.getInstance().getWooCreditsAvailableSwipeCount(context);
                    swipeCount--;
                    SharedPreferenceUtil.getInstance().updateWooCreditsAvailableSwipeCount(swipeCount, context);
                    if (swipeCount == 0)
                        startActivity(new Intent(context, RewardPopupActivity.class));
                }
            }

            @Override
            public void cardLeftInDeck(int cardsLeft) {

                // Prefetch point. With 5 or fewer cards left, a page already held is appended;
                // otherwise the next page is requested with the last reply's index as offset.
                // Example: a 20-card page with a token triggers one request when 5 remain. The
                // reply is held and appended at the next call, or shown at once if the deck has
                // run out.
                Logs.i(TAG, "Cards Left In Deck: " + cardsLeft);
                if (cardsLeft <= 5) {

                    Logs.i(TAG, "Cards are less than or equal to the off set value Index");
                    if (!isFetchingDiscoverData) {
                        /*
                         * We have fetched the data and kept in cache
                         * */
                        if (hasReceivedNewCards) {

                            Logs.i(TAG, "Already fetched new cards");
                            hasReceivedNewCards = false;
                            // Appending keeps the current top card and position.
                            updateDiscoverCards(true);

                        } else if (mNextPaginationToken != null && !mNextPaginationToken
                                .trim().isEmpty()) {
                            /*
                             *  Fetch new cards
                             */
                            if (isPaginationTokenExpired) {
                                // With an expired token no page is requested; cardsDepleted
                                // restarts from the first page instead.
                                Logs.i(TAG, "Pagination token expired");
                            } else {
                                Logs.i(TAG, "Pagination Token: " + mNextPaginationToken);
                                getDiscoverData(mNextPaginationToken, mDiscoverResponse
                                        .getIndex(), false, false);
                            }
                        } else if (mDiscoverResponse != null &&
                                mDiscoverResponse.getPaginationToken() == null && mCurrentCardPosition ==
                                mDiscoverCardData.size()) {
                            // No token and the last card reached: nothing more can load, and
                            // cardsDepleted will turn to empty cards.
                            Logs.i(TAG, "No more card folks");
                        }
                    } else {
                        Logs.i(TAG, "Already fetching discover");
                    }
                } else {
                    Logs.i(TAG, "Cards are more than the off set value: So doing nothing");
                }
            }

            @Override
            public void cardRemoved() {
                Logs.i(TAG, "Cards Removed");
                // Counts a card that left the deck without a swipe callback; the buttons follow
                // the new top card.
                mCurrentCardPosition++;
                updateActionButtonLayout();
            }

            @Override
            public void cardAnimationComplete() {
                Logs.i(TAG, "Card Animation Complete");
                isCardInMotion = false;
                isLeftRightSwipeStarted = false;
            }

            @Override
            public void cardAnimationStarted() {
                Logs.i(TAG, "Card Animation started");
                isCardInMotion = true;
            }

            @Override
            public void cardPositionReset() {

                Logs.i(TAG, "Card Position Reset");
                // Whenever a card snaps back while the day's likes are used up, the likes-over
                // overlay is shown.
                if (WooUtility.areNumberOfLikesFinished()) {
                    // show likes over overlay
                    DiscoverManager mManager = new DiscoverManager(getActivity());
                    mManager.showLikesOverOverlay();
                }
            }

            @Override
            public void cardOpenDetailScreen(int position, View view) {
                Logs.i(TAG, "Detail Screen: Position: " + position);
                // Opening the details ends any swipe, so both motion flags are cleared.
                isCardInMotion = false;
                isLeftRightSwipeStarted = false;
                if (mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData
                        .get(mCurrentCardPosition).getCardType().equals(EnumUtility
                                .DiscoverCardTypes.PROFILE_CARD.toString())) {
                    WooApplication.sendSwrveGAEvent("DiscoverCards",
                            "3-Discovery.DiscoverCards.DC_SwipeUpToDPV");
                    WooApplication.sendFirebaseEvent("DiscoverCards_SwipeUpToDPV");
                    launchDetailScreen(position, view);
                } else if (mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData
                        .get(mCurrentCardPosition).getCardType().equals(EnumUtility
                                .DiscoverCardTypes.BRAND_CARD.toString())) {
                    WooApplication.sendSwrveGAEvent("DiscoverBrandCards",
                            "3-Discovery.DiscoverBrandCards.DBC_SwipeUpToDPV");
                    // A brand card opens its detail view unless its subtype is missing or is phone
                    // verification.
                    if (mDiscoverCardData.get(mCurrentCardPosition)
                            .getCardInfo() != null && mDiscoverCardData.get(mCurrentCardPosition)
                            .getCardInfo().getSubCardType() != null &&
                            !mDiscoverCardData.get(mCurrentCardPosition).getCardInfo()
                                    .getSubCardType()
                                    .equals(EnumUtility.DiscoverCardSubTypes.
                                            VERIFY_PHONE_NUMBER.toString()))
                        startBrandCardDetailView(mDiscoverCardData.get(mCurrentCardPosition)
                                .getCardInfo(), view);
                }
            }

            @Override
            public void cardResetNoInternet() {
                Logs.i(TAG, "Card No Internet");

                // Any host that is not SearchResultsActivity is cast to HomeActivity.
                if(getActivity() instanceof SearchResultsActivity) {
                    ((SearchResultsActivity)getActivity()).showSnackBar(getResources()
                            .getString(R.string.no_internet_snackbar_text));
                }
                else {
                    ((HomeActivity) getActivity()).showSnackBar(getResources()
                            .getString(R.string.no_internet_snackbar_text));
                }
            }

            @Override
            public void cardResetDueToFirstTimeLike() {
                // The first like attempt shows the explanation instead and marks it as shown, so
                // later attempts go through.
                SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeLikePopup(getActivity(),true);
                new DiscoverManager(getActivity()).showAlertForFirstTimeLikeDislikeAttempt(
                        getString(R.string.discover_tutorial_interested_title),
                        getString(R.string.discover_tutorial_interested_desc),
                        true);
            }

            @Override
            public void cardResetDueToFirstTimeDislike() {
                SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeDisLikePopup(getActivity(),true);
                new DiscoverManager(getActivity()).showAlertForFirstTimeLikeDislikeAttempt(
                        getString(R.string.discover_tutorial_not_interested_title),
                        getString(R.string.discover_tutorial_not_interested_desc),
                        false);
            }

            @Override
            public void cardsDepleted() {

                // Decides what follows an empty deck, in this order: an expired token restarts
                // from the first page; a fetch in flight keeps the loader; a held page goes on
                // screen; a purchase trim refetches; otherwise empty cards take over.
                Logs.i(TAG, "Cards Depleted");
                /*
                ** Yes, the cards in the deck are depleted, check if we have more cards to show
                 */
                isDeckCardsDepleted = true;
                Logs.d(TAG, "ACTION BUTTON cardsDepleted GONE");
                // With no top card, the buttons hide until updateActionButtonLayout shows them
                // again.
                mActionButtonRL.setVisibility(View.GONE);
                if (isPaginationTokenExpired) {
                    // Each rebuild in this method runs 400 ms later, after this callback has
                    // returned.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDiscoverDataOnPreferenceChanges(false);
                        }
                    }, 400);
                } else if (isFetchingDiscoverData) {
                    Logs.i(TAG, "Already fetching discover data, showing animation");
                    startLoadingAnimation();
                } else if (hasReceivedNewCards) {
                    // The held page is swapped in, not appended, since no cards remain in the
                    // deck.
                    startLoadingAnimation();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopLoadingAnimation();
                            updateDiscoverCards(false);
                        }
                    }, 400);


                    /*
                     ** Show feedback cards if there are few cards on the card deck
                     */

                    if (mCurrentCardPosition == mDiscoverCardData.size() - 1) {
                        // Empty cards are enabled here only when the position is one short of the
                        // list size at this point.
                        isEmptyCardsVisibilityEnabled = true;
                    }

                } else if (isPackPurchased) {

                    // Consumed here, so only one fresh fetch follows a purchase trim.
                    isPackPurchased = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDiscoverDataOnPreferenceChanges(false);
                        }
                    }, 400);
                } else {
                    /*
                     ** Show feedback cards if there are few cards on the card deck
                     */
                    isEmptyCardsVisibilityEnabled = true;
                }
            }
        });
    }

    /**
     * Shows the given point value in bold before the wishes text, then hides the banner after
     * timer milliseconds unless it is already hidden or the host is finishing. The Handler is
     * created on the calling thread.
     */
    private void showWishesUiAccordingToSwipeAndLaunch(String direction, long timer) {
        if (layoutWishes != null) {
            layoutWishes.setVisibility(View.VISIBLE);
            String string = "<b>" + direction + "</b> " + mContext.getResources().getString(R.string.wishes_);
            textViewWishes.setText(HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY));

            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutWishes != null && !DiscoverFragment.this.getActivity().isFinishing()
                                && layoutWishes.getVisibility() == View.VISIBLE) {
                            layoutWishes.setVisibility(View.GONE);
                        }
                    }
                }, timer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens brand-card details sized to the deck and on the photo the card shows. It starts from
     * the host activity with request code 114, so the result goes to the host.
     */
    private void startBrandCardDetailView(DiscoverOtherCardInfoDto discoverOtherCardInfoDto, View scrollContainer) {

        WooApplication.sendSwrveGAEvent("DiscoverBrandCards", "3-Discovery.DiscoverBrandCards.DBC_ViewDPV");

        Intent intent = new Intent(mContext, BrandCardDetailActivity.class);
        intent.putExtra("cardInfoDto", discoverOtherCardInfoDto);
        intent.putExtra("deckWidth", mSwipeDeck.getWidth());
        intent.putExtra("deckHeight", mSwipeDeck.getHeight());
        intent.putExtra("selectedImageIndex", mSwipeCardAdapter.getSelectedIndexOfPhoto());
        ((Activity) mContext).startActivityForResult(intent, 114);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // While the tabs are not hidden, a HomeActivity host must implement
        // OnTabIndicatorChangeListener or attaching fails.
        if (!areTabsHidden) {
            if (getActivity() instanceof HomeActivity) {
                if (context instanceof OnTabIndicatorChangeListener) {
                    mActivityListener = (OnTabIndicatorChangeListener) context;
                } else {
                    throw new RuntimeException(
                            context.toString() + " must implement OnTabIndicatorChangeListener");
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.d("TEST", "Discover OnResume");
        Logs.i(TAG, "onResume");
        // Registered here and removed in onPause, so connectivity callbacks only arrive while the
        // fragment is resumed.
        InternetBroadcastListener.registerForInternetListener(this);
        // Refreshes the like button's progress ring, since the day's likes may have changed while
        // away.
        setupAndCheckIsLikeOver();
        // No data yet means first creation. Online, persisted ids to remove are loaded and the
        // first page is fetched; offline, the offline screen is shown. With data, settings changes
        // are checked only while the discover tab is visible; otherwise setMenuVisibility checks
        // them when the tab is picked.
        if (mDiscoverCardData == null) {Logs.d(TAG, "We don't have any discover data yet, and we are connected to network, hence Making a call to get discover data. This is because, we have just created our DiscoverFragment");
            if (WooUtility.isOnline(mContext)) {startLoadingAnimation();
                resetDiscoverAppIdsToRemove();getDiscoverData(null, 0, false, false);} else { Logs.d(TAG, "as we don't have internet, hence showing no internet connection screen");
                onInternetDisconnected();}} else {    // we already have data to be shown, hence checking for setting modification if any
            if (isDiscoverFragmentVisible) {Logs.d(TAG, "--- Checking for Discover OR Globe Settings changes ---");checkForDiscoverOrGlobeSettingsChanges();} else {Logs.d(TAG, "--- wanted to check discover or globe Settings changes but since discover tab isn't selected, hence skipping this step for now \nand will check once discover tab will be selected by user.");}
            }

        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).handleHideIconVisibilityForDiscoverTab();
        }
        handleProfileInVisibilityAwarenessPopUpDisplay();
    }

    /** Called to inform you of the status of the discover fragment being visible to the user*/
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        Log.d(TAG, "*** setMenuVisibility() called with menuVisible : " + menuVisible);
        isDiscoverFragmentVisible = menuVisible;
        super.setMenuVisibility(menuVisible);
        // Until onCreateView has run, only visibility is recorded. After that, becoming visible
        // checks settings, the renewal dialog and the invisibility guide.
        if (menuVisible && isDiscoverFragmentCreated) {Logs.d(TAG, "--- MenuVisibility CHECK ---");Logs.d(TAG, "--- Checking for Discover OR Globe Settings changes ---");
            checkForDiscoverOrGlobeSettingsChanges();
            if (SharedPreferenceUtil.getInstance().showPaytmPopupRenewal(getActivity()))
                showAlertForPaytmRenewal();
            handleProfileInVisibilityAwarenessPopUpDisplay();
        }
    }

    private void handleProfileInVisibilityAwarenessPopUpDisplay() {
        // The guide is offered only to a user hidden from others, on a visible tab, under a
        // HomeActivity host.
        if (!sharedPreferenceUtil.isProfileVisibleToWorld(getActivity()) && isDiscoverFragmentVisible && getActivity() instanceof HomeActivity) { ((HomeActivity) getActivity()).handleBrowsingInvisiblyGuide();}
    }
    /**
     * Checks for Discover or Globe preference changes.
     * This would initiate a call to Discover for updated discover data.
     */
    private void checkForDiscoverOrGlobeSettingsChanges() {
        // Checks run in order and stop at the first that refetches: discover settings, then the
        // globe switch, then globe settings. One check therefore triggers at most one fetch.
        Log.d(TAG, "*** checkForDiscoverOrGlobeSettingsChanges() called  ***");
        if (sharedPreferenceUtil.isDiscoverSettingsUpdated(mContext)) {Logs.d(TAG, "--- since Discover settings has been updated, hence making a call to get updated Discover Data ---");getDiscoverDataOnPreferenceChanges(false);} else {Logs.d(TAG, "--- Since discover Settings hasn't been updated, hence Checking for Globe Switch/Settings changes ---");checkForGlobeSwitchAndSettingsChanges();}
    }

    /**
     * we will make call to discover if switch state changes regardless to any other case
     */
    private void checkForGlobeSwitchAndSettingsChanges() {
        Log.d(TAG, "*** checkForGlobeSwitchAndSettingsChanges() called ***");
        if (!isGlobeSwitchStateInitiatingDiscoverCall())
//            if globeSwitch initiated the discoverCall, we will avoid calling discover from here.
            initiateDiscoverCallIfGlobeSettingsUpdated();
    }


    /**
     * For check if globe switch state is causing Discover call
     *
     * @return : true -> means discover call has been initiated based on switch state change.
     * false -> vice versa
     */
    private boolean isGlobeSwitchStateInitiatingDiscoverCall() {
        Logs.d(TAG, "*** isGlobeSwitchStateInitiatingDiscoverCall() called ***");
        // Example: local state 0 and stored state 1 means the switch moved, so the deck is
        // refetched and true is returned. getDiscoverDataOnPreferenceChanges copies the stored
        // state back, so the same change acts once. A local -1 never triggers a fetch.
        boolean globeSwitchStateInitiatedDiscoverCall = false;
        int wooGlobeSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(mContext);Logs.d(TAG, "GLOBE SWITCH STATE CHECK :: EARLIER(" + mGlobeLocalSwitchState + "), CURRENT(" + wooGlobeSwitchState + ")");
        if (mGlobeLocalSwitchState != -1 && mGlobeLocalSwitchState != wooGlobeSwitchState) { // means there is some switch state change
            Logs.d(TAG, "--- Since globe switch state has been updated, hence making a call to get Updated Discover data ---");getDiscoverDataOnPreferenceChanges(false);globeSwitchStateInitiatedDiscoverCall = true;} else {Logs.d(TAG, "--- either we don't have any switch state set to any value(possible if we have launched a fresh instance or after clearing app data and onResume called before appLaunch Response)\n OR switch state doesn't seems to be changes,\n in that case we will SKIP TO CHECK if Globe Settings has been updated or not.");
            }
        return globeSwitchStateInitiatedDiscoverCall;
    }

    private void initiateDiscoverCallIfGlobeSettingsUpdated() {
        Log.d(TAG, "*** initiateDiscoverCallIfGlobeSettingsUpdated() called ***");
        if (sharedPreferenceUtil.isWooGlobeSettingsUpdated(mContext)) {Logs.d(TAG, "--- since wooGlobe settings has been updated, hence making a call to get updated Discover Data ---");getDiscoverDataOnPreferenceChanges(false);} else {Logs.d(TAG, "-- No GlobeSettings has been modified, hence no discover call should be initiated from here (based on Globe Settings) ...");
        }
    }

    private void clearDiscoverOrGlobeSettingsChangeFlagIfSet() {
        // Called from getDiscoverDataOnPreferenceChanges, so any refetch consumes both change
        // flags, whatever caused it.
        Log.d(TAG, "*** clearDiscoverOrGlobeSettingsChangeFlagIfSet() called to set flag to FALSE ***");
        sharedPreferenceUtil.setFlagForWooGlobeUpdatedSettings(mContext, false);
        sharedPreferenceUtil.setFlagForDiscoverUpdatedSettings(mContext, false);
    }

    /**
     * We listen whenever a user switch his current globe Switch State to different.
     */
    private void registerGlobeLocalSwitchStateUpdateListener() {
        Log.d(TAG, "*** registerGlobeLocalSwitchStateUpdateListener() called ***");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(localSwitchStateUpdateReceiver, new IntentFilter("intent_filter_discover_update_local_globe_switch_state"));
    }

    private void removeGlobeLocalSwitchStateUpdateListener() {
        Log.d(TAG, "*** removeGlobeLocalSwitchStateUpdateListener() called ***");
        // Unregistering a receiver that is not registered does nothing, so a second call is a no-op.
        if (localSwitchStateUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(localSwitchStateUpdateReceiver);
        }
    }

    /**
     * Called when there are no more globe profiles to display
     */
    @Override
    public void onGlobeProfilesExhausted() {
        Log.d(TAG, "*** onGlobeProfilesExhausted() called ***");
        Logs.d(TAG, "--- updating local globeSwitchState with state saved in sharedPreference. This is done to keep Globe BrandCard/Empty card on discover tab if user navigates away from discoverFragment and come back to Discover again. This is to avoid discoverCall (and hence removing Globe brandCard/emptyCard) on setMenuVisibility/onResume ");
        mGlobeLocalSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(mContext);
    }


    @Override
    public void onPause() {
        super.onPause();
        Logs.i(TAG, "onPause");
        // A card still moving is put back so it is not left mid-swipe while paused.
        resetCardInDeck();
        InternetBroadcastListener.unRegisterForInternetListener(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mActivityListener = null;
    }


    /***
     * Animates the discover settings menu icon once
     */
    public void animateSettingsIconToGrowAndBackToNormal() {
        // Needs the menu from onCreateOptionsMenu. The settings item briefly shows an inflated
        // view running the glow animation, and the plain icon returns when the animation ends and
        // the action view is cleared.
        if (mMenu != null) {
            MenuItem menuItemDiscoverSettings = mMenu.findItem(R.id.actionDiscoverSettings);
            if (menuItemDiscoverSettings != null) {
                View settingsIconView = LayoutInflater.from(mContext).inflate(R.layout.view_discover_settings, null);
                Animation discoverSettingsAnimation = AnimationUtils.loadAnimation(mContext, R.anim.glowing_animation_discover_settings);
                discoverSettingsAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        menuItemDiscoverSettings.setActionView(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                settingsIconView.startAnimation(discoverSettingsAnimation);
                menuItemDiscoverSettings.setActionView(settingsIconView);
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first keeps items from piling up when the menu is rebuilt.
        menu.clear();
        if (mTagName == null) {
            if (WooUtility.isFemaleUser(getActivity())) {
                inflater.inflate(R.menu.menu_discover_female, menu);
            } else {
                inflater.inflate(R.menu.menu_discover, menu);
            }
            mMenu = menu;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionClose:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                return true;
            case R.id.actionDiscoverSettings:
                if (getActivity() instanceof HomeActivity) {((HomeActivity) getActivity()).openPreferencesSettingsActivityForResult(false);}
                return true;
            case R.id.actionDiscoverSearch:
                if (getActivity() instanceof HomeActivity) {
                    WooApplication.sendFirebaseEvent("TAP_DISCOVER_TAG_SEARCH_ICON");
                    WooApplication.logEventsOnMixPanel("Search_icon_tap_tagsearch");
                    ((HomeActivity) getActivity()).openTagSearchActivity();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, so any callback arriving later must null-check
        // them.
        mUnBinder.unbind();
        isDestroyed = true;
        // Receivers registered in onStart and onCreateView end here; the photo and renewal
        // receivers stay until onDestroy.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(mContext);
        instance.unregisterReceiver(mTransactionReceivedBroadcastReceiver);
        instance.unregisterReceiver(mPicAddedReceivedBroadcastReceiver);
        instance.unregisterReceiver(mRefreshProfilesOnDiscoverBroadcastReceiver);
        instance.unregisterReceiver(locationStatusBroadcastReceiver);
        instance.unregisterReceiver(mRefreshDiscoverOnPreferencesChanges);
        removeGlobeLocalSwitchStateUpdateListener();
        removeGlobeSwitchPreferenceChangeListener();
        // Persists the ids of the current and the next card as ids to remove before the view goes.
        resetDiscoverAppIdsToRemove();

        if (mTagWooIds.length() > 0) {
            sharedPreferenceUtil.updateAppIdsToRemove(mContext, mTagWooIds.toString());
        }
        globeSwitchPreference = null;
    }


    /**
     * Evicts the first album image of a profile card from the memory cache.
     */
    private void evictProfileImageFromMemoryAndDisk(
            DiscoverCardDto discoverCardDto) {
        // Only profile cards with at least one album photo have an image to evict.
        if (discoverCardDto == null || discoverCardDto.getCardType() == null) {
            return;
        }

        String cardType = discoverCardDto.getCardType();
        if (cardType == null
                || !cardType.equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())) {
            return;
        }

        DiscoverUserInfoDto discoverUserInfoDto = discoverCardDto.getDiscoverUserInfoDto();
        if (discoverUserInfoDto.getWooAlbum() == null || discoverUserInfoDto.getWooAlbum().size() <= 0) {
            return;
        }

        if (mSwipeDeck != null) {
            try {
                int requiredCardWidth = mSwipeDeck.getWidth();
                int requiredCardHeight = mSwipeDeck.getHeight();
                String encodedImageUrl;
                // The key is built the same way as in startPrefetchingOfDiscoverImages: the cached
                // URL when present, otherwise the source URL, URL-encoded.
                if (discoverUserInfoDto.getWooAlbum().get(0).getCachedSrcBig() != null)
                {
                    encodedImageUrl = URLEncoder.encode(discoverUserInfoDto.getWooAlbum().get(0).getCachedSrcBig(),
                            "utf-8");
                } else {
                    encodedImageUrl = URLEncoder.encode(discoverUserInfoDto.getWooAlbum().get(0).getSrcBig(), "utf-8");
                }
                if (getActivity() == null || encodedImageUrl == null) {
                    return;
                }
                FrescoUtility.getImagePipelineInstance().evictFromMemoryCache(Uri.parse(encodedImageUrl));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Warms the image cache for a new page at deck size. A profile card's first album photo is
     * fetched, cached URL first. A brand card's first media URL is fetched through the crop
     * service. Other card types are left alone.
     */
    private void startPrefetchingOfDiscoverImages(ArrayList<DiscoverCardDto> mDiscoverCardData) {
        if (mDiscoverCardData == null || mDiscoverCardData.isEmpty()) {
            return;
        }

        for (DiscoverCardDto discoverCardDto : mDiscoverCardData) {
            String cardType = discoverCardDto.getCardType();
            if (cardType != null && cardType.equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())) {
                DiscoverUserInfoDto discoverUserInfoDto = discoverCardDto.getDiscoverUserInfoDto();
                if (discoverUserInfoDto.getWooAlbum() != null && discoverUserInfoDto.getWooAlbum().size() > 0) {
                    try {
                        int requiredCardWidth = mSwipeDeck.getWidth();
                        int requiredCardHeight = mSwipeDeck.getHeight();
                        String encodedImageUrl;
                        if (discoverUserInfoDto.getWooAlbum().get(0).getCachedSrcBig() != null)
                        {
                            encodedImageUrl = URLEncoder.encode(discoverUserInfoDto.getWooAlbum().get(0).getCachedSrcBig(),
                                    "utf-8");
                        } else {
                            encodedImageUrl = URLEncoder.encode(discoverUserInfoDto.getWooAlbum().get(0).getSrcBig(),
                                    "utf-8");
                        }
                        if (getActivity() != null) {
                            FrescoUtility.downloadImage(getActivity(), encodedImageUrl, requiredCardWidth, requiredCardHeight);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else if (cardType != null && cardType.equals(EnumUtility.DiscoverCardTypes.BRAND_CARD.toString())) {
                DiscoverOtherCardInfoDto discoverOtherCardInfoDto = discoverCardDto.getCardInfo();
                if (discoverOtherCardInfoDto.getMediaUrls() == null || discoverOtherCardInfoDto.getMediaUrls().length <= 0) {
                    continue;
                }

                // GIF images are not prefetched
                if (discoverOtherCardInfoDto.getMediaType() != null && discoverOtherCardInfoDto.getMediaType().equals(EnumUtility.MediaType.GIF.toString())) {
                    continue;
                }

                try {
                    int requiredCardWidth = mSwipeDeck.getWidth();
                    int requiredCardHeight = mSwipeDeck.getHeight();
                    // Brand images go through the crop endpoint at the deck's width and height,
                    // with the source URL encoded as a parameter.
                    String encodedImageUrl = WooUtility.imageServer("images.example") + "image/crop/?width=" + requiredCardWidth + "&height=" + requiredCardHeight + "&url=" + URLEncoder.encode(discoverOtherCardInfoDto.getMediaUrls()[0], "utf-8");
                    if (getActivity() != null) {
                        FrescoUtility.downloadImage(getActivity(), encodedImageUrl, requiredCardWidth, requiredCardHeight);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests one page of cards. A HomeActivity host may need a location update first; this
     * method then returns, and a location broadcast calls back later. Otherwise, unless a request
     * is already out, it sends the request and handles the reply in onSuccess or onFailure.
     */
    private void getDiscoverData(String paginationToken, long discoverOffset, boolean isDueToInternetConnection, boolean isLocalGlobleLikedWooGlobe) {

        Logs.d(TAG, "--- getDiscoverData() called ---");

        Logs.d(TAG, "See if we need to update our current location...");
        HomeActivity homeActivity;
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HomeActivity) {
            homeActivity = ((HomeActivity) activity);
        } else {
            homeActivity = null;
        }
        // A location update is needed only when permission is granted and HomeActivity asks for
        // one.
        if (homeActivity != null && homeActivity.isLocationPermissionGranted() && homeActivity.doWeNeedToUpdateLocation()) {

            Logs.d(TAG, "yes we need to update location....check location update status with LocationManagerController...");
            // location update status: 3 = aborted, 1 = fetching, 4 = none
            if (LocationManagerController.getsLocationUpdateStatus() == 3) {
                Logs.d(TAG, "ABORTED: as we tried but couldn't update our location...  locationStatus to NONE to repeat locationUpdate Flow on nextPaginationCall and make discover call with old location......");
                // After an aborted update the status goes back to none, so the next call tries the
                // update again while this call goes on with the old location.
                LocationManagerController.setsLocationUpdateStatus(4);
                // make a discover call below...
            } else if (LocationManagerController.getsLocationUpdateStatus() == 1) {
                Logs.d(TAG, "FETCHING: LocationFetching is already in progress, RETURN as we will be notified once location has been updated or location update flow is aborted");
                return;
            } else {
                Logs.d(TAG, "NONE: and we need to update location,  making a call to update location RETURN as we will be notified once location has been updated or location update flow is aborted");
                // While the user picks a location by hand, no update is requested and the fetch
                // goes on.
                if (!HomeActivity.hasLocationManualSelectionFlowStarted) {
                    homeActivity.requestToUpdateLocation();
                    return;
                }
            }
        } else {
            Logs.d(TAG, "No, either we don't have location Permission or we don't need to update location as of now...");
            // make a discover call below...
        }
        // Only one request runs at a time; a second caller returns and relies on the reply to the
        // first.
        if (isFetchingDiscoverData) {
            Logs.d(TAG, "******* Discover call is already in progress... hence returning... !! YO *******");
            return;
        }

        Logs.d(TAG, "Making a call to fetch discover Data from Server...");
        isFetchingDiscoverData = true;
        sharedPreferenceUtil.setDiscoverInProgressStatus(mContext, isFetchingDiscoverData);
        // A first-page request, with a null token, is sent only when none is already out; page
        // requests are always sent.
        if (paginationToken != null || !isCallAlreadyMadeOfDiscoverWithoutToken) {
            isCallAlreadyMadeOfDiscoverWithoutToken = true;
            if (mDiscoverController == null) {
                mDiscoverController = DiscoverController.getInstance(getActivity());
            }
            mDiscoverController.getDiscoverData(paginationToken, discoverOffset, isLocalGlobleLikedWooGlobe, new DataResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    // Both guards clear first, so any early return below still allows a new
                    // request.
                    isCallAlreadyMadeOfDiscoverWithoutToken = false;
                    Logs.d(TAG, "getDiscoverData -> onSuccess() called--- ");
                    isFetchingDiscoverData = false;
                    sharedPreferenceUtil.setDiscoverInProgressStatus(mContext, isFetchingDiscoverData);
                    // The ids to remove and the UTM campaign belong to a single request, so they
                    // are cleared once it has succeeded.
                    sharedPreferenceUtil.updateAppIdsToRemove(mContext, null);
                    sharedPreferenceUtil.setUTMCampaign(mContext, null);
                    Logs.d(TAG, "checking if location update flow is in progress... ");
                    // A location update started meanwhile makes this reply stale; the update's own
                    // broadcast will trigger a new fetch.
                    if (LocationManagerController.getsLocationUpdateStatus() == 1) {
                        Logs.d(TAG, "since location update flow is already in progress, hence ignoring this result of Discover Data call which might have been hit earlier.. returning...");
                        return;
                    }
                    Logs.d(TAG, "No, We are good to display discover data...");
                    // In globe mode the stored liked woo id is cleared after each reply.
                    if (mGlobeLocalSwitchState == 1) {
                        sharedPreferenceUtil.setGlobeLikedWooId(mContext, null);
                    }

                    if (result != null && result instanceof DiscoverResponse) {
                        Logs.i(TAG, "Discover Response Data: " + result.toString());

                        if (getActivity() != null) {

                            handleGlobeTrainingCallOutVisibility();
                            // isExpandPreferences comes from getDiscoverDataOnPreferenceChanges;
                            // the app preferences are refreshed once and the flag cleared.
                            if (isExpandPreferences) {
                                ((BaseActivity) getActivity()).getAppPreferences();
                                isExpandPreferences = false;
                            }

                            mDiscoverResponse = (DiscoverResponse) result;

                            // The server can ask for app launch to be sent again, through
                            // whichever host type is attached.
                            if (mDiscoverResponse.isHasWooCredits() || mDiscoverResponse.isReCallAppLaunch()) {
                                if (getActivity() instanceof HomeActivity) {
                                    ((HomeActivity) getActivity()).sendAppLaunch(null);
                                } else if (getActivity() instanceof SearchResultsActivity) {
                                    ((SearchResultsActivity) getActivity()).sendAppLaunch(null);
                                }
                            }

                            // store the server's max distance in preferences
                            if (mDiscoverResponse.getMaxDistance() != null) {
                                WooUtility.updateServerDiscoverProfilesDistancesInPreferences(mContext, mDiscoverResponse.isKms(), mDiscoverResponse.getMaxDistance());
                            } else {
                                Logs.i(TAG, "Max distance null");
                            }

                            // An expired token skips all card handling below and leaves the deck
                            // as it is; cardsDepleted later restarts from the first page.
                            if (mDiscoverResponse.isPaginationTokenExpired()) {
                                isPaginationTokenExpired = true;
                            } else {
                                isPaginationTokenExpired = false;
                                mNextPaginationToken = mDiscoverResponse.getPaginationToken();

                                // The page is split up: the review-photos card and every empty
                                // card are removed from it, leaving only deck cards.
                                mNewTempDiscoverCardData = (ArrayList) mDiscoverResponse.getDiscoverCardDtos();

                                // Start prefetching of Profile images
                                startPrefetchingOfDiscoverImages(mNewTempDiscoverCardData);
                                // Each card is checked for review photos, and DISCOVER_EMPTY cards
                                // are collected into mEmptyCardData.
                                for (DiscoverCardDto discoverCardDto : mNewTempDiscoverCardData) {
                                    getReviewPhotosCardAndDownloadAllPhotos(discoverCardDto);
                                    if (discoverCardDto.getCardType().equals(EnumUtility.DiscoverCardTypes.DISCOVER_EMPTY.toString())) {
                                        mEmptyCardData.add(discoverCardDto);
                                    }
                                }

                                // Removing review photo card here from new temp data
                                if (reviewPhotosCard != null) {
                                    mNewTempDiscoverCardData.remove(reviewPhotosCard);
                                }
                                // Remove empty card from the new list
                                for (DiscoverCardDto discoverCardDto : mEmptyCardData) {
                                    mNewTempDiscoverCardData.remove(discoverCardDto);
                                }

                                hasReceivedNewCards = true;
                                // The page goes on screen now only if the deck is empty or this
                                // fetch follows a reconnect; otherwise it waits for
                                // cardLeftInDeck.
                                if (isDeckCardsDepleted || isDueToInternetConnection) {
                                    Logs.i(TAG, "Cards depleted so add new data");
                                    stopLoadingAnimation();
                                    updateDiscoverCards(false);
                                }
                                updateActionButtonLayout();

                                // When there is 0 card available, then show the empty card
                                if (!isEmptyCardsVisibilityEnabled && (mDiscoverCardData == null || mDiscoverCardData.size() == 0) && mEmptyCardData != null && mEmptyCardData.size() > 0) {
                                    Logs.i(TAG, "Show Empty Cards from starting");
                                    SharedPreferenceUtil.getInstance().setDiscoverDataAvailable(getActivity(), false);
                                    isEmptyCardsVisibilityEnabled = true;
                                    mCurrentEmptyCardIndex++;
                                    showEmptyCards();
                                } else {
                                    SharedPreferenceUtil.getInstance().setDiscoverDataAvailable(getActivity(), true);
                                }

                                // In tag search the total is shown only when more than one profile
                                // matched.
                                if (mDiscoverResponse.getTotalProfilesCount() > 1 && mTagName != null) {
                                    ((SearchResultsActivity) getActivity()).showSnackBar(getString(R.string.total_profiles_count_text).replace("[TOTAL_PROFILES]", mDiscoverResponse.getTotalProfilesCount() + ""));
                                }

                                // * **************************************
                                // Handle Tag Search
                                // * *************************************
                                if (mDiscoverResponse.getTotalProfilesCount() >= 1) {
                                    if (mTagType != null && mTagType.equalsIgnoreCase("TAG_SEARCH")) {
                                        WooApplication.logEventsOnMixPanel("land_on_profile_tag");
                                    }
                                } else {
                                    if (mTagType != null && mTagType.equalsIgnoreCase("TAG_SEARCH")) {
                                        WooApplication.sendFirebaseEvent("land_on_empty_screen_tag_search");
                                    }
                                }

                                // * **************************************
                                // Handle Products update: it is received in case of change of region (need to update purchase update time)
                                // * *************************************
                                String wooUserId = sharedPreferenceUtil.getWooUserId(WooApplication.getAppContext());
                                // Zeroing both product timestamps makes them read as the oldest
                                // possible. App launch is re-sent through whichever of the two
                                // host types is attached.
                                if (mDiscoverResponse.isHasMovedAcrossRegion()) {
                                    sharedPreferenceUtil.updateProductsLastUpdatedTime(mContext, 0);
                                    sharedPreferenceUtil.updateUserProductsLastUpdatedTime(mContext, 0);
                                    if (getActivity() instanceof HomeActivity) {
                                        ((HomeActivity) (getActivity())).sendAppLaunch(null);
                                    } else if (getActivity() instanceof SearchResultsActivity) {
                                        ((SearchResultsActivity) getActivity()).sendAppLaunch(null);
                                    }
                                    // Products are fetched again and their images cached on the
                                    // host, which must be a BaseActivity. Any exception is logged,
                                    // and a failure is ignored.
                                    PurchaseController.getInstance(mContext).makeCallToGetAllProducts(mContext, wooUserId, IAppConstant.PurchaseType.NEW, true, new DataResponseListener() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            try {
                                                if (result != null && result instanceof AllProductsResponse) {

                                                    ProductDto boostDto = ((AllProductsResponse) result).getBoostDto();
                                                    ProductDto crushDto = ((AllProductsResponse) result).getCrushDto();
                                                    ProductDto wooPlusDto = ((AllProductsResponse) result).getWooPlusDto();
                                                    ProductDto wooGlobeDto = ((AllProductsResponse) result).getWooGlobeDto();

                                                    UpgradeDto wooPlusUpgradeDto = ((AllProductsResponse) result).getWooPlusUpgradeDto();
                                                    if (wooPlusUpgradeDto != null) {
                                                        SharedPreferenceUtil.getInstance().updateUpgradeHeaderInPreference(mContext, wooPlusUpgradeDto.getHeader());
                                                        SharedPreferenceUtil.getInstance().updateUpgradeDescInPreference(mContext, wooPlusUpgradeDto.getText());
                                                    }

                                                    BaseActivity activity = (BaseActivity) getActivity();
                                                    activity.cacheImagesForPurchaseScreen(boostDto);
                                                    activity.cacheImagesForPurchaseScreen(crushDto);
                                                    activity.cacheImagesForPurchaseScreen(wooPlusDto);
                                                    activity.cacheImagesForPurchaseScreen(wooGlobeDto);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, Object errorBody, String errorMessage) {

                                        }
                                    });

                                    FragmentActivity activity = getActivity();
                                    // The globe state is synced only under a HomeActivity host.
                                    if (activity != null && activity instanceof HomeActivity) {
                                        Logs.d(TAG, "--- Since Location across regions has changed, hence syncing WooGlobe state as well ---");
                                        ((HomeActivity) activity).syncWooGlobeState();
                                    }
                                }
                            }

                            // send device data in the back again, in case of DeviceChange
                            if (mDiscoverResponse.isHasDeviceChanged()) {
                                // When the server reports a changed device, the push token and the
                                // instance id are sent again.
                                Context appContext = WooApplication.getAppContext();
                                SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
                                BaseController.getInstance(appContext).sendDeviceData(appContext, sharedPreferenceUtil.getGCMRegistrationToken(appContext), sharedPreferenceUtil.getGCMInstanceId(appContext), null);
                            }
                            // Matches are fetched again from the last update time when the server
                            // asks for it.
                            if (((DiscoverResponse) result).isRefreshMatches()) {
                                MatchesController.getInstance().fetchMyMatches(SharedPreferenceUtil.getInstance().getMyMatchesUpdatedTime(getActivity()), null);
                            }
                        } else {
                            Logs.i(TAG, "Discover Response: Activity is null");
                        }
                    }
                    // Point values for the wishes banner are refreshed after every successful
                    // reply, even one that is not a DiscoverResponse.
                    WishBagDto wishBagDto = null;
                    try {
                        wishBagDto = SharedPreferenceUtil.getInstance().getWishBagActivitiesDto(requireContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (wishBagDto != null && wishBagDto.getWishBagActivitiesDtoArrayList() != null) {
                        for (int i = 0; i < wishBagDto.getWishBagActivitiesDtoArrayList().size(); i++) {
                            if (wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getType().equalsIgnoreCase("LEFT_SWIPE")) {
                                leftSwipe = wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getWooPoints();
                            } else if (wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getType().equalsIgnoreCase("RIGHT_SWIPE")) {
                                rightSwipe = wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getWooPoints();
                            } else if (wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getType().equalsIgnoreCase("VERIFY_PROFILE")) {
                                verifyProfile = wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getWooPoints();
                            } else if (wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getType().equalsIgnoreCase("DAILY_DROP_IN")) {
                                dailyDropIn = wishBagDto.getWishBagActivitiesDtoArrayList().get(i).getWooPoints();
                            }
                        }
                    }
                    // Once per calendar day, a female user sees the daily drop-in points for 4
                    // seconds. The first-swipe flags reset so that each direction can show its
                    // points again that day.
                    if (!SharedPreferenceUtil.getInstance().getCurrentDateFromPreferences(WooApplication.getAppContext()).equalsIgnoreCase(DayTimeUtility.getCurrentDate()) && WooUtility.isFemaleUser(WooApplication.getAppContext())) {
                        showWishesUiAccordingToSwipeAndLaunch(dailyDropIn, 4000);
                        SharedPreferenceUtil.getInstance().updateCurrentDateInPreferences(WooApplication.getAppContext(), DayTimeUtility.getCurrentDate());
                        SharedPreferenceUtil.getInstance().updateRightSwipe(WooApplication.getAppContext(), false);
                        SharedPreferenceUtil.getInstance().updateLeftSwipe(WooApplication.getAppContext(), false);
                    }
                }

                @Override
                public void onFailure(int statusCode, Object errorBody, String errorMessage) {
                    Logs.i(TAG, "Response Code: " + statusCode);
                    // The same guards clear on failure, so the next trigger can retry.
                    isFetchingDiscoverData = false;
                    sharedPreferenceUtil.setDiscoverInProgressStatus(mContext, isFetchingDiscoverData);
                    isCallAlreadyMadeOfDiscoverWithoutToken = false;
                    // hide loading animation if the call failed
                    stopLoadingAnimation();
                    if (getActivity() != null) {
                        // A 401 asks the user to sign in again; any other failure shows a generic
                        // message on the host.
                        if (statusCode == 401) {
                            // Handle Unauthorized user
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).displayFBReAuthorizePopup();
                            }
                        } else {
                            if (mTagName != null) {
                                ((SearchResultsActivity) getActivity()).showSnackBar(getString(R.string.error_msg_generic));
                            } else {
                                ((HomeActivity) getActivity()).showSnackBar(getString(R.string.error_msg_generic));
                            }
                        }
                    }
                }
            }, mTagId, mTagType, mTagName, mTagWooId, mTagWooIds.toString());

            // Handle App Training Screen only if we have not displayed it earlier
            if (!SharedPreferenceUtil.getInstance().isAppTrainingShown(getActivity()) &&
                    SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(getActivity()).equalsIgnoreCase(EnumUtility.Gender.FEMALE.toString())) {
                // The tutorial runs once for female users, started right after the request goes
                // out; the stored flag stops it from running again.
                Intent intent = new Intent(getContext(), TutorialActivity.class);
                intent.putExtra("isFromOnBoarding", true);
                startActivity(intent);
                SharedPreferenceUtil.getInstance().updateFlagToShowAppTraining(getActivity(), true);
            }
        }
    }

    /**
     * The globe settings callout is shown only in normal discover under HomeActivity, never in tag
     * search.
     */
    private void handleGlobeTrainingCallOutVisibility() {

        if (mContext != null) {
            if (mTagName == null) {
                if (mContext instanceof HomeActivity) {
                    ((HomeActivity) mContext).handleGlobeSettingsCallOutVisibility();
                }
            }
        }
    }


  /**
   * Handles a REVIEW_PHOTOS card. The card is kept in reviewPhotosCard and each album photo is
   * fetched as a square crop. When the photo at the last index has loaded, the card is put into
   * the deck.
   */
  private void getReviewPhotosCardAndDownloadAllPhotos(DiscoverCardDto discoverCardDto) {
    if (discoverCardDto.getCardType().equals(EnumUtility.DiscoverCardTypes.REVIEW_PHOTOS.toString())) {
      reviewPhotosCard = discoverCardDto;
      String url = "";
      if (discoverCardDto.getCardInfo() != null && discoverCardDto.getCardInfo().getWooAlbum() != null && discoverCardDto.getCardInfo().getWooAlbum().size() > 0) {
        // The square side is 0.315 of the deck width, falling back to the cached width before
        // layout. Example: a 1000 px wide deck gives 315 x 315 crops.
        int widthCroppedImage = mSwipeDeck.getWidth() == 0 ? sharedPreferenceUtil.getSwipeDeckWidth(getActivity()) : mSwipeDeck.getWidth();
        widthCroppedImage = (int) (widthCroppedImage * (0.315));

        final int widthCroppedFinal = widthCroppedImage;
        for (int i = 0; i < discoverCardDto.getCardInfo().getWooAlbum().size(); i++) {

          try {
            url = WooUtility.imageServer("images.example") + "image/crop/?width=" +
                    widthCroppedFinal
                    + "&height=" + widthCroppedFinal
                    + "&url=" + URLEncoder.encode(discoverCardDto.getCardInfo().getWooAlbum().get(i).getSrcBig(), "utf-8");
          } catch (Resources.NotFoundException e) {
            e.printStackTrace();
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }

          int indexOfPhoto = i;
          FrescoUtility.showCenterCroppedImage(getActivity(), url, false, new ImageDownloadCallbackListener() {
            @Override
            public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {
            }

            @Override
            public void onFailureOfImageDownload(Throwable throwable) {

            }

            @Override
            public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {
              // Only the callback for the last-indexed photo inserts the card, so this card is
              // added once.
              if (indexOfPhoto == discoverCardDto.getCardInfo().getWooAlbum().size() - 1) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                  public void run() {
                    // The card goes in at index 5, the sixth card, when more than 4 cards are
                    // held. With 2 to 4 cards it is appended; with 0 or 1 it is not added, though
                    // the adapter is still notified. The delay is 0 ms for an empty deck and 500
                    // ms otherwise.
                    if (mDiscoverCardData != null && mDiscoverCardData.size() > 4) {
                      mDiscoverCardData.add(5, reviewPhotosCard);//add review photos card at 6th position
                    } else if (mDiscoverCardData != null && mDiscoverCardData.size() > 1) {
                      mDiscoverCardData.add(mDiscoverCardData.size(), reviewPhotosCard);
                    }
                    mSwipeCardAdapter.notifyDataSetChanged();
                  }
                  //no delay when the card list is empty, otherwise a delay of 500ms
                }, (mDiscoverCardData != null && mDiscoverCardData.size() == 0) ? 0 : 500);
              }
            }
          });
        }
      } else {
        reviewPhotosCard = null;
      }
    }
  }


  /**
   * Builds a fresh adapter for the list and restarts the deck at position 0 with at most 3 cards
   * stacked. setUpData is given mDiscoverCardData, so callers pass that same list.
   */
  private void setDiscoverCardData(ArrayList<DiscoverCardDto> discoverCardDtos, boolean isRefill) {
    /*
     * Set Current card Position to 0
	 * Attach DiscoverCardAdapter to SwipeDeckView
	 */
    Logs.i(TAG, "Setting new Discover Card Data: " + discoverCardDtos);
    if (getActivity() != null) {
      // Before layout the deck reports 0, so the size cached from an earlier layout is used
      // instead.
      int widthCroppedFinal = mSwipeDeck.getWidth() == 0 ? sharedPreferenceUtil.getSwipeDeckWidth(getActivity()) : mSwipeDeck.getWidth();
      int heightCroppedFinal = mSwipeDeck.getHeight() == 0 ? sharedPreferenceUtil.getSwipeDeckHeight(getActivity()) : mSwipeDeck.getHeight();
      mSwipeCardAdapter = new DiscoverCardAdapter(mContext, discoverCardDtos, widthCroppedFinal, heightCroppedFinal, this, mTagName != null, mTagWooId, mTagWooIds.toString());
      mSwipeDeck.setCurrentCardPosition(0);
      mCurrentCardPosition = 0;
      mSwipeDeck.setMaxNumberOfCardsInDeck(3);
      mSwipeDeck.setUpData(mDiscoverCardData);
      mSwipeDeck.setAdapter(mSwipeCardAdapter, isRefill);
      mSwipeDeck.setVisibility(View.VISIBLE);
      mSwipeCardAdapter.setmTagName(mTagName);
      mSwipeCardAdapter.setmTagId(mTagId);
      mSwipeCardAdapter.setmTagType(mTagType);
      mCurrentCardPosition = 0;
      updateActionButtonLayout();
      // Frame Size Caching
      if (mSwipeDeck.getWidth() != 0) {
        // Real sizes are cached to serve that fallback next time.
        sharedPreferenceUtil.updateSwipeDeckWidth(getActivity(), mSwipeDeck.getWidth());
      }
      if (mSwipeDeck.getHeight() != 0) {
        sharedPreferenceUtil.updateSwipeDeckHeight(getActivity(), mSwipeDeck.getHeight());
      }
    }
  }

  /**
   * Handles clicks on the discover action buttons.
   */

  @OnClick({R.id.ivLikeImage, R.id.ivPassImage, R.id.ivCrushImage, R.id.ivNoInternetImage})
  public void onActionButtonClick(View view) {
    // Each button goes through the same checks: online, deck not depleted and no card moving. The
    // first like or pass tap shows a one-time explanation instead of acting.
    switch (view.getId()) {
      //Like will happen here
      case R.id.ivLikeImage:
        Logs.i(TAG, "Like button is clicked");
        // The first like tap only shows the explanation; likeAProfile does the online and motion
        // checks itself.
        if (!SharedPreferenceUtil.getInstance().isFirstTimeLikePopupShown(getActivity())) {
          SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeLikePopup(getActivity(), true);
          new DiscoverManager(getActivity()).showAlertForFirstTimeLikeDislikeAttempt(getString(R.string.discover_tutorial_interested_title), getString(R.string.discover_tutorial_interested_desc), true);
        } else {
          likeAProfile();
        }

        break;

      case R.id.ivPassImage:
        Logs.i(TAG, "Pass button is clicked");
        if (WooUtility.isOnline(mContext)) {
          if (!SharedPreferenceUtil.getInstance().isFirstTimeDisLikePopupShown(getActivity())) {
            SharedPreferenceUtil.getInstance().updateFlagToShowFirstTimeDisLikePopup(getActivity(), true);
            new DiscoverManager(getActivity()).showAlertForFirstTimeLikeDislikeAttempt(getString(R.string.discover_tutorial_not_interested_title), getString(R.string.discover_tutorial_not_interested_desc), false);
          } else {
            if (!isDeckCardsDepleted && !isCardInMotion) {
              Logs.i(TAG, "Card is free to animate");
              isCardInMotion = true;
              WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DC_TapSkip");
              WooApplication.sendFirebaseEvent("DiscoverCards_TapSkip");
              // The skip label is shown on the card as it leaves.
              mSwipeDeck.swipeTopCardLeft(this, 400, true, getResources().getString(R.string.label_skip), true);
            } else {
              Logs.i(TAG, "Card in motion or deck depleted");
            }
          }
        } else {
          if (mTagName != null) {
            ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          } else {
            ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          }
        }
        break;

      case R.id.ivCrushImage:

        Logs.i(TAG, "Crush button is clicked");
        if (WooUtility.isOnline(mContext)) {
          if (!isDeckCardsDepleted && !isCardInMotion) {
            WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DC_TapCrush");
            WooApplication.sendFirebaseEvent("DiscoverCards_TapCrush");
            // When the top profile has already sent the user a crush, the crush button acts as a
            // like.
            if (mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getCrushText() != null && !mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getCrushText().trim().equalsIgnoreCase("")) {
              mSwipeDeck.swipeTopCardRight(this, 400, true, getResources().getString(R.string.label_like), true);
            } else {
              // Without such a crush, a pending crush purchase shows a waiting dialog. Available
              // crushes open the composer, and with none left the purchase starts through
              // mStartForResult.
              if (DashBoardUtils.getInstance(getActivity()).isPendingCrushProduct()) {
                ((BaseActivity) getActivity()).showPurchasePendingDialog();
              } else {
                WooApplication.logEventsOnMixPanel("Discover_crush_tap");
                if (SharedPreferenceUtil.getInstance().getAvailableCrushes(getActivity()) > 0) {
                  showSendCrushView();
                } else {
                  mStartForResult.launch(DashBoardUtils.getInstance(getActivity()).getBuyCrushActivityIntent(getActivity(), "BRAND_CARD"));
                }
              }
            }
          } else {
            Logs.i(TAG, "Card in motion or deck depleted");
          }
        } else {
          if (mTagName != null) {
            ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          } else {
            ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          }
        }
        break;
      //If there is no internet, user can retry
      case R.id.ivNoInternetImage:
        Logs.i(TAG, "No Internet Retry Image clicked");
        if (WooUtility.isOnline(mContext)) {
          updateLayoutOnInternetConnected();
        } else {
          if (mTagName != null) {
            ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          } else {
            ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
          }
        }
        // falls through to the default log
      default:
        Logs.i(TAG, "Some thing is clicked");
    }

  }

  /**
   * Button-driven pass. The card animates only when the top card has user info. When offline, it
   * shows the message and frees the motion lock.
   */
  public void dislikeAProfile() {
    if (WooUtility.isOnline(mContext)) {
      if (!isDeckCardsDepleted && !isCardInMotion) {
        Logs.i(TAG, "Card is free to animate: Set Card in motion to true");
        isCardInMotion = true;
        //Card is free to animate
        WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DC_TapSkip");
        WooApplication.sendFirebaseEvent("DiscoverCards_TapSkip");
        if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
          mSwipeDeck.swipeTopCardLeft(this, 400, false, null, false);
        }
      } else {
        Logs.i(TAG, "Card in motion or deck depleted");
      }
    } else {
      //No Internet Connection
      if (mTagName != null) {
        ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
      } else {
        ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
      }
      //Set Card in motion false to give chance to card to animate in next action if card animation got stuck
      isCardInMotion = false;
    }
  }

  /**
   * Button-driven like. When setupAndCheckIsLikeOver reports the day's likes used up, the overlay
   * is shown and the motion lock freed instead of swiping.
   */
  public void likeAProfile() {
    if (WooUtility.isOnline(mContext)) {
      if (!isDeckCardsDepleted && !isCardInMotion) {
        //Card is free to animate
        Logs.i(TAG, "Card is free to animate: Set Card in motion to true");
        isCardInMotion = true;
        WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_DC_TapLike");
        WooApplication.sendFirebaseEvent("DiscoverCards_TapLike");
        boolean isLikesOver = setupAndCheckIsLikeOver();
        if (isLikesOver) {
          //show All Likes Over Pop
          DiscoverManager discoverManager = new DiscoverManager(getActivity());
          discoverManager.showLikesOverOverlay();
          isCardInMotion = false;
        } else {
          if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
            // Check If user has sent crush text to the liked profile or not.
            if (mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().isCrushSent()) {
              // A profile the user already sent a crush to leaves with the crush-sent label
              // instead of the like label.
              mSwipeDeck.swipeTopCardRight(this, 400, true, getResources().getString(R.string.crush_sent), true);
            } else {
              mSwipeDeck.swipeTopCardRight(this, 400, true, getResources().getString(R.string.label_like), true);
            }


          }
        }
      } else {
        Logs.i(TAG, "Card in motion or deck depleted");
      }
    } else {
      //No Internet is there
      if (mTagName != null) {
        ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
      } else {
        ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
      }
      //Set Card in motion false to give chance to card to animate in next action if card animation got stuck
      isCardInMotion = false;
    }
  }

  /**
   * A stored flag picks the composer. One option is the bottom sheet, given the top profile's
   * first name and first photo. The other is SendACrushActivity, started from the host with
   * request code 116.
   */
  public void showSendCrushView() {
    if (getActivity() != null) {
      boolean isUxUpdateEnable = SharedPreferenceUtility.getInstance().getValueFromPreference(getActivity(), "pref_woo", "sp_key_new_send_crush_flow");
      if (isUxUpdateEnable) {
        Bundle bundleArguments = null;
        // Reading the top card fails when there is none; any exception is logged and no sheet is
        // shown.
        try {
          DiscoverUserInfoDto discoverUserInfoDto = mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto();
          List<WooAlbum> wooAlbum = discoverUserInfoDto.getWooAlbum();
          bundleArguments = new Bundle();
          bundleArguments.putString("othetUserName", discoverUserInfoDto.getFirstName());
          bundleArguments.putString("othetUserImageUrl", wooAlbum != null && wooAlbum.size() > 0 ? wooAlbum.get(0).getSrcBig() : null);

          SendCrushBottomSheetFragment sendCrushBottomSheetFragment = new SendCrushBottomSheetFragment();
          sendCrushBottomSheetFragment.setArguments(bundleArguments);
          sendCrushBottomSheetFragment.show(getChildFragmentManager(), "SendCrushBottomSheet");
        } catch (ArrayIndexOutOfBoundsException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Intent intent = new Intent(getActivity(), SendACrushActivity.class);
        getActivity().startActivityForResult(intent, 116);
      }
    }
  }

  /**
   * Setup Loading Animation
   */

  private void setUpLoadingAnimation() {
    Logs.i(TAG, "Setup Loading Animation");
    if (mLoadingIV != null) {
      mLoadingIV.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Start Loading Animation
   */

  private void startLoadingAnimation() {
    // The text names globe loading only while the stored globe state is 1; otherwise it is blank.
    Logs.i(TAG, "Start Loading Animation");
    if (mLoadingIV != null && mLoadingTV != null) {
      mLoadingIV.setVisibility(View.VISIBLE);
      if (sharedPreferenceUtil.getWooGlobeSwitchState(mContext) == 1) {
        mLoadingTV.setText(R.string.loading_globe_discover_profiles);
      } else {
        mLoadingTV.setText("");
      }
      startAnimation();
    }
  }

  private void startAnimation() {
    Logs.i(TAG, "Start animation");
    // Built once from the drawables loader_new_1, loader_new_3 up to loader_new_25: 13 frames at
    // 50 ms each, looping every 650 ms. A null frame is left out.
    if (animation == null) {
      animation = new AnimationDrawable();
      for (int i = 1; i < 27; i = i + 2) {

        int identifier = getActivity().getResources().getIdentifier("loader_new_" + i, "drawable", getActivity().getPackageName().toString());
        Drawable frame = ContextCompat.getDrawable(mContext, identifier);

        if (frame != null) {
          animation.addFrame(frame, 50);
        }
      }
    }
    mLoadingIV.setImageDrawable(animation);
    animation.setOneShot(false);
    mLoadingIV.setVisibility(View.VISIBLE);
    animation.start();
  }

  /**
   * Stop Loading Animation
   */

  private void stopLoadingAnimation() {
    Logs.i(TAG, "Stop Loading Animation");
    stopAnimation();
    // The views are hidden only while the fragment is attached and visible; the animation stops
    // either way.
    if (getActivity() != null && isVisible()) {
      mLoadingIV.setVisibility(View.GONE);
      mLoadingTV.setVisibility(View.GONE);
    }
  }

  private void stopAnimation() {
    if (animation != null) {
      animation.stop();
    }
  }

  /**
   * Update Action Button Layout on the bases of the card position
   */

  private void updateActionButtonLayout() {
    //Check if swipe deck has any cards added to show action button layout
    if (getActivity() != null) {
      // The buttons show only for a profile card on top; any other card or an empty deck hides
      // them.
      if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size() && mDiscoverCardData.get(mCurrentCardPosition).getCardType().equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())) {
        Logs.d(TAG, "ACTION BUTTON updateActionButtonLayout VISIBLE");
        mActionButtonRL.setVisibility(View.VISIBLE);

        // Check If user has received message from the particular profile or not.
        if (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getCrushText() != null && !mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getCrushText().trim().isEmpty()) {
          // A profile that has sent the user a crush swaps in the received-crush icon.
          mCrushActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_discover_crush_received));
        } else {
          mCrushActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_crush_button));
        }

        // Male users get the like button with the daily progress ring.
        if (sharedPreferenceUtil.getUserGenderFromPrefernce(mContext) != null && sharedPreferenceUtil.getUserGenderFromPrefernce(mContext).equals(EnumUtility.Gender.MALE.toString())) {

          if (mCircularProgressBar != null) {
            mCircularProgressBar.setVisibility(View.VISIBLE);
          }
          mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_progress_like_button));
        } else {
          if (mCircularProgressBar != null) {
            mCircularProgressBar.setVisibility(View.GONE);
          }
          mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_like_button));
        }

        // Recomputes the ring and icon, which overrides the choice above when likes are unlimited.
        setupAndCheckIsLikeOver();
      } else {
        Logs.d(TAG, "ACTION BUTTON updateActionButtonLayout GONE");
        mActionButtonRL.setVisibility(View.GONE);
      }
    }
  }

    /**
     * Appends the held page and keeps the position, or makes it the deck and rebuilds the adapter
     * at position 0. Either way the held page is consumed and the deck no longer counts as
     * depleted. mNewTempDiscoverCardData must be set.
     */
    private void updateDiscoverCards(boolean appendNewCards) {

        Logs.i(TAG,  "Update Discover Cards: Add cards to existing: " + appendNewCards);

        if (getActivity() != null) {
            if (appendNewCards) {
                // Appending needs the mDiscoverCardData and mSwipeCardAdapter built by an earlier
                // swap.
                mDiscoverCardData.addAll(mNewTempDiscoverCardData);
                mSwipeDeck.setUpData(mDiscoverCardData);
                mSwipeCardAdapter.notifyDataSetChanged();
            } else {
                mDiscoverCardData = mNewTempDiscoverCardData;
                setDiscoverCardData(mDiscoverCardData, false);
            }
            isDeckCardsDepleted = false;
            hasReceivedNewCards = false;
            mNewTempDiscoverCardData = null;
        }
    }

    /**
     * Only a card in motion is reset.
     */
    public void resetCardInDeck() {
        Logs.i(TAG,  "Reset Card In Deck");
        if (mSwipeDeck != null) {
            if (isCardInMotion) {
                mSwipeDeck.resetCardInSwipeDeck();
            }
        }
    }

    /**
     * Opens the profile detail for the card at position, with the deck size and the photo on show.
     * Tag details go along only when both tag type and name are set. It starts from the host with
     * request code 111.
     */
    private void launchDetailScreen(int position, View view) {
        WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_ViewDPV");
        WooApplication.sendFirebaseEvent("DiscoverCards_ViewDPV");

        DiscoverUserInfoDto discoverUserInfoDto = mDiscoverCardData.get(position).getDiscoverUserInfoDto();

        if (discoverUserInfoDto != null) {
            Intent intent = new Intent(mContext, DetailProfileActivity.class);
            intent.putExtra("hasPerformedTagSearch", mTagType != null);
            intent.putExtra("USER:DTO", discoverUserInfoDto);
            intent.putExtra("deckWidth", mSwipeDeck.getWidth());
            intent.putExtra("deckHeight", mSwipeDeck.getHeight());
            intent.putExtra("selectedImageIndex", mSwipeCardAdapter.getSelectedIndexOfPhoto());
            if (mTagType !=null && mTagName != null) {
                intent.putExtra("tagId", mTagId);
                intent.putExtra("tagName", mTagName);
                intent.putExtra("tagType", mTagType);
            }
            getActivity().startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onInternetConnected() {
        // Acts only after an offline state was recorded, so repeated connect events do nothing.
        Logs.i(TAG, "On Internet Connected");
        if (!isInternetConnected) {
            updateLayoutOnInternetConnected();
        }
    }

    @Override
    public void onInternetDisconnected() {
        Logs.i(TAG, "On Internet Disconnected");
        // The offline screen replaces the deck only when neither deck cards nor empty cards are
        // held; held cards stay usable while offline.
        if ((mDiscoverCardData == null) || (mDiscoverCardData.size() < 1)) {
            if ((mEmptyCardData == null) || (mEmptyCardData.size() < 1)) {
                isInternetConnected = false;
                Logs.d(TAG, "ACTION BUTTON onInternetDisconnected GONE");
                mActionButtonRL.setVisibility(View.GONE);
                mNoInternetRL.setVisibility(View.VISIBLE);
                stopLoadingAnimation();
                mSwipeDeck.setVisibility(View.GONE);
            }
        }
    }

    private void updateLayoutOnInternetConnected() {
        Logs.i(TAG, "Update Layout on Internet Connected");

        isInternetConnected = true;

        // Cards are kept only when at least two remain from the top card and no preference change
        // is waiting. Example: 10 cards at position 8 are kept, since 10 > 9; at position 9 the
        // deck is refetched.
        if ((mDiscoverCardData != null) && (mDiscoverCardData.size() > 0) &&
                (mDiscoverCardData.size() > mCurrentCardPosition + 1)
                && !isPreferencesUpdated) {
            Logs.i(TAG, "internet Connected: Data already present");
        } else {
            mNoInternetRL.setVisibility(View.GONE);
            startLoadingAnimation();
            if (mDiscoverCardData != null) {
                mDiscoverCardData.clear();
            }
            mSwipeDeck.setVisibility(View.VISIBLE);
            isEmptyCardsVisibilityEnabled = false;
            // isDueToInternetConnection is true, so the reply is shown even if the deck is not
            // marked depleted.
            getDiscoverData(null, 0, true, false);
            isPreferencesUpdated = false;
        }
    }

    public void removeCardWithoutAnimation() {
        Logs.i(TAG,  "Remove card without animation");
        if (mSwipeDeck != null) {
            mSwipeDeck.removeTopCardWithoutAnimation();
        }
    }

    public void changeCardProfileImage(int position, boolean isMultiProfile) {
        Logs.i(TAG, "Change Card Profile Image: " + position);
        // Example: position 2 sets the adapter's index to 3 while the image comes from album index
        // 2; position 0 sets 0.
        if (position > 0) {
            mSwipeCardAdapter.setSelectedIndexOfPhoto(position + 1);
        }
        else {
            mSwipeCardAdapter.setSelectedIndexOfPhoto(position);
        }

        if ((mSwipeDeck != null) && (mSwipeCardAdapter != null)) {
            // Profile cards load from the album, cached URL first; other cards load from media
            // URLs. An index out of range changes nothing on screen.
            if (isMultiProfile) {
                if ((mCurrentCardPosition < mDiscoverCardData.size()) &&
                        (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) &&
                        (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum() != null)
                        && (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().size() > 0)
                        && (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().size() > position)) {
                    if (((WooAlbum) mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().get(position)).getCachedSrcBig() != null) {
                        mSwipeDeck.refreshProfileImage(mContext, ((WooAlbum) mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().get(position)).getCachedSrcBig(), isMultiProfile, false);
                    } else {
                        mSwipeDeck.refreshProfileImage(mContext, ((WooAlbum) mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooAlbum().get(position)).getSrcBig(), isMultiProfile, false);
                    }
                }
            } else {
                if ((mCurrentCardPosition < mDiscoverCardData.size()) &&
                        (mDiscoverCardData.get(mCurrentCardPosition).getCardInfo() != null) &&
                        (mDiscoverCardData.get(mCurrentCardPosition).getCardInfo().getMediaUrls() != null)
                        && (mDiscoverCardData.get(mCurrentCardPosition).getCardInfo().getMediaUrls().length > 0)
                        && (mDiscoverCardData.get(mCurrentCardPosition).getCardInfo().getMediaUrls().length > position)) {

                    mSwipeDeck.refreshProfileImage(mContext, mDiscoverCardData.get(mCurrentCardPosition).getCardInfo().getMediaUrls()[position], isMultiProfile, false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Ends the receivers registered in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPhotoChangeBroadcastReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mShowPaytmRenewalPopupBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Sends a crush to the top profile. When isLike is true, the match overlay opens before the
     * server answers, with the crush as a pending call. The server reply then settles the match,
     * updates the crush counts and swipes the card right with the crush-sent label.
     */
    public void sendCrush(final String message) {
        Logs.i(TAG, "Send crush");
        final DiscoverManager discoverManager = new DiscoverManager(getActivity());
        if (mDiscoverCardData != null && mDiscoverCardData.size() > mCurrentCardPosition &&
                mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
            final DiscoverUserInfoDto discoverUserInfo = mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto();
            // The early overlay is created only for a profile with isLike set.
            if (discoverUserInfo != null && discoverUserInfo.isLike()) {
                discoverManager.createMatchAndShowMatchOverlay(discoverUserInfo, EnumUtility.MatchFrom.MATCH_FROM_DISCOVER_CARD, EnumUtility.MatchOverlayScreen.DISCOVERY,
                        EnumUtility.MatchOverlaySource.CRUSH, EnumUtility.PendingAPICallType.CRUSH_CALL, null, null ,message, null, null);

            }
            DiscoverController.getInstance(getActivity()).sendCrushToProfile(mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooId() + "", message, new DataResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    Logs.i(TAG, "Send crush: OnSuccess");
                    Logs.i(TAG, "Send crush GetActivity: " + getActivity());

                    if (data != null) {
                        LikeResponse model = (LikeResponse) data;
                        if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size()) {
                            if (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
                                // The top card is marked so that the following right swipe sends
                                // no like or pass, and the profile is removed from the dashboard.
                                mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().setIsCrushSent(true);
                                MeController.getInstance(WooApplication.getAppContext()).deleteAProfileFromDashboardOnTheBasisOfWooId(mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooId() + "");
                            }
                        }

                        // A match id in the reply means a crush match: the match is stored as
                        // MATCHED.
                        if (model.getMatchEventDto() != null && model.getMatchEventDto().getMatchId()!= null) {
                            //CRUSH MATCH
                            Logs.i(TAG, "Send crush MATCH DTO_CRUSH " + model.getMatchEventDto().toString());
                            model.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());
                            discoverManager.insertAMatch(model.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE,null);
                            if (sharedPreferenceUtil != null) {
                                sharedPreferenceUtil.updateAvailableCrushes(WooApplication.getAppContext(), model.getCrushAvailable());
                            }
                            BaseController.getInstance(WooApplication.getAppContext()).updateAvailableCrushesInDB(model.getCrushAvailable());
                            if (mSwipeDeck != null) {
                                mSwipeDeck.swipeTopCardRight(DiscoverFragment.this, 400, true, getResources().getString(R.string.crush_sent), false);
                            }
                        }
                        else {
                            if (mDiscoverCardData != null && mCurrentCardPosition < mDiscoverCardData.size()) {
                                // When no match came back although the overlay was shown, the
                                // match record is overwritten with placeholder details and a match
                                // failure is reported.
                                if ((mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) && (mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().isLike())) {
                                    DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(discoverUserInfo.getWooId());
                                    DiscoverController.getInstance(WooApplication.getAppContext()).sendMatchFailureEventToServer(SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext()), mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().getWooId() + "", "DISCOVER_CRUSH", null);
                                }
                            }
                            if (sharedPreferenceUtil != null) {
                                sharedPreferenceUtil.updateAvailableCrushes(WooApplication.getAppContext(), model.getCrushAvailable());
                            }
                            BaseController.getInstance(WooApplication.getAppContext()).updateAvailableCrushesInDB(model.getCrushAvailable());
                            // The remaining crush count picks the message: the count when above 0,
                            // the none-left text otherwise.
                            if (model.getCrushAvailable() > 0) {
                                if (mTagName != null) {
                                    if (WooApplication.getAppContext() instanceof SearchResultsActivity) {
                                        ((SearchResultsActivity) WooApplication.getAppContext()).showSnackBar(getString(R.string.snack_bar_crush_sent_available_crushes).replace("[AVAILABLE_CRUSHES]", model.getCrushAvailable() + ""));
                                    }
                                } else if (WooApplication.getAppContext() instanceof HomeActivity) {
                                    ((HomeActivity) WooApplication.getAppContext()).showSnackBar(getString(R.string.snack_bar_crush_sent_available_crushes).replace("[AVAILABLE_CRUSHES]", model.getCrushAvailable() + ""));
                                }
                            } else {
                                if (mTagName != null) {
                                    if (WooApplication.getAppContext() instanceof SearchResultsActivity) {
                                        ((SearchResultsActivity) WooApplication.getAppContext()).showSnackBar(getString(R.string.snack_bar_crush_sent_no_more_crush_left));
                                    }
                                } else if (WooApplication.getAppContext() instanceof HomeActivity) {
                                    ((HomeActivity) WooApplication.getAppContext()).showSnackBar(getString(R.string.snack_bar_crush_sent_no_more_crush_left));
                                }
                            }
                            // Marks the next right swipe as this crush's, so it does not count as
                            // a like.
                            isCrushSent = true;
                            if (getActivity() != null) {
                                mSwipeDeck.swipeTopCardRight(DiscoverFragment.this, 400, true, getResources().getString(R.string.crush_sent), false);
                            }
                        }
                    } else {
                        // On a null reply, only the early overlay is undone.
                        if (discoverUserInfo != null && discoverUserInfo.isLike()) {
                            DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(discoverUserInfo.getWooId());
                        }
                    }
                }


                @Override
                public void onFailure(int errorCode, Object errorMsg, String tag) {
                    Logs.i(TAG, "Send crush: OnFailure");
                    // A failure after an early overlay stores the match in RETRY state with a
                    // pending crush call.
                    if (discoverUserInfo != null && discoverUserInfo.isLike()) {
                        MatchedUserResponse matchedUserResponse = discoverManager.getMatchedUserResponse(discoverUserInfo, EnumUtility.MatchConnectionStates.RETRY.getValue(), null, message, null, null);
                        discoverManager.insertAMatch(matchedUserResponse, EnumUtility.PendingAPICallType.CRUSH_CALL,null);
                    }
                }

            });

        }
    }

    /**
     * Replaces the first card whose woo id matches, scanning from the card before the top one, and
     * refreshes the deck and the adapter. Example: at position 0 or 1 the scan starts at 0; at
     * position 5 it starts at 4.
     */
    public void updateUserProfile(DiscoverUserInfoDto userInfoDto) {
        Logs.i(TAG, "Update User Profile");
        // Start from the previous card, but never below the first one
        for (int index = Math.max(0, mCurrentCardPosition - 1); index < mDiscoverCardData.size(); index++) {

            DiscoverUserInfoDto userInfo = mDiscoverCardData.get(index).getDiscoverUserInfoDto();
            if (userInfo != null) {
                if (userInfo.getWooId() == userInfoDto.getWooId()) {
                    mDiscoverCardData.get(index).setDiscoverUserInfoDto(userInfoDto);
                    mSwipeDeck.setUpData(mDiscoverCardData);
                    mSwipeCardAdapter.updateData(mDiscoverCardData);
                    break;
                }
            }
        }
    }

    /**
     * Only a male user whose daily maximum is not Integer.MAX_VALUE gets the progress ring.
     * Everyone else gets the plain button and a false result.
     */
    public boolean setupAndCheckIsLikeOver() {
        if(sharedPreferenceUtil == null) {
            sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        }
        String userGender = sharedPreferenceUtil.getUserGenderFromPrefernce(mContext);
        if(mLikeActionIV != null && userGender != null && userGender.equals(WooUtility.Gender.MALE.toString())) {
            if(sharedPreferenceUtil.getMaxLikesForDay(mContext) != Integer.MAX_VALUE ) {
                if (sharedPreferenceUtil.getMaxLikesForDay(mContext) > sharedPreferenceUtil.getLikesForDay(mContext)) {

                    // Progress is the share of the day's likes used, in percent. Example: 7 of 20
                    // gives 35.
                    float progress = ((float) sharedPreferenceUtil.getLikesForDay(mContext) / sharedPreferenceUtil.getMaxLikesForDay(mContext)) * 100;
                    if(mCircularProgressBar!=null) {
                        mCircularProgressBar.setProgress(progress);
                    }

                    if (mCircularProgressBar != null) {
                        mCircularProgressBar.setVisibility(View.VISIBLE);
                    }
                    mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_progress_like_button));
                }
                // At or past the maximum, the ring is filled and true stops the like.
                if (sharedPreferenceUtil.getMaxLikesForDay(mContext) <= sharedPreferenceUtil.getLikesForDay(mContext)) {
                    float progress = ((float) sharedPreferenceUtil.getLikesForDay(mContext) / sharedPreferenceUtil.getMaxLikesForDay(mContext)) * 100;
                    if(mCircularProgressBar!=null) {
                        mCircularProgressBar.setProgress(progress);
                    }
                    return true;
                }
            }
            else {
                if(mCircularProgressBar != null) {
                    mCircularProgressBar.setVisibility(View.GONE);
                }
                mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_like_button));
            }
        }
        else {
            if(mLikeActionIV != null) {
                if(mCircularProgressBar != null) {
                    mCircularProgressBar.setVisibility(View.GONE);
                }
                mLikeActionIV.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_discover_like_button));

            }
        }
        return false;
    }

    public void setLikeStatusOnCurrentProfile() {
        Logs.i(TAG, "Set like status on current profile");
        // Marks the top profile as liked, so a later right swipe does not like it again.
        if (mDiscoverCardData != null && mDiscoverCardData.size() > mCurrentCardPosition && mDiscoverCardData.get(mCurrentCardPosition) != null && mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto() != null) {
            mDiscoverCardData.get(mCurrentCardPosition).getDiscoverUserInfoDto().setIsAlreadyLiked(true);
        }
    }

    /**
     * Remove the existing empty card details from cached data and set index
     */
    private void showEmptyCards() {
        Logs.i(TAG, "Show Empty Cards");
        // Showing empty cards counts as having no discover data.
        SharedPreferenceUtil.getInstance().setDiscoverDataAvailable(getActivity(), false);
        isStartedShowingEmptyCards = true;
        // A new list replaces the deck list, so the profile cards are dropped.
        mDiscoverCardData = new ArrayList<>();

        if (mEmptyCardData != null && mEmptyCardData.size() > 0) {
            // Drops the card the user moved past and restarts at index 0. When the index equals
            // the size, nothing is removed and the first card is shown.
            if (mCurrentEmptyCardIndex > 0) {
                if (mEmptyCardData.size() > mCurrentEmptyCardIndex) {
                    /*Remove viewed empty card detail from cached data so that don't show repeatedly*/
                    mEmptyCardData.remove(mCurrentEmptyCardIndex - 1);
                }
                mCurrentEmptyCardIndex = 0;
            }
            if (mSwipeDeck != null) {
                Logs.i(TAG, "Empty Cards: " + mEmptyCardData.size());

                /* Set it only to one common empty card view, and pass the currently viewing card
                 data from cached empty cards data to populate empty card view with current data*/
                final ArrayList<DiscoverCardDto> discoverEmptyCardDto = new ArrayList<>();
                discoverEmptyCardDto.add(mEmptyCardData.get(mCurrentEmptyCardIndex));

                // A card that should not show is skipped by moving past it and recursing, which
                // removes it. Example: [A, B, C] at index 0 with A unfit becomes [B, C] at index
                // 0. The last remaining card is shown regardless.
                if (!checkToShowThisEmptyCard(discoverEmptyCardDto.get(0)) && mEmptyCardData.size() > 1) {
                    mCurrentEmptyCardIndex++;
                    showEmptyCards();
                    return;
                }

                // An empty card sits alone in the deck; the adapter is set up 400 ms later with
                // only this card.
                mSwipeDeck.setMaxNumberOfCardsInDeck(1);
                mSwipeDeck.setCurrentCardPosition(mCurrentEmptyCardIndex);
                /*Set up the adapter with the empty card after a short delay*/
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (mSwipeDeck != null && getActivity() != null) {
                            mSwipeCardAdapter = new DiscoverCardAdapter(
                                    mContext,
                                    discoverEmptyCardDto,
                                    mSwipeDeck.getWidth(),
                                    mSwipeDeck.getHeight(),
                                    DiscoverFragment.this,
                                    mTagType != null,
                                    mTagWooId,
                                    mTagWooIds.toString());

                            mSwipeDeck.setUpData(discoverEmptyCardDto);
                            mSwipeDeck.setAdapter(mSwipeCardAdapter, false);
                        }
                    }
                }, 400);

                Logs.d(TAG, "ACTION BUTTON showEmptyCards GONE");
                mActionButtonRL.setVisibility(View.GONE);
            }
        }
    }

    public void cardAnimationState(boolean isCardInMotion) {
        Logs.i(TAG, "Card Animation State: isCardInMotion: " + isCardInMotion);
        this.isCardInMotion = isCardInMotion;
    }

    public void updateToolBarTitleToNormalDiscover() {

        Logs.d(TAG, "*** updateToolBarTitleToNormalDiscover() called ***");

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HomeActivity)
            ((HomeActivity) activity).mToolBar.setTitle(R.string.discover_title);
    }

    /**
     * Resets all deck state and fetches the first page. It hides the deck and buttons, shows the
     * loader, and clears empty cards, positions, held pages and both change flags. It also reloads
     * the ids to remove and copies the stored globe state. When offline, it records the pending
     * refresh and shows the offline screen.
     */
    public void getDiscoverDataOnPreferenceChanges(boolean isExpandPreferences) {

        Logs.i(TAG, "*** Getting discover data based on updated preferences ***");
        if (mActionButtonRL != null) {
            Logs.d(TAG, "ACTION BUTTON getDiscoverDataOnPreferenceChanges GONE");
            mActionButtonRL.setVisibility(View.GONE);
        }
        if (mSwipeDeck != null) {
            mSwipeDeck.setVisibility(View.GONE);
        }
        startLoadingAnimation();
        isDeckCardsDepleted = true;
        isCardInMotion = false;
        isEmptyCardsVisibilityEnabled = false;
        mCurrentEmptyCardIndex = -1;
        if (mEmptyCardData != null)
            mEmptyCardData.clear();
        if (null == sharedPreferenceUtil)
            sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        // Runs before the deck list is cleared, so the ids come from the cards still held.
        resetDiscoverAppIdsToRemove();
        mCurrentCardPosition = 0;
        if (mDiscoverCardData != null)
            mDiscoverCardData.clear();
        if (mNewTempDiscoverCardData != null)
            mNewTempDiscoverCardData.clear();
        // Kept for onSuccess, and also passed as the request's last flag.
        this.isExpandPreferences = isExpandPreferences;

        clearDiscoverOrGlobeSettingsChangeFlagIfSet();

        mGlobeLocalSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(mContext);

        if (WooUtility.isOnline(mContext)) {
            getDiscoverData(null, 0, false, isExpandPreferences);
        } else {
            isPreferencesUpdated = true;
            onInternetDisconnected();
        }
    }

    /**
     * Collect the woo ids of the current card and the next one (if any) as app ids to remove and persist them;
     * if there are no cards, take the persisted app ids to remove instead.
     */
    private void resetDiscoverAppIdsToRemove() {

        // Example: position 3 of 10 cards gives endIndex 2 and the ids of cards 3 and 4; position
        // 9 of 10 gives endIndex 1 and only card 9's id. Cards without user info still count
        // toward endIndex but add no id.
        mTagWooIds.setLength(0);

        if (mDiscoverCardData == null || mDiscoverCardData.isEmpty()) {
            String appIdsToRemoveIfAny = sharedPreferenceUtil.getAppIdsToRemoveIfAny(mContext);
            if (appIdsToRemoveIfAny != null) {
                mTagWooIds.append(appIdsToRemoveIfAny);
            }
            return;
        }

        int endIndex = mCurrentCardPosition + 1 < mDiscoverCardData.size() ? 2 : 1;
        Logs.d("TAG_TAG", "******  mCurrentCardPosition : " + mCurrentCardPosition);
        Logs.d("TAG_TAG", "******  mDiscoverCardData.size() " + mDiscoverCardData.size());
        if (endIndex >= mDiscoverCardData.size()) {
            endIndex = mDiscoverCardData.size();
        }

        int count = 0;
        DiscoverCardDto cardDtoFromList;
        int cardToObserve = mCurrentCardPosition;
        while (count < endIndex) {
            // A position past the end of the list adds nothing, so nothing is stored.
            if (mDiscoverCardData.size() > cardToObserve) {
                cardDtoFromList = mDiscoverCardData.get(cardToObserve);
                if (cardDtoFromList != null && cardDtoFromList.getDiscoverUserInfoDto() != null) {
                    if (mTagWooIds.length() > 0) {
                        mTagWooIds.append(",");
                    }
                    mTagWooIds.append(String.valueOf(cardDtoFromList.getDiscoverUserInfoDto().getWooId()));
                }
                cardToObserve++;
            }
            count++;
        }

        if (mTagWooIds.length() > 0) {
            sharedPreferenceUtil.updateAppIdsToRemove(mContext, mTagWooIds.toString());
        }

    }

    /**
     * Check to show this empty card
     *
     * @param discoverCardDto this card data to check to show
     */
    private boolean checkToShowThisEmptyCard(DiscoverCardDto discoverCardDto) {
        Logs.i(TAG, "Check to show this empty card");

        DiscoverEmptyCardDto discoverEmptyCardDto = discoverCardDto.getDiscoverEmpty();
        // False means skip this card. Branches that return nothing fall through to true, so
        // log-only and unknown subtypes always show.
        if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_PREFERENCES.toString())) {
            if (WooUtility.areNumberOfLikesFinished())
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_ExpandPref_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_SEARCH.toString())) {
            Logs.i(TAG, "DISCOVER_EMPTY_SEARCH");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_PERSONAL_QUOTE.toString())) {
            if (sharedPreferenceUtil.isProfilePersonalQuotePresent(mContext))
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_PQEmpty_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_PQEmpty_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_PHOTO.toString())) {
            if (sharedPreferenceUtil.isProfilePhotoGreaterThanNine(mContext))
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_PhotoUp_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_hotoUp_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_TAGS.toString())) {
            if (sharedPreferenceUtil.isProfileTagsPresent(mContext))
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_InterestTagsAdd_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_InterestTagsAdd_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_BOOST.toString())) {
            // A boost card shows unless a purchased boost has not yet expired; when the purchase
            // table is missing, it shows.
            DbHelperPurchaseProductStatus dao = (DbHelperPurchaseProductStatus) DAOManager.getInstance()
                    .getDAO(Table.PURCHASE);
            if (dao == null) {
                WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoBoost_Show");
                WooApplication.sendFirebaseEvent("DiscoverEmpty_NoBoost_Show");
                return true;
            }
            PurchaseProductStatus purchaseProductStatus = dao.getPurchaseProductStatus(IAppConstant.PurchaseType.BOOST.getValue());
            if (purchaseProductStatus != null && purchaseProductStatus.isHasPurchased() && purchaseProductStatus.getExpiryTime() > System.currentTimeMillis()) {
                return false;
            }
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoBoost_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoBoost_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_DIASPORA_NEW.toString())
                || discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_DIASPORA_OFF_NEW.toString())) {
            // Diaspora cards are always shown, without any event
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_PHONE_VERIFY.toString())) {
            // Shown only while the phone number is not verified, and with no event.
            return !sharedPreferenceUtil.isProfilePhoneVerified(mContext);
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_WORK.toString())) {
            Logs.i(TAG, "DISCOVER_EMPTY_WORK");
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoWorkInfo_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoWorkInfo_Show");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_EDUCATION.toString())) {
            Logs.i(TAG, "DISCOVER_EMPTY_EDUCATION");
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoEduInfo_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoEduInfo_Show");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_HEIGHT.toString())) {
            if (sharedPreferenceUtil.isProfileHeightPresent(mContext))
                return false;
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoHeight_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoHeight_Show");
            return true;
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_NOTIFICATION.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NotificationOff_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NotificationOff_Show");
            Logs.i(TAG, "DISCOVER_EMPTY_NOTIFICATION");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_FEEDBACK_APPSTORE.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_FeedbackAppStore_Show_Android");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_FeedbackAppStore_Show_Android");
            Logs.i(TAG, "DISCOVER_EMPTY_FEEDBACK_APPSTORE");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_FEEDBACK_INTERNAL.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_FeedbackInternal_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_FeedbackInternal_Show");
            Logs.i(TAG, "DISCOVER_EMPTY_FEEDBACK_INTERNAL");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_MATCH.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_ReferFriend_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_ReferFriend_Show");
            Logs.i(TAG, "DISCOVER_EMPTY_MATCH");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.DISCOVER_EMPTY_DEFAULT.toString())) {
            Logs.i(TAG, "DISCOVER_EMPTY_DEFAULT");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.SEARCH_EMPTY_NO_RESULT.toString())) {
            Logs.i(TAG, "SEARCH_EMPTY_NO_RESULT");
        } else if (discoverEmptyCardDto.getSubCardType().equals(DiscoverCardSubTypes.SEARCH_EMPTY_END.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoMoreCards_Show");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoMoreCards_Show");
            Logs.i(TAG, "SEARCH_EMPTY_END");
        }
        return true;
    }

    /**
     * Swipe to next empty card
     */
    public void swipeToNextEmptyCard() {

        Logs.i(TAG, "Swipe To Next Empty Card");
        // The next swipe callback then reports this empty card with CLICK.
        isEmptyCardActionButtonClicked = true;
        mSwipeDeck.swipeTopCardLeft(this, 400, false, null, false);
    }

    /**
     * Swipe to next card
     */
    public void swipeToNextCard() {

        if (mSwipeDeck != null) {
            mSwipeDeck.swipeTopCardRight(this, 400, false, null, false);
        }
    }

    /**
     * Swipe to next card
     */
    public void swipeToNextCard(boolean isSelected) {

        // The last argument is forwarded to the deck unchanged.
        mSwipeDeck.swipeTopCardRight(this, 400, false, null, isSelected);
    }


    /**
     * Swipe to skip the card
     */
    public void swipeToSkipTheCard() {

        mSwipeDeck.swipeTopCardLeft(this, 400, false, null, false);
    }

    /**
     * Set tagId
     */
    public void setmTagId(long mTagId) {

        this.mTagId = mTagId;
    }

    /**
     * Set tagName
     */
    public void setmTagName(String mTagName) {

        this.mTagName = mTagName;
    }

    /**
     * Set the selected tagWooId to a variable
     */
    public void setTagWooId(String tagWooId) {
        this.mTagWooId = tagWooId;
    }

    /**
     * Return the woo ids of the cards to remove
     */
    public String getmTagWooIds() {
        return mTagWooIds.toString();
    }

    public void setmTagWooIds(String appIdToRemove) {
        // Replaces the contents in place; a null argument appends the text null.
        mTagWooIds.setLength(0);
        mTagWooIds.append(appIdToRemove);
    }

    /**
     * Set the selected tagType to a variable
     */
    public void setmTagType(String tagType) {
        this.mTagType = tagType;
    }

    @Override
    public void onStart() {
        // Registered on each start and unregistered in onDestroyView, so these receivers also hear
        // broadcasts while the fragment is stopped but its view still exists.
        super.onStart();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
        broadcastManager.registerReceiver(mTransactionReceivedBroadcastReceiver, new IntentFilter("transactionForDiscover"));
        broadcastManager.registerReceiver(mPicAddedReceivedBroadcastReceiver, new IntentFilter("brPicAdded"));
        broadcastManager.registerReceiver(mRefreshProfilesOnDiscoverBroadcastReceiver, new IntentFilter("broadcast_refresh_discover_profiless"));
        broadcastManager.registerReceiver(mRefreshDiscoverOnPreferencesChanges, new IntentFilter("brRefreshDiscover"));
    }

    /**
     * Routes a brand card's action string. One tracker link opens externally, other non-web
     * actions are deep links matched by substring, and web links open in the in-app browser. When
     * offline, it only shows a message.
     */
    public void handleBrandCardActionButtonClick(String action, String subType) {
        if (WooUtility.isOnline(mContext)) {
            if (action != null) {
                // Checked before the web-link test, so this https link opens with ACTION_VIEW
                // instead of the in-app browser.
                if (action.contains("https://brand-tracker.example/click")) {
                    WooApplication.sendFirebaseEvent("BRAND_CARD_EXNESS_APP_TAP");
                    WooApplication.logEventsOnMixPanel("BRAND_CARD_EXNESS_APP_TAP");
                    Uri webpage = Uri.parse(action);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                } else if (!action.contains("http://") && !action.contains("https://")) {
                    Uri webpage = Uri.parse(action);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // Matching is by case-sensitive substring in this order, so the first matching
                    // name wins.
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        if (action.contains("boostPurchase")) {
                            WooApplication.logEventsOnMixPanel("Boost_brandcard");
                            startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuyBoostActivityIntent(mContext, "BRAND_CARD"), 131);
                        } else if (action.contains("crushPurchase")) {
                            WooApplication.logEventsOnMixPanel("Crush_Brandcard");
                            startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuyCrushActivityIntent(mContext, "BRAND_CARD"), 131);
                        } else if (action.contains("wooPlusPurchase")) {
                            WooApplication.logEventsOnMixPanel("WP_brandcard");
                            // Go-global is free when a subscription already exists or a stored
                            // flag grants it; the globe then turns on and the deck refetches with
                            // preferences expanded. Otherwise the subscription purchase starts
                            // with its own request code.
                            if (subType.equalsIgnoreCase(EnumUtility.DiscoverCardSubTypes.GO_GLOBAL.toString())) {
                                isGoGlobalCardClicked = true;
                                if (!DashBoardUtils.getInstance(getActivity()).isSubsAvailable() && !SharedPreferenceUtility.getInstance().getValueFromPreference(mContext, "my_prefs", "sp_key_is_go_global_free")) {
                                    WooApplication.logEventsOnMixPanel("DB_GO_GLOBALCTA");
                                    startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOPLUS), 2009);
                                } else {
                                    WooApplication.logEventsOnMixPanel("GO_GLOBAL_ACTIVATED");
                                    SharedPreferenceUtil.getInstance().updateGoGlobeFeatureStatus(mContext, true);
                                    SharedPreferenceUtil.getInstance().updateGoGlobeStatus(mContext, true);
                                    getDiscoverDataOnPreferenceChanges(true);
                                }
                            } else {
                                startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOPLUS), 131);
                            }
                        } else if (action.contains("woovippurchase")) {
                            WooApplication.logEventsOnMixPanel("WVP_brandcard");
                            if (subType.equalsIgnoreCase(EnumUtility.DiscoverCardSubTypes.GO_GLOBAL.toString())) {
                                isGoGlobalCardClicked = true;
                                if (!DashBoardUtils.getInstance(getActivity()).isSubsAvailable() && !SharedPreferenceUtility.getInstance().getValueFromPreference(mContext, "my_prefs", "sp_key_is_go_global_free")) {
                                    WooApplication.logEventsOnMixPanel("DB_GO_GLOBALCTA");
                                    startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 2010);
                                } else {
                                    WooApplication.logEventsOnMixPanel("GO_GLOBAL_ACTIVATED");
                                    SharedPreferenceUtil.getInstance().updateGoGlobeFeatureStatus(mContext, true);
                                    SharedPreferenceUtil.getInstance().updateGoGlobeStatus(mContext, true);
                                    getDiscoverDataOnPreferenceChanges(true);
                                }
                            } else {
                                startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 131);
                            }
                        } else if (action.contains("wooGlobePurchase")) {
                            WooApplication.sendFirebaseEvent("DBC_WooGlobe_Tap");
                            startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuyWooGlobeActivityIntent(mContext, "BRAND_CARD"), 131);
                        } else if (action.contains("referFriend")) {
                            startActivity(new Intent(mContext, InviteFriendsActivity.class));
                        } else if (action.contains("verifyPhoneNumber")) {
                            WooApplication.sendFirebaseEvent("PhoneBrandCard_Add_Tap");
                            swipeToNextCard(false);
                        } else {
                            mContext.startActivity(intent);
                        }
                    } else {
                        // Actions that no activity can handle are checked for in-app features
                        // instead.
                        if (action.contains("verifyProfile")) {
                            WooApplication.sendFirebaseEvent("BRAND_CARD_PROFILE_VERIFICATION_TAP");
                            WooApplication.logEventsOnMixPanel("BRAND_CARD_PROFILE_VERIFICATION_TAP");
                            SumSubManager.INSTANCE.getSumSubAccessToken(getActivity(), true, this);
                        } else if (action.contains("myWishBag")) {
                            WooApplication.sendFirebaseEvent("BRAND_CARD_MY_WISH_BAG_TAP");
                            WooApplication.logEventsOnMixPanel("BRAND_CARD_MY_WISH_BAG_TAP");
                            startActivity(new Intent(mContext, MyWishBagActivity.class));
                        }
                    }
                } else {
                    mContext.startActivity(BrowserActivity.getBrowserActivityIntent(mContext, action));
                }
            }
        } else {
            if (mTagName != null) {
                ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
            } else {
                ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
            }
        }
    }

    /**
     * India is detected from the network country or the locale. There, FIREBASE_LOGIN and unknown
     * values try TrueSDK with a phone-login fallback, while NOTC_OTP and NOTC_FL skip TrueSDK with
     * the phone-login flag false and true. Elsewhere, FIREBASE_LOGIN opens phone login directly,
     * and any other value tries TrueSDK first.
     */
    private void launchPhoneNumberVerifyFlow() {
        if (getActivity() != null && WooUtility.isOnline(getActivity())) {

            final TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getNetworkCountryIso();
            final String country = getResources().getConfiguration().locale.getCountry();

            if ((simCountry != null && simCountry.equalsIgnoreCase("IN"))
                    || (country != null && country.equalsIgnoreCase("IN"))) {

                if (SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(getActivity()).equalsIgnoreCase("FIREBASE_LOGIN")) {
                    isFirebaseLoginRequiredAsFallback = true;
                    launchTrueCallerOrItsFallback(true);
                } else if (SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(getActivity()).equalsIgnoreCase("NOTC_OTP")) {
                    isFirebaseLoginRequiredAsFallback = false;
                    isSkipTC = true;
                    launchTrueCallerOrItsFallback(false);
                } else if (SharedPreferenceUtil.getInstance().getEnabledLoginMethodForIndia(getActivity()).equalsIgnoreCase("NOTC_FL")) {
                    isFirebaseLoginRequiredAsFallback = true;
                    isSkipTC = true;
                    launchTrueCallerOrItsFallback(true);
                } else {
                    isFirebaseLoginRequiredAsFallback = true;
                    isSkipTC = false;
                    launchTrueCallerOrItsFallback(true);
                }
            } else {

                // launch only Phone Number Login
                if (SharedPreferenceUtil.getInstance().getEnabledLoginMethodForOtherCountry(getActivity()).equalsIgnoreCase("FIREBASE_LOGIN")) {
                    launchFirebaseLoginActivity(true);
                } else {
                    isFirebaseLoginRequiredAsFallback = true;
                    launchTrueCallerOrItsFallback(true);
                }

            }
        } else {
            if (getActivity() instanceof SearchResultsActivity) {
                ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_title));
            } else {
                ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_title));
            }
        }
    }

    /**
     * Started from the host with request code 203, so the result goes to the host.
     */
    protected void launchFirebaseLoginActivity(boolean isFirebaseLogin) {
        Intent intent = new Intent(getActivity(), PhoneNumberLoginActivity.class);
        intent.putExtra("isFirebaseLogin", isFirebaseLogin);
        getActivity().startActivityForResult(intent, 203);
    }

    /**
     * TrueSDK is used only when not skipped and usable; otherwise phone login opens with the given
     * flag.
     */
    protected void launchTrueCallerOrItsFallback(boolean isFirebaseLogin) {
        if (!isSkipTC) {
            if (TrueSDK.getInstance().isUsable()) {
                TrueSDK.getInstance().getUserProfile(this);
            } else {
                launchFirebaseLoginActivity(isFirebaseLogin);
            }
        } else {
            launchFirebaseLoginActivity(isFirebaseLogin);
        }
    }

    //Swipe to selection card after giving answer to selection card.
    public void swipeSelectionCard() {
        // Recorded tags swipe the card right; without them it swipes left.
        Logs.i(TAG, "Swipe Selection Card");
        if (mSelectionCardData != null) {
            mSwipeDeck.swipeTopCardRight(this, 400, false, null, true);
        } else {
            mSwipeDeck.swipeTopCardLeft(this, 400, false, null,false);
        }
    }

    //Stores selection card data.
    public void setSelectionCardData(ArrayList<Tag> selectionCardData, boolean isSelectionCardFirebaseEventHandled) {
        Logs.i(TAG, "Selection Card Data: " + selectionCardData);
        mSelectionCardData = selectionCardData;
        this.isSelectionCardFirebaseEventHandled = isSelectionCardFirebaseEventHandled;
    }

    /**
     * True if a swiping location, any religion or any ethnicity is stored, checked in that order.
     */
    private boolean doWeHaveSomeDiasporaSettingsSet() {
        String methodName = "doWeHaveSomeDiasporaSettingsSet()";
        Logs.d(TAG, "--- " + methodName + " called ---");
        Logs.d(TAG, "See if we have swiping location set...");
        Location l = sharedPreferenceUtil.getSwipingLocationInfo(mContext);
        if (l != null) {
            Logs.d(TAG, "Yes, we do have ....");
        } else {
            Logs.d(TAG, "No, we don't have swiping location yet .... checking religion...");

            if (sharedPreferenceUtil.getSwipingReligions(mContext).size() > 0) {
                Logs.d(TAG, "Yes, we do have some religions set ....");
            } else {
                Logs.d(TAG, "No, we don't have any religions set yet .... checking ethnicities...");

                if (sharedPreferenceUtil.getSwipingEthnicities(mContext).size() > 0) {
                    Logs.d(TAG, "Yes, we do have some ethnicities set ....");
                } else {
                    Logs.d(TAG, "Yes, we do have any ethnicities set ....");

                    Logs.d(TAG, "isDiasporaSet : false");
                    return false;
                }
            }
        }
        Logs.d(TAG, "isDiasporaSet : true");
        return true;
    }

    /**
     * Started from the host with request code 146.
     */
    public void purchaseWooGlobe() {
        WooApplication.sendSwrveGAEvent("Discover_Empty_Globe", "Discover_Empty_Repurchase_Globe");
        getActivity().startActivityForResult(DashBoardUtils.getInstance(getActivity()).getBuyWooGlobeActivityIntent(getActivity(), "DEFAULT"), 146);
    }

    /**
     * Started from the host with request code 166.
     */
    public void startYourStoryScreen(boolean isSwipe)
    {
        Intent intent = new Intent(getActivity(),AboutMe.class);
        intent.putExtra("intent_key_is_from_selection_card",true);
        intent.putExtra("is_swipe",isSwipe);
        getActivity().startActivityForResult(intent,166);
    }

    private void getUserInfoFromCacheAndMoveToProfileWizard()
    {
        ((BaseActivity) getActivity()).getAllProfileWidgetsScreen(true);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        FrescoUtility.clear();
    }

    //Shows a simple alert with an OK button.
    private void showAlertDialog(String title, String message) {
        // The button color is set after show, once the button exists.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.ok_text),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();

        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.generic_red));
    }

    /**
     * A completed purchase opens the crush composer at once; a pending one shows the host's
     * waiting dialog.
     */
    private void onSuccessfulPurchase(Intent intent) {

        PurchaseUtils.TransactionStatus status = PurchaseUtils.TransactionStatus.detachFrom(intent);

        if (status == PurchaseUtils.TransactionStatus.SUCCESS) {
            showSendCrushView();
        } else {
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).showPurchasePendingDialog();
            } else if (getActivity() instanceof SearchResultsActivity) {
                ((SearchResultsActivity) getActivity()).showPurchasePendingDialog();
            }
        }
    }

    @Override
    public void onPhotoVerifyDone() {

        // A finished photo verification moves the deck on with a right swipe.
        swipeToNextCard();
    }
    @Override
    public void tokenExpire(){
        // Requests a new token, passing this fragment again as the callback.
        if (getActivity() != null) {
            SumSubManager.INSTANCE.getSumSubAccessToken(getActivity(), true, this);
        }
    }


}
