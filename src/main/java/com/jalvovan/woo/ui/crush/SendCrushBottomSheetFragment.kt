/*
 * Bottom sheet where the user writes a crush message, can fill it from the templates sheet, and
 * sends it back to the hosting activity. onViewCreated copies the other user's name and image URL
 * from the arguments into the shared SendCrushViewModel, logs a landing event, then wires the text
 * watcher, the template observer and the click listeners. When selectedCrushTemplate changes, its
 * text fills the field and the templates sheet, if open, is dismissed. Sending wraps the text in
 * an Intent, picks a result code and hands both to the activity through OnSendCrushButtonClick.
 */
package com.jalvovan.woo.ui.crush

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalvovan.woo.R
import com.jalvovan.woo.databinding.BottomsheetSendcrushLayoutBinding
import com.jalvovan.woo.utility.SharedPreferenceUtil
import com.jalvovan.woo.utility.WooUtility

class SendCrushBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * This is set in onAttach to the host and dereferenced with !! on send, so sending relies on
     * onAttach having run.
     */
    private var mListener: OnSendCrushButtonClick? = null

    private lateinit var binding: BottomsheetSendcrushLayoutBinding

    /**
     * The templates sheet is created on the first templates tap and reused afterwards, so the
     * template observer dismisses the same instance that was shown.
     */
    private var crushTemplatesBottomSheetFragment: CrushTemplatesBottomSheetFragment? = null

    private val viewModel: SendCrushViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottomsheet_sendcrush_layout,
            container,
            false
        )

        binding.setSendCrushViewModel(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument keys are used exactly as spelled here. A missing name becomes "" while a
        // missing image URL stays null, and with no arguments bundle at all both are null.
        viewModel.profileName = arguments?.getString("othetUserName", "")

        viewModel.profileImageUrl = arguments?.getString("othetUserImageUrl")

        viewModel.logEvent("send_crush_landing_2021")

        setTextWatcherOnEditText()

        observeSelectedCrushTemplate()

        setClickListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host Context that does not implement OnSendCrushButtonClick makes attach throw
        // RuntimeException, so only such hosts can show this sheet.
        mListener = if (context is OnSendCrushButtonClick) {
            context
        } else {
            throw RuntimeException("$context must implement OnSendCrushButtonClick")
        }
    }

    private fun setClickListeners() {
        val btnShowCrushTemplates = requireView().findViewById<TextView>(R.id.btnShowCrushTemplates)
        btnShowCrushTemplates.setOnClickListener(this)

        val btnSendCrush = requireView().findViewById<LinearLayout>(R.id.llSendButton)
        btnSendCrush.setOnClickListener(this)
    }

    private fun setTextWatcherOnEditText() {
        val llSendButton = requireView().findViewById<LinearLayout>(R.id.llSendButton)
        // Send starts disabled so nothing can be sent before the user types.
        llSendButton.isEnabled = false

        val etCrush = requireView().findViewById<EditText>(R.id.etCrush)
        etCrush.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val tvCharLimit = requireView().findViewById<TextView>(R.id.tvCharLimit)
                tvCharLimit.text =
                    viewModel.getLeftCharsOfCrush(s!!.length).toString()
                // Enabling needs non-blank text and a connection. "  " trims to empty and disables
                // Send, while "hi" enables it only if WooUtility.isOnline returns true. When
                // offline, the button keeps whatever state it had before.
                if (s.toString().trim().isNotEmpty()) {
                    if (WooUtility.isOnline(context)) {
                        val btnSendCrush = requireView().findViewById<LinearLayout>(R.id.llSendButton)
                        btnSendCrush.isEnabled = true
                    }
                } else {
                    val btnSendCrush = requireView().findViewById<LinearLayout>(R.id.llSendButton)
                    btnSendCrush.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun observeSelectedCrushTemplate() {
        viewModel.selectedCrushTemplate.observe(viewLifecycleOwner, Observer {
            val etCrush = requireView().findViewById<EditText>(R.id.etCrush)
            // setText triggers the text watcher above, so a template also updates the counter and
            // the Send state; the cursor is then moved to the end of the text.
            etCrush.setText(it)
            etCrush.setSelection(etCrush.text.length)

            if (crushTemplatesBottomSheetFragment != null) {
                crushTemplatesBottomSheetFragment!!.dismiss()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This stops template updates from reaching this sheet once its dialog is dismissed.
        viewModel.selectedCrushTemplate.removeObservers(viewLifecycleOwner)
    }

    override fun getTheme(): Int = R.style.MyBottomSheetDialogTheme

    interface OnSendCrushButtonClick {

        fun onSendCrushButtonClick(data: Intent, resultCode: Int)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llSendButton -> {
                viewModel.logEvent("send_crush_clicked_2021")
                val etCrush = requireView().findViewById<EditText>(R.id.etCrush)
                val crushMessage = etCrush.text.toString()
                val returnIntent = Intent()
                returnIntent.putExtra("crushMessage", crushMessage)
                // the code tells the host whether the user still has crushes available
                val requestCode: Int
                // The count is read at send time: with 3 available crushes the code is 105, and
                // with 0 it is 231.
                requestCode = if (SharedPreferenceUtil.getInstance()
                        .getAvailableCrushes(context) > 0
                ) {
                    105
                } else {
                    231
                }
                mListener!!.onSendCrushButtonClick(returnIntent, requestCode)
                dismiss()
            }

            R.id.btnShowCrushTemplates -> {
                // The sheet is shown on childFragmentManager under a fixed tag, so the templates
                // sheet is owned by this sheet.
                if (crushTemplatesBottomSheetFragment == null) {
                    crushTemplatesBottomSheetFragment = CrushTemplatesBottomSheetFragment()
                }
                crushTemplatesBottomSheetFragment!!
                    .show(childFragmentManager, "CRUSH_TEMPLATES_BOTTOM_SHEET")
            }
        }
    }
}
