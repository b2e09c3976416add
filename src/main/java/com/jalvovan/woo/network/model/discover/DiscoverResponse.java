/*
 * Holds the server's answer to a discover call: the cards to show, a pagination token with its
 * expiry flag, counts, the user's location and first name, distance settings and a set of status
 * flags, on top of whatever BaseResponse holds. It is plain data, with each getter returning its
 * field and each setter replacing it. Two accessor pairs share one field, and toString appends the
 * BaseResponse string after this class's own fields.
 */
package com.jalvovan.woo.network.model.discover;

import com.jalvovan.woo.network.model.BaseResponse;
import com.jalvovan.woo.network.model.FoneVerifyAvailabilityDto;

import java.util.ArrayList;
import java.util.List;

public class DiscoverResponse extends BaseResponse {
    /**
     * Starts as an empty list, so getDiscoverCardDtos returns a list rather than null until the
     * setter is given null. The getter hands out this same list, so changes made through it show
     * up here.
     */
    private List<DiscoverCardDto> discoverCardDtos = new ArrayList<>();
    private String location;
    private String firstName;
    private String paginationToken;
    /**
     * Primitive longs and booleans default to 0 and false. A response where these are never set
     * therefore reads as zero counts with every flag off.
     */
    private long messagesConsumedToday;
    private long waitTimeChatStart;
    private long index;
    private boolean hidden;
    private boolean blackListed;
    private boolean availableForCity;
    private boolean deviceTokenActive;
    /**
     * This field is read and written by two accessor pairs, the TotalProfilesCount pair and the
     * SearchProfileCount pair. A value set through one pair is what the other returns; for
     * example, setTotalProfilesCount(40) makes getSearchProfileCount() return 40.
     */
    private long searchProfileCount;
    private boolean paginationTokenExpired;
    private boolean showToast;
    /**
     * Kept as a string, so any parsing into a number is left to the caller. kms is a separate flag
     * stored next to it.
     */
    private String maxDistance;
    private boolean kms;
    private boolean hasDeviceChanged;
    private boolean hasMovedAcrossRegion;//true when user has crossed distance
    /**
     * The only nested object besides the card list; it stays null unless a setter assigns it.
     */
    private FoneVerifyAvailabilityDto foneVerifyAvailabilityDto;
    private boolean refreshMatches;
    private boolean hasWooCredits;
    private boolean reCallAppLaunch;

    public List<DiscoverCardDto> getDiscoverCardDtos() {
        return discoverCardDtos;
    }

    /**
     * Replaces the list reference itself. Passing null removes the empty-list default, and the
     * getter then returns null.
     */
    public void setDiscoverCardDtos(List<DiscoverCardDto> discoverCardDtos) {
        this.discoverCardDtos = discoverCardDtos;
    }

    /**
     * Returns searchProfileCount; this class has no separate total field.
     */
    public long getTotalProfilesCount() {
        return searchProfileCount;
    }

    /**
     * Overwrites searchProfileCount, the same field that setSearchProfileCount writes.
     */
    public void setTotalProfilesCount(long totalProfilesCount) {
        this.searchProfileCount = totalProfilesCount;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public FoneVerifyAvailabilityDto getFoneVerifyAvailabilityDto() {
        return foneVerifyAvailabilityDto;
    }

    public void setFoneVerifyAvailabilityDto(FoneVerifyAvailabilityDto foneVerifyAvailabilityDto) {
        this.foneVerifyAvailabilityDto = foneVerifyAvailabilityDto;
    }

    public long getMessagesConsumedToday() {
        return messagesConsumedToday;
    }

    public void setMessagesConsumedToday(long messagesConsumedToday) {
        this.messagesConsumedToday = messagesConsumedToday;
    }

    public long getWaitTimeChatStart() {
        return waitTimeChatStart;
    }

    public void setWaitTimeChatStart(long waitTimeChatStart) {
        this.waitTimeChatStart = waitTimeChatStart;
    }

    /**
     * Returned as given; this class never checks it against paginationTokenExpired.
     */
    public String getPaginationToken() {
        return paginationToken;
    }

    public void setPaginationToken(String paginationToken) {
        this.paginationToken = paginationToken;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isBlackListed() {
        return blackListed;
    }

    public void setBlackListed(boolean blackListed) {
        this.blackListed = blackListed;
    }

    public boolean isAvailableForCity() {
        return availableForCity;
    }

    public void setAvailableForCity(boolean availableForCity) {
        this.availableForCity = availableForCity;
    }

    public boolean isDeviceTokenActive() {
        return deviceTokenActive;
    }

    public void setDeviceTokenActive(boolean deviceTokenActive) {
        this.deviceTokenActive = deviceTokenActive;
    }

    public boolean isPaginationTokenExpired() {
        return paginationTokenExpired;
    }

    public void setPaginationTokenExpired(boolean paginationTokenExpired) {
        this.paginationTokenExpired = paginationTokenExpired;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public boolean isKms() {
        return kms;
    }

    public void setKms(boolean kms) {
        this.kms = kms;
    }

    public boolean isHasMovedAcrossRegion() {
        return hasMovedAcrossRegion;
    }

    public void setHasMovedAcrossRegion(boolean hasMovedAcrossRegion) {
        this.hasMovedAcrossRegion = hasMovedAcrossRegion;
    }

    public boolean isHasDeviceChanged() {
        return hasDeviceChanged;
    }

    public void setHasDeviceChanged(boolean hasDeviceChanged) {
        this.hasDeviceChanged = hasDeviceChanged;
    }

    public boolean isRefreshMatches() {
        return refreshMatches;
    }

    public void setRefreshMatches(boolean refreshMatches) {
        this.refreshMatches = refreshMatches;
    }

    /**
     * Reads the same field as getTotalProfilesCount.
     */
    public long getSearchProfileCount() {
        return searchProfileCount;
    }

    /**
     * Writes the same field as setTotalProfilesCount, so whichever of the two setters is called
     * last wins.
     */
    public void setSearchProfileCount(long searchProfileCount) {
        this.searchProfileCount = searchProfileCount;
    }

    public boolean isHasWooCredits() {
        return hasWooCredits;
    }

    public void setHasWooCredits(boolean hasWooCredits) {
        this.hasWooCredits = hasWooCredits;
    }

    public boolean isReCallAppLaunch() {
        return reCallAppLaunch;
    }

    public void setReCallAppLaunch(boolean reCallAppLaunch) {
        this.reCallAppLaunch = reCallAppLaunch;
    }

    @Override
    public String toString() {
        // The card list prints through the list's own toString, which calls each
        // DiscoverCardDto.toString. super.toString() follows the closing brace, so the
        // BaseResponse fields print after this class's own.
        return "DiscoverResponse{" +
                "discoverCardDtos=" + discoverCardDtos +
                ", location='" + location + '\'' +
                ", firstName='" + firstName + '\'' +
                ", paginationToken='" + paginationToken + '\'' +
                ", messagesConsumedToday=" + messagesConsumedToday +
                ", waitTimeChatStart=" + waitTimeChatStart +
                ", index=" + index +
                ", hidden=" + hidden +
                ", blackListed=" + blackListed +
                ", availableForCity=" + availableForCity +
                ", deviceTokenActive=" + deviceTokenActive +
                ", searchProfileCount=" + searchProfileCount +
                ", paginationTokenExpired=" + paginationTokenExpired +
                ", showToast=" + showToast +
                ", maxDistance='" + maxDistance + '\'' +
                ", kms=" + kms +
                ", hasDeviceChanged=" + hasDeviceChanged +
                ", hasMovedAcrossRegion=" + hasMovedAcrossRegion +
                ", foneVerifyAvailabilityDto=" + foneVerifyAvailabilityDto +
                ", refreshMatches=" + refreshMatches +
                "} " + super.toString();
    }
}
