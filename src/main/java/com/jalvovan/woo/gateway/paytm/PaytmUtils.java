/*
 * Builds payment requests for the Paytm SDK and starts its payment flow.
 * getCheckSumAndInitiateTransaction fills the shared parameter map with order, merchant, amount,
 * optional subscription fields and payment-mode fields. It sends the map through
 * PurchaseController to get a checksum, and on a map reply starts the transaction on the
 * production PGService using the returned parameters. The two start...Transaction methods skip the
 * checksum step: they take an order token already issued and run the SDK's TransactionManager, one
 * with subscription flow switched on. Each request clears and refills the one map held by the
 * singleton.
 */
package com.jalvovan.woo.gateway.paytm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PaytmUtils {

    /**
     * Public keys for reading fields from the transaction response bundle.
     */
    public final static String BUNDLE_KEY_TXNID = "TXNID";
    public final static String BUNDLE_KEY_ORDERID = "ORDERID";
    public final static String BUNDLE_KEY_STATUS_MSG = "RESPMSG";
    public final static String BUNDLE_KEY_SUBS_ID = "SUBS_ID";
    public final static String BUNDLE_KEY_STATUS = "STATUS";
    public final static String BUNDLE_KEY_RESPONSE_CODE = "RESPCODE";

    public final static String FAILURE_RESPONSE_USER_CANCELLED = "14112";
    public final static String FAILURE_RESPONSE_USER_CANCELLED_MORE = "14113";
    public final static String FAILURE_RESPONSE_UPI_LIMIT_REACH = "227";
    public final static String FAILURE_RESPONSE_MIN_KYC_ISSUE = "164";

    /**
     * Names of the request parameters sent for checksum generation and passed on to the gateway.
     */
    private static final String KEY_MID = "MID";
    private static final String KEY_WEBSITE = "WEBSITE";
    private static final String KEY_CALLBACK_URL = "CALLBACK_URL";
    private static final String KEY_CUST_ID = "CUST_ID";
    private static final String KEY_TXN_AMOUNT = "TXN_AMOUNT";
    private static final String KEY_CHANNEL_ID = "CHANNEL_ID";
    private static final String KEY_INDUSTRY_TYPE_ID = "INDUSTRY_TYPE_ID";
    private static final String KEY_REQUEST_TYPE = "REQUEST_TYPE";

    /**
     * Subscription parameter names; they are added only when the request type is SUBSCRIBE.
     */
    private static final String KEY_SUBS_MAX_AMOUNT = "SUBS_MAX_AMOUNT";
    private static final String KEY_SUBS_AMOUNT_TYPE = "SUBS_AMOUNT_TYPE";
    private static final String KEY_SUBS_ENABLE_RETRY = "SUBS_ENABLE_RETRY";
    private static final String KEY_SUBS_RETRY_COUNT  = "SUBS_RETRY_COUNT";
    private static final String KEY_SUBS_EXPIRY_DATE = "SUBS_EXPIRY_DATE";
    private static final String KEY_SUBS_START_DATE = "SUBS_START_DATE";
    private static final String KEY_SUBS_GRACE_DAYS = "SUBS_GRACE_DAYS";
    private static final String KEY_SUBS_FREQUENCY = "SUBS_FREQUENCY";
    private static final String KEY_SUBS_FREQUENCY_UNIT = "SUBS_FREQUENCY_UNIT";
    private static final String KEY_SUBS_PPI_ONLY = "SUBS_PPI_ONLY"; // To check only PPI linked accounts
    private static final String KEY_SUBS_SERVICE_ID = "SUBS_SERVICE_ID";

    private static final String KEY_THEME = "THEME";
    private static final String KEY_ORDER_ID = "ORDER_ID";
    public static final String KEY_AUTH_MODE = "AUTH_MODE";
    public static final String KEY_PAYMENT_MODE_ONLY = "PAYMENT_MODE_ONLY";
    public static final String KEY_PAYMENT_TYPE_ID = "PAYMENT_TYPE_ID";


    /**
     * The getters below return the live MID, website and industry type values.
     */
    private static final String VALUE_MID_TEST = "YOUR_PAYTM_MID_TEST";
    private static final String VALUE_MID_LIVE = "YOUR_PAYTM_MID_LIVE";
    private static final String VALUE_WEBSITE_TEST = "APPSTAGING";
    private static final String VALUE_WEBSITE_LIVE = "DOUBLEwap";
    private static final String VALUE_CHANNEL_ID = "WAP";
    private static final String VALUE_INDUSTRY_TYPE_TEST = "Retail";
    private static final String VALUE_INDUSTRY_TYPE_LIVE = "Retail109";

    private static final String VALUE_REQUEST_TYPE = "DEFAULT";
    private static final String VALUE_REQUEST_TYPE_SUBS = "SUBSCRIBE";

    private static final String VALUE_SUBS_AMOUNT_TYPE = "VARIABLE";
    private static final String VALUE_SUBS_ENABLE_RETRY = "1";
    private static final String VALUE_SUBS_RETRY_COUNT = "500";

    private static final String VALUE_SUBS_FREQUENCY_UNIT_DAY = "DAY";
    private static final String VALUE_SUBS_FREQUENCY_UNIT_MONTH = "MONTH";

    private static final String VALUE_SUBS_PPI_ONLY = "Y";


    private static final String VALUE_THEME = "merchant";

    private static final String VALUE_PAYMENT_MODE_ONLY = "YES";
    private static final String VALUE_AUTH_MODE_CARDS = "3D";
    private static final String VALUE_AUTH_MODE_OTHERS = "USRPWD";
    private static final String VALUE_PAYMENT_TYPE_ID_CREDIT_CARD = "CC";
    private static final String VALUE_PAYMENT_TYPE_ID_DEBIT_CARD = "DC";
    private static final String VALUE_PAYMENT_TYPE_ID_NETBANKING = "NB";
    private static final String VALUE_PAYMENT_TYPE_ID_UPI = "UPI";
    private static final String URL_PAYMENT_PAGE = "https://securegw-stage.paytm.in/theia/api/v1/showPaymentPage";
    private static final String URL_PAYTM_CHECKSUM_GENERATOR_TEST = "https://api-testing.checkout.example/woo/paytmCheckSumGenerator.jsp";
    private static final String URL_PAYTM_CHECKSUM_VERIFIER_TEST = "https://api-testing.checkout.example/woo/paytmCheckSumVerify.jsp";
    private static final String URL_PAYTM_CHECKSUM_GENERATOR_LIVE = "https://api.checkout.example/woo/paytmCheckSumGenerator.jsp";
    private static final String URL_PAYTM_CHECKSUM_VERIFIER_LIVE = "https://api.checkout.example/woo/paytmCheckSumVerify.jsp";
    private static final String URL_CALLBACK = "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=";

    /**
     * Number of years added to today to form the subscription expiry date.
     */
    private static final int VALUE_EXPRIRY_DATE_YEAR = 10;


    public static final String BUNDLE_KEY_STATUS_SUCCESS = "TXN_SUCCESS";
    public static final String BUNDLE_KEY_STATUS_FAILURE = "TXN_FAILURE";


    private static final String TAG = PaytmUtils.class.getName();

    private PaytmOrder mPaytmOrder;

    private static PaytmUtils sInstance;

    /**
     * Reused for every request, which is why getCheckSumAndInitiateTransaction clears it before
     * filling it.
     */
    private HashMap<String, String> paramMap = new HashMap<>();

    /**
     * Static and lazily built, so one merchant object serves all calls.
     */
    private static PaytmMerchant mPaytmMerchant;

    /**
     * Chooses between the live and test checksum URLs in getPaytmMerchant.
     */
    private static final boolean IS_LIVE_SERVER = true;

    private PaytmUtils() {

    }

    public static PaytmUtils getInstance() {
        // The second check inside the lock stops a thread that waited on the lock from creating
        // another instance after the first one was set.
        if (sInstance == null) {
            synchronized (PaytmUtils.class) {
                if (sInstance == null) {
                    sInstance = new PaytmUtils();
                }
            }
        }
        return sInstance;
    }


    /*********************************************************************************************
     * Method to return the production service
     ********************************************************************************************/
    private PaytmPGService getPaytmService() {
        return PaytmPGService.getProductionService();
    }


    /*********************************************************************************************
     * Method to return paytm merchant with CheckSum generation URL of our server
     ********************************************************************************************/
    private PaytmMerchant getPaytmMerchant() {
        // Built on first use with IS_LIVE_SERVER choosing the generator and verifier URL pair,
        // then reused.
        if (mPaytmMerchant == null) {
            mPaytmMerchant = new PaytmMerchant(IS_LIVE_SERVER ? URL_PAYTM_CHECKSUM_GENERATOR_LIVE : URL_PAYTM_CHECKSUM_GENERATOR_TEST,
                    IS_LIVE_SERVER ? URL_PAYTM_CHECKSUM_VERIFIER_LIVE : URL_PAYTM_CHECKSUM_VERIFIER_TEST);
        }
        return mPaytmMerchant;
    }


    /**
     * paymentMode must be non-null, because the switch below throws NullPointerException on null.
     * The callback hears clientAuthenticationFailed if the checksum step fails; otherwise it
     * receives the SDK's own transaction results.
     */
    public void getCheckSumAndInitiateTransaction(final Context context, String customerId, final WooProductDto wooProductDto,
                                                  String userId, int discountPrice,
                                                  String subsStartDate, PurchaseUtils.PaymentMode paymentMode, final PaytmPaymentTransactionCallback paytmPaymentTransactionCallback) {

        Log.d(TAG, "--------- " + "getCheckSumAndInitiateTransaction" + " (Called) :  ---------");
        // The order id is built from the plan id and user id, and the callback URL ends with that
        // same id.
        String orderId = PurchaseUtils.generateUniqueOrderId(wooProductDto.getPlanId(), userId);
        String callbackUrl = URL_CALLBACK + orderId;
        // Without this clear, mode-only keys such as PAYMENT_TYPE_ID or the SUBS_* keys from an
        // earlier call would stay in the next request.
        paramMap.clear();

        paramMap.put(KEY_ORDER_ID, orderId);
        paramMap.put(KEY_CALLBACK_URL, callbackUrl);
        paramMap.put(KEY_CUST_ID, customerId);
        paramMap.put(KEY_MID, getMidValue());
        paramMap.put(KEY_CHANNEL_ID, VALUE_CHANNEL_ID);
        paramMap.put(KEY_INDUSTRY_TYPE_ID, getIndustryType());
        paramMap.put(KEY_WEBSITE, getWebsiteValue());
        paramMap.put(KEY_THEME, VALUE_THEME);

        // SUBSCRIBE needs all three: PAYTM mode, a subscribe-type product and the subscription
        // preference switched on. The same test at 317 keeps the SUBS_* keys present exactly when
        // the request type is SUBSCRIBE.
        String requestType = (paymentMode == PurchaseUtils.PaymentMode.PAYTM && wooProductDto.isSubscribeType() && SharedPreferenceUtil.getInstance().isPaytmSubsEnabled(context)) ? VALUE_REQUEST_TYPE_SUBS : VALUE_REQUEST_TYPE;

        paramMap.put(KEY_REQUEST_TYPE, requestType);

        if (paymentMode == PurchaseUtils.PaymentMode.PAYTM && wooProductDto.isSubscribeType() && SharedPreferenceUtil.getInstance().isPaytmSubsEnabled(context)) {

            paramMap.put(KEY_SUBS_AMOUNT_TYPE, VALUE_SUBS_AMOUNT_TYPE);
            paramMap.put(KEY_SUBS_ENABLE_RETRY, VALUE_SUBS_ENABLE_RETRY);
            paramMap.put(KEY_SUBS_RETRY_COUNT, VALUE_SUBS_RETRY_COUNT);
            paramMap.put(KEY_SUBS_EXPIRY_DATE, getExpiryDate());
            // The product's validity becomes the billing frequency in DAY units. For example, a
            // validity of 30 is sent as frequency 30 and, when a start date is given, as 29 grace
            // days.
            long validity_frequency = wooProductDto.getValidityTime();
            paramMap.put(KEY_SUBS_FREQUENCY, String.valueOf(validity_frequency));
            paramMap.put(KEY_SUBS_FREQUENCY_UNIT, VALUE_SUBS_FREQUENCY_UNIT_DAY);
            // The PPI-only flag is read from preferences for each request rather than taken from a
            // constant.
            paramMap.put(KEY_SUBS_PPI_ONLY, SharedPreferenceUtil.getInstance().getPPiOnlyForPaytmSubs(context));
            // The subscription service id reuses the order id.
            paramMap.put(KEY_SUBS_SERVICE_ID, orderId);
            // With a start date the first charge is 0; otherwise it is the price less any positive
            // discount. Example: price 499 and discount 100 charge "399" with no start date and
            // "0" with one. The maximum amount below is always the full price.
            if (discountPrice > 0) {
                if (subsStartDate != null)
                    paramMap.put(KEY_TXN_AMOUNT, String.valueOf(0));
                else
                    paramMap.put(KEY_TXN_AMOUNT, String.valueOf(wooProductDto.getPrice() - discountPrice));
            } else {
                if (subsStartDate != null)
                    paramMap.put(KEY_TXN_AMOUNT, String.valueOf(0));
                else
                    paramMap.put(KEY_TXN_AMOUNT, String.valueOf(wooProductDto.getPrice()));
            }
            paramMap.put(KEY_SUBS_MAX_AMOUNT, String.valueOf(wooProductDto.getPrice()));

            //  Add subscription start date and grace days. Grace days are the validity period - 1.
            if (subsStartDate != null) {
                paramMap.put(KEY_SUBS_START_DATE, subsStartDate);
                paramMap.put(KEY_SUBS_GRACE_DAYS, String.valueOf(validity_frequency - 1));
            }

        } else {
            // Outside subscriptions, a discount of zero or less charges the full price; price 299
            // with discount 50 charges "249".
            paramMap.put(KEY_TXN_AMOUNT, String.valueOf(discountPrice > 0 ? wooProductDto.getPrice() - discountPrice : wooProductDto.getPrice()));
        }

        // Each listed mode restricts the gateway to one payment type; CARDS restricts to cards
        // without naming credit or debit. A mode not listed, such as PAYTM, adds no restriction
        // keys.
        switch (paymentMode) {

            case CREDIT_CARD:
                paramMap.put(KEY_PAYMENT_MODE_ONLY, VALUE_PAYMENT_MODE_ONLY);
                paramMap.put(KEY_AUTH_MODE, VALUE_AUTH_MODE_CARDS);
                paramMap.put(KEY_PAYMENT_TYPE_ID, VALUE_PAYMENT_TYPE_ID_CREDIT_CARD);
                break;

            case DEBIT_CARD:
                paramMap.put(KEY_PAYMENT_MODE_ONLY, VALUE_PAYMENT_MODE_ONLY);
                paramMap.put(KEY_AUTH_MODE, VALUE_AUTH_MODE_CARDS);
                paramMap.put(KEY_PAYMENT_TYPE_ID, VALUE_PAYMENT_TYPE_ID_DEBIT_CARD);
                break;

            case CARDS:
                paramMap.put(KEY_PAYMENT_MODE_ONLY, VALUE_PAYMENT_MODE_ONLY);
                paramMap.put(KEY_AUTH_MODE, VALUE_AUTH_MODE_CARDS);
                break;

            case NETBANKING:
                paramMap.put(KEY_PAYMENT_MODE_ONLY, VALUE_PAYMENT_MODE_ONLY);
                paramMap.put(KEY_AUTH_MODE, VALUE_AUTH_MODE_OTHERS);
                paramMap.put(KEY_PAYMENT_TYPE_ID, VALUE_PAYMENT_TYPE_ID_NETBANKING);
                break;

            case UPI:
                paramMap.put(KEY_PAYMENT_MODE_ONLY, VALUE_PAYMENT_MODE_ONLY);
                paramMap.put(KEY_AUTH_MODE, VALUE_AUTH_MODE_OTHERS);
                paramMap.put(KEY_PAYMENT_TYPE_ID, VALUE_PAYMENT_TYPE_ID_UPI);
                break;

        }

        Logs.d(TAG, "Params : " + paramMap.toString());
        // The request runs asynchronously, and the payment starts only from onSuccess.
        PurchaseController.getInstance(context).getPayTMCHeckSum(context, customerId, paramMap, new DataResponseListener() {
            @Override
            public void onSuccess(Object object) {


                // A null or non-map response is logged and reported to the transaction callback
                // as an authentication failure.
                if (object == null || !(object instanceof HashMap)) {
                    Logs.d(TAG, "onFailure -> CHECKSUM FAILURE : " + "Couldn't fetch CheckSum properly...");
                    paytmPaymentTransactionCallback.clientAuthenticationFailed("Couldn't fetch CheckSum properly...");
                } else {
                    // The server-returned map, not paramMap, becomes the order parameters, since
                    // it carries the generated checksum.
                    HashMap<String, String> updatedParamsMap = (HashMap<String, String>) object;
                    initiatePayment(context, updatedParamsMap, paytmPaymentTransactionCallback);
                }
            }

            @Override
            public void onFailure(int code, Object object, String msg) {
                // Checksum request failures are logged and reported to the transaction callback;
                // no payment is started.
                Logs.d(TAG, "onFailure -> CHECKSUM FAILURE : " + object);
                paytmPaymentTransactionCallback.clientAuthenticationFailed(msg);
            }
        });
    }

    private void initiatePayment(Context context, HashMap<String, String> updatedParamsMap, PaytmPaymentTransactionCallback paytmPaymentTransactionCallback) {
        Log.d(TAG, "--------- " + "initiatePayment" + " (Called) :  ---------");
        // The production service is used regardless of IS_LIVE_SERVER.
        PaytmPGService paytmPGService = getPaytmService();

        Logs.d(TAG, "updatedParamsMap : " + updatedParamsMap);

        paytmPGService.initialize(new PaytmOrder(updatedParamsMap), null);

        paytmPGService.startPaymentTransaction(context, true, true, paytmPaymentTransactionCallback);

    }

    /**
     * Adds ten years to the current day in the default time zone and formats it as yyyy-MM-dd;
     * Calendar.add turns a leap day into the last day of February when the target year has none.
     */
    private String getExpiryDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, VALUE_EXPRIRY_DATE_YEAR);
        Date new_date = calendar.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new_date);


    }


    /**
     * Each of these three getters returns the live constant for its parameter.
     */
    private String getIndustryType() {
        String industryType = VALUE_INDUSTRY_TYPE_LIVE;

        return industryType;
    }


    private String getMidValue() {
        String mid = VALUE_MID_LIVE;

        return mid;
    }

    private String getWebsiteValue() {
        String website = VALUE_WEBSITE_LIVE;

        return website;
    }


    //Start Paytm Subscription

    public void startPaytmSubscriptionTransaction(Context context, String orderId, String MID, String token, String txnAmount, String custId, String paymentUrl, PaytmPaymentTransactionCallback transactionManagerCallback) {

        Logs.d("PaytmUtils: ", "PaytmUtils: " + custId);

        // The caller supplies a token already issued for this order, so no checksum request is
        // made here.
        PaytmOrder paytmOrder = new PaytmOrder(orderId, MID, token, txnAmount, custId);

        TransactionManager transactionManager = new TransactionManager(paytmOrder, transactionManagerCallback);
        //set parameter for Subscription
        transactionManager.setSubscriptioFlow(true);

        // The caller supplies the payment page URL; the stage URL_PAYMENT_PAGE constant is not
        // used here.
        transactionManager.setShowPaymentUrl(paymentUrl);

        // context must be an Activity, since the cast throws ClassCastException otherwise.
        transactionManager.startTransaction((Activity) context, 2006);
    }


    //END Paytm Subscription


    //Start Paytm


    public void startPaytmTransaction(Context context, String orderId, String MID, String token, String txnAmount, String custId, String paymentUrl, PaytmPaymentTransactionCallback transactionManagerCallback) {

        Logs.d("PaytmUtils: ", "PaytmUtils: " + custId);

        // Same flow as the subscription method, but without setSubscriptioFlow, so a one-time
        // payment is started.
        PaytmOrder paytmOrder = new PaytmOrder(orderId, MID, token, txnAmount, custId);

        TransactionManager transactionManager = new TransactionManager(paytmOrder, transactionManagerCallback);

        transactionManager.setShowPaymentUrl(paymentUrl);

        transactionManager.startTransaction((Activity) context, 2006);
    }


    //END Paytm

}
