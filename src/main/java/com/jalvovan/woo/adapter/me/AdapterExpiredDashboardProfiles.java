/*
 * Feeds a RecyclerView from live Realm results of dashboard profiles, drawing each one as one of
 * three cards: unlocked with action buttons, locked with a blurred photo, or expired with a
 * blurred photo and an expired label. getItemViewType picks the card from the paid flag, the
 * masked flag and whether the profile's timestamp is at or before a cutoff read at construction.
 * onCreateRealmViewHolder inflates the card and wires its clicks once, and onBindRealmViewHolder
 * recomputes the same type to fill it. setViewDimens must run before any holder is created,
 * because it supplies the card sizes and the crop-URL prefix that every encoded image URL is
 * appended to. Clicks hand the listener a detached copy of the Realm record, and a single sticky
 * header spans the whole list.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.jalvovan.woo.R;
import com.jalvovan.woo.listener.IAdapterExpiredDashboardProfiles;
import com.jalvovan.woo.listener.OnProfileViewBindListener;
import com.jalvovan.woo.listener.OnProfileViewClickListener;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import io.realm.RealmBasedRecyclerViewAdapterUpdated;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdapterExpiredDashboardProfiles extends RealmBasedRecyclerViewAdapterUpdated<Dashboard, RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter,
        IAdapterExpiredDashboardProfiles {

    private static final String TAG = AdapterExpiredDashboardProfiles.class.getSimpleName();
    /**
     * View type codes. Locked and expired cards share one holder class and layout; they differ
     * only in click callback, image processing and label.
     */
    private static final int VIEW_TYPE_LOCKED = 0;
    private static final int VIEW_TYPE_UNLOCKED = 1;
    private static final int VIEW_TYPE_EXPIRED = 2;
    private Context mContext;
    /**
     * Resources handed to the expiry-label helper.
     */
    private Resources mRes;
    /**
     * Optional; when null, the bind notification is skipped.
     */
    private OnProfileViewBindListener onProfileViewBindListener;
    /**
     * Optional; when null, every click handler does nothing at all.
     */
    private OnProfileViewClickListener onProfileViewsClickListener;
    /**
     * Crop-URL prefix ending in "url=", rebuilt by setViewDimens. Every bind reads it, so
     * rebuilding it only changes the URLs of binds made afterwards.
     */
    public StringBuilder urlStringBuilder = new StringBuilder();

    /**
     * Sizes passed to each new holder. They stay 0 until setViewDimens is called.
     */
    private int viewContainerHeight;
    private int viewContainerWidth;
    private int viewHeight;
    private int viewWidth;
    private int bgColorExpiringProfile, bgColorExpiredProfile;

    /**
     * Passed unchanged to the expiry-label helper together with the survival cutoff below.
     */
    private long calculatedExpiryThresholdInMillis;
    /**
     * Read once in the constructor. Profiles whose timestamp is at or before it count as expired,
     * and the cutoff does not move while this adapter lives.
     */
    private long dashBoardSurvivalTimeStampTillExpiryInMillis;
    /**
     * isUnMaskedFreeProfile is true only for a free user whose profiles are not masked; it lets
     * such users get unlocked cards.
     */
    private boolean isPaidUser, isUnMaskedFreeProfile;
    /**
     * Read once in the constructor and passed to the expiry-label helper on every bind.
     */
    private int expiryThresholdInDays;

    /**
     * Stores the sizes for holders created later and rebuilds the crop-URL prefix. The crop height
     * keeps the swipe deck's aspect ratio at the card width. With viewWidth 300 and a stored deck
     * 600 wide by 900 high, the height is 300 * 900 / 600 = 450, truncated by integer division.
     * When the stored deck width is 0, the division is skipped and viewHeight is used instead.
     */
    @Override
    public void setViewDimens(int viewContainerWidth, int viewContainerHeight, int viewWidth,
                              int viewHeight) {
        this.viewContainerWidth = viewContainerWidth;
        this.viewContainerHeight = viewContainerHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        int cropHeight = SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext) != 0 ? (this.viewWidth * SharedPreferenceUtil.getInstance().getSwipeDeckHeight(mContext)) / SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext) : viewHeight;

        // Emptied first, so repeated calls replace the prefix instead of appending a second one to
        // it.
        urlStringBuilder.setLength(0);
        // Ends with "url=" so that the percent-encoded image URL appended at bind time becomes the
        // value of that query parameter.
        urlStringBuilder.append(WooUtility.imageServer("images.example"))
                .append("image/crop/")
                .append("?")
                .append("width").append("=").append(String.valueOf(viewWidth)).append("&")
                .append("height").append("=").append(String.valueOf(cropHeight)).append("&")
                .append("url").append("=");
    }

    /**
     * Hands the Realm results and animation options to the base adapter. It then fixes, for the
     * adapter's lifetime, the paid and masked state, the expiry cutoff, the threshold in days and
     * the two label colours. setViewDimens still has to be called before the first holder is
     * created.
     */
    public AdapterExpiredDashboardProfiles(Context context,
                                           RealmResults<Dashboard> likedProfiles,
                                           long calculatedExpiryThresholdInMillis,
                                           boolean isPaidUser,
                                           boolean isMasked,
                                           boolean automaticUpdate,
                                           boolean animateResults,
                                           String animateExtraColumnName,
                                           OnProfileViewClickListener onProfileViewsClickListener,
                                           OnProfileViewBindListener onProfileViewBindListener) {
        super(context, likedProfiles, automaticUpdate, animateResults, animateExtraColumnName);
        this.mContext = context;
        this.mRes = context.getResources();
        this.onProfileViewsClickListener = onProfileViewsClickListener;
        this.onProfileViewBindListener = onProfileViewBindListener;
        this.calculatedExpiryThresholdInMillis = calculatedExpiryThresholdInMillis;
        this.dashBoardSurvivalTimeStampTillExpiryInMillis = WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();
        this.bgColorExpiringProfile = ContextCompat.getColor(this.mContext, R.color.bg_color_expiry_me);
        this.bgColorExpiredProfile = ContextCompat.getColor(this.mContext, R.color.bg_color_expired_me);
        this.isPaidUser = isPaidUser;
        // A paid user gives false whatever isMasked is. A free unmasked user gives true, and a
        // free masked user gives false.
        this.isUnMaskedFreeProfile = !isPaidUser && !isMasked;
        this.expiryThresholdInDays = WooUtility.getCalculatedExpiringThresholdInDays();
    }

    @Override
    public Dashboard getItem(int position) {
        return realmResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        Logs.d(TAG, "Position : " + position);
        // The id is the Dashboard's int hashCode widened to long, so an item keeps its id only as
        // long as its hashCode stays the same.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return realmResults.size();
    }

    /**
     * Paid users always get the unlocked card. For free users the expiry check comes first, so an
     * expired profile gets the expired card even when profiles are unmasked. Otherwise unmasked
     * free users get the unlocked card and masked ones the locked card. Example: a free, masked
     * user and a timestamp after the cutoff give VIEW_TYPE_LOCKED (0).
     */
    @Override
    public int getItemViewType(int position) {
        if (isPaidUser) {
            return VIEW_TYPE_UNLOCKED;
        } else {
            Dashboard dashboard = realmResults.get(position);
            boolean isExpiredProfile = isExpiredProfile(dashboard.getTimestamp());
            if (isExpiredProfile) {
                return VIEW_TYPE_EXPIRED;
            } else if (isUnMaskedFreeProfile) {
                return VIEW_TYPE_UNLOCKED;
            } else {
                return VIEW_TYPE_LOCKED;
            }

        }
    }

    private boolean isExpiredProfile(long profileTimeStamp) {
        // The comparison is inclusive. With a cutoff of 1000, timestamps 900 and 1000 are expired
        // and 1001 is not.
        return profileTimeStamp <= dashBoardSurvivalTimeStampTillExpiryInMillis;
    }

    /**
     * Click listeners are attached once per holder, here rather than at bind time. They look up
     * the item by adapter position when clicked, so a recycled holder always acts on its current
     * item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case VIEW_TYPE_LOCKED:
                // ViewHolder for locked profile
                View viewULP = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_view_profile_locked, viewGroup, false);
                vh = new ViewHolderExpiredLockedProfile(viewULP, viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
                ViewHolderExpiredLockedProfile vhULP = (ViewHolderExpiredLockedProfile) vh;
                setUpClickableForLockedViews(vhULP);
                break;
            // Same layout and holder as the locked case. Only the click callback differs:
            // onClickExpiredProfile instead of onClickLockedProfile.
            case VIEW_TYPE_EXPIRED:
                // ViewHolder for expired profile
                View viewELP = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_view_profile_locked, viewGroup, false);
                vh = new ViewHolderExpiredLockedProfile(viewELP, viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
                ViewHolderExpiredLockedProfile vhELP = (ViewHolderExpiredLockedProfile) vh;
                setUpClickableViewsForExpiredLockedProfiles(vhELP);
                break;
            // Reached for VIEW_TYPE_UNLOCKED and for any other code.
            default:
                // ViewHolder for unlocked profile
                View viewUP = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_view_profile_unlocked, viewGroup, false);
                vh = new ViewHolderExpiredProfile(viewUP, viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
                ViewHolderExpiredProfile vhUP = (ViewHolderExpiredProfile) vh;
                setUpClickableViews(vhUP);
                break;
        }
        return vh;
    }

    @Override
    public void onBindRealmViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The type is recomputed for the position rather than read from the holder's class. The
        // casts below rely on it matching the type the holder was created with, which holds while
        // the item's timestamp and the adapter's flags stay unchanged.
        int viewType = getItemViewType(pos);
        switch (viewType) {
            case VIEW_TYPE_LOCKED:
                ViewHolderExpiredLockedProfile vhULP = (ViewHolderExpiredLockedProfile) viewHolder;
                // false selects the locked image processing and the computed expiring label; the
                // expired case below passes true.
                bindExpiredLockedProfile(vhULP, realmResults.get(pos), false);
                break;
            case VIEW_TYPE_EXPIRED:
                ViewHolderExpiredLockedProfile vhELP = (ViewHolderExpiredLockedProfile) viewHolder;
                bindExpiredLockedProfile(vhELP, realmResults.get(pos), true);
                break;
            default:
                ViewHolderExpiredProfile vhUP = (ViewHolderExpiredProfile) viewHolder;
                bindExpiredProfile(vhUP, realmResults.get(pos));
                break;
        }
    }

    /**
     * Holds a locked or expired card. The constructor binds the annotated fields through
     * ButterKnife and then forces the sizes passed in onto four nested views.
     */
    static class ViewHolderExpiredLockedProfile extends RecyclerView.ViewHolder {

        View view;

        @BindView(R.id.containerProfileView)
        LinearLayout containerProfileView;
        @BindView(R.id.containerCardView)
        CardView containerCardView;
        @BindView(R.id.containerInnerProfile)
        RelativeLayout containerInnerProfile;
        @BindView(R.id.ivProfile)
        SimpleDraweeView ivProfile;
        @BindView(R.id.tvExpiry)
        TextView tvExpiry;
        @BindView(R.id.tvCommonTag)
        TextView tvCommonTag;
        @BindView(R.id.ivCommonTag)
        SimpleDraweeView ivCommonTag;
        @BindView(R.id.llCommonTag)
        LinearLayout llCommonTag;

        public ViewHolderExpiredLockedProfile(View itemView, int containerViewWidth,
                                              int containerViewHeight, int viewWidth,
                                              int viewHeight) {
            super(itemView);
            // Must run before the layout-param code, which reads the bound fields.
            ButterKnife.bind(this, itemView);
            view = itemView;

            //Setting dimension of the item/background view.
            RecyclerView.LayoutParams parentLayoutParams = (RecyclerView.LayoutParams) containerProfileView.getLayoutParams();
            parentLayoutParams.width = containerViewWidth;
            parentLayoutParams.height = containerViewHeight;
            containerProfileView.setLayoutParams(parentLayoutParams);

            //Setting dimensions of cardview holding profile.
            LinearLayout.LayoutParams cardLayoutParams = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            // The card, inner container and image all take viewWidth by viewHeight, while the
            // outer container takes the container size from setViewDimens.
            cardLayoutParams.width = viewWidth;
            cardLayoutParams.height = viewHeight;
            containerCardView.setLayoutParams(cardLayoutParams);

            //Setting dimensions for inner container
            FrameLayout.LayoutParams fragmentLayoutParams = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            fragmentLayoutParams.width = viewWidth;
            fragmentLayoutParams.height = viewHeight;
            containerInnerProfile.setLayoutParams(fragmentLayoutParams);

            //Setting dimensions for image holder
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            imageLayoutParams.width = viewWidth;
            imageLayoutParams.height = viewHeight;
            ivProfile.setLayoutParams(imageLayoutParams);
        }
    }

    /**
     * Views for user, who have full access
     */
    public static class ViewHolderExpiredProfile extends RecyclerView.ViewHolder {
        /**
         * Item view of an unlocked card. This card adds the action buttons, overlay, progress bar
         * and liked-you label that the locked card lacks.
         */
        View view;

        @BindView(R.id.containerProfileView)
        LinearLayout containerProfileView;
        @BindView(R.id.containerCardView)
        CardView containerCardView;
        @BindView(R.id.containerInnerProfile)
        RelativeLayout containerInnerProfile;
        @BindView(R.id.ivProfile)
        SimpleDraweeView ivProfile;
        @BindView(R.id.tvNameAge)
        TextView tvNameAge;
        @BindView(R.id.ivCross)
        ImageView ivCross;
        @BindView(R.id.ivCrush)
        ImageView ivCrush;
        @BindView(R.id.ivLike)
        ImageView ivLike;
        @BindView(R.id.tvLikePassOverlay)
        TextView tvLikePassOverlay;
        @BindView(R.id.tvExpiry)
        TextView tvExpiry;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.tvLikedYou)
        TextView tvLikedYou;
        @BindView(R.id.tvCommonTag)
        TextView tvCommonTag;
        @BindView(R.id.ivCommonTag)
        SimpleDraweeView ivCommonTag;

        /**
         * Set by bindProfile on each bind, so after recycling it refers to the holder's current
         * item.
         */
        Dashboard profile;

        public ViewHolderExpiredProfile(View itemView, int containerViewWidth,
                                        int containerViewHeight, int viewWidth,
                                        int viewHeight) {
            super(itemView);
            // Binding and sizing work as in the locked holder and need the same parent layout
            // types.
            ButterKnife.bind(this, itemView);
            view = itemView;

            //Setting dimension of the item/background view.
            RecyclerView.LayoutParams parentLayoutParams = (RecyclerView.LayoutParams) containerProfileView.getLayoutParams();
            parentLayoutParams.width = containerViewWidth;
            parentLayoutParams.height = containerViewHeight;
            containerProfileView.setLayoutParams(parentLayoutParams);

            //Setting dimensions of cardview holding profile.
            LinearLayout.LayoutParams cardLayoutParams = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            cardLayoutParams.width = viewWidth;
            cardLayoutParams.height = viewHeight;
            containerCardView.setLayoutParams(cardLayoutParams);

            //Setting dimensions for inner container
            FrameLayout.LayoutParams fragmentLayoutParams = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            fragmentLayoutParams.width = viewWidth;
            fragmentLayoutParams.height = viewHeight;
            containerInnerProfile.setLayoutParams(fragmentLayoutParams);

            //Setting dimensions for image holder
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            imageLayoutParams.width = viewWidth;
            imageLayoutParams.height = viewHeight;
            ivProfile.setLayoutParams(imageLayoutParams);
        }

        public void bindProfile(Dashboard profile) {
            this.profile = profile;
        }
    }

    //Dashboard header
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // The header comes from a fixed layout with no per-item content.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_view_header_free_user, viewGroup, false);
        return new ViewHolderFreeProfileHeader(view);
    }

    @Override
    public long getHeaderId(int i) {
        // Every position returns the same id, so the sticky-header decoration treats the whole
        // list as one section under one header.
        return 1;//For dashboard only single header is required
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * Plain holder; nothing is bound into it.
     */
    static class ViewHolderFreeProfileHeader extends RecyclerView.ViewHolder {
        public ViewHolderFreeProfileHeader(View itemView) {
            super(itemView);
        }
    }

    /**
     * On each click the holder's adapter position is read again, because it can be -1
     * (NO_POSITION) while the item is being removed or laid out. The range check also covers live
     * results that shrank after that position was computed.
     */
    private void setUpClickableViewsForExpiredLockedProfiles(final ViewHolderExpiredLockedProfile vhELP) {
        //View profile onClickListener
        vhELP.containerProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProfileViewsClickListener != null) {
                    // When offline, the listener only gets the snackbar request and no profile.
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                    } else {
                        int position = vhELP.getAdapterPosition();
                        if (position < realmResults.size() && position >= 0) {
                            Dashboard profile = realmResults.get(position);
                            // A deleted Realm object is no longer valid and reading its fields
                            // would throw, so such clicks are dropped.
                            if (profile.isValid()) {
                                // A detached copy is passed so that the listener can keep using it
                                // after the Realm record changes or is deleted.
                                Dashboard unManagedProfile = getUnManagedProfile(profile);
                                onProfileViewsClickListener.onClickExpiredProfile(unManagedProfile);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Same checks as the expired-card handler; only the callback differs, onClickLockedProfile.
     */
    private void setUpClickableForLockedViews(final ViewHolderExpiredLockedProfile vhULP) {
        //View profile onClickListener
        vhULP.containerProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProfileViewsClickListener != null) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                    } else {
                        int position = vhULP.getAdapterPosition();
                        if (position < realmResults.size() && position >= 0) {
                            Dashboard profile = realmResults.get(position);
                            if (profile.isValid()) {
                                Dashboard unManagedProfile = getUnManagedProfile(profile);
                                onProfileViewsClickListener.onClickLockedProfile(unManagedProfile);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Wires four targets on an unlocked card: cross, like, crush and photo. Each repeats the
     * listener, online, position and validity checks and returns early on an out-of-range
     * position. The view-type code and flags passed to the listener are fixed per button and are
     * not taken from getItemViewType.
     */
    private void setUpClickableViews(final ViewHolderExpiredProfile vhULP) {
        //Cross button onClickListener
        vhULP.ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProfileViewsClickListener != null) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                    } else {
                        int position = vhULP.getAdapterPosition();
                        if (position < 0 || position >= realmResults.size()) return;
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            Dashboard unManagedProfile = getUnManagedProfile(profile);
                            // Cross reports VIEW_TYPE_LOCKED with its second flag true; like below
                            // reports VIEW_TYPE_UNLOCKED with the same flag true.
                            onProfileViewsClickListener.onClickCrossButton(unManagedProfile, vhULP, false,
                                    true, isUnMaskedFreeProfile, VIEW_TYPE_LOCKED, false);
                        }
                    }
                }
            }
        });

        //Like button onClickListener
        vhULP.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProfileViewsClickListener != null) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                    } else {
                        int position = vhULP.getAdapterPosition();
                        if (position < 0 || position >= realmResults.size()) return;
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            Dashboard unManagedProfile = getUnManagedProfile(profile);
                            onProfileViewsClickListener.onClickLikeButton(unManagedProfile, vhULP, false, true, isUnMaskedFreeProfile, VIEW_TYPE_UNLOCKED);
                        }
                    }
                }
            }
        });

        //Crush button onClickListener
        vhULP.ivCrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProfileViewsClickListener != null) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                    } else {
                        int position = vhULP.getAdapterPosition();
                        if (position < 0 || position >= realmResults.size()) return;
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            Dashboard unManagedProfile = getUnManagedProfile(profile);
                            // Paid users get the crush callback. For others the click goes to
                            // onClickCrossButton with its second flag false, where the cross
                            // button passes true.
                            if (isPaidUser) {
                                onProfileViewsClickListener.onClickCrushButton(unManagedProfile, vhULP, false, false, isUnMaskedFreeProfile, VIEW_TYPE_UNLOCKED);
                            } else {
                                onProfileViewsClickListener.onClickCrossButton(unManagedProfile, vhULP, false, false, isUnMaskedFreeProfile, VIEW_TYPE_LOCKED, false);
                            }
                        }
                    }
                }
            }
        });

        //View profile onClickListener
        vhULP.ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProfileViewsClickListener != null) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                    } else {
                        int position = vhULP.getAdapterPosition();
                        if (position < 0 || position >= realmResults.size()) return;
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            Dashboard unManagedProfile = getUnManagedProfile(profile);
                            // The photo click always passes true as its third argument.
                            onProfileViewsClickListener.onClickUnlockedProfile(unManagedProfile, vhULP, true, isUnMaskedFreeProfile);
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows the overlay for an action on an unlocked card: 0 uses the skip background and text, 1
     * the like background and text, and 2 the like background with the crush-sent text. Any other
     * code leaves the overlay as it is. The overlay stays until the holder is bound again, since
     * bindExpiredProfile hides it.
     */
    public void updateViewForAction(ViewHolderExpiredProfile vhULP, int actionCode) {
        switch (actionCode) {
            case 0:
                //Pass (skip) action
                vhULP.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_solid_rect_skip_rounded_corner));
                vhULP.tvLikePassOverlay.setText(R.string.label_skip);
                vhULP.tvLikePassOverlay.setVisibility(View.VISIBLE);
                break;
            case 1:
                //Like action
                vhULP.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_solid_rect_like_rounded_corner));
                vhULP.tvLikePassOverlay.setText(R.string.label_like);
                vhULP.tvLikePassOverlay.setVisibility(View.VISIBLE);
                break;
            case 2:
                //Crush action
                vhULP.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_solid_rect_like_rounded_corner));
                vhULP.tvLikePassOverlay.setText(R.string.crush_sent);
                vhULP.tvLikePassOverlay.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a new, Realm-unmanaged Dashboard from eleven fields of the managed one. Fields not
     * copied, such as the timestamp, keep whatever a new Dashboard starts with, so listeners must
     * not rely on them.
     */
    private Dashboard getUnManagedProfile(Dashboard profile) {
        Dashboard dashboard = new Dashboard();
        dashboard.setUserWooId(profile.getUserWooId());
        dashboard.setImageURL(profile.getImageURL());
        dashboard.setAge(profile.getAge());
        dashboard.setFirstName(profile.getFirstName());
        dashboard.setLike(profile.isLike());
        dashboard.setCrushText(profile.getCrushText());
        dashboard.setPopular(profile.isPopular());
        dashboard.setCommonTagName(profile.getCommonTagName());
        dashboard.setCommonTagIcon(profile.getCommonTagIcon());
        dashboard.setCommonTagType(profile.getCommonTagType());
        dashboard.setCommonTagId(profile.getCommonTagId());
        return dashboard;
    }

    /**
     * Fills an unlocked card. It notifies the bind listener first. It then sets or resets the
     * overlay, photo, liked-you label, name and age, expiry label, common tag and buttons, so a
     * recycled holder keeps none of these from its previous item.
     */
    private void bindExpiredProfile(ViewHolderExpiredProfile vhULP, Dashboard Dashboard) {
        if (onProfileViewBindListener != null) {
            onProfileViewBindListener.onProfileBind(Dashboard.getUserWooId(), Dashboard);
        }
        // Hides any like or skip overlay left by updateViewForAction on this holder's previous
        // item.
        vhULP.tvLikePassOverlay.setVisibility(View.GONE);
        vhULP.bindProfile(Dashboard);
        String imageUrl = Dashboard.getImageURL();
        if (imageUrl != null && !imageUrl.equals("")) {
            /*
             * imageUrl encoding, as it is passed as a query parameter
             */
            try {

                FrescoUtility.showImageWithProgress(mContext,
                        urlStringBuilder.toString() + URLEncoder.encode(imageUrl, "utf-8"),
                        vhULP.ivProfile, vhULP.progressBar);
            } catch (Resources.NotFoundException | UnsupportedEncodingException e) {
                // On failure the trace is printed and no image request is made for this bind.
                e.printStackTrace();
            }

        } else vhULP.ivProfile.setImageResource(0);

        if (Dashboard.isLike()) vhULP.tvLikedYou.setVisibility(View.VISIBLE);
        else vhULP.tvLikedYou.setVisibility(View.GONE);

        // The format string receives the first name and then the age, in that order.
        vhULP.tvNameAge.setText(String.format(mContext.getString(R.string.dashboard_name_age),
                Dashboard.getFirstName(),
                Dashboard.getAge()));

        vhULP.tvExpiry.setVisibility(View.VISIBLE);
        // The label is derived from the threshold in days, the survival cutoff, the calculated
        // threshold and the item's timestamp. The view is made visible on every bind.
        vhULP.tvExpiry.setText(WooUtility.getExpiringProfilesLabel(mContext, mRes, expiryThresholdInDays,
                dashBoardSurvivalTimeStampTillExpiryInMillis, calculatedExpiryThresholdInMillis, Dashboard.getTimestamp()));

        //Common tag
        vhULP.tvCommonTag.setText(Dashboard.getCommonTagName());
        if (Dashboard.getCommonTagIcon() != null) {
            // The icon URL is the stored base URL, then the xxhdpi folder, then the icon name.
            // With no icon, the view is cleared instead.
            FrescoUtility.showImageWithoutPlaceholder(mContext, SharedPreferenceUtil.getInstance().getTagIconBaseUrl(mContext) + "xxhdpi/" + Dashboard.getCommonTagIcon(), vhULP.ivCommonTag);
        } else {
            vhULP.ivCommonTag.setImageResource(0);
        }

        // Free users reach this card only when their profiles are unmasked and not expired, and
        // they get no action buttons.
        if (!isPaidUser) {
            //Hide Like Cross & crush button as user is not paid user
            vhULP.ivCross.setVisibility(View.GONE);
            vhULP.ivLike.setVisibility(View.GONE);
            vhULP.ivCrush.setVisibility(View.GONE);
        } else {
            //Must show Cross button & either Like/Crush button on the basis of gender
            vhULP.ivCross.setVisibility(View.VISIBLE);
            if (WooUtility.isFemaleUser(mContext)) {
                //For female user
                vhULP.ivLike.setVisibility(View.VISIBLE);
                vhULP.ivCrush.setVisibility(View.GONE);
            } else {
                //for male
                vhULP.ivLike.setVisibility(View.GONE);
                vhULP.ivCrush.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills a locked or expired card with the blurred photo, the expiry label and the common tag
     * row. isExpiredProfile picks the image processor for expired profiles and the fixed expired
     * label with its colour. Otherwise the computed expiring label and its colour are shown.
     */
    private void bindExpiredLockedProfile(ViewHolderExpiredLockedProfile vhULP, Dashboard Dashboard, boolean isExpiredProfile) {
        String imageUrl = Dashboard.getImageURL();
        if (imageUrl != null && !imageUrl.equals("")) {
            /*
             * imageUrl encoding, as it is passed as a query parameter
             */
            try {
                // Both branches use the same prefix-plus-encoded URL as the unlocked card and
                // differ only in the loader's processing.
                if (isExpiredProfile)
                    FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessorForExpiredProfiles(mContext,
                            urlStringBuilder.toString() + URLEncoder.encode(imageUrl, "utf-8"),
                            vhULP.ivProfile);
                else
                    FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessor(mContext,
                            urlStringBuilder.toString() + URLEncoder.encode(imageUrl, "utf-8"),
                            vhULP.ivProfile);
            } catch (Resources.NotFoundException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else vhULP.ivProfile.setImageResource(0);

        vhULP.tvExpiry.setVisibility(View.VISIBLE);
        if (isExpiredProfile) {
            //Expired header
            vhULP.tvExpiry.setText(R.string.label_expired);
            vhULP.tvExpiry.setBackgroundColor(bgColorExpiredProfile);
            // Removes any drawables shown beside the expired label text.
            vhULP.tvExpiry.setCompoundDrawables(null, null, null, null);
        } else {
            Logs.d(TAG, "Name : " + Dashboard.getFirstName() + "WooId : " + Dashboard.getUserWooId());
            //Profile is going to expire soon
            vhULP.tvExpiry.setText(WooUtility.getExpiringProfilesLabel(mContext, mRes, expiryThresholdInDays,
                    dashBoardSurvivalTimeStampTillExpiryInMillis, calculatedExpiryThresholdInMillis, Dashboard.getTimestamp()));
            vhULP.tvExpiry.setBackgroundColor(bgColorExpiringProfile);
        }

        //Common tag
        if (Dashboard.getCommonTagName() != null) {
            // The tag row is shown only when the item has a tag name; with a null name the whole
            // row, icon included, is hidden.
            vhULP.llCommonTag.setVisibility(View.VISIBLE);
            vhULP.tvCommonTag.setText(Dashboard.getCommonTagName());
            // The icon URL is built the same way as on the unlocked card.
            if (Dashboard.getCommonTagIcon() != null)
                FrescoUtility.showImageWithoutPlaceholder(mContext, SharedPreferenceUtil.getInstance().getTagIconBaseUrl(mContext) + "xxhdpi/" + Dashboard.getCommonTagIcon(), vhULP.ivCommonTag);
        } else vhULP.llCommonTag.setVisibility(View.GONE);
    }
}
