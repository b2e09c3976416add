/*
 * Wraps a single phone number string and makes it Parcelable. The only constructor reads from a
 * Parcel, so code outside the package and its subclasses gets instances through CREATOR.
 */
package com.jalvovan.woo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneNumberDto implements Parcelable {
    private String phoneNumber;

    /**
     * A null number written by writeToParcel comes back as null, since writeString and readString
     * both handle null.
     */
    protected PhoneNumberDto(Parcel in) {
        phoneNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This one string is the whole parcel payload and must stay in step with the constructor's
        // single readString.
        dest.writeString(phoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhoneNumberDto> CREATOR = new Creator<PhoneNumberDto>() {
        @Override
        public PhoneNumberDto createFromParcel(Parcel in) {
            return new PhoneNumberDto(in);
        }

        @Override
        public PhoneNumberDto[] newArray(int size) {
            return new PhoneNumberDto[size];
        }
    };

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "PhoneNumberDto{" +
                "phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
