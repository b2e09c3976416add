/*
 * Supplies carousel pages, one per CarousalDto, each inflated from a data-binding layout.
 * onBindViewHolder sets the page's carousal item, baseUrl and view model, then loads the icon
 * image into ivCarousel through FrescoUtility without a placeholder.
 */
package com.jalvovan.woo.ui.purchase

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalvovan.woo.R
import com.jalvovan.woo.databinding.ViewPagerWooProductHeaderBinding
import com.jalvovan.woo.network.model.me.productsapi.CarousalDto
import com.jalvovan.woo.utility.FrescoUtility

class WooProductsHeaderAdapter(private val carousalDtos: List<CarousalDto>,
                               private val baseUrl: String,
                               private val viewModel: PurchaseViewModel
) : RecyclerView.Adapter<WooProductsHeaderAdapter.WooProductsHeaderViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WooProductsHeaderViewHolder {
        return WooProductsHeaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.view_pager_woo_product_header,parent,false))
    }

    override fun onBindViewHolder(holder: WooProductsHeaderViewHolder, position: Int) {
        // The position indexes carousalDtos directly, and getItemCount keeps it within range.
        holder.viewPagerWooProductHeaderBinding.carousalDto = carousalDtos[position]
        holder.viewPagerWooProductHeaderBinding.baseUrl = baseUrl
        holder.viewPagerWooProductHeaderBinding.purchaseViewModel = viewModel
        // The image address is baseUrl and iconImgUrl joined with no separator, so any slash
        // between them must already be in one of the two strings.
        FrescoUtility.showImageWithoutPlaceholder(holder.viewPagerWooProductHeaderBinding.root.context,
                "$baseUrl${carousalDtos[position].iconImgUrl}",
                holder.viewPagerWooProductHeaderBinding.ivCarousel)
    }

    override fun getItemCount(): Int {
        return carousalDtos.size
    }

   inner class WooProductsHeaderViewHolder(val viewPagerWooProductHeaderBinding: ViewPagerWooProductHeaderBinding)
        : RecyclerView.ViewHolder(viewPagerWooProductHeaderBinding.root)
}
