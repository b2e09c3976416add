/*
 * Carries a list of Album objects and makes it Parcelable by writing a one-byte presence flag,
 * followed by the list when it is not null.
 */
package com.jalvovan.woo.network.model.onboarding.albumsapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class FBAlbumsResponse extends BaseResponse implements Parcelable {

    private List<Album> albums = new ArrayList<Album>();

    /**
     * Reads in the order writeToParcel wrote: a flag byte of 0x01 is followed by the list, read
     * with Album's class loader, and any other flag yields a null list that replaces the empty
     * default.
     */
    protected FBAlbumsResponse(Parcel in) {
        byte albumPresent = in.readByte();
        if (albumPresent == (byte) 0x01) {
            albums = new ArrayList<Album>();
            albums = in.readArrayList(Album.class.getClassLoader());
        } else {
            albums = null;
        }
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public static final Creator<FBAlbumsResponse> CREATOR = new Creator<FBAlbumsResponse>() {
        @Override
        public FBAlbumsResponse createFromParcel(Parcel in) {
            return new FBAlbumsResponse(in);
        }

        @Override
        public FBAlbumsResponse[] newArray(int size) {
            return new FBAlbumsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag lets a null list come back as null rather than empty; any change to this write
        // order needs the same change in the constructor.
        if (albums == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(albums);
        }
    }
}
