/*
 * Shows a long Snackbar anchored to a view. When action text is given, tapping the action first
 * dismisses the snackbar and then forwards the click.
 */
package com.jalvovan.woo.utility

import android.view.View

import com.google.android.material.snackbar.Snackbar

fun View.snackbar(message: String, actionText: String? = null, listener: View.OnClickListener? = null) {
    if (actionText == null) {
        Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
    } else {
        val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        // With action text but no listener, the action only dismisses the snackbar.
        snackbar.setAction(actionText) { v ->
            snackbar.dismiss()
            listener?.onClick(v)
        }

        snackbar.show()
    }
}

/**
 * The same snackbar, for callers that hold the view instead of being inside it.
 */
@JvmName("snackbarOn")
fun snackbar(view: View, message: String, actionText: String? = null, listener: View.OnClickListener? = null) {
    view.snackbar(message, actionText, listener)
}
