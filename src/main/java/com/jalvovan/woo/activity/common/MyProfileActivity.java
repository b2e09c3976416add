/*
 * Shows the user's own profile as a single card in a swipe deck, in one of two modes chosen by the
 * "my_profile_from_onboarding" extra: an onboarding mode whose swipes, header fling or Next tap
 * lead on to HomeActivity, and a regular mode with a toolbar Up button. onCreate binds the views
 * and checks location, then asks MeController for the profile. On success it places one
 * DiscoverCardDto at index 0 of mDiscoverCardList and, once the first album image has been fetched
 * or has failed, updateLayout hands that list to the deck with a MyProfileAdapter. Location is
 * resolved alongside: a stored location is reverse-geocoded, or LocationManagerController
 * callbacks, permission prompts and the search and confirm screens report back through
 * onActivityResult, and the deck is made visible only when isLocationSet is true. Card 0,
 * mSelectedIndexOfPhoto and mLocationCity are the state the adapter reads each time it builds the
 * card.
 */
package com.jalvovan.woo.activity.common;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.model.LatLng;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.onboarding.LocationConfirmActivity;
import com.jalvovan.woo.activity.onboarding.OnBoardLocationSearchActivity;
import com.jalvovan.woo.controller.LocationManagerController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.customview.SwipeDeckView;
import com.jalvovan.woo.listener.CardSwipeActionListener;
import com.jalvovan.woo.listener.LocationUpdateListener;
import com.jalvovan.woo.listener.OnGetCityStateFromLatLng;
import com.jalvovan.woo.model.Location;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.me.productsapi.AllProductsResponse;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.model.me.productsapi.UpgradeDto;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.ImageDownloadCallbackListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class MyProfileActivity extends BaseActivity implements LocationUpdateListener {

    public static final String TAG = "MyProfileActivity";

    @BindView(R.id.myProfileToolbar)
    Toolbar mToolbar;

    /**
     * Deck holding the single profile card. It starts GONE and is shown only by updateLayout once
     * a location is set.
     */
    @BindView(R.id.swipeCardDeckMe)
    SwipeDeckView mProfileSwipeDeck;

    /**
     * Used only in onboarding mode, where a tap leaves for HomeActivity provided an initial
     * location status is stored.
     */
    @BindView(R.id.rlNextButton)
    RelativeLayout mNextButtonLayout;

    /**
     * Used only in onboarding mode, where a fling on it leaves for HomeActivity through
     * OnSwipeTouchListener.
     */
    @BindView(R.id.rlHeaderLayout)
    LinearLayout mOnBoardingHeaderLayout;

    /**
     * Holds at most one card: the profile callback clears it before adding. Index 0 is read by the
     * adapter, the detail launch, the result handling and the image refresh.
     */
    private ArrayList<DiscoverCardDto> mDiscoverCardList;

    private Context mContext;

    /**
     * Main-thread handler that delays leaving onboarding after a swipe. onDestroy removes its
     * pending callback.
     */
    private Handler mHandler = new Handler();

    /**
     * Set from the launch extra in initializeVariables. It selects the analytics event names, the
     * toolbar setup, the swipe behaviour and where the card's location text comes from.
     */
    private boolean isFromOnBoarding;

    private MyProfileAdapter mMyProfileAdapter;

    /**
     * Album index last chosen in the detail screen, delivered by broadcast. It starts at 0. The
     * card shows this photo, and the detail screen is opened one past it.
     */
    private int mSelectedIndexOfPhoto;

    /**
     * City shown on the card during onboarding after a location result. It is set to "Location
     * Unknown" when the stored city is null or empty.
     */
    private String mLocationCity;

    /**
     * True once an initial location status is known to be stored. It controls deck visibility and
     * whether the cached-data path hides the loader.
     */
    private boolean isLocationSet;

    /**
     * Set by a successful profile call, so that location results redraw the card only when there
     * is a card to redraw.
     */
    private boolean isProfileLoaded;

    /**
     * Null until buildGoogleApiClient runs, which happens only when no usable stored location
     * exists or a location screen is cancelled.
     */
    private LocationManagerController mLocationManagerController;

    /**
     * Set the first time the adapter builds the card. Like isProfileLoaded, it lets location
     * results trigger a redraw.
     */
    private boolean isProfileLocationSetInCard;

    /**
     * Remembers which location request asked for permission, so that a grant resumes either
     * getLastLocation or startLocationUpdates.
     */
    private boolean isForLastLocation;

    /**
     * Fetches the product catalogue only when the stored products timestamp is 0 and the user is
     * confirmed; any nonzero timestamp skips the call. On success it stores the upgrade header and
     * text, then passes four product DTOs to cacheImagesForPurchaseScreen. Failures are ignored,
     * and exceptions while reading the response are only printed.
     */
    private void getAllProductsAfterUserConfirmation() {
        long timeInMillis = SharedPreferenceUtil.getInstance().getProductsLastUpdatedTime(this);
        if (timeInMillis == 0 && SharedPreferenceUtil.getInstance().isUserConfirmed(mContext)) {
            PurchaseController.getInstance(mContext).makeCallToGetAllProducts(mContext, SharedPreferenceUtil.getInstance().getWooUserId(this), IAppConstant.PurchaseType.NEW, true, new DataResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    if(object != null && object instanceof AllProductsResponse) {
                        try {
                            ProductDto boostDto = ((AllProductsResponse) object).getBoostDto();
                            ProductDto crushDto = ((AllProductsResponse) object).getCrushDto();
                            ProductDto wooPlusDto = ((AllProductsResponse) object).getWooPlusDto();
                            ProductDto wooGlobeDto = ((AllProductsResponse) object).getWooGlobeDto();
                            UpgradeDto upgradeDto = ((AllProductsResponse) object).getWooPlusUpgradeDto();
                            // The upgrade texts are optional. A null DTO leaves the stored header
                            // and description unchanged.
                            if(upgradeDto != null) {
                                SharedPreferenceUtil.getInstance().updateUpgradeHeaderInPreference(MyProfileActivity.this, upgradeDto.getHeader());
                                SharedPreferenceUtil.getInstance().updateUpgradeDescInPreference(MyProfileActivity.this,upgradeDto.getText());
                            }
                            cacheImagesForPurchaseScreen(boostDto);
                            cacheImagesForPurchaseScreen(crushDto);
                            cacheImagesForPurchaseScreen(wooPlusDto);
                            cacheImagesForPurchaseScreen(wooGlobeDto);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, Object object, String message) {

                }
            });
        }
    }

    /**
     * setContentView must come before initializeVariables, because ButterKnife.bind looks the
     * views up in the content layout. The profile request is made only after mDiscoverCardList
     * exists, so its callback can always add to the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("my_profile_from_onboarding", false)) {
            setContentView(R.layout.activity_onboarding_my_profile);
            getAllProductsAfterUserConfirmation();
            WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_Landing");
            WooApplication.sendFirebaseEvent("Onboard_MyProfile_Landing");
            WooApplication.logEventsOnMixPanel("OnBoarding_MyProfile_Landing");
            WooApplication.logEventsOnMixPanelV2("OnBoarding_MyProfile_Landing");
        } else {
            setContentView(R.layout.activity_my_profile);
            WooApplication.sendSwrveGAEvent("Me_MyProfile", "3-MeSection.Me_MyProfile.MMP_Landing");
            WooApplication.sendFirebaseEvent("Me_MyProfile_Landing");
        }
        WooApplication.logUxCamEventForPhoneNumberLogin("MyProfile");
        initializeVariables();
        // The loader stays up until updateLayout, onLocationUpdated or showLocationPrediction
        // hides it.
        wooLoader.show();
        MeController.getInstance(this).getMyProfile(this, new DataResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // A non-null result is cast straight to DiscoverUserInfoDto. A null result leaves
                // the deck unbuilt and the loader showing.
                if (object != null) {
                    DiscoverUserInfoDto userDto = (DiscoverUserInfoDto) object;
                    // The list is emptied before the insert, so it still holds exactly one card if
                    // this callback runs again.
                    if (mDiscoverCardList != null && mDiscoverCardList.size() > 0) {
                        mDiscoverCardList.clear();
                    }
                    DiscoverCardDto discoverCardDto = new DiscoverCardDto();
                    discoverCardDto.setDiscoverUserInfoDto(userDto);
                    discoverCardDto.setCardType("");
                    mDiscoverCardList.add(0, discoverCardDto);
                    // From here on, location results may call updateLayout.
                    isProfileLoaded = true;
                    Logs.v(TAG, "isStripeEmailAvailable: ");
                    SharedPreferenceUtil.getInstance().setStripeEmailAvailable(mContext, userDto.isStripeEmailAvailable());
                    SharedPreferenceUtil.getInstance().setCashfreeEmailAvailable(mContext, userDto.isCashfreeEmailAvailable());

                    ((WooApplication) WooApplication.getAppContext()).isProfileCallResponseReceived = true;
                    updateUserImageInPreferences(userDto.getWooAlbum());
                    SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(MyProfileActivity.this, userDto.getProfileCompletenessScore());
                    // The first album image is fetched before the deck is built. updateLayout runs
                    // on success, on bitmap success and on failure alike, and also runs directly
                    // when the album is empty, so a failed download never blocks the card.
                    if (discoverCardDto.getDiscoverUserInfoDto() != null && discoverCardDto.getDiscoverUserInfoDto().getWooAlbum() != null && discoverCardDto.getDiscoverUserInfoDto().getWooAlbum().size() > 0) {
                        FrescoUtility.showCenterCroppedImage(MyProfileActivity.this, discoverCardDto.getDiscoverUserInfoDto().getWooAlbum().get(0).getSrcBig(), false, new ImageDownloadCallbackListener() {
                            @Override
                            public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {
                                updateLayout();
                            }

                            @Override
                            public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {
                                updateLayout();
                            }

                            @Override
                            public void onFailureOfImageDownload(Throwable throwable) {
                                updateLayout();
                            }
                        });
                    } else {
                        updateLayout();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Object object, String message) {
            }
        });

        // isFromOnBoarding is set inside initializeVariables, so this check has to come after that
        // call.
        if (isFromOnBoarding) {
            getAppPreferences();
        }
        // Registered after initializeVariables, because registration uses mContext, which is set
        // there.
        registerPhotoChangeBroadcastReceiver();
    }

    /**
     * Registering broadcast to listen Profile image change.
     */

    private void registerPhotoChangeBroadcastReceiver() {
        // Listens for the "brDiscover" action. The receiver acts only on intents flagged
        // userProfile.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mPhotoChangeBroadcastReceiver, new IntentFilter("brDiscover"));
    }


    /**
     * Removes a pending delayed navigation, so HomeActivity is not started after this screen has
     * been destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * mContext and the view bindings are set first, because everything below uses them.
     * checkLocation runs next and sets isLocationSet, which the cached-data branch reads.
     */
    private void initializeVariables() {
        mContext = this;
        ButterKnife.bind(this); // Binding ButterKnife to get view instance.
        checkLocation();
        // In onboarding mode both swipe-disabled flags are set to false. cardSwipedLeft and
        // cardSwipedRight then lead on to HomeActivity.
        if(getIntent()!=null && getIntent().getBooleanExtra("my_profile_from_onboarding",false)){
            isFromOnBoarding = true;
            mProfileSwipeDeck.isLeftSwipedDisabled(false);
            mProfileSwipeDeck.isRightSwipedDisabled(false);
        }
        if (!isFromOnBoarding) {
            setSupportActionBar(mToolbar); // Setting the Tool bar as action bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Showing the Up button.
            getSupportActionBar().setDisplayShowTitleEnabled(false); // Hiding the Actionbar Title.
            mToolbar.setTitle(getResources().getString(R.string.my_profile_title)); // Setting the title to Tool bar.
            mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));
            mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.my_profile_tab_selected_color)); // Changing the Tool bar background color.
            // setStatusBarColor exists only from API 21, so this runs only when the helper reports
            // a version newer than KitKat.
            if (WooUtility.isVersionMoreThanKitkat()) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.me_status_bar_with_shadow));
            }
        }

        // The list is created before the profile request is made, so the success callback never
        // sees null.
        mDiscoverCardList = new ArrayList<>();
        mProfileSwipeDeck.setVisibility(View.GONE);
        // With cached data, the loader is hidden here only when location is already set. Otherwise
        // it is shown, and a later step hides it.
        if (getIntent().getBooleanExtra("my_profile_cached_data", false)) {

            if(isLocationSet){
                stopLoadingAnimation();
            }

        } else {
            startLoadingAnimation();
        }

        // Only the two swipes and the open-detail gesture have behaviour. The other callbacks are
        // empty.
        mProfileSwipeDeck.setCardSwipeActionListener(new CardSwipeActionListener() {
            @Override
            public void cardPositionReset() {

            }

            @Override
            public void cardAnimationStarted() {

            }

            @Override
            public void cardAnimationComplete() {

            }

            @Override
            public void cardsDepleted() {

            }

            @Override
            public void cardLeftInDeck(int cardLeftInDeck) {

            }

            @Override
            public void wooGlobeTurnedOff() {

            }

            @Override
            public void cardResetDueToFirstTimeDislike() {

            }

            @Override
            public void cardResetDueToFirstTimeLike() {

            }

            @Override
            public void cardResetNoInternet() {

            }

            @Override
            public void cardSwipedLeft(int position, boolean isSwipedFromAction) {
                if (isFromOnBoarding) {
                    // Navigation is delayed by 400 ms through the shared mRunnable. onDestroy
                    // cancels it if it has not run yet.
                    mHandler.postDelayed(mRunnable, 400);
                    WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_SwipeLeft");
                    WooApplication.sendFirebaseEvent("Onboard_MyProfile_SwipeLeft");
                }
            }

            @Override
            public void cardSwipedRight(int position, boolean isSwipedFromSwipe) {
                if (isFromOnBoarding) {
                    mHandler.postDelayed(mRunnable, 400);
                    WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_SwipeRight");
                    WooApplication.sendFirebaseEvent("Onboard_MyProfile_SwipeRight");
                }
            }

            @Override
            public void cardRemoved() {

            }

            @Override
            public void cardOpenDetailScreen(int position, View view) {
                // Both modes open the same detail screen and differ only in the analytics names
                // sent.
                if (isFromOnBoarding) {
                    WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_SwipeUpToDPV");
                    WooApplication.sendFirebaseEvent("Onboard_MyProfile_SwipeUpToDPV");
                } else {
                    WooApplication.sendSwrveGAEvent("Me_MyProfile", "3-MeSection.Me_MyProfile.MMP_SwipeUpToDPV");
                    WooApplication.sendFirebaseEvent("Me_MyProfile_SwipeUpToDPV");
                }
                launchDetailScreen(view);
            }
        });
        if (isFromOnBoarding) {
            if (mOnBoardingHeaderLayout != null) {
                mOnBoardingHeaderLayout.setOnTouchListener(new OnSwipeTouchListener(mContext));
            }

            if (mNextButtonLayout != null) {
                mNextButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Next does nothing until an initial location status is stored. After that
                        // it sends the tap event and leaves for HomeActivity.
                        if (SharedPreferenceUtil.getInstance().getIntialLocationStatus(MyProfileActivity.this)) {
                            WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_TopBar_TapNext");
                            WooApplication.sendFirebaseEvent("Onboard_MyProfile_TopBar_TapNext");
                            startNextActivity();
                        }
                    }
                });
            }
        }
    }


    /**
     * Rebuilds the deck from mDiscoverCardList with a new adapter, capped at one card. It is
     * called after the first image fetch, after location results, and when a cancelled child
     * screen leaves a different completeness score. The deck width and height saved to preferences
     * are the values at call time.
     */
    private void updateLayout() {
        mMyProfileAdapter = new MyProfileAdapter();
        mProfileSwipeDeck.setMaxNumberOfCardsInDeck(1);
        mProfileSwipeDeck.setUpData(mDiscoverCardList);
        mProfileSwipeDeck.setAdapter(mMyProfileAdapter, false);
        // Without a set location the card stays hidden even though its data is loaded, but the
        // loader is still hidden below.
        if(isLocationSet){
            mProfileSwipeDeck.setVisibility(View.VISIBLE);
        }
        stopLoadingAnimation();
        SharedPreferenceUtil.getInstance().updateSwipeDeckWidth(mContext, mProfileSwipeDeck.getWidth()); //Storing Swipe Deck width in preference
        SharedPreferenceUtil.getInstance().updateSwipeDeckHeight(mContext, mProfileSwipeDeck.getHeight()); //Storing Swipe Deck height in preference
    }

    /**
     * A single shared instance, so that onDestroy can remove exactly the callback the swipes
     * posted.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            startNextActivity();
        }
    };

    /**
     * Show loading with animation. Shows rotating Woo icon animation.
     */
    private void startLoadingAnimation() {

        wooLoader.show();
    }

    /**
     * Stops rotating loading Woo icon animation.
     */
    private void stopLoadingAnimation() {

        wooLoader.hide();
    }

    /**
     * Starts the Home Activity.
     */
    private void startNextActivity() {
        WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_CompletedOB");
        WooApplication.sendFirebaseEvent("Onboard_MyProfile_CompletedOB");
        WooApplication.logEventsOnMixPanel("OnBoarding_MyProfile_Next");
        // Reached from the Next tap, the header fling or a delayed swipe. Each path finishes this
        // screen, and the zero transition suppresses the switch animation.
        startActivity(new Intent(mContext, HomeActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Launches Detail Screen for User's Profile Preview.
     */
    private void launchDetailScreen(View view) {
        // Reads card 0, so this must run only after the profile has loaded. The extras pass the
        // deck size and photo position so the detail screen can match the card.
        DiscoverUserInfoDto userDto = mDiscoverCardList.get(0).getDiscoverUserInfoDto();
        if (userDto != null) {
            Intent detailIntent = new Intent(mContext, DetailProfileActivity.class);
            detailIntent.putExtra("USER:DTO", userDto);
            detailIntent.putExtra("deckWidth", mProfileSwipeDeck.getWidth()); // Passing Swipe Deck width
            detailIntent.putExtra("deckHeight", mProfileSwipeDeck.getHeight()); // Passing Swipe Deck height
            detailIntent.putExtra("selectedImageIndex", mSelectedIndexOfPhoto + 1); // Passing the selected index plus one.
            detailIntent.putExtra("hideBottomBar", true); // hide bottom bar buttons
            detailIntent.putExtra("userProfile",true);
            if (isFromOnBoarding) {
                detailIntent.putExtra("my_profile_from_onboarding", true);
            }
            // The result for this request shares its handling with the editor's result in
            // onActivityResult.
            startActivityForResult(detailIntent, 111);
        }
    }

    /**
     * Sets the initial location status in shared preference from the stored location, otherwise starts the location controller.
     */

    void checkLocation() {
        // When no initial location status is stored, a stored location is reverse-geocoded to city
        // and state. A missing location, a latitude or longitude equal to 0, or an address without
        // a city or state falls back to the location controller. A successful lookup stores the
        // status but leaves isLocationSet false; onStart reads the stored status and sets it.
        if(!SharedPreferenceUtil.getInstance().getIntialLocationStatus(this)){
            isLocationSet = false;
            final Location location = SharedPreferenceUtil.getInstance().getLocationInfo(this);
            if (location == null || location.getLongitude() == 0 || location.getLatitude() == 0) {
                buildGoogleApiClient();
            } else {
                WooUtility.getCityStateFromLatLng(this, new LatLng(location.getLatitude(), location.getLongitude()), new OnGetCityStateFromLatLng() {
                    @Override
                    public void onGetCityState(String[] address) {
                        // address[0] is saved as the city and address[1] as the state below, so
                        // both must be present.
                        if(address == null || address[0] == null || address[1]==null){
                            buildGoogleApiClient();
                        }else {
                            SharedPreferenceUtil.getInstance().setInitialLocationStatus(MyProfileActivity.this, true);

                            location.setCityName(address[0]);
                            location.setStateName(address[1]);
                            location.setTimeInMillis(System.currentTimeMillis());
                            SharedPreferenceUtil.getInstance().setLocationInfo(MyProfileActivity.this, location);
                        }
                    }
                });
            }
        }else{
            isLocationSet = true;
        }
    }


    /**
     * Creates the controller at most once, passing this activity in both arguments; it implements
     * LocationUpdateListener and receives the callbacks below.
     */
    private void buildGoogleApiClient() {
        if(mLocationManagerController == null) {
            mLocationManagerController = new LocationManagerController(this, this);
        }
    }

    /**
     * Fetches the user's last location while the initial location is not set.
     */

    @Override
    protected void onStart() {
        // Re-reads the stored status on every start, so a status saved by checkLocation or by a
        // result screen sets isLocationSet to true here. A last-location request is made only when
        // the controller exists, with the loader shown until onLocationUpdated hides it.
        super.onStart();
        if(!SharedPreferenceUtil.getInstance().getIntialLocationStatus(mContext)){
            isLocationSet = false;
            if(mLocationManagerController!=null) {
                startLoadingAnimation();
                mLocationManagerController.getLastLocation();
            }
        }else {
            isLocationSet = true;
        }
    }

    @Override
    protected void onStop() {
        // Updates are stopped before super on every stop. onStart requests only the last location,
        // not continuous updates.
        if(mLocationManagerController!=null) {
            mLocationManagerController.stopLocationUpdates();
        }
        super.onStop();
    }



    /**
     * Gestures listener to detect Swipe motion on On-Boarding Header to move to Home Screen.
     */
    public class OnSwipeTouchListener implements View.OnTouchListener {

        /**
         * Turns raw touches on the header into onDown and onFling calls on the listener below.
         */
        private final GestureDetector gestureDetector;

        public OnSwipeTouchListener(Context ctx) {
            gestureDetector = new GestureDetector(ctx, new GestureListener());
        }

        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * Thresholds are 10 px of travel and 10 px/s of fling speed, so nearly any deliberate
             * fling counts.
             */
            private static final int SWIPE_THRESHOLD = 10;
            private static final int SWIPE_VELOCITY_THRESHOLD = 10;

            /**
             * Returning true from onDown claims the gesture. Without it the detector would not
             * receive the later events it needs to report a fling.
             */
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            /**
             * The dominant axis decides which distance and speed are tested, but both axes lead to
             * the same navigation. For example, a fling of 50 px sideways and 5 px down at 300
             * px/s passes the horizontal test. The result is true whenever no exception occurs,
             * even when no threshold was passed.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_TopBar_Swipe");
                            WooApplication.sendFirebaseEvent("Onboard_MyProfile_TopBar_Swipe");
                            startNextActivity();
                        }
                    } else {
                        if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                            WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_TopBar_Swipe");
                            WooApplication.sendFirebaseEvent("Onboard_MyProfile_TopBar_Swipe");
                            startNextActivity();
                        }
                    }
                    result = true;

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                return result;
            }
        }
    }

    /**
     * Always reports exactly one item and builds the card from mDiscoverCardList index 0 each time
     * getView runs.
     */
    public class MyProfileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return mDiscoverCardList.get(position).getDiscoverUserInfoDto();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); // fetching Layout inflater

            // The passed rowView is not reused; a new layout is inflated on every call, so the
            // holder and its listeners are always new.
            rowView = inflater.inflate(R.layout.item_my_profile_card, parent, false); // getting rowView from layout file
            UserCardViewHolder viewHolder = new UserCardViewHolder(rowView); // getting View holder and binding View in it
            if (mDiscoverCardList != null && mDiscoverCardList.size() > 0) {
                DiscoverUserInfoDto userDetailDto = mDiscoverCardList.get(0).getDiscoverUserInfoDto();

                // Updating the Card UI
                int mPositionOfUserProfilePic = -1;
                // Uses mSelectedIndexOfPhoto when the album is large enough, otherwise the last
                // photo; for example, index 4 with a 3-photo album shows index 2. If that photo's
                // status is not APPROVED, no image is shown at all.
                if (userDetailDto.getWooAlbum() != null && userDetailDto.getWooAlbum().size() > 0) {
                    if (userDetailDto.getWooAlbum().size() > mSelectedIndexOfPhoto) { // If Photo album has the index, load it else load the last photo..
                        mPositionOfUserProfilePic = mSelectedIndexOfPhoto;
                    } else {
                        mPositionOfUserProfilePic = userDetailDto.getWooAlbum().size() - 1;
                    }

                    if (!userDetailDto.getWooAlbum().get(mPositionOfUserProfilePic).getPhotoStatus().equals("APPROVED")) {
                        mPositionOfUserProfilePic = -1;
                    }
                }
                if (mPositionOfUserProfilePic != -1) {
                    String imageUrl = null;

                    // Scaling url to given dimensions
                    int width = mProfileSwipeDeck.getWidth();
                    int height = mProfileSwipeDeck.getHeight();
                    // The crop URL asks for the deck's current width and height, with the source
                    // URL percent-encoded as a query value. If either exception is caught,
                    // imageUrl stays null and the image loader receives null.
                    try {
                        imageUrl = WooUtility.imageServer("images.example") + "image/crop/?width=" + width + "&height=" + height + "&url=" + (URLEncoder.encode(userDetailDto.getWooAlbum().get(mPositionOfUserProfilePic).getSrcBig(), "utf-8"));
                        Logs.i(TAG, "Profile Image Url: " + imageUrl);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    FrescoUtility.showImageWithoutPlaceholderWithWidthAndHeight(mContext, imageUrl, viewHolder.mUserProfileIV, mProfileSwipeDeck.getWidth(), mProfileSwipeDeck.getHeight());
                } else {
                    FrescoUtility.showImageWithoutPlaceholder(mContext, null, viewHolder.mUserProfileIV);
                }

                StringBuilder firstName = new StringBuilder();  // String builder for First name and Last Name.

                // The name is blank when the first name is null or empty. With showInitials set,
                // it is the first letter of the first name plus the first letter of a non-empty
                // last name; for example, "Ann" and "Bell" give "AB".
                if (userDetailDto.getFirstName() == null || userDetailDto.getFirstName().equals("")) {
                } else {
                    if (userDetailDto.isShowInitials()) {
                        firstName.append(userDetailDto.getFirstName().charAt(0));
                        if (userDetailDto.getLastName() != null && !userDetailDto.getLastName().equals("")) {
                            firstName.append(userDetailDto.getLastName().charAt(0));
                        }
                    } else {
                        firstName.append(userDetailDto.getFirstName());
                    }
                }

                // Updating the name and age on the card.
                Long age = userDetailDto.getAge();
                // Age is appended only when it is positive. The bold span covers only the name
                // characters: for "AB, 27" it spans positions 0 to 2.
                if (age != null && age > 0) {
                    Spannable spannable = new SpannableString(firstName + ", " + age);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, firstName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    viewHolder.mNameAgeTV.setText(spannable);
                } else { // If Age not present, simply show the Name.
                    viewHolder.mNameAgeTV.setText(firstName);
                    viewHolder.mNameAgeTV.setTypeface(null, Typeface.BOLD);
                }

                StringBuilder locStringBuilder = new StringBuilder();
                // During onboarding a confirmed city overrides everything and is also written back
                // into the profile DTO. Otherwise a stored city takes precedence over the
                // profile's own location text.
                if (isFromOnBoarding && mLocationCity != null) {
                    locStringBuilder.setLength(0);
                    locStringBuilder.append(mLocationCity);
                    mDiscoverCardList.get(0).getDiscoverUserInfoDto().setLocation(mLocationCity);
                }else {
                    Location sharedPreferenceLocationInfo = SharedPreferenceUtil.getInstance().getLocationInfo(MyProfileActivity.this);
                    if (sharedPreferenceLocationInfo != null && sharedPreferenceLocationInfo.getCityName()!=null) {
                        locStringBuilder.append(sharedPreferenceLocationInfo.getCityName());
                    } else {
                        String location = userDetailDto.getLocation();
                        locStringBuilder.append(location);
                    }
                }
                isProfileLocationSetInCard = true;
                // The badge row shows for any non-blank badge type. A type other than VIP, POPULAR
                // or NEW shows the row with whatever image and text the layout already holds.
                if(userDetailDto.getBadgeType()!=null && !userDetailDto.getBadgeType().trim().isEmpty()) {
                    if (userDetailDto.getBadgeType().equals(EnumUtility.LabelTypes.VIP.toString())) {
                        viewHolder.mLabelImage.setImageResource(R.drawable.ic_discover_vip);
                        viewHolder.mLabelName.setText(mContext.getString(R.string.label_vip));
                    } else if (userDetailDto.getBadgeType().equals(EnumUtility.LabelTypes.POPULAR.toString())) {
                        viewHolder.mLabelImage.setImageResource(R.drawable.ic_discover_popular);
                        viewHolder.mLabelName.setText(mContext.getString(R.string.label_popular));
                    } else if (userDetailDto.getBadgeType().equals(EnumUtility.LabelTypes.NEW.toString())) {
                        viewHolder.mLabelImage.setImageResource(R.drawable.ic_discover_new);
                        viewHolder.mLabelName.setText(mContext.getString(R.string.label_new));
                    }
                    viewHolder.mLabelLinearLayout.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.mLabelLinearLayout.setVisibility(View.GONE);
                }


                viewHolder.mHeightLocationTV.setText(WooUtility.getHeightLocationString(userDetailDto.getShowHeightType(), userDetailDto.getHeight(), locStringBuilder.toString()));


                // Updating the Diaspora location text on Diaspora Plank if Diaspora Location is active on Card
                if (userDetailDto != null && userDetailDto.getDiasporaLocation() != null) {
                    viewHolder.mHeightLocationTV.setText(getString(R.string.my_profile_swiping_in) + " " + userDetailDto.getDiasporaLocation().toString());
                    viewHolder.mDiasporaLocationBackground.setBackgroundResource(R.drawable.rect_solid_diaspora_location_blue_background);
                    viewHolder.mTvHeightOnly.setText(WooUtility.getHeightLocationString(userDetailDto.getShowHeightType(), userDetailDto.getHeight(), null));
                    viewHolder.mTvHeightOnly.setVisibility(View.VISIBLE);
                }
                String caption = userDetailDto.getPersonalQuote();
                // The quote is passed through URLDecoder.decode, so "+" becomes a space and %XX
                // sequences are decoded. Any failure leaves empty text but keeps the view visible.
                if (caption == null || caption.trim().isEmpty()) {
                    viewHolder.mPersonalQuoteTV.setVisibility(View.GONE);
                } else {
                    Shader shader = new LinearGradient(0, 0, 0, mContext.getResources().getDimension(R.dimen.margin_60), ContextCompat.getColor(mContext, R.color.generic_grey), Color.TRANSPARENT, Shader.TileMode.CLAMP);

                    try {
                        viewHolder.mPersonalQuoteTV.setText(URLDecoder.decode(userDetailDto.getPersonalQuote(),"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        viewHolder.mPersonalQuoteTV.setText("");
                        e.printStackTrace();
                    }catch (Exception e){
                        viewHolder.mPersonalQuoteTV.setText("");
                        e.printStackTrace();
                    }
                    viewHolder.mPersonalQuoteTV.setVisibility(View.VISIBLE);
                }
                // The score in preferences takes precedence. A stored 0 falls back to the
                // profile's own score.
                int profileCompletenessScore = SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(MyProfileActivity.this);
                if(profileCompletenessScore == 0){
                    profileCompletenessScore = userDetailDto.getProfileCompletenessScore();
                }
                viewHolder.mProfileCompletenessScore.setText(profileCompletenessScore+"%");
                viewHolder.mCircularProgressBar.setProgress(profileCompletenessScore);
                // At exactly 100 the hint is made invisible, keeping its space, and the arrow is
                // removed. Below 100, the hint text depends on whether the album has any photos.
                if (profileCompletenessScore == 100) {
                    viewHolder.mEditProfileHint.setVisibility(View.INVISIBLE);
                    viewHolder.mEditProfileHintArrow.setVisibility(View.GONE);
                } else {
                    viewHolder.mEditProfileHint.setVisibility(View.VISIBLE);
                    viewHolder.mEditProfileHintArrow.setVisibility(View.VISIBLE);
                    if (userDetailDto.getWooAlbum() != null && userDetailDto.getWooAlbum().size() > 0) {
                        viewHolder.mEditProfileHint.setVisibility(View.VISIBLE);
                        viewHolder.mEditProfileHint.setText(getString(R.string.my_profile_footer_text_2));
                    } else {
                        viewHolder.mEditProfileHint.setText(getString(R.string.my_profile_footer_text_1));
                        viewHolder.mEditProfileHint.setVisibility(View.VISIBLE);
                    }
                }

                // Showing Edit Profile Screen when user clicked on Edit profile Button
                viewHolder.mEditProfileLayout.setOnClickListener(new View.OnClickListener() {
                    // Opens the editor under request code 128. In onboarding mode this screen
                    // finishes right after launching it.
                    @Override
                    public void onClick(View view) {
                        if (isFromOnBoarding) {
                            WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_TapEditProfile");
                            WooApplication.sendFirebaseEvent("Onboard_MyProfile_TapEditProfile");
                            WooApplication.logEventsOnMixPanel("Onboard_MyProfile_TapEditProfile");
                        } else {
                            WooApplication.sendSwrveGAEvent("Me_MyProfile", "3-MeSection.Me_MyProfile.MMP_TapEditProfile");
                            WooApplication.sendFirebaseEvent("Me_MyProfile_TapEditProfile");
                        }
                        Intent intent = new Intent(MyProfileActivity.this, ActivityEditProfile.class);
                        intent.putExtra("my_profile_from_onboarding", isFromOnBoarding);
                        startActivityForResult(intent, 128);
                        if (isFromOnBoarding) {
                            finish();
                        }
                    }
                });

                // Showing Preview Screen when user clicked on the card
                rowView.setOnClickListener(new View.OnClickListener() {
                    // Tapping the card opens the same detail screen as the swipe-up gesture, with
                    // mode-specific analytics.
                    @Override
                    public void onClick(View view) {
                        if (isFromOnBoarding) {
                            WooApplication.sendSwrveGAEvent("Onboard_MyProfile", "3-Onboarding.Onboard_MyProfile.OMP_TapProfileToDPV");
                            WooApplication.sendFirebaseEvent("Onboard_MyProfile_TapProfileToDPV");
                        } else {
                            WooApplication.sendSwrveGAEvent("Me_MyProfile", "3-MeSection.Me_MyProfile.MMP_TapProfileToDPV");
                            WooApplication.sendFirebaseEvent("Me_MyProfile_TapProfileToDPV");
                        }
                        launchDetailScreen(view);
                    }
                });
            }
            return rowView;
        }
    }

    /**
     * Holds the card's views, filled by ButterKnife against the inflated card root.
     */
    static class UserCardViewHolder {
        @BindView(R.id.discoverItemCard)
        CardView mDiscoverItemCard;

        @BindView(R.id.ivMyProfilePic)
        SimpleDraweeView mUserProfileIV;

        @BindView(R.id.progressBar)
        ProgressBar mImageProgressBar;

        @BindView(R.id.tvNameAge)
        TextView mNameAgeTV;

        @BindView(R.id.tvHeightLocation)
        TextView mHeightLocationTV;

        @BindView(R.id.tvHeightOnly)
        TextView mTvHeightOnly;

        @BindView(R.id.locationBackground)
        RelativeLayout mDiasporaLocationBackground;

        @BindView(R.id.tvPersonalQuote)
        TextView mPersonalQuoteTV;

        @BindView(R.id.tvProfileCompletenessScore)
        TextView mProfileCompletenessScore;

        @BindView(R.id.circularProgressBar)
        CircularProgressBar mCircularProgressBar;

        @BindView(R.id.rlEditProfileLayout)
        RelativeLayout mEditProfileLayout;

        @BindView(R.id.tvEditProfileHint)
        TextView mEditProfileHint;

        @BindView(R.id.ivEditProfileHintArrow)
        ImageView mEditProfileHintArrow;

        @BindView(R.id.llLabelLayout)
        LinearLayout mLabelLinearLayout;

        @BindView(R.id.ivLabelImage)
        ImageView mLabelImage;

        @BindView(R.id.tvLabelText)
        TextView mLabelName;


        // Constructor
        public UserCardViewHolder(View rooView) {
            // Binding fails if the inflated layout lacks any of the bound ids.
            ButterKnife.bind(this, rooView);
        }

    }

    /**
     * Detail and edit results (111, 128) refresh the profile. The confirm (109) and search (108)
     * results apply a chosen location. The settings-dialog result (200) either resumes automatic
     * location or falls back to search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 111:
            case 128:
                // An OK result carrying an updated profile restarts this screen: it finishes and
                // launches itself again in the same mode, so onCreate reloads everything.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        DiscoverUserInfoDto userInfoDto = data.getParcelableExtra("key_intent_edit_profile_response");
                        if (userInfoDto != null) {
                            mDiscoverCardList.get(0).setDiscoverUserInfoDto(userInfoDto);
                            finish();
                            Intent intent = new Intent(this,MyProfileActivity.class);
                            intent.putExtra("my_profile_from_onboarding", isFromOnBoarding);
                            startActivityForResult(intent, 168);
                        }
                    }
                } else if(resultCode == RESULT_CANCELED) {
                    // On cancel, the card is rebuilt only when the stored score is nonzero and
                    // differs from the card's; for example, stored 80 against card 70 triggers
                    // updateLayout, and the adapter then shows 80.
                    int profileCompletenessScoreFromPreference = SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(this);
                    if(profileCompletenessScoreFromPreference != 0){
                        DiscoverUserInfoDto userInfoDto = mDiscoverCardList.get(0).getDiscoverUserInfoDto();
                        if(userInfoDto != null && userInfoDto.getProfileCompletenessScore() != profileCompletenessScoreFromPreference){
                            updateLayout();
                        }
                    }
                }
                break;
            case 109:
                if (resultCode == RESULT_OK) {
                    Location currentLocationInfo = null;
                    if(data!=null) {
                        currentLocationInfo = data.getParcelableExtra("intent_key_location");
                    }
                    // Only the presence of a returned location is checked. Unlike the search
                    // result, it is not saved here, and the city shown comes from the stored
                    // location info.
                    if (data != null && currentLocationInfo != null) {
                        isLocationSet = true;
                        SharedPreferenceUtil.getInstance().setInitialLocationStatus(MyProfileActivity.this,true);
                        SharedPreferenceUtil.getInstance().setLocationUpdated(mContext, true);

                        if (SharedPreferenceUtil.getInstance().getLocationInfo(mContext) != null) {
                            String cityName = SharedPreferenceUtil.getInstance().getLocationInfo(mContext).getCityName();
                            // A null or empty stored city becomes "Location Unknown".
                            if (cityName != null && !cityName.isEmpty()) {
                                mLocationCity = cityName;
                            } else {
                                mLocationCity = "Location Unknown";
                            }
                        }
                        // The card is redrawn only when it has data or has been built before.
                        if(isProfileLoaded || isProfileLocationSetInCard) {
                            updateLayout();
                        }

                    }else{
                        // OK without a location, or a cancel, reopens the location search screen.
                        showLocationPrediction();
                    }
                }else if (resultCode == RESULT_CANCELED) {
                    showLocationPrediction();
                }
                break;

            case 108:
                if (resultCode == RESULT_OK) {
                    Location location = null;
                    if(data!=null) {
                        location = data.getParcelableExtra("intent_key_location");
                    }
                    // The chosen location is saved before its city is read back. A cancel, or OK
                    // without a location, restarts automatic location with the loader shown.
                    if (data != null && location != null) {
                        isLocationSet = true;
                        SharedPreferenceUtil.getInstance().setLocationInfo(this,location);
                        SharedPreferenceUtil.getInstance().setInitialLocationStatus(MyProfileActivity.this,true);
                        SharedPreferenceUtil.getInstance().setLocationUpdated(mContext, true);

                        if (SharedPreferenceUtil.getInstance().getLocationInfo(mContext) != null) {
                            String cityName = SharedPreferenceUtil.getInstance().getLocationInfo(mContext).getCityName();
                            if (cityName != null && !cityName.isEmpty()) {
                                mLocationCity = cityName;
                            } else {
                                mLocationCity = "Location Unknown";
                            }
                        }
                        // isLocationSet was just set to true, so this condition always holds and
                        // updateLayout runs here even before the profile has loaded.
                        if(isProfileLocationSetInCard || isLocationSet) {
                            updateLayout();
                        }
                    }else{
                        startLoadingAnimation();
                        buildGoogleApiClient();
                    }
                }else if(resultCode==RESULT_CANCELED){
                    startLoadingAnimation();
                    buildGoogleApiClient();
                }
                break;

            case 200:
                if(resultCode == RESULT_OK){
                    // Accepted settings start location updates. Declined settings pass status 3 to
                    // the controller and fall back to manual search.
                    mLocationManagerController.startLocationUpdates();
                }else if(resultCode == RESULT_CANCELED){
                    LocationManagerController.setsLocationUpdateStatus(3);
                    showLocationPrediction();
                }
                break;
        }
    }

    /**
     * Opens the confirm screen with the given location, adding calledFromPrediction when
     * OnClickBack is true. Its result returns under request code 109.
     */
    private void launchLocationConfirmActivity(boolean OnClickBack,Location location){
        Intent mIntent = new Intent(this,LocationConfirmActivity.class);
        if(OnClickBack){
            mIntent.putExtra("calledFromPrediction",true);
        }
        mIntent.putExtra("intent_key_location",location);
        startActivityForResult(mIntent, 109);
    }

    /**
     * A null location only hides the loader. Otherwise the coordinates are copied into the app's
     * own Location model, reverse-geocoded, and saved with the current time even when no city
     * comes back. The status and update flags are then stored, and the card redraws if it has data
     * or has been built.
     */
    @Override
    public void onLocationUpdated(android.location.Location location) {
        stopLoadingAnimation();
        if (location != null) {
            final Location locationCache = new Location();
            locationCache.setLongitude(location.getLongitude());
            locationCache.setLatitude(location.getLatitude());
            WooUtility.getCityStateFromLatLng(MyProfileActivity.this, new LatLng(location.getLatitude(), location.getLongitude()), new OnGetCityStateFromLatLng() {
                @Override
                public void onGetCityState(String[] address) {
                    // A missing address leaves city and state unset, and mLocationCity then
                    // becomes "Location Unknown". The state is stored only together with a city.
                    if(address != null && address[0]!=null){
                        locationCache.setCityName(address[0]);
                        if(address[1] != null){
                            locationCache.setStateName(address[1]);
                        }
                    }
                    locationCache.setTimeInMillis(System.currentTimeMillis());
                    SharedPreferenceUtil.getInstance().setLocationInfo(MyProfileActivity.this,locationCache);
                    isLocationSet = true;
                    SharedPreferenceUtil.getInstance().setInitialLocationStatus(MyProfileActivity.this,true);

                    SharedPreferenceUtil.getInstance().setLocationUpdated(mContext, true);
                    if (SharedPreferenceUtil.getInstance().getLocationInfo(mContext) != null) {
                        String cityName = SharedPreferenceUtil.getInstance().getLocationInfo(mContext).getCityName();
                        if (cityName != null && !cityName.isEmpty()) {
                            mLocationCity = cityName;
                        } else {
                            mLocationCity = "Location Unknown";
                        }
                    }
                    if(isProfileLoaded || isProfileLocationSetInCard) {
                        updateLayout();
                    }
                }
            });
        }
    }

    /**
     * Asks the system to show the location-settings resolution, whose outcome returns as request
     * code 200. If it cannot be sent, automatic location is stopped and manual search is offered
     * instead.
     */
    @Override
    public void showAllowLocationDialog(ResolvableApiException exception) {
        // Show the dialog by calling startResolutionForResult(), and check the
        // result in onActivityResult().
        Logs.d(TAG, "--- showAllowLocationDialog() called ---");
        try {
            exception.startResolutionForResult(this, 200);
        } catch (IntentSender.SendIntentException sendEx) {
            Logs.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
            LocationManagerController.setsLocationUpdateStatus(3);
            mLocationManagerController.stopLocationUpdates();
            showLocationPrediction();
        }
    }

    @Override
    public void requestManifestPermission(boolean isLastLocation) {
        // Fine location is requested under code 101. The flag decides which controller call runs
        // after a grant.
        isForLastLocation = isLastLocation;
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                101);
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // An empty result array is treated like a denial and opens manual search.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted();
            } else {
                showLocationPrediction();
            }
        }
    }

    @Override
    public void locationPermissionGranted() {
        // Without a controller a grant has no effect, because there is nothing to resume.
        if(mLocationManagerController != null){
            if(isForLastLocation) {
                mLocationManagerController.getLastLocation();
            }else {
                mLocationManagerController.startLocationUpdates();
            }
        }
    }

    @Override
    public void showLocationPrediction() {
        // Hides the loader before leaving, because the search screen replaces automatic location.
        // Its result returns as request code 108.
        stopLoadingAnimation();
        startActivityForResult(new Intent(this, OnBoardLocationSearchActivity.class),108);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's Up button behaves exactly like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Broadcast receiver to receive changed image index to show the image in My Profile.
     */
    private BroadcastReceiver mPhotoChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Bundle.getInt returns 0 when selectedImageIndex is absent, so such a broadcast
            // selects the first photo.
            int imageIndex = intent.getExtras().getInt("selectedImageIndex");
            boolean isUserProfile = intent.getExtras().getBoolean("userProfile", false);
            if (isUserProfile) {
                // The index is stored even when out of range. The adapter later clamps it to the
                // last photo, while changeCardProfileImage ignores it.
                mSelectedIndexOfPhoto = imageIndex;
                changeCardProfileImage(imageIndex);
            }
        }
    };

    /**
     * Swaps the deck's shown image only when the adapter exists and the index lies within the
     * album; for example, index 2 of a 3-photo album passes and 3 does not. It uses the photo's
     * full-size source URL, not the cropped URL the adapter builds.
     */
    public void changeCardProfileImage(int imageIndex) {
        if (mDiscoverCardList == null || mDiscoverCardList.isEmpty()){
            return;
        }
        DiscoverUserInfoDto discoverCardInfoDto = mDiscoverCardList.get(0).getDiscoverUserInfoDto();
        if (discoverCardInfoDto != null && discoverCardInfoDto.getWooAlbum() != null && discoverCardInfoDto.getWooAlbum().size() > 0)
            Logs.i(TAG, "Image Index: "+imageIndex+", Size of Woo Album: "+discoverCardInfoDto.getWooAlbum().size());
        if (mProfileSwipeDeck != null && mMyProfileAdapter != null && mDiscoverCardList != null && discoverCardInfoDto != null && discoverCardInfoDto.getWooAlbum() != null && discoverCardInfoDto.getWooAlbum().size() > 0
                && imageIndex >= 0 && imageIndex < discoverCardInfoDto.getWooAlbum().size()) {
            mProfileSwipeDeck.refreshProfileImage(mContext,mDiscoverCardList.get(0).getDiscoverUserInfoDto().getWooAlbum().get(imageIndex).getSrcBig(),false,true);
        }
    }

    @Override
    public void hideLocationDialog() {
    }

    @Override
    public void showLocationProgressDialog() {
    }

}
