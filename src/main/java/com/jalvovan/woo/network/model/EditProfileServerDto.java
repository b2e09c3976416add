/*
 * Collects a user's profile edits into one object. It holds location, an initials flag, a personal
 * quote, the album, tag lists for designation, company, degree, college, religion and general
 * tags, height, ethnicity, relationship and lifestyle tags, and a zodiac tag. The add methods keep
 * the single-choice tag lists at one entry by clearing before they add. General and lifestyle tags
 * are replaced as a whole or removed one at a time. The quote can be URL-encoded when it is
 * stored.
 */
package com.jalvovan.woo.network.model;

import com.jalvovan.woo.model.Ethnicity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class EditProfileServerDto {
  private String location;
  private boolean showInitials;
  private String personalQuote;

  /**
   * The lists start empty, not null, so the add, clear and update methods work without setup. A
   * setter given null would make those methods throw.
   */
  private ArrayList<WooAlbum> wooAlbum = new ArrayList<>();

  private ArrayList<Tag> designation = new ArrayList<>();
  private ArrayList<Tag> company = new ArrayList<>();
  private ArrayList<Tag> degree = new ArrayList<>();
  private ArrayList<Tag> college = new ArrayList<>();
  private ArrayList<Tag> religion = new ArrayList<>();
  private ArrayList<Tag> tagsDtos = new ArrayList<>();

  private String height;
  private String showHeightType;
  private ArrayList<Ethnicity> ethnicity=new ArrayList<>();
  private ArrayList<Tag> relationShipAndLifeStyle=new ArrayList<>();
  private Tag zodiac;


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

  public boolean isShowInitials() {
    return showInitials;
  }

  public void setShowInitials(boolean showInitials) {
    this.showInitials = showInitials;
  }

  public String getPersonalQuote() {
    return personalQuote;
  }

  /**
   * When isEncode is true, the quote is stored URL-encoded as UTF-8, so "hi there & you" becomes
   * "hi+there+%26+you". getPersonalQuote then returns the encoded form.
   */
  public void setPersonalQuote(String personalQuote, boolean isEncode) {
    if (isEncode) {
      try {
        this.personalQuote = URLEncoder.encode(personalQuote, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        this.personalQuote = personalQuote;
      }
    } else {
      this.personalQuote = personalQuote;
    }
  }

  public ArrayList<Tag> getDesignation() {
    return designation;
  }

  public void setDesignation(ArrayList<Tag> designation) {
    this.designation = designation;
  }

  /**
   * Clears the list first so it holds exactly one designation; calling with A and then B leaves
   * only B.
   */
  public void addDesignation(Tag Tag) {
    designation.clear();
    this.designation.add(Tag);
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
   * Follows the same one-entry rule as addDesignation, as do addDegree, addCollege and
   * addReligion.
   */
  public void addCompany(Tag company) {
    this.company.clear();
    this.company.add(company);
  }

  public void clearCompany() {
    this.company.clear();
  }

  public ArrayList<Tag> getDegree() {
    return degree;
  }

  public void setDegree(ArrayList<Tag> degree) {
    this.degree = degree;
  }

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

  public void addCollege(Tag college) {
    this.college.clear();
    this.college.add(college);
  }

  public void clearCollege() {
    this.college.clear();
  }

  public ArrayList<Tag> getReligion() {
    return religion;
  }

  public void setReligion(ArrayList<Tag> religion) {
    this.religion = religion;
  }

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

  /**
   * Empties the current list and copies in the given entries, keeping the same list instance. A
   * null argument throws from addAll after the list has already been cleared.
   */
  public void updateTagsDto(ArrayList<Tag> tagDtos) {
    this.tagsDtos.clear();
    this.tagsDtos.addAll(tagDtos);
  }

  /**
   * Removes only the first entry that Tag's equals matches, and leaves the list unchanged when the
   * tag is absent.
   */
  public void deleteTag(Tag tagDto) {
    if (this.tagsDtos.contains(tagDto)) {
      this.tagsDtos.remove(tagDto);
    }
  }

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

  public ArrayList<Tag> getRelationShipAndLifeStyle() {
    return relationShipAndLifeStyle;
  }

  public void setRelationShipAndLifeStyle(ArrayList<Tag> relationShipAndLifeStyle) {
    this.relationShipAndLifeStyle = relationShipAndLifeStyle;
  }

  /**
   * A null argument just empties the list; updateTagsDto does not guard against null this way.
   */
  public  void updateRelationShipLifeStyleList(ArrayList<Tag> relationShipAndLifeStyle){
    this.relationShipAndLifeStyle.clear();
    if(relationShipAndLifeStyle!=null) {
      this.relationShipAndLifeStyle.addAll(relationShipAndLifeStyle);
    }
  }

  /**
   * Removes the first entry equal to the given tag and does nothing when it is absent.
   */
  public void deleteRelationLifeStyleTag(Tag relationShipAndLifeStyle){
    if(this.relationShipAndLifeStyle.contains(relationShipAndLifeStyle)){
      this.relationShipAndLifeStyle.remove(relationShipAndLifeStyle);
    }
  }
  public Tag getZodiac() {
    return zodiac;
  }

  public void setZodiac(Tag zodiac) {
    this.zodiac = zodiac;
  }

  @Override
  public String toString() {
    // Prints only location, showInitials, personalQuote, height, showHeightType and the five
    // single-choice tag lists, each on its own line. Album, general tags, ethnicity, lifestyle
    // tags and zodiac are not included.
    return "EditProfileServerDto: {" +
        "\nlocation: " + location +
        "\nshowInitials: " + showInitials +
        "\npersonalQuote: " + personalQuote +
        "\ndesignation: " + designation +
        "\ncompany: " + company +
        "\ndegree: " + degree +
        "\ncollege: " + college +
        "\nreligion: " + religion +
        "\nheight: " + height +
        "\nshowHeightType: " + showHeightType;
  }

}
