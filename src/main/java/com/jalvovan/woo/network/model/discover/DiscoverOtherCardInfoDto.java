/*
 * Holds the content of a non-user discover card: ids and text, a button label and action URL,
 * media and logo references, a mutual-friend count with one image, tags, media URLs, extra info
 * and albums. Its Parcelable methods write and read the fields in one shared order, so together
 * they define a single format. Each of the two lists is preceded by a presence byte, so a null
 * list can be told apart from a filled one. The string array has no such byte and relies on
 * Parcel's own null handling.
 */
package com.jalvovan.woo.network.model.discover;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WooAlbum;

import java.util.ArrayList;
import java.util.Arrays;

public class DiscoverOtherCardInfoDto implements Parcelable{
    private long cardId;
    private String title;
    private String description;
    private String subCardType;
    private String buttonName;
    private String actionUrl;
    private String expiryType;
    private String mediaType;
    private int mutualFriendCount;
    private String mutualFriendFirstImageUrl;
    private String logoUrl;
    /**
     * Null and empty stay distinct across parceling: a null list comes back as null, and an empty
     * list comes back as a new empty list.
     */
    private ArrayList<Tag> tags;
    /**
     * Unlike the two lists, this array has no presence byte, because writeStringArray and
     * createStringArray carry null themselves.
     */
    private String[] mediaUrls;
    private String moreInfo;
    private ArrayList<WooAlbum> wooAlbum;

    /**
     * No-argument constructor for code that builds the object and then fills it through the
     * setters.
     */
    public DiscoverOtherCardInfoDto() {
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getExpiryType() {
        return expiryType;
    }

    public void setExpiryType(String expiryType) {
        this.expiryType = expiryType;
    }

    public String getSubCardType() {
        return subCardType;
    }

    public void setSubCardType(String subCardType) {
        this.subCardType = subCardType;
    }

    public String getMutualFriendFirstImageUrl() {
        return mutualFriendFirstImageUrl;
    }

    public void setMutualFriendFirstImageUrl(String mutualFriendFirstImageUrl) {
        this.mutualFriendFirstImageUrl = mutualFriendFirstImageUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public int getMutualFriendCount() {
        return mutualFriendCount;
    }

    public void setMutualFriendCount(int mutualFriendCount) {
        this.mutualFriendCount = mutualFriendCount;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String[] getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(String[] mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public ArrayList<WooAlbum> getWooAlbum() {
        return wooAlbum;
    }

    public void setWooAlbum(ArrayList<WooAlbum> wooAlbum) {
        this.wooAlbum = wooAlbum;
    }

    @Override
    public String toString() {
        // mediaUrls is passed through Arrays.toString so its strings appear in the output.
        // Printing the array directly would show only its type and hash.
        return "DiscoverOtherCardInfoDto{" +
                "cardId=" + cardId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", subCardType='" + subCardType + '\'' +
                ", buttonName='" + buttonName + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", expiryType='" + expiryType + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", mutualFriendCount=" + mutualFriendCount +
                ", mutualFriendFirstImageUrl='" + mutualFriendFirstImageUrl + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", tags=" + tags +
                ", mediaUrls=" + Arrays.toString(mediaUrls) +
                ", moreInfo='" + moreInfo + '\'' +
                ", wooAlbum=" + wooAlbum +
                '}';
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order and with the same types: a
     * long, seven strings, an int, two strings, the tags block, the string array, a string and
     * then the album block. Reading an int where a long was written, for example, would shift
     * every later field out of place.
     */
    protected DiscoverOtherCardInfoDto(Parcel in) {
        cardId = in.readLong();
        title = in.readString();
        description = in.readString();
        subCardType = in.readString();
        buttonName = in.readString();
        actionUrl = in.readString();
        expiryType = in.readString();
        mediaType = in.readString();
        mutualFriendCount = in.readInt();
        mutualFriendFirstImageUrl = in.readString();
        logoUrl = in.readString();
        // The byte written before the list decides what follows: 0x01 means a list comes next, and
        // any other value leaves tags null with nothing more read for it.
        if (in.readByte() == 0x01) {
            tags = new ArrayList<Tag>();
            // readList appends into the list passed to it, which is why a fresh list is created
            // first. The Tag class loader is used to rebuild each element.
            in.readList(tags, Tag.class.getClassLoader());
        } else {
            tags = null;
        }
        // Returns null when null was written, so no presence byte is needed here.
        mediaUrls = in.createStringArray();
        moreInfo = in.readString();
        if (in.readByte() == 0x01) {
            wooAlbum = new ArrayList<WooAlbum>();
            in.readList(wooAlbum, WooAlbum.class.getClassLoader());
        } else {
            wooAlbum = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cardId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(subCardType);
        dest.writeString(buttonName);
        dest.writeString(actionUrl);
        dest.writeString(expiryType);
        dest.writeString(mediaType);
        dest.writeInt(mutualFriendCount);
        dest.writeString(mutualFriendFirstImageUrl);
        dest.writeString(logoUrl);
        // The flag is written first and the list after it, because the constructor reads the flag
        // first to learn whether a list follows.
        if (tags == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tags);
        }
        dest.writeStringArray(mediaUrls);
        dest.writeString(moreInfo);
        if (wooAlbum == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Uses the same flag-then-list layout as tags. For example, a list of two albums is
            // written as 0x01, then the size 2, then both albums.
            dest.writeList(wooAlbum);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscoverOtherCardInfoDto> CREATOR = new Creator<DiscoverOtherCardInfoDto>() {
        @Override
        public DiscoverOtherCardInfoDto createFromParcel(Parcel in) {
            return new DiscoverOtherCardInfoDto(in);
        }

        @Override
        public DiscoverOtherCardInfoDto[] newArray(int size) {
            return new DiscoverOtherCardInfoDto[size];
        }
    };
}
