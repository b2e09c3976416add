package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes an incentive offer: a product type, a special-offer flag and two info strings. It
 * passes the offer through a Parcel, writing each string as a string and the flag as a single
 * byte. The Parcel constructor reads them back in the same order.
 */
public class IncentiveDto implements Parcelable {

    private String productType;
    private boolean isSpecialOffer;
    private String productTypeInfo;
    private String productPriceInfo;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public boolean isIsSpecialOffer() {
        return isSpecialOffer;
    }

    public void setIsSpecialOffer(boolean isSpecialOffer) {
        this.isSpecialOffer = isSpecialOffer;
    }

    public String getProductTypeInfo() {
        return productTypeInfo;
    }

    public void setProductTypeInfo(String productTypeInfo) {
        this.productTypeInfo = productTypeInfo;
    }

    public String getProductPriceInfo() {
        return productPriceInfo;
    }

    public void setProductPriceInfo(String productPriceInfo) {
        this.productPriceInfo = productPriceInfo;
    }

    public IncentiveDto(Parcel in) {
        productType = in.readString();
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0, so true goes out as 1
        // and comes back as true.
        isSpecialOffer = in.readByte() != 0;
        productTypeInfo = in.readString();
        productPriceInfo = in.readString();
    }

    public static final Creator<IncentiveDto> CREATOR = new Creator<IncentiveDto>() {
        @Override
        public IncentiveDto createFromParcel(Parcel in) {
            return new IncentiveDto(in);
        }

        @Override
        public IncentiveDto[] newArray(int size) {
            return new IncentiveDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productType);
        // The flag goes out as byte 1 for true and 0 for false, between productType and
        // productTypeInfo, matching the read order.
        parcel.writeByte((byte) (isSpecialOffer ? 1 : 0));
        parcel.writeString(productTypeInfo);
        parcel.writeString(productPriceInfo);
    }

}
