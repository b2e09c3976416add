/*
 * Writes four fields to a Parcel in the order long, string, string, int; the reading constructor
 * and writeToParcel must keep that order.
 */
package com.jalvovan.woo.network.model.onboarding.albumsapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Facebook album: id, name, cover URL and photo count. Parcelable, as
 * FBAlbumsResponse parcels its list of albums.
 */
public class Album implements Parcelable {

    /**
     * A long, parcelled with writeLong and readLong, so large ids keep all 64 bits.
     */
    private long albumId;
    private String albumName;
    private String albumUrl;
    private int photoCount;

    /**
     * The only declared constructor is protected and reads from a Parcel; there is no public
     * constructor.
     */
    protected Album(Parcel in) {
        albumId = in.readLong();
        albumName = in.readString();
        albumUrl = in.readString();
        photoCount = in.readInt();
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeString(albumUrl);
        dest.writeInt(photoCount);
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumUrl() {
        return albumUrl;
    }

    public int getPhotoCount() {
        return photoCount;
    }
}
