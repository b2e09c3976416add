/*
 * Picker for relationship and lifestyle tags that keeps at most one tag per sub-category. onCreate
 * seeds mSelectedTagsHashMap from the intent and passes it to the layout's
 * FragmentCategoryTagsListing with both category types; onTagClicked changes it as tags are
 * tapped, and onBackPressed returns its values. The done and close buttons both go through
 * onBackPressed.
 */
package com.jalvovan.woo.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.FlowLayout;
import com.jalvovan.woo.fragment.FragmentCategoryTagsListing;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Edit profile's picker for the relationship and lifestyle tags: one tag at most a sub-category.
 * It starts from "intent_key_category_tags" and always returns the chosen tags under the same key,
 * whether the user taps done or leaves.
 */
public class ActivityTagsListingWithinCategory extends BaseActivity implements FlowLayout.OnTagClickListener {

    /**
     * Keyed by sub-category id, so putting a second tag of a sub-category replaces the first;
     * HashMap keeps no order, so the returned list is not in the order of selection.
     */
    private final HashMap<Long, Tag> mSelectedTagsHashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship_and_zodiac_sign_tag_listing_within_category);

        // A missing extra leaves the map empty; two incoming tags of the same sub-category keep
        // only the later one.
        ArrayList<Tag> selectedTags = getIntent().getParcelableArrayListExtra("intent_key_category_tags");
        if (selectedTags != null) {
            for (Tag tag : selectedTags) {
                mSelectedTagsHashMap.put(tag.getTagsSubCategoryId(), tag);
            }
        }
        ((TextView) findViewById(R.id.gen_toolbar_title)).setText(R.string.label_screen_relation_lifestyle);
        // Looked up by its id in the inflated layout; no transaction adds it here.
        FragmentCategoryTagsListing fragment = (FragmentCategoryTagsListing) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentTagsWithCategory);
        fragment.updateUIWithCategories(mSelectedTagsHashMap, EnumUtility.CategoryTagsType.RELATIONSHIP, EnumUtility.CategoryTagsType.LIFESTYLE);

        View.OnClickListener done = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        findViewById(R.id.btnNext).setOnClickListener(done);
        findViewById(R.id.btnClose).setOnClickListener(done);
    }

    /**
     * Tapping the chosen tag again removes it; another tag of the same sub-category replaces it.
     */
    @Override
    public void onTagClicked(Tag tag) {
        // Example: the map holds sub-category 5 with tag 12; tapping tag 12 removes key 5, while
        // tapping tag 13 of sub-category 5 replaces 12 with 13.
        Tag tagFromMap = mSelectedTagsHashMap.get(tag.getTagsSubCategoryId());
        if (tagFromMap != null && tagFromMap.getTagId() == tag.getTagId()) {
            mSelectedTagsHashMap.remove(tag.getTagsSubCategoryId());
        } else {
            mSelectedTagsHashMap.put(tag.getTagsSubCategoryId(), tag);
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Copied into a new ArrayList because the extra needs an ArrayList and values() is only a
        // view of the map.
        data.putParcelableArrayListExtra("intent_key_category_tags", new ArrayList<>(mSelectedTagsHashMap.values()));
        setResult(RESULT_OK, data);
        // The result is set before super.onBackPressed finishes the activity, since a result set
        // after finishing would not reach the caller.
        super.onBackPressed();
    }
}
