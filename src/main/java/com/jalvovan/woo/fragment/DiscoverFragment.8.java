package com.jalvovan.woo.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.TelephonyManager;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import com.truecaller.android.sdk.TrueSDK;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.BrowserActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.gamification.MyWishBagActivity;
import com.jalvovan.woo.activity.leftpanel.InviteFriendsActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.activity.onboarding.AboutMe;
import com.jalvovan.woo.activity.onboarding.PhoneNumberLoginActivity;
import com.jalvovan.woo.customview.SwipeDeckView;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.listener.OnGlobeDiscoverProfilesExhaustedListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.manager.SumSubManager;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import java.util.ArrayList;

/**
 * Discover screen holding the swipe deck. It is hosted by either HomeActivity or
 * SearchResultsActivity, and several methods cast getActivity() to one of the two. A non-null
 * mTagName marks the search-results host.
 */
public class DiscoverFragment extends Fragment implements InternetConnectionListener, OnGlobeDiscoverProfilesExhaustedListener, PhotoVerifyListener {
    @BindView(R.id.swipeCardDeck)
    public SwipeDeckView mSwipeDeck;

    private ArrayList<Tag> mSelectionCardData;

    private Context mContext;

    private SharedPreferenceUtil sharedPreferenceUtil;
    private boolean isFirebaseLoginRequiredAsFallback = true;
    private boolean isSkipTC = false;

    public boolean isGoGlobalCardClicked;
    public String mTagName;

    private boolean isSelectionCardFirebaseEventHandled;

    private BroadcastReceiver mRefreshProfilesOnDiscoverBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDiscoverDataOnPreferenceChanges(false);
        }
    };

    BroadcastReceiver mRefreshDiscoverOnPreferencesChanges = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // No refresh is made while the host activity is finishing.
            if (!getActivity().isFinishing()) {
                getDiscoverDataOnPreferenceChanges(false);
            }
        }
    };

    private static final String TAG;

    @Override
    public void onStart() {
        super.onStart();
        // The action strings must match the senders' strings exactly, or the broadcasts are never
        // received.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
        broadcastManager.registerReceiver(mTransactionReceivedBroadcastReceiver, new IntentFilter("transactionForDiscover"));
        broadcastManager.registerReceiver(mPicAddedReceivedBroadcastReceiver, new IntentFilter("brPicAdded"));
        broadcastManager.registerReceiver(mRefreshProfilesOnDiscoverBroadcastReceiver, new IntentFilter("broadcast_refresh_discover_profiless"));
        broadcastManager.registerReceiver(mRefreshDiscoverOnPreferencesChanges, new IntentFilter("brRefreshDiscover"));
    }

    public void handleBrandCardActionButtonClick(String action, String subType) {
        if (WooUtility.isOnline(mContext)) {
            if (action != null) {
                // This tracker URL is checked before the general http/https test so that it opens
                // in an external viewer through ACTION_VIEW rather than the in-app
                // BrowserActivity. Moving it below that test would change where it opens.
                if (action.contains("https://brand-tracker.example/click")) {
                    WooApplication.sendFirebaseEvent("BRAND_CARD_EXNESS_APP_TAP");
                    WooApplication.logEventsOnMixPanel("BRAND_CARD_EXNESS_APP_TAP");
                    Uri webpage = Uri.parse(action);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                } else if (!action.contains("http://") && !action.contains("https://")) {
                    Uri webpage = Uri.parse(action);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        // Keywords are matched with case-sensitive contains(). The first match
                        // wins, so an action holding two keywords takes the earlier branch. The
                        // VIP keyword is all lower case.
                        if (action.contains("boostPurchase")) {
                            WooApplication.logEventsOnMixPanel("Boost_brandcard");
                            startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuyBoostActivityIntent(mContext, "BRAND_CARD"), 131);
                        } else if (action.contains("crushPurchase")) {
                            WooApplication.logEventsOnMixPanel("Crush_Brandcard");
                            startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuyCrushActivityIntent(mContext, "BRAND_CARD"), 131);
                        } else if (action.contains("wooPlusPurchase")) {
                            WooApplication.logEventsOnMixPanel("WP_brandcard");
                            // subType must be non-null for the Woo Plus and VIP actions, or
                            // equalsIgnoreCase throws.
                            if (subType.equalsIgnoreCase(EnumUtility.DiscoverCardSubTypes.GO_GLOBAL.toString())) {
                                isGoGlobalCardClicked = true;
                                // The purchase screen opens only when the user has no subscription
                                // and Go Global is not marked free. Otherwise the feature and its
                                // status are switched on locally, and discover is reloaded at
                                // once.
                                if (!DashBoardUtils.getInstance(getActivity()).isSubsAvailable() && !SharedPreferenceUtility.getInstance().getValueFromPreference(mContext, "my_prefs", "sp_key_is_go_global_free")) {
                                    WooApplication.logEventsOnMixPanel("DB_GO_GLOBALCTA");
                                    // Request codes 2009 and 2010 set Go Global purchases apart
                                    // from other brand-card purchases, which use 131. Because this
                                    // fragment starts them, the results come back to this
                                    // fragment.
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
                    // Plain web links open inside the app.
                    mContext.startActivity(BrowserActivity.getBrowserActivityIntent(mContext, action));
                }
            }
        } else {
            // The offline message goes to whichever host activity is in use, chosen by mTagName.
            if (mTagName != null) {
                ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
            } else {
                ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_snackbar_text));
            }
        }
    }

    private void launchPhoneNumberVerifyFlow() {
        if (getActivity() != null && WooUtility.isOnline(getActivity())) {

            final TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getNetworkCountryIso();
            final String country = getResources().getConfiguration().locale.getCountry();

            // Either the network country or the locale country being "IN" selects the India login
            // rules.
            if ((simCountry != null && simCountry.equalsIgnoreCase("IN"))
                    || (country != null && country.equalsIgnoreCase("IN"))) {

                // The India methods map as follows. FIREBASE_LOGIN and any unknown value try
                // Truecaller first, with Firebase login as fallback. NOTC_OTP skips Truecaller
                // with isFirebaseLogin false. NOTC_FL skips Truecaller with Firebase login. The
                // FIREBASE_LOGIN branch leaves isSkipTC at its previous value.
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
            // The offline snackbar falls to HomeActivity for any host that is not
            // SearchResultsActivity.
            if (getActivity() instanceof SearchResultsActivity) {
                ((SearchResultsActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_title));
            } else {
                ((HomeActivity) getActivity()).showSnackBar(getResources().getString(R.string.no_internet_title));
            }
        }
    }

    protected void launchFirebaseLoginActivity(boolean isFirebaseLogin) {
        Intent intent = new Intent(getActivity(), PhoneNumberLoginActivity.class);
        intent.putExtra("isFirebaseLogin", isFirebaseLogin);
        // This is started from the activity, so request code 203 is delivered to the activity's
        // onActivityResult, not this fragment's. The same holds for codes 146 and 166.
        getActivity().startActivityForResult(intent, 203);
    }

    protected void launchTrueCallerOrItsFallback(boolean isFirebaseLogin) {
        // Truecaller is used only when isSkipTC is false and the SDK reports itself usable. Every
        // other case opens the phone number login screen.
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
        Logs.i(TAG, "Swipe Selection Card");
        // When selection card data is present the card is swiped right; when it is null the card
        // is swiped left.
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
     * Returns true as soon as one of the following is set, checked in this order: swiping
     * location, religions, ethnicities. Empty lists count as not set. sharedPreferenceUtil must be
     * assigned before this is called, and the two list getters must not return null.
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

    public void purchaseWooGlobe() {
        // The result for code 146 goes to the host activity.
        WooApplication.sendSwrveGAEvent("Discover_Empty_Globe", "Discover_Empty_Repurchase_Globe");
        getActivity().startActivityForResult(DashBoardUtils.getInstance(getActivity()).getBuyWooGlobeActivityIntent(getActivity(), "DEFAULT"), 146);
    }

    public void startYourStoryScreen(boolean isSwipe)
    {
        Intent intent = new Intent(getActivity(),AboutMe.class);
        intent.putExtra("intent_key_is_from_selection_card",true);
        intent.putExtra("is_swipe",isSwipe);
        getActivity().startActivityForResult(intent,166);
    }

    /**
     * Requires a BaseActivity host.
     */
    private void getUserInfoFromCacheAndMoveToProfileWizard()
    {
        ((BaseActivity) getActivity()).getAllProfileWidgetsScreen(true);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Releases images held through FrescoUtility when the system reports low memory.
        FrescoUtility.clear();
    }

    //Shows a simple alert with an OK button.
    private void showAlertDialog(String title, String message) {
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
        ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.generic_red));
    }

    private void onSuccessfulPurchase(Intent intent) {

        // Any status other than SUCCESS, such as a pending transaction, shows the pending dialog.
        // If the host is neither known activity, nothing is shown.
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

        swipeToNextCard();
    }
    @Override
    public void tokenExpire(){
        // A fresh SumSub token is requested only while the fragment is attached, because a
        // detached fragment has no activity to pass.
        if (getActivity() != null) {
            SumSubManager.INSTANCE.getSumSubAccessToken(getActivity(), true, this);
        }
    }

}
