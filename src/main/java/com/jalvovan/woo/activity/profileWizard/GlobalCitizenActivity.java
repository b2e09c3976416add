/*
 * Runs one profile wizard step where the user picks a religion from a spinner and picks
 * ethnicities, which are summarised in two text views. Edits are staged in editProfileServerNewDto
 * and compared against mUserInfo. onCreate first reads the user from the intent, then fills the
 * religion spinner (unless a preference hides that section) and the ethnicity labels. Religion
 * choices come from a bundled JSON asset, and ethnicity choices come back from MyEthnicityActivity
 * through startActivityForResult. On Next or Close, isEthnicityChangesAtClient and
 * isReligionUpdated decide whether anything changed, and both null the DTO fields that did not.
 * With no change the step just moves on or closes; offline with a change, it only shows a
 * snackbar.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.MyEthnicityActivity;
import com.jalvovan.woo.adapter.editProfile.NothingSelectedSpinnerTagAdapter;
import com.jalvovan.woo.adapter.editProfile.SpinnerTagAdapter;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalCitizenActivity extends ProfileWizardBaseActivity implements View.OnClickListener{

    private static final int REQUEST_CODE_ETHNICITY = 134;                          // input as request code for ethnicity activity
    private static final int RESPONSE_CODE_ETHNICITY_UPDATE = 215;                  // response code when data retrieved from ethnicity activity is updated

    /**
     * Marks that the user's religion tag id matched no entry in listReligion.
     */
    private static final int SELECTED_INDEX_INVALID = -1;
    /**
     * Stored as the baseline when nothing is preselected, so a later pick with a real tag id
     * compares unequal in isReligionUpdated.
     */
    private static final int DEFAULT_SELECTED_TAG_ID_NONE = -2;
    /**
     * Milliseconds passed to postDelayed before the religion listener is attached again.
     */
    private static final int DELAY_SPINNER_LISTENER = 100;


    private SpinnerTagAdapter                       adapterReligion;                // Adapter for religion spinner
    /**
     * Backs adapterReligion and is filled once from the JSON asset. Spinner position p shows
     * listReligion.get(p - 1) because position 0 is treated as the no-selection row.
     */
    private ArrayList<Tag>                          listReligion = new ArrayList<>();

    /**
     * Religion tag id shown when the screen was filled or last saved; isReligionUpdated compares
     * the DTO against it.
     */
    private long                                    initiallySelectedReligionTagId;

    /**
     * Passed to initializeView and moveToNextScreen to identify this wizard step.
     */
    private String                                  type = "GLOBAL_CITIZEN";


    @BindView(R.id.coordinatorLayout)                           CoordinatorLayout   coordinatorLayout;
    @BindView(R.id.spinnerReligion)                             Spinner             spinnerReligion;
    @BindView(R.id.tvActionEthnicity1)                          TextView            mEthnicity1TextView;        // spinner for changing ethnicity
    @BindView(R.id.tvActionEthnicity2)                          TextView            mEthnicity2TextView;        // spinner for changing ethnicity

    @BindView(R.id.llReligionContainer)                         LinearLayout        religionContainerLayout;
    @BindView(R.id.tvReligionTitle)                             TextView            religionTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_citizen);
        initializeView(type);
        // Must run before the religion and ethnicity setup, because both read mUserInfo.
        extractDataFromBundle();

        // When hidden, the adapter is never created and updateReligionInfo is skipped, so the
        // spinner stays empty.
        if(!SharedPreferenceUtil.getInstance().isReligionNeedToHide(this)) {

            initializeReligionAdapter();
            updateReligionInfo();
        }else {
            religionContainerLayout.setVisibility(View.GONE);
            religionTitleTextView.setVisibility(View.GONE);
        }

        updateEthnicityView(mUserInfo.getEthnicity());
    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * The wrapping adapter is what the spinner shows; the code treats its position 0 as "nothing
     * selected", so list index i sits at spinner position i + 1.
     */
    private void initializeReligionAdapter() {
        adapterReligion = new SpinnerTagAdapter(this, R.layout.item_view_wizard_spinner, listReligion, true);
        NothingSelectedSpinnerTagAdapter hintAdapter = new NothingSelectedSpinnerTagAdapter(
                adapterReligion,
                R.layout.item_view_wizard_spinner,
                true,
                this);
        spinnerReligion.setAdapter(hintAdapter);
    }

    /**
     * Seeds the DTO with the user's current religion, loads the religion list on first use,
     * preselects the matching entry and records the baseline tag id, then reattaches the listener.
     */
    private void updateReligionInfo() {
        // Stays -1 when the user has no religion, which then matches no tag and leads to the
        // "select" prompt.
        long selectedReligionTagId = -1L;

        // Remove the listener so that there is no possibility of unexpected callbacks due to auto selection
        spinnerReligion.setOnItemSelectedListener(null);

        ArrayList<Tag> userReligionInfo = mUserInfo.getSelectedReligion();

        // Set selectionId
        if(userReligionInfo != null && userReligionInfo.size() != 0) {

            // Only the first religion is used, both for the preselection and for the DTO copy, so
            // an untouched screen compares equal to the baseline.
            selectedReligionTagId = userReligionInfo.get(0).getTagId();
            if(editProfileServerNewDto.getReligion() == null) {
                editProfileServerNewDto.setReligion(new ArrayList<Tag>());
            }
            editProfileServerNewDto.getReligion().add(userReligionInfo.get(0));
        }else {
            if(editProfileServerNewDto.getReligion() != null) {
                editProfileServerNewDto.clearReligion();
            }
        }

        // Setup adapter and Set selection from it
        int selectedIndex = SELECTED_INDEX_INVALID;

        // List already loaded: only search it for the current tag and flag that entry as selected.
        if (listReligion.size() != 0) {
            for (int i = 0; i < listReligion.size(); i++) {
                if (listReligion.get(i).getTagId() == selectedReligionTagId) {
                    selectedIndex = i;
                    listReligion.get(i).setSelected(true);
                    break;
                }
            }
        }else {
            // populate Religion array from json
            String religionJSONFormattedString = WooUtility.loadReligionJSONFromAsset(this);
            try {
                JSONArray jsonArray = new JSONArray(religionJSONFormattedString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    Tag tag = new Tag();
                    tag.setName(jsonObject.getString("name"));
                    tag.setTagId(jsonObject.getInt("tagId"));
                    tag.setTagsDtoType(jsonObject.getString("tagsDtoType"));
                    // The match is marked while parsing; its index is found after the excluded
                    // tag is removed below.
                    if (tag.getTagId() == selectedReligionTagId) {
                        tag.setSelected(true);
                    }
                    listReligion.add(tag);
                }
            } catch (JSONException e) {
                // A parse failure keeps whatever tags were added before it, and the code below
                // runs on that partial list.
                e.printStackTrace();
            }

            // Tag id 14 is excluded from the list
            for (Iterator<Tag> it = listReligion.iterator(); it.hasNext();) {
                Tag tag = it.next();
                if (tag.getTagId() == 14) {
                    it.remove();
                }
            }

            // The search runs again after the removal, since removing tag 14 shifts later indices.
            // For example, a match parsed at index 15 with tag 14 at index 13 ends at index 14.
            selectedIndex = SELECTED_INDEX_INVALID;
            for (int i = 0; i < listReligion.size(); i++) {
                if (listReligion.get(i).getTagId() == selectedReligionTagId) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // Refreshes the inner adapter after the list was filled or its selected flags changed.
        adapterReligion.notifyDataSetChanged();

        if(selectedIndex == SELECTED_INDEX_INVALID){
            // If selected ID doesn't match any tag id in spinner
            initiallySelectedReligionTagId = DEFAULT_SELECTED_TAG_ID_NONE;
            spinnerReligion.setPrompt(getString(R.string.ethnicity_religion_spinner_select));
            spinnerReligion.setBackgroundResource(R.drawable.rect_dotted_bg);
        }else {
            // Adds one for the hint row: a match at list index 2 selects spinner position 3.
            spinnerReligion.setSelection(selectedIndex+1);
            spinnerReligion.setBackgroundResource(R.drawable.rect_dotted_bg);
            // The baseline is taken from the list entry, which holds the same tag id as the user's
            // religion.
            initiallySelectedReligionTagId = listReligion.get(selectedIndex).getTagId();
        }

        // spinner selected index change listener
        // Re-setting the listener with a small delay so that any callback due to selection change done above
        // is not to be received.
        spinnerReligion.postDelayed(new Runnable() {
            @Override
            public void run() {
                spinnerReligion.setOnItemSelectedListener(religionSelectedListener);
            }
        }, DELAY_SPINNER_LISTENER);
    }

    /**
     * Set only through the delayed post in updateReligionInfo, so programmatic selections made
     * while it is detached are not recorded.
     */
    AdapterView.OnItemSelectedListener religionSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the hint and is ignored; for example position 3 stores
            // listReligion.get(2) in the DTO.
            if (position != 0 && position <= listReligion.size()) {

                if(editProfileServerNewDto.getReligion() == null) {
                    editProfileServerNewDto.setReligion(new ArrayList<Tag>());
                }
                spinnerReligion.setBackgroundResource(R.drawable.rect_dotted_bg);
                editProfileServerNewDto.addReligion(listReligion.get(position - 1));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Clears both labels to their defaults, then writes the first selected ethnicity into the
     * first label and each later one into the second. With three selected, the second label ends
     * showing the third. Finally it replaces the DTO's ethnicity list with the given list, which
     * may be null.
     */
    private void updateEthnicityView(ArrayList<Ethnicity> arrayList) {

        //Set the default value first
        mEthnicity1TextView.setText(R.string.ethnicity_religion_spinner_select);
        mEthnicity2TextView.setText(R.string.ethnicity_spinner_other);
        mEthnicity1TextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
        mEthnicity2TextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // The builder only tracks whether a selected entry has been seen yet; its text is never
        // shown.
        if(arrayList != null && arrayList.size() != 0) {

            StringBuilder stringBuilder = new StringBuilder();

            for(Ethnicity ethnicity : arrayList) {

                if(ethnicity.isSelected()){
                    if(stringBuilder.length() != 0) {
                        stringBuilder.append(", ");
                        mEthnicity2TextView.setText(ethnicity.getName());
                        mEthnicity2TextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_wizard_arrow,0);
                        mEthnicity2TextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_5));
                    }else {
                        mEthnicity1TextView.setText(ethnicity.getName());
                        mEthnicity1TextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_wizard_arrow,0);
                        mEthnicity1TextView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.margin_5));
                    }
                    stringBuilder.append(ethnicity.getName());
                }

            }

            // The list had entries but none selected, so the defaults set above are applied again.
            if(stringBuilder.length() == 0) {
                mEthnicity1TextView.setText(R.string.ethnicity_religion_spinner_select);
                mEthnicity2TextView.setText(R.string.ethnicity_spinner_other);
                mEthnicity1TextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mEthnicity2TextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        if(editProfileServerNewDto.getEthnicity() == null) {
            editProfileServerNewDto.setEthnicity(new ArrayList<Ethnicity>());
        }
        // Update value in server layer as well
        editProfileServerNewDto.setEthnicity(arrayList);

        // Listeners are set on every call so both labels open MyEthnicityActivity.
        mEthnicity1TextView.setOnClickListener(this);
        mEthnicity2TextView.setOnClickListener(this);
    }

    /**
     * Returns true only when the DTO's first religion differs from the baseline. Otherwise it sets
     * the DTO religion to null, so an unchanged religion is left out of the DTO.
     */
    private boolean isReligionUpdated() {

        if((editProfileServerNewDto.getReligion() == null
                || editProfileServerNewDto.getReligion().size() == 0
                || editProfileServerNewDto.getReligion().get(0).getTagId() == initiallySelectedReligionTagId)){
            editProfileServerNewDto.setReligion(null);

            return false;
        }

        return true;
    }

    @Override
    @OnClick(R.id.btnNext)
    public void onNextButtonClick(View view) {

        // Both checks run before any branch because each one nulls its DTO field when unchanged.
        boolean isEthnicityChanged = isEthnicityChangesAtClient();
        boolean isReligionChanged = isReligionUpdated();

        // Check if there is any update done
        if( !isEthnicityChanged && !isReligionChanged) {
            // No need to hit server
            // Reset the value back
            updateEthnicityView(mUserInfo.getEthnicity());
            // Move to next screen
            moveToNextScreen(mUserInfo, type);
            return;
        }else if (!WooUtility.isOnline(this)) {
            // Show no internet snackbar
            showSnackBar(coordinatorLayout, R.string.no_internet_description);
            // The ethnicity check nulled the DTO list when unchanged; it is restored so a later
            // tap still sees the user's ethnicities.
            if (!isEthnicityChanged) {
                editProfileServerNewDto.setEthnicity(mUserInfo.getEthnicity());
            }
            return;
        }

        if(isReligionChanged) {

            Logs.i("GlobalCitizenActivity", "***Global***isReligionChange ");
            WooApplication.sendFirebaseEvent("AnalyzeProfile_Religion_AddReligion");

            // The new religion becomes the baseline, so an immediate second tap finds no religion
            // change.
            initiallySelectedReligionTagId = editProfileServerNewDto.getReligion().get(0).getTagId();
            mUserInfo.setSelectedReligion(editProfileServerNewDto.getReligion());
        }

        if(isEthnicityChanged) {

            Logs.i("GlobalCitizenActivity", "***Global***isEthnicityChange ");
            WooApplication.sendFirebaseEvent("AnalyzeProfile_Religion_AddEthnicity");

            mUserInfo.setEthnicity(editProfileServerNewDto.getEthnicity());
        }

        // The base handler runs after mUserInfo is updated, and the labels are then redrawn from
        // mUserInfo.
        super.onNextButtonClick(view);
        updateEthnicityView(mUserInfo.getEthnicity());
    }

    /**
     * Follows the same change checks as onNextButtonClick. When something changed and the device
     * is online, it copies the changes into mUserInfo and sets isClosePressedAndNeedToSaveDetails
     * before closing through the base class.
     */
    @Override
    @OnClick(R.id.btnClose)
    public void onClickClose(View view) {
        //check if religion is changed, if needed immediately update at server.
        boolean isEthnicityChanged = isEthnicityChangesAtClient();
        boolean isReligionChanged = isReligionUpdated();

        // Check if there is any update done
        if( !isEthnicityChanged && !isReligionChanged) {
            super.onClickClose(view);
            return;
        }else if (!WooUtility.isOnline(this)) {
            showSnackBar(coordinatorLayout,R.string.no_internet_description);
            if (!isEthnicityChanged) {
                editProfileServerNewDto.setEthnicity(mUserInfo.getEthnicity());
            }
            return;
        }

        if(isReligionChanged) {
            WooApplication.sendFirebaseEvent("AnalyzeProfile_Religion_AddReligion");

            initiallySelectedReligionTagId = editProfileServerNewDto.getReligion().get(0).getTagId();
            mUserInfo.setSelectedReligion(editProfileServerNewDto.getReligion());
        }

        if(isEthnicityChanged) {
            WooApplication.sendFirebaseEvent("AnalyzeProfile_Religion_AddEthnicity");

            mUserInfo.setEthnicity(editProfileServerNewDto.getEthnicity());
        }

        // Set before the base close handler runs so the base class sees that details need saving.
        isClosePressedAndNeedToSaveDetails = true;

        super.onClickClose(view);
        updateEthnicityView(mUserInfo.getEthnicity());
    }

    /**
     * extractPreviousScreen runs even when there is no intent; mUserInfo is only replaced when an
     * intent exists.
     */
    private void extractDataFromBundle() {

        extractPreviousScreen();

        if (getIntent() == null) {
            return;
        }
        mUserInfo = getIntent().getParcelableExtra("intent_key_user_info");
    }

    /**
     * Either ethnicity label opens MyEthnicityActivity with the tag ids of the currently selected
     * ethnicities as strings.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvActionEthnicity1:
            case R.id.tvActionEthnicity2: {
                Intent intent = new Intent(this, MyEthnicityActivity.class);
                // The staged DTO list wins over mUserInfo, so choices made earlier on this screen
                // are passed back in. With neither list present, no extra is added.
                if (editProfileServerNewDto != null && editProfileServerNewDto.getEthnicity() != null) {
                    ArrayList<Ethnicity> listOfEthnicity = editProfileServerNewDto.getEthnicity();
                    // The set drops repeated tag ids; the resulting array order is not defined.
                    Set<String> selectedTagListStr = new HashSet<String>(2);
                    for (int i = 0; i < listOfEthnicity.size(); i++) {
                        Ethnicity ethnicity = listOfEthnicity.get(i);
                        if (ethnicity.isSelected())
                            selectedTagListStr.add(String.valueOf(ethnicity.getTagId()));
                    }
                    String[] selected = selectedTagListStr.toArray(new String[selectedTagListStr.size()]);
                    intent.putExtra("key_intent_selected_ethnicity", selected);
                } else if (mUserInfo != null && mUserInfo.getEthnicity() != null) {
                    ArrayList<Ethnicity> listOfEthnicity = mUserInfo.getEthnicity();
                    Set<String> selectedTagListStr = new HashSet<String>(2);
                    for (int i = 0; i < listOfEthnicity.size(); i++) {
                        Ethnicity ethnicity = listOfEthnicity.get(i);
                        if (ethnicity.isSelected())
                            selectedTagListStr.add(String.valueOf(ethnicity.getTagId()));
                    }
                    String[] selected = selectedTagListStr.toArray(new String[selectedTagListStr.size()]);
                    intent.putExtra("key_intent_selected_ethnicity", selected);
                }

                startActivityForResult(intent, REQUEST_CODE_ETHNICITY);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ETHNICITY) {

            // Only the update result code with data carries a list; any other result leaves the
            // labels and DTO unchanged.
            if (resultCode == RESPONSE_CODE_ETHNICITY_UPDATE && data != null) {
                ArrayList<Ethnicity> arrayList = data.getParcelableArrayListExtra("key_intent_selected_ethnicity");
                updateEthnicityView(arrayList);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when the DTO and mUserInfo ethnicity lists differ. Sizes must match, each
     * client tag id must appear on the server side, and matching entries must share the selected
     * flag. For example, client [A selected, B not] against server [A selected, B selected] is
     * modified at B. Two null lists count as empty and equal. When unchanged, the DTO list is set
     * to null.
     */
    private boolean isEthnicityChangesAtClient() {
        ArrayList<Ethnicity> clientEthnicityArray = mUserInfo.getEthnicity();
        ArrayList<Ethnicity> serverEthnicityArray = editProfileServerNewDto.getEthnicity();
        boolean isModified = true;

        if (serverEthnicityArray == null)
            serverEthnicityArray = new ArrayList<>();

        if (clientEthnicityArray == null)
            clientEthnicityArray = new ArrayList<>();

        if(clientEthnicityArray.size() == serverEthnicityArray.size()) {

            int clientArraySize = clientEthnicityArray.size();
            boolean foundInBothArrays;

            isModified = false;

            for(int i = 0; i < clientArraySize; i++) {

                Ethnicity clientEntry = clientEthnicityArray.get(i);
                foundInBothArrays = false;

                // Bounded by the client size, which equals the server size inside this branch.
                for (int j = 0; j < clientArraySize; j++) {

                    Ethnicity serverEntry = serverEthnicityArray.get(j);

                    if(clientEntry.getTagId() == serverEntry.getTagId()) {

                        if(clientEntry.isSelected() != serverEntry.isSelected()) {
                            isModified = true;
                        }

                        foundInBothArrays = true;
                    }

                    // Stops scanning the server list at the first matching tag id or once a
                    // difference is found.
                    if(isModified || foundInBothArrays) {
                        break;
                    }
                }
                // An entry missing on either side counts as a change
                if (isModified || !foundInBothArrays) {
                    isModified = true;
                    break;
                }
            }

        }

        // Clearing the unchanged list lets callers tell "no ethnicity change" apart; callers that
        // stay on the screen restore it.
        if(!isModified) {
            editProfileServerNewDto.setEthnicity(null);
        }

        return  isModified;
    }
}
