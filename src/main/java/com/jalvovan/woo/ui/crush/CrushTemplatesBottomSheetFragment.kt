/*
 * Bottom sheet that asks the shared SendCrushViewModel for crush templates and lists them
 * vertically once they arrive. After the view exists, it logs a landing event, starts the fetch,
 * and observes the crushTemplates LiveData for the life of the view. Each emission replaces the
 * RecyclerView's layout manager and adapter with new ones built from the new list. The view model
 * comes from the host activity, so it is the same instance the send-crush sheet uses.
 */
package com.jalvovan.woo.ui.crush

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvovan.woo.R
import com.jalvovan.woo.databinding.BottomsheetCrushTemplatesLayoutBinding

class CrushTemplatesBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: BottomsheetCrushTemplatesLayoutBinding

    /**
     * This view model is activity-scoped rather than fragment-scoped, so state such as the
     * selected template is shared with the send-crush sheet.
     */
    private val viewModel: SendCrushViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottomsheet_crush_templates_layout,
            container,
            false
        )

        binding.setSendCrushViewModel(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.logEvent("crush_templates_landing_2021")

        getCrushTemplates()

        observeCrushTemplates()
    }

    private fun getCrushTemplates() {
        viewModel.getCrushTemplates()
    }

    private fun observeCrushTemplates() {
        // The observer is tied to viewLifecycleOwner, so updates stop once this sheet's view is
        // destroyed.
        viewModel.crushTemplates.observe(viewLifecycleOwner, Observer {
            setCrushTemplatesInRecyclerView(it as List<String>)
        })
    }

    private fun setCrushTemplatesInRecyclerView(
        crushTemplates: List<String>
    ) {

        // This runs on every emission, so the old adapter is thrown away and rebuilt rather than
        // having its list updated.
        val rlCrushTemplates: RecyclerView =
            requireView().findViewById<View>(R.id.rlCrushTemplates) as RecyclerView

        rlCrushTemplates.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rlCrushTemplates.setHasFixedSize(true)

        val crushTemplatesAdapter = CrushTemplatesAdapter(crushTemplates, viewModel)

        rlCrushTemplates.adapter = crushTemplatesAdapter
    }

    override fun getTheme(): Int = R.style.MyBottomSheetDialogTheme
}
