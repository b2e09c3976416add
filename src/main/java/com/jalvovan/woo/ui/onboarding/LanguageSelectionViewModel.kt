package com.jalvovan.woo.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvovan.woo.utility.constant.EnumUtility

class LanguageSelectionViewModel : ViewModel() {

    private val TAG:String = "LanguageSelectionViewModel"

    // Tracks currently selected locale
    private val _selectedLocale = MutableLiveData<String>()
    val selectedLocale: LiveData<String> get() = _selectedLocale

    // Locale that was selected before the user made a new choice
    var oldSelectedLocale = ""

    // Cancel event flag
    private val _cancelEvent = MutableLiveData<Boolean>()
    val cancelEvent: LiveData<Boolean> get() = _cancelEvent

    /**
     * Stays English until a non-empty locale is passed to updateSelectedLocalePreference.
     */
    var selectedLocalePreference: String = EnumUtility.Locale.ENGLISH.value

    /**
     * Updates the selected locale preference.
     * @param locale The locale to be set as preference.
     */
    fun updateSelectedLocalePreference(locale: String) {
        // An empty locale is ignored, so the previous preference is kept.
        if (locale != "") {
            selectedLocalePreference = locale
        }
    }

    /**
     * Updates the old selected locale.
     * @param locale The locale to be set as the old selected locale.
     */
    fun updateOldLocale(locale: String) {
        oldSelectedLocale = locale
    }

    /**
     * Handles the cancel locale event.
     * Triggers the cancel event.
     */
    fun onCancelClicked() {
        _cancelEvent.value = true
    }

    /**
     * Updates the selected locale if different from old locale, otherwise cancels.
     * @param locale The new locale to be selected.
     */
    fun updateSelectedLocale(locale: String) {
        // Choosing the locale already in use emits a cancel event instead, so selectedLocale
        // observers only see real changes.
        if (oldSelectedLocale != locale) {
            _selectedLocale.value = locale
        } else {
            onCancelClicked()
        }
    }
}
