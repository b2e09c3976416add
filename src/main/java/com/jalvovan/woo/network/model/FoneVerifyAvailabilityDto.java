package com.jalvovan.woo.network.model;

/**
 * Phone verification availability sent with the discover response. Nothing reads its
 * keys, so it declares no fields.
 */
public class FoneVerifyAvailabilityDto {
}
