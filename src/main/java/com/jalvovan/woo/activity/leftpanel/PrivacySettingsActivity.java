/*
 * Lets the user choose whether their profile shows their full name or initials, and whether
 * workplace, college and Facebook friends are shown, then submits the changes. On creation it
 * fetches the profile; on success each radio group is checked to match it, and change listeners
 * copy every group's selection into boolean flags. Tapping Done compares those flags with the
 * fetched profile, writes only differing settings into a request object, serializes it with Gson
 * and submits it, caching the returned profile and closing on success. Tapping info opens the
 * tutorial screen.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.tutorial.TutorialActivity;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.EditProfileServerNewDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.util.ArrayList;

public class PrivacySettingsActivity extends BaseActivity {

    @BindView(R.id.workPlaceRadioGroup)
    RadioGroup mWorkPlaceRadioGroup;
    @BindView(R.id.collegeRadioGroup)
    RadioGroup mCollegeRadioGroup;
    @BindView(R.id.fbFriendsRadioGroup)
    RadioGroup mFBFriendsRadioGroup;
    @BindView(R.id.nameRadioButton)
    RadioButton mNameRadioButton;
    @BindView(R.id.initialsRadioButton)
    RadioButton mInitialsRadioButton;
    @BindView(R.id.nameRadioGroup)
    RadioGroup mNameRadioGroup;
    @BindView(R.id.tvInfo)
    TextView mInfoTextView;
    @BindView(R.id.tvDone)
    TextView mDoneTextView;

    /**
     * Tag id the code treats as the don't-show entry in the profile's college and company lists; a
     * selected tag with this id means the item is hidden.
     */
    private int DONT_SHOW_TAG_ID = 2;
    /**
     * Request body shared across Done taps: nothing resets it, so fields set on an earlier attempt
     * are sent again on later ones.
     */
    private EditProfileServerNewDto editProfileServerNewDto = new EditProfileServerNewDto();
    /**
     * Stays null until the profile fetch succeeds; Done checks for that, while the tag helpers
     * below dereference it without a check.
     */
    private DiscoverUserInfoDto mUserInfo;
    private boolean isInitials;
    private boolean isShowFbFriends;
    private boolean isShowCollege;
    private boolean isShowWorkPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_woo_secret_settings);
        ButterKnife.bind(this);
        setupToolBar(R.color.my_profile_tab_selected_color, R.color.me_status_bar_with_shadow, false);
        getUpdatedProfileData();
        setCheckListeners();
        mNameRadioButton.setText(SharedPreferenceUtil.getInstance().getUserNameFromPreference(this));
        mInitialsRadioButton.setText(SharedPreferenceUtil.getInstance().getNameInitials(this));
    }

    private void setCheckListeners() {
        // Any id other than the name button, including -1 when the group is cleared, counts as
        // choosing initials.
        mNameRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.nameRadioButton) {
                    isInitials = false;
                } else {
                    isInitials = true;
                }
            }
        });

        // The yes/no groups follow one rule: only the yes button sets the flag true, and any other
        // id, including -1 from a cleared group, sets it false.
        mWorkPlaceRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.yesWorkPlaceRadioButton) {
                    isShowWorkPlace = true;
                } else {
                    isShowWorkPlace = false;
                }
            }
        });

        mCollegeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.yesCollegeRadioButton) {
                    isShowCollege = true;
                } else {
                    isShowCollege = false;
                }
            }
        });

        mFBFriendsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.yesFBFriendsRadioButton) {
                    isShowFbFriends = true;
                } else {
                    isShowFbFriends = false;
                }
            }
        });
    }

    @OnClick({R.id.tvDone, R.id.tvInfo})
    public void onActionButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tvDone:
                // Without a fetched profile there is nothing to compare against, so the tap only
                // shows a generic error and sends nothing.
                if (mUserInfo == null) {
                    showSnackBar(R.string.error_msg_generic);
                    break;
                }
                // Show-initials and Facebook-friends values are put on the request only when they
                // differ from the fetched profile.
                if (mUserInfo.isShowInitials() != isInitials) {
                    editProfileServerNewDto.setShowInitials(isInitials);
                }
                if (mUserInfo.isShowFbFriends() != isShowFbFriends) {
                    editProfileServerNewDto.setShowMeToFbFriends(isShowFbFriends);
                }

                // College changes go one of two ways, each also sending the existing degree: a
                // visible selection with show turned off is replaced by the profile's don't-show
                // tag, and a hidden selection with show turned on sends a new tag with
                // useLastSelection 1. For example, a selected tag with id 7 and No checked takes
                // the first branch, while a selected tag with id 2 and Yes checked takes the
                // second. With no selected college, or no change, the college field is left as it
                // was.
                ArrayList<Tag> college = new ArrayList<>();
                if (getSelectedCollege() != null && getSelectedCollege().getTagId() != DONT_SHOW_TAG_ID && !isShowCollege) {
                    college.add(getDontShowTag());
                    editProfileServerNewDto.setCollege(college);
                    editProfileServerNewDto.setDegree(mUserInfo.getDegree());
                } else if (getSelectedCollege() != null && getSelectedCollege().getTagId() == DONT_SHOW_TAG_ID && isShowCollege) {
                    Tag tag = new Tag();
                    tag.setUseLastSelection(1);
                    college.add(tag);
                    editProfileServerNewDto.setCollege(college);
                    editProfileServerNewDto.setDegree(mUserInfo.getDegree());
                }

                // Workplace follows the same two branches as college, sending the existing
                // designation with either change.
                ArrayList<Tag> company = new ArrayList<>();
                if (getSelectedWorkPlace() != null && getSelectedWorkPlace().getTagId() != DONT_SHOW_TAG_ID && !isShowWorkPlace) {
                    company.add(getDontShowTag());
                    editProfileServerNewDto.setCompany(company);
                    editProfileServerNewDto.setDesignation(mUserInfo.getDesignation());
                } else if (getSelectedWorkPlace() != null && getSelectedWorkPlace().getTagId() == DONT_SHOW_TAG_ID && isShowWorkPlace) {
                    Tag tag = new Tag();
                    tag.setUseLastSelection(1);
                    company.add(tag);
                    editProfileServerNewDto.setCompany(company);
                    editProfileServerNewDto.setDesignation(mUserInfo.getDesignation());
                }
                String jsonString = new Gson().toJson(editProfileServerNewDto);
                Logs.d("Privacy Settings Activity", jsonString);
                MeController.getInstance(PrivacySettingsActivity.this).submitUserProfileInformation(SharedPreferenceUtil.getInstance().getWooUserId(PrivacySettingsActivity.this), null, jsonString, new DataResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // The returned profile's payment email flags are stored and the
                        // application-wide profile-response flag is set before the cache is
                        // refreshed and the screen closes.
                        DiscoverUserInfoDto userInfoDto = (DiscoverUserInfoDto) data;
                        Logs.v("PrivacySettingsActivity", "isStripeEmailAvailable: ");
                        SharedPreferenceUtil.getInstance().setStripeEmailAvailable(PrivacySettingsActivity.this, userInfoDto.isStripeEmailAvailable());
                        SharedPreferenceUtil.getInstance().setCashfreeEmailAvailable(PrivacySettingsActivity.this, userInfoDto.isCashfreeEmailAvailable());
                        ((WooApplication) WooApplication.getAppContext()).isProfileCallResponseReceived = true;
                        updateProfileDataInCache(userInfoDto);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, Object data, String descriptionRecieved) {
                        // The screen stays open after a failure, so Done can be tapped again with
                        // the same request object.
                        wooLoader.hide();
                        showSnackBar(R.string.error_msg_generic);
                    }
                });
                break;
            case R.id.tvInfo:
                startActivity(new Intent(this, TutorialActivity.class));
                break;
        }
    }

    /**
     * @description : Gets User Profile Data
     * @purpose : Gets User Profile Data
     */
    private void getUpdatedProfileData() {
        MeController.getInstance(this).getUpdatedProfileDataIfConnected(this, new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // Checking a group fires its change listener when the checked button changes,
                // which is how the flags pick up these fetched values.
                if (data != null) {
                    mUserInfo = (DiscoverUserInfoDto) data;
                    if (mUserInfo.isShowInitials()) {
                        mNameRadioGroup.check(R.id.initialsRadioButton);
                    } else {
                        mNameRadioGroup.check(R.id.nameRadioButton);
                    }
                    if (mUserInfo.isShowFbFriends()) {
                        mFBFriendsRadioGroup.check(R.id.yesFBFriendsRadioButton);
                    } else {
                        mFBFriendsRadioGroup.check(R.id.noFBFriendsRadioButton);
                    }
                    // A college counts as hidden only when a selected tag exists and carries the
                    // don't-show id; having no selection shows as Yes.
                    if (getSelectedCollege() != null && getSelectedCollege().getTagId() == DONT_SHOW_TAG_ID) {
                        mCollegeRadioGroup.check(R.id.noCollegeRadioButton);
                    } else {
                        mCollegeRadioGroup.check(R.id.yesCollegeRadioButton);
                    }
                    if (getSelectedWorkPlace() != null && getSelectedWorkPlace().getTagId() == DONT_SHOW_TAG_ID) {
                        mWorkPlaceRadioGroup.check(R.id.noWorkPlaceRadioButton);
                    } else {
                        mWorkPlaceRadioGroup.check(R.id.yesWorkPlaceRadioButton);
                    }
                }
            }

            // Failure does nothing, so mUserInfo stays null and every later Done tap shows only
            // the error snackbar.
            @Override
            public void onFailure(int errorCode, Object data, String descriptionRecieved) {
            }
        });
    }

    /**
     * Returns the first tag flagged as selected, or null when the list is null, empty or has none
     * selected; requires mUserInfo to be non-null.
     */
    private Tag getSelectedCollege() {
        Tag selectedCollege = null;
        if (mUserInfo.getCollege() != null && mUserInfo.getCollege().size() > 0) {
            for (Tag tag : mUserInfo.getCollege()) {
                if (tag.isSelected()) {
                    selectedCollege = tag;
                    break;
                }
            }
        }

        return selectedCollege;
    }

    /**
     * Same lookup as for the college, over the company list.
     */
    private Tag getSelectedWorkPlace() {
        Tag selectedWorkPlace = null;
        if (mUserInfo.getCompany() != null && mUserInfo.getCompany().size() > 0) {
            for (Tag tag : mUserInfo.getCompany()) {
                if (tag.isSelected()) {
                    selectedWorkPlace = tag;
                    break;
                }
            }
        }

        return selectedWorkPlace;
    }

    /**
     * Searches the college list when it is non-empty and the company list only otherwise,
     * returning the first tag with the don't-show id or null when the searched list has none, so a
     * company change can carry a tag from the college list.
     */
    private Tag getDontShowTag() {
        Tag dontShowTag = null;
        if (mUserInfo.getCollege() != null && mUserInfo.getCollege().size() > 0) {
            for (Tag tag : mUserInfo.getCollege()) {
                if (tag.getTagId() == DONT_SHOW_TAG_ID) {
                    dontShowTag = tag;
                    break;
                }
            }
        } else if (mUserInfo.getCompany() != null && mUserInfo.getCompany().size() > 0) {
            for (Tag tag : mUserInfo.getCompany()) {
                if (tag.getTagId() == DONT_SHOW_TAG_ID) {
                    dontShowTag = tag;
                    break;
                }
            }
        }

        return dontShowTag;
    }


}
