/*
 * Holds the data for an invite screen: a campaign description, a base path for referral media
 * images, a quota flag, a background image, button and footer texts, short and long referral
 * descriptions, and an initial URL and a tiny URL for each of Android and iOS. It has only getters
 * and setters, with no logic or validation.
 */
package com.jalvovan.woo.network.model.leftpanel;

public class InviteResponse {
    private String campaignDesc;
    /**
     * Only a base path; this class never joins it with any image name.
     */
    private String referMediaImgBasePath;
    /**
     * A primitive boolean, so it reads false until something sets it.
     */
    private boolean hasExceededQuota;
    private String backgroundImage;
    private String buttonText;
    private String footerText;
    private String referMediaDesc;
    private String referMediaMiniDesc;
    /**
     * These four URL fields have the same names and types as those in AppReferMediaList.
     */
    private String androidUrlInitial;
    private String iosUrlInitial;
    private String androidTinyUrl;
    private String iosTinyUrl;

    public String getCampaignDesc() {
        return campaignDesc;
    }

    public void setCampaignDesc(String campaignDesc) {
        this.campaignDesc = campaignDesc;
    }

    public String getReferMediaImgBasePath() {
        return referMediaImgBasePath;
    }

    public void setReferMediaImgBasePath(String referMediaImgBasePath) {
        this.referMediaImgBasePath = referMediaImgBasePath;
    }

    /**
     * Bean-style getter for hasExceededQuota; the "is" prefix is added in front of the full field
     * name.
     */
    public boolean isHasExceededQuota() {
        return hasExceededQuota;
    }

    public void setHasExceededQuota(boolean hasExceededQuota) {
        this.hasExceededQuota = hasExceededQuota;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getReferMediaDesc() {
        return referMediaDesc;
    }

    public void setReferMediaDesc(String referMediaDesc) {
        this.referMediaDesc = referMediaDesc;
    }

    public String getReferMediaMiniDesc() {
        return referMediaMiniDesc;
    }

    public void setReferMediaMiniDesc(String referMediaMiniDesc) {
        this.referMediaMiniDesc = referMediaMiniDesc;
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
