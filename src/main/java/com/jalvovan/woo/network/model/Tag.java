/*
 * A tag record that carries an id, display name, type string, category and subcategory ids, list
 * positions and several UI flags. It can be passed between Android components as a Parcelable:
 * writeToParcel and the Parcel constructor must use the same field order. Identity is tagId alone,
 * because equals and hashCode ignore every other field. Two tags with the same id but a different
 * name or selection state therefore count as one in sets and map keys. The copy constructor
 * carries over only part of the state.
 */
package com.jalvovan.woo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Tag implements Parcelable {
    /**
     * Sole key for equals and hashCode; changing it while the tag sits in a HashSet or HashMap
     * strands the entry under its old hash.
     */
    private long tagId;
    private String name;
    private String url;
    private String tagsDtoType;
    private boolean isTagable;
    private boolean isCommon;
    /**
     * Mutable selection state that is outside equals and hashCode, so toggling it never changes
     * where a tag sits in a hashed collection.
     */
    private boolean isSelected;
    private long profileCount;
    private String profileCountText;
    private int useLastSelection;
    private long tagsCategoryId;
    private long tagsSubCategoryId;
    private int subCatPos;
    private int tagPos;
    private String tagsTitle;
    private String imageName;
    private boolean isTitleTag;
    private boolean isEditTag;
    private boolean isSeparatorType;


    /**
     * Every field starts at its Java default: strings null, numbers zero, flags false.
     */
    public Tag() {
    }

    /**
     * Copies only tagId, name, tagsDtoType and isSelected. Url, counts, category ids, positions,
     * title, image name and the other flags stay at their defaults. The copy still equals the
     * source because tagId matches.
     */
    public Tag(Tag tag) {
        this.tagId = tag.tagId;
        this.name = tag.name;
        this.tagsDtoType = tag.tagsDtoType;
        this.isSelected = tag.isSelected;
    }

    /**
     * Argument order is name first, then id, the reverse of field order, so swapping them by
     * mistake will not compile only because the types differ.
     */
    public Tag(String tagName, long tagId) {
        this.tagId = tagId;
        this.name = tagName;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTagsDtoType() {
        return tagsDtoType;
    }

    public void setTagsDtoType(String tagsDtoType) {
        this.tagsDtoType = tagsDtoType;
    }

    public boolean isIsTagable() {
        return isTagable;
    }

    public void setIsTagable(boolean isTagable) {
        this.isTagable = isTagable;
    }

    public boolean isIsCommon() {
        return isCommon;
    }

    public void setIsCommon(boolean isCommon) {
        this.isCommon = isCommon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getProfileCountText() {
        return profileCountText;
    }

    public void setProfileCountText(String profileCountText) {
        this.profileCountText = profileCountText;
    }

    public long getProfileCount() {
        return profileCount;
    }

    public void setProfileCount(long profileCount) {
        this.profileCount = profileCount;
    }

    public int getUseLastSelection() {
        return useLastSelection;
    }

    public void setUseLastSelection(int useLastSelection) {
        this.useLastSelection = useLastSelection;
    }

    public long getTagsCategoryId() {
        return tagsCategoryId;
    }

    public void setTagsCategoryId(long tagsCategoryId) {
        this.tagsCategoryId = tagsCategoryId;
    }

    public long getTagsSubCategoryId() {
        return tagsSubCategoryId;
    }

    public void setTagsSubCategoryId(long tagsSubCategoryId) {
        this.tagsSubCategoryId = tagsSubCategoryId;
    }

    public int getSubCatPos() {
        return subCatPos;
    }

    public void setSubCatPos(int subCatPos) {
        this.subCatPos = subCatPos;
    }

    public int getTagPos() {
        return tagPos;
    }

    public void setTagPos(int tagPos) {
        this.tagPos = tagPos;
    }

    public String getTagsTitle() {
        return tagsTitle;
    }

    public void setTagsTitle(String tagsTitle) {
        this.tagsTitle = tagsTitle;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public boolean isTitleTag() {
        return isTitleTag;
    }

    public void setTitleTag(boolean titleTag) {
        isTitleTag = titleTag;
    }

    public boolean isEditTag() {
        return isEditTag;
    }

    public void setEditTag(boolean editTag) {
        isEditTag = editTag;
    }

    public boolean isSeparatorType() {
        return isSeparatorType;
    }

    public void setSeparatorType(boolean separatorType) {
        isSeparatorType = separatorType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            Tag tag = (Tag) obj;
            return (tagId == tag.tagId);
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half. For
        // example, tagId 4294967301 (high 1, low 5) hashes to 5 ^ 1 = 4. Equal ids always give
        // equal hashes, which keeps this consistent with equals.
        return (int) (tagId ^ (tagId >>> 32));
    }

    @Override
    public String toString() {
        // Prints only a subset of the state: useLastSelection, tagsTitle, imageName and the title,
        // edit and separator flags do not appear.
        return "Tag{" +
                "tagId=" + tagId +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", tagsDtoType='" + tagsDtoType + '\'' +
                ", isTagable=" + isTagable +
                ", isCommon=" + isCommon +
                ", isSelected=" + isSelected +
                ", profileCount=" + profileCount+
                ", profileCountText='" + profileCountText + '\'' +
                ", tagsCategoryId='" + tagsCategoryId+ '\'' +
                ", tagsSubCategoryId='" + tagsSubCategoryId+ '\'' +
                ", subCatPos='" + subCatPos+ '\'' +
                ", tagPos='" + tagPos+ '\'' +
                '}';
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A field added to one side must
     * go in at the same position on the other, or every later value is read from the wrong slot.
     * profileCountText and isEditTag are neither written nor read, so an unparcelled tag has them
     * null and false.
     */
    protected Tag(Parcel in) {
        tagId = in.readLong();
        name = in.readString();
        url = in.readString();
        tagsDtoType = in.readString();
        // Booleans travel as single bytes; any nonzero byte reads back as true.
        isTagable = in.readByte() != 0;
        isCommon = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        profileCount = in.readLong();
        useLastSelection = in.readInt();
        tagsCategoryId = in.readLong();
        tagsSubCategoryId = in.readLong();
        subCatPos = in.readInt();
        tagPos = in.readInt();
        tagsTitle = in.readString();
        imageName = in.readString();
        isTitleTag = in.readByte() != 0;
        isSeparatorType = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tagId);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(tagsDtoType);
        // Writes 1 or 0, which the constructor turns back into a boolean with a nonzero test.
        dest.writeByte((byte) (isTagable ? 1 : 0));
        dest.writeByte((byte) (isCommon ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeLong(profileCount);
        dest.writeInt(useLastSelection);
        dest.writeLong(tagsCategoryId);
        dest.writeLong(tagsSubCategoryId);
        dest.writeInt(subCatPos);
        dest.writeInt(tagPos);
        dest.writeString(tagsTitle);
        dest.writeString(imageName);
        dest.writeByte((byte) (isTitleTag ? 1 : 0));
        dest.writeByte((byte) (isSeparatorType ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild tags from a Parcel. newArray
     * returns an array of nulls for the framework to fill.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
