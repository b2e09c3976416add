/*
 * Carries one int, the profile completeness score, with getter, setter and toString; a response
 * without it reads as 0.
 */
package com.jalvovan.woo.network.model;

public class LinkedInResponse {
    private int profileCompletenessScore;

    public int getProfileCompletenessScore() {
        return profileCompletenessScore;
    }

    public void setProfileCompletenessScore(int profileCompletenessScore) {
        this.profileCompletenessScore = profileCompletenessScore;
    }

    @Override
    public String toString() {
        return "LinkedInResponse{" +
                "profileCompletenessScore=" + profileCompletenessScore +
                '}';
    }
}
