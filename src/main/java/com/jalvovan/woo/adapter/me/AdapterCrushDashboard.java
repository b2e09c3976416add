/*
 * Shows a list of Dashboard items, one crush card per row, with sticky headers that group rows by
 * each item's group id and label the group as boosted or not. Callers replace or extend the list
 * through the mutators, and each mutator notifies RecyclerView, which then calls getItemCount,
 * onCreateViewHolder and onBindViewHolder. Binding loads a cropped, circular avatar, styles read
 * and unread crushes differently and tags the clickable views with the item and its position. The
 * hosting activity is the click listener for those views, so it reads the tags to act on the
 * tapped crush.
 */
package com.jalvovan.woo.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.CrushDashBoardActivity;
import com.jalvovan.woo.listener.OnProfileViewBindListener;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class AdapterCrushDashboard extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

    /**
     * Backing list for every row; positions given to getItem and the remove methods must lie
     * within 0 to size minus 1.
     */
    private ArrayList<Dashboard> mProfilesList = new ArrayList<>();
    private CrushDashBoardActivity mActivity;
    /**
     * Scratch reference overwritten by both bind methods, so it holds only the item bound most
     * recently.
     */
    private Dashboard mProfile;
    private int mItemViewDimen;
    private static final String TAG = "AdapterCrushDashboard";
    private OnProfileViewBindListener onProfileViewBindListener;
    private int badgeResId;

    public AdapterCrushDashboard(CrushDashBoardActivity activity, OnProfileViewBindListener onProfileViewBindListener) {
        // Stable ids let RecyclerView match rows across a full refresh; getItemId derives them
        // from each item's hashCode.
        setHasStableIds(true);
        this.mActivity = activity;
        this.onProfileViewBindListener=onProfileViewBindListener;
    }


    public void setItemViewDimen(int dimen) {
        this.mItemViewDimen = dimen;
    }

    /**
     * An index outside the list throws before any notification. The full refresh after
     * notifyItemRemoved rebinds the remaining rows, so their position tags match their new
     * indexes.
     */
    public void removeObjectAtPosition(int pos) {
        mProfilesList.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mProfilesList.clear();
        notifyDataSetChanged();
    }

    /**
     * Only a non-null collection replaces the contents; null leaves both list and display as they
     * were.
     */
    public void reloadData(Collection<? extends Dashboard> profilesList) {
        if (null != profilesList) {
            mProfilesList.clear();
            mProfilesList.addAll(profilesList);
            Logs.d(TAG, "$$$$$ profileList size() after RELOADING : " + mProfilesList.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Clears first in every case, so passing null empties the list.
     */
    public void resetAdapterWithProfiles(Collection<? extends Dashboard> profilesList) {
        mProfilesList.clear();
        if (null != profilesList) {
            mProfilesList.addAll(profilesList);
        }
        notifyDataSetChanged();
    }

    public void add(Dashboard singleProfile) {
        mProfilesList.add(singleProfile);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end; null is ignored and triggers no refresh.
     */
    public void addAll(Collection<? extends Dashboard> profilesList) {
        if (null != profilesList) {
            mProfilesList.addAll(profilesList);
            notifyDataSetChanged();
        }
    }

    public void updateAll(Collection<? extends Dashboard> profilesList) {
        if (null != profilesList) {
            mProfilesList.clear();
            mProfilesList.addAll(profilesList);
            notifyDataSetChanged();
        }
    }

    /**
     * Delegates to the collection overload; called with no arguments it appends nothing but still
     * refreshes.
     */
    public void addAll(Dashboard... singleProfiles) {
        addAll(Arrays.asList(singleProfiles));
    }

    public Dashboard getItem(int position) {
        return mProfilesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Example: an item whose hash is 42 gets id 42L; the int is widened, so ids stay within
        // the int range.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mProfilesList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is one row type, so viewType is ignored and every row inflates the crush card
        // layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_crush_dashboard, parent, false);
        return new ViewHolderProfile(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns only ViewHolderProfile.
        ViewHolderProfile vhp = (ViewHolderProfile) holder;
        mProfile = mProfilesList.get(position);
        if (onProfileViewBindListener != null) {
            // The listener is told about every bind, including rebinds of the same item after a
            // refresh.
            onProfileViewBindListener.onProfileBind(mProfile.getUserWooId(), mProfile);
        }
        // A null or empty image URL falls through to the default-avatar branch.
        if (mProfile.getImageURL() != null && !mProfile.getImageURL().equalsIgnoreCase("")) {

            int width = mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_crushes_profile_pic);
            int height = mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_crushes_profile_pic);

            // Keep the swipe deck's aspect ratio for the cropped image
            if (SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mActivity) != 0) {
                // Example: width 200 px and a saved deck of 300 by 450 give height 200 * 450 / 300
                // = 300, and integer division truncates any fraction. With a deck width of 0 the
                // square size is kept, which avoids division by zero.
                height = width * SharedPreferenceUtil.getInstance().getSwipeDeckHeight(mActivity) / SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mActivity);
            }

            try {
                // The source URL is percent-encoded as one query parameter, so its own "?" and "&"
                // don't split the crop request's query.
                String cdnURL = WooUtility.imageServer("cdn.example") + "image/crop/?" +
                        "" +
                        "width=" + width +
                        "&height=" + height +
                        "&url=" + URLEncoder.encode(mProfile.getImageURL(), "utf-8");
                FrescoUtility.showCircularImageViewWithoutPlaceholder(mActivity, cdnURL, vhp.ivAvatar);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            // Clears any image a recycled holder still shows before the default avatar background
            // is set.
            vhp.ivAvatar.setImageURI((String) null);
            vhp.ivAvatar.setBackgroundResource(R.drawable.ic_avatar);
        }
        // An age of 0 drops the trailing comma; otherwise the name reads like "Ana, " and the age
        // view beside it supplies "27".
        vhp.mTvUserName.setText((mProfile.getAge() != 0) ? mProfile.getFirstName() + ", " : mProfile.getFirstName());
        vhp.mTvUserAge.setText(String.valueOf(mProfile.getAge()));
        vhp.mTvCrushMessage.setText(mProfile.getCrushText());

        // Read crushes get a regular font and a black name and age, while unread ones get a bold
        // message and a blue name and age. Both branches set every one of these attributes, so a
        // recycled row never keeps the previous item's styling.
        if (mProfile.isRead()) {
            vhp.mTvCrushMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_black));
            WooUtility.setFont(mActivity, vhp.mTvCrushMessage, R.font.lato);
            vhp.mTvUserName.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_black));
            vhp.mTvUserAge.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_black));
        } else {
            vhp.mTvCrushMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_black));
            WooUtility.setFont(mActivity, vhp.mTvCrushMessage, R.font.lato_bold);
            vhp.mTvUserName.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_blue));
            vhp.mTvUserAge.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_blue));

        }

        // Each clickable view carries the item and its bind-time position under two tag keys,
        // which the activity reads when it handles a click.
        vhp.mIvLikeCrush.setTag(R.string.tag_key_crush, mProfile);
        vhp.mIvLikeCrush.setTag(R.string.tag_key_position, position);

        vhp.mIvDisLikeCrush.setTag(R.string.tag_key_crush, mProfile);
        vhp.mIvDisLikeCrush.setTag(R.string.tag_key_position, position);

        vhp.mLLCrushListItem.setTag(R.string.tag_key_crush, mProfile);
        vhp.mLLCrushListItem.setTag(R.string.tag_key_position, position);

        vhp.mIvLikeCrush.setOnClickListener(mActivity);

        // The dislike button is shown and wired to the activity only when the stored gender
        // matches FEMALE, ignoring case; otherwise it is hidden.
        if(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(mActivity).equalsIgnoreCase(EnumUtility.Gender.FEMALE.toString())) {
            vhp.mIvDisLikeCrush.setVisibility(View.VISIBLE);
            vhp.mIvDisLikeCrush.setOnClickListener(mActivity);
        }
        else {
            vhp.mIvDisLikeCrush.setVisibility(View.GONE);
        }

        vhp.mLLCrushListItem.setOnClickListener(mActivity);
    }

    @Override
    public long getHeaderId(int position) {
        // The sticky-header library starts a new header wherever this id changes between adjacent
        // rows, so getting one header per group needs the list ordered by group.
        return getItem(position).getGroupId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_header_while_boosted_non_boosted, parent, false);
        return new ViewHolderProfileHeader(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolderProfileHeader vhph = (ViewHolderProfileHeader) holder;
        // The header takes its boosted state from the item at the given position, standing in for
        // that item's whole group.
        mProfile = getItem(position);
        // A boosted group shows the icon and the boosted label; any other group hides the icon and
        // shows the non-boosted label.
        if(mProfile.isBoostActivated())
        {
            vhph.ivIconBoosted.setVisibility(View.VISIBLE);
            vhph.tvHeaderLabel.setText(R.string.label_sticky_header_crush_boosted);
        }
        else
        {
            vhph.ivIconBoosted.setVisibility(View.GONE);
            vhph.tvHeaderLabel.setText(R.string.label_sticky_header_crush_non_boosted);
        }
        vhph.tvHeaderLabel.setTextColor(ContextCompat.getColor(mActivity, R.color.generic_black));
        WooUtility.setFont(mActivity, vhph.tvHeaderLabel, R.font.lato_bold);
        vhph.llCrushListItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.list_item_template_crush));
    }

    /**
     * Holds one crush card. ButterKnife.bind fills the annotated fields in the constructor, so
     * they are set before the first onBindViewHolder.
     */
    static class ViewHolderProfile extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        SimpleDraweeView ivAvatar;

        @BindView(R.id.tvUserName)
        TextView mTvUserName;

        @BindView(R.id.tvUserAge)
        TextView mTvUserAge;

        @BindView(R.id.tvCrushMessage)
        TextView mTvCrushMessage;

        @BindView(R.id.ivLikeCrush)
        ImageView mIvLikeCrush;

        @BindView(R.id.ivDisLikeCrush)
        ImageView mIvDisLikeCrush;


        @BindView(R.id.llCrushListItem)
        LinearLayout mLLCrushListItem;

        public ViewHolderProfile(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holds one sticky group header; its fields are filled from the header layout in the
     * constructor, like the card holder's.
     */
    static class ViewHolderProfileHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLabelWhileBoostedNonBoosted)
        TextView tvHeaderLabel;

        @BindView(R.id.ivIconBoosted)
        ImageView ivIconBoosted;

        @BindView(R.id.llCrushListItem)
        LinearLayout llCrushListItem;


        public ViewHolderProfileHeader(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }


}
