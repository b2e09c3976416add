/*
 * Carries one configuration payload and extends BaseResponse. It holds crush templates, the
 * selling screen, left-panel suggestions and ads, purchase templates, credits-screen text, profile
 * completeness thresholds, profile widgets, an analyze-profile item, debit card lists and a wish
 * bag. Several sections come with a long timestamp of their last update. Every field has a plain
 * getter and setter, and toString dumps them all.
 */
package com.jalvovan.woo.network.model;

import com.jalvovan.woo.network.model.leftpanel.LeftPanelAdsDto;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelDataDto;
import com.jalvovan.woo.network.model.leftpanel.LeftPanelDataItemDto;

import java.util.Arrays;
import java.util.List;

public class ConfigurationResponse extends BaseResponse {

    private List<String> crushTemplates;
    private SellingScreenDto sellingScreenDto;
    private LeftPanelDataDto leftPanelSuggestions;
    private LeftPanelAdsDto leftPanelAds;
    private MyPurchaseTemplateResponse myPurchaseTemplates;
    /**
     * These timestamps are primitive longs, so an unset value reads as 0 rather than null. A
     * caller comparing them against a stored time cannot tell a missing value from zero.
     */
    private long leftPanelAdsUpdatedTime;
    private long leftPanelSuggestionsUpdatedTime;
    private long myPurchaseTemplatesUpdatedTime;
    private long wishBagDtoLastUpdatedTime;
    private long wishZoneLastUpdatedTime;
    private String wooCreditsScreenText;
    /**
     * Kept apart from the profile widgets timestamp below, so the threshold and the widgets can
     * change independently.
     */
    private long profileCompletenessScoreThresholdUpdatedTime;
    private long profileWidgetsLastUpdatedTime;
    /**
     * Primitive int that defaults to 0 when unset. The fallback threshold further down is a
     * separate value with the same default.
     */
    private int profileCompletenessScoreThreshold;
    /**
     * Stored as an array rather than a List, so toString formats it with Arrays.toString to print
     * the elements instead of the array's identity.
     */
    private String[] profileWidgets;
    private LeftPanelDataItemDto analyzeProfileDto;
    private int profileCompletenessFallbackThreshold;
    /**
     * Has no companion update timestamp, unlike the left-panel, purchase template and wish bag
     * sections.
     */
    private AvailableDebitCardList availableDebitCardList;
    private WishBagDto wishBagDto;

    public SellingScreenDto getSellingScreenDto() {
        return sellingScreenDto;
    }

    public void setSellingScreenDto(SellingScreenDto sellingScreenDto) {
        this.sellingScreenDto = sellingScreenDto;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<String> getCrushTemplates() {
        return crushTemplates;
    }

    public void setCrushTemplates(List<String> crushTemplates) {
        this.crushTemplates = crushTemplates;
    }

    public LeftPanelDataDto getLeftPanelSuggestions() {
        return leftPanelSuggestions;
    }

    public void setLeftPanelSuggestions(LeftPanelDataDto leftPanelSuggestions) {
        this.leftPanelSuggestions = leftPanelSuggestions;
    }

    public MyPurchaseTemplateResponse getMyPurchaseTemplates() {
        return myPurchaseTemplates;
    }

    public void setMyPurchaseTemplates(MyPurchaseTemplateResponse myPurchaseTemplates) {
        this.myPurchaseTemplates = myPurchaseTemplates;
    }

    /**
     * Reads the same leftPanelAds field as getLeftPanelAds further down, so the two getters always
     * return the same object.
     */
    public LeftPanelAdsDto getLeftPanelAdsText() {
        return leftPanelAds;
    }

    /**
     * Writes the same field as setLeftPanelAds, so whichever setter runs last wins.
     */
    public void setLeftPanelAdsText(LeftPanelAdsDto leftPanelAdsText) {
        this.leftPanelAds = leftPanelAdsText;
    }

    public long getMyPurchaseTemplatesUpdatedTime() {
        return myPurchaseTemplatesUpdatedTime;
    }

    public void setMyPurchaseTemplatesUpdatedTime(long myPurchaseTemplatesUpdatedTime) {
        this.myPurchaseTemplatesUpdatedTime = myPurchaseTemplatesUpdatedTime;
    }

    public long getLeftPanelSuggestionsUpdatedTime() {
        return leftPanelSuggestionsUpdatedTime;
    }

    public void setLeftPanelSuggestionsUpdatedTime(long leftPanelSuggestionsUpdatedTime) {
        this.leftPanelSuggestionsUpdatedTime = leftPanelSuggestionsUpdatedTime;
    }

    public long getLeftPanelAdsUpdatedTime() {
        return leftPanelAdsUpdatedTime;
    }

    public void setLeftPanelAdsUpdatedTime(long leftPanelAdsUpdatedTime) {
        this.leftPanelAdsUpdatedTime = leftPanelAdsUpdatedTime;
    }

    public String getWooCreditsScreenText() {
        return wooCreditsScreenText;
    }

    public void setWooCreditsScreenText(String wooCreditsScreenText) {
        this.wooCreditsScreenText = wooCreditsScreenText;
    }

    /**
     * Shares its field with getLeftPanelAdsText, and a value set through either setter is seen by
     * both getters.
     */
    public LeftPanelAdsDto getLeftPanelAds() {
        return leftPanelAds;
    }

    public void setLeftPanelAds(LeftPanelAdsDto leftPanelAds) {
        this.leftPanelAds = leftPanelAds;
    }

    public long getProfileCompletenessScoreThresholdUpdatedTime() {
        return profileCompletenessScoreThresholdUpdatedTime;
    }

    public void setProfileCompletenessScoreThresholdUpdatedTime(long profileCompletenessScoreThresholdUpdatedTime) {
        this.profileCompletenessScoreThresholdUpdatedTime = profileCompletenessScoreThresholdUpdatedTime;
    }

    public long getProfileWidgetsLastUpdatedTime() {
        return profileWidgetsLastUpdatedTime;
    }

    public void setProfileWidgetsLastUpdatedTime(long profileWidgetsLastUpdatedTime) {
        this.profileWidgetsLastUpdatedTime = profileWidgetsLastUpdatedTime;
    }


    public int getProfileCompletenessScoreThreshold() {
        return profileCompletenessScoreThreshold;
    }

    public void setProfileCompletenessScoreThreshold(int profileCompletenessScoreThreshold) {
        this.profileCompletenessScoreThreshold = profileCompletenessScoreThreshold;
    }

    /**
     * Returns the array itself, so writing to its elements changes this object's state.
     */
    public String[] getProfileWidgets() {
        return profileWidgets;
    }

    public void setProfileWidgets(String[] profileWidgets) {
        this.profileWidgets = profileWidgets;
    }

    public LeftPanelDataItemDto getAnalyzeProfileDto() {
        return analyzeProfileDto;
    }

    public void setAnalyzeProfileDto(LeftPanelDataItemDto analyzeProfileDto) {
        this.analyzeProfileDto = analyzeProfileDto;
    }

    public int getProfileCompletenessFallbackThreshold() {
        return profileCompletenessFallbackThreshold;
    }

    public void setProfileCompletenessFallbackThreshold(int profileCompletenessFallbackThreshold) {
        this.profileCompletenessFallbackThreshold = profileCompletenessFallbackThreshold;
    }

    public AvailableDebitCardList getAvailableDebitCardList() {
        return availableDebitCardList;
    }

    public void setAvailableDebitCardList(AvailableDebitCardList availableDebitCardList) {
        this.availableDebitCardList = availableDebitCardList;
    }

    public long getWishBagDtoLastUpdatedTime() {
        return wishBagDtoLastUpdatedTime;
    }

    public void setWishBagDtoLastUpdatedTime(long wishBagDtoLastUpdatedTime) {
        this.wishBagDtoLastUpdatedTime = wishBagDtoLastUpdatedTime;
    }

    public WishBagDto getWishBagDto() {
        return wishBagDto;
    }

    public void setWishBagDto(WishBagDto wishBagDto) {
        this.wishBagDto = wishBagDto;
    }

    /**
     * Only a timestamp is stored for the wish zone; this class holds no other wish zone value.
     */
    public long getWishZoneLastUpdatedTime() {
        return wishZoneLastUpdatedTime;
    }

    public void setWishZoneLastUpdatedTime(long wishZoneLastUpdatedTime) {
        this.wishZoneLastUpdatedTime = wishZoneLastUpdatedTime;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, using Arrays.toString for profileWidgets, then
        // appends super.toString(). BaseResponse declares no toString, so the tail is Object's
        // form: the class name, an @ sign and a hexadecimal hash code.
        return "ConfigurationResponse{" +
                "crushTemplates=" + crushTemplates +
                ", sellingScreenDto=" + sellingScreenDto +
                ", leftPanelSuggestions=" + leftPanelSuggestions +
                ", leftPanelAds=" + leftPanelAds +
                ", myPurchaseTemplates=" + myPurchaseTemplates +
                ", leftPanelAdsUpdatedTime=" + leftPanelAdsUpdatedTime +
                ", leftPanelSuggestionsUpdatedTime=" + leftPanelSuggestionsUpdatedTime +
                ", myPurchaseTemplatesUpdatedTime=" + myPurchaseTemplatesUpdatedTime +
                ", wishBagDtoLastUpdatedTime=" + wishBagDtoLastUpdatedTime +
                ", wishZoneLastUpdatedTime=" + wishZoneLastUpdatedTime +
                ", wooCreditsScreenText='" + wooCreditsScreenText + '\'' +
                ", profileCompletenessScoreThresholdUpdatedTime=" + profileCompletenessScoreThresholdUpdatedTime +
                ", profileWidgetsLastUpdatedTime=" + profileWidgetsLastUpdatedTime +
                ", profileCompletenessScoreThreshold=" + profileCompletenessScoreThreshold +
                ", profileWidgets=" + Arrays.toString(profileWidgets) +
                ", analyzeProfileDto=" + analyzeProfileDto +
                ", profileCompletenessFallbackThreshold=" + profileCompletenessFallbackThreshold +
                ", availableDebitCardList=" + availableDebitCardList +
                ", wishBagDto=" + wishBagDto +
                "} " + super.toString();
    }
}
