/*
 * Feeds a RecyclerView of globe profiles from live Realm results and shows a sticky header above
 * them. Row 0 may be a purchase-state card and row 1 a selling card, chosen by the user id stored
 * on those items; all other rows are profile cards. setViewDimens must run before profile rows are
 * created or bound, because it sets the card size and the image-crop URL prefix to which each
 * encoded picture URL is appended. Clicks go out through three listener interfaces. The state row
 * reads a WooGlobeRealmState that is fetched again from the DAO whenever it is missing or no
 * longer valid.
 */
package com.jalvovan.woo.adapter.me.wooglobe;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.database.WooGlobeDashboardHelper;
import com.jalvovan.woo.listener.OnGlobeProfileBindListener;
import com.jalvovan.woo.listener.OnPrePurchaseViewsClickListener;
import com.jalvovan.woo.listener.OnProfileViewClickListener;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.WooGlobeRealmProfile;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import io.realm.RealmBasedRecyclerViewAdapterUpdated;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdapterWooGlobeProfiles extends RealmBasedRecyclerViewAdapterUpdated<WooGlobeRealmProfile
        , RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {
    /**
     * Holds the crop-service prefix ending in url=, built by setViewDimens. It stays empty until
     * then, so picture URLs bound earlier get no prefix.
     */
    public StringBuilder urlStringBuilder = new StringBuilder();
    private static final String TAG = AdapterWooGlobeProfiles.class.getSimpleName();

    /**
     * These values drive both getItemViewType and onCreateRealmViewHolder; the creation switch
     * builds any value other than 1 or 2 as the state card.
     */
    private static final int VIEW_TYPE_WOO_GLOBE_STATE = 0;
    private static final int VIEW_TYPE_WOO_GLOBE_SELLING = 2;
    private static final int VIEW_TYPE_PROFILE = 1;
    private static final String LOCATION_SEPARATOR = " | ";

    /**
     * Only bindWooGlobePrePurchaseState reads this. Its default of 0 makes the pending label
     * visible until setWooGlobePurchaseStatus stores another value.
     */
    int wooGlobePurchaseStatus;
    private Context mContext;
    /**
     * Scratch buffer reused by every profile bind and reset at the start of each one; location,
     * community and religion below are likewise per-call scratch, not per-row state.
     */
    private StringBuilder locCommRel = new StringBuilder();
    private String location;
    private String community;
    private String religion;
    private Resources res;
    /**
     * May be null, or become invalid when its Realm data changes; getItemCount and the state-row
     * bind fetch it again from the DAO in either case.
     */
    private WooGlobeRealmState mWooGlobeRealmState;
    /**
     * Set by the first onCreateHeaderViewHolder call and never cleared in this class, so only the
     * first header holder gets the zero-height layout.
     */
    private boolean isPrePurchaseHeaderCreated;
    private OnGlobeProfileBindListener onGlobeProfileBindListener;
    private DashBoardUtils mDashboardUtils;
    /**
     * Card sizes from setViewDimens, passed to each new profile holder; all four are 0 until that
     * call.
     */
    private int viewContainerWidth;
    private int viewContainerHeight;
    private int viewWidth;
    private int viewHeight;
    private OnProfileViewClickListener onProfileViewsClickListener;
    private OnPrePurchaseViewsClickListener onPrePurchaseViewsClickListener;

    /**
     * Passes the results and update flags to the Realm base adapter, caches the resources and the
     * DashBoardUtils singleton, and keeps the state object as given even when it is null, since
     * later calls fetch it on demand.
     */
    public AdapterWooGlobeProfiles(Context context, WooGlobeRealmState wooGlobeRealmState,
                                   RealmResults<WooGlobeRealmProfile> realmResults, boolean
                                           automaticUpdate, boolean animateResults, String
                                           realmChangesPropertyName,
                                   OnGlobeProfileBindListener onGlobeProfileBindListener,
                                   OnProfileViewClickListener onProfileViewsClickListener,
                                   OnPrePurchaseViewsClickListener
                                           onPrePurchaseViewsClickListener) {

        super(context, realmResults, automaticUpdate, animateResults, realmChangesPropertyName);
        this.mContext = context;
        this.res = mContext.getResources();
        this.onGlobeProfileBindListener = onGlobeProfileBindListener;
        this.onProfileViewsClickListener = onProfileViewsClickListener;
        this.onPrePurchaseViewsClickListener = onPrePurchaseViewsClickListener;
        this.mWooGlobeRealmState = wooGlobeRealmState;
        this.mDashboardUtils = DashBoardUtils.getInstance(mContext);
    }

    /**
     * Stores the sizes used for newly created profile holders and rebuilds the image URL prefix;
     * holders that already exist keep their earlier sizes. The crop height keeps the swipe deck's
     * saved aspect ratio at this width. With a saved deck 600 wide and 900 high and viewWidth 300,
     * the height is 900 * 300 / 600 = 450. When no deck width is saved, viewHeight is used as is,
     * and the zero check also keeps the division from failing.
     */
    public void setViewDimens(int viewContainerWidth, int viewContainerHeight, int viewWidth, int viewHeight) {
        this.viewContainerWidth = viewContainerWidth;
        this.viewContainerHeight = viewContainerHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        int swipeDeckHeight;
        if (SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext) != 0) {
            swipeDeckHeight = SharedPreferenceUtil.getInstance().getSwipeDeckHeight(mContext) *
                    this.viewWidth / SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext);
        } else {
            swipeDeckHeight = viewHeight;
        }

        // Clearing first stops repeated calls from stacking a second prefix. The result ends with
        // url= so that an encoded picture URL can be appended directly.
        urlStringBuilder.setLength(0);
        urlStringBuilder.append(WooUtility.imageServer("images.example"))
                .append("image/crop/")
                .append("?")
                .append("width")
                .append("=")
                .append(String.valueOf(viewWidth))
                .append("&")
                .append("height")
                .append("=")
                .append(String.valueOf(swipeDeckHeight))
                .append("&")
                .append("url")
                .append("=");
    }

    /**
     * Takes effect only on the next bind of the state row; this setter triggers no refresh.
     */
    public void setWooGlobePurchaseStatus(int wooGlobePurchaseViewStatus) {
        this.wooGlobePurchaseStatus = wooGlobePurchaseViewStatus;
    }

    /**
     * Positions map straight to the Realm results, including the state and selling rows.
     */
    @Override
    public WooGlobeRealmProfile getItem(int position) {
        return realmResults.get(position);
    }

    /**
     * Logs every call and uses the managed object's hashCode as the row id.
     */
    @Override
    public long getItemId(int position) {
        Logs.d(TAG, "Position : " + position);
        return getItem(position).hashCode();
    }

    /**
     * Caps the count at the locally held profiles plus one row. Example: with 10 total and 4
     * refreshable profiles, the local count is 6. With 9 results, 9 - 1 = 8 is more than 6, so 7
     * rows are reported. With 7 results, 6 is not more than 6, so all 7 are reported. When no
     * state can be obtained, the full result size is returned.
     */
    @Override
    public int getItemCount() {
        int realmResultsSize = realmResults.size();
        if (mWooGlobeRealmState == null || !mWooGlobeRealmState.isValid()) {
            refreshGloeRealmState();
        }
        if (mWooGlobeRealmState != null) {
            int localItemCnt = mWooGlobeRealmState.getTotalProfiles() -
                    mWooGlobeRealmState.getRefreshableProfiles();
            if (realmResultsSize - 1 > localItemCnt) {
                return (localItemCnt + 1);
            }
        }
        return realmResultsSize;
    }

    /**
     * Reads the state for the user id saved in preferences; the result may still be null, which
     * every caller checks.
     */
    private void refreshGloeRealmState() {
        mWooGlobeRealmState = ((WooGlobeDashboardHelper) DAOManager.getInstance().getDAO
                (Table.WOO_GLOBE_DASHBOARD)).getWooGlobeRealmPurchaseState(SharedPreferenceUtil
                .getInstance().getWooUserId(mContext));
    }

    /**
     * Position 0 and any item with user id "2223" get header id 1, and all other items get 2. The
     * sticky-headers adapter therefore starts a new header where the id changes from 1 to 2.
     */
    @Override
    public long getHeaderId(int position) {

        if (position == 0 || "2223".equals(getItem(position).getUserWooId())) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Only exact positions qualify: the state card needs id "2222" at position 0, and the selling
     * card needs id "2223" at position 1. The same ids at any other position yield a profile card.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && "2222".equals(realmResults.get(position).getUserWooId())) {
            return VIEW_TYPE_WOO_GLOBE_STATE;
        } else if (position == 1 && "2223".equals(realmResults.get(position).getUserWooId())) {
            return VIEW_TYPE_WOO_GLOBE_SELLING;
        }
        return VIEW_TYPE_PROFILE;
    }

    /**
     * Builds each holder and attaches its click listeners here rather than in bind, so a recycled
     * holder is not given new listeners every time it is rebound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case VIEW_TYPE_WOO_GLOBE_STATE:
            // The default case shares the state branch, so an unexpected type value is inflated as
            // the pre-purchase state card.
            default:

                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .item_view_woo_globe_purchase_state, viewGroup, false);
                holder = new ViewHolderWooGlobePrePurchase(v);
                if (holder instanceof ViewHolderWooGlobePrePurchase) {
                    ViewHolderWooGlobePrePurchase vhWGP = (ViewHolderWooGlobePrePurchase) holder;
                    setUpClickablesForPrePurchaseState(vhWGP);
                }
                break;
            case VIEW_TYPE_PROFILE:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .item_view_woo_globe_profile, viewGroup, false);
                // The holder applies the current card sizes in its constructor, so later
                // setViewDimens calls do not resize it.
                holder = new ViewHolderWooGlobeProfile(v, viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
                if (holder instanceof ViewHolderWooGlobeProfile) {
                    ViewHolderWooGlobeProfile vhWGP = (ViewHolderWooGlobeProfile) holder;
                    setUpClickablesForUnlockedViews(vhWGP);
                }
                break;
            case VIEW_TYPE_WOO_GLOBE_SELLING:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                        .item_view_globe_pre_purchase_selling, viewGroup, false);
                holder = new ViewHolderWooGlobePrePurchaseSelling(v);
                if (holder instanceof ViewHolderWooGlobePrePurchaseSelling) {
                    ViewHolderWooGlobePrePurchaseSelling vhWGPS = (ViewHolderWooGlobePrePurchaseSelling) holder;
                    // The selling row has no bind step, so this listener is its only behaviour; it
                    // checks for a null listener at click time.
                    vhWGPS.btnGetWooGlobe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onPrePurchaseViewsClickListener != null) {
                                onPrePurchaseViewsClickListener.onClickGetWooGlobe();
                            }
                        }
                    });
                }
                break;
        }
        return holder;
    }

    /**
     * Works out the type again from the position rather than from the holder, then fills only
     * state and profile rows; the selling row needs no data.
     */
    @Override
    public void onBindRealmViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_WOO_GLOBE_STATE:

                if (holder instanceof ViewHolderWooGlobePrePurchase) {
                    ViewHolderWooGlobePrePurchase vhWGP = (ViewHolderWooGlobePrePurchase) holder;
                    bindWooGlobePrePurchaseState(vhWGP);
                }
                break;
            case VIEW_TYPE_PROFILE:
                if (holder instanceof ViewHolderWooGlobeProfile) {
                    ViewHolderWooGlobeProfile vhWGP = (ViewHolderWooGlobeProfile) holder;
                    // The item is read from the results at bind time, so the card shows the Realm
                    // data currently at that position.
                    bindWooGlobeProfile(vhWGP, realmResults.get(position));
                }
                break;
            case VIEW_TYPE_WOO_GLOBE_SELLING:
                break;
            default:
                break;
        }
    }

    /**
     * All three listeners follow the same steps at click time. Each skips if there is no listener
     * and shows the no-internet snackbar when offline. It then reads the holder's adapter position
     * again and range-checks it, because that position can be -1 or outside the current results.
     * It skips invalid Realm objects and hands the receiver a detached Dashboard copy, not the
     * managed object.
     */
    private void setUpClickablesForUnlockedViews(final ViewHolderWooGlobeProfile vhWGP) {

        vhWGP.ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onProfileViewsClickListener != null) {
                    if (WooUtility.isOnline(mContext)) {
                        int adapPosition = vhWGP.getAdapterPosition();
                        if (adapPosition < realmResults.size() && adapPosition >= 0) {

                            WooGlobeRealmProfile realmProfile = realmResults.get(adapPosition);
                            if (realmProfile.isValid()) {
                                Dashboard profile = getUnManagedProfile(realmProfile);
                                onProfileViewsClickListener.onClickCrossButton(profile,
                                        vhWGP, false, false, false, 0, false);
                            }
                        }
                    } else {

                        onProfileViewsClickListener.showNoInternetSnackBar();
                    }
                }
            }
        });

        vhWGP.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onProfileViewsClickListener != null) {
                    if (WooUtility.isOnline(mContext)) {

                        int adapPosition = vhWGP.getAdapterPosition();
                        if (adapPosition < realmResults.size() && adapPosition >= 0) {
                            WooGlobeRealmProfile realmProfile = realmResults.get(adapPosition);
                            if (realmProfile.isValid()) {
                                Dashboard profile = getUnManagedProfile(realmProfile);

                                onProfileViewsClickListener.onClickLikeButton(profile, vhWGP, false, false, false, 1);
                            }
                        }
                    } else {

                        onProfileViewsClickListener.showNoInternetSnackBar();
                    }
                }
            }
        });

        vhWGP.ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onProfileViewsClickListener != null) {
                    if (WooUtility.isOnline(mContext)) {
                        int adapPosition = vhWGP.getAdapterPosition();
                        if (adapPosition < realmResults.size() && adapPosition >= 0) {
                            WooGlobeRealmProfile realmProfile = realmResults.get(adapPosition);
                            if (realmProfile.isValid()) {
                                Dashboard profile = getUnManagedProfile(realmProfile);
                                onProfileViewsClickListener.onClickUnlockedProfile(profile, vhWGP,
                                        false, false);
                            }
                        }
                    } else {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                    }
                }
            }
        });
    }

    /**
     * Row clicks only notify the pre-purchase listener; the rows themselves are not changed here.
     */
    private void setUpClickablesForPrePurchaseState(ViewHolderWooGlobePrePurchase vHWGP) {
        vHWGP.llLocationRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPrePurchaseViewsClickListener != null) {
                    onPrePurchaseViewsClickListener.onClickLocationRow();
                }
            }
        });

        vHWGP.llCommunityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPrePurchaseViewsClickListener != null) {
                    onPrePurchaseViewsClickListener.onClickCommunityRow();
                }
            }
        });

        vHWGP.llReligionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPrePurchaseViewsClickListener != null) {
                    onPrePurchaseViewsClickListener.onClickReligionRow();
                }
            }
        });
    }

    /**
     * Shows the skip overlay on the given card only for action 0. Any other action, a null holder
     * or a null context leaves the card as it is. bindWooGlobeProfile hides the overlay again, so
     * it lasts only until the holder is rebound.
     */
    public void updateViewForAction(ViewHolderWooGlobeProfile mViewHolder, int action) {
        if (action == 0 && mViewHolder != null && mContext != null) {
            mViewHolder.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext, R.drawable
                    .bg_solid_rect_skip_rounded_corner));
            mViewHolder.tvLikePassOverlay.setText(R.string.label_skip);
            mViewHolder.tvLikePassOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies only the user id and the picture URL into a new Dashboard, so click receivers get no
     * other profile fields from the Realm object.
     */
    private Dashboard getUnManagedProfile(WooGlobeRealmProfile wgRealmPofile) {
        Dashboard dashBoard = new Dashboard();
        dashBoard.setUserWooId(wgRealmPofile.getUserWooId());
        dashBoard.setImageURL(wgRealmPofile.getProfilePicUrl());
        return dashBoard;
    }

    /**
     * Notifies the bind listener first, then hides any overlay a recycled holder may still show,
     * loads the picture, and builds the one-line attribute text.
     */
    private void bindWooGlobeProfile(ViewHolderWooGlobeProfile vHWGP, WooGlobeRealmProfile wooGlobeRealmProfile) {

        if (onGlobeProfileBindListener != null) {
            onGlobeProfileBindListener.onGlobeProfileBind(wooGlobeRealmProfile.getUserWooId()
                    , wooGlobeRealmProfile);
        }
        vHWGP.tvLikePassOverlay.setVisibility(View.GONE);

        String picUrl = wooGlobeRealmProfile.getProfilePicUrl();

        // The crop URL is the setViewDimens prefix plus the picture URL encoded as UTF-8, so the
        // picture URL's own ? and & cannot break the outer query. If either caught exception
        // occurs, its stack trace is printed and the image view is left as it was.
        if (picUrl != null && !picUrl.equals("")) {

            try {
                FrescoUtility.showRoundedCornerImageViewWithPlaceholder(mContext,
                        urlStringBuilder.toString() + URLEncoder.encode(picUrl, "utf-8"), vHWGP.ivProfile);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // With no picture, the URI is cleared before the avatar background is set, so a
            // recycled holder does not keep the previous profile's photo.
            vHWGP.ivProfile.setImageURI((String) null);
            vHWGP.ivProfile.setBackgroundResource(R.drawable.ic_avatar);

        }
        // Each present value gets the separator only if text is already there, and its icon is
        // shown; a null or empty value hides its icon. For location A, no community and religion
        // C, the text becomes A | C and the community icon is hidden.
        locCommRel.setLength(0);

        location = wooGlobeRealmProfile.getLocation();
        community = wooGlobeRealmProfile.getEthnicity();
        religion = wooGlobeRealmProfile.getReligion();

        if (location != null && !location.isEmpty()) {
            locCommRel.append(location);
            vHWGP.ivLocation.setVisibility(View.VISIBLE);
        } else {
            vHWGP.ivLocation.setVisibility(View.GONE);
        }

        if (community != null && !community.isEmpty()) {
            if (locCommRel.length() > 0) {
                locCommRel.append(LOCATION_SEPARATOR);
            }
            locCommRel.append(community);
            vHWGP.ivCommunity.setVisibility(View.VISIBLE);
        } else {
            vHWGP.ivCommunity.setVisibility(View.GONE);
        }

        if (religion != null && !religion.isEmpty()) {
            if (locCommRel.length() > 0) {
                locCommRel.append(LOCATION_SEPARATOR);
            }
            locCommRel.append(religion);
            vHWGP.ivReligion.setVisibility(View.VISIBLE);
        } else {
            vHWGP.ivReligion.setVisibility(View.GONE);
        }

        if (locCommRel.length() > 0) {
            vHWGP.tvLocationComRel.setText(locCommRel.toString());
        } else {

            // The empty string replaces any text left from the row this holder showed before.
            vHWGP.tvLocationComRel.setText("");
        }

    }

    /**
     * Fetches the state again if needed. When none exists, it blanks the header and shows fixed
     * placeholder strings, and the pending label keeps whatever visibility it had. Otherwise
     * DashBoardUtils fills the location, community and religion rows from the state's city, state,
     * ethnicity and religion.
     */
    private void bindWooGlobePrePurchaseState(ViewHolderWooGlobePrePurchase vhwgPrePurchase) {
        if (mWooGlobeRealmState == null || !mWooGlobeRealmState.isValid()) {
            refreshGloeRealmState();
        }
        if (mWooGlobeRealmState == null) {
            vhwgPrePurchase.tvWGHeader.setText("");
            vhwgPrePurchase.tvWGLocation.setText(R.string.discover_settings_location_unknown);
            vhwgPrePurchase.tvWGCommunity.setText(R.string.app_settings_select_label);
            vhwgPrePurchase.tvWGReligion.setText(R.string.app_settings_select_label);
            return;
        }

        // status 0 means the purchase is still pending
        if (wooGlobePurchaseStatus == 0) {
            vhwgPrePurchase.tvPurchasePendingStatus.setVisibility(View.VISIBLE);
        } else {
            vhwgPrePurchase.tvPurchasePendingStatus.setVisibility(View.GONE);

        }

        // A null description is shown as empty text.
        vhwgPrePurchase.tvWGHeader.setText(mWooGlobeRealmState.getHeaderDescription()
                != null ? mWooGlobeRealmState.getHeaderDescription() : "");

        mDashboardUtils.updateWGLocationRow(vhwgPrePurchase.tvWGLocation, mWooGlobeRealmState.getCity(),
                mWooGlobeRealmState.getState());

        mDashboardUtils.updateWGCommunityView(mContext, vhwgPrePurchase.tvWGCommunity,
                vhwgPrePurchase.tvWGCommunityCount, mWooGlobeRealmState.getEthnicity(), res);

        mDashboardUtils.updateWGRelgionView(mContext, vhwgPrePurchase.tvWGReligion,
                vhwgPrePurchase.tvWGReligionCount, mWooGlobeRealmState.getReligion(), res);
    }

    /**
     * This method receives no position, so the header kind is chosen by call order. The first
     * holder built is the zero-height one, and every later one is the labelled globe-profiles
     * header.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view;
        if (!isPrePurchaseHeaderCreated) {
            Logs.d("HEADER", "--- WooGlobe prePurchase header hasn't been created yet, " +
                    "creating PrePurchase header (0 height header) ---");
            isPrePurchaseHeaderCreated = true;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_view_header_no_height, parent, false);
            return new ViewHolderFreeProfileHeader(view);
        } else {
            Logs.d("HEADER", "--- creating header for wooGlobe profiles since wooGlobe " +
                    "prePurchase header has already been created ---");
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_view_header_while_boosted_non_boosted, parent, false);
            return new ViewHolderProfileHeader(view);
        }
    }

    /**
     * For the state row at position 0 nothing is set, which leaves the zero-height header empty.
     * For any other position, a labelled holder gets its boost icon hidden and the globe-profiles
     * label shown. A zero-height holder reaching that branch is passed over by the instanceof
     * check.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && "2222".equals(realmResults.get(position).getUserWooId())) {
            Logs.d("HEADER", "--- WooGlobe prePurchase hasn't been Binded yet, " +
                    "Binding PrePurchase header (0 height header) ---");
        } else {
            Logs.d("HEADER", "---  we do have WooGlobe profiles, hence binding header for " +
                    "WooGlobe profiles since PrePurchase header has already been binded ---");
            if (holder instanceof ViewHolderProfileHeader) {
                ViewHolderProfileHeader vh = (ViewHolderProfileHeader) holder;
                vh.ivIconBoosted.setVisibility(View.GONE);
                vh.tvHeaderLabel.setVisibility(View.VISIBLE);
                vh.tvHeaderLabel.setText(R.string.label_sticky_header_woo_globe_profiles);
            }
        }
    }

    /**
     * Labelled sticky header; ButterKnife.bind fills its two views through the matching
     * _ViewBinding class.
     */
    static class ViewHolderProfileHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIconBoosted)
        ImageView ivIconBoosted;
        @BindView(R.id.tvLabelWhileBoostedNonBoosted)
        TextView tvHeaderLabel;

        public ViewHolderProfileHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the zero-height header, which has no views to bind.
     */
    static class ViewHolderFreeProfileHeader extends RecyclerView.ViewHolder {

        public ViewHolderFreeProfileHeader(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolderWooGlobeProfile extends RecyclerView.ViewHolder {
        View view;


        @BindView(R.id.ivProfile)
        SimpleDraweeView ivProfile;
        @BindView(R.id.ivLocation)
        ImageView ivLocation;
        @BindView(R.id.ivCommunity)
        ImageView ivCommunity;
        @BindView(R.id.ivReligion)
        ImageView ivReligion;
        @BindView(R.id.tvLocationComRel)
        TextView tvLocationComRel;
        @BindView(R.id.ivCross)
        ImageView ivCross;
        @BindView(R.id.ivLike)
        ImageView ivLike;
        @BindView(R.id.tvLikePassOverlay)
        TextView tvLikePassOverlay;
        @BindView(R.id.containerProfileView)
        LinearLayout containerProfileView;
        @BindView(R.id.containerCardView)
        CardView containerCardView;
        @BindView(R.id.containerInnerProfile)
        RelativeLayout containerInnerProfile;

        /**
         * Resizes the card after ButterKnife has bound the views. Each cast assumes a parent type
         * in the layout: the outer container sits in the RecyclerView, the card in a LinearLayout,
         * the inner layout in the card (a FrameLayout subclass), and the picture in a
         * RelativeLayout. Moving any of these views to another kind of parent makes its cast
         * throw.
         */
        public ViewHolderWooGlobeProfile(View itemView, int containerViewWidth, int containerViewHeight, int viewWidth, int viewHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) containerProfileView.getLayoutParams();
            layoutParams.width = containerViewWidth;
            layoutParams.height = containerViewHeight;
            containerProfileView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams containerCardViewParms = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            containerCardViewParms.width = viewWidth;
            containerCardViewParms.height = viewHeight;
            containerCardView.setLayoutParams(containerCardViewParms);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            params.width = viewWidth;
            params.height = viewHeight;
            containerInnerProfile.setLayoutParams(params);

            RelativeLayout.LayoutParams img = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            img.width = viewWidth;
            img.height = viewHeight;
            ivProfile.setLayoutParams(img);
        }
    }

    /**
     * Its fields match those looked up in its _ViewBinding class; the adapter sets listeners on
     * the three row containers as soon as the holder is built.
     */
    public static class ViewHolderWooGlobePrePurchase extends RecyclerView.ViewHolder {

        @BindView(R.id.tvWGHeader)
        TextView tvWGHeader;
        @BindView(R.id.llLocationRow)
        RelativeLayout llLocationRow;
        @BindView(R.id.tvWGLocation)
        TextView tvWGLocation;
        @BindView(R.id.llCommunityRow)
        RelativeLayout llCommunityRow;
        @BindView(R.id.tvWGCommunity)
        TextView tvWGCommunity;
        @BindView(R.id.tvWGCommunityCount)
        TextView tvWGCommunityCount;
        @BindView(R.id.llReligionRow)
        RelativeLayout llReligionRow;
        @BindView(R.id.tvWGReligion)
        TextView tvWGReligion;
        @BindView(R.id.tvWGReligionCount)
        TextView tvWGReligionCount;
        @BindView(R.id.tvPurchasePendingStatus)
        TextView tvPurchasePendingStatus;
        View view;

        public ViewHolderWooGlobePrePurchase(View v) {
            super(v);
            ButterKnife.bind(this, v);
            this.view = v;
        }

    }

    /**
     * Its only bound view is the button the adapter wires when the holder is created.
     */
    public static class ViewHolderWooGlobePrePurchaseSelling extends RecyclerView.ViewHolder {
        @BindView(R.id.btnGetWooGlobe)
        TextView btnGetWooGlobe;

        public ViewHolderWooGlobePrePurchaseSelling(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
