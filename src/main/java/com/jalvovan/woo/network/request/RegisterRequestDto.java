/*
 * Collects the registration values through setters; only gender and dob can be read back, and the
 * rest are write-only here.
 */
package com.jalvovan.woo.network.request;

/**
 * Registration body sent at the end of onboarding. dob is the birth date in epoch
 * milliseconds, as text; coordinates of 0.0 mean none.
 */
public class RegisterRequestDto {

    private String firstName;
    private String lastName;
    private String gender;
    /**
     * A string, not a long, so any millisecond value passes through as digits with no conversion
     * here.
     */
    private String dob;
    /**
     * Primitive doubles default to 0.0, so an unset coordinate reads the same as a deliberate
     * zero.
     */
    private double latitude;
    private double longitude;
    /**
     * The network codes are strings, which keeps leading zeros such as in 05.
     */
    private String mcc;
    private String mnc;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }
}
