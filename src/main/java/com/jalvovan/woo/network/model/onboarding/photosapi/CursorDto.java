package com.jalvovan.woo.network.model.onboarding.photosapi;

/**
 * Paging cursor of a photos page. Nothing reads its keys, so it declares no fields.
 */
public class CursorDto {
}
