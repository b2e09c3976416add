/*
 * Holds a flat set of independent values in a mutable bean built on BaseResponse, with one private
 * field, usually one getter and one setter per value, and a toString for logging. Data takes one
 * path: whoever builds the object fills the fields through the setters or by field-level mapping,
 * and later code reads them back through the getters. No method computes, checks or links one
 * value to another, so every rule about ranges, units or combinations lives in the callers. Nested
 * objects and the offer list are held by reference, so the response shares them with whoever set
 * or read them.
 */
package com.jalvovan.woo.network.model;

import com.jalvovan.woo.network.model.purchase.PurchaseResponse;
import com.jalvovan.woo.network.model.purchase.RazorPayDto;

import java.util.ArrayList;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has every int and long at
 * 0, every boolean false and every reference null until something sets it. A reader therefore
 * cannot tell a value that was never supplied from a real 0 or false. Whatever BaseResponse
 * declares is inherited rather than redeclared here, and the toString below does not print it.
 */
public class AppLaunchResponse extends BaseResponse {

    /**
     * Both counts are stored separately, and nothing here compares them. With likeGivenToday 12
     * and maxLikeToShowLikeMeter 10, both values are kept as given; any decision based on the pair
     * belongs to the caller.
     */
    private int likeGivenToday;
    private int maxLikeToShowLikeMeter;
    /**
     * The long fields from here down to debitCardListUpdatedTime are stored as raw numbers, with
     * no unit conversion or clock check. Each one is read back exactly as it was set. A value of 0
     * is the Java default, so it can mean either "never set" or a real zero.
     */
    private long crushMessagesUpdatedTime;
    private long leftPanelAdsUpdatedTime;
    private long leftPanelSuggestionsUpdatedTime;
    private long myPurchaseTemplatesUpdatedTime;
    private long productsLastUpdatedTime;
    private long userProductPriceUpdatedTime;
    private long profileCompletenessScoreThresholdUpdatedTime;
    private long profileWidgetsLastUpdatedTime;
    private long wishBagDtoLastUpdatedTime;
    private long wishZoneLastUpdatedTime;
    /**
     * Holds a PurchaseResponse object by reference. getProductDto returns that same object, so
     * changes made through the getter's result are visible in this response too. It stays null
     * unless setProductDto is called.
     */
    private PurchaseResponse productDto;
    /**
     * A plain int with no bounds applied. If it is never set, readers get 0, and a caller that
     * treats the value as a maximum length would then allow no characters.
     */
    private int crushMsgCharsLimit;
    private long visitorLastUpdatedTime;
    private long likedMeLastUpdatedTime;
    private long crushLastUpdatedTime;
    private long skippedProfilesLastUpdatedTime;
    private long sellingUpdatedTime;
    private long lastMatchUpdateTime;
    /**
     * An int count kept exactly as given. It defaults to 0 if never set, and negative values are
     * not rejected.
     */
    private int maxResultAllowedForSuccessImageCheckOnGoogle;
    /**
     * Its name does not end in UpdatedTime like its neighbours, but it is stored and exposed in
     * the same way, as a raw long with a plain getter and setter.
     */
    private long wooGlobApiRefreshTime;
    private long ethnicityLastUpdatedTime;
    private long religionLastUpdatedTime;
    private long debitCardListUpdatedTime;

    /**
     * These three day counts are independent ints. Nothing here makes a threshold smaller or
     * larger than meSectionProfileExpiryDays, so callers that depend on their order must check it
     * themselves.
     */
    private int meSectionProfileExpiryDays;
    private int meSectionProfileExpiryDaysThreshold;
    private int meSectionExpiredProfilesDaysThreshold;

    /**
     * This is a String, not a boolean, so callers compare text. It is null when never set, and
     * toString prints it in single quotes.
     */
    private String ppiOnly;
    /**
     * faqUrl and privacyUrl are stored as plain Strings and are never parsed or validated as URLs
     * here.
     */
    private String faqUrl;
    private String privacyUrl;
    private int qualityScore;
    /**
     * There are two separate voice-calling flags with different accessors. isVoiceCallingEnabled()
     * reads the first one, while isVoiceCallingOn() and setVoiceCallingOn() read and write
     * isVoiceCallingOnForAndroid. The class never combines the two.
     */
    private boolean isVoiceCallingEnabled;
    private boolean isVoiceCallingOnForAndroid;
    /**
     * Held by reference with a plain getter and setter, and null until assigned.
     */
    private RazorPayDto razorPayDto;
    /**
     * A raw long, not a date object. No time zone or unit is applied here.
     */
    private long onboardingDateTime;
    /**
     * isPaidUser and hasEverPurchased are kept separately. Setting one leaves the other unchanged,
     * so any combination, including paid but never purchased, can be stored.
     */
    private boolean isPaidUser;
    private boolean hasEverPurchased;
    /**
     * A free-form String; no set of allowed values is enforced here.
     */
    private String userDayStatus;
    /**
     * The field is typed DashboardStateController even though its name ends in Dto. It is held by
     * reference and is null until setMeSectionDto is called.
     */
    private DashboardStateController meSectionDto;
    private boolean showLocationToggle;
    /**
     * An int count that defaults to 0. Nothing here links it to skipCreditPurchaseScreen.
     */
    private int creditActivationSwipeCount;
    private boolean skipCreditPurchaseScreen;
    /**
     * Two separate flags whose accessors drop the "is" from the field name:
     * setWooPlusPurchasedToBeShown and setWooVIPPurchasedToBeShown.
     */
    private boolean isWooPlusPurchasedToBeShown;
    private boolean isWooVIPPurchasedToBeShown;
    /**
     * This object sits apart from the two voice-calling booleans above, and none of the three
     * values is derived from the others.
     */
    private VoiceCallingDto voiceCallingDto;
    /**
     * The accessor pair isPaytmSubscriptionEnable and setPaytmSubscriptionEnable keeps the field's
     * spelling without the trailing "d".
     */
    private boolean isPaytmSubscriptionEnable;
    private boolean isVisible;
    /**
     * Two int thresholds, each defaulting to 0 when unset; they are not compared with each other.
     */
    private int photoCountThresholdForWizard;
    private int tagsCountThresholdForWizard;
    private boolean showPurchaseTestimonials;
    /**
     * This field is reached only through isPopupPaytmRenewal and setPopupPaytmRenewal, and no
     * accessor uses the field name itself. toString, however, prints it as showPaytmRenewalPopUp.
     */
    private boolean showPaytmRenewalPopUp;
    /**
     * An int version number that is stored as received and not compared with anything here.
     */
    private int appVersion;
    /**
     * This flag, paytmWithFallbackEnabled, isPaytmSubscriptionEnable and
     * paytmDisableThresholdInMinutes are four independent values. Any priority among them is
     * decided by callers.
     */
    private boolean fallbackPaytmToRazorPay;
    private String screenVariantForDebitCard;
    private int paytmDisableThresholdInMinutes;
    /**
     * The accessors isPRD and setPRD reuse the field name as the property name. Under JavaBeans
     * rules the property is therefore "PRD", not "isPRD".
     */
    private boolean isPRD;
    /**
     * A plain String kept as given and printed quoted by toString.
     */
    private String fcmToken;
    /**
     * A boolean switch and an int count kept side by side. Nothing here requires the count to be
     * positive when the switch is true.
     */
    private boolean hideProfileFeatureActive;
    private int numberOfProfileToTriggerHidePopup;
    private boolean showSearchViewInTagSearch;
    /**
     * Two Strings set and read separately, so one can be present while the other is null.
     */
    private String appLozicToken;
    private String appLozicUserId;
    private boolean showCongratulationsScreenOnDelete;
    /**
     * Declared as a concrete ArrayList, not a List. getOfferDto returns and setOfferDto stores the
     * same instance without copying it, so a caller that adds to the returned list changes this
     * response. A null list and an empty list stay distinct.
     */
    private ArrayList<OfferDto> offerDto;

    /**
     * Two int limits and one long marker, each with its own accessor pair and default 0.
     */
    private int wooQuestionLimit;
    private int wooAnswerCharLimit;
    private long wooQuestionLastUpdatedTime;
    /**
     * An int with no range check, so values outside 0 to 100 are kept as given.
     */
    private int mainFacePercentageThreshold;
    /**
     * Stored as a plain String; nothing here joins it with icon names or adds a separator.
     */
    private String tagsIconBaseURL;
    private boolean isFreeTrialOnDeleteActive;
    /**
     * Held by reference and null until setWooFeatureDto is called.
     */
    private WooFeatureDto wooFeatureDto;
    /**
     * Accessors isXMen and setXMen expose it; nothing else in the class reads it.
     */
    private boolean isXMen;
    /**
     * forceUpgrade, upgradeApp and the later showUpgrade are three unrelated booleans. Setting one
     * never changes the others.
     */
    private boolean forceUpgrade;
    private boolean upgradeApp;
    /**
     * These four booleans are stored independently, and no combination of them is rejected.
     */
    private boolean triggerCrushToWooVip;
    private boolean triggerBoostToWooVip;
    private boolean wooVipCrushPurchaseEnabled;
    private boolean wooVipBoostPurchaseEnabled;
    private boolean paytmWithFallbackEnabled;
    /**
     * This field is exposed only as isReligionNeedsToHide and setReligionNeedsToHide. toString
     * prints it as removeReligion.
     */
    private boolean removeReligion;
    private boolean showUpgrade;
    /**
     * The boolean switch and the String status are set separately, so the status may be null while
     * the switch is true.
     */
    private boolean profileVerificationOn;
    private String profileVerificationStatus;

    public boolean isPRD() {
        return isPRD;
    }

    public void setPRD(boolean PRD) {
        isPRD = PRD;
    }

    public boolean isFallbackPaytmToRazorPay() {
        return fallbackPaytmToRazorPay;
    }

    public void setFallbackPaytmToRazorPay(boolean fallbackPaytmToRazorPay) {
        this.fallbackPaytmToRazorPay = fallbackPaytmToRazorPay;
    }

    public boolean isFreeTrialOnDeleteActive() {
        return isFreeTrialOnDeleteActive;
    }

    public void setFreeTrialOnDeleteActive(boolean freeTrialOnDeleteActive) {
        isFreeTrialOnDeleteActive = freeTrialOnDeleteActive;
    }

    public int getLikeGivenToday() {
        return likeGivenToday;
    }

    public void setLikeGivenToday(int likeGivenToday) {
        this.likeGivenToday = likeGivenToday;
    }

    public int getMaxLikeToShowLikeMeter() {
        return maxLikeToShowLikeMeter;
    }

    public void setMaxLikeToShowLikeMeter(int maxLikeToShowLikeMeter) {
        this.maxLikeToShowLikeMeter = maxLikeToShowLikeMeter;
    }

    public long getLastMatchUpdateTime() {
        return lastMatchUpdateTime;
    }

    public void setLastMatchUpdateTime(long lastMatchUpdateTime) {
        this.lastMatchUpdateTime = lastMatchUpdateTime;
    }

    public long getVisitorLastUpdatedTime() {
        return visitorLastUpdatedTime;
    }

    public void setVisitorLastUpdatedTime(long visitorLastUpdatedTime) {
        this.visitorLastUpdatedTime = visitorLastUpdatedTime;
    }

    public long getLikedMeLastUpdatedTime() {
        return likedMeLastUpdatedTime;
    }

    public void setLikedMeLastUpdatedTime(long likedMeLastUpdatedTime) {
        this.likedMeLastUpdatedTime = likedMeLastUpdatedTime;
    }

    public long getCrushLastUpdatedTime() {
        return crushLastUpdatedTime;
    }

    public void setCrushLastUpdatedTime(long crushLastUpdatedTime) {
        this.crushLastUpdatedTime = crushLastUpdatedTime;
    }

    public long getSkippedProfilesLastUpdatedTime() {
        return skippedProfilesLastUpdatedTime;
    }

    public void setSkippedProfilesLastUpdatedTime(long skippedProfilesLastUpdatedTime) {
        this.skippedProfilesLastUpdatedTime = skippedProfilesLastUpdatedTime;
    }

    public long getCrushMessagesUpdatedTime() {
        return crushMessagesUpdatedTime;
    }

    public void setCrushMessagesUpdatedTime(long crushMessagesUpdatedTime) {
        this.crushMessagesUpdatedTime = crushMessagesUpdatedTime;
    }

    /**
     * Returns the stored reference itself, not a copy.
     */
    public PurchaseResponse getProductDto() {
        return productDto;
    }

    public void setProductDto(PurchaseResponse productDto) {
        this.productDto = productDto;
    }

    public int getCrushMsgCharsLimit() {
        return crushMsgCharsLimit;
    }

    public void setCrushMsgCharsLimit(int crushMsgCharsLimit) {
        this.crushMsgCharsLimit = crushMsgCharsLimit;
    }

    public long getSellingUpdatedTime() {
        return sellingUpdatedTime;
    }

    public void setSellingUpdatedTime(long sellingUpdatedTime) {
        this.sellingUpdatedTime = sellingUpdatedTime;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public long getLeftPanelAdsUpdatedTime() {
        return leftPanelAdsUpdatedTime;
    }

    public void setLeftPanelAdsUpdatedTime(long leftPanelAdsUpdatedTime) {
        this.leftPanelAdsUpdatedTime = leftPanelAdsUpdatedTime;
    }

    public long getLeftPanelSuggestionsUpdatedTime() {
        return leftPanelSuggestionsUpdatedTime;
    }

    public void setLeftPanelSuggestionsUpdatedTime(long leftPanelSuggestionsUpdatedTime) {
        this.leftPanelSuggestionsUpdatedTime = leftPanelSuggestionsUpdatedTime;
    }

    public long getMyPurchaseTemplatesUpdatedTime() {
        return myPurchaseTemplatesUpdatedTime;
    }

    public void setMyPurchaseTemplatesUpdatedTime(long myPurchaseTemplatesUpdatedTime) {
        this.myPurchaseTemplatesUpdatedTime = myPurchaseTemplatesUpdatedTime;
    }

    public int getMaxResultAllowedForSuccessImageCheckOnGoogle() {
        return maxResultAllowedForSuccessImageCheckOnGoogle;
    }

    public void setMaxResultAllowedForSuccessImageCheckOnGoogle(int maxResultAllowedForSuccessImageCheckOnGoogle) {
        this.maxResultAllowedForSuccessImageCheckOnGoogle = maxResultAllowedForSuccessImageCheckOnGoogle;
    }

    public int getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(int qualityScore) {
        this.qualityScore = qualityScore;
    }

    public long getProductsLastUpdatedTime() {
        return productsLastUpdatedTime;
    }

    public void setProductsLastUpdatedTime(long productsLastUpdatedTime) {
        this.productsLastUpdatedTime = productsLastUpdatedTime;
    }

    public long getUserProductPriceUpdatedTime() {
        return userProductPriceUpdatedTime;
    }

    public void setUserProductPriceUpdatedTime(long userProductPriceUpdatedTime) {
        this.userProductPriceUpdatedTime = userProductPriceUpdatedTime;
    }

    public String getPpiOnly() {
        return ppiOnly;
    }

    public void setPpiOnly(String ppiOnly) {
        this.ppiOnly = ppiOnly;
    }

    public int getMeSectionProfileExpiryDays() {
        return meSectionProfileExpiryDays;
    }

    public void setMeSectionProfileExpiryDays(int meSectionProfileExpiryDays) {
        this.meSectionProfileExpiryDays = meSectionProfileExpiryDays;
    }

    public int getMeSectionProfileExpiryDaysThreshold() {
        return meSectionProfileExpiryDaysThreshold;
    }

    public void setMeSectionProfileExpiryDaysThreshold(int meSectionProfileExpiryDaysThreshold) {
        this.meSectionProfileExpiryDaysThreshold = meSectionProfileExpiryDaysThreshold;
    }

    public int getMeSectionExpiredProfilesDaysThreshold() {
        return meSectionExpiredProfilesDaysThreshold;
    }

    public void setMeSectionExpiredProfilesDaysThreshold(int meSectionExpiredProfilesDaysThreshold) {
        this.meSectionExpiredProfilesDaysThreshold = meSectionExpiredProfilesDaysThreshold;
    }

    public long getWooGlobApiRefreshTime() {
        return wooGlobApiRefreshTime;
    }

    public void setWooGlobApiRefreshTime(long wooGlobApiRefreshTime) {
        this.wooGlobApiRefreshTime = wooGlobApiRefreshTime;
    }

    public long getEthnicityLastUpdatedTime() {
        return ethnicityLastUpdatedTime;
    }

    public void setEthnicityLastUpdatedTime(long ethnicityLastUpdatedTime) {
        this.ethnicityLastUpdatedTime = ethnicityLastUpdatedTime;
    }

    public long getReligionLastUpdatedTime() {
        return religionLastUpdatedTime;
    }

    public void setReligionLastUpdatedTime(long religionLastUpdatedTime) {
        this.religionLastUpdatedTime = religionLastUpdatedTime;
    }

    public boolean isVoiceCallingEnabled() {
        return isVoiceCallingEnabled;
    }

    /**
     * Returns the same RazorPayDto instance that was last passed to setRazorPayDto, or null if
     * none was.
     */
    public RazorPayDto getRazorPayDto() {
        return razorPayDto;
    }

    public void setVideoCallingEnabled(boolean voiceCallingEnabled) {
        isVoiceCallingEnabled = voiceCallingEnabled;
    }

    public void setRazorPayDto(RazorPayDto razorPayDto) {
        this.razorPayDto = razorPayDto;
    }

    public long getOnboardingDateTime() {
        return onboardingDateTime;
    }

    public void setOnboardingDateTime(long onboardingDateTime) {
        this.onboardingDateTime = onboardingDateTime;
    }

    public boolean isPaidUser() {
        return isPaidUser;
    }

    public void setPaidUser(boolean paidUser) {
        isPaidUser = paidUser;
    }

    public boolean isHasEverPurchased() {
        return hasEverPurchased;
    }

    public void setHasEverPurchased(boolean hasEverPurchased) {
        this.hasEverPurchased = hasEverPurchased;
    }

    public boolean isShowLocationToggle() {
        return showLocationToggle;
    }

    public void setShowLocationToggle(boolean showLocationToggle) {
        this.showLocationToggle = showLocationToggle;
    }

    public int getCreditActivationSwipeCount() {
        return creditActivationSwipeCount;
    }

    public void setCreditActivationSwipeCount(int creditActivationSwipeCount) {
        this.creditActivationSwipeCount = creditActivationSwipeCount;
    }

    public boolean isSkipCreditPurchaseScreen() {
        return skipCreditPurchaseScreen;
    }

    public void setSkipCreditPurchaseScreen(boolean skipCreditPurchaseScreen) {
        this.skipCreditPurchaseScreen = skipCreditPurchaseScreen;
    }

    /**
     * The returned object is the stored instance, so changes made through it persist in this
     * response.
     */
    public DashboardStateController getMeSectionDto() {
        return meSectionDto;
    }

    public void setMeSectionDto(DashboardStateController meSectionDto) {
        this.meSectionDto = meSectionDto;
    }

    public boolean isWooPlusPurchasedToBeShown() {
        return isWooPlusPurchasedToBeShown;
    }

    public void setWooPlusPurchasedToBeShown(boolean WooPlusPurchasedToBeShown) {
        isWooPlusPurchasedToBeShown = WooPlusPurchasedToBeShown;
    }

    public String getUserDayStatus() {
        return userDayStatus;
    }

    public void setUserDayStatus(String userDayStatus) {
        this.userDayStatus = userDayStatus;
    }

    /**
     * Reads isVoiceCallingOnForAndroid, not isVoiceCallingEnabled. The two flags can differ, so
     * callers must pick the right accessor.
     */
    public boolean isVoiceCallingOn() {
        return isVoiceCallingOnForAndroid;
    }

    public void setVoiceCallingOn(boolean voiceCallingOnForAndroid) {
        isVoiceCallingOnForAndroid = voiceCallingOnForAndroid;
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

    public int getPhotoCountThresholdForWizard() {
        return photoCountThresholdForWizard;
    }

    public void setPhotoCountThresholdForWizard(int photoCountThresholdForWizard) {
        this.photoCountThresholdForWizard = photoCountThresholdForWizard;
    }

    public int getTagsCountThresholdForWizard() {
        return tagsCountThresholdForWizard;
    }

    public void setTagsCountThresholdForWizard(int tagsCountThresholdForWizard) {
        this.tagsCountThresholdForWizard = tagsCountThresholdForWizard;
    }

    public boolean isShowPurchaseTestimonials() {
        return showPurchaseTestimonials;
    }

    public void setShowPurchaseTestimonials(boolean showPurchaseTestimonials) {
        this.showPurchaseTestimonials = showPurchaseTestimonials;
    }

    /**
     * Returns showPaytmRenewalPopUp; this getter and the setter below are the only ways to reach
     * that field.
     */
    public boolean isPopupPaytmRenewal() {
        return showPaytmRenewalPopUp;
    }

    public void setPopupPaytmRenewal(boolean showPaytmRenewalPopUp) {
        this.showPaytmRenewalPopUp = showPaytmRenewalPopUp;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public boolean isHideProfileFeatureActive() {
        return hideProfileFeatureActive;
    }

    public void setHideProfileFeatureActive(boolean hideProfileFeatureActive) {
        this.hideProfileFeatureActive = hideProfileFeatureActive;
    }

    public int getNumberOfProfileToTriggerHidePopup() {
        return numberOfProfileToTriggerHidePopup;
    }

    public void setNumberOfProfileToTriggerHidePopup(int numberOfProfileToTriggerHidePopup) {
        this.numberOfProfileToTriggerHidePopup = numberOfProfileToTriggerHidePopup;
    }

    public boolean isShowSearchViewInTagSearch() {
        return showSearchViewInTagSearch;
    }

    public void setShowSearchViewInTagSearch(boolean showSearchViewInTagSearch) {
        this.showSearchViewInTagSearch = showSearchViewInTagSearch;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getPaytmDisableThresholdInMinutes() {
        return paytmDisableThresholdInMinutes;
    }

    public void setPaytmDisableThresholdInMinutes(int paytmDisableThresholdInMinutes) {
        this.paytmDisableThresholdInMinutes = paytmDisableThresholdInMinutes;
    }

    public String getScreenVariantForDebitCard() {
        return screenVariantForDebitCard;
    }

    public void setScreenVariantForDebitCard(String screenVariantForDebitCard) {
        this.screenVariantForDebitCard = screenVariantForDebitCard;
    }

    public long getDebitCardListUpdatedTime() {
        return debitCardListUpdatedTime;
    }

    public void setDebitCardListUpdatedTime(long debitCardListUpdatedTime) {
        this.debitCardListUpdatedTime = debitCardListUpdatedTime;
    }

    public String getAppLozicToken() {
        return appLozicToken;
    }

    public void setAppLozicToken(String appLozicToken) {
        this.appLozicToken = appLozicToken;
    }

    public String getAppLozicUserId() {
        return appLozicUserId;
    }

    public void setAppLozicUserId(String appLozicUserId) {
        this.appLozicUserId = appLozicUserId;
    }

    public boolean isShowCongratulationsScreenOnDelete() {
        return showCongratulationsScreenOnDelete;
    }

    public void setShowCongratulationsScreenOnDelete(boolean showCongratulationsScreenOnDelete) {
        this.showCongratulationsScreenOnDelete = showCongratulationsScreenOnDelete;
    }

    /**
     * Hands out the stored list itself; null if no list was set.
     */
    public ArrayList<OfferDto> getOfferDto() {
        return offerDto;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show up here.
     */
    public void setOfferDto(ArrayList<OfferDto> offerDto) {
        this.offerDto = offerDto;
    }

    public int getMainFacePercentageThreshold() {
        return mainFacePercentageThreshold;
    }

    public void setMainFacePercentageThreshold(int mainFacePercentageThreshold) {
        this.mainFacePercentageThreshold = mainFacePercentageThreshold;
    }

    public String getTagsIconBaseURL() {
        return tagsIconBaseURL;
    }

    public void setTagsIconBaseURL(String tagsIconBaseURL) {
        this.tagsIconBaseURL = tagsIconBaseURL;
    }

    public int getWooQuestionLimit() {
        return wooQuestionLimit;
    }

    public void setWooQuestionLimit(int wooQuestionLimit) {
        this.wooQuestionLimit = wooQuestionLimit;
    }

    public int getWooAnswerCharLimit() {
        return wooAnswerCharLimit;
    }

    public void setWooAnswerCharLimit(int wooAnswerCharLimit) {
        this.wooAnswerCharLimit = wooAnswerCharLimit;
    }

    public long getWooQuestionLastUpdatedTime() {
        return wooQuestionLastUpdatedTime;
    }

    public void setWooQuestionLastUpdatedTime(long wooQuestionLastUpdatedTime) {
        this.wooQuestionLastUpdatedTime = wooQuestionLastUpdatedTime;
    }

    public WooFeatureDto getWooFeatureDto() {
        return wooFeatureDto;
    }

    public void setWooFeatureDto(WooFeatureDto wooFeatureDto) {
        this.wooFeatureDto = wooFeatureDto;
    }

    public boolean isPaytmSubscriptionEnable() {
        return isPaytmSubscriptionEnable;
    }

    public void setPaytmSubscriptionEnable(boolean paytmSubscriptionEnable) {
        isPaytmSubscriptionEnable = paytmSubscriptionEnable;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isXMen() {
        return isXMen;
    }

    public void setXMen(boolean XMen) {
        isXMen = XMen;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public boolean isUpgradeApp() {
        return upgradeApp;
    }

    public void setUpgradeApp(boolean upgradeApp) {
        this.upgradeApp = upgradeApp;
    }

    public boolean isWooVIPPurchasedToBeShown() {
        return isWooVIPPurchasedToBeShown;
    }

    public void setWooVIPPurchasedToBeShown(boolean wooVIPPurchasedToBeShown) {
        isWooVIPPurchasedToBeShown = wooVIPPurchasedToBeShown;
    }

    public boolean isTriggerCrushToWooVip() {
        return triggerCrushToWooVip;
    }

    public void setTriggerCrushToWooVip(boolean triggerCrushToWooVip) {
        this.triggerCrushToWooVip = triggerCrushToWooVip;
    }

    public boolean isTriggerBoostToWooVip() {
        return triggerBoostToWooVip;
    }

    public void setTriggerBoostToWooVip(boolean triggerBoostToWooVip) {
        this.triggerBoostToWooVip = triggerBoostToWooVip;
    }

    public boolean isWooVipCrushPurchaseEnabled() {
        return wooVipCrushPurchaseEnabled;
    }

    public void setWooVipCrushPurchaseEnabled(boolean wooVipCrushPurchaseEnabled) {
        this.wooVipCrushPurchaseEnabled = wooVipCrushPurchaseEnabled;
    }

    public boolean isWooVipBoostPurchaseEnabled() {
        return wooVipBoostPurchaseEnabled;
    }

    public void setWooVipBoostPurchaseEnabled(boolean wooVipBoostPurchaseEnabled) {
        this.wooVipBoostPurchaseEnabled = wooVipBoostPurchaseEnabled;
    }

    public boolean isPaytmWithFallbackEnabled() {
        return paytmWithFallbackEnabled;
    }

    public void setPaytmWithFallbackEnabled(boolean paytmWithFallbackEnabled) {
        this.paytmWithFallbackEnabled = paytmWithFallbackEnabled;
    }

    /**
     * Returns removeReligion. The accessor name and field name differ, so search by field name to
     * find every use of this value.
     */
    public boolean isReligionNeedsToHide() {
        return removeReligion;
    }

    public void setReligionNeedsToHide(boolean removeReligion) {
        this.removeReligion = removeReligion;
    }

    public boolean isShowUpgrade() {
        return showUpgrade;
    }

    public void setShowUpgrade(boolean showUpgrade) {
        this.showUpgrade = showUpgrade;
    }

    public boolean isProfileVerificationOn() {
        return profileVerificationOn;
    }

    public void setProfileVerificationOn(boolean profileVerificationOn) {
        this.profileVerificationOn = profileVerificationOn;
    }

    public String getProfileVerificationStatus() {
        return profileVerificationStatus;
    }

    public void setProfileVerificationStatus(String profileVerificationStatus) {
        this.profileVerificationStatus = profileVerificationStatus;
    }

    public long getWishBagDtoLastUpdatedTime() {
        return wishBagDtoLastUpdatedTime;
    }

    public void setWishBagDtoLastUpdatedTime(long wishBagDtoLastUpdatedTime) {
        this.wishBagDtoLastUpdatedTime = wishBagDtoLastUpdatedTime;
    }

    public long getWishZoneLastUpdatedTime() {
        return wishZoneLastUpdatedTime;
    }

    public void setWishZoneLastUpdatedTime(long wishZoneLastUpdatedTime) {
        this.wishZoneLastUpdatedTime = wishZoneLastUpdatedTime;
    }

    public VoiceCallingDto getVoiceCallingDto() {
        return voiceCallingDto;
    }

    public void setVoiceCallingDto(VoiceCallingDto voiceCallingDto) {
        this.voiceCallingDto = voiceCallingDto;
    }

    /**
     * Prints each field declared in this class, in declaration-like order, but nothing inherited
     * from BaseResponse. String fields are wrapped in single quotes, so a null String prints as
     * 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        // Nested objects and the offer list are turned into text by their own toString. For
        // example, a list holding two offers appears as offerDto=[first, second], and a null
        // reference appears as the bare word null.
        return "AppLaunchResponse{" +
                "likeGivenToday=" + likeGivenToday +
                ", maxLikeToShowLikeMeter=" + maxLikeToShowLikeMeter +
                ", crushMessagesUpdatedTime=" + crushMessagesUpdatedTime +
                ", leftPanelAdsUpdatedTime=" + leftPanelAdsUpdatedTime +
                ", leftPanelSuggestionsUpdatedTime=" + leftPanelSuggestionsUpdatedTime +
                ", myPurchaseTemplatesUpdatedTime=" + myPurchaseTemplatesUpdatedTime +
                ", productsLastUpdatedTime=" + productsLastUpdatedTime +
                ", userProductPriceUpdatedTime=" + userProductPriceUpdatedTime +
                ", profileCompletenessScoreThresholdUpdatedTime=" + profileCompletenessScoreThresholdUpdatedTime +
                ", profileWidgetsLastUpdatedTime=" + profileWidgetsLastUpdatedTime +
                ", wishBagDtoLastUpdatedTime=" + wishBagDtoLastUpdatedTime +
                ", wishZoneLastUpdatedTime=" + wishZoneLastUpdatedTime +
                ", productDto=" + productDto +
                ", crushMsgCharsLimit=" + crushMsgCharsLimit +
                ", visitorLastUpdatedTime=" + visitorLastUpdatedTime +
                ", likedMeLastUpdatedTime=" + likedMeLastUpdatedTime +
                ", crushLastUpdatedTime=" + crushLastUpdatedTime +
                ", skippedProfilesLastUpdatedTime=" + skippedProfilesLastUpdatedTime +
                ", sellingUpdatedTime=" + sellingUpdatedTime +
                ", lastMatchUpdateTime=" + lastMatchUpdateTime +
                ", maxResultAllowedForSuccessImageCheckOnGoogle=" + maxResultAllowedForSuccessImageCheckOnGoogle +
                ", wooGlobApiRefreshTime=" + wooGlobApiRefreshTime +
                ", ethnicityLastUpdatedTime=" + ethnicityLastUpdatedTime +
                ", religionLastUpdatedTime=" + religionLastUpdatedTime +
                ", meSectionProfileExpiryDays=" + meSectionProfileExpiryDays +
                ", meSectionProfileExpiryDaysThreshold=" + meSectionProfileExpiryDaysThreshold +
                ", meSectionExpiredProfilesDaysThreshold=" + meSectionExpiredProfilesDaysThreshold +
                ", ppiOnly='" + ppiOnly + '\'' +
                ", faqUrl='" + faqUrl + '\'' +
                ", privacyUrl='" + privacyUrl + '\'' +
                ", qualityScore=" + qualityScore +
                ", isVoiceCallingEnabled=" + isVoiceCallingEnabled +
                ", isVoiceCallingOnForAndroid=" + isVoiceCallingOnForAndroid +
                ", razorPayDto=" + razorPayDto +
                ", onboardingDateTime=" + onboardingDateTime +
                ", isPaidUser=" + isPaidUser +
                ", hasEverPurchased=" + hasEverPurchased +
                ", userDayStatus='" + userDayStatus + '\'' +
                ", meSectionDto=" + meSectionDto +
                ", showLocationToggle=" + showLocationToggle +
                ", creditActivationSwipeCount=" + creditActivationSwipeCount +
                ", skipCreditPurchaseScreen=" + skipCreditPurchaseScreen +
                ", isWooPlusPurchasedToBeShown=" + isWooPlusPurchasedToBeShown +
                ", isWooVIPPurchasedToBeShown=" + isWooVIPPurchasedToBeShown +
                ", photoCountThresholdForWizard=" + photoCountThresholdForWizard +
                ", tagsCountThresholdForWizard=" + tagsCountThresholdForWizard +
                ", showPurchaseTestimonials=" + showPurchaseTestimonials +
                ", showPaytmRenewalPopUp=" + showPaytmRenewalPopUp +
                ", fcmToken='" + fcmToken + '\'' +
                ", hideProfileFeatureActive=" + hideProfileFeatureActive +
                ", numberOfProfileToTriggerHidePopup=" + numberOfProfileToTriggerHidePopup +
                ", showSearchViewInTagSearch=" + showSearchViewInTagSearch +
                ", appVersion=" + appVersion +
                ", fallbackPaytmToRazorPay=" + fallbackPaytmToRazorPay +
                ", paytmDisableThresholdInMinutes=" + paytmDisableThresholdInMinutes +
                ", screenVariantForDebitCard='" + screenVariantForDebitCard + '\'' +
                ", debitCardListUpdatedTime=" + debitCardListUpdatedTime +
                ", isPRD=" + isPRD +
                ", appLozicToken='" + appLozicToken + '\'' +
                ", appLozicUserId='" + appLozicUserId + '\'' +
                ", showCongratulationsScreenOnDelete=" + showCongratulationsScreenOnDelete +
                ", offerDto=" + offerDto +
                ", mainFacePercentageThreshold=" + mainFacePercentageThreshold +
                ", tagsIconBaseURL='" + tagsIconBaseURL + '\'' +
                ", wooQuestionLimit=" + wooQuestionLimit +
                ", wooAnswerCharLimit=" + wooAnswerCharLimit +
                ", wooQuestionLastUpdatedTime=" + wooQuestionLastUpdatedTime +
                ", isFreeTrialOnDeleteActive=" + isFreeTrialOnDeleteActive +
                ", wooFeatureDto=" + wooFeatureDto +
                ", voiceCallingDto=" + voiceCallingDto +
                ", isPaytmSubscriptionEnable=" + isPaytmSubscriptionEnable +
                ", isVisible=" + isVisible +
                ", isXMen=" + isXMen +
                ", forceUpgrade=" + forceUpgrade +
                ", upgradeApp=" + upgradeApp +
                ", triggerCrushToWooVip=" + triggerCrushToWooVip +
                ", triggerBoostToWooVip=" + triggerBoostToWooVip +
                ", wooVipCrushPurchaseEnabled=" + wooVipCrushPurchaseEnabled +
                ", wooVipBoostPurchaseEnabled=" + wooVipBoostPurchaseEnabled +
                ", paytmWithFallbackEnabled=" + paytmWithFallbackEnabled +
                ", removeReligion=" + removeReligion +
                ", showUpgrade=" + showUpgrade +
                ", profileVerificationOn=" + profileVerificationOn +
                ", profileVerificationStatus='" + profileVerificationStatus + '\'' +
                '}';
    }
}
