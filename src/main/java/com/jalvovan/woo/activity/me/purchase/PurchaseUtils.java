/*
 * Collects purchase helpers behind a lazily created singleton: a table of display resources for
 * each PaymentMode, filling in each product's payment modes, the subscription channel list,
 * building order ids, and checks for plan expiry and globe purchase status. It also holds the
 * enums and status constants used by the purchase screens. The constructor builds the PaymentMode
 * table once and fetches the two purchase DAOs from DAOManager, so the first getInstance call
 * fixes the Context and DAOs for the life of the process. updateModelToAddPaymentModes walks a
 * ProductDto's product list, binds modes to each product and drops any product left with no mode,
 * unless it is a VIP plan.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.paytm.pgsdk.PaytmUtility;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.DbHelperPurchaseTransactionStatus;
import com.jalvovan.woo.database.DebitCardDAO;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.purchase.DebitCard;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.network.model.purchase.Bank;
import com.jalvovan.woo.network.model.purchase.PurchaseChannel;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.RealmResults;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

public class PurchaseUtils {

    /**
     * Purchase status codes 0 to 4. getWooGlobePurchaseStatus only ever returns PENDING, PURCHASED
     * or NON_PURCHASED.
     */
    public static final int PENDING = 0;

    public static final int PURCHASED = 1;

    public static final int NON_PURCHASED = 2;

    public static final int NONE = 4;

    public static final int ACTIVATED = 3;

    /**
     * The globe status codes reuse the numbers 0 to 4, so a bare int does not tell which of the
     * two sets it belongs to.
     */
    public static final int GLOBE_PRE_PENDING = 0;

    public static final int GLOBE_POST_PENDING = 1;

    public static final int GLOBE_PURCHASED = 2;

    public static final int GLOBE_PRE_NON_PURCHASED = 3;

    public static final int GLOBE_POST_NON_PURCHASED = 4;

    public static final long POP_UP_DELAY_INTERVAL = 50L;

    private static final String TAG = PurchaseUtils.class.getSimpleName();

    private static final String ORDER_ID_SEPARATOR = "-";

    /**
     * Used in place of a null coupon, so an order id always has a non-empty middle part.
     */
    private static final String DEFAULT_COUPON_CODE = "x";

    /**
     * Upper bound on the length of ids built by generateUniqueOrderId; only the timestamp part is
     * cut to fit.
     */
    private static final int ORDER_ID_MAX_LENGHT = 30;

    private static PurchaseUtils mInstance;

    /**
     * Lock taken for the second null check in getInstance.
     */
    private static Object mutex = new Object();

    /**
     * Filled once in the constructor with one entry per PaymentMode constant; afterwards it is
     * read through getPaymentData.
     */
    private Hashtable<PaymentMode, PaymentData> htPaymentModesDetails;

    private Context mContext;
    private DbHelperPurchaseProductStatus dbHelperPurchaseProductStatus;
    private DbHelperPurchaseTransactionStatus dbHelperPurchaseTransactionStatus;
    private Resources mRes;

    private PurchaseUtils(Context context) {
        htPaymentModesDetails = new Hashtable<>();
        mContext = context;
        mRes = context.getResources();
        dbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus)DAOManager.getInstance().getDAO(Table.PURCHASE);
        dbHelperPurchaseTransactionStatus = (DbHelperPurchaseTransactionStatus) DAOManager.getInstance().getDAO(Table.PURCHASE_TRANSACTION_STATUS);
        linkPaymentModesWithPaymentData();
    }

    /**
     * The Context from the first call is kept. Later calls return the same instance and ignore
     * their argument.
     */
    public static PurchaseUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (mutex) {
                if (mInstance == null) {
                    mInstance = new PurchaseUtils(context);
                }
            }
        }
        return mInstance;
    }

    private void linkPaymentModesWithPaymentData() {
        // Every constant gets an entry, even without a case below. For example,
        // CREDIT_CARD_SUBSCRIPTION_NOT_AVAILABLE maps to a PaymentData whose ids are all 0.
        for (PaymentMode paymentMode : PaymentMode.values()) {
            PaymentData paymentData = new PaymentData();
            switch (paymentMode) {
                case PLAYSTORE:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_playstore);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_playstore);
                    break;

                case PAYTM:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_paytm);
                    paymentData.setPaymentDiscountResId(R.string.purchase_option_discount);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_paytm);
                    break;

                case NETBANKING:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_netbanking);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_net_banking);
                    break;

                case UPI:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_upi);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_upi);
                    break;

                case CARDS:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_stripe);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_card);
                    break;

                case CREDIT_CARD_BOTH:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_credit_card);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_credit_card);
                    break;

                case CREDIT_CARD:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_credit_card);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_credit_card);
                    break;

                case DEBIT_CARD:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_debit_card);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_card);
                    break;

                case DEBIT_CARD_SUBSCRIPTION:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_debit_card);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_card);
                    break;

                case DEBIT_CARDS_BOTH:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_debit_card);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_card);
                    break;
                case STRIPE:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_stripe);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_card);
                    break;
                case CASHFREE:
                    paymentData.setPaymentLabelResId(R.string.label_payment_mode_cashfree);
                    paymentData.setPaymentResId(R.drawable.ic_purchase_card);
                    break;
            }
            htPaymentModesDetails.put(paymentMode, paymentData);
        }
    }

    /**
     * Builds the channel list for subscriptions, with ids taken from a running counter. With every
     * gateway present, credit card gets 0, debit card 1 and PAYTM 2. Without getRazorPay, only
     * PAYTM can appear, with id 0.
     */
    public ArrayList<PurchaseChannel> getPurchaseChannelsWithBanksForSubscription(WooProductDto wooProductDto, boolean isLazyPayEnabled) {
        ArrayList<PurchaseChannel> purchaseChannels = new ArrayList<>();
        int i = 0;
        if (wooProductDto.getRazorPay() != null) {
            purchaseChannels.add(new PurchaseChannel(i++, mContext.getString(R.string.label_payment_mode_credit_card), null, PaymentMode.CREDIT_CARD, R.drawable.ic_purchase_credit_card));
            // The debit card channel lists one Bank (name and logo) per subscription-capable card.
            // If the DAO returns null, the bank list stays null rather than empty.
            RealmResults<DebitCard> debitCards = DebitCardDAO.getInstance().getAllSubscriptionAvailableDebitCards();
            List<Bank> listBanks = null;
            if (debitCards != null) {
                listBanks = new ArrayList<>();
                for (DebitCard debitCard : debitCards) {
                    Bank bank = new Bank();
                    bank.setBankName(debitCard.getBankName());
                    bank.setBankLogo(debitCard.getLogoUrl());
                    listBanks.add(bank);
                }
            }
            purchaseChannels.add(new PurchaseChannel(i++, mContext.getString(R.string.label_payment_mode_debit_card), listBanks, PaymentMode.DEBIT_CARD_SUBSCRIPTION, R.drawable.ic_purchase_card));
        }

        // PAYTM also needs the subscription flag in shared preferences to be on.
        if (wooProductDto.getPaytm() != null && SharedPreferenceUtil.getInstance().isPaytmSubsEnabled(WooApplication.getAppContext())) {
            purchaseChannels.add(new PurchaseChannel(i++, mContext.getString(R.string.label_payment_mode_paytm), null, PurchaseUtils.PaymentMode.PAYTM, R.drawable.ic_purchase_paytm));

        }

        return purchaseChannels;
    }

    public PaymentData getPaymentData(PaymentMode paymentMode) {
        // A null mode gives null. Any other mode has an entry, since the table covers every
        // constant.
        if (paymentMode == null) {
            return null;
        } else {
            return htPaymentModesDetails.get(paymentMode);
        }
    }

    public void updateModelToAddPaymentModes(ProductDto productDto) {
        // A null product list leaves the model untouched.
        if (productDto.getWooProductDto() == null) {
            return;
        }
        // The root check is done once and reused for every product.
        boolean isDeviceRooted = RootedDeviceDetector.isDeviceRooted(mContext);
        ListIterator<WooProductDto> listIterator = productDto.getWooProductDto().listIterator();
        // ListIterator.remove drops products while walking the list without a concurrent
        // modification error.
        while (listIterator.hasNext()) {
            WooProductDto wooProductDto = listIterator.next();
            bindPaymentModesToProductDto(wooProductDto, isDeviceRooted);
            // For example, on a rooted device a non-VIP product with only getStore set ends up
            // with no modes and is removed, while a VIP plan stays even with none.
            if (wooProductDto.getListPaymentModes().size() == 0 && !wooProductDto.isWooVIPPlan()) {
                listIterator.remove();
            }
        }
    }

    /**
     * Adds a mode for each gateway object present on the product, but PLAYSTORE is withheld on
     * rooted devices.
     */
    public void bindPaymentModesToProductDto(WooProductDto wooProductDto, boolean isDeviceRooted) {
        if (wooProductDto.getStripe() != null) {
            wooProductDto.addPaymentMode(PaymentMode.STRIPE);
        }

        if (wooProductDto.getPaytm() != null ) {
            // One-off PAYTM purchases are always offered. Subscription ones need PaytmUtility to
            // report the app as installed, or the mWeb preference to be enabled.
            if (!wooProductDto.isSubscribeType()) {
                wooProductDto.addPaymentMode(PaymentMode.PAYTM);
            } else {
                if (PaytmUtility.isPaytmAppInstalled(mContext) || SharedPreferenceUtil.getInstance().isPaytmMWebEnabled(mContext)){
                    wooProductDto.addPaymentMode(PaymentMode.PAYTM);
                }
            }
        }

        if (!isDeviceRooted && wooProductDto.getStore() != null) {
            wooProductDto.addPaymentMode(PaymentMode.PLAYSTORE);
        }

        if (wooProductDto.getCashfree() != null) {
            wooProductDto.addPaymentMode(PaymentMode.CASHFREE);
        }

    }

    /**
     * Compares against the current clock. An expiry equal to now counts as not expired here,
     * whereas getWooGlobePurchaseStatus treats equality as expired.
     */
    public boolean isPlanExpired(long expiryTimeInMillis) {
        boolean isPlanExpired;
        Calendar calendar = Calendar.getInstance();
        long currentTimeInMillis = calendar.getTimeInMillis();
        if (expiryTimeInMillis < currentTimeInMillis) {
            isPlanExpired = true;
        } else {
            isPlanExpired = false;
        }
        return isPlanExpired;
    }

    /**
     * Builds productId-coupon-timestamp. For example, productId P1 with a null coupon gives the
     * prefix P1-x- of length 5; 5 plus a 13-digit timestamp is 18, within 30, so the whole
     * timestamp is kept.
     */
    public static String generateUniqueOrderId(String productId, String couponCode) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(productId);
        stringBuilder.append(ORDER_ID_SEPARATOR);
        if (couponCode == null) {
            couponCode = DEFAULT_COUPON_CODE;
        }
        stringBuilder.append(couponCode);
        stringBuilder.append(ORDER_ID_SEPARATOR);
        int currentLength = stringBuilder.length();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Otherwise only the last (30 minus prefix length) digits are kept. A 20-character prefix
        // keeps the last 10 digits, and a prefix of exactly 30 keeps none.
        if ((currentLength + timestamp.length()) <= ORDER_ID_MAX_LENGHT) {
            stringBuilder.append(timestamp);
        } else {
            stringBuilder.append(timestamp.substring(timestamp.length() - (ORDER_ID_MAX_LENGHT - currentLength)));
        }
        Logs.d(TAG, "OrderId : " + stringBuilder);
        return stringBuilder.toString();
    }

    public int getWooGlobePurchaseStatus() {
        int status;
        // A missing GLOBE record gives NON_PURCHASED. A record that is flagged expired, or whose
        // expiry is at or before now, gives PENDING if it is pending and NON_PURCHASED if not. Any
        // other record gives PURCHASED.
        PurchaseProductStatus purchaseProductStatus = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.GLOBE.getValue());
        if (purchaseProductStatus != null) {
            // isPending matters only once the plan counts as expired; a live plan reports
            // PURCHASED whatever isPending says.
            if (purchaseProductStatus.isExpired() || purchaseProductStatus.getExpiryTime() <= System.currentTimeMillis()) {
                if (purchaseProductStatus.isPending())
                    status = PENDING;
                else
                    status = NON_PURCHASED;
            } else {
                status = PURCHASED;
            }
        } else {
            status = NON_PURCHASED;
        }
        return status;

    }

    /**
     * Adds days whole 24-hour spans to now and formats the result as yyyy-MM-dd. The long literal
     * keeps the product from overflowing int: days = 30 gives 2,592,000,000 ms, which is above
     * Integer.MAX_VALUE. Negative days go back in time.
     */
    public static String calculateStartDateOfPurchase(int days) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis() + (days * 86400000L);
        Calendar futureDateCalendar = Calendar.getInstance();
        futureDateCalendar.setTimeInMillis(currentTimeMillis);
        return new SimpleDateFormat("yyyy-MM-dd").format(futureDateCalendar.getTime());
    }

    public static Intent getWooPlusFreeTrialIntent() {
        Intent intent = new Intent(WooApplication.getAppContext(), ActivityWooPlusFreeTrialLanding.class);
        return intent;
    }

    /**
     * Source-only marker annotations with no elements, so they cannot be read by reflection at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WooGlobeStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WooGlobePurchaseStatus {
    }

    /**
     * Each mode pairs a gateway key (value) with a lowercase label (name). Several modes share the
     * key paytm or razorpay, so value alone does not identify a mode.
     */
    public enum PaymentMode {
        PLAYSTORE("store", "playstore"),
        PAYTM("paytm", "paytm"),
        NETBANKING("paytm", "netbanking"),
        CARDS("paytm", "cards"),
        DEBIT_CARD_SUBSCRIPTION("razorpay", "debitcardsubscription"),
        DEBIT_CARD("paytm", "debitcard"),
        DEBIT_CARDS_BOTH("razorpay", "debitcardboth"),
        CREDIT_CARD("paytm", "creditcard"),
        CREDIT_CARD_SUBSCRIPTION_NOT_AVAILABLE("razorpay", "creditcardsubscriptionnotavailable"),
        CREDIT_CARD_BOTH("razorpay", "creditcardboth"),
        UPI("paytm", "upi"),
        STRIPE("stripe", "stripe"),
        CASHFREE("cashfree", "cashfree");


        private String value;
        /**
         * getName returns this label, not the constant name. For example, DEBIT_CARD gives
         * debitcard, while name() gives DEBIT_CARD.
         */
        private String name;
        private int type;

        PaymentMode(String value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return this.type;
        }
    }

    /**
     * String forms of the payment sources; each value equals its constant's name.
     */
    public enum ServerPaymentMode {
        I_STORE("I_STORE"),
        PLAY_STORE("PLAY_STORE"),
        PAYTM("PAYTM"),
        RAZORPAY("RAZORPAY"),
        STRIPE("STRIPE"),
        CASHFREE("CASHFREE"),
        SYSTEM("SYSTEM"),
        UNKNOWN("UNKNOWN"),
        LAZYPAY("LAZYPAY");

        private String value;

        ServerPaymentMode(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum PurchaseChannelUnit {
        NETBANKING("NETBANKING"),
        /**
         * The strings for CREDIT_CARD and DEBIT_CARD are plural, so getValue differs from name()
         * for these two.
         */
        CREDIT_CARD("CREDIT_CARDS"),
        DEBIT_CARD("DEBIT_CARDS");

        private String value;
        private int type;

        PurchaseChannelUnit(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        public int getType() {
            return this.type;
        }
    }

    public enum BoostState {
        GET_BOOST,
        ACTIVATE_BOOST,
        BOOSTED,
        PENDING,
    }

    /**
     * The numeric value and the ordinal are the same for every constant here, 0 to 3.
     */
    public enum TransactionStatus {
        SUCCESS(0),
        PENDING_PG(1),
        PENDING_WOO_SERVER(2),
        NONE(3);

        private static final String NAME =  TransactionStatus.class.getName();
        private int value;

        TransactionStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        public void attachTo(Intent intent) {
            // Stores the ordinal, not getValue, under the enum's class name. detachFrom reads it
            // back by ordinal, so reordering the constants changes what stored intents decode to.
            intent.putExtra(NAME,ordinal());
        }

        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * Throws IllegalStateException when the intent lacks the extra. The default of 3 is never
         * used, because hasExtra is checked first.
         */
        public static TransactionStatus detachFrom(Intent intent) {
            if (intent.hasExtra(NAME))
                return values()[intent.getIntExtra(NAME,3)];

            throw new IllegalStateException();
        }
    }
}
