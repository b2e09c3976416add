/*
 * Adapts a Realm result list of Dashboard rows into a RecyclerView with sticky section headers for
 * the visitor or liked-me dashboard. Each row's user id, together with the paid and masking flags,
 * picks one of five view types: two reserved ids become the expired-profiles section or a footer,
 * and every other row becomes a locked card (blurred, no buttons) or an unlocked card (like, pass
 * and crush). Create and bind both route through getItemViewType. Profile cards load images
 * through a crop URL prefix built by setViewDimens, which must run before holders are created.
 * Clicks are checked for connectivity and position, then forwarded to OnProfileViewClickListener
 * as detached Dashboard copies.
 */
package com.jalvovan.woo.adapter.me;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.listener.IAdapterExpiredSectionProfiles;
import com.jalvovan.woo.listener.OnProfileViewBindListener;
import com.jalvovan.woo.listener.OnProfileViewClickListener;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import io.realm.RealmBasedRecyclerViewAdapterUpdated;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Extends the Realm-backed adapter so rows follow realmResults, and implements the sticky-header
 * contract through getHeaderId, onCreateHeaderViewHolder and onBindHeaderViewHolder.
 */
public class AdapterVisitorLikedMeDashboardNew extends RealmBasedRecyclerViewAdapterUpdated<Dashboard, RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter {
    private static final String TAG = AdapterVisitorLikedMeDashboardNew.class.getSimpleName();
    /**
     * View-type codes returned by getItemViewType and switched on in create and bind; each maps to
     * its own layout.
     */
    private static final int VIEW_TYPE_LOCKED = 0;
    private static final int VIEW_TYPE_UNLOCKED = 1;
    private static final int VIEW_TYPE_EXPIRED = 2;
    private static final int VIEW_TYPE_EXPIRED_FREE_USER = 3;
    private static final int VIEW_TYPE_FOOTER = 4;
    // Actions reported to the click listener and shown as overlay.
    private static final int ACTION_UPDATED_PASS = 0;
    private static final int ACTION_UPDATED_LIKE = 1;
    private static final int ACTION_UPDATED_CRUSH = 2;
    /**
     * Set once the zero-height header has been created, so only the first qualifying
     * onCreateHeaderViewHolder call produces it. It is public and never cleared in this class.
     */
    public boolean isExpiredHeaderCreated;
    /**
     * Holds the crop-service prefix ending in "url=", to which each image bind appends the
     * URL-encoded source image. It stays empty until setViewDimens runs.
     */
    public StringBuilder urlStringBuilder = new StringBuilder();
    /**
     * Either the paid or the free expired-section adapter, chosen by isPaidUser at construction.
     * Every later cast assumes that same choice.
     */
    IAdapterExpiredSectionProfiles mAdapterExpiredSectionProfiles;
    private OnProfileViewClickListener onProfileViewsClickListener;
    private OnProfileViewBindListener onProfileViewBindListener;
    private Context mContext;
    private Resources mRes;
    private SharedPreferenceUtil mSharedPreferenceUtil;
    /**
     * Card sizes in pixels from setViewDimens. They are read only when holders are created, so
     * existing holders keep their old size.
     */
    private int viewContainerWidth, viewContainerHeight, viewWidth, viewHeight;
    private boolean isPaidUser;
    private boolean isFemaleUser;
    private boolean isLikesOver;
    private boolean isVisitorDashboard;
    private boolean isShowMaskingProfiles;
    /**
     * True only for a free user with masking off. It is fixed at construction, and
     * updateUserPaidStatus does not recompute it.
     */
    private boolean isUnMaskedFreeProfile;
    /**
     * Survival window that is combined with each row's timestamp to compute the days left shown on
     * locked cards.
     */
    private long dashboardSurvivalTimeInMillis;
    private int mFirstNonExpiryProfileIndex;
    /**
     * Scratch field overwritten by each getHeaderId call.
     */
    private Dashboard dashboard;

    public AdapterVisitorLikedMeDashboardNew(Context context, RealmResults<Dashboard> realmResults, boolean isVisitorDashboard,
                                             boolean isPaidUser, boolean isFemaleUser, boolean isShowMaskingProfiles,
                                             IAdapterExpiredSectionProfiles adapterExpiredSectionProfiles, boolean hasAutoUpdates, boolean animateResults,
                                             String animateExtra, OnProfileViewClickListener onProfileViewsClickListener, OnProfileViewBindListener onProfileViewBindListener) {

        super(context, realmResults, hasAutoUpdates, animateResults, animateExtra);
        // The cast follows the paid flag: paid users get AdapterExpiredSectionProfiles and free
        // users get AdapterExpiredSectionForFreeUser. A non-null adapter of the other kind throws
        // ClassCastException here.
        mAdapterExpiredSectionProfiles = isPaidUser ? (AdapterExpiredSectionProfiles) adapterExpiredSectionProfiles : (AdapterExpiredSectionForFreeUser) adapterExpiredSectionProfiles;
        mContext = context;
        mRes = context.getResources();

        mSharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        this.onProfileViewsClickListener = onProfileViewsClickListener;
        this.onProfileViewBindListener = onProfileViewBindListener;
        dashboardSurvivalTimeInMillis = WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();
        this.isVisitorDashboard = isVisitorDashboard;
        this.isPaidUser = isPaidUser;
        this.isFemaleUser = isFemaleUser;
        this.isShowMaskingProfiles = isShowMaskingProfiles;
        // Example: a free user with masking off gives true, while a paid user or masking on gives
        // false.
        this.isUnMaskedFreeProfile = !isPaidUser && !isShowMaskingProfiles;

        // For free users, this records whether the first row is the expired-section row with id
        // "1111": the index is 1 in that case and 0 otherwise.
        if (!isPaidUser && realmResults.size() > 0) {
            if ("1111".equals(realmResults.get(0).getUserWooId())) {
                mFirstNonExpiryProfileIndex = 1;
            } else {
                mFirstNonExpiryProfileIndex = 0;
            }
        }
    }

    /**
     * Stores the card sizes and rebuilds the image URL prefix. The crop height keeps the swipe
     * deck's aspect ratio: with viewWidth 300 and a stored deck of 400 wide by 800 high,
     * cropHeight is 300*800/400 = 600. A stored deck width of 0 falls back to viewHeight instead
     * of dividing by zero.
     */
    public void setViewDimens(int viewContainerWidth, int viewContainerHeight, int viewWidth, int viewHeight) {
        this.viewContainerWidth = viewContainerWidth;
        this.viewContainerHeight = viewContainerHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        int cropHeight = SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext) != 0 ?
                ((viewWidth * SharedPreferenceUtil.getInstance().getSwipeDeckHeight(mContext)) /
                        SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext)) : viewHeight;
        // Resetting the builder first stops repeated calls from stacking prefixes.
        urlStringBuilder.setLength(0);
        // Produces the image-server base followed by "image/crop/?width=W&height=H&url=", ready
        // for an encoded URL to be appended.
        urlStringBuilder.append(WooUtility.imageServer("images.example")).append("image/crop/").append("?")
                .append("width").append("=").append(String.valueOf(viewWidth)).append("&")
                .append("height").append("=").append(String.valueOf(cropHeight)).append("&")
                .append("url").append("=");
    }

    /**
     * Changes only the flag read by later getItemViewType, bind and click calls. It does not
     * recompute isUnMaskedFreeProfile and does not refresh rows already on screen.
     */
    public void updateUserPaidStatus(boolean isPaidUser) {
        this.isPaidUser = isPaidUser;
    }

    @Override
    public Dashboard getItem(int position) {
        return realmResults.get(position);
    }

    @Override
    public long getItemId(int index) {
        Logs.d(TAG, "Position : " + index);
        return getItem(index).hashCode();
    }

    @Override
    public int getItemCount() {
        return realmResults.size();
    }

    /**
     * Adjacent rows with equal ids share one sticky header. Both reserved rows give 0, boosted
     * profiles give 1, and all other profiles give 2.
     */
    @Override
    public long getHeaderId(int i) {
        dashboard = realmResults.get(i);
        String profileId = dashboard.getUserWooId();
        if ("1111".equals(profileId)
                || "1112".equals(profileId)) {
            return 0;
        } else {
            boolean isProfileBoosted = dashboard.isBoostActivated();
            return isProfileBoosted ? 1 : 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        String profileId = realmResults.get(position).getUserWooId();
        // The row with id "1111" carries the expired section, and its layout depends on the paid
        // flag.
        if ("1111".equals(profileId)) {
            viewType = isPaidUser ? VIEW_TYPE_EXPIRED : VIEW_TYPE_EXPIRED_FREE_USER;
        } else if ("1112".equals(profileId)) {
            viewType = VIEW_TYPE_FOOTER;
        } else {
            // This condition reduces to isPaidUser || !isShowMaskingProfiles, because
            // isUnMaskedFreeProfile implies the second term. So only a free user with masking on
            // gets VIEW_TYPE_LOCKED for ordinary rows.
            if (isPaidUser || isUnMaskedFreeProfile || !isShowMaskingProfiles) {
                // Show Like-Pass-Crush controls on img.
                viewType = VIEW_TYPE_UNLOCKED;
            } else {
                // Show No Buttons on top of image.
                viewType = VIEW_TYPE_LOCKED;
            }
        }


        return viewType;
    }

    /**
     * Inflates the layout for viewType and builds its holder. Profile holders receive the current
     * card sizes and get their click listeners once here, not on every bind, because each listener
     * reads the holder's position at click time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateRealmViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        ViewHolderUnLockedProfile vhULP = null;
        ViewHolderLockedProfile vhLP;
        View view;
        switch (viewType) {
            case VIEW_TYPE_EXPIRED:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_layout_expired_profiles, parent, false);
                holder = new ViewHolderExpiredProfilesLayout(mContext, view, isVisitorDashboard);
                break;
            case VIEW_TYPE_EXPIRED_FREE_USER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_layout_expired_profiles_free_user, parent, false);
                holder = new ViewHolderExpiredProfilesFreeUserLayout(mContext, view, isVisitorDashboard);
                break;
            case VIEW_TYPE_FOOTER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_dashboard_footer, parent, false);
                holder = new ViewHolderFooterLayout(view);
                break;
            case VIEW_TYPE_UNLOCKED:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_profile_unlocked, parent, false);
                holder = vhULP = new ViewHolderUnLockedProfile(view, viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
                setUpClickablesForUnlockedViews(vhULP);
                break;
            case VIEW_TYPE_LOCKED:
            // Any unknown type falls through to the locked layout.
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_profile_locked, parent, false);
                holder = vhLP = new ViewHolderLockedProfile(view, viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
                setUpClickableForLockedViews(vhLP);
                break;
        }
        return holder;
    }

    /**
     * Recomputes the view type from the position instead of asking the holder. The casts below
     * therefore rely on the paid and masking flags being unchanged since the holder was created.
     */
    @Override
    public void onBindRealmViewHolder(final RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_TYPE_EXPIRED:
                bindExpiredProfile((ViewHolderExpiredProfilesLayout) holder);
                break;
            case VIEW_TYPE_EXPIRED_FREE_USER:
                bindExpiredProfileFreeUser((ViewHolderExpiredProfilesFreeUserLayout) holder);
                break;
            case VIEW_TYPE_FOOTER:
                bindFooterView((ViewHolderFooterLayout) holder);
                break;
            case VIEW_TYPE_LOCKED:
                bindLockedProfile((ViewHolderLockedProfile) holder, realmResults.get(position), position);
                break;
            case VIEW_TYPE_UNLOCKED:
                bindUnLockedProfile((ViewHolderUnLockedProfile) holder, realmResults.get(position));
                break;
        }
    }

    /**
     * Attaches the four unlocked-card handlers, which all guard in the same order. They skip when
     * there is no listener, show the offline snackbar and stop when offline, and read the current
     * adapter position. They reject positions outside 0..size-1, including NO_POSITION (-1), and
     * skip rows whose Realm object is no longer valid. Only then do they pass an unmanaged copy to
     * the listener.
     */
    private void setUpClickablesForUnlockedViews(final ViewHolderUnLockedProfile vhULP) {
        vhULP.ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onProfileViewsClickListener) {

                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    // The position is read at click time, so the handler reflects inserts and
                    // removals that happened after binding.
                    int position = vhULP.getAdapterPosition();
                    if (position < realmResults.size() && position >= 0) {
                        Dashboard dashboard = realmResults.get(position);
                        // isValid is false for a deleted Realm object or one whose Realm is
                        // closed, and reading such an object would throw.
                        if (dashboard.isValid()) {
                            Dashboard profile = getUnManagedProfile(dashboard);
                            onProfileViewsClickListener.onClickCrossButton(profile, vhULP, false, false, isUnMaskedFreeProfile,
                                    ACTION_UPDATED_PASS, false);
                        }
                    }
                }
            }
        });

        vhULP.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != onProfileViewsClickListener) {

                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int position = vhULP.getAdapterPosition();
                    if (position < realmResults.size() && position >= 0) {
                        Dashboard dashboard = realmResults.get(position);
                        if (dashboard.isValid()) {
                            Dashboard profile = getUnManagedProfile(dashboard);
                            onProfileViewsClickListener.onClickLikeButton(profile, vhULP, false, false, isUnMaskedFreeProfile,
                                    ACTION_UPDATED_LIKE);
                        }
                    }
                }
            }
        });

        vhULP.ivCrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onProfileViewsClickListener) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int position = vhULP.getAdapterPosition();
                    if (position < realmResults.size() && position >= 0) {
                        Dashboard dashboard = realmResults.get(position);
                        if (dashboard.isValid()) {
                            Dashboard profile = getUnManagedProfile(dashboard);
                            // Crush routing: paid users send a crush, free users with masking off
                            // go to the locked-profile flow, and all other taps are reported as a
                            // pass.
                            if (isPaidUser) {
                                onProfileViewsClickListener.onClickCrushButton(profile, vhULP, false, false,
                                        isUnMaskedFreeProfile, ACTION_UPDATED_LIKE);
                            } else if (!isShowMaskingProfiles) {
                                onProfileViewsClickListener.onClickLockedProfile(profile);
                            } else {
                                onProfileViewsClickListener.onClickCrossButton(profile, vhULP, false, false,
                                        isUnMaskedFreeProfile, ACTION_UPDATED_PASS, false);
                            }
                        }
                    }
                }
            }
        });


        vhULP.ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != onProfileViewsClickListener) {

                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int position = vhULP.getAdapterPosition();
                    if (position < realmResults.size() && position >= 0) {
                        Dashboard dashboard = realmResults.get(position);
                        if (dashboard.isValid()) {
                            Dashboard profile = getUnManagedProfile(dashboard);
                            // A tap opens the full profile only for paid users or when masking is
                            // on. A free user with masking off goes to the locked-profile flow.
                            if (isPaidUser || isShowMaskingProfiles) {
                                onProfileViewsClickListener.onClickUnlockedProfile(profile, vhULP, false, isUnMaskedFreeProfile);
                            } else {
                                onProfileViewsClickListener.onClickLockedProfile(profile);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Locked cards have one handler on the whole container. It uses the same guards as the
     * unlocked handlers and always reports onClickLockedProfile.
     */
    private void setUpClickableForLockedViews(final ViewHolderLockedProfile vhLP) {
        vhLP.containerProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onProfileViewsClickListener) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }

                    int position = vhLP.getAdapterPosition();
                    if (position < realmResults.size() && position >= 0) {
                        Dashboard dashboard = realmResults.get(position);
                        if (dashboard.isValid()) {
                            Dashboard profile = getUnManagedProfile(dashboard);
                            onProfileViewsClickListener.onClickLockedProfile(profile);
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies the fields the listeners use into a new Dashboard that is not attached to Realm, so
     * the copy stays readable after the row changes or is deleted. Fields not listed here, such as
     * the timestamp and the boost flag, are not copied.
     */
    private Dashboard getUnManagedProfile(Dashboard dashboard) {
        Dashboard profile = new Dashboard();
        profile.setUserWooId(dashboard.getUserWooId());
        profile.setImageURL(dashboard.getImageURL());
        profile.setAge(dashboard.getAge());
        profile.setFirstName(dashboard.getFirstName());
        profile.setLike(dashboard.isLike());
        profile.setCrushText(dashboard.getCrushText());
        profile.setPopular(dashboard.isPopular());
        profile.setCommonTagName(dashboard.getCommonTagName());
        profile.setCommonTagIcon(dashboard.getCommonTagIcon());
        profile.setCommonTagType(dashboard.getCommonTagType());
        profile.setCommonTagId(dashboard.getCommonTagId());
        return profile;
    }


    /**
     * Shows the overlay badge on a card after an action. PASS uses the skip background and label,
     * while CRUSH and LIKE share the like background with different text. Any other action code
     * leaves the overlay unchanged.
     */
    public void updateViewForAction(ViewHolderUnLockedProfile vhULP, int action) {

        switch (action) {

            case ACTION_UPDATED_PASS:

                vhULP.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_solid_rect_skip_rounded_corner));
                vhULP.tvLikePassOverlay.setText(R.string.label_skip);
                vhULP.tvLikePassOverlay.setVisibility(View.VISIBLE);
                break;

            case ACTION_UPDATED_CRUSH:

                vhULP.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_solid_rect_like_rounded_corner));
                vhULP.tvLikePassOverlay.setText(R.string.crush_sent);
                vhULP.tvLikePassOverlay.setVisibility(View.VISIBLE);
                break;

            case ACTION_UPDATED_LIKE:
                vhULP.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_solid_rect_like_rounded_corner));
                vhULP.tvLikePassOverlay.setText(R.string.label_like);
                vhULP.tvLikePassOverlay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Binds an unlocked card, and for paid users also reports each bound row to
     * onProfileViewBindListener.
     */
    private void bindUnLockedProfile(final ViewHolderUnLockedProfile vhULP, Dashboard item) {
        if (isPaidUser) {
            if (null != onProfileViewBindListener) {
                onProfileViewBindListener.onProfileBind(item.getUserWooId(), item);
            }
        }
        // Holders are recycled, so the overlay left by a previous action is hidden on every bind.
        vhULP.tvLikePassOverlay.setVisibility(View.GONE);
        vhULP.bindProfile(item);
        String url = item.getImageURL();
        // A null or empty URL clears the image instead of requesting the bare crop prefix.
        if (null == url || url.equals("")) {
            vhULP.ivProfile.setImageResource(0);
        } else {
            try {
                // The source URL is form-encoded so its own ? and & characters do not break the
                // crop query. For example, "a b&c" becomes "a+b%26c".
                FrescoUtility.showImageWithProgress(mContext, urlStringBuilder.toString() + URLEncoder.encode(url, "utf-8"),
                        vhULP.ivProfile, vhULP.progressBar);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (item.isLike()) {
            vhULP.tvLikedYou.setVisibility(View.VISIBLE);
        } else {
            vhULP.tvLikedYou.setVisibility(View.GONE);
        }
        vhULP.tvNameAge.setText(String.format(mContext.getString(R.string.dashboard_name_age), item.getFirstName(), item.getAge()));
        vhULP.tvCommonTag.setText(item.getCommonTagName());
        // Clearing the tag icon when there is none stops a recycled card from showing the previous
        // row's icon.
        if (item.getCommonTagIcon() != null) {
            FrescoUtility.showImageWithoutPlaceholder(mContext, SharedPreferenceUtil.getInstance().
                            getTagIconBaseUrl(mContext) + "xxhdpi/" + item.getCommonTagIcon(),
                    vhULP.ivCommonTag);
        } else {
            vhULP.ivCommonTag.setImageResource(0);
        }

        // The button choice reads WooUtility.isFemaleUser(mContext) rather than the constructor
        // flag: female users see Like and all others see Crush. When the user is free and masking
        // is on, all three buttons are hidden.
        if (isPaidUser || !isShowMaskingProfiles) {
            if (WooUtility.isFemaleUser(mContext)) {
                vhULP.ivLike.setVisibility(View.VISIBLE);
                vhULP.ivCrush.setVisibility(View.GONE);
            } else {
                vhULP.ivCrush.setVisibility(View.VISIBLE);
                vhULP.ivLike.setVisibility(View.GONE);
            }
        } else {
            vhULP.ivCross.setVisibility(View.GONE);
            vhULP.ivLike.setVisibility(View.GONE);
            vhULP.ivCrush.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a locked card. The photo loads blurred through the same crop prefix, and the expiry
     * strip shows the days left, computed from the survival window and the row's timestamp.
     */
    private void bindLockedProfile(ViewHolderLockedProfile vhLP, Dashboard item, int position) {
        String url = item.getImageURL();
        if (null == url || url.equals("")) {
            vhLP.ivProfile.setImageResource(0);
        } else {
            try {
                FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessor(mContext, urlStringBuilder.toString()
                                + URLEncoder.encode(url, "utf-8"),
                        vhLP.ivProfile);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        int expiringIn = WooUtility.getExpiringDaysLeftForNonExpiryProfiles(dashboardSurvivalTimeInMillis, item.getTimestamp());

        // In the Arabic locale, the text is concatenated from fixed phrases, with one phrase for
        // expiringIn <= 0 and another for larger values. Other locales use the plurals resource,
        // passing expiringIn as both the quantity and the format argument.
        if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(mContext).
                equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
            String arabicString;
            if (expiringIn <= 0) {
                arabicString = " تنتهي الصلاحية في" + expiringIn + "يوم ";
            } else {
                arabicString = " تنتهي الصلاحية في" + expiringIn + "أيام ";
            }
            vhLP.tvExpiryFullWidth.setText(arabicString);
        } else {
            vhLP.tvExpiryFullWidth.setText(mRes.getQuantityString(R.plurals.label_expiring_in_for_first_profile, expiringIn, expiringIn));
        }

        // The whole tag row is hidden when the row has no tag name.
        if (item.getCommonTagName() != null) {
            vhLP.llCommonTag.setVisibility(View.VISIBLE);
            vhLP.tvCommonTag.setText(item.getCommonTagName());
            if (item.getCommonTagIcon() != null) {
                FrescoUtility.showImageWithoutPlaceholder(mContext, SharedPreferenceUtil.getInstance().
                                getTagIconBaseUrl(mContext) + "xxhdpi/" + item.getCommonTagIcon(),
                        vhLP.ivCommonTag);
            }
        } else {
            vhLP.llCommonTag.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the shared expired-section adapter to the nested list. The cast succeeds only when the
     * adapter was constructed in paid mode.
     */
    private void bindExpiredProfile(ViewHolderExpiredProfilesLayout holder) {
        holder.rvExpiredProfiles.setAdapter((AdapterExpiredSectionProfiles) mAdapterExpiredSectionProfiles);
    }

    private void bindExpiredProfileFreeUser(ViewHolderExpiredProfilesFreeUserLayout holder) {
        Logs.d(TAG, ".........Binding ExpiredProfile Section For FREE USER.......");
        holder.rvExpiredProfiles.setAdapter((AdapterExpiredSectionForFreeUser) mAdapterExpiredSectionProfiles);
    }

    private void bindFooterView(ViewHolderFooterLayout holder) {
        holder.tvDashboardFooter.setText(R.string.message_dashboard_liked_me_footer);
    }

    /**
     * Header holders are created before the adapter knows which row they will serve. The first
     * call made while isExpiredHeaderCreated is false and the expired adapter has items returns an
     * empty zero-height header and sets the flag. Every later call returns the boosted or
     * non-boosted header.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        int valueTopSelling;
        if (!isExpiredHeaderCreated) {

            // The cast branch mirrors the paid choice made in the constructor. A null or empty
            // expired adapter skips the empty header.
            if (null != mAdapterExpiredSectionProfiles &&
                    (isPaidUser ? ((AdapterExpiredSectionProfiles) mAdapterExpiredSectionProfiles).getItemCount() > 0 :
                            ((AdapterExpiredSectionForFreeUser) mAdapterExpiredSectionProfiles).getItemCount() > 0)) {
                Logs.d("HEADER", "--- Creating Header view for TopSelling/HeaderView/FooterView (0 height) ---");
                isExpiredHeaderCreated = true;
                valueTopSelling = R.layout.item_view_header_no_height;
                View view1 = LayoutInflater.from(parent.getContext())
                        .inflate(valueTopSelling, parent, false);
                return new ViewHolderFreeProfileHeader(view1);
            }
        }
        Logs.d("HEADER", "--- Creating Header view for ProfileViews (Boosted/NonBoosted state) ---");
        valueTopSelling = R.layout.item_view_header_while_boosted_non_boosted;
        View view2 = LayoutInflater.from(parent.getContext())
                .inflate(valueTopSelling, parent, false);
        return new ViewHolderProfileHeader(view2);
    }

    /**
     * Reserved rows need no header content. Profile rows fill the header only if the holder is a
     * ViewHolderProfileHeader; otherwise the header is logged and left blank.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        String profileId = realmResults.get(position).getUserWooId();
        if ("1111".equals(profileId)
                || "1112".equals(profileId)) {
            Logs.d("HEADER", "--- Binder Header for TOP Selling/EXPIRED/FOOTER view  ---");
        } else {
            Logs.d("HEADER", "--- Binder Header for User's PROFILE view  ---");
            if (viewHolder instanceof ViewHolderProfileHeader) {
                bindNonExpiredProfileHeader(viewHolder, position);
            } else {
                Logs.e(TAG, "It was supposed to be a profiles header view but unfortunately holder " +
                        "turned out to be ViewHolderFreeProfileHeader, hence ignoring profile header view (boosted/non-boosted)");
            }
        }
    }


    // Choose Header text to be shown.
    private void bindNonExpiredProfileHeader(RecyclerView.ViewHolder viewHolder, int position) {
        int resId;
        ViewHolderProfileHeader holderProfileHeader = (ViewHolderProfileHeader) viewHolder;

        // Boosted rows show the boost icon and the boosted label. Non-boosted rows pick one of
        // four labels: the "_past" variants apply when the profile is not visible to the world,
        // and within each pair paid male users get the plain label while free or female users get
        // the "expiring_soon" one.
        if (getItem(position).isBoostActivated()) {
            holderProfileHeader.ivIconBoosted.setVisibility(View.VISIBLE);
            holderProfileHeader.tvHeaderLabel.setText(R.string.label_sticky_header_liked_me_boosted);
        } else {
            holderProfileHeader.ivIconBoosted.setVisibility(View.GONE);
            if (!SharedPreferenceUtil.getInstance().isProfileVisibleToWorld(WooApplication.getAppContext())) {
                resId = isPaidUser && !isFemaleUser ? R.string.label_sticky_header_liked_me_non_boosted_past :
                        R.string.label_sticky_header_liked_me_non_boosted_expiring_soon_past;
            } else {
                resId = isPaidUser && !isFemaleUser ? R.string.label_sticky_header_liked_me_non_boosted :
                        R.string.label_sticky_header_liked_me_non_boosted_expiring_soon;
            }
            holderProfileHeader.tvHeaderLabel.setText(resId);
        }
    }


    // Header View for Profile (Boosted/NonBoosted).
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

    // ViewHolderHeader when doesn't need to display anything on Header View.
    static class ViewHolderFreeProfileHeader extends RecyclerView.ViewHolder {
        /**
         * Holds the zero-height header inflated for the expired section and binds no views.
         */
        public ViewHolderFreeProfileHeader(View itemView) {
            super(itemView);
        }
    }


    // For Footer...
    static class ViewHolderFooterLayout extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDashboardFooter)
        TextView tvDashboardFooter;

        public ViewHolderFooterLayout(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // For ExpiredProfiles...
    static class ViewHolderExpiredProfilesLayout extends RecyclerView.ViewHolder {
        @BindView(R.id.rvExpiredProfiles)
        RealmRecyclerViewUpdated rvExpiredProfiles;
        @BindView(R.id.tvLabelExpiredProfiles)
        TextView tvExpiredTitle;

        /**
         * Sets the title and sizes the list height from the screen width. For a 1080 px wide
         * screen, 1080*0.375/0.59 is about 686.4, which is truncated to 686 px.
         */
        public ViewHolderExpiredProfilesLayout(Context context, View itemView, boolean isVisitorDashboard) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvExpiredTitle.setText(R.string.label_sticky_header_expired_profiles_liked_me);

            ViewGroup.LayoutParams params = rvExpiredProfiles.getLayoutParams();
            params.height = (int) (WooUtility.getScreenWidth(context) * 0.375 / 0.59);
            rvExpiredProfiles.setLayoutParams(params);
        }

    }

    // For ExpiredProfilesFreeUser...
    static class ViewHolderExpiredProfilesFreeUserLayout extends RecyclerView.ViewHolder {
        @BindView(R.id.rvExpiredProfilesFreeUser)
        RecyclerView rvExpiredProfiles;
        @BindView(R.id.tvLabelExpiredProfiles)
        TextView tvExpiredTitle;

        /**
         * Uses the same sizing as the paid expired layout and adds a horizontal
         * LinearLayoutManager, which the paid layout does not set.
         */
        public ViewHolderExpiredProfilesFreeUserLayout(Context context, View itemView, boolean isVisitorDashboard) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvExpiredTitle.setText(R.string.label_sticky_header_expired_profiles_liked_me);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            ViewGroup.LayoutParams params = rvExpiredProfiles.getLayoutParams();
            params.height = (int) (WooUtility.getScreenWidth(context) * 0.375 / 0.59);
            rvExpiredProfiles.setLayoutParams(params);
            rvExpiredProfiles.setLayoutManager(layoutManager);
        }

    }

    // For User's Profile.
    static class ViewHolderLockedProfile extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProfile)
        SimpleDraweeView ivProfile;
        @BindView(R.id.tvCommonTag)
        TextView tvCommonTag;
        @BindView(R.id.ivCommonTag)
        SimpleDraweeView ivCommonTag;
        @BindView(R.id.containerProfileView)
        LinearLayout containerProfileView;
        @BindView(R.id.containerCardView)
        CardView containerCardView;
        @BindView(R.id.containerInnerProfile)
        RelativeLayout containerInnerProfile;
        @BindView(R.id.containerExpiryFullWidth)
        LinearLayout containerExpiryFullWidth;
        @BindView(R.id.tvExpiryFullWidth)
        TextView tvExpiryFullWidth;
        @BindView(R.id.llCommonTag)
        LinearLayout llCommonTag;

        View view;

        /**
         * Sizes the outer container, the card, the inner layout and the image, in that order, to
         * the adapter's dimensions. Each layout-params cast must match the parent type of that
         * view in the layout, or it throws ClassCastException. The expiry strip is made visible on
         * every locked card.
         */
        public ViewHolderLockedProfile(View itemView, int viewContainerWidth, int viewContainerHeight,
                                       int viewWidth, int viewHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) containerProfileView.getLayoutParams();
            layoutParams.width = viewContainerWidth;
            layoutParams.height = viewContainerHeight;
            containerProfileView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams paramsCardView = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            paramsCardView.width = viewWidth;
            paramsCardView.height = viewHeight;
            containerCardView.setLayoutParams(paramsCardView);

            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            frameLayoutParams.width = viewWidth;
            frameLayoutParams.height = viewHeight;
            containerInnerProfile.setLayoutParams(frameLayoutParams);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            params.width = viewWidth;
            params.height = viewHeight;
            ivProfile.setLayoutParams(params);

            containerExpiryFullWidth.setVisibility(View.VISIBLE);
        }
    }

    // For User's Profile.
    public static class ViewHolderUnLockedProfile extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProfile)
        SimpleDraweeView ivProfile;
        @BindView(R.id.tvCommonTag)
        TextView tvCommonTag;
        @BindView(R.id.tvNameAge)
        TextView tvNameAge;
        @BindView(R.id.tvLikePassOverlay)
        TextView tvLikePassOverlay;
        @BindView(R.id.ivCommonTag)
        SimpleDraweeView ivCommonTag;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.containerProfileView)
        LinearLayout containerProfileView;
        @BindView(R.id.containerCardView)
        CardView containerCardView;
        @BindView(R.id.containerInnerProfile)
        RelativeLayout containerInnerProfile;
        @BindView(R.id.ivCross)
        ImageView ivCross;
        @BindView(R.id.ivLike)
        ImageView ivLike;
        @BindView(R.id.ivCrush)
        ImageView ivCrush;
        @BindView(R.id.tvLikedYou)
        TextView tvLikedYou;
        View view;

        Dashboard profile;

        /**
         * Applies the same four-step sizing as the locked holder, without the expiry strip.
         */
        public ViewHolderUnLockedProfile(View itemView, int viewContainerWidth, int viewContainerHeight,
                                         int viewWidth, int viewHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) containerProfileView.getLayoutParams();
            layoutParams.width = viewContainerWidth;
            layoutParams.height = viewContainerHeight;
            containerProfileView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams paramsCardView = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            paramsCardView.width = viewWidth;
            paramsCardView.height = viewHeight;
            containerCardView.setLayoutParams(paramsCardView);

            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            frameLayoutParams.width = viewWidth;
            frameLayoutParams.height = viewHeight;
            containerInnerProfile.setLayoutParams(frameLayoutParams);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            params.width = viewWidth;
            params.height = viewHeight;
            ivProfile.setLayoutParams(params);
        }

        /**
         * Keeps the row most recently bound to this holder, and bindUnLockedProfile sets it on
         * every bind before filling the views.
         */
        public void bindProfile(Dashboard item) {
            this.profile = item;
        }
    }
}
