/*
 * A plain mutable holder for a tutorial screen's settings. It keeps int ids for the header, top
 * header, image, gif and two descriptions, plus flags for a close cross, onboarding and gif
 * display. Nothing validates or links these values, so unset ids read as 0 and unset flags as
 * false. toString prints the raw numbers.
 */
package com.jalvovan.woo.model;

public class TutorialData {

    private int headerTextResId;
    /**
     * Its setter is named setNeedToShowCross without the is prefix, as are setOnBoarding and
     * setGif for their fields.
     */
    private boolean isNeedToShowCross;
    private int gifResId;
    private int imageResId;
    private int desc1ResId;
    private int desc2ResId;
    private boolean isOnBoarding;
    private boolean isGif;
    /**
     * Spelled Resid in the field and its accessors, unlike the other ResId members, so search for
     * both spellings.
     */
    private int topHeaderResid;

    public int getHeaderTextResId() {
        return headerTextResId;
    }

    public void setHeaderTextResId(int headerTextResId) {
        this.headerTextResId = headerTextResId;
    }

    public boolean isNeedToShowCross() {
        return isNeedToShowCross;
    }

    public void setNeedToShowCross(boolean isNeedToShowCross) {
        this.isNeedToShowCross = isNeedToShowCross;
    }

    public int getGifResId() {
        return gifResId;
    }

    public void setGifResId(int gifResId) {
        this.gifResId = gifResId;
    }

    public int getDesc1ResId() {
        return desc1ResId;
    }

    public void setDesc1ResId(int desc1ResId) {
        this.desc1ResId = desc1ResId;
    }

    public int getDesc2ResId() {
        return desc2ResId;
    }

    public void setDesc2ResId(int desc2ResId) {
        this.desc2ResId = desc2ResId;
    }

    public boolean isOnBoarding() {
        return isOnBoarding;
    }

    public void setOnBoarding(boolean isOnBoarding) {
        this.isOnBoarding = isOnBoarding;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean isGif) {
        this.isGif = isGif;
    }

    public int getTopHeaderResid() {
        return topHeaderResid;
    }

    public void setTopHeaderResid(int topHeaderResid) {
        this.topHeaderResid = topHeaderResid;
    }

    /**
     * Lists all nine fields directly by name. Unlike the Realm models there are no proxy
     * accessors, so the fields are the only state.
     */
    @Override
    public String toString() {
        return "TutorialData{" +
                "headerTextResId=" + headerTextResId +
                ", isNeedToShowCross=" + isNeedToShowCross +
                ", gifResId=" + gifResId +
                ", imageResId=" + imageResId +
                ", desc1ResId=" + desc1ResId +
                ", desc2ResId=" + desc2ResId +
                ", isOnBoarding=" + isOnBoarding +
                ", isGif=" + isGif +
                ", topHeaderResid=" + topHeaderResid +
                '}';
    }
}
