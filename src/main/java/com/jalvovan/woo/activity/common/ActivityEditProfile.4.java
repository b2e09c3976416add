package com.jalvovan.woo.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.truecaller.android.sdk.ITrueCallback;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.FragmentConfirmation;
import com.jalvovan.woo.fragment.QuestionAnswerFragment;
import com.jalvovan.woo.fragment.editprofile.DeleteImageDialogFragment;
import com.jalvovan.woo.listener.OnImageClickListener;
import com.jalvovan.woo.listener.OnImagesDragListener;
import com.jalvovan.woo.listener.PhotoVerifyListener;
import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.EditProfileServerDto;
import com.jalvovan.woo.network.model.EditProfileServerNewDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import java.util.ArrayList;
import java.util.HashSet;

public class ActivityEditProfile extends BaseActivity implements View.OnClickListener, DeleteImageDialogFragment.OnFragmentInteractionListener, OnImageClickListener, ITrueCallback, QuestionAnswerFragment.OnFragmentInteractionListener, PhotoVerifyListener,OnImagesDragListener {


    private static final String TAG;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.edPersonalQuote)
    EditText mEdPersonalQuote;

    private EditProfileServerDto editProfileServerDto;
    private boolean isPicturesEdited;
    private EditProfileServerNewDto editProfileServerNewDto = new EditProfileServerNewDto();
    private DiscoverUserInfoDto mUserInfoDto;
    private String mWooId;
    private boolean isApiCallInProgress;
    private boolean isFromOnBoarding;
    private int mMinAllowedChar;
    private boolean isFromWizard;
    private boolean isFbSynced;
    private boolean isQuestionAnswerUpdated;
    private ArrayList<Tag> listUserTags = new ArrayList<>();
    private boolean isCloseButtonPressed;
    private ArrayList<WooAlbum> localImagesList = new ArrayList<>();

    void syncFacebook() {
        buildAndSendGASwrveEvents("EP_SyncFB");
        WooApplication.sendFirebaseEvent("EditProfile_SyncFB");
        wooLoader.show();
        // The loader shown above is hidden in both callbacks, so every exit path of this request
        // must keep a hide() call.
        MeController.getInstance(ActivityEditProfile.this).syncWithFacebook(ActivityEditProfile.this, mWooId, SharedPreferenceUtil.getInstance().getFBAccessToken(ActivityEditProfile.this), new DataResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // The success result is dropped once the screen is finishing, because binding to
                // views of a closing activity has no visible effect.
                if(!isFinishing()){
                if (response != null) {
                    mUserInfoDto = (DiscoverUserInfoDto) response;
                    bindDataWithUI();
                    updateSyncDataOnUIAndUpdateCache(mUserInfoDto);
                    isFbSynced = true;
                }
                wooLoader.hide();
            }}

            @Override
            public void onFailure(int errorCode, Object response, String message) {
                // A 401 means the stored Facebook token was refused, so the user is asked to
                // re-authorize instead of just seeing the loader vanish.
                if (errorCode == 401) {
                    displayFBReAuthorizePopup();
                }
                wooLoader.hide();
            }
        });
    }

    /**
     * When offline, a snackbar explains why and false tells the caller not to send the request.
     */
    private boolean isNetworkAvailable() {
        if (!WooUtility.isOnline(ActivityEditProfile.this)) {
            showSnackBar(R.string.error_no_internet_description);
            return false;
        }
        return true;
    }

    // if sync data is found to be non null then update it everywhere
    private void updateSyncDataOnUIAndUpdateCache(DiscoverUserInfoDto discoverUserInfoDto) {
        // A null response leaves the cache, the score and the screen unchanged.
        if (discoverUserInfoDto == null) {
            Logs.d(TAG, "--- Synced Data found to be null, ignore update ---");
            return;
        }

        SharedPreferenceUtil.getInstance().getWooUserId(this);
        // update sharedPrefs
        updateProfileDataInCache(discoverUserInfoDto);
        SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(ActivityEditProfile.this, discoverUserInfoDto.getProfileCompletenessScore());
        // update current UI
        mUserInfoDto.setFbSynced(discoverUserInfoDto.isFbSynced());
        isFbSynced = discoverUserInfoDto.isFbSynced();
        mUserInfoDto.setDesignation(discoverUserInfoDto.getDesignation());
        mUserInfoDto.setCompany(discoverUserInfoDto.getCompany());
        mUserInfoDto.setDegree(discoverUserInfoDto.getDegree());
        mUserInfoDto.setCollege(discoverUserInfoDto.getCollege());
        updateWorkEducationSpinners();
        mUserInfoDto.setSelectedReligion(discoverUserInfoDto.getSelectedReligion());
        mUserInfoDto.setReligionText(discoverUserInfoDto.getReligionText());
        updateReligionInfo();
    }

    @OnClick({R.id.tvAddOtherTags, R.id.tvEthnicity, R.id.btnDone, R.id.tvDone, R.id.btnNext})
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.tvAddOtherTags:
                buildAndSendGASwrveEvents("EP_Tags_Edit");
                WooApplication.sendFirebaseEvent("EditProfile_Tags_Edit");
                Intent intent = new Intent(new Intent(this, ActivityTagSelection.class));
                intent.putExtra("key_intent_tag_edit_profile", true);
                intent.putParcelableArrayListExtra("key_intent_tag_list", listUserTags);
                // Request code 130 identifies the tag picker result; the current tags are passed
                // so it opens with them selected.
                startActivityForResult(intent, 130);
                break;
            case R.id.btnDone:
            case R.id.btnNext:
            case R.id.tvDone:
               Logs.d(TAG,"--- Done button clicked ---");
                onClickDone();
                break;
            case R.id.tvEthnicity:
                Intent ethniceActivity = new Intent(this, MyEthnicityActivity.class);
                // Without loaded ethnicity data the picker opens with no preselection extra.
                if (editProfileServerDto != null && editProfileServerDto.getEthnicity() != null) {
                    ArrayList<Ethnicity> ethnicities = editProfileServerDto.getEthnicity();
                    // The set drops duplicate tag ids before they are passed as a string array.
                    HashSet<String> selectedEthnicity = new HashSet<>(2);
                    for (int i = 0; i < ethnicities.size(); i++) {
                        Ethnicity ethnicity = ethnicities.get(i);
                        if (ethnicity.isSelected()) {
                            selectedEthnicity.add(String.valueOf(ethnicity.getTagId()));
                        }
                    }
                    ethniceActivity.putExtra("key_intent_selected_ethnicity", selectedEthnicity.toArray(new String[selectedEthnicity.size()]));
                }
                // Request code 134 identifies the ethnicity picker result.
                startActivityForResult(ethniceActivity, 134);
                break;
        }
    }

    private void onClickDone() {
        if(isFromOnBoarding) {
            WooApplication.logEventsOnMixPanel("Onboard_EditProfile_Done");
        }
        WooUtility.hideKeyBoard(ActivityEditProfile.this);

        // The keyboard is hidden even for an ignored click; this early return stops a second save
        // while one request is running.
        if (isApiCallInProgress) {
            Logs.d(TAG, "--- Since api call is already in progress, ignoring this click ---");
            return;
        }

        // The minimum tag count is not enforced inside the wizard. Outside it,
        // editProfileServerDto must already be loaded or this check throws.
        if(!isFromWizard) {
            int minTagAllowed = SharedPreferenceUtil.getInstance().getMinAllowedLengthForTagAllowed(ActivityEditProfile.this);
            if (editProfileServerDto.getTagsDtos().size() < minTagAllowed) {
                Logs.d(TAG, "--- Since min Mandatory tags count is: " + minTagAllowed + ", hence display an error message and return");
                showSnackBar(mCoordinatorLayout, String.format(getResources().getString(R.string.message_min_tags_mandatory), minTagAllowed));
                buildAndSendGASwrveEvents("EP_TagS_Count_SnackBar");
                WooApplication.sendFirebaseEvent("EditProfile_TagS_Count_SnackBar");
                return;
            }
        }

        if (!isDataUpdatedByUser()) {
            if (isWooAlbumChangedAtClient()) {
                // Nothing else changed, but the local photo list differs, so it is copied into the
                // DTO and uploaded alone.
                editProfileServerDto.setWooAlbum(localImagesList);
                initiateProcessToUpdateServerAboutChanges();
            } else {
                if (isPicturesEdited) {
                    syncConfigData();
                    // The action string must match the one the receivers register, exactly as
                    // spelled, or the discover profiles are not refreshed.
                    Intent refreshIntent = new Intent("broadcast_refresh_discover_profiless");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
                }
                updateCacheAndLaunchDPVOrHomeIfNeeded();
                // The close flag is cleared before the popup so a later Done press is not treated
                // as another close.
                if (isFromWizard && isCloseButtonPressed) {
                    isCloseButtonPressed = false;
                    showWizardExitPopup();
                } else if (isFromWizard) {
                    String btnStringValue = getIntent().getStringExtra("nextButtonText");
                    // Only when the wizard labels this button as Done is the completion popup
                    // shown; any other label moves to the next wizard step.
                    if (btnStringValue != null && btnStringValue.equals(getString(R.string.btn_done))) {
                        showWizardDonePopup();
                    } else {
                        Intent data = new Intent();
                        data.putExtra("intent_key_next_pressed", true);
                        data.putExtra("USER:DTO", mUserInfoDto);
                        // This later setResult replaces any result set by
                        // updateCacheAndLaunchDPVOrHomeIfNeeded, since only the last result before
                        // finish() is delivered.
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
                if (!isFromWizard) {
                    finish();
                }
            }
            return;
        }
        isWooAlbumChangedAtClient();
        initiateProcessToUpdateServerAboutChanges();
    }

    private void handleBackCrossFunctionality() {
        Logs.d(TAG,"--- handleBackCrossFunctionality() called ---");
        if (isApiCallInProgress) {
            Logs.d(TAG, "--- Since api call is already in progress, ignoring this click ---");
            return;
        }
        // In the wizard, back leaves without validating, saving or asking to discard.
        if(isFromWizard) {
            finish();
            return;
        }
        if (isFromOnBoarding) {
            WooApplication.logEventsOnMixPanel("Onboard_EditProfile_Done");
        }
        if (!isDataUpdatedByUser()) {
            if (isWooAlbumChangedAtClient()) {
                editProfileServerDto.setWooAlbum(localImagesList);
                initiateProcessToUpdateServerAboutChanges();
            }else {
                if (isPicturesEdited) {
                    syncConfigData();
                    Intent refreshIntent = new Intent("broadcast_refresh_discover_profiless");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
                }
                updateCacheAndLaunchDPVOrHomeIfNeeded();
                finish();
            }
        } else {
            FragmentConfirmation fragmentConfirmation = FragmentConfirmation.getFragmentConfirmationInstance(getString(R.string.message_discard_changes), getString(R.string.btn_label_save), getString(R.string.btn_label_discard));
            fragmentConfirmation.setOnActionButtonClickListener(new FragmentConfirmation.OnActionButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    Logs.d(TAG,"--- Save Button has been tapped ---");
                    // Save from the discard dialog runs the quote length and tag count checks;
                    // failing either keeps the dialog's edits unsent.
                    if (mEdPersonalQuote.getText().length() < mMinAllowedChar) {
                        Logs.d(TAG,"--- Personal Quote min Char length Violation found ---");
                        // The placeholder is replaced as text rather than formatted, so the
                        // message must contain a literal "%d".
                        showSnackBar(getString(R.string.message_personal_quote_length_violation).replace("%d", String.valueOf(mMinAllowedChar)));
                        return;
                    }
                    int minTagAllowed = SharedPreferenceUtil.getInstance().getMinAllowedLengthForTagAllowed(ActivityEditProfile.this);
                    if (editProfileServerDto.getTagsDtos().size() < minTagAllowed) {
                        Logs.d(TAG, "--- Since min Mandatory tags count is: " + minTagAllowed + ", hence display an error message and return");
                        showSnackBar(mCoordinatorLayout, String.format(getResources().getString(R.string.message_min_tags_mandatory), minTagAllowed));
                        return;
                    }

                    isWooAlbumChangedAtClient();
                    initiateProcessToUpdateServerAboutChanges();
                }

                @Override
                public void onNegativeButtonClick() {
                    if (isWooAlbumChangedAtClient()) {
                        // The UI is rebound from the last loaded data first, so the screen drops
                        // the discarded field edits.
                        bindDataWithUI();
                        EditProfileServerNewDto serverNewDto = new EditProfileServerNewDto();
                        // Discarding keeps only the photo changes: a fresh DTO holding just a copy
                        // of the album replaces the pending one, so other edits are not sent.
                        serverNewDto.setWooAlbum(new ArrayList<WooAlbum>(editProfileServerNewDto.getWooAlbum()));
                        editProfileServerNewDto = serverNewDto;
                        initiateProcessToUpdateServerAboutChanges();
                    } else {
                        if (isPicturesEdited) {
                            syncConfigData();
                            Intent refreshIntent = new Intent("broadcast_refresh_discover_profiless");
                            LocalBroadcastManager.getInstance(ActivityEditProfile.this).sendBroadcast(refreshIntent);
                        }
                        buildAndSendGASwrveEvents("EP_Discard");
                        WooApplication.sendFirebaseEvent("EditProfile_Discard");
                        updateCacheAndLaunchDPVOrHomeIfNeeded();
                        finish();
                    }
                }
            });
            fragmentConfirmation.show(getSupportFragmentManager(), "FragmentConfirmation");
        }
    }

    private void updateCacheAndLaunchDPVOrHomeIfNeeded() {
        // A result is returned only when pictures, the Facebook sync or answers changed; otherwise
        // the caller gets no result data from here.
        if (isPicturesEdited || isFbSynced || isQuestionAnswerUpdated) {
            updateProfileDataInCache(mUserInfoDto);
            Intent intent = new Intent();
            intent.putExtra("key_intent_edit_profile_response", mUserInfoDto);
            setResult(Activity.RESULT_OK, intent);
        }

        boolean isFromDetailProfileVScreen = false;
        if (getIntent() != null) {
            isFromDetailProfileVScreen = getIntent().getBooleanExtra("key_intent_is_from_detail_profile", false);
        }
        // After a picture edit the user's own profile is opened, except when this screen was
        // reached from that profile or from onboarding.
        if (isPicturesEdited && !isFromDetailProfileVScreen && !isFromOnBoarding ) {
            Intent profileIntent = new Intent(this, DetailProfileActivity.class);
            profileIntent.putExtra("USER:DTO", mUserInfoDto);
            profileIntent.putExtra("hideBottomBar", true);
            profileIntent.putExtra("userProfile",true);
            startActivity(profileIntent);
        } else if (isFromOnBoarding) {
            WooApplication.logEventsOnMixPanel("OnBoarding_MyProfile_Next");
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

}
