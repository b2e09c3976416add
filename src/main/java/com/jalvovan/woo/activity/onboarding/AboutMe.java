/*
 * Collects the user's personal quote, capping its length with a limit read from stored
 * preferences, showing a live count of characters left, and checking a minimum length when Next is
 * tapped. onCreate reads intent flags that choose between two layouts and button setups, builds an
 * in-memory AboutMeInfoDto holding the limits, binds the views, then runs addValidation,
 * addListeners and setDataOnView, which all read that DTO. Next URL-encodes the text, wraps it in
 * an EditProfileServerNewDto serialized to JSON and submits it through MeController. On success
 * the returned profile goes into preferences and cache, and the screen either advances in
 * onboarding or, in selection-card mode, returns to the previous screen.
 */
package com.jalvovan.woo.activity.onboarding;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.ConfigurationResponse;
import com.jalvovan.woo.network.model.EditProfileServerNewDto;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.AboutMeData;
import com.jalvovan.woo.network.model.onboarding.loginapi.AboutMeInfoDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.Validator;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AboutMe extends OnBoardingBaseActivity implements View.OnClickListener {

    @BindView(R.id.tvScreenTitle)
    TextView mTvScreenTitle;
    @BindView(R.id.baseLayout)
    LinearLayout baseLayout;
    @BindView(R.id.backBtnLayout)
    RelativeLayout mBackBtnLayout;
    @BindView(R.id.nextBtnLayout)
    RelativeLayout mNextBtnLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.tvCharLeftCounter)
    TextView mTvCharLeftCounter;
    /**
     * Selection-card mode swaps the layout, turns Next into a Save button and, after a successful
     * save, goes back instead of forward.
     */
    private boolean isFromSelectionCard;
    /**
     * When true, gotoPrevScreen leaves the result unset instead of setting RESULT_OK.
     */
    private boolean isSwiped;
    private boolean isFromAlternateLogin;
    private boolean isFromRegister;
    WooApplication mWooApplication;
    @BindView(R.id.edAboutMe)
    EditText mEdAboutMe;
    @BindView(R.id.tvCounter)
    TextView mTvCounter;
    @BindView(R.id.ivNext)
    ImageView mIvNext;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvNextLabel)
    TextView mNextLabelTextView;
    @BindView(R.id.tvBackLabel)
    TextView mBackLabelTextView;
    /**
     * User id sent with the profile update, resolved in sendUpdatedProfileDataToServer.
     */
    String wooId;
    AboutMeInfoDto mAboutMeDto;
    /**
     * Checked against the Arabic locale value to decide how the remaining-character counter text
     * is built.
     */
    private String selectedLocale = EnumUtility.Locale.ENGLISH.getValue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromSelectionCard = getIntent().getBooleanExtra("intent_key_is_from_selection_card", false);
        isSwiped = getIntent().getBooleanExtra("is_swipe", false);
        isFromAlternateLogin = getIntent().getBooleanExtra("is_from_alternate_login", false);
        isFromRegister = getIntent().getBooleanExtra("from_register", false);
        // Replaces the English default with the locale stored in preferences.
        selectedLocale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this);

        if (isFromSelectionCard) {
            setContentView(R.layout.layout_your_story);
            setUpStatusBar(R.color.discover_tab_selected_color);
        } else {
            setContentView(R.layout.activity_about_me);
            setUpStatusBar(R.color.status_bar_about_me);
        }
        stringSection = new StringBuilder("3-Onboarding");
        screenName = new String("Onboard_PersonalQuote");
        mWooApplication = (WooApplication) getApplicationContext();
        // The limits come from preferences, not from a server response, and the text becomes the
        // input's hint.
        AboutMeData aboutMeData = new AboutMeData();
        aboutMeData.setMaxCharLength(SharedPreferenceUtil.getInstance().getMaxAllowedLengthForPersonalQuote(this));
        aboutMeData.setMinCharLength(SharedPreferenceUtil.getInstance().getMinAllowedLengthForPersonalQuote(this));
        aboutMeData.setText(getString(R.string.hint_your_story));
        mAboutMeDto = new AboutMeInfoDto();
        mAboutMeDto.setData(aboutMeData);

        // Binding has to follow setContentView so the ids resolve in the inflated layout, and it
        // has to come before the view setup below, which touches the bound fields.
        mUiUnBinder = ButterKnife.bind(this);
        if (isFromSelectionCard) {
            mBackLabelTextView.setVisibility(View.GONE);
            mIvBack.setImageResource(R.drawable.ic_me_cross);
            mTvCounter.setVisibility(View.GONE);
            mIvNext.setVisibility(View.GONE);
            mNextLabelTextView.setText(getString(R.string.btn_save));
            mBackBtnLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_xHuge), 0, getResources().getDimensionPixelOffset(R.dimen.margin_xHuge), 0);
            mNextBtnLayout.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_xHuge), 0);
        }
        // mAboutMeDto has to exist before these calls because the length filter and the counter
        // read its limits.
        addValidation();
        addListeners();
        setDataOnView();
        buildAndSendGASwrveEvents("PQ_Landing");
        WooApplication.sendFirebaseEvent("Onboard_PersonalQuote_Landing");
        WooApplication.logEventsOnMixPanel("OnBoarding_PQ_Landing");
        WooApplication.logEventsOnMixPanelV2("OnBoarding_PQ_Landing");
        // Runs after addListeners, so INVISIBLE overrides any GONE set there; the back button
        // keeps its space but is hidden.
        if (isFromRegister) {
            mBackBtnLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * LengthFilter rejects typing or pasting past the maximum, so the text can never exceed it;
     * 190 is used only when the DTO or its data is null.
     */
    void addValidation() {
        InputFilter[] filterArray = null;
        if (mAboutMeDto != null && mAboutMeDto.getData() != null) {
            filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(mAboutMeDto.getData().getMaxCharLength());

        } else {
            filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(190);

        }
        // setFilters replaces any filters already on the field.
        mEdAboutMe.setFilters(filterArray);
        WooUtility.setFont(this, mEdAboutMe, R.font.lato);
    }


    @Override
    public void extractDataFromIntent() {

    }

    @Override
    public void getDataFromServer() {

    }

    @Override
    public void setDataOnView() {
        if (!isFromSelectionCard) {
            mTvScreenTitle.setVisibility(View.VISIBLE);
            mTvScreenTitle.setText(getString(R.string.text_about_me));
            mTvScreenTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        // The counter starts at the full maximum. With an Arabic locale the number is put in front
        // of the "upto" string; otherwise it fills the format placeholder of "upto_chars". Without
        // a DTO only the bare number 300 is shown.
        if (mAboutMeDto != null && mAboutMeDto.getData() != null) {
            mEdAboutMe.setHint(mAboutMeDto.getData().getText());
            if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                mTvCharLeftCounter.setText(mAboutMeDto.getData().getMaxCharLength() + getString(R.string.upto));
            } else {
                mTvCharLeftCounter.setText(String.format(getString(R.string.upto_chars),
                        mAboutMeDto.getData().getMaxCharLength()));
            }
        } else {
            mTvCharLeftCounter.setText(String.valueOf(300));
        }
        if (!isFromSelectionCard) {
            mWooApplication.getCurrentPageIndex();
            mWooApplication.getTotalPageCount();
            mTvCounter.setText("");
        }
    }

    /**
     * In onboarding the back button is removed on page index 1, so it gets no listener;
     * selection-card mode always wires it.
     */
    @Override
    public void addListeners() {
        if (!isFromSelectionCard) {
            if (mWooApplication.getCurrentPageIndex() == 1) {
                mBackBtnLayout.setVisibility(View.GONE);
            } else {
                mBackBtnLayout.setOnClickListener(this);
            }
        } else {
            mBackBtnLayout.setOnClickListener(this);
        }
        mNextBtnLayout.setOnClickListener(this);

        mEdAboutMe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logs.i("test", "beforeTextChanged " + charSequence.toString() + "start  " + i);

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logs.i("test", "onTextChanged " + charSequence.toString());
                int remaining = 0;
                if (mAboutMeDto != null && mAboutMeDto.getData() != null) {
                    remaining = mAboutMeDto.getData().getMaxCharLength() - charSequence.length();
                } else {
                    remaining = 300 - charSequence.length();
                }
                if (remaining >= 0) {
                    if (selectedLocale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                        mTvCharLeftCounter.setText(remaining + getString(R.string.upto));
                    } else {
                        mTvCharLeftCounter.setText(String.format(getString(R.string.upto_chars), remaining));
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logs.i("test", "afterTextChanged " + editable.toString());

            }
        });
    }

    /**
     * Each button does nothing unless isOnline reports connectivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtnLayout:
                if (isOnline(mCoordinatorLayout, true, true)) {
                    buildAndSendGASwrveEvents("PQ_Back");
                    WooApplication.sendFirebaseEvent("Onboard_PersonalQuote_Back");
                    WooApplication.logEventsOnMixPanel("Onboard_PersonalQuote_Back");
                    gotoPrevScreen();
                }
                break;
            case R.id.nextBtnLayout:
                if (isOnline(mCoordinatorLayout, true, true)) {
                    // A null DTO gives a minimum of 0 for the validator.
                    int validationCount = 0;
                    if (mAboutMeDto != null && mAboutMeDto.getData() != null) {
                        validationCount = mAboutMeDto.getData().getMinCharLength();
                    }
                    // A failed check only logs the min-count events; nothing is sent to the
                    // server.
                    if (Validator.isEditTextValidate(mEdAboutMe, getApplicationContext(), validationCount, this, mCoordinatorLayout)) {
                        buildAndSendGASwrveEvents("PQ_Next");
                        WooApplication.sendFirebaseEvent("Onboard_PersonalQuote_Next");
                        WooApplication.logEventsOnMixPanel("Onboard_PersonalQuote_Next");
                        WooApplication.logEventsOnMixPanelV2("Onboard_PersonalQuote_Next");
                        sendUpdatedProfileDataToServer();
                    } else {
                        buildAndSendGASwrveEvents("PQ_CharCount_Min");
                        WooApplication.sendFirebaseEvent("Onboard_PersonalQuote_CharCount_Min");
                        buildAndSendGASwrveEvents("PQ_CharCount_SnackBar");
                        WooApplication.sendFirebaseEvent("Onboard_PersonalQuote_CharCount_SnackBar");
                    }
                }
                break;
        }
    }

    /**
     * The loader shown here is hidden in both the success and failure callbacks.
     */
    private void sendUpdatedProfileDataToServer() {
        wooLoader.show();

        // onDestroy clears mWooApplication, so it is fetched again before use.
        if (mWooApplication == null) {
            mWooApplication = (WooApplication) getApplicationContext();
        }
        // Onboarding prefers the id from the in-memory login response and falls back to the stored
        // id; selection-card mode always uses the stored id.
        if (!isFromSelectionCard) {
            UserLoginResponse userLoginResponse = mWooApplication.getUserLoginResponse();
            if (userLoginResponse != null) {
                wooId = userLoginResponse.getId();
            } else {
                wooId = SharedPreferenceUtil.getInstance().getWooUserId(this);
            }
        } else {
            wooId = SharedPreferenceUtil.getInstance().getWooUserId(this);
            if (mEdAboutMe.getText().length() > 0) {
                WooApplication.sendFirebaseEvent("YourStoryCard_write_post");
            }
        }

        // URL encoding with UTF-8 turns "hi there" into "hi+there". personalQuote stays null only
        // if the encoding is rejected.
        String personalQuote = null;
        try {
            personalQuote = URLEncoder.encode(mEdAboutMe.getText().toString(), "utf-8").toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        EditProfileServerNewDto editProfileServerNewDto = new EditProfileServerNewDto();
        editProfileServerNewDto.setPersonalQuote(personalQuote,false);

        Gson gson = new Gson();
        String updatedValue = gson.toJson(editProfileServerNewDto);

        MeController.getInstance(this).submitUserProfileInformation(wooId, null, updatedValue, new DataResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // Preferences and cache are updated only for a DiscoverUserInfoDto, but any
                // success, whatever the object, still hides the loader and navigates.
                if (object != null && object instanceof DiscoverUserInfoDto) {
                    if(isFromSelectionCard){
                        // The configuration fetch is started and not awaited, so navigation below
                        // happens without waiting for it.
                        BaseController.getInstance(WooApplication.getAppContext()).getConfigurations("LEFT_PANEL_TOP", new DataResponseListener() {
                            @Override
                            public void onSuccess(Object object) {
                                if(object != null) {
                                    ConfigurationResponse configurationResponse = (ConfigurationResponse) object;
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
                            public void onFailure(int errorCodeCom, Object errorMessageCom, String type) {

                            }
                        });
                    }
                    DiscoverUserInfoDto discoverUserInfoDto = (DiscoverUserInfoDto) object;
                    SharedPreferenceUtil.getInstance().updateProfileCompletenessScoreInPreference(AboutMe.this, discoverUserInfoDto.getProfileCompletenessScore());
                    updateProfilePreferences(discoverUserInfoDto);
                    updateProfileDataInCache(discoverUserInfoDto);


                }

                wooLoader.hide();
                if (!isFromSelectionCard) {
                    gotoNextScreen();
                } else {
                    gotoPrevScreen();
                }
            }

            @Override
            public void onFailure(int errorCodeCom, Object errorMessageCom, String type) {
                wooLoader.hide();
                // Only a 500 error shows a message; any other failure just hides the loader and
                // the user stays on this screen.
                if (errorCodeCom == 500) {
                    if (!isFinishing()) {
                        showSnackBar(getString(R.string.error_500));

                    }
                }

            }
        });


    }

    /**
     * Asks the application for the intent that follows the ABOUT_ME step; this activity is not
     * finished here.
     */
    void gotoNextScreen() {
        if (!isFinishing()) {
            WooApplication wooApplication = (WooApplication) getApplicationContext();
            startActivity(wooApplication.getNextScreenIntent(this, WooUtility.OnBoardingScreen.ABOUT_ME));
        }
    }

    /**
     * Sets RESULT_OK first so the calling screen can see the save, unless the screen was reached
     * by swiping.
     */
    private void gotoPrevScreen() {
        if (!isSwiped)
            setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * The shared page index is decremented on every back, including the one from gotoPrevScreen,
     * so it follows the user's position in the onboarding flow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isFromSelectionCard) {
            ((WooApplication) getApplication()).mCurrentPageIndex--;
        }

    }

    /**
     * Unbinding clears the bound view fields. The application and DTO references are cleared after
     * it, which is why sendUpdatedProfileDataToServer re-reads the application.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUiUnBinder != null) {
            mUiUnBinder.unbind();
        }
        mWooApplication = null;
        mAboutMeDto = null;
    }
}
