/*
 * Holds one button for an empty discover card: the text it shows and the URL its action goes to.
 * It implements Parcelable, so writeToParcel writes the two strings in a fixed order and CREATOR
 * rebuilds the object by reading them back in that same order.
 */
package com.jalvovan.woo.network.model.discover;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverEmptyActionButton implements Parcelable{
    private String buttonText;
    private String actionUrl;

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public String toString() {
        return "DiscoverEmptyActionButton{" +
                ", ButtonText=" + buttonText +
                ", actionUrl=" + actionUrl +
                '}';
    }

    /**
     * Reads buttonText and then actionUrl, matching the order writeToParcel uses. If either side
     * swapped them, the text would land in the URL field and the URL in the text field.
     */
    protected DiscoverEmptyActionButton(Parcel in) {
        buttonText = in.readString();
        actionUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonText);
        dest.writeString(actionUrl);

    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<DiscoverEmptyActionButton> CREATOR = new Creator<DiscoverEmptyActionButton>() {
        @Override
        public DiscoverEmptyActionButton createFromParcel(Parcel in) {
            return new DiscoverEmptyActionButton(in);
        }

        @Override
        public DiscoverEmptyActionButton[] newArray(int size) {
            return new DiscoverEmptyActionButton[size];
        }
    };
}
