package com.jalvovan.woo.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.Unbinder;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.discover.BrandCardDetailActivity;
import com.jalvovan.woo.adapter.DiscoverCardAdapter;
import com.jalvovan.woo.customview.SwipeDeckView;
import com.jalvovan.woo.listener.InternetBroadcastListener;
import com.jalvovan.woo.listener.InternetConnectionListener;
import com.jalvovan.woo.listener.OnGlobeDiscoverProfilesExhaustedListener;
import com.jalvovan.woo.listener.OnTabIndicatorChangeListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverOtherCardInfoDto;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class DiscoverFragment extends Fragment implements InternetConnectionListener,
        OnGlobeDiscoverProfilesExhaustedListener, PhotoVerifyListener {

    private static final String TAG;

    @BindView(R.id.layoutWishes)
    RelativeLayout layoutWishes;


    @BindView(R.id.textViewWishes)
    TextView textViewWishes;

    @BindView(R.id.swipeCardDeck)
    public SwipeDeckView mSwipeDeck;
    boolean isDestroyed;
    public String mTagName;
    /**
     * Persisted as app ids to remove in onDestroyView when not empty.
     */
    public StringBuilder mTagWooIds = new StringBuilder();
    private Context mContext;

    public ArrayList<DiscoverCardDto> mDiscoverCardData;
    private Menu mMenu;
    private DiscoverCardAdapter mSwipeCardAdapter;

    private Unbinder mUnBinder;
    private boolean areTabsHidden;
    private OnTabIndicatorChangeListener mActivityListener;
    private SharedPreferenceUtil sharedPreferenceUtil;
    private SharedPreferences globeSwitchPreference;
    /**
     * A value of -1 is treated as "no switch state recorded yet".
     */
    private int mGlobeLocalSwitchState;
    private boolean isDiscoverFragmentCreated, isDiscoverFragmentVisible;
    private AnimationDrawable animation;

    /** Refreshes the discover profiles whenever it is received */
    private BroadcastReceiver mRefreshProfilesOnDiscoverBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Make data call to server for discover
            getDiscoverDataOnPreferenceChanges(false);
        }
    };

    BroadcastReceiver mRefreshDiscoverOnPreferencesChanges = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips the refresh while the host activity is finishing.
            if (!getActivity().isFinishing())
                getDiscoverDataOnPreferenceChanges(false);
        }
    };

    private void showWishesUiAccordingToSwipeAndLaunch(String direction, long timer) {
        if (layoutWishes != null) {
            layoutWishes.setVisibility(View.VISIBLE);
            // Only the direction is bolded. For example, "Right" gives "<b>Right</b> " followed by
            // the wishes text.
            String string = "<b>" + direction + "</b> " + mContext.getResources().getString(R.string.wishes_);
            textViewWishes.setText(HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY));

            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed hide re-checks everything because the views may have been
                        // unbound, or the activity may be finishing, by the time the timer fires.
                        // The layout is hidden only if it is still showing.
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

    private void startBrandCardDetailView(DiscoverOtherCardInfoDto discoverOtherCardInfoDto, View scrollContainer) {

        WooApplication.sendSwrveGAEvent("DiscoverBrandCards", "3-Discovery.DiscoverBrandCards.DBC_ViewDPV");

        Intent intent = new Intent(mContext, BrandCardDetailActivity.class);
        intent.putExtra("cardInfoDto", discoverOtherCardInfoDto);
        // The deck size and the selected photo index let the detail screen match the card being
        // shown.
        intent.putExtra("deckWidth", mSwipeDeck.getWidth());
        intent.putExtra("deckHeight", mSwipeDeck.getHeight());
        intent.putExtra("selectedImageIndex", mSwipeCardAdapter.getSelectedIndexOfPhoto());
        ((Activity) mContext).startActivityForResult(intent, 114);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The tab listener is required only when the host is HomeActivity and tabs are shown.
        // Other hosts attach without it.
        if (!areTabsHidden) {
            if (getActivity() instanceof HomeActivity) {
                if (context instanceof OnTabIndicatorChangeListener) {
                    mActivityListener = (OnTabIndicatorChangeListener) context;
                } else {
                    // Fails fast at attach time rather than later, on the first tab indicator
                    // call.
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
        // Paired with the unregister call in onPause, so the listener is only active while
        // resumed.
        InternetBroadcastListener.registerForInternetListener(this);
        setupAndCheckIsLikeOver();
        // Null data means nothing has been loaded yet. Online, this shows the loading animation,
        // resets the ids to remove and fetches the first page. Offline, it shows the no-internet
        // state. Once data exists, settings changes are checked only while the tab is visible.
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
        // Visibility is recorded before anything else because onResume reads it to decide whether
        // to check for settings changes now or wait until the tab is selected.
        isDiscoverFragmentVisible = menuVisible;
        super.setMenuVisibility(menuVisible);
        // Settings checks and popups run only once the fragment is marked created. This method can
        // be called on a fragment whose views do not exist yet.
        if (menuVisible && isDiscoverFragmentCreated) {Logs.d(TAG, "--- MenuVisibility CHECK ---");Logs.d(TAG, "--- Checking for Discover OR Globe Settings changes ---");
            checkForDiscoverOrGlobeSettingsChanges();
            if (SharedPreferenceUtil.getInstance().showPaytmPopupRenewal(getActivity()))
                showAlertForPaytmRenewal();
            handleProfileInVisibilityAwarenessPopUpDisplay();
        }
    }

    private void handleProfileInVisibilityAwarenessPopUpDisplay() {
        // The invisible-browsing guide is shown only when the profile is hidden from others, the
        // discover tab is visible and the host is HomeActivity.
        if (!sharedPreferenceUtil.isProfileVisibleToWorld(getActivity()) && isDiscoverFragmentVisible && getActivity() instanceof HomeActivity) { ((HomeActivity) getActivity()).handleBrowsingInvisiblyGuide();}
    }
    /**
     * Checks for Discover or Globe preference changes.
     * This would initiate a call to Discover for updated discover data.
     */
    private void checkForDiscoverOrGlobeSettingsChanges() {
        Log.d(TAG, "*** checkForDiscoverOrGlobeSettingsChanges() called  ***");
        // Discover settings win over globe settings. When they changed, the globe switch and globe
        // settings checks are skipped entirely, so at most one refresh call starts per check.
        if (sharedPreferenceUtil.isDiscoverSettingsUpdated(mContext)) {Logs.d(TAG, "--- since Discover settings has been updated, hence making a call to get updated Discover Data ---");getDiscoverDataOnPreferenceChanges(false);} else {Logs.d(TAG, "--- Since discover Settings hasn't been updated, hence Checking for Globe Switch/Settings changes ---");checkForGlobeSwitchAndSettingsChanges();}
    }

    /**
     * we will make call to discover if switch state changes regardless to any other case
     */
    private void checkForGlobeSwitchAndSettingsChanges() {
        Log.d(TAG, "*** checkForGlobeSwitchAndSettingsChanges() called ***");
        // The globe settings check runs only when the switch state did not already start a
        // discover call.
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
        boolean globeSwitchStateInitiatedDiscoverCall = false;
        int wooGlobeSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(mContext);Logs.d(TAG, "GLOBE SWITCH STATE CHECK :: EARLIER(" + mGlobeLocalSwitchState + "), CURRENT(" + wooGlobeSwitchState + ")");
        // A stored local state of -1 means no globe switch state has been recorded yet, so no
        // change is detected. A refresh happens only when a recorded state differs from the
        // preference value. Returning true then lets the caller skip the globe settings check, so
        // one visit never makes two discover calls.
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

    /**
     * Clears both flags so the next check does not refetch again for the same change.
     */
    private void clearDiscoverOrGlobeSettingsChangeFlagIfSet() {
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
        // Nulling the receiver after unregistering turns a second call into a no-op.
        if (localSwitchStateUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(localSwitchStateUpdateReceiver);
            localSwitchStateUpdateReceiver = null;
        }
    }

    /**
     * Called when there are no more globe profiles to display
     */
    @Override
    public void onGlobeProfilesExhausted() {
        Log.d(TAG, "*** onGlobeProfilesExhausted() called ***");
        Logs.d(TAG, "--- updating local globeSwitchState with state saved in sharedPreference. This is done to keep Globe BrandCard/Empty card on discover tab if user navigates away from discoverFragment and come back to Discover again. This is to avoid discoverCall (and hence removing Globe brandCard/emptyCard) on setMenuVisibility/onResume ");
        // Syncs the local switch state with the stored one, so the next setMenuVisibility or
        // onResume check sees no change. Without this, returning to the tab would refetch discover
        // data and drop the globe brand card or empty card.
        mGlobeLocalSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(mContext);
    }


    @Override
    public void onPause() {
        super.onPause();
        Logs.i(TAG, "onPause");
        // Resets the card in the deck before the internet listener is dropped.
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
        // Does nothing if the menu was never inflated or has no settings item.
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
                        // Removing the action view at the end of the animation restores the plain
                        // menu icon.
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
        // The menu is cleared first so items from earlier inflations do not stack. In tag mode
        // (mTagName set) no menu is inflated and mMenu is left unchanged.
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
                // Close finishes the whole host activity, not just this fragment.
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
        // Unbinding sets the bound views to null, which is why the delayed and async code
        // null-checks layoutWishes and mSwipeDeck.
        mUnBinder.unbind();
        isDestroyed = true;
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(mContext);
        instance.unregisterReceiver(mTransactionReceivedBroadcastReceiver);
        instance.unregisterReceiver(mPicAddedReceivedBroadcastReceiver);
        instance.unregisterReceiver(mRefreshProfilesOnDiscoverBroadcastReceiver);
        instance.unregisterReceiver(locationStatusBroadcastReceiver);
        instance.unregisterReceiver(mRefreshDiscoverOnPreferencesChanges);
        removeGlobeLocalSwitchStateUpdateListener();
        removeGlobeSwitchPreferenceChangeListener();
        resetDiscoverAppIdsToRemove();

        // Tag ids gathered in this fragment are saved only if there are any. Because this comes
        // after the reset call, it is the last write to the stored ids.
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
        // Only profile cards with at least one album image have a cached image to evict.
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
                // The cached big source is preferred over srcBig. It is encoded exactly as in
                // startPrefetchingOfDiscoverImages, so the Uri matches the key used when the image
                // was prefetched.
                if (discoverUserInfoDto.getWooAlbum().get(0).getCachedSrcBig() != null)
                {
                    encodedImageUrl = URLEncoder.encode(discoverUserInfoDto.getWooAlbum().get(0).getCachedSrcBig(),
                            "utf-8");
                } else {
                    encodedImageUrl = URLEncoder.encode(discoverUserInfoDto.getWooAlbum().get(0).getSrcBig(), "utf-8");
                }
                // Does nothing once the fragment is detached from its activity.
                if (getActivity() == null || encodedImageUrl == null) {
                    return;
                }
                // Only the memory cache entry is evicted.
                FrescoUtility.getImagePipelineInstance().evictFromMemoryCache(Uri.parse(encodedImageUrl));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The parameter shadows the field of the same name. Null or empty input returns at once.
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
                        // Images are requested at the deck's current size so the cached bitmaps
                        // match what the card shows.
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
                // Brand cards without media are skipped.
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
                    // Brand images go through the crop endpoint sized to the deck, and only the
                    // first media URL is used. For example, a deck of 1080x1600 gives
                    // "width=1080&height=1600&url=" followed by the UTF-8 encoded URL.
                    String encodedImageUrl = "https://images.example/image-server/api/v3/image/crop/?width=" + requiredCardWidth + "&height=" + requiredCardHeight + "&url=" + URLEncoder.encode(discoverOtherCardInfoDto.getMediaUrls()[0], "utf-8");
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

}
