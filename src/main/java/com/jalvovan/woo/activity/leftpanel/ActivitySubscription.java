/*
 * Shows the stored subscription state and lets the user act on it: cancel an active subscription
 * through a confirmation dialog and a server call, or start a purchase when it has lapsed.
 * onCreate reads the saved status into subsCurrentState, and updateLayout maps that field to the
 * button text, colours and expiry row. The click handler branches on the same field. A successful
 * cancellation writes CANCELLED to preferences and to the field, then redraws. A purchase that
 * returns RESULT_OK sends the user to the home screen and closes this one.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.activity.me.purchase.PurchaseBaseActivity;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.FragmentSubscriptionCancelConfirmation;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * {@link ActivitySubscription} : This class provides subscription cancellation feature via UI
 */


public class ActivitySubscription extends PurchaseBaseActivity implements FragmentSubscriptionCancelConfirmation.OnSubscriptionCancellationActionListener {

    private static final String TAG = ActivitySubscription.class.getSimpleName();

    @BindView(R.id.actionBtn)
    Button actionButton;
    @BindView(R.id.tvExpiryStatus)
    TextView tvExpiryStatus;
    @BindView(R.id.tvExpiryDate)
    TextView tvExpiryDate;

    /**
     * Holds the application context, not this activity, and is used for preferences, colours and
     * the purchase intent.
     */
    private Context mContext;

    /**
     * Formats as two-digit day, two-digit month and four-digit year joined by hyphens, in the
     * device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * The single state that both updateLayout and onClickActionButton branch on; it is set in
     * onCreate and again after a successful cancellation.
     */
    private EnumUtility.SubscriptionStatus subsCurrentState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        // Binding must come before updateLayout, which writes to the bound views.
        ButterKnife.bind(this);

        mContext = WooApplication.getAppContext();

        // The stored string must be the exact name of a SubscriptionStatus constant, because
        // Enum.valueOf throws for any other string.
        subsCurrentState = EnumUtility.SubscriptionStatus.valueOf(SharedPreferenceUtil.getInstance().getSubscriptionCurrentStatus(mContext));

        setupToolBar(R.color.my_profile_tab_selected_color, R.color.me_status_bar_with_shadow, R.string.label_subscriptions);

        updateLayout();
    }

    private void updateLayout() {
        // A state with no case here leaves the views as the layout defined them.
        switch (subsCurrentState) {
            case ACTIVE:
                actionButton.setText(R.string.subs_action_label_unsubscribe);
                actionButton.setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
                tvExpiryStatus.setText(R.string.label_subs_next_due_date);
                displaySubsRenewingExpiringDate();
                break;
            case CANCELLED:
                actionButton.setText(R.string.subs_action_label_already_unsubscribed);
                actionButton.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_dark));
                tvExpiryStatus.setText(R.string.label_subs_expiry_date);
                displaySubsRenewingExpiringDate();
                break;
            case INACTIVE:
                actionButton.setText(R.string.subs_action_label_subscribe_again);
                actionButton.setTextColor(ContextCompat.getColor(mContext, R.color.generic_red));
                tvExpiryStatus.setText(R.string.label_subs_expired);
                // INVISIBLE keeps the date's space in the layout. The other two states call
                // displaySubsRenewingExpiringDate, which makes it visible again.
                tvExpiryDate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Converts the saved epoch value into a calendar date and shows it in the day-month-year
     * format held by dateFormat.
     */
    private void displaySubsRenewingExpiringDate() {
        tvExpiryDate.setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        // The stored value is read as milliseconds since the epoch.
        calendar.setTimeInMillis(SharedPreferenceUtil.getInstance().getSubscriptionEpochTime(mContext));
        tvExpiryDate.setText(dateFormat.format(calendar.getTime()));
    }

    @OnClick(R.id.actionBtn)
    public void onClickActionButton() {
        // CANCELLED has no case, so a tap in that state does nothing.
        switch (subsCurrentState) {
            case ACTIVE:
                FragmentSubscriptionCancelConfirmation fragmentSubscription = new FragmentSubscriptionCancelConfirmation();
                fragmentSubscription.show(getSupportFragmentManager(), "FragmentSubscriptionCancelConfirmation");
                break;
            case INACTIVE:
                Intent intent = new Intent(mContext, ActivityPurchase.class);
                intent.putExtra("purchase_type", IAppConstant.PurchaseType.WOOPLUS.getValue());
                // Request code 115 is matched in onActivityResult to handle the purchase outcome.
                startActivityForResult(intent, 115);
        }
    }

    @Override
    public void onClickNotNow() {
        //Do nothing
    }

    @Override
    public void onClickUnsubscribe() {
        wooLoader.show();

        MeController.getInstance(mContext).requestServerToCancelRunningSubscription(SharedPreferenceUtil.getInstance().getWooUserId(mContext), new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // The response may arrive after the screen has begun closing. Returning early
                // avoids touching the loader, dialogs or views of a finishing activity.
                if (isFinishing()) {
                    return;
                }
                wooLoader.hide();
                showSubscriptionCancelledAlert();
                // Preferences are written first so a later onCreate reads CANCELLED. The field is
                // then updated so updateLayout draws the cancelled state.
                SharedPreferenceUtil.getInstance().updateSubscriptionCurrentStatus(mContext, EnumUtility.SubscriptionStatus.CANCELLED.name());
                subsCurrentState = EnumUtility.SubscriptionStatus.CANCELLED;
                updateLayout();
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                // On failure the state and layout stay as they were, so the button still offers to
                // unsubscribe.
                wooLoader.hide();
            }
        });
    }

    private void showSubscriptionCancelledAlert() {
        new AlertDialog.Builder(ActivitySubscription.this)
                .setMessage(R.string.message_subs_cancelled_alert)
                .setPositiveButton(R.string.ok_text, (dialog, which) ->
                        dialog.dismiss())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 115:
                // A cancelled purchase leaves this screen as it is. Any result code other than
                // RESULT_CANCELED or RESULT_OK reaches the break and also changes nothing.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Logs.d(TAG, "user has cancelled the operation of buying any product, hence do nothing and return;");
                    return;
                }else if (resultCode == Activity.RESULT_OK){
                    startActivity(new Intent(WooApplication.getAppContext(), HomeActivity.class));
                    finish();
                }
                break;
            default:
                // Request codes other than 115 go to the base purchase activity.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
