/*
 * Entry screen of the profile wizard. It shows the user's avatar and a gender-specific header over
 * an animated card, refreshes the profile from the server, and works out which wizard steps
 * remain. onCreate fills the card from SharedPreferenceUtil, starts the animations and kicks off
 * getUpdatedProfileData. The success path of that fetch stores the profile in mUserInfo and prunes
 * the stored widget list through decideFlowOfWizardOnTheBasisOfProfileUserData. The Complete
 * Profile button stays unclickable while the fetch runs, so the press that passes mUserInfo to
 * moveToNextScreen comes only after the fetch has finished or failed.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.CircularProgressView;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityWizardEntry extends ProfileWizardBaseActivity {

    @BindView(R.id.containerAvatarMe)
    LinearLayout containerAvatarMe;

    @BindView(R.id.ivAvatarMe)
    SimpleDraweeView ivAvatarMe;

    @BindView(R.id.ivGraphSolid)
    AppCompatImageView ivGraphSolid;

    @BindView(R.id.ivGraphDotted)
    AppCompatImageView ivGraphDotted;

    @BindView(R.id.ivDot)
    View ivDot;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.tvReason)
    TextView tvReason;

    @BindView(R.id.btnCompleteProfile)
    TextView btnCompleteProfile;

    @BindView(R.id.cpvCompleteProfile)
    CircularProgressView cpvCompleteProfile;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the superclass's onCreate
        // runs.
        isEntryOfWizard = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard_entry);
        // Binding follows setContentView, as the fields are found in the inflated layout; every
        // step below uses them.
        ButterKnife.bind(this);

        WooApplication.sendFirebaseEvent("AnalyzeProfile_Landing");
        WooApplication.logUxCamEventForPhoneNumberLogin("PCW");

        updateDataOnCard();

        // hide progress bar after a second
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler is created on the main thread, so this runs there 1000 ms after
                // onCreate, whatever state the profile fetch is in.
                progressBar.setVisibility(View.GONE);
            }
        }, 1000);

        startCardAnimation();
        // The fetch starts after the card is filled and animated, so the screen shows local data
        // while the request runs.
        getUpdatedProfileData();
    }

    /**
     * The wizard type is set to WIZARD_ENTRY on every resume, including returns from later
     * screens, not only on creation.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // update type in base model
        updateTypeInBase("WIZARD_ENTRY");
    }

    /**
     * Fetches the profile when connected and decides the wizard flow from it. A non-null
     * success or a failure hides the indicator and makes the button clickable again.
     */
    private void getUpdatedProfileData() {
        // set visible indicator
        showLoading(true);

        // to check if any widget has been changed then get the updated user profile data
        MeController.getInstance(this).getUpdatedProfileDataIfConnected(this, new DataResponseListener() {
            @Override
            public void onSuccess(Object dataResponseObject) {

                if (dataResponseObject != null) {


                    // get old widget
                    String[] listArray = SharedPreferenceUtil.getInstance().getProfileWidgetsFromServer(ActivityWizardEntry.this);

                    List<String> oldWidgetList = null;

                    // A null or empty stored array yields an empty list, so the flow written back
                    // later is empty too.
                    if (listArray != null && listArray.length > 0) {
                        oldWidgetList = new ArrayList<>(Arrays.asList(listArray));
                    } else {
                        oldWidgetList = new ArrayList<>();
                    }


                    // The cast assumes the controller hands back a DiscoverUserInfoDto; mUserInfo
                    // is what the Complete Profile button later passes on.
                    mUserInfo = (DiscoverUserInfoDto) dataResponseObject;

                    // decide the flow of the wizard
                    decideFlowOfWizardOnTheBasisOfProfileUserData(mUserInfo, oldWidgetList);

                    // hide indicator
                    showLoading(false);


                }
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                // hide indicator
                showLoading(false);
            }
        });
    }

    private void showLoading(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout doesn't change when
        // loading toggles.
        cpvCompleteProfile.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        // Disabling clicks during loading stops the button from moving on with a profile that
        // hasn't been fetched yet.
        btnCompleteProfile.setClickable(!isVisible);
    }

    private void updateDataOnCard() {
        // get required data from local
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();

        // update Avatar
        displayProfilePic(preferenceUtil);

        // get user gender
        String userGender = preferenceUtil.getUserGenderFromPrefernce(this);

        // equals is called on the constant, so a null gender gives false; any value other than the
        // male one, null included, selects the female texts.
        boolean isMaleText = WooUtility.Gender.MALE.getValue().equals(userGender);
        tvHeader.setText(isMaleText ? R.string.header_wizard_entry_male : R.string.header_wizard_entry_female);
        tvReason.setText(isMaleText ? R.string.reason_wizard_entry_male : R.string.reason_wizard_entry_female);
    }

    private void displayProfilePic(SharedPreferenceUtil preferenceUtil) {
        String imageFromPrefernce = preferenceUtil.getUserImageFromPrefernce(this);

        // A null or empty stored image skips the request and shows the bundled avatar instead.
        if (null != imageFromPrefernce && !imageFromPrefernce.equals("")) {
            try {
                // Requests a 300 by 300 crop from the image server, with the stored URL
                // percent-encoded as the url parameter so that characters such as & or ? in it
                // don't break the query.
                FrescoUtility.showCircularImageViewWithoutPlaceholder(this,

                        WooUtility.imageServer("images.example") + "image/crop/?width=300&height=300&url=" + URLEncoder.encode(imageFromPrefernce, "utf-8"),

                        ivAvatarMe);


            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                ivAvatarMe.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.ic_avatar), ScalingUtils.ScaleType.CENTER_INSIDE);
            } catch (UnsupportedEncodingException e) {
                // Both failures fall back to the same centred placeholder as the no-image case;
                // UTF-8 is always supported by Java, so this catch exists only because the
                // exception is checked.
                e.printStackTrace();
                ivAvatarMe.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.ic_avatar), ScalingUtils.ScaleType.CENTER_INSIDE);
            }
        } else {
            ivAvatarMe.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.ic_avatar), ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * The wizard walks the profile widgets that the server listed, in its order, less those whose
     * part of the profile is already there. Widgets for parts the profile flags don't track stay.
     */
    private void decideFlowOfWizardOnTheBasisOfProfileUserData(DiscoverUserInfoDto userInfo, List<String> widgetList) {
        // Called before the checks below, which read their answers from SharedPreferenceUtil.
        updateProfilePreferences(userInfo);
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        List<String> flow = new ArrayList<>();
        // Order is kept. For example, with widgets [MY_PHOTOS, MY_HEIGHT, OTHER],
        // isProfilePhotoGreaterThanNine false and isProfileHeightPresent true, the flow becomes
        // [MY_PHOTOS, OTHER], with OTHER kept by the default branch.
        for (String widget : widgetList) {
            boolean isPresent;
            switch (widget) {
                case "MY_PHOTOS":
                    isPresent = preferenceUtil.isProfilePhotoGreaterThanNine(this);
                    break;
                case "MY_HEIGHT":
                    isPresent = preferenceUtil.isProfileHeightPresent(this);
                    break;
                case "MY_STORY":
                    isPresent = preferenceUtil.isProfilePersonalQuotePresent(this);
                    break;
                case "MY_TAGS":
                    isPresent = preferenceUtil.isProfileTagsPresent(this);
                    break;
                case "PHONE_NUMBER":
                    isPresent = preferenceUtil.isProfilePhoneVerified(this);
                    break;
                default:
                    isPresent = false;
            }
            if (!isPresent) flow.add(widget);
        }
        // The remaining widgets are saved as an array in the same order; new String[0] lets
        // toArray size the array itself.
        preferenceUtil.updateProfileWidgets(flow.toArray(new String[0]), this);
    }

    private void startCardAnimation() {
        // graphs animation
        Animatable ivGraphSolidAnimation = (Animatable) ivGraphSolid.getDrawable();
        if (ivGraphSolidAnimation != null) {
            ivGraphSolidAnimation.start();
        }

        Animatable ivGraphDottedAnimation = (Animatable) ivGraphDotted.getDrawable();
        if (ivGraphDottedAnimation != null) {
            ivGraphDottedAnimation.start();
        }

        // fade-in animation
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.wizard_avatar_dot_fade_in_animation);
        // One Animation instance drives all four views, so the dot, avatar, header and reason fade
        // in together.
        ivDot.startAnimation(animation);
        containerAvatarMe.startAnimation(animation);
        tvHeader.startAnimation(animation);
        tvReason.startAnimation(animation);
    }

    @OnClick(R.id.btnCompleteProfile)
    public void onClickCompleteMyProfile() {
        WooApplication.sendFirebaseEvent("AnalyzeProfile_Complete");

        // move to next screen
        moveToNextScreen(mUserInfo, null);
    }
}
