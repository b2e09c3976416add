/*
 * Holds a plan id and its purchase text and carries both through a Parcel, written and read as two
 * strings in the same order.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

public class Plan implements Parcelable {

    private String planId;
    private String purchaseText;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPurchaseText() {
        return purchaseText;
    }

    public void setPurchaseText(String purchaseText) {
        this.purchaseText = purchaseText;
    }

    @Override
    public String toString() {
        // Wraps both values in single quotes, so an empty string shows as '' and null shows as
        // 'null'.
        return "Plan{" +
                "planId='" + planId + '\'' +
                ", purchaseText='" + purchaseText + '\'' +
                "}";
    }

    /**
     * Reads planId then purchaseText to mirror writeToParcel. Exchanging these two lines would
     * swap the values and raise no error.
     */
    public Plan(Parcel in) {
        planId      = in.readString();
        purchaseText = in.readString();
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(planId);
        // Must stay second, after planId, because the Parcel constructor reads purchaseText
        // second.
        parcel.writeString(purchaseText);
    }

}
