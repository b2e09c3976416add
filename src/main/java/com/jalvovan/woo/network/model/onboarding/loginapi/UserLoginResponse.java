/*
 * Holds one login reply as a plain mutable bean that adds many per-user profile, preference, limit
 * and feature-flag fields to those inherited from BaseResponse. Each field is read and written
 * through its own getter and setter, except the latitude, longitude and bot URL fields, which have
 * extra overloads or aliases. The class checks nothing, so pairs such as minAge and maxAge, or the
 * min and max tag counts, may arrive in any order and stay that way. Unset primitives read as 0 or
 * false and unset object fields read as null, apart from the two collections. The class needs no
 * call order, and toString renders every field declared here into one line.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

import com.jalvovan.woo.gateway.razorpay.RazorPayDetailsDto;
import com.jalvovan.woo.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseResponse, but toString below never calls super.toString, so none of the inherited
 * fields appear in its output.
 */
public class UserLoginResponse extends BaseResponse {

    /**
     * The id and userId fields are separate values with separate accessors, and nothing here
     * copies one into the other, so setting one leaves the other null.
     */
    private String id;
    private String firstName;
    private String lastName;
    private String userId;
    private String gender;
    private String profilePicUrl;
    /**
     * This is a primitive int, so a reply that never sets it reads as 0 and cannot be told apart
     * from a real score of 0.
     */
    private int profileCompletenessScore;
    private int age;
    private String favIntent;
    /**
     * The distance is kept as text, not a number, so a caller that needs arithmetic must parse it
     * itself and handle null or non-numeric content.
     */
    private String maxDistance;
    private String interestedGender;
    private String wooToken;
    private String birthday;
    /**
     * Starts as an empty ArrayList, so getLocationOptions returns an empty list, not null, until
     * setLocationOptions puts in another reference, which may be null.
     */
    private List<CitiesGreen> locationOptions = new ArrayList<>();
    private IntentDto intentDto;
    private AboutMeInfoDto aboutMeInfoDto;
    private StartScreenDto startScreenDto;
    private boolean otherSoundOn;
    private boolean hidden;
    private boolean chatSoundOn;
    private boolean confirmed;
    private boolean photoFoundFromFacebook;
    private boolean locationFound;
    private boolean onboardingPassed;
    /**
     * The coordinates default to 0.0, a value that could also be a real position, so the separate
     * locationFound flag is the only thing here that tells a missing location from a real one at
     * 0.0.
     */
    private double latitude;
    private double longitude;
    /**
     * Neither value is range-checked, and nothing stops minAge from being larger than maxAge.
     */
    private int minAge;
    private int maxAge;
    private String androidBotUrl;
    /**
     * The min and max quote lengths are stored as given, with no check that min does not exceed
     * max or that either one is non-negative.
     */
    private int personalQuoteMinCharLength;
    private int personalQuoteMaxCharLength;
    private int maxTagsAllowedCount;
    private int minTagsAllowedCount;
    private String city;
    private String state;
    private boolean userTagAvailable;
    private int locationTimeout;
    private DiasporaDto diasporaDto;
    private RazorPayDetailsDto razorPayDetailsDto;
    private boolean kms;
    private boolean showMyProfileScreen;
    private int photoCountThresholdForWizard;
    private int tagsCountThresholdForWizard;
    /**
     * Because these boolean fields already start with "is", their accessors drop the prefix: the
     * getter is isNewUserNoPicScreenOn() and the setter is setNewUserNoPicScreenOn(), not
     * isIsNewUserNoPicScreenOn().
     */
    private boolean isNewUserNoPicScreenOn;
    private boolean isPhotoScreenGridOn;
    private boolean isUserRegistered;
    private int minPhotoCountForOnboarding;
    private String appLozicToken;
    private String appLozicUserId;
    private boolean userRelationshipTagsAvailable;
    private boolean userLifestyleTagsAvailable;
    private boolean userZodiacTagsAvailable;
    private boolean userOtherTagsAvailable;
    private int mainFacePercentageThreshold;
    private int wooQuestionLimit;
    private int wooAnswerCharLimit;
    /**
     * Stored as a primitive long, so an absent value reads as 0.
     */
    private long wooQuestionLastUpdatedTime;
    private boolean isPhoneVerified;
    /**
     * Catch-all map for extra entries, created empty so setAdditionalProperty can add to it right
     * away; getAdditionalProperties and setAdditionalProperties share this one reference.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * @return latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Overload taking a long: the argument is widened to double, so only whole-number coordinates
     * can come in this way. Java picks this overload for int or long arguments and the one near
     * the end of the class for double arguments. For example, setLatitude(12) stores 12.0 through
     * this method, while setLatitude(12.97) goes to the double overload.
     */
    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }

    /**
     * @return longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Same overload pattern as setLatitude(long): an int or long argument lands here and is
     * widened, while a double argument resolves to setLongitude(double) further down.
     */
    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public boolean isLocationFound() {
        return locationFound;
    }

    public void setLocationFound(boolean locationFound) {
        this.locationFound = locationFound;
    }

    public boolean isPhotoFoundFromFacebook() {
        return photoFoundFromFacebook;
    }

    public void setPhotoFoundFromFacebook(boolean photoFoundFromFacebook) {
        this.photoFoundFromFacebook = photoFoundFromFacebook;
    }

    /**
     * @return id
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return userId
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * @return profileCompletenessScore
     */
    public int getProfileCompletenessScore() {
        return profileCompletenessScore;
    }

    public void setProfileCompletenessScore(int profileCompletenessScore) {
        this.profileCompletenessScore = profileCompletenessScore;
    }

    /**
     * @return age
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getInterestedGender() {
        return interestedGender;
    }

    public void setInterestedGender(String interestedGender) {
        this.interestedGender = interestedGender;
    }

    public String getWooToken() {
        return wooToken;
    }

    public void setWooToken(String wooToken) {
        this.wooToken = wooToken;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's list directly.
     */
    public List<CitiesGreen> getLocationOptions() {
        return locationOptions;
    }

    /**
     * Replaces the list reference outright rather than copying into it, so the caller's list and
     * this object share later changes. Passing null makes getLocationOptions return null.
     */
    public void setLocationOptions(List<CitiesGreen> locationOptions) {
        this.locationOptions = locationOptions;
    }

    public IntentDto getIntentDto() {
        return intentDto;
    }

    public void setIntentDto(IntentDto intentDto) {
        this.intentDto = intentDto;
    }

    public AboutMeInfoDto getAboutMeInfoDto() {
        return aboutMeInfoDto;
    }

    public void setAboutMeInfoDto(AboutMeInfoDto aboutMeInfoDto) {
        this.aboutMeInfoDto = aboutMeInfoDto;
    }

    public StartScreenDto getStartScreenDto() {
        return startScreenDto;
    }

    public void setStartScreenDto(StartScreenDto startScreenDto) {
        this.startScreenDto = startScreenDto;
    }

    public boolean isOtherSoundOn() {
        return otherSoundOn;
    }

    public void setOtherSoundOn(boolean otherSoundOn) {
        this.otherSoundOn = otherSoundOn;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isChatSoundOn() {
        return chatSoundOn;
    }

    public void setChatSoundOn(boolean chatSoundOn) {
        this.chatSoundOn = chatSoundOn;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Returns the live map, not a copy, so changes made through the result show up in this object
     * and in its toString output.
     */
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Calls put on the current map, so a repeated key replaces its earlier value. This method
     * fails with a NullPointerException if setAdditionalProperties has stored null, and it also
     * fails if that method stored a map that rejects put.
     */
    public void setAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
    }

    public boolean isOnboardingPassed() {
        return onboardingPassed;
    }

    public void setOnboardingPassed(boolean onboardingPassed) {
        this.onboardingPassed = onboardingPassed;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }

    public String getFavIntent() {
        return favIntent;
    }

    public void setFavIntent(String favIntent) {
        this.favIntent = favIntent;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    /**
     * Alias getter that reads the same androidBotUrl field as getAndroidBotUrl, so both always
     * return the same value.
     */
    public String getBotUrl() {
        return androidBotUrl;
    }

    /**
     * Writes the same field as setAndroidBotUrl, so whichever of the two setters runs last decides
     * the stored URL.
     */
    public void setBotUrl(String androidBotUrl) {
        this.androidBotUrl = androidBotUrl;
    }

    public int getPersonalQuoteMinCharLength() {
        return personalQuoteMinCharLength;
    }

    public void setPersonalQuoteMinCharLength(int personalQuoteMinCharLength) {
        this.personalQuoteMinCharLength = personalQuoteMinCharLength;
    }

    public int getPersonalQuoteMaxCharLength() {
        return personalQuoteMaxCharLength;
    }

    public void setPersonalQuoteMaxCharLength(int personalQuoteMaxCharLength) {
        this.personalQuoteMaxCharLength = personalQuoteMaxCharLength;
    }

    public int getMaxTagsAllowedCount() {
        return maxTagsAllowedCount;
    }

    public void setMaxTagsAllowedCount(int maxTagsAllowedCount) {
        this.maxTagsAllowedCount = maxTagsAllowedCount;
    }

    public int getMinTagsAllowedCount() {
        return minTagsAllowedCount;
    }

    public void setMinTagsAllowedCount(int minTagsAllowedCount) {
        this.minTagsAllowedCount = minTagsAllowedCount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isUserTagAvailable() {
        return userTagAvailable;
    }

    public void setUserTagAvailable(boolean userTagAvailable) {
        this.userTagAvailable = userTagAvailable;
    }

    public int getLocationTimeout() {
        return locationTimeout;
    }

    public void setLocationTimeout(int locationTimeout) {
        this.locationTimeout = locationTimeout;
    }

    public DiasporaDto getDiasporaDto() {
        return diasporaDto;
    }

    public void setDiasporaDto(DiasporaDto diasporaDto) {
        this.diasporaDto = diasporaDto;
    }

    /**
     * Double overload chosen for double or float arguments. It stores the value unchanged, so
     * fractional coordinates keep their precision here, unlike the long overload.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Double counterpart of setLongitude(long): a fractional argument such as 77.59 resolves here
     * and is stored unchanged.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAndroidBotUrl() {
        return androidBotUrl;
    }

    public void setAndroidBotUrl(String androidBotUrl) {
        this.androidBotUrl = androidBotUrl;
    }

    public RazorPayDetailsDto getRazorPayDetailsDto() {
        return razorPayDetailsDto;
    }

    public void setRazorPayDetailsDto(RazorPayDetailsDto razorPayDetailsDto) {
        this.razorPayDetailsDto = razorPayDetailsDto;
    }

    /**
     * Swaps in the caller's map by reference and drops any entries added earlier through
     * setAdditionalProperty; later setAdditionalProperty calls then write into the caller's map.
     */
    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public boolean isKms() {
        return kms;
    }

    public void setKms(boolean kms) {
        this.kms = kms;
    }

    public boolean isShowMyProfileScreen() {
        return showMyProfileScreen;
    }

    public void setShowMyProfileScreen(boolean showMyProfileScreen) {
        this.showMyProfileScreen = showMyProfileScreen;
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

    /**
     * The field keeps its "is" prefix while the setter parameter does not, so the assignment in
     * the setter needs no this qualifier.
     */
    public boolean isNewUserNoPicScreenOn() {
        return isNewUserNoPicScreenOn;
    }

    /**
     * The parameter name differs from the field name, so the plain assignment targets the field
     * and not the parameter.
     */
    public void setNewUserNoPicScreenOn(boolean newUserNoPicScreenOn) {
        isNewUserNoPicScreenOn = newUserNoPicScreenOn;
    }

    public boolean isPhotoScreenGridOn() {
        return isPhotoScreenGridOn;
    }

    public void setPhotoScreenGridOn(boolean photoScreenGridOn) {
        isPhotoScreenGridOn = photoScreenGridOn;
    }

    /**
     * Reads a flag that, like every primitive boolean here, defaults to false when the reply never
     * sets it.
     */
    public boolean isUserRegistered() {
        return isUserRegistered;
    }

    public void setUserRegistered(boolean userRegistered) {
        isUserRegistered = userRegistered;
    }

    public int getMinPhotoCountForOnboarding() {
        return minPhotoCountForOnboarding;
    }

    public void setMinPhotoCountForOnboarding(int minPhotoCountForOnboarding) {
        this.minPhotoCountForOnboarding = minPhotoCountForOnboarding;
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

    public boolean isUserRelationshipTagsAvailable() {
        return userRelationshipTagsAvailable;
    }

    public void setUserRelationshipTagsAvailable(boolean userRelationshipTagsAvailable) {
        this.userRelationshipTagsAvailable = userRelationshipTagsAvailable;
    }

    public boolean isUserLifestyleTagsAvailable() {
        return userLifestyleTagsAvailable;
    }

    public void setUserLifestyleTagsAvailable(boolean userLifestyleTagsAvailable) {
        this.userLifestyleTagsAvailable = userLifestyleTagsAvailable;
    }

    public boolean isUserZodiacTagsAvailable() {
        return userZodiacTagsAvailable;
    }

    public void setUserZodiacTagsAvailable(boolean userZodiacTagsAvailable) {
        this.userZodiacTagsAvailable = userZodiacTagsAvailable;
    }

    public boolean isUserOtherTagsAvailable() {
        return userOtherTagsAvailable;
    }

    public void setUserOtherTagsAvailable(boolean userOtherTagsAvailable) {
        this.userOtherTagsAvailable = userOtherTagsAvailable;
    }

    public int getMainFacePercentageThreshold() {
        return mainFacePercentageThreshold;
    }

    public void setMainFacePercentageThreshold(int mainFacePercentageThreshold) {
        this.mainFacePercentageThreshold = mainFacePercentageThreshold;
    }

    /**
     * The question and answer limits are plain ints with no lower bound, so 0 or a negative value
     * is stored as given.
     */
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

    /**
     * The same dropped-prefix rule as the other "is" fields applies: isPhoneVerified() reads the
     * isPhoneVerified field.
     */
    public boolean isPhoneVerified() {
        return isPhoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        isPhoneVerified = phoneVerified;
    }

    /**
     * Builds one string in field declaration order and wraps String fields in single quotes. A
     * null String therefore prints as id='null', which looks the same as the literal text "null".
     * Non-String fields print without quotes, and nested objects, the list and the map are
     * rendered through their own toString methods. Sensitive-looking values are included as-is,
     * since every field declared in this class is concatenated.
     */
    @Override
    public String toString() {
        return "UserLoginResponse{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", userId='" + userId + '\'' +
                ", gender='" + gender + '\'' +
                ", profilePicUrl='" + profilePicUrl + '\'' +
                ", profileCompletenessScore=" + profileCompletenessScore +
                ", age=" + age +
                ", favIntent='" + favIntent + '\'' +
                ", maxDistance='" + maxDistance + '\'' +
                ", interestedGender='" + interestedGender + '\'' +
                ", wooToken='" + wooToken + '\'' +
                ", birthday='" + birthday + '\'' +
                ", locationOptions=" + locationOptions +
                ", intentDto=" + intentDto +
                ", aboutMeInfoDto=" + aboutMeInfoDto +
                ", startScreenDto=" + startScreenDto +
                ", otherSoundOn=" + otherSoundOn +
                ", hidden=" + hidden +
                ", chatSoundOn=" + chatSoundOn +
                ", confirmed=" + confirmed +
                ", photoFoundFromFacebook=" + photoFoundFromFacebook +
                ", locationFound=" + locationFound +
                ", onboardingPassed=" + onboardingPassed +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", minAge=" + minAge +
                ", maxAge=" + maxAge +
                ", androidBotUrl='" + androidBotUrl + '\'' +
                ", personalQuoteMinCharLength=" + personalQuoteMinCharLength +
                ", personalQuoteMaxCharLength=" + personalQuoteMaxCharLength +
                ", maxTagsAllowedCount=" + maxTagsAllowedCount +
                ", minTagsAllowedCount=" + minTagsAllowedCount +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", userTagAvailable=" + userTagAvailable +
                ", locationTimeout=" + locationTimeout +
                ", diasporaDto=" + diasporaDto +
                ", razorPayDetailsDto=" + razorPayDetailsDto +
                ", kms=" + kms +
                ", showMyProfileScreen=" + showMyProfileScreen +
                ", photoCountThresholdForWizard=" + photoCountThresholdForWizard +
                ", tagsCountThresholdForWizard=" + tagsCountThresholdForWizard +
                ", isNewUserNoPicScreenOn=" + isNewUserNoPicScreenOn +
                ", isPhotoScreenGridOn=" + isPhotoScreenGridOn +
                ", isUserRegistered=" + isUserRegistered +
                ", minPhotoCountForOnboarding=" + minPhotoCountForOnboarding +
                ", appLozicToken='" + appLozicToken + '\'' +
                ", appLozicUserId='" + appLozicUserId + '\'' +
                ", userRelationshipTagsAvailable=" + userRelationshipTagsAvailable +
                ", userLifestyleTagsAvailable=" + userLifestyleTagsAvailable +
                ", userZodiacTagsAvailable=" + userZodiacTagsAvailable +
                ", userOtherTagsAvailable=" + userOtherTagsAvailable +
                ", mainFacePercentageThreshold=" + mainFacePercentageThreshold +
                ", wooQuestionLimit=" + wooQuestionLimit +
                ", wooAnswerCharLimit=" + wooAnswerCharLimit +
                ", wooQuestionLastUpdatedTime=" + wooQuestionLastUpdatedTime +
                ", isPhoneVerified=" + isPhoneVerified +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
