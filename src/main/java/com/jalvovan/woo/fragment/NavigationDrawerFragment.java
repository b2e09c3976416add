/*
 * Drives the app's left navigation drawer. It binds the drawer's views and fills in the user's
 * name, avatar, profile-completeness score and a rotating suggestion line, all from shared
 * preferences. Taps on drawer rows go to other screens and log analytics events. The host activity
 * must implement OnTabIndicatorChangeListener, and tap handling also casts it to
 * NavigationActivity, HomeActivity or BaseActivity. onCreateView binds the views, loads the
 * suggestion list and then lays out the panel; after that, updateProfileTexts shows the next
 * suggestion and getUpdatedAdvData recomputes which purchase banner is eligible and advances the
 * banner rotation. The suggestion list with its index and target, and the banner index with its
 * four eligibility flags, are the state these methods share.
 */
package com.jalvovan.woo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.NavigationActivity;
import com.jalvovan.woo.activity.leftpanel.ActivitySettings;
import com.jalvovan.woo.activity.leftpanel.ContentGuidelinesActivity;
import com.jalvovan.woo.activity.leftpanel.FAQActivity;
import com.jalvovan.woo.activity.leftpanel.InviteFriendsActivity;
import com.jalvovan.woo.activity.leftpanel.MyPurchasesActivity;
import com.jalvovan.woo.activity.leftpanel.PreferenceFeedbackActivity;
import com.jalvovan.woo.activity.leftpanel.PrivacyAndTermsActivity;
import com.jalvovan.woo.activity.leftpanel.TrueStoriesActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.tutorial.TutorialActivity;
import com.jalvovan.woo.customview.CircularProgressBar;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.listener.OnTabIndicatorChangeListener;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelAdsDto;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelDataItemDto;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {
    private static final String TAG = NavigationDrawerFragment.class.getSimpleName();
    /**
     * Suggestions cycled through by updateProfileTexts and loaded by saveProfileTexts, which may
     * interleave the analyze-profile item; it stays null when preferences hold no left-panel data
     * and no analyze item applies.
     */
    private List<LeftPanelDataItemDto> mProfileCompletenessTextUrls;
    @BindView(R.id.ivProfileImage)
    SimpleDraweeView mProfileImageView;
    @BindView(R.id.tvProfileName)
    TextView mProfileNameTv;
    @BindView(R.id.tvProfileCompletenessText)
    TextView mProfileCompletenessText;
    @BindView(R.id.tvProfileCompletenessScore)
    TextView mProfileCompletenessScore;
    @BindView(R.id.circularProgressBar)
    CircularProgressBar mCircularProgressBar;
    /**
     * Bound to the ivEditProfile id but declared as a TextView; it shows the call-to-action label
     * of the current suggestion and, unless the item opts out, an edit icon on its left.
     */
    @BindView(R.id.ivEditProfile)
    TextView tvSuggestionIcon;
    @BindView(R.id.rlPrivacySettings)
    RelativeLayout mPrivacySettingsLayout;
    @BindView(R.id.rlAdvertisementColorLayout)
    RelativeLayout mAdvertisementMainLayout;
    @BindView(R.id.rlAdvertisementLayout)
    RelativeLayout mAdvertisementLayout;
    @BindView(R.id.ivAdvertisementImage)
    ImageView mAdvertisementImage;
    @BindView(R.id.tvAdvertisementText)
    TextView mAdvertisementText;
    @BindView(R.id.rlPrivacyTerms)
    RelativeLayout mPrivacyTermLayout;
    @BindView(R.id.rlContentGuideLines)
    RelativeLayout mContentGuideLines;
    @BindView(R.id.rlTrueStories)
    RelativeLayout mTrueStories;
    @BindView(R.id.rlImageProfileLayout)
    LinearLayout mImageProfileLayout;
    @BindView(R.id.rlInviteFriendsFemales)
    View inviteFriendsFemale;
    @BindView(R.id.rlInviteFriendsMale)
    View inviteFriendsMale;
    @BindView(R.id.tvCreditsAvailable)
    TextView tvCreditsAvailable;

    /**
     * Set in onAttach from the host activity and cleared in onDetach.
     */
    private OnTabIndicatorChangeListener mActivityListener;
    /**
     * Host activity, assigned in initializeVariables; anything reading it before onCreateView sees
     * null.
     */
    private Context mContext;
    /**
     * Target of the current suggestion. handleLeftSuggestionClick reads it as the literal
     * "showMeSection", a string containing "analyzeProfile", or a URI to open. It is set to ""
     * when there are no suggestions.
     */
    private String mProfileCompletenessUrl;
    /**
     * Position of the next suggestion to show; updateProfileTexts wraps it to 0 once it reaches
     * the list size.
     */
    private int mCurrentProfileCompletenessTextIndex;
    private Unbinder mUnBinder;
    /**
     * Banner shown in the advertisement slot: 0 boost, 1 crush, 2 Woo Plus, 3 Woo VIP. It starts
     * at 0, the int default, and only updateAdvertisement changes it.
     */
    private int mCurrentAdv;
    /**
     * Eligibility of each banner, written by getUpdatedAdvData and read by updateAdvertisement;
     * all start false.
     */
    private boolean mShowBoostAd, mShowWooPlusAd, mShowWooVipAd, mShowCrushAd;

    public NavigationDrawerFragment() {
    }

    /**
     * Returns a fragment carrying an empty arguments Bundle.
     */
    public static NavigationDrawerFragment newInstance(String param1, String param2) {
        NavigationDrawerFragment fragment = new NavigationDrawerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Binding must come first, because setLayout and everything it calls write to the bound
        // views and read the mContext set here.
        initializeVariables(view);
        setLayout();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the listener, so the
        // fragment cannot attach to an unsuitable activity.
        if (context instanceof OnTabIndicatorChangeListener) {
            mActivityListener = (OnTabIndicatorChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTabIndicatorChangeListener");
        }
    }

    /**
     * Lets the host show or hide the suggestion button. The next updateProfileTexts call overrides
     * this: it makes the button visible when suggestions exist and hides it otherwise.
     */
    public void setVisibilityOfLeftPanelButton(int visibility) {
        tvSuggestionIcon.setVisibility(visibility);
    }

    private void initializeVariables(View view) {
        // Keeps the Unbinder so onDestroyView can release the views.
        mUnBinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // Exactly one of the two invite rows is visible, chosen by the user's gender.
        if(WooUtility.isFemaleUser(mContext)) {
            inviteFriendsFemale.setVisibility(View.VISIBLE);
            inviteFriendsMale.setVisibility(View.GONE);
        } else {
            inviteFriendsFemale.setVisibility(View.GONE);
            inviteFriendsMale.setVisibility(View.VISIBLE);
        }
        // Loads the suggestion list before setLayout runs; nothing from it is displayed until
        // updateProfileTexts is called.
        saveProfileTexts();
    }

    private void setLayout() {
        // Gender is the stored preference string compared without case to the FEMALE enum name, so
        // any other or unknown value counts as not female.
        boolean isFemale = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(getActivity()).equalsIgnoreCase(EnumUtility.Gender.FEMALE.toString());
        if (isFemale) {               //show privacy if female
            mPrivacySettingsLayout.setVisibility(View.VISIBLE);
        } else {
            mPrivacySettingsLayout.setVisibility(View.GONE);
        }
        // The true stories row is hidden when the stored religion-hide flag is set.
        mTrueStories.setVisibility(SharedPreferenceUtil.getInstance().isReligionNeedToHide(getActivity()) ? View.GONE : View.VISIBLE);
        updateProfileNameImageAndCompletenessScore();
        showCreditsAvailable();
    }

    public void showCreditsAvailable() {
        // The credits line appears only when all three conditions hold: the joining bonus has not
        // expired, the reward popup has already been shown, and the user has no subscription. Any
        // other combination hides it.
        if(!SharedPreferenceUtil.getInstance().isJoiningBonusExpired(getActivity()) && SharedPreferenceUtil.getInstance().isRewardPopupShown(getActivity()) && !DashBoardUtils.getInstance(getActivity()).isSubsAvailable()) {
            Calendar cal = Calendar.getInstance();
            // The stored expiry time in milliseconds becomes a Date so the remaining time can be
            // computed.
            cal.setTimeInMillis(SharedPreferenceUtil.getInstance().getWooCreditsExpiredTime(getActivity()));
            tvCreditsAvailable.setVisibility(View.VISIBLE);
            // Fills the two placeholders of the resource string. [AMOUNT] becomes the price unit
            // concatenated with the credit amount; for example, a unit "$" and an amount of 50
            // give "$50". [TIME] becomes the time left until expiry, as formatted by
            // WooUtility.returnRemainingTime.
            tvCreditsAvailable.setText(getResources().getString(R.string.me_section_reward_text).replace("[AMOUNT]", SharedPreferenceUtil.getInstance().getWooCreditsPriceUnit(getActivity()) + SharedPreferenceUtil.getInstance().getRewardCreditAmount(getActivity())).replace("[TIME]", WooUtility.returnRemainingTime(cal.getTime())));
        } else {
            tvCreditsAvailable.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. ButterKnife's unbind sets the bound fields to null, so the
        // public update methods must not run until onCreateView has run again.
        mUnBinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the detached fragment does not keep the activity.
        mActivityListener = null;
    }

    /**
     * Each listed id is wired to this handler, and every tap closes the drawer before the id picks
     * a destination. Invite and purchases start from the fragment with request code 119, so their
     * results reach this fragment's onActivityResult. Preferences (125) and the boost and crush
     * banners (115) start from the activity, so their results go to the host activity's
     * onActivityResult instead.
     */
    @OnClick({R.id.rlContentGuideLines, R.id.rlInviteFriendsFemales, R.id.rlPrivacyTerms, R.id.rlImageProfileLayout, R.id.rlLinkedAccounts, R.id.tvProfileCompletenessText,
    R.id.rlPreferences, R.id.rlFaq, R.id.rlPurchases, R.id.rlFeedback,R.id.rlInviteFriendsMale, R.id.ivEditProfile, R.id.ivAdvertisementImage , R.id.rlAdvertisementColorLayout, R.id.rlTrueStories, R.id.rlPrivacySettings, R.id.rlMeLayout})
    public void onViewClicked(View view) {
        ((NavigationActivity) getActivity()).hideLeftPanel();
        switch (view.getId()) {
            case R.id.rlInviteFriendsFemales:
            case R.id.rlInviteFriendsMale:
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_Invite_Tap");
                WooApplication.sendFirebaseEvent("NavBar_Invite_Tap");
                Intent inviteIntent = new Intent(mContext,InviteFriendsActivity.class);
                startActivityForResult(inviteIntent, 119);
                break;

            case R.id.rlMeLayout:
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_MeSection_Tap");
                WooApplication.sendFirebaseEvent("NavBar_MeSection_Tap");
                ((HomeActivity) getActivity()).selectMeTab();
                break;

            case R.id.rlPreferences:
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_MyPreferences_Tap");
                WooApplication.sendFirebaseEvent("NavBar_MyPreferences_Tap");
                Intent settingsIntent = new Intent(mContext,   ActivitySettings.class);
                getActivity().startActivityForResult(settingsIntent, 125);
                break;

            case R.id.rlPrivacyTerms:
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_PrivacyTerms_Tap");
                WooApplication.sendFirebaseEvent("NavBar_PrivacyTerms_Tap");
                Intent privacyIntent = new Intent(mContext,PrivacyAndTermsActivity.class);
                startActivity(privacyIntent);
                break;

            case R.id.rlFeedback:
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_Feedback_Tap");
                WooApplication.sendFirebaseEvent("NavBar_Feedback_Tap");
                startActivity(new Intent(mContext, PreferenceFeedbackActivity.class));
                break;

            case R.id.rlPurchases:
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_MyPurchases_Tap");
                WooApplication.sendFirebaseEvent("NavBar_MyPurchases_Tap");
                Intent myPurchasesIntent = new Intent(mContext,MyPurchasesActivity.class);
                startActivityForResult(myPurchasesIntent, 119);
                break;

            case R.id.rlLinkedAccounts:
                Toast.makeText(mContext, "Linked Accounts", Toast.LENGTH_SHORT).show();
                break;

            case R.id.rlContentGuideLines:
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_Guidelines_Tap");
                WooApplication.sendFirebaseEvent("NavBar_Guidelines_Tap");
                startActivity(new Intent(mContext, ContentGuidelinesActivity.class));
                break;

            case R.id.rlFaq:
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_FAQs_Tap");
                WooApplication.sendFirebaseEvent("NavBar_FAQs_Tap");
                startActivity(new Intent(mContext, FAQActivity.class));
                break;

            // The edit button and the profile row both act on the current suggestion.
            case R.id.ivEditProfile:
            case R.id.rlImageProfileLayout:
                WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_EditProfile_Tap");
                WooApplication.sendFirebaseEvent("NavBar_EditProfile_Tap");
                handleLeftSuggestionClick();
                break;

            case R.id.ivAdvertisementImage:
            case R.id.rlAdvertisementColorLayout:
                // The tap acts on whichever banner updateAdvertisement last selected. The Woo Plus
                // and Woo VIP purchase screens are started without expecting a result.
                switch (mCurrentAdv) {
                    case 0:
                        WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_BoostAd_Tap");
                        WooApplication.logEventsOnMixPanel("Bannerad_boost_tap");
                        getActivity().startActivityForResult(DashBoardUtils.getInstance(mContext).getBuyBoostActivityIntent(mContext,"DEFAULT"), 115);
                        break;
                    case 1:
                        WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_CrushAd_Tap");
                        WooApplication.logEventsOnMixPanel("Bannerad_crush_tap");
                        getActivity().startActivityForResult(DashBoardUtils.getInstance(mContext).getBuyCrushActivityIntent(mContext,"DEFAULT"), 115);
                        break;
                    case 2:
                        WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_WPAd_Tap");
                        WooApplication.logEventsOnMixPanel("Bannerad_WP_tap");
                        startActivity(DashBoardUtils.getInstance(getActivity()).getBuySubsActivityIntent(mContext, "DEFAULT", IAppConstant.PurchaseType.WOOPLUS));
                        break;
                    case 3:
                        WooApplication.sendSwrveGAEvent("NavBar", "3-VerticalNavBar.NavBar.NB_WVAd_Tap");

                        WooApplication.logEventsOnMixPanel("Bannerad_WV_tap");
                        startActivity(DashBoardUtils.getInstance(getActivity()).getBuySubsActivityIntent(mContext, "DEFAULT", IAppConstant.PurchaseType.WOOVIP));
                        break;
                }
                break;
            case R.id.tvProfileCompletenessText:
                handleLeftSuggestionClick();
                break;
            case R.id.rlPrivacySettings:
                startActivity(new Intent(getActivity(), TutorialActivity.class));
                break;
            case R.id.rlTrueStories:
                startActivity(new Intent(mContext, TrueStoriesActivity.class));
                break;
        }
    }

    private void handleLeftSuggestionClick() {
        // Returns without action when no suggestion text is shown, which is the state
        // updateProfileTexts leaves after finding an empty list.
        if (mProfileCompletenessText.getText() == null || mProfileCompletenessText.getText().length() <= 0) {
            return;
        }
        // A null or empty target also does nothing. The exact match on "showMeSection" is checked
        // before the substring test, so that value always goes to the Me tab.
        if (mProfileCompletenessUrl != null && !mProfileCompletenessUrl.isEmpty()) {
            if (mProfileCompletenessUrl.equals("showMeSection")) {
                ((HomeActivity) getActivity()).selectMeTab();
            } else if (mProfileCompletenessUrl.contains("analyzeProfile")) {
                WooApplication.sendFirebaseEvent("NavBar_Analyze_Tap");
                getUserInfoFromCacheAndMoveToProfileWizard();
            } else {
                Uri webpage = Uri.parse(mProfileCompletenessUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // Starts the viewer only when some installed activity can handle the URI, since
                // startActivity would otherwise throw ActivityNotFoundException; if none can, the
                // tap is ignored.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 119, used by invite friends and my purchases, is handled. Result codes
        // 204 and 205 switch to the Me or Discover tab, and 217 and 218 open preference settings
        // with false or true. Any other code is ignored, and each action runs only when the host
        // is a HomeActivity.
        switch (requestCode) {
            case 119: {
                switch (resultCode) {
                    case 204:
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).selectMeTab();
                        }
                        break;
                    case 205:
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).selectDiscoverTab();
                        }
                        break;
                    case 217:
                        if (getActivity() instanceof HomeActivity) {
                            (((HomeActivity) getActivity())).openPreferencesSettingsActivityForResult(false);
                        }
                        break;
                    case 218:
                        if (getActivity() instanceof HomeActivity) {
                            (((HomeActivity) getActivity())).openPreferencesSettingsActivityForResult(true);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Recomputes all four banner flags from the stored purchase records and region settings, then
     * calls updateAdvertisement, which also advances the rotation.
     */
    public void getUpdatedAdvData() {
        DbHelperPurchaseProductStatus mDbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE);
        PurchaseProductStatus boostObject = mDbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.BOOST.getValue());
        // The boost banner is considered only in regions with boosts and for users whose stored
        // gender string equals MALE exactly.
        if (SharedPreferenceUtil.getInstance().getBoostsAvailableInRegion(mContext)
                && (WooUtility.Gender.MALE.toString().equals(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(getActivity())))) {
            // Hidden while there is a purchased, unexpired boost with at least one item left, or
            // while a purchase is pending; shown otherwise, including when no record exists. For
            // example, a purchased boost expiring in an hour but with 0 items left does not count
            // as active, so the banner shows unless the record is pending.
            if (boostObject != null && boostObject.isHasPurchased() && boostObject.getExpiryTime() >= System.currentTimeMillis() && boostObject.getNumberOfItems() >= 1) {
                mShowBoostAd = false;
            } else if (boostObject != null && boostObject.isPending()) {
                /// show purchase pending
                mShowBoostAd = false;
            } else
                mShowBoostAd = true;
        } else {
            mShowBoostAd = false;
        }

        // Same rule as for boosts, but without the gender condition.
        PurchaseProductStatus crushObject = mDbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.CRUSH.getValue());
        if (SharedPreferenceUtil.getInstance().getCrushesAvailableInRegion(mContext)) {
            if (crushObject != null && crushObject.isHasPurchased() && crushObject.getExpiryTime() >= System.currentTimeMillis() && crushObject.getNumberOfItems() >= 1) {
                mShowCrushAd = false;
            } else if (crushObject != null && crushObject.isPending()) {
                mShowCrushAd = false;
            } else {
                mShowCrushAd = true;
            }
        } else {
            mShowCrushAd = false;
        }

        PurchaseProductStatus wooPlusObject = mDbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue());
        if (SharedPreferenceUtil.getInstance().getWooPlusAvailableInRegion(mContext)){
            // For subscriptions, any record carrying a product id hides the banner, with no expiry
            // or count check; a pending record hides it too.
            if ((wooPlusObject != null && wooPlusObject.getProductId()!=null)){
                mShowWooPlusAd = false;
            } else if(wooPlusObject != null && wooPlusObject.isPending()) {
                mShowWooPlusAd = false;
            }
            else
                mShowWooPlusAd = true;
        } else {
            mShowWooPlusAd =false;
        }

        PurchaseProductStatus woovipObject = mDbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.WOOVIP.getValue());
        if (SharedPreferenceUtil.getInstance().getWooVipAvailableInRegion(mContext)){
            if ((woovipObject != null && woovipObject.getProductId()!=null)){
                mShowWooVipAd = false;
            } else if(woovipObject != null && woovipObject.isPending()) {
                mShowWooVipAd = false;
            }
            else
                mShowWooVipAd = true;
        } else {
            mShowWooVipAd =false;
        }
        updateAdvertisement();
    }

    /**
     * Moves to the next eligible banner in the cyclic order boost, crush, Woo Plus, Woo VIP,
     * skipping ineligible ones, and stays put when no other banner is eligible. Every branch tests
     * the other three, so whenever any banner is eligible the selected one is eligible. Example:
     * from 1 (crush), with only boost and Woo VIP eligible, Woo Plus is skipped and 3 is chosen;
     * the next call, from 3, picks boost, 0.
     */
    public void updateAdvertisement() {
        if (mCurrentAdv == 0) {
            if (mShowCrushAd) {
                mCurrentAdv = 1;
            } else if (mShowWooPlusAd) {
                mCurrentAdv = 2;
            } else if (mShowWooVipAd) {
                mCurrentAdv = 3;
            }
        } else if (mCurrentAdv == 1) {
            if (mShowWooPlusAd) {
                mCurrentAdv = 2;
            } else if (mShowWooVipAd) {
                mCurrentAdv = 3;
            } else if (mShowBoostAd) {
                mCurrentAdv = 0;
            }
        } else if (mCurrentAdv == 2) {
            if (mShowWooVipAd) {
                mCurrentAdv = 3;
            } else if (mShowCrushAd) {
                mCurrentAdv = 1;
            } else if (mShowBoostAd) {
                mCurrentAdv = 0;
            }
        } else if (mCurrentAdv == 3) {
            if (mShowBoostAd) {
                mCurrentAdv = 0;
            } else if (mShowCrushAd) {
                mCurrentAdv = 1;
            } else if (mShowWooPlusAd) {
                mCurrentAdv = 2;
            }
        }
        // Banner texts come from preferences; with no stored texts the slot stays hidden even when
        // a banner is eligible.
        LeftPanelAdsDto advertisement = SharedPreferenceUtil.getInstance().getLeftPanelAdvTexts(mContext);
        if ((mShowBoostAd || mShowCrushAd || mShowWooPlusAd || mShowWooVipAd) && advertisement != null) {
            showAdvertisement(advertisement);
        } else {
            mAdvertisementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the background colour, text, text colour and icon for the current index; Woo Plus alone
     * uses black text, the other three white.
     */
    public void showAdvertisement(LeftPanelAdsDto data) {
        mAdvertisementLayout.setVisibility(View.VISIBLE);
        switch (mCurrentAdv) {
            case 0:
                mAdvertisementMainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.primary));
                mAdvertisementText.setText(data.getBoostText());
                mAdvertisementText.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                mAdvertisementImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_menu_boost));
                break;
            case 1:
                mAdvertisementMainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.generic_red));
                mAdvertisementText.setText(data.getCrushText());
                mAdvertisementText.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                mAdvertisementImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_menu_crush));
                break;
            case 2:
                mAdvertisementMainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.generic_green));
                mAdvertisementText.setText(data.getWooPlusText());
                mAdvertisementText.setTextColor(ContextCompat.getColor(mContext,R.color.generic_black));
                mAdvertisementImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_menu_woo_plus));
                break;
            case 3:
                mAdvertisementMainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payment_screen_woovip_bg));
                mAdvertisementText.setText(data.getWooVIPText());
                mAdvertisementText.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                mAdvertisementImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_left_menu_woo_vip));
                break;
        }
    }

    /**
     * Shows the next suggestion and rotates. The index is used and then incremented, so the reads
     * below use index-1 to reach the same item. Example with 3 items and index 3: it wraps to 0,
     * item 0 is shown, and the index becomes 1. Synchronized on the fragment so concurrent callers
     * of this method cannot interleave the wrap and the increment.
     */
    public synchronized void updateProfileTexts() {
        Logs.i(TAG, "Update Profile Texts and Urls");
        if (mProfileCompletenessTextUrls != null && mProfileCompletenessTextUrls.size() > 0) {
            if (mCurrentProfileCompletenessTextIndex >= mProfileCompletenessTextUrls.size())
                mCurrentProfileCompletenessTextIndex = 0;
            mProfileCompletenessText.setText(mProfileCompletenessTextUrls.get(mCurrentProfileCompletenessTextIndex++).getText());
            tvSuggestionIcon.setText(mProfileCompletenessTextUrls.get(mCurrentProfileCompletenessTextIndex-1).getCta());
            mProfileCompletenessUrl = mProfileCompletenessTextUrls.get(mCurrentProfileCompletenessTextIndex-1).getUrl();
            // Items flagged to show no icon, such as the analyze item from saveProfileTexts, get
            // no drawable and margin_15 horizontal padding; the others get the edit icon with
            // margin_10 padding.
            if(mProfileCompletenessTextUrls.get(mCurrentProfileCompletenessTextIndex-1).isNotToShowIcon()) {
                tvSuggestionIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvSuggestionIcon.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_15), getResources().getDimensionPixelOffset(R.dimen.margin_button_padding), getResources().getDimensionPixelOffset(R.dimen.margin_15), getResources().getDimensionPixelOffset(R.dimen.margin_button_padding));
            } else {
                tvSuggestionIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_left_menu_me_edit,0, 0,0);
                tvSuggestionIcon.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_button_padding), getResources().getDimensionPixelOffset(R.dimen.margin_10), getResources().getDimensionPixelOffset(R.dimen.margin_button_padding));
            }
            tvSuggestionIcon.setVisibility(View.VISIBLE);
        } else {
            // With no suggestions the text is emptied, the button hidden and the target cleared,
            // so taps on the text do nothing.
            mProfileCompletenessText.setText("");
            tvSuggestionIcon.setVisibility(View.GONE);
            mProfileCompletenessUrl = "";
        }
    }

    /**
     * Reads the suggestion list from preferences. When the stored completeness score is below the
     * stored threshold, it adds the analyze-profile item, flagged to show no icon, after every
     * existing suggestion.
     */
    public void saveProfileTexts() {
        Logs.i(TAG, "Save Profile Texts");
        // When preferences hold no left-panel data, the field keeps its previous value.
        if (SharedPreferenceUtil.getInstance().getLeftPanelDataTexts(mContext) != null) {
            mProfileCompletenessTextUrls = SharedPreferenceUtil.getInstance().getLeftPanelDataTexts(mContext).getLeftPanelData();
        }
        LeftPanelDataItemDto analyzeItem = null;
        if (SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(getActivity()) < SharedPreferenceUtil.getInstance().getProfileCompletenessScoreThresholdFromPreference(getActivity())) {
            analyzeItem = SharedPreferenceUtil.getInstance().getLeftPanelAnalyzeMyProfileText(getActivity());
            if (analyzeItem != null) {
                analyzeItem.setNotToShowIcon(true);
            }
        }
        if (analyzeItem != null) {
            int index;
            if (mProfileCompletenessTextUrls == null) {
                mProfileCompletenessTextUrls = new ArrayList<>();
            }
            List<LeftPanelDataItemDto> tempList = new ArrayList<>(mProfileCompletenessTextUrls);
            // insert the analyze item at every odd position so it alternates with the other texts
            for (int i = 0,j =0; i <= tempList.size() + j; i++) {
                if (i % 2 != 0) {
                    j++;
                    index = i;
                    mProfileCompletenessTextUrls.add(index, analyzeItem);
                }
            }
            Logs.i(TAG, "Profile Completeness TEXT" + (mProfileCompletenessTextUrls != null ? mProfileCompletenessTextUrls.toString() : ""));
        }
    }

    public void updateProfileNameImageAndCompletenessScore() {
        // The progress bar and the percentage label show the same stored score; for example, 65
        // becomes "65%".
        mCircularProgressBar.setProgress(SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(mContext));
        mProfileCompletenessScore.setText(SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(mContext) + "%");
        // Shows initials instead of the full name when the stored setting asks for them.
        String name = SharedPreferenceUtil.getInstance().isShowInitials(mContext) ? SharedPreferenceUtil.getInstance().getNameInitials(mContext) : SharedPreferenceUtil.getInstance().getUserNameFromPreference(mContext);
        mProfileNameTv.setText(name);
        String urlToRequest = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(mContext);

        // A null, empty or whitespace-only image URL gets the default avatar placeholder.
        if ((urlToRequest != null) && !urlToRequest.trim().isEmpty()) {
            try {
                // The margin_72 dimension in pixels, truncated to int, is the requested crop size
                // for both sides.
                int widthAvacartar = (int) mContext.getResources().getDimension(R.dimen.margin_72);
                int heightAvatar = (int) mContext.getResources().getDimension(R.dimen.margin_72);
                // The original URL is URL-encoded so it can travel as a query parameter of the
                // crop request.
                String encUrl = URLEncoder.encode(urlToRequest, "utf-8");
                urlToRequest = WooUtility.imageServer("images.example") + "image/crop/?width=" + widthAvacartar + "&height=" + heightAvatar + "&url=" + encUrl;
                Logs.i(TAG, "Profile Image Url: " + urlToRequest);
                FrescoUtility.showCircularImageViewWithoutPlaceholder(mContext, urlToRequest, mProfileImageView);
            } catch (Resources.NotFoundException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            FrescoUtility.showPlaceholderOnly(mContext, "", mProfileImageView, R.drawable.ic_avatar);
        }

    }

    /**
     * Opens the profile widget screens through the host, which must be a BaseActivity.
     */
    private void getUserInfoFromCacheAndMoveToProfileWizard() {
        ((BaseActivity)getActivity()).getAllProfileWidgetsScreen(true);
    }
}
