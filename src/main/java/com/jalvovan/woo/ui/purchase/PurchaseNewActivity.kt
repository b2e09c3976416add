/*
 * Shows the purchase screen for the product type named in the launching intent and hands product
 * loading and payment handling to PurchaseViewModel. onCreate reads the extras, gives the view
 * model its purchase type, colours the status bar, requests products, then observes view-model
 * LiveData. Payment results arrive through onActivityResult and the bottom-sheet callback and are
 * forwarded to the view model. When it emits a transaction status or a switch to WOOVIP, the
 * activity returns a result to its caller and finishes.
 */
package com.jalvovan.woo.ui.purchase

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.cashfree.pg.CFPaymentService
import com.jalvovan.woo.R
import com.jalvovan.woo.customview.WooLoader
import com.jalvovan.woo.databinding.ActivityPurchaseNewBinding
import com.jalvovan.woo.fragment.EmailPhoneNumberBottomSheetFragment
import com.jalvovan.woo.utility.constant.IAppConstant

class PurchaseNewActivity : AppCompatActivity(), EmailPhoneNumberBottomSheetFragment.OnDismissSheetListener {

    private lateinit var binding: ActivityPurchaseNewBinding
    private val TAG = "PurchaseNewActivity"
    private val viewModel: PurchaseViewModel by viewModels()

    private var purchaseType: IAppConstant.PurchaseType? = null
    private var fromPurchaseType: IAppConstant.PurchaseType? = null
    private var deepLinkingPlanId: String? = null
    private var screenSourceType: String? = null;
    private var wooLoader: WooLoader? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_new)
        binding.purchaseViewModel = viewModel
        extractDataFromBundle()

        // If the "purchase_type" extra was absent, purchaseType is still null and this throws.
        viewModel.purchaseType = purchaseType!!

        setStatusBarColor()

        viewModel.getProducts()

        observeTransactionStatus()
        observeMoveToOtherProductType()

        // Created before observeLoading, whose observer dereferences it with !!.
        wooLoader = WooLoader(this)

        observeLoading()

    }

    private fun observeLoading() {
        viewModel.showLoader.observe(this@PurchaseNewActivity, Observer {
            if (it) {
                wooLoader!!.show()
            } else {
                wooLoader!!.hide()
            }
        })
    }

    private fun observeTransactionStatus() {
        viewModel.transactionStatus.observe(this@PurchaseNewActivity, Observer {
            // Every emitted status, whatever its content, is attached to the result intent and
            // returned with RESULT_OK.
            val intent = Intent()
            it.attachTo(intent)
            setResult(RESULT_OK, intent)
            finish();
        })
    }

    private fun observeMoveToOtherProductType() {
        viewModel.moveToProductType.observe(this@PurchaseNewActivity, Observer {
            // Only WOOVIP is handled, and the caller gets result code 244 with no data; any other
            // emitted type leaves the screen open.
            if (it == IAppConstant.PurchaseType.WOOVIP) {
                setResult(244)
                finish();
            }
        })
    }

    private fun setStatusBarColor() {
        val window: Window = getWindow()
        // The translucent flag is cleared and system-bar drawing enabled so that setStatusBarColor
        // takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val typeColor = viewModel.getColorOnTheBasisOfPurchaseType()
        window.setStatusBarColor(ContextCompat.getColor(this@PurchaseNewActivity, typeColor));
    }

    fun extractDataFromBundle() {
        if (intent.hasExtra("purchase_type")) {
            val enum = intent.getStringExtra("purchase_type")!!
            // valueOf throws IllegalArgumentException if the string is not an exact PurchaseType
            // constant name.
            purchaseType = IAppConstant.PurchaseType.valueOf(enum)
        }
        if (intent.hasExtra("from_purchase_type")) {
            val enum = intent.getStringExtra("from_purchase_type")
            // A null value under this key leaves fromPurchaseType null instead of throwing.
            fromPurchaseType = enum?.let { IAppConstant.PurchaseType.valueOf(it) }
        }
        // No hasExtra check, so this and the plan id are null when absent.
        screenSourceType = intent.getStringExtra("source_screen_for_purchase_type");
        deepLinkingPlanId = intent.getStringExtra("product_plan_id");
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CFPaymentService.REQ_CODE) {
            // Results without an intent, such as a cancelled payment screen, are ignored.
            if (data != null) {
                var bundle = data.getExtras();
                viewModel.getCashfreeTransactionDataFromBundleAndUpdateCashfreeTransactionToServer(bundle)
            }
        } else if (requestCode == 2006) {
            // Paytm app payment result
            if (data != null) {
                var bundle = data.getExtras();
                viewModel.getDataFromPaytmAppResponse(bundle)
            }
        }
    }


    // Interface implementation to get result from email/phone number bottom sheet fragment
    override fun onDismissSheetOption(email: String?, phone: String?) {
        // Throws if the sheet is dismissed with either value null.
        viewModel.createCashFreeOrder(email!!, phone!!)
    }


}
