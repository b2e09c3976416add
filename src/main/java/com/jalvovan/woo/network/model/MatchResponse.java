/*
 * Holds a match result (id, title, text, requester picture and gender, crush count) and makes it
 * Parcelable for passing between Android components. writeToParcel and the Parcel constructor move
 * these six values in one fixed order, and only these six fields are written.
 */
package com.jalvovan.woo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchResponse extends BaseResponse implements Parcelable {
    private String matchId;
    private String title;
    private String text;
    private String requesterProfilePicture;
    private String requesterGender;
    private int crushAvailable;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Getter without the get prefix; it returns the field that setImageUrl fills.
     */
    public String requesterProfilePicture() {
        return requesterProfilePicture;
    }

    /**
     * Despite its name, this writes requesterProfilePicture.
     */
    public void setImageUrl(String requesterProfilePicture) {
        this.requesterProfilePicture = requesterProfilePicture;
    }

    public String getRequesterGender() {
        return requesterGender;
    }

    public void setRequesterGender(String requesterGender) {
        this.requesterGender = requesterGender;
    }

    public int getCrushAvailable() {
        return crushAvailable;
    }

    public void setCrushAvailable(int crushAvailable) {
        this.crushAvailable = crushAvailable;
    }

    @Override
    public String toString() {
        return "MatchResponse{" +
                "matchId='" + matchId + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", requesterProfilePicture='" + requesterProfilePicture + '\'' +
                ", requesterGender='" + requesterGender + '\'' +
                ", crushAvailable=" + crushAvailable +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, then the int. Changing one
     * side alone shifts every later value.
     */
    protected MatchResponse(Parcel in) {
        matchId = in.readString();
        title = in.readString();
        text = in.readString();
        requesterProfilePicture = in.readString();
        requesterGender = in.readString();
        crushAvailable = in.readInt();
    }

    /**
     * Android finds this static field named CREATOR to rebuild instances from a Parcel and to size
     * typed arrays.
     */
    public static final Creator<MatchResponse> CREATOR = new Creator<MatchResponse>() {
        @Override
        public MatchResponse createFromParcel(Parcel in) {
            return new MatchResponse(in);
        }

        @Override
        public MatchResponse[] newArray(int size) {
            return new MatchResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(matchId);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(requesterProfilePicture);
        dest.writeString(requesterGender);
        dest.writeInt(crushAvailable);
    }
}
