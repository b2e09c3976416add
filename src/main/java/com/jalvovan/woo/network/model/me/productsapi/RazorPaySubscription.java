package com.jalvovan.woo.network.model.me.productsapi;

/**
 * Answer to a RazorPay subscription request. Nothing reads its keys, so it declares no
 * fields.
 */
public class RazorPaySubscription {
}
