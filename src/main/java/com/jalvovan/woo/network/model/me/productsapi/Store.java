/*
 * Parcels a single store product id: writeToParcel writes it and the Parcel constructor reads it
 * back, so the two must change together.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Play Store side of a product: the store product id to buy. Parcelable, as WooProductDto
 * parcels it.
 */
public class Store implements Parcelable {

    private String storeProductId;

    /**
     * The only declared constructor takes a Parcel, so this class's own code creates instances
     * only through CREATOR.
     */
    protected Store(Parcel in) {
        storeProductId = in.readString();
    }

    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as null and read back as null.
        dest.writeString(storeProductId);
    }

    public String getStoreProductId() {
        return storeProductId;
    }
}
