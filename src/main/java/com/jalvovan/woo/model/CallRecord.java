/*
 * Mutable record of one call: when it happened, how long it lasted, whether it was declined or
 * answered, the caller's app version, the device type on each side and both user ids. Every field
 * has a getter and setter, and toString prints all ten fields.
 */
package com.jalvovan.woo.model;

public class CallRecord {

    /**
     * Time and duration are raw longs with no unit applied here, so the code that writes them and
     * the code that reads them must agree on one.
     */
    private long          dateTime;
    private long          duration;
    private String        matchId;
    /**
     * The two flags are set separately and default to false, and neither setter changes the other,
     * so readers decide what both-true or both-false means.
     */
    private boolean       wasDeclined;                    // false,
    private boolean       wasAnswered;

    /**
     * An unset version reads as 0, which cannot be told apart from a real version 0.
     */
    private int           callerAppVersion;               // 33
    private String        receiverDeviceType;             // "android"
    private String        callerDeviceType;               // "android"
    private String        callerWooId;
    private String        receiverWooId;

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(final long dateTime) {
        this.dateTime = dateTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(final String matchId) {
        this.matchId = matchId;
    }

    public boolean isWasDeclined() {
        return wasDeclined;
    }

    public void setWasDeclined(final boolean wasDeclined) {
        this.wasDeclined = wasDeclined;
    }

    public boolean isWasAnswered() {
        return wasAnswered;
    }

    public void setWasAnswered(final boolean wasAnswered) {
        this.wasAnswered = wasAnswered;
    }

    public void setCallerAppVersion(final int callerAppVersion) {
        this.callerAppVersion = callerAppVersion;
    }

    public int getCallerAppVersion() {
        return callerAppVersion;
    }

    public String getReceiverDeviceType() {
        return receiverDeviceType;
    }

    public void setReceiverDeviceType(String receiverDeviceType) {
        this.receiverDeviceType = receiverDeviceType;
    }

    public String getCallerDeviceType() {
        return callerDeviceType;
    }

    public void setCallerDeviceType(String callerDeviceType) {
        this.callerDeviceType = callerDeviceType;
    }

    public String getCallerWooId() {
        return callerWooId;
    }

    public void setCallerWooId(String callerWooId) {
        this.callerWooId = callerWooId;
    }

    public String getReceiverWooId() {
        return receiverWooId;
    }

    public void setReceiverWooId(String receiverWooId) {
        this.receiverWooId = receiverWooId;
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null shows as 'null' and is easy to
        // tell apart from the unquoted numbers and flags.
        return "CallRecord{" +
                "dateTime=" + dateTime +
                ", duration=" + duration +
                ", matchId='" + matchId + '\'' +
                ", wasDeclined=" + wasDeclined +
                ", wasAnswered=" + wasAnswered +
                ", callerAppVersion=" + callerAppVersion +
                ", receiverDeviceType='" + receiverDeviceType + '\'' +
                ", callerDeviceType='" + callerDeviceType + '\'' +
                ", callerWooId='" + callerWooId + '\'' +
                ", receiverWooId='" + receiverWooId + '\'' +
                '}';
    }
}
