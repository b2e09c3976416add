/*
 * Holds one profile entry of a list response: age, user id, name, picture link, several flags, a
 * time value, badge and crush texts, gender, a location string and a Tag, each behind a plain
 * getter and setter with no checks. Keys with no matching field can be kept in a side map, and
 * toString prints every field.
 */
package com.jalvovan.woo.network.model.me.visitorapi;

import com.jalvovan.woo.network.model.Tag;

import java.util.HashMap;
import java.util.Map;

public class BoostInfoDto {
    /**
     * Primitive fields start at 0 or false and reference fields at null until a setter runs, so an
     * unset value looks the same as a zero, false or null that was actually set.
     */
    private int age;
    private long wooUserId;
    private String firstName;
    private boolean like;
    private String profilePicUrl;
    private boolean isActorBoosted;
    private long time;
    private String badgeType;
    private String crushText;
    private String gender;
    private String diasporaLocation;
    private boolean isViewed;
    private Tag commonTagDto;
    /**
     * Catch-all for properties without a matching field; it is created with the object and never
     * replaced, so the getter never returns null, and setAdditionalProperty adds an entry or, for
     * a repeated name, overwrites it.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getWooUserId() {
        return wooUserId;
    }

    public void setWooUserId(long wooUserId) {
        this.wooUserId = wooUserId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    /**
     * Under JavaBeans naming this pair maps to a property called isActorBoosted, while isViewed
     * and setViewed below map to viewed, so bean-based tools see the two flags under differently
     * built names.
     */
    public boolean isIsActorBoosted() {
        return isActorBoosted;
    }

    public void setIsActorBoosted(boolean isActorBoosted) {
        this.isActorBoosted = isActorBoosted;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }

    public String getCrushText() {
        return crushText;
    }

    public void setCrushText(String crushText) {
        this.crushText = crushText;
    }

    /**
     * Returns the live map, not a copy, so a caller that modifies it changes this object's state.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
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
        isViewed = viewed;
    }

    public Tag getCommonTagDto() {
        return commonTagDto;
    }

    public void setCommonTagDto(Tag commonTagDto) {
        this.commonTagDto = commonTagDto;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields in an order that differs from the declarations; a null String
        // field shows as 'null' inside the quotes, and a null Tag shows as null.
        return "BoostInfoDto{" +
                "wooUserId=" + wooUserId +
                ", firstName='" + firstName + '\'' +
                ", like=" + like +
                ", profilePicUrl='" + profilePicUrl + '\'' +
                ", isActorBoosted=" + isActorBoosted +
                ", time=" + time +
                ", age=" + age +
                ", badgeType='" + badgeType + '\'' +
                ", crushText='" + crushText + '\'' +
                ", additionalProperties=" + additionalProperties +
                ", gender='" + gender + '\'' +
                ", diasporaLocation='" + diasporaLocation + '\'' +
                ", isViewed=" + isViewed +
                ", commonTagDto=" + commonTagDto +
                '}';
    }
}
