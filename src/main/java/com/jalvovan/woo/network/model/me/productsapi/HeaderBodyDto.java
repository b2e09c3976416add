/*
 * Holds a header's text and image reference and carries them through a Parcel as two strings, read
 * back in the order they were written.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

public class HeaderBodyDto implements Parcelable {

    private String headerText;
    private String headerImage;

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    /**
     * Must read headerText before headerImage to mirror writeToParcel. Both are strings, so a
     * swapped order would not fail; it would silently exchange the two values.
     */
    public HeaderBodyDto(Parcel in) {
        headerText = in.readString();
        headerImage = in.readString();
    }

    /**
     * Lets the platform rebuild single objects and arrays, for example when ProductDto reads a
     * list of these with createTypedArrayList.
     */
    public static final Creator<HeaderBodyDto> CREATOR = new Creator<HeaderBodyDto>() {
        @Override
        public HeaderBodyDto createFromParcel(Parcel in) {
            return new HeaderBodyDto(in);
        }

        @Override
        public HeaderBodyDto[] newArray(int size) {
            return new HeaderBodyDto[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(headerText);
        parcel.writeString(headerImage);
    }

    @Override
    public String toString() {
        return "HeaderBodyDto{" +
                "headerText=" + headerText +
                ", headerImage=" + headerImage +
                "} " + super.toString();
    }
}
