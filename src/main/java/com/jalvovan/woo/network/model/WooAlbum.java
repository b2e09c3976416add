/*
 * Models one photo entry of an album. It holds the fields it receives (source, object id, status,
 * face count, order, profile-picture flag) alongside local state: a cached source, a cropped URI
 * awaiting upload and a work request id. It can be passed between Android components as a
 * Parcelable, with writeToParcel and the Parcel constructor sharing one field order. equals
 * compares a chosen subset of fields rather than every field.
 */
package com.jalvovan.woo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class WooAlbum implements Parcelable {

    private String srcBig;
    private boolean profilePic;
    private long objectId;
    private String photoStatus;
    private int googleResult;
    private int noOfFaces;
    private boolean hasSeen;
    private boolean isFromFbAlbum;
    private boolean isOnlyApprovedProfilePic;
    private int imageOrder;
    private String cachedSrcBig;
    private String croppedUriToUpload;
    /**
     * Identifies a background work request tied to this photo; it has no parcel slot, so it does
     * not survive parcelling.
     */
    private UUID workRequestId;


    public WooAlbum() {
    }

    public UUID getWorkRequestId() {
        return workRequestId;
    }

    public void setWorkRequestId(UUID workRequestId) {
        this.workRequestId = workRequestId;
    }

    public int getImageOrder() {
        return imageOrder;
    }

    public void setImageOrder(int imageOrder) {
        this.imageOrder = imageOrder;
    }

    public boolean isHasSeen() {
        return hasSeen;
    }

    public void setHasSeen(boolean hasSeen) {
        this.hasSeen = hasSeen;
    }

    public int getGoogleResult() {
        return googleResult;
    }

    public void setGoogleResult(int googleResult) {
        this.googleResult = googleResult;
    }

    public int getNoOfFaces() {
        return noOfFaces;
    }

    public void setNoOfFaces(int noOfFaces) {
        this.noOfFaces = noOfFaces;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getPhotoStatus() {
        return photoStatus;
    }

    public void setPhotoStatus(String photoStatus) {
        this.photoStatus = photoStatus;
    }

    public String getSrcBig() {
        return srcBig;
    }

    public void setSrcBig(String srcBig) {
        this.srcBig = srcBig;
    }

    public boolean isProfilePic() {
        return profilePic;
    }

    public void setProfilePic(boolean profilePic) {
        this.profilePic = profilePic;
    }

    public boolean isFromFbAlbum() {
        return isFromFbAlbum;
    }

    public void setFromFbAlbum(boolean fromFbAlbum) {
        isFromFbAlbum = fromFbAlbum;
    }

    public boolean isOnlyApprovedProfilePic() {
        return isOnlyApprovedProfilePic;
    }

    public void setOnlyApprovedProfilePic(boolean onlyApprovedProfilePic) {
        isOnlyApprovedProfilePic = onlyApprovedProfilePic;
    }

    public String getCachedSrcBig() {
        return cachedSrcBig;
    }

    public void setCachedSrcBig(String cachedSrcBig) {
        this.cachedSrcBig = cachedSrcBig;
    }

    public String getCroppedUriToUpload() {
        return croppedUriToUpload;
    }

    public void setCroppedUriToUpload(String croppedUriToUpload) {
        this.croppedUriToUpload = croppedUriToUpload;
    }

    @Override
    public String toString() {
        return "WooAlbum{" +
                "srcBig='" + srcBig + '\'' +
                ", profilePic=" + profilePic +
                ", objectId=" + objectId +
                ", photoStatus='" + photoStatus + '\'' +
                ", googleResult=" + googleResult +
                ", noOfFaces=" + noOfFaces +
                ", hasSeen=" + hasSeen +
                ", isFromFbAlbum=" + isFromFbAlbum +
                ", isOnlyApprovedProfilePic=" + isOnlyApprovedProfilePic +
                ", imageOrder=" + imageOrder +
                ", cachedSrcBig='" + cachedSrcBig + '\'' +
                ", croppedUriToUpload='" + croppedUriToUpload + '\'' +
                ", workRequestId=" + workRequestId +
                '}';
    }

    /**
     * Reads in the same order writeToParcel writes, which differs from the declaration order, for
     * example imageOrder comes right after noOfFaces. hasSeen and workRequestId are not in the
     * parcel, so an unparcelled album has them false and null.
     */
    protected WooAlbum(Parcel in) {
        srcBig = in.readString();
        profilePic = in.readByte() != 0;
        objectId = in.readLong();
        photoStatus = in.readString();
        googleResult = in.readInt();
        noOfFaces = in.readInt();
        // Must stay between noOfFaces and isFromFbAlbum to line up with the write side.
        imageOrder = in.readInt();
        isFromFbAlbum = in.readByte() != 0;
        isOnlyApprovedProfilePic = in.readByte() != 0;
        cachedSrcBig = in.readString();
        croppedUriToUpload = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor.
        dest.writeString(srcBig);
        dest.writeByte((byte) (profilePic ? 1 : 0));
        dest.writeLong(objectId);
        dest.writeString(photoStatus);
        dest.writeInt(googleResult);
        dest.writeInt(noOfFaces);
        dest.writeInt(imageOrder);
        dest.writeByte((byte) (isFromFbAlbum ? 1 : 0));
        dest.writeByte((byte) (isOnlyApprovedProfilePic ? 1 : 0));
        dest.writeString(cachedSrcBig);
        dest.writeString(croppedUriToUpload);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild albums from a Parcel.
     */
    public static final Creator<WooAlbum> CREATOR = new Creator<WooAlbum>() {
        @Override
        public WooAlbum createFromParcel(Parcel in) {
            return new WooAlbum(in);
        }

        @Override
        public WooAlbum[] newArray(int size) {
            return new WooAlbum[size];
        }
    };

    /**
     * Two albums match when objectId, profilePic and imageOrder are equal and the photoStatus,
     * srcBig and cachedSrcBig checks pass. googleResult, noOfFaces, hasSeen, the album flags, the
     * cropped URI and workRequestId are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        WooAlbum album = (WooAlbum) obj;
        if (getObjectId() != album.getObjectId()) {
            return false;
        }
        // The string check runs only when this album's value is non-null. For example, a null
        // photoStatus here against "x" on the other album passes this step.
        if (getPhotoStatus() != null && !getPhotoStatus().equals(album.getPhotoStatus())) {
            return false;
        }
        // The negation binds first, so this is true exactly when the two flags differ. For
        // example, true against false gives !true == false, which is true, so it returns false.
        if (!isProfilePic() == album.isProfilePic()) {
            return false;
        }
        if (getSrcBig() != null && !getSrcBig().equals(album.getSrcBig())) {
            return false;
        }
        // Order is part of equality, so moving a photo to another position makes it unequal to its
        // earlier copy.
        if (getImageOrder() != album.getImageOrder()) {
            return false;
        }
        if (getCachedSrcBig() != null && !getCachedSrcBig().equals(album.getCachedSrcBig())) {
            return false;
        }
        return true;
    }

}
