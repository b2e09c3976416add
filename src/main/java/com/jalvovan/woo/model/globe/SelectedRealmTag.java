package com.jalvovan.woo.model.globe;

import io.realm.annotations.PrimaryKey;

import io.realm.RealmObject;

/**
 * Separate Realm table from RealmTag with the same fields but no shared type, so moving a tag
 * between them means copying each field, including compoundKey and selected.
 */
public class SelectedRealmTag extends RealmObject {

    private long tagId;
    private String name;
    /**
     * Changing profileCount does not update profileCountText.
     */
    private long profileCount;
    private String profileCountText;
    private String tagsDtoType;
    private boolean selected;
    /**
     * The primary key, as the migration declares it: one row a compoundKey.
     */
    @PrimaryKey
    private String compoundKey;

    /**
     * Realm needs a public no-argument constructor.
     */
    public SelectedRealmTag() {
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The profileCount
     */
    public long getProfileCount() {
        return profileCount;
    }

    /**
     *
     * @param profileCount
     * The profileCount
     */
    public void setProfileCount(long profileCount) {
        this.profileCount = profileCount;
    }

    /**
     *
     * @return
     * The profileCountText
     */
    public String getProfileCountText() {
        return profileCountText;
    }

    /**
     *
     * @param profileCountText
     * The profileCountText
     */
    public void setProfileCountText(String profileCountText) {
        this.profileCountText = profileCountText;
    }

    /**
     *
     * @return
     * The tagsDtoType
     */
    public String getTagsDtoType() {
        return tagsDtoType;
    }

    /**
     *
     * @param tagsDtoType
     * The tagsDtoType
     */
    public void setTagsDtoType(String tagsDtoType) {
        this.tagsDtoType = tagsDtoType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCompoundKey() {
        return compoundKey;
    }

    public void setCompoundKey(String compoundKey) {
        this.compoundKey = compoundKey;
    }
}
