/*
 * Data binding adapters that style purchase and language screens from layout attributes. They pick
 * colors, drawables, fonts, sizes and margins from a purchase type or a boolean flag, load images
 * through FrescoUtility, and fill a row with payment logos. Each adapter runs whenever its bound
 * expression changes, so it must set its property fully on every call. The type-based adapters
 * share one pattern: a when over IAppConstant.PurchaseType, where each matched case sets the value
 * and returns.
 */
package com.jalvovan.woo.utility

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.facebook.drawee.view.SimpleDraweeView
import com.jalvovan.woo.R
import com.jalvovan.woo.utility.constant.EnumUtility
import com.jalvovan.woo.utility.constant.IAppConstant

/**
 * Sets the header background color for the purchase type. Any type without its own case falls back
 * to the boost color, the same as BOOST.
 */
@BindingAdapter("productBackgroundColor")
fun View.setProductBackgroundColor(pType: IAppConstant.PurchaseType) {
    when (pType) {
        IAppConstant.PurchaseType.BOOST -> {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_purchase_header_boost))

            return
        }
        IAppConstant.PurchaseType.CRUSH -> {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_purchase_header_crush))

            return
        }
        IAppConstant.PurchaseType.WOOPLUS -> {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_purchase_header_woo_plus))

            return
        }
        IAppConstant.PurchaseType.WOOVIP -> {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.woo_vip_purchase_plan_and_header_bg))

            return

        }
        IAppConstant.PurchaseType.GLOBE -> {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_purchase_header_woo_globe))

            return
        }

        else -> this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_purchase_header_boost))
    }
}

/**
 * With requireAll = false, data binding calls this when either attribute is set and passes false
 * for a missing isWooVIPTrigger. The type colors therefore apply unless the flag is bound to true.
 */
@BindingAdapter(value = ["productTextColor","isWooVIPTrigger"], requireAll = false)
fun TextView.setProductTextColor(pType: IAppConstant.PurchaseType, isWooVIPTrigger: Boolean) {
    // The flag wins over the type: when it is true, the text is black whatever pType is, WOOVIP
    // included.
    if (isWooVIPTrigger){
        this.setTextColor(ContextCompat.getColor(context, R.color.generic_black))
        return
    }

    when (pType) {
        IAppConstant.PurchaseType.BOOST -> {
            this.setTextColor(ContextCompat.getColor(context, R.color.color_purchase_header_boost))

            return
        }
        IAppConstant.PurchaseType.CRUSH -> {
            this.setTextColor(ContextCompat.getColor(context, R.color.color_purchase_header_crush))

            return
        }
        IAppConstant.PurchaseType.WOOPLUS -> {
            this.setTextColor(ContextCompat.getColor(context, R.color.color_purchase_header_woo_plus))

            return
        }
        IAppConstant.PurchaseType.WOOVIP -> {
            // WOOVIP text uses woo_vip_color, a different resource from the one the WOOVIP header
            // background uses.
            this.setTextColor(ContextCompat.getColor(context, R.color.woo_vip_color))

            return

        }
        IAppConstant.PurchaseType.GLOBE -> {
            this.setTextColor(ContextCompat.getColor(context, R.color.color_purchase_header_woo_globe))

            return
        }

        else -> this.setTextColor(ContextCompat.getColor(context, R.color.color_purchase_header_boost))
    }
}

/**
 * Picks the rounded label drawable for each type. Unmatched types get the boost drawable.
 */
@BindingAdapter("productRoundedLabelBackground")
fun View.setProductRoundedLabelBackground(pType: IAppConstant.PurchaseType) {

    when (pType) {
        IAppConstant.PurchaseType.BOOST -> {
            this.setBackgroundResource(R.drawable.boost_rounded_rect)
            return
        }
        IAppConstant.PurchaseType.CRUSH -> {
            this.setBackgroundResource(R.drawable.crush_rounded_rect)

            return
        }
        IAppConstant.PurchaseType.WOOPLUS -> {
            this.setBackgroundResource(R.drawable.wooplus_rounded_rect)

            return
        }
        IAppConstant.PurchaseType.WOOVIP -> {
            this.setBackgroundResource(R.drawable.woovip_rounded_rect)

            return
        }

        IAppConstant.PurchaseType.GLOBE -> {
            this.setBackgroundResource(R.drawable.wooglobe_rounded_rect)

            return
        }

        else -> this.setBackgroundResource(R.drawable.boost_rounded_rect)

    }
}

/**
 * When the plan is recommended, each type gets its own card. Otherwise most types share
 * card_purchase_plan, while WOOVIP has its own default card. A missing isRecommendedPlan arrives
 * as false under requireAll = false.
 */
@BindingAdapter(value = ["productRoundedBackground","isRecommendedPlan"], requireAll = false)
fun View.setProductRoundedBackground(pType: IAppConstant.PurchaseType, isRecommendedPlan:Boolean) {

    // Types without a case reach the empty else and keep whatever background the view already had.
    when (pType) {
        IAppConstant.PurchaseType.BOOST -> {
            if (isRecommendedPlan)
                this.setBackgroundResource(R.drawable.boost_card_purchase_plan)
            else
                this.setBackgroundResource(R.drawable.card_purchase_plan)

            return
        }
        IAppConstant.PurchaseType.CRUSH -> {
            if (isRecommendedPlan)
                this.setBackgroundResource(R.drawable.crush_card_purchase_plan)
            else
                this.setBackgroundResource(R.drawable.card_purchase_plan)

            return
        }
        IAppConstant.PurchaseType.WOOPLUS -> {
            if (isRecommendedPlan)
                this.setBackgroundResource(R.drawable.wooplus_card_purchase_plan)
            else
                this.setBackgroundResource(R.drawable.card_purchase_plan)
            return
        }
        IAppConstant.PurchaseType.WOOVIP -> {
            if (isRecommendedPlan)
                this.setBackgroundResource(R.drawable.woovip_card_purchase_plan)
            else
                this.setBackgroundResource(R.drawable.woovip_default_card_purchase_plan)
            return
        }

        IAppConstant.PurchaseType.GLOBE -> {
            if (isRecommendedPlan)
                this.setBackgroundResource(R.drawable.wooglobe_card_purchase_plan)
            else
                this.setBackgroundResource(R.drawable.card_purchase_plan)
            return
        }

        else -> {}

    }
}

/**
 * Overrides android:layout_width on SimpleDraweeView for bound Float values. The float is
 * truncated toward zero, so 120.7 becomes 120 pixels.
 */
@BindingAdapter("android:layout_width")
fun SimpleDraweeView.setPurchaseHeaderViewPagerImageWidth(value: Float) {
    // apply changes the existing params, which must already be non-null. The reassignment through
    // setLayoutParams is what makes the view request a new layout.
    this.layoutParams = this.layoutParams.apply {
        width = value.toInt()
    }
}

/**
 * Works like the width adapter above, but sets the height in truncated pixels.
 */
@BindingAdapter("android:layout_height")
fun SimpleDraweeView.setPurchaseHeaderViewPagerImageHeight(value: Float) {
    this.layoutParams = this.layoutParams.apply {
        height = value.toInt()
    }
}


/**
 * A null url is passed straight through, so what shows for it is up to FrescoUtility.
 */
@BindingAdapter("imageUrl")
fun SimpleDraweeView.setImageUrl(url: String?) {
    FrescoUtility.showImageWithPlaceholder(url, this)
}

/**
 * Adds one ImageView per logo name, matched against the PurchaseChannelLogos constant names. The
 * strings must match exactly, case included, such as VISA.
 */
@BindingAdapter("addLogos")
fun LinearLayout.setLogos(logos: Array<String>?) {

    // A null array adds nothing. Existing children are not removed here, so views added by earlier
    // calls stay.
    logos?.let {

        for (l in logos) {
            val imageView = ImageView(this.context)
            // A name that matches no case still adds an ImageView, just with no image set.
            when (l) {
                EnumUtility.PurchaseChannelLogos.VISA.name -> {
                    imageView.setImageResource(R.drawable.img_visa)
                }
                EnumUtility.PurchaseChannelLogos.MASTER_CARD.name -> {
                    imageView.setImageResource(R.drawable.img_mastercard)
                }
                EnumUtility.PurchaseChannelLogos.PLAY_STORE.name -> {
                    imageView.setImageResource(R.drawable.img_play_store)
                }

                EnumUtility.PurchaseChannelLogos.PAYTM.name -> {
                    imageView.setImageResource(R.drawable.img_paytm)
                }

                EnumUtility.PurchaseChannelLogos.UPI.name -> {
                    imageView.setImageResource(R.drawable.img_upi)
                }

                EnumUtility.PurchaseChannelLogos.JCB.name -> {
                    imageView.setImageResource(R.drawable.img_jcb)
                }
                EnumUtility.PurchaseChannelLogos.AMERICAN_EXPRESS.name -> {
                    imageView.setImageResource(R.drawable.img_american_express)
                }

            }
            // The view is added before its params are read because addView gives it LinearLayout
            // default params. Before that, layoutParams is null and the cast would fail.
            this.addView(imageView)
            val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
            // Sets margin_3 on the left and right and margin_20 on the top and bottom, changing in
            // place the params the parent already holds.
            layoutParams.setMargins(
                this.context.resources.getDimensionPixelOffset(R.dimen.margin_3),
                this.context.resources.getDimensionPixelOffset(R.dimen.margin_20),
                this.context.resources.getDimensionPixelOffset(R.dimen.margin_3),
                this.context.resources.getDimensionPixelOffset(R.dimen.margin_20)
            )
        }


    }
}

/**
 * Despite the attribute name, this sets the typeface: regular lato when the flag is true,
 * lato_bold otherwise.
 */
@BindingAdapter("productfontColor")
fun TextView.setProductFontColor(isWooVIPTrigger: Boolean) {
    if (isWooVIPTrigger){
        WooUtility.setFont(context,this,R.font.lato)
        return
    }
    WooUtility.setFont(context,this,R.font.lato_bold)
}

/**
 * Bottom-sheet layouts get no side margins; other layouts get margin_20 on both sides.
 */
@BindingAdapter("languageSelectionLeftAndRightMargin")
fun LinearLayout.setLeftAndRightMarginForLanguageSelection(isBottomSheet: Boolean) {
    // The cast needs the parent to supply MarginLayoutParams, so the view must already have params
    // when binding runs.
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    if (isBottomSheet){
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
    } else {
        layoutParams.leftMargin = this.context.resources.getDimensionPixelOffset(R.dimen.margin_20)
        layoutParams.rightMargin = this.context.resources.getDimensionPixelOffset(R.dimen.margin_20)
    }
    // Assigning the params back applies the changed margins with a new layout pass.
    this.layoutParams = layoutParams

}
