/*
 * Shows a horizontal list of locked profile cards that are either expiring or expired, with an
 * optional bundle card at the end. The adapter keeps its own list of Dashboard items. It sizes
 * every card from the screen width and builds one crop-service URL prefix, to which each item's
 * encoded image URL is appended. getItemCount decides whether bundling is on, and getItemViewType
 * reads that flag to choose between expiring, expired and bundled cards. onCreateViewHolder
 * attaches click handlers that pass a detached copy of the tapped profile to the listener. The
 * bind methods load the blurred image and set the expiry label and the common tag.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.listener.IAdapterExpiredSectionProfiles;
import com.jalvovan.woo.listener.OnExpiredBundledProfileClickListener;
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

public class AdapterExpiredSectionForFreeUser extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IAdapterExpiredSectionProfiles {

    /**
     * Holds the crop-service prefix that setViewDimens builds, ending in "url=". Every image
     * request is this prefix plus the URL-encoded image address, so it must be built before any
     * bind.
     */
    public StringBuilder urlStringBuilder  = new StringBuilder();

    /**
     * These are pixel sizes worked out once in setViewDimens. The outer container uses the
     * container pair, and the card and image use viewWidth and viewHeight.
     */
    private int viewHeight,viewWidth,viewContainerHeight,viewContainerWidth;

    private static final String TAG = "AdapterExpiredSectionProfiles";

    private static final int VIEW_TYPE_EXPIRY_LOCKED = 0;

    private static final int VIEW_TYPE_EXPIRED_LOCKED = 1;

    private static final int VIEW_TYPE_BUNDLED_LOCKED = 2;

    private ArrayList<Dashboard> mProfilesList = new ArrayList<>();// list of profiles associated with the masked view

    //Context
    private Context mContext;

    private Resources mRes;

    /**
     * Set only as a side effect of getItemCount and read by getItemViewType. It therefore reflects
     * the list size at the most recent getItemCount call.
     */
    private boolean isBundlingEnabled;

    private OnProfileViewClickListener onProfileViewsClickListener;

    private OnExpiredBundledProfileClickListener onExpiredBundledProfileClickListener;

    private OnProfileViewBindListener onProfileViewBindListener;

    private int expiryThresholdInDays;

    private int bgColorExpiringProfile;

    private int bgColorExpiredProfile;

    private long calculatedExpiryThresholdInMillis;

    /**
     * This is the cut-off timestamp: a profile whose timestamp is at or below it counts as
     * expired.
     */
    private long dashBoardSurvivalTimeStampTillExpiryInMillis;

    /**
     * Dimensions and the URL prefix are computed here from the current screen and the stored
     * swipe-deck size. The expiry cut-off and threshold are read once here, so a card's expired or
     * expiring state is judged against these fixed values for the adapter's lifetime.
     */
    public AdapterExpiredSectionForFreeUser(Context context, ArrayList<Dashboard> profileList, long calculatedExpiryThreshold, OnProfileViewClickListener onProfileViewsClickListener, OnExpiredBundledProfileClickListener onExpiredBundledProfileClickListener) {
        mContext = context;
        mRes = mContext.getResources();
        this.onProfileViewsClickListener = onProfileViewsClickListener;
        this.onExpiredBundledProfileClickListener = onExpiredBundledProfileClickListener;
        // Copies the caller's elements into the adapter's own list. Later changes to the caller's
        // list are not seen until updateProfilesList is called.
        mProfilesList.addAll(profileList);
        setViewDimens();
        dashBoardSurvivalTimeStampTillExpiryInMillis = WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();
        calculatedExpiryThresholdInMillis = calculatedExpiryThreshold;
        bgColorExpiringProfile = ContextCompat.getColor(mContext, R.color.bg_color_expiry_me);
        bgColorExpiredProfile = ContextCompat.getColor(mContext, R.color.bg_color_expired_me);
        expiryThresholdInDays = WooUtility.getCalculatedExpiringThresholdInDays();
    }

    /**
     * Example with a screen width of 1080: the container width is 405 and its height is
     * (int)(405/0.59) = 686. viewWidth is (int)(405*0.96) = 388, and viewHeight is 686 minus the
     * margin_2 offset.
     */
    public void setViewDimens(){
        Resources resources = mContext.getResources();
        int sdv_padding =
                resources.getDimensionPixelOffset(R.dimen.margin_2);
        int width = (int) (WooUtility.getScreenWidth(mContext) * 0.375);
        viewContainerWidth = width;
        viewContainerHeight = (int) (width/0.59);
        viewWidth = (int) (viewContainerWidth * 0.96);
        viewHeight = viewContainerHeight - sdv_padding;
        int height;
        // A stored deck width of 0 would make the division fail, so the card height is used
        // instead. Example with a 300×400 deck: 388*400/300 = 517. The multiplication comes before
        // the integer division, so the loss from rounding stays small.
        if (SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext) != 0) {
            height = viewWidth * SharedPreferenceUtil.getInstance().getSwipeDeckHeight(mContext) / SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext);
        } else {
            height = viewHeight;
        }

        // Base URL of the image crop service; the encoded image URL is appended per item
        urlStringBuilder.setLength(0);
        // The builder is emptied just before this line, so calling setViewDimens again replaces
        // the prefix rather than adding to it. The crop height can differ from viewHeight when a
        // deck size is stored.
        urlStringBuilder.append(WooUtility.imageServer("images.example")).append("image/crop/").append("?").append("width").append("=").append(String.valueOf(viewWidth)).append("&").append("height").append("=").append(String.valueOf(height)).append("&").append("url").append("=");
        Logs.d(TAG,urlStringBuilder.toString());
    }

    /**
     * Replaces the contents in place rather than swapping the list reference. Click handlers read
     * mProfilesList at click time, so they see the new data at once.
     */
    public void updateProfilesList(ArrayList<Dashboard> profilesList) {
        Logs.d(TAG, "Updating ProfileList for Expiring/Expired Profiles with Count : " + profilesList.size());
        mProfilesList.clear();
        mProfilesList.addAll(profilesList);
        notifyDataSetChanged();
    }

    /**
     * The boundary is inclusive: a timestamp exactly equal to the cut-off counts as expired, and
     * anything later counts as expiring.
     */
    private boolean isExpiredProfile(long timeStamp) {
        return timeStamp <= dashBoardSurvivalTimeStampTillExpiryInMillis;
    }

    public Dashboard getItem(int position) {
        return mProfilesList.get(position);
    }

    /**
     * The id is the item's hashCode, so it can change if the Dashboard's hashed fields change, and
     * two items can share an id.
     */
    @Override
    public long getItemId(int position) {
        Logs.d(TAG, "Position : " + position);
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {

        // Large lists show six profiles followed by one bundled item
        if (mProfilesList.size() >= 13) {
            // Example: with 20 profiles, this returns 7. Positions 0–5 show single cards, and
            // position 6 is the bundle. With 12 profiles, all 12 are shown and bundling is off.
            isBundlingEnabled = true;
            return 7;

        } else {
            isBundlingEnabled = false;
            return mProfilesList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bundle check comes before isValid, so position 6 is always the bundle type while
        // bundling is on. An invalid entry at any other position falls through and is treated as
        // expiring.
        if (isBundlingEnabled && position == 6) {
            return VIEW_TYPE_BUNDLED_LOCKED;
        } else if (mProfilesList.get(position).isValid()) {
            //Check for expiring/expired profile type
            long timeStamp = mProfilesList.get(position).getTimestamp();
            boolean isExpiredProfile = isExpiredProfile(timeStamp);
            return (isExpiredProfile) ? VIEW_TYPE_EXPIRED_LOCKED : VIEW_TYPE_EXPIRY_LOCKED;

        }
        return  VIEW_TYPE_EXPIRY_LOCKED;

    }

    /**
     * Both the expired and the expiring cards inflate the same layout. They differ only in which
     * listener method their click handler calls. The size values are passed to the holders, which
     * resize the cards when they are created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder = null;

        switch (i) {

            case VIEW_TYPE_EXPIRED_LOCKED:
                View expiredMaskedView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_view_expired_profiles_locked, viewGroup, false);
                viewHolder = new ViewHolderLockedProfile(expiredMaskedView,viewContainerWidth,viewContainerHeight, viewWidth, viewHeight);
                final ViewHolderLockedProfile vhELP = (ViewHolderLockedProfile) viewHolder;
                setUpClickableViewsForExpiredLockedProfiles(vhELP);
                break;

            case VIEW_TYPE_BUNDLED_LOCKED: {
                View maskedView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_view_expired_bundled_locked_profile, viewGroup, false);
                // The bundle holder sizes its card, inner container and image from the last two
                // arguments, viewWidth and viewHeight.
                viewHolder = new ViewHolderBundledLockedProfile(maskedView, viewContainerWidth,viewContainerHeight,viewWidth, viewHeight);
                final ViewHolderBundledLockedProfile viewBundledLockedProfileHolder = (ViewHolderBundledLockedProfile) viewHolder;
                // The click handler goes on the outer container of the bundle card and carries no
                // position, because the bundle always stands for the rest of the list.
                setUpClickableViewsForBundledExpiryProfiles(viewBundledLockedProfileHolder.containerProfileView);
            }
            break;

            case VIEW_TYPE_EXPIRY_LOCKED:
            default: {
                View maskedView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_view_expired_profiles_locked, viewGroup, false);
                viewHolder = new ViewHolderLockedProfile(maskedView,viewContainerWidth,viewContainerHeight, viewWidth, viewHeight);
                final ViewHolderLockedProfile vhLP = (ViewHolderLockedProfile) viewHolder;
                setUpClickableViewsForExpiryLockedProfiles(vhLP);
            }
            break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Invalid entries are skipped completely, so their holder keeps whatever a recycled view
        // last showed. The view type is recomputed here rather than read from the holder, so it
        // must agree with the type used in onCreateViewHolder.
        if (mProfilesList.get(position).isValid()) {
            int viewType = getItemViewType(position);

            switch (viewType) {
                //Case: Expired Locked Profiles or Expiry Locked
                case VIEW_TYPE_EXPIRED_LOCKED:
                    bindExpiryLockedProfile((ViewHolderLockedProfile) viewHolder, mProfilesList.get(position),
                            true);
                    break;

                case VIEW_TYPE_EXPIRY_LOCKED:
                    bindExpiryLockedProfile((ViewHolderLockedProfile) viewHolder, mProfilesList.get(position),
                            false);
                    break;

                case VIEW_TYPE_BUNDLED_LOCKED:
                    bindExpiryExpiredBundledLockedProfile((ViewHolderBundledLockedProfile) viewHolder, mProfilesList.get(position),
                            position);
                    break;
            }
        }

    }

    /**
     * Offline taps only show the snackbar and never reach the profile callback. The position is
     * read when the tap happens, not when the view is bound, so a holder that has been recycled
     * still reports its current item.
     */
    private void setUpClickableViewsForExpiryLockedProfiles(final ViewHolderLockedProfile vhELP) {
        vhELP.containerProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProfileViewsClickListener != null) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }

                    int adapterPosition = vhELP.getAdapterPosition();

                    // getAdapterPosition can return -1 while a layout change is pending, and the
                    // list may have shrunk since binding. This check drops such taps rather than
                    // indexing out of range.
                    if ((adapterPosition < mProfilesList.size()) && (adapterPosition >= 0)) {
                        Dashboard profile = mProfilesList.get(adapterPosition);
                        if (profile.isValid()) {
                            // The listener gets a new Dashboard, not the instance held in the
                            // list, so changes it makes do not reach the adapter's data.
                            Dashboard profileUnManaged = getUnManagedProfile(profile);
                            onProfileViewsClickListener.onClickLockedProfile(profileUnManaged);
                        }
                    }
                }
            }
        });

    }

    /**
     * Copies exactly eleven fields: id, image URL, age, first name, like, crush text, popular and
     * the four common-tag fields. Anything else, such as the timestamp, keeps the default value of
     * a new Dashboard.
     */
    private Dashboard getUnManagedProfile(Dashboard managedProfile){
        Dashboard profile = new Dashboard();
        profile.setUserWooId(managedProfile.getUserWooId());
        profile.setImageURL(managedProfile.getImageURL());
        profile.setAge(managedProfile.getAge());
        profile.setFirstName(managedProfile.getFirstName());
        profile.setLike(managedProfile.isLike());
        profile.setCrushText(managedProfile.getCrushText());
        profile.setPopular(managedProfile.isPopular());
        profile.setCommonTagName(managedProfile.getCommonTagName());
        profile.setCommonTagIcon(managedProfile.getCommonTagIcon());
        profile.setCommonTagType(managedProfile.getCommonTagType());
        profile.setCommonTagId(managedProfile.getCommonTagId());
        return profile;
    }

    /**
     * Follows the same offline, bounds and validity checks as the expiring handler, but calls
     * onClickExpiredProfile instead.
     */
    private void setUpClickableViewsForExpiredLockedProfiles(final ViewHolderLockedProfile vhELP) {
        vhELP.containerProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProfileViewsClickListener != null) {
                    if (!WooUtility.isOnline(mContext)) {
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int adapterPosition = vhELP.getAdapterPosition();

                    if ((adapterPosition < mProfilesList.size()) && (adapterPosition >= 0)) {
                        Dashboard profile = mProfilesList.get(adapterPosition);
                        if (profile.isValid()) {
                            Dashboard profileUnManaged = getUnManagedProfile(profile);
                            onProfileViewsClickListener.onClickExpiredProfile(profileUnManaged);
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing when no bundle listener was given. No network check is made here, unlike on the
     * single-profile cards.
     */
    private void setUpClickableViewsForBundledExpiryProfiles(View containerView) {
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExpiredBundledProfileClickListener != null) {
                    onExpiredBundledProfileClickListener.onExpiredBundledProfileClick();
                }
            }
        });
    }

    /**
     * The isExpiredProfile flag comes from the view type. It chooses the blur processor, the strip
     * colour and the label, so the card's looks match the type it was created for.
     */
    private void bindExpiryLockedProfile(ViewHolderLockedProfile holder, Dashboard profile, boolean isExpiredProfile) {
        holder.bindProfile(profile);

        //Load Profile Image
        final String objectId = profile.getImageURL();
        // A null or empty image URL clears the image with resource 0, so a recycled holder does
        // not show an earlier profile's photo. An encoding failure only logs the stack trace and
        // leaves the image as it was.
        if (objectId != null && !objectId.equals("")) {
            try {
                if (isExpiredProfile) {
                    FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessorForExpiredProfiles(mContext, urlStringBuilder.toString()+URLEncoder.encode(objectId, "utf-8"), holder.ivProfile);
                } else {
                    FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessor(mContext, urlStringBuilder.toString()+URLEncoder.encode(objectId, "utf-8"), holder.ivProfile);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            holder.ivProfile.setImageResource(0);
        }

        if (isExpiredProfile) {
            holder.containerExpiryFullWidth.setBackgroundColor(bgColorExpiredProfile);
            holder.tvExpiryFullWidth.setText(R.string.label_expired);
            // Expired cards remove any compound drawables from the label. The expiring branch sets
            // neither text drawables nor icons.
            holder.tvExpiryFullWidth.setCompoundDrawables(null, null, null, null);
        } else {
            Logs.d(TAG, "Name : " + profile.getFirstName() + "WooId : " + profile.getUserWooId());
            // The expiring label is worked out from the threshold in days, the cut-off, the
            // calculated threshold and this profile's timestamp, all supplied by WooUtility.
            holder.tvExpiryFullWidth.setText(WooUtility.getExpiringProfilesLabel(mContext, mRes, expiryThresholdInDays, dashBoardSurvivalTimeStampTillExpiryInMillis, calculatedExpiryThresholdInMillis, profile.getTimestamp()));
            holder.containerExpiryFullWidth.setBackgroundColor(bgColorExpiringProfile);
        }


        // The tag row shows only when a tag name exists. The icon is then loaded from the stored
        // base URL plus the "xxhdpi/" folder and the icon name. With no icon, ivCommonTag is left
        // untouched.
        if (profile.getCommonTagName() != null) {
            holder.llCommonTag.setVisibility(View.VISIBLE);
            holder.tvCommonTag.setText(profile.getCommonTagName());
            if (profile.getCommonTagIcon() != null) {
                String commonTagIcon = SharedPreferenceUtil.getInstance().getTagIconBaseUrl(mContext) + "xxhdpi/" + profile.getCommonTagIcon();
                FrescoUtility.showImageWithoutPlaceholder(mContext, commonTagIcon, holder.ivCommonTag);
            }
        } else {
            holder.llCommonTag.setVisibility(View.GONE);
        }

    }

    /**
     * The bundle card recomputes expired or expiring from the timestamp, because its view type
     * carries no expiry state. It shows the image of the profile at this position, which is index
     * 6.
     */
    private void bindExpiryExpiredBundledLockedProfile(ViewHolderBundledLockedProfile holder, Dashboard profile, int position) {
        holder.bindProfile(profile);

        boolean isExpiredProfile = isExpiredProfile(profile.getTimestamp());

        //Load Profile Image
        final String objectId = profile.getImageURL();
        if (objectId != null && !objectId.equals("")) {
            try {
                if (isExpiredProfile) {
                    FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessorForExpiredProfiles(mContext, urlStringBuilder.toString()+URLEncoder.encode(objectId, "utf-8"), holder.ivProfile);
                } else {
                    FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessor(mContext, urlStringBuilder.toString()+URLEncoder.encode(objectId, "utf-8"), holder.ivProfile);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            holder.ivProfile.setImageResource(0);
        }

        // Counts the profiles after this position. Example: with 20 profiles at position 6, the
        // count is 20 - 6 - 1 = 13.
        holder.tvMoreExpiredProfiles.setText(String.format(mContext.getResources().getString(R.string.label_x_more_locked_profiles), (mProfilesList.size() - position - 1)));

    }


    public static class ViewHolderBundledLockedProfile extends RecyclerView.ViewHolder {


        @BindView(R.id.containerProfileView)
        LinearLayout containerProfileView;
        @BindView(R.id.containerCardView)
        CardView containerCardView;
        @BindView(R.id.containerInnerProfile)
        RelativeLayout containerInnerProfile;
        @BindView(R.id.ivProfile)
        SimpleDraweeView ivProfile;

        @BindView(R.id.tvMoreExpiredProfiles)
        TextView tvMoreExpiredProfiles;

        View view;
        Dashboard profile;

        /**
         * The casts assume the layout nests the card in a LinearLayout, the inner container in a
         * FrameLayout and the image in a RelativeLayout. Any other parent type throws
         * ClassCastException. Only the width and height arguments are applied.
         */
        public ViewHolderBundledLockedProfile(View itemView, int containerWidth, int containerHeight,int width, int height) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;

            LinearLayout.LayoutParams lParamCv = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            lParamCv.width = width;
            lParamCv.height = height;
            containerCardView.setLayoutParams(lParamCv);

            FrameLayout.LayoutParams lParamCi = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            lParamCi.width = width;
            lParamCi.height = height;
            containerInnerProfile.setLayoutParams(lParamCi);

            RelativeLayout.LayoutParams lParamSdv = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            lParamSdv.width = width;
            lParamSdv.height = height;
            ivProfile.setLayoutParams(lParamSdv);
        }

        public void bindProfile(Dashboard profile) {
            this.profile = profile;
        }
    }

    public static class ViewHolderLockedProfile extends RecyclerView.ViewHolder {

        @BindView(R.id.containerProfileView)
        LinearLayout containerProfileView;
        @BindView(R.id.containerCardView)
        CardView containerCardView;
        @BindView(R.id.containerInnerProfile)
        RelativeLayout containerInnerProfile;
        @BindView(R.id.ivProfile)
        SimpleDraweeView ivProfile;
        @BindView(R.id.tvCommonTag)
        TextView tvCommonTag;
        @BindView(R.id.ivCommonTag)
        SimpleDraweeView ivCommonTag;
        @BindView(R.id.llCommonTag)
        LinearLayout llCommonTag;

        @BindView(R.id.containerExpiryFullWidth)
        LinearLayout containerExpiryFullWidth;
        @BindView(R.id.tvExpiryFullWidth)
        TextView tvExpiryFullWidth;


        View view;
        Dashboard profile;

        /**
         * The outer container gets the first pair of sizes. The card, the inner container and the
         * image all get the second, smaller pair. The cast needs containerProfileView to be the
         * item's root view directly inside the RecyclerView.
         */
        public ViewHolderLockedProfile(View itemView,int viewWidth,int viewHeight, int cmWidth, int cmHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;
            RecyclerView.LayoutParams lParamCpv = ( RecyclerView.LayoutParams ) containerProfileView.getLayoutParams();
            lParamCpv.width = viewWidth;
            lParamCpv.height = viewHeight;
            containerProfileView.setLayoutParams(lParamCpv);

            LinearLayout.LayoutParams lParamCv = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            lParamCv.width = cmWidth;
            lParamCv.height = cmHeight;
            containerCardView.setLayoutParams(lParamCv);

            FrameLayout.LayoutParams lParamCi = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            lParamCi.width = cmWidth;
            lParamCi.height = cmHeight;
            containerInnerProfile.setLayoutParams(lParamCi);

            RelativeLayout.LayoutParams lParamSdv = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            lParamSdv.width = cmWidth;
            lParamSdv.height = cmHeight;
            ivProfile.setLayoutParams(lParamSdv);
        }

        public void bindProfile(Dashboard profile) {
            this.profile = profile;
        }
    }

}
