/*
 * Lets the user pick a bank credit card, or the "other cards" row, to pay for a WooPlus product.
 * The product and a free-trial flag are read from the intent before anything else. Then a fixed
 * list of seven cards, five flagged for subscription, is shown in a vertical RecyclerView. The
 * discount label and pay button are shown or hidden from the free-trial flag and the reward-popup
 * state. Card taps come in through two public methods. Each resets the coupon and discount flags,
 * then calls the inherited onClickProceed with a payment mode and the intent's product. The
 * other-cards row attaches the reward coupon only while the discount label is visible.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.adapter.me.CreditCardsListAdapter;
import com.jalvovan.woo.model.purchase.CreditCard;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;

public class CreditCardsActivity extends PurchaseBaseActivity {
    @BindView(R.id.toolbarCreditCards)
    Toolbar mToolbar;

    @BindView(R.id.rvPopularCards)
    RecyclerView mPopularCreditCardsRecyclerView;
    /**
     * Rebuilt by getPopularCreditCards on each creation and handed to the adapter.
     */
    private ArrayList<CreditCard> mPopularCreditCardsList;
    private CreditCardsListAdapter mPopularCreditCardsListAdapter;

    @BindView(R.id.llOtherCards)
    LinearLayout mOtherCreditCardsLinearLayout;

    @BindView(R.id.tvDiscount)
    TextView mDiscountTextView;
    /**
     * Read from the intent. It decides whether the other-cards pay button shows and is also passed
     * to the adapter.
     */
    private boolean isFromFreeTrialScreen;
    @BindView(R.id.tvPayOtherCardsBtn)
    TextView tvPayOtherCardsBtn;
    /**
     * Taken from the intent and passed unchanged to onClickProceed on every card tap.
     * getParcelableExtra returns null when the extra is absent.
     */
    private WooProductDto mWooProductDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit_cards);
        ButterKnife.bind(this);

        // Must run before setCreditCardsList and setDiscountOnOtherCardsOption, because both read
        // isFromFreeTrialScreen.
        extractDataFromBundle();

        WooApplication.logUXCamEvent("Credit_Cards_Screen");

        setUpToolBar();

        setCreditCardsList();

        setDiscountOnOtherCardsOption();
    }

    private void setDiscountOnOtherCardsOption() {
        SharedPreferenceUtil preferenceUtilInstance = SharedPreferenceUtil.getInstance();

        // The reward discount counts as active only while the joining bonus has not expired and
        // the reward popup has already been shown.
        boolean mIsRewardPopupActive = !preferenceUtilInstance.isJoiningBonusExpired(this) &&
                preferenceUtilInstance.isRewardPopupShown(this);

        // The free-trial case wins over an active reward. It leaves the discount label at whatever
        // visibility the layout gives it.
        if(isFromFreeTrialScreen){
            tvPayOtherCardsBtn.setVisibility(View.VISIBLE);
        } else if(mIsRewardPopupActive) {
            mDiscountTextView.setVisibility(View.VISIBLE);
            // The label is filled with the credit price unit and the reward credit amount.
            mDiscountTextView.setText(String.format(getString(R.string.label_discount),
                    preferenceUtilInstance.getWooCreditsPriceUnit(this),
                    preferenceUtilInstance.getRewardCreditAmount(this)));
        } else {
            // INVISIBLE keeps the label's space in the layout, while GONE removes the button
            // entirely.
            mDiscountTextView.setVisibility(View.INVISIBLE);
            tvPayOtherCardsBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Assigns the intent-derived fields and the purchase type before calling initializeSetup.
     */
    public void extractDataFromBundle() {
        mWooProductDto = getIntent().getParcelableExtra("intent_key_woo_product");
        isFromFreeTrialScreen = getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false);
        mPurchaseType = IAppConstant.PurchaseType.WOOPLUS;
        initializeSetup();
    }

    private void setUpToolBar() {
        setSupportActionBar(mToolbar);
        // Enabling home-as-up makes the toolbar arrow send android.R.id.home, which
        // onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setCreditCardsList() {
        mPopularCreditCardsList = getPopularCreditCards();
        setCreditCardsListInAdapter();
    }

    private ArrayList<CreditCard> getPopularCreditCards() {
        // Assigns the field as well as returning it. setCreditCardsList then stores the same list
        // again.
        mPopularCreditCardsList = new ArrayList<>();

        CreditCard creditCard1 = new CreditCard();
        creditCard1.setBankName(getString(R.string.credit_card_icici));
        creditCard1.setLogoResId(R.drawable.icici);
        // The first five cards are flagged true, while HDFC and American Express are flagged
        // false. List order is display order.
        creditCard1.setOfferSubscription(true);
        mPopularCreditCardsList.add(creditCard1);

        CreditCard creditCard2 = new CreditCard();
        creditCard2.setBankName(getString(R.string.credit_card_citi_bank));
        creditCard2.setLogoResId(R.drawable.citi_bank);
        creditCard2.setOfferSubscription(true);
        mPopularCreditCardsList.add(creditCard2);

        CreditCard creditCard3 = new CreditCard();
        creditCard3.setBankName(getString(R.string.credit_card_axis_bank));
        creditCard3.setLogoResId(R.drawable.axis_bank);
        creditCard3.setOfferSubscription(true);
        mPopularCreditCardsList.add(creditCard3);

        CreditCard creditCard4 = new CreditCard();
        creditCard4.setBankName(getString(R.string.credit_card_sbi));
        creditCard4.setLogoResId(R.drawable.sbi_bank);
        creditCard4.setOfferSubscription(true);
        mPopularCreditCardsList.add(creditCard4);

        CreditCard creditCard5 = new CreditCard();
        creditCard5.setBankName(getString(R.string.credit_card_kotak_mahindra_bank));
        creditCard5.setLogoResId(R.drawable.kotak_mahindra);
        creditCard5.setOfferSubscription(true);
        mPopularCreditCardsList.add(creditCard5);

        CreditCard creditCard6 = new CreditCard();
        creditCard6.setBankName(getString(R.string.credit_card_hdfc_bank));
        creditCard6.setLogoResId(R.drawable.hdfc);
        creditCard6.setOfferSubscription(false);
        mPopularCreditCardsList.add(creditCard6);

        CreditCard creditCard7 = new CreditCard();
        creditCard7.setBankName(getString(R.string.credit_card_american_express));
        creditCard7.setLogoResId(R.drawable.american_express);
        creditCard7.setOfferSubscription(false);
        mPopularCreditCardsList.add(creditCard7);

        return mPopularCreditCardsList;
    }

    private void setCreditCardsListInAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPopularCreditCardsRecyclerView.setLayoutManager(manager);
        mPopularCreditCardsRecyclerView.setHasFixedSize(false);
        // The adapter receives this activity and the free-trial flag along with the card list.
        mPopularCreditCardsListAdapter = new CreditCardsListAdapter(this, mPopularCreditCardsList, isFromFreeTrialScreen);
        mPopularCreditCardsRecyclerView.setAdapter(mPopularCreditCardsListAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves exactly like the back key.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onSubscriptionNotAvailableCreditCardClick() {
        // Clears any coupon and discount flags left by earlier flows before proceeding in the
        // no-subscription mode.
        mCoupon = null;
        isFromDiscountedChannels = false;
        isNonRecurringFromNudgeDiscountScreen = false;
        WooApplication.logEventsOnMixPanel("CREDIT_CARD_SUBSCRIPTION_NOT_AVAILABLE_TAP");
        onClickProceed(PurchaseUtils.PaymentMode.CREDIT_CARD_SUBSCRIPTION_NOT_AVAILABLE, mWooProductDto);
    }

    public void onSubscriptionAvailableCreditCardClick(String coupon) {
        // The coupon may be null. The other-cards row passes null whenever the discount label is
        // not visible.
        mCoupon = coupon;
        isFromDiscountedChannels = false;
        isNonRecurringFromNudgeDiscountScreen = false;
        WooApplication.logEventsOnMixPanel("CREDIT_CARD_SUBSCRIPTION_AVAILABLE_TAP");
        onClickProceed(PurchaseUtils.PaymentMode.CREDIT_CARD, mWooProductDto);
    }

    @OnClick(R.id.llOtherCards)
    public void onActionButtonClick(View view) {
        switch (view.getId()) {
            case R.id.llOtherCards:
                // The coupon applies only while the discount label is shown
                String couponCode = null;
                // Example: with an active reward the label is VISIBLE, so the stored coupon code
                // is read. Otherwise couponCode stays null.
                if(mDiscountTextView.getVisibility() == View.VISIBLE){
                    couponCode = SharedPreferenceUtil.getInstance().getWooCreditsCouponCode(this);
                }

                onSubscriptionAvailableCreditCardClick(couponCode);
                break;
        }
    }
}
