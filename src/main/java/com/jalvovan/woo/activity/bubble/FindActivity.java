/*
 * Lets the user pick more tags, on top of those chosen on the previous screen, from a popular list
 * or from a name search over all tags, and returns the picks as the activity result.
 * extractDataFromIntent flattens the tag groups of the passed BubblesResponse into mPopularTags
 * and mAllTags and drops the earlier picks from both. The search listener then swaps the fragment
 * in flTagsLayout between popular and search results. Each click reported to onTagClicked updates
 * mSelectedTags against the combined limit, refreshes the summary text and the add button, and
 * copies the selected flag into the lists so redrawn lists keep it.
 */
package com.jalvovan.woo.activity.bubble;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.fragment.TagsFragment;
import com.jalvovan.woo.listener.OnTagClickListener;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.onboarding.bubblesapi.AllTag;
import com.jalvovan.woo.network.model.onboarding.bubblesapi.BubblesResponse;
import com.jalvovan.woo.network.model.onboarding.bubblesapi.PopularTag;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FindActivity extends BaseActivity implements OnTagClickListener {

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinateLayout;

    @BindView(R.id.toolBar)
    Toolbar mToolBar;

    @BindView(R.id.tvNoTags)
    TextView mNoTagsTextView;

    @BindView(R.id.tvSearchForTag)
    TextView mSearchForTagTextView;

    @BindView(R.id.tvPopularSuggestedTitle)
    TextView mPopularSuggestedTitleTextView;

    @BindView(R.id.flTagsLayout)
    FrameLayout mTagsLayout;

    @BindView(R.id.searchView1)
    SearchView mSearchView;

    @BindView(R.id.addBtn)
    TextView mAddButton;

    /**
     * Tag data from the "bubbleResponse" extra; its popular groups also decide whether the popular
     * list can be shown at all.
     */
    private BubblesResponse mBubbleResponse;
    private SearchView.OnQueryTextListener queryTextListener;
    private ArrayList<Tag> mPopularTags;
    /**
     * Result of the latest non-empty query, rebuilt from mAllTags on each text change.
     */
    private ArrayList<Tag> mSearchTags;
    private ArrayList<Tag> mAllTags;
    public static final String KEY_SEARCH = "find";
    /**
     * Tags chosen before this screen opened; only their ids are used, to filter the lists offered
     * here.
     */
    private ArrayList<Tag> mSelectedTagsFromBubble;
    /**
     * Tags picked on this screen; created on the first click, so it is still null if nothing was
     * clicked, and that is what gets returned.
     */
    private ArrayList<Tag> mSelectedTags;
    private String mSelectedTagsText;
    /**
     * Cap on earlier plus new selections; it is 0 when the extra is missing, which makes every
     * selection hit the limit.
     */
    private int maxLimit;
    /**
     * Which list is on screen, so a refused selection can redraw that same list.
     */
    private ListType currentList;
    /**
     * Number of earlier selections, set in extractDataFromIntent only when mAllTags exists;
     * otherwise it stays 0.
     */
    private int mSelectedTagsCount;
    enum ListType {
        POPULAR,
        SEARCH
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_find);
        // Views must be bound before the toolbar and search view are set up, and the intent must
        // be read before showPopularTags uses mPopularTags.
        initView();
        setUpToolBar();
        extractDataFromIntent();
        // The add button stays dimmed and disabled until onTagClicked sees at least one new pick
        // within the limit.
        mAddButton.setAlpha(0.5f);
        mAddButton.setEnabled(false);
        showPopularTags();

    }

    void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));

        // The status bar is recoloured only when WooUtility reports a version above KitKat;
        // translucent status has to be cleared for setStatusBarColor to take effect.
        if (WooUtility.isVersionMoreThanKitkat()) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }

    private void extractDataFromIntent() {
        // Each group's user tags are appended in order, so a tag listed in two groups appears
        // twice; null or empty groups are skipped, and a list stays null if the response has none.
        mBubbleResponse = getIntent().getParcelableExtra("bubbleResponse");
        mSelectedTagsFromBubble = getIntent().getParcelableArrayListExtra("selectedTags");
        maxLimit = getIntent().getIntExtra("maxLimitToSelectTags", 0);

        if (mBubbleResponse != null && mBubbleResponse.getPopularTags() != null && mBubbleResponse.getPopularTags().size() > 0) {
            mPopularTags = new ArrayList<>();

            for (PopularTag popularTag : mBubbleResponse.getPopularTags()) {
                if (popularTag.getUserTags() != null && popularTag.getUserTags().size() > 0) {
                    for (Tag tag : popularTag.getUserTags()) {
                        mPopularTags.add(tag);
                    }
                }
            }
        }

        if (mBubbleResponse != null && mBubbleResponse.getAllTags() != null && mBubbleResponse.getAllTags().size() > 0) {
            mAllTags = new ArrayList<>();

            for (AllTag allTag : mBubbleResponse.getAllTags()) {
                if (allTag.getUserTags() != null && allTag.getUserTags().size() > 0) {
                    for (Tag tag : allTag.getUserTags()) {
                        mAllTags.add(tag);
                    }
                }
            }
        }

        // Drop tags already selected on the previous screen from the lists offered here
        if (mSelectedTagsFromBubble != null && mSelectedTagsFromBubble.size() > 0 && mAllTags != null) {
            mSelectedTagsCount = mSelectedTagsFromBubble.size();
            // Iterating over a copy lets matches be removed from mAllTags without a
            // ConcurrentModificationException; only the first match per selected id is removed.
            ArrayList<Tag> tags = new ArrayList<>(mAllTags);

            for (Tag selectedTag : mSelectedTagsFromBubble) {
                for (Tag tag : tags) {
                    if (selectedTag.getTagId() == tag.getTagId()) {
                        mAllTags.remove(tag);
                        break;
                    }
                }
            }
        }

        if (mSelectedTagsFromBubble != null && mSelectedTagsFromBubble.size() > 0 && mPopularTags != null) {
            // As above, only the first popular entry per selected id is removed, so a duplicate
            // from a second group would stay visible.
            ArrayList<Tag> tags = new ArrayList<>(mPopularTags);

            for (Tag selectedTag : mSelectedTagsFromBubble) {
                for (Tag tag : tags) {
                    if (selectedTag.getTagId() == tag.getTagId()) {
                        mPopularTags.remove(tag);
                        break;
                    }
                }
            }
        }
    }

    private void initView() {
        ButterKnife.bind(this);
        setSearchView();
    }

    private void setSearchView() {

        mSearchView.setQueryHint(getString(R.string.find_tags_search_tag_woo));
        // setIconified(false) opens the search field expanded rather than as an icon.
        mSearchView.setIconified(false);

        if (null != mSearchView) {
            queryTextListener = new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String searchedTag) {
                    Log.i("onQueryTextChange", searchedTag);

                    // Any text filters all tags and shows the matches; clearing the field returns
                    // to the popular list.
                    if (searchedTag.length() > 0) {
                        searchTag(searchedTag);
                        showSearchedTags();
                    } else {
                        showPopularTags();
                    }

                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {

                    // Submitting only logs, since the list already updates on every keystroke.
                    Log.i("onQueryTextSubmit", s);
                    return true;
                }
            };
            mSearchView.setOnQueryTextListener(queryTextListener);
        }
    }

    private void showSearchedTags() {
        // Set even when nothing matched, so a later limit refusal redraws the empty state.
        currentList = ListType.SEARCH;

        if (mSearchTags != null && mSearchTags.size() > 0) {
            mTagsLayout.setVisibility(View.VISIBLE);
            mNoTagsTextView.setVisibility(View.GONE);
            mPopularSuggestedTitleTextView.setText(getString(R.string.find_tags_suggested_tags));

            LinkedHashMap<Tag, Boolean> tags = new LinkedHashMap<>();

            // The fragment gets fresh copies that carry the current selected flag, so earlier
            // picks are drawn as selected; the map value is always false.
            for (Tag tag : mSearchTags) {
                Tag tagToView = new Tag();
                tagToView.setName(tag.getName());
                tagToView.setTagId(tag.getTagId());
                tagToView.setSelected(tag.isSelected());
                tags.put(tagToView, false);
            }

            // Replacing the fragment swaps the list; commitAllowingStateLoss lets this run after
            // state is saved, and it is skipped once the activity is finishing.
            mTagsLayout.removeAllViews();
            TagsFragment tagsFragment = new TagsFragment(tags, FindActivity.this, R.color.intro_color_purple, R.color.white, true);

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!isFinishing()) {
                fragmentManager.beginTransaction()
                        .replace(R.id.flTagsLayout, tagsFragment, "SelectedTags")
                        .commitAllowingStateLoss();
            }
        } else {
            // No matches, or no all-tags list, hides the list and shows the empty message.
            mTagsLayout.setVisibility(View.GONE);
            mNoTagsTextView.setVisibility(View.VISIBLE);
        }
    }

    private void showPopularTags() {
        currentList = ListType.POPULAR;

        // Shown only when the response has at least one popular group; the copies are built from
        // mPopularTags, which already excludes earlier picks.
        if (mBubbleResponse != null && mBubbleResponse.getPopularTags() != null && mBubbleResponse.getPopularTags().size() > 0) {
            mTagsLayout.setVisibility(View.VISIBLE);
            mNoTagsTextView.setVisibility(View.GONE);
            mPopularSuggestedTitleTextView.setText(getString(R.string.find_tags_popular_tags));

            LinkedHashMap<Tag, Boolean> tags = new LinkedHashMap<>();

            for (Tag tag : mPopularTags) {
                Tag tagToView = new Tag();
                tagToView.setName(tag.getName());
                tagToView.setTagId(tag.getTagId());
                tagToView.setSelected(tag.isSelected());
                tags.put(tagToView, false);
            }

            mTagsLayout.removeAllViews();
            TagsFragment tagsFragment = new TagsFragment(tags, FindActivity.this, R.color.intro_color_purple, R.color.white, true);

            FragmentManager fragmentManager = getSupportFragmentManager();
            if (!isFinishing()) {
                fragmentManager.beginTransaction()
                        .replace(R.id.flTagsLayout, tagsFragment, "PopularTags")
                        .commitAllowingStateLoss();
            }
        } else {
            mTagsLayout.setVisibility(View.GONE);
            mNoTagsTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Case-insensitive substring match: "ar" matches both "Art" and "Guitar". mSearchTags is reset
     * first, so with no mAllTags it stays empty and showSearchedTags shows the empty message.
     */
    private void searchTag(String tagToSearch) {
        mSearchTags = new ArrayList<>();

        if (mAllTags == null) return;

        for (Tag tag : mAllTags) {
            if (tag.getName().toUpperCase().contains(tagToSearch.toUpperCase())) {
                mSearchTags.add(tag);
            }
        }

    }

    @Override
    public void onTagClicked(Tag tag) {

        if (mSelectedTags == null) {
            mSelectedTags = new ArrayList<>();
        }

        // A new Tag with the same name and id is stored rather than the clicked object.
        Tag selectedTag = new Tag(tag.getName(), Integer.parseInt("" + tag.getTagId()));
        selectedTag.setSelected(tag.isSelected());
        boolean reachedLimit = false;

        // Deselection removes the first entry with the same id, iterating over a copy so the
        // removal inside the loop stays valid.
        if (!tag.isSelected()) {
            ArrayList<Tag> tags = new ArrayList<>(mSelectedTags);

            for (Tag tagToRemove : tags) {
                if (tagToRemove.getTagId() == selectedTag.getTagId()) {
                    mSelectedTags.remove(tagToRemove);
                    break;
                }
            }

        } else {
            // Adding is refused once earlier plus new picks fill the limit: with maxLimit 5, 2
            // earlier and 3 new, 3 + 2 >= 5, so the snackbar shows and the tag is not added.
            if ((mSelectedTags.size() + mSelectedTagsCount) >= maxLimit) {
                showSnackBarAtTop(mCoordinateLayout, getString(R.string.tags_limit_reached));
                reachedLimit = true;
            } else {
                mSelectedTags.add(selectedTag);
            }
        }

        // The summary names at most three picks, each followed by a comma, and counts the rest:
        // with five picks it reads the label, three " #name," entries, then " +2". With no picks
        // the hint returns and the add button is disabled.
        if (mSelectedTags.size() > 0 && (mSelectedTags.size() + mSelectedTagsCount) <= maxLimit) {
            int tagNumber = 0;
            mSelectedTagsText = getString(R.string.find_tags_selected);

            for (Tag selTags : mSelectedTags) {
                if (++tagNumber <= 3)
                    mSelectedTagsText = mSelectedTagsText + " #" + selTags.getName() + ",";
            }

            if (tagNumber <= 3) {
                mSearchForTagTextView.setText(mSelectedTagsText);

            } else {
                mSelectedTagsText = mSelectedTagsText + " +" + (tagNumber - 3);
                mSearchForTagTextView.setText(mSelectedTagsText);
            }

            mAddButton.setAlpha(1f);
            mAddButton.setEnabled(true);

        } else {
            mSearchForTagTextView.setText(getString(R.string.find_tags_search_for_a_tag));
            mAddButton.setAlpha(0.5f);
            mAddButton.setEnabled(false);
        }

        // The clicked tag's flag is copied into each list entry with the same id so redrawn lists
        // show it; a selection is copied only if it was accepted under the limit, a deselection
        // always.
        if (mPopularTags != null) {
            for (Tag popularTag : mPopularTags) {
                if (tag.getTagId() == popularTag.getTagId()) {
                    if (tag.isSelected()) {
                        if (!reachedLimit && ((mSelectedTags.size() + mSelectedTagsCount) <= maxLimit)) {
                            popularTag.setSelected(tag.isSelected());
                        }
                    } else {
                        popularTag.setSelected(tag.isSelected());
                    }
                }
            }
        }

        if (mSearchTags != null) {
            ArrayList<Tag> searchTags = new ArrayList<>(mSearchTags);

            for (Tag searchTag : searchTags) {
                if (tag.getTagId() == searchTag.getTagId()) {
                    if (tag.isSelected()) {
                        if (!reachedLimit && ((mSelectedTags.size() + mSelectedTagsCount) <= maxLimit)) {
                            searchTag.setSelected(tag.isSelected());
                        }
                    } else {
                        searchTag.setSelected(tag.isSelected());
                    }
                }
            }
            // The copy holds the same Tag objects, so the entries updated above are kept in the
            // reassigned list.
            mSearchTags = new ArrayList<>(searchTags);
        }

        if (mAllTags != null) {

            ArrayList<Tag> allTags = new ArrayList<>(mAllTags);

            for (Tag allTag : allTags) {
                if (tag.getTagId() == allTag.getTagId()) {
                    if (tag.isSelected()) {
                        if (!reachedLimit && ((mSelectedTags.size() + mSelectedTagsCount) <= maxLimit)) {
                            allTag.setSelected(tag.isSelected());
                        }
                    } else {
                        allTag.setSelected(tag.isSelected());
                    }
                }
            }
            mAllTags = new ArrayList<>(allTags);
        }


        // Redraw the visible list so the rejected selection is cleared
        if (reachedLimit) {
            // currentList is never null here, because onCreate calls showPopularTags, which always
            // sets it.
            switch (currentList) {
                case POPULAR:
                    showPopularTags();
                    break;
                case SEARCH:
                    showSearchedTags();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every exit path, including the home arrow and the add button, returns RESULT_OK with
        // only the tags picked on this screen, not the earlier ones.
        Intent intent = new Intent();
        intent.putExtra("selectedTags", mSelectedTags);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.addBtn)
    public void onActionButtonClick(View view) {
        // addBtn is the only view bound to this handler, so it is the only case.
        switch (view.getId()) {
            case R.id.addBtn:
                onBackPressed();
                break;
        }
    }
}
