/*
 * Shows debit cards in two vertical lists, one for cards that offer a subscription and one for the
 * rest, and sends a tap into the purchase flow inherited from PurchaseBaseActivity. onCreate binds
 * the views, reads the product and the free-trial flag from the launching intent, sets up the
 * toolbar, then loads both RealmResults and gives each one its own DebitCardsListAdapter. A tap on
 * a popular card proceeds with DEBIT_CARD_SUBSCRIPTION. A tap on another card proceeds with
 * DEBIT_CARD, but first opens a purchase-channels bottom sheet when that mode is non-recurring and
 * the screen was not opened from the free trial.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.adapter.me.DebitCardsListAdapter;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.fragment.purchase.PurchaseChannelsBottomSheetFragment;
import com.jalvovan.woo.model.purchase.DebitCard;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.RealmResults;

public class DebitCardsActivity extends PurchaseBaseActivity {

    @BindView(R.id.toolbarDebitCards)
    Toolbar mToolbar;
    @BindView(R.id.tvSubCards)
    TextView tvSubCards;
    @BindView(R.id.tvOtherCards)
    TextView tvOtherCards;
    @BindView(R.id.rvPopularDebitCards)
    RecyclerView mPopularDebitCardsRecyclerView;
    @BindView(R.id.rvOtherDebitCards)
    RecyclerView mOtherDebitCardsRecyclerView;
    private WooProductDto mWooProductDto;
    private RealmResults<DebitCard> mOtherDebitCardRealmResults;
    private RealmResults<DebitCard> mPopularDebitCardRealmResults;
    private DebitCardsListAdapter mOtherDebitCardsListAdapter;
    private DebitCardsListAdapter mPopularDebitCardsListAdapter;
    /**
     * Read once from the intent, defaulting to false. It changes both the section labels and how
     * taps on other cards are routed.
     */
    private boolean isFromFreeTrialScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_cards);
        // Binding must come before extractDataFromBundle, because that method writes to tvSubCards
        // and tvOtherCards.
        ButterKnife.bind(this);
        extractDataFromBundle();
        WooApplication.logUXCamEvent("Debit_Cards_Screen");
        setUpToolBar();
        setDebitCardsList();
    }

    public void extractDataFromBundle() {
        // Stays null if the extra is absent. It is passed as is to each onClickProceed call and to
        // the bottom sheet.
        mWooProductDto = getIntent().getParcelableExtra("intent_key_woo_product");
        isFromFreeTrialScreen = getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false);
        if(isFromFreeTrialScreen){
            tvSubCards.setText(R.string.label_options_with_free_trial);
            tvOtherCards.setText(R.string.label_other_options);

        }
        // The purchase type is fixed to WOOPLUS before initializeSetup runs, so that setup already
        // sees it.
        mPurchaseType = IAppConstant.PurchaseType.WOOPLUS;
        initializeSetup();
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolbar);
        // Shows the up arrow. onOptionsItemSelected turns its android.R.id.home click into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setDebitCardsList() {
        // The two queries split the cards by whether they offer a subscription, and each result
        // feeds one of the lists below.
        mPopularDebitCardRealmResults = MeController.getInstance(this).getOfferSubscriptionDebitCardsRealmResults();
        mOtherDebitCardRealmResults = MeController.getInstance(this).getDonotOfferSubscriptionDebitCards();
        setDebitCardsListInAdapter();
    }

    private void setDebitCardsListInAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPopularDebitCardsRecyclerView.setLayoutManager(linearLayoutManager);
        mPopularDebitCardsRecyclerView.setHasFixedSize(false);
        // The two adapters differ only in their last flag: true here for the popular list, false
        // for the other list.
        mPopularDebitCardsListAdapter = new DebitCardsListAdapter(this, mPopularDebitCardRealmResults, false, false,true);
        mPopularDebitCardsRecyclerView.setAdapter(mPopularDebitCardsListAdapter);

        // Each RecyclerView needs its own LayoutManager, because RecyclerView rejects a manager
        // that is already attached to another view.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mOtherDebitCardsRecyclerView.setLayoutManager(linearLayoutManager1);
        mOtherDebitCardsRecyclerView.setHasFixedSize(false);
        mOtherDebitCardsListAdapter = new DebitCardsListAdapter(this, mOtherDebitCardRealmResults, false, false, false);
        mOtherDebitCardsRecyclerView.setAdapter(mOtherDebitCardsListAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the coupon for the inherited purchase step and resets both inherited discount flags
     * to false before proceeding with DEBIT_CARD_SUBSCRIPTION.
     */
    public void onSubscriptionAvailableDebitCardClick(String couponCode) {
        mCoupon = couponCode;
        isFromDiscountedChannels = false;
        isNonRecurringFromNudgeDiscountScreen = false;
        // The event name is the stored screen variant plus a fixed suffix. For example, variant A
        // gives A_DEBIT_CARD_POPULAR.
        WooApplication.logEventsOnMixPanel(SharedPreferenceUtil.getInstance().getScreenVariantForDebitCard(this) + "_DEBIT_CARD_POPULAR");
        onClickProceed(PurchaseUtils.PaymentMode.DEBIT_CARD_SUBSCRIPTION, mWooProductDto);
    }

    /**
     * holderName and cardNo are used only when the bottom sheet is shown; the free-trial path and
     * the recurring path ignore them.
     */
    public void onOtherDebitCardClick(String holderName, String cardNo) {
        WooApplication.logEventsOnMixPanel(SharedPreferenceUtil.getInstance().getScreenVariantForDebitCard(this) + "_DEBIT_CARD_NON_POPULAR");
        // When the screen comes from the free trial, the non-recurring check is skipped and the
        // plain DEBIT_CARD purchase starts at once.
        if(isFromFreeTrialScreen){
            onClickProceed(PurchaseUtils.PaymentMode.DEBIT_CARD , mWooProductDto);
        }else {
            if (WooUtility.isNonRecurringPaymentMode(this, PurchaseUtils.PaymentMode.DEBIT_CARD)) {
                WooApplication.logEventsOnMixPanel("NonRecurring_channel_tap");
                PurchaseChannelsBottomSheetFragment purchaseChannelsBottomSheetFragment = PurchaseChannelsBottomSheetFragment.newInstance(mWooProductDto, PurchaseUtils.PaymentMode.DEBIT_CARD, holderName, cardNo);
                // The bottom sheet gets the product, the mode and the card details, and
                // onClickProceed is not called on this path.
                purchaseChannelsBottomSheetFragment.show(getSupportFragmentManager(), "add_purchase_channels_bottom_sheet_dialog_fragment");
            } else {
                onClickProceed(PurchaseUtils.PaymentMode.DEBIT_CARD, mWooProductDto);
            }
        }
    }
}
