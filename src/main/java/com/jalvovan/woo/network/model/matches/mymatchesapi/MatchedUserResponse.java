/*
 * Carries one match record between a requester user and a target user, with an identifier for each
 * side, names, pictures, device and calling flags, and match texts, exposed through plain getters
 * and setters. Parcelable support lets the object travel between Android components: writeToParcel
 * flattens every field declared here into a Parcel, and the protected constructor rebuilds them in
 * the same sequence, which CREATOR invokes. The read and write sequences form one shared layout,
 * so the two methods must always change together. Booleans travel as single bytes, strings as
 * nullable strings, and identifiers and times as longs.
 */
package com.jalvovan.woo.network.model.matches.mymatchesapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.network.model.BaseResponse;

/**
 * Extends BaseResponse for the response fields it shares, and implements Parcelable so instances
 * can be put into Intents and Bundles through CREATOR.
 */
public class MatchedUserResponse extends BaseResponse implements Parcelable {

    /**
     * Numeric identifier of the requesting side; it stays 0 when built with the no-argument
     * constructor and never set.
     */
    private long requesterId;

    private String requesterName;

    private String requesterProfilePicture;

    private String requesterGender;

    /**
     * Numeric identifier of the other side of the match, parceled right after the three requester
     * strings.
     */
    private long targetId;

    private String targetName;

    private String targetProfilePicture;

    private String targetGender;

    private String defaultMessage;

    // Match time in milliseconds
    private long matchedTime;

    /**
     * Match identifiers are strings, unlike the numeric requester and target identifiers, and may
     * stay null.
     */
    private String matchId;

    private String chatId;

    private boolean allowedMultimediaMsg;

    private boolean fav;

    /**
     * Written by both setDeleted and setIsDeleted, so either setter changes the same state.
     */
    private boolean isDeleted;

    private String targetUserLocation;


    private long questionAuthorId;

    private String crushText;

    private String title;

    private String text;

    private String source;

    private String qaTextQuestion;

    private String qaTextAnswer;

    /**
     * Kept as a single long and parceled whole with writeLong, so any packed values inside it
     * survive the round trip unchanged.
     */
    private long matchConnectionStates;

    private boolean isTargetVoiceCallingEnabled;

    private String targetDeviceType;

    private String requesterDeviceType;

    private boolean isRequesterVoiceCallingEnabled;

    private boolean isTargetACelebrity;

    private boolean isRequesterACelebrity;

    private boolean requesterFlagged;

    private boolean targetFlagged;

    private String requesterAppLozicId;
    private String targetAppLozicId;
    private String impl;

    /**
     * A string user identifier, separate from the long requesterId and targetId fields.
     */
    private String matchUserId;

    private boolean locked;

    public String getTargetUserLocation() {
        return targetUserLocation;
    }

    public void setTargetUserLocation(String targetUserLocation) {
        this.targetUserLocation = targetUserLocation;
    }

    public long getQuestionAuthorId() {
        return questionAuthorId;
    }

    public void setQuestionAuthorId(long questionAuthorId) {
        this.questionAuthorId = questionAuthorId;
    }

    public String getCrushText() {
        return crushText;
    }

    public void setCrushText(String crushText) {
        this.crushText = crushText;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public long getRequesterId() {
        return requesterId;
    }

    public void setRequesterId(long requesterId) {
        this.requesterId = requesterId;
    }

    public String getRequesterName() {
        return requesterName;
    }

    public void setRequesterName(String requesterName) {
        this.requesterName = requesterName;
    }

    public String getRequesterProfilePicture() {
        return requesterProfilePicture;
    }

    public void setRequesterProfilePicture(String requesterProfilePicture) {
        this.requesterProfilePicture = requesterProfilePicture;
    }

    public String getRequesterGender() {
        return requesterGender;
    }

    public void setRequesterGender(String requesterGender) {
        this.requesterGender = requesterGender;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetProfilePicture() {
        return targetProfilePicture;
    }

    public void setTargetProfilePicture(String targetProfilePicture) {
        this.targetProfilePicture = targetProfilePicture;
    }

    public String getTargetGender() {
        return targetGender;
    }

    public void setTargetGender(String targetGender) {
        this.targetGender = targetGender;
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }

    public void setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    public long getMatchedTime() {
        return matchedTime;
    }

    public void setMatchedTime(long matchedTime) {
        this.matchedTime = matchedTime;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public boolean isAllowedMultimediaMsg() {
        return allowedMultimediaMsg;
    }

    public void setAllowedMultimediaMsg(boolean allowedMultimediaMsg) {
        this.allowedMultimediaMsg = allowedMultimediaMsg;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    /**
     * Reads the same field that setDeleted and setIsDeleted write.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Same effect as setIsDeleted below; both names assign isDeleted.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Second setter for isDeleted, identical in effect to setDeleted.
     */
    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getQaTextQuestion() {
        return qaTextQuestion;
    }

    public void setQaTextQuestion(String qaTextQuestion) {
        this.qaTextQuestion = qaTextQuestion;
    }

    public String getQaTextAnswer() {
        return qaTextAnswer;
    }

    public void setQaTextAnswer(String qaTextAnswer) {
        this.qaTextAnswer = qaTextAnswer;
    }

    public long getMatchConnectionStates() {
        return matchConnectionStates;
    }

    public void setMatchConnectionStates(long matchConnectionStates) {
        this.matchConnectionStates = matchConnectionStates;
    }

    public boolean isTargetVoiceCallingEnabled() {
        return isTargetVoiceCallingEnabled;
    }

    public void setTargetVoiceCallingEnabled(boolean targetVoiceCallingEnabled) {
        isTargetVoiceCallingEnabled = targetVoiceCallingEnabled;
    }

    public String getTargetDeviceType() {
        return targetDeviceType;
    }

    public void setTargetDeviceType(String targetDeviceType) {
        this.targetDeviceType = targetDeviceType;
    }

    public String getRequesterDeviceType() {
        return requesterDeviceType;
    }

    public void setRequesterDeviceType(String requesterDeviceType) {
        this.requesterDeviceType = requesterDeviceType;
    }

    public boolean isRequesterVoiceCallingEnabled() {
        return isRequesterVoiceCallingEnabled;
    }

    public void setRequesterVoiceCallingEnabled(boolean requesterVoiceCallingEnabled) {
        isRequesterVoiceCallingEnabled = requesterVoiceCallingEnabled;
    }

    public boolean isTargetACelebrity() {
        return isTargetACelebrity;
    }

    public void setTargetACelebrity(boolean targetACelebrity) {
        isTargetACelebrity = targetACelebrity;
    }

    public boolean isRequesterACelebrity() {
        return isRequesterACelebrity;
    }

    public void setRequesterACelebrity(boolean requesterACelebrity) {
        isRequesterACelebrity = requesterACelebrity;
    }

    public boolean isRequesterFlagged() {
        return requesterFlagged;
    }

    public void setRequesterFlagged(boolean requesterFlagged) {
        this.requesterFlagged = requesterFlagged;
    }

    public boolean isTargetFlagged() {
        return targetFlagged;
    }

    public void setTargetFlagged(boolean targetFlagged) {
        this.targetFlagged = targetFlagged;
    }


    public String getRequesterAppLozicId() {
        return requesterAppLozicId;
    }

    public void setRequesterAppLozicId(String requesterAppLozicId) {
        this.requesterAppLozicId = requesterAppLozicId;
    }

    public String getTargetAppLozicId() {
        return targetAppLozicId;
    }

    public void setTargetAppLozicId(String targetAppLozicId) {
        this.targetAppLozicId = targetAppLozicId;
    }

    public String getImpl() {
        return impl;
    }

    public void setImpl(String impl) {
        this.impl = impl;
    }

    public String getMatchUserId() {
        return matchUserId;
    }

    public void setMatchUserId(String matchUserId) {
        this.matchUserId = matchUserId;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Leaves every long at 0, every boolean false and every string null until the setters fill
     * them.
     */
    public MatchedUserResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel has no field
     * names. If one read is added, dropped or moved, every later value is read from the wrong
     * offset. For example, swapping the targetId long with the targetName string would misread the
     * string's bytes as a number.
     */
    protected MatchedUserResponse(Parcel in) {
        requesterId = in.readLong();
        requesterName = in.readString();
        requesterProfilePicture = in.readString();
        requesterGender = in.readString();
        targetId = in.readLong();
        targetName = in.readString();
        targetProfilePicture = in.readString();
        targetGender = in.readString();
        defaultMessage = in.readString();
        matchedTime = in.readLong();
        matchId = in.readString();
        chatId = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel stores.
        allowedMultimediaMsg = in.readByte() != 0;
        fav = in.readByte() != 0;
        isDeleted = in.readByte() != 0;
        targetUserLocation = in.readString();
        questionAuthorId = in.readLong();
        crushText = in.readString();
        title = in.readString();
        text = in.readString();
        source = in.readString();
        qaTextQuestion = in.readString();
        qaTextAnswer = in.readString();
        // Read as a long to match the writeLong for this field; reading it as an int would
        // misalign every field after it.
        matchConnectionStates = in.readLong();
        isTargetVoiceCallingEnabled = in.readByte() != 0;
        targetDeviceType = in.readString();
        requesterDeviceType = in.readString();
        isRequesterVoiceCallingEnabled = in.readByte() != 0;
        isTargetACelebrity = in.readByte() != 0;
        isRequesterACelebrity = in.readByte() != 0;
        requesterFlagged = in.readByte() != 0;
        targetFlagged = in.readByte() != 0;
        requesterAppLozicId = in.readString();
        targetAppLozicId = in.readString();
        impl = in.readString();
        matchUserId = in.readString();
        // The last value in the layout; a new field must be appended here and at the end of
        // writeToParcel together.
        locked = in.readByte() !=0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requesterId);
        dest.writeString(requesterName);
        dest.writeString(requesterProfilePicture);
        dest.writeString(requesterGender);
        dest.writeLong(targetId);
        dest.writeString(targetName);
        dest.writeString(targetProfilePicture);
        dest.writeString(targetGender);
        dest.writeString(defaultMessage);
        dest.writeLong(matchedTime);
        dest.writeString(matchId);
        dest.writeString(chatId);
        // Booleans become one byte each, 1 for true and 0 for false, since this write has no
        // boolean overload.
        dest.writeByte((byte) (allowedMultimediaMsg ? 1 : 0));
        dest.writeByte((byte) (fav ? 1 : 0));
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(targetUserLocation);
        dest.writeLong(questionAuthorId);
        dest.writeString(crushText);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(source);
        dest.writeString(qaTextQuestion);
        dest.writeString(qaTextAnswer);
        dest.writeLong(matchConnectionStates);
        dest.writeByte((byte) (isTargetVoiceCallingEnabled ? 1 : 0));
        dest.writeString(targetDeviceType);
        dest.writeString(requesterDeviceType);
        dest.writeByte((byte) (isRequesterVoiceCallingEnabled ? 1 : 0));
        dest.writeByte((byte) (isTargetACelebrity ? 1 : 0));
        dest.writeByte((byte) (isRequesterACelebrity ? 1 : 0));
        dest.writeByte((byte) (requesterFlagged ? 1 : 0));
        dest.writeByte((byte) (targetFlagged ? 1 : 0));
        dest.writeString(requesterAppLozicId);
        dest.writeString(targetAppLozicId);
        dest.writeString(impl);
        dest.writeString(matchUserId);
        // Must stay the final write so it pairs with the final read of locked in the constructor.
        dest.writeByte((byte) (locked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this public static final field by its name CREATOR when unparceling, so the
     * name and modifiers must not change.
     */
    public static final Creator<MatchedUserResponse> CREATOR = new Creator<MatchedUserResponse>() {
        @Override
        public MatchedUserResponse createFromParcel(Parcel in) {
            return new MatchedUserResponse(in);
        }

        @Override
        public MatchedUserResponse[] newArray(int size) {
            return new MatchedUserResponse[size];
        }
    };
}
