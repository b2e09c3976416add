package com.jalvovan.woo.network.model.onboarding.locationapi;

/**
 * One location option of the location response. Nothing reads its keys, so it declares no
 * fields.
 */
public class LocationOptionsDto {
}
