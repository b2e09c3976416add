/*
 * Builds the Me tab of the home screen: an avatar, an ad banner, a carousel of tip images and a
 * column of dashboard tiles whose counters follow live Realm query results. onCreateView picks a
 * women's or men's layout, binds views with ButterKnife and fills tile labels and counters. It
 * then registers Realm change listeners, shared-preference listeners and local broadcast
 * receivers, and onDestroyView removes them again. Each badge handler combines a count field, a
 * loading flag and a persisted new-profile flag. For men, counters pass through
 * getSectionStateForDashboard, which waits until liked-me and skipped loading have both finished
 * and then picks at most one section for an expiring animation. Banner taps, the globe switch and
 * tile clicks open purchase or dashboard screens, and onActivityResult handles their results by
 * request code.
 */
package com.jalvovan.woo.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.gamification.MyWishBagActivity;
import com.jalvovan.woo.activity.gamification.WishZoneActivity;
import com.jalvovan.woo.activity.me.ActivityLikedProfilesDashboard;
import com.jalvovan.woo.activity.me.ActivitySkippedProfilesDashboardNew;
import com.jalvovan.woo.activity.me.ActivityVisitorLikedMeDashboard;
import com.jalvovan.woo.activity.me.CrushDashBoardActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.activity.me.wooglobe.ActivityWooGlobePostPurchase;
import com.jalvovan.woo.activity.me.wooglobe.ActivityWooGlobePrePurchase;
import com.jalvovan.woo.adapter.me.WooTipsPagerAdapter;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CarouselViewPager;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.database.WooGlobeDashboardHelper;
import com.jalvovan.woo.listener.OnTabIndicatorChangeListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.manager.SumSubManager;
import com.jalvovan.woo.model.BoostAdStatus;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.SumSubStatus;
import com.jalvovan.woo.model.WooGlobeRealmProfile;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.AppLaunchResponse;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.ViewAnimationUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import com.jalvovan.woo.utility.constant.IAppConstant.DashboardType;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Hosted by an activity that must implement OnTabIndicatorChangeListener (onAttach throws
 * otherwise). Many paths also cast the activity to HomeActivity, so it is expected to be one. The
 * fragment implements the pager listener for the tips carousel and PhotoVerifyListener for the
 * callbacks of the verification token request.
 */
public class FragmentMe extends Fragment implements ViewPager.OnPageChangeListener, PhotoVerifyListener {

	private static final String TAG = "FragmentMe";

	/**
	 * STATE_LOADING means profiles loading for this section is still in progress, hence just show loading ProgressBar for this section.
	 * STATE_EXPIRING_ANIMATION means we do have expiring profiles, hence we need to show expiring animation for this section.
	 * STATE_COUNTER means we've displayed the expiring animation(or no animation is required) and now just need to display counter for this section.
	 */
	public static final int STATE_LOADING = 0;
	public static final int STATE_EXPIRING_ANIMATION = 1;
	public static final int STATE_COUNTER = 2;

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({STATE_LOADING, STATE_EXPIRING_ANIMATION, STATE_COUNTER})
	public @interface SectionState{}

	@BindView(R.id.analyzeMyProfileDivider)
	View analyzeMyProfileDivider;

	@BindView(R.id.containerAvatarMe)
	LinearLayout containerAvatarMe;

	@BindView(R.id.ivAvatarMe)
	SimpleDraweeView ivAvatarMe;

	@BindView(R.id.containerWooGlobe)
	LinearLayout containerWooGlobe;

	/**
	 * The counter and progress views are not bound directly. Every tile container includes the
	 * same row layout with ids tvCounter and progressBar, so setupViews looks them up inside each
	 * container to tell them apart.
	 */
	TextView tvCounterWooGlobe;
	ProgressBar pbWooGlobe;

	@BindView(R.id.containerLikedMe)
	LinearLayout containerLikedMe;

	TextView tvCounterLikedMe;
	ProgressBar pbLikedMe;

	@BindView(R.id.containerProfilesIHaveLike)
	LinearLayout containerProfilesIHaveLike;

	TextView tvCounterProfilesIHaveLike;
	ProgressBar pbProfilesIHaveLike;

	@BindView(R.id.containerSkippedProfiles)
	LinearLayout containerSkippedProfiles;

	TextView tvCounterSkippedProfiles;
	ProgressBar pbSkipped;

	@BindView(R.id.containerCrush)
	LinearLayout containerCrush;

	TextView tvCounterCrush;

	@BindView(R.id.containerAnalyzeMyProfile)
	LinearLayout containerAnalyzeMyProfile;

	TextView tvCounterAnalyzeMyProfile;


	@BindView(R.id.containerMyWishBag)
	LinearLayout containerMyWishBag;

	@BindView(R.id.analyzeMyWishBagDivider)
	View analyzeMyWishBagDivider;

	TextView tvCounterMyWishBag;


	@BindView(R.id.containerWishZone)
	LinearLayout containerWishZone;

	@BindView(R.id.analyzeWishZoneDivider)
	View analyzeWishZoneDivider;

	TextView tvCounterWishZone;

	@Nullable
	@BindView(R.id.dividerLayoutBrowserInvisibly)
	View dividerLayoutBrowserInvisibly;

	@Nullable
	@BindView(R.id.layoutBrowsingInvisibly)
	LinearLayout layoutBrowsingInvisibly;

	@BindView(R.id.containerTagSearch)
	LinearLayout containerTagSearch;
	Button btnVerifyPhoto;
	TextView tvPhotoVerifyLabelWithDrawable, tvPhotoVerifyLabelBelowText;

	/**
	 * These results are kept in fields so their change listeners stay attached while the view
	 * exists, and so removeChangeListeners can detach them. Realm stops notifying results that are
	 * no longer strongly referenced.
	 */
	private RealmResults<Dashboard> likedMeNonExpiredProfilesList, skippedNonExpiredProfilesList, likedNonExpiredProfilesList, crushProfilesList;

	@Nullable
	@BindView(R.id.sBWooGlobe)
	SwitchCompat sBWooGlobe;

	@Nullable
	@BindView(R.id.rlCounter)
	RelativeLayout rlWooGlobeCounter;

	/**
	 * Obtained in onCreateView before setupViews and the listener registration, all of which query
	 * it.
	 */
	private MeController mMeController;

	/**
	 * Created lazily by showGlobePrePurchaseState and reused afterwards, so its change listener is
	 * attached only once.
	 */
	private RealmResults<WooGlobeRealmProfile> wooGlobeUnViewedRealmProfiles;

	private Resources mRes;

	/**
	 * Last known size of the unviewed globe results, written by the Realm listener and read by
	 * handleGlobeProfilesBadgeCounter.
	 */
	private int unViewedWooGlobeProfilesCount;
	/**
	 * Counter values shown on the tiles and summed by updateTabIndicatorStatus. The handlers set a
	 * count back to 0 whenever they find it is not positive.
	 */
	private int nonExpiredLikedMeProfilesCount, nonExpiredSkippedProfilesCount, nonExpiredLikedProfilesCount, crushProfilesCount;

	/**
	 * Loading flags mirror shared-preference entries. While one is true, its tile shows a spinner
	 * instead of a counter. Liked-me counts as loading when either liked-me or visitor loading is
	 * set.
	 */
	private boolean isLikedMeProfilesLoading, isSkippedProfilesLoading, isLikedProfilesLoading, isVisitorsProfilesLoading, isFemaleUser;

	/**
	 * New-profile flags are re-read from preferences by each badge handler. They decide the
	 * counter colour for men, whether the dot shows for women, and whether the tab indicator
	 * lights.
	 */
	private boolean isNewProfileReceivedInAnyDashboard, isNewLikedMeProfile, isNewSkippedProfile, isNewLikedProfiles, isNewWooGlobeProfile, isNewCrushMessage, isNewVisitorProfile, isNewAnswer ;

	/**
	 * Captured in onCreateView and used as the context for preferences, drawables and broadcasts.
	 * Several calls cast it to HomeActivity.
	 */
	private FragmentActivity mActivity;
	private boolean isProfileVisibilityFeatureActive;
	/**
	 * Set by setMenuVisibility. showExpiringAnimationForDashboard returns early while this is
	 * false, so an animation is not played on a hidden tab.
	 */
	private boolean isMeSectionVisible;

    /**
     * "pref_woo" holds the loading-status keys watched by
     * loadingOrProgressPreferenceChangeListener. "pref_user_profile" holds the globe switch and
     * discover-progress keys watched by globeSwitchPreferenceChangeListener.
     */
    SharedPreferences mProfileSharedPreferences, mWooSharedPreferences;
	private SharedPreferenceUtil sharedPreferenceUtil;

	private String mUserWooId;
	private WooGlobeRealmState mWooGlobeRealmState;

	/**
	 * Whether the view of this fragment has been created.
	 */
	private boolean isMeFragmentCreated;

	/**
	 * Filled in place by mMeController.getUpdatedBoostAdStatus. Its boost state drives both the
	 * banner text and what a banner tap does.
	 */
	private BoostAdStatus boostAdStatus;

	@BindView(R.id.btnGetActivateBoost)
	TextView btnGetActivateBoost;

	@BindView(R.id.containerBoostBanner)
	LinearLayout containerBoostBanner;

	@BindView(R.id.img_icon)
	ImageView ivIcon;

	@BindView(R.id.tvBoostLeft)
	TextView tvBoostLeft;
	@BindView(R.id.tvHideStatusChange)
	TextView tvHideStatusChange;
	@Nullable
	@BindView(R.id.tvCreditsAvailable)
	TextView tvCreditsAvailable;

	private WooTipsPagerAdapter mWooTipsPagerAdapter;
	/**
	 * One more than mWooTipsImages when the true-story image is prepended. Its size bounds the
	 * wrap of HomeActivity.messagingImageIndex.
	 */
	private ArrayList<Integer> mImagesToShowInPager;
	private String mProfilePicUrl;
	/**
	 * Running sum passed to the tab indicator. It is only recomputed when some dashboard has new
	 * profiles.
	 */
	private int totalUnreadProfiles;
	/**
	 * Set in onAttach and cleared in onDetach. updateTabIndicatorStatus skips the callback while
	 * it is null.
	 */
	private OnTabIndicatorChangeListener mActivityListener;
	/**
	 * Parts joined by buildAndSendGASwrveEvents into names of the form section.screen.event.
	 */
	private static final String screenName = "MeSectionLanding", stringSection = "3-MeSection", eventSeparator = ".";
	/**
	 * A single builder shared by every instance. buildAndSendGASwrveEvents clears it before each
	 * use, so no earlier event text is carried over.
	 */
	private static final StringBuilder eventName = new StringBuilder();

	/**
	 * Cached purchase statuses, refreshed from MeController before banner and unpaid-flag
	 * decisions. The globe value also selects the globe tile's mode and click target.
	 */
	int wooPlusPurchaseStatus = 2;
	int wooVipPurchaseStatus = 2;

	int wooGlobePurchaseStatus = 3;

	/**
	 * Tip images shown in the carousel after the optional true-story image at index 0.
	 */
	int[] mWooTipsImages = {R.drawable.img_message_1, R.drawable.img_message_2, R.drawable.img_message_3, R.drawable.img_message_4, R.drawable.img_message_5, R.drawable.img_message_6};
	int mWooTrueStoryImage = R.drawable.img_true_stories;

	ProgressDialog progressDialog;
	/**
	 * Set true once setWooTipsAndTrueStories has positioned the pager. The next visible
	 * setMenuVisibility call then clears it instead of moving the pager a second time.
	 */
	private boolean isAlreadyPageScrolled;

	/**
	 * Static, so the chosen section survives across instances. It stays set while the tab is
	 * hidden and is replayed by setMenuVisibility. showExpiringAnimationForDashboard and the
	 * new-session broadcast reset it to NONE.
	 */
	public static DashboardType eligibleExpiringAnimationSection = DashboardType.NONE;

	/**
	 * Dashboards that asked for a section state while another section was still loading.
	 * getSectionStateForDashboard replays them once loading is done, and clears the list.
	 */
	private ArrayList<DashboardType> listWaitingDashboardTypes = new ArrayList<>();

	/**
	 * Attaches an empty argument bundle. No arguments are read back anywhere in the fragment.
	 */
	public static FragmentMe newInstance() {
		FragmentMe fragment = new FragmentMe();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public FragmentMe() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view;
		// Stored before anything else because isFemaleUser, the controller, preferences and
		// listener registration all depend on the activity.
		mActivity = getActivity();

		// The gender check decides the layout and many later branches: women get dot badges, no
		// globe, no ad banner and the wish tiles.
		isFemaleUser = WooUtility.isFemaleUser(mActivity);

		if (isFemaleUser) {
			view = inflater.inflate(R.layout.layout_fragment_me_woman, container, false);
		} else {
			view = inflater.inflate(R.layout.layout_fragment_me_man, container, false);
		}

		// Binding must come before setupViews and the badge handlers, which use the bound
		// containers. Fields marked @Nullable may be absent from one of the two layouts.
		ButterKnife.bind(this, view);

		// From now on setMenuVisibility may touch views. Before this, the bound fields are still
		// null.
		isMeFragmentCreated = true;

		// Only the women's path underlines this view here.
		if(isFemaleUser)
			((HomeActivity) getActivity()).underLineTextForGivenView(tvHideStatusChange);

		// mRes and mMeController must exist before setupViews, which reads dimensions, and before
		// registerDashboardProfilesChangeListener, which queries the controller.
		if(mActivity != null) {
			mRes = mActivity.getResources();
			mMeController = MeController.getInstance(mActivity);
		}

		// A fresh status holder per view. updateAdBanner fills it through the controller.
		boostAdStatus = new BoostAdStatus();
		sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
		mUserWooId = sharedPreferenceUtil.getWooUserId(mActivity);
		// Both preference files must be opened before registerDashboardProfilesChangeListener,
		// which attaches a listener to mWooSharedPreferences.
		mWooSharedPreferences = mActivity.getSharedPreferences("pref_woo", Context.MODE_PRIVATE);
        mProfileSharedPreferences = mActivity.getSharedPreferences("pref_user_profile", Context.MODE_PRIVATE);
		// Fills labels, icons, counter references, the photo-verify row, the avatar and the tips
		// pager.
		setupViews();

		// If the wish-zone tile is not showing after setupViews, an app-launch call is made after
		// 400 ms. Its response may change the wish tile flags, and callAppLaunch re-applies them.
		if(containerWishZone != null) {
			if (containerWishZone.getVisibility() != View.VISIBLE) {
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						callAppLaunch();
					}
				}, 400);
			}
		}

		// Getting Instance of LocalBroadcastManager
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
		/**
		 * For continuously listening to the status of dashboards like Visitor, LikedMe, SkippedProfiles.
		 */
		registerDashboardProfilesChangeListener();

        updateAdBanner();

		// Listens for the new-session broadcast that resets unpaid flags and recounts non-expired
		// profiles. It is unregistered first thing in onDestroyView.
		localBroadcastManager.registerReceiver(profileCountRefreshEventListener, new IntentFilter("intent_filter_refresh_profile_count_on_new_app_session"));
		return view;
	}

	@Override
	public void onDestroyView() {
		// Teardown mirrors onCreateView: the broadcast receiver, Realm listeners, both preference
		// listeners and the switch listener. This keeps callbacks from touching views after the
		// view is gone.
		LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(profileCountRefreshEventListener);
		removeChangeListeners();
		unregisterLoadingStatusPreferenceChangeListener();
		removeGlobeSwitchOrDiscoverProgressPreferenceChangeListener();
		// The switch is @Nullable because it exists only in the layout that has the globe tile.
		if (sBWooGlobe != null) {
			sBWooGlobe.setOnCheckedChangeListener(null);
		}
		super.onDestroyView();
	}

	/**
	 * Called once from onCreateView. The order matters: counter views are looked up before
	 * updateCounterSize resizes them, and progress bars are looked up before any badge handler
	 * runs.
	 */
	private void setupViews() {
		updateLeftDrawable(containerWooGlobe);
		updateLeftDrawable(containerLikedMe);
		updateLeftDrawable(containerProfilesIHaveLike);
		updateLeftDrawable(containerCrush);
		updateLeftDrawable(containerSkippedProfiles);
		updateLeftDrawable(containerTagSearch);

		updateLeftDrawable(containerVerifyProfile);
		updateLeftDrawable(containerMyWishBag);

		// containerWooGlobe is null-checked because the globe tile is not guaranteed in the
		// women's layout.
		if(containerWooGlobe != null) {
			tvCounterWooGlobe = containerWooGlobe.findViewById(R.id.tvCounter);
		}
		// These containers are bound without @Nullable, so both layouts must include them along
		// with their tvCounter child.
		tvCounterLikedMe = containerLikedMe.findViewById(R.id.tvCounter);
		tvCounterProfilesIHaveLike = containerProfilesIHaveLike.findViewById(R.id.tvCounter);
		tvCounterCrush = containerCrush.findViewById(R.id.tvCounter);
		tvCounterSkippedProfiles = containerSkippedProfiles.findViewById(R.id.tvCounter);
		tvCounterAnalyzeMyProfile = containerAnalyzeMyProfile.findViewById(R.id.tvCounter);
		tvCounterAnalyzeMyProfile.setVisibility(View.GONE);

		// The wish tiles are shown only to women, controlled by preference flags. Any exception
		// while applying them is printed and swallowed, leaving the tiles as inflated.
		if (isFemaleUser) {

			tvCounterMyWishBag = containerMyWishBag.findViewById(R.id.tvCounter);
			tvCounterMyWishBag.setVisibility(View.GONE);

			tvCounterWishZone = containerWishZone.findViewById(R.id.tvCounter);
			tvCounterWishZone.setVisibility(View.GONE);

			// Initial visibility comes from cached flags. callAppLaunch applies the same rules
			// again once a fresh launch response arrives.
			try {
				if (SharedPreferenceUtil.getInstance().shouldShowWishZone(mActivity)) {
					containerWishZone.setVisibility(View.VISIBLE);
					analyzeWishZoneDivider.setVisibility(View.VISIBLE);
					updateLeftDrawable(containerWishZone);
				}else {
					containerWishZone.setVisibility(View.GONE);
					analyzeWishZoneDivider.setVisibility(View.GONE);
				}

				if (SharedPreferenceUtil.getInstance().shouldShowMyWishBag(mActivity)) {
					containerMyWishBag.setVisibility(View.VISIBLE);
					analyzeMyWishBagDivider.setVisibility(View.VISIBLE);
					updateLeftDrawable(containerMyWishBag);
				} else {
					containerMyWishBag.setVisibility(View.GONE);
					analyzeMyWishBagDivider.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Women's counters become fixed-size dots with the text cleared;
		// displayNonViewedProfilesCounter then only toggles their visibility. updateCounterSize
		// ignores null views, such as the globe counter when that tile is absent.
		if (isFemaleUser) {
			// Updating Counter size for Female as it is diff
			int profileCounterSize = mRes.getDimensionPixelOffset(R.dimen.dimen_me_counter_for_women);
			updateCounterSize(tvCounterWooGlobe, profileCounterSize);
			updateCounterSize(tvCounterLikedMe, profileCounterSize);
			updateCounterSize(tvCounterProfilesIHaveLike, profileCounterSize);
			updateCounterSize(tvCounterCrush, profileCounterSize);
			updateCounterSize(tvCounterSkippedProfiles, profileCounterSize);
			updateCounterSize(tvCounterMyWishBag, profileCounterSize);
			updateCounterSize(tvCounterWishZone, profileCounterSize);
		}

		// Also re-run on every onResume and after verification finishes, so the row reflects the
		// latest stored status.
		setUpViewForPhotoVerify();

		// Progress bars are located after the counters. No bar is fetched for crush, analyze or
		// wish tiles, so those tiles show no spinner.
		if(containerWooGlobe != null) {
			pbWooGlobe = containerWooGlobe.findViewById(R.id.progressBar);
		}
		pbLikedMe = containerLikedMe.findViewById(R.id.progressBar);
		pbProfilesIHaveLike = containerProfilesIHaveLike.findViewById(R.id.progressBar);
		pbSkipped = containerSkippedProfiles.findViewById(R.id.progressBar);

		// Shows the cached avatar straight away. onResume shows it again with whatever image is
		// stored by then.
		displayProfilePic(sharedPreferenceUtil.getUserImageFromPrefernce(mActivity));
		setWooTipsAndTrueStories();
	}

	/**
	 * Logs the tap to two analytics sinks, then asks SumSubManager for an access token with this
	 * fragment as listener. onPhotoVerifyDone or tokenExpire is called back later.
	 */
	private void initiatePhotoVerification() {
		WooApplication.sendFirebaseEvent("ME_SECTION_PROFILE_VERIFICATION_TAP");
		WooApplication.logEventsOnMixPanel("ME_SECTION_PROFILE_VERIFICATION_TAP");
		// The boolean and listener are passed straight through; the fragment reacts only through
		// its PhotoVerifyListener methods.
		SumSubManager.INSTANCE.getSumSubAccessToken(getActivity(), true, this);
	}

	/**
	 * Builds the image list, sizes the pager, attaches the adapter and indicator dots, and
	 * advances the shared start index for the next time the tab is built.
	 */
	private void setWooTipsAndTrueStories() {
		mImagesToShowInPager = new ArrayList<>();
		// The true-story image is prepended only for users with subscriptions or for women. The
		// carousel then has 7 images instead of 6, which changes where the index wraps.
		if (DashBoardUtils.getInstance(getActivity()).isSubsAvailable() || WooUtility.isFemaleUser(getActivity()))
			mImagesToShowInPager.add(mWooTrueStoryImage);
		for (int mWooTipsImage : mWooTipsImages) {
			mImagesToShowInPager.add(mWooTipsImage);
		}
		// Full screen width with a fixed height ratio. For example, a 1080 px wide screen gives
		// 1080 × 0.44 = 475.2, truncated to 475 px.
		mWooTipsPager.getLayoutParams().width = WooUtility.getScreenWidth(getActivity());
		mWooTipsPager.getLayoutParams().height = (int) (WooUtility.getScreenWidth(getActivity()) * 0.44);
		mWooTipsPager.addOnPageChangeListener(this);
		mWooTipsPagerAdapter = new WooTipsPagerAdapter(getActivity(), mImagesToShowInPager);
		mWooTipsPager.setAdapter(mWooTipsPagerAdapter);
		// The start index lives on HomeActivity, so it survives recreation of this fragment. Each
		// build opens on the image after the one shown last.
		mWooTipsPager.setCurrentItem(((HomeActivity) mActivity).messagingImageIndex);
		// Example with 7 images and index 6: dot 6 is highlighted, the index becomes 7, and the
		// wrap below resets it to 0.
		setCircleIndicators(mImagesToShowInPager.size(), ((HomeActivity) mActivity).messagingImageIndex);
		((HomeActivity) mActivity).messagingImageIndex++;
		if (((HomeActivity) mActivity).messagingImageIndex >= mImagesToShowInPager.size())
			((HomeActivity) mActivity).messagingImageIndex = 0;
		// Stops the first visible setMenuVisibility call from moving the pager again right after
		// it was positioned here.
		isAlreadyPageScrolled = true;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
	                           int positionOffsetPixels) {
	}

	/**
	 * Redraws the dots and stores the next position as the start index. With 6 images, selecting
	 * position 5 stores 6, which wraps to 0.
	 */
	@Override
	public void onPageSelected(int position) {
		setCircleIndicators(mImagesToShowInPager.size(), position);
		// mActivity is null-checked here because page callbacks can arrive after the fragment lost
		// its activity reference.
		if (mActivity != null) {
			((HomeActivity) mActivity).messagingImageIndex = position + 1;
			if (((HomeActivity) mActivity).messagingImageIndex >= mImagesToShowInPager.size())
				((HomeActivity) mActivity).messagingImageIndex = 0;
		}
	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Rebuilds every dot from scratch, so the row always holds exactly imagesLength dots with one
	 * highlighted. With imagesLength 0 the row is only cleared.
	 */
	private void setCircleIndicators(int imagesLength, int index) {
		mCirclePageIndicatorLayout.removeAllViews();
		View dotView;
		for (int i = 0; i < imagesLength; i++) {
			dotView = new View(getActivity());
			if (i == index) {
				addedSelectedImageCircleIndicator(dotView);
			} else {
				addedUnSelectedImageIndicator(dotView);
			}
			mCirclePageIndicatorLayout.addView(dotView);
			mCirclePageIndicatorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unselected dots use the margin_5 size; the selected dot below uses margin_7. Both keep the
	 * same trailing and bottom gap.
	 */
	private void addedUnSelectedImageIndicator(View view) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_5), (int) getResources().getDimension(R.dimen.margin_5));
		param.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_5), (int) getResources().getDimension(R.dimen.margin_5));
		view.setLayoutParams(param);
		view.setBackgroundResource(R.drawable.oval_light_blue);
	}

	private void addedSelectedImageCircleIndicator(View view) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_7), (int) getResources().getDimension(R.dimen.margin_7));
		param.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_5), (int) getResources().getDimension(R.dimen.margin_5));
		view.setLayoutParams(param);
		view.setBackgroundResource(R.drawable.oval_dark_blue);
	}

	/**
	 * The cast requires the counter to sit directly inside a RelativeLayout. Clearing the text
	 * suits the dot-style badge, which is never given a number for women.
	 */
	private void updateCounterSize(TextView tv, int widthAndHeight) {
		if (tv == null) return;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
		layoutParams.width = widthAndHeight;
		layoutParams.height = widthAndHeight;
		tv.setLayoutParams(layoutParams);
		tv.setText("");
	}

	/**
	 * Example: a paid user with score 60 and threshold 80 sees the tile. With score 80 or more, or
	 * as an unpaid user, both the tile and its divider are hidden.
	 */
	private void updateAnalyzeMyProfileTile() {

		int profileCompletenessScore = SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(getActivity());
		int profileCompletenessThreshold = SharedPreferenceUtil.getInstance().getProfileCompletenessScoreThresholdFromPreference(getActivity());

		//Allow user to see Analyze My Profile TILE if profile is not complete and only its paid user
		if (DashBoardUtils.getInstance(getActivity()).isPaidUser(false) && profileCompletenessScore < profileCompletenessThreshold) {
			analyzeMyProfileDivider.setVisibility(View.VISIBLE);
			containerAnalyzeMyProfile.setVisibility(View.VISIBLE);
			updateLeftDrawable(containerAnalyzeMyProfile);

		} else {
			analyzeMyProfileDivider.setVisibility(View.GONE);
			containerAnalyzeMyProfile.setVisibility(View.GONE);
		}
	}

	/**
	 * Each resume refreshes the parts that can change while other screens are open: avatar, globe
	 * mode, analyze tile, invisibility banner and verification row.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Logs.d(TAG, " --- OnResume Called ----");
		displayProfilePic(sharedPreferenceUtil.getUserImageFromPrefernce(mActivity));
		updateWooGlobeLayout();
		updateAnalyzeMyProfileTile();
		toggleProfileVisibilityBannerLayout();
		setUpViewForPhotoVerify();
	}

	/**
	 * Used as the tab-visible signal. View work runs only when the tab is shown and onCreateView
	 * has already run, because bound views are null before that.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		Logs.d(TAG, " --- setMenuVisibility Called ---- menuVisible  : " + menuVisible);
		super.setMenuVisibility(menuVisible);

		// Recorded even before the view exists, so showExpiringAnimationForDashboard knows whether
		// it may animate.
		isMeSectionVisible = menuVisible;

		if (menuVisible && isMeFragmentCreated) {
            updateAdBanner();
			// Replays an animation that was chosen while the tab was hidden. The replay resets the
			// static section to NONE once it plays.
			if (eligibleExpiringAnimationSection != DashboardType.NONE)
				showExpiringAnimationForDashboard(eligibleExpiringAnimationSection);
			toggleProfileVisibilityBannerLayout();
			// On each later showing, the pager jumps to the stored start index, which
			// onPageSelected left at the image after the last one seen. The first showing after a
			// build is skipped because the pager is already there.
			if ( mImagesToShowInPager != null) {
				if (!isAlreadyPageScrolled)
					mWooTipsPager.setCurrentItem(((HomeActivity) mActivity).messagingImageIndex);
				else
					isAlreadyPageScrolled = false;
			}
		}
	}

	/**
	 * When the feature is off, the method returns and leaves the banner in its inflated state.
	 * When on, the banner and its divider show only while the profile is not visible to the world.
	 */
	private void toggleProfileVisibilityBannerLayout() {
		isProfileVisibilityFeatureActive = SharedPreferenceUtil.getInstance().isProfileVisibilityFeatureActive(getActivity());
		if(!isProfileVisibilityFeatureActive) return;

		// The banner is @Nullable because only one layout contains it; its divider is assumed
		// present whenever it is.
		if(layoutBrowsingInvisibly != null) {
			if (!sharedPreferenceUtil.isProfileVisibleToWorld(mActivity)) {
				layoutBrowsingInvisibly.setVisibility(View.VISIBLE);
				dividerLayoutBrowserInvisibly.setVisibility(View.VISIBLE);
			}
			else {
				layoutBrowsingInvisibly.setVisibility(View.GONE);
				dividerLayoutBrowserInvisibly.setVisibility(View.GONE);
			}
		}
	}

	@Optional
	@OnClick(R.id.tvHideStatusChange)
	public void onClickProfileVisibilityChange() {
		((HomeActivity)getActivity()).openSettingsToToggleProfileVisibility();
		// Reports the tap after asking the activity to open settings.
		buildAndSendGASwrveEvents("MSL_Change_Btn_Tapped");
	}

	/**
	 * These bindings are declared mid-class but are bound by ButterKnife.bind in onCreateView like
	 * the rest.
	 */
	@BindView(R.id.containerVerifyProfile)
	LinearLayout containerVerifyProfile;
	@BindView(R.id.verifyProfileDivider)
	View mPhotoVerifyDividerView;
	@BindView(R.id.wooTipsPager)
	CarouselViewPager mWooTipsPager;

	@BindView(R.id.wooTipsindicator)
	LinearLayout mCirclePageIndicatorLayout;

	/**
	 * Called on a new app session, before the counts are refreshed. For men whose
	 * wooPlusPurchaseStatus is not 1, skipped and liked-by-me are forced to new. If the boost
	 * status is also 0 or 2, visitor and liked-me are forced to new too. The flags are persisted
	 * so the badge handlers, which re-read preferences, pick them up.
	 */
	private void updateNewProfileFlagForUnpaidSection() {
		Logs.d(TAG, "*** updateNewProfileFlagForUnpaidSection ***");
		// Women are untouched, so their new flags depend only on what other code stored.
		if(WooUtility.isMaleUser(mActivity)) {
			wooPlusPurchaseStatus = mMeController.getWooPlusPurchaseStatus();
			wooVipPurchaseStatus = mMeController.getWooVipPurchaseStatus();
			SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
			if (wooPlusPurchaseStatus != 1) {
				Logs.d(TAG, "ReSettings flag  for Skip/Like to TRUE...");
				isNewSkippedProfile = true;
				sharedPreferenceUtil.setFlagForNewSkippedProfiles(mActivity, true);
				isNewLikedProfiles = true;
				sharedPreferenceUtil.setFlagForNewLikedProfiles(mActivity, true);
				int boostPurchaseStatus = mMeController.getBoostPurchaseStatus();
				if (boostPurchaseStatus == 2 || boostPurchaseStatus == 0) {
					Logs.d(TAG, "ReSettings flag  for Visitor to TRUE...");
					isNewVisitorProfile = true;
					sharedPreferenceUtil.setFlagForNewVisitorsProfiles(mActivity, true);
					isNewLikedMeProfile = true;
					sharedPreferenceUtil.setFlagForNewLikedMeProfiles(mActivity, true);
				}
			}
		}
	}

	/**
	 * Sets a tile's icon and title by its container id, and a subtitle for tag search and verify
	 * profile only. Every container passed in must contain tvLabelWithDrawable. Null views are
	 * ignored.
	 */
	private void updateLeftDrawable(View v) {

		if (v == null) return;

		Drawable drawableLeft = null;
		int mLabelResId = 0, mSubLabelResId = 0;
		// Two pairs of ids share a case because the women's and men's layouts use different
		// container ids for the same question and crush tiles.
		switch (v.getId()) {

			case R.id.containerAnalyzeMyProfile:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_me_analyze);
				mLabelResId = R.string.label_analyze_my_profile;
				break;

			case R.id.containerMyQuestionsForFemale:
			case R.id.containerMyQuestions:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_me_my_questions);
				mLabelResId = R.string.label_my_questions;
				break;

			case R.id.containerLikedMe:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_me_liked_me);
				mLabelResId = R.string.label_liked_me;
				break;

			case R.id.containerCrushForFemale:
			case R.id.containerCrush:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_me_crush);
				mLabelResId = R.string.label_crush;
				break;

			case R.id.containerProfilesIHaveLike:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_have_liked);
				mLabelResId = R.string.label_profiles_likes_by_me;
				break;

			case R.id.containerSkippedProfiles:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_me_skipped_profiles);
				mLabelResId = R.string.label_skipped_profiles;
				break;

			case R.id.containerTagSearch:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_findtags);
				mLabelResId = R.string.label_find_with_tags;
				mSubLabelResId = R.string.label_find_with_tags_below_text;
				break;

			case R.id.containerWooGlobe:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_me_wooglobe);
				mLabelResId = R.string.app_settings_woo_globe_title;
				break;

			case R.id.containerMyWishBag:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_my_wish_bag);
				mLabelResId = R.string.label_my_wish_bag;
				break;

			case R.id.containerWishZone:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_wish_zone);
				mLabelResId = R.string.label_wish_zone;
				break;

			case R.id.containerVerifyProfile:
				drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.ic_me_photo_verify);
				mLabelResId = R.string.label_verify_profile;
				mSubLabelResId = R.string.photo_verify_verified_user_more_likes;
				break;
		}
		TextView tvLabel = ((TextView) v.findViewById(R.id.tvLabelWithDrawable));
		tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null);
		tvLabel.setText(mLabelResId);

		// Tiles without a subtitle keep whatever text tvLabelBelowText already has.
		if (mSubLabelResId != 0) {
			((TextView) v.findViewById(R.id.tvLabelBelowText)).setText(mSubLabelResId);
		}
	}

	/**
	 * Stores the URL and shows a 300×300 circular crop fetched through the image server, with the
	 * original URL encoded as a query parameter. A null URL shows only the avatar placeholder.
	 */
	private void displayProfilePic(final String _mProfilePicUrl) {
		Logs.d(TAG, " ***** displayProfilePic() called ****");
		mProfilePicUrl = _mProfilePicUrl;
		if (mProfilePicUrl != null) {
			try {
				// The original URL is percent-encoded so that its own query characters do not
				// merge with the crop request's parameters.
				String resizedUrl = WooUtility.imageServer("images.example") + "image/crop/?width=300&height=300&url="
						+ URLEncoder.encode(mProfilePicUrl, "utf-8");
				FrescoUtility.showCircularImageViewWithoutPlaceholder(mActivity, resizedUrl, ivAvatarMe);

			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			FrescoUtility.showPlaceholderOnly(mActivity, "", ivAvatarMe, R.drawable.ic_avatar);
		}
	}

	/**
	 * Refreshes the counters of this section when a new app session starts.
	 */
	BroadcastReceiver profileCountRefreshEventListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logs.d(TAG, "###### profileCountRefreshEventListener ######");
			// Order matters: flags are reset first and the static animation section is cleared, so
			// the refresh below re-reads the flags and picks an expiring section afresh.
			updateNewProfileFlagForUnpaidSection();
			eligibleExpiringAnimationSection = DashboardType.NONE;
			refreshNonExpiredProfileCountAndExpiringAnimation();
		}
	};

	/**
	 * To refresh nonExpired profile count for the dashboards which is visible in this section & also to display the animation for expiring profiles accordingly.
	 */
	private void refreshNonExpiredProfileCountAndExpiringAnimation() {
		// Queries the three non-expired result sets with the same survival time, copies their
		// sizes into the count fields, attaches change listeners and redraws the three tiles. It
		// runs from registerDashboardProfilesChangeListener and again on each new-session
		// broadcast.
		Logs.d(TAG, "--- refreshNonExpiredProfileCountAndExpiringAnimation() ---");

		// One survival value serves all three queries, so the three tiles count against the same
		// expiry cut-off.
		final long surviveTimeInMillis = WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();

		likedMeNonExpiredProfilesList = mMeController.getRealmResultsForNonExpiredDashboardProfiles(IAppConstant.DashboardType.VISITORS_LIKED_ME, surviveTimeInMillis);
		skippedNonExpiredProfilesList = mMeController.getRealmResultsForNonExpiredDashboardProfiles(IAppConstant.DashboardType.SKIPPED_PROFILES, surviveTimeInMillis);
		likedNonExpiredProfilesList = mMeController.getRealmResultsForNonExpiredDashboardProfiles(IAppConstant.DashboardType.LIKED_BY_ME_PROFILES, surviveTimeInMillis);

		// Sizes are copied at once so the handlers below can draw before the first change
		// notification arrives.
		nonExpiredLikedMeProfilesCount = likedMeNonExpiredProfilesList.size();
		Logs.d(TAG, "refreshNonExpiredProfileCountAndExpiringAnimation -> nonExpiredLikedMeProfilesCount -> "+nonExpiredLikedMeProfilesCount);

		nonExpiredSkippedProfilesCount = skippedNonExpiredProfilesList.size();
		nonExpiredLikedProfilesCount = likedNonExpiredProfilesList.size();

		//---------------- Register change listeners for increase or decrease in counter ------------------//
		likedMeNonExpiredProfilesList.addChangeListener(likedMeNonExpiredProfileListChangeListener);
		skippedNonExpiredProfilesList.addChangeListener(skippedNonExpiredProfileListChangeListener);
		likedNonExpiredProfilesList.addChangeListener(likedNonExpiredProfileListChangeListener);

		// Liked-me and skipped go first; they are the two sections getSectionStateForDashboard
		// waits on before choosing an expiring section.
		handleLikedMeBadgeCounter();
		handleSkippedProfilesBadgeCounter();
		handleLikedProfilesBadgeCounter();
	}

	/**
	 * Fired when a dashboard's unread state changes elsewhere. It redraws only the matching tile,
	 * then recomputes the tab indicator. Visitor and liked-me share one tile.
	 */
	private BroadcastReceiver dashBoardReadStatusChangeListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logs.d(TAG, "*** dashBoardReadStatusChangeListener() called ***");

			// The dashboard type travels in the intent and is read back with detachFrom. Types not
			// listed in the switch only update the tab indicator.
			EnumUtility.DashboardType dashboardType = EnumUtility.DashboardType.detachFrom(intent);

			switch (dashboardType) {
				case VISITOR:
				case LIKED_ME:
					handleLikedMeBadgeCounter();
					break;

				case SKIPPED:
					handleSkippedProfilesBadgeCounter();
					break;

				case LIKED_BY_ME:
					handleLikedProfilesBadgeCounter();
					break;

				case CRUSH:
					handleCrushBadgeCounter();
					break;

				case WOO_GLOBE:
					handleGlobeProfilesBadgeCounter();
					break;
			}

			updateTabIndicatorStatus();
		}
	};

	/**
	 * Lets other screens ask for the analyze tile to be re-evaluated after the profile score or
	 * threshold changes.
	 */
	private BroadcastReceiver analyzeMyProfileSectionStatusListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logs.d(TAG, "*** analyzeMyProfileSectionStatus() called ***");
			updateAnalyzeMyProfileTile();
		}
	};

	/**
	 * Each Realm listener copies the new result size into its count field, redraws its tile and
	 * recomputes the tab badge, so counts drop on their own as profiles expire or are viewed.
	 */
	private RealmChangeListener likedMeNonExpiredProfileListChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
		@Override
		public void onChange(RealmResults<Dashboard> element) {
			Logs.d(TAG, "*** Non-Viewed LikedMe in the dashboard "  + element.size());
			nonExpiredLikedMeProfilesCount = element.size();
			Logs.d(TAG, "likedMeNonExpiredProfileListChangeListener -> nonExpiredLikedMeProfilesCount -> "+nonExpiredLikedMeProfilesCount);

			handleLikedMeBadgeCounter();
			updateTabIndicatorStatus(); //Calling this method to update counter somewhere in activity
		}
	};

	/**
	 * Same pattern for the skipped tile.
	 */
	private RealmChangeListener skippedNonExpiredProfileListChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
		@Override
		public void onChange(RealmResults<Dashboard> element) {
			Logs.d(TAG, "*** Non-Viewed Skipped in the dashboard "  + element.size());
			nonExpiredSkippedProfilesCount = element.size();
			handleSkippedProfilesBadgeCounter();
			updateTabIndicatorStatus();
		}
	};

	/**
	 * Same pattern for the liked-by-me tile.
	 */
	private RealmChangeListener likedNonExpiredProfileListChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
		@Override
		public void onChange(RealmResults<Dashboard> element) {
			Logs.d(TAG, "*** Non-Viewed Skipped in the dashboard " + element.size());
			nonExpiredLikedProfilesCount = element.size();
			handleLikedProfilesBadgeCounter();
			updateTabIndicatorStatus();
		}
	};


	/**
	 * Sets up every live source the tiles depend on: non-expired result sets, the crush results,
	 * loading flags from preferences, the loading-preference listener, and two local broadcasts.
	 * It must run after mMeController and both preference files are ready.
	 */
	private void registerDashboardProfilesChangeListener() {

		refreshNonExpiredProfileCountAndExpiringAnimation();

		// Crush uses the full result set for its type, not a non-expired query, so its count is
		// not limited by the survival time.
		crushProfilesList = mMeController.getRealmResultsForType(IAppConstant.DashboardType.CRUSH);

		crushProfilesCount = crushProfilesList.size();
		crushProfilesList.addChangeListener(crushViewStateChangeListener);

		handleCrushBadgeCounter();
		updateTabIndicatorStatus();

		//-------------------------------Prepare for listening to loading status of each section ------------------------------------//
		isLikedMeProfilesLoading = sharedPreferenceUtil.isLikedMeProfilesLoading(mActivity) || sharedPreferenceUtil.isVisitorProfilesLoading(mActivity);
		isSkippedProfilesLoading = sharedPreferenceUtil.isSkippedProfilesLoading(mActivity);
		isLikedProfilesLoading = sharedPreferenceUtil.isLikedProfilesLoading(mActivity);

		// Registered after the loading flags are read, so later changes to those keys update the
		// flags and redraw the tiles.
		registerLoadingStatusPreferenceChangesListener();

		// Both receivers are unregistered in removeChangeListeners.
		LocalBroadcastManager.getInstance(mActivity).registerReceiver(dashBoardReadStatusChangeListener, new IntentFilter("dashboard_unread_state_change_listener"));

		LocalBroadcastManager.getInstance(mActivity).registerReceiver(analyzeMyProfileSectionStatusListener, new IntentFilter("intent_filter_analyze_my_profile_listener"));
	}

	/**
	 * Kept in a field because SharedPreferences holds its change listeners only weakly; an
	 * anonymous listener with no strong reference could be collected and stop firing. The field
	 * also lets the same instance be unregistered.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener loadingOrProgressPreferenceChangeListener;

	private void registerLoadingStatusPreferenceChangesListener() {
		// Only the three loading keys are handled. Each re-reads its flag, redraws the tile
		// (spinner while loading, counter or animation once done) and updates the tab badge. Other
		// keys in the file fall to default.
		loadingOrProgressPreferenceChangeListener = (sharedPreferences, key) -> {
			Logs.d(TAG, "** Preference change listener called for : "+key);
			if (key != null) {
				switch (key) {

					// Liked-me loading is recomputed as liked-me or visitor loading, the same rule
					// used at registration.
					case "sp_key_is_liked_me_loading":
						isLikedMeProfilesLoading = sharedPreferenceUtil.isLikedMeProfilesLoading(mActivity) || sharedPreferenceUtil.isVisitorProfilesLoading(mActivity);
						handleLikedMeBadgeCounter();
						updateTabIndicatorStatus();
						break;

					case "sp_key_is_skipped_loading":
						isSkippedProfilesLoading = sharedPreferenceUtil.isSkippedProfilesLoading(mActivity);
						handleSkippedProfilesBadgeCounter();
						updateTabIndicatorStatus();
						break;

					case "sp_key_is_liked_profiles_loading":
						isLikedProfilesLoading = sharedPreferenceUtil.isLikedProfilesLoading(mActivity);
						handleLikedProfilesBadgeCounter();
						updateTabIndicatorStatus();
						break;

					default:
						break;
				}
			}
		};
		// Attached to "pref_woo", the file that holds these keys.
		mWooSharedPreferences.registerOnSharedPreferenceChangeListener(loadingOrProgressPreferenceChangeListener);
	}

	/**
	 * Switches the globe tile between two modes by purchase status: 1, 2 and 4 show the switch; 0
	 * and 3 show the unviewed counter. Other values leave the tile unchanged. Women skip it
	 * entirely.
	 */
	private void updateWooGlobeLayout() {
		//Don't do anything if user is woman as we aren't displaying woo Globe for female users.
		if (WooUtility.isFemaleUser(mActivity)) return;

		Logs.d(TAG, "*** updateWooGlobeLayout() called ***");
		wooGlobePurchaseStatus = mMeController.getWooGlobePurchaseStatus();
		switch (wooGlobePurchaseStatus) {

			case 1:
			case 2:
			case 4:
				showGlobePostPurchaseState();
				break;

			case 0:
			case 3:
				showGlobePrePurchaseState();
				break;
		}
	}

	/**
	 * Pre-purchase mode hides the switch and shows the counter. The unviewed-profile results and
	 * their listener are set up only the first time, guarded by the null check.
	 */
	private void showGlobePrePurchaseState() {
		//first hide sbSwitch and then show counter.
		if (sBWooGlobe != null)
			sBWooGlobe.setVisibility(View.GONE);

		if (rlWooGlobeCounter != null)
			rlWooGlobeCounter.setVisibility(View.VISIBLE);

		if (wooGlobeUnViewedRealmProfiles == null) {
			Logs.d(TAG, "*** Initializing wooGlobeUnViewedRealmProfiles as profileList hasn't been initialized yet...");
			wooGlobeUnViewedRealmProfiles = mMeController.getRealmResultsForNonViewedGlobeProfiles();
			//Registering listener over the globe profiles for displaying the count.
			unViewedWooGlobeProfilesCount = wooGlobeUnViewedRealmProfiles.size();
			wooGlobeUnViewedRealmProfiles.addChangeListener(globeProfilesViewStateChangeListener);
			handleGlobeProfilesBadgeCounter();
		}
	}

	/**
	 * Post-purchase mode stops counting unviewed profiles, shows the switch in the stored state,
	 * disables it while discover is in progress, and listens for both of those preference keys.
	 */
	private void showGlobePostPurchaseState() {
		//First show sbSwitch and hide Counter.
		removeGlobeProfilesViewStateChangeListener();

		sBWooGlobe.setVisibility(View.VISIBLE);
		rlWooGlobeCounter.setVisibility(View.GONE);
		// The stored state is 1 for on and anything else for off. It is applied before the checked
		// listener is attached below, so the initial setChecked does not run the purchase logic.
		sBWooGlobe.setChecked(sharedPreferenceUtil.getWooGlobeSwitchState(mActivity) == 1);
		sBWooGlobe.setEnabled(!sharedPreferenceUtil.isDiscoverInProgress(mActivity));
		registerGlobeSwitchOrDiscoverProgressPreferenceChangeListener();
		sBWooGlobe.setOnCheckedChangeListener(switchCheckedChangeListener);
	}

	/**
	 * Liked-me tile flow: spinner while loading; hidden when the count is 0; women get a dot at
	 * once; men go through getSectionStateForDashboard, which can delay the tile, show the counter
	 * or play the expiring animation.
	 */
	private void handleLikedMeBadgeCounter() {
		Logs.d(TAG, " -- handledLikedMeBadgeCounter() called --");
		// Liked-me and visitor share this tile, so either source being new marks it as new.
		isNewLikedMeProfile = sharedPreferenceUtil.doWeHaveNewLikedMeProfiles(mActivity) || sharedPreferenceUtil.doWeHaveNewVisitorsProfiles(mActivity);

		if (isLikedMeProfilesLoading) {
			tvCounterLikedMe.setVisibility(View.GONE);
			pbLikedMe.setVisibility(View.VISIBLE);

		} else {
			if (nonExpiredLikedMeProfilesCount > 0) {
				if (isFemaleUser) {
					pbLikedMe.setVisibility(View.GONE);
					displayNonViewedProfilesCounter(tvCounterLikedMe, nonExpiredLikedMeProfilesCount, isNewLikedMeProfile);
				}
				else {

					// STATE_LOADING here means another section is still loading. The tile then
					// stays as it is until the waiting list is replayed.
					final @SectionState int sectionState = getSectionStateForDashboard(IAppConstant.DashboardType.VISITORS_LIKED_ME);
					Logs.d(TAG, "SectionState for LikedMe : " + sectionState);
					if (sectionState != STATE_LOADING)
						toggleLikedMeSectionState(sectionState);
				}

			} else {
				// Both spinner and counter are hidden, and the count is set to 0, which also
				// covers a negative value.
				pbLikedMe.setVisibility(View.GONE);
				tvCounterLikedMe.setVisibility(View.GONE);
				nonExpiredLikedMeProfilesCount = 0;
				Logs.d(TAG, "handleLikedMeBadgeCounter -> nonExpiredLikedMeProfilesCount -> "+nonExpiredLikedMeProfilesCount);
			}
		}
	}

	/**
	 * Both states hide the spinner first. The counter path also refreshes the tab badge. The
	 * animation path relies on showExpiringAnimationForDashboard, which draws the counter through
	 * ViewAnimationUtil.
	 */
	private void toggleLikedMeSectionState(@SectionState int sectionState) {
		Log.d(TAG, "--------- toggleLikedMeSectionState (sectionState) -> " + sectionState);
		pbLikedMe.setVisibility(View.GONE); //Anyways making GONE so that loader mustn't appear anyhow.
		if (sectionState == STATE_COUNTER) {
			displayNonViewedProfilesCounter(tvCounterLikedMe, nonExpiredLikedMeProfilesCount, isNewLikedMeProfile);
			updateTabIndicatorStatus();

		} else if (sectionState == STATE_EXPIRING_ANIMATION) {
			showExpiringAnimationForDashboard(IAppConstant.DashboardType.VISITORS_LIKED_ME);
		}
	}

	/**
	 * Same flow as the liked-me tile, using the skipped loading flag, count and new flag.
	 */
	private void handleSkippedProfilesBadgeCounter() {

		Logs.d(TAG, " -- handleSkippedProfilesBadgeCounter() called --");
		isNewSkippedProfile = sharedPreferenceUtil.doWeHaveNewSkippedProfiles(mActivity);
		if (isSkippedProfilesLoading) {
			tvCounterSkippedProfiles.setVisibility(View.GONE);
			pbSkipped.setVisibility(View.VISIBLE);

		} else {
			if (nonExpiredSkippedProfilesCount > 0) {
				if (isFemaleUser) {
					pbSkipped.setVisibility(View.GONE);
					displayNonViewedProfilesCounter(tvCounterSkippedProfiles, nonExpiredSkippedProfilesCount, isNewSkippedProfile);
				}
				else {
					final @SectionState int sectionState = getSectionStateForDashboard(IAppConstant.DashboardType.SKIPPED_PROFILES);
					Logs.d(TAG, "SectionState for SKIPPED : " + sectionState);
					if (sectionState != STATE_LOADING)
						toggleSkippedSectionState(sectionState);
				}

			} else {
				nonExpiredSkippedProfilesCount = 0;
				tvCounterSkippedProfiles.setVisibility(View.GONE);
				pbSkipped.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same flow for the liked-by-me tile. Its loading flag is not part of the wait in
	 * getSectionStateForDashboard, which checks only liked-me and skipped.
	 */
	private void handleLikedProfilesBadgeCounter() {
		Logs.d(TAG, " -- handleLikedProfilesBadgeCounter() called --");
		isNewLikedProfiles = sharedPreferenceUtil.doWeHaveNewLikedProfiles(mActivity);
		if (isLikedProfilesLoading) {
			tvCounterProfilesIHaveLike.setVisibility(View.GONE);
			pbProfilesIHaveLike.setVisibility(View.VISIBLE);

		} else {
			if (nonExpiredLikedProfilesCount > 0) {
				if (isFemaleUser) {
					pbProfilesIHaveLike.setVisibility(View.GONE);
					displayNonViewedProfilesCounter(tvCounterProfilesIHaveLike, nonExpiredLikedProfilesCount, isNewLikedProfiles);
				}
				else {

					final @SectionState int sectionState = getSectionStateForDashboard(IAppConstant.DashboardType.LIKED_BY_ME_PROFILES);
					Logs.d(TAG, "SectionState for LIKED : " + sectionState);
					if (sectionState != STATE_LOADING)
						toggleLikedSectionState(sectionState);
				}
			}

			else {
				nonExpiredLikedProfilesCount = 0;
				tvCounterProfilesIHaveLike.setVisibility(View.GONE);
				pbProfilesIHaveLike.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Skipped counterpart of toggleLikedMeSectionState.
	 */
	private void toggleSkippedSectionState(@SectionState int sectionState) {
		Log.d(TAG, "--------- toggleSkippedSectionState (sectionState) -> " + sectionState);
		pbSkipped.setVisibility(View.GONE); //Anyways making GONE so that loader mustn't appear anyhow.
		if (sectionState == STATE_COUNTER) {
			displayNonViewedProfilesCounter(tvCounterSkippedProfiles, nonExpiredSkippedProfilesCount, isNewSkippedProfile);
			updateTabIndicatorStatus();

		} else if (sectionState == STATE_EXPIRING_ANIMATION) {
			showExpiringAnimationForDashboard(IAppConstant.DashboardType.SKIPPED_PROFILES);
		}
	}

	/**
	 * Liked-by-me counterpart. Animation requests for this type end in the default branch of
	 * showExpiringAnimationForDashboard.
	 */
	private void toggleLikedSectionState(@SectionState int sectionState) {
		Log.d(TAG, "--------- toggleLikedSectionState (sectionState) -> " + sectionState);
		pbProfilesIHaveLike.setVisibility(View.GONE); //Anyways making GONE so that loader mustn't appear anyhow.
		if (sectionState == STATE_COUNTER) {
			displayNonViewedProfilesCounter(tvCounterProfilesIHaveLike, nonExpiredLikedProfilesCount, isNewLikedProfiles);
			updateTabIndicatorStatus();

		} else if (sectionState == STATE_EXPIRING_ANIMATION) {
			showExpiringAnimationForDashboard(IAppConstant.DashboardType.LIKED_BY_ME_PROFILES);
		}
	}

	/**
	 *
	 * @param dashboardType : dashboard type with whose section the expiring animation is associated.
	 */
	private void showExpiringAnimationForDashboard(DashboardType dashboardType) {
		Logs.d(TAG, "--- showExpiringAnimationForDashboard() called ---");

		// The eligible section is left untouched here, so setMenuVisibility can replay the
		// animation when the tab becomes visible.
		if (!isMeSectionVisible) {
			//shouldn't be showing animation for hidden screen.
			Logs.d(TAG, "as Me Section isn't visible,  keep reference of dashboard type responsible for showing Expiring Animation and return...");
			return;
		}

		TextView tvCounter;
		int nonExpiredProfilesCountForDashType;

		// Only the liked-me group and skipped have an animation target. Any other type returns
		// before the static section is reset.
		switch (dashboardType) {
			case VISITORS_LIKED_ME: //fall through
			case VISITOR:
			case LIKED_ME:
				tvCounter = tvCounterLikedMe;
				nonExpiredProfilesCountForDashType = nonExpiredLikedMeProfilesCount;
				break;

			case SKIPPED_PROFILES:
				tvCounter = tvCounterSkippedProfiles;
				nonExpiredProfilesCountForDashType = nonExpiredSkippedProfilesCount;
				break;

			default:
				return;
		}

		//The eligible section has been handled now, hence resetting the reference to NONE.
		eligibleExpiringAnimationSection = DashboardType.NONE;

		// The animation runs on the tile's counter with the current non-expired count. For
		// example, skipped with 12 profiles animates the skipped counter with 12.
		ViewAnimationUtil.showExpiringCounterAnimation(mActivity, tvCounter, nonExpiredProfilesCountForDashType);
	}

	/**
	 * To get sectionState which describes whether the counter or the expiring animation should be displayed for the section of the given dashboard.
	 * @param dashboardType : dashboard type with whose section the counter is associated.
	 * @return STATE_LOADING if profiles of any section are still loading, STATE_EXPIRING_ANIMATION if this is the eligible expiring section, else STATE_COUNTER.
	 */
	private @SectionState int getSectionStateForDashboard(IAppConstant.DashboardType dashboardType) {

		Log.d(TAG, "--------- getSectionStateForDashboard() for -> " + dashboardType);

		// When the preference turns the animation off, every section just shows its counter and
		// the waiting list is dropped.
		if(sharedPreferenceUtil.showExpiringAnimationForMeSection(mActivity))  {
			// Liked-by-me loading is not part of this wait, only liked-me (including visitors) and
			// skipped.
			if (!isLikedMeProfilesLoading && !isSkippedProfilesLoading) {

				//get eligibleExpiringSection only once for all sections.
				if(eligibleExpiringAnimationSection == DashboardType.NONE)
					eligibleExpiringAnimationSection = getExpiringAnimationSection();

				//Executing the task (if any) for sections which got the data before.
				for (DashboardType type : listWaitingDashboardTypes) {

					// Replaying waiting sections can play an animation, which resets
					// eligibleExpiringAnimationSection to NONE. The comparison after the loop
					// therefore sees the value as it stands after the replay. Example: liked-me
					// was waiting while skipped loaded; when the skipped callback arrives,
					// liked-me is replayed here first and skipped then gets its own state.
					@SectionState int state;

					switch (type) {

						case VISITOR: //fall through. since both have same purpose, hence grouped together.
						case LIKED_ME:
						case VISITORS_LIKED_ME:
							// The visitor, liked-me and combined types all map to the combined
							// section, because that is the value getExpiringAnimationSection
							// returns for this tile.
							state = eligibleExpiringAnimationSection == DashboardType.VISITORS_LIKED_ME ? STATE_EXPIRING_ANIMATION : STATE_COUNTER;
							toggleLikedMeSectionState(state);
							break;

						case SKIPPED_PROFILES:
							state = eligibleExpiringAnimationSection == DashboardType.SKIPPED_PROFILES ? STATE_EXPIRING_ANIMATION : STATE_COUNTER;
							toggleSkippedSectionState(state);
							break;

						case LIKED_BY_ME_PROFILES:
							state =  eligibleExpiringAnimationSection == DashboardType.LIKED_BY_ME_PROFILES ? STATE_EXPIRING_ANIMATION : STATE_COUNTER;
							toggleLikedSectionState(state);
							break;
					}
				}

				//All waiting sections are handled, so reset the collection.
				listWaitingDashboardTypes.clear();

				//Setting desiredSection to COUNTER OR EXPIRING_ANIMATION based on the comparison with eligibleExpiring section.
				if (dashboardType == eligibleExpiringAnimationSection) {
					Logs.d(TAG, "Eligible expiringAnimation section is : " + dashboardType + ", hence return STATE_EXPIRING_ANIMATION");
					return STATE_EXPIRING_ANIMATION;
				}

				// Also reached when no section was eligible (NONE), since no real dashboard type
				// equals NONE.
				Logs.d(TAG, "Since this section isn't eligible for ExpiringAnimation, hence displaying Counter as it is for section : " + dashboardType);
				return STATE_COUNTER;
			}

			Logs.d(TAG, "-- Profiles loading is still in progress for atLeast one (visitor/likedMe/skipped) section... hence keep waiting till it's done for all three sections...");
			Logs.d(TAG, "meanWhile, just add this dashboard in waiting list...");
			// The same type may be added more than once if its handler runs again while waiting.
			// Each entry is replayed separately.
			listWaitingDashboardTypes.add(dashboardType);
			return STATE_LOADING; //waiting till loading is done for all sections.
		}

		//Reset the collection if ExpiringAnimation is turned OFF, as we shall be displaying only counters.
		listWaitingDashboardTypes.clear();
		// Feature off: every caller gets STATE_COUNTER, regardless of loading flags.
		return STATE_COUNTER;
	}

	/**
	 * To get the eligible section for showing Expiring Animation out of the sections (VISITOR/LIKED_ME/SKIPPED) based on priority and on whether there's an expiring profile in that section.
	 * @return {#DashboardType}: expiring section if available or else NONE.
	 * @apiNote this API mustn't be called before loading profiles for the sections is completed.
	 */
	private DashboardType getExpiringAnimationSection() {

		Log.d(TAG, "--------- getExpiringAnimationSection (Called) : ---------");

		// Re-read from the controller, so the cached field can be stale without affecting this
		// choice.
		int wooPlusPurchaseStatus = mMeController.getWooPlusPurchaseStatus();
		boolean isWooPlusPaidMember = wooPlusPurchaseStatus == 1;
		if (isWooPlusPaidMember) {
			// -- For PAID MEMBERS no tile shows EXPIRING ANIMATION.
			Logs.d(TAG, "Since a wooPlus user, hence a Paid user for all three sections, no need to show any expiring animation....");
			return DashboardType.NONE;
		}

		// -- For FREE MEMBER. --
		final long expiryThresholdInMillis = WooUtility.getExpiringProfilesThresholdInMillis();
		// Boost statuses 1 and 3 take liked-me out of the candidates, so skipped becomes the only
		// one.
		int boostPurchaseStatus = mMeController.getBoostPurchaseStatus();
		final boolean isVisitorBoostedUser = boostPurchaseStatus == 1 || boostPurchaseStatus == 3;

		// Liked-me has priority. Example: unboosted, with 2 liked-me and 5 skipped profiles near
		// expiry, liked-me is chosen. With 0 near-expiry liked-me profiles, skipped wins if it has
		// any.
		if (!isVisitorBoostedUser && mMeController.getCountForExpiryProfilesOnly(IAppConstant.DashboardType.VISITORS_LIKED_ME, expiryThresholdInMillis, WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold()) > 0) {
			Logs.d(TAG, "We do have some expiry profiles in Visitor section, hence animation will be displayed for VISITOR section");
			return DashboardType.VISITORS_LIKED_ME;
		}

		int countForSkippedNonExpiringProfiles = mMeController.getCountForExpiryProfilesOnly(IAppConstant.DashboardType.SKIPPED_PROFILES, expiryThresholdInMillis, WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold());
		if (countForSkippedNonExpiringProfiles > 0) {
			Logs.d(TAG, "We do have some expiry profiles in SKIPPED_PROFILES section, hence animation will be displayed for SKIPPED_PROFILES section");
			return DashboardType.SKIPPED_PROFILES;
		}

		// No candidate has profiles near expiry, so every tile shows a plain counter.
		return DashboardType.NONE;
	}

	/**
	 * Unlike the other tiles, the globe counter has no loading state and does not pass through the
	 * section-state logic.
	 */
	private void handleGlobeProfilesBadgeCounter() {
		//Don't do anything for Globe for female users as we never show WooGlobe for them.
		if (isFemaleUser) {
			Log.d(TAG, "--do handle globeCounter nothing as we aren't showing WooGlobe to female user ---------");
			return;
		}

		Logs.d(TAG, " -- handleGlobeProfilesBadgeCounter() called --");
		isNewWooGlobeProfile = sharedPreferenceUtil.doWeHaveNewGlobeProfiles(mActivity);
		// Women never reach this point, so pbWooGlobe and tvCounterWooGlobe are expected to exist
		// in the men's layout.
		if (unViewedWooGlobeProfilesCount > 0) {
			pbWooGlobe.setVisibility(View.GONE);
			displayNonViewedProfilesCounter(tvCounterWooGlobe, unViewedWooGlobeProfilesCount, isNewWooGlobeProfile);

		} else {
			unViewedWooGlobeProfilesCount = 0;
			tvCounterWooGlobe.setVisibility(View.GONE);
			pbWooGlobe.setVisibility(View.GONE);
		}
	}

	/**
	 * Crush shows a counter whenever its count is positive. There is no spinner and no expiring
	 * logic.
	 */
	private void handleCrushBadgeCounter() {
		Logs.d(TAG, " -- handleCrushBadgeCounter() called --");
		isNewCrushMessage = sharedPreferenceUtil.doWeHaveNewCrushProfiles(mActivity);
		if (crushProfilesCount > 0) {
			displayNonViewedProfilesCounter(tvCounterCrush, crushProfilesCount, isNewCrushMessage);
		} else {
			crushProfilesCount = 0;
			tvCounterCrush.setVisibility(View.GONE);
		}
	}

	/**
	 * Example for men: count 150 with new profiles gives a red badge reading "99+"; count 42 with
	 * none new gives a grey badge reading "42". For women the number is never set; the dot shows
	 * only when there are new profiles.
	 */
	private void displayNonViewedProfilesCounter(TextView tvCounter, int profilesCount, boolean isNewProfilePresent) {

		tvCounter.setVisibility(View.VISIBLE);
		if (isFemaleUser) {
			if (isNewProfilePresent)
				tvCounter.setVisibility(View.VISIBLE);
			else
				tvCounter.setVisibility(View.GONE);
		}
		else {
			if (isNewProfilePresent)
				tvCounter.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.oval_red_solid));
			else
				tvCounter.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.oval_solid_grey));

			if (profilesCount > 99) {
				tvCounter.setText("99+");
			} else {
				tvCounter.setText(String.valueOf(profilesCount));
			}
		}
	}

	/**
	 * The indicator lights when any section has new profiles and is not loading. Skipped and
	 * liked-by-me also count only while their section has not been visited. Crush and the answer
	 * flag count without a loading check.
	 */
	private void updateTabIndicatorStatus() {
		isNewProfileReceivedInAnyDashboard = (!isVisitorsProfilesLoading && !isLikedMeProfilesLoading && isNewLikedMeProfile)||
				(!isSkippedProfilesLoading && isNewSkippedProfile && !sharedPreferenceUtil.isSkippedSectionVisit(mActivity))||
				(!isLikedProfilesLoading && isNewLikedProfiles && !sharedPreferenceUtil.isLikedProfilesSectionVisit(mActivity)) ||
				isNewCrushMessage ||
				isNewAnswer;

		Logs.d(TAG, "*** updateTabIndicatorStatus() called with isNewProfileReceivedInAnyDashboard : " + isNewProfileReceivedInAnyDashboard);
		if (mActivityListener != null) {
			if (isNewProfileReceivedInAnyDashboard) {
				// The total adds each section whose new flag is set and which is not loading,
				// without the visit checks used above. Example: 4 new liked-me plus 2 crush gives
				// 6.
				totalUnreadProfiles = 0;

				//Updating totalUnreadProfiles based on the availability of new profile for each respective dashboard.
				if (!isVisitorsProfilesLoading && !isLikedMeProfilesLoading && isNewLikedMeProfile)
					totalUnreadProfiles += nonExpiredLikedMeProfilesCount;

				if (!isSkippedProfilesLoading && isNewSkippedProfile)
					totalUnreadProfiles += nonExpiredSkippedProfilesCount;

				if (!isLikedProfilesLoading && isNewLikedProfiles)
					totalUnreadProfiles += nonExpiredLikedProfilesCount;

				if (isNewCrushMessage)
					totalUnreadProfiles += crushProfilesCount;

				Logs.d(TAG, "--- Total unread profiles : " + totalUnreadProfiles);

				mActivityListener.onTabIndicatorChanged(EnumUtility.HomeTabs.ME, true, totalUnreadProfiles);
			} else {
				// With nothing new, the indicator is turned off and the total computed last is
				// passed unchanged.
				mActivityListener.onTabIndicatorChanged(EnumUtility.HomeTabs.ME, false, totalUnreadProfiles);
			}
		}
	}


	/**
	 * Watches "pref_user_profile". A discover-progress change re-enables or disables the switch. A
	 * switch-state change updates the switch's checked state without running its listener.
	 */
	private void registerGlobeSwitchOrDiscoverProgressPreferenceChangeListener() {
		Logs.d(TAG, "*** registerGlobeSwitchOrDiscoverProgressPreferenceChangeListener() called ***");
		// A new listener instance replaces the field on each call. updateSwitchPreferenceState
		// unregisters the current one before writing.
		globeSwitchPreferenceChangeListener = (sharedPreferences, key) -> {
			if (key != null) {
				switch (key) {

					case "sp_key_is_discover_in_progress":
						sBWooGlobe.setEnabled(!sharedPreferenceUtil.isDiscoverInProgress(mActivity));
						break;

					case "sp_key_woo_globe_switch_state":
						int globeSwitchState = sharedPreferenceUtil.getWooGlobeSwitchState(mActivity);
						updateSwitchToState(globeSwitchState == 1);
						break;
				}
			}
		};
		// Held in a field for the same weak-reference reason as the loading listener.
		mProfileSharedPreferences.registerOnSharedPreferenceChangeListener(globeSwitchPreferenceChangeListener);
	}

	private void removeGlobeSwitchOrDiscoverProgressPreferenceChangeListener() {
		Logs.d(TAG, "*** removeGlobeSwitchOrDiscoverProgressPreferenceChangeListener() called ***");
		mProfileSharedPreferences.unregisterOnSharedPreferenceChangeListener(globeSwitchPreferenceChangeListener);
	}


	private SharedPreferences.OnSharedPreferenceChangeListener  globeSwitchPreferenceChangeListener;

	/**
	 * Turning the switch on depends on the cached globe status: 4 resets the switch and opens the
	 * globe purchase screen with request 146; 1 shows a pending message and resets it; 2 stores
	 * the on state. Turning it off always stores 0.
	 */
	private CompoundButton.OnCheckedChangeListener switchCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Logs.d(TAG, "*** GlobeSwitch :: onCheckedChanged : " + isChecked);
			if (isChecked) {
				switch (wooGlobePurchaseStatus) {
					case 0:
					case 3:
						// The switch is only shown in post-purchase mode (statuses 1, 2, 4), so
						// these statuses only log.
						Logs.e(TAG, "***** This (PRE PURCHASE CONSTANTS) will never happen as switch will be visible only for  WooGlobe postPurchase scenario ********");
						break;

					case 4:
						//update switch to unchecked state...
						updateSwitchToState(false);
						//transfer the user to purchase screen...
						Intent intent = DashBoardUtils.getInstance(mActivity).getBuyWooGlobeActivityIntent(mActivity, "DEFAULT");
						// The outcome comes back as request 146, where a successful purchase
						// switches the tile to post-purchase.
						startActivityForResult(intent, 146);
						break;

					case 1:
						showWooGlobePurchasePendingSnackBar();
						//update globe switch to unchecked state...
						updateSwitchToState(false);
						break;

					// Only this status stores the on state. updateSwitchPreferenceState keeps that
					// write from echoing back through the preference listener.
					case 2:
						//update globe switch to checked state...
						updateSwitchPreferenceState(1);
						break;
				}

			} else {
				//update switch to unchecked state...
				updateSwitchPreferenceState(0);
			}
		}
	};


	private void showWooGlobePurchasePendingSnackBar() {
		((HomeActivity) mActivity).showSnackBar(R.string.message_pending_transaction_woo_globe);
	}

	/**
	 * The checked listener is detached around setChecked. Without this, setting the switch from
	 * code would run onCheckedChanged again, storing a state or opening the purchase screen in a
	 * loop.
	 */
	private void updateSwitchToState(boolean checkedValue) {
		Logs.d(TAG, "*** updateSwitchToState() called with checkedValue : " + checkedValue);
		//Turn listener off, then update switch accordingly, then turn listener on after update.
		sBWooGlobe.setOnCheckedChangeListener(null);
		sBWooGlobe.setChecked(checkedValue);
		sBWooGlobe.setOnCheckedChangeListener(switchCheckedChangeListener);
	}

	/**
	 * The preference listener is removed during the write so this change does not come back as a
	 * switch-state event and call updateSwitchToState on the value just written.
	 */
	private void updateSwitchPreferenceState(int switchCheckedStatus) {
		Logs.d(TAG, "*** updateSwitchPreferenceState() called with globeSwitchState : " + switchCheckedStatus);
		//Turn listener of globeSwitch Preference OFF before Committing.
		removeGlobeSwitchOrDiscoverProgressPreferenceChangeListener();
		sharedPreferenceUtil.setWooGlobeSwitchState(mActivity, switchCheckedStatus);
		//Turn listener of globeSwitch Preference ON after Committing.
		registerGlobeSwitchOrDiscoverProgressPreferenceChangeListener();
	}

	/**
	 * Skipped when mActivity is null. The listener may also be null if registration never ran.
	 */
	private void unregisterLoadingStatusPreferenceChangeListener() {
		Logs.d(TAG, "*** unregisterPreferenceChangeListener() called ***");
		if (mActivity != null) {
			if (loadingOrProgressPreferenceChangeListener != null) {
				mWooSharedPreferences.unregisterOnSharedPreferenceChangeListener(loadingOrProgressPreferenceChangeListener);
			}
		}
	}

	/**
	 * Each result set is null-checked because globe results exist only after pre-purchase mode
	 * ran. The two local receivers registered in registerDashboardProfilesChangeListener are
	 * removed here as well.
	 */
	private void removeChangeListeners() {
		Logs.d(TAG, "*** removeChangeListeners() called ***");

		if(likedMeNonExpiredProfilesList!=null) {
            likedMeNonExpiredProfilesList.removeChangeListener(likedMeNonExpiredProfileListChangeListener);
        }
		if(skippedNonExpiredProfilesList!=null) {
            skippedNonExpiredProfilesList.removeChangeListener(skippedNonExpiredProfileListChangeListener);
        }
		if(likedNonExpiredProfilesList!=null)
			likedNonExpiredProfilesList.removeChangeListener(likedNonExpiredProfileListChangeListener);
		if(crushProfilesList!=null)
			crushProfilesList.removeChangeListener(crushViewStateChangeListener);
		
		removeGlobeProfilesViewStateChangeListener();

		// The new-session receiver is unregistered separately in onDestroyView.
		LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(dashBoardReadStatusChangeListener);
		LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(analyzeMyProfileSectionStatusListener);
	}

	/**
	 * Updates the counter of non-viewed globe profiles.
	 */
	private RealmChangeListener globeProfilesViewStateChangeListener = new RealmChangeListener<RealmResults<WooGlobeRealmProfile>>() {
		@Override
		public void onChange(@NonNull RealmResults<WooGlobeRealmProfile> element) {
			Logs.d(TAG, "*** Non-Viewed Globe Profiles in the dashboard " + element.size());
			// Only the count is refreshed; the tab indicator is not recomputed here.
			unViewedWooGlobeProfilesCount = element.size();
			handleGlobeProfilesBadgeCounter();
		}
	};

	/**
	 * Besides detaching the listener, this clears the new-globe flag and refreshes the tab badge,
	 * so the globe stops contributing once the tile leaves counter mode.
	 */
	private void removeGlobeProfilesViewStateChangeListener() {
		Log.d(TAG, "*** removeGlobeProfilesViewStateChangeListener() called ***");
		if (wooGlobeUnViewedRealmProfiles != null) {
			wooGlobeUnViewedRealmProfiles.removeChangeListener(globeProfilesViewStateChangeListener);
			isNewWooGlobeProfile = false;
			updateTabIndicatorStatus();
		}
	}

	private RealmChangeListener crushViewStateChangeListener = new RealmChangeListener<RealmResults<Dashboard>>() {
		@Override
		public void onChange(RealmResults<Dashboard> element) {
			Logs.d(TAG, "*** Non-Viewed Crush in the dashboard " + element.size());
			crushProfilesCount = element.size();
			handleCrushBadgeCounter();
			updateTabIndicatorStatus();
		}
	};

	/**
	 * Chooses one banner, in priority order: free trial (eligible, plus status 2); VIP "get" (VIP
	 * and plus both 2, VIP in region); VIP "upgrade" (plus not 2, upgrade flag set, VIP 2, in
	 * region); with plus 2 and boost in GET_BOOST state, boost if there are no visitors or else
	 * the plus banner; boost in every other case. Women get no banner, so adType stays 3 and taps
	 * do nothing.
	 */
	private void updateAdBanner() {
		Logs.d(TAG, " ***** updateAdBanner() called ****");

		if(WooUtility.isFemaleUser(mActivity)) {
			Logs.d(TAG,"Returning without setting AdBanner as we are not showing Ad Banner for female users...");
			return ;
		}
		// Boost status and both purchase statuses are refreshed first, because every branch below
		// reads them.
		mMeController.getUpdatedBoostAdStatus(boostAdStatus);
		wooPlusPurchaseStatus = mMeController.getWooPlusPurchaseStatus();
		wooVipPurchaseStatus = mMeController.getWooVipPurchaseStatus();
		Context context = WooApplication.getAppContext();

		if (sharedPreferenceUtil.isEligibleForWooPlusFreeTrial(context) && wooPlusPurchaseStatus == 2) {
			updateAdBannerForWooPlusFreeTrial();
		}
		else if (wooVipPurchaseStatus == 2 && wooPlusPurchaseStatus == 2 && SharedPreferenceUtil.getInstance().getWooVipAvailableInRegion(mActivity)) {
			updateAdBannerForWooVip(false);
		}
		else if ((wooPlusPurchaseStatus != 2)
				&&  SharedPreferenceUtility.getInstance().getValueFromPreference(getActivity(), "pref_purchase", "sp_key_show_upgrade")
				&& wooVipPurchaseStatus == 2 && SharedPreferenceUtil.getInstance().getWooVipAvailableInRegion(mActivity)) {
			updateAdBannerForWooVip(true);
		}
		//ONlY SHOW BOOST AS AD, IF WOOPLUS WASN'T PURCHASED
		else if (wooPlusPurchaseStatus == 2 && boostAdStatus.getBoostState() == PurchaseUtils.BoostState.GET_BOOST) {
			// Counts all liked-me and visitor profiles, not only non-expired ones, to choose
			// between the boost banner and the plus banner.
			int visitorProfilesCount = mMeController.getProfilesCountForDashboardType(DashboardType.VISITORS_LIKED_ME);

			//If no visitor then no woo plus required but if visitors then show woo plus and no boost
			boolean isNoVisitor = visitorProfilesCount == 0;
			if (isNoVisitor) {
				updateAdBannerForBoost(boostAdStatus);
			}
			else {
				updateAdBannerForWooPlus();
			}
		} else {
			updateAdBannerForBoost(boostAdStatus);
		}
	}

	/**
	 * Each banner variant sets adType for onClickGetActivateBoost and rewrites every banner view
	 * it uses. The views are shared between variants, so leftover text or colours from a previous
	 * variant would otherwise remain.
	 */
	private void updateAdBannerForWooPlus() {
		Logs.d(TAG, " ***** updateAdBannerForWooPlus() called ****");
		adType = 1;
		containerBoostBanner.setVisibility(View.VISIBLE);
		tvBoostLeft.setSingleLine(true);
		tvBoostLeft.setEllipsize(TextUtils.TruncateAt.END);
		tvBoostLeft.setText(R.string.label_get_member_privileges);
		ivIcon.setImageResource(R.drawable.ic_me_wooplus);

		// The credits line shows only while the joining bonus is unexpired and its reward popup
		// has been shown. [AMOUNT] becomes the price unit joined to the amount, so unit X and
		// amount 50 read "X50", and [TIME] becomes the time left until the stored expiry.
		if (!SharedPreferenceUtil.getInstance().isJoiningBonusExpired(getActivity()) && SharedPreferenceUtil.getInstance().isRewardPopupShown(getActivity())) {
			Calendar expiredDate = Calendar.getInstance();
			expiredDate.setTimeInMillis(SharedPreferenceUtil.getInstance().getWooCreditsExpiredTime(getActivity()));
			tvCreditsAvailable.setVisibility(View.VISIBLE);
			tvCreditsAvailable.setText(getResources().getString(R.string.me_section_reward_text)
					.replace("[AMOUNT]", SharedPreferenceUtil.getInstance().getWooCreditsPriceUnit(getActivity()) + SharedPreferenceUtil.getInstance().getRewardCreditAmount(getActivity()))
					.replace("[TIME]", WooUtility.returnRemainingTime(expiredDate.getTime()))
			);

		} else
			tvCreditsAvailable.setVisibility(View.GONE);

		btnGetActivateBoost.setVisibility(View.VISIBLE);
		btnGetActivateBoost.setText(R.string.btn_label_get_wooplus);
        btnGetActivateBoost.setBackgroundResource(R.drawable.selector_solid_red_rounded_rect_with_shadow);
		btnGetActivateBoost.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

		// A plus status of 0 leaves the button visible but not tappable.
		if (wooPlusPurchaseStatus == 0) {
			btnGetActivateBoost.setEnabled(false);
		}
		else
			btnGetActivateBoost.setEnabled(true);
	}


	/**
	 * isUpgrade only changes the button label. The tap handler for adType 4 still checks that
	 * wooVipPurchaseStatus is 2 before opening the purchase screen.
	 */
	private void updateAdBannerForWooVip(boolean isUpgrade) {
		Logs.d(TAG, " ***** updateAdBannerForWooVip() called ****");
		adType = 4;
		containerBoostBanner.setVisibility(View.VISIBLE);
		tvBoostLeft.setSingleLine(true);
		tvBoostLeft.setEllipsize(TextUtils.TruncateAt.END);
		tvBoostLeft.setText(R.string.label_get_member_privileges);
		ivIcon.setImageResource(R.drawable.ic_me_woovip);

		if (!SharedPreferenceUtil.getInstance().isJoiningBonusExpired(getActivity()) && SharedPreferenceUtil.getInstance().isRewardPopupShown(getActivity())) {
			Calendar expiredDate = Calendar.getInstance();
			expiredDate.setTimeInMillis(SharedPreferenceUtil.getInstance().getWooCreditsExpiredTime(getActivity()));
			tvCreditsAvailable.setVisibility(View.VISIBLE);
			tvCreditsAvailable.setText(getResources().getString(R.string.me_section_reward_text)
					.replace("[AMOUNT]", SharedPreferenceUtil.getInstance().getWooCreditsPriceUnit(getActivity()) + SharedPreferenceUtil.getInstance().getRewardCreditAmount(getActivity()))
					.replace("[TIME]", WooUtility.returnRemainingTime(expiredDate.getTime()))
			);

		} else
			tvCreditsAvailable.setVisibility(View.GONE);

		btnGetActivateBoost.setVisibility(View.VISIBLE);
		if (isUpgrade){

			btnGetActivateBoost.setText(R.string.btn_label_upgrade);

		} else {
			btnGetActivateBoost.setText(R.string.btn_label_get_woovip);
		}

		btnGetActivateBoost.setBackgroundResource(R.drawable.selector_solid_golden_rounded_rect_with_shadow);
		btnGetActivateBoost.setTextColor(ContextCompat.getColor(getContext(), R.color.generic_black));

		if (wooPlusPurchaseStatus == 0) {
			btnGetActivateBoost.setEnabled(false);
		}
		else
			btnGetActivateBoost.setEnabled(true);
	}


	/**
	 * The free-trial banner allows multiple lines and never shows the credits line or changes the
	 * icon.
	 */
	private void updateAdBannerForWooPlusFreeTrial() {
		Logs.d(TAG, " ***** updateAdBannerForWooPlusFreeTrial() called ****");
		adType = 2;
		containerBoostBanner.setVisibility(View.VISIBLE);
		tvBoostLeft.setSingleLine(false);
		tvBoostLeft.setText(R.string.label_wooPlus_freeTrial);
		btnGetActivateBoost.setVisibility(View.VISIBLE);
		tvCreditsAvailable.setVisibility(View.GONE);

		btnGetActivateBoost.setText(R.string.btn_label_wooPlus_freeTrial);

		if (wooPlusPurchaseStatus == 0) {
			btnGetActivateBoost.setEnabled(false);
		} else
			btnGetActivateBoost.setEnabled(true);

        btnGetActivateBoost.setBackgroundResource(R.drawable.selector_solid_red_rounded_rect_with_shadow);
		btnGetActivateBoost.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
	}


	/**
	 * Re-fetches the boost status before drawing. It is used after an activation attempt or a
	 * purchase result, when the cached status is out of date.
	 */
	private void updateAdBannerForBoost() {
		Logs.d(TAG, " ***** updateAdBannerBoost() called ****");

		mMeController.getUpdatedBoostAdStatus(boostAdStatus);
		updateAdBannerForBoost(boostAdStatus);
	}

	/**
	 * For a boosted user the button is hidden and the activity's boost indicator is updated. In
	 * the pending state the button is shown but disabled.
	 */
	private void updateAdBannerForBoost(BoostAdStatus boostAdStatus) {

		Logs.d(TAG, " ***** updateAdBannerBoost() called ****");

		adType = 0;

		containerBoostBanner.setVisibility(View.VISIBLE);
		tvCreditsAvailable.setVisibility(View.GONE);

		tvBoostLeft.setSingleLine(true);
		tvBoostLeft.setEllipsize(TextUtils.TruncateAt.END);
		tvBoostLeft.setText(boostAdStatus.getBoostText());

		ivIcon.setImageResource(R.drawable.ic_me_boost);
		btnGetActivateBoost.setVisibility(View.VISIBLE);
        btnGetActivateBoost.setBackgroundResource(R.drawable.selector_solid_red_rounded_rect_with_shadow);
		btnGetActivateBoost.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

		switch (boostAdStatus.getBoostState()) {
			case GET_BOOST:
				btnGetActivateBoost.setEnabled(true);
				btnGetActivateBoost.setText(R.string.btn_label_get_boost);
				break;

			case ACTIVATE_BOOST:
				btnGetActivateBoost.setEnabled(true);
				btnGetActivateBoost.setText(R.string.btn_label_activate);
				break;

			case PENDING:
				btnGetActivateBoost.setEnabled(false);
				btnGetActivateBoost.setText(R.string.btn_label_get_boost);
				break;

			case BOOSTED:
				btnGetActivateBoost.setVisibility(View.GONE);
				if (getActivity() != null)
					((HomeActivity) getActivity()).updateBoostIndicator(null);
				break;
		}
	}


	/**
	 * 0 boost, 1 plus, 2 free trial, 4 VIP, as set by the banner methods. The starting value 3
	 * matches no case in onClickGetActivateBoost, so a tap does nothing until a banner has been
	 * drawn.
	 */
	int adType = 3;
	boolean isDelayRequired = true;


	/**
	 * Both the banner and its button run this handler. Purchase screens use request 115, handled
	 * in onActivityResult.
	 */
	@Optional
	@OnClick({R.id.containerBoostBanner, R.id.btnGetActivateBoost})
	public void onClickGetActivateBoost() {

		// Each branch rechecks the cached status, so a banner left over from an earlier state does
		// not open a purchase the user no longer qualifies for.
		switch (adType) {

			case 1:
				if (wooPlusPurchaseStatus == 2) {
					buildAndSendGASwrveEvents("MSL_WPAd_Tap");
					WooApplication.logEventsOnMixPanel("Mesection_wpad_cta");
					Intent intent = DashBoardUtils.getInstance(mActivity).getBuySubsActivityIntent(mActivity, "DEFAULT", IAppConstant.PurchaseType.WOOPLUS);
					startActivityForResult(intent, 115);
				}
				break;

			case 4:
				if (wooVipPurchaseStatus == 2) {
					buildAndSendGASwrveEvents("MSL_WVP_Ad_Tap");
					WooApplication.logEventsOnMixPanel("Mesection_WVP_ad_cta");
					Intent intent = DashBoardUtils.getInstance(mActivity).getBuySubsActivityIntent(mActivity, "DEFAULT", IAppConstant.PurchaseType.WOOVIP);
					startActivityForResult(intent, 115);
				}
				break;

			case 2:
				if (wooPlusPurchaseStatus == 2) {
					buildAndSendGASwrveEvents("MSL_WP_FREE_TRAIL_Ad_Tap");
					WooApplication.logEventsOnMixPanel("Mesection_wpad_FREE_TRAIL_cta");
					startActivityForResult(PurchaseUtils.getWooPlusFreeTrialIntent(), 115);
				}
				break;

			// Only GET_BOOST and ACTIVATE_BOOST respond. Pending and boosted states ignore the
			// tap.
			case 0:
				switch (boostAdStatus.getBoostState()) {
					case GET_BOOST:
						buildAndSendGASwrveEvents("MSL_GetBoostAd_Tap");
						WooApplication.logEventsOnMixPanel("Mesection_boostad");
						Intent intent = DashBoardUtils.getInstance(mActivity).getBuyBoostActivityIntent(mActivity, "DEFAULT");
						startActivityForResult(intent, 115);
						break;

					case ACTIVATE_BOOST:
						activateBoost();
						break;
				}
				break;
		}
	}

	/**
	 * Offline, it shows a network message and redraws the banner without calling the server.
	 * Online, a progress dialog covers the request, and both outcomes dismiss it and redraw the
	 * banner from fresh status.
	 */
	private void activateBoost() {

		if (!WooUtility.isOnline(mActivity)) {
			((HomeActivity) mActivity).showSnackBar(R.string.monetisation_network_error);
			updateAdBannerForBoost();
			return;
		}
		showLoadingDialog(R.string.message_processing);
		// Callbacks may arrive after the view is gone; the banner update then acts on detached
		// views.
		mMeController.makeApiCallToActivateBoost(sharedPreferenceUtil.getWooUserId(mActivity), new DataResponseListener() {
			@Override
			public void onSuccess(Object obj) {
				hideLoadingDialog();
				updateAdBannerForBoost();
			}

			@Override
			public void onFailure(int code, Object obj, String msg) {
				hideLoadingDialog();
				Toast.makeText(mActivity, "Some error occurred while activating BOOST, please try later", Toast.LENGTH_SHORT).show();
				updateAdBannerForBoost();
			}
		});
	}

	/**
	 * Opens this user's own profile in detail view with the bottom bar hidden. Request 168
	 * re-checks the analyze tile when it returns.
	 */
	@OnClick(R.id.containerAvatarMe)
	public void onClickViewMyProfile(View view) {
		buildAndSendGASwrveEvents("MSL_MyProfile_Tap");
		WooApplication.sendFirebaseEvent("MeSectionLanding_MyProfile_Tap");
		Intent intent = new Intent(getActivity(), DetailProfileActivity.class);
		intent.putExtra("hideBottomBar", true);
		intent.putExtra("userProfile", true);
		startActivityForResult(intent, 168);
	}

	/**
	 * When the switch is visible (post-purchase mode), the cached status from updateWooGlobeLayout
	 * or the switch flow is used; otherwise it is refreshed. Statuses 0 and 3 open the
	 * pre-purchase screen, and 1, 2 and 4 open the post-purchase screen.
	 */
	@Optional
	@OnClick(R.id.containerWooGlobe)
	public void onClickWooGlobe(View view) {

		if(sBWooGlobe.getVisibility() != View.VISIBLE)
			wooGlobePurchaseStatus = mMeController.getWooGlobePurchaseStatus();

		switch (wooGlobePurchaseStatus) {

			case 0:
			case 3:
				Logs.d(TAG, "-- Globe GLOBE_PRE_NON_PURCHASED || GLOBE_PRE_PENDING purchaseStatus ---");
				shouldOpenRespectiveGlobeScreen(true);
				return;

			case 1:
			case 2:
			case 4:
				shouldOpenRespectiveGlobeScreen(false);
				break;
		}
	}

	/**
	 *
	 * @param isGlobePrePurchaseScreen
	 * @apiNote Opens the respective Globe screen. If the globeState is unavailable, it is refreshed first; if it's still unavailable, the sync status is shown.
	 */
	private void shouldOpenRespectiveGlobeScreen(boolean isGlobePrePurchaseScreen) {
		// Both screens use request 145. On return, onActivityResult may redirect to discover or
		// move from the pre screen to the post screen.
		Logs.d(TAG, "*** shouldOpenRespectiveGlobeScreen() called with isGlobePrePurchaseScreen : " + isGlobePrePurchaseScreen);

		// Checking if any GlobeSync call is currently in progress or not.
		if(((WooApplication) WooApplication.getAppContext()).isGlobeSyncInProgress) {
			// While a sync runs, only a snackbar is shown and the stored realm state is not
			// checked.
			Logs.d(TAG,"--- globe sync call is in progress ---");
			showGlobeStateSyncInProgress();

		} else {

			Logs.d(TAG, "--- globe sync call ISN'T in progress ---");
			// isValid is false when the Realm object was deleted or its Realm closed, so a stale
			// reference is reloaded like a missing one.
			if (mWooGlobeRealmState == null || !mWooGlobeRealmState.isValid()) {
				Logs.d(TAG, "--- Need to refresh GlobeRealm State ...");

				refreshGlobeRealmState();
				// Still null after the reload: there is no stored state for this user yet, so the
				// sync message is shown instead of opening either screen.
				if (mWooGlobeRealmState == null) {
					Logs.d(TAG, "-- GlobeRealmState isn't available --- ");
					Logs.d(TAG, "--- possible for OnBoard user, if user's realmState hasn't been received and discoverCall is still in progress\n" +
							"in that case, globeSync call has yet to be triggered, show globeStateSync status to user ---");
					showGlobeStateSyncInProgress();

				} else if (isGlobePrePurchaseScreen) {
					Logs.d(TAG, "-- We have GlobeRealmState, hence opening GlobePrePurchase Screen for user ---");
					WooApplication.sendSwrveGAEvent("MeSection", "Me_WGPre_Tap");
					startActivityForResult(new Intent(mActivity, ActivityWooGlobePrePurchase.class), 145);
				} else {
					Logs.d(TAG, "-- We have GlobeRealmState, hence opening GlobePostPurchase Screen for user ---");
					WooApplication.sendSwrveGAEvent("MeSection", "Me_WGPost_Tap");
					startActivityForResult(new Intent(mActivity, ActivityWooGlobePostPurchase.class), 145);
				}
			} else  {
				Logs.d(TAG, "--- We have a valid notNull Globe Realm State ---");
				if (isGlobePrePurchaseScreen) {
					Logs.d(TAG, "--  hence opening GlobePrePurchase Screen for user ---");
					WooApplication.sendSwrveGAEvent("MeSection", "Me_WGPre_Tap");
					startActivityForResult(new Intent(mActivity, ActivityWooGlobePrePurchase.class), 145);
				} else {
					Logs.d(TAG, "--  hence opening GlobePostPurchase Screen for user ---");
					WooApplication.sendSwrveGAEvent("MeSection", "Me_WGPost_Tap");
					startActivityForResult(new Intent(mActivity, ActivityWooGlobePostPurchase.class), 145);
				}
			}
		}
	}


	private void showGlobeStateSyncInProgress() {
		((HomeActivity) mActivity).showSnackBar(R.string.message_globe_sync_in_progress);
	}


	/**
	 * Reads this user's globe purchase state from the globe dashboard DAO using the id cached in
	 * onCreateView.
	 */
	private void refreshGlobeRealmState() {
		mWooGlobeRealmState = ((WooGlobeDashboardHelper)DAOManager.getInstance().getDAO(Table.WOO_GLOBE_DASHBOARD)).getWooGlobeRealmPurchaseState(mUserWooId);
	}


	@OnClick(R.id.containerAnalyzeMyProfile)
	public void onClickAnalyzeMyProfile(View view) {
		WooApplication.sendFirebaseEvent("Mesection_Analyze_Tap");

        ((BaseActivity) getActivity()).getAllProfileWidgetsScreen(true);
	}

	@OnClick(R.id.containerMyWishBag)
	@Optional
	public void onClickMyWishBag(View view) {
		startActivity(new Intent(requireContext(), MyWishBagActivity.class));
	}

	@OnClick(R.id.containerWishZone)
	@Optional
	public void onClickWishZone(View view) {
		startActivity(new Intent(requireContext(), WishZoneActivity.class));
	}


	@OnClick(R.id.containerTagSearch)
	@Optional
	public void onClickTagSearch(View view) {
		WooApplication.sendFirebaseEvent("Mesection_TagSearch_Tap");
		((HomeActivity) getActivity()).openTagSearchActivity();
	}


	/**
	 * isAdded guards the start, since startActivityForResult on a detached fragment throws.
	 */
	@OnClick(R.id.containerLikedMe)
	public void onClickLikedMe(View view) {
		if(isAdded()) {
			buildAndSendGASwrveEvents("MSL_LikedMe_Tap");
			WooApplication.sendFirebaseEvent("MeSectionLanding_LikedMe_Tap");
			startActivityForResult(new Intent(WooApplication.getAppContext(), ActivityVisitorLikedMeDashboard.class), 133);
		}
	}


	@OnClick(R.id.containerProfilesIHaveLike)
	public void onClickProfilesIHaveLike(View view) {
		buildAndSendGASwrveEvents("MSL_LikedProfiles_Tap");
		WooApplication.sendFirebaseEvent("MeSectionLanding_LikedProfiles_Tap");
		startActivityForResult(new Intent(WooApplication.getAppContext(), ActivityLikedProfilesDashboard.class), 202);
	}

	@OnClick(R.id.containerSkippedProfiles)
	public void onClickSkippedProfile(View view) {
		buildAndSendGASwrveEvents("MSL_SkippedProfiles_Tap");
		WooApplication.sendFirebaseEvent("MeSectionLanding_SkippedProfiles_Tap");
		startActivityForResult(new Intent(WooApplication.getAppContext(), ActivitySkippedProfilesDashboardNew.class), 132);
	}

	/**
	 * This one is started through the activity rather than the fragment, so request 120 is
	 * delivered to the activity and not to onActivityResult here.
	 */
	@OnClick(R.id.containerCrush)
	public void onClickCrush(View view){
		buildAndSendGASwrveEvents("MSL_Crush_Tap");
		Intent intent = new Intent(WooApplication.getAppContext(), CrushDashBoardActivity.class);
		mActivity.startActivityForResult(intent, 120);
	}

	/**
	 * Dispatches on the request codes this fragment uses. Cases that return early skip the default
	 * call to super.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Logs.d(TAG, "--- onActivityResult() with \nrequestCode : " + requestCode + "\nResultCode : " + resultCode);

		switch (requestCode) {

			// A cancel leaves the banner as it is. A success or either pending status refreshes
			// the boost banner from fresh status; other outcomes do nothing.
			case 115:
				if (resultCode == Activity.RESULT_CANCELED) {
					Logs.d(TAG, "user has cancelled the operation of buying BOOST product, hence do nothing and return;");
					return;

				} else {

					PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);

					switch (transactionStatus) {
						case SUCCESS:
						case PENDING_WOO_SERVER:
						case PENDING_PG:
							updateAdBannerForBoost();
							break;
					}
				}
				break;

			// Liked-by-me and skipped dashboards return RESULT_OK to ask for the discover tab.
			case 202:
			case 132:
				if (resultCode == Activity.RESULT_OK) {
					((HomeActivity) mActivity).switchToTab(EnumUtility.HomeTabs.DISCOVER);
				}
				break;

			// From the liked-me dashboard, 211 opens discover and 212 starts a boost activation
			// from this fragment.
			case 133:
			case 144:
				if (resultCode == 211) {
					((HomeActivity) mActivity).switchToTab(EnumUtility.HomeTabs.DISCOVER);

				} else if (resultCode == 212) {
					activateBoost();
				}
				break;

			case 145:

				switch (resultCode) {

					case 211:
					case 222:
						Logs.d(TAG, "--- Redirection to Discover(or DiscoverGlobe) has been requested... hence redirecting to Discover Tab...");
						((HomeActivity) mActivity).switchToTab(EnumUtility.HomeTabs.DISCOVER);
						break;

					// Code 226 first switches the tile to post-purchase mode, then reopens the
					// post-purchase screen with the chosen settings from the result. If the extra
					// is missing, it falls back to 6.
					case 226:
						Logs.d(TAG, "--- executing RESULT_CODE_GLOBE_PRE_TO_POST_SWITCH  ---");
						updateWooGlobeLayout();
						//Redirecting to ActivityWooGlobePostPurchase with the selected post settings...
						Intent intent = new Intent(mActivity, ActivityWooGlobePostPurchase.class);
						// data is read without a null check, so this result code is expected to
						// always carry an intent.
						intent.putExtra("intent_key_post_settings", data.getIntExtra("intent_key_post_settings", 6));
						startActivityForResult(intent, 145);
						break;

					default:
						break;
				}
				break;

            case 168:
				updateAnalyzeMyProfileTile();
                break;

            // Globe purchase from the switch. Success sets the cached status to 2 and shows the
            // switch directly; pending states re-read the status from the controller. A cancel
            // changes nothing, and the switch was already reset before launch.
            case 146:
				if (resultCode == Activity.RESULT_CANCELED) {
					Logs.d(TAG, "user has cancelled the operation of buying BOOST product, hence do nothing and return;");
					return;
				}
                switch (PurchaseUtils.TransactionStatus.detachFrom(data)) {
                    case SUCCESS:
                        wooGlobePurchaseStatus = 2;
                        showGlobePostPurchaseState();
                        break;

                    case PENDING_WOO_SERVER:
                    case PENDING_PG:
                        updateWooGlobeLayout();
                        break;

                    default:
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
		}
	}



	//----------------PROGRESS DIALOG HELPER METHODS----------------//

	private void showLoadingDialog(int resId) {
		// Resolves the string resource and delegates to the String overload.
		showLoadingDialog(getString(resId));
	}

	/**
	 * One dialog is created lazily and reused, so repeated calls only change the message instead
	 * of stacking dialogs.
	 */
	private void showLoadingDialog(String message) {
		if (progressDialog == null)
			progressDialog = new ProgressDialog(mActivity);

		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * Dismissing only when showing avoids acting on a dialog that was never shown or is already
	 * gone.
	 */
	private void hideLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Fails fast so updateTabIndicatorStatus always has a host to notify while attached.
	 */
	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		if(context instanceof OnTabIndicatorChangeListener){
			mActivityListener = (OnTabIndicatorChangeListener) context;
		} else{
			throw new RuntimeException(context.toString() + " must implement OnTabIndicatorChangeListener");
		}
	}

	@Override
	public void onDetach(){
		super.onDetach();
		mActivityListener = null;
	}

	/**
	 * Example: event "MSL_Crush_Tap" is sent under screen "MeSectionLanding" as
	 * "3-MeSection.MeSectionLanding.MSL_Crush_Tap".
	 */
	private void buildAndSendGASwrveEvents(String event){
		eventName.setLength(0);
		WooApplication.sendSwrveGAEvent(screenName, eventName.append(stringSection).append(eventSeparator).append(screenName).append(eventSeparator).append(event).toString());
	}


	/**
	 * Shows the verify row only while the feature flag is on. PENDING, INITIATED and RETRY
	 * (matched case-insensitively) show a normal hint. INPROCESS shows an under-review hint with
	 * the button disabled. Any other status, or none, hides the row and its divider.
	 */
	private void setUpViewForPhotoVerify() {
		tvPhotoVerifyLabelWithDrawable = containerVerifyProfile.findViewById(R.id.tvLabelWithDrawable);
		tvPhotoVerifyLabelBelowText = containerVerifyProfile.findViewById(R.id.tvLabelBelowText);
		btnVerifyPhoto = containerVerifyProfile.findViewById(R.id.buttonRight);
		// A new click listener replaces the previous one on every call, since this runs on each
		// resume.
		btnVerifyPhoto.setOnClickListener(view -> {
			initiatePhotoVerification();
		});

		if (SharedPreferenceUtility.getInstance().getValueFromPreference(getActivity(), "pref_woo", "sp_key_profile_verification_on")) {
			// null never matches any branch and falls through to the hidden case.
			String profileVerificationStatus = SharedPreferenceUtil.getInstance().getProfileVerificationStatusFromPreference(getActivity());
			if (profileVerificationStatus != null && profileVerificationStatus.equalsIgnoreCase(SumSubStatus.PENDING.name())
			|| (profileVerificationStatus != null && profileVerificationStatus.equalsIgnoreCase(SumSubStatus.INITIATED.name()))
			|| (profileVerificationStatus != null && profileVerificationStatus.equalsIgnoreCase(SumSubStatus.RETRY.name()))) {
				containerVerifyProfile.setVisibility(View.VISIBLE);
				mPhotoVerifyDividerView.setVisibility(View.VISIBLE);
				tvPhotoVerifyLabelBelowText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_light));
				tvPhotoVerifyLabelBelowText.setText(R.string.photo_verify_verified_user_more_likes);
			} else if (profileVerificationStatus != null && profileVerificationStatus.equalsIgnoreCase(SumSubStatus.INPROCESS.name())) {
				containerVerifyProfile.setVisibility(View.VISIBLE);
				mPhotoVerifyDividerView.setVisibility(View.VISIBLE);
				// Only this branch changes the button's enabled state. The other branches leave it
				// as previously set.
				btnVerifyPhoto.setEnabled(false);
				tvPhotoVerifyLabelBelowText.setTextColor(ContextCompat.getColor(getActivity(), R.color.photo_verify_under_review));
				tvPhotoVerifyLabelBelowText.setText(R.string.photo_verify_under_review);

			} else {
				containerVerifyProfile.setVisibility(View.GONE);
				mPhotoVerifyDividerView.setVisibility(View.GONE);
			}
		} else {
			containerVerifyProfile.setVisibility(View.GONE);
			mPhotoVerifyDividerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Redraws the row so the new stored status is shown once verification completes.
	 */
	@Override
	public void onPhotoVerifyDone() {
		setUpViewForPhotoVerify();
	}

	/**
	 * Requests a new token with the same arguments as the first tap, but only while attached to an
	 * activity.
	 */
	@Override
	public void tokenExpire() {
		if (getActivity() != null)
			SumSubManager.INSTANCE.getSumSubAccessToken(getActivity(), true, this);
	}

	/**
	 * Asks HomeActivity for a fresh app-launch response. On success, it re-applies the wish-zone
	 * and wish-bag flags on the UI thread with the same rules as setupViews.
	 */
	private void callAppLaunch() {
		// getActivity is used without a null check here, so this expects to run while the fragment
		// is still attached, which the 400 ms delay from onCreateView does not ensure by itself.
		if (!getActivity().isFinishing() && requireActivity() instanceof HomeActivity) {
			((HomeActivity) requireActivity()).sendAppLaunch(new DataResponseListener() {
				@Override
				public void onSuccess(Object obj) {
					if (obj != null && obj instanceof AppLaunchResponse) {
						((AppLaunchResponse) obj).getMeSectionDto();

						try {
							// requireActivity throws when the fragment is detached. The catch
							// absorbs that, so a late response changes nothing.
							requireActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (SharedPreferenceUtil.getInstance().shouldShowWishZone(mActivity)) {
										containerWishZone.setVisibility(View.VISIBLE);
										analyzeWishZoneDivider.setVisibility(View.VISIBLE);
										updateLeftDrawable(containerWishZone);
									}else {
										containerWishZone.setVisibility(View.GONE);
										analyzeWishZoneDivider.setVisibility(View.GONE);
									}

									if (SharedPreferenceUtil.getInstance().shouldShowMyWishBag(mActivity)) {
										containerMyWishBag.setVisibility(View.VISIBLE);
										analyzeMyWishBagDivider.setVisibility(View.VISIBLE);
										updateLeftDrawable(containerMyWishBag);
									}else {
										containerMyWishBag.setVisibility(View.GONE);
										analyzeMyWishBagDivider.setVisibility(View.GONE);
									}
								}
							});

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure(int code, Object obj, String method) {
					Log.d("TAG", code + "");
				}
			});
		}
	}
}
