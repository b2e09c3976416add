package com.jalvovan.woo.ui.purchase

/**
 * a class to hold purchase view model event data
 */
data class ErrorData(
    val message: String,
    val action: String? = null,
    val needAlert: Boolean? = false
)
