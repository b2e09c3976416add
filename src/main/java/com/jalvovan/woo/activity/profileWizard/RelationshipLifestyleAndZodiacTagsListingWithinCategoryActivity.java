/*
 * Shows a tag picker for either relationship-and-lifestyle tags or a single zodiac tag, depending
 * on a screen type read from the launching intent. On creation the already chosen tags from the
 * user info are put into a map keyed by sub category id, and that map is handed to the embedded
 * listing fragment. Tag clicks then change that map (relationship screen) or a single selected tag
 * (zodiac screen). On Next, the choice is either sent through MeController before the next
 * onboarding screen starts, or copied into editProfileServerNewDto and the user info before the
 * base class continues. Close and Back also update the user info or the shared page index.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.FlowLayout;
import com.jalvovan.woo.fragment.FragmentCategoryTagsListing;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.EnumUtility.CategoryTagsScreen;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Receives tag clicks through FlowLayout.OnTagClickListener in onTagClicked.
 */
public class RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity extends ProfileWizardBaseActivity implements FlowLayout.OnTagClickListener {

    private static final String TAG = RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity.class.getSimpleName();

    @BindView(R.id.tvRelationShipLifestylePrompt)
    TextView tvScreenTitle;

    @BindView(R.id.gen_toolbar_title)
    TextView mTitle;

    /**
     * Looked up by id from the inflated layout, so it exists only after setContentView.
     */
    FragmentCategoryTagsListing fragmentCategoryTags;
    /**
     * Set only on the relationship screen and stays null on the zodiac screen, so every read of it
     * sits under RELATIONSHIP_LIFESTYLE.
     */
    private ArrayList<Tag> mSelectedTagList;
    /**
     * The zodiac choice; null means no zodiac is selected.
     */
    private Tag mSelectedTag;
    // Selected tags keyed by their sub category id
    private HashMap<Long, Tag> mSelectedTagsHashMap = new HashMap<>();
    /**
     * Must come from the intent; a null value makes onCreate throw.
     */
    private CategoryTagsScreen mCategoryTagsScreen;
    /**
     * Screen key passed to initializeView and to moveToNextScreen.
     */
    private String type;
    private boolean isTagsFromOnboarding;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and binding must come before extractBundleDataAndUpdateUI, which writes mTitle
        // and finds the fragment in this layout.
        setContentView(R.layout.activity_relationship_and_zodiac_sign_tag_listing_within_category);
        ButterKnife.bind(this);
        extractBundleDataAndUpdateUI(getIntent());
        // Runs after the extras are read because it depends on isTagsFromOnboarding and
        // isFromAlternateLogin.
        updateUIAsPerFlow();
    }

    private void updateUIAsPerFlow() {
        if (isTagsFromOnboarding) {
            WooApplication.logEventsOnMixPanel("OnBoardingRelationshipAndLifestyleLanding");
            WooApplication.logEventsOnMixPanelV2("OnBoardingRelationshipAndLifestyleLanding");
            WooApplication.logUXCamEvent("OnBoardingRelationshipAndLifestyleLanding");

            mCloseView.setVisibility(View.INVISIBLE);
            WooApplication application = (WooApplication) getApplicationContext();
            int currentPageIndex = application.getCurrentPageIndex();
            int totalPageCount = application.getTotalPageCount();

            // The label is "next" while pages remain or after an alternate login, and "done" on
            // the last page of a normal onboarding.
            if (currentPageIndex < totalPageCount) {
                mNextButton.setText(R.string.btn_label_next);
            } else {
                if (isFromAlternateLogin) {
                    mNextButton.setText(R.string.btn_label_next);
                } else {
                    mNextButton.setText(R.string.menu_action_done);
                }
            }

            if (!isFromAlternateLogin) {
                String selectedLocale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this);
                if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                    // The total shown is the larger of index and count: index 3 with 7 pages gives
                    // 3 and 7, while index 8 with 7 pages gives 8 and 8.
                    mScreenCounterTextView.setText(currentPageIndex + getString(R.string.of) + (currentPageIndex <= totalPageCount ? totalPageCount : currentPageIndex));
                } else {
                    mScreenCounterTextView.setText(String.format(
                            getString(R.string.format_pagination_level), currentPageIndex, currentPageIndex <= totalPageCount ? totalPageCount : currentPageIndex));
                }

            } else {
                // The page counter is left empty after an alternate login.
                mScreenCounterTextView.setText("");
            }
        } else {
            WooApplication.logUXCamEvent("PCWRelationshipAndLifestyleLanding");
        }

    }

    private void extractBundleDataAndUpdateUI(Intent intent) {
        extractPreviousScreen();
        isTagsFromOnboarding = intent.getBooleanExtra("is_tags_from_onboarding", false);
        mCategoryTagsScreen = (CategoryTagsScreen) intent.getSerializableExtra("intent_key_category_tags_screen_type");
        // May be absent; seeding copes with null, but the non-onboarding Next and Close paths
        // dereference it.
        mUserInfo = (DiscoverUserInfoDto) getIntent().getParcelableExtra("intent_key_user_info");
        isFromAlternateLogin = getIntent().getBooleanExtra("is_from_alternate_login", false);

        // Failing here lets every later switch on the screen type assume a value.
        if (mCategoryTagsScreen == null) {
            throw new IllegalArgumentException("CategoryTags Screen type can't be null... ");
        }

        fragmentCategoryTags = (FragmentCategoryTagsListing) getSupportFragmentManager().findFragmentById(R.id.fragmentTagsWithCategory);

        switch (mCategoryTagsScreen) {
            case RELATIONSHIP_LIFESTYLE:
                type = "MY_TAGS_RELATIONSHIP_LIFESTYLE";

                if (mUserInfo != null) {
                    mSelectedTagList = mUserInfo.getRelationShipAndLifeStyle();
                }

                // An empty list keeps the loop below and the later clear/addAll calls from hitting
                // null.
                if (mSelectedTagList == null) {
                    mSelectedTagList = new ArrayList<>();
                }

                // At most one tag per sub category: for tags (sub 1, id 10) and (sub 1, id 11),
                // the map ends up holding only id 11.
                for (Tag tag : mSelectedTagList) {
                    mSelectedTagsHashMap.put(tag.getTagsSubCategoryId(), tag);
                }

                mTitle.setText(R.string.label_screen_relation_lifestyle);
                // The fragment lists both relationship and lifestyle categories and marks the tags
                // held in the map.
                fragmentCategoryTags.updateUIWithCategories(mSelectedTagsHashMap, EnumUtility.CategoryTagsType.RELATIONSHIP, EnumUtility.CategoryTagsType.LIFESTYLE);
                break;

            case ZODIAC:
                type = "MY_TAGS_ZODIAC";
                if (mUserInfo != null) {
                    mSelectedTag = mUserInfo.getZodiac();
                }

                mTitle.setText(R.string.label_screen_zodiac);
                // The zodiac map holds at most this one entry.
                if (mSelectedTag != null) {
                    mSelectedTagsHashMap.put(mSelectedTag.getTagsSubCategoryId(), mSelectedTag);
                }

                fragmentCategoryTags.updateUIWithCategories(mSelectedTagsHashMap, EnumUtility.CategoryTagsType.ZODIAC);
                break;
        }

        initializeView(type);
    }

    @Override
    public void onTagClicked(Tag tag) {

        Logs.d(TAG, "ClickedTag : " + tag);

        switch (mCategoryTagsScreen) {
            case RELATIONSHIP_LIFESTYLE:
                updateSelectedTagsMapForGivenTag(tag);
                break;

            case ZODIAC:
                // The zodiac screen follows the tag's own selected flag, so deselecting clears the
                // choice; the map is not updated here after seeding.
                if (tag.isSelected()) {
                    mSelectedTag = tag;
                } else {
                    mSelectedTag = null;
                }
                break;

        }
    }

    // Toggles the tag: removes it if already selected for its sub category, otherwise selects it
    private void updateSelectedTagsMapForGivenTag(Tag tag) {
        // With the map {2: tag 20}, clicking tag 20 removes key 2, while clicking tag 21 of sub
        // category 2 replaces the entry, giving {2: tag 21}.
        Tag tagFromMap = mSelectedTagsHashMap.get(tag.getTagsSubCategoryId());

        if (tagFromMap != null && tagFromMap.getTagId() == tag.getTagId()) {
            mSelectedTagsHashMap.remove(tag.getTagsSubCategoryId());
        } else {
            mSelectedTagsHashMap.put(tag.getTagsSubCategoryId(), tag);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar home button goes through onBackPressed so the onboarding page index is
            // decremented too.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @OnClick(R.id.btnNext)
    public void onNextButtonClick(View view) {
        switch (mCategoryTagsScreen) {
            case RELATIONSHIP_LIFESTYLE:
                if (WooUtility.isOnline(this)) {
                    // Rebuilds the list from the map; the order follows HashMap iteration, not the
                    // order of clicks.
                    mSelectedTagList.clear();
                    mSelectedTagList.addAll(mSelectedTagsHashMap.values());

                    if (isTagsFromOnboarding) {
                        updateTagsOnServerAndMoveToNextOnBoardingScreen(CategoryTagsScreen.RELATIONSHIP_LIFESTYLE);

                        // Returns without calling the base Next handler, so the profile edit flow
                        // is skipped during onboarding.
                        return;
                    } else {

                        // The zodiac and other tags are carried over from the user info, so the
                        // edit object holds all three tag groups.
                        editProfileServerNewDto.setRelationShipAndLifeStyle(mSelectedTagList);
                        editProfileServerNewDto.setZodiac(mUserInfo.getZodiac());
                        editProfileServerNewDto.setTagsDtos((ArrayList) mUserInfo.getTagsDtos());
                        mUserInfo.setRelationShipAndLifeStyle(mSelectedTagList);
                        super.onNextButtonClick(view);
                    }

                } else {
                    showSnackBar(coordinatorLayout, R.string.no_internet_description);
                }

                break;

            case ZODIAC:

                if (WooUtility.isOnline(this)) {

                    // With no zodiac chosen, nothing is submitted and the screen moves on with the
                    // user info unchanged.
                    if (mSelectedTag != null) {

                        if (isTagsFromOnboarding) {

                            updateTagsOnServerAndMoveToNextOnBoardingScreen(CategoryTagsScreen.ZODIAC);

                        } else {
                            editProfileServerNewDto.setZodiac(mSelectedTag);
                            editProfileServerNewDto.setRelationShipAndLifeStyle(mUserInfo.getRelationShipAndLifeStyle());
                            editProfileServerNewDto.setTagsDtos((ArrayList) mUserInfo.getTagsDtos());
                            mUserInfo.setZodiac(mSelectedTag);
                            super.onNextButtonClick(view);
                        }

                    } else {
                        // Also runs during onboarding, because this branch does not check
                        // isTagsFromOnboarding.
                        moveToNextScreen(mUserInfo, type);
                    }
                } else {
                    showSnackBar(coordinatorLayout, R.string.no_internet_description);
                }

                break;
        }

    }

    private void updateTagsOnServerAndMoveToNextOnBoardingScreen(CategoryTagsScreen categoryTagsType) {
        JSONArray tagIdArray;

        Log.d(TAG, "--------- updateTagsOnServerAndMoveToNextOnBoardingScreen (Called) :  ---------");

        switch (mCategoryTagsScreen) {
            case RELATIONSHIP_LIFESTYLE:
                // An empty selection skips the submit, but the next onboarding screen below still
                // starts.
                if (mSelectedTagList.size() > 0) {
                    tagIdArray = new JSONArray();

                    for (Tag tag : mSelectedTagList) {
                        // Tag ids are sent as strings.
                        tagIdArray.put("" + tag.getTagId());
                    }

                    MeController.getInstance(this).submitRelationshipLifeStyleTags(
                            SharedPreferenceUtil.getInstance().getWooUserId(this), tagIdArray, new DataResponseListener() {

                                @Override
                                public void onSuccess(Object response) {
                                    // Both callbacks only hide the loader; the response is not
                                    // checked, and the next screen is started below right after
                                    // the submit call, not from here.
                                    wooLoader.hide();
                                }

                                @Override
                                public void onFailure(int errorCode, Object response, String message) {
                                    wooLoader.hide();
                                }
                            });
                }
                break;

            case ZODIAC:

                if (mSelectedTag != null) {
                    tagIdArray = new JSONArray();
                    // A single-element array holding the chosen zodiac tag id.
                    tagIdArray.put("" + mSelectedTag.getTagId());

                    MeController.getInstance(this).submitZodiacTags(
                            SharedPreferenceUtil.getInstance().getWooUserId(this), tagIdArray, new DataResponseListener() {

                                @Override
                                public void onSuccess(Object response) {
                                    wooLoader.hide();
                                }

                                @Override
                                public void onFailure(int errorCode, Object response, String message) {
                                    wooLoader.hide();

                                }
                            });
                }
                break;
        }

        // The same event names are logged for the zodiac screen, and the next screen is the one
        // after RELATIONSHIP_TAGS.
        if (isTagsFromOnboarding && !isFinishing()) {
            WooApplication.logEventsOnMixPanel("OnBoardingRelationshipAndLifestyleNext");
            WooApplication.logEventsOnMixPanelV2("OnBoardingRelationshipAndLifestyleNext");
            startActivity(((WooApplication) getApplicationContext()).getNextScreenIntent(this, WooUtility.OnBoardingScreen.RELATIONSHIP_TAGS));
        }
    }

    @Override
    @OnClick(R.id.btnClose)
    public void onClickClose(View view) {

        // Close is refused while offline, so nothing is written to the user info then.
        if (WooUtility.isOnline(this)) {
            switch (mCategoryTagsScreen) {
                case RELATIONSHIP_LIFESTYLE:
                    if (WooUtility.isOnline(this)) {

                        mSelectedTagList.clear();
                        // Same rebuild as on Next, written into the user info so the base close
                        // handler sees the current choice.
                        mSelectedTagList.addAll(mSelectedTagsHashMap.values());

                        mUserInfo.setRelationShipAndLifeStyle(mSelectedTagList);
                    } else {
                        showSnackBar(coordinatorLayout, R.string.no_internet_description);
                    }
                    break;

                case ZODIAC:
                    // Without a zodiac choice, the user info keeps its earlier zodiac.
                    if (mSelectedTag != null) {
                        mUserInfo.setZodiac(mSelectedTag);
                    }
                    break;
            }
            // Set before calling the base close handler, so it is already true when that handler
            // runs.
            isClosePressedAndNeedToSaveDetails = true;
            super.onClickClose(view);
        } else {
            showSnackBar(coordinatorLayout, R.string.no_internet_description);
        }
    }

    @Override
    public void onBackPressed() {
        // Undoes one step of the shared page index that updateUIAsPerFlow shows in the counter.
        if (isTagsFromOnboarding) {
            ((WooApplication) getApplication()).mCurrentPageIndex--;
        }
        super.onBackPressed();
    }

}
