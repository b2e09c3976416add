/*
 * Wraps a single access token string used with SumSub.
 */
package com.jalvovan.woo.network.model

data class SumSubAcessToken(val accessToken: String)
