/*
 * Onboarding screen where the user picks a relationship intent from three starred rows, the gender
 * they are interested in, and an age range on two arc dials. initializeValues fills every control
 * from the controller's IntentDtoData, derives the dial bounds from the allowed ages and a minimum
 * gap, and stores those limits in shared preferences. The two dial listeners keep the chosen
 * bounds at least that gap apart. Clicks update the star and gender state, and Next, when online,
 * sends the choices through the controller, saves them locally on success and opens the next
 * onboarding screen.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.controller.UserIntentController;
import com.jalvovan.woo.customview.SeekArc;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.onboarding.loginapi.IntentDtoData;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

/**
 * Handles clicks for the three intent rows, the two gender icons and Next; the dials use the two
 * listener fields declared below.
 */
public class UserIntentActivity extends OnBoardingBaseActivity implements View.OnClickListener {

    private static final String TAG = UserIntentActivity.class.getSimpleName();


    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.friendsStarBtn)
    ImageView friendsStarBtn;
    @BindView(R.id.intentFriendsLayout)
    RelativeLayout mIntentFriendsLayout;
    @BindView(R.id.casualStarBtn)
    ImageView casualStarBtn;
    @BindView(R.id.intentCasualLayout)
    RelativeLayout mIntentCasualLayout;
    @BindView(R.id.loveStarBtn)
    ImageView loveStarBtn;
    @BindView(R.id.intentLoveMyLayout)
    RelativeLayout mIntentLoveMyLayout;
    @BindView(R.id.seekArcAgeFrom)
    SeekArc mSeekArcAgeFrom;
    @BindView(R.id.tvAgeFrom)
    TextView mTvAgeFrom;
    @BindView(R.id.seekArcAgeTo)
    SeekArc mSeekArcAgeTo;
    @BindView(R.id.tvAgeT0)
    TextView mTvAgeTo;
    @BindView(R.id.tvNext)
    TextView mTvNext;
    @BindView(R.id.tvPagination)
    TextView mTvPagination;
    @BindView(R.id.ivMaleGender)
    ImageView mIvMaleGender;
    @BindView(R.id.ivFemaleGender)
    ImageView mIvFemaleGender;
    @BindView(R.id.tvAgeTitle)
    TextView mTvAgeTitle;

    /**
     * onClick sets the chosen star flag and clears the other two, and updatePreferencesOnServer
     * reads them in the order friends, casual, then love as the fallback.
     */
    boolean isPressedFriendsStar = false;
    boolean isFriendsFemaleBtn = false;
    boolean isFriendsMaleBtn = false;

    boolean isPressedCasualStar = false;
    boolean isCasualFemaleBtn = false;
    boolean isCasualMaleBtn = false;

    boolean isPressedLoveStar = false;
    boolean isLoveFemaleBtn = false;
    boolean isLoveMaleBtn = false;

    /**
     * Stays null until a saved gender is loaded or a gender icon is tapped, which are also the
     * only points where Next is enabled.
     */
    String mSelectedGender;
    private WooApplication mWooApplication;

    /**
     * Dial limits in years: the From dial spans mFromAgeMinValue to mFromAgeMaxValue and the To
     * dial spans mToAgeMinValue to mToAgeMaxValue, all set in initializeValues.
     */
    private int mFromAgeMinValue;
    private int mFromAgeMaxValue;
    private int mToAgeMinValue;
    private int mToAgeMaxValue;

    private int mSelectedFromAge; // age range bounds selected by the user
    private int mSelectedToAge; // age range bounds selected by the user

    /**
     * Smallest allowed gap between the two selected bounds, taken from getAgeDifferenceThreshold.
     */
    private int mMinAgeDiff;
    private int mSelectedGenderCount;
    private IntentDtoData intentDtoData;
    private UserIntentController mUserIntentController;
    /**
     * Each flag is set on the first change to its control and read only when Next is pressed, to
     * choose which interaction events to send.
     */
    private boolean isLeftDialMoved;
    private boolean isRightDialMoved;
    private boolean isGenderToggled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, and binding must come before initializeValues and
        // addListeners because both use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_intent);
        // Inherited labels naming this screen, assigned before the landing event below is sent.
        stringSection = new StringBuilder("3-Onboarding");
        screenName = new String("Onboard_Intent");
        ButterKnife.bind(this);
        initializeValues();
        addListeners();
        buildAndSendGASwrveEvents("OB_Intent_Landing");
        WooApplication.sendFirebaseEvent("Onboard_Intent_Landing");
    }


    /**
     * Left empty, as are the two hooks below; all setup happens in initializeValues.
     */
    @Override
    public void extractDataFromIntent() {
    }


    @Override
    public void getDataFromServer() {
    }

    @Override
    public void setDataOnView() {

    }


    /**
     * Restores the screen from the saved intent data; Next starts disabled and is enabled only
     * when a gender is known.
     */
    private void initializeValues() {
        mTvNext.setEnabled(false);
        mWooApplication = (WooApplication) getApplicationContext();
        mUserIntentController = UserIntentController.getInstance(this);
        intentDtoData = mUserIntentController.getIntentDtoData();
        // Without intent data the screen hands off to the next onboarding step and skips all view
        // setup; onCreate still calls addListeners afterwards.
        if(intentDtoData == null) {
            moveToNextScreen();
            return;
        }
        if (intentDtoData.getInterestedGender() != null) {
            // Any non-null value other than the female value selects male.
            if (intentDtoData.getInterestedGender().equals(WooUtility.Gender.FEMALE.getValue())) {
                mIvFemaleGender.setSelected(true);
                mSelectedGender = WooUtility.Gender.FEMALE.toString();
                mTvNext.setEnabled(true);
            } else {
                mIvMaleGender.setSelected(true);
                mTvNext.setEnabled(true);
                mSelectedGender = WooUtility.Gender.MALE.toString();
            }
        }

        if (intentDtoData.getFavIntent() != null) {
            // Enum.valueOf throws IllegalArgumentException if the stored string matches no
            // FavIntent constant.
            switch (WooUtility.FavIntent.valueOf(intentDtoData.getFavIntent())) {
                case FRIENDS:
                    friendsStarBtn.setImageResource(R.drawable.ic_onboarding_star_selected);
                    isPressedFriendsStar = true;
                    break;
                case CASUAL:
                    casualStarBtn.setImageResource(R.drawable.ic_onboarding_star_selected);
                    isPressedCasualStar = true;
                    break;
                case LOVE:
                    loveStarBtn.setImageResource(R.drawable.ic_onboarding_star_selected);
                    isPressedLoveStar = true;
                    break;
            }
        } else {
            // With no saved intent, friends is preselected so one star shows as chosen from the
            // start.
            friendsStarBtn.setImageResource(R.drawable.ic_onboarding_star_selected);
            isPressedFriendsStar = true;
        }

        mSelectedFromAge = intentDtoData.getMinAge();
        mSelectedToAge = intentDtoData.getMaxAge();
        // The allowed range and the gap are saved to preferences as well as kept in fields.
        mFromAgeMinValue = intentDtoData.getMinAllowedWoo();
        SharedPreferenceUtil.getInstance().setMinAllowedAge(this, mFromAgeMinValue);
        mToAgeMaxValue = intentDtoData.getMaxAllowedWoo();
        SharedPreferenceUtil.getInstance().setMaxAllowedAge(this, mToAgeMaxValue);
        mMinAgeDiff = intentDtoData.getAgeDifferenceThreshold();
        SharedPreferenceUtil.getInstance().setMinAgeDifference(this, mMinAgeDiff);
        // Each dial leaves room for the gap: allowed ages 18 to 60 with a gap of 4 give From 18 to
        // 56 and To 22 to 60, so the highest From and the highest To are still 4 apart.
        mFromAgeMaxValue = mToAgeMaxValue - mMinAgeDiff;
        mToAgeMinValue = mFromAgeMinValue + mMinAgeDiff;

        // A value of -1 means no saved bound; each defaults to the lowest value on its dial, 18
        // and 22 in the example above, which are exactly the gap apart.
        if (mSelectedFromAge == -1)
            mSelectedFromAge = mFromAgeMinValue;
        if (mSelectedToAge == -1)
            mSelectedToAge = mToAgeMinValue;

        // SeekArc progress is zero-based, so each max is the span of its dial and progress is the
        // offset from the dial's minimum: From 18 to 56 gives max 38, and a From of 25 gives
        // progress 7.
        mSeekArcAgeFrom.setMax(mFromAgeMaxValue - mFromAgeMinValue);
        mSeekArcAgeTo.setMax(mToAgeMaxValue - mToAgeMinValue);

        mSeekArcAgeFrom.setProgress(mSelectedFromAge - mFromAgeMinValue);
        mTvAgeFrom.setText(String.valueOf(mSelectedFromAge));

        mSeekArcAgeTo.setProgress(mSelectedToAge - mToAgeMinValue);
        mTvAgeTo.setText(String.valueOf(mSelectedToAge));

        // The title string carries %min and %max placeholders, filled by plain text replacement
        // rather than String.format.
        mTvAgeTitle.setText(getString(R.string.label_age_range_title).replace("%min", String.valueOf(mSelectedFromAge)).replace("%max", String.valueOf(mSelectedToAge)));

        mTvNext.setTextColor(getResources().getColor(R.color.white));
        mTvNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_white, 0);
        mTvPagination.setTextColor(getResources().getColor(R.color.white));

        // In the Arabic locale the text is built as total, the "of" string, then current index;
        // other locales pass current index and total to format_pagination_level.
        if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(this).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
            mTvPagination.setText(mWooApplication.getTotalPageCount() + getString(R.string.of) + mWooApplication.getCurrentPageIndex());
        } else {
            mTvPagination.setText(String.format(getString(R.string.format_pagination_level), (mWooApplication.getCurrentPageIndex()), mWooApplication.getTotalPageCount()));
        }
    }


    @Override
    public void addListeners() {
        mIntentFriendsLayout.setOnClickListener(this);
        mIntentCasualLayout.setOnClickListener(this);
        mIntentLoveMyLayout.setOnClickListener(this);
        mIvFemaleGender.setOnClickListener(this);
        mIvMaleGender.setOnClickListener(this);
        mSeekArcAgeFrom.setOnSeekArcChangeListener(fromAgeChangeListener);
        mSeekArcAgeTo.setOnSeekArcChangeListener(toAgeChangeListener);
        mTvNext.setOnClickListener(this);
    }


    /**
     * Only progress changes matter here; touch start and stop do nothing.
     */
    private SeekArc.OnSeekArcChangeListener fromAgeChangeListener = new SeekArc.OnSeekArcChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekArc seekArc) {
        }

        @Override
        public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
            // Turns the dial offset back into an age: progress 7 on a dial starting at 18 gives
            // 25.
            mSelectedFromAge = mFromAgeMinValue + progress;
            mTvAgeFrom.setText(String.valueOf(mSelectedFromAge));

            // keep the minimum gap by pushing the upper bound up
            if ((mSelectedToAge - mSelectedFromAge) < mMinAgeDiff) {
                // Raises To by exactly the shortfall: From 30 and To 32 with a gap of 4 are 2
                // short, so To becomes 34, and the To label and dial are moved to match.
                mSelectedToAge += (mMinAgeDiff - (mSelectedToAge - mSelectedFromAge));
                mTvAgeTo.setText(String.valueOf(mSelectedToAge));
                mSeekArcAgeTo.setProgress((mSelectedToAge - mToAgeMinValue));
            }
            // Recorded for the interaction event sent on Next.
            isLeftDialMoved = true;
            mTvAgeTitle.setText(getString(R.string.label_age_range_title).replace("%min", String.valueOf(mSelectedFromAge)).replace("%max", String.valueOf(mSelectedToAge)));
        }

        @Override
        public void onStopTrackingTouch(SeekArc seekArc) {
        }
    };


    /**
     * Mirror of the From listener: moving the To dial pushes the From bound down when the gap gets
     * too small.
     */
    private SeekArc.OnSeekArcChangeListener toAgeChangeListener = new SeekArc.OnSeekArcChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekArc seekArc) {
        }

        @Override
        public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
            mSelectedToAge = mToAgeMinValue + progress;
            mTvAgeTo.setText(String.valueOf(mSelectedToAge));

            // keep the minimum gap by pushing the lower bound down
            if ((mSelectedToAge - mSelectedFromAge) < mMinAgeDiff) {
                // Lowers From by the shortfall: To 28 and From 26 with a gap of 4 are 2 short, so
                // From becomes 24, and the From label and dial follow.
                mSelectedFromAge -= (mMinAgeDiff - (mSelectedToAge - mSelectedFromAge));
                mTvAgeFrom.setText(String.valueOf(mSelectedFromAge));
                mSeekArcAgeFrom.setProgress((mSelectedFromAge - mFromAgeMinValue));
            }
            isRightDialMoved = true;
            mTvAgeTitle.setText(getString(R.string.label_age_range_title).replace("%min", String.valueOf(mSelectedFromAge)).replace("%max", String.valueOf(mSelectedToAge)));
        }

        @Override
        public void onStopTrackingTouch(SeekArc seekArc) {
        }
    };


    @Override
    public void onClick(View view) {
        // Tapping the intent row that is already chosen returns at once, so its events fire only
        // when the choice changes; gender icons react to every tap.
        switch (view.getId()) {
            case R.id.intentFriendsLayout:
                if (isPressedFriendsStar) {
                    return;
                } else {
                    friendsStarBtn.setImageResource(R.drawable.ic_onboarding_star_selected);
                    casualStarBtn.setImageResource(R.drawable.ic_onboarding_star);
                    loveStarBtn.setImageResource(R.drawable.ic_onboarding_star);
                    isPressedFriendsStar = true;
                    isPressedCasualStar = false;
                    isPressedLoveStar = false;
                    buildAndSendGASwrveEvents("OB_Intent_Friends");
                    WooApplication.sendFirebaseEvent("Onboard_Intent_Friends");
                }
                break;
            case R.id.intentCasualLayout:
                if (isPressedCasualStar) {
                    return;
                } else {
                    friendsStarBtn.setImageResource(R.drawable.ic_onboarding_star);
                    casualStarBtn.setImageResource(R.drawable.ic_onboarding_star_selected);
                    loveStarBtn.setImageResource(R.drawable.ic_onboarding_star);
                    isPressedFriendsStar = false;
                    isPressedCasualStar = true;
                    isPressedLoveStar = false;
                    buildAndSendGASwrveEvents("OB_Intent_Dating");
                    WooApplication.sendFirebaseEvent("Onboard_Intent_Dating");
                }
                break;
            case R.id.intentLoveMyLayout:
                if (isPressedLoveStar) {
                    return;
                } else {
                    friendsStarBtn.setImageResource(R.drawable.ic_onboarding_star);
                    casualStarBtn.setImageResource(R.drawable.ic_onboarding_star);
                    loveStarBtn.setImageResource(R.drawable.ic_onboarding_star_selected);
                    isPressedFriendsStar = false;
                    isPressedCasualStar = false;
                    isPressedLoveStar = true;
                    buildAndSendGASwrveEvents("OB_Intent_LomL");
                    WooApplication.sendFirebaseEvent("Onboard_Intent_LomL");
                }
                break;
            case R.id.ivMaleGender:
                isGenderToggled = true;
                mSelectedGender = WooUtility.Gender.MALE.getValue();
                mIvMaleGender.setSelected(true);
                mIvFemaleGender.setSelected(false);
                mTvNext.setEnabled(true);
                break;
            case R.id.ivFemaleGender:
                isGenderToggled = true;
                mSelectedGender = WooUtility.Gender.FEMALE.getValue();
                mIvFemaleGender.setSelected(true);
                mIvMaleGender.setSelected(false);
                mTvNext.setEnabled(true);
                break;
            case R.id.tvNext:
                // Reachable only after a gender is chosen, since Next starts disabled; offline,
                // only a snackbar is shown and nothing is sent.
                if (WooUtility.isOnline(this)) {
                    updatePreferencesOnServer();
                    buildAndSendGASwrveEvents("OB_Intent_Next");
                    WooApplication.sendFirebaseEvent("Onboard_Intent_Next");
                } else displayErrorMessage(getString(R.string.error_no_internet));
            default:
                break;
        }
    }

    /**
     * Two overloads let callers pass either a string resource id or a ready message; both show a
     * short snackbar on the coordinator layout.
     */
    private void displayErrorMessage(int message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    private void displayErrorMessage(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
    }


    private void updatePreferencesOnServer() {
        // Maps the star flags to a FavIntent, checking friends, then casual, and falling back to
        // love, and saves that choice locally before the request is made.
        WooUtility.FavIntent favintent;
        if (isPressedFriendsStar) {
            favintent = WooUtility.FavIntent.FRIENDS;
            SharedPreferenceUtil.getInstance().updateRelationshipPreference(UserIntentActivity.this, WooUtility.FavIntent.FRIENDS.toString());
        } else if (isPressedCasualStar) {
            favintent = WooUtility.FavIntent.CASUAL;
            SharedPreferenceUtil.getInstance().updateRelationshipPreference(UserIntentActivity.this, WooUtility.FavIntent.CASUAL.toString());
        } else {
            favintent = WooUtility.FavIntent.LOVE;
            SharedPreferenceUtil.getInstance().updateRelationshipPreference(UserIntentActivity.this, WooUtility.FavIntent.LOVE.toString());
        }

        // Shown before the request and hidden in both callbacks.
        wooLoader.show();

        // Interaction events are sent only for controls the user changed on this visit.
        if(isGenderToggled) {
            buildAndSendGASwrveEvents("OB_GenderToggle");
            WooApplication.sendFirebaseEvent("Onboard_Intent_GenderToggle");
        }
        if(isLeftDialMoved) {
            buildAndSendGASwrveEvents("OB_Intent_Age_LeftDialMove");
            WooApplication.sendFirebaseEvent("Onboard_Intent_Age_LeftDialMove");
        }
        if(isRightDialMoved) {
            buildAndSendGASwrveEvents("OB_Intent_Age_RightDialMove");
            WooApplication.sendFirebaseEvent("Onboard_Intent_Age_RightDialMove");
        }
        // The success callback reads the fields again, so the saved ages and gender are whatever
        // the fields hold when the response arrives.
        mUserIntentController.updateUserPreferenceOnServer(mSelectedFromAge, mSelectedToAge, mSelectedGender, favintent, new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                wooLoader.hide();
                SharedPreferenceUtil.getInstance().updateUserMinAgeInPreference(WooApplication.getAppContext(), mSelectedFromAge);
                SharedPreferenceUtil.getInstance().updateUserMaxAgeInPreference(WooApplication.getAppContext(), mSelectedToAge);
                SharedPreferenceUtil.getInstance().updateUserLoveInPreference(WooApplication.getAppContext(), mSelectedGender);
                moveToNextScreen();
            }

            @Override
            public void onFailure(int code,Object object,String errorMsg) {
                wooLoader.hide();
                // A 500 shows the generic server error unless the activity is finishing; any other
                // failure, or a 500 while finishing, shows the update error and then the message
                // from the server.
                if(code == 500 && !isFinishing()){
                    showSnackBar(getString(R.string.error_500));
                }else {
                    displayErrorMessage(R.string.error_updating_user_preferences);
                    displayErrorMessage(errorMsg);
                }
            }
        });
    }

    private void moveToNextScreen() {
        // Asks the application for the screen that follows USER_INTENT in the onboarding flow and
        // starts it; this activity is not finished here.
        Intent intent = mWooApplication.getNextScreenIntent(UserIntentActivity.this, WooUtility.OnBoardingScreen.USER_INTENT);
        startActivity(intent);
    }

}
