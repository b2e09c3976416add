/*
 * Shows purchasable plans from a PurchaseViewModel shared with the host activity, in a grid, and
 * sends the chosen plan to a payment flow. onViewCreated attaches LiveData observers: plan lists
 * fill the RecyclerView, a selected plan picks a payment mode, and error data becomes a snackbar.
 * goToPaymentMode stores the mode on the view model and generates the payload. It then dispatches
 * to a Stripe-and-options activity, Play Store billing, Paytm or Cashfree. The options activity
 * reports back through an activity-result launcher, which either finishes the purchase or restarts
 * dispatch with another mode.
 */
package com.jalvovan.woo.ui.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.CFPaymentService
import com.jalvovan.woo.R
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils
import com.jalvovan.woo.activity.me.purchase.StripeNewActivity
import com.jalvovan.woo.databinding.FragmentPurchasePlansBinding
import com.jalvovan.woo.fragment.EmailPhoneNumberBottomSheetFragment
import com.jalvovan.woo.gateway.playstore.IabManager
import com.jalvovan.woo.network.model.InitiatePaytmTransactionResponse
import com.jalvovan.woo.network.model.me.CashFree
import com.jalvovan.woo.network.model.me.productsapi.PaytmInitSubscriptionResponse
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto
import com.jalvovan.woo.utility.Logs
import com.jalvovan.woo.utility.snackbar
import com.jalvovan.woo.utility.event.PurchaseEventUtil

class PurchasePlansFragment : Fragment() {
    /**
     * activityViewModels scopes the view model to the host activity, so the selected plan,
     * purchase type and payment responses are shared with that activity rather than owned by this
     * fragment.
     */
    private val viewModel: PurchaseViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentPurchasePlansBinding
    /**
     * Created on the first Play Store purchase and reused for later ones.
     */
    private var iabManager: IabManager? = null
    /**
     * Kept so openEmailPhoneFragment can avoid stacking a second sheet while one is already
     * visible.
     */
    private var emailPhoneNumberBottomSheetFragment: EmailPhoneNumberBottomSheetFragment? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_purchase_plans,container,false)
        binding.purchaseViewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = requireContext()
        viewModel.setContext(context)
        observerProductDto()
        observeSelectedWooProductDto()
        observeErrorMessageToShow()
        observeUpgradeProduct()
    }

    private fun observeUpgradeProduct() {
        // Upgrade plans are drawn in a single-column grid with no custom span sizes.
        viewModel.upgradeWooProductDtos.observe(viewLifecycleOwner){
            setPlansInRecyclerView(it, true)
        }
    }


    private fun observeErrorMessageToShow() {
        viewModel.errorData.observe(viewLifecycleOwner){ errorData ->
            if (errorData.action == null) {
                snackbar(binding.root, errorData.message)
            } else {
                snackbar(binding.root, errorData.message, errorData.action){ }
            }

        }
    }

    private fun observerProductDto(){
        viewModel.productDto.observe(viewLifecycleOwner) {
            // The regular plan list is drawn only when no upgrade plan is set and the DTO carries
            // a list; upgrade plans arrive through observeUpgradeProduct instead.
            if(viewModel.upgradePlanDto==null&&it.wooProductDto!=null)
                setPlansInRecyclerView(it.wooProductDto, false)
            else
                viewModel.productDto.removeObserver { }
        }
    }

    private fun observeSelectedWooProductDto() {
        viewModel.selectedWooProductDto.observe(
            viewLifecycleOwner
        ) { wooProductDto: WooProductDto? ->
            if (wooProductDto!!.isUpgrade) {
                viewModel.getPaymentModeOfPurchasedWooPlus()?.let {
                    goToPaymentMode(it)
                }
                return@observe
            }

            // A plan with several modes, or with Stripe among them, goes through the STRIPE
            // branch, which opens the options screen. Otherwise the plan's first listed mode is
            // used directly, so listPaymentModes must not be empty.
            if (viewModel.hasMultiplePaymentModes(wooProductDto) ||
                viewModel.hasStripePaymentMode(wooProductDto)
            )
                goToPaymentMode(PurchaseUtils.PaymentMode.STRIPE)
            else // there is only one payment mode
                goToPaymentMode(wooProductDto.listPaymentModes[0])
        }
    }
    /**
     * Each new list replaces the layout manager and adapter, so a later emission fully redraws the
     * grid.
     */
    private fun setPlansInRecyclerView(rlPlansList: List<WooProductDto>, isUpgradePlans: Boolean) {
        val rlPlans = view!!.findViewById<RecyclerView>(R.id.rlPlans)
        var spanCount = 2
        if(isUpgradePlans)spanCount=1
        rlPlans.layoutManager = GridLayoutManager(requireContext(), spanCount)
        if(!isUpgradePlans) {
            (rlPlans.layoutManager as GridLayoutManager).spanSizeLookup = object :
                GridLayoutManager.SpanSizeLookup() {
                // For regular plans the grid has two columns. View type 1 takes one column, so two
                // such items share a row. Types 0, 3 and 4 take both columns, and any other type
                // takes one.
                override fun getSpanSize(position: Int): Int {
                    val viewType: Int =
                        (rlPlans.adapter as WooProductsAdapter).getItemViewType(position)
                    return if (viewType == 1
                    ) { // item takes one column
                        1
                    } else if (viewType == 0 ||
                        viewType == 3 ||
                        viewType == 4
                    ) { // item spans the whole row
                        2
                    } else 1
                }
            }
        }
        rlPlans.setHasFixedSize(true)
        rlPlans.adapter = WooProductsAdapter(rlPlansList, viewModel)
    }

    private fun goToPaymentMode(paymentMode: PurchaseUtils.PaymentMode) {
        // The mode and payload are set before dispatch because the flows read them; the Play Store
        // flow passes viewModel.payload to billing.
        viewModel.selectedPaymentMode =paymentMode
        viewModel.generatePayload(null)
        // A mode that matches none of the four branches only stores the mode and payload.
        if (paymentMode == PurchaseUtils.PaymentMode.STRIPE)
            initiateStripeAndOtherPaymentsOptionsFlow()
        else if (paymentMode == PurchaseUtils.PaymentMode.PLAYSTORE)
            initiateInAppBillingFlow()
        else if (paymentMode == PurchaseUtils.PaymentMode.PAYTM)
            initiatePaytmPaymentFlow()
        else if (paymentMode == PurchaseUtils.PaymentMode.CASHFREE)
            initiateCashFreePaymentFlow()
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires.
     */
    private val startStripeActivityForResult
            = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val resultCode = result.resultCode
        // RESULT_OK logs success and returns SUCCESS to the caller. Code 224 forwards the returned
        // intent to updateServerAboutStripeFailure. Codes 241, 234 and 236 re-dispatch with
        // Cashfree, Play Store and Paytm. Any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.logPurchaseSuccessEvent()
            viewModel.returnTransactionStatusToCallerActivity(PurchaseUtils.TransactionStatus.SUCCESS)
        } else if (resultCode == 224)
            viewModel.updateServerAboutStripeFailure(result.data)
        else if (resultCode==241){
            goToPaymentMode(PurchaseUtils.PaymentMode.CASHFREE)
        }else if (resultCode==234){
            goToPaymentMode(PurchaseUtils.PaymentMode.PLAYSTORE)
        }else if (resultCode == 236){
            goToPaymentMode(PurchaseUtils.PaymentMode.PAYTM)
        }
    }
    private fun initiateInAppBillingFlow() {
        viewModel!!.logInitiatePaymentEvent()
        // The manager is bound to the current activity, since the billing flow is launched from
        // it.
        if (iabManager == null) iabManager = IabManager(requireActivity())
        val storeUpSoldProductId: String?
        val wooProductDto = viewModel.selectedWooProductDto.value!!
        //start in app purchase here
        storeUpSoldProductId = if (wooProductDto.isUpgrade) viewModel.upgradeFromStoreProductId else null
        iabManager!!.launchInAppBillingFlow(
            wooProductDto.store.storeProductId,
            storeUpSoldProductId,
            viewModel.purchaseType,
            wooProductDto.isSubscribeType,
            viewModel.payload.toString(),
            viewModel.purchaseUtils,
            viewModel.inappBillingResponseListener
        )
    }

    /**
     * Reports the purchase directly for upgrades, otherwise opens the
     * stripe and other payment options screen.
     */
    private fun initiateStripeAndOtherPaymentsOptionsFlow() {
        val wooProductDto =
            viewModel.selectedWooProductDto.value!!
        // Upgrades skip the options screen. After logging, the purchase is reported straight away.
        if (wooProductDto.isUpgrade) {
            viewModel!!.logInitiatePaymentEvent()
            viewModel!!.reportSuccessfulPurchase()
            return
        }
        navigateToStripeAndOtherPaymentOptionsActivity()
    }

    /** This method starts the stripe and other payment options activity
     * and waits for its result.
     */
    private fun navigateToStripeAndOtherPaymentOptionsActivity() {
        viewModel!!.logFirebaseAndMixpanelEvent("payment_options_landing")
        // The extras hand the screen the selected plan and the purchase type, and set both launch
        // flags to true.
        val intent = Intent(context, StripeNewActivity::class.java)
        intent.putExtra(
            "intent_key_woo_product",
            viewModel.selectedWooProductDto.value
        )
        intent.putExtra(
            "purchase_type",
            viewModel.purchaseType.value
        )
        intent.putExtra(
            "intent_key_is_launched_directly", true
        )
        intent.putExtra(
            "intent_key_from_new_screen", true
        )
        // The result comes back to startStripeActivityForResult above.
        startStripeActivityForResult.launch(intent)
    }

    private fun initiateCashFreePaymentFlow() {
        viewModel.logInitiatePaymentEvent()
        val wooProductDto = viewModel.selectedWooProductDto.value!!
        // If the Cashfree data needs input, the bottom sheet collects email and phone. Otherwise
        // the order is created at once with the stored email and mobile.
        if(wooProductDto.cashfree.isInputRequired){
            openEmailPhoneFragment(wooProductDto.cashfree)
        }else{
            viewModel.createCashFreeOrder(wooProductDto.cashfree.email, wooProductDto.cashfree.mobile)
        }
        // This guard keeps a single observer across repeated calls. Without it, each retry would
        // add another observer, and one order response would start the payment once per observer.
        if(!viewModel.cashFreeCreateOrderResponse.hasObservers()) {
            viewModel.cashFreeCreateOrderResponse?.observe(viewLifecycleOwner){
                Logs.d("PurchasePlansFragment","CashFreeResponse")
                val cfPaymentService = CFPaymentService.getCFPaymentServiceInstance()
                cfPaymentService.setOrientation(0)
                // Each order response starts a Cashfree payment with input params built from the
                // response, plus its token and environment.
                cfPaymentService.doPayment(
                    requireActivity(), viewModel.getInputParams(it!!), it.cftoken, it.env
                )
            }
        }
    }

    private fun initiatePaytmPaymentFlow() {
        viewModel.logInitiatePaymentEvent()
        PurchaseEventUtil.buildAndSendGAEvents(
            viewModel.selectedWooProductDto.value as WooProductDto?,
            PurchaseEventUtil.Event.PAY_NOW,
            viewModel.purchaseType,
            PurchaseUtils.PaymentMode.PAYTM
        )
        val wooProductDto = viewModel.selectedWooProductDto.value!!
        // Subscription plans need a subscription init request; one-time plans go through
        // startPaytmTransaction.
        if (wooProductDto.isSubscribeType) {
            viewModel.getPaytmInitSubscriptionData()
            // As with Cashfree, at most one observer is attached. It passes the order id, merchant
            // id, token, amount and URLs to paytmUtils together with the view model's callback.
            if (!viewModel.paytmInitSubscriptionResponse.hasObservers())
                viewModel.paytmInitSubscriptionResponse
                    ?.observe(viewLifecycleOwner) {  paytmInitSubscriptionResponse: PaytmInitSubscriptionResponse? ->
                        Logs.d("PurchasePlansFragment", "Observer: paytmInitSubscriptionResponse")
                        viewModel.paytmUtils.startPaytmSubscriptionTransaction(
                            requireContext(),
                            paytmInitSubscriptionResponse!!.orderId,
                            paytmInitSubscriptionResponse.mid,
                            paytmInitSubscriptionResponse.txnToken,
                            paytmInitSubscriptionResponse.amount,
                            paytmInitSubscriptionResponse.callbackUrl,
                            paytmInitSubscriptionResponse.paymentPageUrl,
                            viewModel.paytmPaymentTransactionCallback
                        )
                    }
        } else {
            startPaytmTransaction()
        }
    }

    private fun startPaytmTransaction() {
        // The request is issued before the observer is attached. LiveData still delivers the
        // response, or the latest value, once the observer is active.
        viewModel.getPaytmInitiateTransactionData()
        if (!viewModel.paytmInitiateTransactionResponse.hasObservers()) {
            val paytmInitiateTransactionResponse =
                viewModel.paytmInitiateTransactionResponse
            paytmInitiateTransactionResponse
                ?.observe(viewLifecycleOwner) {  paytmInitiateTransactionResponse: InitiatePaytmTransactionResponse? ->
                    Logs.d("PurchasePlansFragment", "Observer: paytmInitSubscriptionResponse")
                    // The one-time transaction uses the same arguments as the subscription path,
                    // read from the initiate-transaction response's own fields.
                    viewModel.paytmUtils.startPaytmTransaction(
                        requireContext(),
                        paytmInitiateTransactionResponse!!.orderId,
                        paytmInitiateTransactionResponse.mId,
                        paytmInitiateTransactionResponse.txnToken,
                        paytmInitiateTransactionResponse.amount,
                        paytmInitiateTransactionResponse.callBackUrl,
                        paytmInitiateTransactionResponse.paymentPageUrl,
                        viewModel.paytmPaymentTransactionCallback
                    )
                }
        }
    }

    private fun openEmailPhoneFragment(cashFree: CashFree) {
        // The sheet is offered only while this fragment is visible, and never while an earlier
        // sheet is still showing.
        if (isVisible){
            if(emailPhoneNumberBottomSheetFragment!=null&&emailPhoneNumberBottomSheetFragment!!.isVisible){
                return
            }
            emailPhoneNumberBottomSheetFragment =
                EmailPhoneNumberBottomSheetFragment.newInstance(cashFree)
            // The child fragment manager makes this fragment the sheet's owner.
            showDialogAllowingStateLoss(
                childFragmentManager,
                emailPhoneNumberBottomSheetFragment!!,
                "email_phone_bottom_sheet_fragmnet"
            )
        }
    }

    private fun showDialogAllowingStateLoss(
        fragmentManager: FragmentManager,
        dialogFragment: DialogFragment?,
        tag: String
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(dialogFragment!!, tag)
        // commitAllowingStateLoss lets the sheet be added even after state has been saved. In that
        // case, the addition is not kept if the state is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }


}
