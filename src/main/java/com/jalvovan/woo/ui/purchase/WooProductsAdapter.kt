/*
 * Feeds a RecyclerView with purchase rows built from a list of WooProductDto and a shared
 * PurchaseViewModel. getItemViewType picks one of five row kinds from the view model's
 * upgradePlanDto, purchaseType and triggerToWooVipPlans, and from whether the product count is odd
 * or even. onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder
 * fills it. For WOOVIP purchases one extra row is counted ahead of the products, so bound
 * positions are shifted back by one to index the list. The benefits row fills its bullet list from
 * the view model's productDto and then asks the view model to collapse the benefits after a delay.
 */
package com.jalvovan.woo.ui.purchase

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalvovan.woo.R
import com.jalvovan.woo.databinding.RecyclerViewHeaderWooProductBinding
import com.jalvovan.woo.databinding.RecyclerViewUpgradeWooProductBinding
import com.jalvovan.woo.databinding.RecyclerViewWooProductBinding
import com.jalvovan.woo.databinding.RecyclerViewWooProductTriggerWooVipBinding
import com.jalvovan.woo.databinding.RecyclerViewWooVipBenefitsBinding
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto
import com.jalvovan.woo.utility.constant.IAppConstant

/**
 * The view model's fields are read live by getItemCount, getItemViewType and onBindViewHolder, so
 * all three see the same values only if the view model does not change them between RecyclerView's
 * queries.
 */
class WooProductsAdapter(
    private val wooProducts: List<WooProductDto>,
    private val purchaseViewModel: PurchaseViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context

        // Every type that getItemViewType returns has a branch here, and any other value falls
        // back to the plain product row.
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER_ITEM -> WooProductsHeaderViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.recycler_view_header_woo_product,
                    parent,
                    false
                )
            )

            ITEM_VIEW_TYPE_ITEM -> {
                WooProductsViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.recycler_view_woo_product,
                        parent,
                        false
                    )
                )
            }

            ITEM_VIEW_TYPE_UPGRADE_ITEM -> {
                WooProductsUpgradeViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.recycler_view_upgrade_woo_product,
                        parent, false
                    )
                )
            }

            ITEM_VIEW_TYPE_FOOTER_ITEM -> {
                WooProductsFooterViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.recycler_view_woo_product_trigger_woo_vip,
                        parent,
                        false
                    )
                )
            }

            ITEM_VIEW_TYPE_BENEFITS_ITEM -> {
                WooProductsBenefitsViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.recycler_view_woo_vip_benefits,
                        parent,
                        false
                    )
                )
            }

            else -> WooProductsViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.recycler_view_woo_product,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Maps an adapter position to a product index and passes the product, the view model and
     * display flags to whichever binding the holder carries. For example, WOOVIP with three
     * products gives positions 0 to 3, and position 2 reads wooProducts[1].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resetPosition: Int
        val isFirstItem: Boolean
        // Position 0 in a WOOVIP list is the benefits row. It keeps index 0, so wooProducts[0] is
        // still fetched even though that holder never uses the product.
        if (purchaseViewModel.purchaseType == IAppConstant.PurchaseType.WOOVIP && position > 0) {
            resetPosition = position - 1
            // Pos 1 will always be first items for WooVIP Purchase
            isFirstItem = resetPosition == 0
        } else {
            resetPosition = position
            isFirstItem = resetPosition == 0
        }
        val wooProduct = wooProducts[resetPosition]

        if (holder is WooProductsViewHolder) {
            holder.recyclerviewWooProductsBinding.wooProduct =
                wooProduct
            holder.recyclerviewWooProductsBinding.purchaseViewModel = purchaseViewModel
            // The recommended label shows only on the first product row, and only when the view
            // model enables the most-popular tag.
            holder.recyclerviewWooProductsBinding.isNeedToShowRecommendedLabel =
                isFirstItem && purchaseViewModel.isShowMostPopularTag
            holder.recyclerviewWooProductsBinding.isWooVIPPlan =
                wooProduct.isWooVIPPlan
        } else if (holder is WooProductsHeaderViewHolder) {
            holder.recyclerviewHeaderWooProductsBinding.wooProduct =
                wooProduct
            holder.recyclerviewHeaderWooProductsBinding.purchaseViewModel = purchaseViewModel
            holder.recyclerviewHeaderWooProductsBinding.isNeedToShowRecommendedLabel =
                isFirstItem && purchaseViewModel.isShowMostPopularTag
        } else if (holder is WooProductsUpgradeViewHolder) {
            // Upgrade rows get no recommended label or VIP flag; only the product and the view
            // model are set.
            holder.recyclerviewUpgradeWooProductsBinding.wooProduct =
                wooProduct
            holder.recyclerviewUpgradeWooProductsBinding.purchaseViewModel = purchaseViewModel
        } else if (holder is WooProductsFooterViewHolder) {
            holder.recyclerviewFooterWooProductsBinding.wooProduct =
                wooProduct
            holder.recyclerviewFooterWooProductsBinding.purchaseViewModel = purchaseViewModel
            holder.recyclerviewFooterWooProductsBinding.isNeedToShowRecommendedLabel =
                isFirstItem && purchaseViewModel.isShowMostPopularTag
            holder.recyclerviewFooterWooProductsBinding.isWooVIPPlan =
                wooProduct.isWooVIPPlan
        } else if (holder is WooProductsBenefitsViewHolder) {
            // The benefits row is not tied to any product and is filled from the view model
            // instead.
            holder.recyclerViewWooVipBenefitsBinding.purchaseViewModel = purchaseViewModel
            addBenefitsInView(
                holder.recyclerViewWooVipBenefitsBinding.llBulletPoints,
                holder.itemView.context
            )
        }
    }

    /**
     * Inflates one bullet TextView per string in productDto.bulletPoints and appends it after the
     * existing children of bulletsLayout. A null productDto, a null array or an empty array adds
     * nothing.
     */
    private fun addBenefitsInView(bulletsLayout: LinearLayout, context: Context) {
        val productsDTO = purchaseViewModel.productDto.value
        val bulletPoints: Array<String>? =
            if (productsDTO == null) null else productsDTO.bulletPoints
        if (bulletPoints != null && bulletPoints.isNotEmpty()) {
            for (bulletPoint in bulletPoints) {
                // Inflated without a parent, so the layout's root must itself be a TextView for
                // the cast to succeed; addView then supplies LinearLayout's default layout params.
                val textView: TextView = LayoutInflater.from(context)
                    .inflate(R.layout.view_bullet_point, null) as TextView
                textView.text = bulletPoint
                bulletsLayout.addView(textView)
            }
        }
        // Runs after the bullets are added, even when none were added.
        purchaseViewModel.collapseWooVipBenefitsAfterSomeDelay()
    }

    /**
     * WOOVIP lists reserve one extra row at position 0 for the benefits block, so 4 products give
     * 5 rows.
     */
    override fun getItemCount(): Int {
        return if (purchaseViewModel.purchaseType == IAppConstant.PurchaseType.WOOVIP) {
            wooProducts.size + 1
        } else {
            wooProducts.size
        }
    }

    /**
     * An upgrade plan overrides everything: position 0 is benefits and every later row is an
     * upgrade row. Otherwise an even product count yields plain rows, with benefits at 0 for
     * WOOVIP. An odd count adds a header row, or, when triggerToWooVipPlans is set, a footer at
     * the last position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (purchaseViewModel.upgradePlanDto == null) {
            // For example, 3 products, non-WOOVIP, trigger off: mod is 1, so position 0 is the
            // header and positions 1 and 2 are plain rows.
            val mod = wooProducts.size % 2
            if (mod == 0) {
                if (purchaseViewModel.purchaseType == IAppConstant.PurchaseType.WOOVIP) {
                    if (position == 0) ITEM_VIEW_TYPE_BENEFITS_ITEM
                    else ITEM_VIEW_TYPE_ITEM
                } else {
                    ITEM_VIEW_TYPE_ITEM
                }
            } else {
                if (purchaseViewModel.triggerToWooVipPlans) {
                    // itemCount is getItemCount, so under WOOVIP the footer sits at position
                    // wooProducts.size, which onBindViewHolder maps back to the last product.
                    if (position == itemCount - 1) ITEM_VIEW_TYPE_FOOTER_ITEM else ITEM_VIEW_TYPE_ITEM
                } else {
                    if (purchaseViewModel.purchaseType == IAppConstant.PurchaseType.WOOVIP) {
                        // Position 1 is the header because the benefits row takes position 0 and
                        // position 1 shows the first product.
                        if (position == 0) ITEM_VIEW_TYPE_BENEFITS_ITEM
                        else if (position == 1) ITEM_VIEW_TYPE_HEADER_ITEM
                        else ITEM_VIEW_TYPE_ITEM
                    } else {
                        if (position == 0) ITEM_VIEW_TYPE_HEADER_ITEM else ITEM_VIEW_TYPE_ITEM
                    }
                }
            }
        } else {
            if (position == 0) ITEM_VIEW_TYPE_BENEFITS_ITEM else ITEM_VIEW_TYPE_UPGRADE_ITEM
        }
    }

    /**
     * Each holder only exposes its generated binding, so onBindViewHolder can tell the row kind
     * with an is check and set that layout's variables.
     */
    inner class WooProductsHeaderViewHolder(
        val recyclerviewHeaderWooProductsBinding: RecyclerViewHeaderWooProductBinding
    ) : RecyclerView.ViewHolder(recyclerviewHeaderWooProductsBinding.root)

    inner class WooProductsViewHolder(
        val recyclerviewWooProductsBinding: RecyclerViewWooProductBinding
    ) : RecyclerView.ViewHolder(recyclerviewWooProductsBinding.root)

    inner class WooProductsUpgradeViewHolder(
        val recyclerviewUpgradeWooProductsBinding: RecyclerViewUpgradeWooProductBinding
    ) : RecyclerView.ViewHolder(
        recyclerviewUpgradeWooProductsBinding.root
    )

    inner class WooProductsFooterViewHolder(
        val recyclerviewFooterWooProductsBinding: RecyclerViewWooProductTriggerWooVipBinding
    ) : RecyclerView.ViewHolder(
        recyclerviewFooterWooProductsBinding.root
    )

    inner class WooProductsBenefitsViewHolder(
        val recyclerViewWooVipBenefitsBinding: RecyclerViewWooVipBenefitsBinding
    ) : RecyclerView.ViewHolder(
        recyclerViewWooVipBenefitsBinding.root
    )

    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder; the values only need to
     * be distinct from one another.
     */
    companion object {
        const val ITEM_VIEW_TYPE_ITEM = 1
        const val ITEM_VIEW_TYPE_HEADER_ITEM = 0
        const val ITEM_VIEW_TYPE_UPGRADE_ITEM = 2
        const val ITEM_VIEW_TYPE_FOOTER_ITEM = 3
        const val ITEM_VIEW_TYPE_BENEFITS_ITEM = 4
    }

}
