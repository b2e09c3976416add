/*
 * Feeds a RecyclerView with invite campaign rows, each showing a circular icon and a title. The
 * reset, add and addAll methods replace or extend the list, and each one that changes it calls
 * notifyDataSetChanged so every visible row is rebound. onBindViewHolder builds the icon address
 * from the base path last passed to addAll plus the device density. Stable item ids come from each
 * item's hashCode.
 */
package com.jalvovan.woo.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.model.InviteFriendInfo;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class InviteCampaignsAdapter extends RecyclerView.Adapter<InviteCampaignsAdapter.ViewHolderInvite> {

	private ArrayList<InviteFriendInfo> mInviteFriendInfoArrayList = new ArrayList<>();
	private Activity mActivity;
	private InviteFriendInfo mInviteFriendInfo;
	private int mItemViewDimen;
	private String mBaseURLPath;

	/**
	 * Stable ids are enabled here, so getItemId must return the same value for an item across
	 * rebinds; it relies on InviteFriendInfo.hashCode for that.
	 */
	public InviteCampaignsAdapter(Activity mActivity) {
		setHasStableIds(true);
		this.mActivity = mActivity;
	}

	public void setItemViewDimen(int mItemViewDimen) {
		this.mItemViewDimen = mItemViewDimen;
	}

	public void removeAll() {
		mInviteFriendInfoArrayList.clear();
		notifyDataSetChanged();
	}

	/**
	 * Unlike addAll, a null collection still empties the list here, and the stored base path is
	 * left unchanged.
	 */
	public void resetAdapterWithInvites(Collection<? extends InviteFriendInfo> inviteFriendInfoList) {
		mInviteFriendInfoArrayList.clear();
		if (inviteFriendInfoList != null) {
			this.mInviteFriendInfoArrayList.addAll(inviteFriendInfoList);
		}
		notifyDataSetChanged();
	}

	public void add(InviteFriendInfo userInviteDetail) {
		this.mInviteFriendInfoArrayList.add(userInviteDetail);
		notifyDataSetChanged();
	}

	/**
	 * A null collection changes nothing, neither the items nor the base path; otherwise the list
	 * is replaced rather than extended.
	 */
	public void addAll(Collection<? extends InviteFriendInfo> collection, String baseURLPath) {
		if (collection != null) {
			this.mInviteFriendInfoArrayList.clear();
			this.mInviteFriendInfoArrayList.addAll(collection);
			this.mBaseURLPath = baseURLPath;
			notifyDataSetChanged();
		}
	}

	/**
	 * Wraps the varargs in a list and passes it to the collection overload, so the same
	 * replace-all rule applies.
	 */
	public void addAll(String baseURLPath , InviteFriendInfo... items) {
		addAll(Arrays.asList(items), baseURLPath);
	}

	public InviteFriendInfo getItem(int position) {
		return mInviteFriendInfoArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).hashCode();
	}

	@Override
	public int getItemCount() {
		return mInviteFriendInfoArrayList.size();
	}

	@Override
	public ViewHolderInvite onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_invite_list, parent, false);
		return new ViewHolderInvite(view);
	}

	@Override
	public void onBindViewHolder(ViewHolderInvite holder, int position) {

		mInviteFriendInfo = this.mInviteFriendInfoArrayList.get(position);

		if(mInviteFriendInfo.getAppReferMediaList() != null && mInviteFriendInfo.getAppReferMediaList().getReferMediaImg() != null) {
			// The address is the base path, then "Android/", then the density name from
			// WooUtility, then "/", then the image name. With base path P, density name D and
			// image x.png it reads P + "Android/D/x.png".
			String imageUrl = mBaseURLPath + "Android/"  + WooUtility.getDeviceDensityOnly(mActivity) + "/"
					                  + mInviteFriendInfo.getAppReferMediaList().getReferMediaImg();

				FrescoUtility.showCircularImageViewWithoutPlaceholder(mActivity, imageUrl , holder.mIvIcon);
		} else {
			// Clearing the URI keeps a recycled row from showing the previous item's icon when
			// this item has no image.
			holder.mIvIcon.setImageURI((Uri) null);
		}

		String title = mInviteFriendInfo.getTitle();
		holder.mTvTitle.setText(title);
	}

	static class ViewHolderInvite extends RecyclerView.ViewHolder {
		@BindView(R.id.ivIcon)
		SimpleDraweeView mIvIcon;

		@BindView(R.id.tvTitle)
		TextView mTvTitle;

		public ViewHolderInvite(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
