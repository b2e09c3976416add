/*
 * Shows an out-of-likes overlay as a non-cancelable dialog over a screenshot passed in the launch
 * intent, and closes itself once that dialog is answered. onCreate reads the intent extras first,
 * then picks one of two dialogs. When a Woo Plus purchase is flagged as pending, it shows a
 * notice. Otherwise it shows a purchase prompt that reports analytics events, offers the
 * subscription screen and shows a live countdown to local midnight. The countdown timer is held in
 * a field so onDestroy can cancel it, and when the countdown reaches zero the activity finishes on
 * its own.
 */
package com.jalvovan.woo.activity.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.Calendar;

public class LikesOverActivity extends AppCompatActivity {
    private final static String TAG = LikesOverActivity.class.getSimpleName();
    @BindView(R.id.rlLikesOverLayout)
    RelativeLayout mLikesOverLayout;
    /**
     * Set from the "hasPerformedTagSearch" extra; it chooses between the tag-search and
     * discover-cards analytics event names in the purchase dialog.
     */
    public boolean hasTagSearched;
    private Context mContext;
    /**
     * Created only by the purchase dialog, so it stays null on the pending path, hence the null
     * check in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private boolean isWooPlusPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes_over);
        // Must run before the branch below, since it fills isWooPlusPending and hasTagSearched
        // from the intent.
        initializeVariables();
        if (!isWooPlusPending) {
            showPurchaseDialog();
        } else {
            showWooPlusPurchasePendingDialog();
        }
    }

    /**
     * Binds views, makes the overlay layout 80% opaque and reads the three intent extras. When a
     * "bitmap" extra is present it becomes the window background, so it shows through the
     * translucent layout. Both flags default to false when their extras are absent.
     */
    private void initializeVariables() {
        mContext = this;
        ButterKnife.bind(this);
        mLikesOverLayout.setAlpha(0.8f);
        Bitmap bitmap = getIntent().getParcelableExtra("bitmap");
        isWooPlusPending = getIntent().getBooleanExtra("wooPlusPending",false);
        hasTagSearched = getIntent().getBooleanExtra("hasPerformedTagSearch", false);
        if (bitmap != null) {
            Drawable dw = new BitmapDrawable(getResources(), bitmap);
            getWindow().setBackgroundDrawable(dw);
        }
    }

    /**
     * Builds the purchase prompt, then starts a CountDownTimer that writes the time left until
     * local midnight into the dialog's tvTimer view once a second.
     */
    private void showPurchaseDialog() {
        if (hasTagSearched) {
            WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_OutOfLikesPopup");
            WooApplication.sendFirebaseEvent("SearchResultProfile_OutOfLikesPopup");
        }
       AlertDialog mAlertDialog = new AlertDialog.Builder(mContext)
                .setView(R.layout.dialog_likes_over)
                .setPositiveButton(getResources().getString(R.string.likes_over_overlay_positive_new), new DialogInterface.OnClickListener() {
                    // Opens the subscription purchase screen for a like-triggered Woo Plus
                    // purchase, then dismisses the dialog and finishes so the overlay does not
                    // stay behind it.
                    public void onClick(DialogInterface dialog, int which) {
                        if (hasTagSearched) {
                            WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_OutOfLikesPopup_MoreInfo");
                            WooApplication.sendFirebaseEvent("SearchResultProfile_OutOfLikesPopup_MoreInfo");
                        } else {
                            WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_OutOfLikesPopup_MoreInfo");
                        }
                        WooApplication.sendFirebaseEvent("DiscoverCards_OutOfLikesPopup_MoreInfo");
                        WooApplication.logEventsOnMixPanel("Outoflikes_getwooplus");
                        startActivity(DashBoardUtils.getInstance(LikesOverActivity.this).getBuySubsActivityIntent(mContext, "LIKE", IAppConstant.PurchaseType.WOOPLUS));
                        dialog.dismiss();
                        finish();
                    }
                }).setNegativeButton(getResources().getString(R.string.likes_over_overlay_negative_new), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       if (hasTagSearched) {
                           WooApplication.sendSwrveGAEvent("SearchResultProfile", "3-DiscoverTagSearchResults.SearchResultProfile.DTSP_OutOfLikesPopup_Cancel");
                           WooApplication.sendFirebaseEvent("SearchResultProfile_OutOfLikesPopup_Cancel");
                       } else {
                           WooApplication.sendSwrveGAEvent("DiscoverCards", "3-Discovery.DiscoverCards.DC_OutOfLikesPopup_Cancel");
                           WooApplication.sendFirebaseEvent("DiscoverCards_OutOfLikesPopup_Cancel");
                       }
                       dialog.dismiss();
                       finish();
                   }
               }).create();
        // Neither back nor an outside tap closes the dialog, so its two buttons are the only way
        // out, and both finish the activity.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        // Button text colours are set after show(), once the dialog's buttons exist.
        mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));

        // Looked up on the dialog rather than the activity because tvTimer lives in the
        // dialog_likes_over layout set as the dialog's view.
        TextView mCountDownTextView = mAlertDialog.findViewById(R.id.tvTimer);

        // Count down to the end of the current day
        Calendar currentDateTime = Calendar.getInstance();

        int currentTimeHour = currentDateTime.get(Calendar.HOUR_OF_DAY);
        int currentTimeMin = currentDateTime.get(Calendar.MINUTE);
        int currentTimeSecond = currentDateTime.get(Calendar.SECOND);
        int currentTimeMilli = currentDateTime.get(Calendar.MILLISECOND);


        int milliSecondsInDay = 24 * 60 * 60 * 1000;
        // Milliseconds elapsed since local midnight. For example, at 22:30:15.500 this is
        // 81,015,500, so timeToBeShown is 86,400,000 - 81,015,500 = 5,384,500 ms.
        long currentTimeInMilli = (currentTimeHour * 60 * 60 * 1000) +
                (currentTimeMin * 60 * 1000) +
                (currentTimeSecond * 1000) +
                currentTimeMilli;

        long timeToBeShown = milliSecondsInDay - currentTimeInMilli;
        Logs.i(TAG, "MilliSeconds In Day: " + milliSecondsInDay + ", CurrentTimeInMilli: " + currentTimeInMilli + ", TimeToBeShown: " + timeToBeShown);
        // Ticks every 1000 ms until the remaining time runs out, then calls onFinish once.
        countDownTimer = new CountDownTimer(timeToBeShown, 1000L) {
            public void onTick(long mMilliSeconds) {

                // Splits the remaining time into zero-padded hh:mm:ss. For 5,384,500 ms, 5384 s
                // gives s = 44, m = 89 % 60 = 29 and h = 1, shown as "01:29:44". The % 24 keeps
                // hours within a day, which the remaining time never exceeds.
                long mSeconds = mMilliSeconds / 1000L;
                long s = mSeconds % 60;
                long m = (mSeconds / 60) % 60;
                long h = (mSeconds / (60 * 60)) % 24;

                String sec = String.valueOf(s).length() > 1 ? String.valueOf(s) : "0" + String.valueOf(s);
                String min = String.valueOf(m).length() > 1 ? String.valueOf(m) : "0" + String.valueOf(m);
                String hour = String.valueOf(h).length() > 1 ? String.valueOf(h) : "0" + String.valueOf(h);
                String hms = hour + ":" + min + ":" + sec;
                Logs.i(TAG, "Hour:Minute:Seconds: " + hms);
                mCountDownTextView.setText(hms);

            }

            // At midnight the prompt closes by itself by finishing the activity.
            public void onFinish() {
                Logs.i(TAG, "Clock finished");
                finish();
            }
        }.start();


    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it does not keep ticking and calling finish after the activity is
        // destroyed; the null check covers the pending path, where no timer was made.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shown instead of the purchase prompt while a Woo Plus purchase is pending. Its single button
     * only dismisses and finishes, with no analytics or countdown.
     */
    private void showWooPlusPurchasePendingDialog(){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext)
                .setMessage(getResources().getString(R.string.likes_over_overlay_woo_plus_pending_description))
                .setPositiveButton(getResources().getString(R.string.likes_over_overlay_negative), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
    }
}
