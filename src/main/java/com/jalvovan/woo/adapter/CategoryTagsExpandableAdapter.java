/*
 * Shows tag categories as an expandable RecyclerView list built on the thoughtbot adapter. Each
 * group is a category row and each child is a flow layout of sub-category tags. The group at flat
 * position 0 is drawn as a plain section header instead of a card. The context, resources, package
 * name, arrow icons and expand listener sit in static fields that the static nested holders can
 * read, so every new adapter replaces these values for all holders. clearReferences nulls both
 * listeners; after that, child binds pass a null tag listener and skip the expand callback.
 */
package com.jalvovan.woo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.FlowLayoutWithSubCategoryTags;
import com.jalvovan.woo.model.SubCategoryTagDto;
import com.jalvovan.woo.model.tagSearch.ExpandableTagCategory;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.util.List;

public class CategoryTagsExpandableAdapter extends ExpandableRecyclerViewAdapter<CategoryTagsExpandableAdapter.ExpandableCategoryViewHolder, CategoryTagsExpandableAdapter.SubCatTagViewHolder> {

    private static final String TAG = "CategoryTagsExpandableAdapter";
    private static ExpandableGroup expandedGroup;
    private static OnGroupExpandListener onGroupExpandListener;
    private FlowLayoutWithSubCategoryTags.OnTagClickListener mOnTagClickListener;
    private static Context mContext;
    /**
     * The expanded and collapsed arrows, set in the constructor and read both by
     * onBindGroupViewHolder and by the holders' expand and collapse.
     */
    private static Drawable drawableArrowDown, drawableArrowRight;
    private static Resources mRes;
    private static String mPackageName;

    @Override
    public int getItemViewType(int pPosition) {
        return super.getItemViewType(pPosition);
    }

    public CategoryTagsExpandableAdapter(Context pContext, List<? extends ExpandableGroup> groups,
                                         FlowLayoutWithSubCategoryTags.OnTagClickListener pOnTagClickListener) {
        super(groups);
        this.mOnTagClickListener = pOnTagClickListener;
        // The static context has to be set before the two drawables below are loaded, because
        // ContextCompat reads it.
        mContext = pContext;
        mRes = pContext.getResources();
        mPackageName = pContext.getPackageName();
        drawableArrowDown = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down_filled);
        drawableArrowRight = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_right_filled);
    }


    @Override
    public ExpandableCategoryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View groupView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_expandable_tag, parent, false);
        return new ExpandableCategoryViewHolder(groupView);
    }

    @Override
    public SubCatTagViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_sub_category_tag_listing, parent, false);
        return new SubCatTagViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(ExpandableCategoryViewHolder holder, int flatPosition, ExpandableGroup group) {
        ExpandableTagCategory tagExpandableCategory = (ExpandableTagCategory) group;
        holder.flatPosition = flatPosition;
        holder.group = group;
        // Example: with groups A, B and C, A always sits at flat position 0 and becomes the
        // header, while the others get cards. Expanded children also count toward flat positions,
        // so no other group ever reaches 0.
        if (flatPosition == 0) {
            // Both branches set both visibilities because one holder can be recycled between the
            // header form and the card form.
            holder.catCardView.setVisibility(View.GONE);
            holder.tvCatHeader.setVisibility(View.VISIBLE);
            holder.tvCatHeader.setText(tagExpandableCategory.getTitle());
        } else {
            holder.tvCatHeader.setVisibility(View.GONE);
            holder.catCardView.setVisibility(View.VISIBLE);
            holder.tvExpandableTag.setText(tagExpandableCategory.getTitle());
            // The category image is a drawable resource name resolved at runtime. If no drawable
            // has that name, getIdentifier returns 0 and no icon is shown. The holder
            // keeps the icon so collapse and expand can redraw it.
            int categoryImageId = mRes.getIdentifier(tagExpandableCategory.getCategoryImage(), "drawable", mPackageName);
            holder.categoryDrawable = categoryImageId != 0 ? ContextCompat.getDrawable(mContext, categoryImageId) : null;
            if (isGroupExpanded(group)) {
                holder.tvExpandableTag.setCompoundDrawablesWithIntrinsicBounds(holder.categoryDrawable, null, drawableArrowDown, null);
            } else {
                holder.tvExpandableTag.setCompoundDrawablesWithIntrinsicBounds(holder.categoryDrawable, null, drawableArrowRight, null);
            }
        }
    }

    /**
     * Kept in a static field, so the last listener set applies to every instance of this adapter.
     */
    public void setOnGroupExpandListener(OnGroupExpandListener expandListener) {
        onGroupExpandListener = expandListener;
    }

    public void clearReferences() {
        onGroupExpandListener = null;
        mOnTagClickListener = null;
    }

    @Override
    public void onBindChildViewHolder(SubCatTagViewHolder holder, int h, ExpandableGroup group, int childIndex) {
        // The child index selects one SubCategoryTagDto from the group's items, and that item is
        // handed to the flow layout.
        SubCategoryTagDto item = ((ExpandableTagCategory) group).getItems().get(childIndex);
        holder.flSubCategoryTags.updateTags(item, mOnTagClickListener);
        // Until the tag search suggestion has been shown, every child bind reports its flow layout
        // to the expand listener, so the listener can be called several times. Once the preference
        // is set, binds stop calling it.
        if (!SharedPreferenceUtil.getInstance().isTagSearchSuggestionAlreadyShown(mContext)) {
            if(onGroupExpandListener !=null)
                onGroupExpandListener.firstExpandedViewRef(holder.flSubCategoryTags);
        }
    }

    static class ExpandableCategoryViewHolder extends GroupViewHolder {

        @BindView(R.id.tvExpandableTag)
        TextView tvExpandableTag;

        @BindView(R.id.catCardView)
        CardView catCardView;

        @BindView(R.id.tvCatHeader)
        TextView tvCatHeader;


        /**
         * Set on each group bind so that expand and collapse can redraw the start icon without
         * resolving it again; it is null when no drawable matched the category image.
         */
        private Drawable categoryDrawable;
        private int flatPosition;
        private ExpandableGroup group;

        public ExpandableCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void collapse() {
            super.collapse();
            Logs.d(TAG, "Collapsing Group...");
            // The relative variant places the category icon at the start and the arrow at the end,
            // so the two swap sides in right-to-left layouts.
            tvExpandableTag.setCompoundDrawablesRelativeWithIntrinsicBounds(categoryDrawable, null, drawableArrowRight, null);
        }

        @Override
        public void expand() {
            super.expand();
            Logs.d(TAG, "expanding group...");
            tvExpandableTag.setCompoundDrawablesRelativeWithIntrinsicBounds(categoryDrawable, null, drawableArrowDown, null);
        }
    }

    static class SubCatTagViewHolder extends ChildViewHolder {

        @BindView(R.id.flSubCategoryTags)
        FlowLayoutWithSubCategoryTags flSubCategoryTags;

        public SubCatTagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives a child row's flow layout each time one is bound while the tag search suggestion
     * has not yet been shown.
     */
    public interface OnGroupExpandListener {
        void firstExpandedViewRef(FlowLayoutWithSubCategoryTags flowLayoutWithSubCategoryTags);
    }

}
