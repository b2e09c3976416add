/*
 * Carries one tag sub-category: names, two category ids, an image string, a type string, a list of
 * Tag objects and a separator flag. It is Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * is what the framework calls to rebuild instances.
 */
package com.jalvovan.woo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.network.model.Tag;

import java.util.List;

public class SubCategoryTagDto implements Parcelable {

    private String subTypeName;
    private String tagSearchSubTypeName;
    private String catTypeName;
    private long subTagsCategoryId;
    private long tagsCategoryId;
    private String subTypeImage;
    private String type;
    private List<Tag> tags;
    private boolean showSeparator;

    /**
     * Leaves every field at its default: Strings and tags null, ids 0, and showSeparator false.
     */
    public SubCategoryTagDto() {
        //NO-ARG Const.
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public String getTagSearchSubTypeName() {
        return tagSearchSubTypeName;
    }

    public void setTagSearchSubTypeName(String tagSearchSubTypeName) {
        this.tagSearchSubTypeName = tagSearchSubTypeName;
    }

    public long getSubTagsCategoryId() {
        return subTagsCategoryId;
    }

    public void setSubTagsCategoryId(long subTagsCategoryId) {
        this.subTagsCategoryId = subTagsCategoryId;
    }

    public long getTagsCategoryId() {
        return tagsCategoryId;
    }

    public void setTagsCategoryId(long tagsCategoryId) {
        this.tagsCategoryId = tagsCategoryId;
    }

    public String getSubTypeImage() {
        return subTypeImage;
    }

    public void setSubTypeImage(String subTypeImage) {
        this.subTypeImage = subTypeImage;
    }

    public String getCatTypeName() {
        return catTypeName;
    }

    public void setCatTypeName(String catTypeName) {
        this.catTypeName = catTypeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTags(List<Tag> tags){
        this.tags = tags;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering or adding a
     * field on only one side shifts every later read and corrupts the rebuilt object.
     */
    protected SubCategoryTagDto(Parcel in) {
        subTypeName = in.readString();
        tagSearchSubTypeName = in.readString();
        catTypeName = in.readString();
        subTagsCategoryId = in.readLong();
        tagsCategoryId = in.readLong();
        subTypeImage = in.readString();
        type = in.readString();
        // Rebuilds each element with Tag.CREATOR. A list written as null comes back as null rather
        // than empty.
        tags = in.createTypedArrayList(Tag.CREATOR);
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        showSeparator = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subTypeName);
        dest.writeString(tagSearchSubTypeName);
        dest.writeString(catTypeName);
        dest.writeLong(subTagsCategoryId);
        dest.writeLong(tagsCategoryId);
        dest.writeString(subTypeImage);
        dest.writeString(type);
        // Writes each element through Tag's own writeToParcel, so Tag must stay Parcelable.
        dest.writeTypedList(tags);
        dest.writeByte((byte) (showSeparator ? 1 : 0));
    }

    /**
     * Returning 0 declares that the contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR. newArray supplies typed arrays, and
     * createFromParcel delegates to the Parcel constructor above.
     */
    public static final Creator<SubCategoryTagDto> CREATOR = new Creator<SubCategoryTagDto>() {
        @Override
        public SubCategoryTagDto createFromParcel(Parcel in) {
            return new SubCategoryTagDto(in);
        }

        @Override
        public SubCategoryTagDto[] newArray(int size) {
            return new SubCategoryTagDto[size];
        }
    };
}
