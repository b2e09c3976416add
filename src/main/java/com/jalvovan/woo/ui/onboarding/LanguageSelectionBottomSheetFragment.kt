/*
 * Shows the same language-picker layout and view model as a bottom sheet instead of an activity.
 * The host activity must implement OnLanguageSelectionSubmition, which onAttach checks before any
 * view exists. When the view is created, the stored locale is recorded as the old locale and also
 * used as the starting selection. A chosen locale is then saved to preferences, the host is
 * notified, and the sheet dismisses itself. A cancel only dismisses the sheet.
 */
package com.jalvovan.woo.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvovan.woo.R
import com.jalvovan.woo.databinding.ActivityLanguageSelectionBinding
import com.jalvovan.woo.utility.SharedPreferenceUtil

class LanguageSelectionBottomSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: ActivityLanguageSelectionBinding
    private val viewModel: LanguageSelectionViewModel by viewModels()
    /**
     * This is the host activity, set in onAttach, which runs before any view callback uses it.
     */
    private lateinit var mListener: OnLanguageSelectionSubmition

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.activity_language_selection,
            container, false
        )
        binding.languageSelectionViewModel = viewModel
        // This flag tells the shared layout to render in bottom-sheet form.
        binding.isBottomSheet = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedLocale = SharedPreferenceUtil.getInstance()
            .getSelectedLocaleFromPreference(context)
        // The old locale is stored first, then the selection is seeded from it, so the view model
        // keeps the locale that was active when the sheet opened.
        viewModel.updateOldLocale(selectedLocale)
        viewModel.updateSelectedLocalePreference(viewModel.oldSelectedLocale)

        observeSelectedLanguage()
        observeCancelEvent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback makes the fragment fail on attach rather
        // than later on submit.
        if (context !is OnLanguageSelectionSubmition) {
            throw RuntimeException("$context must implement OnLanguageSelectionSubmition")
        }
        mListener = context
    }

    private fun observeSelectedLanguage() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.selectedLocale.observe(viewLifecycleOwner, { locale ->
            SharedPreferenceUtil.getInstance()
                .updateSelectedLocaleInPreference(context, locale)
            mListener.onLanguageSelectionSubmition()
            // dismissAllowingStateLoss still dismisses the sheet if the host has already saved its
            // state, where dismiss would throw.
            dismissAllowingStateLoss()
        })
    }

    private fun observeCancelEvent() {
        viewModel.cancelEvent.observe(viewLifecycleOwner, {
            dismissAllowingStateLoss()
        })
    }

    interface OnLanguageSelectionSubmition {
        fun onLanguageSelectionSubmition()
    }

    /**
     * This applies the app's bottom-sheet dialog style instead of the default theme.
     */
    override fun getTheme(): Int {
        return R.style.MyBottomSheetDialogTheme
    }
}
