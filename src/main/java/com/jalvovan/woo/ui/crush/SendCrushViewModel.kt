/*
 * Holds the state behind the crush-sending screen: a list of message templates loaded from the
 * database, the template the user picked, and the maximum crush length read from shared
 * preferences. Both lists are exposed as read-only LiveData over private mutable fields, so only
 * this class changes them. The screen must call getCrushTemplates to fill the list.
 */
package com.jalvovan.woo.ui.crush

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvovan.woo.WooApplication
import com.jalvovan.woo.controller.BaseController
import com.jalvovan.woo.utility.SharedPreferenceUtil

class SendCrushViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG = "SendCrushViewModel"
    private val context: Context = application.applicationContext
    var profileImageUrl: String? = null
    private val _crushTemplates = MutableLiveData<List<String?>?>()
    private val _selectedCrushTemplate = MutableLiveData<String?>()
    /**
     * Assigned once in the init block below, after context has been set above it.
     */
    val crushCharLimit: Int
    var profileName: String? = ""
    private val baseController = BaseController.getInstance(context)
    val crushTemplates: LiveData<List<String?>?>
        get() = _crushTemplates
    val selectedCrushTemplate: LiveData<String?>
        get() = _selectedCrushTemplate

    fun onCrushTemplateClicked(crushTemplate: String) {
        logEvent("crush_template_clicked_2021")
        _selectedCrushTemplate.value = crushTemplate
    }

    fun getCrushTemplates() {
        // Setting LiveData.value must happen on the main thread, and it replaces the whole list
        // for observers.
        _crushTemplates.value = baseController.getCrushTemplatesFromDatabase()
    }

    /**
     * The remaining count is clamped at zero. With a limit of 150, a length of 40 gives 110 and a
     * length of 160 gives 0.
     */
    fun getLeftCharsOfCrush(enteredTextLength: Int): Int {
        val i = crushCharLimit - enteredTextLength
        return if (i < 0) 0 else i
    }

    init {
        crushCharLimit = SharedPreferenceUtil.getInstance().getCrushCharLimit(context)
    }

    /**
     * Sends the same event name to both analytics services.
     */
    fun logEvent(eventName: String) {
        WooApplication.logEventsOnMixPanel(eventName)
        WooApplication.sendFirebaseEvent(eventName)
    }
}
