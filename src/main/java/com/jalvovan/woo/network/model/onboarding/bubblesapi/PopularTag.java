/*
 * Parcelable holder for a list of Tag objects, a colour code and a max count. In a Parcel these
 * appear as a presence byte and the list, then the string, then a plain int, and the constructor
 * and writeToParcel must keep this order in step. The count travels as a primitive, so a null
 * maxCount is written as 0 and read back as 0, never as null.
 */
package com.jalvovan.woo.network.model.onboarding.bubblesapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class PopularTag implements Parcelable {
    protected PopularTag(Parcel in) {
        // Any byte other than 0x01 restores the list as null.
        if (in.readByte() == 0x01) {
            userTags = new ArrayList<Tag>();
            in.readList(userTags, PopularTag.class.getClassLoader());
        } else {
            userTags = null;
        }
        colorCode = in.readString();
        // readInt matches the writeInt below, and autoboxing stores the result in the Integer
        // field.
        maxCount = in.readInt();
    }

    public static final Creator<PopularTag> CREATOR = new Creator<PopularTag>() {
        @Override
        public PopularTag createFromParcel(Parcel in) {
            return new PopularTag(in);
        }

        @Override
        public PopularTag[] newArray(int size) {
            return new PopularTag[size];
        }
    };

    public List<Tag> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<Tag> userTags) {
        this.userTags = userTags;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * The Parcel constructor replaces this empty list with a new list or with null.
     */
    private List<Tag> userTags = new ArrayList<>();
    private String colorCode;
    private Integer maxCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (userTags == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(userTags);
        }
        dest.writeString(colorCode);
        // A null count is replaced by 0 because writeInt takes a primitive and unboxing null would
        // throw. For example, a null maxCount is written as 0, and a maxCount of 5 is written as
        // 5.
        dest.writeInt(maxCount == null ? 0 : maxCount);
    }
}
