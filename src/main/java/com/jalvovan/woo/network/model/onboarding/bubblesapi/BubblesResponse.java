/*
 * Parcelable container for two lists, one of AllTag and one of PopularTag entries. For each list
 * in turn, writeToParcel emits a presence byte followed by the list, and the Parcel constructor
 * reads the same two blocks in the same order. Swapping the order in either method would feed one
 * list's bytes to the other. Parcel's list support writes each element through that element's own
 * writeToParcel, so the field order inside the nested classes also shapes this layout.
 */
package com.jalvovan.woo.network.model.onboarding.bubblesapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.network.model.WooAlbum;

import java.util.ArrayList;
import java.util.List;

public class BubblesResponse implements Parcelable {

    protected BubblesResponse(Parcel in) {
        // 0x01 means the list was non-null when written; any other byte leaves allTags null, not
        // empty.
        if (in.readByte() == 0x01) {
            allTags = new ArrayList<AllTag>();
            // The class loader passed here is used to resolve the element classes named in the
            // Parcel while the list is read.
            in.readList(allTags, WooAlbum.class.getClassLoader());
        } else {
            allTags = null;
        }
        // This second presence byte must follow the whole allTags block, matching the write order
        // in writeToParcel.
        if (in.readByte() == 0x01) {
            popularTags = new ArrayList<PopularTag>();
            in.readList(popularTags, WooAlbum.class.getClassLoader());
        } else {
            popularTags = null;
        }
    }

    public static final Creator<BubblesResponse> CREATOR = new Creator<BubblesResponse>() {
        @Override
        public BubblesResponse createFromParcel(Parcel in) {
            return new BubblesResponse(in);
        }

        @Override
        public BubblesResponse[] newArray(int size) {
            return new BubblesResponse[size];
        }
    };

    public List<AllTag> getAllTags() {
        return allTags;
    }

    public void setAllTags(List<AllTag> allTags) {
        this.allTags = allTags;
    }

    /**
     * Starts empty, and the Parcel constructor overwrites it with a new list or with null.
     */
    private List<AllTag> allTags = new ArrayList<>();

    public List<PopularTag> getPopularTags() {
        return popularTags;
    }

    public void setPopularTags(List<PopularTag> popularTags) {
        this.popularTags = popularTags;
    }

    private List<PopularTag> popularTags = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (allTags == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(allTags);
        }
        // popularTags is written after allTags so the constructor reads the two lists back in the
        // same sequence.
        if (popularTags == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(popularTags);
        }
    }
}
