/*
 * Describes a friend shared with the user: a uid, a wooId, a name, a picture URL and whether the
 * friend is a woo user. It is Parcelable, and the write and read sides keep the same order of two
 * longs, two strings and one byte.
 */
package com.jalvovan.woo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MutualFriend implements Parcelable {
    private long uid;
    private long wooId;
    private String name;
    private String url;
    private boolean wooUser;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public long getWooId() {
        return wooId;
    }

    public void setWooId(long wooId) {
        this.wooId = wooId;
    }

    public boolean isWooUser() {
        return wooUser;
    }

    public void setWooUser(boolean wooUser) {
        this.wooUser = wooUser;
    }

    @Override
    public String toString() {
        return "MutualFriend{" +
                "uid=" + uid +
                ", wooId=" + wooId +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", wooUser=" + wooUser +
                '}';
    }

    /**
     * The boolean travels as a byte: true is written as 1 and any non-zero byte reads back as
     * true.
     */
    protected MutualFriend(Parcel in) {
        uid = in.readLong();
        wooId = in.readLong();
        name = in.readString();
        url = in.readString();
        wooUser = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field when it unparcels MutualFriend objects or arrays
     * of them.
     */
    public static final Creator<MutualFriend> CREATOR = new Creator<MutualFriend>() {
        @Override
        public MutualFriend createFromParcel(Parcel in) {
            return new MutualFriend(in);
        }

        @Override
        public MutualFriend[] newArray(int size) {
            return new MutualFriend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor above, or the longs and strings are read back
        // into the wrong fields.
        dest.writeLong(uid);
        dest.writeLong(wooId);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeByte((byte) (wooUser ? 1 : 0));
    }
}
