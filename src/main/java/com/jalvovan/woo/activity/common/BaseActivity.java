/*
 * Shared base of the app's screens: it creates the loader when content is set, may open the free
 * trial offer on resume, and wraps toolbar, snackbar and dialog setup. sendAppLaunch drives the
 * network half: its answer is written into SharedPreferenceUtil, and its last-updated times are
 * compared with the stored ones to decide which configurations, templates, matches and dashboards
 * to fetch again, each fetch storing its new time only on success. The other methods are helpers
 * for subclasses: own-profile storage, photo rules, phone verification, the daily notification
 * guide, and one-shot location updates that defer to a screen implementing LocationUpdateListener.
 */
package com.jalvovan.woo.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.SplashActivity;
import com.jalvovan.woo.activity.leftpanel.ActivitySettings;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.activity.onboarding.FBRequestExtendedPermissionActivity;
import com.jalvovan.woo.activity.onboarding.NoInternetScreen;
import com.jalvovan.woo.activity.onboarding.PhoneNumberLoginActivity;
import com.jalvovan.woo.activity.profileWizard.ActivityWizardEntry;
import com.jalvovan.woo.activity.profileWizard.MyPhotosActivity;
import com.jalvovan.woo.database.QuestionTemplateDao;
import com.jalvovan.woo.listener.OnSnackBarActionListener;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.QuestionTemplate;
import com.jalvovan.woo.network.model.Question;
import com.jalvovan.woo.network.model.UpdateEthnicityResponseDto;
import com.jalvovan.woo.network.model.WooQuestionsResponse;
import com.jalvovan.woo.network.model.onboarding.loginapi.TrueCallerDto;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.constant.IAppConstant;
import com.truecaller.android.sdk.TrueProfile;
import io.agora.rtm.LocalInvitation;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.LocationManagerController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.controller.PreferenceController;
import com.jalvovan.woo.customview.WooLoader;
import com.jalvovan.woo.listener.LocationUpdateListener;
import com.jalvovan.woo.listener.OnGetCityStateFromLatLng;
import com.jalvovan.woo.network.CacheManager;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.model.AppLaunchResponse;
import com.jalvovan.woo.network.model.ConfigurationResponse;
import com.jalvovan.woo.network.model.DashboardStateController;
import com.jalvovan.woo.network.model.purchase.PurchaseResponse;
import com.jalvovan.woo.network.WooCreditsDto;
import com.jalvovan.woo.network.model.OfferDto;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.me.visitorapi.BoostInfoDto;
import com.jalvovan.woo.network.model.me.visitorapi.DashboardResponse;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.network.request.MeRequests;
import com.jalvovan.woo.pushnotification.GCMRegistrationIntentService;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.chat.AgoraManager;
import com.jalvovan.woo.utility.chat.CometChatManager;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueSDK;
import com.truecaller.android.sdk.TrueSdkScope;

import java.lang.ref.WeakReference;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.model.globe.RealmTag;
import com.jalvovan.woo.model.globe.SelectedRealmTag;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.me.wooglobe.WooGlobeNetworkDto;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * Base of most screens: the loader, toolbar and snackbar helpers, the network check, analytics,
 * the app launch and profile calls, photo rules shared by the photo screens, phone verification,
 * location updates and the free trial popup.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Request code of the phone number login screen, matched by the screens' onActivityResult.
     */
    protected static final int REQUEST_CODE_PHONE_LOGIN = 203;
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000, the age after which
     * doWeNeedToUpdateLocation asks for a new location.
     */
    private static final long LOCATION_REFRESH_INTERVAL = 60 * 60 * 1000L;

    /**
     * Created by the first setContentView and kept for the activity's life, so it is null before a
     * screen sets its content.
     */
    public WooLoader wooLoader;
    protected AgoraManager mAgoraManager;
    /**
     * Bound by BaseActivity_ViewBinding where the layout has these ids.
     */
    protected CoordinatorLayout coordinatorLayout;
    /**
     * Either bound by the view binding or found by setupToolBar, which stores the R.id.toolbar
     * view here when it is a Toolbar.
     */
    protected Toolbar toolbar;

    /**
     * Screens that must not be covered by the free trial popup set this in onCreate.
     */
    protected boolean isRestrictedToShowFreeTrialPopUp;
    /**
     * The main screen being resumed: 1 for home, 2 for settings, 0 for any other screen. Set
     * before super.onResume.
     */
    protected int mScreenType;
    /**
     * Starts true; launchPhoneNumberVerifyFlow sets it and passes it on as the login screen's
     * isFirebaseLogin extra when Truecaller is not used.
     */
    protected boolean isFirebaseLoginRequiredAsFallback = true;
    /**
     * When true, launchTrueCallerOrItsFallback goes straight to the login screen. Only the India
     * branch writes it, so it keeps its last value for other countries.
     */
    protected boolean isSkipTC;

    /**
     * Created by the first location request and reused by later ones, so every request reports to
     * the same listener.
     */
    private LocationManagerController mBaseLocationController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAgoraManager = AgoraManager.getInstance(WooApplication.getAppContext());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Both setContentView overrides create the loader, so wooLoader can be used right after
        // content is set, whichever way a screen sets it.
        createLoader();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        createLoader();
    }

    private void createLoader() {
        // Setting content again keeps the existing loader instead of making a second one.
        if (wooLoader == null) {
            wooLoader = new WooLoader(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume. A subclass must set mScreenType before calling super.onResume,
        // or this resume's value is not yet there when the check runs.
        showFreeTrialPopUpIfEligible();
    }

    /**
     * The free trial offer opens once, over a main screen (one that sets mScreenType).
     */
    private void showFreeTrialPopUpIfEligible() {
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        // Example: the home screen sets mScreenType to 1, the user is eligible and the popup was
        // never shown, so the purchase screen opens; a screen with
        // isRestrictedToShowFreeTrialPopUp set, or with mScreenType 0, opens nothing. This method
        // itself does not record that the popup was shown.
        if (!isRestrictedToShowFreeTrialPopUp && mScreenType != 0 && preferenceUtil.isEligibleForWooPlusFreeTrial(this)
                && !preferenceUtil.isWooPlusFreeTrialPopUpShown(this)) {
            startActivity(PurchaseUtils.getWooPlusFreeTrialIntent());
        }
    }

    // ---------------------------------------------------------------- toolbar and text helpers

    protected void setupToolBar(int toolbarColorId, int statusBarColorId, boolean isBackEnabled) {
        // A toolbar already held is reused; otherwise R.id.toolbar is looked up and kept only when
        // it really is a Toolbar, so a layout without one still gets its status bar colour.
        View toolbarView = toolbar != null ? toolbar : findViewById(R.id.toolbar);
        if (toolbarView instanceof Toolbar) {
            toolbar = (Toolbar) toolbarView;
        }
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColorId));
            setSupportActionBar(toolbar);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColorId));
        // Null when no toolbar was installed and the theme supplies no action bar; then the back
        // arrow settings are skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isBackEnabled);
            getSupportActionBar().setDisplayShowHomeEnabled(isBackEnabled);
        }
    }

    protected void setupToolBar(int toolbarColorId, int statusBarColorId, int titleId) {
        // This variant always shows the back arrow and then sets the title from a string resource.
        setupToolBar(toolbarColorId, statusBarColorId, true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    public void underLineTextForGivenView(TextView textView) {
        // OR adds the underline flag while keeping every paint flag already set.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void startAnimation(ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        imageView.startAnimation(animation);
    }

    public void setProfilePicture(SimpleDraweeView simpleDraweeView) {
        // A missing or empty stored image shows the bundled avatar instead of a blank circle.
        String image = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(this);
        if (image != null && !image.isEmpty()) {
            FrescoUtility.showCircularImageViewWithoutPlaceholder(this, image, simpleDraweeView);
        } else {
            simpleDraweeView.setActualImageResource(R.drawable.ic_avatar);
        }
    }

    // ---------------------------------------------------------------- snackbars and dialogs

    private View snackBarParent() {
        // Falls back to the window's content view when no coordinatorLayout is bound, so every
        // snackbar helper has a parent.
        return coordinatorLayout != null ? coordinatorLayout : findViewById(android.R.id.content);
    }

    public void showSnackBar(String message) {
        showSnackBar(snackBarParent(), message);
    }

    public void showSnackBar(int messageId) {
        showSnackBar(snackBarParent(), getString(messageId));
    }

    public void showSnackBar(View parent, int messageId) {
        showSnackBar(parent, getString(messageId));
    }

    public void showSnackBar(View parent, String message) {
        // A null parent takes the same fallback; the bar shows for Snackbar.LENGTH_LONG.
        Snackbar.make(parent != null ? parent : snackBarParent(), message, Snackbar.LENGTH_LONG).show();
    }

    public void showShortLengthSnackBar(CoordinatorLayout parent, String message) {
        Snackbar.make(parent != null ? parent : snackBarParent(), message, Snackbar.LENGTH_SHORT).show();
    }

    public void showShortLengthSnackBar(CoordinatorLayout parent, int messageId) {
        showShortLengthSnackBar(parent, getString(messageId));
    }

    public void showSnackBarAtTop(View parent, String message) {
        Snackbar snackbar = Snackbar.make(parent != null ? parent : snackBarParent(), message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        // Only a CoordinatorLayout ancestor gives the snackbar view CoordinatorLayout params; with
        // the content-view fallback the gravity change is skipped and the bar stays at the bottom.
        if (view.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            params.gravity = android.view.Gravity.TOP;
            view.setLayoutParams(params);
        }
        snackbar.show();
    }

    public void showRetryActionableSnackBar(int messageId, int actionId, View.OnClickListener retryListener) {
        // Indefinite length keeps the retry action visible until it is tapped or another snackbar
        // replaces it.
        Snackbar.make(snackBarParent(), messageId, Snackbar.LENGTH_INDEFINITE).setAction(actionId, retryListener).show();
    }

    public void showAlertDialog(String message) {
        showAlertDialog(null, message);
    }

    public void showAlertDialog(String title, String message) {
        // With a null title, as showAlertDialog(message) passes, the dialog shows only the
        // message.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    public void showPurchasePendingDialog() {
        showAlertDialog(getString(R.string.message_pending_transaction_common));
    }

    /**
     * Asks before the locked flow of an expired profile; the listener gets the positive button.
     */
    public void showAlertForExpiredProfile(DialogInterface.OnClickListener onPositiveClickListener) {
        // Both buttons close the dialog; only OK runs the caller's listener, which may be null.
        new AlertDialog.Builder(this)
                .setTitle(R.string.label_expired)
                .setMessage(R.string.label_subs_expired)
                .setPositiveButton(R.string.ok_text, onPositiveClickListener)
                .setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shown on screens that list who saw or liked the user while the profile is hidden.
     */
    public void awareUserAboutProfilesVisibilityEffectWhileBeingInvisible(boolean isDashboard) {
        // With isDashboard false nothing is shown.
        if (isDashboard) {
            showSnackBar(R.string.message_hidden_empty_view_dashboard);
        }
    }

    public void openSettingsToToggleProfileVisibility() {
        Intent intent = new Intent(this, ActivitySettings.class);
        // The extra carries ActivitySettings' profile-visibility scroll target.
        intent.putExtra("intent_key_scroll_to", ActivitySettings.SCROLL_TO_PROFILE_VISIBILITY_FEATURE);
        startActivity(intent);
    }

    /**
     * After a permission was denied for good, offers the app's system settings page.
     */
    public void showGoToSettingsPermissionPopUpIfRequired(int messageId) {
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's page in the system settings, where a permission denied
                        // for good can be turned back on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }

    public void displayFBReAuthorizePopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.header_reauthorize));
        builder.setMessage(getString(R.string.detail_reauthorize));
        builder.setPositiveButton(R.string.button_reauthorize, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The permission screen's result comes back to onActivityResult under request code
                // 1111.
                startActivityForResult(new Intent(BaseActivity.this, FBRequestExtendedPermissionActivity.class), 1111);
            }
        });
        // Not cancelable and with a single button: back and outside taps do nothing, so the dialog
        // only closes by reauthorising.
        builder.setCancelable(false);
        builder.create().show();
    }

    public void showPhoneNumberErrorPopUp(int errorCode) {
        // Example: errorCode 405 shows the invalid-number message; 400, 500 or any other code
        // shows the generic error.
        showAlertDialog(getString(errorCode == 405 ? R.string.text_error_enter_valid_mobile_number : R.string.error_msg_generic));
    }

    // ---------------------------------------------------------------- network and analytics

    /**
     * True when connected. When offline, optionally shows a snackbar on the given parent and/or
     * opens the no-internet screen.
     */
    public boolean isOnline(View parent, boolean isShowSnackBar, boolean isShowNoInternetScreen) {
        // Connected: returns at once without touching the UI.
        if (WooUtility.isOnline(this)) {
            return true;
        }
        // Offline: a running loader is hidden first, since the caller will not make its request.
        if (wooLoader != null) {
            wooLoader.hide();
        }
        if (isShowSnackBar) {
            // The parent may be null; showSnackBar then picks the coordinator or the content view.
            showSnackBar(parent, R.string.no_internet_description);
        }
        if (isShowNoInternetScreen) {
            startActivity(new Intent(this, NoInternetScreen.class));
        }
        return false;
    }

    protected void buildAndSendGASwrveEvents(String section, String screenName, String event) {
        // Example: section Me, screen Profile and event Tap send screen name Profile with the
        // event Me.Profile.Tap.
        WooApplication.sendSwrveGAEvent(screenName, section + "." + screenName + "." + event);
    }

    public void sendAppLaunch(final DataResponseListener dataResponseListener) {
        String wooId = SharedPreferenceUtil.getInstance().getWooUserId(this);
        // No stored user id: nothing is sent and the listener is never called, so callers must not
        // wait on it.
        if (wooId == null) {
            return;
        }
        BaseController.getInstance(this).sendAppLaunch(wooId, WooUtility.getDeviceLocale(this), null, new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // The answer is stored before the caller is told, so the caller's onSuccess
                // already reads the new preferences while the syncs started by storing are under
                // way.
                if (result instanceof AppLaunchResponse) {
                    storeAppLaunchResponse((AppLaunchResponse) result);
                }
                if (dataResponseListener != null) {
                    dataResponseListener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                if (dataResponseListener != null) {
                    dataResponseListener.onFailure(errorCode, data, errorMessage);
                }
            }
        });
    }

    /**
     * Keeps the settings that the app launch answer carries.
     */
    private void storeAppLaunchResponse(AppLaunchResponse response) {
        // Every value below comes from this one answer; the sync steps at the end compare its
        // times with the stored ones before any of those times is replaced.
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        // The chat logs in with this id, and the matches fetched below tell the two sides apart by it.
        if (response.getAppLozicUserId() != null) preferenceUtil.updateAppLozicUserId(response.getAppLozicUserId(), this);
        // Null URLs keep the stored ones, while the flags and numbers below are written on every
        // launch without a null check.
        if (response.getPrivacyUrl() != null) preferenceUtil.setPrivacyUrl(this, response.getPrivacyUrl());
        if (response.getFaqUrl() != null) preferenceUtil.setFaqUrl(this, response.getFaqUrl());
        preferenceUtil.setShowPurchaseTestimonials(this, response.isShowPurchaseTestimonials());
        preferenceUtil.updateFlagToShowSearchViewInTagSearch(this, response.isShowSearchViewInTagSearch());
        preferenceUtil.setPaytmDisableThresholdInMinutes(this, response.getPaytmDisableThresholdInMinutes());
        preferenceUtil.updateToggleForPaytmFallbackEnabled(this, response.isPaytmWithFallbackEnabled());
        preferenceUtil.updateProfileVisibilityFeatureActiveStatus(this, response.isHideProfileFeatureActive());
        preferenceUtil.updateFlagForShowCongratulationsScreenOnDelete(this, response.isShowCongratulationsScreenOnDelete());
        preferenceUtil.updateFreeTrialOnDeleteFlag(this, response.isFreeTrialOnDeleteActive());
        preferenceUtil.setIfWooPlusPurchasedToBeShown(this, response.isWooPlusPurchasedToBeShown());
        preferenceUtil.setIfWooVIPPurchasedToBeShown(this, response.isWooVIPPurchasedToBeShown());
        preferenceUtil.updateCrushCharLimit(this, response.getCrushMsgCharsLimit());
        preferenceUtil.updateNoOfProfilesToTriggerHidePopUp(this, response.getNumberOfProfileToTriggerHidePopup());
        preferenceUtil.updateReligionNeedToHide(this, response.isReligionNeedsToHide());
        preferenceUtil.updateShowLocationFeatureState(this, response.isShowLocationToggle());
        preferenceUtil.updateIsSkipPurchaseScreen(this, response.isSkipCreditPurchaseScreen());
        preferenceUtil.updateWooCreditsAvailableSwipeCount(response.getCreditActivationSwipeCount(), this);
        preferenceUtil.updateScreenVariantForDebitCard(response.getScreenVariantForDebitCard(), this);
        preferenceUtil.updateTagIconBaseUrl(this, response.getTagsIconBaseURL());
        preferenceUtil.updateUserOnBoardingTime(this, response.getOnboardingDateTime());
        preferenceUtil.updateUsersDayStatusOnApp(this, response.getUserDayStatus());
        preferenceUtil.setPPiOnlyForPaytmSubs(this, response.getPpiOnly());
        preferenceUtil.setPaytmFallBackToRazorPay(this, response.isFallbackPaytmToRazorPay());
        preferenceUtil.setPaytmSubsEnabled(this, response.isPaytmSubscriptionEnable());
        // The matches screen, its call tutorial and a match's profile read these switches.
        if (response.getWooFeatureDto() != null) {
            preferenceUtil.updateFlagOfChatEnableOrNot(this, response.getWooFeatureDto().isChatEnabled());
            if (response.getWooFeatureDto().getVoiceCallingDto() != null) preferenceUtil.setVoiceCallingDto(this, response.getWooFeatureDto().getVoiceCallingDto());
        }
        // A voice calling DTO at the top level, when present, is written after the feature DTO's
        // one and so replaces it.
        if (response.getVoiceCallingDto() != null) preferenceUtil.setVoiceCallingDto(this, response.getVoiceCallingDto());
        // The Me section re-reads these two after an app launch to show or hide its wish rows.
        if (response.getMeSectionDto() != null) {
            preferenceUtil.updateShowMyWishBag(this, response.getMeSectionDto().isShowMyWishBag());
            preferenceUtil.updateShowWishZone(this, response.getMeSectionDto().isShowWishZone());
            // Only runs when the Me section DTO is present; without it the stored masked-profile
            // and expiry flags stay as they were.
            storeDashboardStates(response.getMeSectionDto(), preferenceUtil);
        }
        // The dashboards keep a profile for meSectionProfileExpiryDays and show it as expiring
        // after meSectionProfileExpiryDaysThreshold days.
        preferenceUtil.updateDashboardSurvivalTimeThreshold(this, response.getMeSectionProfileExpiryDays());
        preferenceUtil.updateDashboardExpiryTimeThreshold(this, response.getMeSectionProfileExpiryDaysThreshold());
        preferenceUtil.updateDashboardExpiredTimeThreshold(this, response.getMeSectionExpiredProfilesDaysThreshold());
        // Edit profile, the Me tab and profiles offer photo verification by these two.
        SharedPreferenceUtility.getInstance().updateValueInPreference(this, "pref_woo", "sp_key_profile_verification_on", response.isProfileVerificationOn());
        preferenceUtil.updateProfileVerificationStatusInPreference(this, response.getProfileVerificationStatus());
        // The like meter of Discover counts today's likes against this day's limit.
        preferenceUtil.setLikesForDay(this, response.getLikeGivenToday());
        preferenceUtil.setMaxLikesForDay(this, response.getMaxLikeToShowLikeMeter());
        WooUtility.updateOfferDtoInPreferences(this, response.getOfferDto());
        PurchaseResponse products = response.getProductDto();
        // Region and purchase flags change only for the products present in the answer; a missing
        // product keeps its stored values.
        if (products != null) {
            if (products.getBoostDto() != null) preferenceUtil.updateBoostsAvailableInRegion(this, products.getBoostDto().isAvailableInRegion());
            if (products.getCrushDto() != null) preferenceUtil.updateCrushesAvailableInRegion(this, products.getCrushDto().isAvailableInRegion());
            if (products.getCrushDto() != null) { // the crush counts that the send-crush screens read
                preferenceUtil.updateAvailableCrushes(this, products.getCrushDto().getAvailableCrush());
                preferenceUtil.updateTotalCrushes(this, products.getCrushDto().getTotalCrush());
            }
            if (products.getWooPlusDto() != null) preferenceUtil.updateWooPlusAvailableInRegion(this, products.getWooPlusDto().isAvailableInRegion());
            if (products.getWooVipDto() != null) preferenceUtil.updateWooVipAvailableInRegion(this, products.getWooVipDto().isAvailableInRegion());
            if (products.getWooGlobeDto() != null) preferenceUtil.updateDiasporaAvailableInRegion(this, products.getWooGlobeDto().isAvailableInRegion());
            storeProductFlags(products, preferenceUtil);
            // The whole products answer is also handed to BaseController with the user id.
            BaseController.getInstance(this).updatePurchaseProductStatus(this, preferenceUtil.getWooUserId(this), products);
        }
        long lastUpdatedTime = preferenceUtil.getWooQuestionLastUpdatedTime(this);
        // Example: stored time 1000 and server time 1500, so templates changed since 1000 are
        // fetched and 1500 is stored once they are saved; a failed fetch leaves 1000, so the next
        // launch asks again.
        if (response.getWooQuestionLastUpdatedTime() > lastUpdatedTime) {
            getAllQuestionTemplates(lastUpdatedTime, response.getWooQuestionLastUpdatedTime());
        }
        // Any of the seven parts being newer refetches the whole configuration; each part then
        // records its own time only when its data arrives, so a part the answer leaves out keeps
        // triggering this fetch.
        if (response.getProfileWidgetsLastUpdatedTime() > preferenceUtil.getProfileWidgetLastUpdatedTime(this)
                || response.getProfileCompletenessScoreThresholdUpdatedTime() > preferenceUtil.getProfileCompletenessThresholdLastUpdatedTime(this)
                || response.getWishBagDtoLastUpdatedTime() > preferenceUtil.getWishBagDtoUpdatedTime(this)
                || response.getMyPurchaseTemplatesUpdatedTime() > preferenceUtil.getMyPreferenceTemplateLastUpdatedTime(this)
                || response.getDebitCardListUpdatedTime() > preferenceUtil.getDebitCardListUpdatedTime(this)
                || response.getLeftPanelAdsUpdatedTime() > preferenceUtil.getLeftMenuAdsLastUpdatedTime(this)
                || response.getLeftPanelSuggestionsUpdatedTime() > preferenceUtil.getLeftMenuTextsLastUpdatedTime(this)) {
            // Passes the launch answer's card time because the configuration answer's card time is
            // not used; the other parts take their times from that answer.
            syncConfigurations(response.getDebitCardListUpdatedTime());
        }
        if (response.getLastMatchUpdateTime() > preferenceUtil.getMyMatchesUpdatedTime(this)) {
            // Captured now and stored only after a successful fetch, so a failure leaves the old
            // time and the next launch fetches again.
            final long lastMatchUpdateTime = response.getLastMatchUpdateTime();
            // Asks for matches changed since the stored time.
            MatchesController.getInstance().fetchMyMatches(preferenceUtil.getMyMatchesUpdatedTime(this), new DataResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    SharedPreferenceUtil.getInstance().updateMyMatchesUpdatedTime(BaseActivity.this, lastMatchUpdateTime);
                }

                @Override
                public void onFailure(int errorCode, Object data, String errorMessage) {
                    Logs.d(TAG, "Matches not fetched: " + errorCode);
                }
            });
        }
        // Dashboards are compared last, with the same answer.
        syncDashboards(response, preferenceUtil);
    }

    /**
     * Keeps what the products answer says of each product and of the Woo credits: whether it was
     * ever bought, whether a Stripe purchase needs an email, and the credits' amount, coupon,
     * expiry, currency and the channels they apply to.
     */
    private void storeProductFlags(PurchaseResponse products, SharedPreferenceUtil preferenceUtil) {
        // Purchase history only changes for the products present; the two email-required flags are
        // written every time.
        if (products.getBoostDto() != null) preferenceUtil.updateHasEverPurchasedBoost(this, products.getBoostDto().isHasEverPurchased());
        if (products.getCrushDto() != null) preferenceUtil.updateHasEverPurchasedCrushes(this, products.getCrushDto().isHasEverPurchased());
        if (products.getWooPlusDto() != null) preferenceUtil.updateHasEverPurchasedWooPlus(this, products.getWooPlusDto().isHasEverPurchased());
        if (products.getWooGlobeDto() != null) preferenceUtil.updateHasEverPurchasedWooGlobe(this, products.getWooGlobeDto().isHasEverPurchased());
        preferenceUtil.updateEmailRequiredStatusForBoost(this, products.isRequiredStripeEmailForBoost());
        preferenceUtil.updateEmailRequiredStatusForCrush(this, products.isRequiredStripeEmailForCrush());
        WooCreditsDto credits = products.getWooCreditsDto();
        // Without a credits DTO every stored credit value stays as it was.
        if (credits != null) {
            preferenceUtil.updateRewardCreditAmount(credits.getAmount(), this);
            preferenceUtil.updateWooCreditsCouponCode(credits.getCoupon(), this);
            preferenceUtil.updateWooCreditsExpiredTime(this, credits.getPlanExpiryTime());
            preferenceUtil.updateWooCreditsPriceUnit(credits.getPriceUnit(), this);
            preferenceUtil.updateDiscountedChannelList(this, credits.getNonRenewingChannel());
            preferenceUtil.updateIsJoiningBonusExpired(this, credits.isJoiningBonusExpired());
        }
    }

    /**
     * Keeps, for each dashboard of the Me section, whether a free user sees its profiles masked and
     * its expiring section.
     */
    private void storeDashboardStates(DashboardStateController states, SharedPreferenceUtil preferenceUtil) {
        // Visitors, liked-me and skipped get both flags; crushes and the user's own likes get
        // neither here.
        preferenceUtil.updateFlagForShowMaskedProfileForDashboard(this, IAppConstant.DashboardType.VISITOR, states.isShowMaskedProfilesVisitors());
        preferenceUtil.updateFlagForShowMaskedProfileForDashboard(this, IAppConstant.DashboardType.LIKED_ME, states.isShowMaskedProfilesLikedMe());
        preferenceUtil.updateFlagForShowMaskedProfileForDashboard(this, IAppConstant.DashboardType.SKIPPED_PROFILES, states.isShowMaskedProfilesSkipped());
        preferenceUtil.updateFlagForShowExpirySectionForDashboard(this, IAppConstant.DashboardType.VISITOR, states.isShowExpirySectionVisitors());
        preferenceUtil.updateFlagForShowExpirySectionForDashboard(this, IAppConstant.DashboardType.LIKED_ME, states.isShowExpirySectionLikedMe());
        preferenceUtil.updateFlagForShowExpirySectionForDashboard(this, IAppConstant.DashboardType.SKIPPED_PROFILES, states.isShowExpirySectionSkipped());
    }

    /**
     * Fetches the configuration answer when the app launch answer says a part of it is newer, and
     * keeps each part in the store that its screens read.
     */
    private void syncConfigurations(final long debitCardListUpdatedTime) {
        // The callback writes through the application context, so it does not rely on this
        // activity still being open.
        final Context context = WooApplication.getAppContext();
        BaseController.getInstance(context).getConfigurations("LEFT_PANEL_TOP", new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // Any other result writes nothing and moves no stored time forward.
                if (!(data instanceof ConfigurationResponse)) return;
                ConfigurationResponse config = (ConfigurationResponse) data;
                SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
                if (config.getCrushTemplates() != null) {
                    // Crush templates are replaced as a whole: every saved one is deleted before
                    // the new list is stored.
                    BaseController.getInstance(context).deleteAllSavedCrushTemplatesFromDB();
                    BaseController.getInstance(context).saveCrushTemplatesInDB(new ArrayList<>(config.getCrushTemplates()));
                }
                if (config.getLeftPanelSuggestions() != null) {
                    preferenceUtil.setLeftPanelDataTexts(context, config.getLeftPanelSuggestions());
                    preferenceUtil.updateLeftMenuTextsLastUpdatedTime(context, config.getLeftPanelSuggestionsUpdatedTime());
                    // Marks that the left panel texts have come from configuration.
                    preferenceUtil.setIfReceivedDataFromConfig(context, true);
                }
                if (config.getLeftPanelAds() != null) {
                    preferenceUtil.setLeftPanelAdvTexts(context, config.getLeftPanelAds());
                    preferenceUtil.updateLeftMenuAdsLastUpdatedTime(context, config.getLeftPanelAdsUpdatedTime());
                }
                if (config.getAnalyzeProfileDto() != null) preferenceUtil.setLeftPanelAnalyzeMyProfileText(context, config.getAnalyzeProfileDto());
                if (config.getMyPurchaseTemplates() != null) {
                    preferenceUtil.setMyPurchasesTemplates(context, config.getMyPurchaseTemplates());
                    preferenceUtil.updateMyPreferenceTemplateLastUpdatedTime(context, config.getMyPurchaseTemplatesUpdatedTime());
                }
                // The completeness thresholds and their time are written with no null check,
                // unlike the parts around them.
                preferenceUtil.updateProfileCompletenessScoreThresholdInPreference(context, config.getProfileCompletenessScoreThreshold());
                preferenceUtil.updateProfileCompletenessScoreFallbackThresholdInPreference(context, config.getProfileCompletenessFallbackThreshold());
                preferenceUtil.updateProfileCompletenessThresholdLastUpdatedTime(context, config.getProfileCompletenessScoreThresholdUpdatedTime());
                if (config.getProfileWidgets() != null) {
                    preferenceUtil.updateProfileWidgetsFromServer(config.getProfileWidgets(), context);
                    preferenceUtil.updateProfileWidgetLastUpdatedTime(context, config.getProfileWidgetsLastUpdatedTime());
                }
                if (config.getWishBagDto() != null) {
                    preferenceUtil.setWishBagActivitiesDto(context, config.getWishBagDto());
                    preferenceUtil.updateWishBagDtoUpdatedTime(context, config.getWishBagDtoLastUpdatedTime());
                }
                if (config.getAvailableDebitCardList() != null) {
                    MeController.getInstance(context).insertOrUpdateDebitCards(config.getAvailableDebitCardList());
                    // Stores the time passed in from the launch answer, not one from this answer.
                    preferenceUtil.updateDebitCardListUpdatedTime(context, debitCardListUpdatedTime);
                }
            }

            // A failure writes nothing, so the stale stored times trigger another fetch on the
            // next launch.
            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
            }
        });
    }

    /**
     * Fetches the dashboards that other users fill (visitors, likes, crushes) and the skipped
     * profiles when the server's list is newer than the one stored, and the profiles the user has
     * liked while they still need a sync (a new login or language), and keeps their profiles for
     * the dashboard screens.
     */
    private void syncDashboards(AppLaunchResponse response, SharedPreferenceUtil preferenceUtil) {
        MeController meController = MeController.getInstance(this);
        // Example: server visitors time 2000 and stored 1500, so the loading flag is set and
        // profiles since 1500 are fetched from offset 0; DashboardSyncListener then stores the
        // answer's time and clears the flag.
        if (response.getVisitorLastUpdatedTime() > preferenceUtil.getVisitorsLastUpdatedTime(this)) {
            preferenceUtil.setIsVisitorsProfilesLoading(this, true);
            meController.syncVisitorsProfiles(this, preferenceUtil.getVisitorsLastUpdatedTime(this), 0, null, new DashboardSyncListener(IAppConstant.DashboardType.VISITOR));
        }
        if (response.getLikedMeLastUpdatedTime() > preferenceUtil.getLikedMeLastUpdatedTime(this)) {
            preferenceUtil.setIsLikedMeProfilesLoading(this, true);
            meController.syncLikedMeProfiles(this, preferenceUtil.getLikedMeLastUpdatedTime(this), 0, null, new DashboardSyncListener(IAppConstant.DashboardType.LIKED_ME));
        }
        if (response.getCrushLastUpdatedTime() > preferenceUtil.getCrushesLastUpdatedTime(this)) {
            // Crushes set no loading flag and pass no offset, unlike the others.
            meController.syncCrushes(this, preferenceUtil.getCrushesLastUpdatedTime(this), new DashboardSyncListener(IAppConstant.DashboardType.CRUSH));
        }
        if (response.getSkippedProfilesLastUpdatedTime() > preferenceUtil.getSkippedProfilesLastUpdatedTime(this)) {
            preferenceUtil.setIsSkippedProfilesLoading(this, true);
            meController.syncSkippedProfilesProfiles(this, preferenceUtil.getSkippedProfilesLastUpdatedTime(this), 0, null, new DashboardSyncListener(IAppConstant.DashboardType.SKIPPED_PROFILES));
        }
        // Liked profiles are not compared with a server time; a stored flag asks for them until
        // one sync succeeds.
        if (preferenceUtil.isNeedToSyncHaveLikedProfiles(this)) {
            preferenceUtil.setIsLikedProfilesLoading(this, true);
            meController.syncHaveLikedProfiles(this, preferenceUtil.getHaveLikedProfilesUpdatedTime(this), 0, null, new DashboardSyncListener(IAppConstant.DashboardType.LIKED_BY_ME_PROFILES));
        }
    }

    /**
     * Stores one fetched dashboard as Dashboard rows of its type and marks it as having new
     * profiles.
     */
    private class DashboardSyncListener implements DataResponseListener {
        /**
         * Picks which stored time, new-profiles flag and loading flag the answer updates.
         */
        private final IAppConstant.DashboardType type;

        DashboardSyncListener(IAppConstant.DashboardType type) {
            this.type = type;
        }

        @Override
        public void onSuccess(Object result) {
            // Loading ends first, on success, failure and an unexpected result alike.
            stopLoading();
            // An unexpected result stores nothing and leaves the stored time, so the next launch
            // fetches again.
            if (!(result instanceof DashboardResponse)) return;
            MeController meController = MeController.getInstance(BaseActivity.this);
            ArrayList<Dashboard> dashboards = new ArrayList<>();
            // Ids continue from MeController's next index, one per profile in answer order.
            long id = meController.getNextIndex();
            for (BoostInfoDto profile : ((DashboardResponse) result).getBoostInfoDtos()) {
                Dashboard dashboard = new Dashboard();
                dashboard.setId(id++);
                // The compound key joins the user id and the dashboard type, so one user has a
                // separate key in each dashboard.
                dashboard.setCompoundKey(profile.getWooUserId() + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + type.getValue());
                dashboard.setUserWooId(String.valueOf(profile.getWooUserId()));
                dashboard.setGroupType(type.getValue());
                dashboard.setTimestamp(profile.getTime());
                dashboard.setImageURL(profile.getProfilePicUrl());
                dashboard.setFirstName(profile.getFirstName());
                dashboard.setAge(profile.getAge());
                dashboard.setGender(profile.getGender());
                dashboard.setCrushText(profile.getCrushText());
                dashboard.setLike(profile.isLike());
                dashboard.setViewed(profile.isViewed());
                dashboard.setIsBoostActivated(profile.isIsActorBoosted());
                dashboard.setBadgeType(profile.getBadgeType());
                dashboard.setDiasporaLocation(profile.getDiasporaLocation());
                if (profile.getCommonTagDto() != null) {
                    dashboard.setCommonTagName(profile.getCommonTagDto().getName());
                    dashboard.setCommonTagId(String.valueOf(profile.getCommonTagDto().getTagId()));
                    dashboard.setCommonTagType(profile.getCommonTagDto().getTagsDtoType());
                    dashboard.setCommonTagIcon(profile.getCommonTagDto().getUrl());
                }
                dashboards.add(dashboard);
            }
            // All rows of one answer are written in a single call.
            meController.insertOrUpdateDashboardObjects(dashboards);
            SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
            // The answer's own time, not the launch answer's, becomes the stored time, so the next
            // comparison is against what the server sent here.
            long time = ((DashboardResponse) result).getTime();
            // An empty answer still records its time but marks the dashboard as having nothing
            // new.
            boolean hasNewProfiles = !dashboards.isEmpty();
            if (type == IAppConstant.DashboardType.VISITOR) {
                preferenceUtil.updateVisitorsLastUpdatedTime(BaseActivity.this, time);
                preferenceUtil.setFlagForNewVisitorsProfiles(BaseActivity.this, hasNewProfiles);
            } else if (type == IAppConstant.DashboardType.LIKED_ME) {
                preferenceUtil.updateLikedMeLastUpdatedTime(BaseActivity.this, time);
                preferenceUtil.setFlagForNewLikedMeProfiles(BaseActivity.this, hasNewProfiles);
            } else if (type == IAppConstant.DashboardType.SKIPPED_PROFILES) {
                preferenceUtil.updateSkippedProfilesLastUpdatedTime(BaseActivity.this, time);
                preferenceUtil.setFlagForNewSkippedProfiles(BaseActivity.this, hasNewProfiles);
            } else if (type == IAppConstant.DashboardType.LIKED_BY_ME_PROFILES) {
                preferenceUtil.updateHaveLikedProfilesUpdatedTime(BaseActivity.this, time);
                // Only a successful liked-profiles sync turns off the need-to-sync flag that
                // syncDashboards checks.
                preferenceUtil.updateFlagOfNeedToSyncHaveLikedProfiles(BaseActivity.this, false);
                preferenceUtil.setFlagForNewLikedProfiles(BaseActivity.this, hasNewProfiles);
            } else {
                // Any other type lands here; syncDashboards passes only CRUSH besides the four
                // above.
                preferenceUtil.updateCrushesLastUpdatedTime(BaseActivity.this, time);
                preferenceUtil.setFlagForNewCrushProfiles(BaseActivity.this, hasNewProfiles);
            }
        }

        @Override
        public void onFailure(int errorCode, Object data, String errorMessage) {
            stopLoading();
        }

        private void stopLoading() {
            // Crushes never set a loading flag, so there is none to clear for them.
            if (type == IAppConstant.DashboardType.VISITOR) {
                SharedPreferenceUtil.getInstance().setIsVisitorsProfilesLoading(BaseActivity.this, false);
            } else if (type == IAppConstant.DashboardType.LIKED_ME) {
                SharedPreferenceUtil.getInstance().setIsLikedMeProfilesLoading(BaseActivity.this, false);
            } else if (type == IAppConstant.DashboardType.SKIPPED_PROFILES) {
                SharedPreferenceUtil.getInstance().setIsSkippedProfilesLoading(BaseActivity.this, false);
            } else if (type == IAppConstant.DashboardType.LIKED_BY_ME_PROFILES) {
                SharedPreferenceUtil.getInstance().setIsLikedProfilesLoading(BaseActivity.this, false);
            }
        }
    }

    public void getAppPreferences() {
        PreferenceController.getInstance(this).getAppPreferences();
    }

    public void syncWooGlobeState() {
        final WooApplication application = (WooApplication) WooApplication.getAppContext();
        // The application-wide flag shows other screens that a sync is running; both outcomes
        // clear it before anything else.
        application.isGlobeSyncInProgress = true;
        MeController.getInstance(this).syncWooGlobeState(this, new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
                application.isGlobeSyncInProgress = false;
                // A result of another type only clears the flag.
                if (result instanceof WooGlobeNetworkDto) {
                    storeWooGlobeState((WooGlobeNetworkDto) result);
                }
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                application.isGlobeSyncInProgress = false;
                Logs.d(TAG, "syncWooGlobeState failed: " + errorCode);
            }
        });
    }

    /**
     * Keeps the server's WooGlobe state for the globe screens and Discover: the place, the
     * profile counts, and the ethnicity and religion lists (RealmTag rows) with the user's picks.
     */
    private void storeWooGlobeState(final WooGlobeNetworkDto dto) {
        final String wooId = SharedPreferenceUtil.getInstance().getWooUserId(this);
        // One transaction: the state row and all tag rows are written together, or none of them if
        // the block throws.
        RealmConnectionManager.getInstance().getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Looked up by user id, so each user who logs in on the device has a separate
                // state row.
                WooGlobeRealmState state = realm.where(WooGlobeRealmState.class).equalTo("wooId", wooId).findFirst();
                // The first sync for this user creates the row, keyed by the user id.
                if (state == null) state = realm.createObject(WooGlobeRealmState.class, wooId);
                state.setCity(dto.getCity());
                state.setState(dto.getState());
                state.setLatitude(dto.getLatitude());
                state.setLongitude(dto.getLongitude());
                state.setPlaceId(dto.getPlaceId());
                state.setWooGlobeOn(dto.isWooGlobeOn());
                state.setHeaderDescription(dto.getHeaderDescription());
                state.setTotalProfiles(dto.getTotalProfiles());
                state.setRefreshableProfiles(dto.getRefreshableProfiles());
                // Each list's rows carry their type in the key, so a tag id present in both lists
                // does not collide.
                storeGlobeTags(realm, dto.getEthnicity(), "USER_ETHNICITY", state.getEthnicity());
                storeGlobeTags(realm, dto.getReligion(), "USER_RELIGION", state.getReligion());
            }
        });
        // Discover fills these again from the stored picks.
        ((WooApplication) WooApplication.getAppContext()).selectedEthnicities.clear();
        ((WooApplication) WooApplication.getAppContext()).selectedReligions.clear();
    }

    private static void storeGlobeTags(Realm realm, List<Tag> tags, String type, RealmList<SelectedRealmTag> picked) {
        // A missing list leaves both the stored rows and the user's picks unchanged.
        if (tags == null) return;
        // Old picks are deleted from Realm, not just unlinked, before the list is rebuilt from the
        // tags marked selected. RealmTag rows for tags absent from the answer are not removed.
        picked.deleteAllFromRealm();
        for (Tag tag : tags) {
            RealmTag row = new RealmTag();
            // Example: ethnicity tag 7 gets the key USER_ETHNICITY_7, and its pick gets the same
            // key.
            row.setCompoundKey(type + "_" + tag.getTagId());
            row.setTagId(tag.getTagId());
            row.setName(tag.getName());
            row.setTagsDtoType(type);
            row.setProfileCount(tag.getProfileCount());
            row.setProfileCountText(tag.getProfileCountText());
            row.setSelected(tag.isSelected());
            realm.insertOrUpdate(row);
            if (tag.isSelected()) {
                // Each pick gets a SelectedRealmTag with its row's key, linked into the state's
                // list.
                SelectedRealmTag selected = realm.createObject(SelectedRealmTag.class, row.getCompoundKey());
                selected.setTagId(tag.getTagId());
                selected.setName(tag.getName());
                selected.setTagsDtoType(type);
                picked.add(selected);
            }
        }
    }

    public void refreshMeSectionCounterStateAndExpiringAnimation() {
        SharedPreferenceUtil.getInstance().updateFlagForExpiringAnimationOnMeSection(this, true);
    }

    public void cacheImagesForPurchaseScreen(ProductDto productDto) {
        if (productDto == null) return;
        // Header, base and circle images are fetched ahead; null or empty URLs are skipped.
        for (String url : new String[]{productDto.getHeaderImage(), productDto.getBaseImageUrl(), productDto.getCircleImage()}) {
            if (url != null && !url.isEmpty()) {
                FrescoUtility.downloadImage(this, url, 0, 0);
            }
        }
    }

    public void registerGCMClient() {
        // Hands the registration to GCMRegistrationIntentService through its work queue instead of
        // running it on this thread.
        GCMRegistrationIntentService.enqueueWork(this, new Intent(this, GCMRegistrationIntentService.class));
    }

    /**
     * Sends the push token that the messaging service stored to the server.
     */
    public void updateFCMToken() {
        String token = SharedPreferenceUtil.getInstance().getFirebasePushToken(this);
        String wooId = SharedPreferenceUtil.getInstance().getWooUserId(this);
        // Without a token or a user id nothing is sent; success needs no handling.
        if (token == null || wooId == null) return;
        OnBoardingNetworkService.getInstance().updateFirebaseToken(wooId, token, new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                Logs.d(TAG, "Push token not sent: " + errorCode);
            }
        });
    }

    /**
     * fetchAndActivate fetches the remote values and activates them in one step, so reads after it
     * completes see them.
     */
    public void updateAndActivateFireBaseConfig() {
        ((WooApplication) WooApplication.getAppContext()).getFirebaseRemoteConfig().fetchAndActivate();
    }

    public void loginToChatComet() {
        CometChatManager.getInstance(WooApplication.getAppContext()).loginToChatComet(WooApplication.getAppContext());
    }

    public void clearAllNotifications(Context context) {
        // Cancels every notification this app has posted, not only the screen's own.
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * Starts the app again from the splash screen on a fresh task.
     */
    public void restartApplication() {
        Intent intent = new Intent(WooApplication.getAppContext(), SplashActivity.class);
        // NEW_TASK with CLEAR_TASK finishes every activity of the task before the splash screen
        // starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void redirectBackToDiscover() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("open_discover_tab", true);
        // CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity, closing the screens above
        // it and handing the extra to its onNewIntent; this screen then finishes.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Asks the server to grant the free trial. The views are disabled while the call runs; on
     * success the offer is stored and the screen returns RESULT_OK.
     */
    public void requestFreeTrial(String phoneNumber, final List<WeakReference<View>> views) {
        // Offline: a snackbar is shown and nothing is disabled or sent.
        if (!isOnline(null, true, false)) {
            return;
        }
        // The views stay disabled while the request runs, so a second tap cannot send it twice.
        setViewsEnabled(views, false);
        // Needs setContentView to have run, since that creates the loader.
        wooLoader.show();
        PreferenceController.getInstance(this).isUserEligibleForFreeTrial(SharedPreferenceUtil.getInstance().getWooUserId(this), new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
                wooLoader.hide();
                ArrayList<OfferDto> offers = new ArrayList<>();
                // Only a Retrofit Response whose body is an OfferDto adds an offer; otherwise an
                // empty list is stored and the screen still finishes with RESULT_OK.
                if (result instanceof Response && ((Response) result).body() instanceof OfferDto) {
                    offers.add((OfferDto) ((Response) result).body());
                }
                WooUtility.updateOfferDtoInPreferences(BaseActivity.this, offers);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                wooLoader.hide();
                // On failure the views are enabled again and the screen stays open.
                setViewsEnabled(views, true);
                showSnackBar(R.string.error_msg_generic);
            }
        });
    }

    private void setViewsEnabled(List<WeakReference<View>> views, boolean isEnabled) {
        // A null list is ignored, and views already collected are skipped.
        if (views == null) return;
        for (WeakReference<View> reference : views) {
            View view = reference.get();
            if (view != null) view.setEnabled(isEnabled);
        }
    }

    // ---------------------------------------------------------------- own profile

    public void sendMyProfileCall() {
        // On success only the profile preferences are updated; the cached profile is not.
        MeController.getInstance(this).getMyProfileFromServer(this, new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof DiscoverUserInfoDto) {
                    updateProfilePreferences((DiscoverUserInfoDto) result);
                }
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                Logs.d(TAG, "sendMyProfileCall failed: " + errorCode);
            }
        });
    }

    /**
     * Writes the profile under the same cache key that the own-profile call reads.
     */
    public void updateProfileDataInCache(DiscoverUserInfoDto userInfoDto) {
        if (userInfoDto == null) return;
        String wooId = SharedPreferenceUtil.getInstance().getWooUserId(this);
        // Builds the same Retrofit request the profile fetch makes and takes its URL as the cache
        // key; the user id twice and the two "0" arguments are part of that key.
        String url = RequestGenerator.createRequest(MeRequests.class).getUserProfile(wooId, wooId, "0", "0").request().url().toString();
        try {
            // A failure to serialise or write is logged and otherwise ignored.
            CacheManager.getSharedInstance().cacheJSONToDisk(new Gson().toJson(userInfoDto), url, this);
        } catch (Exception e) {
            Logs.d(TAG, "Profile not cached: " + e);
        }
    }

    public void updateProfilePreferences(DiscoverUserInfoDto userInfoDto) {
        if (userInfoDto == null) return;
        SharedPreferenceUtil.getInstance().setDisplayName(this, userInfoDto.getDisplayName());
        WooUtility.prepareNameInitialsAndUpdateInPreferences(this, userInfoDto.getFirstName(), userInfoDto.getLastName());
        if (userInfoDto.getWooAlbum() != null) {
            updateUserImageInPreferences(userInfoDto.getWooAlbum());
        }
        updateProfileCompletenessScore(userInfoDto.getProfileCompletenessScore());
        // The parts of the profile that the wizard, the discover empty cards and the selling messages ask for.
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        // Example: 9 photos set both the photo-present and the GreaterThanNine flag; 3 photos set
        // only the first; no album sets both false.
        int photoCount = userInfoDto.getWooAlbum() != null ? userInfoDto.getWooAlbum().size() : 0;
        preferenceUtil.setProfilePhotoPresent(this, photoCount > 0);
        preferenceUtil.setProfilePhotoGreaterThanNine(this, photoCount >= 9);
        preferenceUtil.setProfileHeightPresent(this, !TextUtils.isEmpty(userInfoDto.getHeight()));
        preferenceUtil.setProfilePersonalQuotePresent(this, !TextUtils.isEmpty(userInfoDto.getPersonalQuote()));
        preferenceUtil.setProfileTagsPresent(this, userInfoDto.getTags() != null && !userInfoDto.getTags().isEmpty());
        preferenceUtil.setProfilePhoneVerified(this, userInfoDto.isVerifiedMsisdn());
    }

    public void updateUserImageInPreferences(List<WooAlbum> wooAlbums) {
        // Starts empty, so with no profile picture in the album the stored image becomes empty and
        // setProfilePicture falls back to the avatar.
        String image = "";
        for (WooAlbum album : wooAlbums) {
            if (album.isProfilePic()) {
                image = album.getSrcBig();
                break;
            }
        }
        SharedPreferenceUtil.getInstance().updateUserImageInPrefernce(this, image);
    }

    public void updateProfileCompletenessScore(Integer score) {
        // A null score leaves the stored one.
        if (score != null) {
            SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(this, score);
        }
    }

    /**
     * Opens the profile wizard entry that walks the user through the missing profile widgets.
     */
    public void getAllProfileWidgetsScreen(boolean isShowWizardEntry) {
        if (isShowWizardEntry) {
            // With isShowWizardEntry false nothing happens.
            startActivity(new Intent(this, ActivityWizardEntry.class));
        }
    }

    /**
     * A tap on the user's own photo pager opens the photo editor; other pagers do nothing.
     */
    public void handleClickOnPhotoGallery(Context context, boolean isUserProfile, boolean isUserFromOnBoarding) {
        // During onboarding even the user's own pager does nothing.
        if (isUserProfile && !isUserFromOnBoarding) {
            startActivity(new Intent(context, MyPhotosActivity.class));
        }
    }

    // ---------------------------------------------------------------- photo rules

    public static boolean isApproved(WooAlbum album) {
        // Case-insensitive, and a null status is simply not approved because the constant is the
        // receiver.
        return "APPROVED".equalsIgnoreCase(album.getPhotoStatus());
    }

    public int getCountOfApprovedPic(List<WooAlbum> wooAlbums) {
        int count = 0;
        if (wooAlbums != null) {
            for (WooAlbum album : wooAlbums) {
                if (isApproved(album)) count++;
            }
        }
        return count;
    }

    public boolean isAnyApprovedPicInWooAlbum(List<WooAlbum> wooAlbums) {
        return getCountOfApprovedPic(wooAlbums) > 0;
    }

    public boolean isWooAlbumContainsAnotherApprovedPic(List<WooAlbum> wooAlbums, long objectId) {
        if (wooAlbums != null) {
            for (WooAlbum album : wooAlbums) {
                // Skips the photo with the given id, so the answer says whether removing it would
                // still leave an approved photo.
                if (album.getObjectId() != objectId && isApproved(album)) return true;
            }
        }
        return false;
    }

    public void showAlertOnDeleteMainPic(boolean isOnlyApprovedPic) {
        // true gives the one-photo-mandatory message, false the add-a-photo one; both share a
        // title.
        showAlertDialog(getString(R.string.header_photos_only_one_approved_photo),
                getString(isOnlyApprovedPic ? R.string.alert_1_photo_mandatory : R.string.alert_add_photo_to_continue));
    }

    /**
     * A rejected photo can always go: the alert offers to delete it through the screen's delete
     * listener.
     */
    public void showAlertOnDeleteIncompatiblePic(int imageId, final WooAlbum wooAlbum) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.header_photos_incompatible_photo_added)
                .setMessage(R.string.label_image_status_rejected)
                .setPositiveButton(R.string.delete_match_dialog_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only screens that implement the delete listener act on Delete; elsewhere
                        // the button just closes the dialog.
                        if (BaseActivity.this instanceof com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment.OnFragmentInteractionListener) {
                            ((com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment.OnFragmentInteractionListener) BaseActivity.this).onImageDeleteClicked(wooAlbum);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }

    public void showAlertOnDraggingNonApprovedAsProfilePic() {
        showAlertDialog(getString(R.string.header_photos_more_approved_photos), getString(R.string.label_image_status_pending));
    }

    // ---------------------------------------------------------------- phone verification

    public void initializeTrueCallerSDK(int consentMode, ITrueCallback callback) {
        TrueSdkScope trueSdkScope = new TrueSdkScope.Builder(this, callback)
                .consentMode(consentMode)
                .consentTitleOption(2)
                .footerType(2)
                .build();
        // launchTrueCallerOrItsFallback uses the instance this sets up.
        TrueSDK.init(trueSdkScope);
    }

    /**
     * India uses the stored India login method (Truecaller first unless told to skip it); other
     * countries use theirs.
     */
    public void launchPhoneNumberVerifyFlow() {
        // Offline: a snackbar is shown and no flow starts.
        if (!WooUtility.isOnline(this)) {
            showSnackBar(R.string.no_internet_title);
            return;
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Country of the network the phone is on, or null without a telephony service.
        String simCountry = tm != null ? tm.getNetworkCountryIso() : null;
        String country = getResources().getConfiguration().locale.getCountry();
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        // India when either the network or the locale says IN. Example: method NOTC_OTP gives
        // fallback false and skip true, so the login screen opens without Firebase; NOTC_FL gives
        // true and true, so it opens with Firebase; any other method tries Truecaller first.
        if ("IN".equalsIgnoreCase(simCountry) || "IN".equalsIgnoreCase(country)) {
            String method = preferenceUtil.getEnabledLoginMethodForIndia(this);
            isFirebaseLoginRequiredAsFallback = !"NOTC_OTP".equalsIgnoreCase(method);
            isSkipTC = "NOTC_OTP".equalsIgnoreCase(method) || "NOTC_FL".equalsIgnoreCase(method);
            launchTrueCallerOrItsFallback(isFirebaseLoginRequiredAsFallback);
        } else if ("FIREBASE_LOGIN".equalsIgnoreCase(preferenceUtil.getEnabledLoginMethodForOtherCountry(this))) {
            launchFirebaseLoginActivity(true);
        } else {
            // Other countries without FIREBASE_LOGIN: Truecaller first, Firebase login as
            // fallback; isSkipTC keeps its last value.
            isFirebaseLoginRequiredAsFallback = true;
            launchTrueCallerOrItsFallback(true);
        }
    }

    public void launchTrueCallerOrItsFallback(boolean isFirebaseLogin) {
        // Truecaller is only tried when not skipped and the SDK reports itself usable; its answer
        // reaches the callback given at init.
        if (!isSkipTC && TrueSDK.getInstance().isUsable()) {
            TrueSDK.getInstance().getUserProfile(this);
        } else {
            launchFirebaseLoginActivity(isFirebaseLogin);
        }
    }

    public void launchFirebaseLoginActivity(boolean isFirebaseLogin) {
        // A finishing activity starts nothing.
        if (isFinishing()) return;
        Intent intent = new Intent(this, PhoneNumberLoginActivity.class);
        intent.putExtra("isFirebaseLogin", isFirebaseLogin);
        // The answer returns to onActivityResult under REQUEST_CODE_PHONE_LOGIN.
        startActivityForResult(intent, REQUEST_CODE_PHONE_LOGIN);
    }

    // ---------------------------------------------------------------- notification guide

    /**
     * Opens the notification optimisation guide at most once a day while the flow is on.
     */
    public void runNotificationOptimisationFlowIfNeeded(boolean isForced) {
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        // isForced skips both the feature switch and the once-a-day check.
        if (isForced || (preferenceUtil.shouldRunNotificationOptimisationFlow(this)
                && !preferenceUtil.isShownNotificationOptimisationPopUpForToday(this))) {
            Intent intent = new Intent(this, com.jalvovan.woo.activity.ActivityNotificationOptimisationGuide.class);
            intent.putExtra("device_manufacturer", Build.MANUFACTURER);
            startActivity(intent);
        }
    }

    public void resetNotificationGuideFlagsIfNextDay() {
        // Midnight today in the device's time zone serves as the day's key.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        // Example: the stored value is yesterday's midnight, so today's is stored, the shown flag
        // cleared and the swipe count reset to 0; on the same day nothing changes.
        if (preferenceUtil.getCurrentDateInMillisFromPreferences(this) != today.getTimeInMillis()) {
            preferenceUtil.updateCurrentDateInMillisInPreferences(this, today.getTimeInMillis());
            preferenceUtil.updateFlagForShownNotificationOptimisationPopUp(this, false);
            ((WooApplication) WooApplication.getAppContext()).sDayCardSwipeCountForNotificationOptimisationGuide = 0;
        }
    }

    // ---------------------------------------------------------------- location

    public boolean isLocationPermissionGranted() {
        // Only fine location counts; coarse alone reads as not granted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The stored location is refreshed when none was stored or it is older than an hour.
     */
    public boolean doWeNeedToUpdateLocation() {
        long lastUpdated = SharedPreferenceUtil.getInstance().getLastUpdatedLocationTime(this);
        // Example: a location stored 90 minutes ago is 5,400,000 ms old, above 3,600,000, so it is
        // refreshed; 0 means none was ever stored.
        return lastUpdated == 0 || System.currentTimeMillis() - lastUpdated > LOCATION_REFRESH_INTERVAL;
    }

    public void requestToUpdateLocation() {
        // Not a manual request, so the manual flag is stored as false.
        requestToUpdateLocation(false);
    }

    /**
     * Fetches the current location once. Screens that listen for location themselves get the
     * callbacks; for the others it is stored here with its city and state.
     */
    public void requestToUpdateLocation(boolean isManualRequest) {
        if (mBaseLocationController == null) {
            // The controller reports to mBaseLocationListener, which forwards each callback to the
            // screen when the screen implements LocationUpdateListener.
            mBaseLocationController = new LocationManagerController(this, mBaseLocationListener);
        }
        // Records whether this fetch was the user's own request before it starts.
        SharedPreferenceUtil.getInstance().updateIfLocationUpdatedManually(this, isManualRequest);
        // Shared status; abortLocationUpdate only changes it to ABORTED while it is still
        // FETCHING.
        LocationManagerController.setsLocationUpdateStatus(LocationManagerController.LocationStatus.FETCHING);
        mBaseLocationController.startLocationUpdates();
    }

    public void abortLocationUpdate() {
        if (mBaseLocationController != null) {
            // Stops updates only if a request ever created the controller.
            mBaseLocationController.stopLocationUpdates();
        }
        // A status already FETCHED is kept, so an abort after the location arrived does not hide
        // it.
        if (LocationManagerController.getsLocationUpdateStatus() == LocationManagerController.LocationStatus.FETCHING) {
            LocationManagerController.setsLocationUpdateStatus(LocationManagerController.LocationStatus.ABORTED);
        }
    }

    private LocationUpdateListener screenLocationListener() {
        // A screen that implements the listener takes over that callback; otherwise the defaults
        // below apply.
        return this instanceof LocationUpdateListener ? (LocationUpdateListener) this : null;
    }

    private final LocationUpdateListener mBaseLocationListener = new LocationUpdateListener() {
        @Override
        public void requestManifestPermission(boolean batteryInd) {
            if (screenLocationListener() != null) {
                screenLocationListener().requestManifestPermission(batteryInd);
            } else {
                // No screen listener: fine location is requested with request code 101, and the
                // answer goes to this activity's onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
        }

        @Override
        public void onLocationUpdated(Location location) {
            // A null location is ignored and the status stays FETCHING.
            if (location == null) return;
            // Marked FETCHED before the hand-off, on both paths.
            LocationManagerController.setsLocationUpdateStatus(LocationManagerController.LocationStatus.FETCHED);
            if (screenLocationListener() != null) {
                screenLocationListener().onLocationUpdated(location);
                // A screen listener handles the location itself; nothing is stored here.
                return;
            }
            // The app's model class of that name, not android.location.Location, is what gets
            // stored.
            final com.jalvovan.woo.model.Location locationCache = new com.jalvovan.woo.model.Location();
            locationCache.setLatitude(location.getLatitude());
            locationCache.setLongitude(location.getLongitude());
            WooUtility.getCityStateFromLatLng(BaseActivity.this, new LatLng(location.getLatitude(), location.getLongitude()), new OnGetCityStateFromLatLng() {
                @Override
                public void onGetCityState(String[] addressLinesList) {
                    // Entry 0 of the address becomes the city and entry 1 the state; without a
                    // city the state is skipped too, but the coordinates and time are still
                    // stored.
                    if (addressLinesList != null && addressLinesList[0] != null) {
                        locationCache.setCityName(addressLinesList[0]);
                        if (addressLinesList[1] != null) {
                            locationCache.setStateName(addressLinesList[1]);
                        }
                    }
                    // The time is taken when the address answer arrives, not when the location was
                    // read.
                    locationCache.setTimeInMillis(System.currentTimeMillis());
                    SharedPreferenceUtil.getInstance().setLocationInfo(BaseActivity.this, locationCache);
                    SharedPreferenceUtil.getInstance().setLocationUpdated(BaseActivity.this, true);
                }
            });
        }

        @Override
        public void showLocationProgressDialog() {
            // Without a screen listener the loader stands in for the progress dialog.
            if (screenLocationListener() != null) screenLocationListener().showLocationProgressDialog();
            else if (wooLoader != null) wooLoader.show();
        }

        @Override
        public void hideLocationDialog() {
            if (screenLocationListener() != null) screenLocationListener().hideLocationDialog();
            else if (wooLoader != null) wooLoader.hide();
        }

        @Override
        public void showLocationPrediction() {
            // No default: without a screen listener predictions are not shown.
            if (screenLocationListener() != null) screenLocationListener().showLocationPrediction();
        }

        @Override
        public void showAllowLocationDialog(ResolvableApiException resolvable) {
            if (screenLocationListener() != null) {
                screenLocationListener().showAllowLocationDialog(resolvable);
                return;
            }
            try {
                // Shows the system prompt to turn location on; its answer returns to
                // onActivityResult under request code 102.
                resolvable.startResolutionForResult(BaseActivity.this, 102);
            } catch (IntentSender.SendIntentException e) {
                Logs.d(TAG, "Location settings not resolved: " + e);
            }
        }
    };

    // ---------------------------------------------------------------- more shared jobs

    public void showSnackBarWithAction(CoordinatorLayout parent, String message, String actionLabel, final OnSnackBarActionListener listener) {
        Snackbar.make(parent != null ? parent : snackBarParent(), message, Snackbar.LENGTH_LONG)
                .setAction(actionLabel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener turns the action into a plain dismiss.
                        if (listener != null) listener.onSnackBarActionClicked();
                    }
                }).show();
    }

    /**
     * Sends a verified phone number (a Truecaller profile, or the token of the Firebase or OTP
     * verification) to the server. With isUpdateLocally the answer is stored as the user's
     * profile too; the listener gets the updated profile.
     */
    public void sendPhoneVerifyAccessTokenToServer(String accessToken, TrueProfile trueProfile, IAppConstant.VerificationMode verificationMode,
                                                   String countryCode, final boolean isUpdateLocally, final DataResponseListener listener) {
        // The request always has a body: empty unless Truecaller shared a profile.
        TrueCallerDto trueCallerDto = new TrueCallerDto();
        // The signed Truecaller fields go into the body; the country code comes from the profile
        // only when the caller gave none.
        if (trueProfile != null) {
            trueCallerDto.setPayload(trueProfile.payload);
            trueCallerDto.setSignature(trueProfile.signature);
            trueCallerDto.setSignatureAlgorithm(trueProfile.signatureAlgorithm);
            trueCallerDto.setRequestNonce(trueProfile.requestNonce);
            if (countryCode == null) countryCode = trueProfile.countryCode;
        }
        // Sent with the stored user id; the verification mode travels as its value.
        MeNetworkService.getInstance().verifyPhoneNumber(SharedPreferenceUtil.getInstance().getWooUserId(this), accessToken, trueCallerDto,
                verificationMode.getValue(), countryCode, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // Only when asked and the answer is a profile: the verified flag is set
                        // and the profile cached; the other profile preferences are not rewritten.
                        if (isUpdateLocally && result instanceof DiscoverUserInfoDto) {
                            SharedPreferenceUtil.getInstance().updatePhoneVerifiedFlag(BaseActivity.this, true);
                            updateProfileDataInCache((DiscoverUserInfoDto) result);
                        }
                        // The listener receives the raw result whatever its type.
                        if (listener != null) listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int errorCode, Object data, String errorMessage) {
                        if (listener != null) listener.onFailure(errorCode, data, errorMessage);
                    }
                });
    }

    /**
     * Called once the location permission is held: updates the location from GPS.
     */
    public void locationPermissionGranted() {
        // Counts as a manual request, so the manual flag is stored as true.
        requestToUpdateLocation(true);
    }

    /**
     * Female users' sessions are marked for the session recorder.
     */
    public void startAppseeForFemales() {
        WooApplication.markUXCamIdentifier(SharedPreferenceUtil.getInstance().getWooUserId(this));
    }

    /**
     * Fetches the question templates changed since the given time and stores them.
     */
    public void getAllQuestionTemplates(long lastUpdatedTime) {
        // A server time of 0 leaves the stored templates' time unchanged.
        getAllQuestionTemplates(lastUpdatedTime, 0);
    }

    /**
     * As above; once stored, the server's time (when above 0) becomes the stored templates' time.
     */
    private void getAllQuestionTemplates(long lastUpdatedTime, final long serverUpdatedTime) {
        MeController.getInstance(this).getWooQuestions(SharedPreferenceUtil.getInstance().getWooUserId(this), lastUpdatedTime, new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // An unexpected result or a null list stores nothing and keeps the stored time, so
                // the next launch asks again.
                if (!(result instanceof WooQuestionsResponse) || ((WooQuestionsResponse) result).getWooQuestions() == null) return;
                ArrayList<QuestionTemplate> templates = new ArrayList<>();
                for (Question question : ((WooQuestionsResponse) result).getWooQuestions()) {
                    QuestionTemplate template = new QuestionTemplate();
                    template.setQuestionId(question.getQuestionId());
                    template.setQuestionText(question.getQuestionText());
                    template.setQuestionHint(question.getQuestionHint());
                    // Every received template is stored as active.
                    template.setActive(true);
                    templates.add(template);
                }
                QuestionTemplateDao.getInstance().insertOrUpdateQuestionTemplateObjects(templates);
                // Written only after the templates are saved, so the stored time never runs ahead
                // of the data.
                if (serverUpdatedTime > 0) {
                    SharedPreferenceUtil.getInstance().updateWooQuestionLastUpdatedTime(BaseActivity.this, serverUpdatedTime);
                }
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                Logs.d(TAG, "Question templates not fetched: " + errorCode);
            }
        });
    }

    public void updateLeftPanelSuggestions(UpdateEthnicityResponseDto responseDto) {
        // A null answer or list keeps the stored suggestions.
        if (responseDto != null && responseDto.getLeftPanelSuggestions() != null) {
            SharedPreferenceUtil.getInstance().setLeftPanelDataTexts(this, responseDto.getLeftPanelSuggestions());
        }
    }

    /**
     * The other user's phone got this user's call invitation.
     */
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
        // Only logs; nothing else here reacts to it.
        Logs.d(TAG, "Call invitation received by " + invitation.getCalleeId());
    }
}
