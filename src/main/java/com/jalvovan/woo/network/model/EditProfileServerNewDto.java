/*
 * Holds the values sent when a profile is edited: photo album, location, visibility flags,
 * personal quote, six single-choice Tag lists, free tags, lifestyle tags, zodiac, height and
 * ethnicity. Setters store the caller's list reference as is, so the add*, clear*, updateTagsDto
 * and deleteTag methods change that same list in place. Those mutators need their list to have
 * been set first, or they throw NullPointerException. The personal quote can be URL-encoded when
 * it is stored, and the getter then returns the encoded form.
 */
package com.jalvovan.woo.network.model;

import com.jalvovan.woo.model.Ethnicity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class EditProfileServerNewDto {
    private ArrayList<WooAlbum> wooAlbum;
    private String location;
    /**
     * Boolean wrappers, so null means "not set"; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean showInitials;
    private String personalQuote;
    private Boolean isVerifiedOnLinkedin;
    private Boolean isShowMeToFbFriends;

    public ArrayList<WooAlbum> getWooAlbum() {
        return wooAlbum;
    }

    public void setWooAlbum(ArrayList<WooAlbum> wooAlbum) {
        this.wooAlbum = wooAlbum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Boolean isShowInitials() {
        return showInitials;
    }

    public void setShowInitials(Boolean showInitials) {
        this.showInitials = showInitials;
    }

    public String getPersonalQuote() {
        return personalQuote;
    }

    /**
     * With encode true the quote is stored form-URL-encoded, for example "Hi there!" becomes
     * "Hi+there%21". The UTF-8 charset is required on every JVM, so the raw-value fallback in the
     * catch does not run in practice. A null quote with encode true throws NullPointerException
     * from URLEncoder, while encode false stores the null.
     */
    public void setPersonalQuote(String personalQuote, boolean encode) {
        if (encode) {
            try {
                this.personalQuote = URLEncoder.encode(personalQuote, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                this.personalQuote = personalQuote;
            }
        } else {
            this.personalQuote = personalQuote;
        }
    }

    public Boolean isVerifiedOnLinkedin() {
        return isVerifiedOnLinkedin;
    }

    public void setIsVerifiedOnLinkedin(Boolean verifiedOnLinkedin) {
        isVerifiedOnLinkedin = verifiedOnLinkedin;
    }
    public ArrayList<Tag> getDesignation() {
        return designation;
    }

    public void setDesignation(ArrayList<Tag> designation) {
        this.designation = designation;
    }
    /**
     * Clearing before adding leaves exactly one tag, so repeated calls replace the designation
     * rather than accumulate it; the list passed to setDesignation is emptied too.
     */
    public void addDesignation(Tag designationobj) {
        designation.clear();
        designation.add(designationobj);
    }
    public void clearDesignation() {
        designation.clear();

    }
    public ArrayList<Tag> getCompany() {
        return company;
    }

    public void setCompany(ArrayList<Tag> company) {
        this.company = company;
    }
    /**
     * Same replace-with-one pattern as addDesignation: after the call the company list holds only
     * this tag.
     */
    public void addCompany(Tag company) {
        this.company.clear();

        this.company.add(company);
    }
    public void clearCompany() {
        company.clear();

    }

    public ArrayList<Tag> getWorkArea() {
        return workArea;
    }

    public void setWorkArea(ArrayList<Tag> workArea) {
        this.workArea = workArea;
    }
    /**
     * Leaves workArea holding only the given tag; needs setWorkArea to have supplied a non-null
     * list.
     */
    public void addWorkArea(Tag workArea) {
        this.workArea.clear();
        this.workArea.add(workArea);

    }
    public void clearWorkArea() {
        this.workArea.clear();
    }

    public ArrayList<Tag> getDegree() {
        return degree;
    }

    public void setDegree(ArrayList<Tag> degree) {
        this.degree = degree;
    }
    /**
     * Replaces any earlier degree, so the list never holds more than the one tag added last.
     */
    public void addDegree(Tag degree) {
        this.degree.clear();
        this.degree.add(degree);

    }
    public void clearDegree() {
        this.degree.clear();
    }

    public ArrayList<Tag> getCollege() {
        return college;
    }

    public void setCollege(ArrayList<Tag> college) {
        this.college = college;
    }

    /**
     * Keeps a single college tag; the list passed to setCollege sees the same change.
     */
    public void addCollege(Tag college) {
        this.college.clear();
        this.college.add(college);

    }
    public void clearCollege() {
        college.clear();
    }

    public ArrayList<Tag> getReligion() {
        return religion;
    }

    public void setReligion(ArrayList<Tag> religion) {
        this.religion = religion;
    }
    /**
     * Keeps a single religion tag after the call; needs a non-null list from setReligion.
     */
    public void addReligion(Tag religion) {
        this.religion.clear();
        this.religion.add(religion);

    }
    public void clearReligion() {
        this.religion.clear();
    }
    public ArrayList<Tag> getTagsDtos() {
        return tagsDtos;
    }

    public void setTagsDtos(ArrayList<Tag> tagsDtos) {
        this.tagsDtos = tagsDtos;
    }

    public ArrayList<Tag> getRelationShipAndLifeStyle() {
        return relationShipAndLifeStyle;
    }

    public void setRelationShipAndLifeStyle(ArrayList<Tag> relationShipAndLifeStyle) {
        this.relationShipAndLifeStyle = relationShipAndLifeStyle;
    }

    public Tag getZodiac() {
        return zodiac;
    }

    public void setZodiac(Tag zodiac) {
        this.zodiac = zodiac;
    }

    private ArrayList<Tag> designation;
    private ArrayList<Tag> company;
    private ArrayList<Tag> workArea;
    private ArrayList<Tag> degree;
    private ArrayList<Tag> college;
    private ArrayList<Tag> religion;
    private ArrayList<Tag> tagsDtos;

    /**
     * Refills the existing tagsDtos list instead of replacing the reference, so holders of that
     * list see the new contents. If the argument is that same list, clear() empties it first and
     * addAll adds nothing, leaving it empty; a null argument throws after the clear.
     */
    public void updateTagsDto(ArrayList<Tag> tagtoaddtoeditprofile) {
        tagsDtos.clear();
        tagsDtos.addAll(tagtoaddtoeditprofile);
    }

    /**
     * Matching uses Tag.equals; only the first equal element is removed, so a duplicate stays, and
     * with no match the list is unchanged.
     */
    public void deleteTag(Tag tag) {
        if(tagsDtos.contains(tag)){
            tagsDtos.remove(tag);
        }
    }

    private ArrayList<Tag> relationShipAndLifeStyle;
    private Tag zodiac;

    /**
     * Height and its display type are kept as plain strings; no parsing or unit handling happens
     * here.
     */
    private String height;
    private String showHeightType;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getShowHeightType() {
        return showHeightType;
    }

    public void setShowHeightType(String showHeightType) {
        this.showHeightType = showHeightType;
    }

    public ArrayList<Ethnicity> getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(ArrayList<Ethnicity> ethnicity) {
        this.ethnicity = ethnicity;
    }

    private ArrayList<Ethnicity> ethnicity;

    public Boolean getShowMeToFbFriends() {
        return isShowMeToFbFriends;
    }

    public void setShowMeToFbFriends(Boolean showMeToFbFriends) {
        isShowMeToFbFriends = showMeToFbFriends;
    }

    /**
     * The output includes every field except relationShipAndLifeStyle and zodiac, so those two
     * must be checked separately when logging.
     */
    @Override
    public String toString() {
        return "EditProfileServerNewDto{" +
                "wooAlbum=" + wooAlbum +
                ", location='" + location + '\'' +
                ", showInitials=" + showInitials +
                ", personalQuote='" + personalQuote + '\'' +
                ", isVerifiedOnLinkedin=" + isVerifiedOnLinkedin +
                ", isShowMeToFbFriends=" + isShowMeToFbFriends +
                ", designation=" + designation +
                ", company=" + company +
                ", workArea=" + workArea +
                ", degree=" + degree +
                ", college=" + college +
                ", religion=" + religion +
                ", tagsDtos=" + tagsDtos +
                ", ethnicity=" + ethnicity +
                ", height='" + height + '\'' +
                ", showHeightType='" + showHeightType + '\'' +
                '}';
    }
}
