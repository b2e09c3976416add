/*
 * Runs the profile wizard step where the user picks one designation and one degree. On create it
 * reads mUserInfo from the intent. It fills listDesignation and listDegree with locale-specific
 * default tags from bundled JSON files, flags the tag that matches the user's current value, and
 * shows either that value or a hint. Tapping a field opens WorkPlaceAndCollegeListActivity with
 * that list. The result replaces the list, adds the chosen tag to editProfileServerNewDto and sets
 * a change flag by comparing tag ids with mUserInfo. Next and Close skip saving when neither flag
 * is set; otherwise they need a connection, copy the changed values into mUserInfo and hand over
 * to the base class.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.WorkPlaceAndCollegeListActivity;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.ArrayList;
import java.util.ListIterator;

public class MyWorkAndEducationActivity extends ProfileWizardBaseActivity {

    /**
     * A stored tag with this id counts as no value: the field shows the hint text and no list
     * entry is flagged as selected.
     */
    private static final long TAG_ID_NO_INFO = 1;

    @BindView(R.id.tvDesignation)
    TextView tvDesignation;

    @BindView(R.id.tvDegree)
    TextView tvDegree;

    /**
     * Step key handed to the base class through initializeView and moveToNextScreen.
     */
    private String type = "MY_WORK";

    /**
     * Option lists given to the picker; each is first filled from the default JSON, then replaced
     * whole by the list the picker returns.
     */
    private ArrayList<Tag> listDesignation = new ArrayList<>();
    private ArrayList<Tag> listDegree = new ArrayList<>();

    /**
     * Set only when a picker result arrives: true when the picked tag id differs from the user's
     * first stored tag, or the user had none. When both flags are false, Next and Close neither
     * save nor check the connection.
     */
    private boolean isDegreeChange = false;
    private boolean isDesignationChange = false;

    /**
     * Chooses which list, defaults file and result handling a call applies to.
     */
    enum SpinnerType {
        DESIGNATION,
        DEGREE,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work_and_education);
        initializeView(type);
        extractBundleDataAndUpdateUI(getIntent());
        // Must run after the intent is read, because both views and the selection lookup read
        // mUserInfo.
        updateViewWithDesignationAndDegree();
    }

    private void extractBundleDataAndUpdateUI(Intent intent) {
        extractPreviousScreen();
        mUserInfo = intent.getParcelableExtra("intent_key_user_info");
        initializeView(type);
    }

    private void updateViewWithDesignationAndDegree() {
        initializeDesignationView();
        initializeDegreeView();
    }

    /**
     * Rebuilds the designation list and flags the user's current tag in it, then picks the
     * display. Missing user info, a null or empty designation list, or a first tag whose id is
     * TAG_ID_NO_INFO all show the hint in hint colour. Otherwise the first tag's name is shown in
     * black. Example: designation [tag id 1] shows the hint.
     */
    private void initializeDesignationView() {
        initialiseDataForDegreeDesignationList(SpinnerType.DESIGNATION);
        getSelectedTagIndexIfAny(SpinnerType.DESIGNATION, listDesignation);
        // if not selected then we will show default data else selected data as per user details
        if (mUserInfo == null || mUserInfo.getDesignation() == null || mUserInfo.getDesignation().size() == 0 ||
                mUserInfo.getDesignation().get(0).getTagId() == TAG_ID_NO_INFO) {
            // set default text to text color
            tvDesignation.setTextColor(ContextCompat.getColor(this, R.color.edit_profile_hint));
            // set default text message to profile
            tvDesignation.setText(R.string.label_add_your_work_profile);
        } else {
            tvDesignation.setTextColor(ContextCompat.getColor(this, R.color.generic_black));
            // since single item is allowed at a time
            tvDesignation.setText(mUserInfo.getDesignation().get(0).getName());
        }
    }

    /**
     * Same steps as the designation view, applied to the degree list and degree field, with the
     * same hint string.
     */
    private void initializeDegreeView() {
        initialiseDataForDegreeDesignationList(SpinnerType.DEGREE);
        getSelectedTagIndexIfAny(SpinnerType.DEGREE, listDegree);
        // if not selected then we will show default data else selected data as per user details
        if (mUserInfo == null || mUserInfo.getDegree() == null || mUserInfo.getDegree().size() == 0 || mUserInfo.getDegree().get(0).getTagId() == TAG_ID_NO_INFO) {
            // set default text to text color
            tvDegree.setTextColor(ContextCompat.getColor(this, R.color.edit_profile_hint));
            // set default text message to profile
            tvDegree.setText(R.string.label_add_your_work_profile);
        } else {
            tvDegree.setTextColor(ContextCompat.getColor(this, R.color.generic_black));
            // since single item is allowed at a time
            tvDegree.setText(mUserInfo.getDegree().get(0).getName());
        }
    }

    @OnClick(R.id.tvDesignation)
    public void onClickDesignationView(View view) {
        // 175 is the request code that onActivityResult maps back to DESIGNATION.
        openSelectionScreen(listDesignation, R.string.label_i_am, 175);
    }

    @OnClick(R.id.tvDegree)
    public void onClickDegreeView(View view) {
        // 177 is the request code that onActivityResult maps back to DEGREE.
        openSelectionScreen(listDegree, R.string.label_degree_in, 177);
    }

    /**
     * Passes the list itself, so the selected flag set by getSelectedTagIndexIfAny goes to the
     * picker. The result is read back under the keys "tagsList" and "positionOfSelectedTag".
     */
    private void openSelectionScreen(ArrayList<Tag> tagsList, int titleStringId, int requestCode) {
        Intent intent = new Intent(this, WorkPlaceAndCollegeListActivity.class);
        intent.putParcelableArrayListExtra("tagsList", tagsList);
        intent.putExtra("headerText", getString(titleStringId));
        intent.putExtra("isShowSearchBar", true);
        startActivityForResult(intent, requestCode);
    }

    private void initialiseListWithDefaultData(SpinnerType type, ArrayList<Tag> tagsList) {
        // load some default data
        String locale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this);
        // The file name is chosen by type, then by locale. Hindi, Arabic and Spanish each have a
        // suffixed file, and any other locale falls back to the unsuffixed one. Example: Spanish
        // with DEGREE loads "defaultDegree-es.json". The local listDesignation hides the field of
        // the same name and holds degree tags too.
        ArrayList<Tag> listDesignation = new ArrayList<>(WooUtility.getParsedListObject(WooApplication.getAppContext(), (type == SpinnerType.DESIGNATION) ? (
                // for designation
                (locale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ?
                        "defaultDesignation-hi.json" :
                        locale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "defaultDesignation-ar.json" : locale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())  ?"defaultDesignation-es.json": "defaultDesignation.json"))
                // for degree
                : (locale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ?
                "defaultDegree-hi.json" :
                locale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "defaultDegree-ar.json" : locale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue())  ?"defaultDegree-es.json": "defaultDegree.json"),
                Tag.class));
        // Here we will have local data to load into it
        cloneList(listDesignation, tagsList);
    }

    /**
     * Appends a new Tag built from each source element instead of the element itself. The
     * destination is not cleared here, and a null or empty source adds nothing.
     */
    private void cloneList(ArrayList<Tag> sourceList, ArrayList<Tag> destinationList) {
        if (sourceList != null && sourceList.size() > 0) {
            ListIterator<Tag> listIterator = sourceList.listIterator();
            while (listIterator.hasNext()) {
                destinationList.add(new Tag(listIterator.next()));
            }
        }
    }

    private void initialiseDataForDegreeDesignationList(SpinnerType spinnerType) {
        // getting list of data for Spinner Drop-Down
        ArrayList<Tag> selectedList;
        switch (spinnerType) {
            case DESIGNATION:
                selectedList = listDesignation;
                break;
            case DEGREE:
                selectedList = listDegree;
                break;
            default:
                return;
        }
        // Clearing first keeps a repeated call from doubling the entries, since cloneList only
        // appends.
        selectedList.clear();
        initialiseListWithDefaultData(spinnerType, selectedList);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and unknown request codes, leave lists, texts and flags as
        // they were.
        switch (requestCode) {
            case 175:
                if (resultCode == Activity.RESULT_OK) {
                    getUpdatedDataAndUpdateCorrespondingView(SpinnerType.DESIGNATION, data);
                }
                break;
            case 177:
                if (resultCode == Activity.RESULT_OK) {
                    getUpdatedDataAndUpdateCorrespondingView(SpinnerType.DEGREE, data);
                }
                break;
        }
    }

    private void getUpdatedDataAndUpdateCorrespondingView(SpinnerType spinnerType, Intent data) {
        ArrayList<Tag> updatedList = data.getParcelableArrayListExtra("tagsList");
        // Defaults to 0 when the extra is absent, so the first returned tag is taken.
        int selectedTagPosition = data.getIntExtra("positionOfSelectedTag", 0);
        switch (spinnerType) {
            case DESIGNATION:
                reflectDesignationChange(updatedList, selectedTagPosition);
                break;
            case DEGREE:
                reflectDegreeChange(updatedList, selectedTagPosition);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the two analytics events, then swaps in the picker's list and takes the tag at the
     * returned position. It adds that tag to editProfileServerNewDto, creating the list first if
     * it is null, and compares it with the user's first stored designation. Example: stored id 12
     * and picked id 12 gives false, so Next skips saving; picked id 15 gives true.
     */
    private void reflectDesignationChange(ArrayList<Tag> updatedList, int selectedTagPosition) {
        buildAndSendGASwrveEvents("EP_SetRole");
        WooApplication.sendFirebaseEvent("EditProfile_SetRole");
        listDesignation.clear();
        listDesignation.addAll(updatedList);
        Tag selectedDesignation = listDesignation.get(selectedTagPosition);
        if (editProfileServerNewDto.getDesignation() == null) {
            editProfileServerNewDto.setDesignation(new ArrayList<>());
        }
        // since here we got list of selected designation and this screen is for the single selection
        editProfileServerNewDto.addDesignation(selectedDesignation);
        ArrayList<Tag> currentDesignation = mUserInfo.getDesignation();
        isDesignationChange = currentDesignation == null || currentDesignation.isEmpty()
                || currentDesignation.get(0).getTagId() != selectedDesignation.getTagId();
        // Always true here: black text and the lato font mark a chosen value.
        setTextColorForSelectedAndUnselectedState(tvDesignation, true);
        tvDesignation.setText(selectedDesignation.getName());
    }

    /**
     * Degree counterpart of reflectDesignationChange: same events pattern, list swap, DTO update
     * and id comparison against the user's first stored degree.
     */
    private void reflectDegreeChange(ArrayList<Tag> updatedList, int selectedTagPosition) {
        buildAndSendGASwrveEvents("EP_SetDegree");
        WooApplication.sendFirebaseEvent("EditProfile_SetDegree");
        listDegree.clear();
        listDegree.addAll(updatedList);
        Tag selectedDegree = listDegree.get(selectedTagPosition);
        if (editProfileServerNewDto.getDegree() == null) {
            editProfileServerNewDto.setDegree(new ArrayList<>());
        }
        // since here we got list of selected Degree and this screen is for the single selection
        editProfileServerNewDto.addDegree(selectedDegree);
        ArrayList<Tag> currentDegree = mUserInfo.getDegree();
        isDegreeChange = currentDegree == null || currentDegree.isEmpty()
                || currentDegree.get(0).getTagId() != selectedDegree.getTagId();
        setTextColorForSelectedAndUnselectedState(tvDegree, true);
        tvDegree.setText(selectedDegree.getName());
    }

    /**
     * Black for selected and the hint colour otherwise; both branches reapply the lato font.
     */
    private void setTextColorForSelectedAndUnselectedState(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.generic_black));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.edit_profile_hint));
        }
        WooUtility.setFont(this, textView, R.font.lato);
    }

    @Override
    @OnClick(R.id.btnNext)
    public void onNextButtonClick(View view) {
        // With no changes it moves on with mUserInfo as it is and does not check the connection.
        // With changes, being offline shows a snackbar and keeps the user on this screen.
        if (!isDegreeChange && !isDesignationChange) {
            // move to next screen without any changes
            moveToNextScreen(mUserInfo, type);
        } else {
            // check for internet connection
            if (WooUtility.isOnline(this)) {
                // set value for designation and degree
                if (isDegreeChange) {
                    // Only changed fields are copied, so an untouched value in mUserInfo stays as
                    // loaded.
                    mUserInfo.setDegree(editProfileServerNewDto.getDegree());
                }
                if (isDesignationChange) {
                    mUserInfo.setDesignation(editProfileServerNewDto.getDesignation());
                }
                // mUserInfo must already hold the new values when the base class handles Next.
                super.onNextButtonClick(view);
            } else {
                showSnackBar(coordinatorLayout, R.string.no_internet_description);
            }
        }
    }

    @Override
    @OnClick(R.id.btnClose)
    public void onClickClose(View view) {
        // return back to previous screen without any change
        if (!isDegreeChange && !isDesignationChange) {
            super.onClickClose(view);
        } else {
            // check for internet connection
            if (WooUtility.isOnline(this)) {
                // set value for designation and degree
                if (isDegreeChange) {
                    mUserInfo.setDegree(editProfileServerNewDto.getDegree());
                }
                if (isDesignationChange) {
                    mUserInfo.setDesignation(editProfileServerNewDto.getDesignation());
                }
                // Set before the base close runs so the base sees that details must be saved; the
                // no-change branch closes without it.
                isClosePressedAndNeedToSaveDetails = true;
                super.onClickClose(view);
            } else {
                showSnackBar(coordinatorLayout, R.string.no_internet_description);
            }
        }
    }

    /**
     * Takes the first tag of the user's current value for the given type, which expects mUserInfo
     * to be set. If that tag exists and is not TAG_ID_NO_INFO, it flags the first list entry with
     * the same id as selected and returns its index; otherwise it returns -1. Example: user degree
     * id 7 with list ids [3, 7, 9] flags and returns index 1.
     */
    private int getSelectedTagIndexIfAny(SpinnerType spinnerType, ArrayList<Tag> tagsList) {
        int totalTagItems = tagsList.size();
        ArrayList<Tag> selectedTag = (spinnerType == SpinnerType.DESIGNATION ? mUserInfo.getDesignation() : mUserInfo.getDegree());
        Tag singleTag = (selectedTag != null && selectedTag.size() > 0) ? selectedTag.get(0) : null;
        if (singleTag != null && !(singleTag.getTagId() == TAG_ID_NO_INFO)) {
            for (int i = 0; i < totalTagItems; i++) {
                if (tagsList.get(i).getTagId() == singleTag.getTagId()) {
                    tagsList.get(i).setSelected(true);
                    // return index of matched entity
                    return i;
                }
            }
        }
        return -1;
    }


}
