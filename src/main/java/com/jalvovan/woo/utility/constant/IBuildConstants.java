package com.jalvovan.woo.utility.constant;

/**
 * Server addresses the build bakes in. RequestGenerator uses API_SERVER_URL only while the
 * system property "woo.api.baseUrl" is unset.
 */
public interface IBuildConstants {

    /**
     * The backend's base URL, ending in a slash; the request interfaces' paths are relative to it.
     */
    String API_SERVER_URL = "https://api.app-backend.example/api/";

    /**
     * Takes the chat image as multipart data; the caller appends "wooId=" and the chat id.
     */
    String API_IMAGE_UPLOADER_SERVER_CHAT_URL = API_SERVER_URL + "v1/chat/image/upload?";

    /**
     * The app's Agora project, for the RTM (call signalling) and RTC (call audio) clients.
     */
    String AGORA_APP_ID = "woo-agora-app";
}
