/*
 * Seven read-only strings. The three body lines are separate fields, so each line is read and
 * placed on its own rather than split from one text.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

/**
 * Texts and bot image of the onboarding start screen.
 */
public class StartScreenDto {

    private String title;
    private String body1;
    private String body2;
    private String body3;
    private String footer;
    private String buttonText;
    /**
     * A URL string as received; nothing here loads it or checks it.
     */
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getBody1() {
        return body1;
    }

    public String getBody2() {
        return body2;
    }

    public String getBody3() {
        return body3;
    }

    public String getFooter() {
        return footer;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
