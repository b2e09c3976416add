/*
 * Shows a user's tags as chips in a FlowLayout, each with a cross that removes it. setUserTagList
 * copies the given list and rebuilds every chip. A cross click notifies the listener, removes the
 * tag from the fragment's own copy and rebuilds again. updateUI writes into the container made in
 * onCreateView, so the view must exist before setUserTagList is called. In icon mode, a tag with
 * an image name shows its drawable and plain name instead of "#" text.
 */
package com.jalvovan.woo.fragment.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.customview.FlowLayout;
import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;

public class FragmentUserTags extends Fragment {
    private FlowLayout mContainerTags;

    /**
     * The fragment's own copy of the tags, so cross clicks never change the list the caller passed
     * in.
     */
    private ArrayList<Tag> mListUserTags = new ArrayList<>();
    private Activity mActivity;
    private OnTagCrossListener mListener;
    /**
     * One buffer reused for every chip and reset before each tag.
     */
    private StringBuffer tagText = new StringBuffer();
    private boolean isShowTagIcon;

    private String mPackageName;
    private Resources mRes;
    private Resources.Theme mTheme;
    /**
     * Loaded only when icon mode is turned on, and reused for each tag's drawable name.
     */
    private String editProfileImageFormatter;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.invalidate();
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContainerTags = (FlowLayout) View.inflate(getActivity(), R.layout.fragment_layout_user_tags, null);
        return mContainerTags;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
    }

    public void setOnTagCrossListener(OnTagCrossListener listener) {
        mListener = listener;
    }

    public void setUserTagList(ArrayList<Tag> userTagList) {
        setUserTagList(userTagList, false);
    }

    public void setUserTagList(ArrayList<Tag> userTagList, boolean isShowTagIcon) {
        // The contents are replaced rather than appended, so calling this again shows only the new
        // tags.
        mListUserTags.clear();
        mListUserTags.addAll(userTagList);
        this.isShowTagIcon = isShowTagIcon;
        if (isShowTagIcon) {
            // getString needs the fragment to be attached when icon mode is requested.
            editProfileImageFormatter = getString(R.string.formatter_category_images_purple);
        }
        updateUI();
    }

    private void updateUI() {
        // Every chip is removed before the rebuild, so repeated updates never duplicate chips.
        mContainerTags.removeAllViews();

        if (isShowTagIcon) {
            Context context = WooApplication.getAppContext();
            mPackageName = context.getPackageName();
            mRes = getResources();
            mTheme = context.getTheme();
        }

        for (int i = 0; i < mListUserTags.size(); i++) {
            Tag tag = mListUserTags.get(i);
            LinearLayout tagLayout = (LinearLayout) View.inflate(getActivity(), R.layout.item_view_fragment_user_tags, null);
            TextView name = tagLayout.findViewById(R.id.tvUserTag);
            ImageView ivCross = tagLayout.findViewById(R.id.ivCross);

            tagText.setLength(0);
            if (isShowTagIcon && !TextUtils.isEmpty(tag.getImageName())) {
                name.setText(tag.getName());
                // The formatter turns the tag's image name into a drawable resource name, which
                // getIdentifier resolves within this package. The drawable is placed left of the
                // name.
                name.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(WooApplication.getAppContext(), mRes.getIdentifier(String.format(editProfileImageFormatter, tag.getImageName()), "drawable", mPackageName)), null, null, null);
            } else {
                // Without an icon the chip reads "#" plus the name, for example "#travel".
                name.setText(tagText.append("#").append(tag.getName()).toString());
            }
            ivCross.setOnClickListener(ivCrossClickListener);
            // The tag rides on the cross view so the one shared listener can tell which tag was
            // tapped.
            ivCross.setTag(tag);
            mContainerTags.addView(tagLayout);
        }
    }

    /**
     * A single listener instance serves every cross in the container.
     */
    View.OnClickListener ivCrossClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Tag tag = (Tag) v.getTag();
            if (tag != null) {
                if (mListener != null) {
                    // The listener is told before the tag is removed, so it receives the tag while
                    // the list still holds it.
                    mListener.onTagCrossed(tag);
                }
                // ArrayList.remove(Object) uses equals and drops only the first matching element;
                // the chips are then rebuilt from what remains.
                mListUserTags.remove(tag);
                updateUI();
            }
        }
    };

    public interface OnTagCrossListener {
        void onTagCrossed(Tag tag);
    }

}
