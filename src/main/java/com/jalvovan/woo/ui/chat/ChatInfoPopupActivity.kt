/*
 * Shows a chat information popup whose buttons reach ChatPopupViewModel through data binding. A
 * moveToChatBox event closes the popup with result code 245, while a cancelEvent closes it without
 * setting a result, so the caller gets the default cancelled result.
 */
package com.jalvovan.woo.ui.chat

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.jalvovan.woo.R
import com.jalvovan.woo.databinding.ActivityChatInfoPopupBinding

class ChatInfoPopupActivity : AppCompatActivity() {
    private val TAG = "ChatInfoPopupActivity"

    private val viewModel: ChatPopupViewModel by viewModels()
    private lateinit var binding: ActivityChatInfoPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks the window secure, which blocks screenshots and showing its content on non-secure
        // displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_info_popup) as ActivityChatInfoPopupBinding
        binding.chatInfoPopupViewModel = viewModel
        observeMoveToChat()
        observeCancelEvent()
    }

    private fun observeCancelEvent() = viewModel.cancelEvent.observe(
        this,
    ) {
        finish()
    }

    private fun observeMoveToChat() = viewModel.moveToChatBox.observe(
        this,
    ) {
        goBackToMatchesAndStartChat()
    }

    private fun goBackToMatchesAndStartChat() {
        // Result code telling the caller to open the chat
        setResult(245)
        // The result has to be set before finishing so the launching activity receives it.
        finish()
    }
}
