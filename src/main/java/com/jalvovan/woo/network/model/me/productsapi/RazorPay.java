/*
 * Holds a payment id and a plan id and passes them through a Parcel as two strings. When built
 * from a plan id alone, the payment id stays null until setRazorPayId is called.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

public class RazorPay implements Parcelable {

    private String razorPayId;
    private String testCommit = "TestCommit";
    private String razorpayPlanId;

    public RazorPay(String razorpayPlanId) {
        this.razorpayPlanId = razorpayPlanId;
    }

    public String getRazorPayId() {
        return razorPayId;
    }

    public void setRazorPayId(String razorPayId) {
        this.razorPayId = razorPayId;
    }

    public String getRazorpayPlanId() {
        return razorpayPlanId;
    }

    public void setRazorpayPlanId(String razorpayPlanId) {
        this.razorpayPlanId = razorpayPlanId;
    }

    @Override
    public String toString() {
        // Prints both ids in quotes, so a payment id that has not been set yet shows as 'null'.
        return "RazorPay{" +
                "razorPayId='" + razorPayId + '\'' +
                ", razorpayPlanId='" + razorpayPlanId + '\'' +
                '}';
    }

    /**
     * Reads razorPayId before razorpayPlanId, matching writeToParcel. Either string may be null
     * and is restored as null.
     */
    public RazorPay(Parcel in) {
        razorPayId = in.readString();
        razorpayPlanId = in.readString();
    }

    public static final Creator<RazorPay> CREATOR = new Creator<RazorPay>() {
        @Override
        public RazorPay createFromParcel(Parcel in) {
            return new RazorPay(in);
        }

        @Override
        public RazorPay[] newArray(int size) {
            return new RazorPay[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are inside.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(razorPayId);
        parcel.writeString(razorpayPlanId);
    }

}
