/*
 * Renders the keys of a tag map as chips in a FlowLayout, styling each one by the constructor's
 * colour resources, its selection state, its type and whether it is common. In add/remove mode, a
 * click flips the tag's selection and restyles the chip before the listener is told. In other
 * modes a click only notifies the listener, and chips are not clickable when there is no listener.
 * setTagWidthListener must be called before onCreateView so that the first chip's width can be
 * measured on its first pre-draw and reported once.
 */
package com.jalvovan.woo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.FlowLayout;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.listener.TagWidthListener;
import com.jalvovan.woo.network.model.Tag;

import java.util.LinkedHashMap;

public class TagsFragment extends Fragment {


    /**
     * A LinkedHashMap, so chips appear in the map's insertion order. Only the keys are read here;
     * the Boolean values are never consulted.
     */
    private LinkedHashMap<Tag, Boolean> mAllTags;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Both stay 0 unless a colour-taking constructor is used. In display-only mode, 0 selects
     * white text and the filled background.
     */
    private int mTextColorResId, mBackgroundColorResId;
    /**
     * Only the five-argument constructor sets this. When true, chips get "x"/"+" suffixes and
     * clicks toggle selection.
     */
    private boolean mNeedToAddRemove;

    /**
     * With this constructor mAllTags stays null, so onCreateView returns an empty container.
     */
    public TagsFragment() {
        // Required empty public constructor
    }

    public TagsFragment(LinkedHashMap<Tag, Boolean> allTags, OnTagClickListener listener) {
        mAllTags = allTags;
        mOnTagClickListener = listener;
    }


    public TagsFragment(LinkedHashMap<Tag, Boolean> allTags, OnTagClickListener listener, final int textColorResId, final int bgColorResId) {
        mAllTags = allTags;
        mOnTagClickListener = listener;
        mTextColorResId = textColorResId;
        mBackgroundColorResId = bgColorResId;
    }

    public TagsFragment(LinkedHashMap<Tag, Boolean> allTags, OnTagClickListener listener, final int textColorResId, final int bgColorResId, boolean isNeedToChangeUiOnTagClick) {
        mAllTags = allTags;
        mOnTagClickListener = listener;
        mTextColorResId = textColorResId;
        mBackgroundColorResId = bgColorResId;
        mNeedToAddRemove = isNeedToChangeUiOnTagClick;
    }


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

    private TagWidthListener tagWidthListener;
    /**
     * Arms a one-shot measurement of the first chip. It is cleared as soon as that chip is
     * handled.
     */
    private boolean doWeNeedToCalculateTagWidth;

    /**
     * Has an effect only if called before onCreateView, because the flag is consumed while the
     * chips are built.
     */
    public void setTagWidthListener(TagWidthListener tagWidthListener) {
        this.tagWidthListener = tagWidthListener;
        doWeNeedToCalculateTagWidth = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the cast requires the layout's root to be a FlowLayout.
        final FlowLayout tagsContainer = (FlowLayout) View.inflate(getActivity(), R.layout.fragment_tags, null);

        if (mAllTags == null) {
            return tagsContainer;
        }

        for (final Tag tag : mAllTags.keySet()) {
            LinearLayout tagLayout = (LinearLayout) View.inflate(getActivity(), R.layout.tag_view_layout, null);

            //to calculate the tag width
            final View firstTagView = tagLayout;
            TextView mTextView = (TextView) tagLayout.findViewById(R.id.tagTV);

            // A selected tag gets white text on the filled background. An unselected tag gets the
            // caller's text colour on an outlined background.
            if (mNeedToAddRemove) {
                if (tag.isSelected()) {
                    mTextView.setTextColor(Color.WHITE);
                    tagLayout.setBackgroundResource(R.drawable.selector_tag_bg);

                } else {

                    mTextView.setTextColor(ContextCompat.getColor(getActivity(), mTextColorResId));
                    tagLayout.setBackgroundResource(R.drawable.selector_tag_purple_outline_white_bg);
                }
            }


            // For a tag named "music", add/remove mode yields "#music   x" when selected and
            // "#music   +" when not. Other modes show just "#music".
            String tagName = "#" + tag.getName();


            if (mNeedToAddRemove) {
                if (tag.isSelected()) {
                    tagName += "   x";
                } else {
                    tagName += "   +";
                }
            }

            mTextView.setText(tagName);

            // Display-only styling. The background id is only tested against zero; its value is
            // never used as a resource. Any nonzero id picks the white-background drawable.
            if (!mNeedToAddRemove) {
                if (mTextColorResId != 0) {
                    mTextView.setTextColor(ContextCompat.getColor(getActivity(), mTextColorResId));
                } else {
                    mTextView.setTextColor(Color.WHITE);
                }

                if (mBackgroundColorResId != 0) {
                    tagLayout.setBackgroundResource(R.drawable.selector_tag_white_bg);
                } else {
                    tagLayout.setBackgroundResource(R.drawable.selector_tag_bg);
                }
            }

            ImageView tagTypeImageView = (ImageView) tagLayout.findViewById(R.id.tagTypeIV);
            // The type is null-checked before a case-insensitive match. Any other or missing type
            // hides the icon with GONE, so it takes no space.
            if (tag.getTagsDtoType() != null && tag.getTagsDtoType().equalsIgnoreCase("FACEBOOK_LIKES")) {
                tagTypeImageView.setVisibility(View.VISIBLE);
                tagTypeImageView.setImageResource(R.drawable.ic_detailed_profile_facebook_tag);
            } else if (tag.getTagsDtoType() != null && tag.getTagsDtoType().equalsIgnoreCase("LINKEDIN_TAG")) {
                tagTypeImageView.setVisibility(View.VISIBLE);
                tagTypeImageView.setImageResource(R.drawable.ic_detailed_profile_linkedin_tag);
            } else {
                tagTypeImageView.setVisibility(View.GONE);
            }

            // Applied after all other styling, so a common tag always shows white text on solid
            // purple, whatever its mode or selection.
            if (tag.isIsCommon()) {
                mTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tagLayout.setBackgroundResource(R.drawable.bg_rounded_corners_solid_purple);
            }
            tagsContainer.addView(tagLayout);


            //only for the first tag, lets measure the width to calculate how many tags can be shown in a single line
            if (doWeNeedToCalculateTagWidth) {
                // Cleared at once so that only the first chip of this pass gets a pre-draw
                // listener.
                doWeNeedToCalculateTagWidth = false;
                tagLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Removed first so the callback runs for a single frame. By pre-draw the
                        // chip has been laid out, so getWidth returns its real width.
                        firstTagView.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (tagWidthListener != null) {
                            tagWidthListener.onWidthCalculation(tagsContainer.getPaddingLeft(), firstTagView.getWidth());
                        }
                        // Dropping the listener ensures the width is reported at most once, even
                        // if the fragment re-creates its view.
                        tagWidthListener = null;
                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                });
            }


            if (mOnTagClickListener != null) {
                tagLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (mNeedToAddRemove) {
                            if (tag.isSelected()) {
                                // This mutates the Tag object itself, so the caller sees the new
                                // selection state through the same key object.
                                tag.setSelected(false);
                            } else {
                                tag.setSelected(true);
                            }

                            // The clicked view is the chip's LinearLayout, so its TextView is
                            // found again and restyled to match the inflate-time rules above.
                            TextView mTextView = (TextView) view.findViewById(R.id.tagTV);

                            if (mNeedToAddRemove) {
                                if (tag.isSelected()) {
                                    mTextView.setTextColor(Color.WHITE);
                                    view.setBackgroundResource(R.drawable.selector_tag_bg);

                                } else {

                                    mTextView.setTextColor(ContextCompat.getColor(getActivity(), mTextColorResId));
                                    view.setBackgroundResource(R.drawable.selector_tag_purple_outline_white_bg);
                                }
                            }


                            String tagName = "#" + tag.getName();


                            if (mNeedToAddRemove) {
                                if (tag.isSelected()) {
                                    tagName += "   x";
                                } else {
                                    tagName += "   +";
                                }
                            }

                            mTextView.setText(tagName);
                        }


                        // Called after the restyle, so the listener sees the tag's updated
                        // selection state.
                        mOnTagClickListener.onTagClicked(tag);
                    }
                });
            } else {
                // Without a listener the chip is made non-clickable, so taps get no press
                // feedback.
                tagLayout.setClickable(false);
            }
        }

        return tagsContainer;
    }


}
