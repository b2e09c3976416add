package com.jalvovan.woo.model.globe;

import io.realm.annotations.PrimaryKey;

import io.realm.RealmObject;

/**
 * This is its own Realm table, apart from SelectedRealmTag despite identical fields, so updating a
 * row in one never changes the other.
 */
public class RealmTag extends RealmObject {

    private long tagId;
    private String name;
    /**
     * profileCount and profileCountText are stored separately; setting one leaves the other
     * unchanged.
     */
    private long profileCount;
    private String profileCountText;
    private String tagsDtoType;
    /**
     * The primary key, as the migration declares it: one row a compoundKey.
     */
    @PrimaryKey
    private String compoundKey;
    /**
     * Selection is stored on the row, so it persists across restarts.
     */
    private boolean selected;

    /**
     * Realm needs a public no-argument constructor.
     */
    public RealmTag() {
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

    public String getCompoundKey() {
        return compoundKey;
    }

    public void setCompoundKey(String compoundKey) {
        this.compoundKey = compoundKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
