/*
 * Carries a list of plans together with a header, a text and a show-upgrade flag, and packs them
 * into an Android Parcel and back. The Parcel constructor reads the values in the same order
 * writeToParcel writes them: the plans list, then header, then text, then the flag as one byte. A
 * Parcel has no field names, so changing that order on only one side would misread every later
 * value.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDto implements Parcelable {

    private List<Plan> plans = new ArrayList<>();
    private String header;
    private String text;
    private boolean showUpgrade;


    /**
     * Plans are rebuilt with Plan.CREATOR, which must match how writeTypedList wrote them. The
     * flag byte reads as true for any non-zero value.
     */
    public UpgradeDto(Parcel in) {
        plans = in.createTypedArrayList(Plan.CREATOR);
        header = in.readString();
        text = in.readString();
        showUpgrade = in.readByte() != 0;
    }

    public static final Creator<UpgradeDto> CREATOR = new Creator<UpgradeDto>() {
        @Override
        public UpgradeDto createFromParcel(Parcel in) {
            return new UpgradeDto(in);
        }

        @Override
        public UpgradeDto[] newArray(int size) {
            return new UpgradeDto[size];
        }
    };

    public List<Plan> getPlans() {
        return plans;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isShowUpgrade() {
        return showUpgrade;
    }

    public void setShowUpgrade(boolean showUpgrade) {
        this.showUpgrade = showUpgrade;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(plans);
        dest.writeString(header);
        dest.writeString(text);
        // Stores the boolean as 1 or 0, which is the byte the constructor compares against zero.
        dest.writeByte((byte) (showUpgrade ? 1 : 0));
    }

    @Override
    public String toString() {
        return "UpgradeDto{" +
                "plans=" + plans +
                ", header='" + header + '\'' +
                ", text='" + text + '\'' +
                ", showUpgrade=" + showUpgrade +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
