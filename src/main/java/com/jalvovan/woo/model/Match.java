/*
 * Defines the stored record for one match as a Realm model, with each field below kept as a column
 * and matchId as the primary key. Every method except toString copies one field in or out without
 * checking or deriving anything, so any rule on the data, such as which fields must change
 * together, lives with the callers. The toString method is the only computed output and renders
 * all thirty-four fields on a single line.
 */
package com.jalvovan.woo.model;

import io.realm.annotations.PrimaryKey;

import io.realm.RealmObject;

/**
 * Extending RealmObject lets instances be stored in and queried from a Realm; an instance built
 * with the constructor stays unmanaged, and edits to it reach storage only once it is copied into
 * a Realm.
 */
public class Match extends RealmObject {

    /**
     * Primitive fields such as this one default to zero or false, so a value that was never set
     * reads the same as a stored zero or false; String fields default to null instead.
     */
    private long matchConnectionStates;

    /**
     * Realm keeps primary keys unique per class, so two Match rows cannot share a matchId:
     * copyToRealm fails on an existing key, while copyToRealmOrUpdate overwrites the stored row
     * with this object's values.
     */
    @PrimaryKey
    private String matchId;

    /**
     * Nothing here links this id to matchId or keeps it unique, so the class itself does not stop
     * several records from holding the same user id.
     */
    private String matchUserId;

    /**
     * Held as text rather than a number, so a Realm sort on matchedOn orders by string comparison,
     * unlike the long timeStamp.
     */
    private String matchedOn;

    private String matchIntroText;

    private String matchUserName;

    private String matchUserPic;

    private boolean isMale;

    /**
     * The class fixes no unit or epoch for this long; every writer and reader must agree on one
     * for comparisons between records to mean anything.
     */
    private long timeStamp;

    private boolean isRead;

    /**
     * The snippet text, its time and chatSnippetUserId are three independent fields; setting one
     * leaves the others unchanged, so callers keep them in step by updating all three together.
     */
    private String chatSnippet;

    private long chatSnippetTime;

    private String conversationId;
    private String source;
    /**
     * A stored flag only: marking a record deleted leaves it in the Realm, where it still matches
     * any query that does not filter on this field.
     */
    private boolean isDeleted;
    private String targetUserLocation;
    private long questionAuthorId;
    private String crushText;
    private String qaTextQuestion;
    private String qaTextAnswer;
    /**
     * The call type and pendingAPICallInfo below are separate columns that nothing here pairs, so
     * clearing one does not clear the other.
     */
    private long pendingAPICallType;
    private String pendingAPICallInfo;
    private boolean isVoiceCallingEnabled;
    private String agoraChannelKey;
    private String deviceType;

    private boolean isCelebrity;
    private boolean isFlagged;
    private boolean isMessageExchanged;
    /**
     * Names the sender of chatSnippet and is updated separately from it, as the snippet note above
     * explains.
     */
    private String chatSnippetUserId;

    /**
     * The requester and target ids are plain strings, with no link enforced to matchUserId or to
     * each other.
     */
    private String requesterAppLozicId;
    private String targetAppLozicId;
    private String impl;
    private boolean locked;
    private boolean isAlreadyChatInfoPopupShown;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads results; it
     * leaves every field at its default value.
     */
    public Match() {
    }


    public long getPendingAPICallType() {
        return pendingAPICallType;
    }

    public void setPendingAPICallType(long pendingAPICallType) {
        this.pendingAPICallType = pendingAPICallType;
    }

    public String getPendingAPICallInfo() {
        return pendingAPICallInfo;
    }

    public void setPendingAPICallInfo(String pendingAPICallInfo) {
        this.pendingAPICallInfo = pendingAPICallInfo;
    }

    public long getMatchConnectionStates() {
        return matchConnectionStates;
    }

    public void setMatchConnectionStates(long matchConnectionStates) {
        this.matchConnectionStates = matchConnectionStates;
    }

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

    public String getMatchUserId() {
        return matchUserId;
    }

    public void setMatchUserId(String matchUserId) {
        this.matchUserId = matchUserId;
    }

    public String getMatchedOn() {
        return matchedOn;
    }

    public void setMatchedOn(String matchedOn) {
        this.matchedOn = matchedOn;
    }

    public String getMatchIntroText() {
        return matchIntroText;
    }

    public void setMatchIntroText(String matchIntroText) {
        this.matchIntroText = matchIntroText;
    }

    public String getMatchUserName() {
        return matchUserName;
    }

    public void setMatchUserName(String matchUserName) {
        this.matchUserName = matchUserName;
    }

    public String getMatchUserPic() {
        return matchUserPic;
    }

    public void setMatchUserPic(String matchUserPic) {
        this.matchUserPic = matchUserPic;
    }

    public boolean isMale() {
        return isMale;
    }

    public void setIsMale(boolean male) {
        isMale = male;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean read) {
        isRead = read;
    }

    public String getChatSnippet() {
        return chatSnippet;
    }

    public void setChatSnippet(String chatSnippet) {
        this.chatSnippet = chatSnippet;
    }

    public long getChatSnippetTime() {
        return chatSnippetTime;
    }

    public void setChatSnippetTime(long chatSnippetTime) {
        this.chatSnippetTime = chatSnippetTime;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Returns the primary key; it is null for a fresh instance until setMatchId runs.
     */
    public String getMatchId() {
        return matchId;
    }

    /**
     * Realm rejects a change to the primary key of an object it already manages, so set matchId
     * before the object is first copied into a Realm.
     */
    public void setMatchId(String matchId) {
        this.matchId = matchId;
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


    public boolean isVoiceCallingEnabled() {
        return isVoiceCallingEnabled;
    }

    public void setVoiceCallingEnabled(boolean voiceCallingEnabled) {
        isVoiceCallingEnabled = voiceCallingEnabled;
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

    public boolean isCelebrity() {
        return isCelebrity;
    }

    public void setCelebrity(boolean celebrity) {
        isCelebrity = celebrity;
    }

    public boolean isFlagged() {
        return isFlagged;
    }

    public void setFlagged(boolean flagged) {
        isFlagged = flagged;
    }

    public boolean isMessageExchanged() {
        return isMessageExchanged;
    }

    public void setMessageExchanged(boolean messageExchanged) {
        isMessageExchanged = messageExchanged;
    }

    public String getChatSnippetUserId() {
        return chatSnippetUserId;
    }

    public void setChatSnippetUserId(String chatSnippetUserId) {
        this.chatSnippetUserId = chatSnippetUserId;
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

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Like the other boolean flags, this reads false both for a record that was never set and for
     * one explicitly set to false.
     */
    public boolean isAlreadyChatInfoPopupShown() {
        return isAlreadyChatInfoPopupShown;
    }

    public void setAlreadyChatInfoPopupShown(boolean alreadyChatInfoPopupShown) {
        isAlreadyChatInfoPopupShown = alreadyChatInfoPopupShown;
    }

    /**
     * String values print inside single quotes, so a null one shows as 'null', while numbers and
     * booleans print bare; the order follows this concatenation rather than declaration order, so
     * matchConnectionStates, declared first, appears after qaTextAnswer.
     */
    @Override
    public String toString() {
        return "Match{" +
                "matchId='" + matchId + '\'' +
                ", matchUserId='" + matchUserId + '\'' +
                ", matchedOn='" + matchedOn + '\'' +
                ", matchIntroText='" + matchIntroText + '\'' +
                ", matchUserName='" + matchUserName + '\'' +
                ", matchUserPic='" + matchUserPic + '\'' +
                ", isMale=" + isMale +
                ", timeStamp=" + timeStamp +
                ", isRead=" + isRead +
                ", chatSnippet='" + chatSnippet + '\'' +
                ", chatSnippetTime=" + chatSnippetTime +
                ", conversationId='" + conversationId + '\'' +
                ", source='" + source + '\'' +
                ", isDeleted=" + isDeleted +
                ", targetUserLocation='" + targetUserLocation + '\'' +
                ", questionAuthorId=" + questionAuthorId +
                ", crushText='" + crushText + '\'' +
                ", qaTextQuestion='" + qaTextQuestion + '\'' +
                ", qaTextAnswer='" + qaTextAnswer + '\'' +
                ", matchConnectionStates=" + matchConnectionStates +
                ", pendingAPICallType=" + pendingAPICallType +
                ", pendingAPICallInfo='" + pendingAPICallInfo + '\'' +
                ", isVoiceCallingEnabled=" + isVoiceCallingEnabled +
                ", agoraChannelKey='" + agoraChannelKey + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", isCelebrity=" + isCelebrity +
                ", isFlagged=" + isFlagged +
                ", isMessageExchanged=" + isMessageExchanged +
                ", chatSnippetUserId='" + chatSnippetUserId + '\'' +
                ", requesterAppLozicId='" + requesterAppLozicId + '\'' +
                ", targetAppLozicId='" + targetAppLozicId + '\'' +
                ", impl='" + impl + '\'' +
                ", locked=" + locked +
                ", isAlreadyChatInfoPopupShown=" + isAlreadyChatInfoPopupShown +
                '}';
    }
}
