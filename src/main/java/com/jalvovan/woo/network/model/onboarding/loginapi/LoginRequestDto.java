/*
 * Flat request model that carries device, app, locale, location, campaign, age and gender values
 * together with a nested AuthDto. Each field is a plain get and set pair with no validation or
 * derived values, so whatever is set is what gets read back. latitude and longitude are primitive
 * doubles and age is a primitive int, so unset values read as 0, while every String field and
 * authDto stay null until set. toString renders every field, quotes the strings and embeds the
 * AuthDto's own toString.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

public class LoginRequestDto {

    private String deviceType;
    /**
     * Nested credentials object; its contents appear in this class's toString through
     * AuthDto.toString.
     */
    private AuthDto authDto;
    private String utmSource;
    private String appVersion;
    private String mnc;
    private String gender;
    /**
     * Primitive double, so a value that was never set reads as 0.0 and cannot be told apart from a
     * real coordinate of 0.0.
     */
    private double latitude;
    /**
     * Stored separately from latitude and longitude; this class does nothing to keep them
     * consistent.
     */
    private String placeId;
    private String utmTerm;
    private String utmContent;
    private String language;
    private String source;
    private String mcc;
    private String locale;
    private String deviceId;
    private String utmCampaign;
    /**
     * The underscore name is mirrored by the getGa_id and setGa_id accessors rather than by a
     * camel-case pair.
     */
    private String ga_id;
    private String crossDomain;
    private String utmMedium;
    /**
     * Primitive int, so an unset age reads as 0.
     */
    private int age;
    /**
     * Held as free text; this class neither parses nor formats it.
     */
    private String gmtTime;
    private double longitude;
    private String localePreference;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public AuthDto getAuthDto() {
        return authDto;
    }

    public void setAuthDto(AuthDto authDto) {
        this.authDto = authDto;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getGa_id() {
        return ga_id;
    }

    public void setGa_id(String ga_id) {
        this.ga_id = ga_id;
    }

    public String getCrossDomain() {
        return crossDomain;
    }

    public void setCrossDomain(String crossDomain) {
        this.crossDomain = crossDomain;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public int getAge() {
        return age;
    }

    /**
     * Accepts any int, including zero or negative values, with no range check.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public String getGmtTime() {
        return gmtTime;
    }

    public void setGmtTime(String gmtTime) {
        this.gmtTime = gmtTime;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Stored as given, with no range check against valid coordinate bounds.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocalePreference() {
        return localePreference;
    }

    public void setLocalePreference(String localePreference) {
        this.localePreference = localePreference;
    }

    @Override
    public String toString() {
        // Concatenation turns null string fields into the text null inside quotes, so an unset mcc
        // prints as mcc='null', and the doubles print in Java's default form, such as
        // latitude=0.0. The output also includes deviceId, ga_id and the nested AuthDto, so it
        // carries every value set on the request.
        return "LoginRequestDto{" +
                "deviceType='" + deviceType + '\'' +
                ", authDto=" + authDto +
                ", utmSource='" + utmSource + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", mnc='" + mnc + '\'' +
                ", gender='" + gender + '\'' +
                ", latitude=" + latitude +
                ", placeId='" + placeId + '\'' +
                ", utmTerm='" + utmTerm + '\'' +
                ", utmContent='" + utmContent + '\'' +
                ", language='" + language + '\'' +
                ", source='" + source + '\'' +
                ", mcc='" + mcc + '\'' +
                ", locale='" + locale + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", utmCampaign='" + utmCampaign + '\'' +
                ", ga_id='" + ga_id + '\'' +
                ", crossDomain='" + crossDomain + '\'' +
                ", utmMedium='" + utmMedium + '\'' +
                ", age=" + age +
                ", gmtTime='" + gmtTime + '\'' +
                ", longitude=" + longitude +
                ", localePreference='" + localePreference + '\'' +
                '}';
    }
}
