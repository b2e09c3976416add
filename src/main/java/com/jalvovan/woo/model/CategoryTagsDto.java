/*
 * Describes a tag category with its id, a show flag and a list of sub-category tags, and can be
 * sent between Android components as a Parcelable. Instances are rebuilt through CREATOR, and the
 * nested list is written and recreated with SubCategoryTagDto's own CREATOR, so each element is
 * parceled by that class. The boolean travels as a single byte because it is written with
 * writeByte.
 */
package com.jalvovan.woo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CategoryTagsDto implements Parcelable {

    private String tagsCategory;
    private long tagsCategoryId;
    private boolean isShowCategory;
    /**
     * May be null. writeTypedList writes a null list as a marker, and createTypedArrayList then
     * returns null, not an empty list.
     */
    private ArrayList<SubCategoryTagDto> subType;

    public String getTagsCategory() {
        return tagsCategory;
    }

    public void setTagsCategory(String tagsCategory) {
        this.tagsCategory = tagsCategory;
    }

    public long getTagsCategoryId() {
        return tagsCategoryId;
    }

    public void setTagsCategoryId(long tagsCategoryId) {
        this.tagsCategoryId = tagsCategoryId;
    }

    public ArrayList<SubCategoryTagDto> getSubType() {
        return subType;
    }

    public void setSubType(ArrayList<SubCategoryTagDto> subType) {
        this.subType = subType;
    }

    public boolean isShowCategory() {
        return isShowCategory;
    }

    public void setShowCategory(boolean showCategory) {
        isShowCategory = showCategory;
    }

    /**
     * This is the only declared constructor. Its read order must mirror writeToParcel: string,
     * long, byte flag, then the typed list.
     */
    protected CategoryTagsDto(Parcel in) {
        tagsCategory = in.readString();
        tagsCategoryId = in.readLong();
        // Any nonzero byte reads back as true, while writeToParcel writes only 1 or 0.
        isShowCategory = in.readByte() != 0;
        subType = in.createTypedArrayList(SubCategoryTagDto.CREATOR);
    }

    public static final Creator<CategoryTagsDto> CREATOR = new Creator<CategoryTagsDto>() {
        @Override
        public CategoryTagsDto createFromParcel(Parcel in) {
            return new CategoryTagsDto(in);
        }

        @Override
        public CategoryTagsDto[] newArray(int size) {
            return new CategoryTagsDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagsCategory);
        dest.writeLong(tagsCategoryId);
        dest.writeByte((byte) (isShowCategory ? 1 : 0));
        // Writing an empty list and reading it back gives an empty list, so the only null case is
        // a list that was never set.
        dest.writeTypedList(subType);
    }
}
