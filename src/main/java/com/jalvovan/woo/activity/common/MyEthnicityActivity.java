/*
 * Lets the user pick ethnicities from a list parsed from a bundled JSON asset, either by tapping
 * rows in a RecyclerView or by choosing from an auto-complete field, and hands back or saves the
 * choice on leaving. onCreate reads intent extras and any VIEW deep link, init wires the search
 * field, and setDataOnView builds mEthnicityList, marks preselected tag ids and attaches both
 * adapters. Both selection paths keep each Ethnicity's selected flag and
 * selectedEthnicityListLocally in step. In settings mode there is no two-item limit, tag 131
 * excludes every other choice, and a switch mirrors a stored swiping preference. On back, a normal
 * caller gets an activity result, while deep-link and DPV callers trigger a server sync only when
 * the selection changed.
 */
package com.jalvovan.woo.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.adapter.editProfile.EthnicityListAdapter;
import com.jalvovan.woo.adapter.editProfile.EthnicityReligionAutoCompleteAdapter;
import com.jalvovan.woo.controller.DiscoverController;
import com.jalvovan.woo.listener.MeRecyclerItemClickListener;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.UpdateEthnicityResponseDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyEthnicityActivity extends BaseActivity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener {


    private static final String TAG = MyEthnicityActivity.class.getSimpleName();

    /**
     * Section and screen names passed with every analytics event sent from this screen.
     */
    private static final String stringSection = "3-WooGlobe";
    private static final String screenName = "WGEthnicity";

    /**
     * Every row shown; both the list adapter and the auto-complete adapter are built from this
     * list.
     */
    private ArrayList<Ethnicity> mEthnicityList;
    /**
     * Current choice; each path that sets an item's selected flag adds it here, and each path that
     * clears the flag removes it.
     */
    private ArrayList<Ethnicity> selectedEthnicityListLocally;
    /**
     * Tag ids as strings, from the intent or a deep link; used to preselect rows and, on back, to
     * decide whether anything changed.
     */
    private String[] selectedEthnicityListFromIntent;

    private EthnicityListAdapter mAdapter;
    private boolean isEthnicityFromSettings;
    /**
     * Set only by a VIEW deep link; makes onBackPressed sync with the server instead of returning
     * a result.
     */
    private boolean isEthnicityViaLeftDrawer;
    private boolean isFromUserDPV;
    /**
     * Row index scrolled to after loading or after an auto-complete pick.
     */
    private int selectedPosition;
    private long mCardId = 0l;
    private String mCardSubType = "";

    private SharedPreferenceUtil sharedPreferenceUtil;
    private EthnicityReligionAutoCompleteAdapter mEthnicityReligionAutoCompleteAdapter;

    @BindView(R.id.tvSelectAtleastDesc)
    TextView tvSelectAtleastDesc;

    @BindView(R.id.baseLayout)
    LinearLayout baseLayout;

    @BindView(R.id.rvEthnicity)
    RecyclerView rvEthnicity;

    @BindView(R.id.aCEthnicityTV)
    AutoCompleteTextView aCEthnicityTV;

    @BindView(R.id.clearButton)
    ImageView clearButton;

    @BindView(R.id.sBSwipingEthnicity)
    SwitchCompat sBSwipingEthnicity;


    /**
     * In settings mode this tag is exclusive with all others; outside settings mode it is left out
     * of the list entirely.
     */
    private static final int ETHNICITY_DOESNT_MATTER_TAG_ID = 131;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ethnicity);
        ButterKnife.bind(this);
        // Must run before init and setDataOnView, which both read the mode flags set here.
        extractDataFromIntent();
        init();
        // Runs after init because it fills selectedEthnicityListLocally, which init creates.
        setDataOnView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ethnicity_religion_work_degree, menu);
        return true;
    }


    /**
     * Missing extras leave the defaults: a null array, card id 0 and an empty subtype. The deep
     * link is read last, so it can overwrite what the extras set.
     */
    void extractDataFromIntent() {
        Intent intent = getIntent();

        if(intent.hasExtra("key_intent_selected_ethnicity")) {
            selectedEthnicityListFromIntent = getIntent().getStringArrayExtra("key_intent_selected_ethnicity");
        }

        if(intent.hasExtra("key_intent_cardId")) {
            mCardId = getIntent().getLongExtra("key_intent_cardId", 0l);
        }

        if(intent.hasExtra("key_intent_card_Subtype")) {
            mCardSubType = getIntent().getStringExtra("key_intent_card_Subtype");
        }

        isEthnicityFromSettings = getIntent().getBooleanExtra("is_from_settings", false);
        isFromUserDPV = getIntent().getBooleanExtra("is_from_dpv", false);

        checkForDeepLinkData(getIntent());
    }

    /**
     * Incoming Intent handler
     */
    private void checkForDeepLinkData(Intent intent) {
        Logs.d(TAG, "*** checkForDeepLinkData() ***");

        if (intent == null)
            return;
        String dataString = null;
        dataString = intent.getDataString();

        // Only a VIEW intent carrying data counts as a deep link.
        if(Intent.ACTION_VIEW.equals(intent.getAction())) {
            if(dataString!=null) {
                isEthnicityViaLeftDrawer = true;

                String selectedEthnicity = null;
                // Takes the text after the first '='; for example "x?ethnicity=12" splits into
                // "x?ethnicity" and "12", giving "12". With no '=' the split has one element and
                // nothing is selected.
                String[] arr = dataString.split("=");
                if(arr!=null && arr.length>1) {
                    selectedEthnicity = arr[1];
                }

                Logs.d(TAG, "selectedEthnicity : " + selectedEthnicity);

                if(selectedEthnicity!=null) {
                    // An array already given by the extras has its first element replaced instead
                    // of being extended.
                    if(selectedEthnicityListFromIntent==null) {
                        selectedEthnicityListFromIntent = new String[1];
                    }
                    selectedEthnicityListFromIntent[0] = selectedEthnicity;
                }
            }
        }
    }

    private void init() {

        rvEthnicity.setLayoutManager(new LinearLayoutManager(this));

        selectedEthnicityListLocally = new ArrayList<>();

        setupToolBar(R.color.my_profile_tab_selected_color, R.color.me_status_bar_with_shadow, true);

        sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        if (isEthnicityFromSettings) {
            tvSelectAtleastDesc.setVisibility(View.GONE);
        }
        // Suggestions appear after the first typed character.
        aCEthnicityTV.setThreshold(1);
        WooUtility.setFont(this, aCEthnicityTV, R.font.lato);
        aCEthnicityTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // At the limit a snackbar shows and the typed text is kept.
                if (!isEthnicitySelectionLimitReached()) {
                    aCEthnicityTV.setText("");
                    Ethnicity selectedEthnicity = mEthnicityReligionAutoCompleteAdapter.getItem(i);
                    // A pick that is already selected is not added twice but is still scrolled to.
                    if(!selectedEthnicity.isSelected()) {
                        // Exclusivity applies only in settings mode: picking tag 131 clears
                        // everything else, picking anything else drops tag 131.
                        if(isEthnicityFromSettings) {
                            if(selectedEthnicity.getTagId()==ETHNICITY_DOESNT_MATTER_TAG_ID) {
                                deSelectAllOtherEthnicity();
                            }
                            else {
                                deSelectDoesntMatterIfSelectedAlready();
                            }
                        }
                        selectedEthnicity.setIsSelected(true);
                        selectedEthnicityListLocally.add(selectedEthnicity);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Position in the full list, so the scroll lands on the chosen row.
                    selectedPosition = mEthnicityList.indexOf(selectedEthnicity);

                    rvEthnicity.smoothScrollToPosition(selectedPosition);
                    updateSwitchStateIfNeeded();
                }
            }
        });
        clearButton.setOnClickListener(this);
    }


    /**
     * Each array element needs name, order, tagId and tagsDtoType; a missing key throws
     * JSONException, which ends the loop and keeps the items parsed so far.
     */
    private void setDataOnView() {
        String jsonDataString = WooUtility.loadEthnicityJSONFromAsset(getApplicationContext());

        mEthnicityList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonDataString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                Ethnicity ethnicity = new Ethnicity();

                ethnicity.setName(jsonObject.getString("name"));
                ethnicity.setOrder(jsonObject.getInt("order"));
                ethnicity.setTagId(jsonObject.getInt("tagId"));
                ethnicity.setTagsDtoType(jsonObject.getString("tagsDtoType"));


                // Outside settings mode tag 131 is skipped, so it can neither show nor be
                // preselected.
                if(isEthnicityFromSettings || ethnicity.getTagId()!= ETHNICITY_DOESNT_MATTER_TAG_ID) {
                    if (selectedEthnicityListFromIntent != null) {
                        for (String idString : selectedEthnicityListFromIntent) {
                            // Ids are matched as text, so tag id 12 matches "12" but not "012".
                            if (idString.equals(String.valueOf(ethnicity.getTagId()))) {
                                ethnicity.setIsSelected(true);
                                selectedEthnicityListLocally.add(ethnicity);
                                // Index within the JSON array, taken from the last preselected
                                // match.
                                selectedPosition = i;
                            }
                        }
                    }
                    mEthnicityList.add(ethnicity);
                }

            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // With an empty list no adapters or touch listener are attached and mAdapter stays null.
        if( mEthnicityList.size() > 0) {
            mAdapter = new EthnicityListAdapter(mEthnicityList);
            rvEthnicity.setAdapter(mAdapter);

            rvEthnicity.smoothScrollToPosition(selectedPosition);

            rvEthnicity.addOnItemTouchListener(new MeRecyclerItemClickListener(this, new MeRecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position >= 0 && position < mEthnicityList.size()) {
                        Ethnicity ethnicity = mEthnicityList.get(position);
                        // Tapping a selected row deselects it even at the limit; only adding is
                        // limited.
                        if (ethnicity.isSelected()) {
                            selectedEthnicityListLocally.remove(ethnicity);
                            ethnicity.setIsSelected(false);
                            mAdapter.notifyDataSetChanged();
                        } else if (!isEthnicitySelectionLimitReached()) {

                            if(isEthnicityFromSettings) {
                                if(ethnicity.getTagId()==ETHNICITY_DOESNT_MATTER_TAG_ID) {
                                    deSelectAllOtherEthnicity();
                                }
                                else {
                                    deSelectDoesntMatterIfSelectedAlready();
                                }
                            }
                            ethnicity.setIsSelected(true);
                            selectedEthnicityListLocally.add(ethnicity);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Runs after both selecting and deselecting, but can only turn the switch
                        // on.
                        updateSwitchStateIfNeeded();
                    }
                }
            }));

            mEthnicityReligionAutoCompleteAdapter = new EthnicityReligionAutoCompleteAdapter(this, mEthnicityList);
            aCEthnicityTV.setAdapter(mEthnicityReligionAutoCompleteAdapter);
        }

        // Outside settings mode the switch is hidden and never gets a listener.
        if(!isEthnicityFromSettings) {
            sBSwipingEthnicity.setVisibility(View.GONE);
        }
        else {
            // The listener is attached before setChecked, so restoring a checked state below also
            // runs onCheckedChanged.
            sBSwipingEthnicity.setOnCheckedChangeListener(this);

            // Checked only when both the global switch status and the ethnicity status are stored
            // as on.
            boolean isChecked = sharedPreferenceUtil.getWooGlobeSwitchStatus(this) &&
                    sharedPreferenceUtil.getSwipingEthnicityStatus(this) ? true : false;
            sBSwipingEthnicity.setChecked(isChecked);
        }

    }


    /**
     * Outside settings mode at most two items may be selected; at exactly two a snackbar shows and
     * true is returned. Settings mode has no limit.
     */
    private boolean isEthnicitySelectionLimitReached() {
        if(!isEthnicityFromSettings && selectedEthnicityListLocally.size() == 2 ) {
            showSnackBar(baseLayout, R.string.error_ethnicity_limit_reached);
            return true;
        }
        return false;
    }


    private void deSelectAllOtherEthnicity() {
        // Removing through the iterator avoids a ConcurrentModificationException while clearing
        // each item's flag.
        Iterator<Ethnicity> itr = selectedEthnicityListLocally.iterator();
        while (itr.hasNext()) {
            Ethnicity selectedEthnicity = itr.next();
            selectedEthnicity.setIsSelected(false);
            itr.remove();
        }
    }

    /**
     * Removes at most one entry, the first with tag 131, then stops.
     */
    private void deSelectDoesntMatterIfSelectedAlready() {
        Iterator<Ethnicity> itr = selectedEthnicityListLocally.iterator();
        while (itr.hasNext()) {
            Ethnicity selectedEthnicity = itr.next();
            if(selectedEthnicity.getTagId()==ETHNICITY_DOESNT_MATTER_TAG_ID) {
                selectedEthnicity.setIsSelected(false);
                itr.remove();
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Logs the toggle to analytics and stores the new state as the swiping preference.
        int compoundButtonId = compoundButton.getId();

        if(compoundButtonId == R.id.sBSwipingEthnicity) {
            buildAndSendGASwrveEvents(stringSection,
                    screenName,
                    "WGE_TapToggleEth");

            WooApplication.sendFirebaseEvent(
                    "WGEthnicity_TapToggleEth");

            sharedPreferenceUtil.setSwipingEthnicityStatus(this, isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.clearButton) {
            aCEthnicityTV.setText("");
        }
    }

    /**
     * Turns the switch on once at least one item is chosen; setChecked also runs onCheckedChanged,
     * which logs the toggle events.
     */
    private void updateSwitchStateIfNeeded() {

        if(!isEthnicityFromSettings) {
            return;
        }

        if(!sBSwipingEthnicity.isChecked() && selectedEthnicityListLocally.size()>=1) {
            sBSwipingEthnicity.setChecked(true);
            sharedPreferenceUtil.setSwipingEthnicityStatus(this, true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // Both home and done go through onBackPressed so the result or sync logic always runs.
        if (id == android.R.id.home || id == R.id.action_done) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }




    @Override
    public void onBackPressed() {

        Logs.i("test" , "selectedEthnicityList  "+selectedEthnicityListLocally);

        // In settings mode an empty choice turns the stored swiping status off.
        if(isEthnicityFromSettings && selectedEthnicityListLocally.size() == 0) {
            sharedPreferenceUtil.setSwipingEthnicityStatus(this, false);
        }

        if(isEthnicityFromSettings) {
            // Two to four items send one event, five or more another; zero or one send none.
            if(selectedEthnicityListLocally.size() >=2 && selectedEthnicityListLocally.size() <5){
                //analytic event
                buildAndSendGASwrveEvents(stringSection, screenName, "WGE_SelectMoreThanTwoEth");
                WooApplication.sendFirebaseEvent("WGEthnicity_SelectMoreThanTwoEth");
            }
            else if(selectedEthnicityListLocally.size() >= 5) {
                buildAndSendGASwrveEvents(stringSection, screenName, "WGE_SelectMoreThanFiveEth");
                WooApplication.sendFirebaseEvent("WGEthnicity_SelectMoreThanFiveEth");
            }
        }

        if(!isEthnicityViaLeftDrawer && !isFromUserDPV) {
            // The result is set before the activity closes so the caller receives it.
            passResultToCallerComponent(selectedEthnicityListLocally);
            super.onBackPressed();
        }
        else {
            // Sync with the server only when the selection differs from the one passed in
            boolean isEthnicityListUpdated = true;

            // Counts as unchanged only when sizes match and every local tag id appears among the
            // given ids, ignoring order. For example given "12","40" with local 40 and 12, both
            // are found and the screen just closes; with local 12 and 7, 7 is missing and a sync
            // follows. The null case has an empty local list, so the loop never reads the null
            // array.
            if( (selectedEthnicityListFromIntent==null && selectedEthnicityListLocally.size()==0)
                    || (selectedEthnicityListFromIntent!=null && (selectedEthnicityListFromIntent.length == selectedEthnicityListLocally.size())) ) {

                isEthnicityListUpdated = false;
                for(int i=0; i<selectedEthnicityListLocally.size(); i++) {
                    int ethnicityTagId = selectedEthnicityListLocally.get(i).getTagId();
                    boolean found = false;
                    for(int j=0; j<selectedEthnicityListFromIntent.length; j++) {
                        // Intent values are compared as strings against the tag id, as when
                        // preselecting.
                        if(String.valueOf(ethnicityTagId).equals(selectedEthnicityListFromIntent[j])) {
                            found = true;
                            break;
                        }
                    }
                    if(!found) {
                        isEthnicityListUpdated = true;
                        break;
                    }
                }
            }

            if(isEthnicityListUpdated) {
                syncEthnicitiesWithServer(selectedEthnicityListLocally);
            }
            else {
                // Unchanged selections close without a result or server call.
                super.onBackPressed();
            }
        }


    }

    /**
     * Returns result code 215 with the selected items and the card id and subtype received from
     * the intent.
     */
    private void passResultToCallerComponent(ArrayList<Ethnicity> selectedEthnicityListLocally) {
        Intent returnIntent = new Intent();
        returnIntent.putParcelableArrayListExtra("key_intent_selected_ethnicity", selectedEthnicityListLocally);
        returnIntent.putExtra("key_intent_cardId", mCardId);
        returnIntent.putExtra("key_intent_card_Subtype", mCardSubType);
        setResult(215, returnIntent);
    }

    /**
     * Converts each selected Ethnicity into a Tag and sends them with card id 0; the loader stays
     * up until a callback hides it.
     */
    private void syncEthnicitiesWithServer(ArrayList<Ethnicity> selectedEthnicityListLocally) {
        if (selectedEthnicityListLocally != null) {

            wooLoader.show();

            ArrayList<Tag> tagList = new ArrayList<>();

            for(int i=0; i<selectedEthnicityListLocally.size(); i++) {
                Ethnicity ethnicity = selectedEthnicityListLocally.get(i);
                Tag tag = new Tag();
                tag.setName(ethnicity.getName());
                tag.setTagId(ethnicity.getTagId());
                tag.setTagsDtoType(ethnicity.getTagsDtoType());

                tagList.add(tag);
            }
            DiscoverController.getInstance(this).sendUpdatedEthnicitiesToServer(0L, EnumUtility.DiscoverCardSubTypes.ETHNICITY.toString(), tagList, new DataResponseListener() {
                @Override
                public void onSuccess(Object data) {

                    wooLoader.hide();

                    // Any other response type counts as a failure.
                    if(data!=null && data instanceof UpdateEthnicityResponseDto) {
                        UpdateEthnicityResponseDto updateEthnicityResponseDto = (UpdateEthnicityResponseDto)data;
                        updateLeftPanelSuggestions(updateEthnicityResponseDto);
                        if(isFromUserDPV) {
                            // DPV callers get the server's list as the result rather than the
                            // local one.
                            passResultToCallerComponent(updateEthnicityResponseDto.getEthnicities());
                        }
                        else if(isEthnicityViaLeftDrawer){
                            sendMyProfileCall();
                        }
                    }
                    else {
                        showSnackBar(baseLayout, R.string.message_failed_to_updated_ethnicity);
                    }
                    // The activity finishes after every success response, valid or not, and after
                    // a failure.
                    finish();
                }

                @Override
                public void onFailure(int errorCode, Object data, String errorMsg) {

                    wooLoader.hide();
                    showSnackBar(baseLayout, R.string.message_failed_to_updated_ethnicity);
                    finish();
                }
            });

        }
    }
}
