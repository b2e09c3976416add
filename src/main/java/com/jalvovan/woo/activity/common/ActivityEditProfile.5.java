package com.jalvovan.woo.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.truecaller.android.sdk.ITrueCallback;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.QuestionAnswerFragment;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.fragment.editprofile.DragDropFragment;
import com.jalvovan.woo.listener.OnImageClickListener;
import com.jalvovan.woo.listener.OnImagesDragListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.ConfigurationResponse;
import com.jalvovan.woo.network.model.EditProfileServerDto;
import com.jalvovan.woo.network.model.EditProfileServerNewDto;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Edit-profile screen. It compares the loaded profile with the edited values and submits only the
 * changed fields. After that it updates preferences and broadcasts, and routes to the next screen
 * depending on the wizard or onboarding flow.
 */
public class ActivityEditProfile extends BaseActivity implements OnImageClickListener, OnImagesDragListener
        , View.OnClickListener
        , DeleteImageDialogFragment.OnFragmentInteractionListener
        , ITrueCallback
        , QuestionAnswerFragment.OnFragmentInteractionListener
        , PhotoVerifyListener {

    private static final String TAG;

    /**
     * Holds the values as edited by the user. They are compared against mUserInfoDto, the profile
     * as loaded.
     */
    private EditProfileServerDto editProfileServerDto;
    private boolean isNeedToRefreshDiscover;

    @BindView(R.id.edPersonalQuote)
    EditText mEdPersonalQuote;

    // An extra object to build and maintain the data which will be submitted to the server.
    private EditProfileServerNewDto editProfileServerNewDto = new EditProfileServerNewDto();


    // this flag will ensure that we do not sent multiple profile api call to server at a time
    private boolean isApiCallInProgress;
    private String mWooId;

    private boolean isPersonalQuoteFilled;

    private ArrayList<String> listName = new ArrayList<>();
    /**
     * The minimum personal-quote length; shorter quotes block submission.
     */
    private int mMinAllowedChar;
    private boolean isFromWizard;
    private DiscoverUserInfoDto mUserInfoDto;
    private boolean isFromOnBoarding;
    private boolean isCloseButtonPressed;
    private boolean wasNewUserNoPic;
    /**
     * When true, the height was never set by the user. It is neither compared nor sent.
     */
    private boolean isShownDefaultHeight;

    boolean isOtherTagsModified = false;
    boolean isRelationShipTagsModified = false;

    /**
     * Initial selections, compared with the first tag of each edited list to detect changes.
     */
    private long initiallySelectedReligionTagId;
    private long initiallySelectedDesignationTagId;
    private long initiallySelectedCompanyTagId;
    private long initiallySelectedDegreeTagId;
    private long initiallySelectedCollegeTagId;

    /********************************************************************/
    // Method to Initiate Process To Update Server About Changes
    /********************************************************************/
    private void initiateProcessToUpdateServerAboutChanges() {

        Logs.d(TAG, "--- initiateProcessToUpdateServerAboutChanges() called ---");

        // The length check runs before the network check, so a too-short quote is rejected even
        // offline, and no loader is shown.
        if (mEdPersonalQuote.getText().length() < mMinAllowedChar) {
            Logs.d(TAG, "--- Personal Quote min Char length Violation found ---");
            showSnackBar(getString(R.string.message_personal_quote_length_violation).replace("%d", String.valueOf(mMinAllowedChar)));
            return;
        }

        if (!WooUtility.isOnline(this)) {

            showSnackBar(R.string.error_no_internet_description);
            return;

        } else {

            wooLoader.show();
            // Set before the request; both the success and failure callbacks clear it.
            isApiCallInProgress = true;

            StringBuilder sb = new StringBuilder();

            // This tag must match the one used when adding the photo fragment. If the fragment is
            // absent, an empty profile-pic id is submitted.
            DragDropFragment dragDropFragment = (DragDropFragment) getSupportFragmentManager().findFragmentByTag("photo_drag_control");
            if (dragDropFragment != null) {
                sb.append(dragDropFragment.getProfilePicId());
            }

            // if height hasn't been set by user then don't send height to server
            if (isShownDefaultHeight) {
                // With Gson's default settings, null fields are left out of the JSON, so an
                // untouched default height is not sent. This must happen before serialising below.
                editProfileServerNewDto.setHeight(null);
            }

            Gson gson = new Gson();
            // Serialised only after the height has been cleared above, so the JSON matches what
            // should be sent.
            String jsonProfileData = gson.toJson(editProfileServerNewDto);
            Logs.d(TAG, jsonProfileData);

            MeController.getInstance(this).submitUserProfileInformation(mWooId, sb.toString(), jsonProfileData
                    , new DataResponseListener() {

                        @Override
                        public void onSuccess(Object data) {
                            isApiCallInProgress = false;
                            if (data != null) {
                                syncConfigData();

                                // The success payload is cast to DiscoverUserInfoDto. A null
                                // payload skips all profile updates but still hides the loader and
                                // finishes outside the wizard.
                                DiscoverUserInfoDto userInfoDto = (DiscoverUserInfoDto) data;
                                updateProfilePreferences(userInfoDto);

                                buildAndSendGASwrveEvents("EP_Done_Tap");

                                WooApplication.sendFirebaseEvent("EditProfile_Done_Tap");

                                // The picture-added broadcast fires only if the user had no
                                // picture before and the returned album is non-empty.
                                if (wasNewUserNoPic && userInfoDto.getWooAlbum() != null && userInfoDto.getWooAlbum().size() > 0) {
                                    SharedPreferenceUtil.getInstance().updateNewUserNoPic(ActivityEditProfile.this, false);
                                    Intent localIntent = new Intent("brPicAdded");
                                    LocalBroadcastManager.getInstance(ActivityEditProfile.this).sendBroadcast(localIntent);
                                }

                                // The valid-female events are sent at most once: the preference
                                // flag is set before the server report. This only applies when the
                                // returned profile is visible.
                                if (!SharedPreferenceUtil.getInstance().isValidFemaleEventSent(ActivityEditProfile.this) && userInfoDto.isVisible()) {
                                    WooApplication.sendFirebaseEvent("VALID_FEMALE");
                                    WooApplication.sendFirebaseEvent("ACTUAL_VALID_FEMALE");
                                    Map<String, Object> eventValue = new HashMap<String, Object>();
                                    eventValue.put("ACTUAL_VALID_FEMALE", "ACTUAL_VALID_FEMALE");
                                    AppsFlyerLib.getInstance().logEvent(ActivityEditProfile.this, "ACTUAL_VALID_FEMALE", eventValue);
                                    WooApplication.logContactEventOnFacebook();
                                    WooApplication.logUnlockAchievementEvent();
                                    String userId = SharedPreferenceUtil.getInstance().getWooUserId(ActivityEditProfile.this);
                                    SharedPreferenceUtil.getInstance().updateIsValidFemaleEventSent(ActivityEditProfile.this, true);
                                    MeNetworkService.getInstance().updateServerAboutValidFemaleUserReporting(userId);

                                }

                                // This must run before mUserInfoDto is replaced below, because it
                                // compares the previously loaded profile with the edited values.
                                // Once the response DTO is assigned, the set-height events would
                                // no longer reflect the user's edit.
                                if (isHeightUpdateByUser()) {
                                    buildAndSendGASwrveEvents("EP_SetHeight");
                                    WooApplication.sendFirebaseEvent("EditProfile_SetHeight");
                                }


                                mUserInfoDto = userInfoDto;

                                SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();

                                preferenceUtil.updateShowInitialsFlag(ActivityEditProfile.this, userInfoDto.isShowInitials());
                                preferenceUtil.setFirstName(ActivityEditProfile.this, userInfoDto.getFirstName());
                                preferenceUtil.setLastName(ActivityEditProfile.this, userInfoDto.getLastName());

                                if (!preferenceUtil.isProfileFetched(ActivityEditProfile.this))
                                    preferenceUtil.updateProfileFetched(ActivityEditProfile.this, true);


                                // The cache, completeness score and stored images all come from
                                // the response, not from the edited DTO.
                                updateProfileDataInCache(mUserInfoDto);

                                updateProfileCompletenessScore(mUserInfoDto.getProfileCompletenessScore());

                                updateUserImageInPreferences(mUserInfoDto.getWooAlbum());

                                // A completeness score at or above the stored threshold refreshes
                                // discover.
                                if (mUserInfoDto.getProfileCompletenessScore() >=
                                        SharedPreferenceUtil.getInstance().getProfileCompletenessScoreThresholdFromPreference(ActivityEditProfile.this)) {
                                    isNeedToRefreshDiscover = true;
                                }

                                if (isRelationShipTagsModified || isOtherTagsModified) {
                                    Logs.d(TAG, "Sending A Broadcast as TAG(s) has been updated...");
                                    Intent localIntent = new Intent("broadcast_updated_my_profile_tags");
                                    LocalBroadcastManager.getInstance(ActivityEditProfile.this).sendBroadcast(localIntent);
                                }

                                if (isPersonalQuoteFilled || isNeedToRefreshDiscover) {
                                    Intent localIntent = new Intent("broadcast_refresh_discover_profiless");
                                    LocalBroadcastManager.getInstance(ActivityEditProfile.this).sendBroadcast(localIntent);
                                }

                                // listName must hold two entries: index 0 is used when initials
                                // are shown, index 1 otherwise.
                                if (!mUserInfoDto.getGender().equals("MALE")) {
                                    preferenceUtil.updateUserNameInPreference(
                                            ActivityEditProfile.this,
                                            mUserInfoDto.isShowInitials() ? listName.get(0) : listName.get(1));
                                }

                                // Wizard flow. If close was pressed, show the exit popup and reset
                                // the flag. If the next button text is "done", show the done
                                // popup. Otherwise, return the profile with the next-pressed flag
                                // and finish.
                                if (isFromWizard) {

                                    if (isFromWizard && isCloseButtonPressed) {
                                        isCloseButtonPressed = false;
                                        showWizardExitPopup();
                                    } else {
                                        String msg = getIntent().getStringExtra("nextButtonText");
                                        if (msg != null && msg.equals(getString(R.string.btn_done))) {
                                            showWizardDonePopup();
                                        } else {
                                            Intent data2 = new Intent();
                                            data2.putExtra("intent_key_next_pressed", true);
                                            data2.putExtra("USER:DTO", mUserInfoDto);
                                            setResult(Activity.RESULT_OK, data2);
                                            finish();
                                        }
                                    }

                                    if (!isFromWizard)
                                        finish();

                                } else {

                                    // Outside the wizard, the result is always set. The detail
                                    // profile opens unless the caller is the detail profile itself
                                    // or onboarding; onboarding goes on to Home instead.
                                    Intent intent = new Intent();
                                    intent.putExtra("key_intent_edit_profile_response", mUserInfoDto);
                                    setResult(Activity.RESULT_OK, intent);

                                    boolean displayDiscoverItemDetail = true;
                                    // With no intent, the detail profile is shown by default.
                                    if (getIntent() != null) {
                                        displayDiscoverItemDetail = !getIntent().getBooleanExtra("key_intent_is_from_detail_profile", false);
                                    }

                                    if (displayDiscoverItemDetail && !isFromOnBoarding) {
                                        Intent intent1 = new Intent(ActivityEditProfile.this, DetailProfileActivity.class);
                                        intent1.putExtra("USER:DTO", mUserInfoDto);
                                        intent1.putExtra("hideBottomBar", true);
                                        intent1.putExtra("userProfile", true);
                                        startActivity(intent1);
                                    } else if (isFromOnBoarding) {
                                        WooApplication.logEventsOnMixPanel("OnBoarding_MyProfile_Next");
                                        startActivity(new Intent(ActivityEditProfile.this, HomeActivity.class));
                                    }
                                }
                            }

                            // Reached for both null and non-null payloads. Outside the wizard, the
                            // activity always finishes after a success response.
                            wooLoader.hide();

                            if (!isFromWizard)
                                finish();
                        }

                        @Override
                        public void onFailure(int errorCode, Object data, String errorMessage) {
                            // The activity stays open on failure, so the user can retry the
                            // submit.
                            wooLoader.hide();
                            isApiCallInProgress = false;
                            showSnackBar(R.string.error_msg_generic);
                        }
                    });

        }
    }

    /**
     * Fetches configuration after a successful submit. Failures are ignored. Preferences are only
     * written when left-panel suggestions are present.
     */
    private void syncConfigData() {
        BaseController.getInstance(WooApplication.getAppContext()).getConfigurations("LEFT_PANEL_TOP", new DataResponseListener() {

            @Override
            public void onSuccess(Object data) {

                if (data != null) {
                    ConfigurationResponse configurationResponse = ((ConfigurationResponse) data);
                    if (configurationResponse.getLeftPanelSuggestions() != null) {
                        SharedPreferenceUtil.getInstance().setLeftPanelDataTexts(WooApplication.getAppContext(), configurationResponse.getLeftPanelSuggestions());

                        if (configurationResponse != null && configurationResponse.getLeftPanelAdsUpdatedTime() > 0) {
                            SharedPreferenceUtil.getInstance().updateLeftMenuAdsLastUpdatedTime(WooApplication.getAppContext(), configurationResponse.getLeftPanelSuggestionsUpdatedTime());
                        }

                        SharedPreferenceUtil.getInstance().setIfReceivedDataFromConfig(WooApplication.getAppContext(), true);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
            }
        });
    }

    /********************************************************************/
    // Method to Check Client Side WooAlbum Changes
    /********************************************************************/
    private boolean isWooAlbumChangedAtClient() {

        DragDropFragment dragDropFragment = (DragDropFragment) getSupportFragmentManager().findFragmentByTag("photo_drag_control");

        boolean hasUserModifiedYourPhotos = false;

        if (dragDropFragment != null) {
            // we store sending WOO ALBUM arrayList to a local variable to compare
            // this with server value
            ArrayList<WooAlbum> localImageDataArrayList = dragDropFragment.imageDataArrayList;

            Iterator<WooAlbum> iterator = localImageDataArrayList.iterator();

            // rejected photos are left out of the comparison and of the data sent to the server
            while (iterator.hasNext()) {
                WooAlbum obj = iterator.next();
                if (obj.getPhotoStatus().equals("REJECTED")) {
                    iterator.remove();
                }
            }

            // check if the size between server list and this local list is same or different
            if (editProfileServerDto.getWooAlbum().size() != localImageDataArrayList.size()) {
                hasUserModifiedYourPhotos = true;
                editProfileServerDto.setWooAlbum(localImageDataArrayList);
            }

            // check any Images has been edited by the user
            for (int i = 0; i < editProfileServerDto.getWooAlbum().size(); i++) {

                if (!editProfileServerDto.getWooAlbum().get(i).equals(localImageDataArrayList.get(i))) {
                    hasUserModifiedYourPhotos = true;
                    editProfileServerDto.setWooAlbum(localImageDataArrayList);
                    break;
                }
            }
        }

        // the album is added to the submitted data only when it has changed
        if (hasUserModifiedYourPhotos) {
            editProfileServerNewDto.setWooAlbum(editProfileServerDto.getWooAlbum());
        }
        return hasUserModifiedYourPhotos;
    }


    /********************************************************************/
    // Method to Check Ethnicity Changes At Client
    /********************************************************************/

    private boolean isEthnicityChangesAtClient() {
        // Note the roles: the "client" list is the loaded profile, and the "server" list is the
        // edited DTO, which the user may have modified.
        ArrayList<Ethnicity> ethnicitiesClient = mUserInfoDto.getEthnicity();
        // 'this' server version of ethnicity since is possibly modified by user
        ArrayList<Ethnicity> ethnicitiesServer = editProfileServerDto.getEthnicity();

        // This stays true when the two lists differ in size. The element-wise check below only
        // runs for equal sizes.
        boolean isEthnicityChangesAtClient = true;

        // Going from no ethnicity to some, or from some to none, also refreshes discover profiles,
        // independent of the return value.
        if (((ethnicitiesClient == null || ethnicitiesClient.size() == 0) && ethnicitiesServer != null && ethnicitiesServer.size() > 0) ||
                (ethnicitiesClient != null && ethnicitiesClient.size() > 0 && (ethnicitiesServer == null || ethnicitiesServer.size() == 0))) {
            isNeedToRefreshDiscover = true;
        }

        if (ethnicitiesClient == null && ethnicitiesServer.size() > 0) {
            isEthnicityChangesAtClient = true;
        } else if (ethnicitiesClient.size() == ethnicitiesServer.size()) {
            int size = ethnicitiesClient.size();

            // Each saved ethnicity is looked up by tag id in the edited list. A missing tag or a
            // different selected state stops the search with a change. For example, saved tags {5,
            // 7} against edited {5, 9} returns true at tag 7.
            isEthnicityChangesAtClient = false;

            PARENT_FOR:                                                     // LABEL
            for (int i = 0; i < size; i++) {
                boolean ethnicityAlreadyExistsInOtherList = false;          // FLAG
                Ethnicity ethnicityObjClient = ethnicitiesClient.get(i);        // MOBILE CLIENT LIST
                for (int j = 0; j < size; j++) {
                    Ethnicity ethnicityObjServer = ethnicitiesServer.get(j);    // SERVER LIST OF ETHNICITY

                    if (ethnicityObjClient.getTagId() == ethnicityObjServer.getTagId()) {

                        ethnicityAlreadyExistsInOtherList = true;

                        // The following check is for when user 'adds brand new Ethnicity' or 'deletes existing Ethnicity'
                        if (ethnicityObjClient.isSelected() != ethnicityObjServer.isSelected()) {
                            isEthnicityChangesAtClient = true;
                        }

                        // matching ethnicity found, move on to the next client ethnicity
                        break;
                    }
                }

                if (!ethnicityAlreadyExistsInOtherList || isEthnicityChangesAtClient) {
                    // a missing or changed ethnicity means a change, no need to check further
                    isEthnicityChangesAtClient = true;
                    break PARENT_FOR;
                }
            }
        }

        Logs.d(TAG, "***** Ethnicity changed at client END : " + isEthnicityChangesAtClient);

        return isEthnicityChangesAtClient;
    }


    /**
     * Returns true if any field differs. Each changed field is copied into the submission DTO as a
     * side effect, so this must run before submitting.
     */
    private boolean isDataUpdatedByUser() {
        Logs.d(TAG, "*** isDataUpdatedByUser() called ***");

        boolean isDataModified = false;

        if (mUserInfoDto != null) {
            // Marks the quote as newly filled when the saved quote was empty and an edited one
            // exists. This later triggers a discover refresh.
            if (mUserInfoDto.getPersonalQuote() == null || mUserInfoDto.getPersonalQuote().equalsIgnoreCase("")) {
                if (editProfileServerDto.getPersonalQuote() != null && !editProfileServerDto.getPersonalQuote().equalsIgnoreCase("")) {
                    isPersonalQuoteFilled = true;
                }
            }

            // The religion refresh check applies only when the initial religion id is -2 and the
            // edited list has a different first tag.
            if (initiallySelectedReligionTagId == -2) {
                if (editProfileServerDto.getReligion() != null && editProfileServerDto.getReligion().size() > 0) {
                    if (editProfileServerDto.getReligion().get(0).getTagId() != initiallySelectedReligionTagId) {
                        isNeedToRefreshDiscover = true;
                    }
                }
            }

            if (isEthnicityChangesAtClient()) {
                editProfileServerNewDto.setEthnicity(editProfileServerDto.getEthnicity());
                isDataModified = true;
            }

            if (mUserInfoDto.isShowInitials() != editProfileServerDto.isShowInitials()) {
                Logs.d(TAG, "-- showInitial status has been modified --");
                editProfileServerNewDto.setShowInitials(editProfileServerDto.isShowInitials());
                isDataModified = true;
            }

            // The saved quote is URL-encoded as UTF-8 before comparing, so the edited quote is
            // expected in encoded form. For example, "a b" encodes to "a+b" and would match an
            // edited value of "a+b".
            if ((mUserInfoDto.getPersonalQuote() == null && editProfileServerDto.getPersonalQuote() != null)
                    || (mUserInfoDto.getPersonalQuote() != null && editProfileServerDto.getPersonalQuote() != null
                    && !getEncodedPersonalQuote().equals(editProfileServerDto.getPersonalQuote()))) {
                editProfileServerNewDto.setPersonalQuote(editProfileServerDto.getPersonalQuote(), false);
                isDataModified = true;
            }

            // Designation and company are always sent together, and so are degree and college
            // (below). Only the first tag id is compared with the initially selected id.
            if (editProfileServerDto.getDesignation().size() > 0) {
                if (editProfileServerDto.getDesignation().get(0).getTagId() != initiallySelectedDesignationTagId) {
                    Logs.d(TAG, "-- DESIGNATION has been modified --");
                    editProfileServerNewDto.setDesignation(editProfileServerDto.getDesignation());
                    editProfileServerNewDto.setCompany(editProfileServerDto.getCompany());
                    isDataModified = true;
                }
            }

            if (editProfileServerDto.getCompany().size() > 0) {
                if (editProfileServerDto.getCompany().get(0).getTagId() != initiallySelectedCompanyTagId) {
                    editProfileServerNewDto.setCompany(editProfileServerDto.getCompany());
                    editProfileServerNewDto.setDesignation(editProfileServerDto.getDesignation());
                    Logs.d(TAG, "-- COMPANY has been modified --");
                    isDataModified = true;
                }
            }

            if (editProfileServerDto.getDegree().size() > 0) {
                if (editProfileServerDto.getDegree().get(0).getTagId() != initiallySelectedDegreeTagId) {
                    editProfileServerNewDto.setDegree(editProfileServerDto.getDegree());
                    editProfileServerNewDto.setCollege(editProfileServerDto.getCollege());
                    Logs.d(TAG, "-- DEGREE has been modified --");
                    isDataModified = true;
                }
            }

            if (editProfileServerDto.getCollege().size() > 0) {
                if (editProfileServerDto.getCollege().get(0).getTagId() != initiallySelectedCollegeTagId) {
                    editProfileServerNewDto.setCollege(editProfileServerDto.getCollege());
                    editProfileServerNewDto.setDegree(editProfileServerDto.getDegree());
                    Logs.d(TAG, "-- COLLEGE has been modified --");
                    isDataModified = true;
                }
            }

            if (editProfileServerDto.getReligion().size() > 0) {
                if (editProfileServerDto.getReligion().get(0).getTagId() != initiallySelectedReligionTagId) {
                    Logs.d(TAG, "-- RELIGION has been modified --");
                    editProfileServerNewDto.setReligion(editProfileServerDto.getReligion());
                    isDataModified = true;
                }
            }

            // The recomputed flags overwrite values from any earlier call, so the broadcasts after
            // submit reflect the latest comparison.
            isRelationShipTagsModified = isRelationShipLifeStyleTagsModified();
            if (isRelationShipTagsModified) {
                Logs.d(TAG, "-- RelationShip/LifeStyle tags has been modified --");
                isRelationShipTagsModified = true;
                isDataModified = true;
            } else {
                isRelationShipTagsModified = false;
            }

            boolean isZodiacModified = false;

            if (mUserInfoDto.getZodiac() == null && editProfileServerDto.getZodiac() != null ||
                    (mUserInfoDto.getZodiac() != null && editProfileServerDto.getZodiac() == null) ||
                    (mUserInfoDto.getZodiac() != null && editProfileServerDto.getZodiac() != null
                            && mUserInfoDto.getZodiac().getTagId() != editProfileServerDto.getZodiac().getTagId())) {
                Logs.d(TAG, "-- Zodiac tags has been modified --");
                isZodiacModified = true;
                isDataModified = true;
            }

            isOtherTagsModified = isTagsModified();
            if (isOtherTagsModified) {
                Logs.d(TAG, "-- Tags has been modified --");
                isOtherTagsModified = true;
                isDataModified = true;
            } else {
                isOtherTagsModified = false;
            }

            // Tags, relationship/lifestyle and zodiac are always sent as a group when any one of
            // them changed.
            if (isOtherTagsModified || isRelationShipTagsModified || isZodiacModified) {
                editProfileServerNewDto.setTagsDtos(editProfileServerDto.getTagsDtos());
                editProfileServerNewDto.setRelationShipAndLifeStyle(editProfileServerDto.getRelationShipAndLifeStyle());
                editProfileServerNewDto.setZodiac(editProfileServerDto.getZodiac());
            }

            if (isHeightUpdateByUser()) {
                editProfileServerNewDto.setHeight(editProfileServerDto.getHeight());
                isDataModified = true;
            }

            // A change from null to a value, or between values, counts as a change.
            if (mUserInfoDto.getShowHeightType() == null && editProfileServerDto.getShowHeightType() != null ||
                    mUserInfoDto.getShowHeightType() != null
                            && !mUserInfoDto.getShowHeightType().equals(editProfileServerDto.getShowHeightType())) {
                Logs.d(TAG, "-- heightType has been modified --");
                editProfileServerNewDto.setShowHeightType(editProfileServerDto.getShowHeightType());
                isDataModified = true;
            }
        }

        Logs.d(TAG, "-- NO DATA has been modified by the user --");

        return isDataModified;
    }

    /**
     * Always false while the default height is shown. Otherwise, null to a value, or one value to
     * another, counts as an update.
     */
    private boolean isHeightUpdateByUser() {

        if (!isShownDefaultHeight) {
            if (mUserInfoDto.getHeight() == null && editProfileServerDto.getHeight() != null ||
                    mUserInfoDto.getHeight() != null
                            && !mUserInfoDto.getHeight().equals(editProfileServerDto.getHeight())) {
                Logs.d(TAG, "-- height has been modified --");
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to the raw, unencoded quote if encoding fails.
     */
    private String getEncodedPersonalQuote() {
        try {
            return URLEncoder.encode(mUserInfoDto.getPersonalQuote(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return mUserInfoDto.getPersonalQuote();
        }
    }
}
