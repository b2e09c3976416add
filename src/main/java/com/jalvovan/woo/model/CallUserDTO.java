/*
 * Holds another user's id, name, image and device type, the match id and channel data, and can be
 * passed between Android components as a Parcelable. An object is either built empty through the
 * public constructor and filled with setters, or rebuilt from a Parcel through CREATOR, which
 * calls the protected Parcel constructor. writeToParcel and that constructor must handle the same
 * eight fields in the same order, because a Parcel stores values by position and not by name.
 */
package com.jalvovan.woo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CallUserDTO implements Parcelable {

    private String userId;
    private String userName;
    private String userImageUrl;
    private String channelId;
    /**
     * Stored as a plain int, so it can never be null and an unset value travels through the Parcel
     * as 0.
     */
    private int agoraUserId;
    private String agoraChannelKey;
    private String deviceType;
    private String matchId;

    /**
     * Leaves every string null and agoraUserId at 0 until the setters run.
     */
    public CallUserDTO() {

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getAgoraUserId() {
        return agoraUserId;
    }

    public void setAgoraUserId(int agoraUserId) {
        this.agoraUserId = agoraUserId;
    }

    public String getAgoraChannelKey() {
        return agoraChannelKey;
    }

    public void setAgoraChannelKey(String agoraChannelKey) {
        this.agoraChannelKey = agoraChannelKey;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @Override
    public String toString() {
        return "CallUserDTO{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userImageUrl='" + userImageUrl + '\'' +
                ", channelId='" + channelId + '\'' +
                ", agoraUserId=" + agoraUserId +
                ", agoraChannelKey='" + agoraChannelKey + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", matchId='" + matchId + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, the int, then
     * three strings. Adding or reordering a field in only one of the two methods shifts every
     * later value.
     */
    protected CallUserDTO(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        userImageUrl = in.readString();
        channelId = in.readString();
        agoraUserId = in.readInt();
        agoraChannelKey = in.readString();
        deviceType = in.readString();
        matchId = in.readString();
    }

    /**
     * Parcelable requires this field so the framework can rebuild instances. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<CallUserDTO> CREATOR = new Creator<CallUserDTO>() {
        @Override
        public CallUserDTO createFromParcel(Parcel in) {
            return new CallUserDTO(in);
        }

        @Override
        public CallUserDTO[] newArray(int size) {
            return new CallUserDTO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userImageUrl);
        dest.writeString(channelId);
        dest.writeInt(agoraUserId);
        dest.writeString(agoraChannelKey);
        dest.writeString(deviceType);
        dest.writeString(matchId);
    }
}
