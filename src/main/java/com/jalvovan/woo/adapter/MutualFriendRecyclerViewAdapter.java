/*
 * Shows mutual friends in a RecyclerView, each row holding a shortened name and a circular photo.
 * The adapter keeps the caller's list by reference, so addItem and deleteItem change that same
 * list before sending per-item change notices. Photos are requested through a square crop endpoint
 * sized by the mutual_friend_image_size dimension.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.MutualFriend;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class MutualFriendRecyclerViewAdapter extends RecyclerView.Adapter<MutualFriendRecyclerViewAdapter.MutualFriendHolder> {

    private static String TAG = MutualFriendRecyclerViewAdapter.class.getName();


    private ArrayList<MutualFriend> mMutualFriends;
    private Context mContext;

    /**
     * The list is stored, not copied, so changes the caller makes to it must be followed by a
     * notify call on this adapter.
     */
    public MutualFriendRecyclerViewAdapter(ArrayList<MutualFriend> mMutualFriends, Context mContext) {
        this.mMutualFriends = mMutualFriends;
        this.mContext = mContext;
    }


    @Override
    public MutualFriendRecyclerViewAdapter.MutualFriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_mutual_friend_image, parent, false);

        return new MutualFriendRecyclerViewAdapter.MutualFriendHolder(view);
    }


    @Override
    public void onBindViewHolder(MutualFriendHolder holder, int position) {
        // An absent name shows as an empty string. Names longer than eight characters keep only
        // their first five, so "Alexandria" (10 characters) becomes "Alexa...".
        String name = "";
        if(mMutualFriends.get(position).getName()!= null) {
            if (mMutualFriends.get(position).getName().length() > 8) {
                name = mMutualFriends.get(position).getName().substring(0, 5) + "...";
            } else {
                name = mMutualFriends.get(position).getName();
            }
        }
        holder.mNameTextView.setText(name);
        String url = null;
        try {
            // The same pixel size is used for width and height, so the crop is square. With a size
            // of 120, the query reads width=120&height=120&url= followed by the URL-encoded photo
            // address.
            int dimen = mContext.getResources().getDimensionPixelOffset(R.dimen.mutual_friend_image_size);
            url = WooUtility.imageServer("images.example") + "image/crop/?width=" +
                    dimen + "&height="+dimen+"&url="
                    + URLEncoder.encode(mMutualFriends.get(position).getUrl(), "utf-8");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        FrescoUtility.showCircularImageViewWithoutPlaceholder(mContext,url
        ,holder.mMutualFriendImageView);
    }


    /**
     * The friend is always appended to the end of the list; position is used only for the
     * insertion notice.
     */
    public void addItem(MutualFriend mutualFriend, int position) {
        mMutualFriends.add(mutualFriend);
        notifyItemInserted(position);
    }


    /**
     * Removes by index, so position must lie within the list or remove throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        mMutualFriends.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mMutualFriends.size();
    }


    public static class MutualFriendHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.mutualFriendIV)
        SimpleDraweeView mMutualFriendImageView;

        @BindView(R.id.mutualFriendTV)
        TextView mNameTextView;

        public MutualFriendHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            Logs.i(TAG, "Adding Listener");
        }
    }
}
