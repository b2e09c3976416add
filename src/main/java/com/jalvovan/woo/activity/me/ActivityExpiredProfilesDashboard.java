/*
 * Shows a user's expired dashboard profiles of one dashboard type, such as visitors, likes,
 * skipped or liked-by-me, and lets them like, pass, crush or open each profile. Intent extras
 * choose the type, the expiry threshold and whether the user is paid. Paid users get a live
 * Realm-backed list with sticky headers and a variable grid, while free users get a fixed
 * two-column grid over a merged list. Taps go through DiscoverManager and DiscoverController and
 * are followed by deletions posted on a Handler. The detail and purchase screens report back
 * through onActivityResult, and bound profile ids are reported as seen in onDestroy.
 */
package com.jalvovan.woo.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerViewConstants;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.adapter.me.AdapterExpiredDashboardProfiles;
import com.jalvovan.woo.adapter.me.AdapterExpiredProfilesDashboardForFreeUser;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CustomGridLayoutManager;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.listener.IAdapterExpiredDashboardProfiles;
import com.jalvovan.woo.listener.OnProfileViewBindListener;
import com.jalvovan.woo.listener.OnProfileViewClickListener;
import com.jalvovan.woo.manager.DiscoverManager;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;
import com.jalvovan.woo.utility.DividerItemDecorator;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Acts as the click and bind listener for both adapters, which receive this activity as "this"
 * when they are built in setUpRecyclerView.
 */
public class ActivityExpiredProfilesDashboard extends BaseActivity
		implements OnProfileViewClickListener, OnProfileViewBindListener
{

	private final static String TAG = ActivityExpiredProfilesDashboard.class.getSimpleName();

	/**
	 * Used only for paid users: it gets the sticky-header decoration and the
	 * CustomGridLayoutManager built in initializeGridLayoutManager.
	 */
	@BindView(R.id.rvProfiles)
	RealmRecyclerViewUpdated rvExpiredProfiles;

	/**
	 * Used only for free users, with a plain two-column GridLayoutManager.
	 */
	@BindView(R.id.rvProfilesForFreeUser)
	RecyclerView rvProfilesForFreeUser;

	@BindView(R.id.toolbar)
	Toolbar mToolBar;

	@BindView(R.id.tvScreenTitle)
	TextView tvScreenTitle;

	/**
	 * Chooses the screen title, the Realm queries and whether viewed profiles are reported to the
	 * server; falls back to VISITORS_LIKED_ME when the intent has no type.
	 */
	private IAppConstant.DashboardType mDashboardType;
	/**
	 * Epoch millis passed to the queries and adapters; replaced by the current time when absent or
	 * zero.
	 */
	private long mExpiredTimeStampThreshold;
	/**
	 * isFromExpiredSection and isDelayedCrushAnimationRequired are kept from a tap so the later
	 * detail-screen result or sendCrush can reuse them.
	 */
	private boolean isPaidUser, isShowMaskedProfile, isFromExpiredSection, isDelayedCrushAnimationRequired;

	private MeController mMeController;
	private DashBoardUtils mDashBoardUtils;

	private RealmResults<Dashboard> mExpiredProfilesList;
	/**
	 * Declared as the interface so either adapter fits; the like, pass, crush and detail paths
	 * cast it to AdapterExpiredDashboardProfiles, so they depend on the paid adapter being in
	 * place.
	 */
	private IAdapterExpiredDashboardProfiles mAdapterExpiredDashboardProfiles;

	/**
	 * Rebuilt only when the computed span count differs from the shared one.
	 */
	private GridLayoutManager mGridLayoutManager;

	/**
	 * Created in onCreate, so delayed deletions and crush follow-ups run on the main thread.
	 */
	private Handler mHandler;

	/**
	 * isPendingTransaction comes from the intent and makes handleFreeUnMaskedProfileClick ignore
	 * taps instead of opening the purchase screen.
	 */
	private boolean isPendingTransaction, isPurchasedButInPendingState, isPurchasedSuccessfully;

	/**
	 * Stays NONE unless a subscription purchase result (request 115) reports a pending or
	 * successful state; it is handed back to the caller when the activity finishes.
	 */
	private PurchaseUtils.TransactionStatus mTransactionStatus = PurchaseUtils.TransactionStatus.NONE;

	/**
	 * Ids sent to the server in onDestroy; skipped and liked-by-me dashboards never add to it.
	 */
	private ArrayList<String> mBoundedProfilesList = new ArrayList<>();
	/**
	 * Every newly bound, not-yet-viewed id, used both to mark profiles seen locally in onDestroy
	 * and to make onProfileBind skip ids it has already seen.
	 */
	private ArrayList<String> mDbBoundedProfilesList = new ArrayList<>();

	private SharedPreferenceUtil mSharedPreferenceUtils;
	private String mWooId;
	private DiscoverManager mDiscoverManager;
	private DiscoverController mDiscoverController;
	private Realm realm;

	/**
	 * The profile and holder of the last tap, kept so the detail screen's result can act on the
	 * same row; cleared when that screen is cancelled.
	 */
	Dashboard unManagedProfile;
	RecyclerView.ViewHolder mRealmViewHolder;

	/**
	 * Free-user snapshot: it is filled once in loadExpiredProfiles and does not follow later Realm
	 * changes.
	 */
	private ArrayList<Dashboard> mergedProfilesList;

	@Override
	protected void onCreate(Bundle savedInstaceState)
	{

		super.onCreate(savedInstaceState);
		setContentView(R.layout.activity_expired_profiles_dashboard);

		// Views must be bound before initializeSetup, because setUpToolBar writes to mToolBar and
		// tvScreenTitle.
		ButterKnife.bind(this);

		initializeSetup(getIntent());

		// Runs after setup because the queries need the dashboard type, threshold and paid flag
		// read from the intent.
		loadExpiredProfiles();
	}

	private void initializeSetup(Intent intent)
	{
		mHandler = new Handler();
		mMeController = MeController.getInstance(this);
		mDashBoardUtils = DashBoardUtils.getInstance(this);

		mSharedPreferenceUtils = SharedPreferenceUtil.getInstance();

		mDiscoverManager = new DiscoverManager(this);
		mDiscoverController = DiscoverController.getInstance(this.getApplicationContext());

		realm = RealmConnectionManager.getInstance().getRealmInstance();

		mWooId = mSharedPreferenceUtils.getWooUserId(this);

		/* *
		 * Start - for receiving data from intent
		 */
		if (intent != null)
		{
			// Each extra is read only if present; a missing one leaves the field default, which
			// the checks below then replace where needed.
			if (intent.hasExtra("expiry_threshold_millis"))
			{
				mExpiredTimeStampThreshold =
						intent.getLongExtra("expiry_threshold_millis", System.currentTimeMillis());
			}
			if (intent.hasExtra("Dashboard_type"))
			{
				// The string must exactly match a DashboardType constant name, otherwise
				// Enum.valueOf throws and onCreate fails.
				mDashboardType =
						IAppConstant.DashboardType.valueOf(intent.getStringExtra("Dashboard_type"));
			}
			if (intent.hasExtra("isPendingTransaction"))
			{
				isPendingTransaction = intent.getBooleanExtra("isPendingTransaction", false);
			}
			if (intent.hasExtra("isPaidUser"))
			{
				isPaidUser = intent.getBooleanExtra("isPaidUser", false);
			}
			if (intent.hasExtra("isShowMaskedProfile"))
			{
				isShowMaskedProfile = intent.getBooleanExtra("isShowMaskedProfile", false);
			}
		}

		if (mDashboardType == null)
		{
			mDashboardType = IAppConstant.DashboardType.VISITORS_LIKED_ME;
		}

		// A threshold of zero, whether missing or passed explicitly, is treated as "now".
		if (mExpiredTimeStampThreshold == 0)
		{
			mExpiredTimeStampThreshold = System.currentTimeMillis();
		}
		/* *
		 * End - for receiving data from intent
		 */

		setUpToolBar();
	}

	private void setUpToolBar()
	{
		setSupportActionBar(mToolBar);
		// The up arrow is handled in onOptionsItemSelected, which routes it through the same
		// finish path as the back button.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));

		// Types not listed here keep whatever title the layout sets.
		switch (mDashboardType)
		{
			case VISITOR:
			case VISITORS_LIKED_ME:
				tvScreenTitle.setText(R.string.label_expired_visitor_dashboard);
				break;

			case LIKED_ME:
				tvScreenTitle.setText(R.string.label_expired_liked_me_dashboard);
				break;

			case SKIPPED_PROFILES:
				tvScreenTitle.setText(R.string.label_expired_skipped_dashboard);
				break;

			case LIKED_BY_ME_PROFILES:
				tvScreenTitle.setText(R.string.label_expired_have_liked_dashboard);
				break;
		}

		if (WooUtility.isVersionMoreThanKitkat())
		{
			/*** Finally tweak the status bar ***/
			Window window = getWindow();
			// The window must draw the system bar backgrounds and must not have the
			// translucent-status flag set, or setStatusBarColor has no visible effect.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
		}
	}

	private void loadExpiredProfiles()
	{
		// Paid users get one live query up to the threshold, so deleting a profile from the
		// database also removes its row.
		if (isPaidUser)
		{
			mExpiredProfilesList =
					mMeController.getRealmResultsForExpiredProfilesOfType(mDashboardType, mExpiredTimeStampThreshold);
		}
		else
		{
			// Window used by both free-user queries to decide how far profiles stay visible before
			// and after expiry.
			long noOfMillisecondsTillWeShowProfilesForFreeUser =
					WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();

			// first get profiles which will expire within the expiry threshold.
			RealmResults<Dashboard> mProfileWhichWillExpireSoon =
					mMeController.getRealmResultsForExpiryOnlyProfilesOfType(mDashboardType, mExpiredTimeStampThreshold,
							noOfMillisecondsTillWeShowProfilesForFreeUser);

			// then get profiles which have already expired.
			RealmResults<Dashboard> mAlreadyExpiredProfiles =
					mMeController.getRealmResultsForExpiredOnlyProfilesOfType(mDashboardType,
							noOfMillisecondsTillWeShowProfilesForFreeUser);

			// now club it together.
			mergedProfilesList = new ArrayList<>();
			// Profiles expiring soon are added first and already expired ones after, which fixes
			// the display order for free users.
			mergedProfilesList.addAll(mProfileWhichWillExpireSoon);
			mergedProfilesList.addAll(mAlreadyExpiredProfiles);
		}

		setUpRecyclerView();
	}

	private void setUpRecyclerView()
	{
		if (isPaidUser)
		{
			// Adapter
			mAdapterExpiredDashboardProfiles = new AdapterExpiredDashboardProfiles(this, mExpiredProfilesList,
					mExpiredTimeStampThreshold,
					isPaidUser,
					isShowMaskedProfile,
					true,
					true,
					null,
					this, this);

			// RecyclerView
			rvExpiredProfiles.setVisibility(View.VISIBLE);

			// The header decoration reads its headers from the paid adapter, so it must be built
			// from the same instance that is set on the list.
			StickyRecyclerHeadersDecoration headersDecor =
					new StickyRecyclerHeadersDecoration((AdapterExpiredDashboardProfiles) mAdapterExpiredDashboardProfiles);

			rvExpiredProfiles.addItemDecoration(headersDecor);

			((AdapterExpiredDashboardProfiles) mAdapterExpiredDashboardProfiles).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
			{
				@Override
				public void onChanged()
				{
					// Header views are cached by the decoration; clearing them on a full data
					// change keeps headers in line with rows after deletions.
					headersDecor.invalidateHeaders();
				}
			});

			rvExpiredProfiles.setAdapter((AdapterExpiredDashboardProfiles) mAdapterExpiredDashboardProfiles);

			// The span count is a shared static value read by the sticky-header code, so it is
			// reset to 1 before the grid size is worked out.
			StickyRecyclerViewConstants.updateSpanCount(1);

			// With an empty list, no grid manager is created here.
			if (mExpiredProfilesList.size() > 0)
			{
				reInitializeGridLayoutManagerIfRequired(mExpiredProfilesList.size());
			}
		}
		else
		{
			// Adapter
			mAdapterExpiredDashboardProfiles = new AdapterExpiredProfilesDashboardForFreeUser(this,
					mergedProfilesList,
					mExpiredTimeStampThreshold,
					this);

			// RecyclerView
			rvProfilesForFreeUser.setVisibility(View.VISIBLE);

			rvProfilesForFreeUser.setAdapter((AdapterExpiredProfilesDashboardForFreeUser) mAdapterExpiredDashboardProfiles);

			// Free users always get two columns; updateItemViewDimensions reads this value back.
			StickyRecyclerViewConstants.updateSpanCount(2);

			GridLayoutManager mGridLayoutManagerForFreeUser =
					new GridLayoutManager(this, StickyRecyclerViewConstants.getSpanCount());

			rvProfilesForFreeUser.setLayoutManager(mGridLayoutManagerForFreeUser);

			DividerItemDecorator dividerItemDecoration =
					new DividerItemDecorator(this, 1,
							R.drawable.divider_item_vertical, 0);

			rvProfilesForFreeUser.addItemDecoration(dividerItemDecoration);

			// Sizes cells from the span count just set, so the free adapter knows its cell
			// dimensions before binding.
			updateItemViewDimensions(StickyRecyclerViewConstants.getSpanCount());
		}
	}

	private void reInitializeGridLayoutManagerIfRequired(int size)
	{
		Logs.d(TAG, "--- reInitializeGridLayoutManagerIfRequired() called ---");

		// The span depends on the number of profiles. For example, if the helper returns 2 while
		// the shared value is still 1, a new grid manager is built; if it returns 1, nothing
		// changes.
		int newSpanCount = DashBoardUtils.getInstance(getApplicationContext()).getSpanCount(size, true);

		if (newSpanCount != StickyRecyclerViewConstants.getSpanCount())
		{
			initializeGridLayoutManager(newSpanCount);
		}
	}

	private void initializeGridLayoutManager(int newSpanCount)
	{
		Logs.d(TAG, "--- initializeGridLayoutManager ---");

		// Updated first, because the new manager and updateItemViewDimensions both read the shared
		// value.
		StickyRecyclerViewConstants.updateSpanCount(newSpanCount);

		mGridLayoutManager = new CustomGridLayoutManager(this, StickyRecyclerViewConstants.getSpanCount(), true);

		rvExpiredProfiles.setGridLayoutManager((CustomGridLayoutManager) mGridLayoutManager);

		DividerItemDecorator dividerItemDecoration = new DividerItemDecorator(this,
				1,
				R.drawable.divider_item_vertical, 0);

		rvExpiredProfiles.addItemDecoration(dividerItemDecoration);

		// Cell sizes must follow every span change, or cells would keep the width of the old
		// column count.
		updateItemViewDimensions(newSpanCount);
	}

	private void updateItemViewDimensions(int newSpanCount)
	{
		Logs.d(TAG, "--- updateItemViewDimensions ---");

		int itemOuterMargin = getResources().getDimensionPixelOffset(R.dimen.margin_xxSmall);

		// The divisor is the shared span count; the parameter only appears in the log, and both
		// callers set the two to the same value first.
		int viewContainerWidth = WooUtility.getScreenWidth(this) / StickyRecyclerViewConstants.getSpanCount();

		// Each cell is taller than it is wide. For example, with a 1080 px screen and 2 columns,
		// the width is 540 and the height is (int)(540 / 0.588) = 918.
		int viewContainerHeight = (int) (viewContainerWidth / 0.588);

		// The inner view takes 96% of the cell width (540 becomes 518) and the cell height minus
		// the outer margin.
		int viewWidth = (int) (viewContainerWidth * 0.96);
		int viewHeight = viewContainerHeight - itemOuterMargin;

		Logs.d(TAG, "viewContainerWidth:" + viewContainerWidth + " :: viewContainerHeight:" + viewContainerHeight +
				"  :: spanCount:" + newSpanCount +
				"  ::  viewWidth:" + viewWidth + " :: viewHeight:" + viewHeight);

		mAdapterExpiredDashboardProfiles.setViewDimens(viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
	}

	@Override
	public void onClickCrossButton(final Dashboard unManagedProfile, RecyclerView.ViewHolder mRealmViewHolder,
			final boolean isDelayedCrushAnimationRequired, final boolean isExpired,
			boolean isFreeUnMaskedProfile, int position, boolean isSkippedProfile)
	{
		// Free unmasked profiles lead to the purchase screen instead of a pass.
		if (isFreeUnMaskedProfile)
		{
			handleFreeUnMaskedProfileClick();
			return;
		}

		((AdapterExpiredDashboardProfiles) mAdapterExpiredDashboardProfiles).updateViewForAction
				((AdapterExpiredDashboardProfiles.ViewHolderExpiredProfile) mRealmViewHolder, position);

		// A profile on the skipped list has already been passed, so no second pass is sent; the
		// detail screen's result 104 takes this branch.
		if (!isSkippedProfile)
		{
			mDiscoverManager.likeOrPassDashboardProfile(false, unManagedProfile, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD,
					EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES);
		}

		// Removes the profile from every dashboard, after a 200 ms delay when requested and 5 ms
		// otherwise.
		deleteProfileFromAllDashboards(unManagedProfile.getUserWooId(), isDelayedCrushAnimationRequired);
	}

	@Override
	public void onClickLikeButton(final Dashboard unManagedProfile, RecyclerView.ViewHolder mRealmViewHolder,
			final boolean isDelayedCrushAnimationRequired, final boolean isExpired,
			boolean isFromUnmaskedProfile, int position)
	{
		if (isFromUnmaskedProfile)
		{
			handleFreeUnMaskedProfileClick();
			return;
		}

		// firstly check Is Likes Over.
		if (mDashBoardUtils.isLikesOver(getApplicationContext(), mSharedPreferenceUtils, true))
		{
			Logs.i(TAG, "**** Likes over **** ");
			mDiscoverManager.showLikesOverOverlay();
		}
		else
		{
			// The field isFromExpiredSection is passed on, not a value from this tap.
			performActionLikeAnimation(unManagedProfile, mRealmViewHolder,true, isDelayedCrushAnimationRequired, isFromExpiredSection, position);
		}
	}

	/*** method to perform like/unlike animation
	 * @param unManagedProfile
	 * @param mRealmViewHolder
	 * @param isLiked
	 * @param isDelayedCrushAnimationRequired
	 */
	public void performActionLikeAnimation(final Dashboard unManagedProfile, RecyclerView.ViewHolder mRealmViewHolder,
										   boolean isLiked, final boolean isDelayedCrushAnimationRequired, boolean isFromExpiredSection, int position)
	{
		((AdapterExpiredDashboardProfiles) mAdapterExpiredDashboardProfiles).updateViewForAction
				((AdapterExpiredDashboardProfiles.ViewHolderExpiredProfile) mRealmViewHolder, position);

		// The detail screen's result 220 passes false, which only updates the row and deletes it,
		// with no like request and no change to the daily counter.
		if (isLiked)
		{
			mDiscoverManager.likeOrPassDashboardProfile(true, unManagedProfile, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD,
					EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES);

			// Read-modify-write of the daily like count, compared later by isLikesOver.
			mSharedPreferenceUtils.setLikesForDay(this, mSharedPreferenceUtils.getLikesForDay(this)+1);
		}
		// The have-liked dashboard is left alone, so a liked profile stays on the liked-by-me
		// list.
		deleteProfileFromAllDashboardsOtherThanHaveLikedProfile(unManagedProfile.getUserWooId(), isDelayedCrushAnimationRequired);
	}



	@Override
	public void onClickCrushButton(Dashboard unManagedProfile, RecyclerView.ViewHolder holder,
			boolean isDelayedCrushAnimationRequired, boolean isPremium,
			boolean isFreeUnMaskedProfile, int position)
	{
		Logs.d(TAG, "*** onClickCrushButton - with wooId : " + unManagedProfile.getUserWooId());

		if (isFreeUnMaskedProfile)
		{
			handleFreeUnMaskedProfileClick();
			return;
		}

		WooApplication.sendFirebaseEvent("MS_Deck_CrushTap");

		// first check Is crush sent in past for this profile? - Custom message feature
		String crushMessage = unManagedProfile.getCrushText();
		// A profile that already carries crush text is handled like a plain like, so no second
		// crush message is asked for.
		if (crushMessage != null && !crushMessage.isEmpty())
		{
			performActionLikeAnimation(unManagedProfile, holder, true, isDelayedCrushAnimationRequired, isFromExpiredSection, 1);
		}
		else
		{
			// While a crush purchase is pending, the pending dialog is shown and nothing is
			// stored.
			if (mDashBoardUtils.isPendingCrushProduct())// if the buy pending state is detected
			{
				showPurchasePendingDialog();
				return;
			}
			else
			{
				// Kept so that result 219 from the detail screen can call sendCrush on this same
				// profile and row.
				this.unManagedProfile = unManagedProfile;
				mRealmViewHolder = holder;
				this.isDelayedCrushAnimationRequired = isDelayedCrushAnimationRequired;
				this.isFromExpiredSection = isFromExpiredSection;

				// Opening with the crush view lets the detail screen collect the crush message.
				openDetailedProfile(true);
			}
		}
	}

	private void sendCrush(final String crushMsg)
	{
		// Without a stored profile there is nothing to crush; this happens after
		// clearProfileHolderReferences or before any tap.
		if (unManagedProfile == null)
		{
			return;
		}

		// Kept in a local variable so the server callbacks work on this profile even if the field
		// is cleared or replaced before the reply.
		final Dashboard crushProfile = unManagedProfile;

		// First, show the crush state until the server callback arrives
		((AdapterExpiredDashboardProfiles) mAdapterExpiredDashboardProfiles).updateViewForAction
				((AdapterExpiredDashboardProfiles.ViewHolderExpiredProfile) mRealmViewHolder, 2);

		// Deletion and the match overlay wait 200 ms after the row update; when the other user has
		// already liked this one, a local match is created at once and not after the server reply.
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				deleteProfileFromAllDashboards(unManagedProfile.getUserWooId(), isDelayedCrushAnimationRequired);

				if (unManagedProfile.isLike())
				{
					mDiscoverManager
							.createMatchAndShowDashboardMatchOverlay(unManagedProfile, EnumUtility.MatchFrom.MATCH_FROM_DASHBOARD,
									EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES, EnumUtility.MatchOverlaySource.CRUSH,
									EnumUtility.PendingAPICallType.CRUSH_CALL, null, null, crushMsg, null, null);
				}
			}
		}, 200);

		// The server reply decides how the match ends: a returned match id is saved as MATCHED,
		// and otherwise a match created locally for a mutual like is replaced with placeholder
		// deleted-user details and reported as a failure.
		mDiscoverController.sendCrushToProfile(unManagedProfile.getUserWooId(), crushMsg, new DataResponseListener()
		{
			@Override
			public void onSuccess(Object data)
			{
				if (data != null)
				{
					LikeResponse mLikeResponse = (LikeResponse) data;

					int availableCrushes = mLikeResponse.getCrushAvailable();

					if (mLikeResponse.getMatchEventDto() != null && mLikeResponse.getMatchEventDto().getMatchId() != null)
					{
						mLikeResponse.getMatchEventDto().setMatchConnectionStates(EnumUtility.MatchConnectionStates.MATCHED.getValue());

						mDiscoverManager.insertAMatch(mLikeResponse.getMatchEventDto(), EnumUtility.PendingAPICallType.NONE,
								null);
					}
					else
					{
						if(crushProfile.isLike())
						{
							DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(crushProfile.getUserWooId());

							mDiscoverController.sendMatchFailureEventToServer(mWooId, mWooId, crushProfile.getUserWooId(),
									"SKIPPED_EXPIRED_DASHBOARD_CRUSH", null);
						}

						if (availableCrushes > 0)
						{
							// The placeholder is replaced with the count, so 3 remaining crushes
							// gives that string with "3" in place of [AVAILABLE_CRUSHES].
							showSnackBar(getString(R.string.snack_bar_crush_sent_available_crushes).replace("[AVAILABLE_CRUSHES]", "" + availableCrushes));
						}
						else
						{
							showSnackBar(getString(R.string.snack_bar_crush_sent_no_more_crush_left));
						}
					}
					// The remaining crush count from the reply is stored in both shared
					// preferences and the database.
					mSharedPreferenceUtils.updateAvailableCrushes(ActivityExpiredProfilesDashboard.this, availableCrushes);
					BaseController.getInstance(ActivityExpiredProfilesDashboard.this).updateAvailableCrushesInDB(availableCrushes);
				}
				else
				{
					if(crushProfile.isLike())
					{
						DiscoverController.getInstance(WooApplication.getAppContext()).updateMatchWithDeletedUserWithFakeDetails(crushProfile.getUserWooId());

						mDiscoverController.sendMatchFailureEventToServer(mWooId, mWooId, crushProfile.getUserWooId(),
								"SKIPPED_EXPIRED_DASHBOARD_CRUSH", null);
					}
				}
			}

			@Override
			public void onFailure(int errorCode, Object responseData, String errorMessage)
			{
				// On a failed request, a mutual-like match is saved in RETRY state with a pending
				// CRUSH_CALL type, holding the crush message.
				if (crushProfile != null && crushProfile.isLike())
				{
					MatchedUserResponse matchedUserResponse =
							mDiscoverManager.getMatchedDashboardUserResponse(crushProfile, EnumUtility.MatchConnectionStates.RETRY.getValue(),
									null, crushMsg, null, null);
					mDiscoverManager.insertAMatch(matchedUserResponse, EnumUtility.PendingAPICallType.CRUSH_CALL, null);
				}
			}
		});
	}

	@Override
	public void onClickUnlockedProfile(Dashboard unManagedProfile, RecyclerView.ViewHolder holder,
			boolean isFromExpiredSection, boolean isFreeUnMaskedProfile)
	{
		if (isFreeUnMaskedProfile)
		{
			handleFreeUnMaskedProfileClick();
			return;
		}

		// Stored so the detail screen's result (request 111) acts on this profile and row.
		this.unManagedProfile = unManagedProfile;
		mRealmViewHolder = holder;
		this.isFromExpiredSection = isFromExpiredSection;

		WooApplication.sendFirebaseEvent("Me_SkippedProfiles_UserProfile_Tap");

		openDetailedProfile(false);
	}

	private void openDetailedProfile(boolean isCrushViewRequired)
	{
		Intent intent = new Intent(this, DetailProfileActivity.class);

		// Needs unManagedProfile to be set; every caller stores or checks it first.
		intent.putExtra("userWooId", unManagedProfile.getUserWooId());
		if (unManagedProfile.getImageURL() != null && !unManagedProfile.getImageURL().equalsIgnoreCase(""))
		{
			try
			{
				// The full image address is the paid adapter's URL prefix plus the image path
				// URL-encoded as UTF-8; if encoding fails, the image extra is left out and the
				// rest is still sent.
				intent.putExtra("profileImage", ((AdapterExpiredDashboardProfiles) mAdapterExpiredDashboardProfiles).urlStringBuilder
						.toString() + URLEncoder.encode(unManagedProfile.getImageURL(), "utf-8"));
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		intent.putExtra("name", unManagedProfile.getFirstName());
		intent.putExtra("age", unManagedProfile.getAge());
		intent.putExtra("diaspora_location", unManagedProfile.getDiasporaLocation());
		intent.putExtra("hideBottomBar", false);
		intent.putExtra("detail_from_skipped_profiles", true);
		// True only for the liked-by-me dashboard.
		intent.putExtra("detail_from_liked_profiles",
				mDashboardType == IAppConstant.DashboardType.LIKED_BY_ME_PROFILES);
		intent.putExtra("detail_view_crush_view_required", isCrushViewRequired);
		// Request 111: its result codes are handled in onActivityResult.
		startActivityForResult(intent, 111);
	}

	@Override
	public void onClickLockedProfile(Dashboard unManagedProfile)
	{
		handleFreeUnMaskedProfileClick();
	}

	@Override
	public void onClickExpiredProfile(final Dashboard unManagedProfile)
	{
		Logs.d(TAG, "onClickExpiredProfile called ...");
		showAlertForExpiredProfile(new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// Connectivity is checked only after the alert is dismissed, and the purchase flow
				// opens only when online.
				if (WooUtility.isOnline(ActivityExpiredProfilesDashboard.this))
				{
					onClickLockedProfile(unManagedProfile);
				}
				else
				{
					showNoInternetSnackBar();
				}
			}
		});
	}

	@Override
	public void showNoInternetSnackBar()
	{
		showSnackBar(R.string.error_no_internet);
	}

	private void handleFreeUnMaskedProfileClick()
	{
		Logs.d(TAG, "*** handleFreeUnMaskedProfileClick() called ***");

		// A purchase already pending blocks a second purchase screen.
		if (isPendingTransaction)
		{
			Logs.d(TAG, "As we have a pending transaction, hence ignoring this FreeUnMasked profile onClick...");
			return;
		}

		Intent intentBuySubscription =
				mDashBoardUtils.getBuySubsActivityIntent(this, "DEFAULT", IAppConstant.PurchaseType.WOOPLUS);

		// Request 115: its result status is handed back to the caller through
		// updateCallerAboutPurchaseStateIfAny.
		startActivityForResult(intentBuySubscription, 115);
	}

	@Override
	public void onProfileBind(String profileWooId, Dashboard dashBoard)
	{
		// Null or empty ids are ignored, so they never reach either list.
		if (profileWooId == null || "".equals(profileWooId))
		{
			Logs.d(TAG, "*** INVALID wooId, return *** >> WooId : " + profileWooId);
			return;
		}

		// Only profiles not yet viewed count, and each id is added once. For example, binding the
		// same unseen id twice while scrolling adds it only on the first bind.
		if (!dashBoard.isViewed() && !mDbBoundedProfilesList.contains(profileWooId))
		{
			Logs.d(TAG, "** Updating profile viewed status for : " + profileWooId);

			mDbBoundedProfilesList.add(profileWooId);//only id

			// no api call for skipped and liked-by-me dashboards
			if (mDashboardType != IAppConstant.DashboardType.SKIPPED_PROFILES &&
					mDashboardType != IAppConstant.DashboardType.LIKED_BY_ME_PROFILES)
			{
				mBoundedProfilesList.add(profileWooId);
			}
		}
		else
		{
			Logs.d(TAG, "-- Profiles is already viewed : " + profileWooId);
		}
	}

	private void deleteProfileFromAllDashboards(final String wooId, boolean delay)
	{
		// Deletion is posted and not run at once, so the row update made just before it is handled
		// first.
		long delayMilliSeconds = delay ? 200 : 5;
		Logs.d(TAG, "Delete delay : " + delayMilliSeconds);

		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// For paid users, the live RealmResults then drop the profile, which removes its
				// row.
				mMeController.deleteAProfileFromDashboardOnTheBasisOfWooId(wooId);
			}
		}, delayMilliSeconds);
	}

	private void deleteProfileFromAllDashboardsOtherThanHaveLikedProfile(final String wooId, boolean delay)
	{
		long delayMilliSeconds = delay ? 200 : 5;
		Logs.d(TAG, "Delete delay : " + delayMilliSeconds);

		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mMeController.deleteAProfileFromDashboardOtherThanHaveLiked(wooId);
			}
		}, delayMilliSeconds);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			// detail profile
			case 111:
			{
				switch (resultCode)
				{
					case 102:
					{
						// Result 102 means "liked" from the detail screen; it reuses the stored
						// profile and holder with the longer delay.
						performActionLikeAnimation(unManagedProfile, mRealmViewHolder, true, true, isFromExpiredSection, 1);
						break;
					}
					case 103:
					{
						// 103 passes and sends a pass to the server; 104 also removes the profile
						// but skips the pass request, as for skipped profiles.
						onClickCrossButton(unManagedProfile, mRealmViewHolder, true, isFromExpiredSection, false, 0, false);
						break;
					}
					case 104:
					{
						onClickCrossButton(unManagedProfile, mRealmViewHolder, true, isFromExpiredSection, false, 0, true);
						break;
					}

					case 219:
					{
						isDelayedCrushAnimationRequired = true;
						// 219 carries the crush message in the result intent, so data is expected
						// to be non-null here.
						sendCrush(data.getStringExtra("crushMessage"));
						break;
					}

					case 220:
					{
						performActionLikeAnimation(unManagedProfile, mRealmViewHolder,false, true, isFromExpiredSection, 1);
						break;
					}

					case RESULT_CANCELED:
					{
						// Cancelling the detail screen drops the stored references and redraws the
						// list.
						clearProfileHolderReferences();
						break;
					}
				}
				break;
			}

			case 143:
			{
				if (resultCode == RESULT_OK)
				{
					// A successful purchase reopens the detail screen with the crush view; any
					// other status shows the pending dialog.
					PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
					if (transactionStatus == PurchaseUtils.TransactionStatus.SUCCESS)
					{
						openDetailedProfile(true);
					}
					else
					{
						showPurchasePendingDialog();
					}
				}

				break;
			}

			// subscription purchase
			case 115:
			{
				// Returning here leaves this activity open and sets no result.
				if (resultCode == RESULT_CANCELED)
				{
					Logs.d(TAG, "user has cancelled the operation of buying any product, hence do nothing and return;");
					return;
				}

				PurchaseUtils.TransactionStatus status = PurchaseUtils.TransactionStatus.detachFrom(data);
				// Both pending and successful statuses are stored and end the activity at once;
				// any other status leaves the activity open.
				switch (status)
				{
					case PENDING_PG:
					case PENDING_WOO_SERVER:
						mTransactionStatus = status;

						updateCallerAboutPurchaseStateIfAny();
						break;

					case SUCCESS:
						mTransactionStatus = PurchaseUtils.TransactionStatus.SUCCESS;

						updateCallerAboutPurchaseStateIfAny();
						break;
				}
				break;
			}

			case 116:
			{
				// 105 with a message sends the crush; without one, or on 206 or cancel, the stored
				// references are cleared.
				if (resultCode == 105)
				{
					String crushMessage = data.getStringExtra("crushMessage");
					if (crushMessage != null)
					{
						sendCrush(crushMessage);
						return;
					}
					clearProfileHolderReferences();
				}
				else if (resultCode == RESULT_CANCELED || resultCode == 206)
				{
					clearProfileHolderReferences();
				}
				break;
			}

			default:
				{
					// Unhandled request codes go to the base activity.
					super.onActivityResult(requestCode, resultCode, data);
					break;
				}
		}
	}

	/*** Passes the transaction status, if any, back to the caller activity and finishes this one.
	 */
	private void updateCallerAboutPurchaseStateIfAny()
	{
		Logs.d(TAG, "*** updateCallerAboutPurchaseStateIfAny() called ***");

		// With no status recorded, finish() runs without setResult, so the caller receives
		// RESULT_CANCELED.
		if (mTransactionStatus != PurchaseUtils.TransactionStatus.NONE)
		{
			Logs.d(TAG, "Passing transaction status back to caller activity, Status : " + mTransactionStatus);

			Intent result = new Intent();
			mTransactionStatus.attachTo(result);
			setResult(RESULT_OK, result);
		}
		finish();
	}

	@Override
	public void onBackPressed()
	{
		// Back always finishes through this path, so a recorded purchase status is never lost.
		updateCallerAboutPurchaseStateIfAny();
	}

	private void clearProfileHolderReferences()
	{
		unManagedProfile = null;
		mRealmViewHolder = null;

		((AdapterExpiredDashboardProfiles) mAdapterExpiredDashboardProfiles).notifyDataSetChanged();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy()
	{
		// Marks all newly seen ids as seen locally before the server report, and before
		// super.onDestroy.
		mDashBoardUtils.updateSeenStatusForDashBoard(mDbBoundedProfilesList, mDashboardType);

		passAllBoundedProfileInfoToServer();
		super.onDestroy();
	}

	private void passAllBoundedProfileInfoToServer()
	{
		// Nothing is sent when no reportable profile was bound, such as on the skipped and
		// liked-by-me dashboards.
		if (mBoundedProfilesList.size() > 0)
		{
			// Ids are sent as a JSON array of strings in the order they were bound.
			JSONArray dashboardUsersArray = new JSONArray(mBoundedProfilesList);

			mMeController.submitViewedDashboardProfilesInfo(mWooId, dashboardUsersArray, null);
		}
	}
}
