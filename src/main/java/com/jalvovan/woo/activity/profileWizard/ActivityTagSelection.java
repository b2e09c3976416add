/*
 * Lets the user pick profile tags from a shuffled pool parsed from a locale-specific JSON file, in
 * a flow chosen by intent extras: onboarding, edit profile, discover card, tag search, or the
 * default profile wizard. Two lists drive everything: listUnselectedTags backs the chips
 * RecyclerView and listSelectedTags feeds SelectedTagsContainerLayout. Tapping a chip moves a tag
 * into the selected list, a long-press action on a selected tag moves it back, and
 * updateUIToShowSelectedTagIfAny then refreshes the views. onCreate reads the intent before
 * building the flow-specific UI, and onStart measures the selected-tags container and bottom bar
 * once to size its expanded height, then loads the tags once. Next, close and back enforce the
 * minimum tag count and then, by flow, post tag ids, return them as an activity result, or pass
 * them to the wizard base class.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.bubble.FindActivity;
import com.jalvovan.woo.adapter.profileWizard.AdapterUnselectedTags;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.listener.MeRecyclerItemClickListener;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.onboarding.bubblesapi.AllTag;
import com.jalvovan.woo.network.model.onboarding.bubblesapi.BubblesResponse;
import com.jalvovan.woo.utility.ItemDecoratorUnSelectedTags;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.tagcontainer.SelectedTagsContainerLayout;
import com.jalvovan.woo.utility.tagcontainer.TagView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

/**
 * Activity to provide the facility to update user tags.
 */

public class ActivityTagSelection extends ProfileWizardBaseActivity {

    private static final String TAG = ActivityTagSelection.class.getSimpleName();

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    // Selected tags views
    @BindView(R.id.tagLayout)
    SelectedTagsContainerLayout selectedTagsLayout;

    @BindView(R.id.tvTagsPrompt)
    TextView tvTagsPrompt;

    @BindView(R.id.rvTags)
    RecyclerView rvUnSelectedTags;

    // No internet views
    @BindView(R.id.tvNoInternetTitle)
    TextView tvNoInternetTitle;

    @BindView(R.id.tvNoInternetDetails)
    TextView tvNoInternetDetails;

    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;

    @BindView(R.id.rlContainerPrompts)
    RelativeLayout rlContainerPrompts;

    @BindView(R.id.btnSearchTags)
    TextView btnSearchTags;

    @BindView(R.id.dividerView)
    View dividerView;


    // View showing the minimum number of tags required
    @BindView(R.id.tvMinRequiredTags)
    TextView tvMinRequiredTags;

    /**
     * Parsed tag data, null until the first load; onStart uses that null to load only once, and
     * the same object is handed to FindActivity for searching.
     */
    private BubblesResponse bubblesResponse;
    private SharedPreferenceUtil sharedPreferenceUtil;

    /**
     * Passed unchanged to initializeView and moveToNextScreen in the default wizard flow.
     */
    private String type = "MY_TAGS";
    /**
     * Every tag from all groups, flattened and shuffled; it is the source from which
     * listUnselectedTags is rebuilt.
     */
    private ArrayList<Tag> listAllTags = new ArrayList<>();
    /**
     * Tags chosen so far, in the order shown by selectedTagsLayout; long-press positions index
     * into this list, so the two must stay in the same order.
     */
    private ArrayList<Tag> listSelectedTags = new ArrayList<>();

    /**
     * Tag most recently moved between the two lists.
     */
    private Tag actionableTag;
    /**
     * Minimum and maximum number of selected tags, read from preferences in
     * extractSelectedTagsIfAnyFromIntent; the minimum gates next, close and the edit-profile
     * result, and the maximum blocks further chip taps.
     */
    private int minSelectedTagsThreshold;
    private int maxSelectedTagsThreshold;
    /**
     * The same list instance is given to AdapterUnselectedTags, so each change to it must be
     * followed by the matching adapter notify call.
     */
    private ArrayList<Tag> listUnselectedTags = new ArrayList<>();
    private AdapterUnselectedTags adapterUnselectedTags;

    /**
     * Collapsed height of the selected-tags container, its expanded height, and its top edge; the
     * top stays 0 until the first pre-draw measurement, which onStart uses as a "not measured yet"
     * check.
     */
    private int mSelectedTagsLayoutHeight;
    private int mSelectedTagsLayoutMaxHeight;
    private int mSelectedTagsLayoutYPos;
    private boolean isSelectedTagsLayoutMeasured;

    /**
     * Top edge of the bottom navigation bar; the two measured flags let whichever pre-draw
     * listener runs second compute the maximum height.
     */
    private int mBottomNavigationYPos;
    private boolean isBottomNavigationLayoutMeasured;

    /**
     * Flow flags read from the intent; exactly which branches of onCreate, onBackPressed,
     * onNextButtonClick and onClickClose run depends on them.
     */
    private boolean isTagsFromOnboarding;
    private boolean isFromAlternateLogin;

    private boolean hasLandedFromEditProfile = false;
    private boolean hasLandedFromDiscoverCard = false;
    private boolean hasLandedFromTagSearch = false;
    private boolean isFromRegister = false;

    /**
     * Card id and subtype from the caller, echoed back unchanged in the result intent of
     * passResultBackToCallerScreenAndFinish.
     */
    private long mCardId = 0;
    private String mCardSubType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_selection);
        // The intent must be read first, because updateUIAsPerFlow and the prompt choice below
        // branch on the flags it sets.
        extractSelectedTagsIfAnyFromIntent(getIntent());
        updateUIAsPerFlow();

        // The generic prompt is used for onboarding and for any caller that passed a flag; only
        // the default wizard flow picks a prompt by the stored gender.
        if (isTagsFromOnboarding || hasLandedFromDiscoverCard || hasLandedFromEditProfile || hasLandedFromTagSearch) {
            tvTagsPrompt.setText(R.string.label_tags_prompt);
        } else {
            if (WooUtility.Gender.FEMALE.getValue().equals(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this))) {
                tvTagsPrompt.setText(R.string.prompt_wizard_tag_female);
            } else {
                tvTagsPrompt.setText(R.string.prompt_wizard_tag_male);
            }
        }

        // Hidden after updateUIAsPerFlow, so it overrides whatever visibility that method gave the
        // back button.
        if (isFromRegister) {
            mBackButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Onboarding hides close and search and shows a page counter; the edit-profile, discover-card
     * and tag-search callers hide the counter, close and back and relabel next as done; every
     * other case goes through the base initializeView.
     */
    private void updateUIAsPerFlow() {
        if (isTagsFromOnboarding) {
            ButterKnife.bind(this);
            mCloseView.setVisibility(View.INVISIBLE);
            if (!isFromAlternateLogin) {
                mBackButton.setVisibility(View.INVISIBLE);
            } else {
                mBackButton.setVisibility(View.VISIBLE);
            }
            btnSearchTags.setVisibility(View.GONE);
            WooApplication application = (WooApplication) getApplicationContext();
            int currentIndex = application.getCurrentPageIndex();
            int totalPageCount = application.getTotalPageCount();
            if (!isFromAlternateLogin) {
                if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                    // Arabic builds the counter as total, the "of" string, then current, so
                    // current 3 of 5 gives "5" + of + "3"; if current exceeds total only the
                    // current number is shown.
                    String s = currentIndex > totalPageCount ? String.valueOf(currentIndex) : totalPageCount + getString(R.string.of) + currentIndex;
                    mScreenCounterTextView.setText(String.format(s));
                } else {
                    // The shown total is never below the current index: current 3 with total 5
                    // formats (3, 5), while current 6 with total 5 formats (6, 6).
                    mScreenCounterTextView.setText(String.format(getString(R.string.format_pagination_level), currentIndex, currentIndex > totalPageCount ? currentIndex : totalPageCount));
                }
            } else {
                // After alternate login the counter text is cleared.
                mScreenCounterTextView.setText("");
            }

            WooApplication.logEventsOnMixPanel("OnBoarding_MyTags_Landing");
            WooApplication.logEventsOnMixPanelV2("OnBoarding_MyTags_Landing");
        } else {

            if (hasLandedFromEditProfile || hasLandedFromDiscoverCard || hasLandedFromTagSearch) {
                ButterKnife.bind(this);
                mScreenCounterTextView.setVisibility(View.INVISIBLE);
                mCloseView.setVisibility(View.INVISIBLE);
                mBackButton.setVisibility(View.INVISIBLE);
                mNextButton.setText(R.string.label_done);

            } else {
                initializeView(type);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Measurement is registered only while the container top is still 0, so later starts do
        // not add more listeners.
        if (mSelectedTagsLayoutYPos == 0) {
            getHeightForSelectedTagViewContainer();
        }
        // Tags are loaded once per activity instance; a restart keeps the lists and selections
        // already built.
        if (bubblesResponse == null) {
            loadTagsDataFromServer();
        }
    }

    /**
     * Each pre-draw listener removes itself on its first call, so it records the layout values
     * only once, after layout has given the views real positions.
     */
    private void getHeightForSelectedTagViewContainer() {
        ViewTreeObserver vto = selectedTagsLayout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                selectedTagsLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                mSelectedTagsLayoutYPos = selectedTagsLayout.getTop();
                mSelectedTagsLayoutHeight = selectedTagsLayout.getMeasuredHeightAndState();
                isSelectedTagsLayoutMeasured = true;
                calculateMaxHeightForSelectedTagsContainer();
                return true;
            }
        });

        // The bottom bar is measured in the same pass, because the maximum height needs both
        // positions.
        getBottomNavigationYPos();
    }

    private void getBottomNavigationYPos() {
        ViewTreeObserver vto = llContainerBottomNavigationBar.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                llContainerBottomNavigationBar.getViewTreeObserver().removeOnPreDrawListener(this);
                mBottomNavigationYPos = llContainerBottomNavigationBar.getTop();
                isBottomNavigationLayoutMeasured = true;
                calculateMaxHeightForSelectedTagsContainer();
                return true;
            }
        });
    }

    /**
     * The expanded height reaches from the container's top down to the bottom bar's top; for
     * example a top of 300 and a bar at 1500 give 1200. Until both are measured the maximum stays
     * 0.
     */
    private void calculateMaxHeightForSelectedTagsContainer() {
        if (isSelectedTagsLayoutMeasured && isBottomNavigationLayoutMeasured) {
            mSelectedTagsLayoutMaxHeight = mBottomNavigationYPos - mSelectedTagsLayoutYPos;
        }
    }

    private void extractSelectedTagsIfAnyFromIntent(Intent intent) {
        // Lets the base class record the previous screen before the flags are read.
        extractPreviousScreen();
        if (intent != null) {
            this.isTagsFromOnboarding = intent.getBooleanExtra("is_tags_from_onboarding", false);
            hasLandedFromEditProfile = getIntent().getBooleanExtra("key_intent_tag_edit_profile", false);
            hasLandedFromDiscoverCard = getIntent().getBooleanExtra("key_intent_tag_screen_from_edit_profile", false);
            hasLandedFromTagSearch = getIntent().getBooleanExtra("key_intent_tag_screen_from_tag_search", false);
            isFromAlternateLogin = getIntent().getBooleanExtra("is_from_alternate_login", false);
            isFromRegister = getIntent().getBooleanExtra("from_register", false);
            this.mUserInfo = intent.getParcelableExtra("intent_key_user_info");

            // Tags inside the user info take precedence; the plain tag list extra is used only
            // when no user info was passed.
            if (mUserInfo != null) {
                this.listSelectedTags.addAll(mUserInfo.getTags());
            } else {
                ArrayList<Tag> tempTagList = (ArrayList<Tag>) getIntent().getSerializableExtra("key_intent_tag_list");
                if (tempTagList != null) {
                    listSelectedTags.addAll(tempTagList);
                }
            }

            // Both card extras are optional; without them the defaults 0 and "" are returned to
            // the caller.
            if (getIntent().hasExtra("key_intent_cardId")) {
                mCardId = getIntent().getLongExtra("key_intent_cardId", 0);
            }
            if (getIntent().hasExtra("key_intent_card_Subtype")) {
                mCardSubType = getIntent().getStringExtra("key_intent_card_Subtype");
            }
        }
        // The thresholds are read even when the intent is null.
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        maxSelectedTagsThreshold = sharedPreferenceUtil.getMaxAllowedLengthForTagAllowed(this);
        minSelectedTagsThreshold = sharedPreferenceUtil.getMinAllowedLengthForTagAllowed(this);
    }

    /**
     * Picks the tag file by the stored locale, Hindi, Arabic or Spanish, and falls back to
     * tagList.json for any other locale; the parsed result then builds the whole UI.
     */
    private void loadTagsDataFromServer() {
        String fileName = "tagList.json";
        String currentLocale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this);
        if (currentLocale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue())) {
            fileName = "tagList-hi.json";
        } else if (currentLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
            fileName = "tagList-ar.json";
        } else if (currentLocale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())) {
            fileName = "tagList-es.json";
        }

        // Stored in the field, so it can be sent to FindActivity later.
        bubblesResponse = WooUtility.getParsedObject(WooApplication.getAppContext(), fileName, BubblesResponse.class);

        handleServerResponseAndInitializeUI(bubblesResponse.getAllTags());
    }

    /**
     * Swaps the tag views for the no-internet message and back; the search button is left alone
     * during onboarding because that flow keeps it hidden.
     */
    private void toggleNoInternetViews(boolean isNoInternet) {
        tvNoInternetTitle.setVisibility(isNoInternet ? View.VISIBLE : View.GONE);
        tvNoInternetDetails.setVisibility(isNoInternet ? View.VISIBLE : View.GONE);
        ivRefresh.setVisibility(isNoInternet ? View.VISIBLE : View.GONE);

        rlContainerPrompts.setVisibility(isNoInternet ? View.GONE : View.VISIBLE);
        selectedTagsLayout.setVisibility(isNoInternet ? View.INVISIBLE : View.VISIBLE);
        dividerView.setVisibility(isNoInternet ? View.GONE : View.VISIBLE);
        rvUnSelectedTags.setVisibility(isNoInternet ? View.GONE : View.VISIBLE);

        if (!isTagsFromOnboarding) {
            btnSearchTags.setVisibility(isNoInternet ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs the same load again, which parses the file and rebuilds the UI.
     */
    @OnClick(R.id.ivRefresh)
    public void onClickRefreshView() {
        loadTagsDataFromServer();
    }

    /**
     * Adds each group's tag list to listAllTags, skipping null or empty groups, then shuffles with
     * a time-based seed so the order varies between loads. The unselected list must be built
     * before initializeUI gives it to the adapter, and the selected view is refreshed last.
     */
    private void handleServerResponseAndInitializeUI(List<AllTag> tagList) {

        for (int i = 0, size = tagList.size(); i < size; i++) {
            List<Tag> temp = tagList.get(i).getUserTags();
            if (temp != null && temp.size() > 0) {
                listAllTags.addAll(temp);
            }
        }
        Collections.shuffle(this.listAllTags, new Random(System.currentTimeMillis()));
        prepareUnselectedTagList();
        initializeUI();
        updateUIToShowSelectedTagIfAny();
    }

    /**
     * Rebuilt from scratch: every tag minus each one equal, by Tag.equals, to a selected tag, so
     * already selected tags never appear as chips.
     */
    private void prepareUnselectedTagList() {
        listUnselectedTags.clear();
        listUnselectedTags.addAll(listAllTags);
        listUnselectedTags.removeAll(listSelectedTags);
    }

    private TagView.OnTagClickListener onClickSelectedTagListener = new TagView.OnTagClickListener() {
        @Override
        public void onTagClick(int position, String text) {
            // Do nothing
        }

        @Override
        public void onTagLongClick(int state, int position, String text) {
            // The code treats state 0 as a removal request, 1 as expand and 2 as collapse.
            switch (state) {
                case 0: // Deselect tag
                    // The position indexes listSelectedTags; the tag goes to the end of the
                    // unselected list, so with 10 unselected tags it lands at index 10 and the
                    // adapter is told about that last index.
                    actionableTag = listSelectedTags.remove(position);
                    listUnselectedTags.add(actionableTag);
                    adapterUnselectedTags.notifyItemInserted(listUnselectedTags.size() - 1);
                    updateUIToShowSelectedTagIfAny();
                    break;
                case 1:
                    // Expand the selected tags layout
                    WooApplication.sendFirebaseEvent("AnalyzeProfile_Tags_More");
                    expandSelectedTagContainer();
                    break;
                case 2:
                    collapseSelectedTagContainer();
                    break;
            }

        }
    };

    private void initializeUI() {
        // Arabic assembles the message from separate strings around the number, or shows a generic
        // prompt when the minimum is below 1; other locales fill the number into one MessageFormat
        // pattern.
        if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
            if (minSelectedTagsThreshold < 1) {
                tvMinRequiredTags.setText(getResources().getString(R.string.add_tags_to_your_profile));
            } else {
                tvMinRequiredTags.setText(getResources().getString(R.string.tags) + " " + minSelectedTagsThreshold + " " + getResources().getString(R.string.add_at_least));
            }
        } else {
            tvMinRequiredTags.setText(MessageFormat.format(getResources().getText(R.string.message_wizard_min_tag_selection).toString(), minSelectedTagsThreshold));
        }

        // Styles the selected-tags container, puts it above sibling views and routes its
        // long-press actions to onClickSelectedTagListener.
        selectedTagsLayout.setTagBackgroundColor(Color.WHITE);
        selectedTagsLayout.setTagTextColor(Color.WHITE);
        selectedTagsLayout.setTagBorderColor(Color.WHITE);
        selectedTagsLayout.bringToFront();
        selectedTagsLayout.setOnTagClickListener(onClickSelectedTagListener);

        // Tags recycler view
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(4)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.CENTER;
                    }
                })
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_CENTER_DENSE)
                .withLastRow(true)
                .build();

        rvUnSelectedTags.setLayoutManager(chipsLayoutManager);
        rvUnSelectedTags.addOnItemTouchListener(new MeRecyclerItemClickListener(
                this,
                new MeRecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap selects only while the selected count differs from the maximum and
                        // the position lies inside the unselected list; any other case, an
                        // out-of-range position included, shows the limit message.
                        if (listSelectedTags.size() != maxSelectedTagsThreshold && position >= 0 && position < listUnselectedTags.size()) {
                            // The tag is removed before notifying so the adapter sees the new
                            // size.
                            actionableTag = listUnselectedTags.remove(position);
                            adapterUnselectedTags.notifyItemRemoved(position);
                            listSelectedTags.add(actionableTag);
                            updateUIToShowSelectedTagIfAny();
                        } else {
                            showSnackBar(coordinatorLayout, R.string.tags_view_empty_limit_reached_desc);
                        }
                    }
                }));
        // The same medium margin is used for both spacing values of the chips.
        int dimen = getResources().getDimensionPixelOffset(R.dimen.margin_medium);
        rvUnSelectedTags.addItemDecoration(new ItemDecoratorUnSelectedTags(dimen, dimen));
        adapterUnselectedTags = new AdapterUnselectedTags(this, listUnselectedTags);
        rvUnSelectedTags.setAdapter(adapterUnselectedTags);
    }


    /**
     * Animates the container height from its collapsed height to the measured maximum. If the
     * collapsed height was never recorded, the current measured height is used. State 1 is set at
     * the start, so the tags are laid out for the expanded container while it grows.
     */
    private void expandSelectedTagContainer() {
        if (mSelectedTagsLayoutHeight == 0) {
            mSelectedTagsLayoutHeight = selectedTagsLayout.getMeasuredHeightAndState();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mSelectedTagsLayoutHeight, mSelectedTagsLayoutMaxHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int updatedValue = (int) animation.getAnimatedValue();

                // Each animation frame writes the new height into the layout params; setting them
                // again triggers the relayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectedTagsLayout.getLayoutParams();
                layoutParams.height = updatedValue;
                selectedTagsLayout.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                selectedTagsLayout.updateContainerState(1);
                selectedTagsLayout.updateAndSetTags(listSelectedTags);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.start();
    }

    /**
     * Animates from the container's current measured height back to the recorded collapsed height.
     * State 0 and the tag re-layout are applied only when the animation ends, so the tags keep the
     * expanded layout while it shrinks.
     */
    private void collapseSelectedTagContainer() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(selectedTagsLayout.getMeasuredHeightAndState(), mSelectedTagsLayoutHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int updatedValue = (int) animation.getAnimatedValue();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectedTagsLayout.getLayoutParams();
                layoutParams.height = updatedValue;
                selectedTagsLayout.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                selectedTagsLayout.updateContainerState(0);
                selectedTagsLayout.updateAndSetTags(listSelectedTags);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.start();
    }

    /**
     * With at least one tag the prompt is hidden and the container shows the list. With none the
     * container becomes INVISIBLE, which keeps its space, and is collapsed first if it was
     * expanded.
     */
    private void updateUIToShowSelectedTagIfAny() {

        boolean areTagsSelected = listSelectedTags.size() > 0;
        if (areTagsSelected) {
            rlContainerPrompts.setVisibility(View.GONE);
            selectedTagsLayout.setVisibility(View.VISIBLE);
            selectedTagsLayout.updateAndSetTags(listSelectedTags);
        } else {
            selectedTagsLayout.setVisibility(View.INVISIBLE);

            if (selectedTagsLayout.getContainerCurrentState() == 1) {
                collapseSelectedTagContainer();
            }
            rlContainerPrompts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the search screen with the tag data, the current selection and the maximum; request
     * code 167 is matched in onActivityResult.
     */
    @OnClick(R.id.btnSearchTags)
    public void onClickSearchTag() {
        WooApplication.sendFirebaseEvent("AnalyzeProfile_Tags_Search");

        Intent intent = new Intent(this, FindActivity.class);
        intent.putExtra("bubbleResponse", bubblesResponse);
        intent.putExtra("selectedTags", listSelectedTags);
        intent.putExtra("maxLimitToSelectTags", maxSelectedTagsThreshold);
        startActivityForResult(intent, 167);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.d(TAG, "*** onActivityResult called ***");
        // Only a successful search result is handled here; every other result goes to the base
        // class.
        if (requestCode == 167 && resultCode == RESULT_OK) {
            // The local list shadows the field, hence the explicit this below.
            ArrayList<Tag> listSelectedTags = (ArrayList<Tag>) data.getExtras().getSerializable("selectedTags");
            if (listSelectedTags != null) {
                // Returned tags are appended, then the unselected list is rebuilt from all tags,
                // so a full data-set refresh is needed rather than per-item notifications.
                this.listSelectedTags.addAll(listSelectedTags);
                prepareUnselectedTagList();
                adapterUnselectedTags.notifyDataSetChanged();
                updateUIToShowSelectedTagIfAny();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Onboarding steps the shared page index back by one so the previous screen's counter
        // stays correct, for example from 3 back to 2.
        if (isTagsFromOnboarding) {
            ((WooApplication) getApplication()).mCurrentPageIndex--;
            WooApplication.logEventsOnMixPanel("Onboard_TagsSelection_Back");
            super.onBackPressed();

        } else if (hasLandedFromTagSearch) {
            super.onBackPressed();

        } else if (hasLandedFromDiscoverCard || hasLandedFromEditProfile) {
            passResultBackToCallerScreenAndFinish();
        } else {
            handleBackButtonClick(null);
        }
    }

    /**
     * Refuses to finish below the minimum. Otherwise it strips "#" and " x " from each tag name in
     * place, so "#Travel" becomes "Travel", and returns the tags with the card id and subtype as
     * RESULT_OK, but only while the device is online.
     */
    private void passResultBackToCallerScreenAndFinish() {
        if (listSelectedTags.size() < minSelectedTagsThreshold) {
            showSnackBar(this.coordinatorLayout, String.format(getResources().getString(R.string.message_min_tags_mandatory), minSelectedTagsThreshold));
        } else {

            if (!listSelectedTags.isEmpty()) {
                for (Tag tag : listSelectedTags) {
                    tag.setName(tag.getName().replace("#", ""));
                    tag.setName(tag.getName().replace(" x ", ""));
                }
            }

            if (WooUtility.isOnline(this)) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("key_intent_tag_list", listSelectedTags);
                intent.putExtra("key_intent_cardId", mCardId);
                intent.putExtra("key_intent_card_Subtype", mCardSubType);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showSnackBar(this.coordinatorLayout, R.string.no_internet_description);
            }
        }
    }

    @Override
    @OnClick(R.id.iv_custom_back)
    public void onBackButtonClick(View view) {
        handleBackButtonClick(view);
    }

    /**
     * Collapses an expanded container before the base class handles the back action.
     */
    private void handleBackButtonClick(View target) {
        if (selectedTagsLayout.getContainerCurrentState() == 1) {
            collapseSelectedTagContainer();
        }

        super.onBackButtonClick(target);
    }

    /**
     * Requires a connection and at least the minimum number of tags. Onboarding and tag search
     * post the tag ids; edit-profile and discover-card callers get a result. The default flow
     * saves through the base class only when the tags changed, and otherwise just moves on.
     */
    @Override
    @OnClick(R.id.iv_custom_next)
    public void onNextButtonClick(View view) {
        if (WooUtility.isOnline(this)) {
            if (listSelectedTags.size() >= minSelectedTagsThreshold) {
                if (selectedTagsLayout.getContainerCurrentState() == 1) {
                    collapseSelectedTagContainer();
                }

                if (isTagsFromOnboarding || hasLandedFromTagSearch) {
                    updateTagsOnServerAndMoveToNextOnBoardingScreen();
                } else if (hasLandedFromDiscoverCard || hasLandedFromEditProfile) {
                    passResultBackToCallerScreenAndFinish();
                } else {
                    if (isTagsModified()) {
                        if (WooUtility.isOnline(this)) {
                            WooApplication.sendFirebaseEvent("AnalyzeProfile_Tags_Tap");

                            // The user info gets a copy of the list, while the edit DTO receives
                            // the live list; the DTO also carries the user's relationship,
                            // lifestyle and zodiac values.
                            mUserInfo.setTags(new ArrayList<Tag>(listSelectedTags));
                            editProfileServerNewDto.setTagsDtos(listSelectedTags);
                            editProfileServerNewDto.setRelationShipAndLifeStyle(mUserInfo.getRelationShipAndLifeStyle());
                            editProfileServerNewDto.setZodiac(mUserInfo.getZodiac());
                            super.onNextButtonClick(view);
                        } else {
                            showSnackBar(this.coordinatorLayout, R.string.no_internet_description);
                        }

                    } else {
                        moveToNextScreen(mUserInfo, type);
                    }
                }

            } else {
                showSnackBar(this.coordinatorLayout, String.format(getResources().getString(R.string.message_min_tags_mandatory), minSelectedTagsThreshold));
            }
        } else {
            showSnackBar(this.coordinatorLayout, R.string.no_internet_description);
        }
    }

    /**
     * Follows the same checks as next, but in the default wizard flow only. When the tags changed,
     * it copies them into the user info and DTO and sets isClosePressedAndNeedToSaveDetails before
     * the base close runs; when they did not change it closes without those steps.
     */
    @Override
    @OnClick(R.id.iv_custom_close)
    public void onClickClose(View view) {
        if (WooUtility.isOnline(this)) {
            if (listSelectedTags.size() >= minSelectedTagsThreshold) {
                if (selectedTagsLayout.getContainerCurrentState() == 1) {
                    collapseSelectedTagContainer();
                }

                if (isTagsModified()) {
                    if (WooUtility.isOnline(this)) {
                        WooApplication.sendFirebaseEvent("AnalyzeProfile_Tags_Tap");

                        mUserInfo.setTags(new ArrayList<Tag>(listSelectedTags));
                        editProfileServerNewDto.setTagsDtos(listSelectedTags);
                        isClosePressedAndNeedToSaveDetails = true;
                        super.onClickClose(view);
                    } else {
                        showSnackBar(this.coordinatorLayout, R.string.no_internet_description);
                    }

                } else {
                    super.onClickClose(view);
                }

            } else {
                showSnackBar(this.coordinatorLayout, String.format(getResources().getString(R.string.message_min_tags_mandatory), minSelectedTagsThreshold));
            }
        } else {
            showSnackBar(this.coordinatorLayout, R.string.no_internet_description);
        }

    }

    /**
     * Compares tag ids without regard to order. Both lists empty means unchanged; different sizes
     * mean changed. Otherwise each old id is searched for in the selection, and the first one not
     * found ends the loop and makes the result true: old {1,2,3} against new {1,2,4} fails on 3
     * and returns true.
     */
    private boolean isTagsModified() {
        List<Tag> oldTags;
        if (mUserInfo != null) {
            oldTags = mUserInfo.getTags();
        } else {
            oldTags = new ArrayList<>();
        }
        if (oldTags.size() == 0 && listSelectedTags.size() == 0) {
            return false;
        }
        if (oldTags.size() != listSelectedTags.size()) {
            return true;
        }

        boolean isOldTagExist = false;
        int length = oldTags.size();

        for (int i = 0; i < length; i++) {
            long oldTagId = oldTags.get(i).getTagId();
            isOldTagExist = false;
            // Bounded by the old list's size, which the size check above guarantees equals the
            // selection's size.
            for (int j = 0; j < length; j++) {
                if (oldTagId == listSelectedTags.get(j).getTagId()) {
                    isOldTagExist = true;
                    break;
                }
            }

            if (!isOldTagExist) {
                break;
            }
        }

        return !isOldTagExist;
    }

    /**
     * With any tags selected, it posts their ids as strings in a JSONArray. The request is
     * asynchronous, so in onboarding the next screen starts without waiting for it. The loader is
     * shown only for tag search but hidden on either outcome, and a tag-search success then
     * returns the result to the caller.
     */
    private void updateTagsOnServerAndMoveToNextOnBoardingScreen() {
        String logKey = "--------- updateTagsOnServerAndMoveToNextOnBoardingScreen (Called) :  ---------";
        Log.d(TAG, logKey);

        if (listSelectedTags.size() > 0) {
            JSONArray interestTags = new JSONArray();
            for (Tag tag : listSelectedTags) {
                interestTags.put(tag.getTagId() + "");
            }
            // Update details on server
            if (hasLandedFromTagSearch) {
                wooLoader.show();
            }
            MeController.getInstance(this).submitBubblesInformation(SharedPreferenceUtil.getInstance().getWooUserId((this)), interestTags, new DataResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    wooLoader.hide();
                    if (hasLandedFromTagSearch) {
                        passResultBackToCallerScreenAndFinish();
                    }
                }

                @Override
                public void onFailure(int statusCode, Object data, String message) {
                    wooLoader.hide();
                }
            });
        }

        if (isTagsFromOnboarding) {

            // Sends one bucket event by count, for example 8 tags gives the 6 to 10 bucket; a
            // count above 30 sends no bucket event.
            int tagCount = listSelectedTags.size();
            if (tagCount < 6) {
                WooApplication.sendFirebaseEvent("Onboard_TagsSelection_U6");
            } else if (tagCount >= 6 && tagCount <= 10) {
                WooApplication.sendFirebaseEvent("Onboard_TagsSelection_6_10");
            } else if (tagCount >= 11 && tagCount <= 15) {
                WooApplication.sendFirebaseEvent("Onboard_TagsSelection_11_15");
            } else if (tagCount >= 16 && tagCount <= 20) {
                WooApplication.sendFirebaseEvent("Onboard_TagsSelection_16_20");
            } else if (tagCount >= 21 && tagCount <= 25) {
                WooApplication.sendFirebaseEvent("Onboard_TagsSelection_21_25");
            } else if (tagCount >= 26 && tagCount <= 30) {
                WooApplication.sendFirebaseEvent("Onboard_TagsSelection_26_30");
            }
            WooApplication.sendSwrveGAEvent("Onboard_TagsSelection", "3-Onboarding.Onboard_TagsSelection.TagS_Next");
            WooApplication.sendFirebaseEvent("Onboard_TagsSelection_Next");

            WooApplication.logEventsOnMixPanel("Onboard_TagsSelection_Next");
            WooApplication.logEventsOnMixPanelV2("Onboard_TagsSelection_Next");

            WooApplication application = (WooApplication) getApplicationContext();
            // The application decides which onboarding screen follows the tags screen.
            Intent intent = application.getNextScreenIntent(this, WooUtility.OnBoardingScreen.MY_TAGS);

            //Call for next screen
            startActivity(intent);
        }
    }


}
