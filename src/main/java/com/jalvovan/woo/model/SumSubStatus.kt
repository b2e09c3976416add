/*
 * Fixed set of six status values, from PENDING through RETRY.
 */
package com.jalvovan.woo.model

enum class SumSubStatus {
    PENDING, INITIATED, INPROCESS, SUCCESS, FAILURE, RETRY;
}
