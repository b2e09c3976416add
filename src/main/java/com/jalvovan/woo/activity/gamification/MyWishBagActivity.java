/*
 * Shows the wish bag screen: a header and a list of wish activities read from locally cached
 * preferences, plus the user's point balance fetched from the server. The Redeem button opens
 * RedemptionActivity with the cached product data and the current balance as extras. Its click
 * listener is only attached after a successful points response, so until then a tap does nothing.
 * When the redemption screen returns RESULT_OK the balance is fetched again, which also attaches
 * the listener again. The loader is shown before each fetch and hidden on success or failure
 * unless the activity is finishing.
 */
package com.jalvovan.woo.activity.gamification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.adapter.WishesAdapter;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.PointsResponse;
import com.jalvovan.woo.network.model.WishBagActivitiesDto;
import com.jalvovan.woo.network.model.WishBagDto;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

public class MyWishBagActivity extends BaseActivity {

    @BindView(R.id.layoutWishBag)
    LinearLayout layoutWishBag;
    @BindView(R.id.buttonRedeemNow)
    Button buttonRedeemNow;
    @BindView(R.id.recyclerViewWishesItem)
    RecyclerView recyclerViewWishesItem;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewWishesCount)
    TextView textViewWishesCount;
    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Read from preferences in onCreate; when it is null the whole wish bag section is hidden.
     */
    private WishBagDto wishBagDto;
    /**
     * Passed unchanged to RedemptionActivity, which reads it back as a Parcelable extra named
     * "redeemDto".
     */
    private ProductDto redeemDto;
    /**
     * Stays 0 until the first successful points response; sent as the "wooPoints" float extra.
     */
    private float wooPoints = 0;

    /**
     * Registered as a field initializer because the result launcher has to be registered before
     * the activity is started.
     */
    ActivityResultLauncher<Intent> startActivityResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK triggers a refresh; leaving the redemption screen with Back
                    // gives RESULT_CANCELED and keeps the old balance.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        getPointsFromServer();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wish_bag);
        // Binding has to happen before any bound field is used below.
        ButterKnife.bind(this);
        wishBagDto = SharedPreferenceUtil.getInstance().getWishBagActivitiesDto(this);
        redeemDto = SharedPreferenceUtil.getInstance().getWooProductDto(this);
        setUpToolBar();
        // The points fetch runs whether or not cached wish bag data exists.
        getPointsFromServer();
        if (wishBagDto != null) {
            // The header is HTML, parsed with flag 0 (legacy mode); an empty header leaves the
            // layout's own text.
            if (!wishBagDto.getHeader().isEmpty())
                textViewTitle.setText(HtmlCompat.fromHtml(wishBagDto.getHeader(), 0));
            // A non-null list shows the section even when it is empty.
            if (wishBagDto.getWishBagActivitiesDtoArrayList() != null) {
                layoutWishBag.setVisibility(View.VISIBLE);
                setDataToAdapter();
            } else {
                layoutWishBag.setVisibility(View.GONE);
            }
        } else {
            layoutWishBag.setVisibility(View.GONE);
        }
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        tvScreenTitle.setText(R.string.label_my_wish_bag);
        // Colours the status bar to match the toolbar, which needs translucent status turned off
        // and system bar background drawing turned on.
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

    private void setOnClickListeners() {
        // The lambda reads redeemDto and wooPoints when clicked, not when created, so the extras
        // carry the balance at the moment of the tap.
        buttonRedeemNow.setOnClickListener(view -> startActivityResult.launch(new Intent(MyWishBagActivity.this, RedemptionActivity.class)
                .putExtra("redeemDto", redeemDto).putExtra("wooPoints", wooPoints)));
    }

    private void setDataToAdapter() {
        final WishesAdapter mAdapter = new WishesAdapter(this, wishBagDto.getWishBagActivitiesDtoArrayList());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewWishesItem.setLayoutManager(mLayoutManager);
        recyclerViewWishesItem.setAdapter(mAdapter);
        // The position indexes the same list handed to the adapter, so the dialog shows that row's
        // text as its title and its description as the message.
        mAdapter.SetOnInfoClickListener(new WishesAdapter.OnInfoClickListener() {
            @Override
            public void setOnInfoClickListener(int position) {
                WooUtility.showCommonDialog(MyWishBagActivity.this, ((WishBagActivitiesDto) wishBagDto.getWishBagActivitiesDtoArrayList().get(position))
                        .getText(), ((WishBagActivitiesDto) wishBagDto.getWishBagActivitiesDtoArrayList().get(position)).getDescription(), getResources().getString(R.string.ok));
            }
        });
    }

    private void getPointsFromServer() {
        wooLoader.show();
        BaseController.getInstance(MyWishBagActivity.this).getPoints(SharedPreferenceUtil.getInstance()
                .getWooUserId(MyWishBagActivity.this), new DataResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // A finishing activity skips every UI update, including hiding the loader.
                if (!isFinishing()) {
                    PointsResponse pointsResponse = (PointsResponse) data;
                    // A null response leaves the balance and button as they were but still hides
                    // the loader.
                    if (pointsResponse != null) {
                        wooPoints = pointsResponse.getWooPoints();
                        // Shown with two decimals, for example 12.5 becomes "12.50"; the default
                        // locale decides the decimal separator.
                        textViewWishesCount.setText(String.format("%.2f", wooPoints));
                        setOnClickListeners();
                    }
                    wooLoader.hide();
                }
            }

            @Override
            public void onFailure(int error, Object data, String message) {
                // On failure only the loader is hidden; the earlier balance and listener, if any,
                // stay in place.
                if (!isFinishing()) {
                    wooLoader.hide();
                }
            }
        });
    }
}
