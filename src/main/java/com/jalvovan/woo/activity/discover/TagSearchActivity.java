/*
 * Shows tags grouped into category tabs and lets the user search across all of them. On create it
 * starts a profile request for the user's own tags. It then parses the bundled tag file into
 * allCategoriesTags with a "My Tags" category at index 0, builds one tab per category, and shows
 * the selected tab's tags as chips. Typing text hides the tabs and filters one flat list of every
 * tag outside "My Tags". Clearing the text or pressing back returns to the tabs.
 * isCrossIconShowing and the tab visibility together decide what back and the toolbar icon do, and
 * each mode switch rebuilds the adapter through initializeUI.
 */
package com.jalvovan.woo.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.google.android.material.tabs.TabLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.adapter.AdapterSearchTags;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.AllCategoriesTags;
import com.jalvovan.woo.network.model.CategorisedTags;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.ItemDecoratorUnSelectedTags;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * A common Activity is use to search tag precisely using SearchView,
 * Auto Suggestions will show on the top prior Search bar (For First Time). In order to
 * Enhance Search of Tags Screen.
 */
public class TagSearchActivity extends BaseActivity {
    public static final String TAG = "TagSearchActivity";
    @BindView(R.id.tvHideStatusChange)
    TextView tvHideStatusChange;
    @BindView(R.id.toolbarTagSearch)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.dividerView)
    View mDividerView;
    @BindView(R.id.searchTags)
    SearchView mSearchView;
    @BindView(R.id.rvTags)
    RecyclerView rvTags;
    @BindView(R.id.tvNoTags)
    TextView mTvNoTagsSearchResult;
    @BindView(R.id.tvLabel)
    TextView mTvHeader;
    @BindView(R.id.layoutBrowsingInvisibly)
    LinearLayout layoutBrowsingInvisibly;

    @BindView(R.id.tvEditMyTags)
    TextView mTvEditMyTags;

    /**
     * Serves both as a tab title and as the category key; lookups compare it ignoring case.
     */
    private String MY_TAGS = "My Tags";
    private AllCategoriesTags allCategoriesTags;
    /**
     * Holds the user's own tags. The list object is shared with the "My Tags" entry created for
     * it, so clearing or adding to it changes what that category shows.
     */
    private List<Tag> allMyTags;
    /**
     * Rebuilt by every initializeUI call, so the filter and back handling always act on the
     * adapter for the current mode.
     */
    private AdapterSearchTags adapterSearchTags;
    private SharedPreferenceUtil mSharedPreferenceUtil;
    /*
     * Variable helps to identify toggle states of Tabs and SearchView.
     * True, in case of SearchView visible and Tabs hide.
     * false, in case of Tabs visible and SearchView hide.
     * */
    private boolean isCrossIconShowing = false;
    /**
     * isTagTutorialSetUpDone limits the suggestion tutorial to one scheduling per activity
     * instance.
     */
    private boolean isTagTutorialSetUpDone = false, isProfileVisibilityFeatureActive;
    /**
     * Kept so the next initializeUI can remove it before adding a fresh one; otherwise gaps would
     * stack on each rebuild.
     */
    private ItemDecoratorUnSelectedTags itemDecoratorUnSelectedTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_search);
        // Starts the profile request before the tag file is parsed; the success callback only
        // inserts "My Tags" when allCategoriesTags already exists.
        getMyTags();
        initializeVariables();
        // Only female users get the hide-status link underlined.
        if (WooUtility.isFemaleUser(this))
            underLineTextForGivenView(tvHideStatusChange);
        // A stored preference decides whether the search bar is shown at all.
        if(SharedPreferenceUtil.getInstance().isNeedToShowSearchViewInTagSearch(this)){
            mSearchView.setVisibility(View.VISIBLE);
        }else{
            mSearchView.setVisibility(View.GONE);
        }
        changeHintTextColorAndSizeOfSearchView();
        WooApplication.logUXCamEvent("TagSearch");
        WooApplication.logUxCamEventForPhoneNumberLogin("TagSearch");
    }

    /**
     * Its customizingSearchView and typecasting of private views.
     * <p>
     * This Function is used to give customize property to SearchView.
     */
    private void changeHintTextColorAndSizeOfSearchView() {
        // Walks the SearchView's internal children by fixed indexes (0, then 2, then 1, then 0) to
        // reach its text field. Each null check skips the styling when a level is absent.
        LinearLayout linearLayoutParent = ((LinearLayout) mSearchView.getChildAt(0));
        if (linearLayoutParent != null) {
            LinearLayout linearLayoutRow1 = ((LinearLayout) linearLayoutParent.getChildAt(2));
            if (linearLayoutRow1 != null) {
                LinearLayout linearLayoutRow2 = ((LinearLayout) linearLayoutRow1.getChildAt(1));
                if (linearLayoutRow2 != null) {
                    SearchView.SearchAutoComplete SearchText = (SearchView.SearchAutoComplete) linearLayoutRow2.getChildAt(0);
                    if (SearchText != null) {
                        SearchText.setHintTextColor(ContextCompat.getColor(this, R.color.woo_tag_search_hint_color));
                        SearchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_medium));
                        SearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Focus alone switches to the close icon. Losing focus restores
                                // the back arrow only while tabs are visible, so the close icon
                                // stays up while search results are shown.
                                if (hasFocus) {
                                    mToolbar.setNavigationIcon(R.drawable.ic_tag_close);
                                    isCrossIconShowing = true;
                                } else {
                                    if (mTabLayout.getVisibility() == View.VISIBLE) {
                                        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey);
                                        isCrossIconShowing = false;
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Its implemented 'setOnQueryTextListener' on SearchView.
     * Work on basis of this, Display Views of TabLayout or SearchView.
     */
    private void setQueryChangeListenerOnSearchView(boolean isSearchVisible) {
        // Expands the search field. In tab mode its focus is cleared 100 ms later so that it does
        // not stay focused. Called from every initializeUI, so the listener below is set again
        // each time.
        mSearchView.onActionViewExpanded();
        if(!isSearchVisible) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSearchView.clearFocus();
                }
            }, 100);
        }
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                toggleTabsAndSearchView(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                toggleTabsAndSearchView(newText);
                return false;
            }
        });
    }

    /**
     * Its toggles TabLayout or SearchView on basis of SearchView text.
     */
    private void toggleTabsAndSearchView(String text) {
        // Blank or whitespace-only text counts as empty: "  " trims to "" and shows the tabs,
        // while "ca" enters search mode.
        if (text.trim().equalsIgnoreCase("")) {
            showTabView();
        } else {
            showSearchView(text);
        }
    }

    /**
     * Function shows Tab Layout Views.
     */
    private void showTabView() {
        mTabLayout.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey);
        isCrossIconShowing = false;
        rvTags.setVisibility(View.VISIBLE);
        mTvNoTagsSearchResult.setVisibility(View.GONE);
        mTvHeader.setVisibility(View.VISIBLE);
        // Rebuilds the adapter for the selected tab, dropping the flat search list.
        initializeUI(false);
    }

    /**
     * Function shows SearchView.
     */
    private void showSearchView(String searchText) {
        // Tabs already hidden means search mode is active, so later keystrokes only refilter the
        // existing adapter.
        if (mTabLayout.getVisibility() == View.GONE) {
            adapterSearchTags.getFilter().filter(searchText);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mDividerView.setVisibility(View.GONE);
            // The first non-blank text switches modes: tabs hidden, close icon shown, and the
            // adapter rebuilt over all tags before filtering.
            mToolbar.setNavigationIcon(R.drawable.ic_tag_close);
            isCrossIconShowing = true;
            /*
             * Toggle search UI in order to display all search results in vertical list.
             * */
            initializeUI(true);
            adapterSearchTags.getFilter().filter(searchText);
        }
    }

    /**
     * Its gets All User Tags, requested from server via MeController.
     */
    private void getMyTags() {
            MeController.getInstance(this).getMyProfile(this, new DataResponseListener() {
                @Override
                public void onSuccess(Object object) {
                    // Nothing happens on a null response or on failure, so "My Tags" keeps
                    // whatever list it already had.
                    if (object != null) {
                        DiscoverUserInfoDto discoverUserInfoDto = (DiscoverUserInfoDto) object;
                        // Replaces the reference, so the new "My Tags" entry below wraps the
                        // server list. The empty entry from loadTagsDataFromFile stays behind it.
                        allMyTags = discoverUserInfoDto.getTags();
                        Logs.v(TAG, "isStripeEmailAvailable: ");
                        SharedPreferenceUtil.getInstance().setStripeEmailAvailable(
                                TagSearchActivity.this, discoverUserInfoDto.isStripeEmailAvailable());
                        SharedPreferenceUtil.getInstance().setCashfreeEmailAvailable(
                                TagSearchActivity.this, discoverUserInfoDto.isCashfreeEmailAvailable());
                        ((WooApplication) WooApplication.getAppContext()).isProfileCallResponseReceived = true;
                        if (allCategoriesTags != null) {
                            CategorisedTags categorisedTags = new CategorisedTags();
                            categorisedTags.setTags(allMyTags);
                            categorisedTags.setCategory(MY_TAGS);
                            // Inserted at index 0, so getCategorisedTags finds this newest entry
                            // first. No tab is added, because tabs are built only once.
                            allCategoriesTags.getCategorisedTags().add(0, categorisedTags);
                            initializeUI(false);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Object error, String reason) {
                }
            });
    }


    private void initializeVariables() {
        // Binding must run before any view field is used below.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey);
        isCrossIconShowing = false;
        setStatusBarColor(R.color.white);
        mSharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        /*
         * Parse raw data(Tags) from file and store data of Tags into AllCategoriesTags model class.
         * */
        loadTagsDataFromFile();
        setUpTabViewPagerLayout();
        initializeUI(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Method Override for back press, also used by the Toolbar navigation.
     * */
    @Override
    public void onBackPressed() {
        // Four cases. A focused field with tabs shown only restores the arrow. Search results,
        // with or without the close icon, are cleared instead of closing. Only the plain arrow
        // with tabs visible leaves the screen.
        if (isCrossIconShowing) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSearchView.clearFocus();
                }
            }, 100);
            if (mTabLayout.getVisibility() == View.VISIBLE) {
                mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey);
                isCrossIconShowing = false;
            } else {
                adapterSearchTags.getFilter().filter("");
                // Submitting the empty query fires the query listener with "", which routes
                // through toggleTabsAndSearchView to showTabView.
                mSearchView.setQuery("", true);
            }
        } else {
            if (mTabLayout.getVisibility() == View.VISIBLE) {
                WooApplication.sendFirebaseEvent("TAG_SEARCH_BACK_PRESSED");
                super.onBackPressed();
            } else {
                adapterSearchTags.getFilter().filter("");
                mSearchView.setQuery("", true);
            }
        }
    }

    /**
     * Function is use to style Status Bar Color
     */
    private void setStatusBarColor(int colorCode) {
        // window stays null unless the version check passes, and the second block repeats that
        // same check before using it.
        Window window = null;
        if (WooUtility.isVersionMoreThanKitkat()) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Light status bar icons, to stay visible on the white color passed in.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (WooUtility.isVersionMoreThanKitkat()) {
            window.setStatusBarColor(ContextCompat.getColor(this, colorCode));
        }
    }

    /*
     * Set up the TabLayout, one tab per category.
     * @allCategoriesTags: has all categories available on parsed from local data (TagList data from client side).
     * */
    private void setUpTabViewPagerLayout() {
        // Tab order follows the category list, with "My Tags" first because it was inserted at
        // index 0.
        for (int tabTitleCounter = 0; tabTitleCounter < allCategoriesTags.getCategorisedTags().size(); tabTitleCounter++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(allCategoriesTags.getCategorisedTags().get(tabTitleCounter).getCategory()));
        }

        /*
         * Add Action Listener on Tabs.
         * */
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection rebuilds the grid for the new tab in non-search mode.
                initializeUI(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Index 0 is "My Tags", so the screen opens on the first category from the file. It
        // assumes at least two categories exist.
        mTabLayout.getTabAt(1).select();
    }

    /*
     * Load Data from file And prepare Tags data wrapper class.
     * */
    private void loadTagsDataFromFile() {
        Logs.d(TAG, "--- loadTagsDataFromServer called ---");
        // The bundled JSON file is the source of every tab except "My Tags".
        allCategoriesTags = WooUtility.getParsedObject(WooApplication.getAppContext(), "allCategorisedTags.json", AllCategoriesTags.class);
        Logs.d(TAG, "AllCategorisedTags" + (allCategoriesTags != null ? allCategoriesTags.toString() : " "));
        allMyTags = new ArrayList<>();
        CategorisedTags categorisedTags = new CategorisedTags();
        categorisedTags.setTags(allMyTags);
        categorisedTags.setCategory(MY_TAGS);
        // Inserted before the tabs are built, so "My Tags" becomes tab 0 with an empty list until
        // the profile response or an edit fills it.
        allCategoriesTags.getCategorisedTags().add(0, categorisedTags);
    }

    /**
     * Return List of CategoriesTags from all available Model Class containing tags details, Using category name
     * <p>
     * Here parametric name is: <Category_Name> i.e: "My Category"
     */
    private List<Tag> getCategorisedTags(String category) {
        // Returns a new empty list when no category matches; for example "my tags" matches "My
        // Tags" case-insensitively. Because entries are added at index 0, the most recently
        // inserted match wins.
        List<Tag> categoriesTags = new ArrayList<>();
        for (CategorisedTags categorisedTags : allCategoriesTags.getCategorisedTags()) {
            if (categorisedTags.getCategory().equalsIgnoreCase(category)) {
                categoriesTags = categorisedTags.getTags();
                break;
            }
        }
        return categoriesTags;
    }

    private void initializeUI(boolean isSearchVisible) {
        int gap = getResources().getDimensionPixelOffset(R.dimen.margin_medium);
        // Removes the previous decoration before creating a new one, so spacing is applied once.
        rvTags.removeItemDecoration(itemDecoratorUnSelectedTags);
        itemDecoratorUnSelectedTags = new ItemDecoratorUnSelectedTags(gap, gap);
        // A new chip layout manager per rebuild, with at most four chips per row and each chip
        // centered.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(4)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override public int getItemGravity(int position) {
                        return Gravity.CENTER;
                    }
                })
                .setOrientation(1)
                .setRowStrategy(6)
                .withLastRow(true)
                .build();
        rvTags.setLayoutManager(chipsLayoutManager);
        rvTags.addItemDecoration(itemDecoratorUnSelectedTags);
        boolean showEditMyTags = false;
        String categorySelected = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).getText().toString();
        // The edit link appears only on the "My Tags" tab outside search mode. It opens the tag
        // editor with request code 130 and the current tags.
        if (categorySelected.equalsIgnoreCase(MY_TAGS) && !isSearchVisible) {
            mTvEditMyTags.setVisibility(View.VISIBLE);
            mTvEditMyTags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WooApplication.sendFirebaseEvent("TAP_EDIT_TAGS_MY_TAGS_TAG_SEARCH");
                    WooApplication.logEventsOnMixPanel("editmytag_tagsearch");
                    Intent intent = new Intent(new Intent(TagSearchActivity.this, ActivityTagSelection.class));
                    intent.putExtra("key_intent_tag_screen_from_tag_search", true);
                    intent.putParcelableArrayListExtra("key_intent_tag_list", (ArrayList<Tag>) allMyTags);
                    startActivityForResult(intent, 130);
                }
            });
            showEditMyTags = true;
        } else
            mTvEditMyTags.setVisibility(View.GONE);

        // Search mode hands the adapter the flattened list of all categories; tab mode hands it
        // only the selected category's tags.
        adapterSearchTags = new AdapterSearchTags(this, (ArrayList<Tag>) (isSearchVisible ? getAllCategoriesTagInSingleList() : getCategorisedTags(categorySelected)), showEditMyTags, isSearchVisible);
        rvTags.setAdapter(adapterSearchTags);
        if (isSearchVisible) {
            // Only in search mode, after each filter change, does the view swap between the result
            // list and the "no tags" message, logging an event when empty.
            adapterSearchTags.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (adapterSearchTags.getItemCount() == 0) {
                        rvTags.setVisibility(View.GONE);
                        mTvNoTagsSearchResult.setVisibility(View.VISIBLE);
                        mTvHeader.setVisibility(View.GONE);
                        WooApplication.sendFirebaseEvent("TAG_SEARCH_EMPTY_RESULT");
                    } else {
                        rvTags.setVisibility(View.VISIBLE);
                        mTvNoTagsSearchResult.setVisibility(View.GONE);
                        mTvHeader.setVisibility(View.VISIBLE);
                    }
                    super.onChanged();
                }
            });
        }
        setQueryChangeListenerOnSearchView(isSearchVisible);
        // The tutorial runs only when the preference says it was never shown, and at most once per
        // instance.
        if (!SharedPreferenceUtil.getInstance().isTagSearchSuggestionAlreadyShown(this) && !isTagTutorialSetUpDone) {
            isTagTutorialSetUpDone = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 1000 ms, reads the first visible chip's label and screen position and
                    // passes both to the suggestion screen. If no chip is laid out yet, nothing is
                    // shown and this instance does not retry.
                    ChipsLayoutManager manager = ((ChipsLayoutManager) rvTags.getLayoutManager());
                    View firstChildView = manager.getChildAt(0);
                    int[] xyCord = new int[2];
                    if (firstChildView != null) {
                        firstChildView.getLocationOnScreen(xyCord);
                        Logs.d(TAG, "x: " + xyCord[0] + ", y: " + xyCord[1]);
                        if (!isFinishing()) {
                            Intent intentTagSearchSuggestion = new Intent(TagSearchActivity.this, ActivityTagSearchSuggestion.class);
                            intentTagSearchSuggestion.putExtra("intent_key_tag_search_suggestion_label", ((TextView) firstChildView).getText().toString());
                            intentTagSearchSuggestion.putExtra("intent_key_tag_search_suggestion_x_y_cord", xyCord);
                            startActivity(intentTagSearchSuggestion);
                            // Set after launching, so later visits skip the tutorial.
                            SharedPreferenceUtil.getInstance().updateFlagForTagSearchSuggestion(TagSearchActivity.this, true);
                        }
                    }
                }
            }, 1000);
        }
    }

    private List<Tag> getAllCategoriesTagInSingleList() {
        List<Tag> tags = new ArrayList<>();
        // Concatenates tags of every category except any "My Tags" entry, in category order; a tag
        // listed under two categories appears twice.
        for (CategorisedTags categorisedTags : allCategoriesTags.getCategorisedTags())
            if (!categorisedTags.getCategory().equalsIgnoreCase(MY_TAGS))
                tags.addAll(categorisedTags.getTags());
        return tags;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 130 is the code used by the edit-my-tags link in initializeUI.
        if (requestCode == 130) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<Tag> myUpdatedTagList = data.getParcelableArrayListExtra("key_intent_tag_list");
                if (myUpdatedTagList != null) {
                    // Updates the shared list in place, then puts a new "My Tags" entry at index 0
                    // so the lookup sees it first.
                    allMyTags.clear();
                    allMyTags.addAll(myUpdatedTagList);
                    CategorisedTags categorisedTags = new CategorisedTags();
                    categorisedTags.setTags(allMyTags);
                    categorisedTags.setCategory(MY_TAGS);
                    allCategoriesTags.getCategorisedTags().add(0, categorisedTags);
                    initializeUI(false);
                }
            }
        } else if (requestCode == 179) {
            // For request 179, a discover refresh broadcast goes out only when the stored
            // settings-updated flag is set.
            if (SharedPreferenceUtil.getInstance().isDiscoverSettingsUpdated(this)) {
                /**
                 * Ask the discover screen to refresh after settings changed.
                 * **/
                Intent refreshIntent = new Intent("brRefreshDiscover");
                LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
            }
        }
    }

    /**
     * Refreshes the profile visibility banner each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a visibility change made in settings shows on return.
        toggleProfileVisibilityBannerLayout();
    }

    private void toggleProfileVisibilityBannerLayout() {
        isProfileVisibilityFeatureActive = SharedPreferenceUtil.getInstance().isProfileVisibilityFeatureActive(this);
        // When the feature is off, the banner is left as the layout set it.
        if (!isProfileVisibilityFeatureActive) {
            return;
        } else {
            // The "browsing invisibly" banner shows only while the profile is hidden from
            // everyone.
            if (!mSharedPreferenceUtil.isProfileVisibleToWorld(this)) {
                layoutBrowsingInvisibly.setVisibility(View.VISIBLE);
            } else {
                layoutBrowsingInvisibly.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tvHideStatusChange)
    @Optional
    public void onClickProfileVisibilityChange() {
        // Go to setting activity
        openSettingsToToggleProfileVisibility();
    }
}
