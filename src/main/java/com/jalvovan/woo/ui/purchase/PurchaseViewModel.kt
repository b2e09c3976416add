/*
 * Drives a purchase screen. It loads the product catalogue for one purchase type, tracks the plan
 * and payment mode the user picks, and starts Paytm, Cashfree or Play Store payments through
 * PurchaseController. Each gateway outcome becomes LiveData that the screen observes. Success
 * paths meet in reportSuccessfulPurchase, which reports the payment to the server and then
 * broadcasts and publishes a TransactionStatus; failure paths meet in setErrorDataToShow and
 * updateServerAboutFailedPurchase, which sends a failure event carrying the last errorCodeMsg.
 * purchaseType must be set before any load, event or report, and a plan must be selected before
 * payment reporting, because many steps dereference both without checks.
 */
package com.jalvovan.woo.ui.purchase

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.PaytmUtility
import com.jalvovan.woo.R
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils
import com.jalvovan.woo.controller.PurchaseController
import com.jalvovan.woo.gateway.paytm.PaytmUtils
import com.jalvovan.woo.gateway.playstore.IabManager
import com.jalvovan.woo.model.PurchaseTransactionStatus
import com.jalvovan.woo.network.DataResponseListener
import com.jalvovan.woo.network.model.InitiatePaytmTransactionResponse
import com.jalvovan.woo.network.model.me.productsapi.AllProductsResponse
import com.jalvovan.woo.network.model.me.productsapi.CashFreeCreateOrderResponse
import com.jalvovan.woo.network.model.me.productsapi.PaytmInitSubscriptionResponse
import com.jalvovan.woo.network.model.me.productsapi.ProductDto
import com.jalvovan.woo.network.model.me.productsapi.UpgradeDto
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto
import com.jalvovan.woo.utility.Logs
import com.jalvovan.woo.utility.SharedPreferenceUtil
import com.jalvovan.woo.utility.SharedPreferenceUtility
import com.jalvovan.woo.utility.WooUtility
import com.jalvovan.woo.utility.constant.IAppConstant
import com.jalvovan.woo.utility.event.PurchaseEventUtil
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import org.json.JSONObject

/**
 * Controller callbacks write LiveData through value, which Android only accepts on the main
 * thread, so every DataResponseListener and gateway callback here must be invoked on the main
 * thread.
 */
class PurchaseViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "PurchaseViewModel"

    /**
     * Starts as the application context and can be replaced through setContext; every string
     * lookup, preference read and local broadcast uses whichever context is current at call time.
     */
    private var context: Context = application.applicationContext

    private val _productDto: MutableLiveData<ProductDto> = MutableLiveData()
    private val _upgradeWooProductDtos: MutableLiveData<List<WooProductDto>> = MutableLiveData()
    /**
     * Null until the user picks a non-VIP plan in onWooProductClicked; the Paytm starters do
     * nothing while it is null, but createCashFreeOrder and the reporting methods dereference it
     * with !! and throw.
     */
    private val _selectedWooProduct: MutableLiveData<WooProductDto?> = MutableLiveData()
    private val _cashFreeCreateOrderResponse: MutableLiveData<CashFreeCreateOrderResponse?> =
        MutableLiveData()
    private val _paytmInitSubscriptionResponse: MutableLiveData<PaytmInitSubscriptionResponse?> =
        MutableLiveData()
    private val _paytmInitiateTransactionResponse: MutableLiveData<InitiatePaytmTransactionResponse?> =
        MutableLiveData()
    /**
     * Each error path replaces this with a fresh ErrorData; actionText and needAlert default to
     * null and false when a caller omits them.
     */
    private val _errorData: MutableLiveData<ErrorData> = MutableLiveData()
    /**
     * Set only by returnTransactionStatusToCallerActivity, right after the same status has been
     * sent as a local broadcast.
     */
    private val _transactionStatus: MutableLiveData<PurchaseUtils.TransactionStatus> =
        MutableLiveData()
    /**
     * Turned on when a request or gateway handoff starts; most listeners turn it off, but Paytm
     * init successes leave it on for the gateway step that follows.
     */
    private val _showLoader: MutableLiveData<Boolean> = MutableLiveData()
    private val _moveToProductType: MutableLiveData<IAppConstant.PurchaseType> = MutableLiveData()
    /**
     * Carousel page index, reset to 0 by enableAutoScrollOfCarousal and advanced by
     * mScrollingRunnable, wrapping back to 0 after the last adapter item.
     */
    private val _currentIndexOfHeaderCarousal: MutableLiveData<Int> = MutableLiveData()

    /**
     * Read-only views of the backing fields, so only this view model can publish values.
     */
    val productDto: LiveData<ProductDto>
        get() = _productDto

    val upgradeWooProductDtos: LiveData<List<WooProductDto>>
        get() = _upgradeWooProductDtos

    val selectedWooProductDto: LiveData<WooProductDto?>
        get() = _selectedWooProduct

    val cashFreeCreateOrderResponse: LiveData<CashFreeCreateOrderResponse?>
        get() = _cashFreeCreateOrderResponse

    val paytmInitSubscriptionResponse: LiveData<PaytmInitSubscriptionResponse?>
        get() = _paytmInitSubscriptionResponse

    val paytmInitiateTransactionResponse: LiveData<InitiatePaytmTransactionResponse?>
        get() = _paytmInitiateTransactionResponse

    val errorData: LiveData<ErrorData>
        get() = _errorData

    val transactionStatus: LiveData<PurchaseUtils.TransactionStatus>
        get() = _transactionStatus

    val showLoader: LiveData<Boolean>
        get() = _showLoader

    val moveToProductType: LiveData<IAppConstant.PurchaseType>
        get() = _moveToProductType

    val currentIndexOfHeaderCarousal: LiveData<Int>
        get() = _currentIndexOfHeaderCarousal

    private val sharedPreferenceUtil: SharedPreferenceUtil = SharedPreferenceUtil.getInstance()
    private val sharedPreferenceUtility: SharedPreferenceUtility = SharedPreferenceUtility.getInstance()
    /**
     * Obtained with the application context at construction, so a later setContext does not affect
     * the controller.
     */
    private val purchaseController: PurchaseController =
        PurchaseController.getInstance(context)
    /**
     * Read once at construction; every request, payload and failure report uses this value.
     */
    val wooId: String = sharedPreferenceUtil.getWooUserId(context)
    val purchaseUtils: PurchaseUtils = PurchaseUtils.getInstance(context)

    /**
     * Must be assigned by the screen before getProducts, because that method, every event helper
     * and every server report read it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchaseType: IAppConstant.PurchaseType
    /**
     * Last ErrorData built by setErrorDataToShow; stays uninitialized until the first error.
     */
    lateinit var errorDataDto: ErrorData
    /**
     * Reused buffer rebuilt by generatePayload and copied into the DB record by
     * keepTransactionStatusInDB, so a stored record carries the payload of the most recent
     * reportSuccessfulPurchase.
     */
    var payload: StringBuffer = StringBuffer()
    /**
     * Bound flag for the VIP benefits section: starts expanded, flipped by onWooVipBenefitsClick
     * and forced to false by collapseWooVipBenefitsAfterSomeDelay.
     */
    var isExpandedWooVipBenefits = ObservableBoolean(true)
    /**
     * Main-looper handler for the carousel runnable, which reposts itself, so it keeps ticking
     * until its callbacks are removed from this handler.
     */
    val autoScrollingHandler: Handler = Handler(Looper.getMainLooper())
    val COLLAPSE_WOOVIP_BENEFITS_AFTER_TIME_IN_MILLIS = 5000L

    /**
     * Non-null only after a WOOVIP load where an upgrade source product id exists, the response
     * has an upgrade section and the show-upgrade preference is true; getProducts then builds the
     * upgrade list from it.
     */
    var upgradePlanDto: UpgradeDto? = null
    /**
     * Must be assigned before enableAutoScrollOfCarousal runs, since both that method and the
     * runnable read its itemCount.
     */
    lateinit var wooProductsHeaderAdapter: WooProductsHeaderAdapter
    val paytmUtils: PaytmUtils = PaytmUtils.getInstance()
    /**
     * Set by the screen. While null, GA events are sent without a mode and reports carry a null
     * channel, but logPurchaseSuccessEvent requires it with !!.
     */
    var selectedPaymentMode: PurchaseUtils.PaymentMode? = null
    var isShowMostPopularTag = false
    /**
     * For WOOVIP loads, holds the controller's upgrade source product id, and is set back to null
     * when the show-upgrade preference is off.
     */
    var upgradeFromStoreProductId: String? = null
    /**
     * Last failure reason. Most failure paths overwrite it before calling
     * updateServerAboutFailedPurchase, which sends it with the failure event. Nothing here resets
     * it to null, so a path that does not set it reports the previous value.
     */
    var errorCodeMsg: String? = null
    /**
     * Refreshed from preferences on BOOST and CRUSH loads; when false, a trailing VIP plan is
     * stripped from their plan list.
     */
    var triggerToWooVipPlans: Boolean = false

    /**
     * Logs landing events, then fetches all products, always with type NEW and flag false, and
     * keeps only the section for purchaseType. On success it picks that DTO, adjusts it for the
     * type, lets PurchaseUtils add payment modes, publishes it, and builds the upgrade list when
     * an upgrade plan was kept. A response of another class or a network failure publishes a
     * generic error with a retry action.
     */
    fun getProducts() {
        sendGAEvent(PurchaseEventUtil.Event.LANDING_SCREEN)
        logFirebaseAndMixpanelEvent("${purchaseType.value}_LANDING")
        purchaseController.makeCallToGetAllProducts(
            context, wooId, IAppConstant.PurchaseType.NEW, false,
            object : DataResponseListener {
                override fun onSuccess(responseData: Any?) {
                    if (responseData is AllProductsResponse) {
                        _showLoader.value = false
                        // For BOOST and CRUSH the plan list is trimmed in place. For example,
                        // plans [A, B, VIP] with the trigger preference false lose their last
                        // entry and become [A, B]; with the preference true all three stay.
                        val productDto = when (purchaseType) {
                            IAppConstant.PurchaseType.BOOST -> {
                                triggerToWooVipPlans = SharedPreferenceUtil.getInstance().triggerBoostToWooVip(context)
                                responseData.boostDto.run {
                                    if (needToRemoveTriggerWooVipPlan(wooProductDto))
                                        removeTriggerWooVipPlan(wooProductDto)
                                    this
                                }
                            }
                            IAppConstant.PurchaseType.CRUSH -> {
                                triggerToWooVipPlans = SharedPreferenceUtil.getInstance().triggerCrushToWooVip(context)
                                responseData.crushDto.run {
                                    if (needToRemoveTriggerWooVipPlan(wooProductDto))
                                        removeTriggerWooVipPlan(wooProductDto)
                                    this
                                }
                            }
                            IAppConstant.PurchaseType.WOOPLUS -> responseData.wooPlusDto
                            IAppConstant.PurchaseType.GLOBE -> responseData.wooGlobeDto
                            // also returns the VIP DTO unchanged and records upgrade state as a
                            // side effect. The header and text are saved to preferences whenever
                            // the upgrade section exists, even when the show-upgrade preference
                            // then discards the plan.
                            IAppConstant.PurchaseType.WOOVIP -> responseData.wooVIPDto.also {
                                upgradeFromStoreProductId =
                                    purchaseController.upgradeFromProductId
                                if (upgradeFromStoreProductId != null) {
                                    responseData.wooPlusUpgradeDto?.let {
                                        sharedPreferenceUtil.updateUpgradeHeaderInPreference(
                                            context,
                                            it.header
                                        )
                                        sharedPreferenceUtil.updateUpgradeDescInPreference(
                                            context,
                                            it.text
                                        )
                                        if (sharedPreferenceUtility.getValueFromPreference(context,
                                                "pref_purchase",
                                                "sp_key_show_upgrade")) {
                                                    upgradePlanDto = it
                                        } else {
                                            upgradeFromStoreProductId = null
                                        }
                                    }
                                }
                            }
                            else -> throw UninitializedPropertyAccessException("productDto")
                        }.also {
                            isShowMostPopularTag = it.isToShowMostPopular
                        }

                        // Runs before publishing, so observers receive the DTO only after
                        // PurchaseUtils has processed it.
                        purchaseUtils.updateModelToAddPaymentModes(productDto)

                        _productDto.value = productDto

                        // Must come after the publish above, because setUpgradeWooProductDtos
                        // reads _productDto.value with !!.
                        upgradePlanDto?.let {
                            setUpgradeWooProductDtos()
                        }
                    } else {
                        setErrorDataToShow(
                            context.getString(R.string.error_msg_generic),
                            context.getString(R.string.label_retry)
                        )
                    }
                }

                override fun onFailure(responseCode: Int, throwable: Any?, response: String?) {
                    _showLoader.value = false
                    setErrorDataToShow(
                        context.getString(R.string.error_msg_generic),
                        context.getString(R.string.label_retry)
                    )
                }
            })
    }

    /**
     * Throws when listPaymentModes is null because of !!. An empty or single-entry list gives
     * false; two or more modes give true.
     */
    fun hasMultiplePaymentModes(wooProductDto: WooProductDto) =
        wooProductDto.listPaymentModes?.size!! > 1

    /**
     * A null mode list counts as having no Stripe mode.
     */
    fun hasStripePaymentMode(wooProductDto: WooProductDto) =
        wooProductDto.listPaymentModes?.contains(PurchaseUtils.PaymentMode.STRIPE) ?: false

    /**
     * A VIP plan tapped from another type's list switches the screen to WOOVIP without selecting
     * the plan. Any other plan becomes the selection, and the GA event is sent after it is set, so
     * the event carries the chosen plan.
     */
    fun onWooProductClicked(wooProduct: WooProductDto) {
        if (wooProduct.isWooVIPPlan) {
            _moveToProductType.value = IAppConstant.PurchaseType.WOOVIP
        } else {
            PurchaseEventUtil.logMixPanelAndFirebasePackSelectionEvent(purchaseType)
            _selectedWooProduct.value = wooProduct
            sendGAEvent(PurchaseEventUtil.Event.PACK_SELECTION)
        }
    }

    /**
     * Builds a dash-joined key of user id, purchase type value, plan id, payment mode value and
     * transaction id. Null parts become the text null; for example user u1, type value T, plan p9,
     * no mode and id t7 give u1-T-p9-null-t7.
     */
    fun generatePayload(paymentTransactionId: String?) {
        payload.apply {
            // Clears the previous contents, so repeated calls do not concatenate payloads.
            setLength(0)
            append(wooId).append("-")
            append(purchaseType.value).append("-")
            append(selectedWooProductDto.value?.planId).append("-")
            append(selectedPaymentMode?.value).append("-")
            append(paymentTransactionId)
        }
    }

    /**
     * Starts a Paytm subscription for the selected plan. It logs whether the Paytm app or the web
     * flow will be used, shows the loader and asks the server to initialise, passing the plan's
     * upgrade flag. Success publishes the response for the screen to continue with; failure hides
     * the loader, reports the failure and shows a message chosen by
     * setErrorMessageOnInitSubscriptionFailure. With no plan selected, the loader is turned on and
     * no request is made.
     */
    fun getPaytmInitSubscriptionData() {

        sendGAEvent(PurchaseEventUtil.Event.PAYTM_UPI_SELECTION)
        logFirebaseAndMixpanelEvent("paytmupi_paynow")
        if (PaytmUtility.isPaytmAppInstalled(context)) {
            logFirebaseAndMixpanelEvent("paytm_app_open_for_upi")
        } else {
            logFirebaseAndMixpanelEvent("paytm_web_open_for_upi")
        }

        _showLoader.value = true
        Logs.d(TAG, "getPaytmInitSubscriptionData")
        selectedWooProductDto.value?.let { wooProductDto ->
            purchaseController.initPaytmSubscription(
                wooId,
                wooProductDto.planId,
                wooProductDto.isUpgrade,
                object : DataResponseListener {
                    override fun onSuccess(responseData: Any?) {
                        // A null response is ignored; a non-null response of another class throws
                        // ClassCastException at the cast.
                        responseData?.let {
                            Logs.d(TAG, "PaytmInitSubscriptionResponse")
                            val response = it as PaytmInitSubscriptionResponse
                            _paytmInitSubscriptionResponse.value = response
                        }
                    }

                    override fun onFailure(responseCode: Int, throwable: Any?, response: String?) {
                        _showLoader.value = false
                        errorCodeMsg = "PaytmInitSubscriptionFailure"
                        updateServerAboutFailedPurchase()
                        setErrorMessageOnInitSubscriptionFailure(wooProductDto)
                    }
                }
            )
        }
    }

    /**
     * Same flow as getPaytmInitSubscriptionData, but for a one-off Paytm transaction: it sends no
     * upgrade flag and logs no selection events. Failures use the same message choice.
     */
    fun getPaytmInitiateTransactionData() {
        _showLoader.value = true
        Logs.d(TAG, "getPaytmInitSubscriptionData")
        selectedWooProductDto.value?.let { wooProductDto ->
            purchaseController.initiatePaytmTransaction(
                wooId,
                wooProductDto.planId,
                object : DataResponseListener {
                    override fun onSuccess(responseData: Any?) {
                        responseData?.let {
                            Logs.d(TAG, "PaytmInitiateTransactionResponse")
                            val response = it as InitiatePaytmTransactionResponse
                            _paytmInitiateTransactionResponse.value = response
                        }
                    }

                    override fun onFailure(responseCode: Int, throwable: Any?, response: String?) {
                        _showLoader.value = false
                        errorCodeMsg = "PaytmInitiateTransactionFailure"
                        updateServerAboutFailedPurchase()
                        setErrorMessageOnInitSubscriptionFailure(wooProductDto)
                    }
                }
            )
        }
    }

    /**
     * Creates a Cashfree order with the given email and phone for the selected plan. It throws
     * when no plan is selected, because of the !! in the call below.
     */
    fun createCashFreeOrder(email: String, phone: String) {

        val wooProductDto = selectedWooProductDto.value
        _showLoader.value = true
        purchaseController.createCashFreeOrder(
            wooId,
            wooProductDto!!,
            phone,
            email,
            object : DataResponseListener {
                override fun onSuccess(responseData: Any?) {
                    _showLoader.value = false
                    // When the plan's cashfree section asks for input, the product list is fetched
                    // again with flag true and no listener, so that result is not handled here.
                    if (selectedWooProductDto.value!!.cashfree.isInputRequired) {
                        purchaseController.makeCallToGetAllProducts(
                            context, wooId,
                            IAppConstant.PurchaseType.NEW, true, null
                        )
                    }
                    // A response of another class still hides the loader but publishes nothing.
                    if (responseData is CashFreeCreateOrderResponse) {
                        _cashFreeCreateOrderResponse.value = responseData
                    }
                }

                override fun onFailure(responseCode: Int, throwable: Any?, response: String?) {
                    _showLoader.value = false
                    errorCodeMsg = "CashFreeSubscriptionFailure"
                    updateServerAboutFailedPurchase()
                    setErrorMessageOnInitSubscriptionFailure(wooProductDto!!)
                }
            }
        )
    }

    /**
     * Upgrade plans get an alert-style error (needAlert true) with an upgrade-specific message;
     * other plans get a message suggesting another payment method. Both carry an OK action rather
     * than retry.
     */
    private fun setErrorMessageOnInitSubscriptionFailure(wooProductDto: WooProductDto) {
        if (wooProductDto.isUpgrade) {
            setErrorDataToShow(
                context.getString(R.string.message_payment_failed_upgrade),
                context.getString(R.string.ok_text),
                true
            )
        } else {
            setErrorDataToShow(
                context.getString(R.string.message_payment_failed_try_another_method),
                context.getString(R.string.ok_text)
            )
        }
    }

    /**
     * Copies the eight order fields from the server response into a string map keyed by the same
     * field names. orderAmount goes through Double.toString, so an amount of 199 becomes "199.0".
     */
    fun getInputParams(cashFreeCreateOrderResponse: CashFreeCreateOrderResponse): Map<String, String> {
        val appId: String = cashFreeCreateOrderResponse.appId
        val orderId: String = cashFreeCreateOrderResponse.orderId
        val orderAmount: Double = cashFreeCreateOrderResponse.orderAmount
        val customerPhone: String = cashFreeCreateOrderResponse.customerPhone
        val customerEmail: String = cashFreeCreateOrderResponse.customerEmail
        val orderCurrency: String = cashFreeCreateOrderResponse.orderCurrency
        val paymentModes: String = cashFreeCreateOrderResponse.paymentModes
        val notifyUrl: String = cashFreeCreateOrderResponse.notifyUrl

        // Load request parameters
        val requestParamsHashMap: MutableMap<String, String> =
            HashMap()
        requestParamsHashMap["appId"] = appId
        requestParamsHashMap["orderId"] = orderId
        requestParamsHashMap["orderAmount"] = orderAmount.toString()
        requestParamsHashMap["customerPhone"] = customerPhone
        requestParamsHashMap["customerEmail"] = customerEmail
        requestParamsHashMap["orderCurrency"] = orderCurrency
        requestParamsHashMap["paymentModes"] = paymentModes
        requestParamsHashMap["notifyUrl"] = notifyUrl
        return requestParamsHashMap
    }

    /**
     * Handles the Cashfree result bundle. Only a txStatus equal to SUCCESS, ignoring case, counts
     * as paid; any other status or a null bundle logs a failure, reports it and shows the
     * failed-transaction message.
     */
    fun getCashfreeTransactionDataFromBundleAndUpdateCashfreeTransactionToServer(bundle: Bundle?) {
        val transactionStatus = bundle?.getString("txStatus")
        if (bundle != null && transactionStatus != null && transactionStatus.equals(
                "SUCCESS",
                ignoreCase = true
            )
        ) {
            val jsonObject = JSONObject()
            // Bundle.getString returns null for non-string values, and JSONObject.put with a null
            // value removes the key, so only string entries reach the JSON.
            for (key in bundle.keySet()) {
                if (bundle.containsKey(key)) {
                    jsonObject.put(key, bundle.getString(key))
                }
            }
            // The signature goes in the transactionId slot, which is what lets
            // reportSuccessfulPurchase proceed; a null signature fails that check and the refund
            // message is shown instead.
            reportSuccessfulPurchase(
                bundle.getString("signature"),
                cashfreeOrderId = bundle.getString("orderId"),
                cashfreeTransactionData = jsonObject.toString()
            )
        } else {
            sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE)
            errorCodeMsg = "cashfree_product_purchase_failure"
            updateServerAboutFailedPurchase()
            setErrorDataToShow(context.resources.getString(R.string.monetisation_transaction_failed))
        }
    }

    /**
     * Handles the result returned by the Paytm app. A missing or empty response string only hides
     * the loader. Otherwise the JSON is turned into a Bundle and passed to
     * paytmPaymentTransactionCallback, so the app and SDK routes share one handler. Malformed JSON
     * throws JSONException here.
     */
    fun getDataFromPaytmAppResponse(data: Bundle?) {
        val responseInJsonFormat: String? = data?.getString("response")
        if (responseInJsonFormat == null || responseInJsonFormat.isEmpty()) {
            _showLoader.value = false
        } else {
            val inResponse = WooUtility.convertJsonToBundle(JSONObject(responseInJsonFormat))
            paytmPaymentTransactionCallback.onTransactionResponse(inResponse)
        }
    }

    /**
     * Single handler for Paytm outcomes. Every path except an empty or unrecognised status ends
     * with an error message, a failure report, or a success report through
     * getTransactionDataFromPaytmBundleToReportOnServer.
     */
    val paytmPaymentTransactionCallback: PaytmPaymentTransactionCallback =
        object : PaytmPaymentTransactionCallback {
            override fun onTransactionResponse(inResponse: Bundle?) {
                if (inResponse == null) {
                    _showLoader.value = false
                    Logs.d(TAG, "Response bundle is null")
                    errorCodeMsg = "Response bundle is null"
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE)
                    updateServerAboutFailedPurchase()
                    setErrorDataToShow(context.resources.getString(R.string.monetisation_transaction_failed))
                    return
                }

                // Only TXN_SUCCESS and TXN_FAILURE are acted on; an empty or other status leaves
                // the loader and all state as they were.
                val transactionStatus: String? = inResponse.getString("STATUS")
                if (!TextUtils.isEmpty(transactionStatus)) {
                    if (transactionStatus == "TXN_SUCCESS") {
                        getTransactionDataFromPaytmBundleToReportOnServer(inResponse)
                    } else if (transactionStatus == "TXN_FAILURE") {
                        _showLoader.value = false
                        Logs.e(TAG, "TRANSACTION STATUS -> FAILURE...")
                        val resPMsg = inResponse.getString("RESPMSG", "BLANK")
                        Logs.e(TAG, "TRANSACTION Failure msg -> $resPMsg")
                        // RESPCODE is read with !!, so a failure bundle without it throws before
                        // anything is reported.
                        val resPCode = inResponse.getString("RESPCODE")!!
                        errorCodeMsg = resPCode
                        // Codes not listed here only hide the loader and record the code, without
                        // a report or message. Code 164 stores the current GMT time through
                        // setPaytmLastDisabledTimeStamp and reports the failure without showing an
                        // error. Code 227 reports and shows the UPI error message.
                        when (resPCode) {
                            "14112", "14113" -> {//User cancelled the transaction
                                Logs.d(TAG, "User cancelled paytm transaction.")
                                sendGAEvent(PurchaseEventUtil.Event.PURCHASE_USER_CANCEL)
                                updateServerAboutFailedPurchase()
                                setErrorDataToShow(
                                    context.resources.getString(
                                        R.string.monetisation_transaction_cancelled
                                    )
                                )
                            }
                            "164" -> {
                                Logs.e(
                                    TAG,
                                    "User's MIN KYC hasn't been done yet, update payment options and see if we have fallBack payment option for user if applicable..."
                                )
                                sharedPreferenceUtil.setPaytmLastDisabledTimeStamp(
                                    context,
                                    Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis
                                )
                                updateServerAboutFailedPurchase()
                            }
                            "227" -> {
                                Logs.e(
                                    TAG,
                                    "As per the limit set by your bank, you can not make more than 10 UPI payments or pay more than Rs.1,00,000 in 24 hours"
                                )
                                updateServerAboutFailedPurchase()
                                setErrorDataToShow(context.getString(R.string.monetisation_paytm_upi_error))
                            }
                        }
                    }
                }
            }

            override fun networkNotAvailable() {
                errorCodeMsg = "NetworkConnectivityIssue"
                setErrorDataToShow(context.getString(R.string.monetisation_network_error))
                updateServerAboutFailedPurchase()
            }

            override fun onErrorProceed(error: String?) {
                if (error != null) {
                    errorCodeMsg = error
                }
                setErrorDataToShow(context.getString(R.string.monetisation_gateway_error))
                updateServerAboutFailedPurchase()
            }

            // Unlike the neighbouring callbacks, this one records the message and shows an error
            // but sends no failure report to the server.
            override fun clientAuthenticationFailed(inErrorMessage: String) {
                setErrorDataToShow(context.getString(R.string.monetisation_authentication_failed))
                errorCodeMsg = inErrorMessage
            }

            override fun someUIErrorOccurred(inErrorMessage: String) {
                errorCodeMsg = inErrorMessage
                setErrorDataToShow(context.getString(R.string.monetisation_gateway_error))
                updateServerAboutFailedPurchase()
            }

            override fun onErrorLoadingWebPage(
                iniErrorCode: Int,
                inErrorMessage: String?,
                inFailingUrl: String?,
            ) {
                // Joins message and URL with an underscore; null parts appear as the text null, so
                // two nulls give null_null.
                errorCodeMsg = "${inErrorMessage}_${inFailingUrl}"
                setErrorDataToShow(context.getString(R.string.monetisation_gateway_error))
                updateServerAboutFailedPurchase()
            }

            override fun onBackPressedCancelTransaction() {
                errorCodeMsg = "BackPressedCancelTransaction"
                sendGAEvent(PurchaseEventUtil.Event.PURCHASE_USER_CANCEL)
                setErrorDataToShow(
                    context.resources.getString(
                        R.string.monetisation_transaction_cancelled
                    )
                )
                updateServerAboutFailedPurchase()
            }

            // Leaves errorCodeMsg unchanged, so the failure report carries whatever reason was
            // recorded last.
            override fun onTransactionCancel(inErrorMessage: String?, inResponse: Bundle?) {
                setErrorDataToShow(context.getString(R.string.monetisation_gateway_error))
                updateServerAboutFailedPurchase()
            }
        }

    /**
     * Reports a completed payment to the server. It proceeds when a transaction id is present, or
     * for a Stripe payment of an upgrade plan even without one; otherwise it only shows the refund
     * message. On server success it broadcasts SUCCESS; on server failure it shows a retry error
     * and stores and broadcasts PENDING_WOO_SERVER through
     * updatePurchaseTransactionsStatusInDbForFuture.
     */
    fun reportSuccessfulPurchase(
        transactionId: String? = null, token: String? = null,
        cashfreeOrderId: String? = null, cashfreeTransactionData: String? = null
    ) {
        val selectedWooProductDto = selectedWooProductDto.value
        if ((selectedPaymentMode == PurchaseUtils.PaymentMode.STRIPE && selectedWooProductDto?.isUpgrade == true && selectedPaymentMode != PurchaseUtils.PaymentMode.CASHFREE) || transactionId != null) {
            _showLoader.value = true
            // Success events are logged before the server call, so they fire even when the server
            // update fails. logPurchaseSuccessEvent throws if the plan or payment mode is null.
            logPurchaseSuccessEvent()
            // Regenerates the payload with this transaction id; it is sent in this report and
            // reused by keepTransactionStatusInDB if the report fails.
            generatePayload(transactionId)
            // selectedWooProductDto!! for the price throws when no plan is selected, even though
            // other arguments use safe calls.
            purchaseController.updateServerAboutSuccessfulPaymentForSelectedProduct(context,
                wooId,
                purchaseType.value,
                selectedWooProductDto?.planId,
                transactionId,
                cashfreeOrderId,
                selectedPaymentMode?.value,
                selectedWooProductDto!!.price.toDouble(),
                selectedWooProductDto.priceInUSD.toDouble(),
                selectedWooProductDto?.priceUnit,
                token,
                payload.toString(),
                null,
                null,
                false,
                null,
                selectedWooProductDto?.isUpgrade == true,
                cashfreeTransactionData,
                object : DataResponseListener {
                    override fun onSuccess(responseData: Any?) {
                        _showLoader.value = false
                        returnTransactionStatusToCallerActivity(PurchaseUtils.TransactionStatus.SUCCESS)
                    }
                    override fun onFailure(
                        responseCode: Int,
                        throwable: Any?,
                        response: String?
                    ) {
                        _showLoader.value = false
                        setErrorDataToShow(
                            context.getString(R.string.error_msg_generic),
                            context.getString(R.string.label_retry)
                        )
                        updatePurchaseTransactionsStatusInDbForFuture(
                            PurchaseUtils.TransactionStatus.PENDING_WOO_SERVER,
                            transactionId,
                            cashfreeOrderId
                        )
                    }
                })
        } else {
            setErrorDataToShow(context.getString(R.string.monetisation_transaction_refund_message))
        }
    }

    /**
     * Adds wooId to the failure or purchase event sent through the controller.
     */
    private fun sendPurchaseEvent(
        purchaseEvent: String, planId: String?,
        paymentChannel: String?, errorCodeMsg: String?
    ) {
        purchaseController.sendPurchaseTypeEventToServer(
            wooId,
            purchaseEvent, planId, paymentChannel, errorCodeMsg
        )
    }

    /**
     * Reads TXNID and ORDERID from a successful Paytm bundle, plus SUBS_ID only for subscription
     * plans. An empty or missing TXNID shows the refund message and reports a failure. Otherwise
     * the subscription id is sent as the token and ORDERID in the order-id slot.
     */
    private fun getTransactionDataFromPaytmBundleToReportOnServer(inResponse: Bundle) {
        val transactionId = inResponse.getString("TXNID")
        // Throws when no plan is selected, because of !!.
        val mSubsId =
            if (_selectedWooProduct.value!!.isSubscribeType) inResponse.getString("SUBS_ID") else null
        val orderId = inResponse.getString("ORDERID")
        Logs.d(TAG, "Paytm Transaction id: $transactionId")
        if (transactionId == null || transactionId == "") {
            Logs.d(
                TAG,
                "paytm is successful but we couldn't find paytm transaction id in paytm response bundle. Ideally this shouldn't happen"
            )
            setErrorDataToShow(context.getString(R.string.monetisation_transaction_refund_message))
            // Set before updateServerAboutFailedPurchase runs, because that call sends
            // errorCodeMsg with the failure event.
            errorCodeMsg =
                context.getString(R.string.monetisation_transaction_refund_error_message)
            logFirebaseEvent("TRANSACTION_ID_NOT_RECEIVED")
            updateServerAboutFailedPurchase()
        } else {
            reportSuccessfulPurchase(
                transactionId = transactionId,
                token = mSubsId,
                cashfreeOrderId = orderId
            )
        }
    }

    /**
     * Logs an ecommerce failure event and swallows any exception it throws, so the server report
     * still runs. It then sends an event named from the purchase type value plus _FAILURE, so a
     * value X gives X_FAILURE. Throws when no plan is selected.
     */
    private fun updateServerAboutFailedPurchase() {
        try {
            logFacebookEvent("ecommerce_failure")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sendPurchaseEvent(
            "${purchaseType.value}_FAILURE",
            selectedWooProductDto.value!!.planId,
            selectedPaymentMode?.value,
            errorCodeMsg
        )
    }

    /**
     * Builds a status record from the current plan, payment mode and payload, then hands it to the
     * controller's asynchronous DB update.
     */
    private fun keepTransactionStatusInDB(
        enumTransactionStatus: PurchaseUtils.TransactionStatus,
        transactionId: String?,
        cashfreeOrderId: String?
    ) {
        val purchaseTransactionStatus = PurchaseTransactionStatus().apply {
            // this@PurchaseViewModel is needed because the record's own purchaseType and payload
            // properties would shadow the view model's inside apply.
            purchaseType = this@PurchaseViewModel.purchaseType.value
            planId = selectedWooProductDto.value!!.planId
            purchaseChannel = selectedPaymentMode?.value
            this.transactionId = transactionId
            orderId = cashfreeOrderId
            transactionStatus = enumTransactionStatus.value
            payload = this@PurchaseViewModel.payload.toString()
        }

        purchaseController.updateTransactionStatusAsyncInDb(purchaseTransactionStatus)
    }

    /**
     * Decides whether to store a DB record, flags the product as pending and then broadcasts the
     * status. For WOOPLUS and WOOVIP a record is kept unless the payment was a Play Store
     * subscription, and the pending flag is set with count 0 and no message. Other types always
     * keep a record and flag pending with the plan's count and a message chosen by status.
     */
    private fun updatePurchaseTransactionsStatusInDbForFuture(
        enumTransactionStatus: PurchaseUtils.TransactionStatus,
        transactionId: String?,
        cashfreeOrderId: String?
    ) {

        when {
            purchaseType == IAppConstant.PurchaseType.WOOPLUS || purchaseType == IAppConstant.PurchaseType.WOOVIP -> {
                // A Play Store subscription matches neither branch, so no record is stored for it.
                when {
                    (selectedPaymentMode == PurchaseUtils.PaymentMode.PLAYSTORE) && !_selectedWooProduct.value!!.isSubscribeType -> {
                        keepTransactionStatusInDB(
                            enumTransactionStatus,
                            transactionId,
                            cashfreeOrderId
                        )
                    }
                    (selectedPaymentMode != PurchaseUtils.PaymentMode.PLAYSTORE) -> {
                        keepTransactionStatusInDB(
                            enumTransactionStatus,
                            transactionId,
                            cashfreeOrderId
                        )
                    }
                }
                purchaseController.updateProductPendingStatusToTrue(purchaseType.value, 0, null)
            }
            else -> {
                keepTransactionStatusInDB(enumTransactionStatus, transactionId, cashfreeOrderId)
                val pendingProduct = StringBuilder()
                // Only PENDING_PG and PENDING_WOO_SERVER add text; any other status leaves the
                // pending message empty.
                when (enumTransactionStatus) {
                    PurchaseUtils.TransactionStatus.PENDING_PG -> {
                        pendingProduct.append(
                            context.getString(R.string.message_product_pending_gateway)
                        )
                    }
                    PurchaseUtils.TransactionStatus.PENDING_WOO_SERVER -> {
                        pendingProduct.append(
                            context.getString(R.string.message_product_pending_server)
                        )
                    }
                    else -> {}
                }
                purchaseController.updateProductPendingStatusToTrue(
                    purchaseType.value, _selectedWooProduct.value!!.count,
                    pendingProduct.toString()
                )
            }
        }
        // Broadcasts the status for every type, after the DB and pending updates have been
        // requested.
        returnTransactionStatusToCallerActivity(enumTransactionStatus)
    }

    /**
     * Error code 400 replaces errorCodeMsg with the intent's message; any other code or a null
     * intent keeps the previous errorCodeMsg. When the result is null, the Stripe error string is
     * used. The same text is shown to the user and sent in the failure report.
     */
    fun updateServerAboutStripeFailure(data: Intent?) {
        PurchaseEventUtil.logMixpanelEvent("Stripe-payment-failure")
        if (data?.getIntExtra("intent_key_error_code", 0) == 400) {
            errorCodeMsg = data.getStringExtra("intent_key_error_message")
        }
        errorCodeMsg = errorCodeMsg ?: context.getString(R.string.error_message_stripe_transaction)
        setErrorDataToShow(errorCodeMsg!!)
        updateServerAboutFailedPurchase()
    }

    fun onGetOnlyCrushOrBoostClicked() {
    }

    /**
     * Replaces the context used for later lookups and broadcasts; controller, wooId and
     * purchaseUtils keep the application context from construction.
     */
    fun setContext(requireContext: Context) {
        context = requireContext
    }

    /**
     * Publishes through value, so it must run on the main thread, and it also keeps the ErrorData
     * in errorDataDto.
     */
    private fun setErrorDataToShow(
        message: String,
        actionText: String? = null,
        needAlert: Boolean = false,
    ) {
        errorDataDto = ErrorData(message, actionText, needAlert)
        _errorData.value = errorDataDto
    }

    /**
     * Sends a local broadcast with action transactionForDiscover, carrying purchaseType.toString()
     * and the status attached by attachTo, then publishes the same status to this screen's
     * observers.
     */
    fun returnTransactionStatusToCallerActivity(enumTransactionStatus: PurchaseUtils.TransactionStatus) {
        val intent = Intent("transactionForDiscover")
        intent.putExtra(
            "purchaseTypeDiscoverTransaction",
            purchaseType.toString()
        )
        enumTransactionStatus.attachTo(intent)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        _transactionStatus.value = enumTransactionStatus
    }

    /**
     * BOOST and any type not listed fall back to the boost header colour.
     */
    fun getColorOnTheBasisOfPurchaseType() = when (purchaseType) {
        IAppConstant.PurchaseType.CRUSH -> R.color.color_purchase_header_crush
        IAppConstant.PurchaseType.WOOPLUS -> R.color.color_purchase_header_woo_plus
        IAppConstant.PurchaseType.WOOVIP -> R.color.woo_vip_purchase_plan_and_header_bg
        IAppConstant.PurchaseType.GLOBE -> R.color.color_purchase_header_woo_globe
        else -> R.color.color_purchase_header_boost
    }

    /**
     * Marks each loaded plan whose planId appears among the upgrade plans as an upgrade and
     * collects those plans in load order; for example loaded [p1, p2, p3] with upgrades [p3, p1]
     * gives [p1, p3]. isUpgrade is set on the shared DTO, so the plan in productDto reads as an
     * upgrade too. Requires _productDto and upgradePlanDto to be set.
     */
    fun setUpgradeWooProductDtos() {
        val wooProductDtos: List<WooProductDto> = mutableListOf<WooProductDto>().apply {
            _productDto.value!!.wooProductDto.forEach { dto ->
                upgradePlanDto!!.plans.forEach {
                    if (dto.planId == it.planId) {
                        dto.isUpgrade = true
                        this.add(dto)
                    }
                }
            }
        }

        _upgradeWooProductDtos.value = wooProductDtos.also { it.size }

    }

    /**
     * Maps the stored channel name to a PaymentMode by enum name. A null channel gives null, and
     * an unknown name throws IllegalArgumentException from valueOf.
     */
    fun getPaymentModeOfPurchasedWooPlus() =
        purchaseController.getPurchasedWooPlusPurchaseChannel()?.let {
            PurchaseUtils.PaymentMode.valueOf(it)
        }

    /**
     * logging events
     */

    private fun sendGAEvent(event: PurchaseEventUtil.Event) {
        // Uses the overload with a payment mode only once one is chosen, so events logged before
        // mode selection carry no mode.
        if (selectedPaymentMode != null) {
            PurchaseEventUtil.buildAndSendGAEvents(
                selectedWooProductDto.value, event, purchaseType, selectedPaymentMode
            )
        } else {
            PurchaseEventUtil.buildAndSendGAEvents(
                selectedWooProductDto.value, event, purchaseType
            )
        }
    }

    private fun logFirebaseEvent(event: String) {
        PurchaseEventUtil.logFirebaseEvent(event)
    }

    fun logMixPanelEvent(event: String) {
        PurchaseEventUtil.logMixpanelEvent(event)
    }

    /**
     * Logs the same event name to both Firebase and Mixpanel.
     */
    fun logFirebaseAndMixpanelEvent(event: String) {
        PurchaseEventUtil.logFirebaseEvent(event)
        PurchaseEventUtil.logMixpanelEvent(event)
    }

    private fun logFacebookEvent(eventName: String) {
        PurchaseEventUtil.logFacebookEvent(eventName)
    }

    /**
     * Throws when the plan or the payment mode is missing, because of !!.
     */
    fun logPurchaseSuccessEvent() {
        PurchaseEventUtil.logSuccessfulPurchaseEvents(
            selectedWooProductDto.value!!, purchaseType, selectedPaymentMode!!
        )
    }

    fun logInitiatePaymentEvent() {
        PurchaseEventUtil.logInitiatePaymentEvent(selectedPaymentMode)
    }

    /**
     * Resets the carousel to page 0 and, with at least two header items, starts a 4000 ms ticker.
     * Requires wooProductsHeaderAdapter to be assigned first.
     */
    fun enableAutoScrollOfCarousal() {

        _currentIndexOfHeaderCarousal.value = 0

        if (wooProductsHeaderAdapter.itemCount >= 2) {
            autoScrollingHandler.postDelayed(mScrollingRunnable, 4000L)
        }
    }

    /**
     * Advances the page every 4000 ms and wraps after the last item; with three items the index
     * runs 0, 1, 2, 0. It uses postValue, so the observed value changes on a later main-loop pass,
     * and it reposts itself on every run.
     */
    private val mScrollingRunnable = object : Runnable {

        override fun run() {
            if (_currentIndexOfHeaderCarousal.value != wooProductsHeaderAdapter.itemCount - 1) {
                _currentIndexOfHeaderCarousal.postValue(_currentIndexOfHeaderCarousal.value!!.plus(1))
            } else {
                _currentIndexOfHeaderCarousal.postValue(0)
            }
            autoScrollingHandler.postDelayed(this, 4000L)
        }
    }

    /**
     * True only when the trigger preference is off and the list's last plan is a VIP plan. An
     * empty list gives false, so getProducts never calls removeTriggerWooVipPlan on an empty list.
     */
    fun needToRemoveTriggerWooVipPlan(wooProductDtos: MutableList<WooProductDto>): Boolean{
        return  !triggerToWooVipPlans && wooProductDtos.isNotEmpty() &&  wooProductDtos[wooProductDtos.size-1].isWooVIPPlan
    }

    /**
     * Removes the last element in place; an empty list throws, so callers check with
     * needToRemoveTriggerWooVipPlan first.
     */
    fun removeTriggerWooVipPlan(wooProductDtos: MutableList<WooProductDto>){
        wooProductDtos.removeAt(wooProductDtos.size-1)
    }

    fun onWooVipBenefitsClick() {
        isExpandedWooVipBenefits.set(!isExpandedWooVipBenefits.get())
    }

    /**
     * Each call schedules its own collapse on a fresh main-looper handler rather than
     * autoScrollingHandler, so the section collapses 5000 ms later even if the user re-expanded it
     * in between.
     */
    fun collapseWooVipBenefitsAfterSomeDelay() {
        Handler(Looper.getMainLooper()).postDelayed({
            isExpandedWooVipBenefits.set(false)
        }, COLLAPSE_WOOVIP_BENEFITS_AFTER_TIME_IN_MILLIS)
    }

    /**
     * Play Store billing results. Both success kinds report the purchase with its transaction id
     * and purchase token; the payload, receipt and signature arguments are not used.
     */
    val inappBillingResponseListener: IabManager.InAppBillingResponseListener = object :
        IabManager.InAppBillingResponseListener {
        override fun onInAppBillingPurchaseSuccess(
            transactionId: String?, payLoad: String?, purchaseToken: String?,
            purchaseReceipt: String?, signature: String?,
        ) {
            reportSuccessfulPurchase(transactionId = transactionId, token = purchaseToken)
        }

        override fun onSubscriptionPurchaseSuccess(
            transactionId: String?, payload: String?, purchaseToken: String?,
            purchaseReceipt: String?, signature: String?,
        ) {
            reportSuccessfulPurchase(transactionId = transactionId, token = purchaseToken)
        }

        override fun onInAppBillingFailure(iabManagerResponseCode: Int) {
            // Each known code records a reason in errorCodeMsg, sends GA events and logs a
            // Firebase event with a PLAY_STORE_ prefix. All codes except -102 and unrecognised
            // ones also show a message.
            when (iabManagerResponseCode) {
                -100 -> {
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_SETUP_FAILURE)
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE)
                    errorCodeMsg = "playStore_setup_failure"
                    logFirebaseEvent("PLAY_STORE_$errorCodeMsg")
                    setErrorDataToShow(context.getString(R.string.monetisation_technical_error))
                }
                -101 -> {
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_QUERY_INVENTORY_FAILURE)
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE)
                    errorCodeMsg = "inventory_query_Failure"
                    logFirebaseEvent("PLAY_STORE_$errorCodeMsg")
                    setErrorDataToShow(context.getString(R.string.monetisation_technical_error))
                }
                -102 -> {
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE)
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE)
                    errorCodeMsg = "product_purchase_failure"
                    logFirebaseEvent("PLAY_STORE_$errorCodeMsg")
                    //no error/toast need to show
                }
                -103 -> {
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE)
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_PRODUCT_CONSUMPTION_FAILURE)
                    errorCodeMsg = "unable_to_consume_product"
                    logFirebaseEvent("PLAY_STORE_$errorCodeMsg")
                    setErrorDataToShow(context.getString(R.string.monetisation_technical_error))
                }
                -105 -> { //user cancelled
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_USER_CANCEL)
                    errorCodeMsg = "UserCancelled"
                    setErrorDataToShow(context.resources.getString(R.string.monetisation_transaction_cancelled))
                    logFirebaseEvent("PLAY_STORE_$errorCodeMsg")
                }

                -106 -> {
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_SUBS_UNSUBSCRIPTION_FAILURE)
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE)
                    errorCodeMsg = "subscription_unavailable"
                    logFirebaseEvent("PLAY_STORE_$errorCodeMsg")
                    setErrorDataToShow(context.getString(R.string.monetisation_subscription_unsupported))
                }
                else -> {
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE_UNKNOWN)
                    sendGAEvent(PurchaseEventUtil.Event.PURCHASE_FAILURE)
                    errorCodeMsg = "purchase_failure_unknown"
                    logFirebaseEvent("PLAY_STORE_$errorCodeMsg")
                }
            }
            // Runs for every code, user cancel included, so the server receives the reason just
            // stored in errorCodeMsg.
            updateServerAboutFailedPurchase()
        }
    }
}
