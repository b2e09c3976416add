package com.jalvovan.woo.network.model;

/**
 * Popup description carried by VoiceCallingDto. Nothing reads its keys, so it declares no
 * fields.
 */
public class PopupDto {
}
