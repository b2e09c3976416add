/*
 * Lets the user pick religions from a list loaded from a bundled JSON asset, either by tapping
 * rows in the RecyclerView or by choosing from the autocomplete field, and hands the chosen
 * entries back to the caller on leaving. onCreate reads the intent extras first, because
 * setDataOnView needs the pre-selected ids and the settings flag, and only then attaches listeners
 * that use the list and adapters. Both selection paths share selectedReligionListLocally and keep
 * the "doesn't matter" entry exclusive with every other entry. When opened from settings, a switch
 * stored in shared preferences is shown and is turned on once a religion is picked.
 */
package com.jalvovan.woo.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.adapter.editProfile.EthnicityListAdapter;
import com.jalvovan.woo.adapter.editProfile.EthnicityReligionAutoCompleteAdapter;
import com.jalvovan.woo.listener.MeRecyclerItemClickListener;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReligionActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String screenName = "WGReligion";
    private static final String stringSection = "3-WooGlobe";
    private static final String TAG = "ReligionActivity";
    /**
     * Tag id of the "doesn't matter" entry; selecting it clears every other choice, and selecting
     * any other entry clears it.
     */
    public static final int RELIGION_DOESNT_MATTER_TAG_ID = 14;
    /**
     * Tag id of the "others" entry, which is left out of the list when the screen is opened from
     * settings.
     */
    public static final int RELIGION_OTHERS_TAG_ID = 13;

    @BindView(R.id.rvReligion)
    RecyclerView rvReligion;
    @BindView(R.id.aCrReligion)
    AutoCompleteTextView aCrReligion;
    @BindView(R.id.clearButton)
    ImageView clearButton;
    @BindView(R.id.sBSwipingReligion)
    SwitchCompat sBSwipingReligion;

    long mCardId = 0;
    private String mCardSubType = "";

    private String[] selectedReligionListFromIntent;
    private ArrayList<Ethnicity> mReligionList;
    private EthnicityListAdapter mAdapter;
    private EthnicityReligionAutoCompleteAdapter mEthnicityReligionAutoCompleteAdapter;
    /**
     * Scroll target: after loading, the JSON array index of the last pre-selected entry; after an
     * autocomplete pick, that entry's index in mReligionList.
     */
    private int selectedPosition;
    private boolean isReligionFromSettings;
    private SharedPreferenceUtil sharedPreferenceUtil;

    /**
     * Holds the same Ethnicity objects as mReligionList, so removing an entry here and clearing
     * its isSelected flag keeps both in step; this list is what onBackPressed returns.
     */
    private ArrayList<Ethnicity> selectedReligionListLocally = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_religion);
        ButterKnife.bind(this);
        extractDataFromIntent();
        init();
        setDataOnView();
        addListeners();
    }

    private void init() {
        rvReligion.setLayoutManager(new LinearLayoutManager(this));
        setupToolBar(R.color.my_profile_tab_selected_color, R.color.me_status_bar_with_shadow, true);
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        aCrReligion.setThreshold(1);//will start working from first character
        WooUtility.setFont(this, aCrReligion, R.font.lato);
    }

    private void addListeners() {
        rvReligion.addOnItemTouchListener(new MeRecyclerItemClickListener(this, new MeRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on a selected row deselects it; otherwise the exclusivity rule runs first,
                // e.g. with A and B selected, tapping "doesn't matter" leaves only it selected.
                Ethnicity ethnicity = mReligionList.get(position);
                //if it was selected already then remove it from list
                if (ethnicity.isSelected()) {
                    selectedReligionListLocally.remove(ethnicity);
                    ethnicity.setIsSelected(false);
                } else {
                    //If "doesn't matter" is selected then clear the other selected religions
                    if (ethnicity.getTagId() == RELIGION_DOESNT_MATTER_TAG_ID) {
                        deSelectAllOtherReligions();
                    } else {
                        //otherwise deselect "doesn't matter" if it was selected
                        deSelectDoesntMatterIfSelectedAlready();
                    }
                    //if it was not selected before then add in selected list
                    ethnicity.setIsSelected(true);

                    selectedReligionListLocally.add(ethnicity);
                }
                // The whole list is refreshed because the exclusivity step can change rows other
                // than the tapped one.
                mAdapter.notifyDataSetChanged();
                updateSwitchStateIfNeeded();
            }
        }));

        aCrReligion.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                aCrReligion.setText("");
                Ethnicity ethnicity = mEthnicityReligionAutoCompleteAdapter.getItem(position);
                // Unlike a row tap, picking an already selected entry here does not deselect it;
                // it only scrolls to it.
                if (!ethnicity.isSelected()) {
                    if (ethnicity.getTagId() == RELIGION_DOESNT_MATTER_TAG_ID) {
                        deSelectAllOtherReligions();
                    } else {
                        deSelectDoesntMatterIfSelectedAlready();
                    }

                    selectedReligionListLocally.add(ethnicity);
                    ethnicity.setIsSelected(true);

                    mAdapter.notifyDataSetChanged();
                }
                selectedPosition = mReligionList.indexOf(ethnicity);
                rvReligion.smoothScrollToPosition(selectedPosition);
                updateSwitchStateIfNeeded();
            }
        });

        clearButton.setOnClickListener(this);
    }

    private void deSelectAllOtherReligions() {
        // Iterator.remove drops entries while looping without a ConcurrentModificationException;
        // each dropped entry also loses its selected flag so its row redraws unselected.
        for (Iterator<Ethnicity> iterator = selectedReligionListLocally.iterator(); iterator.hasNext(); ) {
            Ethnicity ethnicityIteratorValue = iterator.next();
            ethnicityIteratorValue.setIsSelected(false);
            iterator.remove();
        }
    }

    private void deSelectDoesntMatterIfSelectedAlready() {
        for (Iterator<Ethnicity> iterator = selectedReligionListLocally.iterator(); iterator.hasNext(); ) {
            Ethnicity ethnicityIteratorValue = iterator.next();
            if (ethnicityIteratorValue.getTagId() == RELIGION_DOESNT_MATTER_TAG_ID) {
                ethnicityIteratorValue.setIsSelected(false);
                iterator.remove();
                // Stops at the first match.
                break;
            }
        }
    }

    /**
     * Missing extras leave the defaults: a null id array, card id 0, an empty subtype and
     * not-from-settings.
     */
    void extractDataFromIntent() {

        if (getIntent().hasExtra("key_intent_selected_religion_list")) {
            selectedReligionListFromIntent = getIntent().getStringArrayExtra("key_intent_selected_religion_list");
        }

        if (getIntent().hasExtra("key_intent_cardId"))
            mCardId = getIntent().getLongExtra("key_intent_cardId", 0);

        if (getIntent().hasExtra("key_intent_card_Subtype"))
            mCardSubType = getIntent().getStringExtra("key_intent_card_Subtype");

        isReligionFromSettings = getIntent().getBooleanExtra("is_from_settings", false);
    }

    private void setDataOnView() {

        // Each element needs name, order, tagId and tagsDtoType; a missing key or wrong type
        // throws JSONException, which ends the loop but keeps the entries parsed so far.
        String json = WooUtility.loadReligionJSONFromAsset(this);
        mReligionList = new ArrayList<Ethnicity>();
        try {
            JSONArray jObjArray = new JSONArray(json);
            for (int i = 0; i < jObjArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jObjArray.get(i);
                Ethnicity ethnicity = new Ethnicity();
                ethnicity.setName(jsonObject.getString("name"));
                ethnicity.setOrder(jsonObject.getInt("order"));
                ethnicity.setTagId(jsonObject.getInt("tagId"));
                ethnicity.setTagsDtoType(jsonObject.getString("tagsDtoType"));

                //we add others to list only when this is not from settings.
                if (!isReligionFromSettings || ethnicity.getTagId() != RELIGION_OTHERS_TAG_ID) {
                    /*
                     * check if this religion already selected or not
                     * and if selected then make it selected.
                     * */
                    if (selectedReligionListFromIntent != null) {
                        for (String religionId : selectedReligionListFromIntent) {
                            // Ids arrive as strings, so "7" matches an entry whose tagId is 7.
                            if (religionId.equals(String.valueOf(ethnicity.getTagId()))) {
                                ethnicity.setIsSelected(true);
                                //this means religion is selected already. so we add it selected religion list
                                selectedReligionListLocally.add(ethnicity);
                                // This is the loop index over the JSON array, not the entry's
                                // position in mReligionList.
                                selectedPosition = i;
                            }
                        }
                    }
                    mReligionList.add(ethnicity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not parsing failed, so the intent's ids are applied only this once.
            selectedReligionListFromIntent = null;
        }
        // With an empty list no adapters are attached to either view.
        if (mReligionList.size() > 0) {
            mAdapter = new EthnicityListAdapter(mReligionList);
            rvReligion.setAdapter(mAdapter);
            rvReligion.smoothScrollToPosition(selectedPosition);

            mEthnicityReligionAutoCompleteAdapter = new EthnicityReligionAutoCompleteAdapter(this, mReligionList);
            aCrReligion.setAdapter(mEthnicityReligionAutoCompleteAdapter);
        }

        if (!isReligionFromSettings) {
            sBSwipingReligion.setVisibility(View.GONE);
        } else {
            // The switch shows on only if both the WooGlobe switch and the religion status are
            // stored as on; the listener is added after setChecked so this initial state fires no
            // toggle event.
            boolean isChecked = sharedPreferenceUtil.getWooGlobeSwitchStatus(this) && sharedPreferenceUtil.getSwipingReligionStatus(this);
            sBSwipingReligion.setChecked(isChecked);
            sBSwipingReligion.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.clearButton:
                aCrReligion.setText("");
                break;
        }
    }

    private void updateSwitchStateIfNeeded() {
        if (!isReligionFromSettings) {
            //the switch is only shown when opened from settings
            return;
        }
        // setChecked here also fires onCheckedChanged, which sends the toggle events and stores
        // the status before the explicit store below.
        if (!sBSwipingReligion.isChecked() && selectedReligionListLocally.size() >= 1) {
            //if switch state is off and user has selected one religion then we need to turn on the switch state.
            sBSwipingReligion.setChecked(true);
            sharedPreferenceUtil.setSwipingReligionStatus(this, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed so the result is set the same way as
        // for the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        //if it is from settings and zero, it means user didnt select either way. this shouldnt allow to switch to be enabled.
        if (isReligionFromSettings && selectedReligionListLocally.size() == 0) {
            sharedPreferenceUtil.setSwipingReligionStatus(this, false);
        }

        // Two to four selections send the "more than two" events, five or more the "more than
        // five" events, and zero or one send none.
        if (selectedReligionListLocally.size() >= 2 && selectedReligionListLocally.size() < 5) {
            buildAndSendGASwrveEvents(ReligionActivity.stringSection, ReligionActivity.screenName,
                    "WGS_SelectMoreThanTwoReligion");

            WooApplication.sendFirebaseEvent("WGReligion_SelectMoreThanTwoReligion");

        } else if (selectedReligionListLocally.size() >= 5) {
            buildAndSendGASwrveEvents(ReligionActivity.stringSection, ReligionActivity.screenName,
                    "WGS_SelectMoreThanFiveReligion");

            WooApplication.sendFirebaseEvent("WGReligion_SelectMoreThanFiveReligion");
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("key_intent_selected_religion_list", selectedReligionListLocally);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives code 216 with the selected list.
        setResult(216, intent);
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            // Only the religion switch is handled; its new state is stored on every change,
            // including ones made by updateSwitchStateIfNeeded.
            case R.id.sBSwipingReligion:
                buildAndSendGASwrveEvents(ReligionActivity.stringSection, ReligionActivity.screenName,
                        "WGS_TapToggleReligion");

                WooApplication.sendFirebaseEvent("WGReligion_TapToggleReligion");
                sharedPreferenceUtil.setSwipingReligionStatus(this, isChecked);
                break;
        }
    }
}
