/*
 * Shows the language picker as a full screen and saves the user's choice. It seeds the view model
 * with the stored locale and then observes two events. A chosen locale is written back to shared
 * preferences, and the screen closes with RESULT_OK. A cancel closes the screen without setting a
 * result.
 */
package com.jalvovan.woo.ui.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.jalvovan.woo.R
import com.jalvovan.woo.databinding.ActivityLanguageSelectionBinding
import com.jalvovan.woo.utility.SharedPreferenceUtil

class LanguageSelectionActivity : AppCompatActivity() {
    private val TAG = "LanguageSelectionActivity"
    private lateinit var binding: ActivityLanguageSelectionBinding
    private val viewModel: LanguageSelectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE stops screenshots and hides the screen's content in the recent-apps view.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_language_selection)
        binding.languageSelectionViewModel = viewModel
        // The layout is shared with the bottom-sheet version, and this flag tells it to render in
        // full-screen form.
        binding.isBottomSheet = false

        val selectedLocale = SharedPreferenceUtil.getInstance()
            .getSelectedLocaleFromPreference(this)
        // The view model gets the stored locale before the observers are attached below.
        viewModel.updateSelectedLocalePreference(selectedLocale)

        observeSelectedLanguage()
        observeCancelEvent()
    }

    private fun observeSelectedLanguage() {
        viewModel.selectedLocale.observe(this, { locale ->
            SharedPreferenceUtil.getInstance()
                .updateSelectedLocaleInPreference(this, locale)
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    private fun observeCancelEvent() {
        // Finishing without calling setResult leaves the caller with the default RESULT_CANCELED.
        viewModel.cancelEvent.observe(this, {
            finish()
        })
    }
}
