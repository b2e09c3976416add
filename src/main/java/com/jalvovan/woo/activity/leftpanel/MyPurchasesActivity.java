/*
 * Renders a purchases screen with five product cards (boost, crush, WOOPLUS, WOOVIP and the
 * globe/diaspora product) and a row of five status circles that summarise what the user owns, has
 * pending or can buy. onCreate binds the views and loads the template texts and the
 * purchase-status DAO, then setLayout decides for each product whether its card and circle appear.
 * It then assigns each product to the lowest free circle slot in a fixed priority order, and
 * updateFirstCircle through updateFifthCircle draw the slots from the flag fields they all share.
 * Taps either open a buy flow with request code 119 or finish with a result code for the caller.
 * onActivityResult closes the screen after a successful purchase, or calls setLayout again, which
 * runs resetFlags first so that the placement restarts from empty slots.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.network.model.MyPurchaseTemplateResponse;
import com.jalvovan.woo.network.model.ProductTemplateDto;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType;

import java.util.Calendar;

/**
 * Every pending-state click handler below calls the inherited showSnackBar. Nearly all state lives
 * in the flag and slot fields, which setLayout writes and the five circle drawers and
 * onViewClicked read.
 */
public class MyPurchasesActivity extends BaseActivity {

    private static final String TAG = MyPurchasesActivity.class.getSimpleName();
    /**
     * The title and description text views of each card are filled from the matching
     * ProductTemplateDto in setLayout. When the template response, or that product's entry, is
     * null, they keep the text defined in the layout.
     */
    @BindView(R.id.tvBoostTitle)
    TextView mBoostTitle;
    @BindView(R.id.tvBoostDescription)
    TextView mBoostDescription;
    @BindView(R.id.tvCrushTitle)
    TextView mCrushTitle;
    @BindView(R.id.tvCrushDescription)
    TextView mCrushDescription;
    @BindView(R.id.tvWooPlusTitle)
    TextView mWooPlusTitle;
    @BindView(R.id.tvWooPlusDescription)
    TextView mWooPlusDescription;
    /**
     * Installed as the support action bar in initializeVariables. Its up arrow reaches
     * onOptionsItemSelected as android.R.id.home.
     */
    @BindView(R.id.toolbarMyPurchase)
    Toolbar mToolbar;
    /**
     * The product cards also act as store entries. onViewClicked maps each card id to a buy flow,
     * and setLayout hides a card, dims it to alpha 0.5 or shows it, depending on that product's
     * purchase state.
     */
    @BindView(R.id.cvBoost)
    CardView mBoostCard;
    @BindView(R.id.cvCrush)
    CardView mCrushCard;
    @BindView(R.id.cvDiaspora)
    CardView mDiasporaCard;
    @BindView(R.id.cvWooVip)
    CardView mWooVipCard;
    @BindView(R.id.cvWooPlus)
    CardView mWooPlusCard;
    @BindView(R.id.tvDiasporaTitle)
    TextView mDiasporaTitle;
    @BindView(R.id.tvDiasporaDescription)
    TextView mDiasporaDescription;
    @BindView(R.id.tvWooVipTitle)
    TextView mWooVipTitle;
    @BindView(R.id.tvWooVipDescription)
    TextView mWooVipDescription;

    /**
     * The upgrade container and its two texts are made visible only when WOOVIP is not owned,
     * WOOPLUS has a product id and a stored preference flag is true. onViewClicked reads the
     * container's visibility to choose which analytics event to send.
     */
    @BindView(R.id.tvUpgradeHeader)
    TextView upgradeHeaderTextView;
    @BindView(R.id.tvUpgradeDesc)
    TextView upgradeDescTextView;
    @BindView(R.id.llUpgradeToVip)
    LinearLayout upgradeToVipLinearLayout;

    /**
     * Each circle slot is built from six views: the outer layout that takes taps, an add-badge
     * layout, a counter layout with its available-count text, a small foreground icon and a dotted
     * background ring. The First to Fifth groups have the same shape, and each is drawn only by
     * its own update method.
     */
    @BindView(R.id.rlFirstCircleLayout)
    RelativeLayout mFirstCircleLayout;
    @BindView(R.id.rlFirstAddLayout)
    RelativeLayout mFirstAddLayout;
    @BindView(R.id.rlFirstCounterLayout)
    RelativeLayout mFirstCounterLayout;
    @BindView(R.id.tvFirstAvailable)
    TextView mFirstAvailableCounter;
    @BindView(R.id.ivFirstSmall)
    ImageView mFirstImage;
    @BindView(R.id.ivFirstBgImage)
    ImageView mFirstBgImage;

    @BindView(R.id.rlSecondCircleLayout)
    RelativeLayout mSecondCircleLayout;
    @BindView(R.id.rlSecondAddLayout)
    RelativeLayout mSecondAddLayout;
    @BindView(R.id.rlSecondCounterLayout)
    RelativeLayout mSecondCounterLayout;
    @BindView(R.id.tvSecondAvailable)
    TextView mSecondAvailableCounter;
    @BindView(R.id.ivSecondSmall)
    ImageView mSecondImage;
    @BindView(R.id.ivSecondBgImage)
    ImageView mSecondBgImage;

    @BindView(R.id.rlThirdCircleLayout)
    RelativeLayout mThirdCircleLayout;
    @BindView(R.id.rlThirdAddLayout)
    RelativeLayout mThirdAddLayout;
    @BindView(R.id.rlThirdCounterLayout)
    RelativeLayout mThirdCounterLayout;
    @BindView(R.id.tvThirdAvailable)
    TextView mThirdAvailableCounter;
    @BindView(R.id.ivThirdSmall)
    ImageView mThirdImage;
    @BindView(R.id.ivThirdBgImage)
    ImageView mThirdBgImage;

    @BindView(R.id.rlFourthCircleLayout)
    RelativeLayout mFourthCircleLayout;
    @BindView(R.id.rlFourthAddLayout)
    RelativeLayout mFourthAddLayout;
    @BindView(R.id.rlFourthCounterLayout)
    RelativeLayout mFourthCounterLayout;
    @BindView(R.id.tvFourthAvailable)
    TextView mFourthAvailableCounter;
    @BindView(R.id.ivFourthSmall)
    ImageView mFourthImage;
    @BindView(R.id.ivFourthBgImage)
    ImageView mFourthBgImage;

    @BindView(R.id.rlFifthCircleLayout)
    RelativeLayout mFifthCircleLayout;
    @BindView(R.id.rlFifthAddLayout)
    RelativeLayout mFifthAddLayout;
    @BindView(R.id.rlFifthCounterLayout)
    RelativeLayout mFifthCounterLayout;
    @BindView(R.id.ivFifthSmall)
    ImageView mFifthImage;
    @BindView(R.id.tvFifthAvailable)
    TextView mFifthAvailableCounter;
    @BindView(R.id.ivFifthBgImage)
    ImageView mFifthBgImage;
    /**
     * Section heading, switched in setLayout between a purchases string and a no-purchases string.
     */
    @BindView(R.id.tvPurchaseTitle)
    TextView mPurchaseTitle;

    /**
     * Foreground and background images of each slot's badge. A solid pending oval with an
     * exclamation icon marks a pending purchase, and a dark purple oval with an add icon marks a
     * product that can be bought.
     */
    @BindView(R.id.ivFirstAddFg)
    ImageView mIvFirstAddFg;
    @BindView(R.id.ivSecondAddFg)
    ImageView mIvSecondAddFg;
    @BindView(R.id.ivThirdAddFg)
    ImageView mIvThirdAddFg;
    @BindView(R.id.ivFourthAddFg)
    ImageView mIvFourthAddFg;
    @BindView(R.id.ivFifthAddFg)
    ImageView mIvFifthAddFg;
    @BindView(R.id.ivFirstAddBg)
    ImageView mIvFirstAddBg;
    @BindView(R.id.ivSecondAddBg)
    ImageView mIvSecondAddBg;
    @BindView(R.id.ivThirdAddBg)
    ImageView mIvThirdAddBg;
    @BindView(R.id.ivFourthAddBg)
    ImageView mIvFourthAddBg;
    @BindView(R.id.ivFifthAddBg)
    ImageView mIvFifthAddBg;
    /**
     * Reward text under the WOOPLUS card. It shows an amount and a remaining time, and is visible
     * only while the joining bonus is still running and the reward popup has already been shown.
     */
    @BindView(R.id.tvCreditsAvailable)
    TextView mTvCreditsAvailable;

    /**
     * Set to the activity itself in initializeVariables. Every drawable, colour and intent lookup
     * below goes through it, so initializeVariables must run before setLayout or any click
     * handler.
     */
    private Context mContext;
    /**
     * DAO fetched for Table.PURCHASE. setLayout reads one PurchaseProductStatus row per purchase
     * type from it on every call, so a redraw after a purchase attempt sees the rows as stored at
     * that moment.
     */
    private DbHelperPurchaseProductStatus mDbHelperPurchaseProductStatus;
    /**
     * Snapshot of the stored status rows, taken at the start of each setLayout. Any of them may be
     * null when no row exists, and each use checks for null first. The click listeners read them
     * later, so they reflect the state at the last redraw.
     */
    private PurchaseProductStatus mPurchaseBoostProductStatus, mPurchaseCrushProductStatus, mPurchaseWooPlusProductStatus, mPurchaseWooVipProductStatus;
    /**
     * Pending flags are set when a product's purchase has started but not completed. A pending
     * product is dimmed and is placed in a circle before the unowned products. A tap on its card
     * or circle only shows a snackbar.
     */
    private boolean isBoostPending, isCrushPending, isWooPlusPending, isDiasporaPending, isWooVipPending;
    /**
     * Records which dotted circle layouts this pass has already turned on. Each product block that
     * runs turns on the lowest circle not yet marked, so crush can reach at most the third,
     * WOOPLUS the fourth and WOOVIP the fifth.
     */
    private boolean isFirstDottedCircleShown, isSecondDottedCircleShown, isThirdDottedCircleShown, isFourthDottedCircleShown, isFifthDottedCircleShown;
    /**
     * Shown flags mean the product passed its availability checks in setLayout. A shown product
     * needs a circle slot even when it is not owned, and the last placement pass gives it one.
     */
    private boolean isBoostCircleShown, isCrushCircleShown, isWooPlusCircleShown, isDiasporaCircleShown, isWooVipCircleShown;
    /**
     * Set true for boost and crush when the product is shown but is neither pending nor counted as
     * active. For diaspora it is set true when the globe status is 3 or 4.
     */
    private boolean isBoostCircleDisabled, isCrushCircleDisabled, isDiasporaCircleDisabled, isWooVipCircleDisabled;
    /**
     * Set flags mean the product already holds a circle slot. setLayout sets them first for owned
     * products and then for pending ones, and the last pass places only products whose flag is
     * still false, so no product is given two slots.
     */
    private boolean isBoostCircleSet, isCrushCircleSet, isDiasporaCircleSet, isWooPlusCircleSet, isWooVipCircleSet;
    /**
     * Both start false, and resetFlags does not touch them. When one is true, that product's card
     * is hidden and it takes no circle.
     */
    private boolean boostNotToBeShown, crushNotToBeShown;
    /**
     * Product assigned to each circle slot, or null for an empty slot. setLayout always fills the
     * lowest null slot, so the filled slots form an unbroken run starting at the first one. An
     * empty slot is drawn as a plain dotted ring that ignores taps.
     */
    private EnumUtility.PaymentFeatures mFirstCirclePaymentFeature, mSecondCirclePaymentFeature, mThirdCirclePaymentFeature,
            mFourthCirclePaymentFeature, mFifthCirclePaymentFeature;
    /**
     * Product of the buy flow launched most recently. onActivityResult uses it to choose the
     * result code, so every launch with request code 119 sets it just before starting the buy
     * activity.
     */
    private PurchaseType mPurchaseType;
    /**
     * Globe purchase status, read from MeController on each setLayout. The code treats 0 and 1 as
     * pending, treats 2 as claiming a slot with the card hidden, and leaves the card visible for 3
     * and 4. checkIfGlobeSettingCallOutToShow tests it for 3.
     */
    int mWooGlobePurchaseStatus;
    /**
     * Template texts, read once from shared preferences in initializeVariables and reused on every
     * redraw. When it is null, every card keeps its layout texts.
     */
    private MyPurchaseTemplateResponse mMyPurchaseTemplateResponse;

    /**
     * The order matters here. setContentView must come before initializeVariables because
     * ButterKnife.bind looks views up in the inflated layout, and setLayout needs the DAO and the
     * templates that initializeVariables loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchases);
        initializeVariables();
        // Draws the whole screen. onActivityResult calls it again after a purchase that did not
        // succeed.
        setLayout();
    }

    /**
     * @Description Binds the views, sets up the toolbar and status bar and loads the purchase status DAO
     */
    private void initializeVariables() {
        // The landing event is logged here rather than in setLayout, so it fires once per creation
        // and not on each redraw.
        WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MP_Landing");
        // Binds every @BindView field and the @OnClick handler. Before this call every view field
        // is null.
        ButterKnife.bind(this);
        mContext = this;
        // Read only once. Later redraws reuse this object, so template changes stored while the
        // screen is open are not shown until it is recreated.
        mMyPurchaseTemplateResponse = SharedPreferenceUtil.getInstance().getMyPurchasesTemplates(mContext);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar title and colours are set in code. The toolbar takes the primary purchase
        // colour, and the status bar below takes the primary dark colour.
        mToolbar.setTitle(getResources().getString(R.string.my_purchase_title));
        mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.white));
        mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_purchase_primary));
        // Colouring the status bar needs Window.setStatusBarColor.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added and FLAG_TRANSLUCENT_STATUS cleared, or
        // the colour has no visible effect.
        if (WooUtility.isVersionMoreThanKitkat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.color_purchase_primary_dark));
        }
        // DAOManager returns a general DAO for the table key, so the result is cast to the
        // purchase-status helper that setLayout queries.
        mDbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE);
    }

    /**
     * Returns every per-render flag and slot assignment to its starting value, so setLayout can
     * run again after a purchase attempt. Without it, slots from the earlier pass would stay
     * taken. It does not change view visibility, alpha or listeners, and it leaves
     * boostNotToBeShown and crushNotToBeShown as they are.
     */
    private void resetFlags() {
        isBoostCircleShown = false;
        isCrushCircleShown = false;
        isWooPlusCircleShown = false;
        isDiasporaCircleShown = false;
        isWooVipCircleShown = false;
        isBoostCircleDisabled = false;
        isDiasporaCircleDisabled = false;
        isCrushCircleDisabled = false;
        isWooVipCircleDisabled = false;
        mFirstCirclePaymentFeature = null;
        mSecondCirclePaymentFeature = null;
        mThirdCirclePaymentFeature = null;
        mFourthCirclePaymentFeature = null;
        mFifthCirclePaymentFeature = null;
        isBoostCircleSet = false;
        isCrushCircleSet = false;
        isWooPlusCircleSet = false;
        isDiasporaCircleSet = false;
        isWooVipCircleSet = false;
        isBoostPending = false;
        isCrushPending = false;
        isWooPlusPending = false;
        isDiasporaPending = false;
        isWooVipPending = false;
        isFirstDottedCircleShown = false;
        isSecondDottedCircleShown = false;
        isThirdDottedCircleShown = false;
        isFourthDottedCircleShown = false;
        isFifthDottedCircleShown = false;
    }

    /**
     * Works in four phases. It loads the status rows and template texts, then checks each product
     * in the fixed order diaspora, boost, crush, WOOPLUS, WOOVIP, and then places pending products
     * and finally the rest before drawing all five slots. Example: a male user with globe status 3
     * and an active boost with 2 items gets slot one BOOST from the owned check and slot two
     * DIASPORA from the last pass.
     */
    private void setLayout() {
        // This must come first, because the placement logic below relies on every slot starting
        // null and every flag starting false.
        resetFlags();
        // The rows are read again on each call, so a redraw from onActivityResult shows whatever
        // the buy flow has stored by then.
        mPurchaseBoostProductStatus = mDbHelperPurchaseProductStatus.getPurchaseProductStatus(PurchaseType.BOOST.getValue());
        mPurchaseCrushProductStatus = mDbHelperPurchaseProductStatus.getPurchaseProductStatus(PurchaseType.CRUSH.getValue());
        mPurchaseWooPlusProductStatus = mDbHelperPurchaseProductStatus.getPurchaseProductStatus(PurchaseType.WOOPLUS.getValue());
        mPurchaseWooVipProductStatus = mDbHelperPurchaseProductStatus.getPurchaseProductStatus(PurchaseType.WOOVIP.getValue());

        // Cached for this render. The diaspora switch, the five circle drawers and
        // checkIfGlobeSettingCallOutToShow all read this value rather than asking MeController
        // again.
        mWooGlobePurchaseStatus = MeController.getInstance(this).getWooGlobePurchaseStatus();

        // A product's title and description are replaced only when its template entry is present.
        // A missing entry leaves that card's texts as they were.
        if (mMyPurchaseTemplateResponse != null) {
            if (mMyPurchaseTemplateResponse.getBoost() != null) {
                ProductTemplateDto productTemplateDto = mMyPurchaseTemplateResponse.getBoost();
                mBoostTitle.setText(productTemplateDto.getTitle());
                mBoostDescription.setText(productTemplateDto.getContent());
            }
            if (mMyPurchaseTemplateResponse.getCrush() != null) {
                ProductTemplateDto productTemplateDto = mMyPurchaseTemplateResponse.getCrush();
                mCrushTitle.setText(productTemplateDto.getTitle());
                mCrushDescription.setText(productTemplateDto.getContent());
            }
            if (mMyPurchaseTemplateResponse.getWooPlus() != null) {
                ProductTemplateDto productTemplateDto = mMyPurchaseTemplateResponse.getWooPlus();
                mWooPlusTitle.setText(productTemplateDto.getTitle());
                mWooPlusDescription.setText(productTemplateDto.getContent());
                // This visibility is decided only when a WOOPLUS template exists. Inside that case
                // the reward text shows only when the bonus is still running and the popup was
                // already shown, and otherwise it is hidden, so a redraw after expiry removes it.
                if (!SharedPreferenceUtil.getInstance().isJoiningBonusExpired(this) && SharedPreferenceUtil.getInstance().isRewardPopupShown(this)) {
                    Calendar calendar = Calendar.getInstance();
                    // The stored expiry time is wrapped in a Calendar only to obtain the Date that
                    // returnRemainingTime takes.
                    calendar.setTimeInMillis(SharedPreferenceUtil.getInstance().getWooCreditsExpiredTime(this));
                    mTvCreditsAvailable.setVisibility(View.VISIBLE);
                    // The string resource holds [AMOUNT] and [TIME] placeholders. AMOUNT is built
                    // from the credits price unit followed by the reward credit amount, and TIME
                    // is the remaining time until the stored expiry.
                    mTvCreditsAvailable.setText(getResources().getString(R.string.me_section_reward_text)
                            .replace("[AMOUNT]", SharedPreferenceUtil.getInstance().getWooCreditsPriceUnit(this) + SharedPreferenceUtil.getInstance().getRewardCreditAmount(this))
                            .replace("[TIME]", WooUtility.returnRemainingTime(calendar.getTime())));
                } else {
                    mTvCreditsAvailable.setVisibility(View.GONE);
                }
            }
            if (mMyPurchaseTemplateResponse.getWooGlobe() != null) {
                ProductTemplateDto productTemplateDto = mMyPurchaseTemplateResponse.getWooGlobe();
                mDiasporaTitle.setText(productTemplateDto.getTitle());
                mDiasporaDescription.setText(productTemplateDto.getContent());
            }
            if (mMyPurchaseTemplateResponse.getWooVip() != null) {
                ProductTemplateDto productTemplateDto = mMyPurchaseTemplateResponse.getWooVip();
                mWooVipTitle.setText(productTemplateDto.getTitle());
                mWooVipDescription.setText(productTemplateDto.getContent());
            }
        }

        // Diaspora is checked first, so when it is available it always takes the first dotted
        // circle. It needs a user who is not female and a region that offers it. Any globe status
        // value marks it shown, so even a status outside 0 to 4 is placed by the last pass.
        if (!WooUtility.isFemaleUser(mContext) && SharedPreferenceUtil.getInstance().getDiasporaAvailableInRegion(mContext)) {
            // Always true at this point, because resetFlags cleared it and no earlier block runs.
            // The check keeps the same shape as the blocks that follow.
            if (!isFirstDottedCircleShown) {
                mFirstCircleLayout.setVisibility(View.VISIBLE);
                isFirstDottedCircleShown = true;
            }
            isDiasporaCircleShown = true;
            switch (mWooGlobePurchaseStatus) {
                case 0:
                case 1:
                    // Alpha 0.5 marks a pending card. The card stays tappable, but onViewClicked
                    // answers with a snackbar while isDiasporaPending is true.
                    mDiasporaCard.setAlpha((float) 0.5);
                    isDiasporaPending = true;
                    break;
                case 2:
                    // Status 2 hides the card and claims a slot straight away, so the owned
                    // product appears only as a circle.
                    mDiasporaCard.setVisibility(View.GONE);
                    isDiasporaCircleDisabled = false;
                    isDiasporaCircleSet = true;
                    // Writing slot one directly is safe only because diaspora is checked first,
                    // while every slot is still null after resetFlags.
                    mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
                    break;
                case 3:
                case 4:
                    // Statuses 3 and 4 keep the card visible as a store entry and claim no slot
                    // here. The last pass places diaspora as a buy circle.
                    isDiasporaCircleDisabled = true;
                    mDiasporaCard.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Hidden for female users or regions without it. No circle is turned on and
            // isDiasporaCircleShown stays false, so the later blocks start from the first circle.
            mDiasporaCard.setVisibility(View.GONE);
        }

        // Boost needs a user who is not female, regional availability and boostNotToBeShown false.
        // It turns on the first or the second circle, since only diaspora can have taken one
        // before it.
        if (!WooUtility.isFemaleUser(mContext) && SharedPreferenceUtil.getInstance().getBoostsAvailableInRegion(mContext) && !boostNotToBeShown) {
            if (!isFirstDottedCircleShown) {
                mFirstCircleLayout.setVisibility(View.VISIBLE);
                isFirstDottedCircleShown = true;
            } else if (!isSecondDottedCircleShown) {
                mSecondCircleLayout.setVisibility(View.VISIBLE);
                isSecondDottedCircleShown = true;
            }
            // The boost card stays visible even when boost is owned, so it remains a way to buy
            // more.
            mBoostCard.setVisibility(View.VISIBLE);
            isBoostCircleShown = true;
            // Pending is tested before ownership, so a pending row that still has items is dimmed
            // and waits for the pending pass rather than claiming a slot here.
            if (mPurchaseBoostProductStatus != null && mPurchaseBoostProductStatus.isPending()) {
                mBoostCard.setAlpha((float) 0.5);
                isBoostPending = true;
            } else if (mPurchaseBoostProductStatus != null && ((mPurchaseBoostProductStatus.isHasPurchased() && mPurchaseBoostProductStatus.getExpiryTime() > System.currentTimeMillis() && mPurchaseBoostProductStatus.getNumberOfItems() > 0) ||
                    (mPurchaseBoostProductStatus.getNumberOfItems() == 0 && mPurchaseBoostProductStatus.isCurrentlyActive()))) {
                // Counts as active when it was purchased, has not expired and has items left, or
                // when no items are left but a boost is currently active. Example: 3 items
                // expiring tomorrow claims a slot, and so do 0 items with isCurrentlyActive true,
                // while 0 items and inactive falls to the disabled branch.
                isBoostCircleDisabled = false;
                isBoostCircleSet = true;
                // Boost can reach only slot one or two here, because at most diaspora has claimed
                // a slot before it.
                if (mFirstCirclePaymentFeature == null)
                    mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
                else if (mSecondCirclePaymentFeature == null)
                    mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
            } else {
                // Shown but neither pending nor active. The card stays a store entry, and the last
                // pass places boost in a free slot as a buy circle.
                isBoostCircleDisabled = true;
            }
        } else {
            // A hidden boost takes no circle. isBoostCircleShown stays false, so no later pass
            // places it.
            mBoostCard.setVisibility(View.GONE);
        }

        // Crush has no gender check, only regional availability and crushNotToBeShown. It can turn
        // on the first, second or third circle, depending on how many blocks ran before it.
        if (SharedPreferenceUtil.getInstance().getCrushesAvailableInRegion(mContext) && !crushNotToBeShown) {
            if (!isFirstDottedCircleShown) {
                mFirstCircleLayout.setVisibility(View.VISIBLE);
                isFirstDottedCircleShown = true;
            } else if (!isSecondDottedCircleShown) {
                mSecondCircleLayout.setVisibility(View.VISIBLE);
                isSecondDottedCircleShown = true;
            } else if (!isThirdDottedCircleShown) {
                mThirdCircleLayout.setVisibility(View.VISIBLE);
                isThirdDottedCircleShown = true;
            }
            // Like boost, the crush card stays visible whatever the purchase state, and only its
            // alpha marks a pending purchase.
            mCrushCard.setVisibility(View.VISIBLE);
            isCrushCircleShown = true;
            // Pending again takes priority over the owned test, so the slot is left for the
            // pending pass.
            if (mPurchaseCrushProductStatus != null && mPurchaseCrushProductStatus.isPending()) {
                mCrushCard.setAlpha((float) 0.5);
                isCrushPending = true;
            } else if (mPurchaseCrushProductStatus != null && mPurchaseCrushProductStatus.isHasPurchased() &&
                    mPurchaseCrushProductStatus.getExpiryTime() > System.currentTimeMillis() && mPurchaseCrushProductStatus.getNumberOfItems() > 0) {
                // Crush counts as active only with a purchase, an expiry still in the future and
                // at least one item. There is no case for zero items while active, so a crush with
                // 0 items always falls to disabled.
                isCrushCircleDisabled = false;
                isCrushCircleSet = true;
                // The first free slot among the first three is taken, because at most diaspora and
                // boost can have claimed slots before crush.
                if (mFirstCirclePaymentFeature == null)
                    mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
                else if (mSecondCirclePaymentFeature == null)
                    mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
                else if (mThirdCirclePaymentFeature == null)
                    mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
            } else {
                // Shown but not active. The last pass places crush after any diaspora and boost
                // that also still need slots.
                isCrushCircleDisabled = true;
            }
        } else {
            // A hidden crush takes no circle and no pass places it.
            mCrushCard.setVisibility(View.GONE);
        }

        // WOOPLUS appears only when a stored preference allows it and the region offers it, and it
        // turns on up to the fourth circle. Owned here means the stored row has a non-null product
        // id, with no expiry check. The card is hidden once owned.
        if (SharedPreferenceUtil.getInstance().isWooPlusPurchasedToBeShown(mContext) && SharedPreferenceUtil.getInstance().getWooPlusAvailableInRegion(mContext)) {
            if (!isFirstDottedCircleShown) {
                mFirstCircleLayout.setVisibility(View.VISIBLE);
                isFirstDottedCircleShown = true;
            } else if (!isSecondDottedCircleShown) {
                mSecondCircleLayout.setVisibility(View.VISIBLE);
                isSecondDottedCircleShown = true;
            } else if (!isThirdDottedCircleShown) {
                mThirdCircleLayout.setVisibility(View.VISIBLE);
                isThirdDottedCircleShown = true;
            } else if (!isFourthDottedCircleShown) {
                mFourthCircleLayout.setVisibility(View.VISIBLE);
                isFourthDottedCircleShown = true;
            }
            // Any WOOPLUS that gets past the availability check will receive a slot, whether from
            // the owned test, the pending pass or the last pass.
            isWooPlusCircleShown = true;
            // A pending subscription keeps its card visible but dimmed, and taps only show the
            // WOOPLUS pending snackbar.
            if (mPurchaseWooPlusProductStatus != null && mPurchaseWooPlusProductStatus.isPending()) {
                mWooPlusCard.setAlpha((float) 0.5);
                isWooPlusPending = true;
            } else if (mPurchaseWooPlusProductStatus != null && mPurchaseWooPlusProductStatus.getProductId() != null) {
                // An owned subscription is shown only as a circle: the card is hidden and the
                // lowest free slot among the first four is claimed.
                mWooPlusCard.setVisibility(View.GONE);
                isWooPlusCircleSet = true;
                if (mFirstCirclePaymentFeature == null)
                    mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
                else if (mSecondCirclePaymentFeature == null)
                    mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
                else if (mThirdCirclePaymentFeature == null)
                    mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
                else if (mFourthCirclePaymentFeature == null)
                    mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
            } else {
                // Reached when the row is missing or has no product id. The card is shown as a
                // store entry, and the last pass gives WOOPLUS a buy circle.
                mWooPlusCard.setVisibility(View.VISIBLE);
            }
        } else {
            // When it is not allowed or not offered in the region, the card is hidden and no
            // circle is turned on.
            mWooPlusCard.setVisibility(View.GONE);
        }

        // WOOVIP follows the WOOPLUS pattern: preference and region checks, product id as the
        // owned test, and up to the fifth circle.
        if (SharedPreferenceUtil.getInstance().isWooVIPPurchasedToBeShown(mContext) && SharedPreferenceUtil.getInstance().getWooVipAvailableInRegion(mContext)) {
            if (!isFirstDottedCircleShown) {
                mFirstCircleLayout.setVisibility(View.VISIBLE);
                isFirstDottedCircleShown = true;
            } else if (!isSecondDottedCircleShown) {
                mSecondCircleLayout.setVisibility(View.VISIBLE);
                isSecondDottedCircleShown = true;
            } else if (!isThirdDottedCircleShown) {
                mThirdCircleLayout.setVisibility(View.VISIBLE);
                isThirdDottedCircleShown = true;
            } else if (!isFourthDottedCircleShown) {
                mFourthCircleLayout.setVisibility(View.VISIBLE);
                isFourthDottedCircleShown = true;
            } else if (!isFifthDottedCircleShown) {
                mFifthCircleLayout.setVisibility(View.VISIBLE);
                isFifthDottedCircleShown = true;
            }
            isWooVipCircleShown = true;
            // Pending is checked first, as with the other products, so a pending WOOVIP is placed
            // by the pending pass.
            if (mPurchaseWooVipProductStatus != null && mPurchaseWooVipProductStatus.isPending()) {
                mWooVipCard.setAlpha((float) 0.5);
                isWooVipPending = true;
            } else if (mPurchaseWooVipProductStatus != null && mPurchaseWooVipProductStatus.getProductId() != null) {
                // An owned WOOVIP hides its card and claims the lowest free slot, which can be any
                // of the five because it is checked last.
                mWooVipCard.setVisibility(View.GONE);
                isWooVipCircleSet = true;
                if (mFirstCirclePaymentFeature == null)
                    mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
                else if (mSecondCirclePaymentFeature == null)
                    mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
                else if (mThirdCirclePaymentFeature == null)
                    mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
                else if (mFourthCirclePaymentFeature == null)
                    mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
                else if (mFifthCirclePaymentFeature == null)
                    mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
            } else {
                // Not owned, so the card is shown. Its height then depends on whether the upgrade
                // block below is shown.
                mWooVipCard.setVisibility(View.VISIBLE);

                // The upgrade block appears only when WOOPLUS has a product id and the
                // sp_key_show_upgrade flag stored under pref_purchase is true. Its header and
                // description come from preferences as well.
                if(mPurchaseWooPlusProductStatus != null && mPurchaseWooPlusProductStatus.getProductId() != null && SharedPreferenceUtility.getInstance().getValueFromPreference(this, "pref_purchase", "sp_key_show_upgrade")){
                    upgradeToVipLinearLayout.setVisibility(View.VISIBLE);
                    upgradeHeaderTextView.setText(SharedPreferenceUtil.getInstance().getUpgradeHeaderFromPreference(this));
                    upgradeDescTextView.setText(SharedPreferenceUtil.getInstance().getUpgradeDescFromPreference(this));
                    // The card is made taller to hold the upgrade block, and set back to the
                    // shorter height in the branch below, so a redraw that hides the block also
                    // shrinks the card again.
                    mWooVipCard.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.margin_190);
                }else{
                    upgradeToVipLinearLayout.setVisibility(View.GONE);
                    mWooVipCard.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.margin_110);
                }
            }
        } else {
            // When it is not allowed or not offered, the card is hidden and no circle is turned
            // on.
            mWooVipCard.setVisibility(View.GONE);
        }

        // The heading is chosen before the pending passes run, so it counts only products claimed
        // as owned above. A screen whose only products are pending shows the no-purchases text.
        if (isDiasporaCircleSet || isBoostCircleSet || isCrushCircleSet || isWooPlusCircleSet|| isWooVipCircleSet) {
            mPurchaseTitle.setText(R.string.my_purchase_title_purchases);
        } else {
            mPurchaseTitle.setText(R.string.my_purchase_title_no_purchases);
        }

        // Pending products take the next free circles, then the remaining shown products fill the rest
        if (isDiasporaCircleShown && !isDiasporaCircleSet && isDiasporaPending) {
            // A pending diaspora takes the lowest free slot. This pass runs before the pending
            // boost, crush, WOOPLUS and WOOVIP passes, so diaspora comes first among pending
            // products.
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;

            // Setting the flag keeps the last diaspora pass from giving it a second slot.
            isDiasporaCircleSet = true;
        }

        // Pending boost follows the same lowest-free-slot rule, placed after any pending diaspora
        // and before any unowned product.
        if (isBoostCircleShown && !isBoostCircleSet && isBoostPending) {
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;

            // Setting the flag keeps the last boost pass from placing it again.
            isBoostCircleSet = true;
        }

        // Pending crush comes after pending diaspora and boost. Example: with diaspora owned and
        // boost and crush both pending, the slots are DIASPORA, BOOST, CRUSH.
        if (isCrushCircleShown && !isCrushCircleSet && isCrushPending) {
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;

            isCrushCircleSet = true;
        }

        // Pending WOOPLUS may take any of the five slots here, while the owned check above allowed
        // it only the first four.
        if (isWooPlusCircleShown && !isWooPlusCircleSet && isWooPlusPending) {
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;

            isWooPlusCircleSet = true;
        }

        // Pending WOOVIP is placed last among pending products, before any unowned product is
        // placed.
        if (isWooVipCircleShown && !isWooVipCircleSet && isWooVipPending) {
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;

            isWooVipCircleSet = true;
        }


        // The last pass takes every shown product not yet placed, that is one available but
        // neither owned nor pending, and gives it the next free slot in the same diaspora, boost,
        // crush, WOOPLUS, WOOVIP order. The circle drawers then show these as buy circles.
        if (isDiasporaCircleShown && !isDiasporaCircleSet) {
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.DIASPORA;
        }

        // A shown boost that is neither active nor pending gets its buy slot here, after any
        // unplaced diaspora.
        if (isBoostCircleShown && !isBoostCircleSet) {
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.BOOST;
        }

        // Unplaced crush comes after diaspora and boost in this pass.
        if (isCrushCircleShown && !isCrushCircleSet) {
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.CRUSH;
        }

        // WOOPLUS reaches this pass only when its row is missing or has no product id.
        if (isWooPlusCircleShown && !isWooPlusCircleSet) {
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOPLUS;
        }

        // WOOVIP is placed last. When every product is shown, this is the assignment that can fill
        // slot five.
        if (isWooVipCircleShown && !isWooVipCircleSet) {
            if (mFirstCirclePaymentFeature == null)
                mFirstCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
            else if (mSecondCirclePaymentFeature == null)
                mSecondCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
            else if (mThirdCirclePaymentFeature == null)
                mThirdCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
            else if (mFourthCirclePaymentFeature == null)
                mFourthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
            else if (mFifthCirclePaymentFeature == null)
                mFifthCirclePaymentFeature = EnumUtility.PaymentFeatures.WOOVIP;
        }

        // The slots are drawn only after all assignments are final. Each drawer reads its own
        // slot's feature together with the shared pending flags, the status rows and the cached
        // globe status.
        updateFirstCircle();
        updateSecondCircle();
        updateThirdCircle();
        updateFourthCircle();
        updateFifthCircle();
    }

    /**
     * The up arrow in the toolbar behaves like back, and no result is set on this path. Other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws slot one for its assigned product. Each product checks three states in order. Pending
     * shows an exclamation badge and a faded icon, and a tap shows a snackbar. Owned shows the
     * solid icon with no ring, and a tap finishes with a result code. Buyable shows an add badge
     * and a faded dotted ring, and a tap opens the buy flow with request 119. A null slot gets a
     * plain ring and ignores taps.
     */
    private void updateFirstCircle() {
        if (mFirstCirclePaymentFeature != null) {
            if (mFirstCirclePaymentFeature == EnumUtility.PaymentFeatures.DIASPORA) {
                // True only for globe status 0 or 1, as set in setLayout.
                if (isDiasporaPending) {
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstImage.setVisibility(View.VISIBLE);
                    // Pending and buyable icons are drawn at alpha 0.4, and owned icons keep their
                    // alpha from the layout.
                    mFirstImage.setAlpha((float) .4);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    // This restores clickability after an earlier render may have set the slot to
                    // non-clickable while it was empty. setOnClickListener would also make the
                    // view clickable.
                    mFirstCircleLayout.setClickable(true);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mWooGlobePurchaseStatus == 2) {
                    // Globe status 2 draws the solid globe circle with no badge and no ring.
                    mFirstAddLayout.setVisibility(View.GONE);
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstImage.setVisibility(View.VISIBLE);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    mFirstCircleLayout.setClickable(true);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            // The caller receives result code 217, and this screen closes.
                            setResult(217);
                            finish();
                        }
                    });
                } else {
                    // Any other globe status, such as 3 or 4, draws the buy state: the dotted
                    // globe ring and a small icon, both at alpha 0.4, behind an add badge.
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFirstBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_dotted_circle));
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_wooglobe_small));
                    mFirstBgImage.setAlpha((float) .4);
                    mFirstImage.setAlpha((float) .4);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            // Set before launching so that onActivityResult can map the outcome. A
                            // GLOBE purchase that succeeds returns 218.
                            mPurchaseType = PurchaseType.GLOBE;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyWooGlobeActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mFirstCirclePaymentFeature == EnumUtility.PaymentFeatures.BOOST) {
                // A pending boost always shows the exclamation badge, whatever item count the row
                // holds.
                if (isBoostPending) {
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstImage.setVisibility(View.VISIBLE);
                    mFirstImage.setAlpha((float) .4);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    mFirstCircleLayout.setClickable(true);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseBoostProductStatus != null && ((!PurchaseUtils.getInstance(mContext).isPlanExpired(mPurchaseBoostProductStatus.getExpiryTime()) && mPurchaseBoostProductStatus.getNumberOfItems() > 0) ||
                        (mPurchaseBoostProductStatus.getNumberOfItems() == 0 && mPurchaseBoostProductStatus.isCurrentlyActive()))) {
                    // Active when PurchaseUtils.isPlanExpired says the plan is still running and
                    // items remain, or when no items remain but a boost is currently active.
                    // Either way the ring is hidden and the solid boost icon is shown.
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    // Zero items with an active boost keeps the badge and hides the counter, and a
                    // tap opens the boost buy flow rather than finishing.
                    if (mPurchaseBoostProductStatus.getNumberOfItems() == 0) {
                        mFirstAddLayout.setVisibility(View.VISIBLE);
                        mFirstCounterLayout.setVisibility(View.GONE);
                        mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                                mPurchaseType = PurchaseType.BOOST;
                                startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                        getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                            }
                        });
                    } else {
                        // With items remaining, the counter replaces the badge. Example: 3 boosts
                        // left shows "3", and a tap finishes with result 204.
                        mFirstAddLayout.setVisibility(View.GONE);
                        mFirstCounterLayout.setVisibility(View.VISIBLE);
                        // Concatenating with an empty string turns the int count into text.
                        // Passing the bare int to setText would make it look the number up as a
                        // string resource id.
                        mFirstAvailableCounter.setText("" + mPurchaseBoostProductStatus.getNumberOfItems());
                        mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                setResult(204);
                                finish();
                            }
                        });
                    }
                } else {
                    // Buy state for a boost that is shown but neither pending nor active: the
                    // purple dotted ring and the small boost icon are faded behind an add badge.
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFirstBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_purple_dotted_circle));
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_boost_small));
                    mFirstBgImage.setAlpha((float) .4);
                    mFirstImage.setAlpha((float) .4);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                            mPurchaseType = PurchaseType.BOOST;
                            WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mFirstCirclePaymentFeature == EnumUtility.PaymentFeatures.CRUSH) {
                // A pending crush has the same badge and fade as the other pending products.
                if (isCrushPending) {
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstImage.setVisibility(View.VISIBLE);
                    mFirstImage.setAlpha((float) .4);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mFirstCircleLayout.setClickable(true);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseCrushProductStatus != null && mPurchaseCrushProductStatus.getNumberOfItems() > 0 && mPurchaseCrushProductStatus.getExpiryTime() > System.currentTimeMillis()) {
                    // An active crush needs at least one item and an expiry still in the future,
                    // so the counter always shows a positive number. The badge and ring are
                    // hidden.
                    mFirstAddLayout.setVisibility(View.GONE);
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstCounterLayout.setVisibility(View.VISIBLE);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mFirstAvailableCounter.setText("" + mPurchaseCrushProductStatus.getNumberOfItems());
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Crush");
                            // An active crush reports result 205 to the caller, unlike boost and
                            // the subscriptions, which report 204.
                            setResult(205);
                            finish();
                        }
                    });
                } else {
                    // Buy state uses the red dotted ring and the small crush icon, and a tap opens
                    // the crush buy flow.
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFirstBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_red_dotted_circle));
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_crush_small));
                    mFirstBgImage.setAlpha((float) .4);
                    mFirstImage.setAlpha((float) .4);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "Purchased_Section.MyPur_PSec_Crush");
                            WooApplication.logEventsOnMixPanel("Store_crush_icontap");
                            mPurchaseType = PurchaseType.CRUSH;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyCrushActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mFirstCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOPLUS) {
                // A pending WOOPLUS shows the faded solid WOOPLUS circle with an exclamation
                // badge.
                if (isWooPlusPending) {
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstImage.setVisibility(View.VISIBLE);
                    mFirstImage.setAlpha((float) .4);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mFirstCircleLayout.setClickable(true);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseWooPlusProductStatus != null && mPurchaseWooPlusProductStatus.getProductId() != null) {
                    // An owned subscription has no counter. It shows its solid circle, and a tap
                    // finishes with 204.
                    mFirstAddLayout.setVisibility(View.GONE);
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstImage.setVisibility(View.VISIBLE);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mFirstCircleLayout.setClickable(true);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    // Buy state for a WOOPLUS that is neither pending nor owned, including when no
                    // row exists.
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    // The ring is made visible again explicitly, because a pending or owned state
                    // drawn on an earlier render hid it.
                    mFirstBgImage.setVisibility(View.VISIBLE);
                    mFirstBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_green_dotted_circle));
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_plus_small));
                    mFirstBgImage.setAlpha((float) .4);
                    mFirstImage.setAlpha((float) .4);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            WooApplication.logEventsOnMixPanel("Store_WP_icontap");
                            mPurchaseType = PurchaseType.WOOPLUS;
                            // WOOPLUS and WOOVIP share getBuySubsActivityIntent, which tells them
                            // apart by the purchase type passed in.
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            } else if (mFirstCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOVIP) {
                // A pending WOOVIP shows its own pending message, which differs from the other
                // products' pending string.
                if (isWooVipPending) {
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstImage.setVisibility(View.VISIBLE);
                    mFirstImage.setAlpha((float) .4);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mFirstCircleLayout.setClickable(true);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_woovip_pending));
                        }
                    });
                } else if (mPurchaseWooVipProductStatus != null && mPurchaseWooVipProductStatus.getProductId() != null) {
                    // An owned WOOVIP draws its solid circle, and a tap closes the screen with
                    // result 204.
                    mFirstAddLayout.setVisibility(View.GONE);
                    mFirstBgImage.setVisibility(View.GONE);
                    mFirstImage.setVisibility(View.VISIBLE);
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mFirstCircleLayout.setClickable(true);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    // Buy state for WOOVIP uses its own dotted ring and small icon.
                    mFirstAddLayout.setVisibility(View.VISIBLE);
                    mIvFirstAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFirstAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFirstBgImage.setVisibility(View.VISIBLE);
                    mFirstBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_dotted));
                    mFirstImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_small));
                    mFirstBgImage.setAlpha((float) .4);
                    mFirstImage.setAlpha((float) .4);
                    mFirstCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            // Three analytics calls are made for this tap, before the buy flow
                            // starts.
                            WooApplication.sendFirebaseEvent("Purchased_Section_WooVip");
                            WooApplication.logEventsOnMixPanel("Store_WV_icontap");
                            mPurchaseType = PurchaseType.WOOVIP;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            }
        } else {
            // An empty slot shows the blue dotted ring, hides the small icon and ignores taps.
            mFirstBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_blue_dotted_circle));
            mFirstCircleLayout.setClickable(false);
            mFirstImage.setVisibility(View.GONE);
        }
    }

    /**
     * Draws slot two with the same pending, owned and buyable states as updateFirstCircle. Slot
     * two is filled only after slot one, so its feature is non-null only when at least two
     * products are placed.
     */
    private void updateSecondCircle() {
        if (mSecondCirclePaymentFeature != null) {
            if (mSecondCirclePaymentFeature == EnumUtility.PaymentFeatures.DIASPORA) {
                if (isDiasporaPending) {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondImage.setVisibility(View.VISIBLE);
                    mSecondImage.setAlpha((float) .4);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    mSecondCircleLayout.setClickable(true);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mWooGlobePurchaseStatus == 2) {
                    // Globe status 2 in slot two means another product, for example an owned
                    // WOOVIP, cannot be in slot one, because diaspora claims slot one directly. It
                    // can still end up here through the later passes.
                    mSecondAddLayout.setVisibility(View.GONE);
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondImage.setVisibility(View.VISIBLE);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    mSecondCircleLayout.setClickable(true);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            setResult(217);
                            finish();
                        }
                    });
                } else {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mSecondBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_dotted_circle));
                    // Makes the ring visible again after a pending or owned render hid it.
                    mSecondBgImage.setVisibility(View.VISIBLE);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_wooglobe_small));
                    mSecondBgImage.setAlpha((float) .4);
                    mSecondImage.setAlpha((float) .4);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            mPurchaseType = PurchaseType.GLOBE;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyWooGlobeActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mSecondCirclePaymentFeature == EnumUtility.PaymentFeatures.BOOST) {
                if (isBoostPending) {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondImage.setVisibility(View.VISIBLE);
                    mSecondImage.setAlpha((float) .4);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    mSecondCircleLayout.setClickable(true);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseBoostProductStatus != null && ((!PurchaseUtils.getInstance(mContext).isPlanExpired(mPurchaseBoostProductStatus.getExpiryTime()) && mPurchaseBoostProductStatus.getNumberOfItems() > 0) ||
                        (mPurchaseBoostProductStatus.getNumberOfItems() == 0 && mPurchaseBoostProductStatus.isCurrentlyActive()))) {
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    // Zero items with an active boost opens the boost buy flow, and any other
                    // count shows the counter and finishes with 204.
                    if (mPurchaseBoostProductStatus.getNumberOfItems() == 0) {
                        mSecondAddLayout.setVisibility(View.VISIBLE);
                        mSecondCounterLayout.setVisibility(View.GONE);
                        mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                                mPurchaseType = PurchaseType.BOOST;
                                startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                        getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                            }
                        });
                    } else {
                        mSecondAddLayout.setVisibility(View.GONE);
                        mSecondCounterLayout.setVisibility(View.VISIBLE);
                        // The count becomes text by concatenation, as in slot one. Example: 12
                        // boosts shows "12".
                        mSecondAvailableCounter.setText("" + mPurchaseBoostProductStatus.getNumberOfItems());
                        mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                setResult(204);
                                finish();
                            }
                        });
                    }
                } else {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mSecondBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_purple_dotted_circle));
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_boost_small));
                    mSecondBgImage.setAlpha((float) .4);
                    mSecondImage.setAlpha((float) .4);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                            WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                            mPurchaseType = PurchaseType.BOOST;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mSecondCirclePaymentFeature == EnumUtility.PaymentFeatures.CRUSH) {
                if (isCrushPending) {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondImage.setVisibility(View.VISIBLE);
                    mSecondImage.setAlpha((float) .4);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mSecondCircleLayout.setClickable(true);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseCrushProductStatus != null && mPurchaseCrushProductStatus.getNumberOfItems() > 0 && mPurchaseCrushProductStatus.getExpiryTime() > System.currentTimeMillis()) {
                    // An active crush in slot two swaps the badge for the counter, and a tap
                    // returns 205.
                    mSecondAddLayout.setVisibility(View.GONE);
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondCounterLayout.setVisibility(View.VISIBLE);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mSecondAvailableCounter.setText("" + mPurchaseCrushProductStatus.getNumberOfItems());
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Crush");
                            setResult(205);
                            finish();
                        }
                    });
                } else {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mSecondBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_red_dotted_circle));
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_crush_small));
                    mSecondBgImage.setAlpha((float) .4);
                    mSecondImage.setAlpha((float) .4);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Crush");
                            WooApplication.logEventsOnMixPanel("Store_crush_icontap");
                            mPurchaseType = PurchaseType.CRUSH;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyCrushActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mSecondCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOPLUS) {
                if (isWooPlusPending) {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondImage.setVisibility(View.VISIBLE);
                    mSecondImage.setAlpha((float) .4);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mSecondCircleLayout.setClickable(true);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseWooPlusProductStatus != null && mPurchaseWooPlusProductStatus.getProductId() != null) {
                    mSecondAddLayout.setVisibility(View.GONE);
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondImage.setVisibility(View.VISIBLE);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mSecondCircleLayout.setClickable(true);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mSecondBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_green_dotted_circle));
                    // The ring is made visible again so that a WOOPLUS redrawn from pending to
                    // buyable shows it.
                    mSecondBgImage.setVisibility(View.VISIBLE);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_plus_small));
                    mSecondBgImage.setAlpha((float) .4);
                    mSecondImage.setAlpha((float) .4);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            WooApplication.logEventsOnMixPanel("Store_WP_icontap");
                            mPurchaseType = PurchaseType.WOOPLUS;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            } else if (mSecondCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOVIP) {
                if (isWooVipPending) {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondImage.setVisibility(View.VISIBLE);
                    mSecondImage.setAlpha((float) .4);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mSecondCircleLayout.setClickable(true);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_woovip_pending));
                        }
                    });
                } else if (mPurchaseWooVipProductStatus != null && mPurchaseWooVipProductStatus.getProductId() != null) {
                    mSecondAddLayout.setVisibility(View.GONE);
                    mSecondBgImage.setVisibility(View.GONE);
                    mSecondImage.setVisibility(View.VISIBLE);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mSecondCircleLayout.setClickable(true);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    mSecondAddLayout.setVisibility(View.VISIBLE);
                    mIvSecondAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvSecondAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mSecondBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_dotted));
                    // Makes the WOOVIP ring visible again for the same reason as the WOOPLUS
                    // branch above.
                    mSecondBgImage.setVisibility(View.VISIBLE);
                    mSecondImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_small));
                    mSecondBgImage.setAlpha((float) .4);
                    mSecondImage.setAlpha((float) .4);
                    mSecondCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            WooApplication.sendFirebaseEvent("Purchased_Section_WooVIP");
                            WooApplication.logEventsOnMixPanel("Store_WV_icontap");
                            mPurchaseType = PurchaseType.WOOVIP;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            }
        } else {
            // An empty slot two gets the blue dotted ring and stops taking taps.
            mSecondBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_blue_dotted_circle));
            mSecondCircleLayout.setClickable(false);
            mSecondImage.setVisibility(View.GONE);
        }
    }

    /**
     * Draws slot three with the same state tree. It is filled only when at least three products
     * are placed. Example: an owned diaspora, a pending boost and an unowned crush fill it with
     * CRUSH.
     */
    private void updateThirdCircle() {
        if (mThirdCirclePaymentFeature != null) {
            if (mThirdCirclePaymentFeature == EnumUtility.PaymentFeatures.DIASPORA) {
                if (isDiasporaPending) {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdImage.setVisibility(View.VISIBLE);
                    mThirdImage.setAlpha((float) .4);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    mThirdCircleLayout.setClickable(true);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mWooGlobePurchaseStatus == 2) {
                    // Globe status 2 here hides the badge and ring and draws the solid globe icon,
                    // and a tap returns 217.
                    mThirdAddLayout.setVisibility(View.GONE);
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    mThirdCircleLayout.setClickable(true);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            setResult(217);
                            finish();
                        }
                    });
                } else {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mThirdBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_dotted_circle));
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_wooglobe_small));
                    mThirdBgImage.setAlpha((float) .4);
                    mThirdImage.setAlpha((float) .4);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            mPurchaseType = PurchaseType.GLOBE;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyWooGlobeActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mThirdCirclePaymentFeature == EnumUtility.PaymentFeatures.BOOST) {
                if (isBoostPending) {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdImage.setVisibility(View.VISIBLE);
                    mThirdImage.setAlpha((float) .4);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    mThirdCircleLayout.setClickable(true);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseBoostProductStatus != null && ((!PurchaseUtils.getInstance(mContext).isPlanExpired(mPurchaseBoostProductStatus.getExpiryTime()) && mPurchaseBoostProductStatus.getNumberOfItems() > 0) ||
                        (mPurchaseBoostProductStatus.getNumberOfItems() == 0 && mPurchaseBoostProductStatus.isCurrentlyActive()))) {
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    // Zero items while active leaves the badge visible and opens the boost buy
                    // flow, and positive counts show the counter.
                    if (mPurchaseBoostProductStatus.getNumberOfItems() == 0) {
                        mThirdAddLayout.setVisibility(View.VISIBLE);
                        mThirdCounterLayout.setVisibility(View.GONE);
                        mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                                mPurchaseType = PurchaseType.BOOST;
                                startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                        getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                            }
                        });
                    } else {
                        mThirdAddLayout.setVisibility(View.GONE);
                        mThirdCounterLayout.setVisibility(View.VISIBLE);
                        mThirdAvailableCounter.setText("" + mPurchaseBoostProductStatus.getNumberOfItems());
                        mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                setResult(204);
                                finish();
                            }
                        });
                    }
                } else {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mThirdBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_purple_dotted_circle));
                    mThirdBgImage.setAlpha((float) .4);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_boost_small));
                    mThirdImage.setAlpha((float) .4);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                            WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                            mPurchaseType = PurchaseType.BOOST;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mThirdCirclePaymentFeature == EnumUtility.PaymentFeatures.CRUSH) {
                if (isCrushPending) {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdImage.setVisibility(View.VISIBLE);
                    mThirdImage.setAlpha((float) .4);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mThirdCircleLayout.setClickable(true);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseCrushProductStatus != null && mPurchaseCrushProductStatus.getNumberOfItems() > 0 && mPurchaseCrushProductStatus.getExpiryTime() > System.currentTimeMillis()) {
                    // An active crush in slot three shows the item count, and a tap finishes with
                    // 205.
                    mThirdAddLayout.setVisibility(View.GONE);
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdCounterLayout.setVisibility(View.VISIBLE);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mThirdAvailableCounter.setText("" + mPurchaseCrushProductStatus.getNumberOfItems());
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Crush");
                            setResult(205);
                            finish();
                        }
                    });
                } else {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mThirdBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_red_dotted_circle));
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_crush_small));
                    mThirdBgImage.setAlpha((float) .4);
                    mThirdImage.setAlpha((float) .4);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Crush");
                            WooApplication.logEventsOnMixPanel("Store_crush_icontap");
                            mPurchaseType = PurchaseType.CRUSH;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyCrushActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mThirdCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOPLUS) {
                if (isWooPlusPending) {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdImage.setVisibility(View.VISIBLE);
                    mThirdImage.setAlpha((float) .4);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mThirdCircleLayout.setClickable(true);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseWooPlusProductStatus != null && mPurchaseWooPlusProductStatus.getProductId() != null) {
                    // An owned WOOPLUS in slot three hides the badge and ring, and a tap finishes
                    // with 204.
                    mThirdAddLayout.setVisibility(View.GONE);
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mThirdCircleLayout.setClickable(true);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mThirdBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_green_dotted_circle));
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_plus_small));
                    mThirdBgImage.setAlpha((float) .4);
                    mThirdImage.setAlpha((float) .4);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            WooApplication.logEventsOnMixPanel("Store_WP_icontap");
                            mPurchaseType = PurchaseType.WOOPLUS;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            } else if (mThirdCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOVIP) {
                if (isWooVipPending) {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdImage.setVisibility(View.VISIBLE);
                    mThirdImage.setAlpha((float) .4);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mThirdCircleLayout.setClickable(true);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_woovip_pending));
                        }
                    });
                } else if (mPurchaseWooVipProductStatus != null && mPurchaseWooVipProductStatus.getProductId() != null) {
                    mThirdAddLayout.setVisibility(View.GONE);
                    mThirdBgImage.setVisibility(View.GONE);
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mThirdCircleLayout.setClickable(true);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    mThirdAddLayout.setVisibility(View.VISIBLE);
                    mIvThirdAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvThirdAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mThirdBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_dotted));
                    mThirdImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_small));
                    mThirdBgImage.setAlpha((float) .4);
                    mThirdImage.setAlpha((float) .4);
                    mThirdCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            WooApplication.sendFirebaseEvent("Purchased_Section_WooVIP");
                            WooApplication.logEventsOnMixPanel("Store_WV_icontap");
                            mPurchaseType = PurchaseType.WOOVIP;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            }
        } else {
            // An empty slot three shows the ic_purchase_woovip_dotted ring, ignores taps and hides
            // its icon.
            mThirdBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_dotted));
            mThirdCircleLayout.setClickable(false);
            mThirdImage.setVisibility(View.GONE);
        }
    }

    /**
     * Draws slot four, which is filled only when at least four products are placed. Before the
     * pending and last passes, only WOOPLUS or WOOVIP can claim it.
     */
    private void updateFourthCircle() {
        if (mFourthCirclePaymentFeature != null) {
            if (mFourthCirclePaymentFeature == EnumUtility.PaymentFeatures.DIASPORA) {
                if (isDiasporaPending) {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthImage.setVisibility(View.VISIBLE);
                    mFourthImage.setAlpha((float) .4);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    mFourthCircleLayout.setClickable(true);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mWooGlobePurchaseStatus == 2) {
                    // Globe status 2 hides the badge and ring, and a tap returns 217.
                    mFourthAddLayout.setVisibility(View.GONE);
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    mFourthCircleLayout.setClickable(true);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            setResult(217);
                            finish();
                        }
                    });
                } else {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFourthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_dotted_circle));
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_wooglobe_small));
                    mFourthBgImage.setAlpha((float) .4);
                    mFourthImage.setAlpha((float) .4);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            mPurchaseType = PurchaseType.GLOBE;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyWooGlobeActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mFourthCirclePaymentFeature == EnumUtility.PaymentFeatures.BOOST) {
                if (isBoostPending) {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthImage.setVisibility(View.VISIBLE);
                    mFourthImage.setAlpha((float) .4);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    mFourthCircleLayout.setClickable(true);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseBoostProductStatus != null && ((!PurchaseUtils.getInstance(mContext).isPlanExpired(mPurchaseBoostProductStatus.getExpiryTime()) && mPurchaseBoostProductStatus.getNumberOfItems() > 0) ||
                        (mPurchaseBoostProductStatus.getNumberOfItems() == 0 && mPurchaseBoostProductStatus.isCurrentlyActive()))) {
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    // The same split on the item count as in the other slots: 0 items keeps the
                    // add badge, and more shows the counter.
                    if (mPurchaseBoostProductStatus.getNumberOfItems() == 0) {
                        mFourthAddLayout.setVisibility(View.VISIBLE);
                        mFourthCounterLayout.setVisibility(View.GONE);
                        mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                                mPurchaseType = PurchaseType.BOOST;
                                startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                        getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                            }
                        });
                    } else {
                        mFourthAddLayout.setVisibility(View.GONE);
                        mFourthCounterLayout.setVisibility(View.VISIBLE);
                        mFourthAvailableCounter.setText("" + mPurchaseBoostProductStatus.getNumberOfItems());
                        mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                setResult(204);
                                finish();
                            }
                        });
                    }
                } else {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFourthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_purple_dotted_circle));
                    mFourthBgImage.setAlpha((float) .4);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_boost_small));
                    mFourthImage.setAlpha((float) .4);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                            WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                            mPurchaseType = PurchaseType.BOOST;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mFourthCirclePaymentFeature == EnumUtility.PaymentFeatures.CRUSH) {
                if (isCrushPending) {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthImage.setVisibility(View.VISIBLE);
                    mFourthImage.setAlpha((float) .4);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mFourthCircleLayout.setClickable(true);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseCrushProductStatus != null && mPurchaseCrushProductStatus.getNumberOfItems() > 0 && mPurchaseCrushProductStatus.getExpiryTime() > System.currentTimeMillis()) {
                    // An active crush shows the counter, and a tap returns 205.
                    mFourthAddLayout.setVisibility(View.GONE);
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthCounterLayout.setVisibility(View.VISIBLE);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mFourthAvailableCounter.setText("" + mPurchaseCrushProductStatus.getNumberOfItems());
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Crush");
                            setResult(205);
                            finish();
                        }
                    });
                } else {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFourthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_red_dotted_circle));
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_crush_small));
                    mFourthBgImage.setAlpha((float) .4);
                    mFourthImage.setAlpha((float) .4);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Crush");
                            WooApplication.logEventsOnMixPanel("Store_crush_icontap");
                            mPurchaseType = PurchaseType.CRUSH;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyCrushActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mFourthCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOPLUS) {
                if (isWooPlusPending) {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthImage.setVisibility(View.VISIBLE);
                    mFourthImage.setAlpha((float) .4);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mFourthCircleLayout.setClickable(true);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseWooPlusProductStatus != null && mPurchaseWooPlusProductStatus.getProductId() != null) {
                    // An owned WOOPLUS in slot four means the three products before it in the
                    // order were all placed first.
                    mFourthAddLayout.setVisibility(View.GONE);
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mFourthCircleLayout.setClickable(true);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFourthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_green_dotted_circle));
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_plus_small));
                    mFourthBgImage.setAlpha((float) .4);
                    mFourthImage.setAlpha((float) .4);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            WooApplication.logEventsOnMixPanel("Store_WP_icontap");
                            mPurchaseType = PurchaseType.WOOPLUS;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            } else if (mFourthCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOVIP) {
                if (isWooVipPending) {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthImage.setVisibility(View.VISIBLE);
                    mFourthImage.setAlpha((float) .4);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mFourthCircleLayout.setClickable(true);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_woovip_pending));
                        }
                    });
                } else if (mPurchaseWooVipProductStatus != null && mPurchaseWooVipProductStatus.getProductId() != null) {
                    // An owned WOOVIP returns 204 on tap.
                    mFourthAddLayout.setVisibility(View.GONE);
                    mFourthBgImage.setVisibility(View.GONE);
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mFourthCircleLayout.setClickable(true);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    mFourthAddLayout.setVisibility(View.VISIBLE);
                    mIvFourthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFourthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFourthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_dotted));
                    mFourthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_small));
                    mFourthBgImage.setAlpha((float) .4);
                    mFourthImage.setAlpha((float) .4);
                    mFourthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            WooApplication.sendFirebaseEvent("Purchased_Section_WooVIP");
                            WooApplication.logEventsOnMixPanel("Store_WV_icontap");
                            mPurchaseType = PurchaseType.WOOVIP;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            }
        } else {
            // An empty slot four gets the blue dotted ring and no taps.
            mFourthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_blue_dotted_circle));
            mFourthCircleLayout.setClickable(false);
            mFourthImage.setVisibility(View.GONE);
        }
    }

    /**
     * Draws slot five. It is assigned only when the other four are already taken, which happens
     * only when all five products are shown and placed.
     */
    private void updateFifthCircle() {
        if (mFifthCirclePaymentFeature != null) {
            if (mFifthCirclePaymentFeature == EnumUtility.PaymentFeatures.DIASPORA) {
                if (isDiasporaPending) {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthImage.setVisibility(View.VISIBLE);
                    mFifthImage.setAlpha((float) .4);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    mFifthCircleLayout.setClickable(true);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mWooGlobePurchaseStatus == 2) {
                    // Globe status 2 here, and a tap returns 217.
                    mFifthAddLayout.setVisibility(View.GONE);
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_circle));
                    mFifthCircleLayout.setClickable(true);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            setResult(217);
                            finish();
                        }
                    });
                } else {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFifthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooglobe_dotted_circle));
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_wooglobe_small));
                    mFifthBgImage.setAlpha((float) .4);
                    mFifthImage.setAlpha((float) .4);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            mPurchaseType = PurchaseType.GLOBE;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyWooGlobeActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mFifthCirclePaymentFeature == EnumUtility.PaymentFeatures.BOOST) {
                if (isBoostPending) {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthImage.setVisibility(View.VISIBLE);
                    mFifthImage.setAlpha((float) .4);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    mFifthCircleLayout.setClickable(true);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseBoostProductStatus != null && ((!PurchaseUtils.getInstance(mContext).isPlanExpired(mPurchaseBoostProductStatus.getExpiryTime()) && mPurchaseBoostProductStatus.getNumberOfItems() > 0) ||
                        (mPurchaseBoostProductStatus.getNumberOfItems() == 0 && mPurchaseBoostProductStatus.isCurrentlyActive()))) {
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_boost_circle));
                    // 0 items while active opens the boost buy flow, and otherwise the counter
                    // shows the remaining count.
                    if (mPurchaseBoostProductStatus.getNumberOfItems() == 0) {
                        mFifthAddLayout.setVisibility(View.VISIBLE);
                        mFifthCounterLayout.setVisibility(View.GONE);
                        mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                                mPurchaseType = PurchaseType.BOOST;
                                startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                        getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                            }
                        });
                    } else {
                        mFifthAddLayout.setVisibility(View.GONE);
                        mFifthCounterLayout.setVisibility(View.VISIBLE);
                        mFifthAvailableCounter.setText("" + mPurchaseBoostProductStatus.getNumberOfItems());
                        mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                                setResult(204);
                                finish();
                            }
                        });
                    }
                } else {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFifthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_purple_dotted_circle));
                    mFifthBgImage.setAlpha((float) .4);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_boost_small));
                    mFifthImage.setAlpha((float) .4);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Boost");
                            WooApplication.logEventsOnMixPanel("Store_boost_icontap");
                            mPurchaseType = PurchaseType.BOOST;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mFifthCirclePaymentFeature == EnumUtility.PaymentFeatures.CRUSH) {
                if (isCrushPending) {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthImage.setVisibility(View.VISIBLE);
                    mFifthImage.setAlpha((float) .4);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mFifthCircleLayout.setClickable(true);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseCrushProductStatus != null && mPurchaseCrushProductStatus.getNumberOfItems() > 0 && mPurchaseCrushProductStatus.getExpiryTime() > System.currentTimeMillis()) {
                    // An active crush shows the counter, and a tap returns 205.
                    mFifthAddLayout.setVisibility(View.GONE);
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthCounterLayout.setVisibility(View.VISIBLE);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_crush_circle));
                    mFifthAvailableCounter.setText("" + mPurchaseCrushProductStatus.getNumberOfItems());
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Crush");
                            setResult(205);
                            finish();
                        }
                    });
                } else {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFifthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_red_dotted_circle));
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_crush_small));
                    mFifthBgImage.setAlpha((float) .4);
                    mFifthImage.setAlpha((float) .4);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_Crush");
                            WooApplication.logEventsOnMixPanel("Store_crush_icontap");
                            mPurchaseType = PurchaseType.CRUSH;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuyCrushActivityIntent(mContext, "DEFAULT"), 119);
                        }
                    });
                }
            } else if (mFifthCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOPLUS) {
                if (isWooPlusPending) {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthImage.setVisibility(View.VISIBLE);
                    mFifthImage.setAlpha((float) .4);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mFifthCircleLayout.setClickable(true);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                        }
                    });
                } else if (mPurchaseWooPlusProductStatus != null && mPurchaseWooPlusProductStatus.getProductId() != null) {
                    // An owned WOOPLUS can reach slot five only through the pending or last pass,
                    // because the owned check stops at slot four.
                    mFifthAddLayout.setVisibility(View.GONE);
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_wooplus_circle));
                    mFifthCircleLayout.setClickable(true);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFifthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_green_dotted_circle));
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_plus_small));
                    mFifthBgImage.setAlpha((float) .4);
                    mFifthImage.setAlpha((float) .4);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooPLus");
                            WooApplication.logEventsOnMixPanel("Store_WP_icontap");
                            mPurchaseType = PurchaseType.WOOPLUS;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            } else if (mFifthCirclePaymentFeature == EnumUtility.PaymentFeatures.WOOVIP) {
                if (isWooVipPending) {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_purchase_pending_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_exclamation));
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthImage.setVisibility(View.VISIBLE);
                    mFifthImage.setAlpha((float) .4);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mFifthCircleLayout.setClickable(true);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSnackBar(getResources().getString(R.string.my_purchase_woovip_pending));
                        }
                    });
                } else if (mPurchaseWooVipProductStatus != null && mPurchaseWooVipProductStatus.getProductId() != null) {
                    // An owned WOOVIP is the only product the owned checks in setLayout can place
                    // in slot five.
                    mFifthAddLayout.setVisibility(View.GONE);
                    mFifthBgImage.setVisibility(View.GONE);
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_circle));
                    mFifthCircleLayout.setClickable(true);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            setResult(204);
                            finish();
                        }
                    });
                } else {
                    mFifthAddLayout.setVisibility(View.VISIBLE);
                    mIvFifthAddBg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.oval_dark_purple_solid));
                    mIvFifthAddFg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_add));
                    mFifthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_dotted));
                    mFifthImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_purchase_woovip_small));
                    mFifthBgImage.setAlpha((float) .4);
                    mFifthImage.setAlpha((float) .4);
                    mFifthCircleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WooApplication.sendSwrveGAEvent("Purchased_Section", "3-MyPurchases.Purchased_Section.MyPur_PSec_WooVip");
                            WooApplication.sendFirebaseEvent("Purchased_Section_WooVIP");
                            WooApplication.logEventsOnMixPanel("Store_WV_icontap");
                            mPurchaseType = PurchaseType.WOOVIP;
                            startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                                    getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                        }
                    });
                }
            }
        } else {
            // An empty slot five gets the blue dotted ring and ignores taps.
            mFifthBgImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_purchase_blue_dotted_circle));
            mFifthCircleLayout.setClickable(false);
            mFifthImage.setVisibility(View.GONE);
        }
    }

    /**
     * Card taps go around the circles. Each card opens its buy flow with request 119 unless its
     * pending flag is set, in which case a product-specific pending snackbar is shown. Owned
     * subscription and globe cards are hidden, so taps reach here for them only when they are not
     * owned.
     */
    @OnClick({R.id.cvWooPlus, R.id.cvCrush, R.id.cvWooVip, R.id.cvBoost, R.id.cvDiaspora})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvBoost:
                // The flag comes from the last setLayout. A purchase started elsewhere is not
                // reflected until the next redraw.
                if (isBoostPending) {
                    showSnackBar(getResources().getString(R.string.my_purchase_boost_pending));
                } else {
                    WooApplication.sendSwrveGAEvent("Store_Section", "3-MyPurchases.Store_Section.MyPur_Store_Boost");
                    WooApplication.logEventsOnMixPanel("Store_boost_tap");
                    // Set before launch so that onActivityResult maps a success to 204.
                    mPurchaseType = PurchaseType.BOOST;
                    startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                            getBuyBoostActivityIntent(mContext, "DEFAULT"), 119);
                }
                break;
            case R.id.cvCrush:
                if (isCrushPending) {
                    showSnackBar(getResources().getString(R.string.my_purchase_crush_pending));
                } else {
                    WooApplication.sendSwrveGAEvent("Store_Section", "3-MyPurchases.Store_Section.MyPur_Store_Crush");
                    WooApplication.logEventsOnMixPanel("Store_crush_tap");
                    mPurchaseType = PurchaseType.CRUSH;
                    startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                            getBuyCrushActivityIntent(mContext, "DEFAULT"), 119);
                }
                break;
            case R.id.cvWooPlus:
                if (isWooPlusPending) {
                    showSnackBar(getResources().getString(R.string.my_purchase_wooplus_pending));
                } else {
                    WooApplication.sendSwrveGAEvent("Store_Section", "3-MyPurchases.Store_Section.MyPur_Store_WooPlus");
                    WooApplication.logEventsOnMixPanel("Store_WP_tap");
                    mPurchaseType = PurchaseType.WOOPLUS;
                    startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                            getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                }
                break;
            case R.id.cvWooVip:
                if (isWooVipPending) {
                    showSnackBar(getResources().getString(R.string.my_purchase_woovip_pending));
                } else {
                    WooApplication.sendSwrveGAEvent("Store_Section", "3-MyPurchases.Store_Section.MyPur_Store_WooVip");
                    // The upgrade container's visibility, set in setLayout, chooses which
                    // analytics event this tap sends.
                    if(upgradeToVipLinearLayout != null && upgradeToVipLinearLayout.getVisibility() == View.VISIBLE){
                        WooApplication.sendFirebaseEvent("MyPur_Store_Upgrade_WooVIP_Tap");
                    }else{
                        WooApplication.sendFirebaseEvent("MyPur_Store_WooVIP_Tap");
                    }
                    WooApplication.logEventsOnMixPanel("Store_WV_tap");
                    mPurchaseType = PurchaseType.WOOVIP;
                    startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                            getBuySubsActivityIntent(mContext, "DEFAULT", mPurchaseType), 119);
                }
                break;
            case R.id.cvDiaspora:
                // True only for globe status 0 or 1.
                if (isDiasporaPending) {
                    showSnackBar(getResources().getString(R.string.my_purchase_wooglobe_pending));
                } else {
                    WooApplication.sendSwrveGAEvent("Store_Section", "3-MyPurchases.Store_Section.MyPur_Store_WooGlobe");
                    WooApplication.logEventsOnMixPanel("Purchased_Section_Store_WooGlobe");
                    // GLOBE success in onActivityResult returns 218 and may flag the settings
                    // training.
                    mPurchaseType = PurchaseType.GLOBE;
                    startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                            getBuyWooGlobeActivityIntent(mContext, "DEFAULT"), 119);
                }
                break;
        }
    }

    /**
     * Handles only request 119, the code every buy flow here uses. RESULT_OK carries a
     * TransactionStatus: SUCCESS maps mPurchaseType to a result code and closes the screen, and
     * any other status redraws the screen. Result codes 232, 233 and 244 from the buy screen at
     * once start another buy flow for crush, boost or WOOVIP.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 119) {
            if (resultCode == RESULT_OK) {
                PurchaseUtils.TransactionStatus transactionStatus = PurchaseUtils.TransactionStatus.detachFrom(data);
                // The combo flag overrides the launched type, so a combo purchase is reported as
                // WOOPLUS.
                if (data != null && data.getBooleanExtra("isComboPlan", false)) {
                    mPurchaseType = PurchaseType.WOOPLUS;
                }
                // Only SUCCESS closes the screen. Pending or other statuses fall to the redraw
                // below.
                if(transactionStatus == PurchaseUtils.TransactionStatus.SUCCESS){
                    // Example: a successful crush returns 205, boost, WOOPLUS and WOOVIP share
                    // 204, and globe returns 218.
                    switch (mPurchaseType) {
                        case BOOST:
                        case WOOVIP:
                        case WOOPLUS:
                            setResult(204);
                            break;
                        case CRUSH:
                            setResult(205);
                            break;
                        case GLOBE:
                            setResult(218);
                            checkIfGlobeSettingCallOutToShow();
                            break;
                    }
                    // Finishing straight after setResult delivers the chosen code to the activity
                    // that started this one.
                    finish();
                } else {
                    // A globe purchase still waiting on the payment gateway or the server can also
                    // flag the settings training, but only when the cached status is 3.
                    if(mPurchaseType == PurchaseType.GLOBE
                            && (transactionStatus == PurchaseUtils.TransactionStatus.PENDING_PG
                            || transactionStatus == PurchaseUtils.TransactionStatus.PENDING_WOO_SERVER)){
                        checkIfGlobeSettingCallOutToShow();
                    }
                    // The redraw reads the rows again, so a purchase now stored as pending shows
                    // dimmed with an exclamation badge. resetFlags inside setLayout clears the
                    // previous slots first.
                    setLayout();
                }
            } else if (resultCode == 232) {
                // Result 232 opens the crush-only buy screen with the same request code, so its
                // outcome comes back through this method.
                mPurchaseType = PurchaseType.CRUSH;
                startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this)
                        .getBuyOnlyCrushActivityIntent(mContext, "DEFAULT"), 119);
            } else if (resultCode == 233) {
                // Result 233 chains to the boost-only screen with source BRAND_CARD. It passes
                // this, which is the same object as mContext.
                mPurchaseType = PurchaseType.BOOST;
                startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                        getBuyOnlyBoostActivityIntent(this, "BRAND_CARD"), 119);
            } else if (resultCode == 244) {
                // Result 244 chains to the WOOVIP subscription flow with source BRAND_CARD.
                mPurchaseType = PurchaseType.WOOVIP;
                startActivityForResult(DashBoardUtils.getInstance(MyPurchasesActivity.this).
                        getBuySubsActivityIntent(mContext, "BRAND_CARD", PurchaseType.WOOVIP), 119);
            }
        }
    }

    /**
     * Turns on the stored flag for showing the globe settings training only when the globe status
     * cached at the last setLayout is 3. Any other status leaves the preference unchanged.
     */
    private void checkIfGlobeSettingCallOutToShow(){
        if(mWooGlobePurchaseStatus == 3) {
            SharedPreferenceUtil.getInstance().updateFlagToShowGlobeSettingsTraining(MyPurchasesActivity.this, true);
        }
    }
}
