/*
 * Wraps one identifier string and passes it through a Parcel. It can be built from the string
 * directly or rebuilt from a Parcel.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

public class Paytm implements Parcelable {

    private String paytmId;

    public Paytm(String paytmId) {
        this.paytmId = paytmId;
    }

    public String getPaytmId() {
        return paytmId;
    }

    public void setPaytmId(String paytmId) {
        this.paytmId = paytmId;
    }

    /**
     * Reads the single string that writeToParcel writes; a null id comes back as null.
     */
    public Paytm(Parcel in) {
        paytmId = in.readString();
    }

    public static final Creator<Paytm> CREATOR = new Creator<Paytm>() {
        @Override
        public Paytm createFromParcel(Parcel in) {
            return new Paytm(in);
        }

        @Override
        public Paytm[] newArray(int size) {
            return new Paytm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The only field written, so the Parcel holds exactly one string for this object.
        parcel.writeString(paytmId);
    }

}
