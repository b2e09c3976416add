/*
 * Lists the user's wish-zone entries from a preference cache and opens the voucher screen when an
 * entry's redeem action is tapped. On start, a stored last-updated time of 0 means nothing has
 * been cached yet, so the transaction call runs and its result is stored; any other value shows
 * the cached list at once. setDataToAdapter always reads from SharedPreferenceUtil, so the network
 * path and the cached path show the same stored data. A null or empty list replaces the recycler
 * with layoutEmpty.
 */
package com.jalvovan.woo.activity.gamification;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.adapter.WishZoneAdapter;
import com.jalvovan.woo.model.TransactionResponse;
import com.jalvovan.woo.model.WishZoneDto;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;

public class WishZoneActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;

    @BindView(R.id.recyclerViewWishes)
    RecyclerView recyclerViewWishes;

    @BindView(R.id.layoutEmpty)
    LinearLayout layoutEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_zone);
        ButterKnife.bind(this);
        setUpToolBar();
        // Only the value 0 triggers a fetch; any other stored time, however old, shows the cache
        // without contacting the server.
        Long lastUpdatedTime = SharedPreferenceUtil.getInstance().getWishZoneLastUpdatedTime(WishZoneActivity.this);
        if(lastUpdatedTime == 0){
            getTransaction();
        }else {
            setDataToAdapter();
        }
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        tvScreenTitle.setText(R.string.label_wish_zone);
        if (WooUtility.isVersionMoreThanKitkat()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color_dark));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the transactions for the stored user id. On success, the response's time and list
     * are written to preferences before the adapter is built, because setDataToAdapter reads them
     * from there and not from the response.
     */
    public void getTransaction(){
        MeNetworkService.getInstance()
                .getTransaction(SharedPreferenceUtil.getInstance().getWooUserId(this), new DataResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        TransactionResponse response = (TransactionResponse) data;
                        // Once a nonzero time is stored, later openings skip this network call and
                        // go straight to the cached list.
                        SharedPreferenceUtil.getInstance().updateWishZoneLastUpdatedTime(WishZoneActivity.this, response.getWishZoneLastUpdatedTime());
                        SharedPreferenceUtil.getInstance().setWishZoneDto(WishZoneActivity.this, response.getWishZoneDtoArrayList());
                        setDataToAdapter();
                    }
                    @Override
                    public void onFailure(int code, Object data, String message) {
                        // A failure is only logged with its code; this path sets neither the list
                        // nor the empty layout.
                        Logs.i("WishZoneActivity", "onFailure  "+code);
                    }
                });
    }

    private void setDataToAdapter() {
        // The screen starts in the list state and switches to the empty state below when there is
        // nothing to show.
        layoutEmpty.setVisibility(View.GONE);
        recyclerViewWishes.setVisibility(View.VISIBLE);
        final ArrayList<WishZoneDto> wishZoneDtoArrayList = SharedPreferenceUtil.getInstance().getWishZoneDto(WishZoneActivity.this);
        // For example, a null list or a list of size 0 takes the else branch, while a list of 3
        // entries builds an adapter with 3 rows.
        if(wishZoneDtoArrayList != null && wishZoneDtoArrayList.size() > 0){
            WishZoneAdapter adapter = new WishZoneAdapter(WishZoneActivity.this, wishZoneDtoArrayList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WishZoneActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewWishes.setLayoutManager(linearLayoutManager);
            recyclerViewWishes.setAdapter(adapter);
            adapter.SetOnRedeemClickListener(new WishZoneAdapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(int position) {
                    startActivity(new Intent(WishZoneActivity.this, VoucherDetailsActivity.class)
                            .putExtra("voucherDetails", wishZoneDtoArrayList.get(position).getVoucherDetails()));
                }
            });
        }else{
            layoutEmpty.setVisibility(View.VISIBLE);
            recyclerViewWishes.setVisibility(View.GONE);
        }
    }
}
