/*
 * Shows one voucher's code and expiry date, passed in by the screen that opens it, under a toolbar
 * and status bar tinted with the profile tab colours. onCreate inflates the layout, binds the
 * views, reads the serialized "voucherDetails" extra, styles the toolbar and then fills the two
 * text views. The toolbar's home arrow closes the screen through the normal back path.
 */
package com.jalvovan.woo.activity.gamification;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.model.VoucherDetails;
import com.jalvovan.woo.utility.WooUtility;

public class VoucherDetailsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;

    @BindView(R.id.textViewVoucherCode)
    TextView textViewVoucherCode;

    @BindView(R.id.textViewExpireOn)
    TextView textViewExpireOn;

    private VoucherDetails voucherDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_details);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; every @BindView field is null until this call.
        ButterKnife.bind(this);

        if(getIntent() != null){
            // The key must match the one WishZoneActivity passes to putExtra when it opens this
            // screen.
            voucherDetails = (VoucherDetails) getIntent().getSerializableExtra("voucherDetails");
        }
        setUpToolBar();
        textViewVoucherCode.setText(voucherDetails.getVoucherCode());
        textViewExpireOn.setText(voucherDetails.getExpireOn());
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden so that tvScreenTitle, inside the toolbar layout, shows the
        // screen name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setBackgroundColor(ContextCompat.getColor(this, R.color.my_profile_tab_selected_color));
        tvScreenTitle.setText(R.string.voucher_details);
        // The status bar colour only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags are set first, and only on the platforms
        // the helper accepts.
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
            // The toolbar up arrow arrives as android.R.id.home; it is consumed here and handled
            // like the back key, and any other item falls through to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
