/*
 * Describes one selectable ethnicity tag, with its id, type, display name, sort order and two
 * selection flags, and lets it pass between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel have to keep the same field order, and equality looks only at the
 * name.
 */
package com.jalvovan.woo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Ethnicity implements Parcelable {

    private int tagId;
    private String tagsDtoType;
    private int order;
    private boolean isSelected;
    private boolean inPlace;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isInPlace() {
        return inPlace;
    }

    public void setInPlace(boolean inPlace) {
        this.inPlace = inPlace;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Declared after the accessors above, but serialized second, right after tagId.
     */
    private String name;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagsDtoType() {
        return tagsDtoType;
    }

    public void setTagsDtoType(String tagsDtoType) {
        this.tagsDtoType = tagsDtoType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, string, string, int, then two ints
     * turned back into booleans. Reordering either side shifts every later value.
     */
    protected Ethnicity(Parcel in) {
        tagId = in.readInt();
        name = in.readString();
        tagsDtoType = in.readString();
        order = in.readInt();
        isSelected = in.readInt() != 0;
        inPlace = in.readInt() != 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays when a Parcel is unpacked.
     */
    public static final Creator<Ethnicity> CREATOR = new Creator<Ethnicity>() {
        @Override
        public Ethnicity createFromParcel(Parcel in) {
            return new Ethnicity(in);
        }

        @Override
        public Ethnicity[] newArray(int size) {
            return new Ethnicity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tagId);
        dest.writeString(name);
        dest.writeString(tagsDtoType);
        dest.writeInt(order);
        // Booleans go out as 1 or 0. True becomes 1, which the reader maps back to true because 1
        // != 0.
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeInt(inPlace ? 1 : 0);
    }

    public Ethnicity() {
    }

    @Override
    public boolean equals(Object obj) {
        // Two tags are equal when both names are null or the names match by String.equals. Id,
        // type, order and flags are ignored, so two tags with the same name but different order
        // count as equal.
        Ethnicity obEthinicty = (Ethnicity) obj;
        if(this.getName() == null ? obEthinicty.getName() != null : !this.getName().equals(obEthinicty.getName())) return  false;
        return true;
    }
}
