/*
 * Carries one country's phone-verification settings (name, country code, flag URL, ISO code,
 * expected digit count and an SMS template) and makes them Parcelable. The public Parcel
 * constructor and writeToParcel handle these six fields in one fixed order: four strings, one int,
 * then one string. CREATOR connects that format to Android's parceling. The getters and setters do
 * no checks.
 */
package com.jalvovan.woo.network.model.discover;

import android.os.Parcel;
import android.os.Parcelable;

public class FoneVerifyDto implements Parcelable {
    private String countryName;
    private String countryCode;
    private String flagUrl;
    private String isoCountryCode;
    /**
     * Stored as given; nothing in this class compares it with any entered number.
     */
    private int phoneDigitCount;
    private String smsTemplate;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public void setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
    }

    public int getPhoneDigitCount() {
        return phoneDigitCount;
    }

    public void setPhoneDigitCount(int phoneDigitCount) {
        this.phoneDigitCount = phoneDigitCount;
    }

    public String getSmsTemplate() {
        return smsTemplate;
    }

    public void setSmsTemplate(String smsTemplate) {
        this.smsTemplate = smsTemplate;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. The int sits between
     * isoCountryCode and smsTemplate, so moving either call breaks every later read.
     */
    public FoneVerifyDto(Parcel in) {
        countryName = in.readString();
        countryCode = in.readString();
        flagUrl = in.readString();
        isoCountryCode = in.readString();
        phoneDigitCount = in.readInt();
        smsTemplate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any string may be null: writeString records the null and readString returns it, so nulls
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryName);
        dest.writeString(countryCode);
        dest.writeString(flagUrl);
        dest.writeString(isoCountryCode);
        dest.writeInt(phoneDigitCount);
        dest.writeString(smsTemplate);
    }

    /**
     * Lets Android rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<FoneVerifyDto> CREATOR = new Parcelable.Creator<FoneVerifyDto>() {
        @Override
        public FoneVerifyDto createFromParcel(Parcel in) {
            return new FoneVerifyDto(in);
        }

        @Override
        public FoneVerifyDto[] newArray(int size) {
            return new FoneVerifyDto[size];
        }
    };
}
