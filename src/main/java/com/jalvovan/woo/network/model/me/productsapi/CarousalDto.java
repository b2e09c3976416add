/*
 * Describes one carousel entry, with text, a screen type and an icon URL. It moves the entry
 * across a Parcel by writing the three strings and reading them back in the same order.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

public class CarousalDto implements Parcelable {

    private String text;
    private String screenType;
    private String iconImgUrl;

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconImgUrl() {
        return iconImgUrl;
    }

    public void setIconImgUrl(String iconImgUrl) {
        this.iconImgUrl = iconImgUrl;
    }

    /**
     * Reads text, screenType and iconImgUrl in exactly the order writeToParcel writes them.
     * Swapping two lines would put each value into the wrong field and raise no error.
     */
    public CarousalDto(Parcel in) {
        text = in.readString();
        screenType = in.readString();
        iconImgUrl = in.readString();
    }

    public static final Creator<CarousalDto> CREATOR = new Creator<CarousalDto>() {
        @Override
        public CarousalDto createFromParcel(Parcel in) {
            return new CarousalDto(in);
        }

        @Override
        public CarousalDto[] newArray(int size) {
            return new CarousalDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null strings survive the round trip, since Parcel.writeString records null and
        // readString returns it.
        parcel.writeString(text);
        parcel.writeString(screenType);
        parcel.writeString(iconImgUrl);
    }

    @Override
    public String toString() {
        return "CarousalDto{" +
                "text=" + text +
                ", screenType=" + screenType +
                "} " + super.toString();
    }


}
