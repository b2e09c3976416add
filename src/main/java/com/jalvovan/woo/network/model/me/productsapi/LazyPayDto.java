/*
 * Carries a single eligibility flag and moves it through a Parcel as one byte.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

public class LazyPayDto implements Parcelable {

    /**
     * Package-private, so other classes in this package can read or change it without the
     * accessors.
     */
    boolean isEligible;

    public LazyPayDto(Parcel in) {
        // Reads back the byte from writeToParcel: 1 becomes true and 0 becomes false.
        isEligible = in.readByte() != 0;
    }

    public static final Creator<LazyPayDto> CREATOR = new Creator<LazyPayDto>() {
        @Override
        public LazyPayDto createFromParcel(Parcel in) {
            return new LazyPayDto(in);
        }

        @Override
        public LazyPayDto[] newArray(int size) {
            return new LazyPayDto[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isEligible ? 1 : 0));
    }

    public boolean isEligible() {
        return isEligible;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    @Override
    public String toString() {
        return "LazyPayDto{" +
                "isEligible=" + isEligible +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are inside.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
