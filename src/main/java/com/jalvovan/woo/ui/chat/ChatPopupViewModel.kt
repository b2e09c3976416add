/*
 * Turns the popup's OK and cancel clicks into LiveData events that ChatInfoPopupActivity observes,
 * each click setting its event to true.
 */
package com.jalvovan.woo.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChatPopupViewModel() : ViewModel() {
    private val TAG = "ChatPopupViewModel"

    /**
     * Mutable holders stay private, and only the read-only views below are exposed.
     */
    private val _moveToChatBox = MutableLiveData<Boolean>()
    private val _cancelEvent = MutableLiveData<Boolean>()

    val moveToChatBox: LiveData<Boolean>
        get() = _moveToChatBox

    val cancelEvent: LiveData<Boolean>
        get() = _cancelEvent

    fun onOkClicked() {
        _moveToChatBox.value = true
    }

    fun onCancelClicked() {
        _cancelEvent.value = true
    }

}
