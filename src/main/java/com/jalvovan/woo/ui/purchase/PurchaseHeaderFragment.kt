package com.jalvovan.woo.ui.purchase

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvovan.woo.R
import com.jalvovan.woo.databinding.FragmentPurchaseHeaderBinding
import com.jalvovan.woo.utility.WooUtility

class PurchaseHeaderFragment : Fragment() {

    private lateinit var binding: FragmentPurchaseHeaderBinding
    /**
     * Scoped to the activity, so this fragment shares the PurchaseViewModel instance with others
     * in the same activity.
     */
    private val viewModel by activityViewModels<PurchaseViewModel>()

    /**
     * Inflates the layout for this fragment.
     *
     * @param inflater The LayoutInflater object to inflate any views.
     * @param container The parent view that this fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being recreated from a previous saved state.
     * @return The root view of the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using DataBinding and assign the view model to the layout variable
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_header, container, false)
        binding.purchaseViewModel = viewModel
        return binding.root
    }

    /**
     * Called immediately after the view is created.
     * Sets up observers for LiveData in the ViewModel.
     *
     * @param view The root view of the fragment.
     * @param savedInstanceState If non-null, this fragment is being recreated from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the context in the ViewModel for later use
        val context = requireContext()
        viewModel.setContext(context)

        // Observe required data in the ViewModel
        observeProductDto()
        observeCurrentIndexOfCarousal()
    }

    /**
     * Observes [ProductDto] LiveData from the ViewModel.
     * Sets up the carousel for product display and initiates auto-scroll.
     */
    private fun observeProductDto() {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed; every
        // emission rebuilds the adapter and the dots.
        viewModel.productDto.observe(viewLifecycleOwner) { productDto ->
            val viewPager = view!!.findViewById<ViewPager2>(R.id.vpPurchaseHeaderCarousel)

            // Construct the carousel image URL using the base URL and device density
            val carousalUrl = productDto.baseImageUrl + "android/" +
                    WooUtility.getDeviceDensity(activity as Activity) + "/"

            val productCarousel = productDto.carousals

            // Set adapter for the ViewPager with the carousel data
            viewModel.wooProductsHeaderAdapter = WooProductsHeaderAdapter(productCarousel, carousalUrl, viewModel)
            viewPager.adapter = viewModel.wooProductsHeaderAdapter

            // Link the TabLayout dots with the ViewPager2
            val tabLayout = view!!.findViewById<TabLayout>(R.id.dotsTabLayout)
            // Must run after the adapter is set, because attach fails on a ViewPager2 without one.
            // The empty lambda leaves tabs unlabeled, shown as plain dots.
            TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()

            // Enable auto-scroll for the carousel
            viewModel.enableAutoScrollOfCarousal()
        }
    }

    /**
     * Observes the current index of the carousel from the ViewModel.
     * Sets the current item in the ViewPager when the index changes.
     */
    private fun observeCurrentIndexOfCarousal() {
        viewModel.currentIndexOfHeaderCarousal.observe(viewLifecycleOwner) { currentIndex ->
            val viewPager = view!!.findViewById<ViewPager2>(R.id.vpPurchaseHeaderCarousel)
            // Smooth scroll, so index changes slide rather than jump.
            viewPager.setCurrentItem(currentIndex, true)
        }
    }
}
