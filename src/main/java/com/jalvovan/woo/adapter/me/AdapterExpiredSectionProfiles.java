/*
 * Feeds a RecyclerView strip of expiring and expired dashboard profiles from a Realm result set.
 * For each position it picks one of five cell layouts from the user's paid status, whether the
 * user's own profile is masked, and whether the profile's timestamp falls at or before a fixed
 * cutoff. With 13 or more results the strip is cut to seven cells, and the seventh becomes a
 * bundle tile that counts the remaining profiles. The constructor computes the cell sizes and an
 * image-crop URL prefix once; each bind appends a URL-encoded image address to that prefix. Click
 * handlers look up the holder's current adapter position, copy the live Realm row into a plain
 * Dashboard, and pass that copy to a listener.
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
import com.jalvovan.woo.listener.IAdapterExpiredSectionProfiles;
import com.jalvovan.woo.listener.OnExpiredBundledProfileClickListener;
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

/**
 * Rows come from the inherited realmResults; getItemCount may expose fewer cells than there are
 * rows, and the bundle tile reads the total size to count the hidden ones.
 */
public class AdapterExpiredSectionProfiles extends RealmBasedRecyclerViewAdapterUpdated<Dashboard,RecyclerView.ViewHolder> implements  StickyRecyclerHeadersAdapter,IAdapterExpiredSectionProfiles {

    private static final String TAG=AdapterExpiredSectionProfiles.class.getSimpleName();
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders; the EXPIRY and EXPIRY_LOCKED codes are also passed to the click listener.
     */
    private static final int VIEW_TYPE_EXPIRY=0;
    private static final int VIEW_TYPE_EXPIRY_LOCKED=1;
    private static final int VIEW_TYPE_EXPIRED_LOCKED=2;
    private static final int VIEW_TYPE_BUNDLED=3;
    private static final int VIEW_TYPE_BUNDLED_LOCKED=4;

    /**
     * Crop URL prefix that ends in "url=", rebuilt by setViewDimens. Every bind reads it with
     * toString() and appends the encoded source image URL, so it must already hold the current
     * width and height before the first bind.
     */
    public StringBuilder urlStringBuilder = new StringBuilder();

    /**
     * Pixel sizes set by setViewDimens: the container sizes are for the whole cell, and the view
     * sizes are for the card, its inner layout and the image inside it.
     */
    private int viewWidth,viewHeight,viewContainerWidth,viewContainerHeight;
    private Context mContext;
    private Resources mRes;
    private OnProfileViewClickListener onProfileViewsClickListener;
    private OnProfileViewBindListener onProfileViewBindListener;
    private OnExpiredBundledProfileClickListener onExpiredBundledProfileClickListener;
    /**
     * Set only as a side effect of getItemCount and read by getItemViewType, so it is correct only
     * after RecyclerView has asked for the count.
     */
    private boolean isBundlingEnabled;
    private int bgColorExpiringProfile,bgColorExpiredProfile,expiryThresholdInDays;
    /**
     * isUnMaskedFreeProfile is true only for a free user whose own profile is unmasked; that user
     * gets the unlocked layouts, like a paid user, for profiles that have not expired yet.
     */
    private boolean isPaidUser,isUnMaskedFreeProfile;
    /**
     * Cutoff timestamp and threshold captured once in the constructor, so the split between
     * expired and expiring profiles stays fixed for the life of the adapter.
     */
    private long dashBoardSurvivalTimeStampTillExpiryInMillis,calculatedExpiryThresholdInMillis;

    /**
     * Passes the Realm update and animation options to the base adapter, then caches the
     * resources, listeners and flags. Example: isPaidUser true gives isUnMaskedFreeProfile false
     * whatever isProfileMasked is; isPaidUser false with isProfileMasked false gives true.
     */
    public AdapterExpiredSectionProfiles(Context context, RealmResults<Dashboard> realmResults, long calculatedExpiryThresholdInMillis,boolean isPaidUser,boolean isProfileMasked, boolean automaticUpdate, boolean animateResults,
                                         String animateExtraColumnName,
                                         OnProfileViewClickListener onProfileViewsClickListener,OnProfileViewBindListener onProfileViewBindListener,
                                         OnExpiredBundledProfileClickListener onExpiredBundledProfileClickListener) {
        super(context, realmResults, automaticUpdate, animateResults, animateExtraColumnName);
        mContext=context;
        mRes=mContext.getResources();
        this.onProfileViewsClickListener=onProfileViewsClickListener;
        this.onProfileViewBindListener=onProfileViewBindListener;
        this.onExpiredBundledProfileClickListener=onExpiredBundledProfileClickListener;
        this.isPaidUser=isPaidUser;
        this.isUnMaskedFreeProfile=!isPaidUser && !isProfileMasked;
        // Must run before any holder is created, because onCreateRealmViewHolder sizes every
        // holder from the fields that this call sets.
        setViewDimens();
        // Profiles whose timestamp is at or before this value are treated as expired by
        // isExpiredProfile.
        dashBoardSurvivalTimeStampTillExpiryInMillis= WooUtility.getDashboardSurvivalTimeInMillisTillExpiryThreshold();
        this.calculatedExpiryThresholdInMillis=calculatedExpiryThresholdInMillis;
        bgColorExpiringProfile= ContextCompat.getColor(mContext,R.color.bg_color_expiry_me);
        bgColorExpiredProfile= ContextCompat.getColor(mContext,R.color.bg_color_expired_me);
        expiryThresholdInDays=WooUtility.getCalculatedExpiringThresholdInDays();
    }

    /**
     * Derives the cell sizes from the screen width and builds the image URL prefix. Example on a
     * 1080 px wide screen: container width (int)(1080*0.375)=405, container height
     * (int)(405/0.59)=686, card width (int)(405*0.96)=388, and card height 686 minus the margin_2
     * pixel offset, so 678 if margin_2 is 8 px.
     */
    public void setViewDimens() {
        Resources mRes=mContext.getResources();
        int margin=mContext.getResources().getDimensionPixelOffset(R.dimen.margin_2);
        double ratio=0.59;
        viewContainerWidth=(int)((WooUtility.getScreenWidth(mContext))*0.375);
        viewContainerHeight= (int) (viewContainerWidth/ratio);
        viewWidth=(int) (viewContainerWidth*0.96);
        viewHeight=viewContainerHeight-margin;

        // When a swipe-deck width is stored, the crop height follows the swipe deck's aspect ratio
        // using integer math. Example: card width 388 with a stored 1080x1920 deck gives
        // 388*1920/1080 = 689, truncated from 689.8. A stored width of 0 falls back to the card
        // height and also avoids a division by zero.
        int height=0;
        if(SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext)!=0) {
            height=(viewWidth * SharedPreferenceUtil.getInstance().getSwipeDeckHeight(mContext) / SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mContext));
        }
        else {
            height=viewHeight;
        }

        // Clearing the builder first means a repeated call replaces the old prefix instead of
        // appending a second one after it.
        urlStringBuilder.setLength(0);
        // Produces server + "image/crop/?width=W&height=H&url=", and callers append the encoded
        // source URL after the final "=".
        urlStringBuilder
                .append(WooUtility.imageServer("images.example"))
                .append("image/crop/")
                .append("?")
                .append("width").append("=").append(String.valueOf(viewWidth)).append("&")
                .append("height").append("=").append(String.valueOf(height)).append("&")
                .append("url").append("=");
        Logs.d(TAG, urlStringBuilder.toString());
    }

    /**
     * The comparison is inclusive, so a timestamp exactly equal to the cutoff counts as expired.
     */
    private boolean isExpiredProfile(long lastInteractionTimeStamp){
        return lastInteractionTimeStamp<=dashBoardSurvivalTimeStampTillExpiryInMillis;
    }

    @Override
    public Dashboard getItem(int position) {
        // Returns the live managed Realm row, not a copy; click handlers copy it before passing it
        // on.
        return realmResults.get(position);
    }

    @Override
    public long getItemId(int i) {
        Logs.d(TAG,"Position : "+i);
        // The item id is taken from the hashCode of the Dashboard row at position i.
        return getItem(i).hashCode();
    }


    /**
     * With 13 or more results only seven cells appear: positions 0 to 5 are ordinary profiles and
     * position 6 is the bundle tile. Below 13, every result gets its own cell. Example: 20 results
     * give a count of 7, and the tile reads 20-6-1 = 13 more; 12 results give 12 cells and no
     * bundle. This call is also what switches isBundlingEnabled.
     */
    @Override
    public int getItemCount() {
        if(realmResults.size()>=13){
            isBundlingEnabled=true;
            return 7;
        }else{
            isBundlingEnabled=false;
            return realmResults.size();
        }
    }

    /**
     * Both branches apply the same order of checks. Paid users always get the unlocked variant.
     * For free users an expired profile is always locked, and an unexpired one is unlocked only
     * when the user's own profile is unmasked. Example: a free, unmasked user and a profile newer
     * than the cutoff at position 2 give VIEW_TYPE_EXPIRY; if that profile is at or before the
     * cutoff, the result is VIEW_TYPE_EXPIRED_LOCKED.
     */
    @Override
    public int getItemViewType(int position) {
        // Position 6 is the last cell when bundling is on, and its lock state comes from the
        // seventh result itself.
        if(isBundlingEnabled&&position==6){
            if(isPaidUser)   return VIEW_TYPE_BUNDLED;
            else if(isExpiredProfile(realmResults.get(position).getTimestamp()))   return VIEW_TYPE_BUNDLED_LOCKED;
            else if(isUnMaskedFreeProfile) return VIEW_TYPE_BUNDLED;
            else return VIEW_TYPE_BUNDLED_LOCKED;
        }else {
            if(isPaidUser) return VIEW_TYPE_EXPIRY;
            else if(isExpiredProfile(realmResults.get(position).getTimestamp()))   return VIEW_TYPE_EXPIRED_LOCKED;
            else if(isUnMaskedFreeProfile) return VIEW_TYPE_EXPIRY;
            else return VIEW_TYPE_EXPIRY_LOCKED;
        }

    }

    /**
     * Inflates the layout for the view type and attaches the click listeners once per holder
     * rather than on every bind; the listeners read the adapter position at click time, so they
     * stay correct when a holder is recycled. The default label shares the VIEW_TYPE_EXPIRY
     * branch, so an unknown type gets the unlocked card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType) {

            case VIEW_TYPE_EXPIRY:
            default: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_expired_profile, viewGroup, false);
                viewHolder=new ViewHolderExpiryProfile(v,viewContainerWidth,viewContainerHeight,viewWidth,viewHeight);
                setUpClickableViewsForExpiryProfiles((ViewHolderExpiryProfile) viewHolder);
                break;
            }

            // The locked and expired-locked types share a layout and holder class and differ only
            // in their click handler: onClickLockedProfile for this type, onClickExpiredProfile
            // for the next.
            case VIEW_TYPE_EXPIRY_LOCKED: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_expired_profiles_locked, viewGroup, false);
                viewHolder=new ViewHolderExpiryLockedProfile(v,viewContainerWidth,viewContainerHeight,viewWidth,viewHeight);
                setUpClickableViewsForExpiryLockedProfiles((ViewHolderExpiryLockedProfile) viewHolder);
                break;
            }

            case VIEW_TYPE_EXPIRED_LOCKED: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_expired_profiles_locked, viewGroup, false);
                viewHolder=new ViewHolderExpiryLockedProfile(v,viewContainerWidth,viewContainerHeight,viewWidth,viewHeight);
                setUpClickableViewsForExpiredLockedProfiles((ViewHolderExpiryLockedProfile) viewHolder);
                break;
            }
            // Both bundle types put the same no-argument listener on the outer container, so a tap
            // anywhere on the tile opens the bundled list.
            case VIEW_TYPE_BUNDLED: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_expired_bundled_profile, viewGroup, false);
                viewHolder=new ViewHolderExpiryExpiredBundledProfile(v,viewContainerWidth,viewContainerHeight,viewWidth,viewHeight);
                setUpClickableViewsForBundledExpiryProfiles(((ViewHolderExpiryExpiredBundledProfile) viewHolder).containerProfileView);
                break;
            }
            case VIEW_TYPE_BUNDLED_LOCKED: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_expired_bundled_locked_profile, viewGroup, false);
                viewHolder=new ViewHolderExpiryExpiredBundledLockedProfile(v,viewContainerWidth,viewContainerHeight,viewWidth,viewHeight);
                setUpClickableViewsForBundledExpiryProfiles(((ViewHolderExpiryExpiredBundledLockedProfile) viewHolder).containerProfileView);
                break;
            }
        }
        return viewHolder;
    }

    /**
     * Recomputes the type for the position and casts the holder to match; the cast holds because
     * RecyclerView hands over a holder that was created for the type getItemViewType returns for
     * this position.
     */
    @Override
    public void onBindRealmViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType=getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_EXPIRY:
            default: {
                bindExpiryProfile((ViewHolderExpiryProfile) holder,realmResults.get(position));
                break;
            }
            case VIEW_TYPE_EXPIRY_LOCKED: {
                // The boolean chooses between the expiring label with the ordinary blur (false)
                // and the fixed expired label with the expired blur (true).
                bindExpiryLockedProfile((ViewHolderExpiryLockedProfile) holder,realmResults.get(position),false);
                break;
            }
            case VIEW_TYPE_EXPIRED_LOCKED: {
                bindExpiryLockedProfile((ViewHolderExpiryLockedProfile) holder,realmResults.get(position),true);
                break;
            }
            case VIEW_TYPE_BUNDLED_LOCKED: {
                bindExpiryExpiredBundledLockedProfile((ViewHolderExpiryExpiredBundledLockedProfile) holder,realmResults.get(position),position);
                break;
            }
            case VIEW_TYPE_BUNDLED: {
                bindExpiryExpiredBundledProfile((ViewHolderExpiryExpiredBundledProfile) holder,realmResults.get(position),position);
                break;
            }
        }
    }

    /**
     * All four listeners check the same guards in the same order: with no listener nothing
     * happens, and when offline the snackbar is shown and the click ends. The position must then
     * be within 0..size-1, since getAdapterPosition returns -1 (NO_POSITION) while an item is
     * being removed or not yet laid out, and the Realm row must still be valid.
     */
    private void setUpClickableViewsForExpiryProfiles(ViewHolderExpiryProfile viewHolder){
        viewHolder.ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onProfileViewsClickListener!=null){
                    if(!WooUtility.isOnline(mContext)){
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int position = viewHolder.getAdapterPosition();
                    if (position < realmResults.size()&&position>=0) {
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            // The listener receives a plain copy rather than the live row, and it
                            // carries only the fields that getUnManagedProfile copies.
                            Dashboard copiedProfile=getUnManagedProfile(profile);
                            onProfileViewsClickListener.onClickCrossButton(copiedProfile,viewHolder,false,true,isUnMaskedFreeProfile,VIEW_TYPE_EXPIRY,false);
                        }
                    }
                }
            }
        });

        viewHolder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onProfileViewsClickListener!=null){
                    if(!WooUtility.isOnline(mContext)){
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int position = viewHolder.getAdapterPosition();
                    if (position < realmResults.size()&&position>=0) {
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            Dashboard copiedProfile=getUnManagedProfile(profile);
                            onProfileViewsClickListener.onClickLikeButton(copiedProfile,viewHolder,false,true,isUnMaskedFreeProfile,VIEW_TYPE_EXPIRY_LOCKED);
                        }
                    }
                }
            }
        });

        viewHolder.ivCrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onProfileViewsClickListener!=null){
                    if(!WooUtility.isOnline(mContext)){
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int position = viewHolder.getAdapterPosition();
                    if (position < realmResults.size()&&position>=0) {
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            Dashboard copiedProfile=getUnManagedProfile(profile);
                            onProfileViewsClickListener.onClickCrushButton(copiedProfile,viewHolder,false,true,isUnMaskedFreeProfile,VIEW_TYPE_EXPIRY_LOCKED);
                        }
                    }
                }
            }
        });
        // Tapping the image opens the unlocked profile, with the same guards as the action
        // buttons.
        viewHolder.ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onProfileViewsClickListener!=null){
                    if(!WooUtility.isOnline(mContext)){
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int position = viewHolder.getAdapterPosition();
                    if (position < realmResults.size()&&position>=0) {
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            Dashboard copiedProfile=getUnManagedProfile(profile);
                            onProfileViewsClickListener.onClickUnlockedProfile(copiedProfile,viewHolder,true,isUnMaskedFreeProfile);
                        }
                    }
                }
            }
        });
    }

    /**
     * Locked, still-expiring cells respond only to taps on the whole container and report them
     * through onClickLockedProfile.
     */
    private void setUpClickableViewsForExpiryLockedProfiles(ViewHolderExpiryLockedProfile viewHolder){
        viewHolder.containerProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onProfileViewsClickListener!=null){
                    if(!WooUtility.isOnline(mContext)){
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int position = viewHolder.getAdapterPosition();
                    if (position < realmResults.size()&&position>=0) {
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            Dashboard copiedProfile=getUnManagedProfile(profile);
                            onProfileViewsClickListener.onClickLockedProfile(copiedProfile);
                        }
                    }
                }
            }
        });
    }



    /**
     * Same guards as the locked cell, but the tap is reported through onClickExpiredProfile.
     */
    private void setUpClickableViewsForExpiredLockedProfiles(ViewHolderExpiryLockedProfile viewHolder){
        viewHolder.containerProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onProfileViewsClickListener!=null){
                    if(!WooUtility.isOnline(mContext)){
                        onProfileViewsClickListener.showNoInternetSnackBar();
                        return;
                    }
                    int position = viewHolder.getAdapterPosition();
                    if (position < realmResults.size()&&position>=0) {
                        Dashboard profile = realmResults.get(position);
                        if (profile.isValid()) {
                            Dashboard copiedProfile=getUnManagedProfile(profile);
                            onProfileViewsClickListener.onClickExpiredProfile(copiedProfile);
                        }
                    }
                }
            }
        });
    }

    /**
     * The bundle callback takes no profile or position and has no connectivity check, so a tap
     * works offline.
     */
    private void setUpClickableViewsForBundledExpiryProfiles(View v){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onExpiredBundledProfileClickListener!=null){
                    onExpiredBundledProfileClickListener.onExpiredBundledProfileClick();
                }
            }
        });
    }

    /**
     * Lets a caller holding an unlocked holder show an action result over the card: 0 shows skip,
     * 1 shows like, and 2 shows crush sent; any other value leaves the overlay unchanged. The next
     * bind of the holder hides the overlay again.
     */
    public void updateViewForAction(ViewHolderExpiryProfile viewHolder,int action){
        switch (action) {
            case 0: {
                viewHolder.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_solid_rect_skip_rounded_corner));
                viewHolder.tvLikePassOverlay.setText(R.string.label_skip);
                viewHolder.tvLikePassOverlay.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                viewHolder.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_solid_rect_like_rounded_corner));
                viewHolder.tvLikePassOverlay.setText(R.string.label_like);
                viewHolder.tvLikePassOverlay.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                viewHolder.tvLikePassOverlay.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_solid_rect_like_rounded_corner));
                viewHolder.tvLikePassOverlay.setText(R.string.crush_sent);
                viewHolder.tvLikePassOverlay.setVisibility(View.VISIBLE);
                break;
            }

        }
    }

    /**
     * Copies eleven fields into a new, non-Realm Dashboard; the timestamp and any other fields not
     * listed here are not copied.
     */
    private Dashboard getUnManagedProfile(Dashboard managedProfile){
        Dashboard unManagedProfile= new Dashboard();
        unManagedProfile.setUserWooId(managedProfile.getUserWooId());
        unManagedProfile.setImageURL(managedProfile.getImageURL());
        unManagedProfile.setAge(managedProfile.getAge());
        unManagedProfile.setFirstName(managedProfile.getFirstName());
        unManagedProfile.setLike(managedProfile.isLike());
        unManagedProfile.setCrushText(managedProfile.getCrushText());
        unManagedProfile.setPopular(managedProfile.isPopular());
        unManagedProfile.setCommonTagName(managedProfile.getCommonTagName());
        unManagedProfile.setCommonTagIcon(managedProfile.getCommonTagIcon());
        unManagedProfile.setCommonTagType(managedProfile.getCommonTagType());
        unManagedProfile.setCommonTagId(managedProfile.getCommonTagId());
        return unManagedProfile;
    }


    /**
     * For paid users, the bind listener is told about each profile as it is bound. The overlay is
     * hidden first so that a recycled holder does not keep the previous item's action.
     */
    private void bindExpiryProfile(ViewHolderExpiryProfile viewHolder,Dashboard profile) {
        //bind view holder
        if(isPaidUser  && onProfileViewBindListener!=null) onProfileViewBindListener.onProfileBind(profile.getUserWooId(),profile);
        viewHolder.tvLikePassOverlay.setVisibility(View.GONE);
        viewHolder.bindProfile(profile);
        //set profile image
        String imageURL = profile.getImageURL();
        // A null or empty URL clears the image, so the recycled view does not keep the previous
        // profile's picture. If encoding fails, the error is printed and no load starts.
        if (imageURL != null && !imageURL.equals("")) {
            try {
                FrescoUtility.showImageWithProgress(mContext, urlStringBuilder.toString() + URLEncoder.encode(imageURL, "utf-8"), viewHolder.ivProfile, viewHolder.progressBar);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.ivProfile.setImageResource(0);
        }
        if (profile.isLike()) {//set liked text
            viewHolder.tvLikedYou.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLikedYou.setVisibility(View.GONE);
        }

        // The name and age fill the dashboard_name_age format string, in that order.
        viewHolder.tvNameAge.setText(String.format(mContext.getString(R.string.dashboard_name_age), profile.getFirstName(),profile.getAge()));

        viewHolder.tvExpiry.setText(WooUtility.getExpiringProfilesLabel(mContext,mRes,expiryThresholdInDays,dashBoardSurvivalTimeStampTillExpiryInMillis,calculatedExpiryThresholdInMillis,profile.getTimestamp()));
        viewHolder.tvCommonTag.setText(profile.getCommonTagName());
        // The icon URL is the stored tag base URL followed by "xxhdpi/" and the icon name; a null
        // icon clears the image.
        if(profile.getCommonTagIcon()!=null)    FrescoUtility.showImageWithoutPlaceholder(mContext,SharedPreferenceUtil.getInstance().getTagIconBaseUrl(mContext) +"xxhdpi/"+profile.getCommonTagIcon(),viewHolder.ivCommonTag);
        else viewHolder.ivCommonTag.setImageResource(0);


        // Free users never see the action buttons. For paid users, only one of like or crush is
        // shown: like when isFemaleUser returns true, crush otherwise. ivCross keeps the
        // visibility it already has in that case.
        if (!isPaidUser) {
            viewHolder.ivCross.setVisibility(View.GONE);
            viewHolder.ivLike.setVisibility(View.GONE);
            viewHolder.ivCrush.setVisibility(View.GONE);
        }else {
            if(WooUtility.isFemaleUser(mContext)){
                viewHolder.ivLike.setVisibility(View.VISIBLE);
                viewHolder.ivCrush.setVisibility(View.GONE);
            }else{
                viewHolder.ivCrush.setVisibility(View.VISIBLE);
                viewHolder.ivLike.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Serves both locked types. Expired profiles get the expired-blur load, the fixed expired
     * label and the expired background colour. Expiring profiles get the ordinary blur, a computed
     * expiry label and the expiring background colour.
     */
    private void bindExpiryLockedProfile(ViewHolderExpiryLockedProfile viewHolder,Dashboard profile,boolean isExpiredProfile) {
        //bind view holder
        viewHolder.bindProfile(profile);

        //set profile image
        String imageURL = profile.getImageURL();
        if (imageURL != null && !imageURL.equals("")) {
            try {
                if(isExpiredProfile)   FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessorForExpiredProfiles(mContext, urlStringBuilder.toString() + URLEncoder.encode(imageURL, "utf-8"), viewHolder.ivProfile);
                else FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessor(mContext, urlStringBuilder.toString() + URLEncoder.encode(imageURL, "utf-8"), viewHolder.ivProfile);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.ivProfile.setImageResource(0);
        }

        if(isExpiredProfile){
            viewHolder.tvExpiry.setText(R.string.label_expired);
            viewHolder.tvExpiry.setBackgroundColor(bgColorExpiredProfile);
            // Removes any compound drawables from the expiry label when the fixed expired text is
            // shown.
            viewHolder.tvExpiry.setCompoundDrawables(null,null,null,null);
        }else {
            Logs.d(TAG,"Name : "+profile.getFirstName()+"WooId : "+profile.getUserWooId());
            viewHolder.tvExpiry.setText(WooUtility.getExpiringProfilesLabel(mContext,mRes,expiryThresholdInDays,dashBoardSurvivalTimeStampTillExpiryInMillis,calculatedExpiryThresholdInMillis,profile.getTimestamp()));
            viewHolder.tvExpiry.setBackgroundColor(bgColorExpiringProfile);
        }
        // The whole tag row is hidden when the profile has no tag name, so an empty row never
        // shows.
        if(profile.getCommonTagName()!=null){
            viewHolder.llCommonTag.setVisibility(View.VISIBLE);
            viewHolder.tvCommonTag.setText(profile.getCommonTagName());
            if(profile.getCommonTagIcon()!=null)    FrescoUtility.showImageWithoutPlaceholder(mContext,SharedPreferenceUtil.getInstance().getTagIconBaseUrl(mContext) +"xxhdpi/"+profile.getCommonTagIcon(),viewHolder.ivCommonTag);
        }
        else {
            viewHolder.llCommonTag.setVisibility(View.GONE);
        }
    }


    /**
     * The bundle tile shows the seventh profile's image with rounded corners and the number of
     * results after it. Example: with 15 results and pos 6, the label reads 15-6-1 = 8 more.
     */
    private void bindExpiryExpiredBundledProfile(ViewHolderExpiryExpiredBundledProfile viewHolder,Dashboard profile, int pos) {
        //bind view holder
        if(isPaidUser  && onProfileViewBindListener!=null) onProfileViewBindListener.onProfileBind(profile.getUserWooId(),profile);
        viewHolder.bindProfile(profile);

        //set profile image
        String imageURL = profile.getImageURL();
        if (imageURL != null && !imageURL.equals("")) {
            try {
                FrescoUtility.showRoundedCornerImageViewWithPlaceholder(mContext, urlStringBuilder.toString() + URLEncoder.encode(imageURL, "utf-8"), viewHolder.ivProfile);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.ivProfile.setImageResource(0);
        }
        viewHolder.tvMoreExpiredProfiles.setText(String.format(mContext.getResources().getString(R.string.label_x_more_locked_profiles),(realmResults.size()-pos-1)));
    }

    /**
     * The locked bundle tile shows a blurred image and the same remaining count as the unlocked
     * tile.
     */
    private void bindExpiryExpiredBundledLockedProfile(ViewHolderExpiryExpiredBundledLockedProfile viewHolder, Dashboard profile,int pos) {
        //bind view holder

        viewHolder.bindProfile(profile);

        // Recomputed here because this type covers both expired profiles and unexpired ones shown
        // to free users whose own profile is masked, and each needs a different blur.
        boolean isExpired=isExpiredProfile(profile.getTimestamp());

        String imageURL = profile.getImageURL();
        if (imageURL != null && !imageURL.equals("")) {
            try {
                if(isExpired)    FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessorForExpiredProfiles(mContext, urlStringBuilder.toString() + URLEncoder.encode(imageURL, "utf-8"), viewHolder.ivProfile);
                else FrescoUtility.showImageWithProgressiveDownloadingWithBlurProcessor(mContext, urlStringBuilder.toString() + URLEncoder.encode(imageURL, "utf-8"), viewHolder.ivProfile);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.ivProfile.setImageResource(0);
        }
        viewHolder.tvMoreExpiredProfiles.setText(String.format(mContext.getResources().getString(R.string.label_x_more_locked_profiles),(realmResults.size()-pos-1)));
    }

    /**
     * Every position returns header id 1, so StickyRecyclerHeadersAdapter builds a single header
     * from a no-height layout, and onBindHeaderViewHolder has nothing to fill.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_header_no_height, parent, false);
        return new ViewHolderFreeProfileHeader(view);
    }

    @Override
    public long getHeaderId(int position) {
        return 1;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

    }



    /**
     * ViewHolder for recycler view item.
     */
    public static class ViewHolderExpiryProfile extends RecyclerView.ViewHolder {

        /**
         * Filled by the generated ViewHolderExpiryProfile binder when ButterKnife.bind runs in the
         * constructor.
         */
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
        @BindView(R.id.tvExpiry)
        TextView tvExpiry;
        @BindView(R.id.tvLikePassOverlay)
        TextView tvLikePassOverlay;
        @BindView(R.id.tvCommonTag)
        TextView tvCommonTag;
        @BindView(R.id.ivCommonTag)
        SimpleDraweeView ivCommonTag;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.tvLikedYou)
        TextView tvLikedYou;

        /**
         * Set by bindProfile; the adapter's click handlers read from realmResults, not from this
         * field.
         */
        Dashboard profile;
        View view;

        /**
         * Binds the views first, because the sizing below reads their layout params. The cell gets
         * the container size, while the card, the inner layout and the image get the card size.
         * Each cast assumes the parent type from the layout: RecyclerView for the cell,
         * LinearLayout for the card, the CardView's FrameLayout params for the inner layout, and
         * RelativeLayout for the image. Any other parent type would throw ClassCastException.
         */
        public ViewHolderExpiryProfile(View itemView,int containerWidth,int containerHeight,int viewWidth,int viewHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

            RecyclerView.LayoutParams containerProfilevParams = (RecyclerView.LayoutParams) containerProfileView.getLayoutParams();
            containerProfilevParams.width = containerWidth;
            containerProfilevParams.height = containerHeight;
            containerProfileView.setLayoutParams(containerProfilevParams);

            LinearLayout.LayoutParams containerCardVParams = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            containerCardVParams.width = viewWidth;
            containerCardVParams.height = viewHeight;
            containerCardView.setLayoutParams(containerCardVParams);

            FrameLayout.LayoutParams containerInnerParams = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            containerInnerParams.width = viewWidth;
            containerInnerParams.height = viewHeight;
            containerInnerProfile.setLayoutParams(containerInnerParams);

            RelativeLayout.LayoutParams ivProfileParams = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            ivProfileParams.width = viewWidth;
            ivProfileParams.height = viewHeight;
            ivProfile.setLayoutParams(ivProfileParams);
        }

        public void bindProfile(Dashboard profile) {
            this.profile = profile;
        }
    }

    /**
     * Holder for the single zero-height sticky header; it has no views to bind.
     */
    static class ViewHolderFreeProfileHeader extends RecyclerView.ViewHolder{
        public ViewHolderFreeProfileHeader(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolderExpiryLockedProfile extends RecyclerView.ViewHolder {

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

        Dashboard profile;
        View view;

        /**
         * Sized the same way as ViewHolderExpiryProfile. The adapter builds this holder for both
         * the locked and the expired-locked types.
         */
        public ViewHolderExpiryLockedProfile(View itemView,int containerWidth,int containerHeight,int viewWidth,int viewHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

            RecyclerView.LayoutParams containerProfilevParams = (RecyclerView.LayoutParams) containerProfileView.getLayoutParams();
            containerProfilevParams.width = containerWidth;
            containerProfilevParams.height = containerHeight;
            containerProfileView.setLayoutParams(containerProfilevParams);

            LinearLayout.LayoutParams containerCardVParams = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            containerCardVParams.width = viewWidth;
            containerCardVParams.height = viewHeight;
            containerCardView.setLayoutParams(containerCardVParams);

            FrameLayout.LayoutParams containerInnerParams = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            containerInnerParams.width = viewWidth;
            containerInnerParams.height = viewHeight;
            containerInnerProfile.setLayoutParams(containerInnerParams);

            RelativeLayout.LayoutParams ivProfileParams = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            ivProfileParams.width = viewWidth;
            ivProfileParams.height = viewHeight;
            ivProfile.setLayoutParams(ivProfileParams);

        }

        public void bindProfile(Dashboard profile) {
            this.profile = profile;
        }


    }


    public static class ViewHolderExpiryExpiredBundledProfile extends RecyclerView.ViewHolder {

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

        Dashboard profile;
        View view;

        /**
         * Resizes the card, the inner layout and the image to the card size; the outer container's
         * layout params are not changed here.
         */
        public ViewHolderExpiryExpiredBundledProfile(View itemView,int containerWidth,int containerHeight,int viewWidth,int viewHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

            LinearLayout.LayoutParams containerCardVParams = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            containerCardVParams.width = viewWidth;
            containerCardVParams.height = viewHeight;
            containerCardView.setLayoutParams(containerCardVParams);

            FrameLayout.LayoutParams containerInnerParams = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            containerInnerParams.width = viewWidth;
            containerInnerParams.height = viewHeight;
            containerInnerProfile.setLayoutParams(containerInnerParams);

            RelativeLayout.LayoutParams ivProfileParams = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            ivProfileParams.width = viewWidth;
            ivProfileParams.height = viewHeight;
            ivProfile.setLayoutParams(ivProfileParams);

        }

        public void bindProfile(Dashboard profile) {
            this.profile = profile;
        }
    }

    /**
     * Holds the same views as the unlocked bundle tile; the adapter differs only in loading a
     * blurred image into it.
     */
    public static class ViewHolderExpiryExpiredBundledLockedProfile extends RecyclerView.ViewHolder {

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

        Dashboard profile;
        View view;

        public ViewHolderExpiryExpiredBundledLockedProfile(View itemView,int containerWidth,int containerHeight,int viewWidth,int viewHeight) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

            LinearLayout.LayoutParams containerCardVParams = (LinearLayout.LayoutParams) containerCardView.getLayoutParams();
            containerCardVParams.width = viewWidth;
            containerCardVParams.height = viewHeight;
            containerCardView.setLayoutParams(containerCardVParams);

            FrameLayout.LayoutParams containerInnerParams = (FrameLayout.LayoutParams) containerInnerProfile.getLayoutParams();
            containerInnerParams.width = viewWidth;
            containerInnerParams.height = viewHeight;
            containerInnerProfile.setLayoutParams(containerInnerParams);

            RelativeLayout.LayoutParams ivProfileParams = (RelativeLayout.LayoutParams) ivProfile.getLayoutParams();
            ivProfileParams.width = viewWidth;
            ivProfileParams.height = viewHeight;
            ivProfile.setLayoutParams(ivProfileParams);
        }

        public void bindProfile(Dashboard profile) {
            this.profile = profile;
        }
    }




}
