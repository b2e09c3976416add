/*
 * The three received strings are read-only, while the flag has a setter, so the flag is the only
 * value that can change after receipt.
 */
package com.jalvovan.woo.network.model.leftpanel;

/**
 * One left panel suggestion: its text, call-to-action label and link. notToShowIcon is
 * set by the app for the analyze-profile item.
 */
public class LeftPanelDataItemDto {

    private String text;
    private String cta;
    private String url;
    /**
     * Stays false until setNotToShowIcon sets it.
     */
    private boolean notToShowIcon;

    public String getText() {
        return text;
    }

    public String getCta() {
        return cta;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNotToShowIcon() {
        return notToShowIcon;
    }

    public void setNotToShowIcon(boolean notToShowIcon) {
        this.notToShowIcon = notToShowIcon;
    }
}
