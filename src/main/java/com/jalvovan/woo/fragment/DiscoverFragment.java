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

public class DiscoverFragment extends Fragment implements InternetConnectionListener, OnGlobeDiscoverProfilesExhaustedListener, PhotoVerifyListener {

    private static final String TAG = "DiscoverFragment";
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

    @BindView(R.id.layoutWishes)
    RelativeLayout layoutWishes;
    @BindView(R.id.ivCelebrateGif)
    GifImageView ivCelebrateGif;
    @BindView(R.id.textViewWishes)
    TextView textViewWishes;

    public StringBuilder mTagWooIds = new StringBuilder();
    public long mTagId;
    public String mTagName;
    public String mTagType;
    public String mTagWooId;

    String leftSwipe = "";
    String rightSwipe = "";
    String dailyDropIn = "";
    String verifyProfile = "";

    @BindView(R.id.circularProgressBar)
    CircularProgressBar mCircularProgressBar;
    @BindView(R.id.ivNoInternetImage)
    ImageView mNoInternetIV;
    public ArrayList<DiscoverCardDto> mDiscoverCardData;

    private ArrayList<DiscoverCardDto> mEmptyCardData;

    private ArrayList<Tag> mSelectionCardData;

    private ArrayList<DiscoverCardDto> mNewTempDiscoverCardData;

    private DiscoverController mDiscoverController;

    private DiscoverCardAdapter mSwipeCardAdapter;
    private String mNextPaginationToken;

    private Unbinder mUnBinder;

    private Menu mMenu;
    boolean isDestroyed;
    private int mCurrentCardPosition;
    private int mCurrentEmptyCardIndex = -1;
    public boolean isLeftRightSwipeStarted;
    public boolean isStartedShowingEmptyCards;
    private boolean isEmptyCardsVisibilityEnabled;
    private boolean isEmptyCardActionButtonClicked;

    private Context mContext;
    private OnTabIndicatorChangeListener mActivityListener;

    private Handler mHandler;
    private AnimationDrawable animation;

    private boolean isCrushSent;

    private boolean isFetchingDiscoverData;

    private boolean isNeedToShowFirstTimeLikePopup;

    private boolean isNeedToShowFirstTimeDislikePopup;

    private boolean isDiscoverFragmentVisible;

    private boolean isCallAlreadyMadeOfDiscoverWithoutToken;

    private boolean isSelectionCardFirebaseEventHandled;
    private boolean isFirebaseLoginRequiredAsFallback = true;

    private boolean isDiscoverFragmentCreated;

    private boolean isPaginationTokenExpired;

    private boolean isInternetConnected;

    // Used to check if pack of crush/woo+ has been purhcased.
    private boolean isPackPurchased;

    private boolean isCardInMotion;

    private boolean isDeckCardsDepleted;

    private boolean isPreferencesUpdated;

    private DiscoverResponse mDiscoverResponse;

    // Expand preferences card.
    private boolean isExpandPreferences;

    private boolean isSkipTC = false;

    // Used for globe feature
    private int mGlobeLocalSwitchState;
    private SharedPreferences globeSwitchPreference;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    private SharedPreferenceUtil sharedPreferenceUtil;

    private boolean hasReceivedNewCards;

    private DiscoverCardDto reviewPhotosCard = null;

    public AlertDialog paytmAlertDialog;

    private boolean areTabsHidden;

    public boolean isGoGlobalCardClicked;

    /**
     * Handles image changes for a profile shown in the deck. Broadcasts flagged as the user's own
     * profile are ignored.
     */
    private BroadcastReceiver mPhotoChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logs.i(TAG, "onReceive: Photo broadcast receiver");
            int selectedImageIndex = intent.getExtras().getInt("selectedImageIndex");
            boolean isProfileUser = intent.getExtras().getBoolean("userProfile", false);
            Logs.i(TAG, "onReceive: Photo broadcast receiver: Index: " + selectedImageIndex + ", isProfileUser: " + isProfileUser);

            if (!isProfileUser) {
                // The size check keeps mCurrentCardPosition inside the list before the current
                // card is read.
                if (mDiscoverCardData != null && mDiscoverCardData.size() > 0 && mDiscoverCardData.size() > mCurrentCardPosition) {
                    // The flag passed on tells changeCardProfileImage whether the current card is
                    // a profile card or another card type.
                    if (mDiscoverCardData.get(mCurrentCardPosition).getCardType().equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString()))
                        changeCardProfileImage(selectedImageIndex, true);
                    else
                        changeCardProfileImage(selectedImageIndex, false);
                }
            }
        }
    };

    /**
     * Acts only on a successful or pending purchase of a boost, crush, WooPlus or WooVIP pack. Any
     * other status or purchase type is ignored.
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

                // A WooPlus or WooVIP purchase started from the go-global card also turns the
                // globe feature and globe status on.
                if ((purpose.equals(IAppConstant.PurchaseType.WOOPLUS.toString()) || purpose.equals(IAppConstant.PurchaseType.WOOVIP.toString())) && isGoGlobalCardClicked) {
                    SharedPreferenceUtil.getInstance().updateGoGlobeFeatureStatus(mContext, true);
                    SharedPreferenceUtil.getInstance().updateGoGlobeStatus(mContext, true);
                }
                // When the purchase came from the go-global card, the deck is left as it is and
                // only the flag is reset for the next purchase.
                if (!isGoGlobalCardClicked) {
                    // If empty cards are on screen, there is no profile to keep, so profiles are
                    // fetched again.
                    if (isStartedShowingEmptyCards) {
                        getDiscoverDataOnPreferenceChanges(false);
                    } else {
                        // The deck is cut down to the profile card on screen, so the user stays on
                        // it after buying. The response index goes back to 0 and the pagination
                        // token is dropped.
                        if (mDiscoverCardData != null && !mDiscoverCardData.isEmpty()) {

                            DiscoverCardDto card = mDiscoverCardData.get(mCurrentCardPosition);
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
                                isPackPurchased = true;
                            } else {
                                // A non-profile card on top is not kept; the deck is fetched again
                                // instead.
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
     * After a photo is added, the deck is rebuilt from scratch. Cards are cleared, the deck and
     * action buttons are hidden, and a fresh fetch starts with no token at index 0 while the
     * loading animation shows.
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
            getDiscoverData(null, 0, false, false);
            startLoadingAnimation();
        }
    };

    private BroadcastReceiver mShowPaytmRenewalPopupBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logs.d(TAG, "onReceive Show Paytm Renewal popup broadcast receiver");
            // Any renewal dialog already open is dismissed first, so two copies are never stacked.
            if (paytmAlertDialog != null && paytmAlertDialog.isShowing()) {
                paytmAlertDialog.dismiss();
            }

            showAlertForPaytmRenewal();
        }
    };

    /**
     * The renewal prompt shows only while this fragment is visible and its activity is not
     * finishing. Otherwise the broadcast is dropped.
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
                // Both buttons store false for the show-popup status before sending the user's
                // answer, so the prompt is not raised again. OK sends true, Cancel sends false.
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
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose OK or
        // Cancel.
        paytmAlertDialog.setCanceledOnTouchOutside(false);
        paytmAlertDialog.setCancelable(false);

        if (isDiscoverFragmentVisible)
            paytmAlertDialog.show();

        // The button is looked up after show(), because AlertDialog creates its buttons when it is
        // shown.
        Button pBtn = paytmAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pBtn.setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
    }

    private BroadcastReceiver mRefreshProfilesOnDiscoverBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            getDiscoverDataOnPreferenceChanges(false);
        }
    };

    /**
     * Reads the stored globe switch state once per broadcast, then calls the remove method.
     */
    private BroadcastReceiver localSwitchStateUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "*** localSwitchStateUpdateReceiver -->> onReceive() called ***");
            mGlobeLocalSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(context);
            removeGlobeLocalSwitchStateUpdateListener();
        }
    };

    BroadcastReceiver mRefreshDiscoverOnPreferencesChanges = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (!getActivity().isFinishing()) {
                getDiscoverDataOnPreferenceChanges(false);
            }
        }
    };

    /**
     * Location updates move through three actions. "Updating" hides the deck behind the loading
     * animation, "updated" refetches, and "aborted" restores the old deck or refetches.
     */
    private BroadcastReceiver locationStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "intent_updating_current_location":

                    Logs.d(TAG, "Action : INTENT_UPDATING_CURRENT_LOCATION received....");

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

                    getDiscoverDataOnPreferenceChanges(false);
                    break;

                case "intent_update_location_aborted":

                    Logs.d(TAG, "Action : INTENT_UPDATE_LOCATION_ABORTED received....");

                    // On abort, cards already loaded are shown again instead of being fetched
                    // again.
                    if (mDiscoverCardData != null && mDiscoverCardData.size() != 0) {
                        Logs.d(TAG, "showing already loaded data...");

                        Logs.d(TAG, "Showing swipeDeck again");
                        if (mSwipeDeck != null) {
                            mSwipeDeck.setVisibility(View.VISIBLE);
                        }

                        Logs.d(TAG, "showing actionButtons again");
                        if (mActionButtonRL != null && getActivity() != null) {
                            // Action buttons come back only when the current card is a profile
                            // card. Other card types keep them hidden.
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

                        // With no cards to show, a fetch is made with the old location. It is
                        // skipped when the view is gone, or when a fetch is already in flight, so
                        // no duplicate request is sent.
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
     * Second-step purchase screens opened from mStartForResult report back here. Only RESULT_OK is
     * handled, so the chain stops after one extra screen.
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
     * Both launchers are field initializers because registerForActivityResult must be called
     * before the fragment is created.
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
     * The flag is stored under the key "needToShowTabs" but holds areTabsHidden. onCreate reads it
     * back under the same key, and it is false when no arguments are set.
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
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            areTabsHidden = getArguments().getBoolean("needToShowTabs");
        }

        // The photo and renewal receivers are registered once per fragment instance. The location
        // receiver is registered in onCreateView, once per view.
        registerPhotoChangeBroadcastReceiver();

        LocalBroadcastManager.getInstance(mContext).registerReceiver((mShowPaytmRenewalPopupBroadcastReceiver),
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

        // isDiscoverFragmentCreated and isDestroyed are reset each time a view is created. The
        // location receiver checks isDestroyed before fetching.
        isDiscoverFragmentCreated = true;

        // initializeVariables runs before registerGlobeSwitchPreferenceChangeListener, which uses
        // globeSwitchPreference.
        initializeVariables(v);

        isDestroyed = false;

        IntentFilter intentFilter = new IntentFilter("intent_updating_current_location");
        intentFilter.addAction("intent_current_location_updated");
        intentFilter.addAction("intent_update_location_aborted");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationStatusBroadcastReceiver, intentFilter);

        registerGlobeSwitchPreferenceChangeListener();
        return v;
    }

    private void registerGlobeSwitchPreferenceChangeListener() {
        Logs.d(TAG, "*** registerGlobeSwitchPreferenceChangeListener() called ***");
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly. A lambda held nowhere else could be collected and stop firing.
        preferenceChangeListener = (SharedPreferences.OnSharedPreferenceChangeListener) (sharedPreferences, key) -> {
            // The key can be null when the preferences are cleared on newer Android versions, so
            // it is checked before equals.
            if (key != null) {
                // Only a change to the globe switch state updates the discover tab drawable.
                if (key.equals("sp_key_woo_globe_switch_state")) {
                    updateDiscoverTabDrawableBasedOnGlobeState();
                }
            }
        };
        globeSwitchPreference.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }


}
