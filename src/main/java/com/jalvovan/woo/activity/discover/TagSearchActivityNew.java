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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.adapter.AdapterSearchTags;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.FlowLayout;
import com.jalvovan.woo.fragment.FragmentCategoryTagsListing;
import com.jalvovan.woo.fragment.FragmentNormalTagListing;
import com.jalvovan.woo.model.CategoryTagsDto;
import com.jalvovan.woo.model.SubCategoryTagDto;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.AllCategoriesTags;
import com.jalvovan.woo.network.model.CategorisedTags;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.ItemDecoratorUnSelectedTags;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag Search activity allowing user to search for tag and user to browse through tags by category tabs.
 */
public class TagSearchActivityNew extends BaseActivity implements FlowLayout.OnTagClickListener {

    public static final String TAG = "TagSearchActivityNew";
    //toolbar to set cross and back icons and search the tags
    @BindView(R.id.toolbarTagSearch)
    Toolbar mToolbar;
    //tag search view
    @BindView(R.id.searchTags)
    SearchView mSearchView;
    //set label for my tags, relationship tags and lifestyle tags
    @BindView(R.id.tvLabel)
    TextView mTvHeader;
    //display no result view
    @BindView(R.id.tvNoTags)
    TextView mTvNoTagsSearchResult;
    //set division between toolbar and tags
    @BindView(R.id.dividerView)
    View mDividerView;
    //layout to separate my tags, relationship tags and lifestyle tags
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.layoutBrowsingInvisibly)
    LinearLayout layoutBrowsingInvisibly;
    @BindView(R.id.tvHideStatusChange)
    TextView tvHideStatusChange;
    //handle the tabs
    @BindView(R.id.vPTabs)
    ViewPager vpTabs;
    //recyclerview attached with flow layout to set the name of searched tags
    @BindView(R.id.rvTags)
    RecyclerView rvTags;
    //adapter attached to handle flow layout for search layout
    private AdapterSearchTags adapterSearchTags;
    //adapter attached with mviewpagetabs
    private TagsPageAdapter tabPagerAdapter;
    //arraylist to accept the list of my all tags
    private List<Tag> allMyTags;
    //arraylist contains all the tags
    private AllCategoriesTags allCategoriesTags;
    //arraylist contains the relationship tags
    private ArrayList<CategoryTagsDto> listRelationCategoryTags;
    private ArrayList<CategoryTagsDto> listLifeStyleCategoryTags;
    // variable to decide search view in corresponding layout of tab selection
    private boolean isSearchTagsAllowed;
    // variable to decide if cross icon is shown or back arrow
    private boolean isCrossIconShowing;
    // variable for tag name of my tabs
    private String MY_TAGS = "My Tags";
    private ItemDecoratorUnSelectedTags itemDecoratorUnSelectedTags;
    private String mWooId;

    private SharedPreferenceUtil mSharedPreferenceUtil;

    private boolean isProfileVisibilityFeatureActive;

    private boolean isTagTutorialSetUpDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_search);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey);
        isCrossIconShowing = false;
        setStatusBarColor(R.color.white);

        mSharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        mWooId = mSharedPreferenceUtil.getWooUserId(this);
        isSearchTagsAllowed = mSharedPreferenceUtil.isNeedToShowSearchViewInTagSearch(this);
        // MY_TAGS is replaced with the localized title before getMyTags runs. The later name
        // comparisons for My Tags rely on this value.
        MY_TAGS = getResources().getString(R.string.detail_view_tags_title_my);
        /**
         * Firstly get profile data from server to get my tags and call initializeVariables method.
         */
        getMyTags();

        if (WooUtility.isFemaleUser(this)) {
            underLineTextForGivenView(tvHideStatusChange);
        }

        if (isSearchTagsAllowed) {
            mSearchView.setVisibility(View.VISIBLE);
        } else {
            mSearchView.setVisibility(View.GONE);
        }
        //change the default color and text size of search view
        changeHintTextColorAndSizeOfSearchView();

        WooApplication.logUXCamEvent("TagSearch");
        WooApplication.logUxCamEventForPhoneNumberLogin("TagSearch");
    }

    /**
     * This method is used to change the hint text color and size of the search view
     */
    private void changeHintTextColorAndSizeOfSearchView() {

        // Reaches the query text field through SearchView's internal layout at the fixed child
        // indices 0, 2, 1, 0. getChildAt returns null for a missing index, which the checks below
        // cover. A child of another type at one of these positions would fail the cast instead.
        LinearLayout linearLayout1 = (LinearLayout) mSearchView.getChildAt(0);

        if (linearLayout1 != null) {

            LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(2);

            if (linearLayout2 != null) {
                LinearLayout linearLayout3 = (LinearLayout) linearLayout2.getChildAt(1);
                if (linearLayout3 != null) {

                    SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete)
                            linearLayout3.getChildAt(0);
                    if (autoComplete != null) {

                        autoComplete.setHintTextColor(ContextCompat.getColor(this,
                                R.color.woo_tag_search_hint_color));

                        // getDimensionPixelSize already returns pixels, so the size is applied as
                        // PX. Passing SP here would scale it a second time.
                        autoComplete.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimensionPixelSize(R.dimen.text_medium));

                        autoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {

                                if (hasFocus) {
                                    mToolbar.setNavigationIcon(R.drawable.ic_tag_close);
                                    isCrossIconShowing = true;

                                } else if (mTabLayout.getVisibility() == View.VISIBLE) {
                                    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey);
                                    isCrossIconShowing = false;
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * method to set the listener on view change on search view
     */
    private void setQueryChangeListenerOnSearchView(boolean isTagAdded) {
        // Expanding the view gives it focus, which switches the toolbar to the cross through the
        // focus listener. The delayed clearFocus below returns the screen to its tab state after
        // the page loads.
        mSearchView.onActionViewExpanded();

        /**
         * on load of tagsearch activity tabs are shown, as searchview show be focused on tabs click
         * therefore searchview is focused on page load then there is need to clear focus from
         * searchview page loads that is done by calling delayed handler on page load*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSearchView.clearFocus();
            }
        }, 100);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                toggleTabsAndSearchView(query);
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
     * Method to show tabs or search view based on query string.
     *
     * @param query used to show searched result
     */
    private void toggleTabsAndSearchView(String query) {
        // A query that is empty or only whitespace counts as no search and shows the tabs.
        if (query.trim().equalsIgnoreCase("")) {
            showTabView();
        } else {
            showSearchView(query);
        }
    }

    private void showTabView() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey);
        isCrossIconShowing = false;

        mTabLayout.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        vpTabs.setVisibility(View.VISIBLE);
        mTvHeader.setVisibility(View.VISIBLE);
        rvTags.setVisibility(View.GONE);
        mTvNoTagsSearchResult.setVisibility(View.GONE);
    }

    private void showSearchView(String query) {

        // The layout is switched only on the first non-empty query. Later keystrokes, while the
        // tabs are already gone, only re-filter.
        if (mTabLayout.getVisibility() == View.GONE) {
            adapterSearchTags.getFilter().filter(query);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mDividerView.setVisibility(View.GONE);
            vpTabs.setVisibility(View.GONE);
            rvTags.setVisibility(View.VISIBLE);

            mToolbar.setNavigationIcon(R.drawable.ic_tag_close);
            isCrossIconShowing = true;

            adapterSearchTags.getFilter().filter(query);
        }
    }

    /**
     * It will get my tags from profile api response and make tab view
     */
    private void getMyTags() {
        MeController.getInstance(this).getMyProfile(this, new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                Logs.d(TAG, "-- getMyTags() --");
                // With null data nothing is built, so the tabs and search list stay empty.
                if (data != null) {
                    DiscoverUserInfoDto myProfile = (DiscoverUserInfoDto) data;

                    allMyTags = myProfile.getTags();

                    Logs.v(TAG, "isStripeEmailAvailable: ");
                    SharedPreferenceUtil.getInstance().setStripeEmailAvailable(TagSearchActivityNew.this, myProfile.isStripeEmailAvailable());
                    SharedPreferenceUtil.getInstance().setCashfreeEmailAvailable(TagSearchActivityNew.this, myProfile.isCashfreeEmailAvailable());

                    ((WooApplication) WooApplication.getAppContext()).isProfileCallResponseReceived = true;

                    // Tabs and pager are built only once. A later successful profile response only
                    // replaces allMyTags and does not rebuild the screen.
                    if (tabPagerAdapter == null) {
                        initializeVariables();
                    }
                }
            }

            @Override
            public void onFailure(int restCallAPIType, Object object, String errorMessage) {

            }
        });
    }

    /**
     * This method will load all categorized tags from file and then set up ui for tags
     */
    private void initializeVariables() {
        Logs.d(TAG, "-- initializeVariables() --");
        loadTagsDataFromFile();
        setUpTabViewPagerLayout();
        // When search is not allowed, adapterSearchTags stays null and no query listener is set.
        // The paths that touch the adapter are only reached after a query has been entered.
        if (isSearchTagsAllowed) {
            initializeUI(true);
        }
    }

    //on Back icon click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        /**
         * when back button is pressed with cross icon in toolbar search view should be reinitialized
         * having focus and on clearing focus layout must go to the default layout i.e. tabs
         * show display
         */
        if (isCrossIconShowing) {
            /**
             * For back pressed with cross icon, if Tab layout is visible than close icon is
             * being shown but when tab layout is hidden than after removing cross icon search view
             * should contain its initial state with empty edittext
             */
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
                // Resets the filter first so the list holds every tag again before the tabs come
                // back.
                adapterSearchTags.getFilter().filter("");
                // Setting an empty query fires onQueryTextChange, and toggleTabsAndSearchView("")
                // then switches back to the tab view.
                mSearchView.setQuery("", true);
            }

        } else if (mTabLayout.getVisibility() == View.VISIBLE) {
           /*
            * When searchview is not in focused mode and back button is pressed app should go
            * back to previous activity as tab view is currently being shown on screen
            */
            WooApplication.sendFirebaseEvent("TAG_SEARCH_BACK_PRESSED");
            super.onBackPressed();
        } else {
            /*when searchview is not in focused mode and tab view is hidden on screen
            and search view query is not empty than onBackPressed results in clearing the
            searchview*/
            adapterSearchTags.getFilter().filter("");
            mSearchView.setQuery("", true);
        }
    }

    /**
     * Method to set the color of status bar to received color.
     */
    private void setStatusBarColor(int color) {
        Window window = null;
        // window is assigned only under this check. The second check repeats it so
        // setStatusBarColor never runs on a null window.
        if (WooUtility.isVersionMoreThanKitkat()) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (WooUtility.isVersionMoreThanKitkat()) {
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * Method to set up tag tab view layout containing my tags, relationship and lifestyle tags
     */
    private void setUpTabViewPagerLayout() {


        for (int i = 0; i < allCategoriesTags.getCategorisedTags().size(); i++) {

            mTabLayout.addTab(mTabLayout.newTab().setText(allCategoriesTags.getCategorisedTags().get(i).getCategory()));
        }
        Logs.d(TAG, "TabCount : " + mTabLayout.getTabCount());

        tabPagerAdapter = new TagsPageAdapter(getSupportFragmentManager(), allCategoriesTags.getCategorisedTags(), listRelationCategoryTags, listLifeStyleCategoryTags);

        vpTabs.setAdapter(tabPagerAdapter);

        // The pager updates the tab on swipes, and the tab listener below moves the pager on taps,
        // keeping the two in step.
        vpTabs.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpTabs.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens on the first file category rather than My Tags. This needs at least two tabs, so
        // the tag file must hold at least one category; otherwise getTabAt returns null.
        TabLayout.Tab tab = mTabLayout.getTabAt(1);
        tab.select();
    }

    /**
     * Loading all tags from the file.
     */
    private void loadTagsDataFromFile() {
        String language = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this);
        Logs.d(TAG, "--- loadTagsDataFromServer called ---");
        // Hindi, Arabic and Spanish each have their own file. Every other locale falls back to the
        // default file. The three loads below use the same rule.
        allCategoriesTags = WooUtility.getParsedObject(WooApplication.getAppContext(),
                language.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ? "allCategorisedTags-hi.json" :
                        language.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "allCategorisedTags-ar.json" :
                                language.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue()) ? "allCategorisedTags-es.json" :
                                        "allCategorisedTags.json",
                AllCategoriesTags.class);

        listRelationCategoryTags = new ArrayList<>();
        // The relationship list always holds exactly one entry.
        listRelationCategoryTags.add(0, (CategoryTagsDto) WooUtility.getParsedObject(
                WooApplication.getAppContext(),
                language.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ? "tagsRelationShip-hi.json" :
                        language.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "tagsRelationShip-ar.json" :
                                language.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue()) ? "tagsRelationShip-es.json" :
                                        "tagsRelationShip.json",
                CategoryTagsDto.class));

        listLifeStyleCategoryTags = new ArrayList<>();
        listLifeStyleCategoryTags.add(0, (CategoryTagsDto) WooUtility.getParsedObject(
                WooApplication.getAppContext(),
                language.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ? "tagsLifeStyle-hi.json" :
                        language.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "tagsLifeStyle-ar.json" :
                                language.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue()) ? "tagsLifeStyle-es.json" :
                                        "tagsLifeStyle.json",
                CategoryTagsDto.class));
        // The lifestyle list holds lifestyle at index 0 with zodiac appended, and both feed page
        // 2.
        listLifeStyleCategoryTags.add((CategoryTagsDto) WooUtility.getParsedObject(
                WooApplication.getAppContext(),
                language.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ? "tagsZodiac-hi.json" :
                        language.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "tagsZodiac-ar.json" :
                                language.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue()) ? "tagsZodiac-es.json" :
                                        "tagsZodiac.json",
                CategoryTagsDto.class));

        Logs.d(TAG, "AllCategorisedTags" + (allCategoriesTags != null ? allCategoriesTags.toString() : " "));
        // A profile without tags still gets an empty My Tags tab, so tab positions stay fixed.
        if (allMyTags == null) {
            allMyTags = new ArrayList<>();
        }
        CategorisedTags categorisedTags = new CategorisedTags();
        categorisedTags.setTags(allMyTags);
        categorisedTags.setCategory(MY_TAGS);
        // My Tags is inserted at index 0, ahead of the file's categories. Tab 0, getItem(0) and
        // the position check in onTagClicked all depend on this order.
        allCategoriesTags.getCategorisedTags().add(0, categorisedTags);
    }

    private List<Tag> getCategorisedTags(String categoryName) {

        for (CategorisedTags categorisedTags : allCategoriesTags.getCategorisedTags()) {
            if (categorisedTags.getCategory().equalsIgnoreCase(categoryName))
                return categorisedTags.getTags();
        }
        return new ArrayList<>();
    }

    /**
     * method to initialize UI and set adapter to tag view
     *
     * @param isTagAdded boolean to decide if view is for search layout or for my tags layout
     */
    private void initializeUI(boolean isTagAdded) {

        int margin = getResources().getDimensionPixelOffset(R.dimen.margin_medium);
        // Removes the previous decoration before a new one is added. Without this, each call to
        // initializeUI would stack another set of margins.
        rvTags.removeItemDecoration(itemDecoratorUnSelectedTags);
        itemDecoratorUnSelectedTags = new ItemDecoratorUnSelectedTags(margin, margin);

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                // set vertical gravity for all items in a row. Default = Gravity.CENTER_VERTICAL
                .setChildGravity(Gravity.TOP)
                // whether RecyclerView can scroll. TRUE by default
                .setScrollingEnabled(true)
                // set maximum views count in a particular row
                .setMaxViewsInRow(4)
                // set gravity resolver where you can determine gravity for item in position.
                // This method have priority over previous one
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.CENTER;
                    }
                })
                // layout orientation of the chips
                .setOrientation(1)
                // row strategy for views in completed row
                .setRowStrategy(6)
                // whether strategy is applied to last row. FALSE by default
                .withLastRow(true)
                .build();
        rvTags.setLayoutManager(chipsLayoutManager);
        rvTags.addItemDecoration(itemDecoratorUnSelectedTags);

        // The cast holds because the merged list is always built as an ArrayList.
        adapterSearchTags = new AdapterSearchTags(this, (ArrayList<Tag>) getAllCategoriesTagInSingleList(), false, isTagAdded);
        rvTags.setAdapter(adapterSearchTags);

        if (isTagAdded) {
            adapterSearchTags.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {

                    // An empty result shows the no-tags message only while the tabs are hidden,
                    // that is, during a search. A non-empty result always restores the list and
                    // header.
                    if (adapterSearchTags.getItemCount() == 0) {
                        if (vpTabs.getVisibility() == View.GONE) {
                            rvTags.setVisibility(View.GONE);
                            mTvNoTagsSearchResult.setVisibility(View.VISIBLE);
                            mTvHeader.setVisibility(View.GONE);
                            WooApplication.sendFirebaseEvent("TAG_SEARCH_EMPTY_RESULT");
                        }
                    } else {
                        rvTags.setVisibility(View.VISIBLE);
                        mTvNoTagsSearchResult.setVisibility(View.GONE);
                        mTvHeader.setVisibility(View.VISIBLE);

                    }
                    super.onChanged();
                }
            });
        }
        setQueryChangeListenerOnSearchView(isTagAdded);
    }

    /**
     * Method to merge all categorised tags and provide a single list of tags
     *
     * @return List of tags
     */
    private List<Tag> getAllCategoriesTagInSingleList() {

        List<Tag> allTags = new ArrayList<>();
        for (CategorisedTags categorizedTags : allCategoriesTags.getCategorisedTags()) {
            // Matches by category name, so any category named like MY_TAGS is left out, not only
            // the user's own entry. Tags that appear in more than one list are kept once per list.
            if (!categorizedTags.getCategory().equalsIgnoreCase(MY_TAGS)) {
                allTags.addAll(categorizedTags.getTags());
            }
        }
        /**
         * this for loop added to fetch relationship tags from the list
         */
        for (CategoryTagsDto categoryDto : listRelationCategoryTags) {
            for (SubCategoryTagDto subTypeDto : categoryDto.getSubType()) {
                allTags.addAll(subTypeDto.getTags());
            }
        }
        /**Added to fetch lifestyle tags from the list*/
        for (CategoryTagsDto categoryDto : listLifeStyleCategoryTags) {
            for (SubCategoryTagDto subTypeDto : categoryDto.getSubType()) {
                allTags.addAll(subTypeDto.getTags());
            }
        }
        return allTags;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 130:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Tag> tagsList = data.getParcelableArrayListExtra("key_intent_tag_list");
                    // A result without a tag list leaves My Tags and the list unchanged.
                    if (tagsList != null) {
                        allMyTags.clear();
                        allMyTags.addAll(tagsList);
                        CategorisedTags categorisedTags = new CategorisedTags();
                        categorisedTags.setTags(allMyTags);
                        categorisedTags.setCategory(MY_TAGS);
                            /*
                            when result of edited tag List is received then my tags list
                            is updated and UI has to be set again
                             */
                        allCategoriesTags.getCategorisedTags().set(0, categorisedTags);

                        // Rebuilds the list with false, so this adapter has no empty-result
                        // observer.
                        initializeUI(false);
                    }
                }
                break;
            case 179:
                // Discover is told to refresh only when its settings were actually changed.
                if (SharedPreferenceUtil.getInstance().isDiscoverSettingsUpdated(this)) {
                    Intent intent = new Intent("brRefreshDiscover");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        toggleProfileVisibilityBannerLayout();
    }

    private void toggleProfileVisibilityBannerLayout() {

        isProfileVisibilityFeatureActive = SharedPreferenceUtil.getInstance().isProfileVisibilityFeatureActive(this);
        // When the feature is off, the banner keeps the visibility it has in the layout.
        if (!isProfileVisibilityFeatureActive) {
            return;
        }

        if (!mSharedPreferenceUtil.isProfileVisibleToWorld(this)) {
            layoutBrowsingInvisibly.setVisibility(View.VISIBLE);
        } else {
            layoutBrowsingInvisibly.setVisibility(View.GONE);
        }
    }

    @Optional
    @OnClick(R.id.tvHideStatusChange)
    public void onClickProfileVisibilityChange() {
        openSettingsToToggleProfileVisibility();
    }

    @Override
    public void onTagClicked(Tag tag) {
        // Tab 0 is My Tags; every other tab is reported under one shared event name.
        if (mTabLayout.getSelectedTabPosition() == 0) {
            //MyTag Tab
            WooApplication.sendFirebaseEvent("TAG_SEARCH_MY_TAGS_TAP_TO_SEARCH");
        } else {
            //Other Tab eg. Relationship Goals, Lifestyle etc...
            WooApplication.sendFirebaseEvent("TAG_SEARCH_TAGS_TAP_TO_SEARCH");
        }
        Intent intent = new Intent(this, SearchResultsActivity.class);
        intent.putExtra("tagId", tag.getTagId());
        intent.putExtra("tagName", tag.getName());
        intent.putExtra("tagType", tag.getTagsDtoType());
        intent.putExtra("wooId", mWooId);
        intent.putExtra("tagWooId", mWooId);
        intent.putExtra("tagWooIds", mWooId);
        startActivity(intent);
    }

    private void showTagSearchTutorial(final FragmentCategoryTagsListing fragmentCategoryTagsListing) {
        // The flag is set before the delay, so another getItem(1) during that second does not
        // schedule a second tutorial. The stored flag is updated only once the tutorial actually
        // starts.
        isTagTutorialSetUpDone = true;

        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have closed during the one-second delay. In that case the
                // tutorial is skipped and the stored flag is left unset.
                if (!isFinishing()) {
                    Intent intent = new Intent(TagSearchActivityNew.this, ActivityTagSearchSuggestion.class);
                    intent.putExtra("intent_key_tag_search_suggestion_label", fragmentCategoryTagsListing.getFirstTagText());
                    intent.putExtra("intent_key_tag_search_suggestion_x_y_cord", fragmentCategoryTagsListing.getFirstTagScreenCord());
                    startActivity(intent);

                    SharedPreferenceUtil.getInstance().updateFlagForTagSearchSuggestion(TagSearchActivityNew.this, true);
                }
            }
        }, 1 * 1000);
    }

    public class TagsPageAdapter extends FragmentPagerAdapter {

        List<CategorisedTags> mListCategorisedTags;
        ArrayList<CategoryTagsDto> mListRelationShipTags;
        ArrayList<CategoryTagsDto> mListLifeStyleTags;

        public TagsPageAdapter(FragmentManager fm, List<CategorisedTags> listCategorisedTags,
                               ArrayList<CategoryTagsDto> listRelationShipTags, ArrayList<CategoryTagsDto> listLifeStyleTagsDto) {
            super(fm);
            this.mListCategorisedTags = listCategorisedTags;
            this.mListRelationShipTags = listRelationShipTags;
            this.mListLifeStyleTags = listLifeStyleTagsDto;
            Logs.d(TAG, "TabCount : " + mTabLayout.getTabCount());
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            if (position == 0 || mListCategorisedTags.get(position).getTags().size() != 0) {
                return FragmentNormalTagListing.getInstance(mListCategorisedTags.get(position).getTags());
            } else if (position == 1) {
                FragmentCategoryTagsListing fragmentCategoryTagsListing = FragmentCategoryTagsListing.getInstance(mListRelationShipTags, true);

                if (!mSharedPreferenceUtil.isTagSearchSuggestionAlreadyShown(TagSearchActivityNew.this) && !isTagTutorialSetUpDone) {
                    showTagSearchTutorial(fragmentCategoryTagsListing);
                }

                return fragmentCategoryTagsListing;
            } else if (position == 2) {
                return FragmentCategoryTagsListing.getInstance(mListLifeStyleTags, false);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Show total pages.
            return mListCategorisedTags.size();
        }
    }
}
