/*
 * Lets the user pick a height on a vertical seek bar that runs from 122 to 242 cm. The label shows
 * the value in centimetres or converted with WooUtility.cmToInch, depending on the stored height
 * type. onCreate builds the view, reads the user info from the intent and then sets up the bar.
 * After setup, each bar move reformats the label and writes the cmToInch form into the shared edit
 * payload. On Next or Close, isHeightUpdateByUser compares that payload with the stored height; a
 * change is copied into mUserInfo and needs a connection before the base handler runs, while an
 * unchanged height skips both steps.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.customview.VerticalSeekBar;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

public class MyHeightActivity extends ProfileWizardBaseActivity {
    /**
     * Screen key handed to initializeView and moveToNextScreen.
     */
    private String type = "MY_HEIGHT";

    @BindView(R.id.tvHeight)
    TextView mHeightTextView;

    @BindView(R.id.tvMinHeight)
    TextView mMinHeightTextView;

    @BindView(R.id.tvMaxHeight)
    TextView mMaxHeightTextView;

    @BindView(R.id.llSeekbar)
    LinearLayout mSeekbarLayout;

    @BindView(R.id.verticalSeekBar)
    VerticalSeekBar mVerticalSeekbar;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    private boolean isHeightSelectedInFt; // type CM or Ft
    private int minHeight;  // in CM , default 122 cm
    private int maxHeight;  // in CM , default 242 cm
    private boolean isShownDefaultHeight; // true only if height not present , set default height in height text view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_height);

        initializeView(type);
        // The order matters: extractDataFromBundle fills mUserInfo, and initializeHeightController
        // reads it right away for the unit and the starting height.
        extractDataFromBundle();
        initializeHeightController();

    }

    /**
     * Sets the range, unit and starting position of the bar, and attaches the listener only after
     * all of these are in place.
     */
    private void initializeHeightController() {

        minHeight = 122;
        maxHeight = 242;

        // Progress counts centimetres above minHeight, so 242 - 122 gives a 0..120 range; progress
        // 50 means 172 cm.
        mVerticalSeekbar.setMax(maxHeight - minHeight);

        // valueOf needs the stored type to match a HeightType constant name exactly; any other
        // string throws IllegalArgumentException.
        IAppConstant.HeightType heightType = IAppConstant.HeightType.valueOf(mUserInfo.getShowHeightType());
        switch (heightType) {
            case CM:
                isHeightSelectedInFt = false;
                break;
            case INCHES:
                isHeightSelectedInFt = true;
                break;
        }

        mMinHeightTextView.setText(isHeightSelectedInFt ? WooUtility.cmToInch(minHeight) : minHeight + "");
        mMaxHeightTextView.setText(isHeightSelectedInFt ? WooUtility.cmToInch(maxHeight) : maxHeight + "");
        // The listener is detached before setProgress, so the programmatic move below does not
        // clear isShownDefaultHeight or count as the user's choice.
        mVerticalSeekbar.setOnSeekBarChangeListener(null);
        // Equal to minHeight, so a missing height starts the bar at progress 0.
        int initialProgress = 122;

        if (mUserInfo.getHeight() == null) { // default height set if ht not present
            isShownDefaultHeight = true;
            mHeightTextView.setTextColor(ContextCompat.getColor(this, R.color.settings_unselected_bar_thumb_color));
        } else {
            initialProgress = WooUtility.inchToCm(mUserInfo.getHeight()); // always present in db in inch
            isShownDefaultHeight = false;
            mHeightTextView.setTextColor(ContextCompat.getColor(this, R.color.generic_blue));
        }

        // Turns centimetres into bar progress; a stored height that converts to 170 cm gives
        // progress 48.
        int scaledProgress = initialProgress - minHeight;
        mVerticalSeekbar.setProgress(scaledProgress);
        // Passing false writes the shown value into the payload even for the default height; only
        // isShownDefaultHeight keeps that value from counting as a change.
        updateHeight(initialProgress, false);

        // Attached only now, so every progress change from here on comes after setup.
        mVerticalSeekbar.setOnSeekBarChangeListener(ageChangeListener);
        // Keeps the display unit in the payload next to any height that is sent.
        editProfileServerNewDto.setShowHeightType(mUserInfo.getShowHeightType());
    }


    /**
     * Reacts only to progress changes; touch start and stop do nothing.
     */
    private SeekBar.OnSeekBarChangeListener ageChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 is the 122 cm floor and is drawn in the unselected colour, like the
            // default height; any higher value uses the selected blue.
            if (seekBar.getProgress() == 0) {
                mHeightTextView.setTextColor(ContextCompat.getColor(MyHeightActivity.this, R.color.settings_unselected_bar_thumb_color));
            } else {
                mHeightTextView.setTextColor(ContextCompat.getColor(MyHeightActivity.this, R.color.generic_blue));
            }

            // Any move after setup marks the height as chosen, even a move back to 122 cm.
            isShownDefaultHeight = false;
            // Converts progress back to centimetres; for example, progress 20 gives 142.
            updateHeight(minHeight + seekBar.getProgress(), false);
        }
    };

    /**
     * Shows a centimetre height in the active unit and, unless shownDfaultHt is true, stores its
     * cmToInch text in the payload. In the feet branch the label already holds that text, so both
     * branches store the same value.
     */
    private void updateHeight(int height, boolean shownDfaultHt) {
        if (isHeightSelectedInFt) {
            mHeightTextView.setText(WooUtility.cmToInch(height));
            if (!shownDfaultHt)
                editProfileServerNewDto.setHeight(mHeightTextView.getText().toString());
        } else {
            mHeightTextView.setText(String.valueOf(height));
            if (!shownDfaultHt)
                editProfileServerNewDto.setHeight(WooUtility.cmToInch(height)); //always save in inch
        }
    }

    /**
     * Returns false while the default is still shown. Returns true when nothing was stored and the
     * payload holds a value. Otherwise it compares the stored and payload heights as strings.
     */
    private boolean isHeightUpdateByUser() {
        if (isShownDefaultHeight) {
            return false;
        } else {
            if (mUserInfo.getHeight() == null && editProfileServerNewDto.getHeight() != null) {
                return true;
            } else if (!mUserInfo.getHeight().equals(editProfileServerNewDto.getHeight())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reads the previous-screen data, then the user info parcel stored under intent_key_user_info;
     * mUserInfo is left unchanged when there is no intent.
     */
    private void extractDataFromBundle() {
        extractPreviousScreen();

        if (getIntent() != null) {
            mUserInfo = (DiscoverUserInfoDto) getIntent().getParcelableExtra("intent_key_user_info");
        }
    }

    @Override
    @OnClick(R.id.btnNext)
    public void onNextButtonClick(View view) {

        // An unchanged height moves on without needing a connection.
        if (isHeightUpdateByUser()) {
            if (WooUtility.isOnline(this)) {
                WooApplication.sendFirebaseEvent("AnalyzeProfile_Height_Add");

                // Copies the new height into mUserInfo before the base handler runs.
                mUserInfo.setHeight(editProfileServerNewDto.getHeight());

                super.onNextButtonClick(view);
            } else {
                // Offline with a change, the screen stays open and only a snackbar is shown.
                showSnackBar(coordinatorLayout, R.string.no_internet_description);
            }
        } else {
            moveToNextScreen(mUserInfo, type);
        }

    }

    @Override
    @OnClick(R.id.btnClose)
    public void onClickClose(View view) {

        if (isHeightUpdateByUser()) {
            if (WooUtility.isOnline(this)) {
                WooApplication.sendFirebaseEvent("AnalyzeProfile_Height_Add");   // set  height only if user has updated from default 122 cm
                if (isShownDefaultHeight) {    // if default height shown then set null ht in payload
                    editProfileServerNewDto.setHeight(null);
                }
                mUserInfo.setHeight(editProfileServerNewDto.getHeight());

                // Set before super.onClickClose, so it is already true when the base handler runs.
                isClosePressedAndNeedToSaveDetails = true;

                super.onClickClose(view);
            } else {
                showSnackBar(coordinatorLayout, R.string.no_internet_description);
            }
        } else {
            // With no change, the screen closes through the base handler without the flag or a
            // network check.
            super.onClickClose(view);
        }
    }

}
