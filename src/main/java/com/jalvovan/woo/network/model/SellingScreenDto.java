/*
 * Holds the display strings for selling prompts, twenty String fields with getters and setters and
 * no logic. Every getter returns exactly what its setter stored, and any text not supplied stays
 * null, so callers must handle null before showing it.
 */
package com.jalvovan.woo.network.model;

public class SellingScreenDto {
    /**
     * Six boost-prefixed texts, one for each place the boost prompt can appear.
     */
    private String boostText;
    private String boostVisitorsText;
    private String boostVisitorsLockedText;
    private String boostLikedMeText;
    private String boostCrushReceivedText;
    private String boostMatchboxText;

    /**
     * Four subs-prefixed texts, including subsLikedProfilesText further down; the rest of the
     * fields are single prompts.
     */
    private String subsVisitorsText;
    private String subsLikedMeText;
    private String subsSkippedText;
    private String profileCompletnessText;
    private String activateBoost;
    private String crushPurchaseText;
    private String sendCrushText;
    private String discoverProfile;
    private String addPhotosText;
    private String addTagsText;
    private String addPersonalQuoteText;
    /**
     * The three LikedProfilesText fields (subs, crush and discover) form a parallel set; adding
     * another variant means a new field and accessor pair.
     */
    private String subsLikedProfilesText;
    private String crushLikedProfilesText;
    private String discoverLikedProfilesText;

    public String getBoostText() {
        return boostText;
    }

    public void setBoostText(String boostText) {
        this.boostText = boostText;
    }

    public String getBoostVisitorsText() {
        return boostVisitorsText;
    }

    public void setBoostVisitorsText(String boostVisitorsText) {
        this.boostVisitorsText = boostVisitorsText;
    }

    /**
     * Kept separate from getBoostVisitorsText, so the locked and unlocked visitor texts can
     * differ; either may be null on its own.
     */
    public String getBoostVisitorsLockedText() {
        return boostVisitorsLockedText;
    }

    public void setBoostVisitorsLockedText(String boostVisitorsLockedText) {
        this.boostVisitorsLockedText = boostVisitorsLockedText;
    }

    public String getBoostLikedMeText() {
        return boostLikedMeText;
    }

    public void setBoostLikedMeText(String boostLikedMeText) {
        this.boostLikedMeText = boostLikedMeText;
    }

    public String getBoostCrushReceivedText() {
        return boostCrushReceivedText;
    }

    public void setBoostCrushReceivedText(String boostCrushReceivedText) {
        this.boostCrushReceivedText = boostCrushReceivedText;
    }

    public String getBoostMatchboxText() {
        return boostMatchboxText;
    }

    public void setBoostMatchboxText(String boostMatchboxText) {
        this.boostMatchboxText = boostMatchboxText;
    }

    public String getSubsVisitorsText() {
        return subsVisitorsText;
    }

    public void setSubsVisitorsText(String subsVisitorsText) {
        this.subsVisitorsText = subsVisitorsText;
    }

    public String getSubsLikedMeText() {
        return subsLikedMeText;
    }

    public void setSubsLikedMeText(String subsLikedMeText) {
        this.subsLikedMeText = subsLikedMeText;
    }

    public String getSubsSkippedText() {
        return subsSkippedText;
    }

    public void setSubsSkippedText(String subsSkippedText) {
        this.subsSkippedText = subsSkippedText;
    }

    /**
     * The accessor names match the field spelling profileCompletness exactly.
     */
    public String getProfileCompletnessText() {
        return profileCompletnessText;
    }

    public void setProfileCompletnessText(String profileCompletnessText) {
        this.profileCompletnessText = profileCompletnessText;
    }

    /**
     * Unlike most fields, activateBoost and discoverProfile have no Text suffix; their accessors
     * follow the field names.
     */
    public String getActivateBoost() {
        return activateBoost;
    }

    public void setActivateBoost(String activateBoost) {
        this.activateBoost = activateBoost;
    }

    public String getCrushPurchaseText() {
        return crushPurchaseText;
    }

    public void setCrushPurchaseText(String crushPurchaseText) {
        this.crushPurchaseText = crushPurchaseText;
    }

    public String getSendCrushText() {
        return sendCrushText;
    }

    public void setSendCrushText(String sendCrushText) {
        this.sendCrushText = sendCrushText;
    }

    public String getDiscoverProfile() {
        return discoverProfile;
    }

    public void setDiscoverProfile(String discoverProfile) {
        this.discoverProfile = discoverProfile;
    }

    public String getAddPhotosText() {
        return addPhotosText;
    }

    public void setAddPhotosText(String addPhotosText) {
        this.addPhotosText = addPhotosText;
    }

    /**
     * Returns null when no add-tags text was supplied; nothing here falls back to another field.
     */
    public String getAddTagsText() {
        return addTagsText;
    }

    public void setAddTagsText(String addTagsText) {
        this.addTagsText = addTagsText;
    }

    public String getAddPersonalQuoteText() {
        return addPersonalQuoteText;
    }

    public void setAddPersonalQuoteText(String addPersonalQuoteText) {
        this.addPersonalQuoteText = addPersonalQuoteText;
    }

    public String getSubsLikedProfilesText() {
        return subsLikedProfilesText;
    }

    public void setSubsLikedProfilesText(String subsLikedProfilesText) {
        this.subsLikedProfilesText = subsLikedProfilesText;
    }

    public String getCrushLikedProfilesText() {
        return crushLikedProfilesText;
    }

    public void setCrushLikedProfilesText(String crushLikedProfilesText) {
        this.crushLikedProfilesText = crushLikedProfilesText;
    }

    public String getDiscoverLikedProfilesText() {
        return discoverLikedProfilesText;
    }

    /**
     * The last setter; each setter simply overwrites its field and does not check for null or
     * empty strings.
     */
    public void setDiscoverLikedProfilesText(String discoverLikedProfilesText) {
        this.discoverLikedProfilesText = discoverLikedProfilesText;
    }
}
