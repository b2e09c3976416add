/*
 * Parcelable holder for a list of Tag objects, a colour code string and a nullable Integer max
 * count. The Parcel constructor reads the fields in exactly the order writeToParcel writes them: a
 * presence byte and the list, then the string, then the boxed integer. A change to one method must
 * be mirrored in the other. CREATOR is how Android rebuilds instances from a Parcel.
 */
package com.jalvovan.woo.network.model.onboarding.bubblesapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class AllTag implements Parcelable {

    protected AllTag(Parcel in) {
        // A leading byte of 0x01 marks a non-null list, and any other value restores userTags as
        // null, so a null list survives the round trip instead of turning into an empty one.
        if (in.readByte() == 0x01) {
            userTags = new ArrayList<Tag>();
            in.readList(userTags, AllTag.class.getClassLoader());
        } else {
            userTags = null;
        }
        colorCode = in.readString();
        // readValue pairs with the writeValue call below, which records a type marker, so a null
        // maxCount comes back as null rather than 0.
        maxCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<AllTag> CREATOR = new Creator<AllTag>() {
        @Override
        public AllTag createFromParcel(Parcel in) {
            return new AllTag(in);
        }

        @Override
        public AllTag[] newArray(int size) {
            return new AllTag[size];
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
     * The initializer runs before the Parcel constructor body, which then replaces it with a fresh
     * list or with null.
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
        // The byte written here is the flag the constructor tests against 0x01, and it must come
        // before the list.
        if (userTags == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(userTags);
        }
        dest.writeString(colorCode);
        dest.writeValue(maxCount);
    }
}
