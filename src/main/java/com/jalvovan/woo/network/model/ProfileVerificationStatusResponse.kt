/*
 * Holds a profile's verification status, whether verification is switched on, and its accompanying
 * comment.
 */
package com.jalvovan.woo.network.model

data class ProfileVerificationStatusResponse(val profileVerificationStatus: String,
                                             val profileVerificationOn: Boolean,
                                             val profileVerificationComment: String)
