/*
 * Plain data holder for one referral media entry: an image string, an Integer id, a short and a
 * long description, and an initial URL and a tiny URL for each of Android and iOS. It has only
 * getters and setters, with no logic or validation.
 */
package com.jalvovan.woo.network.model.leftpanel;

public class AppReferMediaList {
    private String referMediaImg;
    /**
     * Integer rather than int, so an absent id stays null. Unboxing it into an int while it is
     * null throws NullPointerException.
     */
    private Integer socialMediaId;
    private String referMediaMiniDesc;
    private String referMediaDesc;
    /**
     * Each platform has two URL fields, an initial URL and a tiny URL. Each is stored on its own;
     * nothing here derives one from the other.
     */
    private String androidUrlInitial;
    private String iosUrlInitial;
    private String androidTinyUrl;
    private String iosTinyUrl;

    public Integer getSocialMediaId() {
        return socialMediaId;
    }

    public void setSocialMediaId(Integer socialMediaId) {
        this.socialMediaId = socialMediaId;
    }

    public String getReferMediaImg() {
        return referMediaImg;
    }

    public void setReferMediaImg(String referMediaImg) {
        this.referMediaImg = referMediaImg;
    }

    public String getReferMediaMiniDesc() {
        return referMediaMiniDesc;
    }

    public void setReferMediaMiniDesc(String referMediaMiniDesc) {
        this.referMediaMiniDesc = referMediaMiniDesc;
    }

    public String getReferMediaDesc() {
        return referMediaDesc;
    }

    public void setReferMediaDesc(String referMediaDesc) {
        this.referMediaDesc = referMediaDesc;
    }

    public String getAndroidUrlInitial() {
        return androidUrlInitial;
    }

    public void setAndroidUrlInitial(String androidUrlInitial) {
        this.androidUrlInitial = androidUrlInitial;
    }

    public String getIosUrlInitial() {
        return iosUrlInitial;
    }

    public void setIosUrlInitial(String iosUrlInitial) {
        this.iosUrlInitial = iosUrlInitial;
    }

    public String getAndroidTinyUrl() {
        return androidTinyUrl;
    }

    public void setAndroidTinyUrl(String androidTinyUrl) {
        this.androidTinyUrl = androidTinyUrl;
    }

    public String getIosTinyUrl() {
        return iosTinyUrl;
    }

    public void setIosTinyUrl(String iosTinyUrl) {
        this.iosTinyUrl = iosTinyUrl;
    }
}
