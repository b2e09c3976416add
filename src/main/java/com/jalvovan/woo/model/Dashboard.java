/*
 * Holds one dashboard entry as a Realm-persisted record: a profile card's identity, image, group,
 * read, like and view state, advert and popularity flags, and a description of a shared tag. Realm
 * identifies rows by compoundKey, so the key is set on the object before it is stored. All other
 * fields are plain values moved through getters and setters, and toString prints every field for
 * logging.
 */
package com.jalvovan.woo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Dashboard extends RealmObject {


    /**
     * Primary key, so Realm keeps at most one row per value. Storing another Dashboard with an
     * equal key targets the existing row rather than adding a second one.
     */
    @PrimaryKey
    private String compoundKey;

    /**
     * Stored apart from compoundKey; nothing in this class ties the two values together, so
     * callers keep them consistent.
     */
    private String userWooId;

    /**
     * The primitive numeric and boolean fields default to 0 or false when never set, so an unset
     * value cannot be told apart from a real zero or false.
     */
    private long id;
    private String badgeType;
    private boolean isBoostActivated;
    private String imageURL;
    private String groupType;
    private long groupId;
    private boolean isRead;
    private long timestamp;
    private boolean like;
    private int age;
    private String crushText;
    private String firstName;
    private boolean isAdvert;
    private boolean isBoostAdvert;
    private boolean isPopular;

    private String gender;
    private String diasporaLocation;

    private boolean isViewed;
    
    /**
     * The four commonTag fields are set independently and nothing checks that they are filled
     * together, so any of them may be null while the others hold values.
     */
    private String commonTagName;
    private String commonTagIcon;
    
    private String commonTagId;
    private String commonTagType;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads rows back.
     */
    public Dashboard() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCrushText() {
        return crushText;
    }

    public void setCrushText(String crushText) {
        this.crushText = crushText;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }

    public boolean isBoostActivated() {
        return isBoostActivated;
    }

    public void setIsBoostActivated(boolean isBoostActivated) {
        this.isBoostActivated = isBoostActivated;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getUserWooId() {
        return userWooId;
    }

    public void setUserWooId(String userWooId) {
        this.userWooId = userWooId;
    }

    public String getCompoundKey() {
        return compoundKey;
    }

    public void setCompoundKey(String compoundKey) {
        this.compoundKey = compoundKey;
    }

    public boolean isAdvert() {
        return isAdvert;
    }

    /**
     * Most setters here drop the "is" prefix (setAdvert, setBoostAdvert, setPopular, setViewed),
     * but setIsRead and setIsBoostActivated keep it. The backing fields all keep it.
     */
    public void setAdvert(boolean advert) {
        isAdvert = advert;
    }

    public boolean isBoostAdvert() {
        return isBoostAdvert;
    }

    public void setBoostAdvert(boolean boostAdvert) {
        isBoostAdvert = boostAdvert;
    }
    
    public boolean isPopular() {
        return isPopular;
    }

    public void setPopular(boolean popular) {
        isPopular = popular;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDiasporaLocation() {
        return diasporaLocation;
    }

    public void setDiasporaLocation(String diasporaLocation) {
        this.diasporaLocation = diasporaLocation;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        this.isViewed = viewed;
    }
    
    public String getCommonTagName() {
        return commonTagName;
    }

    public void setCommonTagName(String commonTagName) {
        this.commonTagName = commonTagName;
    }

    public String getCommonTagIcon() {
        return commonTagIcon;
    }

    public void setCommonTagIcon(String commonTagIcon) {
        this.commonTagIcon = commonTagIcon;
    }

    public String getCommonTagId() {
        return commonTagId;
    }

    public void setCommonTagId(String commonTagId) {
        this.commonTagId = commonTagId;
    }

    public String getCommonTagType() {
        return commonTagType;
    }

    public void setCommonTagType(String commonTagType) {
        this.commonTagType = commonTagType;
    }
    
    @Override
    public String toString() {
        // Lists every field with compoundKey last. String values are wrapped in single quotes and
        // print as null when unset, for example firstName='null'.
        return "Dashboard{" +
                "userWooId='" + userWooId + '\'' +
                ", id=" + id +
                ", badgeType='" + badgeType + '\'' +
                ", isBoostActivated=" + isBoostActivated +
                ", imageURL='" + imageURL + '\'' +
                ", groupType='" + groupType + '\'' +
                ", groupId=" + groupId +
                ", isRead=" + isRead +
                ", timestamp=" + timestamp +
                ", like=" + like +
                ", age=" + age +
                ", crushText='" + crushText + '\'' +
                ", firstName='" + firstName + '\'' +
                ", isAdvert=" + isAdvert +
                ", isBoostAdvert=" + isBoostAdvert +
                ", isPopular=" + isPopular +
                ", gender='" + gender + '\'' +
                ", diasporaLocation='" + diasporaLocation + '\'' +
                ", isViewed=" + isViewed +
                ", commonTagName='" + commonTagName + '\'' +
                ", commonTagIcon='" + commonTagIcon + '\'' +
                ", commonTagId='" + commonTagId + '\'' +
                ", commonTagType='" + commonTagType + '\'' +
                ", compoundKey='" + compoundKey + '\'' +
                '}';
    }
}
