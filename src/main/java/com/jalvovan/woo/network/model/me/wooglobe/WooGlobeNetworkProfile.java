package com.jalvovan.woo.network.model.me.wooglobe;

/**
 * One profile of the WooGlobe state response. Nothing reads its keys, so it declares no
 * fields.
 */
public class WooGlobeNetworkProfile {
}
