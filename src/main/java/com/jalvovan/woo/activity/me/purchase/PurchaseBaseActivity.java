/*
 * Runs one in-app purchase from the chosen payment channel through to a final transaction status,
 * and reports each step to the server and to analytics. onClickProceed stores the selected mode
 * and product, sends the pay-now events, builds the payload and hands off to Play billing, Paytm,
 * Cashfree, the Stripe screen or a card screen. Outcomes come back through
 * paytmTransactionCallback, inAppBillingResponseListener or onActivityResult. Success goes to
 * updateServerAboutSuccessfulPurchase, whose listener broadcasts the status, sets the result and
 * finishes. Failures go to updateServerAboutCancelFailedPurchase, or to a retry dialog that waits
 * for onPostResume. initializeSetup must run before any purchase, because every later step reads
 * mPurchaseType, mWooId and the controllers it sets.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.appsflyer.AppsFlyerLib;
import com.cashfree.pg.CFPaymentService;
import com.google.android.material.snackbar.Snackbar;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.PaytmUtility;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils.PaymentMode;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.fragment.EmailPhoneNumberBottomSheetFragment;
import com.jalvovan.woo.fragment.purchase.FragmentPaymentFailedRetryAlert;
import com.jalvovan.woo.fragment.purchase.FragmentPurchaseOptions;
import com.jalvovan.woo.fragment.purchase.PurchaseChannelsBottomSheetFragment;
import com.jalvovan.woo.gateway.paytm.PaytmUtils;
import com.jalvovan.woo.gateway.playstore.IabManager;
import com.jalvovan.woo.gateway.razorpay.RazorPayDetailsDto;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.PurchaseTransactionStatus;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.me.CashFree;
import com.jalvovan.woo.network.model.me.productsapi.CashFreeCreateOrderResponse;
import com.jalvovan.woo.network.model.me.productsapi.PaytmInitSubscriptionResponse;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.network.networkservice.me.MeNetworkService;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;
import com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both sheet listener interfaces, so the channel sheet and the email/phone sheet call
 * straight back into onClickProceed and the Cashfree order flow here.
 */
public class PurchaseBaseActivity extends BaseActivity implements PurchaseChannelsBottomSheetFragment.OnFragmentInteractionListener, EmailPhoneNumberBottomSheetFragment.OnDismissSheetListener {
  private static final String TAG = "PurchaseBaseActivity";
  protected static final String TAG_PURCHASE_HEADER = "tagPurchaseHeader";
  protected static final String TAG_PURCHASE_HEADER_FOR_PRODUCTS = "tagPurchaseHeaderForProducts";
  protected static final String TAG_PURCHASE_HEADER_FOR_PAYMENT_OPTIONS = "tagPurchaseHeaderForPaymentOptions";
  protected static final String TAG_PURCHASE_PRODUCTS = "tagPurchaseProducts";
  /**
   * Of the fragment tags, this is the one the Paytm failure handling uses, to find
   * FragmentPurchaseOptions and redisplay its options.
   */
  protected static final String TAG_PURCHASE_OPTIONS = "tagPurchaseOptions";
  protected static final String TAG_DROP_OFF_PRODUCT = "dropOffProduct";
  protected static final long BANNER_AUTO_SCROLL_DELAY = 4000;    // 4 seconds
  /**
   * Read directly after a Stripe failure on a product that has a Paytm config, so the channel list
   * can be redrawn without Stripe.
   */
  public FragmentPurchaseOptions fragmentPurchaseOptions;
  /**
   * Set from the Paytm TXNID or the Play order number before the server is told of success. It is
   * the last segment of the payload and also decides whether updateServerAboutSuccessfulPurchase
   * proceeds for most modes.
   */
  protected String mPaymentTransactionId;
  /**
   * Filled from the Paytm ORDERID or the Cashfree orderId extra. It is sent with the success
   * report and saved in the DB record.
   */
  protected String mOrderId;
  protected int mFragmentProductHeight;
  /**
   * Created with the activity, so its Runnables run on the main thread; it is used only to post
   * the delayed loading dialog.
   */
  protected Handler mHandler = new Handler();
  public boolean isShowOtherPaymentChannelsForWooPlus;
  /**
   * Reused for every attempt; generatePayload empties it before rebuilding, so text from an
   * earlier attempt never remains.
   */
  protected StringBuilder mPayload = new StringBuilder();
  protected IabManager mIabManager;
  protected PurchaseController mPurchaseController;
  protected PurchaseUtils mPurchaseUtils;
  /**
   * When true, the success dialog uses the free-trial message, the free-trial offer id goes into
   * the server call and the DB record, and failure events get the free-trial suffix.
   */
  protected boolean isOfferForFreeTrial;
  /**
   * Non-null only when a free-trial channel was chosen. It then selects the FREE_TRIAL MixPanel
   * events and is passed to the Paytm checksum request.
   */
  protected String mStartTimeForPurchase;
  /**
   * When non-null, the reward credit amount goes to Paytm with it; when null, 0 is passed instead.
   */
  protected String mCoupon;
  protected boolean isFromDiscountedChannels;
  protected boolean isFromCrushWooPlusCombo;
  protected boolean isNonRecurringFromNudgeDiscountScreen;
  protected IAppConstant.PurchaseType mPurchaseType;
  protected String mWooId;
  protected Resources mRes;
  protected WooProductDto mSelectedWooProduct;
  protected PurchaseUtils.PaymentMode mSelectedPaymentMode;
  /**
   * Set by showRetryFailedTransactionPopUp and cleared in onPostResume, which is the only place
   * the retry dialog is shown.
   */
  private boolean mShowRetryFailedTransactionPopup;
  public boolean isInPauseState;
  /**
   * Failure reason sent by updateServerAboutCancelFailedPurchase. Each failure path sets it just
   * before it reports.
   */
  protected String errorCodeMsg;
  /**
   * Only passed to Play billing when the selected product is an upgrade; otherwise null is sent.
   */
  protected String upgradeFromStoreProductId;
  /**
   * Optional prefix for Firebase events; "_paynow" and "_success" are appended to it, and null
   * skips those events.
   */
  protected String fcmEventString;
  private String mNonRecurringPaymentModes;
  /**
   * Set by a fragment through setSelectedProgressBar; both hideProgress and stopLoadingAnimation
   * hide it.
   */
  private ProgressBar mSelectedProgressBar;
  /**
   * Used as the Snackbar anchor when bound; if it is null, showSnackBar falls back to the base
   * class.
   */
  @BindView(R.id.constraintLayout)
  protected ConstraintLayout constraintLayout;
  protected ProgressDialog progressDialog;
  protected EmailPhoneNumberBottomSheetFragment emailPhoneNumberBottomSheetFragment;
  /**
   * Receives the server's answer to a success report. The Stripe branch of onActivityResult also
   * calls onSuccess(null) on it directly.
   */
  DataResponseListener updateServerAboutSuccessfulPurchaseListener = new DataResponseListener() {

    @Override
    public void onSuccess(Object dataObject) {
      // The dialog was posted by logSuccessfulPurchaseEvents, so it is dismissed before the result
      // is returned and the activity finishes.
      hideLoadingDialog();
      // Broadcasts SUCCESS, sets the result and calls finish(); finish only schedules the close,
      // so the code below still runs.
      returnTransactionStatusToCallerActivity(PurchaseUtils.TransactionStatus.SUCCESS);
      // Only card and netbanking modes fetch RazorPay prefill details; Play, Paytm, UPI, Stripe
      // and Cashfree successes skip it.
      if (mSelectedPaymentMode == PurchaseUtils.PaymentMode.NETBANKING || mSelectedPaymentMode == PurchaseUtils.PaymentMode.CARDS
        || mSelectedPaymentMode == PurchaseUtils.PaymentMode.DEBIT_CARD || mSelectedPaymentMode == PurchaseUtils.PaymentMode.CREDIT_CARD
        || mSelectedPaymentMode == PurchaseUtils.PaymentMode.DEBIT_CARD_SUBSCRIPTION || mSelectedPaymentMode == PurchaseUtils.PaymentMode.DEBIT_CARDS_BOTH
        || mSelectedPaymentMode == PurchaseUtils.PaymentMode.CREDIT_CARD_BOTH) {
        getRazorPayDetailsFromServer();
      }
    }

    @Override
    public void onFailure(int requestType, Object dataObject, String errorMessage) {
      Logs.i(TAG, "Could update server about successful purchase due to some reason");
      hideLoadingDialog();
      // The payment went through but the server was not told, so it is recorded as
      // PENDING_WOO_SERVER; that method also returns the status and finishes.
      updatePurchaseTransactionsStatusInDbForFuture(PurchaseUtils.TransactionStatus.PENDING_WOO_SERVER);
    }

  };
  /**
   * Receives Paytm outcomes, both from the SDK and from onActivityResult via the JSON bundle. Each
   * handler that settles the outcome clears isTrackPaytmCancelledManually, so onResume does not
   * report a second, manual cancel.
   */
  protected PaytmPaymentTransactionCallback paytmTransactionCallback = new PaytmPaymentTransactionCallback() {

    @Override
    public void onTransactionResponse(Bundle inResponse) {
      Logs.i(TAG, "onTransactionResponse :" + inResponse);
      hideProgress();
      isTrackPaytmCancelledManually = false;
      // A missing bundle is treated as a failed transaction: a failure event, no error code, a
      // server report and a snackbar.
      if (inResponse == null) {
        Logs.d(TAG, "Response bundle is null");
        buildAndSendGASwrveEvents(Event.PURCHASE_FAILURE);
        errorCodeMsg = null;
        updateServerAboutCancelFailedPurchase();
        showSnackBar(getResources().getString(R.string.monetisation_transaction_failed));
        return;
      }
      // Only TXN_SUCCESS and TXN_FAILURE are acted on; any other or empty STATUS falls through
      // without further action.
      String paytmTransactionStatus = inResponse.getString("STATUS");
      if (!TextUtils.isEmpty(paytmTransactionStatus)) {
        if (paytmTransactionStatus.equals("TXN_SUCCESS")) {
          Logs.d(TAG, "TRANSACTION STATUS -> SUCCESS...");
          String paytmTransactionId = inResponse.getString("TXNID");
          String paytmSubscriptionId = null;
          // SUBS_ID is read only for subscription products and is passed as the purchase token in
          // the success report; one-time purchases send null.
          if (mSelectedWooProduct.isSubscribeType()) {
            paytmSubscriptionId = inResponse.getString("SUBS_ID");
          }
          mOrderId = inResponse.getString("ORDERID");

          Logs.d(TAG, "Paytm Transaction id: " + paytmTransactionId);
          // A success status with an empty or missing TXNID cannot pass the transaction-id check,
          // so it is handled as a failure.
          if (paytmTransactionId != null && !paytmTransactionId.equals("")) {
            mPaymentTransactionId = paytmTransactionId;
            updateServerAboutSuccessfulPurchase(paytmSubscriptionId, null);

          } else {
            // Paytm reported success without a transaction id: show the refund message and report the purchase as failed.
            Logs.d(TAG, "paytm is successful but we couldn't find paytm transaction id in paytm response bundle." +
              " Ideally this shouldn't happen");
            showSnackBar(R.string.monetisation_transaction_refund_message);
            errorCodeMsg = getString(R.string.monetisation_transaction_refund_error_message);
            WooApplication.sendFirebaseEvent("TRANSACTION_ID_NOT_RECEIVED");
            updateServerAboutCancelFailedPurchase();
          }
        } else if (paytmTransactionStatus.equals("TXN_FAILURE")) {
          Logs.e(TAG, "TRANSACTION STATUS -> FAILURE...");
          Logs.e(TAG, "TRANSACTION Failure msg -> " + inResponse.getString("RESPMSG", "BLANK"));
          // RESPCODE selects the branch below; any code not listed leads to the retry dialog.
          errorCodeMsg = inResponse.getString("RESPCODE");
          // 164: the user's minimum KYC isn't done, so the payment options are refreshed.
          if (errorCodeMsg.equals("164")) {
            Logs.e(TAG, "User's MIN KYC hasn't been done yet, update payment options and see if we have " +
              "fallBack payment option for user if applicable...");
            // getTimeInMillis is epoch milliseconds whatever the zone, so the GMT calendar only
            // fixes how the moment is built, not the stored value.
            SharedPreferenceUtil.getInstance().setPaytmLastDisabledTimeStamp(WooApplication.getAppContext(),
              Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis());
            // instanceof is false for null, so this check also covers a missing fragment; without
            // the fragment, only the failure report is sent.
            Fragment purchaseOptionsFragment = getSupportFragmentManager().findFragmentByTag(TAG_PURCHASE_OPTIONS);
            if (purchaseOptionsFragment != null && purchaseOptionsFragment instanceof FragmentPurchaseOptions) {
              Logs.d(TAG, "Refreshed purchase options...");
              ((FragmentPurchaseOptions) purchaseOptionsFragment).displayPurchaseOptions();
            } else {
              Logs.e(TAG, "Unable to find PurchaseOptions Fragment...returning without updating anything.. If It's happening," +
                " make sure to handle such case... ");
            }
            updateServerAboutCancelFailedPurchase();
            return;

          } else if (errorCodeMsg.equals("227")) {
            // 227: the bank's UPI limit has been reached, so the payment options are refreshed.
            Logs.e(TAG, "As per the limit set by your bank, you can not make more than 10 UPI payments or pay more than Rs.1,00,000 in 24 hours");
            Fragment purchaseOptionsFragment = getSupportFragmentManager().findFragmentByTag(TAG_PURCHASE_OPTIONS);
            if (purchaseOptionsFragment != null && purchaseOptionsFragment instanceof FragmentPurchaseOptions) {
              Logs.d(TAG, "Refreshed purchase options...");
              ((FragmentPurchaseOptions) purchaseOptionsFragment).displayPurchaseOptions();
            } else {
              Logs.e(TAG, "Unable to find PurchaseOptions Fragment...returning without updating anything.. If It's happening," +
                " make sure to handle such case... ");
            }
            updateServerAboutCancelFailedPurchase();
            showSnackBar(getString(R.string.monetisation_paytm_upi_error));
          } else if (errorCodeMsg.equals("14112") || errorCodeMsg.equals("14113")) {
            // This is when user cancelled the transaction...
            Logs.d(TAG, "User cancelled paytm transaction.");
            buildAndSendGASwrveEvents(Event.PURCHASE_USER_CANCEL);
            updateServerAboutCancelFailedPurchase();
            showSnackBar(getResources().getString(R.string.monetisation_transaction_cancelled));
          } else {
            //On any failure other than the above failure messages, we are displaying the retry pop up...
            showRetryFailedTransactionPopUp();
          }
        }
      }
    }

    // A network loss is reported straight away with the fixed reason "NetworkConnectivityIssue".
    @Override
    public void networkNotAvailable() {
      Logs.i(TAG, "No Network Available");
      hideProgress();
      showSnackBar(R.string.monetisation_network_error);
      isTrackPaytmCancelledManually = false;
      errorCodeMsg = "NetworkConnectivityIssue";
      updateServerAboutCancelFailedPurchase();
    }

    // Only logs: progress stays visible and isTrackPaytmCancelledManually is left set.
    @Override
    public void onErrorProceed(String s) {
      Logs.i(TAG, "No Error Proceed");
    }

    // An authentication failure leads to the retry dialog rather than an immediate failure report.
    @Override
    public void clientAuthenticationFailed(String s) {
      Logs.i(TAG, "clientAuthenticationFailed :" + s);
      hideProgress();
      showSnackBar(R.string.monetisation_authentication_failed);
      isTrackPaytmCancelledManually = false;
      errorCodeMsg = s;
      showRetryFailedTransactionPopUp();
    }

    @Override
    public void someUIErrorOccurred(String s) {
      Logs.i(TAG, "someUIErrorOccurred :" + s);
      hideProgress();
      showSnackBar(R.string.monetisation_gateway_error);
      isTrackPaytmCancelledManually = false;
      errorCodeMsg = s;
      updateServerAboutCancelFailedPurchase();
    }

    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {
      Logs.i(TAG, "onErrorLoadingWebPage :" + i + s);
      hideProgress();
      showSnackBar(R.string.monetisation_gateway_error);
      isTrackPaytmCancelledManually = false;
      // Both string arguments are joined with "_", so "a" and "b" become "a_b" as the reported
      // reason.
      errorCodeMsg = s + "_" + s1;
      updateServerAboutCancelFailedPurchase();
    }

    // Backing out of the Paytm page counts as a user cancel, with the same events and snackbar as
    // RESPCODE 14112/14113.
    @Override
    public void onBackPressedCancelTransaction() {
      hideProgress();
      isTrackPaytmCancelledManually = false;
      Logs.d(TAG, "onBackPressedCancelTransaction() -> User cancelled paytm transaction.");
      buildAndSendGASwrveEvents(Event.PURCHASE_USER_CANCEL);
      updateServerAboutCancelFailedPurchase();
      showSnackBar(getResources().getString(R.string.monetisation_transaction_cancelled));
    }

    // Only hides progress; no event or server report is sent from here, and the manual-cancel flag
    // is not cleared.
    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
      Logs.i(TAG, "-- onTransactionCancel --");
      hideProgress();
    }
  };
  /**
   * Play billing outcomes. Both success methods store the order number as the transaction id and
   * pass the purchase token on as proof to the server.
   */
  IabManager.InAppBillingResponseListener inAppBillingResponseListener = new IabManager.InAppBillingResponseListener() {
    @Override
    public void onInAppBillingPurchaseSuccess(String orderNumber, String message, String purchaseToken, String hIsClickForFreeTrialAction, String dummyExtra) {
      Logs.d(TAG, "--- onInAppBillingPurchaseSuccess() called --- with transactionId: " + orderNumber + ", payload: " + message
        + ", purchaseToken: " + purchaseToken);
      mPaymentTransactionId = orderNumber;
      updateServerAboutSuccessfulPurchase(purchaseToken, null);
    }

    @Override
    public void onSubscriptionPurchaseSuccess(String orderNumber, String message, String purchaseToken, String hIsClickForFreeTrialAction, String dummyExtra) {
      Logs.d(TAG, "--- onSubscriptionPurchaseSuccess() called --- with transactionId: " + orderNumber + ", payload: " + message
        + ", purchaseToken: " + purchaseToken);

      mPaymentTransactionId = orderNumber;
      updateServerAboutSuccessfulPurchase(purchaseToken, null);

    }

    @Override
    public void onInAppBillingFailure(int responseCode) {
      Logs.d(TAG, "--- onInAppBillingFailure() called ---");
      // Codes -105, -106, -103, -102 and unknown codes report the failure to the server at once;
      // -101 and -100 instead show the retry dialog, where Cancel reports it. Only -105 sends the
      // user-cancel event.
      switch (responseCode) {
        case -105:
          buildAndSendGASwrveEvents(Event.PURCHASE_USER_CANCEL);
          showSnackBar(getResources().getString(R.string.monetisation_transaction_cancelled));
          errorCodeMsg = "UserCancelled";
          updateServerAboutCancelFailedPurchase();
          break;
        case -106:
          buildAndSendGASwrveEvents(Event.PURCHASE_FAILURE);
          buildAndSendGASwrveEvents(Event.PURCHASE_SUBS_UNSUBSCRIPTION_FAILURE);
          errorCodeMsg = "subscription_unavailable";
          updateServerAboutCancelFailedPurchase();
          showSnackBar(R.string.monetisation_subscription_unsupported);
          break;
        case -103:
          buildAndSendGASwrveEvents(Event.PURCHASE_FAILURE);
          buildAndSendGASwrveEvents(Event.PURCHASE_PRODUCT_CONSUMPTION_FAILURE);
          errorCodeMsg = "unable_to_consume_product";
          updateServerAboutCancelFailedPurchase();
          showSnackBar(R.string.monetisation_technical_error);
          break;
        case -101:
          showSnackBar(R.string.monetisation_technical_error);
          buildAndSendGASwrveEvents(Event.PURCHASE_FAILURE);
          buildAndSendGASwrveEvents(Event.PURCHASE_QUERY_INVENTORY_FAILURE);
          errorCodeMsg = "inventory_query_Failure";
          showRetryFailedTransactionPopUp();
          break;
        case -100:
          showSnackBar(R.string.monetisation_technical_error);
          buildAndSendGASwrveEvents(Event.PURCHASE_FAILURE);
          buildAndSendGASwrveEvents(Event.PURCHASE_SETUP_FAILURE);
          errorCodeMsg = "playStore_setup_failure";
          showRetryFailedTransactionPopUp();
          break;
        case -102:
          buildAndSendGASwrveEvents(Event.PURCHASE_FAILURE);
          buildAndSendGASwrveEvents(Event.PURCHASE_PRODUCT_FAILURE);
          errorCodeMsg = "product_purchase_failure";
          updateServerAboutCancelFailedPurchase();
          break;
        default:
          buildAndSendGASwrveEvents(Event.PURCHASE_FAILURE);
          buildAndSendGASwrveEvents(Event.PURCHASE_FAILURE_UNKNOWN);
          errorCodeMsg = "purchase_failure_unknown";
          updateServerAboutCancelFailedPurchase();
          break;
      }
    }
  };
  /**
   * Static, so shared by all instances of this class and its subclasses; buildAndSendGASwrveEvents
   * empties all three builders at the start of each call.
   */
  protected static final StringBuilder screenName = new StringBuilder();
  protected static final String eventSeparator = ".";
  /**
   * Section prefixes begin each event name, joined by eventSeparator to the screen name. The short
   * codes such as GB or WP tag the product type inside the name.
   */
  protected static final String stringSectionBoost = "3-GetBoost";
  protected static final String stringSectionCrush = "3-GetCrush";
  protected static final String stringSectionWooPlus = "3-WooPlusPurchase";
  protected static final String stringSectionWooVIP = "3-GetWooVIP";
  protected static final String stringSectionWooGlobe = "3-GetWooGlobe";
  protected static final String stringLandingScreen = "Landing";
  protected static final String stringWhatYouGet = "What_You_Get";
  protected static final String stringISymbol = "iSymbol";
  protected static final String stringPM = "PM";
  protected static final String stringPaymentMethod = "Payment_Method";
  protected static final String stringPack = "Pack";
  protected static final String stringBoost = "Boost";
  protected static final String stringGB = "GB";
  protected static final String stringGC = "GC";
  protected static final String stringWP = "WP";
  protected static final String stringWG = "WG";
  protected static final String stringWVP = "WVP";
  protected static final String stringCrush = "Crush";
  protected static final String stringWooVIP = "WooVIP";
  protected static final String stringGlobe = "Globe";
  protected static final String stringMobOperator = "MobOperator";
  protected static final String stringPayTm = "PayTm";
  protected static final String stringGoogle = "Google";
  protected static final String stringPayNow = "PayNow";
  protected static final String stringSuccess = "Successful";
  protected static final String stringFailure = "Failure";
  protected static final String stringUserCancel = "UserCancel";
  protected static final String stringSeparator = "_";
  protected static final StringBuilder eventName = new StringBuilder();
  /**
   * Holds the same payment-method event without the pack count or channel. It is filled only for
   * PAY_NOW, the purchase outcomes and UPI selection, and is sent only when non-empty.
   */
  protected static final StringBuilder eventNameSpecialFunnel = new StringBuilder();
  /**
   * Set to true after a Paytm-backed flow is launched. If it is still true at onResume, no Paytm
   * callback settled the outcome, so the return is reported as a user cancel.
   */
  protected boolean isTrackPaytmCancelledManually;

  /**
   * Show loading dialog with message
   *
   * @param nMessageId id of message string to display
   */
  private void showLoadingDialog(int nMessageId) {
    // Resolves the string resource and delegates to the String overload.
    showLoadingDialog(getString(nMessageId));
  }

  /**
   * Show loading dialog with message
   *
   * @param sMessage message string to display
   */
  private void showLoadingDialog(String sMessage) {
    // One ProgressDialog is created lazily and reused, so later calls only change the message.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    progressDialog.setMessage(sMessage);
    // Skipped while finishing, because the activity's window may already be going away.
    if (!isFinishing()) {
      progressDialog.show();
    }
  }

  /**
   * Hide loading dialog.
   */
  private void hideLoadingDialog() {
    // Dismisses only a visible dialog on a live activity; calling it with no dialog does nothing.
    if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Method which we need to call to generate the payload, followed format shall be
   * <WooId>-<PurchaseType>-<ProductId>-<PaymentChannel>-<TransactionId>
   */
  protected void generatePayload() {
    // Example: wooId "42", type value "T", plan "P", mode "M" and no transaction id yet gives
    // "42-T-P-M-null", because StringBuilder appends a null String as "null".
    mPayload.setLength(0);// Clearing the previous value of payload if present
    mPayload.append(mWooId).append("-").append(mPurchaseType.getValue()).append("-").append(mSelectedWooProduct.getPlanId()).append
      ("-");
    mPayload.append(mSelectedPaymentMode.getValue()).append("-");
    mPayload.append(mPaymentTransactionId);
  }

  /**
   * Gets the RazorPay details from the server after a successful purchase and stores them as prefill values.
   */
  private void getRazorPayDetailsFromServer() {
    // Stores the returned email and phone as prefill values for later card payments; a failure is
    // ignored and a null response changes nothing.
    mPurchaseController.getRazorPayDetailsFromServer(SharedPreferenceUtil.getInstance().getWooUserId(this), new DataResponseListener() {
      @Override
      public void onSuccess(Object responseObject) {
        if (responseObject != null) {
          RazorPayDetailsDto response = (RazorPayDetailsDto) responseObject;
          SharedPreferenceUtil.getInstance().setRazorPayPrefillEmail(PurchaseBaseActivity.this, response.getEmail());
          SharedPreferenceUtil.getInstance().setRazorPayPrefillPhoneNumber(PurchaseBaseActivity.this, response.getPhoneNumber());
        }
      }

      @Override
      public void onFailure(int requestType, Object dataObject, String errorMessage) {

      }
    });
  }

  /**
   * ActivityPurchase hides its own progress as well; any registered progress bar is then hidden
   * whatever the subclass.
   */
  private void hideProgress() {
    if (this instanceof ActivityPurchase) {
      ((ActivityPurchase) this).hideProgress();
    }

    if (mSelectedProgressBar != null) {
      mSelectedProgressBar.setVisibility(View.GONE);
    }
  }

  /**
   * Does no setup of its own; subclasses must call initializeSetup before starting a purchase.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public String getNonRecurringPaymentModes() {
    return mNonRecurringPaymentModes;
  }

  /**
   * Reads the purchase type and combo flag from the launching intent, and caches resources, the
   * user id and the controller singletons.
   */
  protected void initializeSetup() {
    Intent intent = getIntent();
    if (intent.hasExtra("purchase_type")) {
      String hPurchaseType = intent.getStringExtra("purchase_type");
      // valueOf needs the extra to match a PurchaseType constant name exactly, otherwise it throws
      // IllegalArgumentException. Without the extra, mPurchaseType keeps its prior value.
      mPurchaseType = PurchaseType.valueOf(hPurchaseType);
    }

    isFromCrushWooPlusCombo = intent.getBooleanExtra("is_crush_wooplus_combo_plan", false);

    mRes = getResources();
    mWooId = SharedPreferenceUtil.getInstance().getWooUserId(this);
    mPurchaseController = PurchaseController.getInstance(this);
    mPurchaseUtils = PurchaseUtils.getInstance(this);
  }

  /**
   * Sends the success report to the server; updateServerAboutSuccessfulPurchaseListener handles
   * the reply. purchaseToken is the Play token, Paytm subscription id or Cashfree signature, and
   * responseJson is set only for Cashfree.
   */
  protected void updateServerAboutSuccessfulPurchase(String purchaseToken, String responseJson) {
    Logs.d(TAG, "Notifying server about successful purchase");
    // Proceeds for Stripe upgrades and for Cashfree even without a transaction id; every other
    // mode needs a non-null mPaymentTransactionId.
    if ((mSelectedPaymentMode == PurchaseUtils.PaymentMode.STRIPE && (mSelectedWooProduct.isUpgrade())) || (mSelectedPaymentMode == PurchaseUtils.PaymentMode.CASHFREE) || mPaymentTransactionId != null) {
      logSuccessfulPurchaseEvents();
      // The payload built in onClickProceed is non-empty and is kept, so its last segment is
      // whatever mPaymentTransactionId held at that time.
      if (mPayload == null || mPayload.toString().trim().equalsIgnoreCase("")) {
        generatePayload();
      }
      // The upgrade flag is forced to true for a WOOVIP Stripe purchase with no token; otherwise
      // it is the product's own isUpgrade.
      mPurchaseController.updateServerAboutSuccessfulPaymentForSelectedProduct(this, mWooId, mPurchaseType.getValue(), mSelectedWooProduct.getPlanId(), mPaymentTransactionId, mOrderId, mSelectedPaymentMode.getValue(), mSelectedWooProduct.getPrice(), mSelectedWooProduct.getPriceInUSD(), mSelectedWooProduct.getPriceUnit(), purchaseToken, mPayload.toString(), null, mCoupon, isFromDiscountedChannels, isOfferForFreeTrial ? SharedPreferenceUtil.getInstance().getFreeTrialOfferId(this) : null, (purchaseToken == null && mPurchaseType == PurchaseType.WOOVIP && mSelectedPaymentMode == PurchaseUtils.PaymentMode.STRIPE) ? true : mSelectedWooProduct.isUpgrade(), responseJson, updateServerAboutSuccessfulPurchaseListener);

    } else {
      // No payment transaction id was received, so the refund message is shown instead.
      Logs.d(TAG, "Purchase Transaction Id is null, return");
      showSnackBar(R.string.monetisation_transaction_refund_message);
    }
  }

  /**
   * Sends the success analytics and then shows the success loading dialog while the server report
   * is pending.
   */
  protected void logSuccessfulPurchaseEvents() {
    Map<String, Object> afParams = new HashMap<String, Object>();
    afParams.put("Purchase", "Success");
    AppsFlyerLib.getInstance().logEvent(this, "Purchased", afParams);


    buildAndSendGASwrveEvents(Event.PURCHASE_SUCCESS);
    if (fcmEventString != null) {
      WooApplication.sendFirebaseEvent(fcmEventString + "_success");
    }
    WooApplication.logEventsOnMixPanel("success");
    // Mode-specific MixPanel names use the string form of mSelectedPaymentMode followed by
    // "_success".
    WooApplication.logEventsOnMixPanel(mSelectedPaymentMode + "_success");
    // The branches exclude each other and are checked in order: free trial first, then discounted
    // channels, then the nudge non-recurring path.
    if (mStartTimeForPurchase != null) {
      WooApplication.logEventsOnMixPanel("FREE_TRIAL_" + mSelectedPaymentMode + "_success");
      WooApplication.logEventsOnMixPanel("FREE_TRIAL_combined_channel_success");
    } else if (isFromDiscountedChannels) {
      WooApplication.logEventsOnMixPanel("nudge_discount_recurring_channel_" + mSelectedPaymentMode + "_success");
      WooApplication.logEventsOnMixPanel("nudge_discount_recurring_channel_combined_success");
    } else if (isNonRecurringFromNudgeDiscountScreen) {
      WooApplication.logEventsOnMixPanel("nudge_discount_non-recurring_channel_success");
    }

    // The dialog is posted 50 ms later instead of shown at once; either branch of
    // updateServerAboutSuccessfulPurchaseListener dismisses it.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        showLoadingDialog(isOfferForFreeTrial ? R.string.payment_message_free_trial_successful : R.string.payment_message_successful);
      }
    }, 50);
  }

  /**
   * Points to be noted:
   * 1. screenName can either be sectionName or 'screenName_additional description'
   * which you want to use for any purchase flow.
   * <p>
   * 2. Also since all the events for purchase are sent at purchaseType level, i.e.
   * for boost, crush, WooPlus, WooVIP or Globe so there won't be any need for passing the purchase type
   * for the event names.
   *
   * @param event It's the first level category of our event name which signifies for which event
   *              we are trying to log events on swrve.
   */
  protected void buildAndSendGASwrveEvents(Event event) {

        /*
         Just to make sure, clear the previous data of the StringBuilder, since it will
         be static.
         */
    screenName.setLength(0);
    eventName.setLength(0);
    eventNameSpecialFunnel.setLength(0);

    // Only the five types below are handled. Any other type, or an event with no case inside a
    // type (such as PURCHASE_SETUP_FAILURE), leaves the builders empty, and the send at the end
    // still runs with empty strings.
    switch (mPurchaseType) {
      case GLOBE:
        switch (event) {
          // The three pre-payment events share the "What_You_Get" screen and differ only in the
          // final segment chosen by the inner switch.
          case ISymbol:
          case PACK_SELECTION:
          case LANDING_SCREEN:
            screenName.append(stringGlobe).append(stringSeparator).append(stringWhatYouGet);
            eventName.append(stringSectionWooGlobe).append(eventSeparator).append(screenName).append(eventSeparator).append(stringWG)
              .append(stringSeparator);

            switch (event) {
              case ISymbol:
                eventName.append(stringISymbol);
                break;

              case PACK_SELECTION:
                // PACK_SELECTION reads the pack count, so mSelectedWooProduct must be set before
                // it is sent.
                eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringGlobe).append(stringPack);
                break;

              case LANDING_SCREEN:
                eventName.append(stringLandingScreen);
                break;
            }

            break;

          case PAY_NOW:
            screenName.append(stringGlobe).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionWooGlobe).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            // The funnel name copies eventName before the count is added, so it stays independent
            // of pack size.
            eventNameSpecialFunnel.append(eventName).append(stringGlobe).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringGlobe).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;

          case PURCHASE_SUCCESS:
          case PURCHASE_FAILURE:
          case PURCHASE_USER_CANCEL:
            screenName.append(stringGlobe).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionWooGlobe).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            eventNameSpecialFunnel.append(eventName).append(stringGlobe).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringGlobe).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;
        }
        break;
      case BOOST:
        switch (event) {
          case ISymbol:
          case PACK_SELECTION:
          case LANDING_SCREEN:
            // Example for a 5-pack: screenName "Boost_What_You_Get", eventName
            // "3-GetBoost.Boost_What_You_Get.GB_5_BoostPack".
            screenName.append(stringBoost).append(stringSeparator).append(stringWhatYouGet);
            eventName.append(stringSectionBoost).append(eventSeparator).append(screenName).append(eventSeparator).append(stringGB)
              .append(stringSeparator);

            switch (event) {
              case ISymbol:
                eventName.append(stringISymbol);
                break;

              case PACK_SELECTION:
                eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringBoost).append
                  (stringPack);
                break;

              case LANDING_SCREEN:
                eventName.append(stringLandingScreen);
                break;
            }

            break;

          case PAY_NOW:
            screenName.append(stringBoost).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionBoost).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            eventNameSpecialFunnel.append(eventName).append(stringBoost).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringBoost).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;

          case PURCHASE_SUCCESS:
          case PURCHASE_FAILURE:
          case PURCHASE_USER_CANCEL:
            // The outcome events share the payment-method layout with PAY_NOW; only the status
            // suffix added by appendPaymentStatus differs.
            screenName.append(stringBoost).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionBoost).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            eventNameSpecialFunnel.append(eventName).append(stringBoost).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringBoost).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;
        }
        break;

      case CRUSH:
        switch (event) {
          case ISymbol:
          case PACK_SELECTION:
          case LANDING_SCREEN:
            screenName.append(stringCrush).append(stringSeparator).append(stringWhatYouGet);
            eventName.append(stringSectionCrush).append(eventSeparator).append(screenName).append(eventSeparator).append(stringGC).append(stringSeparator);

            switch (event) {
              case ISymbol:
                eventName.append(stringISymbol);
                break;

              case PACK_SELECTION:
                eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringCrush).append(stringPack);
                break;

              case LANDING_SCREEN:
                eventName.append(stringLandingScreen);
                break;
            }

            break;

          case PAY_NOW:
            screenName.append(stringCrush).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionCrush).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            eventNameSpecialFunnel.append(eventName).append(stringCrush).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringCrush).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;

          case PURCHASE_SUCCESS:
          case PURCHASE_FAILURE:
          case PURCHASE_USER_CANCEL:
            screenName.append(stringCrush).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionCrush).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            eventNameSpecialFunnel.append(eventName).append(stringCrush).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringCrush).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;
        }
        break;

      case WOOVIP:
        switch (event) {
          case ISymbol:
          case PACK_SELECTION:
          case LANDING_SCREEN:
            // WOOVIP uses "WVP" both as the screen prefix and as the product tag.
            screenName.append(stringWVP).append(stringSeparator).append(stringWhatYouGet);
            eventName.append(stringSectionWooVIP).append(eventSeparator).append(screenName).append(eventSeparator).append(stringWVP)
              .append(stringSeparator);

            switch (event) {
              case ISymbol:
                eventName.append(stringISymbol);
                break;

              case PACK_SELECTION:
                eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringWVP).append
                  (stringPack);
                break;

              case LANDING_SCREEN:
                eventName.append(stringLandingScreen);
                break;
            }

            break;

          case PAY_NOW:
            screenName.append(stringWVP).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionWooVIP).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            eventNameSpecialFunnel.append(eventName).append(stringWVP).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringWVP).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;

          case PURCHASE_SUCCESS:
          case PURCHASE_FAILURE:
          case PURCHASE_USER_CANCEL:
            screenName.append(stringWVP).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionWooVIP).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            eventNameSpecialFunnel.append(eventName).append(stringWVP).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringWVP).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;
        }
        break;

      case WOOPLUS:
        switch (event) {
          case ISymbol:
          case PACK_SELECTION:
          case LANDING_SCREEN:
            screenName.append(stringWP).append(stringSeparator).append(stringWhatYouGet);
            eventName.append(stringSectionWooPlus).append(eventSeparator).append(screenName).append(eventSeparator).append(stringWP)
              .append(stringSeparator);

            switch (event) {
              case ISymbol:
                eventName.append(stringISymbol);
                break;

              case PACK_SELECTION:
                eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringWP).append(stringPack);
                break;

              case LANDING_SCREEN:
                eventName.append(stringLandingScreen);
                break;
            }

            break;

          case PAY_NOW:
          // UPI selection shares the PAY_NOW layout, but appendPaymentStatus adds no suffix for
          // it, so its names end right after the channel segment.
          case PAYTM_UPI_SELECTION:
            screenName.append(stringWP).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionWooPlus).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            eventNameSpecialFunnel.append(eventName).append(stringWP).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringWP).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;

          case PURCHASE_SUCCESS:
          case PURCHASE_FAILURE:
          case PURCHASE_USER_CANCEL:
            // Example: a 1-pack paid through PAYTM with success gives
            // "3-WooPlusPurchase.WP_Payment_Method.PM_1_WP_PayTm_Successful" and funnel
            // "3-WooPlusPurchase.WP_Payment_Method.PM_WP_Successful".
            screenName.append(stringWP).append(stringSeparator).append(stringPaymentMethod);
            eventName.append(stringSectionWooPlus).append(eventSeparator).append(screenName).append(eventSeparator).append(stringPM).append(stringSeparator);
            eventNameSpecialFunnel.append(eventName).append(stringWP).append(stringSeparator);

            eventName.append(mSelectedWooProduct.getCount()).append(stringSeparator).append(stringWP).append(stringSeparator);

            appendPaymentModeToEventNameOnly();
            appendPaymentStatus(event);
            break;
        }
        break;
    }

    // The main event is always sent; the funnel event follows only when one of the payment-method
    // cases filled it.
    WooApplication.sendSwrveGAEvent(screenName.toString(), eventName.toString());
    Logs.d("EVENT", "screenName : " + screenName + ", eventName : " + eventName);
    if (eventNameSpecialFunnel.length() != 0) {
      WooApplication.sendSwrveGAEvent(screenName.toString(), eventNameSpecialFunnel.toString());
      Logs.d("EVENT", "screenName : " + screenName + ", eventNameSpecialFunnel : " + eventNameSpecialFunnel);
    }
  }

  /**
   * Only Play Store and Paytm add a channel segment; for any other mode, such as CARDS, the status
   * follows the product tag directly.
   */
  private void appendPaymentModeToEventNameOnly() {
    switch (mSelectedPaymentMode) {
      case PLAYSTORE:
        eventName.append(stringGoogle).append(stringSeparator);
        break;

      case PAYTM:
        eventName.append(stringPayTm).append(stringSeparator);
        break;
    }
  }

  /**
   * Adds the same status word to both names, keeping the funnel and detailed events matched;
   * events not listed add nothing.
   */
  private void appendPaymentStatus(Event event) {

    switch (event) {
      case PAY_NOW:
        eventName.append(stringPayNow);
        eventNameSpecialFunnel.append(stringPayNow);
        break;

      case PURCHASE_SUCCESS:
        eventName.append(stringSuccess);
        eventNameSpecialFunnel.append(stringSuccess);
        break;

      case PURCHASE_FAILURE:
        eventName.append(stringFailure);
        eventNameSpecialFunnel.append(stringFailure);
        break;

      case PURCHASE_USER_CANCEL:
        eventName.append(stringUserCancel);
        eventNameSpecialFunnel.append(stringUserCancel);
        break;
    }
  }

  /**
   * Method used for updating purchaseTransactionStatus in to DB for retrying operations for future.
   *
   * @param transactionStatus - arg, used to determine final transaction status
   */

  private void updatePurchaseTransactionsStatusInDbForFuture(PurchaseUtils.TransactionStatus transactionStatus) {

    // For WOOPLUS and WOOVIP, a Play Store subscription is not written to the DB. The pending flag
    // is set with count 0 and no message for these types.
    if (mPurchaseType == PurchaseType.WOOPLUS || mPurchaseType == PurchaseType.WOOVIP) {
      Logs.i(TAG, "Updating purchaseProductStatus for WOOPLUS to mark status to pending so that UI can be updated accordingly");
      if (mSelectedPaymentMode != PaymentMode.PLAYSTORE || !mSelectedWooProduct.isSubscribeType()) {
        keepTransactionStatusInDB(transactionStatus);
      }
      mPurchaseController.updateProductPendingStatusToTrue(mPurchaseType.getValue(), 0, null);
    } else {
      Logs.i(TAG, "Updating transaction status in DB for future reference. Transaction status: " + transactionStatus);
      keepTransactionStatusInDB(transactionStatus);

      StringBuilder message = new StringBuilder();
      // Only PENDING_PG and PENDING_WOO_SERVER have a message; any other status leaves it empty.
      switch (transactionStatus) {
        case PENDING_PG:
          message.append(mRes.getString(R.string.message_product_pending_gateway));
          break;
        case PENDING_WOO_SERVER:
          message.append(mRes.getString(R.string.message_product_pending_server));
          break;
      }
      mPurchaseController.updateProductPendingStatusToTrue(mPurchaseType.getValue(), mSelectedWooProduct.getCount(), message.toString());
    }

    // Ends the flow: the caller receives this status and the activity finishes.
    returnTransactionStatusToCallerActivity(transactionStatus);
  }

  /**
   * Method which can be used to update the TransactionStatus back to DiscoverFragment, so that corresponding UI updates for pending transaction can be
   * displayed
   *
   * @param transactionStatus - arg, used to determine final transaction status
   */
  public void returnTransactionStatusToCallerActivity(PurchaseUtils.TransactionStatus transactionStatus) {
    Logs.i(TAG, "Returning status to caller Activity. TransactionStatus:" + transactionStatus);

    Intent resultPurchaseBroadcastToDiscover = new Intent("transactionForDiscover");
    // Combo plans are reported as WOOPLUS whatever mPurchaseType is, so listeners refresh the
    // WooPlus state.
    if (mSelectedWooProduct != null && mSelectedWooProduct.isComboPlan()) {
      resultPurchaseBroadcastToDiscover.putExtra("purchaseTypeDiscoverTransaction", PurchaseType.WOOPLUS.toString());
    } else {
      resultPurchaseBroadcastToDiscover.putExtra("purchaseTypeDiscoverTransaction", mPurchaseType.toString());
    }
    transactionStatus.attachTo(resultPurchaseBroadcastToDiscover);
    LocalBroadcastManager.getInstance(this).sendBroadcast(resultPurchaseBroadcastToDiscover);

    Intent resultIntent = new Intent();
    if (mSelectedWooProduct != null) {
      resultIntent.putExtra("isComboPlan", mSelectedWooProduct.isComboPlan());
    }

    transactionStatus.attachTo(resultIntent);
    // RESULT_OK is used for every status, so callers must read the status from the intent, not
    // from the result code.
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  /**
   * Method which can be used to keep a track of transaction status in DB.
   *
   * @param transactionStatus - arg, used to determine final transaction status
   */
  private void keepTransactionStatusInDB(PurchaseUtils.TransactionStatus transactionStatus) {
    // Takes a snapshot of the current purchase fields, payload included, so a later step can retry
    // the server update; the write runs asynchronously.
    Logs.d(TAG, "keepTransactionStatusInDB: purchaseType: " + mPurchaseType + ", mSelectedPaymentMode: " + mSelectedPaymentMode
      + ", enumTransactionStatus: " + transactionStatus);
    PurchaseTransactionStatus purchaseTransactionStatus = new PurchaseTransactionStatus();
    purchaseTransactionStatus.setPurchaseType(mPurchaseType.getValue());
    purchaseTransactionStatus.setPlanId(mSelectedWooProduct.getPlanId());
    purchaseTransactionStatus.setPurchaseChannel(mSelectedPaymentMode.getValue());
    purchaseTransactionStatus.setTransactionId(mPaymentTransactionId);
    purchaseTransactionStatus.setOrderId(mOrderId);
    purchaseTransactionStatus.setTransactionStatus(transactionStatus.getValue());
    purchaseTransactionStatus.setPayload(mPayload.toString());
    purchaseTransactionStatus.setCoupon(mCoupon);
    purchaseTransactionStatus.setFromDiscountedChannels(isFromDiscountedChannels);
    purchaseTransactionStatus.setOfferId(isOfferForFreeTrial ? SharedPreferenceUtil.getInstance().getFreeTrialOfferId(this) : null);

    mPurchaseController.updateTransactionStatusAsyncInDb(purchaseTransactionStatus);
  }

  /**
   * Method which can be used by child class to notify the server about failed/cancelled transactions
   */
  protected void updateServerAboutCancelFailedPurchase() {
    // Builds the failure event from the purchase type value: a type value "X" gives "X_FAILURE",
    // or "X_FAILURE_FREE_TRIAL" on a free-trial offer. Product and payment mode must already be
    // selected.
    WooApplication.logEventOnFacebook("ecommerce_failure");

    StringBuilder event = new StringBuilder(mPurchaseType.getValue());
    if (isOfferForFreeTrial) {
      event.append("_FAILURE_FREE_TRIAL");
    } else {
      event.append("_FAILURE");
    }
    sendPurchaseEventToServer(event.toString(), mSelectedWooProduct.getPlanId(), mSelectedPaymentMode.getValue(), errorCodeMsg);
    // Also closes any success dialog still showing, because some failure paths follow a success
    // report that was attempted.
    hideLoadingDialog();
  }

  protected void sendPurchaseEventToServer(String event, String planId, String paymentMode, String errorCodeMessage) {
    mPurchaseController.sendPurchaseTypeEventToServer(mWooId, event, planId, paymentMode, errorCodeMessage);
  }

  /**
   * Method which can be used to display final fallback in case of failed transactions
   */
  protected void showRetryFailedTransactionPopUp() {
    Logs.i(TAG, "Showing retry transaction popup");
    mShowRetryFailedTransactionPopup = true;
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    if (mShowRetryFailedTransactionPopup) {
      mShowRetryFailedTransactionPopup = false;
      // Retry repeats onClickProceed with the same mode and product. Cancel or dismissal reports
      // the failure with the errorCodeMsg already set.
      FragmentPaymentFailedRetryAlert fragment = FragmentPaymentFailedRetryAlert.getPaymentFailedInstance();
      fragment.setOnPaymentFailedRetryClickListener(new FragmentPaymentFailedRetryAlert.OnPaymentFailedRetryClickListener() {
        @Override
        public void onPaymentRetryClick() {
          if (mSelectedWooProduct != null && mSelectedPaymentMode != null) {
            onClickProceed(mSelectedPaymentMode, mSelectedWooProduct);
          } else {
            showSnackBar(R.string.monetisation_retry_error);
          }
        }

        @Override
        public void onPaymentCancelClick() {
          updateServerAboutCancelFailedPurchase();
        }

        @Override
        public void onPaymentDialogCancel() {
          updateServerAboutCancelFailedPurchase();
        }
      });
      if (!isFinishing()) {
        fragment.show(getSupportFragmentManager(), "retry");
      }
    }
  }


    /*----------------------------------------------------------------------------------------------------------------------------------------
    --------------------------------------------------------B I L L I N G -------------------------------------------------------------------
    -------------------------------------------------------------------------------------------------------------------------------------*/

  /**
   * Method which initiates the transaction mechanism based on the selected payment mode. Basically based on the payment
   * mode selection it will call corresponding payment mechanism processing method.
   *
   * @param paymentMode     - arg, The relevant payment mode which should be used for the purchase
   * @param selectedProduct - arg, The selected product which should be used for making the purchase
   */
  public void onClickProceed(PaymentMode paymentMode, WooProductDto selectedProduct) {
    Logs.i(TAG, "Initiating Payment Transaction for mode: " + paymentMode + " with productID:" + selectedProduct.getPlanId());
    mSelectedPaymentMode = paymentMode;
    mSelectedWooProduct = selectedProduct;

    buildAndSendGASwrveEvents(Event.PAY_NOW);
    if (fcmEventString != null) {
      WooApplication.sendFirebaseEvent(fcmEventString + "_paynow");
    }
    WooApplication.logEventsOnMixPanel("paynow");
    WooApplication.logEventsOnMixPanel(paymentMode + "_paynow");
    WooApplication.logEventOnFacebook("initiate_checkout");
    WooApplication.sendFirebaseEvent("initiate_checkout");
    WooApplication.logEventsOnMixPanel("initiate_checkout");
    // The payload is built before any gateway starts, so Play billing receives it as the developer
    // payload.
    generatePayload();

    // This local hides the field; the stored id is passed only for upgrades and is null otherwise.
    String upgradeFromStoreProductId = null;
    if (selectedProduct.isUpgrade()) {
      upgradeFromStoreProductId = this.upgradeFromStoreProductId;
    }

    switch (paymentMode) {
      case PLAYSTORE:
        // IabManager is created once and reused; the billing result comes back through
        // onActivityResult with request 10001, which forwards it.
        if (mIabManager == null) {
          mIabManager = new IabManager(this);
        }
        mIabManager.launchInAppBillingFlow(selectedProduct.getStore().getStoreProductId(), upgradeFromStoreProductId,
          mPurchaseType, selectedProduct.isSubscribeType(), mPayload.toString(), mPurchaseUtils, inAppBillingResponseListener);
        break;

      case PAYTM:
        if (this instanceof ActivityPurchase && ((ActivityPurchase) this).fragmentPurchaseOptions != null) {
          ((ActivityPurchase) this).fragmentPurchaseOptions.showPayButtonProgress();
        }

        // Subscription products that list PAYTM use the server-started subscription flow;
        // everything else uses the checksum-based one-time transaction.
        if (selectedProduct.isSubscribeType() && selectedProduct.getListPaymentModes() != null && selectedProduct.getListPaymentModes().contains(PaymentMode.PAYTM)) {
          startPaytmSubscription(selectedProduct.getPlanId(), selectedProduct.isUpgrade());
        } else {
          PaytmUtils.getInstance().getCheckSumAndInitiateTransaction(this, mWooId, selectedProduct, mCoupon,
            mCoupon != null ? SharedPreferenceUtil.getInstance().getRewardCreditAmount(this) : 0, mStartTimeForPurchase, mSelectedPaymentMode, paytmTransactionCallback);
        }
        // Set after launching, so a return without any Paytm callback is later reported from
        // onResume as a user cancel.
        isTrackPaytmCancelledManually = true;
        break;

      case CASHFREE:
        startCashFreeSubscription(selectedProduct);
        break;

      case STRIPE:
        // After a recorded Stripe failure, a product with a Paytm config goes through Paytm as
        // CARDS; otherwise the Stripe screen opens. The flag is set by the Stripe failure branch
        // in onActivityResult.
        if (SharedPreferenceUtil.getInstance().isStripeNotWorking(this) && mSelectedWooProduct.getPaytm() != null) {
          mSelectedPaymentMode = PaymentMode.CARDS;
          if (selectedProduct.isSubscribeType() && selectedProduct.getListPaymentModes() != null && selectedProduct.getListPaymentModes().contains(PaymentMode.PAYTM)) {
            startPaytmSubscription(selectedProduct.getPlanId(), selectedProduct.isUpgrade());
          } else {
            PaytmUtils.getInstance().getCheckSumAndInitiateTransaction(this, mWooId, selectedProduct, mCoupon,
              mCoupon != null ? SharedPreferenceUtil.getInstance().getRewardCreditAmount(this) : 0, mStartTimeForPurchase, paymentMode, paytmTransactionCallback);
          }
          isTrackPaytmCancelledManually = true;
        } else {
          startStripeActivityWithProductDetails(selectedProduct, true, false);
        }

        break;
      // Cards, netbanking and UPI all run through Paytm in the same way as PAYTM. Only the two
      // debit card modes add a MixPanel event tagged with the screen variant.
      case NETBANKING:
      case CARDS:
      case CREDIT_CARD:
      case DEBIT_CARD:
      case DEBIT_CARD_SUBSCRIPTION:
      case CREDIT_CARD_SUBSCRIPTION_NOT_AVAILABLE:
      case UPI:
        if (mSelectedPaymentMode == PaymentMode.DEBIT_CARD_SUBSCRIPTION) {
          WooApplication.logEventsOnMixPanel(SharedPreferenceUtil.getInstance().getScreenVariantForDebitCard(this) + "_DEBIT_CARD");
        } else if (mSelectedPaymentMode == PaymentMode.DEBIT_CARD) {
          WooApplication.logEventsOnMixPanel(SharedPreferenceUtil.getInstance().getScreenVariantForDebitCard(this) + "_DEBIT_CARD_OTHERS");
        }
        if (selectedProduct.isSubscribeType() && selectedProduct.getListPaymentModes() != null && selectedProduct.getListPaymentModes().contains(PaymentMode.PAYTM)) {
          startPaytmSubscription(selectedProduct.getPlanId(), selectedProduct.isUpgrade());
        } else {
          PaytmUtils.getInstance().getCheckSumAndInitiateTransaction(this, mWooId, selectedProduct, mCoupon,
            mCoupon != null ? SharedPreferenceUtil.getInstance().getRewardCreditAmount(this) : 0, mStartTimeForPurchase, mSelectedPaymentMode, paytmTransactionCallback);
        }

        isTrackPaytmCancelledManually = true;
        break;
      case DEBIT_CARDS_BOTH:
        // The free-trial flag is copied from this activity's intent and also passed on, so success
        // reporting includes the offer id.
        if (getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false)) {
          isOfferForFreeTrial = true;
        }
        WooApplication.logEventsOnMixPanel(SharedPreferenceUtil.getInstance().getScreenVariantForDebitCard(this) + "_DEBIT_CARD_BOTH");
        Intent debitCardIntentForVariant2 = new Intent(this, DebitCardsActivity.class);
        debitCardIntentForVariant2.putExtra("intent_key_woo_product", selectedProduct);
        debitCardIntentForVariant2.putExtra("intent_key_from_free_trial_for_other_channels", getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false));
        // Request 194 ties the card screen's result back to onActivityResult.
        startActivityForResult(debitCardIntentForVariant2, 194);

        break;
      case CREDIT_CARD_BOTH:
        if (getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false)) {
          isOfferForFreeTrial = true;
        }
        Intent creditCardIntent = new Intent(this, CreditCardsActivity.class);
        creditCardIntent.putExtra("intent_key_woo_product", selectedProduct);
        creditCardIntent.putExtra("intent_key_from_free_trial_for_other_channels", getIntent().getBooleanExtra("intent_key_from_free_trial_for_other_channels", false));
        // Request 2005 shares the onActivityResult branch with 194.
        startActivityForResult(creditCardIntent, 2005);
        break;
    }

  }

  /**
   * Upgrades skip the Stripe screen and reuse the channel recorded for the current WOOPLUS
   * product. An existing Stripe channel is reported as a success with no token, which the
   * Stripe-upgrade gate lets through.
   */
  protected void startStripeActivityWithProductDetails(WooProductDto selectedProduct, boolean isFromPaymentOptionsScreen, boolean isLaunchedDirectly) {
    mSelectedPaymentMode = PurchaseUtils.PaymentMode.STRIPE;
    if (selectedProduct.isUpgrade()) {
      PurchaseProductStatus purchaseProductStatus = ((DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE))
        .getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue());
      if (purchaseProductStatus.getPurchaseChannel() != null
        && purchaseProductStatus.getPurchaseChannel().equalsIgnoreCase(PurchaseUtils.PaymentMode.STRIPE.getValue())) {
        updateServerAboutSuccessfulPurchase(null, null);
      } else if (purchaseProductStatus.getPurchaseChannel() != null
        && purchaseProductStatus.getPurchaseChannel().equalsIgnoreCase(PurchaseUtils.PaymentMode.PAYTM.getValue())) {
        // Re-entering onClickProceed sends the pay-now events again and rebuilds the payload for
        // the new mode. It uses mSelectedWooProduct, not the selectedProduct argument.
        mSelectedPaymentMode = PurchaseUtils.PaymentMode.PAYTM;
        onClickProceed(PurchaseUtils.PaymentMode.PAYTM, mSelectedWooProduct);
      } else if (purchaseProductStatus.getPurchaseChannel() != null
        && purchaseProductStatus.getPurchaseChannel().equalsIgnoreCase(PurchaseUtils.PaymentMode.CASHFREE.getValue())) {
        mSelectedPaymentMode = PurchaseUtils.PaymentMode.CASHFREE;
        onClickProceed(PurchaseUtils.PaymentMode.CASHFREE, mSelectedWooProduct);
      } else if (mSelectedWooProduct.getStore() != null) {
        mSelectedPaymentMode = PurchaseUtils.PaymentMode.PLAYSTORE;
        onClickProceed(PurchaseUtils.PaymentMode.PLAYSTORE, mSelectedWooProduct);
      }
    } else {
      Intent stripeActivityIntent = new Intent(this, StripeNewActivity.class);
      stripeActivityIntent.putExtra("intent_key_woo_product", selectedProduct);
      stripeActivityIntent.putExtra("purchase_type", mPurchaseType.getValue());
      stripeActivityIntent.putExtra("intent_key_is_launched_directly", isLaunchedDirectly);
      stripeActivityIntent.putExtra("intent_key_is_from_payment_options_screen", isFromPaymentOptionsScreen);
      // Request 10004 brings the Stripe outcome back to onActivityResult.
      startActivityForResult(stripeActivityIntent, 10004);
    }
  }

  /**
   * Method which handles the Paytm subscription. Basically responsible for
   * 1. initializing the subscription on the server
   * 2. starting the paytm subscription transaction
   */

  protected void startPaytmSubscription(String planId, boolean isUpgrade) {
    buildAndSendGASwrveEvents(Event.PAYTM_UPI_SELECTION);
    WooApplication.sendFirebaseEvent("paytmupi_paynow");
    WooApplication.logEventsOnMixPanel("paytmupi_paynow");
    // Only chooses which analytics name to log; the same server call follows in both cases.
    if (PaytmUtility.isPaytmAppInstalled(this)) {
      WooApplication.sendFirebaseEvent("paytm_app_open_for_upi");
      WooApplication.logEventsOnMixPanel("paytm_app_open_for_upi");
    } else {
      WooApplication.sendFirebaseEvent("paytm_web_open_for_upi");
      WooApplication.logEventsOnMixPanel("paytm_web_open_for_upi");
    }
    wooLoader.show();
    MeNetworkService.getInstance().initPaytmSubscription(SharedPreferenceUtil.getInstance().getWooUserId(this),
      planId, isUpgrade, new DataResponseListener() {
        @Override
        public void onSuccess(Object responseObject) {
          stopLoadingAnimation();
          // A null response only stops the loader; no transaction or failure report follows.
          if (responseObject != null) {
            PaytmInitSubscriptionResponse response = (PaytmInitSubscriptionResponse) responseObject;
            PaytmUtils.getInstance().startPaytmSubscriptionTransaction(PurchaseBaseActivity.this, response.getOrderId(),
              response.getMid(), response.getTxnToken(), response.getAmount(), response.getCallbackUrl(), response.getPaymentPageUrl(), paytmTransactionCallback);

          }
        }

        @Override
        public void onFailure(int requestType, Object dataObject, String errorMessage) {
          stopLoadingAnimation();
          errorCodeMsg = "PaytmInitSubscriptionFailure";
          updateServerAboutCancelFailedPurchase();
          // Upgrades get their own failure message; other purchases are told to try another
          // payment method.
          showAlertDialog(getString(isUpgrade ? R.string.message_payment_failed_upgrade : R.string.message_payment_failed_try_another_method));
        }
      });
  }

  /**
   * Cashfree needs a contact phone and email. When the product says input is required, the bottom
   * sheet collects them first and returns through onDismissSheetOption.
   */
  protected void startCashFreeSubscription(WooProductDto selectedProduct) {
    WooApplication.sendFirebaseEvent("cashfree_paynow");
    WooApplication.logEventsOnMixPanel("cashfree_paynow");
    if (selectedProduct.getCashfree().isInputRequired()) {
      openEmailPhoneFragment(selectedProduct.getCashfree());
    } else {
      createCashFreeOrder(selectedProduct, selectedProduct.getCashfree().getMobile(), selectedProduct.getCashfree().getEmail());
    }
  }

  @Override
  public void onDismissSheetOption(String mEmail, String mPhone) {
    // Continues the order with the stored product, so mSelectedWooProduct must still be the
    // product chosen before the sheet opened.
    createCashFreeOrder(mSelectedWooProduct, mPhone, mEmail);
  }

  private void createCashFreeOrder(final WooProductDto selectedProduct, String phone, String email) {
    wooLoader.show();
    MeNetworkService.getInstance().createCashFreeOrder(SharedPreferenceUtil.getInstance().getWooUserId(this),
      selectedProduct.getPlanId(), selectedProduct.isUpgrade(), phone, email, new DataResponseListener() {
        @Override
        public void onSuccess(Object responseObject) {
          // When the user had to enter details, the full product list is fetched again before
          // payment starts.
          if (selectedProduct.getCashfree().isInputRequired()) {
            PurchaseController.getInstance(PurchaseBaseActivity.this).makeCallToGetAllProducts(PurchaseBaseActivity.this,
              SharedPreferenceUtil.getInstance().getWooUserId(PurchaseBaseActivity.this), IAppConstant.PurchaseType.NEW, true, null);
          }
          stopLoadingAnimation();
          if (responseObject != null) {
            CashFreeCreateOrderResponse response = (CashFreeCreateOrderResponse) responseObject;
            CFPaymentService cfPaymentService = CFPaymentService.getCFPaymentServiceInstance();
            cfPaymentService.setOrientation(0);
            // The Cashfree result returns through onActivityResult under
            // CFPaymentService.REQ_CODE.
            cfPaymentService.doPayment(PurchaseBaseActivity.this, getInputParams(response), response.getCftoken(), response.getEnv());
          }
        }

        @Override
        public void onFailure(int requestType, Object dataObject, String errorMessage) {
          stopLoadingAnimation();
          errorCodeMsg = "CashFreeSubscriptionFailure";
          updateServerAboutCancelFailedPurchase();
          showAlertDialog(getString(selectedProduct.isUpgrade() ? R.string.message_payment_failed_upgrade : R.string.message_payment_failed_try_another_method));
        }
      });
  }

  /**
   * Copies the order fields into the key names passed to doPayment; all values are strings.
   */
  private Map<String, String> getInputParams(CashFreeCreateOrderResponse cashFreeCreateOrderResponse) {
    String appId = cashFreeCreateOrderResponse.getAppId();
    String orderID = cashFreeCreateOrderResponse.getOrderId();
    double orderAmount = cashFreeCreateOrderResponse.getOrderAmount();
    String customerPhone = cashFreeCreateOrderResponse.getCustomerPhone();
    String customerEmail = cashFreeCreateOrderResponse.getCustomerEmail();

    String orderCurrency = cashFreeCreateOrderResponse.getOrderCurrency();
    String paymentModes = cashFreeCreateOrderResponse.getPaymentModes();
    String notifyUrl = cashFreeCreateOrderResponse.getNotifyUrl();

    Map<String, String> params = new HashMap<String, String>();
    params.put("appId", appId);
    params.put("orderId", orderID);
    // String.valueOf on the double keeps a decimal part, so 199 becomes "199.0".
    params.put("orderAmount", String.valueOf(orderAmount));
    params.put("customerPhone", customerPhone);
    params.put("customerEmail", customerEmail);
    params.put("orderCurrency", orderCurrency);
    params.put("paymentModes", paymentModes);
    params.put("notifyUrl", notifyUrl);

    return params;
  }

  /**
   * Hides the shared loader and any registered progress bar; both server-call flows call it on
   * success and on failure.
   */
  protected void stopLoadingAnimation() {
    wooLoader.hide();

    if (mSelectedProgressBar != null) {
      mSelectedProgressBar.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    isInPauseState = false;
    // A Paytm flow that is still unsettled when the activity resumes is counted as a manual
    // cancel. The flag is then cleared in every case, so this is reported once.
    if (isTrackPaytmCancelledManually) {
      Logs.d(TAG, "Paytm transaction cancelled manually, hence logging swrve events for the same");
      buildAndSendGASwrveEvents(Event.PURCHASE_USER_CANCEL);
      errorCodeMsg = "UserCancelledTransaction";
      updateServerAboutCancelFailedPurchase();
    }
    isTrackPaytmCancelledManually = false;
  }

  @Override
  protected void onPause() {
    isInPauseState = true;
    super.onPause();
  }

  @Override
  public void showSnackBar(int stringId) {
    // Anchors to this activity's layout when bound, so the message appears inside the purchase
    // screen.
    if (constraintLayout != null) {
      Snackbar.make(constraintLayout, stringId, Snackbar.LENGTH_SHORT).show();
      return;
    }

    super.showSnackBar(stringId);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d(TAG, "--------- onActivityResult (Called) : <PurchaseBaseActivity> ---------");
    if (requestCode == CFPaymentService.REQ_CODE) {
      if (data != null) {
        Bundle bundle = data.getExtras();
        // Success is matched case-insensitively on txStatus; any other value, including a missing
        // one, is reported as a Cashfree failure.
        if (bundle.getString("txStatus") != null && bundle.getString("txStatus").equalsIgnoreCase("SUCCESS")) {
          if (bundle != null) {
            // All non-null extras of the Cashfree response are sent to the server as JSON.
            JSONObject cashfreeResponseJson = new JSONObject();
            for (String key : bundle.keySet()) {
              // getString returns null for extras that are not Strings, so only string extras end
              // up in the JSON.
              if (bundle.getString(key) != null) {
                Log.d(TAG, key + " : " + bundle.getString(key));
                try {
                  cashfreeResponseJson.put(key, bundle.getString(key));
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            }

            String response = cashfreeResponseJson.toString();
            // The signature is sent as the purchase token and the whole JSON as the raw response;
            // the Cashfree mode passes the transaction-id check without a transaction id.
            String signature = bundle.getString("signature");
            mOrderId = bundle.getString("orderId");
            updateServerAboutSuccessfulPurchase(signature, response);
          }
        } else {
          buildAndSendGASwrveEvents(Event.PURCHASE_FAILURE);
          errorCodeMsg = "cashfree_product_purchase_failure";
          updateServerAboutCancelFailedPurchase();
          showSnackBar(getResources().getString(R.string.monetisation_transaction_failed));
        }
      }
    } else if (requestCode == 194 || requestCode == 2005) {
      // Result codes 228 and 229 come from the card screens. Here only the coupon is cleared, when
      // no subscription id is returned.
      if (resultCode == 228) {
        String razorPayPaymentId = data.getStringExtra("intent_key_razorPay_payment_id");
        String razorPaySubscriptionId = data.getStringExtra("intent_key_razorpay_subscription_id");
        PaymentData razorPayPaymentData = new PaymentData();

        if (razorPaySubscriptionId == null) {
          mCoupon = null;
        }

      } else if (resultCode == 229) {
        int razorPayErrorCode = data.getIntExtra("intent_key_razorpay_code", 0);
        String razorPayErrorResponse = data.getStringExtra("intent_key_razorpay_response");
      }
    } else if (requestCode == 10001) {
      Logs.d(TAG, "in-app Billing response");

      if (mIabManager != null) {
        mIabManager.handleOnActivityResultData(requestCode, resultCode, data);
      }
    } else if (requestCode == 10004) {
      // RESULT_OK from Stripe skips the server report here and goes straight to the success
      // listener, which returns SUCCESS and finishes.
      if (updateServerAboutSuccessfulPurchaseListener != null) {
        if (resultCode == RESULT_OK) {
          logSuccessfulPurchaseEvents();
          updateServerAboutSuccessfulPurchaseListener.onSuccess(null);
        } else if (resultCode == 224) {
          if (data != null) {
            int errorCode = data.getIntExtra("intent_key_error_code", 0);
            if (errorCode == 400) {
              errorCodeMsg = data.getStringExtra("intent_key_error_message");
              errorCodeMsg = errorCodeMsg == null ? getString(R.string.error_message_stripe_transaction) : errorCodeMsg;
              errorCodeMsg = String.valueOf(224);
            }
          }

          WooApplication.logEventsOnMixPanel("Stripe-payment-failure");
          updateServerAboutCancelFailedPurchase();
          // For a product with a Paytm config, the Stripe failure is remembered, the options are
          // redrawn and the alert offers a Paytm card payment; the early return skips the
          // snackbar.
          if (mSelectedWooProduct != null && mSelectedWooProduct.getPaytm() != null) {
            SharedPreferenceUtil.getInstance().updateFlagStripeNotWorking(this, true);
            fragmentPurchaseOptions.displayPurchaseOptions();
            showAlertForPaymentFailure();
            return;
          }
          showSnackBar(errorCodeMsg);
        }
      }

    } else if (requestCode == 2006) {
      // The result carries the Paytm response as JSON, which becomes a Bundle so
      // paytmTransactionCallback handles it like an SDK callback.
      if (data != null) {
        String hResponse = data.getStringExtra("response");
        try {
          JSONObject jsonObject = new JSONObject(hResponse);
          Bundle bundle = WooUtility.convertJsonToBundle(jsonObject);
          paytmTransactionCallback.onTransactionResponse(bundle);
        } catch (JSONException e) {
          hideProgress();
          e.printStackTrace();
        }
      } else {
        hideProgress();
      }
    } else if (requestCode == 201) {
      // Request 201 is the nested subscription screen; its success closes this activity as well.
      if (resultCode == RESULT_OK) {
        finish();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Starts Play billing with the current payload and no upgrade id. Unlike onClickProceed, it does
   * not set mSelectedPaymentMode or the product, and does not rebuild the payload.
   */
  public void initiateGPPurchaseFlow(WooProductDto selectedWooProductDto) {
    if (mIabManager == null) {
      mIabManager = new IabManager(this);
    }
    mIabManager.launchInAppBillingFlow(selectedWooProductDto.getStore().getStoreProductId(), null,
      mPurchaseType, selectedWooProductDto.isSubscribeType(), mPayload.toString(), mPurchaseUtils, inAppBillingResponseListener);
  }

  private void showAlertForPaymentFailure() {
    // Not cancelable, so the user must press OK, which immediately retries the payment as CARDS
    // through Paytm.
    AlertDialog alertDialog = new AlertDialog.Builder(this)
      .setMessage(R.string.error_message_payment_failure)
      .setCancelable(false)
      .setPositiveButton(R.string.alert_cta_okay, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          mSelectedPaymentMode = PurchaseUtils.PaymentMode.CARDS;
          if (mSelectedWooProduct.isSubscribeType() && mSelectedWooProduct.getListPaymentModes() != null && mSelectedWooProduct.getListPaymentModes().contains(PaymentMode.PAYTM)) {
            startPaytmSubscription(mSelectedWooProduct.getPlanId(), mSelectedWooProduct.isUpgrade());
          } else {
            PaytmUtils.getInstance().getCheckSumAndInitiateTransaction(PurchaseBaseActivity.this, mWooId, mSelectedWooProduct, mCoupon,
              mCoupon != null ? SharedPreferenceUtil.getInstance().getRewardCreditAmount(PurchaseBaseActivity.this) : 0, mStartTimeForPurchase, mSelectedPaymentMode, paytmTransactionCallback);
          }
          isTrackPaytmCancelledManually = true;
        }
      }).create();
    alertDialog.show();
    // AlertDialog creates its buttons during show, so the colour can only be set after show.
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.generic_red));
  }

  @Override
  public void onSelectingFreeOrDiscountedChannel(PaymentMode paymentMode, WooProductDto selectedProduct, String startTimeForPurchase, String coupon, boolean isFromDiscountedChannels) {
    if (startTimeForPurchase != null) {
      WooApplication.logEventsOnMixPanel("FREE_TRIAL_Tap_" + paymentMode + "_tap");
      WooApplication.logEventsOnMixPanel("FREE_TRIAL_combined_channel_tap");
    }
    mStartTimeForPurchase = startTimeForPurchase;
    mCoupon = coupon;
    this.isFromDiscountedChannels = isFromDiscountedChannels;
    isNonRecurringFromNudgeDiscountScreen = false;
    onClickProceed(paymentMode, selectedProduct);
  }

  @Override
  public void onContinuingWithNonRecurringChannel(PaymentMode paymentMode, WooProductDto selectedProduct,
                                                  boolean isNonRecurringFromNudgeDiscountScreen) {
    // A non-recurring choice drops any start time and coupon, so neither reaches the gateway or
    // the MixPanel branch.
    this.isNonRecurringFromNudgeDiscountScreen = isNonRecurringFromNudgeDiscountScreen;
    mStartTimeForPurchase = null;
    mCoupon = null;
    onClickProceed(paymentMode, selectedProduct);
  }

  @Override
  public void onClickFreeTrialOtherChannelsWithoutFreeTrial(WooProductDto selectedProduct) {
    // Opens the WOOPLUS subscription screen with the chosen product and the free-trial flag; a
    // successful return on request 201 closes this screen.
    Context context = WooApplication.getAppContext();
    Intent intentToOpenPurchaseSubscriptionActivity = DashBoardUtils.getInstance(context).getBuySubsActivityIntent(
      context, "DEFAULT", IAppConstant.PurchaseType.WOOPLUS);
    intentToOpenPurchaseSubscriptionActivity.putExtra("intent_key_from_free_trial_for_other_channels", true);
    intentToOpenPurchaseSubscriptionActivity.putExtra(ActivityPurchase.BUNDLE_WOO_PRODUCT_DTO, selectedProduct);
    startActivityForResult(intentToOpenPurchaseSubscriptionActivity, 201);
  }

  @Override
  public void setSelectedProgressBar(ProgressBar pbNextFixedMidEnd) {
    // A null bar is ignored, so the last registered bar is kept.
    if (pbNextFixedMidEnd != null) {
      this.mSelectedProgressBar = pbNextFixedMidEnd;
    }
  }

  public void openEmailPhoneFragment(CashFree mCashFree) {
    if (!isFinishing()) {
      // A new sheet is created only when none exists or the previous one is not visible, so
      // repeated taps do not stack sheets.
      if (emailPhoneNumberBottomSheetFragment == null || !emailPhoneNumberBottomSheetFragment.isVisible()) {
        emailPhoneNumberBottomSheetFragment = EmailPhoneNumberBottomSheetFragment.newInstance(mCashFree);
        showDialogAllowingStateLoss(
          getSupportFragmentManager(), emailPhoneNumberBottomSheetFragment, "email_phone_bottom_sheet_fragmnet");
      }
    }
  }

  public void showDialogAllowingStateLoss(FragmentManager manager, DialogFragment dialogFragment, String TAG) {
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(dialogFragment, TAG);
    // commitAllowingStateLoss avoids the exception a normal commit throws after
    // onSaveInstanceState; the sheet may then be lost if the state is restored.
    ft.commitAllowingStateLoss();
  }

  /**
   * Keys for buildAndSendGASwrveEvents. Only ISymbol, the pack and landing events, PAY_NOW,
   * success, failure, user cancel and the WooPlus UPI selection produce names; the other failure
   * values leave the builders empty.
   */
  enum Event {
    ISymbol,
    PACK_SELECTION,
    LANDING_SCREEN,
    PAY_NOW,
    PURCHASE_SUCCESS,
    PURCHASE_FAILURE,
    PURCHASE_PRODUCT_FAILURE,
    PURCHASE_USER_CANCEL,
    PURCHASE_SETUP_FAILURE,
    PURCHASE_QUERY_INVENTORY_FAILURE,
    PURCHASE_PRODUCT_CONSUMPTION_FAILURE,
    PURCHASE_SUBS_UNSUBSCRIPTION_FAILURE,
    PURCHASE_FAILURE_UNKNOWN,
    PAYTM_UPI_SELECTION
  }
}
