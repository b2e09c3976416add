/*
 * Shows a list of Dashboard profiles as fixed-size locked cards in a RecyclerView. For each item
 * it decides whether the profile counts as expired or only locked, by comparing the item's
 * timestamp with a survival cutoff that the constructor fetches once. setViewDimens must run
 * before holders are created and bound: it stores the card and container sizes each holder applies
 * to its layout, and it builds the crop-service URL prefix that binding puts in front of each
 * encoded image URL. Both view types use the same layout and holder class. They differ in the blur
 * loader, the banner colour and text, and which listener method a tap reaches. Taps hand the
 * listener a copy of the profile, not the list element.
 */
package com.jalvovan.woo.adapter.me;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.listener.IAdapterExpiredDashboardProfiles;
import com.jalvovan.woo.listener.OnProfileViewBindListener;
import com.jalvovan.woo.listener.OnProfileViewClickListener;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class AdapterExpiredProfilesDashboardForFreeUser
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements IAdapterExpiredDashboardProfiles {

    private static final String TAG =
            AdapterExpiredProfilesDashboardForFreeUser.class.getSimpleName();
    private static final int VIEW_TYPE_LOCKED = 0;
    private static final int VIEW_TYPE_EXPIRED = 1;
    /**
     * The cutoff is read once at construction. Items stamped at or before it are shown as expired,
     * and later ones as locked.
     */
    private long dashBoardSurvivalTimeStampTillExpiryInMillis;
    /**
     * This value is supplied by the caller and used only by the expiring-label helper, together
     * with the cutoff and the threshold in days.
     */
    private long calculatedExpiryThresholdInMillis;
    private int bgColorExpiringProfile, bgColorExpiredProfile;
    private int expiryThresholdInDays;
    private OnProfileViewClickListener onProfileViewsClickListener;
    private Context mContext;
    private Resources mRes;
    /**
     * All four stay 0 until setViewDimens runs, so any holder created before that call gets
     * zero-sized layout params.
     */
    private int viewContainerWidth, viewContainerHeight, viewWidth, viewHeight;
    /**
     * The list is held by reference, not copied, so the caller's later changes show up here, and
     * click handlers read positions from it at tap time.
     */
    private ArrayList<Dashboard> mProfileList;
    private OnProfileViewBindListener onProfileViewBindListener;
    /**
     * Holds the crop-service prefix, which ends in "url=". setViewDimens rebuilds it and every
     * bind shares it. It stays empty until that call, so an image URL bound earlier would be the
     * encoded URL alone.
     */
    public StringBuilder urlStringBuilder = new StringBuilder();

    /**
     * Colours, the cutoff and the threshold in days are resolved once here. Later changes to those
     * sources are not seen by this adapter.
     */
    public AdapterExpiredProfilesDashboardForFreeUser(Context context,
                                                      ArrayList<Dashboard> profileList,
                                                      long preCalculatedExpiredThresholdTimestampInMillis,
                                                      OnProfileViewClickListener onProfileViewClickListener) {
        mContext = context;
        mRes = mContext.getResources();
        mProfileList = profileList;
        this.onProfileViewsClickListener = onProfileViewClickListener;
        calculatedExpiryThresholdInMillis = preCalculatedExpiredThresholdTimestampInMillis;
        dashBoardSurvivalTimeStampTillExpiryInMillis =
                WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();

        bgColorExpiringProfile = ContextCompat.getColor(mContext, R.color.bg_color_expiry_me);
        bgColorExpiredProfile = ContextCompat.getColor(mContext, R.color.bg_color_expired_me);
        expiryThresholdInDays = WooUtility.getCalculatedExpiringThresholdInDays();
    }

    @Override
    public void setViewDimens(int parentViewWidth, int parentViewHeight, int viewWidth, int viewHeight) {
        viewContainerWidth = parentViewWidth;
        viewContainerHeight = parentViewHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        // Crop height keeps the swipe deck's aspect ratio when it is known
        int bitMapHeight = SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext) != 0
                ? (this.viewWidth * (SharedPreferenceUtil.getInstance()
                .getSwipeDeckHeight(mContext)) / SharedPreferenceUtil.getInstance()
                .getSwipeDeckWidth(mContext))
                : viewHeight;

        // Clearing first lets repeated calls replace the prefix instead of appending a second one.
        // For example, with viewWidth 300 and a stored 600 by 900 swipe deck, the crop height
        // above is 300 * 900 / 600 = 450 (integer division). With no stored deck width, viewHeight
        // is used as is.
        urlStringBuilder.setLength(0);
        // The query is built as width=…&height=…&url=, and the image URL is appended at bind time.
        urlStringBuilder.append(WooUtility.imageServer("cdn.example"))
                .append("image/crop/").append("?").append("width").append("=").append(String.valueOf(viewWidth)).append("&")
                .append("height").append("=").append(String.valueOf(bitMapHeight)).append("&")
                .append("url").append("=");
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public Dashboard getItem(int position) {
        return mProfileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        Logs.d(TAG, "Position : " + position);
        // The id comes from the Dashboard's hashCode, so two profiles with equal hash codes get
        // the same id.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mProfileList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a cutoff of 1000, a profile stamped 900 or 1000 is expired, and one
        // stamped 1100 is locked.
        if (isExpiredProfile(mProfileList.get(position).getTimestamp()))
            return VIEW_TYPE_EXPIRED;
        return VIEW_TYPE_LOCKED;
    }

    private boolean isExpiredProfile(long profileTimeStamp) {
        return profileTimeStamp <= dashBoardSurvivalTimeStampTillExpiryInMillis;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup
                                                              parent, int viewType) {
        // Both branches inflate item_view_profile_locked with attachToRoot false, so RecyclerView
        // does the attaching. Only the click wiring differs. It is set once per holder and reads
        // the position at tap time, so it stays correct after the holder is recycled.
        switch (viewType) {
            case VIEW_TYPE_EXPIRED:
                View viewExpiredLocked = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_profile_locked, parent, false);
                ViewHolderExpiredLockedProfile vhELP = new ViewHolderExpiredLockedProfile(viewExpiredLocked,
                        viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
                setUpClickableViewsForExpiredLockedProfiles(vhELP);
                return vhELP;
            case VIEW_TYPE_LOCKED:
            default:
                View viewLocked = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_profile_locked, parent, false);
                ViewHolderExpiredLockedProfile viewHolderLockedProfile = new ViewHolderExpiredLockedProfile(viewLocked,
                        viewContainerWidth, viewContainerHeight, viewWidth, viewHeight);
                setUpClickableForLockedViews(viewHolderLockedProfile);
                return viewHolderLockedProfile;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current item instead of being taken from the holder. It
        // matches the holder's listener as long as the profile's timestamp has not changed since
        // the holder was created.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_EXPIRED:
                ViewHolderExpiredLockedProfile expiredViewHolder = (ViewHolderExpiredLockedProfile) holder;
                bindExpiredLockedProfile(expiredViewHolder, mProfileList.get(position), true);
                break;
            case VIEW_TYPE_LOCKED:
            default:
                ViewHolderExpiredLockedProfile lockedViewHolder = (ViewHolderExpiredLockedProfile) holder;
                bindExpiredLockedProfile(lockedViewHolder, mProfileList.get(position), false);
                break;
        }
    }

    private void setUpClickableForLockedViews(ViewHolderExpiredLockedProfile vhELP) {
        vhELP.containerProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing. When offline, a tap only triggers the
                // no-internet snackbar.
                if (onProfileViewsClickListener != null) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    // getAdapterPosition returns NO_POSITION (-1) while the holder is being
                    // removed or is waiting for layout. It can also exceed the list size if the
                    // list shrank without notification. In either case the tap is ignored.
                    int adapterPosition = vhELP.getAdapterPosition();
                    if (adapterPosition >= mProfileList.size() || adapterPosition < 0)
                        return;
                    Dashboard profile = mProfileList.get(adapterPosition);
                    // Only profiles that pass isValid reach the listener, and they arrive as a
                    // copy made by getUnManagedProfile.
                    if (profile.isValid()) {
                        Dashboard clickedProfile = getUnManagedProfile(profile);
                        onProfileViewsClickListener.onClickLockedProfile(clickedProfile);
                    }
                }
            }
        });
    }

    /**
     * Runs the same checks as the locked handler, but a valid tap goes to onClickExpiredProfile.
     */
    private void setUpClickableViewsForExpiredLockedProfiles(ViewHolderExpiredLockedProfile vhELP) {
        vhELP.containerProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onProfileViewsClickListener != null) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int adapterPosition = vhELP.getAdapterPosition();
                    if (adapterPosition >= mProfileList.size() || adapterPosition < 0)
                        return;
                    Dashboard profile = mProfileList.get(adapterPosition);
                    if (profile.isValid()) {
                        Dashboard clickedProfile = getUnManagedProfile(profile);
                        onProfileViewsClickListener.onClickExpiredProfile(clickedProfile);
                    }
                }
            }
        });
    }

    private void bindExpiredLockedProfile(ViewHolderExpiredLockedProfile viewHolder,
                                          Dashboard profile, boolean isExpired) {
        String url = profile.getImageURL();
        // A null or empty URL shows the avatar placeholder instead of loading anything.
        if ((url != null) && !url.equals("")) {
            try {
                // The source URL is URL-encoded so it fits as the value of the url query
                // parameter; for example, a space becomes "+" and "/" becomes "%2F". Expired
                // profiles use the expired variant of the blur loader.
                if (isExpired)
                    FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessorForExpiredProfiles(mContext,
                            urlStringBuilder.toString() + URLEncoder.encode(url, "utf-8"),
                            viewHolder.ivProfile);
                else FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessor(mContext,
                        urlStringBuilder.toString() + URLEncoder.encode(url, "utf-8"),
                        viewHolder.ivProfile);
            } catch (Resources.NotFoundException nfe) {
                // On either exception the failure is only printed, and the image view keeps
                // whatever it showed before.
                nfe.printStackTrace();
            } catch (UnsupportedEncodingException ue) {
                ue.printStackTrace();
            }
        } else
            viewHolder.ivProfile.getHierarchy().
                    setPlaceholderImage(ContextCompat.getDrawable(mContext, R.drawable.ic_avatar),
                            ScalingUtils.ScaleType.CENTER_INSIDE);

        // Holders are recycled between expired and locked items, so each branch sets the banner
        // colour and text again. The expired branch also removes any compound drawables from the
        // label.
        if (isExpired) {
            viewHolder.containerExpiryFullWidth.setBackgroundColor(bgColorExpiredProfile);
            viewHolder.tvExpiryFullWidth.setText(R.string.label_expired);
            viewHolder.tvExpiryFullWidth.setCompoundDrawables(null, null, null, null);
        } else {
            viewHolder.containerExpiryFullWidth.setBackgroundColor(bgColorExpiringProfile);
            // The helper derives the expiring label from the threshold in days, both cutoffs and
            // this profile's timestamp.
            viewHolder.tvExpiryFullWidth.setText(WooUtility.
                    getExpiringProfilesLabel(mContext, mRes, expiryThresholdInDays,
                            dashBoardSurvivalTimeStampTillExpiryInMillis,
                            calculatedExpiryThresholdInMillis, profile.getTimestamp()));
        }
        viewHolder.tvCommonTag.setText(profile.getCommonTagName());

        // The icon URL is the stored tag-icon base URL, then "xxhdpi/", then the icon name.
        if (profile.getCommonTagIcon() != null) {
            FrescoUtility.showImageWithoutPlaceholder(mContext,
                    SharedPreferenceUtil.getInstance().getTagIconBaseUrl(mContext) + "xxhdpi/" +
                            profile.getCommonTagIcon(), viewHolder.ivCommonTag);
        }else{
            // Setting resource 0 clears the icon, so a recycled holder does not keep the previous
            // item's tag image.
            viewHolder.ivCommonTag.setImageResource(0);
        }
    }

    /**
     * Builds a new Dashboard that carries only the id, image, age, first name, like flag, crush
     * text, popular flag and the four common-tag fields. All other fields keep Dashboard's
     * defaults, and the listener gets an object separate from the list's element.
     */
    private Dashboard getUnManagedProfile(Dashboard profile) {
        Dashboard unManagedProfile = new Dashboard();
        unManagedProfile.setUserWooId(profile.getUserWooId());
        unManagedProfile.setImageURL(profile.getImageURL());
        unManagedProfile.setAge(profile.getAge());
        unManagedProfile.setFirstName(profile.getFirstName());
        unManagedProfile.setLike(profile.isLike());
        unManagedProfile.setCrushText(profile.getCrushText());
        unManagedProfile.setPopular(profile.isPopular());
        unManagedProfile.setCommonTagName(profile.getCommonTagName());
        unManagedProfile.setCommonTagIcon(profile.getCommonTagIcon());
        unManagedProfile.setCommonTagType(profile.getCommonTagType());
        unManagedProfile.setCommonTagId(profile.getCommonTagId());
        return unManagedProfile;
    }

    /**
     * Holds the views of one card and sizes them once, at creation, from the dimensions the
     * adapter passes in.
     */
    static class ViewHolderExpiredLockedProfile extends RecyclerView.ViewHolder {

        @BindView(R.id.containerProfileView)
        LinearLayout containerProfileView;
        @BindView(R.id.containerCardView)
        CardView containerCardView;
        @BindView(R.id.containerInnerProfile)
        RelativeLayout containerInnerProfile;
        @BindView(R.id.ivProfile)
        SimpleDraweeView ivProfile;
        @BindView(R.id.containerExpiryFullWidth)
        LinearLayout containerExpiryFullWidth;
        @BindView(R.id.tvExpiryFullWidth)
        TextView tvExpiryFullWidth;
        @BindView(R.id.tvCommonTag)
        TextView tvCommonTag;
        @BindView(R.id.ivCommonTag)
        SimpleDraweeView ivCommonTag;
        View view;

        public ViewHolderExpiredLockedProfile(View itemView, int containerViewWidth,
                                              int containerViewHeight, int profileViewWidth,
                                              int profileViewHeight) {
            super(itemView);
            // Binding must come first, because the annotated fields are null until ButterKnife
            // fills them from itemView.
            ButterKnife.bind(this, itemView);
            view = itemView;

            // Each cast assumes the layout-params type of that view's parent: RecyclerView params
            // for the outer container, LinearLayout for the card, FrameLayout for the inner
            // container and RelativeLayout for the image. Changing the layout's nesting makes
            // these casts throw ClassCastException.
            RecyclerView.LayoutParams containerViewParam =
                    (RecyclerView.LayoutParams) containerProfileView.getLayoutParams();
            containerViewParam.width = containerViewWidth;
            containerViewParam.height = containerViewHeight;
            containerProfileView.setLayoutParams(containerViewParam);

            LinearLayout.LayoutParams containerCardViewParam =
                    (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            containerCardViewParam.width = profileViewWidth;
            containerCardViewParam.height = profileViewHeight;
            containerCardView.setLayoutParams(containerCardViewParam);

            FrameLayout.LayoutParams containerInnerProfileParam =
                    (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            // The inner container and the image take the same size as the card.
            containerInnerProfileParam.width = profileViewWidth;
            containerInnerProfileParam.height = profileViewHeight;
            containerInnerProfile.setLayoutParams(containerInnerProfileParam);

            RelativeLayout.LayoutParams ivParam =
                    (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            ivParam.width = profileViewWidth;
            ivParam.height = profileViewHeight;
            ivProfile.setLayoutParams(ivParam);
            // The full-width banner is shown for both expired and locked items.
            containerExpiryFullWidth.setVisibility(View.VISIBLE);
        }
    }
}
