/*
 * Carries a user's preference settings as returned in a response: an age range, a distance limit
 * and wanted gender, four notification switches, limits named minAllowedWoo and maxAllowedWoo,
 * location and visibility switches, go-global flags, a locale and a nested DiasporaDto. Each field
 * is a plain value with its own getter and setter. No setter checks its value or ties it to
 * another field. Anything else in the response comes from BaseResponse.
 */
package com.jalvovan.woo.network.model.preference;

import com.jalvovan.woo.network.model.BaseResponse;
import com.jalvovan.woo.network.model.onboarding.loginapi.DiasporaDto;

public class GetPreferencesResponse extends BaseResponse {
    /**
     * The int and boolean fields default to 0 and false when never set, so an unset age range
     * reads as 0 to 0 rather than as missing.
     */
    private int minAge;
    private int maxAge;
    /**
     * Held as a String, unlike the int ages, so a caller must parse it before comparing numbers.
     * The kms flag below is kept separately, and this class never applies it to this value.
     */
    private String maxDistance;
    private String interestedGender;

    private boolean chatNotification;
    private boolean crushNotification;
    private boolean qaNotification;
    private boolean alertSound;
    private String favIntent;
    private int minAllowedWoo;
    private int maxAllowedWoo;
    private boolean kms;
    /**
     * Stored exactly as given. Nothing here compares it with minAge or maxAge or checks its sign.
     */
    private int ageDifferenceThreshold;
    /**
     * Stays null unless set. The getter and toString pass it on as it is.
     */
    private DiasporaDto diasporaDto;
    private boolean showLocation;
    private boolean profileVisible;
    private boolean showGoGlobalButton;
    private boolean goGlobalOn;
    /**
     * The field keeps the "is" prefix while its accessors are isGoGlobalFree and setGoGlobalFree.
     * The setter therefore assigns the field by bare name without "this.".
     */
    private boolean isGoGlobalFree;
    private String locale;

    public String getFavIntent() {
        return favIntent;
    }

    public void setFavIntent(String favIntent) {
        this.favIntent = favIntent;
    }

    public String getInterestedGender() {
        return interestedGender;
    }

    public void setInterestedGender(String interestedGender) {
        this.interestedGender = interestedGender;
    }

    public boolean isChatNotification() {
        return chatNotification;
    }

    public void setChatNotification(boolean chatNotification) {
        this.chatNotification = chatNotification;
    }

    public boolean isCrushNotification() {
        return crushNotification;
    }

    public void setCrushNotification(boolean crushNotification) {
        this.crushNotification = crushNotification;
    }

    public boolean isQaNotification() {
        return qaNotification;
    }

    public void setQaNotification(boolean qaNotification) {
        this.qaNotification = qaNotification;
    }

    public boolean isAlertSound() {
        return alertSound;
    }

    public void setAlertSound(boolean alertSound) {
        this.alertSound = alertSound;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMinAllowedWoo() {
        return minAllowedWoo;
    }

    public void setMinAllowedWoo(int minAllowedWoo) {
        this.minAllowedWoo = minAllowedWoo;
    }

    public int getMaxAllowedWoo() {
        return maxAllowedWoo;
    }

    public void setMaxAllowedWoo(int maxAllowedWoo) {
        this.maxAllowedWoo = maxAllowedWoo;
    }

    public boolean isKms() {
        return kms;
    }

    public void setKms(boolean kms) {
        this.kms = kms;
    }

    public int getAgeDifferenceThreshold() {
        return ageDifferenceThreshold;
    }

    public void setAgeDifferenceThreshold(int ageDifferenceThreshold) {
        this.ageDifferenceThreshold = ageDifferenceThreshold;
    }

    public DiasporaDto getDiasporaDto() {
        return diasporaDto;
    }

    public void setDiasporaDto(DiasporaDto diasporaDto) {
        this.diasporaDto = diasporaDto;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public boolean isProfileVisible() {
        return profileVisible;
    }

    public void setProfileVisible(boolean profileVisible) {
        this.profileVisible = profileVisible;
    }

    public boolean isShowGoGlobalButton() {
        return showGoGlobalButton;
    }

    public void setShowGoGlobalButton(boolean showGoGlobalButton) {
        this.showGoGlobalButton = showGoGlobalButton;
    }

    public boolean isGoGlobalOn() {
        return goGlobalOn;
    }

    public void setGoGlobalOn(boolean goGlobalOn) {
        this.goGlobalOn = goGlobalOn;
    }

    public boolean isGoGlobalFree() {
        return isGoGlobalFree;
    }

    public void setGoGlobalFree(boolean goGlobalFree) {
        isGoGlobalFree = goGlobalFree;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Builds a one-line dump of this class's fields in declaration order and leaves out anything
     * inherited from BaseResponse. The four String fields are wrapped in single quotes, so a null
     * one prints as 'null'. diasporaDto prints through its own toString, or as null. For example,
     * minAge 18 and maxAge 30 start the text as "GetPreferencesResponse{minAge=18, maxAge=30,
     * ...".
     */
    @Override
    public String toString() {
        return "GetPreferencesResponse{" +
                "minAge=" + minAge +
                ", maxAge=" + maxAge +
                ", maxDistance='" + maxDistance + '\'' +
                ", interestedGender='" + interestedGender + '\'' +
                ", chatNotification=" + chatNotification +
                ", crushNotification=" + crushNotification +
                ", qaNotification=" + qaNotification +
                ", alertSound=" + alertSound +
                ", favIntent='" + favIntent + '\'' +
                ", minAllowedWoo=" + minAllowedWoo +
                ", maxAllowedWoo=" + maxAllowedWoo +
                ", kms=" + kms +
                ", ageDifferenceThreshold=" + ageDifferenceThreshold +
                ", diasporaDto=" + diasporaDto +
                ", showLocation=" + showLocation +
                ", profileVisible=" + profileVisible +
                ", showGoGlobalButton=" + showGoGlobalButton +
                ", goGlobalOn=" + goGlobalOn +
                ", isGoGlobalFree=" + isGoGlobalFree +
                ", locale='" + locale + '\'' +
                '}';
    }
}
