package com.jalvovan.woo.activity.common;

import android.content.Intent;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import com.truecaller.android.sdk.ITrueCallback;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.adapter.editProfile.SpinnerTagAdapter;
import com.jalvovan.woo.fragment.QuestionAnswerFragment;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.fragment.editprofile.FragmentUserTags;
import com.jalvovan.woo.listener.OnImageClickListener;
import com.jalvovan.woo.listener.OnImagesDragListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.network.model.EditProfileServerDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEditProfile extends BaseActivity implements OnImageClickListener, OnImagesDragListener,
        View.OnClickListener, DeleteImageDialogFragment.OnFragmentInteractionListener, ITrueCallback, QuestionAnswerFragment.OnFragmentInteractionListener, PhotoVerifyListener {

    private final static String TAG = ActivityEditProfile.class.getSimpleName();

    @BindView(R.id.labelPersonalQuote)
    TextView labelPersonalQuote;

    @BindView(R.id.labelDegree)
    TextView labelDegree;

    @BindView(R.id.labelName)
    TextView labelName;

    @BindView(R.id.spinnerName)
    Spinner spinnerNames;

    @BindView(R.id.tvInitialsDefault)
    TextView mInitialsByDefaultTextView;

    @BindView(R.id.labelTags)
    TextView labelTags;

    @BindView(R.id.edPersonalQuote)
    EditText mEdPersonalQuote;

    @BindView(R.id.llBelowCollege)
    LinearLayout belowCollegeLinearLayout;

    @BindView(R.id.llTopDesignationParent)
    LinearLayout topDesignationParentLinearLayout;

    @BindView(R.id.tvReligionCommunityLabel)
    TextView labelReligion;

    @BindView(R.id.spinnerReligion)
    Spinner spinnerReligion;

    @BindView(R.id.tvDesignation)
    TextView tvDesignation;

    @BindView(R.id.tvDegree)
    TextView tvDegree;

    @BindView(R.id.rlHeight)
    RelativeLayout mRLHeight;

    private ArrayList<Tag> listDesignation = new ArrayList<>(), listDegree = new ArrayList<>();
    private ArrayList<Tag> listReligion = new ArrayList<>();
    private long initiallySelectedDesignationTagId, initiallySelectedDegreeTagId;
    private boolean isPreSyncState;

    private String mEditProfileAction;
    private boolean isFromWizard;
    private DiscoverUserInfoDto mUserInfoDto;
    private ArrayList<Tag> listUserTags = new ArrayList<>();


    @BindView(R.id.tvRelationLifeStyle)
    TextView tvRelationShipLifestyleTags;

    @BindView(R.id.labelQnA)
    TextView mTvQnAHeader;
    /**
     * Each value string equals the constant's name, so valueOf can map an action string straight
     * to a constant.
     */
    enum ActionType {
        addPics("addPics"),
        addTags("addTags"),
        addPersonalQuote("addPersonalQuote"),
        addPhoneNumber("addPhoneNumber"),
        addHeight("addHeight"),
        addEducation("addEducation"),
        addWork("addWork"),
        addReligion("addReligion"),
        addWooQuestion("addWooQuestion");

        String value;

        ActionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    enum SpinnerType {
        NAME,
        DESIGNATION,
        COMPANY,
        DEGREE,
        COLLEGE,
        RELIGION;
    }

    private SpinnerTagAdapter adapterReligion;

    FragmentUserTags fragmentUserTags;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private boolean isFbSynced;
    private long initiallySelectedReligionTagId;
     private EditProfileServerDto editProfileServerDto;

    private void updateReligionInfo() {
        // The listener is detached so the setSelection call below does not reach
        // religionSelectedListener as if the user had chosen. It is reattached 100 ms later, after
        // the spinner's own selection callback has had time to run.
        spinnerReligion.setOnItemSelectedListener(null);

        int initiallySelectedReligionIndex = -1;
        long selectedReligionTagId;
        ArrayList<Tag> selectedReligion = mUserInfoDto.getSelectedReligion();
        if(selectedReligion!=null && selectedReligion.size()!=0){
            selectedReligionTagId = selectedReligion.get(0).getTagId();
            // Only the first religion of the user is used. It is appended to the DTO's religion
            // list, not set in place of it.
            editProfileServerDto.getReligion().add(selectedReligion.get(0));
        }
        else {
            selectedReligionTagId = -1;
            editProfileServerDto.clearReligion();
        }
        if (listReligion.size() != 0) {
            for (int index = 0; index < listReligion.size(); index++) {
                if(listReligion.get(index).getTagId() == selectedReligionTagId){
                    initiallySelectedReligionIndex = index;
                    listReligion.get(index).setSelected(true);
                    break;
                }
            }
        } else {
            // The asset is parsed only while listReligion is empty. Later calls reuse the list and
            // only mark the matching tag as selected.
            String jsonTagsFileName = WooUtility.loadReligionJSONFromAsset(this);
            try {
                JSONArray array = new JSONArray(jsonTagsFileName);
                for (int index = 0; index < array.length(); index++) {
                    JSONObject jsonObject = (JSONObject) array.get(index);
                    Tag tag = new Tag();
                    tag.setName(jsonObject.getString("name"));
                    tag.setTagId(jsonObject.getInt("tagId"));
                    tag.setTagsDtoType(jsonObject.getString("tagsDtoType"));

                    if(tag.getTagId() == selectedReligionTagId) {
                        tag.setSelected(true);
                        initiallySelectedReligionIndex = index;
                    }
                    listReligion.add(tag);
                }
            } catch (JSONException e) {
                // On a parse failure, the tags read before the bad entry stay in the list.
                e.printStackTrace();
            }
            Iterator<Tag> iterator = listReligion.iterator();

            while (iterator.hasNext()) {
                Tag currentTag = iterator.next();
                if (currentTag.getTagId() == 14) {
                    iterator.remove();
                }
            }
        }

        boolean isVisibleAndEditable = !SharedPreferenceUtil.getInstance().isReligionNeedToHide(this);
        handleSpinnerVisibility(SpinnerType.RELIGION, isVisibleAndEditable, listReligion.size());

        adapterReligion.notifyDataSetChanged();
        if (initiallySelectedReligionIndex == -1){
            // -2 marks "no initial religion", kept apart from the -1 used above for a user without
            // a religion.
            initiallySelectedReligionTagId = -2;
            spinnerReligion.setPrompt(getString(R.string.label_religion_prompt));
        }
        else {
            // Spinner positions are one ahead of listReligion indexes, so list index 0 is shown at
            // spinner position 1.
            spinnerReligion.setSelection(initiallySelectedReligionIndex + 1);
            initiallySelectedReligionTagId = listReligion.get(initiallySelectedReligionIndex).getTagId();
        }

        spinnerReligion.postDelayed(new Runnable() {
            @Override
            public void run() {
                spinnerReligion.setOnItemSelectedListener(religionSelectedListener);

            }
        }, 100);
    }

    int scrollToY;

    private void scrollViewToDesiredActionIfAny() {
        String logTag = TAG;
        Logs.d(logTag, "*** scrollViewToDesiredActionIfAny() ***");
        if (mEditProfileAction != null && !mEditProfileAction.equals("")) {
            if (mEditProfileAction.equals("addPersonalQuotes")) {
                mEditProfileAction = ActionType.addPersonalQuote.getValue();
            }
            // valueOf throws IllegalArgumentException for any string that is not an ActionType
            // name. This is why the legacy "addPersonalQuotes" spelling is mapped first.
            ActionType actionType = ActionType.valueOf(mEditProfileAction);
            if (actionType != null) {
                scrollToY = 0;
                switch (actionType) {

                    case addTags: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addTags);
                        // getTop() is relative to the direct parent, so the container's top is
                        // added to get an offset inside the scroll content.
                        scrollToY = belowCollegeLinearLayout.getTop() + labelTags.getTop();
                    }
                    break;
                    case addPersonalQuote: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addPersonalQuote);
                        scrollToY = belowCollegeLinearLayout.getTop() + labelPersonalQuote.getTop();
                        WooUtility.showKeyBoard(mEdPersonalQuote, this);
                    }
                    break;
                    case addHeight: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addHeight);
                        scrollToY = belowCollegeLinearLayout.getTop() + mRLHeight.getTop();
                    }
                    break;
                    case addReligion: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addReligion);
                        scrollToY = topDesignationParentLinearLayout.getTop() + spinnerReligion.getTop();
                    }
                    break;
                    case addEducation: {
                        Logs.d(logTag, "Scrolling UI to : " + ActionType.addEducation);
                        scrollToY = labelDegree.getTop();
                    }
                    break;
                    case addWooQuestion:
                        Logs.d(logTag, "Scrolling UI to: " + ActionType.addWooQuestion);
                        scrollToY = mTvQnAHeader.getTop();
                        break;
                    // addPics, addPhoneNumber and addWork leave scrollToY at 0, so no scroll
                    // happens for them.
                    default:
                        break;
                }
            }
            Logs.d(logTag, "scrollToY: " + scrollToY);
            // A target whose offset is exactly 0 is treated the same as "no target" and does not
            // scroll.
            if (scrollToY != 0) {
                // The scroll is posted 300 ms later so it runs after the current layout pass
                // rather than inside it.
                nestedScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.scrollTo(0, scrollToY);
                    }
                }, 300);
            }
        } else {
            Logs.d(logTag, "No action has been specified, hence return");
        }
    }


    private void initialiseDataForDegreeDesignationList(SpinnerType type) {
        ArrayList<Tag> localList = null;
        switch (type) {
            case DESIGNATION:
                localList = listDesignation;
                break;
            case DEGREE:
                localList = listDegree;
                break;
        }

        if (localList == null) return;

        // Cleared first so that repeated calls rebuild the list instead of appending duplicates.
        localList.clear();

        // Before sync, the choices come from a bundled default file for the locale. After sync,
        // they are copies of the user's own tags.
        if (isPreSyncState) {
            initialiseListWithDefaultData(type, localList);
            return;
        }

        ArrayList<Tag> tempList = type == SpinnerType.DESIGNATION ? mUserInfoDto.getDesignation() : mUserInfoDto.getDegree();
        // new Tag copies are added, so selection flags set on localList are set on those copies,
        // not on the tags held by mUserInfoDto.
        cloneList(tempList, localList);
    }

    private void initialiseListWithDefaultData(SpinnerType type, ArrayList<Tag> localList) {
        String userSelectedLocale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(ActivityEditProfile.this);
        String fileName = "";

        if (type == SpinnerType.DESIGNATION) {
            if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue())) {
                fileName = "defaultDesignation-hi.json";
            } else if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                fileName = "defaultDesignation-ar.json";
            } else if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())) {
                fileName = "defaultDesignation-es.json";
            } else {
                // Any locale other than Hindi, Arabic or Spanish falls back to the default file.
                fileName = "defaultDesignation.json";
            }
        } else {
            if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue())) {
                fileName = "defaultDegree-hi.json";
            } else if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                fileName = "defaultDegree-ar.json";
            } else if (userSelectedLocale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())) {
                fileName = "defaultDegree-es.json";
            } else {
                fileName = "defaultDegree.json";
            }
        }

        ArrayList<Tag> tempList = new ArrayList<>(WooUtility.getParsedListObject(WooApplication.getAppContext(), fileName, Tag.class));
        cloneList(tempList, localList);
    }

    private void cloneList(ArrayList<Tag> tempList, ArrayList<Tag> localList) {
        if (tempList != null && tempList.size() > 0) {
            ListIterator<Tag> iterator = tempList.listIterator();
            while (iterator.hasNext()) {
                Tag tag = iterator.next();
                localList.add(new Tag(tag));
            }
        }
    }

    /**
     * Pre-sync, this matches the user's first tag by id, ignoring id 1. Post-sync, it returns the
     * first tag flagged as selected. The result is -1 when nothing matches, and it is always -1
     * for COLLEGE and COMPANY before sync.
     */
    private int getSelectedTagIndexIfAny(SpinnerType type, ArrayList<Tag> localList) {
        int selectedIndex = -1;
        int size = localList.size();
        Tag selectedTag;

        if (isPreSyncState) {
            if (type == SpinnerType.COLLEGE || type == SpinnerType.COMPANY) return -1;

            ArrayList<Tag> tempList = type == SpinnerType.DESIGNATION ? mUserInfoDto.getDesignation() : mUserInfoDto.getDegree();
            selectedTag = tempList != null && tempList.size() > 0 ? tempList.get(0) : null;
            if (selectedTag != null && selectedTag.getTagId() != 1) { // 1 being the id for NO_INFO
                for (int index = 0; index < size; index++) {
                    Tag localTag = localList.get(index);
                    if (localTag.getTagId() == selectedTag.getTagId()) {
                        localTag.setSelected(true);
                        selectedIndex = index;
                        break;
                    }
                }
            }
        } else {
            for (int index = 0; index < size; index++) {
                Tag localTag = localList.get(index);
                if (localTag.isSelected()) {
                    selectedIndex = index;
                    break;
                }
            }
        }
        return selectedIndex;
    }

    private void updateWorkEducationSpinners() {
        // Must be set before the two initialise calls, since every step inside them reads
        // isPreSyncState.
        isPreSyncState = !isFbSynced;

        initialiseDesignationView();
        initialiseDegreeView();
    }


    private void initialiseDesignationView() {
        initialiseDataForDegreeDesignationList(SpinnerType.DESIGNATION);
        int selectedIndex = getSelectedTagIndexIfAny(SpinnerType.DESIGNATION, listDesignation);

        // Pre-sync with no match, the field shows a prompt instead of a value, and the DTO carries
        // no designation.
        if (isPreSyncState && selectedIndex == -1) {
            initiallySelectedDesignationTagId = -2; // Just an identifier for this is to be shown
            editProfileServerDto.clearDesignation();
            tvDesignation.setTextColor(ContextCompat.getColor(this, R.color.edit_profile_hint));
            setTextColorForSelectedAndUnselectedState(tvDesignation, false);
            tvDesignation.setText(R.string.label_add_your_work_profile);
        } else {
            // Post-sync with nothing flagged, the first entry is taken. The list must then hold at
            // least one tag for get(0) to succeed.
            if (selectedIndex == -1) selectedIndex = 0;
            initiallySelectedDesignationTagId = listDesignation.get(selectedIndex).getTagId();
            editProfileServerDto.addDesignation(listDesignation.get(selectedIndex));
            setTextColorForSelectedAndUnselectedState(tvDesignation, true);
            tvDesignation.setText(listDesignation.get(selectedIndex).getName());
        }

        if (!isPreSyncState) {
            handleViewStatePostSync(SpinnerType.DESIGNATION, listDesignation, tvDesignation);
        }
    }

    private void setTextColorForSelectedAndUnselectedState(TextView tvWork, boolean isSelected) {
        int mColor = 0;
        if (isSelected) {
            mColor = ContextCompat.getColor(this, R.color.generic_black);
        } else {
            mColor = ContextCompat.getColor(this, R.color.edit_profile_hint);
        }
        tvWork.setTextColor(mColor);
        WooUtility.setFont(this, tvWork, R.font.lato);

    }

    private void initialiseDegreeView() {
        initialiseDataForDegreeDesignationList(SpinnerType.DEGREE);
        int selectedIndex = getSelectedTagIndexIfAny(SpinnerType.DEGREE, listDegree);

        if (isPreSyncState && selectedIndex == -1) {
            initiallySelectedDegreeTagId = -2; // Just an identifier for this is to be shown
            editProfileServerDto.clearDegree();
            setTextColorForSelectedAndUnselectedState(tvDegree, false);
            tvDegree.setText(R.string.label_add_your_educational_degree);
        } else {
            // Same rule as for designation: the first degree is used when none is flagged, which
            // needs a non-empty list.
            if (selectedIndex == -1) selectedIndex = 0;
            initiallySelectedDegreeTagId = listDegree.get(selectedIndex).getTagId();
            editProfileServerDto.addDegree(listDegree.get(selectedIndex));
            setTextColorForSelectedAndUnselectedState(tvDegree, true);
            tvDegree.setText(listDegree.get(selectedIndex).getName());
        }

        if (!isPreSyncState) {
            handleViewStatePostSync(SpinnerType.DEGREE, listDegree, tvDegree);
        }
    }

    /**
     * Only after sync do the fields become enabled dropdowns. The background depends on whether
     * the screen was opened from the wizard.
     */
    private void handleViewStatePostSync(SpinnerType type, ArrayList<Tag> list, TextView view) {
        if (isPreSyncState) return;

        view.setEnabled(true);
        int padding = (int) getResources().getDimensionPixelOffset(R.dimen.margin_large);

        if (isFromWizard) {
            view.setBackgroundResource(R.drawable.bg_search_tag);
        } else {
            view.setBackgroundResource(R.drawable.rect_solid_white_small_rounded_corners);
        }

        view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.ic_edit_profile_dropdown_ios, 0);

        view.setPadding(padding, padding, padding, padding);

        if (type == SpinnerType.COMPANY || type == SpinnerType.COLLEGE) {
            view.setTextColor(ContextCompat.getColor(this, R.color.text_color_light));
        }
    }

    @OnClick(R.id.tvDesignation)
    public void onClickDesignationView(View view) {
        // The request code 175 tells the designation result apart from degree (177) and
        // relationship/lifestyle (198) when the result returns.
        openSelectionScreen(listDesignation, R.string.label_i_am, 175);
    }

    @OnClick(R.id.tvDegree)
    public void onClickDegreeView(View view) {
        openSelectionScreen(listDegree, R.string.label_degree_in, 177);
    }

    private void openSelectionScreen(ArrayList<Tag> list, @StringRes int headerTextId, int requestCode) {
        Intent intent = new Intent(this, WorkPlaceAndCollegeListActivity.class);
        intent.putParcelableArrayListExtra("tagsList", list);
        intent.putExtra("headerText", getString(headerTextId));
        // The search bar is offered only before sync, when the choices come from the default list.
        intent.putExtra("isShowSearchBar", isPreSyncState);

        startActivityForResult(intent, requestCode);
    }

    /**
     * Method to update the UI for the User listed Tags into the list params & also into the
     * corresponding fragment
     *
     * @param tagList list of tags to be updated into the fragment
     */
    private void updateUserTags(List<Tag> tagList) {
        // A null tagList leaves the user tag list empty rather than keeping the old tags.
        listUserTags.clear();
        if (tagList != null)
            listUserTags.addAll(tagList);

        // The DTO is created here if absent, so tags can be stored before any other field is
        // filled.
        if(editProfileServerDto == null) {
            editProfileServerDto = new EditProfileServerDto();
        }
        editProfileServerDto.updateTagsDto(listUserTags);
        // The fragment is updated only if it exists; the list is kept either way.
        if (fragmentUserTags != null)
            fragmentUserTags.setUserTagList(listUserTags);
    }

    @OnClick(R.id.tvRelationLifeStyle)
    void onClickEditRelationLifeTags() {
        Intent intent = new Intent(WooApplication.getAppContext(),
                ActivityTagsListingWithinCategory.class);
        intent.putExtra("intent_key_category_tags_screen_type", EnumUtility.CategoryTagsScreen.RELATIONSHIP_LIFESTYLE);
        intent.putParcelableArrayListExtra("intent_key_category_tags", editProfileServerDto.getRelationShipAndLifeStyle());
        startActivityForResult(intent, 198);
    }

    private void updateRelationShipLifeStyleView(boolean loadTags) {
        if (editProfileServerDto.getRelationShipAndLifeStyle().isEmpty()) {
            setTextColorForSelectedAndUnselectedState(tvRelationShipLifestyleTags, false);
            tvRelationShipLifestyleTags.setText(getString(R.string.label_select_to_add));
        } else {
            // Names are joined with ", " and the trailing separator is cut. For example,
            // ["Single", "Smoker"] gives "Single, Smoker, ", which becomes "Single, Smoker".
            String visibleRelationAndLifestyleTags = "";
            for (Tag visualTagObject : editProfileServerDto.getRelationShipAndLifeStyle()) {
                visibleRelationAndLifestyleTags += visualTagObject.getName() + ", ";
            }
            if (visibleRelationAndLifestyleTags.lastIndexOf(", ") == (visibleRelationAndLifestyleTags.length() - 2)) {
                visibleRelationAndLifestyleTags = visibleRelationAndLifestyleTags.substring(0, visibleRelationAndLifestyleTags.length() - 2);
            }
            setTextColorForSelectedAndUnselectedState(tvRelationShipLifestyleTags, true);
            tvRelationShipLifestyleTags.setText(visibleRelationAndLifestyleTags);
        }

        showRelationshipAndLifestyleTagsBasisOnAvailableSpace();
    }

    private void showRelationshipAndLifestyleTagsBasisOnAvailableSpace() {

        Layout layout = tvRelationShipLifestyleTags.getLayout();
        if (layout != null) {

            int lineStart = layout.getEllipsisStart(0);
            String visibleCompleteString = "";
            String[] ellipsizedStringSplits = null;

            Log.d(TAG, "Text is ellipsized: " + lineStart);

            if (lineStart > 0) {
                // Worked example: text "Single, Smoker, Dog lover" from 3 tags, with the ellipsis
                // starting at 17. subSequence(0, 16) gives "Single, Smoker, ". Cutting at
                // lastIndexOf(", ") = 14 leaves "Single, Smoker", which splits into 2 names. The
                // shown text becomes "Single, Smoker, +1".
                visibleCompleteString = tvRelationShipLifestyleTags.getText().subSequence(0, lineStart - 1).toString();

                int endIndex = visibleCompleteString.lastIndexOf(", ");
                if (endIndex > 0)
                    visibleCompleteString = visibleCompleteString.substring(0, endIndex);

                ellipsizedStringSplits = visibleCompleteString.split(", ");
                if (ellipsizedStringSplits != null) {
                    int remainingInterestsList = editProfileServerDto.getRelationShipAndLifeStyle().size() - ellipsizedStringSplits.length;

                    tvRelationShipLifestyleTags.setText(visibleCompleteString + ", +" + remainingInterestsList);
                }

            }
        }
    }
    /**
     * Only NAME and RELIGION are handled; other types change nothing. For RELIGION, the listener
     * is always detached here, and hiding resets the initial id to the -2 "none" mark.
     */
    private void handleSpinnerVisibility(SpinnerType type, boolean isVisibleEditable, int size) {
        int visibility = isVisibleEditable ? View.VISIBLE : View.GONE;
        switch (type) {
           case NAME:
                labelName.setVisibility(visibility);
                spinnerNames.setVisibility(visibility);
                mInitialsByDefaultTextView.setVisibility(visibility);
                break;
           case RELIGION:
                labelReligion.setVisibility(visibility);
                spinnerReligion.setVisibility(visibility);
                if(visibility == View.GONE){
                    initiallySelectedReligionTagId = -2;
                }
                spinnerReligion.setOnItemSelectedListener(null);
                break;
        }
    }
    /**
     * Returns the index of the first tag flagged as selected, or -1 if none is.
     */
    private int getSelectedObjectIndex(ArrayList<Tag> list) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Returns the index of the tag whose id matches. Otherwise it returns the index of the tag
     * with id 1, or 0 if neither is present, and -1 for a null or empty list. With duplicate ids
     * the last match wins.
     */
    private int getCorrespondingTagIndex(long initiallySelectedTagId, ArrayList<Tag> list) {
        if(list == null || list.size() == 0) return -1;

        int noInfoObjectIndex = 0;
        boolean match = false;
        int matchedIndex = 0;
        for(int index =0;index < list.size(); index++) {
            Tag currentTag = list.get(index);
            if (currentTag.getTagId() == initiallySelectedTagId) {
                matchedIndex = index;
                match = true;
            } else if (currentTag.getTagId() == 1) {
                noInfoObjectIndex = index;
            } else if (currentTag.isSelected()) currentTag.setSelected(false);
        }

        if (match) {
            Logs.d(TAG, "Corresponding Match Found with index : " + matchedIndex);
            return matchedIndex;
        }

        Logs.d(TAG, "No Match Found, hence returning index for NO_INFO object with index : " + noInfoObjectIndex);
        return noInfoObjectIndex;
    }


}
