/*
 * Holds one Stripe product id and moves it between Android components as a Parcel, where it is
 * written and read back as a single string.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

public class Stripe implements Parcelable {

    private String stripeProductId;


    public String getStripeProductId() {
        return stripeProductId;
    }

    public void setStripeProductId(String stripeProductId) {
        this.stripeProductId = stripeProductId;
    }

    @Override
    public String toString() {
        return "Stripe{" +
                "stripeProductId='" + stripeProductId + '\'' +
                '}';
    }

    /**
     * Reads the one string that writeToParcel writes, so both sides must change together if a
     * field is added.
     */
    public Stripe(Parcel in) {
        stripeProductId = in.readString();
    }

    public static final Creator<Stripe> CREATOR = new Creator<Stripe>() {
        @Override
        public Stripe createFromParcel(Parcel in) {
            return new Stripe(in);
        }

        @Override
        public Stripe[] newArray(int size) {
            return new Stripe[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stripeProductId);
    }
}
