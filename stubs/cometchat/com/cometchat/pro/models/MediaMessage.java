// Stand-in for CometChat Pro's com.cometchat.pro.models.MediaMessage (the SDK is not served): a message
// carrying a file (messageType e.g. "image") or, when received, its URL.
package com.cometchat.pro.models;

import java.io.File;

public class MediaMessage extends BaseMessage {
    private final File file;
    private String url;

    public MediaMessage(String receiverUid, File file, String messageType, String receiverType) {
        super(receiverUid, messageType, receiverType);
        this.file = file;
        // Until setUrl is called, the URL here is the local file's URI; the SDK's URL is the one
        // its server gives after upload.
        this.url = file != null ? file.toURI().toString() : null;
    }

    public File getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
