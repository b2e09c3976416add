/*
 * Shows a grid of square thumbnails for albums or photos in a RecyclerView. Callers fill it
 * through addData and clearAdapter and must notify it themselves, because neither method does.
 * When the list is empty, the adapter reports one item of the empty view type, which shows a
 * centred message. Otherwise ThumbHolder binds each item and sets a click handler that passes the
 * album or photo to the hosting activity.
 */
package com.jalvovan.woo.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.onboarding.FbAlbumActivity;
import com.jalvovan.woo.activity.onboarding.OnBoardingBaseActivity;
import com.jalvovan.woo.activity.onboarding.PhotoAlbumActivity;
import com.jalvovan.woo.customview.ThumbPhotoView;
import com.jalvovan.woo.network.model.onboarding.albumsapi.Album;
import com.jalvovan.woo.network.model.onboarding.photosapi.Photo;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;
import java.util.List;

public class ThumbPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed list of Album and Photo objects; an item of any other type gets a holder but is left
     * unbound.
     */
    private List<Object> photos = new ArrayList<>();
    private OnBoardingBaseActivity context;
    private int width;

    public ThumbPhotoAdapter(OnBoardingBaseActivity context, int numberOfItems) {
        this.context = context;
        // Each thumbnail's side is the screen width split evenly, e.g. 1080 px across 3 items
        // gives 360 px. Integer division drops any remainder, and a count of zero throws
        // ArithmeticException.
        this.width = context.getResources().getDisplayMetrics().widthPixels / numberOfItems;
    }

    public void addData(List<? extends Object> data) {
        photos.addAll(data);
    }

    public void clearAdapter() {
        photos.clear();
    }

    final int VIEW_TYPE_EMPTY_VIEW = 0;
    final int VIEW_TYPE_OBJECT_VIEW = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only the two view types returned by getItemViewType reach here; any other value would
        // return null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_EMPTY_VIEW:
                viewHolder = new EmptyView(new TextView(context));
                break;
            case VIEW_TYPE_OBJECT_VIEW:
                viewHolder = new ThumbHolder(new ThumbPhotoView(context));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_OBJECT_VIEW:
                ((ThumbHolder) holder).setData(getItem(position), position);
                break;
            case VIEW_TYPE_EMPTY_VIEW:
                ((EmptyView) holder).setEmptyData();
                break;
        }
    }

    @Override
    public int getItemCount() {

        // Reports one item when the list is empty, so the empty-message row is shown instead of a
        // blank list.
        return photos.size() == 0 ? 1 : photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (photos.size() == 0) {
            return VIEW_TYPE_EMPTY_VIEW;
        }
        return VIEW_TYPE_OBJECT_VIEW;
    }

    public Object getItem(int position) {

        // Returns null when the list is empty; object rows call this only when the list is
        // non-empty, so the null is never bound.
        return photos.size() == 0 ? null : photos.get(position);
    }

    class ThumbHolder extends RecyclerView.ViewHolder {

        public ThumbPhotoView thumbPhotoView;

        public ThumbHolder(@NonNull View itemView) {
            super(itemView);
            thumbPhotoView = (ThumbPhotoView) itemView;
        }

        public void setData(Object data, int position) {


            if (data instanceof Album) {
                Album albumObj = (Album) data;

                // Layout params are set on every bind, so recycled views keep the computed square
                // size.
                thumbPhotoView.setLayoutParams(new FrameLayout.LayoutParams(width, width));
                thumbPhotoView.loadData(albumObj, width);


                thumbPhotoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click casts the activity, so album items need a FbAlbumActivity
                        // host; any other host throws ClassCastException on tap.
                        FbAlbumActivity fbAlbumActivity = (FbAlbumActivity) context;
                        fbAlbumActivity.onAlbumClicked(albumObj);
                    }
                });
            } else if (data instanceof Photo) {
                Photo photoObj = (Photo) data;

                thumbPhotoView.setLayoutParams(new FrameLayout.LayoutParams(width, width));
                thumbPhotoView.loadData(photoObj, width);

                thumbPhotoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Photo items likewise need a PhotoAlbumActivity host for this cast to
                        // succeed.
                        PhotoAlbumActivity photoAlbumActivity = (PhotoAlbumActivity) context;
                        photoAlbumActivity.onPhotoClicked(photoObj);
                    }
                });
            }
        }
    }

    class EmptyView extends RecyclerView.ViewHolder {

        public TextView tvEmptyView;

        public EmptyView(@NonNull View itemView) {
            super(itemView);
            tvEmptyView = (TextView) itemView;
        }

        public void setEmptyData() {

            // This LinearLayout is never added to the view tree. It only supplies MATCH_PARENT
            // layout params, which the text view adopts below so the message fills the list and
            // its text is centred.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            WooUtility.setFont(context, tvEmptyView, R.font.lato);
            tvEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_large));
            tvEmptyView.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvEmptyView.setText(context.getString(R.string.empty_facebook_album));
            tvEmptyView.setLayoutParams(linearLayout.getLayoutParams());
            tvEmptyView.setGravity(Gravity.CENTER);
        }
    }
}
