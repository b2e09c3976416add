/*
 * Shows the face-liveness prompt and turns permission and timeout state into dialogs. Each
 * onResume checks the camera permission: without it the settings dialog appears unless the stored
 * don't-ask flag is set, and with it the countdown starts through onFaceLost. onPause calls
 * onFaceFound, so every resume starts a fresh countdown. An Expired state shows a dialog that
 * cannot be cancelled, whose OK runs ApplicantStatusLambda. showDialog is the single way dialogs
 * appear, and activeDialog tracks the one on screen.
 */
package com.ixrevan.sns.prooface.presentation

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Face-liveness step. Without camera permission it offers the app settings (unless the user asked
 * not to be asked again); when the face stays out of view until the timeout expires it tells the
 * user and sends the host activity back to the applicant status screen.
 */
class SNSLiveness3dFaceFragment : Fragment() {

    /**
     * Owned by this fragment, so the same view model and its timer survive a configuration change.
     */
    private val viewModel: ProofFaceViewModel by lazy { ViewModelProvider(this).get(ProofFaceViewModel::class.java) }

    /**
     * The dialog on screen, if any; cleared when it is answered.
     */
    var activeDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(requireContext())
        frame.addView(TextView(requireContext()).apply { text = "Keep your face in the frame" },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle; a recreated view receives the latest value again, so an
        // Expired state shows its dialog once more.
        viewModel.timeoutState.observe(viewLifecycleOwner) { state ->
            if (state == ProofFaceViewModel.TimeoutState.Expired) {
                showDialog(
                    AlertDialog.Builder(requireContext())
                        .setMessage("No face was found in time.")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok) { _, _ -> ApplicantStatusLambda(this).invoke() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from the settings page with the permission
        // granted starts the countdown.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!viewModel.preferences.isDontShowSettingsDialog) {
                showDialog(
                    AlertDialog.Builder(requireContext())
                        .setMessage("Camera access is needed to check your face.")
                        .setPositiveButton("Settings") { _, _ ->
                            activeDialog = null
                            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireContext().packageName, null)))
                        }
                        .setNegativeButton("Don't ask again") { _, _ ->
                            activeDialog = null
                            // Stored through the view model; later resumes without permission then
                            // show nothing and start no countdown.
                            viewModel.dontShowSettingsDialog()
                        }
                        .setNeutralButton(android.R.string.cancel) { _, _ -> activeDialog = null }
                )
            }
        } else {
            // No camera frames arrive here, so the face counts as out of view until one is seen.
            viewModel.onFaceLost()
        }
    }

    override fun onPause() {
        // Leaving the screen stops the countdown, as a face coming back into view does.
        viewModel.onFaceFound()
        super.onPause()
    }

    private fun showDialog(builder: AlertDialog.Builder, onDismiss: () -> Unit = NoOpLambda) {
        // Dismissing the current dialog first keeps at most one on screen.
        activeDialog?.dismiss()
        activeDialog = builder.setOnDismissListener { onDismiss() }.show()
    }
}
