/*
 * Shows a list of tags from the intent, lets the user pick one, and returns the choice to the
 * caller when leaving. The first tag flagged as selected in the incoming list sets the initial
 * choice and its row, which is scrolled into view after a 200 ms delay. The adapter tracks the
 * current choice while the user taps and filters; on leaving, every tag's flag is rewritten to
 * match the adapter's choice, and the updated list, id and row go back with RESULT_OK. The search
 * box is shown only when the intent asks for it.
 */
package com.jalvovan.woo.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.adapter.editProfile.TagAdapter;
import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;

public class WorkPlaceAndCollegeListActivity extends BaseActivity {
    @BindView(R.id.tag_recycler_view)
    RecyclerView mTagRecyclerView;
    @BindView(R.id.search)
    SearchView mSearchView;
    private ArrayList<Tag> mTags;
    private long mSelectedTagId;
    /**
     * Row of the chosen tag in mTags; -1 until a selected tag is found, and that -1 is what makes
     * onBackPressed return RESULT_CANCELED.
     */
    private int mPositionOfSelectedTag = -1;
    private TagAdapter mTagAdapter;
    private boolean isShowSearchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_place_and_college_list);
        ButterKnife.bind(this);
        // Order matters: the adapter built in setListOnUI needs mTags and mSelectedTagId from
        // here, and the search listener needs that adapter.
        extractDataFromIntent();
        setListOnUI();
        setQueryChangeListenerOnSearchView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ethnicity_religion_work_degree, menu);
        return true;
    }

    private void setQueryChangeListenerOnSearchView() {
        if (isShowSearchBar) {
            mSearchView.setVisibility(View.VISIBLE);
            // Expands the search box, then clears its focus 100 ms later, leaving the box open
            // with no focus.
            mSearchView.onActionViewExpanded();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSearchView.clearFocus();
                }
            }, 100);

            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting and typing both run the same filter; returning false leaves the
                    // default handling of the query in place.
                    mTagAdapter.getFilter().filter(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    mTagAdapter.getFilter().filter(newText);
                    return false;
                }
            });
        } else {
            mSearchView.setVisibility(View.GONE);
        }
    }

    private void setListOnUI() {
        mTagAdapter = new TagAdapter(this, mTags, mSelectedTagId);
        mTagRecyclerView.setAdapter(mTagAdapter);
        mTagRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTagAdapter.notifyDataSetChanged();
    }

    private void extractDataFromIntent() {
        setToolbar(getIntent().getStringExtra("headerText"));
        mTags = getIntent().getParcelableArrayListExtra("tagsList");
        isShowSearchBar = getIntent().getBooleanExtra("isShowSearchBar", false);
        extractSelectedTag();
        // The scroll is posted 200 ms later; the position is read when the runnable runs, not when
        // it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPositionOfSelectedTag != -1) {
                    mTagRecyclerView.scrollToPosition(mPositionOfSelectedTag);
                }
            }
        }, 200);
    }

    private void setToolbar(String title) {
        setupToolBar(R.color.my_profile_tab_selected_color, R.color.me_status_bar_with_shadow, true);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void extractSelectedTag() {
        // The first tag flagged as selected wins; with none flagged, the id stays 0 and the row
        // stays -1.
        for (int i = 0; i < mTags.size(); i++) {
            if (mTags.get(i).isSelected()) {
                mSelectedTagId = mTags.get(i).getTagId();
                mPositionOfSelectedTag = i;
                break;
            }
        }
    }

    private void setSelectedTag() {
        mSelectedTagId = mTagAdapter.getSelectedTagId();
        // Rewrites every flag from the adapter's id, e.g. ids 5, 8, 9 with 8 chosen give flags
        // false, true, false and row 1; if no id matches, the row keeps its earlier value.
        for (int i = 0; i < mTags.size(); i++) {
            if (mTags.get(i).getTagId() == mSelectedTagId) {
                mTags.get(i).setSelected(true);
                mPositionOfSelectedTag = i;
            } else {
                mTags.get(i).setSelected(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            // Home and Done both leave through onBackPressed, so both return the current choice.
            case R.id.action_done:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        setSelectedTag();
        if (mPositionOfSelectedTag != -1) {
            Intent intent = new Intent();
            intent.putExtra("selectedTagId", mSelectedTagId);
            // The whole list goes back, with flags already rewritten by setSelectedTag.
            intent.putExtra("tagsList", mTags);
            intent.putExtra("positionOfSelectedTag", mPositionOfSelectedTag);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
