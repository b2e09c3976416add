/*
 * Shows the tag search tab as an expandable list of tag categories: a header row, then the user's
 * own tags, then categories parsed from locale-specific JSON assets. The first two asset
 * categories get their tags from separate relationship and lifestyle/zodiac files.
 * onActivityCreated builds that list, then requests the profile; the response inserts the My Tags
 * group at index 1 and either creates the adapter or redraws the affected row. A local broadcast
 * repeats the profile request and replaces the My Tags group. While the tutorial flag in
 * preferences is unset and the tab is visible, the My Tags group is expanded and a tutorial
 * activity points at its first tag.
 */
package com.jalvovan.woo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.SearchResultsActivity;
import com.jalvovan.woo.activity.discover.ActivityTagSearchSuggestion;
import com.jalvovan.woo.adapter.CategoryTagsExpandableAdapter;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.FlowLayoutWithSubCategoryTags;
import com.jalvovan.woo.model.CategoryTagsDto;
import com.jalvovan.woo.model.SubCategoryTagDto;
import com.jalvovan.woo.model.tagSearch.ExpandableTagCategory;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.AllCategoriesTags;
import com.jalvovan.woo.network.model.CategorisedTags;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the implementation class of tags search tab.
 */

public class FragmentTagSearch extends Fragment implements FlowLayoutWithSubCategoryTags.OnTagClickListener, CategoryTagsExpandableAdapter.OnGroupExpandListener {
    private static final String TAG = "FragmentTagSearch";
    /**
     * Added to every tag name taken from the profile response; onTagClicked strips it again before
     * searching.
     */
    private static final String TAG_PREFIX = "#";
    public static final String BROADCAST_UPDATED_MY_PROFILE_TAGS = "broadcast_updated_my_profile_tags";
    Unbinder unbinder;
    @BindView(R.id.rvCategoryTags)
    RecyclerView rvTagsCategory;
    private Context mContext;
    private String mWooId;

    private CategoryTagsExpandableAdapter mCategoryTagsExpandableAdapter;

    /**
     * Title and image name for the group that updateConsolidatedListWithMyTagsData places at index
     * 1.
     */
    private String CAT_MY_TAGS = "My Tags";
    private String CAT_MY_TAG_IMAGE = "ic_cat_my_tags";

    /**
     * Backing list given to the adapter. When fully built it holds the header at 0, My Tags at 1,
     * the relationship category at 2, the lifestyle/zodiac category at 3, then the remaining asset
     * categories. Code below reaches groups by these fixed indexes.
     */
    private ArrayList<ExpandableTagCategory> listExpandableTagCategory = new ArrayList<>();
    /**
     * Set once a profile response or failure has been applied, so later callbacks are ignored. The
     * broadcast receiver and onActivityCreated reset it.
     */
    private boolean hasGotProfileTags;
    /**
     * The user's tags of every profile type, already prefixed with '#'. They are kept between
     * requests, so a refresh that fails or returns null rebuilds My Tags from the last known tags.
     */
    private List<Tag> myTagList = new ArrayList<>();
    /**
     * Latest value passed to setMenuVisibility; used to start the tutorial only while this tab is
     * showing.
     */
    private boolean isMenuVisible;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it stays active while the view is
     * destroyed and recreated. It clears the flag so the next response is applied, and requests
     * the profile again in replace mode.
     */
    private BroadcastReceiver myProfileTagsUpdateBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logs.d(TAG, "Updated a Broadcast that TAG(s) has been received...");
            hasGotProfileTags = false;
            getMyTags(true);
        }
    };

    public static FragmentTagSearch getNewInstance() {
        return new FragmentTagSearch();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_tag_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        rvTagsCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the application context's LocalBroadcastManager, so only in-app broadcasts
        // carrying exactly this action reach the receiver.
        LocalBroadcastManager.getInstance(WooApplication.getAppContext()).registerReceiver(
                myProfileTagsUpdateBroadCastReceiver, new IntentFilter(BROADCAST_UPDATED_MY_PROFILE_TAGS));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Everything below uses the application context, not the activity.
        mContext = WooApplication.getAppContext();
        mWooId = SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
        // Resetting these each time the view is created makes the next refresh build a new adapter
        // for the freshly inflated RecyclerView, instead of notifying an adapter attached to the
        // old one.
        hasGotProfileTags = false;
        mCategoryTagsExpandableAdapter = null;

        // Order matters: the asset-based list must exist before the profile callback inserts My
        // Tags at index 1.
        loadTagsDataFromAssetFile();
        getMyTags(false);
    }

    // --------- Using the locale specific tag json files from assets ---------

    private void loadTagsDataFromAssetFile() {

        Logs.d(TAG, "--- loadTagsDataFromServer called ---");

        String allCategoriesTagsFileName;
        String tagsRelationShipFileName;
        String tagsZodiacFileName;
        String tagsLifeStyleFileName;

        String localeSelectedFromPreference = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(mContext);

        // Picks the asset file set. A stored locale equal, ignoring case, to the Hindi, Arabic or
        // Spanish enum value selects the files ending in -hi, -ar or -es; any other value falls
        // back to the files without a suffix.
        if (localeSelectedFromPreference.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue())) {
            allCategoriesTagsFileName = "allCategorisedTags-hi.json";
            tagsRelationShipFileName = "tagsRelationShip-hi.json";
            tagsZodiacFileName = "tagsZodiac-hi.json";
            tagsLifeStyleFileName = "tagsLifeStyle-hi.json";
        } else if (localeSelectedFromPreference.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
            allCategoriesTagsFileName = "allCategorisedTags-ar.json";
            tagsRelationShipFileName = "tagsRelationShip-ar.json";
            tagsZodiacFileName = "tagsZodiac-ar.json";
            tagsLifeStyleFileName = "tagsLifeStyle-ar.json";
        } else if (localeSelectedFromPreference.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())) {
            allCategoriesTagsFileName = "allCategorisedTags-es.json";
            tagsRelationShipFileName = "tagsRelationShip-es.json";
            tagsZodiacFileName = "tagsZodiac-es.json";
            tagsLifeStyleFileName = "tagsLifeStyle-es.json";
        } else {
            allCategoriesTagsFileName = "allCategorisedTags.json";
            tagsRelationShipFileName = "tagsRelationShip.json";
            tagsZodiacFileName = "tagsZodiac.json";
            tagsLifeStyleFileName = "tagsLifeStyle.json";
        }

        AllCategoriesTags allCategoriesTags = WooUtility.getParsedObject(
                mContext,
                allCategoriesTagsFileName,
                AllCategoriesTags.class);

        ArrayList<CategoryTagsDto> tagsRelationShip = new ArrayList<>();

        CategoryTagsDto relationshipCategoryTagsDto = WooUtility.getParsedObject(
                mContext,
                tagsRelationShipFileName,
                CategoryTagsDto.class);

        tagsRelationShip.add(relationshipCategoryTagsDto);

        // Lifestyle is added before zodiac, so its sub-groups come first in the merged category.
        ArrayList<CategoryTagsDto> zodiacAndLifeStyleTags = new ArrayList<>();

        // Life Style Tags
        CategoryTagsDto tagsLifeStyle = WooUtility.getParsedObject(
                mContext,
                tagsLifeStyleFileName,
                CategoryTagsDto.class);


        zodiacAndLifeStyleTags.add(tagsLifeStyle);

        // Zodiac Tags
        CategoryTagsDto tagsZodiac = WooUtility.getParsedObject(
                mContext,
                tagsZodiacFileName,
                CategoryTagsDto.class);

        zodiacAndLifeStyleTags.add(tagsZodiac);

        createExpandableTagCategoryList(allCategoriesTags, tagsRelationShip, zodiacAndLifeStyleTags);
    }

    /**
     * Rebuilds the list from scratch. Each asset category becomes a group with one sub-group
     * wrapping its tags, or with no sub-groups when its tags are null; then the header is inserted
     * at 0. At least two asset categories are required, because indexes 1 and 2 are replaced next.
     */
    private void createExpandableTagCategoryList(AllCategoriesTags allCategoriesTags, ArrayList<CategoryTagsDto> tagsRelationShip, ArrayList<CategoryTagsDto> zodiacAndLifeStyleTags) {
        listExpandableTagCategory.clear();

        for (int i = 0, tagsSize = allCategoriesTags.getCategorisedTags().size(); i < tagsSize; i++) {
            CategorisedTags categorisedTags = allCategoriesTags.getCategorisedTags().get(i);
            List<SubCategoryTagDto> subCategoryTags = new ArrayList<>();
            if (categorisedTags.getTags() != null) {
                SubCategoryTagDto subCategoryTag = new SubCategoryTagDto();
                subCategoryTag.setTags(categorisedTags.getTags());
                subCategoryTags.add(subCategoryTag);
            }
            ExpandableTagCategory expandableTagCategoryCat = new ExpandableTagCategory(categorisedTags.getCategory(), categorisedTags.getCatImage(), subCategoryTags);
            listExpandableTagCategory.add(expandableTagCategoryCat);
        }

        // ----------- Add Header -----------
        listExpandableTagCategory.add(0, new ExpandableTagCategory(getString(R.string.label_tag_search_header), null, null));
        // ----------- //Add Header -----------

        //Adding relationship
        List<SubCategoryTagDto> subCategoryTags = new ArrayList<>();
        for (CategoryTagsDto categoryTagsDto : tagsRelationShip) {
            for (SubCategoryTagDto subCategoryTagDto : categoryTagsDto.getSubType()) {
                subCategoryTags.add(subCategoryTagDto);
            }
        }
        // Asset categories [A, B, C] give [header, A, B, C]. Here A keeps its title and image but
        // takes every relationship sub-group; below, B is rebuilt the same way with the lifestyle
        // then zodiac sub-groups.
        ExpandableTagCategory relationshipCategory = listExpandableTagCategory.remove(1);
        ExpandableTagCategory expandableTagCategory = new ExpandableTagCategory(relationshipCategory.getTitle(), relationshipCategory.getCategoryImage(), subCategoryTags);
        listExpandableTagCategory.add(1, expandableTagCategory);

        // --------------------- Zodiac And LifeStyle -------------------------
        List<SubCategoryTagDto> zodiacSubCategoryTags = new ArrayList<>();
        for (CategoryTagsDto categoryTagsDto : zodiacAndLifeStyleTags) {
            for (SubCategoryTagDto subCategoryTagDto : categoryTagsDto.getSubType()) {
                zodiacSubCategoryTags.add(subCategoryTagDto);
            }
        }
        ExpandableTagCategory zodiacCategory = listExpandableTagCategory.remove(2);
        ExpandableTagCategory expandableZodiacTagCategory = new ExpandableTagCategory(zodiacCategory.getTitle(), zodiacCategory.getCategoryImage(), zodiacSubCategoryTags);
        listExpandableTagCategory.add(2, expandableZodiacTagCategory);
        // --------------------- Zodiac And LifeStyle -------------------------

    }


    /**
     * Method to call My-profile API to get all my profile tags with their type ie Tags, Relationship/LifeStyle, Degree, or Designation.
     * once received, re-create the ExpandableTagCategory in the consolidated list & then refresh the view.
     *
     * @param isCalledFromBroadcast true if the profile tags were updated and the existing entry has to be replaced
     */
    private void getMyTags(boolean isCalledFromBroadcast) {
        Log.d(TAG, "--------- getMyTags (Called) :  ---------");
        MeController.getInstance(mContext).getMyProfile(mContext, new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                Logs.d(TAG, "-- getMyTags() -> SUCCESS --");

                // Once a response has been applied, later successes are ignored until the
                // broadcast or onActivityCreated clears the flag.
                if (hasGotProfileTags) {
                    return;
                }

                // When data is null the flag stays unset, and My Tags is still rebuilt below from
                // whatever myTagList already holds.
                if (data != null) {
                    hasGotProfileTags = true;
                    DiscoverUserInfoDto discoverUserInfoDto = (DiscoverUserInfoDto) data;
                    Logs.v(TAG, "isStripeEmailAvailable: ");
                    SharedPreferenceUtil.getInstance().setStripeEmailAvailable(mContext, discoverUserInfoDto.isStripeEmailAvailable());
                    SharedPreferenceUtil.getInstance().setCashfreeEmailAvailable(mContext, discoverUserInfoDto.isCashfreeEmailAvailable());
                    ((WooApplication) WooApplication.getAppContext()).isProfileCallResponseReceived = true;
                    // Cleared so the new response replaces the previous tags instead of adding to
                    // them.
                    myTagList.clear();

                    if (discoverUserInfoDto.getTags() != null) {
                        myTagList.addAll(discoverUserInfoDto.getTags());
                    }
                    if (discoverUserInfoDto.getRelationShipAndLifeStyle() != null) {
                        myTagList.addAll(discoverUserInfoDto.getRelationShipAndLifeStyle());
                    }
                    // Degree and designation lists are included only when they are non-empty and
                    // their first entry's tag id is not 1.
                    if (discoverUserInfoDto.getDegree() != null && !discoverUserInfoDto.getDegree().isEmpty()
                            && discoverUserInfoDto.getDegree().get(0).getTagId() != 1) {
                        myTagList.addAll(discoverUserInfoDto.getDegree());
                    }
                    if (discoverUserInfoDto.getDesignation() != null && !discoverUserInfoDto.getDesignation().isEmpty()
                            && discoverUserInfoDto.getDesignation().get(0).getTagId() != 1) {
                        myTagList.addAll(discoverUserInfoDto.getDesignation());
                    }
                    // Every merged tag, whatever its type, is renamed here with the '#' prefix.
                    for (Tag tag : myTagList) {
                        tag.setName(TAG_PREFIX + tag.getName());
                    }
                }

                updateConsolidatedListWithMyTagsData(isCalledFromBroadcast);
            }

            @Override
            public void onFailure(int retKey, Object data, String errorMessage) {
                // A failure is applied only if nothing has been applied yet. It still builds My
                // Tags from the current myTagList, which on the first load is empty, so only the
                // add-tags entry appears.
                if (!hasGotProfileTags) {
                    hasGotProfileTags = true;
                    updateConsolidatedListWithMyTagsData(isCalledFromBroadcast);
                }
            }
        });
    }

    /**
     * Method to replace ExpandableTagCategory obj into consolidated list at position 1.
     *
     * @param isCalledFromBroadcast true if an existing entry at position 1 has to be removed first
     */
    private void updateConsolidatedListWithMyTagsData(boolean isCalledFromBroadcast) {
        Log.d(TAG, "--------- updateConsolidatedListWithMyTagsData :: isCalledFromBroadCast -> " + isCalledFromBroadcast);

        // Copies myTagList so that inserting the edit entry does not change the stored tags.
        // Example: three tags give a sub-group of four entries, with the edit entry first and
        // labelled for editing; zero tags give only the add-tags entry.
        SubCategoryTagDto subCategoryTagDto = new SubCategoryTagDto();
        subCategoryTagDto.setTags(new ArrayList<>(myTagList));

        Tag editTag = new Tag();
        editTag.setName(
                getString((myTagList.size() == 0) ? R.string.label_add_tags_to_profile : R.string.label_edit_my_tags));
        editTag.setTitleTag(true);
        editTag.setEditTag(true);
        subCategoryTagDto.getTags().add(0, editTag);

        List<SubCategoryTagDto> subCategoryTagDtoList = new ArrayList<>();
        subCategoryTagDtoList.add(subCategoryTagDto);

        ExpandableTagCategory expandableTagCategoryMyTag = new ExpandableTagCategory(CAT_MY_TAGS, CAT_MY_TAG_IMAGE, subCategoryTagDtoList);

        // In replace mode the previous My Tags group is assumed to be at index 1 and is removed
        // first. On the first load nothing is removed, which pushes the relationship group from 1
        // to 2.
        if (isCalledFromBroadcast) {
            listExpandableTagCategory.remove(1);
        }
        listExpandableTagCategory.add(1, expandableTagCategoryMyTag);

        refreshViewWithUpdatedTags(isCalledFromBroadcast);
    }


    /**
     * If CategoryTagsExpandableAdapter is not null, then it means that data has already been set,
     * and hence, notify Adapter that the my-tags item needs to be redrawn with new data
     * (position 2 if its group is expanded, else position 1).
     * <p>
     * Else, this is the first load for tags from the server.
     * hence, if CategoryTagsExpandableAdapter is null, then setup RecyclerView with the updated
     * listExpandableTagCategory
     *
     * @param isCalledFromBroadcast true if the refresh was triggered by a profile tags update broadcast
     */
    private void refreshViewWithUpdatedTags(boolean isCalledFromBroadcast) {
        // First load: the adapter is built over listExpandableTagCategory itself, and this
        // fragment serves as both the tag click listener and the group expand listener.
        if (mCategoryTagsExpandableAdapter == null) {
            mCategoryTagsExpandableAdapter = new CategoryTagsExpandableAdapter(mContext, listExpandableTagCategory, this);
            mCategoryTagsExpandableAdapter.setOnGroupExpandListener(this);
            rvTagsCategory.setAdapter(mCategoryTagsExpandableAdapter);
            rvTagsCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            // Later loads: the list already holds the new My Tags group, so only its row is
            // redrawn. The positions follow from the header at 0: the group row is 1 and, when
            // expanded, its single sub-group row is 2.
            ExpandableGroup myTagsGroup = (ExpandableGroup) mCategoryTagsExpandableAdapter
                    .getGroups()
                    .get(1);
            if (mCategoryTagsExpandableAdapter.isGroupExpanded(myTagsGroup)) {
                Logs.d(TAG, "TAGS GROUP EXPANDED...hence notifying item at position 2...");
                mCategoryTagsExpandableAdapter.notifyItemChanged(2);
            } else {
                Logs.d(TAG, "TAGS GROUP COLLAPSED...hence notifying item at position 1...");
                mCategoryTagsExpandableAdapter.notifyItemChanged(1);
            }
        }

        // The tutorial is started only after a first load, and only while the tutorial flag is
        // unset and this tab is visible. setMenuVisibility covers the case where the tab becomes
        // visible later.
        if (!isCalledFromBroadcast) {
            if (!SharedPreferenceUtil.getInstance().isTagSearchSuggestionAlreadyShown(mContext) && isMenuVisible) {
                expandMyTagToShowTagSearchSuggestion();
            }
        }
    }

    /**
     * Records this tab's visibility. It expands My Tags only once the adapter exists; before that,
     * refreshViewWithUpdatedTags checks isMenuVisible and starts the expansion itself.
     */
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        isMenuVisible = visible;
        if (visible && !SharedPreferenceUtil.getInstance().isTagSearchSuggestionAlreadyShown(mContext)) {
            if (mCategoryTagsExpandableAdapter != null) {
                expandMyTagToShowTagSearchSuggestion();
            }
        }

    }

    /**
     * Created on the thread that constructs the fragment, so posted tasks run on that thread's
     * looper. Both delayed tutorial steps go through it.
     */
    Handler handler = new Handler();

    private void expandMyTagToShowTagSearchSuggestion() {
        // Simulates a tap on group 1, My Tags, after 200 ms so the list has time to lay out first.
        handler.postDelayed(() -> mCategoryTagsExpandableAdapter.onGroupClick(1), 200);
    }

    /**
     * Receives the tag layout of an expanded group. Unless the tutorial was already shown, it
     * waits 400 ms, then hooks the next pre-draw pass to find where the first tag sits on screen.
     */
    @Override
    public void firstExpandedViewRef(FlowLayoutWithSubCategoryTags flowLayoutWithSubCategoryTags) {
        if (SharedPreferenceUtil.getInstance().isTagSearchSuggestionAlreadyShown(mContext)) {
            Logs.d(TAG, "Tutorial Already Shown... hence returning...");
            return;
        }

        handler.postDelayed((() -> flowLayoutWithSubCategoryTags.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed on its first call, so the measurement and the tutorial launch
                        // happen once per hook.
                        flowLayoutWithSubCategoryTags.getViewTreeObserver().removeOnPreDrawListener(this);

                        //Calculate the coordinates on the screen
                        int[] flowLayoutScreenCord = new int[2];
                        flowLayoutWithSubCategoryTags.getLocationOnScreen(flowLayoutScreenCord);
                        Logs.d(TAG, "flowLayoutScreenCord : " + flowLayoutScreenCord[0] + ", " + flowLayoutScreenCord[1]);

                        // First tag coordinates, shifted to on-screen XY
                        int[] firstTagCord = flowLayoutWithSubCategoryTags.getFirstTagCord();
                        Logs.d(TAG, "firstTagCord : " + firstTagCord[0] + ", " + firstTagCord[1]);
                        // Example: a layout whose on-screen origin is (0, 300), with its first tag
                        // at (24, 16), gives (24, 316).
                        firstTagCord[0] = firstTagCord[0] + flowLayoutScreenCord[0];
                        firstTagCord[1] = firstTagCord[1] + flowLayoutScreenCord[1];
                        Logs.d(TAG, "firstTagON-SCREENCord : " + firstTagCord[0] + ", " + firstTagCord[1]);

                        showTagSearchTutorial(flowLayoutWithSubCategoryTags.getFirstTagText(), firstTagCord);
                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                }
        )), 400);
    }

    /**
     * Passes the tag text and its on-screen point to ActivityTagSearchSuggestion. It then sets the
     * preference flag so no tutorial path fires again, and redraws row 1.
     */
    private void showTagSearchTutorial(String tagFirstText, int[] tagCord) {
        Logs.d(TAG, "----- showTagSearchTutorial(tagText : " + tagFirstText + ", tagCord [" + tagCord[0] + ", " + tagCord[1] + "]) -------");
        Intent intent = new Intent(mContext, ActivityTagSearchSuggestion.class);
        intent.putExtra("intent_key_tag_search_suggestion_label", tagFirstText);
        intent.putExtra("intent_key_tag_search_suggestion_x_y_cord", tagCord);
        startActivity(intent);

        SharedPreferenceUtil.getInstance().updateFlagForTagSearchSuggestion(mContext, true);

        mCategoryTagsExpandableAdapter.notifyItemChanged(1);
    }

    @Override
    public void onTagClicked(Tag tag) {
        WooApplication.logEventsOnMixPanel("tap_tagsearch");
        // The edit entry built in updateConsolidatedListWithMyTagsData opens the profile editor
        // through the app's deep link instead of starting a search.
        if (tag.isEditTag()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("wooapp://editProfile/link?addTags")));
        } else {
            String tagName = tag.getName();
            // Removes the '#' that TAG_PREFIX added, so the search gets the bare name; names
            // without it pass through unchanged.
            if (tagName.startsWith("#")) {
                tagName = tagName.substring(1);
            }
            Intent i = new Intent(mContext, SearchResultsActivity.class);
            i.putExtra("tagId", tag.getTagId());
            i.putExtra("tagName", tagName);
            i.putExtra("tagType", tag.getTagsDtoType());
            // The user's id is sent under three separate keys.
            i.putExtra("wooId", mWooId);
            i.putExtra("tagWooId", mWooId);
            i.putExtra("tagWooIds", mWooId);
            startActivity(i);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears rvTagsCategory. The adapter stays in its field, so clearReferences is
        // called on it here, and onActivityCreated later replaces it with a new one.
        unbinder.unbind();
        if (mCategoryTagsExpandableAdapter != null) {
            mCategoryTagsExpandableAdapter.clearReferences();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, on the same application-context manager.
        LocalBroadcastManager.getInstance(WooApplication.getAppContext()).unregisterReceiver(myProfileTagsUpdateBroadCastReceiver);
        super.onDestroy();
    }
}
