/*
 * Builds analytics event names for the purchase flow and sends them to several analytics services
 * through WooApplication and AppsFlyer. buildAndSendGAEvents is the main path: it clears three
 * shared StringBuilders, fills them from the purchase type and event using the string constants
 * and two private helpers, and sends them. The builders live in this singleton and are reused, so
 * their contents only reflect the most recent call. The smaller log* methods add the same "_2021"
 * suffix to fixed or caller-given names and pass them to Firebase, Mixpanel or Facebook, and
 * logSuccessfulPurchaseEvents and logInitiatePaymentEvent group several of those sends.
 */
package com.jalvovan.woo.utility.event

import com.appsflyer.AppsFlyerLib
import com.jalvovan.woo.WooApplication
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto
import com.jalvovan.woo.utility.Logs
import com.jalvovan.woo.utility.constant.IAppConstant

object PurchaseEventUtil {

    /**
     * Status labels. appendPaymentStatus adds them to the end of payment-branch names, with no
     * separator after them.
     */
    const val stringUserCancel = "UserCancel"
    const val stringFailure = "Failure"
    const val stringSuccess = "Successful"
    /**
     * Payment provider labels. Only appendPaymentModeToEventNameOnly uses them, and only in
     * eventName, each followed by stringSeparator.
     */
    const val stringPayTm = "PayTm"
    const val stringStripe = "Stripe"
    const val stringCashfree = "Cashfree"
    const val stringGoogle = "Google"
    const val stringPayNow = "PayNow"
    const val stringLandingScreen = "Landing"
    const val stringCrush = "Crush"
    const val stringBoost = "Boost"
    const val stringWooPlus = "WooPlus"
    const val stringGlobe = "Globe"
    const val stringWooVIP = "WooVIP"
    /**
     * Section prefixes that start every eventName built by buildAndSendGAEvents, one per purchase
     * type.
     */
    const val stringSectionBoost = "3_GetBoost"
    const val stringSectionCrush = "3_GetCrush"
    const val stringSectionWooGlobe = "3_GetWooGlobe"
    const val stringSectionWooPlus = "3_WooPlusPurchase"
    const val stringSectionWooVIP = "3_GetWooVIP"
    const val stringPaymentMethod = "Payment_Method"
    const val stringWhatYouGet = "What_You_Get"
    /**
     * Short per-product codes. The info branches put them after the screen name, and the payment
     * branches use them after the count.
     */
    const val stringGB = "GB"
    const val stringGC = "GC"
    const val stringWG = "WG"
    const val stringWP = "WP"
    const val stringWVP = "WVP"
    const val stringISymbol = "iSymbol"
    const val stringPack = "Pack"
    const val stringSeparator = "_"
    /**
     * Joins section, screen name and code into three dot-separated parts, while stringSeparator
     * joins the words inside a part.
     */
    const val eventSeparator = "."
    const val stringPM = "PM"
    /**
     * Added to every outgoing name except the special-funnel name in buildAndSendGAEvents.
     */
    const val stringNewEvent2021 = "_2021"

    /**
     * Shared builders that each call to buildAndSendGAEvents clears and refills. Between calls
     * they keep the text from the most recent call.
     */
    val screenName: StringBuilder = StringBuilder()
    val eventName: StringBuilder = StringBuilder()
    /**
     * Only filled by the payment branches, where it copies eventName before the count and payment
     * mode are added. It is sent only when non-empty.
     */
    val eventNameSpecialFunnel: StringBuilder = StringBuilder()

    /**
     * buildAndSendGAEvents only builds text for ISymbol, PACK_SELECTION, LANDING_SCREEN, PAY_NOW
     * and the success, failure and user-cancel values, plus PAYTM_UPI_SELECTION for WOOPLUS. Other
     * values leave the builders empty.
     */
    enum class Event {
        ISymbol, PACK_SELECTION, LANDING_SCREEN, PAY_NOW, PURCHASE_SUCCESS,
        PURCHASE_FAILURE, PURCHASE_PRODUCT_FAILURE, PURCHASE_USER_CANCEL,
        PURCHASE_SETUP_FAILURE, PURCHASE_QUERY_INVENTORY_FAILURE,
        PURCHASE_PRODUCT_CONSUMPTION_FAILURE, PURCHASE_SUBS_UNSUBSCRIPTION_FAILURE,
        PURCHASE_FAILURE_UNKNOWN, PAYTM_UPI_SELECTION
    }

    /**
     * Adds the provider label plus "_" to eventName only, so the special-funnel name never
     * includes the payment mode. A null mode, or any mode not listed, adds nothing.
     */
    private fun appendPaymentModeToEventNameOnly(paymentMode: PurchaseUtils.PaymentMode?) {
        if (paymentMode != null)
            when (paymentMode) {
                PurchaseUtils.PaymentMode.PLAYSTORE -> {
                    eventName.append(stringGoogle).append(stringSeparator)
                }
                PurchaseUtils.PaymentMode.PAYTM -> {
                    eventName.append(stringPayTm).append(stringSeparator)
                }
                PurchaseUtils.PaymentMode.STRIPE -> {
                    eventName.append(stringStripe).append(stringSeparator)
                }
                PurchaseUtils.PaymentMode.CASHFREE -> {
                    eventName.append(stringCashfree).append(stringSeparator)
                }
                else -> {

                }
            }
    }

    /**
     * Called last in every payment branch. It adds the same status word to both eventName and
     * eventNameSpecialFunnel, so both names end in the status. Any other event, including
     * PAYTM_UPI_SELECTION, adds nothing.
     */
    private fun appendPaymentStatus(event: Event?) {
        when (event) {
            Event.PAY_NOW -> {
                eventName.append(stringPayNow)
                eventNameSpecialFunnel.append(stringPayNow)
            }
            Event.PURCHASE_SUCCESS -> {
                eventName.append(stringSuccess)
                eventNameSpecialFunnel.append(stringSuccess)
            }
            Event.PURCHASE_FAILURE -> {
                eventName.append(stringFailure)
                eventNameSpecialFunnel.append(stringFailure)
            }
            Event.PURCHASE_USER_CANCEL -> {
                eventName.append(stringUserCancel)
                eventNameSpecialFunnel.append(stringUserCancel)
            }
            else -> {
            }
        }
    }

    /**
     * Builds and sends names whose structure depends on the event group. For ISymbol,
     * PACK_SELECTION or LANDING_SCREEN, eventName is
     * "<section>.<Product>_What_You_Get.<code>_<detail>". For a payment event it is
     * "<section>.<Product>_Payment_Method.PM_<count>_<code>_<mode>_<status>", and the special
     * funnel is the same without the count and mode. paymentMode defaults to null, which leaves
     * out the mode part.
     */
    fun buildAndSendGAEvents(
        selectedWooProduct: WooProductDto?, event: Event?,
        purchaseType: IAppConstant.PurchaseType, paymentMode: PurchaseUtils.PaymentMode? = null
    ) {
        //reset screenName and eventName StringBuilder
        screenName.setLength(0)
        // Clearing all three builders first is what stops a previous call's text, especially a
        // leftover special-funnel name, from being sent again.
        eventName.setLength(0)
        eventNameSpecialFunnel.setLength(0)
        when (purchaseType) {

            // Each purchase type below repeats the same structure, with its own section prefix,
            // product label and code.
            IAppConstant.PurchaseType.BOOST -> {
                when (event) {
                    Event.ISymbol, Event.PACK_SELECTION, Event.LANDING_SCREEN -> {
                        // screenName is built first because the eventName appended next embeds it.
                        // Example: "Boost_What_You_Get".
                        screenName.append(stringBoost).append(stringSeparator).append(stringWhatYouGet)
                        eventName.append(stringSectionBoost).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringGB)
                            .append(stringSeparator)

                        when (event) {
                            Event.ISymbol -> {
                                eventName.append(stringISymbol)
                            }
                            Event.PACK_SELECTION -> {
                                // A null product makes the safe call append the text "null". For
                                // count 5 the full name becomes
                                // "3_GetBoost.Boost_What_You_Get.GB_5_BoostPack_2021".
                                eventName.append(selectedWooProduct?.count).append(stringSeparator)
                                    .append(stringBoost).append(stringPack) //selectedWooProduct.count + "_" + "Boost" + "Pack"
                            }
                            Event.LANDING_SCREEN -> {
                                eventName.append(stringLandingScreen)
                            }
                            else -> {
                            }
                        }
                    }
                    Event.PAY_NOW, Event.PURCHASE_FAILURE, Event.PURCHASE_USER_CANCEL, Event.PURCHASE_SUCCESS -> {
                        screenName.append(stringBoost).append(stringSeparator)
                            .append(stringPaymentMethod)
                        eventName.append(stringSectionBoost).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringPM)
                            .append(stringSeparator)
                        // Copies eventName at this point, before the count is added, which is why
                        // the funnel name has no count. Here it gives
                        // "3_GetBoost.Boost_Payment_Method.PM_Boost_".
                        eventNameSpecialFunnel.append(eventName).append(stringBoost) //Boost
                            .append(stringSeparator)

                        // Count 5 with PLAYSTORE and PURCHASE_SUCCESS produces
                        // "3_GetBoost.Boost_Payment_Method.PM_5_Boost_Google_Successful_2021". The
                        // funnel name is "3_GetBoost.Boost_Payment_Method.PM_Boost_Successful".
                        eventName.append(selectedWooProduct?.count).append(stringSeparator)
                            .append(stringBoost).append(stringSeparator)
                        //selectedWooProduct.count + "_" + "Boost" + "_"

                        appendPaymentModeToEventNameOnly(paymentMode)

                        // Must come after the mode is added so the status is the last part before
                        // the suffix.
                        appendPaymentStatus(event)
                    }
                    else -> {
                    }
                }
            }
            IAppConstant.PurchaseType.CRUSH -> {
                when (event) {
                    Event.ISymbol, Event.PACK_SELECTION, Event.LANDING_SCREEN -> {
                        screenName.append(stringCrush).append(stringSeparator).append(stringWhatYouGet)
                        eventName.append(stringSectionCrush).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringGC)
                            .append(stringSeparator)

                        when (event) {
                            Event.ISymbol -> {
                                eventName.append(stringISymbol)
                            }
                            // Same pattern as BOOST, with the "3_GetCrush" section and the "GC"
                            // code. Count 2 gives
                            // "3_GetCrush.Crush_What_You_Get.GC_2_CrushPack_2021".
                            Event.PACK_SELECTION ->
                                //selectedWooProduct.count + "_" + "Crush" + "Pack"
                                eventName.append(selectedWooProduct?.count).append(stringSeparator)
                                    .append(stringCrush).append(stringPack)
                            Event.LANDING_SCREEN -> {
                                eventName.append(stringLandingScreen)
                            }
                            else -> {
                            }
                        }
                    }
                    Event.PAY_NOW, Event.PURCHASE_FAILURE, Event.PURCHASE_USER_CANCEL, Event.PURCHASE_SUCCESS -> {
                        screenName.append(stringCrush).append(stringSeparator)
                            .append(stringPaymentMethod)
                        eventName.append(stringSectionCrush).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringPM)
                            .append(stringSeparator)
                        // The funnel copy is taken before the count and mode are added, as in the
                        // BOOST branch.
                        eventNameSpecialFunnel.append(eventName).append(stringCrush)
                            .append(stringSeparator)
                        eventName.append(selectedWooProduct?.count).append(stringSeparator)
                            .append(stringCrush).append(stringSeparator)
                        //selectedWooProduct.count + "_" + "Crush" + "_"

                        appendPaymentModeToEventNameOnly(paymentMode)

                        appendPaymentStatus(event)
                    }
                    else -> {
                    }
                }
            }
            IAppConstant.PurchaseType.WOOPLUS -> {
                when (event) {
                    Event.ISymbol, Event.PACK_SELECTION, Event.LANDING_SCREEN -> {
                        screenName.append(stringWooPlus).append(stringSeparator).append(stringWhatYouGet)
                        eventName.append(stringSectionWooPlus).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringWP)
                            .append(stringSeparator)

                        when (event) {
                            Event.ISymbol -> {
                                eventName.append(stringISymbol)
                            }
                            // Here the pack text uses the product code "WP" rather than the
                            // product label.
                            Event.PACK_SELECTION ->
                                //selectedWooProduct.count + "_" + "WP" + "Pack"
                                eventName.append(selectedWooProduct?.count).append(stringSeparator)
                                    .append(stringWP).append(stringPack)
                            Event.LANDING_SCREEN -> {
                                eventName.append(stringLandingScreen)
                            }
                            else -> {
                            }
                        }
                    }
                    // The only branch that also accepts PAYTM_UPI_SELECTION. appendPaymentStatus
                    // adds no status for it, so eventName ends with the mode's "_" followed by
                    // "_2021", and the funnel name ends in "WP_".
                    Event.PAY_NOW, Event.PURCHASE_FAILURE, Event.PURCHASE_USER_CANCEL, Event.PURCHASE_SUCCESS, Event.PAYTM_UPI_SELECTION -> {
                        screenName.append(stringWooPlus).append(stringSeparator)
                            .append(stringPaymentMethod)
                        eventName.append(stringSectionWooPlus).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringPM)
                            .append(stringSeparator)
                        // Copies the section, screen and "PM_" part before the count, giving
                        // "3_WooPlusPurchase.WooPlus_Payment_Method.PM_WP_" plus the status.
                        eventNameSpecialFunnel.append(eventName).append(stringWP)
                            .append(stringSeparator)
                        eventName.append(selectedWooProduct?.count).append(stringSeparator)
                            .append(stringWP).append(stringSeparator)
                        // selectedWooProduct.count + "_" + "WP" + "_"

                        appendPaymentModeToEventNameOnly(paymentMode)

                        appendPaymentStatus(event)
                    }
                    else -> {
                    }
                }
            }
            IAppConstant.PurchaseType.WOOVIP -> {
                when (event) {
                    Event.ISymbol, Event.PACK_SELECTION, Event.LANDING_SCREEN -> {
                        screenName.append(stringWooVIP).append(stringSeparator).append(stringWhatYouGet)
                        eventName.append(stringSectionWooVIP).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringWVP)
                            .append(stringSeparator)

                        when (event) {
                            Event.ISymbol -> {
                                eventName.append(stringISymbol)
                            }
                            // Like WOOPLUS, the pack text uses the product code, giving
                            // "<count>_WVPPack".
                            Event.PACK_SELECTION ->
                                //selectedWooProduct.count + "_" + "WVP" + "Pack"
                                eventName.append(selectedWooProduct?.count).append(stringSeparator)
                                    .append(stringWVP).append(stringPack)
                            Event.LANDING_SCREEN -> {
                                eventName.append(stringLandingScreen)
                            }
                            else -> {
                            }
                        }
                    }
                    Event.PAY_NOW, Event.PURCHASE_FAILURE, Event.PURCHASE_USER_CANCEL, Event.PURCHASE_SUCCESS -> {
                        screenName.append(stringWooVIP).append(stringSeparator)
                            .append(stringPaymentMethod)
                        eventName.append(stringSectionWooVIP).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringPM)
                            .append(stringSeparator)
                        // The funnel copy is taken before the count and mode, so it reads
                        // "3_GetWooVIP.WooVIP_Payment_Method.PM_WVP_" plus the status.
                        eventNameSpecialFunnel.append(eventName).append(stringWVP)
                            .append(stringSeparator)
                        eventName.append(selectedWooProduct?.count).append(stringSeparator)
                            .append(stringWVP).append(stringSeparator)
                        //selectedWooProduct.count + "_" + "WVP" + "_"

                        appendPaymentModeToEventNameOnly(paymentMode)

                        appendPaymentStatus(event)
                    }
                    else -> {
                    }
                }
            }
            IAppConstant.PurchaseType.GLOBE -> {
                when (event) {
                    Event.ISymbol, Event.PACK_SELECTION, Event.LANDING_SCREEN -> {
                        screenName.append(stringGlobe).append(stringSeparator).append(stringWhatYouGet)
                        eventName.append(stringSectionWooGlobe).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringWG)
                            .append(stringSeparator)

                        when (event) {
                            Event.ISymbol -> {
                                eventName.append(stringISymbol)
                            }
                            // The screen label is "Globe", but the section prefix is
                            // "3_GetWooGlobe" and the code is "WG".
                            Event.PACK_SELECTION -> {
                                eventName.append(selectedWooProduct?.count).append(stringSeparator)
                                    .append(stringGlobe).append(stringPack)
                                //selectedWooProduct.count + "_" + "Globe" + "Pack"
                            }
                            Event.LANDING_SCREEN -> {
                                eventName.append(stringLandingScreen)
                            }
                            else -> {
                            }
                        }
                    }
                    Event.PAY_NOW, Event.PURCHASE_FAILURE, Event.PURCHASE_USER_CANCEL, Event.PURCHASE_SUCCESS -> {
                        screenName.append(stringGlobe).append(stringSeparator)
                            .append(stringPaymentMethod)
                        eventName.append(stringSectionWooGlobe).append(eventSeparator)
                            .append(screenName).append(eventSeparator).append(stringPM)
                            .append(stringSeparator)
                        // The funnel copy is taken before the count and mode, as in the other
                        // types.
                        eventNameSpecialFunnel.append(eventName).append(stringGlobe)
                            .append(stringSeparator)
                        eventName.append(selectedWooProduct?.count).append(stringSeparator)
                            .append(stringGlobe).append(stringSeparator)
                        // selectedWooProduct.count + "_" + "Globe" + "_"

                        appendPaymentModeToEventNameOnly(paymentMode)

                        appendPaymentStatus(event)
                    }
                    else -> {
                    }
                }
            }

            else -> {
            }
        }

        // Added after the switch, so it is added even when no branch matched. In that case
        // screenName is empty and eventName is just "_2021", and both are still sent.
        eventName.append(stringNewEvent2021)

        // eventName is always sent. The funnel name is sent second, under the same screen name,
        // only if a payment branch filled it.
        WooApplication.sendSwrveGAEvent(screenName.toString(), eventName.toString())
        Logs.d("EVENT", "screenName : $screenName, eventName : $eventName")
        if (eventNameSpecialFunnel.isNotEmpty()) {
            WooApplication.sendSwrveGAEvent(screenName.toString(), eventNameSpecialFunnel.toString())
            Logs.d(
                "EVENT",
                "screenName : $screenName, eventNameSpecialFunnel : $eventNameSpecialFunnel"
            )
        }
    }

    /**
     * Each of the three wrappers below adds "_2021" to the caller's name before passing it to its
     * service.
     */
    fun logFirebaseEvent(event: String) {
        WooApplication.sendFirebaseEvent(event + stringNewEvent2021)
    }

    fun logMixpanelEvent(event: String) {
        WooApplication.logEventsOnMixPanel(event + stringNewEvent2021)
    }

    fun logFacebookEvent(event: String) {
        WooApplication.logEventOnFacebook(event + stringNewEvent2021)
    }

    /**
     * Builds "<Product>_Pack" from the purchase type, for example "Boost_Pack". The wrappers then
     * make it "Boost_Pack_2021". Note that VIP is spelled "WooVip" here, not "WooVIP" as in
     * stringWooVIP.
     */
    fun logMixPanelAndFirebasePackSelectionEvent(purchaseType: IAppConstant.PurchaseType) {
        var event = "Pack"
        event = when (purchaseType) {
            IAppConstant.PurchaseType.BOOST -> "Boost_$event"
            IAppConstant.PurchaseType.CRUSH -> "Crush_$event"
            IAppConstant.PurchaseType.WOOPLUS -> "WooPlus_$event"
            IAppConstant.PurchaseType.WOOVIP -> "WooVip_$event"
            IAppConstant.PurchaseType.GLOBE -> "Globe_$event"
            else -> "UNKNOWN_$event"
        }

        logMixpanelEvent(event)
        logFirebaseEvent(event)
    }

    /**
     * Sends one success to every channel used here. It logs an AppsFlyer "Purchased" event with
     * Purchase=Success, then the GA names through buildAndSendGAEvents with PURCHASE_SUCCESS, then
     * Mixpanel "success_2021". It also logs the mode's toString() plus "_success_2021" to Mixpanel
     * and Firebase.
     */
    fun logSuccessfulPurchaseEvents(wooProductDto: WooProductDto,
                                    purchaseType: IAppConstant.PurchaseType,
                                    paymentMode: PurchaseUtils.PaymentMode) {
        // A new map on each call holds the single attribute sent with the AppsFlyer event.
        val eventValue: MutableMap<String, Any> = HashMap()
        eventValue["Purchase"] = "Success"
        AppsFlyerLib.getInstance().logEvent(WooApplication.appContext, "Purchased", eventValue)
        buildAndSendGAEvents(wooProductDto, Event.PURCHASE_SUCCESS, purchaseType, paymentMode)
        logMixpanelEvent("success")
        logMixpanelEvent(paymentMode.toString() + "_success")
        logFirebaseEvent(paymentMode.toString() + "_success")
    }

    /**
     * Logs "initiate_checkout" to Firebase, Mixpanel and Facebook, and "paynow" to Firebase and
     * Mixpanel only.
     */
    fun logInitiatePaymentEvent(paymentMode: PurchaseUtils.PaymentMode?) {
        logFirebaseEvent("initiate_checkout")
        logMixpanelEvent("initiate_checkout")
        logFacebookEvent("initiate_checkout")

        logFirebaseEvent("paynow")
        logMixpanelEvent("paynow")

        // Only runs for a non-null mode. It uses the mode's value joined to "paynow" with no
        // separator, then adds "_2021".
        paymentMode?.let {
            logFirebaseEvent(it.value + "paynow")
            logMixpanelEvent(it.value + "paynow")
        }
    }
}
