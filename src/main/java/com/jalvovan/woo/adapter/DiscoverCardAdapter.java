/*
 * Binds a swipe deck of discover cards to views. Each DiscoverCardDto's card-type string picks one
 * of six layouts and a matching view holder, and a per-type setData method fills that view from
 * the DTO and attaches its click listeners. Clicks either open another screen through
 * startActivityForResult on the hosting context, which must be an Activity, or call back into the
 * DiscoverFragment to swipe, skip or refetch cards, and many of them send analytics events first.
 * The card list, the tag-search values and the selected photo index are shared state set by the
 * owner and forwarded as intent extras when detail screens open.
 */
package com.jalvovan.woo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.ActivityEditProfile;
import com.jalvovan.woo.activity.common.BrowserActivity;
import com.jalvovan.woo.activity.common.MyEthnicityActivity;
import com.jalvovan.woo.activity.discover.BrandCardDetailActivity;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.leftpanel.ActivitySettings;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.wooglobe.WooGlobeSettingsActivity;
import com.jalvovan.woo.activity.onboarding.NewUserNoPicNew;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.customview.FlowLayout;
import com.jalvovan.woo.fragment.DiscoverFragment;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverEmptyActionButton;
import com.jalvovan.woo.network.model.discover.DiscoverEmptyCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverOtherCardInfoDto;
import com.jalvovan.woo.network.model.discover.DiscoverSelectionCardDto;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * BaseAdapter's default getViewTypeCount of one is not overridden, so a recycled convertView
 * handed to getView may have been built for another card type. That is why each branch of getView
 * checks the class of the holder stored in the view's tag before reusing the view.
 */
public class DiscoverCardAdapter extends BaseAdapter {
    private static final String TAG = "DiscoverCardAdapter";
    /**
     * Backing list, indexed directly by position in every bind and click. It may be null, in which
     * case getCount reports zero; updateData replaces it as a whole.
     */
    private List<DiscoverCardDto> mDiscoverCardData;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private boolean isTagSearchPerformed;
    private int mDeckWidth;
    private int mDeckHeight;
    /**
     * Index of the photo the deck currently shows. The owner sets it, and it is passed as
     * selectedImageIndex to both the detail profile and the brand detail screens.
     */
    private int mSelectedIndexOfPhoto;
    /**
     * Which rotating empty-card template (1, 2 or 3) was inflated last. It changes only when
     * getView inflates a new empty-card view from the rotating templates. setDataForEmptyCard
     * reads it to give the photo sub-type a white background under template one.
     */
    private int currentSelectedUIIndex = 1;
    /**
     * Fragment that owns the deck. Many click paths null-check it, but the skip buttons, the
     * selection-card action button and the diaspora empty-card buttons call it directly, so it
     * must be set when those cards are shown.
     */
    private DiscoverFragment mDiscoverFragment;
    /**
     * Tag-search values forwarded to the detail profile screen. The two woo-id strings are always
     * sent as extras; id, name and type are sent only when name and type are both non-null.
     */
    public String mTagWooId;
    public String mTagWooIds;
    public long mTagId;
    public String mTagName;
    public String mTagType;
    
    public long getmTagId() {
        return mTagId;
    }
    
    public void setmTagId(long mTagId) {
        this.mTagId = mTagId;
    }
    
    public String getmTagName() {
        return mTagName;
    }
    
    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }
    
    public String getmTagType() {
        return mTagType;
    }
    
    public void setmTagType(String mTagType) {
        this.mTagType = mTagType;
    }
    
    public int getSelectedIndexOfPhoto() {
        return mSelectedIndexOfPhoto;
    }

    public void setSelectedIndexOfPhoto(int selectedIndexOfPhoto) {
        this.mSelectedIndexOfPhoto = selectedIndexOfPhoto;
    }

    
    /**
     * Replaces the backing list and nothing else. No data-set observers are notified here, so the
     * caller must call notifyDataSetChanged for the deck to rebind.
     */
    public void updateData(ArrayList<DiscoverCardDto> discoverCardData){
        mDiscoverCardData = discoverCardData;
    }
    
    /**
     * Keeps the context for inflation, resources and starting activities. Click handlers cast it
     * to Activity, so it must be one. Deck width and height size the profile cards and the photo
     * grid, and are passed on to the detail screens.
     */
    public DiscoverCardAdapter(Context context, ArrayList<DiscoverCardDto> discoverCardData, int deckWidth, int deckHeight,
                               DiscoverFragment discoverFragment, boolean isTagSearchPerformed, String tagWooId, String tagsWooId) {
        mDiscoverCardData = discoverCardData;
        mContext = context;
        mDeckHeight = deckHeight;
        mDeckWidth = deckWidth;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDiscoverFragment = discoverFragment;
        this.isTagSearchPerformed = isTagSearchPerformed;
        this.mTagWooId = tagWooId;
        this.mTagWooIds = tagsWooId;
    }

    @Override
    public int getCount() {
        return mDiscoverCardData != null ? mDiscoverCardData.size() : 0 ;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the card-type string to the enum's integer value by comparing it with each
        // constant's toString. Any other string returns -1, which matches no branch in getView. A
        // null card type throws here, because equals is called on it.
        String cardType = mDiscoverCardData.get(position).getCardType();
        if (cardType.equals(EnumUtility.DiscoverCardTypes.PROFILE_CARD.toString())){
            return EnumUtility.DiscoverCardTypes.PROFILE_CARD.getValue();
        } else if (cardType.equals(EnumUtility.DiscoverCardTypes.BRAND_CARD.toString())){
            return EnumUtility.DiscoverCardTypes.BRAND_CARD.getValue();
        } else if (cardType.equals(EnumUtility.DiscoverCardTypes.DISCOVER_EMPTY.toString())){
            return EnumUtility.DiscoverCardTypes.DISCOVER_EMPTY.getValue();
        } else if (cardType.equals(EnumUtility.DiscoverCardTypes.NEW_USER_NO_PIC.toString())){
            return EnumUtility.DiscoverCardTypes.NEW_USER_NO_PIC.getValue();
        } else if (cardType.equals(EnumUtility.DiscoverCardTypes.SELECTION_CARD.toString())){
            return EnumUtility.DiscoverCardTypes.SELECTION_CARD.getValue();
        } else if (cardType.equals(EnumUtility.DiscoverCardTypes.REVIEW_PHOTOS.toString())){
            return EnumUtility.DiscoverCardTypes.REVIEW_PHOTOS.getValue();
        }   else {
            return -1;
        }
    }

    @Override
    public Object getItem(int position) {
        return mDiscoverCardData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Six holder slots. At most one is filled on each call, chosen by the item's view type.
        View view = convertView;
        ProfileCardViewHolder profileCardViewHolder = null;
        OtherCardsViewHolder otherCardsViewHolder = null;
        EmptyCardsViewHolder emptyCardsViewHolder = null;
        SelectionCardViewHolder selectionCardViewHolder = null;
        UpdatePhotoCardViewHolder updatePhotoCardViewHolder = null;
        NewUserNoPicCardsViewHolder newUserNoPicCardsViewHolder = null;

        // Each branch follows the same pattern. It reuses convertView when its tag is this type's
        // holder; otherwise it inflates the layout without attaching it to the parent, builds a
        // holder that binds the subviews, and stores the holder as the tag. Then the setData
        // method binds the data and returns the view.
        if (getItemViewType(position) == EnumUtility.DiscoverCardTypes.PROFILE_CARD.getValue()){
            // The inner instanceof repeats the outer test, so it always passes here.
            if (view != null && view.getTag() instanceof ProfileCardViewHolder){
                if (view.getTag() instanceof ProfileCardViewHolder) {
                    profileCardViewHolder = (ProfileCardViewHolder) view.getTag();
                }
            } else {
                view = mLayoutInflater.inflate(R.layout.item_user_discover_card, parent, false);
                profileCardViewHolder = new ProfileCardViewHolder(view);
                view.setTag(profileCardViewHolder);
            }
            view = setDataForProfileCard(view, position, profileCardViewHolder);
        } else if (getItemViewType(position) == EnumUtility.DiscoverCardTypes.BRAND_CARD.getValue()) {
            if (view != null && view.getTag() instanceof OtherCardsViewHolder){
                if (view.getTag() instanceof OtherCardsViewHolder) {
                    otherCardsViewHolder = (OtherCardsViewHolder) view.getTag();
                }
            } else {
                view = mLayoutInflater.inflate(R.layout.item_other_discover_card, parent, false);
                otherCardsViewHolder = new OtherCardsViewHolder(view);
                view.setTag(otherCardsViewHolder);
            }
            // Brand, no-photo and photo-review cards all read getCardInfo. Selection cards read
            // getSelectionCardDto and empty cards read getDiscoverEmpty.
            view = setDataForOtherCard(view, otherCardsViewHolder,mDiscoverCardData.get(position).getCardInfo());
        } else if (getItemViewType(position) == EnumUtility.DiscoverCardTypes.NEW_USER_NO_PIC.getValue()){
            if (view != null && view.getTag() instanceof NewUserNoPicCardsViewHolder){
                if (view.getTag() instanceof NewUserNoPicCardsViewHolder) {
                    newUserNoPicCardsViewHolder = (NewUserNoPicCardsViewHolder) view.getTag();
                }
            } else {
                view = mLayoutInflater.inflate(R.layout.item_discover_card_new_user_no_pic, parent, false);
                newUserNoPicCardsViewHolder = new NewUserNoPicCardsViewHolder(view);
                view.setTag(newUserNoPicCardsViewHolder);
            }
            view = setDataForNewUserNoPicCard(view,newUserNoPicCardsViewHolder,mDiscoverCardData.get(position).getCardInfo());
        } else if (getItemViewType(position) == EnumUtility.DiscoverCardTypes.REVIEW_PHOTOS.getValue()){
            if (view != null && view.getTag() instanceof UpdatePhotoCardViewHolder){
                if (view.getTag() instanceof UpdatePhotoCardViewHolder) {
                    updatePhotoCardViewHolder = (UpdatePhotoCardViewHolder) view.getTag();
                }
            } else {
                view = mLayoutInflater.inflate(R.layout.item_discover_card_update_photos, parent, false);
                updatePhotoCardViewHolder = new UpdatePhotoCardViewHolder(view);
                view.setTag(updatePhotoCardViewHolder);
            }
            view = setDataForUpdatePhotosCard(view, updatePhotoCardViewHolder, mDiscoverCardData.get(position).getCardInfo());
        } else if (getItemViewType(position) == EnumUtility.DiscoverCardTypes.SELECTION_CARD.getValue()){
            if (view != null && view.getTag() instanceof SelectionCardViewHolder){
                if (view.getTag() instanceof SelectionCardViewHolder) {
                    selectionCardViewHolder = (SelectionCardViewHolder) view.getTag();
                }
            } else {
                view = mLayoutInflater.inflate(R.layout.item_selection_discover_card, parent, false);
                selectionCardViewHolder = new SelectionCardViewHolder(view);
                view.setTag(selectionCardViewHolder);
            }
            view = setDataForSelectionCard(view, selectionCardViewHolder, mDiscoverCardData.get(position).getSelectionCardDto());
        } else if (getItemViewType(position) == EnumUtility.DiscoverCardTypes.DISCOVER_EMPTY.getValue()){
            if (view != null && view.getTag() instanceof EmptyCardsViewHolder){
                if (view.getTag() instanceof EmptyCardsViewHolder) {
                    emptyCardsViewHolder = (EmptyCardsViewHolder) view.getTag();
                }
            } else {
                // Empty cards choose their layout only when a view is freshly inflated. The
                // go-global sub-type always gets template four and leaves the rotation alone.
                // Other sub-types take the template index stored through SharedPreferenceUtil and
                // advance it, so successive inflations cycle 1 → 2 → 3 → 1. The stored value must
                // be 1, 2 or 3 for a layout to be inflated. A recycled empty-card view keeps the
                // template it was built with.
                if (mDiscoverCardData.get(position).getDiscoverEmpty().getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_GO_GLOBAL.toString())) {
                    view = mLayoutInflater.inflate(R.layout.item_discover_empty_card_template_four, parent, false);
                } else { if (SharedPreferenceUtil.getInstance().getEmptyCardTemplate(mContext) == 1) {
                    currentSelectedUIIndex = 1;
                    view = mLayoutInflater.inflate(R.layout.item_discover_empty_card_template_one, parent, false);
                    SharedPreferenceUtil.getInstance().setEmptyCardTemplate(mContext, 2);
                } else if (SharedPreferenceUtil.getInstance().getEmptyCardTemplate(mContext) == 2) {
                    currentSelectedUIIndex = 2;
                    view = mLayoutInflater.inflate(R.layout.item_discover_empty_card_template_two, parent, false);
                    SharedPreferenceUtil.getInstance().setEmptyCardTemplate(mContext, 3);
                } else if (SharedPreferenceUtil.getInstance().getEmptyCardTemplate(mContext) == 3) {
                    currentSelectedUIIndex = 3;
                    view = mLayoutInflater.inflate(R.layout.item_discover_empty_card_template_three, parent, false);
                    SharedPreferenceUtil.getInstance().setEmptyCardTemplate(mContext, 1);
                }
                }
                emptyCardsViewHolder = new EmptyCardsViewHolder(view);
                view.setTag(emptyCardsViewHolder);
            }
            view = setDataForEmptyCard(view,emptyCardsViewHolder, mDiscoverCardData.get(position).getDiscoverEmpty());
        }
        return view;
    }

    /**
     * Binds one profile card from the user-info DTO at position. In order it sets the photo, name
     * and age, height and location, label badge, verification mark, up to three commonality
     * badges, then the crush text or personal quote, and finally the click listeners. The
     * listeners are recreated on every bind so they capture the current position.
     */
    private View setDataForProfileCard(View view, int position, ProfileCardViewHolder profileCardViewHolder) {
        DiscoverUserInfoDto discoverUserInfo = mDiscoverCardData.get(position).getDiscoverUserInfoDto();

        // Turning a null first name into an empty string keeps the concatenations below from
        // printing "null". It also keeps name.length() from throwing when the bold span is sized.
        if (discoverUserInfo.getFirstName() == null) {
            discoverUserInfo.setFirstName("");
        }

        Logs.i(TAG, "User Profile data: " + discoverUserInfo.toString());

        // Forces the card to exactly the deck's width and height in pixels.
        profileCardViewHolder.mDiscoverItemCard.setLayoutParams(new ViewGroup.LayoutParams(mDeckWidth, mDeckHeight));

        String imageURL = null;
        // Only the first album photo is used, and its cached large source is preferred over the
        // plain large source. With no album the URL stays null.
        if (discoverUserInfo.getWooAlbum() != null && discoverUserInfo.getWooAlbum().size() > 0) {
            if (discoverUserInfo.getWooAlbum().get(0).getCachedSrcBig() != null) {
                imageURL = discoverUserInfo.getWooAlbum().get(0).getCachedSrcBig();
            } else {
                imageURL = discoverUserInfo.getWooAlbum().get(0).getSrcBig();
            }
        }

        if (imageURL != null){
            FrescoUtility.showImageWithoutPlaceholder(mContext, imageURL,profileCardViewHolder.mUserProfileIV);
        } else {
            FrescoUtility.showImageWithoutPlaceholder(mContext, imageURL,profileCardViewHolder.mUserProfileIV);
        }

        String name = discoverUserInfo.getFirstName();
        Long age = discoverUserInfo.getAge();
        if (age != null && age > 0){
            // Only the name is bold. For name "Ana" and age 25 the text is "Ana, 25" and the span
            // covers characters 0 to 3. A null or non-positive age shows the name alone, with the
            // whole view set to a bold typeface.
            SpannableString spannablestring = new SpannableString(name + ", " + age);
            spannablestring.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    name.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            profileCardViewHolder.mNameAgeTV.setText(spannablestring);
        } else {
            profileCardViewHolder.mNameAgeTV.setText(name);
            profileCardViewHolder.mNameAgeTV.setTypeface(null, Typeface.BOLD);
        }
        // When the globe switch state is 1, height and location go in separate views. Height goes
        // in mTvHeightOnly, with a trailing ", " when a location follows. The location goes in
        // mHeightLocationTV on the purple background. Otherwise WooUtility combines height and
        // location into one string for mHeightLocationTV.
        if (SharedPreferenceUtil.getInstance().getWooGlobeSwitchState(mContext) == 1) {
            if (discoverUserInfo.getHeight() != null && !discoverUserInfo.getHeight().trim().equalsIgnoreCase("")) {
                profileCardViewHolder.mTvHeightOnly.setText(WooUtility.getHeightLocationString(discoverUserInfo.getShowHeightType(), discoverUserInfo.getHeight(), null)+ ((discoverUserInfo.getLocation() != null && !discoverUserInfo.getLocation().trim().equalsIgnoreCase(""))?", " : ""));
                profileCardViewHolder.mTvHeightOnly.setVisibility(View.VISIBLE);
            }
            if (discoverUserInfo.getLocation() != null && !discoverUserInfo.getLocation().trim().equalsIgnoreCase("")) {
                profileCardViewHolder.mHeightLocationTV.setText(discoverUserInfo.getLocation());
                profileCardViewHolder.mDiasporaLocationBackground.setBackgroundResource(R.drawable.rect_solid_diaspora_location_purple_background);

            }
        } else {
            profileCardViewHolder.mHeightLocationTV.setText(WooUtility.getHeightLocationString(discoverUserInfo.getShowHeightType(), discoverUserInfo.getHeight(), discoverUserInfo.getLocation()));
        }

        // The two blocks below run after the globe logic and overwrite the location text, so their
        // order sets precedence. A diaspora location replaces the plain location with the "swiping
        // in" phrase plus that location. The near-you flag is applied last and wins over both.
        // Each block also rewrites the height view with a trailing comma.
        if(discoverUserInfo != null && discoverUserInfo.getDiasporaLocation()!=null){
            profileCardViewHolder.mHeightLocationTV.setText(mContext.getString(R.string.my_profile_swiping_in)+" "+ discoverUserInfo.getDiasporaLocation().toString());
            profileCardViewHolder.mDiasporaLocationBackground.setBackgroundResource(R.drawable.rect_solid_diaspora_location_purple_background);
            if (discoverUserInfo.getHeight() != null && !discoverUserInfo.getHeight().trim().equalsIgnoreCase("")) {
                profileCardViewHolder.mTvHeightOnly.setText(WooUtility.getHeightLocationString(discoverUserInfo.getShowHeightType(), discoverUserInfo.getHeight(), null) + ", ");
                profileCardViewHolder.mTvHeightOnly.setVisibility(View.VISIBLE);
            }
        }

        if(discoverUserInfo != null &&  discoverUserInfo.isDiasporaLocationNearYou()){
            profileCardViewHolder.mHeightLocationTV.setText(mContext.getString(R.string.discover_swiping_near_you));
            profileCardViewHolder.mDiasporaLocationBackground.setBackgroundResource(R.drawable.rect_solid_diaspora_location_purple_background);
            if (discoverUserInfo.getHeight() != null && !discoverUserInfo.getHeight().trim().equalsIgnoreCase("")) {
                profileCardViewHolder.mTvHeightOnly.setText(WooUtility.getHeightLocationString(discoverUserInfo.getShowHeightType(), discoverUserInfo.getHeight(), null) + ", ");
                profileCardViewHolder.mTvHeightOnly.setVisibility(View.VISIBLE);
            }
        }


        // Maps the badge string to an icon and a label. The vaccinated badge hides the label text;
        // the other three set it. A non-blank type that matches none of the four still makes the
        // label layout visible without setting its icon or text.
        if (discoverUserInfo.getBadgeType() != null && !discoverUserInfo.getBadgeType().trim().isEmpty()) {
            if (discoverUserInfo.getBadgeType().equals(EnumUtility.LabelTypes.VIP.toString())) {
                profileCardViewHolder.mLabelIV.setImageResource(R.drawable.ic_discover_vip);
                profileCardViewHolder.mLabelTV.setText(mContext.getString(R.string.label_vip));
            } else if (discoverUserInfo.getBadgeType().equals(EnumUtility.LabelTypes.POPULAR.toString())) {
                profileCardViewHolder.mLabelIV.setImageResource(R.drawable.ic_discover_popular);
                profileCardViewHolder.mLabelTV.setText(mContext.getString(R.string.label_popular));
            } else if (discoverUserInfo.getBadgeType().equals(EnumUtility.LabelTypes.NEW.toString())) {
                profileCardViewHolder.mLabelIV.setImageResource(R.drawable.ic_discover_new);
                profileCardViewHolder.mLabelTV.setText(mContext.getString(R.string.label_new));
            } else if (discoverUserInfo.getBadgeType().equals(EnumUtility.LabelTypes.COVID_VACCINATED.toString())) {
                profileCardViewHolder.mLabelIV.setImageResource(R.drawable.ic_vaccinated);
                profileCardViewHolder.mLabelTV.setVisibility(View.GONE);
            }
            profileCardViewHolder.mLabelLL.setVisibility(View.VISIBLE);
        } else {
            profileCardViewHolder.mLabelLL.setVisibility(View.GONE);
        }

        if (discoverUserInfo.isProfileVerified()) {
            profileCardViewHolder.mProfileVerifiedImage.setVisibility(View.VISIBLE);
        } else {
            profileCardViewHolder.mProfileVerifiedImage.setVisibility(View.GONE);
        }

        // The commonality badges share a budget of three. Ethnicity, religion and liked-me each
        // add one without checking the count. Mutual friends appear only while fewer than three
        // are counted, and then add one. Common tags also need fewer than three but add nothing.
        // With ethnicity and religion the count is 2, mutual friends make it 3, and common tags
        // stay hidden. With ethnicity, religion and liked-me all shown, neither mutual friends nor
        // common tags appear.
        int badgesCount = 0;
        boolean isShowMutualFriends = false;
        boolean isShowLikedMeBadge = false;
        boolean isShowEthnicityBadge = false;
        boolean isShowReligionBadge = false;

        if (discoverUserInfo.getEthnicity() != null && discoverUserInfo.getEthnicity().size() > 0) {
            profileCardViewHolder.mIsEthnicityRL.setVisibility(View.VISIBLE);
            String ethencity = "";
            // Joins the ethnicity names with ", " and trims the last separator: names A and B give
            // "A, B, " and then "A, B".
            for (Ethnicity etencity : discoverUserInfo.getEthnicity()) {
                ethencity = ethencity + etencity.getName() + ", ";
            }
            if (ethencity.endsWith(", ")) {
                ethencity = ethencity.substring(0, ethencity.length() - 2);
            }
            profileCardViewHolder.mEthnicityTV.setText(ethencity);

            isShowEthnicityBadge = true;
            badgesCount = badgesCount + 1;

        } else {
            profileCardViewHolder.mIsEthnicityRL.setVisibility(View.GONE);
        }

        if (discoverUserInfo.getReligion() != null && discoverUserInfo.getReligion().size() > 0) {
            badgesCount = badgesCount + 1;

            // Only the first religion tag is shown. The icon URL is built from the device density
            // bucket and the lower-cased image name. A blank image name skips loading the icon but
            // still shows the title.
            Tag religion = discoverUserInfo.getReligion().get(0);

            String religionName = religion.getName();

            String requestURI = "";
            if (religion.getImageName() != null && !religion.getImageName().trim().isEmpty()) {
                try {
                    requestURI = "http://images.example/ReligionImages/religions/android/" + WooUtility.getDeviceDensityOnly((Activity) mContext) + "/" + religion.getImageName().toLowerCase();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                FrescoUtility.showCircularImageViewWithoutPlaceholder(mContext, requestURI, profileCardViewHolder.mReligionRLImage);
            }

            profileCardViewHolder.mTVReligionTitle.setText(religionName);
            profileCardViewHolder.mIsReligionRL.setVisibility(View.VISIBLE);
            isShowReligionBadge = true;
        } else {
            profileCardViewHolder.mIsReligionRL.setVisibility(View.GONE);
        }

        // The liked-me badge needs both the DTO flag and an active subscription as reported by
        // DashBoardUtils.
        if (discoverUserInfo.isShowLikeBadge() && (DashBoardUtils.getInstance(mContext).isSubsAvailable())) {
            badgesCount = badgesCount + 1;
            profileCardViewHolder.mIsLikedMeRL.setVisibility(View.VISIBLE);
            isShowLikedMeBadge = true;
        } else {
            profileCardViewHolder.mIsLikedMeRL.setVisibility(View.GONE);
        }

        if (discoverUserInfo.getMutualFriends() != null && discoverUserInfo.getMutualFriends().size() > 0 && badgesCount < 3) {
            badgesCount = badgesCount + 1;

            // Shows the first mutual friend's picture, when its URL is non-blank, next to the full
            // mutual-friend count.
            String mutualFriendsProfileImageURL = discoverUserInfo.getMutualFriends().get(0).getUrl();
            if (mutualFriendsProfileImageURL != null && !mutualFriendsProfileImageURL.trim().isEmpty()) {
                try {
                    URLEncoder.encode(mutualFriendsProfileImageURL, "utf-8");
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                FrescoUtility.showCircularImageViewWithoutPlaceholder(mContext, mutualFriendsProfileImageURL, profileCardViewHolder.mMutualFriendImage);
            }

            profileCardViewHolder.mMutualFriendLayout.setVisibility(View.VISIBLE);
            profileCardViewHolder.mMutualFriendCountTV.setText(String.valueOf((discoverUserInfo.getMutualFriends().size())));
            isShowMutualFriends = true;
        } else {
            profileCardViewHolder.mMutualFriendLayout.setVisibility(View.GONE);
        }

        boolean isShowCommonTagsLayout = false;

        // The common-tags badge shows only the number of shared tags, not the tags themselves.
        if (discoverUserInfo.getCommonTags() != null && discoverUserInfo.getCommonTags().size() > 0 && badgesCount < 3) {
            profileCardViewHolder.mCommonTagsLayout.setVisibility(View.VISIBLE);
            profileCardViewHolder.mTagsCountTV.setText(String.valueOf(discoverUserInfo.getCommonTags().size()));
            isShowCommonTagsLayout = true;
        } else {
            profileCardViewHolder.mCommonTagsLayout.setVisibility(View.GONE);
        }

        // The badge row is shown when any one of the five badges is shown.
        if (isShowCommonTagsLayout || isShowMutualFriends || isShowLikedMeBadge || isShowEthnicityBadge || isShowReligionBadge) {
            profileCardViewHolder.mBadgesRL.setVisibility(View.VISIBLE);
        } else {
            profileCardViewHolder.mBadgesRL.setVisibility(View.GONE);
        }

        // A crush note takes precedence: the card shows the first name followed by the
        // sent-you-a-crush string, with the name in bold. Without a crush note, a non-blank
        // personal quote is URL-decoded as UTF-8 and replaces the about-me text. A blank quote
        // falls back to about-me.
        if (discoverUserInfo.getCrushText() != null && !discoverUserInfo.getCrushText().trim().isEmpty()) {
            SpannableString boldTitle = new SpannableString(discoverUserInfo.getFirstName() + " " + mContext.getResources().getString(R.string.discover_profile_sent_you_crush));
            boldTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, discoverUserInfo.getFirstName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            profileCardViewHolder.mCrushSentTV.setText(boldTitle);
            profileCardViewHolder.mCrushSentTV.setVisibility(View.VISIBLE);
        } else {
            if (discoverUserInfo.getPersonalQuote() != null && !discoverUserInfo.getPersonalQuote().trim().isEmpty()) {
                try {
                    // Fade gradient only for quotes without emoji/symbol characters
                    Matcher matcher = regex.matcher(URLDecoder.decode((discoverUserInfo.getPersonalQuote()), "UTF-8"));
                    // The gradient runs from white at the top to transparent textHeight pixels
                    // down. CLAMP holds the end colour past that point, so any text below that
                    // line is fully transparent. The shader is set only when the pattern finds
                    // nothing in the decoded quote.
                    if(!matcher.find()){
                        float textHeight = mContext.getResources().getDimension(R.dimen.margin_40);
                        LinearGradient textColor=new LinearGradient(0,0,0, textHeight,
                                Color.WHITE,Color.TRANSPARENT, Shader.TileMode.CLAMP);
                        profileCardViewHolder.mPersonalQuoteTV.getPaint().setShader(textColor);
                    }
                    profileCardViewHolder.mPersonalQuoteTV.setText(URLDecoder.decode((discoverUserInfo.getPersonalQuote()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                profileCardViewHolder.mPersonalQuoteTV.setVisibility(View.VISIBLE);
                profileCardViewHolder.mAboutMeTV.setVisibility(View.GONE);
            } else {
                profileCardViewHolder.mPersonalQuoteTV.setVisibility(View.GONE);
                profileCardViewHolder.mAboutMeTV.setVisibility(View.VISIBLE);
            }
            profileCardViewHolder.mCrushSentTV.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the fragment reports that a left or right swipe has
                // started, so dragging a card does not open its detail screen. Otherwise a tap
                // anywhere on the card opens the detail profile at its default position.
                if (mDiscoverFragment != null && !mDiscoverFragment.isLeftRightSwipeStarted){
                    openDetailProfileViewActivity(position, EnumUtility.ScrollToType.DEFAULT);
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_TapProfileToDPV");
                    WooApplication.sendFirebaseEvent("DiscoverCards_TapProfileToDPV");
                } else {
                    Logs.i(TAG,"Card is in motion: Click cancelled");
                }
            }
        });

        // The common-tags and mutual-friends badges open the detail screen scrolled to their
        // section. The ethnicity, religion and liked-me badges only send analytics events.
        profileCardViewHolder.mCommonTagsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDiscoverFragment != null && !mDiscoverFragment.isLeftRightSwipeStarted) {
                    openDetailProfileViewActivity(position, EnumUtility.ScrollToType.COMMON_TAGS);
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_CommonTapTags");
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_TapCommonalityBadge");
                    WooApplication.sendFirebaseEvent("DiscoverCards_CommonTapTags");
                    WooApplication.sendFirebaseEvent("DiscoverCards_TapCommonalityBadge");
                } else {
                    Logs.i(TAG, "Card is in motion: Click cancelled");
                }
            }
        });

        profileCardViewHolder.mMutualFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDiscoverFragment != null && !mDiscoverFragment.isLeftRightSwipeStarted) {
                    openDetailProfileViewActivity(position, EnumUtility.ScrollToType.MUTUAL_FRIENDS);
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_CommonTapFriends");
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_TapCommonalityBadge");
                    WooApplication.sendFirebaseEvent("DiscoverCards_CommonTapFriends");
                    WooApplication.sendFirebaseEvent("DiscoverCards_TapCommonalityBadge");
                } else {
                    Logs.i(TAG, "Card is in motion: Click cancelled");
                }
            }
        });

        profileCardViewHolder.mIsEthnicityRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDiscoverFragment != null && !mDiscoverFragment.isLeftRightSwipeStarted) {
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_CommonTapEthnicity");
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_TapCommonalityBadge");
                    WooApplication.sendFirebaseEvent("DiscoverCards_CommonTapEthnicity");
                    WooApplication.sendFirebaseEvent("DiscoverCards_TapCommonalityBadge");
                } else {
                    Logs.i(TAG, "Card is in motion: Click cancelled");
                }
            }
        });

        profileCardViewHolder.mIsReligionRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDiscoverFragment != null && !mDiscoverFragment.isLeftRightSwipeStarted) {
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_CommonTapReligion");
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_TapCommonalityBadge");
                    WooApplication.sendFirebaseEvent("DiscoverCards_CommonTapReligion");
                    WooApplication.sendFirebaseEvent("DiscoverCards_TapCommonalityBadge");
                } else {
                    Logs.i(TAG, "Card is in motion: Click cancelled");
                }
            }
        });

        profileCardViewHolder.mIsLikedMeRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDiscoverFragment != null && !mDiscoverFragment.isLeftRightSwipeStarted) {
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_CommonTapReligion");
                    WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_TapCommonalityBadge");
                    WooApplication.sendFirebaseEvent("DiscoverCards_CommonTapReligion");
                    WooApplication.sendFirebaseEvent("DiscoverCards_TapCommonalityBadge");
                } else {
                    Logs.i(TAG, "Card is in motion: Click cancelled");
                }
            }
        });

        return view;
    }

    /**
     * Binds a brand card: media, mutual-friend badge, title, HTML description, logo, an optional
     * action button, the skip button, and a card tap that can open the brand detail screen. It
     * also sends a landing event for phone-verification cards.
     */
    private View setDataForOtherCard(View view, OtherCardsViewHolder otherCardsViewHolder, DiscoverOtherCardInfoDto cardDto) {
        Logs.i(TAG, "Discover Other Card data: " + cardDto.toString());

        // A GIF media type with at least one URL loads the first URL as a progressively downloaded
        // animation and shows the play overlay. Any other type with URLs loads the first URL as a
        // still image. With no URLs the image is not touched.
        if (cardDto.getMediaType() != null && cardDto.getMediaType().equals(EnumUtility.MediaType.GIF.toString()) &&
                cardDto.getMediaUrls() != null && cardDto.getMediaUrls().length > 0) {
            FrescoUtility.showAnimationWithProgressiveDownloading(mContext, cardDto.getMediaUrls()[0],otherCardsViewHolder.mOtherCardProfileImage,R.drawable.ic_play);
            otherCardsViewHolder.mMusicPlayerImage.setVisibility(View.VISIBLE);
        } else if (cardDto.getMediaUrls() != null && cardDto.getMediaUrls().length > 0) {
            FrescoUtility.showImageWithoutPlaceholder(mContext, cardDto.getMediaUrls()[0],otherCardsViewHolder.mOtherCardProfileImage);
        }

        // The badge row appears only for a positive mutual-friend count. It shows the first
        // friend's picture when that URL is non-blank.
        if (cardDto.getMutualFriendCount()>0) {
            String mutualFriendsProfileImageURL = cardDto.getMutualFriendFirstImageUrl();
            if (mutualFriendsProfileImageURL != null && !mutualFriendsProfileImageURL.trim().isEmpty()) {
                try {
                    URLEncoder.encode(mutualFriendsProfileImageURL, "utf-8");
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                FrescoUtility.showCircularImageViewWithoutPlaceholder(mContext, mutualFriendsProfileImageURL, otherCardsViewHolder.mMutualFriendImage);
            }
            otherCardsViewHolder.mMutualFriendCount.setText(String.valueOf(cardDto.getMutualFriendCount()));
            otherCardsViewHolder.mBadgesLayout.setVisibility(View.VISIBLE);
        } else {
            otherCardsViewHolder.mBadgesLayout.setVisibility(View.GONE);
        }

        if (cardDto.getTitle() != null && !cardDto.getTitle().toString().trim().isEmpty()) {
            otherCardsViewHolder.mCardTitle.setText(cardDto.getTitle());
            otherCardsViewHolder.mCardTitle.setVisibility(View.VISIBLE);
        } else {
            otherCardsViewHolder.mCardTitle.setVisibility(View.GONE);
        }
        if (cardDto.getDescription() != null && !cardDto.getDescription().toString().trim().isEmpty()) {
            // The description is parsed as HTML and faded with a vertical gradient from generic
            // grey to transparent over the margin_35 height. The same text is set both before and
            // after the shader.
            otherCardsViewHolder.mCardDescription.setText(Html.fromHtml(cardDto.getDescription()));
            float textHeight = mContext.getResources().getDimension(R.dimen.margin_35);
            LinearGradient textColor=new LinearGradient(0,0,0, textHeight,
                    ContextCompat.getColor(mContext, R.color.generic_grey),Color.TRANSPARENT, Shader.TileMode.CLAMP);
            otherCardsViewHolder.mCardDescription.getPaint().setShader(textColor);
            otherCardsViewHolder.mCardDescription.setText(Html.fromHtml(cardDto.getDescription()));
            otherCardsViewHolder.mCardDescription.setVisibility(View.VISIBLE);
        } else {
            otherCardsViewHolder.mCardDescription.setVisibility(View.GONE);
        }
        if (cardDto.getLogoUrl() != null && !cardDto.getLogoUrl().toString().trim().isEmpty()) {
            otherCardsViewHolder.mLogoImage.setVisibility(View.VISIBLE);
            FrescoUtility.showImageWithoutPlaceholder(mContext, cardDto.getLogoUrl(),otherCardsViewHolder.mLogoImage);
        } else {
            otherCardsViewHolder.mLogoImage.setVisibility(View.GONE);
        }

        if (cardDto.getButtonName() != null && !cardDto.getButtonName().trim().equalsIgnoreCase("")) {
            otherCardsViewHolder.mActionButton.setText(cardDto.getButtonName());
            otherCardsViewHolder.mActionButton.setVisibility(View.VISIBLE);
            // The action button logs a tap event with the value map {BrandCard: BrandCardTap},
            // then passes the card's action URL and sub-type to the fragment.
            otherCardsViewHolder.mActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDiscoverFragment != null) {
                        WooApplication.sendSwrveGAEvent("DiscoverBrandCards", "3-Discovery.DiscoverBrandCards.DBC_CTA_Tap");
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("BrandCard", "BrandCardTap");
                        AppsFlyerLib.getInstance().logEvent(mContext, "BrandCardTap", eventValue);
                        mDiscoverFragment.handleBrandCardActionButtonClick(cardDto.getActionUrl(), cardDto.getSubCardType());
                    }
                }
            });
        } else {
            otherCardsViewHolder.mActionButton.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WooApplication.sendSwrveGAEvent("DiscoverBrandCards", "3-Discovery.DiscoverBrandCards.DBC_TapProfileToDPV");
                // Card taps open the brand detail screen only for a non-null sub-type other than
                // phone verification and promo. The analytics event is sent for every tap.
                if (cardDto.getSubCardType()!= null && !cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.VERIFY_PHONE_NUMBER.toString()) &&
                        !cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.PROMO.toString())) {
                    startBrandCardDetailView(cardDto, view);
                }
            }
        });

        // Skip calls the fragment with no null check, so mDiscoverFragment must be set whenever
        // this card can be tapped.
        otherCardsViewHolder.mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDiscoverFragment.swipeToSkipTheCard();
            }
        });

        // A null sub-type sends no event. This landing event fires on every bind, not once per
        // card.
        if (EnumUtility.DiscoverCardSubTypes.VERIFY_PHONE_NUMBER.toString().equals(cardDto.getSubCardType())) {
            WooApplication.sendFirebaseEvent("PhoneVeri_Landing");
        }

        return view;
    }

    /**
     * Binds a selection card, on which the user picks tags from the DTO's tag list. It sends a
     * landing event per sub-type, sets the image and texts, styles the action button and bottom
     * area by sub-type, and rebuilds the tag chips on every bind. getSubCardType must be non-null,
     * because equals is called on it throughout.
     */
    private View setDataForSelectionCard(View view, SelectionCardViewHolder cardHolder, DiscoverSelectionCardDto cardDto) {
        Logs.i(TAG, "Discover Selection Card data: " + cardDto.toString());
        String imageUrlLocal = "";
        // Landing events fire on every bind of the card, for the ethnicity, religion,
        // personal-quote and work/education sub-types only.
        if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.ETHNICITY.toString())) {
            WooApplication.sendFirebaseEvent("EthnicityBrandCard_Landing");

        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.RELIGION.toString())) {
            WooApplication.sendFirebaseEvent("ReligionBrandCard_Landing");

        } else if (cardDto.getSubCardType().equalsIgnoreCase(EnumUtility.DiscoverCardSubTypes.PERSONAL_QUOTE.toString())) {
            WooApplication.sendFirebaseEvent("YourStoryCard_landing");
        } else if (cardDto.getSubCardType().equalsIgnoreCase(EnumUtility.DiscoverCardSubTypes.WORK_EDUCATION.toString())) {
            WooApplication.sendFirebaseEvent("WorkEduCard_landing");
        }
        // An image is loaded only when its URL is non-null, and the raw URL is what gets loaded.
        if (cardDto.getImage() != null) {
            try {
                imageUrlLocal = cardDto.getImage();
                URLEncoder.encode(cardDto.getImage(), "utf-8");
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            FrescoUtility.showImageWithoutPlaceholder(mContext, imageUrlLocal, cardHolder.mSelectionBGImage);
        }

        // Each text view is shown only for a non-null value, so an empty string still makes it
        // visible. The top header is parsed as HTML; the others are set as plain text.
        if (cardDto.getFooterText() != null) {
            cardHolder.mSelectionFooter.setVisibility(View.VISIBLE);
            cardHolder.mSelectionFooter.setText(cardDto.getFooterText());
        } else {
            cardHolder.mSelectionFooter.setVisibility(View.GONE);
        }

        if (cardDto.getTopHeaderText() != null) {
            cardHolder.mSelectionTopHeader.setVisibility(View.VISIBLE);
            cardHolder.mSelectionTopHeader.setText(Html.fromHtml(cardDto.getTopHeaderText()));
        } else {
            cardHolder.mSelectionTopHeader.setVisibility(View.GONE);
        }

        if (cardDto.getHeaderText() != null) {
            cardHolder.mSelectionHeader.setVisibility(View.VISIBLE);
            cardHolder.mSelectionHeader.setText(cardDto.getHeaderText());
        } else {
            cardHolder.mSelectionHeader.setVisibility(View.GONE);
        }

        if (cardDto.getDescription() != null) {
            cardHolder.mSelectionDesc.setVisibility(View.VISIBLE);
            cardHolder.mSelectionDesc.setText(cardDto.getDescription());
        } else {
            cardHolder.mSelectionDesc.setVisibility(View.GONE);
        }

        // The analyze-profile sub-type reveals the graph layout and the top gradient.
        if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.ANALYZE_PROFILE.toString())) {
            cardHolder.analyzeMyProfileGraphLayout.setVisibility(View.VISIBLE);
            cardHolder.topGradient.setVisibility(View.VISIBLE);
        }
        // The button is blue for work/education and red otherwise. It carries the analyze icon on
        // its left when the DTO flag says so, and a tap moves the deck on with
        // swipeToNextCard(false).
        if (cardDto.getButtonText() != null) {
            if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.WORK_EDUCATION.toString())) {
                cardHolder.mActionButton.setBackgroundResource(R.drawable.blue_button);
            } else {
                cardHolder.mActionButton.setBackgroundResource(R.drawable.red_button);
            }
            cardHolder.mActionButton.setVisibility(View.VISIBLE);
            cardHolder.mActionButton.setText(cardDto.getButtonText());
            if (cardDto.isCtaIconAvailable()) {
                cardHolder.mActionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_analyze_button, 0, 0, 0);
            } else {
                cardHolder.mActionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            cardHolder.mActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDiscoverFragment.swipeToNextCard(false);
                }
            });
        } else {
            cardHolder.mActionButton.setVisibility(View.GONE);
        }
        cardHolder.mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDiscoverFragment.swipeToSkipTheCard();
            }
        });

        // The bottom strip is translucent white for work/education and analyze-profile cards and
        // transparent for the rest. The overlay is hidden for those two sub-types and for personal
        // quote.
        if (!cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.WORK_EDUCATION.toString()) && !cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.ANALYZE_PROFILE.toString())) {
            cardHolder.llBottom.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        } else {
            cardHolder.llBottom.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_80));
        }
        if (!cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.WORK_EDUCATION.toString()) && !cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.PERSONAL_QUOTE.toString()) && !cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.ANALYZE_PROFILE.toString())) {
            cardHolder.mOverLayView.setVisibility(View.VISIBLE);
        } else {
            cardHolder.mOverLayView.setVisibility(View.GONE);
        }
        // Clears the fragment's pending selection before the chips are rebuilt, so tags picked on
        // an earlier card are not reported for this one.
        if (mDiscoverFragment != null) {
            mDiscoverFragment.setSelectionCardData(null, false);
        }
        // Removing the old chips first keeps a recycled view from stacking chips from earlier
        // cards.
        cardHolder.mTagFlowLayout.removeAllViews();
        if (cardDto.getTagsDto() != null) {
            cardHolder.mTagFlowLayout.setVisibility(View.VISIBLE);
            // Single-element arrays let the anonymous listeners change shared state. Every tag on
            // the card shares one set of arrays.
            final ArrayList<Tag>[] selectedTagList = new ArrayList[]{new ArrayList<Tag>()};
            final boolean[] isSelectionCardInMotion = {false};
            final boolean[] isAllSelected = {false};
            for (int i = 0; i < cardDto.getTagsDto().size(); i++) {
                View layout;
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // The chip is inflated with no parent, so the root's layout_ attributes are not
                // applied before it is added to the FlowLayout.
                layout = inflater.inflate(R.layout.ethinicity_tag_layout, null);
                TextView tagView = (TextView) layout.findViewById(R.id.tvTag);
                TextView tvTagAdd = (TextView) layout.findViewById(R.id.tvTagAdd);
                tagView.setText(cardDto.getTagsDto().get(i).getName());
                tagView.setTextColor(ContextCompat.getColor(mContext, R.color.generic_black));
                layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_button));
                // The last chip never shows the add marker and works as a navigation button rather
                // than a selectable tag. Every other chip shows the marker until it is selected.
                if (i == cardDto.getTagsDto().size() - 1) {
                    tvTagAdd.setVisibility(View.GONE);
                } else {
                    tvTagAdd.setVisibility(View.VISIBLE);
                }
                final int finalI = i;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // All chip taps are ignored once the selection has triggered the swipe.
                        if (!(isSelectionCardInMotion[0])) {
                            if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.ETHNICITY.toString())) {
                                WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.EthnicityBrandCard.EBC_SelectTag");
                                WooApplication.sendFirebaseEvent("EthnicityBrandCard_SelectTag");
                            } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.RELIGION.toString())) {
                                WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.ReligionBrandCard.RBC_SelectTag");
                                WooApplication.sendFirebaseEvent("ReligionBrandCard_SelectTag ");
                            } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.TAGS.toString())) {
                                WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.TagsBrandCard.TBC_SelectTag");
                                WooApplication.sendFirebaseEvent("TagsBrandCard_SelectTag");
                            }

                            if (!isAllSelected[0]) {
                                // Tapping the last chip opens the editor for the sub-type.
                                // Ethnicity passes the current selection; tags opens the tag
                                // picker with the selected list and the already-selected count;
                                // religion opens edit profile at its religion section. Then, if
                                // the fragment is present, the selection is marked done and the
                                // card swipes away. Any other sub-type only swipes.
                                if (finalI == (cardDto.getTagsDto().size() - 1)) {
                                    if (cardDto.getSubCardType().equalsIgnoreCase(EnumUtility.DiscoverCardSubTypes.ETHNICITY.toString())) {
                                        goToEthinicityScreen(selectedTagList[0], cardDto);
                                    } else if (cardDto.getSubCardType().equalsIgnoreCase(EnumUtility.DiscoverCardSubTypes.TAGS.toString())) {
                                        Intent editProfileIntent = new Intent(mContext, ActivityTagSelection.class);
                                        editProfileIntent.putParcelableArrayListExtra("key_intent_tag_list", selectedTagList[0]);
                                        editProfileIntent.putExtra("key_intent_cardId", cardDto.getCardId());
                                        editProfileIntent.putExtra("key_intent_card_Subtype", cardDto.getSubCardType());
                                        editProfileIntent.putExtra("key_intent_tag_screen_from_edit_profile", true);
                                        editProfileIntent.putExtra("already_selected_tag_count_from_onboarding", cardDto.getSelectedTagCount());
                                        ((Activity) mContext).startActivityForResult(editProfileIntent, 130);
                                    } else if (cardDto.getSubCardType().equalsIgnoreCase(EnumUtility.DiscoverCardSubTypes.RELIGION.toString())) {
                                        goToEditProfileOnReligionSection(cardDto);
                                    }
                                    if (mDiscoverFragment != null) {
                                        if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.ETHNICITY.toString())) {
                                            WooApplication.sendFirebaseEvent("EthnicityBrandCard_Like");
                                        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.RELIGION.toString())) {
                                            WooApplication.sendFirebaseEvent("ReligionBrandCard_Like");
                                        }
                                        mDiscoverFragment.setSelectionCardData(null, true);
                                        mDiscoverFragment.swipeSelectionCard();
                                    }
                                } else {
                                    // Other chips toggle. Selecting turns the chip to white text
                                    // on purple, hides the marker, adds the tag to the shared list
                                    // and sends the list to the fragment with the done flag false.
                                    // Deselecting restores the white chip and removes the tag,
                                    // without notifying the fragment.
                                    if (cardDto.getTagsDto().get(finalI).isSelected()) {
                                        tagView.setTextColor(ContextCompat.getColor(mContext, R.color.generic_black));
                                        layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.white_button));
                                        cardDto.getTagsDto().get(finalI).setSelected(false);
                                        selectedTagList[0].remove(cardDto.getTagsDto().get(finalI));
                                        tvTagAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        tagView.setTextColor(Color.WHITE);
                                        layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.purple_button));
                                        cardDto.getTagsDto().get(finalI).setSelected(true);
                                        selectedTagList[0].add(cardDto.getTagsDto().get(finalI));
                                        tvTagAdd.setVisibility(View.INVISIBLE);
                                        if (mDiscoverFragment != null) {
                                            mDiscoverFragment.setSelectionCardData(selectedTagList[0], false);
                                        }
                                    }
                                    // Reaching maxSelection ends the card. With maxSelection 2,
                                    // the second selected chip makes the size 2 and sets
                                    // isAllSelected, which stops later toggles. When the fragment
                                    // is present, it also sets the in-motion flag, which stops
                                    // later analytics, and swipes with the final list. The check
                                    // follows every toggle, so a maxSelection of 0 fires on the
                                    // first tap, even one that deselects.
                                    if (selectedTagList[0].size() >= cardDto.getMaxSelection()) {
                                        isAllSelected[0] = true;
                                        if (mDiscoverFragment != null) {
                                            isSelectionCardInMotion[0] = true;
                                            if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.ETHNICITY.toString())) {
                                                WooApplication.sendFirebaseEvent("EthnicityBrandCard_Like");
                                            } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.RELIGION.toString())) {
                                                WooApplication.sendFirebaseEvent("ReligionBrandCard_Like");
                                            }
                                            mDiscoverFragment.setSelectionCardData(selectedTagList[0], true);
                                            mDiscoverFragment.swipeSelectionCard();
                                        }
                                    }
                                }
                            }

                        }
                    }
                });
                cardHolder.mTagFlowLayout.addView(layout);
            }
        } else {
            cardHolder.mTagFlowLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Opens edit profile through a deep-link URI that asks for the religion section. The card's id
     * and sub-type go along, and the result returns to the hosting activity under request code
     * 128.
     */
    public void goToEditProfileOnReligionSection(DiscoverSelectionCardDto cardDto) {
        Intent editProfileIntent = new Intent(mContext, ActivityEditProfile.class);
        editProfileIntent.setData(Uri.parse("wooapp://editProfile/link?addReligion"));
        editProfileIntent.putExtra("from_show_discover", true);
        editProfileIntent.putExtra("key_intent_is_from_detail_profile", true);
        editProfileIntent.putExtra("key_intent_cardId", cardDto.getCardId());
        editProfileIntent.putExtra("key_intent_card_Subtype", cardDto.getSubCardType());
        ((Activity) mContext).startActivityForResult(editProfileIntent, 128);
    }

    /**
     * Opens the ethnicity screen. Only the first selected tag, if there is one, becomes a
     * preselected Ethnicity, and its long tag id is narrowed to int. The card id and sub-type are
     * always attached.
     */
    public void goToEthinicityScreen(ArrayList<Tag> selectedTagList, DiscoverSelectionCardDto cardDto) {
        Intent intent = new Intent(mContext, MyEthnicityActivity.class);

        if (selectedTagList != null && selectedTagList.size() > 0) {
            Tag selectedTag = selectedTagList.get(0);
            if (selectedTag != null) {
                Ethnicity ethnicity = new Ethnicity();
                ethnicity.setIsSelected(true);
                ethnicity.setName(selectedTag.getName());
                ethnicity.setTagId((int) selectedTag.getTagId());
                ethnicity.setTagsDtoType(selectedTag.getTagsDtoType());
                intent.putExtra("key_intent_selected_ethnicity", ethnicity);
            }
        }
        intent.putExtra("key_intent_cardId", cardDto.getCardId());
        intent.putExtra("key_intent_card_Subtype", cardDto.getSubCardType());
        ((Activity) mContext).startActivityForResult(intent, 134);
    }


    /**
     * Binds an empty-deck card. The title, image layout, background and second button are each
     * null-checked before use, while the description and first button are set directly. The
     * sub-type picks the background image. The buttons route through handleClickOnEmptyButtons,
     * except the go-global first button, which is handled inline.
     */
    private View setDataForEmptyCard(View view, EmptyCardsViewHolder emptyCardsViewHolder, DiscoverEmptyCardDto cardDto) {
        Logs.i(TAG, "Discover Empty Card data: " + cardDto.toString());
        String imageUrlLocal = "";
        if (emptyCardsViewHolder.mImageLayout != null) {
            // The preferences, search, search-end and no-result sub-types show the user's own
            // stored picture in a circle. All other sub-types hide the image layout.
            if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_PREFERENCES.toString()) ||
                    cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_SEARCH.toString()) ||
                    cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.SEARCH_EMPTY_END.toString()) ||
                    cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.SEARCH_EMPTY_NO_RESULT.toString())) {
                imageUrlLocal = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(mContext);
                if (imageUrlLocal != null && !imageUrlLocal.trim().isEmpty()) {
                    try {
                        URLEncoder.encode(imageUrlLocal, "utf-8");
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    FrescoUtility.showCircularImageViewWithoutPlaceholder(mContext, imageUrlLocal, emptyCardsViewHolder.mUserCircularImage);
                }
                emptyCardsViewHolder.mImageLayout.setVisibility(View.VISIBLE);
            } else {
                emptyCardsViewHolder.mImageLayout.setVisibility(View.GONE);
            }
        }

        if (emptyCardsViewHolder.mEmptyCardLayoutBG != null) {
            // Any stored gender other than MALE, compared case-insensitively, gets the female
            // background. The stored gender must be non-null here.
            if (!(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext).equalsIgnoreCase("MALE"))) {
                emptyCardsViewHolder.mEmptyCardLayoutBG.setBackgroundResource(R.drawable.ic_empty_discover_card_bg_female);
            } else {
                emptyCardsViewHolder.mEmptyCardLayoutBG.setBackgroundResource(R.drawable.ic_empty_card_bg);
            }
        }

        if (emptyCardsViewHolder.mEmptyCardTitle != null) {
            if (cardDto.getTitle() != null && !cardDto.getTitle().toString().trim().isEmpty()) {
                emptyCardsViewHolder.mEmptyCardTitle.setText(cardDto.getTitle());
                emptyCardsViewHolder.mEmptyCardTitle.setVisibility(View.VISIBLE);
                // When a title is present and the user is male, the card image becomes the female
                // diaspora graphic.
                if (emptyCardsViewHolder.mEmptyCardImage != null && SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext).equalsIgnoreCase("MALE")) {
                    emptyCardsViewHolder.mEmptyCardImage.setImageResource(R.drawable.ic_discover_diaspora_card_female);
                }
            } else {
                emptyCardsViewHolder.mEmptyCardTitle.setVisibility(View.GONE);
            }
        }

        // The sub-type picks the background drawable. The empty branches leave the template's own
        // image in place.
        if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_PREFERENCES.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_expand);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_SEARCH.toString())) {

        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_PERSONAL_QUOTE.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_personal_quote);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_GO_GLOBAL.toString())) {
            if (emptyCardsViewHolder.mEmptyCardImage != null) {

                // The go-global card shows profiles of the other gender. It crops the user's
                // stored image to a square of margin_70 pixels through the image server, passing
                // the source URL encoded as a query parameter. Without a stored image it shows the
                // avatar placeholder.
                if (SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mContext).equalsIgnoreCase("MALE")) {
                    emptyCardsViewHolder.mEmptyCardImage.setImageResource(R.drawable.img_female_profiles);
                } else {
                    emptyCardsViewHolder.mEmptyCardImage.setImageResource(R.drawable.img_male_profiles);
                }
                imageUrlLocal = SharedPreferenceUtil.getInstance().getUserImageFromPrefernce(mContext);
                if (imageUrlLocal != null && !imageUrlLocal.trim().isEmpty()) {
                    try {
                        String url = WooUtility.imageServer("imageserver.example") + "image/crop/?width=" + (int) mContext.getResources().getDimension(R.dimen.margin_70) + "&height=" +
                                (int) mContext.getResources().getDimension(R.dimen.margin_70) + "&url=" + URLEncoder.encode(imageUrlLocal, "utf-8");
                        Logs.i(TAG, "Profile Image Url: " + url);
                        FrescoUtility.showCircularImageViewWithoutPlaceholder(mContext, url, emptyCardsViewHolder.mProfileImageView);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    FrescoUtility.showPlaceholderOnly(mContext, "", emptyCardsViewHolder.mProfileImageView, R.drawable.ic_avatar);
                }
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_PHOTO.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_photo);
            }
            // The white background applies only when the last inflated rotating template was
            // template one.
            if (currentSelectedUIIndex == 1) {
                if (emptyCardsViewHolder.mBackgroundLayout != null) {
                    emptyCardsViewHolder.mBackgroundLayout.setBackgroundColor(Color.WHITE);
                }
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_TAGS.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_tag);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_BOOST.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_boost);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_PHONE_VERIFY.toString())) {

        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_WORK.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_work);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_EDUCATION.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_education);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_LINKEDIN_VERIFY.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_linkedin);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_HEIGHT.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_height);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_NOTIFICATION.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_notification);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_FEEDBACK_APPSTORE.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_rate);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_FEEDBACK_INTERNAL.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_feedback);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_MATCH.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_no_matches);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.SEARCH_EMPTY_END.toString())) {

        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.SEARCH_EMPTY_NO_RESULT.toString())) {

        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_DEFAULT.toString())) {

        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_DIASPORA_NEW.toString())) {
            if (emptyCardsViewHolder.mCardBackgroundImage != null) {
                emptyCardsViewHolder.mCardBackgroundImage.setImageResource(R.drawable.ic_discover_empty_diaspora);
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_DIASPORA_OFF_NEW.toString())) {

        }

        if (cardDto.getDescription() != null && !cardDto.getDescription().toString().trim().isEmpty()) {
            emptyCardsViewHolder.mEmptyCardDescription.setText(cardDto.getDescription());
            emptyCardsViewHolder.mEmptyCardDescription.setVisibility(View.VISIBLE);
        } else {
            emptyCardsViewHolder.mEmptyCardDescription.setVisibility(View.GONE);
        }

        // Buttons come from the DTO's array: the first is shown when there is at least one entry,
        // the second when there are at least two.
        final DiscoverEmptyActionButton[] actionButtonsDto = cardDto.getButtons();
        if (actionButtonsDto != null && actionButtonsDto.length > 0 && !actionButtonsDto[0].toString().trim().isEmpty()) {
            emptyCardsViewHolder.mFirstActionButton.setText(actionButtonsDto[0].getButtonText());
            emptyCardsViewHolder.mFirstActionButton.setVisibility(View.VISIBLE);
        } else {
            emptyCardsViewHolder.mFirstActionButton.setVisibility(View.GONE);
        }

        if (emptyCardsViewHolder.mSecondActionButton != null) {
            if (actionButtonsDto != null && actionButtonsDto.length > 1 && !actionButtonsDto[1].toString().trim().isEmpty()) {
                emptyCardsViewHolder.mSecondActionButton.setText(actionButtonsDto[1].getButtonText());
                emptyCardsViewHolder.mSecondActionButton.setVisibility(View.VISIBLE);
            } else {
                emptyCardsViewHolder.mSecondActionButton.setVisibility(View.GONE);
            }
        }

        // For the go-global sub-type, the first button either opens a purchase screen or turns the
        // globe feature on. Every other sub-type clears the fragment's go-global flag and
        // delegates with button index 0.
        emptyCardsViewHolder.mFirstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_GO_GLOBAL.toString())) {
                    WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_GO_GLOBALCTA");
                    WooApplication.sendFirebaseEvent("DE_GO_GLOBALCTA");
                    WooApplication.logEventsOnMixPanel("DE_GO_GLOBALCTA");
                    if (mDiscoverFragment != null) {
                        mDiscoverFragment.isGoGlobalCardClicked = true;
                    }
                    // Without a subscription and without the free go-global preference, the user
                    // is sent to buy: an action URL containing "woovippurchase" opens the VIP plan
                    // under request code 2010, and anything else opens the plus plan under 2009.
                    // Otherwise both the globe feature and the globe switch are stored as on, and
                    // the fragment refetches with preferences changed.
                    if (!DashBoardUtils.getInstance(mContext).isSubsAvailable() && !SharedPreferenceUtility.getInstance().getValueFromPreference(mContext, "my_prefs", "sp_key_is_go_global_free")) {
                        if (cardDto.getActionUrl() != null && cardDto.getActionUrl().contains("woovippurchase")) {
                            ((Activity) mContext).startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOVIP), 2010);
                        } else {
                            ((Activity) mContext).startActivityForResult(DashBoardUtils.getInstance((Activity) mContext).getBuySubsActivityIntent(mContext, "BRAND_CARD", IAppConstant.PurchaseType.WOOPLUS), 2009);
                        }
                    } else {
                        WooApplication.logEventsOnMixPanel("DE_GO_GLOBAL_ACTIVATED");
                        SharedPreferenceUtil.getInstance().updateGoGlobeFeatureStatus(mContext, true);
                        SharedPreferenceUtil.getInstance().updateGoGlobeStatus(mContext, true);
                        if (mDiscoverFragment != null) {
                            mDiscoverFragment.getDiscoverDataOnPreferenceChanges(true);
                        }
                    }

                } else {
                    if (mDiscoverFragment != null) {
                        mDiscoverFragment.isGoGlobalCardClicked = false;
                    }
                    handleClickOnEmptyButtons(cardDto, actionButtonsDto[0], 0);
                }
            }
        });


        // The second button reads the second DTO entry. Its listener is attached even when the
        // button is hidden, but a GONE view receives no taps.
        if (emptyCardsViewHolder.mSecondActionButton != null) {
            emptyCardsViewHolder.mSecondActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClickOnEmptyButtons(cardDto, actionButtonsDto[1], 1);
                }
            });
        }

        return view;

    }


    /**
     * Binds the photo-review card. It sizes nine square photo slots, fills them from the album in
     * order, and opens edit profile when tapped.
     */
    private View setDataForUpdatePhotosCard(View view, UpdatePhotoCardViewHolder cardHolder, DiscoverOtherCardInfoDto cardDto) {

        // Each slot is 31.5% of the deck width, truncated to int, so three fit across with a
        // little to spare. A deck 1000 px wide gives 315 px squares, 945 px in total.
        int photoSize = (int) (mDeckWidth * 0.315);
        cardHolder.mPhoto1.getLayoutParams().width = photoSize;
        cardHolder.mPhoto2.getLayoutParams().width = photoSize;
        cardHolder.mPhoto3.getLayoutParams().width = photoSize;
        cardHolder.mPhoto4.getLayoutParams().width = photoSize;
        cardHolder.mPhoto5.getLayoutParams().width = photoSize;
        cardHolder.mPhoto6.getLayoutParams().width = photoSize;
        cardHolder.mPhoto7.getLayoutParams().width = photoSize;
        cardHolder.mPhoto8.getLayoutParams().width = photoSize;
        cardHolder.mPhoto9.getLayoutParams().width = photoSize;

        cardHolder.mPhoto1.getLayoutParams().height = photoSize;
        cardHolder.mPhoto2.getLayoutParams().height = photoSize;
        cardHolder.mPhoto3.getLayoutParams().height = photoSize;
        cardHolder.mPhoto4.getLayoutParams().height = photoSize;
        cardHolder.mPhoto5.getLayoutParams().height = photoSize;
        cardHolder.mPhoto6.getLayoutParams().height = photoSize;
        cardHolder.mPhoto7.getLayoutParams().height = photoSize;
        cardHolder.mPhoto8.getLayoutParams().height = photoSize;
        cardHolder.mPhoto9.getLayoutParams().height = photoSize;

        String imageURL = null;
        if (cardDto.getWooAlbum() != null && cardDto.getWooAlbum().size() > 0) {
            // Album entries after the ninth match no case and are skipped. Each slot prefers the
            // cached large source over the plain one.
            for (int i = 0; i < cardDto.getWooAlbum().size(); i++) {
                if (cardDto.getWooAlbum().get(i).getCachedSrcBig() != null) {
                    imageURL = cardDto.getWooAlbum().get(i).getCachedSrcBig();
                } else {
                    imageURL = cardDto.getWooAlbum().get(i).getSrcBig();
                }
                switch (i) {
                    case 0:
                        cardHolder.mPhoto1.setImageURI(Uri.parse(imageURL));
                        break;
                    case 1:
                        cardHolder.mPhoto2.setImageURI(Uri.parse(imageURL));
                        break;
                    case 2:
                        cardHolder.mPhoto3.setImageURI(Uri.parse(imageURL));
                        break;
                    case 3:
                        cardHolder.mPhoto4.setImageURI(Uri.parse(imageURL));
                        break;
                    case 4:
                        cardHolder.mPhoto5.setImageURI(Uri.parse(imageURL));
                        break;
                    case 5:
                        cardHolder.mPhoto6.setImageURI(Uri.parse(imageURL));
                        break;
                    case 6:
                        cardHolder.mPhoto7.setImageURI(Uri.parse(imageURL));
                        break;
                    case 7:
                        cardHolder.mPhoto8.setImageURI(Uri.parse(imageURL));
                        break;
                    case 8:
                        cardHolder.mPhoto9.setImageURI(Uri.parse(imageURL));
                        break;
                }
            }
        }

        // A missing description or button text hides that view; non-blank text only sets its
        // content.
        if (cardDto.getDescription() != null && !cardDto.getDescription().toString().trim().isEmpty()) {
            cardHolder.mDescription.setText(cardDto.getDescription());
        } else {
            cardHolder.mDescription.setVisibility(View.GONE);
        }

        if (cardDto.getButtonName() != null && !cardDto.getButtonName().toString().trim().isEmpty()) {
            cardHolder.mAction.setText(cardDto.getButtonName());
        } else {
            cardHolder.mAction.setVisibility(View.GONE);
        }

        // Tapping opens edit profile under request code 127. About 100 ms later it swipes the card
        // away with swipeToNextCard(true), so the deck moves on behind the opened screen.
        cardHolder.discoverPhotoReviewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent editProfileActivity = new Intent(mContext, ActivityEditProfile.class);
                editProfileActivity.putExtra("isFromDiscover", true);
                ((Activity) mContext).startActivityForResult(editProfileActivity, 127);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDiscoverFragment != null) {
                            mDiscoverFragment.swipeToNextCard(true);
                        }
                    }
                }, 100);
            }
        });

        cardHolder.mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDiscoverFragment.swipeToSkipTheCard();
            }
        });

        return view;
    }

    /**
     * Binds the card shown to a user who has no profile photo, choosing between two text-and-image
     * variants.
     */
    private View setDataForNewUserNoPicCard(View view, NewUserNoPicCardsViewHolder cardHolder, DiscoverOtherCardInfoDto cardDto) {

        Logs.i(TAG, "Discover Other Card data: " + cardDto.toString());

        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        // The incompatible variant applies only when no user image is stored and the stored
        // picture is flagged incompatible. Otherwise the plain upload prompt is shown.
        if (sharedPreferenceUtil.getUserImageFromPrefernce(mContext) == null && sharedPreferenceUtil.isProfilePictureIncompatible(mContext)) {
            cardHolder.mDescTV1.setText(R.string.discover_card_new_user_no_pic_incompatible_text_1);
            cardHolder.mDescTV2.setText(R.string.discover_card_new_user_no_pic_incompatible_text_2);
            cardHolder.mImage.setImageResource(R.drawable.ic_new_user_no_pic_incompatible);
        } else {
            cardHolder.mDescTV1.setText(R.string.discover_card_new_user_no_pic_text_1);
            cardHolder.mDescTV2.setText(R.string.discover_card_new_user_no_pic_text_2);
            cardHolder.mImage.setImageResource(R.drawable.ic_new_user_no_pic);
        }

        // Upload opens the no-photo onboarding screen with isFromDiscover set, under request code
        // 113.
        cardHolder.mUploadPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverNoPhotoCard.DNP_CTA_Tap");
                WooApplication.sendFirebaseEvent("DiscoverNoPhotoCard_CTA_Tap");
                Intent mNewUserNoPicIntent = new Intent(mContext, NewUserNoPicNew.class);
                mNewUserNoPicIntent.putExtra("isFromDiscover", true);
                ((Activity) mContext).startActivityForResult(mNewUserNoPicIntent, 113);
            }
        });

        cardHolder.mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDiscoverFragment.swipeToSkipTheCard();
            }
        });
        return view;
    }

    /**
     * Routes an empty-card button by sub-type and button index. Most sub-types send analytics and
     * open that button's action URL through checkIfActivityCanHandleIntent, which also moves the
     * deck on. Preferences, boost, app-store feedback and the two diaspora sub-types have their
     * own handling. A sub-type with no branch does nothing. buttonIndex must fall within the DTO's
     * button array.
     */
    private void handleClickOnEmptyButtons(DiscoverEmptyCardDto cardDto, DiscoverEmptyActionButton actionButtonsDto, int buttonIndex) {
        if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_PREFERENCES.toString())) {
            // Button 0 asks the fragment to refetch with expanded preferences. Button 1 opens
            // settings and moves on to the next empty card.
            if (buttonIndex == 0) {
                Logs.i(TAG, "Auto Expand the preferences");
                if (mDiscoverFragment != null) {
                    mDiscoverFragment.getDiscoverDataOnPreferenceChanges(true);
                    WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_ExpandPref_TapAuto");
                    WooApplication.sendFirebaseEvent("DiscoverEmpty_ExpandPref_TapAuto");
                }
            } else if (buttonIndex == 1) {
                WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_ExpandPref_TapManual");
                WooApplication.sendFirebaseEvent("DiscoverCards_");
                openSettingsScreenWithPreferenceStatusAndMoveCardToRight();
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_SEARCH.toString())) {
            // The search, quote, go-global, photo, tags, phone, work, education, LinkedIn, height,
            // notification, internal-feedback, match, search-end, no-result and default sub-types
            // all open the chosen button's action URL. Some of them first send their own analytics
            // event.
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_PERSONAL_QUOTE.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_PQEmpty_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_PQEmpty_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_GO_GLOBAL.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_GO_GLOBALCTA");
            WooApplication.sendFirebaseEvent("DE_GO_GLOBALCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_PHOTO.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_PhotoUp_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_PhotoUp_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_TAGS.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_InterestTagsAdd_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_InterestTagsAdd_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_BOOST.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoBoost_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoBoost_TapCTA");
            // Boost builds its own VIEW intent so that it can add the purchase-type extra. The
            // helper then uses that intent as given.
            Uri uri = Uri.parse(cardDto.getButtons()[buttonIndex].getActionUrl());
            Intent customTabsIntent = new Intent(Intent.ACTION_VIEW, uri);
            customTabsIntent.putExtra("purchase_type", IAppConstant.PurchaseType.BOOST.getValue());
            checkIfActivityCanHandleIntent(null, customTabsIntent);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_PHONE_VERIFY.toString())) {
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_WORK.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoWorkInfo_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoWorkInfo_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_EDUCATION.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoEduInfo_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoEduInfo_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_LINKEDIN_VERIFY.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoLinkedIn_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoLinkedIn_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_HEIGHT.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NoHeight_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NoHeight_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_NOTIFICATION.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_NotificationOff_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_NotificationOff_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_FEEDBACK_APPSTORE.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_FeedbackAppStore_TapCTA_Android");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_FeedbackAppStore_TapCTA");
            // Opens the store listing for this app's package name and moves the deck on directly,
            // without going through the helper.
            WooUtility.openWooOnGooglePlay(mContext.getResources().getString(R.string.app_settings_app_store_base_url) + mContext.getPackageName(), mContext);
            if (mDiscoverFragment != null) {
                mDiscoverFragment.swipeToNextEmptyCard();
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_FEEDBACK_INTERNAL.toString())) {
            // Internal feedback sends the same event names as the app-store branch but opens the
            // button's action URL.
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_FeedbackAppStore_TapCTA_Android");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_FeedbackAppStore_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_MATCH.toString())) {
            WooApplication.sendSwrveGAEvent("DiscoverEmpty", "3-Discovery.DiscoverEmpty.DE_ReferFriend_TapCTA");
            WooApplication.sendFirebaseEvent("DiscoverEmpty_ReferFriend_TapCTA");
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.SEARCH_EMPTY_END.toString())) {
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.SEARCH_EMPTY_NO_RESULT.toString())) {
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_DEFAULT.toString())) {
            checkIfActivityCanHandleIntent(cardDto.getButtons()[buttonIndex].getActionUrl(), null);
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_DIASPORA_NEW.toString())) {
            // For diaspora cards, button 0 opens globe settings on the new sub-type and starts the
            // globe purchase on the off sub-type. The other button turns the globe switch off both
            // in preferences and locally, refetches without expanding preferences, and resets the
            // toolbar title. These paths call the fragment without a null check.
            if (buttonIndex == 0) {
                openWooGlobeSettingsScreenAndMoveCardToRight();
            } else {
                DiscoverController.getInstance(mContext).setGlobeSwitchStateToOffBothInPreferencesAndLocally();
                mDiscoverFragment.getDiscoverDataOnPreferenceChanges(false);
                mDiscoverFragment.updateToolBarTitleToNormalDiscover();
            }
        } else if (cardDto.getSubCardType().equals(EnumUtility.DiscoverCardSubTypes.DISCOVER_EMPTY_DIASPORA_OFF_NEW.toString())) {
            if (buttonIndex == 0) {
                mDiscoverFragment.purchaseWooGlobe();
            } else {
                DiscoverController.getInstance(mContext).setGlobeSwitchStateToOffBothInPreferencesAndLocally();
                mDiscoverFragment.getDiscoverDataOnPreferenceChanges(false);
                mDiscoverFragment.updateToolBarTitleToNormalDiscover();
            }
        }
    }

    /**
     * Starts globe settings 250 ms later with CLEAR_TOP, under request code 160. Unlike the
     * settings path, it does not move the deck on.
     */
    private void openWooGlobeSettingsScreenAndMoveCardToRight() {
        final Intent finalIntent = new Intent(mContext, WooGlobeSettingsActivity.class);
        finalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Handler() binds to the calling thread's looper. These methods run from click handlers on
        // the main thread, so the delayed start runs there too.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) mContext).startActivityForResult(finalIntent, 160);
            }
        }, 250);
    }

    /**
     * Schedules the settings screen 250 ms ahead and swipes to the next empty card right away, so
     * the card moves before the settings screen opens.
     */
    private void openSettingsScreenWithPreferenceStatusAndMoveCardToRight() {
        Intent finalIntent = new Intent(mContext, ActivitySettings.class);
        finalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) mContext).startActivityForResult(finalIntent, 125);
            }
        }, 250);

        if (mDiscoverFragment != null) {
            mDiscoverFragment.swipeToNextEmptyCard();
        }
    }

    /**
     * Opens the detail profile for the card at itemPosition under request code 111. The bounds
     * check skips the call if the list has shrunk since the listener was created. The intent
     * carries the user DTO, the tag-search flag, the deck size, the photo index and the tag-search
     * values.
     */
    private void openDetailProfileViewActivity(int itemPosition, EnumUtility.ScrollToType scrollType) {
        Logs.i(TAG, "Open Detail Profile");
        WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_ViewDPV");
        WooApplication.sendFirebaseEvent("DiscoverCards_ViewDPV");
        if (itemPosition < mDiscoverCardData.size()) {
            DiscoverUserInfoDto topCard = mDiscoverCardData.get(itemPosition).getDiscoverUserInfoDto();
            Intent userDetailIntent = new Intent(mContext, DetailProfileActivity.class);
            userDetailIntent.putExtra("hasPerformedTagSearch", isTagSearchPerformed);
            userDetailIntent.putExtra("USER:DTO", topCard);
            userDetailIntent.putExtra("deckWidth", mDeckWidth);
            userDetailIntent.putExtra("deckHeight", mDeckHeight);
            userDetailIntent.putExtra("selectedImageIndex", mSelectedIndexOfPhoto);
            userDetailIntent.putExtra("tagWooId", mTagWooId);
            userDetailIntent.putExtra("tagWooIds", mTagWooIds);
            // Id, name and type are added only when name and type are both set, so the id is never
            // sent alone.
            if (getmTagType() != null && getmTagName() != null) {
                userDetailIntent.putExtra("tagId", getmTagId());
                userDetailIntent.putExtra("tagName", getmTagName());
                userDetailIntent.putExtra("tagType", getmTagType());
            }
            // MUTUAL_FRIENDS and COMMON_TAGS each add a boolean extra that tells the detail screen
            // where to scroll. DEFAULT adds nothing.
            switch (scrollType) {
                case MUTUAL_FRIENDS:
                    userDetailIntent.putExtra("goToMutualFriends",true);
                    break;
                case COMMON_TAGS:
                    userDetailIntent.putExtra("goToCommonTags",true);
                    break;
                case DEFAULT:
                default:
                    break;
            }

            ((Activity) mContext).startActivityForResult(userDetailIntent, 111);
        }
    }

    /**
     * Opens the brand detail screen with the card DTO, the deck size and the photo index, under
     * request code 114.
     */
    private void startBrandCardDetailView(DiscoverOtherCardInfoDto cardDto, View view) {
        WooApplication.sendSwrveGAEvent("DiscoverBrandCards", "3-Discovery.DiscoverBrandCards.DBC_ViewDPV");
        Intent intent = new Intent(mContext, BrandCardDetailActivity.class);
        intent.putExtra("cardInfoDto", cardDto);
        intent.putExtra("deckWidth", mDeckWidth);
        intent.putExtra("deckHeight", mDeckHeight);
        intent.putExtra("selectedImageIndex", mSelectedIndexOfPhoto);
        ((Activity) mContext).startActivityForResult(intent, 114);
    }

    /**
     * Opens url with ACTION_VIEW, or uses the given intent when one is passed. url must be
     * non-null when no intent is given, because Uri.parse throws on null.
     */
    private void checkIfActivityCanHandleIntent(String url, Intent customTabsIntent) {
        if (customTabsIntent == null) {
            Uri uri = Uri.parse(url);
            customTabsIntent = new Intent(Intent.ACTION_VIEW, uri);
        }
        // If no installed activity resolves the intent, it falls back to the in-app browser with
        // url. In either case the deck then moves on to the next empty card.
        if (customTabsIntent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(customTabsIntent);
        } else {
            Intent browserIntent = BrowserActivity.getBrowserActivityIntent(mContext, url);
            mContext.startActivity(browserIntent);
        }

        if (mDiscoverFragment != null) {
            mDiscoverFragment.swipeToNextEmptyCard();
        }
    }

    static class ProfileCardViewHolder {
        @BindView(R.id.tvCrushSent)
        TextView mCrushSentTV;
        @BindView(R.id.discoverItemCard)
        CardView mDiscoverItemCard;
        @BindView(R.id.progressBar)
        ProgressBar mImageProgressBar;
        @BindView(R.id.tvLabelText)
        TextView mLabelTV;
        @BindView(R.id.llLabelLayout)
        LinearLayout mLabelLL;
        @BindView(R.id.ivProfileVerify)
        ImageView mProfileVerifiedImage;
        @BindView(R.id.tvNameAge)
        TextView mNameAgeTV;
        @BindView(R.id.tvHeightOnly)
        TextView mTvHeightOnly;
        @BindView(R.id.locationBackground)
        RelativeLayout mDiasporaLocationBackground;
        @BindView(R.id.tvHeightLocation)
        TextView mHeightLocationTV;
        @BindView(R.id.tvAboutMe)
        TextView mAboutMeTV;
        @BindView(R.id.tvPersonalQuote)
        TextView mPersonalQuoteTV;
        @BindView(R.id.tvTagsCount)
        TextView mTagsCountTV;
        @BindView(R.id.rlMutualFriendsLayout)
        RelativeLayout mMutualFriendLayout;
        @BindView(R.id.tvMutualFriendsCount)
        TextView mMutualFriendCountTV;
        @BindView(R.id.rlCommonTagsLayout)
        RelativeLayout mCommonTagsLayout;
        @BindView(R.id.rlIsEthnicityLayout)
        RelativeLayout mIsEthnicityRL;
        @BindView(R.id.tvEthnicityTitle)
        TextView mEthnicityTV;
        @BindView(R.id.rlReligionLayout)
        RelativeLayout mIsReligionRL;
        @BindView(R.id.tvReligionTitle)
        TextView mTVReligionTitle;
        @BindView(R.id.ivUserProfile)
        SimpleDraweeView mUserProfileIV;
        @BindView(R.id.ivMutualFriendImage)
        SimpleDraweeView mMutualFriendImage;
        @BindView(R.id.ivReligionImage)
        SimpleDraweeView mReligionRLImage;
        @BindView(R.id.ivLabelImage)
        ImageView mLabelIV;
        @BindView(R.id.llBadgesLayout)
        LinearLayout mBadgesRL;
        @BindView(R.id.rlIsLikedMeLayout)
        RelativeLayout mIsLikedMeRL;

        public ProfileCardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for brand cards, built over the other-card layout. The action button and skip button
     * get new listeners on every bind.
     */
    static class OtherCardsViewHolder {

        @BindView(R.id.ivOtherCardProfileImage)
        SimpleDraweeView mOtherCardProfileImage;
        @BindView(R.id.ivMusicPlayerGif)
        ImageView mMusicPlayerImage;
        @BindView(R.id.ivMutualFriendImage)
        SimpleDraweeView mMutualFriendImage;
        @BindView(R.id.tvMutualFriendsCount)
        TextView mMutualFriendCount;
        @BindView(R.id.tvCardTitle)
        TextView mCardTitle;
        @BindView(R.id.tvCardDescription)
        TextView mCardDescription;
        @BindView(R.id.ivLogo)
        SimpleDraweeView mLogoImage;
        @BindView(R.id.btnAction)
        TextView mActionButton;
        @BindView(R.id.llBadgesLayout)
        LinearLayout mBadgesLayout;
        @BindView(R.id.btnSkip)
        Button mSkipButton;

        public OtherCardsViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder built over whichever empty-card template getView inflated. setDataForEmptyCard
     * null-checks most of these fields before use.
     */
    static class EmptyCardsViewHolder {

        @BindView(R.id.tvFirstCTA)
        TextView mFirstActionButton;
        @BindView(R.id.tvSecondCTA)
        TextView mSecondActionButton;
        @BindView(R.id.tvEmptyCardTitle)
        TextView mEmptyCardTitle;
        @BindView(R.id.tvEmptyCardDescription)
        TextView mEmptyCardDescription;
        @BindView(R.id.ivEmptyCardImage)
        ImageView mEmptyCardImage;
        @BindView(R.id.ivProfileImage)
        SimpleDraweeView mProfileImageView;
        @BindView(R.id.ivUserImage)
        SimpleDraweeView mUserCircularImage;
        @BindView(R.id.rlImageLayout)
        RelativeLayout mImageLayout;
        @BindView(R.id.emptyCardLayoutBG)
        RelativeLayout mEmptyCardLayoutBG;
        @BindView(R.id.ivCardImage)
        ImageView mCardBackgroundImage;
        @BindView(R.id.backgroundLayout)
        RelativeLayout mBackgroundLayout;

        public EmptyCardsViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for selection cards. mTagFlowLayout is emptied and refilled with one inflated chip
     * per tag on every bind.
     */
    static class SelectionCardViewHolder {
        @BindView(R.id.tvSelectionFooter)
        TextView mSelectionFooter;
        @BindView(R.id.tvSelectionHeader)
        TextView mSelectionHeader;
        @BindView(R.id.tvSelectionTopHeader)
        TextView mSelectionTopHeader;
        @BindView(R.id.tvSelectionDesc)
        TextView mSelectionDesc;
        @BindView(R.id.flTagLayout)
        FlowLayout mTagFlowLayout;
        @BindView(R.id.btnAction)
        TextView mActionButton;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;
        @BindView(R.id.viewOverlay)
        View mOverLayView;
        @BindView(R.id.ivSelectionBgImage)
        SimpleDraweeView mSelectionBGImage;
        @BindView(R.id.btnSkip)
        Button mSkipButton;
        @BindView(R.id.analyzeMyProfileGraphLayout)
        RelativeLayout analyzeMyProfileGraphLayout;
        @BindView(R.id.viewTopGradient)
        View topGradient;

        public SelectionCardViewHolder (View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the photo-review card: nine photo slots filled by album index, plus the card view
     * whose tap opens edit profile.
     */
    static class UpdatePhotoCardViewHolder {
        @BindView(R.id.btnAction)
        TextView mAction;
        @BindView(R.id.tvDesc)
        TextView mDescription;
        @BindView(R.id.btnSkip)
        Button mSkipButton;
        @BindView(R.id.ivPhoto1)
        SimpleDraweeView mPhoto1;
        @BindView(R.id.ivPhoto2)
        SimpleDraweeView mPhoto2;
        @BindView(R.id.ivPhoto3)
        SimpleDraweeView mPhoto3;
        @BindView(R.id.ivPhoto4)
        SimpleDraweeView mPhoto4;
        @BindView(R.id.ivPhoto5)
        SimpleDraweeView mPhoto5;
        @BindView(R.id.ivPhoto6)
        SimpleDraweeView mPhoto6;
        @BindView(R.id.ivPhoto7)
        SimpleDraweeView mPhoto7;
        @BindView(R.id.ivPhoto8)
        SimpleDraweeView mPhoto8;
        @BindView(R.id.ivPhoto9)
        SimpleDraweeView mPhoto9;
        @BindView(R.id.discoverItemCard)
        CardView discoverPhotoReviewCard;

        public UpdatePhotoCardViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holder for the no-photo card: two description lines and an image switched between two
     * variants, plus the upload and skip buttons.
     */
    static class NewUserNoPicCardsViewHolder {
        @BindView(R.id.tvDesc1)
        TextView mDescTV1;
        @BindView(R.id.tvDesc2)
        TextView mDescTV2;
        @BindView(R.id.btnSkip)
        Button mSkipButton;
        @BindView(R.id.btnUploadPhoto)
        TextView mUploadPhotoButton;
        @BindView(R.id.img)
        ImageView mImage;

        public NewUserNoPicCardsViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Compiled once per adapter as an instance field. Field initializers run before the
     * constructor body, so the pattern is ready before any bind. setDataForProfileCard fades a
     * quote only when find() matches nothing in it.
     */
    Pattern regex = Pattern.compile("([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])");
}
