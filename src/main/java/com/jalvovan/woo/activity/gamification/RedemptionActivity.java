/*
 * Lists the products from the ProductDto passed in by the wish bag screen and lets the user spend
 * points on one of them. A tap compares the balance passed in the intent with the product's price:
 * enough points opens a confirmation dialog, which then calls the purchase API with "WOO_POINTS"
 * as the payment type, while too few points shows a message. After a successful purchase it stores
 * 0 as the wish zone update time and shows a result dialog. That dialog closes itself after two
 * seconds or when dismissed, and either way the screen finishes with RESULT_OK so the caller
 * reloads its balance. The balance is never reduced here, because each redemption ends the screen.
 */
package com.jalvovan.woo.activity.gamification;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.adapter.RedemptionAdapter;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.network.model.purchase.PurchaseResponse;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.List;

public class RedemptionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;
    @BindView(R.id.recyclerViewRedemption)
    RecyclerView recyclerViewRedemption;
    /**
     * Read from the "wooPoints" extra; 0 when the extra is absent, which blocks every product with
     * a positive price.
     */
    private float wooPoints;
    /**
     * The Parcelable extra sent by MyWishBagActivity; its product list feeds the adapter.
     */
    private ProductDto redeemDto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            redeemDto = getIntent().getParcelableExtra("redeemDto");
            wooPoints = getIntent().getFloatExtra("wooPoints", 0);
        }
        setUpToolBar();
        // A null product list sets no adapter, so the list stays empty.
        if (redeemDto.getWooProductDto() != null) {
            setDataToAdapter(redeemDto.getWooProductDto());
        }
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        tvScreenTitle.setText(R.string.redemption_zone);
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == (android.R.id.home)) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void setDataToAdapter(List<WooProductDto> wooProductDto) {
        RedemptionAdapter mAdapter = new RedemptionAdapter(this, wooProductDto);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewRedemption.setLayoutManager(mLayoutManager);
        recyclerViewRedemption.setAdapter(mAdapter);
        mAdapter.SetOnRedeemClickListener(new RedemptionAdapter.OnRedeemClickListener() {
            @Override
            public void setOnRedeemClickListener(int position) {
                // The check allows an equal balance: 150.0 points against a price of 100 opens the
                // confirmation, and 99.5 against 100 shows the not-enough message.
                if (wooPoints >= wooProductDto.get(position).getPrice()) {
                    showConfirmationDialog(wooProductDto.get(position));
                } else {
                    // Passes an empty title, so the dialog shows only the message and an OK
                    // button.
                    WooUtility.showCommonDialog(RedemptionActivity.this, "", getResources().getString(R.string.not_enough_wishes), getResources().getString(R.string.ok));
                }
            }
        });
    }

    private void callRedemptionApi(WooProductDto redeemDto) {
        wooLoader.show();
        // Sends the stored user id, the product's type and plan id, and the payment type to the
        // purchase controller.
        PurchaseController.getInstance(RedemptionActivity.this).callPurchaseApiForRedemption(SharedPreferenceUtil.getInstance()
                .getWooUserId(RedemptionActivity.this), redeemDto.getProductType(), redeemDto.getPlanId(), "WOO_POINTS",
                new DataResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!isFinishing()) {
                            wooLoader.hide();
                            // Only a PurchaseResponse counts as a redemption; any other result
                            // hides the loader and leaves the screen open.
                            if (data != null && data instanceof PurchaseResponse) {
                                try {
                                    SharedPreferenceUtil.getInstance().updateWishZoneLastUpdatedTime(RedemptionActivity.this, 0);
                                    // Crush products compare their type ignoring case and show the
                                    // purchased count; every other type shows the voucher layout.
                                    if (redeemDto.getProductType().equalsIgnoreCase(IAppConstant.ProductType.CRUSH.getValue())) {
                                        showDialog(true, redeemDto.getCount());
                                    } else {
                                        showDialog(false, 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int error, Object data, String message) {
                        // Failure shows no message, so the user stays on the list and can tap
                        // again.
                        if (!isFinishing()) {
                            wooLoader.hide();
                        }
                    }
                });
    }

    /**
     * Toggles between the crush and voucher sections of one dialog layout, for example "5 "
     * followed by the crushes string for a count of 5.
     */
    public void showDialog(boolean isCrush, int crushCount) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_redeem_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout layoutCrush = dialog.findViewById(R.id.layoutCrush);
        LinearLayout layoutAmazonVoucher = dialog.findViewById(R.id.layoutAmazonVoucher);
        TextView textViewCrushCount = dialog.findViewById(R.id.textViewCrushCount);
        if (isCrush) {
            layoutCrush.setVisibility(View.VISIBLE);
            layoutAmazonVoucher.setVisibility(View.GONE);
            textViewCrushCount.setText(crushCount + " " + getResources().getString(R.string.crushes));
        } else {
            layoutCrush.setVisibility(View.GONE);
            layoutAmazonVoucher.setVisibility(View.VISIBLE);
        }
        dialog.show();
        // A Handler built with no arguments posts to the current thread's looper, which is the
        // main thread here.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The isShowing check makes the runnable do nothing if the dialog has already been
                // closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }
        };
        // The dialog is cancelable, so Back or a tap outside also ends up here; the listener
        // removes the pending runnable and finishes with RESULT_OK. It also runs when the runnable
        // itself dismisses the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.removeCallbacks(runnable);
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
        // Closes the dialog on its own after 2000 ms, that is two seconds.
        handler.postDelayed(runnable, 2000);
    }

    public void showConfirmationDialog(WooProductDto redeemDto) {
        AlertDialog alertDialog = new AlertDialog.Builder(RedemptionActivity.this)
                .setTitle(R.string.do_you_want_to_redeem)
                .setCancelable(true)
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The confirmation closes before the call, and the call shows the loader
                        // until the server replies.
                        callRedemptionApi(redeemDto);
                    }
                }).create();
        // Asks for the soft keyboard to be shown whenever this dialog's window gets focus.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        // The buttons exist only once the dialog is shown, so the colours are set after show().
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
    }
}
