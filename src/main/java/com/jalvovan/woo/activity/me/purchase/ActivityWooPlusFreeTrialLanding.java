/*
 * Shows a WooPlus free-trial offer screen. It picks one of two layouts depending on whether the
 * intent says the user came from the delete flow. During creation it marks the purchase as a
 * WooPlus free trial, reads the trial length and the offer product from shared preferences, and
 * records the popup as shown. It then fills the price footer, picks a banner, and schedules a
 * runnable. That runnable reveals the cross button and unblocks back presses after three seconds.
 * The action button opens a purchase-channels bottom sheet for the offer product. The cross
 * cancels, and the delete-flow button returns result code 230 with the delete option index.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.fragment.purchase.PurchaseChannelsBottomSheetFragment;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant;

public class ActivityWooPlusFreeTrialLanding extends PurchaseBaseActivity {
    private static final String TAG = ActivityWooPlusFreeTrialLanding.class.getSimpleName();
    /**
     * The delay is in milliseconds and is passed to postDelayed. During this time the cross stays
     * hidden and back presses are ignored.
     */
    private static final int DELAY_INTERVAL = 3000;

    @BindView(R.id.ivCross)
    ImageView ivCross;
    @BindView(R.id.tvFreeTrialFooter)
    TextView tvFreeTrialFooter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;

    /**
     * Starts true and is only set false by sDelayRunnable. onBackPressed does nothing while it is
     * true.
     */
    private boolean isBackPressBlocked = true;
    /**
     * A Handler created without arguments posts to the looper of the creating thread, so the
     * runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    // Reveals the cross button and allows back press once the delay has passed
    private Runnable sDelayRunnable = new Runnable() {
        @Override
        public void run() {
            ivCross.setVisibility(View.VISIBLE);
            isBackPressBlocked = false;
        }
    };
    /**
     * Read once in onCreate and used only to choose the banner.
     */
    private int mFreeTrialDurationInDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isFromDeleteBoardingFlow = getIntent()
                .getBooleanExtra("intent_key_is_from_delete_flow", false);
        // The two layouts differ in whether they contain tvThanksAndDelete, which the binding
        // treats as optional.
        if(isFromDeleteBoardingFlow) {
            setContentView(R.layout.activity_woo_plus_free_trial_landing_via_delete);
        } else {
            setContentView(R.layout.activity_woo_plus_free_trial_landing);
        }
        // Binding must follow setContentView so that the views of whichever layout was chosen are
        // found.
        ButterKnife.bind(this);
        // These inherited fields are assigned before initializeSetup is called.
        mPurchaseType = IAppConstant.PurchaseType.WOOPLUS;
        isOfferForFreeTrial = true;

        mFreeTrialDurationInDays = SharedPreferenceUtil.getInstance().getFreeTrialOfferNumberOfDays(this);

        initializeSetup();

        isRestrictedToShowFreeTrialPopUp = true;
        // The popup is recorded as shown as soon as the screen is created, even if the user leaves
        // without buying.
        SharedPreferenceUtil.getInstance().updateFlagForWooPlusFreeTrialPopUpShown(this, true);

        mSelectedWooProduct = SharedPreferenceUtil.getInstance().getFreeTrialOfferWooProduct(this);
        // The price is cast to int, so the fraction is dropped. For example, a price of 199.99 is
        // shown as 199, placed after the price unit in the footer format.
        tvFreeTrialFooter.setText(String.format(getString(R.string.label_wooPlus_freeTrial_footer),
                mSelectedWooProduct.getPriceUnit(), (int) mSelectedWooProduct.getPrice()));

        updateBannerImage();

        // Starts the three-second lock on back presses. sDelayRunnable ends it.
        mHandler.postDelayed(sDelayRunnable, DELAY_INTERVAL);

        WooApplication.logEventsOnMixPanel("FREE_TRIAL_LANDING");
    }

    private void updateBannerImage() {
        // A value of 1 or 2 picks the matching banner. Any other value, such as 0 or 7, falls back
        // to the 3-day banner.
        switch (mFreeTrialDurationInDays) {
            case 1:
                ivBanner.setImageResource(R.drawable.banner_free_trial_1day_landing);
                break;

            case 2:
                ivBanner.setImageResource(R.drawable.banner_free_trial_2day_landing);
                break;

            default:
                ivBanner.setImageResource(R.drawable.banner_free_trial_3day_landing);
                break;
        }
    }

    @OnClick(R.id.tvFreeTrialActionButton)
    public void onClickFreeTrialActionButton() {
        WooApplication.logEventsOnMixPanel("FREE_TRIAL_START");
        PurchaseChannelsBottomSheetFragment addPurchaseChannelsBottomSheetDialogFragment =
                PurchaseChannelsBottomSheetFragment.newInstance(mSelectedWooProduct, true);
        addPurchaseChannelsBottomSheetDialogFragment
                .show(getSupportFragmentManager(), "add_purchase_channels_bottom_sheet_dialog_fragment");
    }

    public void hideProgress() {
        // GONE removes the bar from layout rather than leaving an empty gap.
        progressBar.setVisibility(View.GONE);
    }

    @Optional
    @OnClick(R.id.tvThanksAndDelete)
    public void onClickThanksAndDelete () {
        Intent intent = new Intent();
        // Echoes back the delete option index this screen was started with. It falls back to 0
        // when the extra is absent.
        intent.putExtra("intent_key_selected_delete_option_index",
                getIntent()
                        .getIntExtra("intent_key_selected_delete_option_index", 0));
        // 230 is a custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
        setResult(230, intent);
        finish();
    }

    @OnClick(R.id.ivCross)
    public void onClickCrossButton() {
        WooApplication.logEventsOnMixPanel("FREE_TRIAL_CROSS_TAPPED");
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // During the first three seconds the back key is swallowed: nothing is logged and the
        // activity stays open.
        if (isBackPressBlocked) {
            return;
        }

        WooApplication.logEventsOnMixPanel("FREE_TRIAL_BACK_PRESSED");

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps it from running against the views after the activity
        // is destroyed.
        mHandler.removeCallbacks(sDelayRunnable);
        super.onDestroy();
    }
}
