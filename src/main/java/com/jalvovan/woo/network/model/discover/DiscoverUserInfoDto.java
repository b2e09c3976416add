/*
 * Holds one profile as shown in discovery, kept as plain fields with getters and setters, and lets
 * Android pass it between components through the Parcelable contract. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor reads them back in exactly that order.
 * CREATOR is the entry point the platform calls to rebuild an instance from a parcel. Each
 * nullable list is preceded by a one-byte presence flag, so a null list comes back as null rather
 * than as an empty list. Fields that writeToParcel never writes come back at their Java defaults
 * after a round trip.
 */
package com.jalvovan.woo.network.model.discover;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.model.Ethnicity;
import com.jalvovan.woo.network.model.MutualFriend;
import com.jalvovan.woo.network.model.PhoneNumberDto;
import com.jalvovan.woo.network.model.Question;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.WooAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * A default-constructed instance starts with four empty lists (mutual friends, album, tags and
 * common tags), and every other reference field starts null.
 */
public class DiscoverUserInfoDto implements Parcelable {
    private long wooId;
    private long age;
    /**
     * These four lists start empty, but the Parcel constructor sets any of them to null when its
     * presence byte was not 1. Code reading a rebuilt object must therefore check for null even
     * though a freshly built one never needs to.
     */
    private List<MutualFriend> mutualFriends = new ArrayList<>();
    private List<WooAlbum> wooAlbum = new ArrayList<>();
    /**
     * This one field is shared by two accessor pairs, getTags/setTags and getTagsDtos/setTagsDtos,
     * so a write through either pair is seen by both.
     */
    private List<Tag> tagsDtos = new ArrayList<>();
    private List<Tag> commonTagsDto = new ArrayList<>();
    private String firstName;
    private String lastName;
    private String displayName;
    private String personalQuote;
    private String about;
    private String height;
    private String showHeightType;
    private boolean showInitials;
    private String location;
    private String badgeType;
    private String gender;
    private String crushText;
    /**
     * Like the other booleans here, these are parcelled as a single byte each: 1 for true and 0
     * for false.
     */
    private boolean isCrushSent;
    private boolean isAlreadyLiked;
    private boolean isPopular;
    private boolean fbSynced;
    private boolean isVerifiedMsisdn;
    /**
     * No range is checked by the setter or by the parcel code, so any int value, negative ones
     * included, passes through unchanged.
     */
    private int profileCompletenessScore;
    private FoneVerifyDto foneVerifyAvailabilityDto;
    /**
     * These work and education lists have no initializer, so they stay null until a setter runs.
     * After a round trip they are also null whenever they were null when sent.
     */
    private ArrayList<Tag> company;
    private ArrayList<Tag> designation;
    private ArrayList<Tag> workArea;
    private ArrayList<Tag> college;
    private ArrayList<Tag> degree;

    /**
     * The value may be null, because writeParcelable and readParcelable carry a null through the
     * parcel as null.
     */
    public PhoneNumberDto getPhoneNumberDto() {
        return phoneNumberDto;
    }

    public void setPhoneNumberDto(PhoneNumberDto phoneNumberDto) {
        this.phoneNumberDto = phoneNumberDto;
    }

    public boolean isDiasporaLocationNearYou() {
        return diasporaLocationNearYou;
    }

    public void setDiasporaLocationNearYou(boolean diasporaLocationNearYou) {
        this.diasporaLocationNearYou = diasporaLocationNearYou;
    }

    public String getDiasporaLocation() {
        return diasporaLocation;
    }

    public void setDiasporaLocation(String diasporaLocation) {
        this.diasporaLocation = diasporaLocation;
    }

    /**
     * religion and selectedReligion are separate lists, each with its own presence byte. In the
     * parcel, selectedReligion comes right after religion.
     */
    private ArrayList<Tag> religion;
    private ArrayList<Tag> selectedReligion;
    /**
     * Elements are read back with Ethnicity's class loader, so they must be of a type
     * Parcel.writeValue can write, such as a Parcelable, or writeToParcel throws.
     */
    private ArrayList<Ethnicity> ethnicity;
    private boolean isMutualFriendVisible;
    private boolean like;
    private String ethnicityText;
    private String religionText;
    private String diasporaLocation;
    private boolean diasporaLocationNearYou;
    private PhoneNumberDto phoneNumberDto;
    private boolean isShowFbFriends;
    private boolean showLikeBadge;
    private ArrayList<Tag> myProfileInfoDto;
    private ArrayList<Tag> relationShipAndLifeStyle;
    /**
     * This is a single Tag rather than a list, written with writeParcelable, so Tag must be
     * Parcelable. A null zodiac is carried as null without any presence byte.
     */
    private Tag zodiac;
    /**
     * writeToParcel never writes these three flags, so a copy rebuilt from a parcel reports false
     * for each of them, whatever the sender held.
     */
    private boolean userRelationshipTagsAvailable;
    private boolean userLifestyleTagsAvailable;
    private boolean userZodiacTagsAvailable;
    /**
     * This list is sent near the end of the parcel, behind its own presence byte, after
     * isShowFbFriends.
     */
    private ArrayList<Question> userWooQuestionAnswerDto;
    private boolean stripeEmailAvailable;
    private boolean isVisible;
    private String badgeName;
    private boolean cashfreeEmailAvailable;
    /**
     * This flag is carried in the very last byte that writeToParcel writes and the constructor
     * reads.
     */
    private boolean profileVerified;

    public ArrayList<Tag> getSelectedReligion() {
        return selectedReligion;
    }

    public void setSelectedReligion(ArrayList<Tag> selectedReligion) {
        this.selectedReligion = selectedReligion;
    }

    public long getWooId() {
        return wooId;
    }

    public void setWooId(long wooId) {
        this.wooId = wooId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    /**
     * Returns the stored list itself, not a copy, so elements a caller adds show up in this object
     * and in its next parcel. The result can be null after unparcelling.
     */
    public List<MutualFriend> getMutualFriends() {
        return mutualFriends;
    }

    /**
     * Stores the reference as given. Passing null makes writeToParcel send a presence byte of 0,
     * and the receiving side then ends up with null.
     */
    public void setMutualFriends(List<MutualFriend> mutualFriends) {
        this.mutualFriends = mutualFriends;
    }

    public List<WooAlbum> getWooAlbum() {
        return wooAlbum;
    }

    public void setWooAlbum(List<WooAlbum> wooAlbum) {
        this.wooAlbum = wooAlbum;
    }

    /**
     * Returns the same field as getTagsDtos.
     */
    public List<Tag> getTags() {
        return tagsDtos;
    }

    /**
     * Replaces the same field that setTagsDtos replaces.
     */
    public void setTags(List<Tag> tagsDtos) {
        this.tagsDtos = tagsDtos;
    }

    public List<Tag> getCommonTags() {
        return commonTagsDto;
    }

    public void setCommonTags(List<Tag> commonTagsDto) {
        this.commonTagsDto = commonTagsDto;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }

    public String getPersonalQuote() {
        return personalQuote;
    }

    public void setPersonalQuote(String personalQuote) {
        this.personalQuote = personalQuote;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCrushText() {
        return crushText;
    }

    public void setCrushText(String crushText) {
        this.crushText = crushText;
    }

    public boolean isVerifiedMsisdn() {
        return isVerifiedMsisdn;
    }

    /**
     * The setter keeps the "Is" prefix in its name, while the getter is isVerifiedMsisdn. Both act
     * on the one boolean field.
     */
    public void setIsVerifiedMsisdn(boolean isVerifiedMsisdn) {
        this.isVerifiedMsisdn = isVerifiedMsisdn;
    }

    public boolean isFbSynced() {
        return fbSynced;
    }

    public void setFbSynced(boolean fbSynced) {
        this.fbSynced = fbSynced;
    }

    public boolean isCrushSent() {
        return isCrushSent;
    }

    public void setIsCrushSent(boolean crushSent) {
        isCrushSent = crushSent;
    }

    public boolean isAlreadyLiked() {
        return isAlreadyLiked;
    }

    public void setIsAlreadyLiked(boolean alreadyLiked) {
        isAlreadyLiked = alreadyLiked;
    }

    public boolean isPopular() {
        return isPopular;
    }

    public void setIsPopular(boolean popular) {
        isPopular = popular;
    }

    /**
     * Returns the raw score exactly as it was set or read from the parcel. No scaling or clamping
     * is applied here.
     */
    public int getProfileCompletenessScore() {
        return profileCompletenessScore;
    }

    public void setProfileCompletenessScore(int profileCompletenessScore) {
        this.profileCompletenessScore = profileCompletenessScore;
    }

    public String getReligionText() {
        return religionText;
    }

    public void setReligionText(String religionText) {
        this.religionText = religionText;
    }


    public String getEthnicityText() {
        return ethnicityText;
    }

    public void setEthnicityText(String ethnicityText) {
        this.ethnicityText = ethnicityText;
    }

    public boolean isShowLikeBadge() {
        return showLikeBadge;
    }

    public void setShowLikeBadge(boolean showLikeBadge) {
        this.showLikeBadge = showLikeBadge;
    }

    public boolean isStripeEmailAvailable() {
        return stripeEmailAvailable;
    }

    public void setStripeEmailAvailable(boolean stripeEmailAvailable) {
        this.stripeEmailAvailable = stripeEmailAvailable;
    }

    /**
     * The getter and setVisible both act on the isVisible field. In the parcel, this flag is
     * written right after stripeEmailAvailable.
     */
    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public boolean isCashfreeEmailAvailable() {
        return cashfreeEmailAvailable;
    }

    public void setCashfreeEmailAvailable(boolean cashfreeEmailAvailable) {
        this.cashfreeEmailAvailable = cashfreeEmailAvailable;
    }

    public boolean isProfileVerified() {
        return profileVerified;
    }

    public void setProfileVerified(boolean profileVerified) {
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Builds a one-line dump of the fields. Strings appear in single quotes, lists and nested
     * objects print through their own toString, and a null prints as null. The last entry is
     * labelled isProfileVerified, but the field is profileVerified.
     */
    @Override
    public String toString() {
        return "DiscoverUserInfoDto{" +
                "wooId=" + wooId +
                ", age=" + age +
                ", mutualFriends=" + mutualFriends +
                ", wooAlbum=" + wooAlbum +
                ", tagsDtos=" + tagsDtos +
                ", commonTagsDto=" + commonTagsDto +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", showInitials=" + showInitials +
                ", location='" + location + '\'' +
                ", badgeType='" + badgeType + '\'' +
                ", gender='" + gender + '\'' +
                ", personalQuote='" + personalQuote + '\'' +
                ", about='" + about + '\'' +
                ", height='" + height + '\'' +
                ", showHeightType='" + showHeightType + '\'' +
                ", crushText='" + crushText + '\'' +
                ", fbSynced=" + fbSynced +
                ", isVerifiedMsisdn=" + isVerifiedMsisdn +
                ", isCrushSent=" + isCrushSent +
                ", isPopular=" + isPopular +
                ", isAlreadyLiked=" + isAlreadyLiked +
                ", profileCompletenessScore=" + profileCompletenessScore +
                ", foneVerifyAvailabilityDto=" + foneVerifyAvailabilityDto +
                ", company=" + company +
                ", designation=" + designation +
                ", workArea=" + workArea +
                ", college=" + college +
                ", degree=" + degree +
                ", religion=" + religion +
                ", selectedReligion=" + selectedReligion +
                ", ethnicity=" + ethnicity +
                ", isMutualFriendVisible=" + isMutualFriendVisible +
                ", like=" + like +
                ", showLikeBadge=" + showLikeBadge +
                ", ethnicityText='" + ethnicityText + '\'' +
                ", religionText='" + religionText + '\'' +
                ", diasporaLocation='" + diasporaLocation + '\'' +
                ", diasporaLocationNearYou=" + diasporaLocationNearYou +
                ", phoneNumberDto=" + phoneNumberDto +
                ", isShowFbFriends=" + isShowFbFriends +
                ", myProfileInfoDto=" + myProfileInfoDto +
                ", relationShipAndLifeStyle=" + relationShipAndLifeStyle +
                ", zodiac=" + zodiac +
                ", userRelationshipTagsAvailable=" + userRelationshipTagsAvailable +
                ", userLifestyleTagsAvailable=" + userLifestyleTagsAvailable +
                ", userZodiacTagsAvailable=" + userZodiacTagsAvailable +
                ", userWooQuestionAnswerDto=" + userWooQuestionAnswerDto +
                ", stripeEmailAvailable=" + stripeEmailAvailable +
                ", isVisible=" + isVisible +
                ", badgeName='" + badgeName + '\'' +
                ", cashfreeEmailAvailable=" + cashfreeEmailAvailable +
                ", isProfileVerified=" + profileVerified +
                '}';
    }

    /**
     * Leaves the field initializers in effect: four empty lists, and every other field null, false
     * or zero. This differs from an unparcelled instance, whose lists may be null.
     */
    public DiscoverUserInfoDto() {
    }

    /**
     * The sequence of writes here is the wire format. The Parcel constructor reads the same values
     * in the same order, so adding, removing or moving a write needs the matching change there.
     * Otherwise every later read shifts and fields receive the wrong bytes. flags is passed on
     * unchanged to the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.wooId);
        dest.writeLong(this.age);
        // Presence byte: 0 means null and nothing follows, while 1 means a list follows. For
        // example, an empty mutualFriends still writes 1 and then a list of size zero, so the
        // receiver gets an empty list, not null.
        if (mutualFriends == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes the size and then each element through writeValue. Each element
            // must therefore be a type Parcel can write, such as a Parcelable or a Serializable,
            // or the call throws.
            dest.writeList(mutualFriends);
        }
        if (wooAlbum == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(wooAlbum);
        }
        if (tagsDtos == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tagsDtos);
        }
        // The profile-info list and the relationship/lifestyle list are written here, before
        // zodiac, and the constructor reads them at the same point.
        if (myProfileInfoDto == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.myProfileInfoDto);
        }
        if (relationShipAndLifeStyle == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.relationShipAndLifeStyle);
        }
        // Without a presence byte, writeParcelable records the class name first, or a null marker
        // when zodiac is null.
        dest.writeParcelable(this.zodiac, flags);
        if (commonTagsDto == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(commonTagsDto);
        }
        // writeString accepts null, and the matching readString returns null, so these strings
        // need no presence byte.
        dest.writeString(this.firstName);
        dest.writeString(this.location);
        dest.writeString(this.badgeType);
        dest.writeString(this.personalQuote);
        dest.writeString(this.about);
        dest.writeString(this.height);
        dest.writeString(this.crushText);
        // age goes into the parcel a second time at this position. The constructor reads it again
        // at the same spot, which keeps the two sides aligned.
        dest.writeLong(this.age);
        dest.writeString(this.gender);
        dest.writeInt(this.profileCompletenessScore);
        // Each boolean takes one byte. The constructor treats any non-zero byte as true.
        dest.writeByte(this.isVerifiedMsisdn ? (byte) (0x01) : (byte) (0x00));
        dest.writeByte(this.isCrushSent ? (byte) (0x01) : (byte) (0x00));
        dest.writeByte(this.isPopular ? (byte) (0x01) : (byte) (0x00));
        dest.writeByte(this.isAlreadyLiked ? (byte) (0x01) : (byte) (0x00));
        dest.writeString(this.lastName);
        dest.writeString(this.displayName);
        dest.writeByte(this.showInitials ? (byte) 0x01 : (byte) 0x00);
        dest.writeString(this.showHeightType);
        dest.writeByte(this.fbSynced ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(this.isMutualFriendVisible ? (byte) 0x01 : (byte) 0x00);
        // tagsDtos is written a second time here, behind its own presence byte. The constructor
        // reads it again at this spot, and that second read is the value it keeps.
        if (tagsDtos == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tagsDtos);
        }
        // From here on the work, education, religion and ethnicity lists follow one after another,
        // each with its own presence byte. Their order must match the reads from company through
        // ethnicity in the constructor.
        if (company == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(company);
        }
        if (designation == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(designation);
        }
        if (workArea == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(workArea);
        }
        if (college == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(college);
        }
        if (degree == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(degree);
        }
        if (religion == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(religion);
        }
        if (selectedReligion == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(selectedReligion);
        }
        if (ethnicity == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ethnicity);
        }
        dest.writeByte(this.like ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(this.showLikeBadge ? (byte) 0x01 : (byte) 0x00);
        dest.writeString(this.ethnicityText);
        dest.writeString(this.religionText);
        dest.writeString(this.diasporaLocation);
        dest.writeByte(this.diasporaLocationNearYou ? (byte) 0x01 : (byte) 0x00);
        // Like zodiac, phoneNumberDto is written with writeParcelable, so it needs no separate
        // presence byte, and a null is restored as null.
        dest.writeParcelable(this.phoneNumberDto, flags);
        dest.writeByte(this.isShowFbFriends ? (byte) 0x01 : (byte) 0x00);
        // The question list uses the same 0/1 presence byte as the earlier lists. Its elements
        // must be writable by writeValue.
        if (userWooQuestionAnswerDto == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(userWooQuestionAnswerDto);
        }
        dest.writeByte(this.stripeEmailAvailable ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(this.isVisible ? (byte) 0x01 : (byte) 0x00);
        dest.writeString(this.badgeName);
        dest.writeByte(this.cashfreeEmailAvailable ? (byte) 0x01 : (byte) 0x00);
        // This is the last value in the parcel. Anything appended after it must also be read after
        // profileVerified in the constructor.
        dest.writeByte(this.profileVerified ? (byte) 0x01 : (byte) 0x00);
    }

    /**
     * This constructor is reached through CREATOR and must consume exactly what writeToParcel
     * produced. A list whose presence byte is 1 is rebuilt as a new ArrayList and filled by
     * readList. Any other byte leaves the field null, replacing the empty default from the field
     * initializer.
     */
    protected DiscoverUserInfoDto(Parcel in) {
        this.wooId = in.readLong();
        this.age = in.readLong();

        // Only 0x01 counts as present. Any other byte value, not just 0, yields null.
        if (in.readByte() == 0x01) {
            mutualFriends = new ArrayList<MutualFriend>();
            // The class loader lets the Parcel find the element classes, so it can create the
            // objects that were written as Parcelables.
            in.readList(mutualFriends, MutualFriend.class.getClassLoader());
        } else {
            mutualFriends = null;
        }
        if (in.readByte() == 0x01) {
            wooAlbum = new ArrayList<WooAlbum>();
            in.readList(wooAlbum, WooAlbum.class.getClassLoader());
        } else {
            wooAlbum = null;
        }
        if (in.readByte() == 0x01) {
            tagsDtos = new ArrayList<Tag>();
            in.readList(tagsDtos, Tag.class.getClassLoader());
        } else {
            tagsDtos = null;
        }
        if (in.readByte() == 0x01) {
            this.myProfileInfoDto = new ArrayList<Tag>();
            in.readList(this.myProfileInfoDto, Tag.class.getClassLoader());
        } else {
            this.myProfileInfoDto = null;
        }
        if (in.readByte() == 0x01) {
            this.relationShipAndLifeStyle = new ArrayList<Tag>();
            in.readList(this.relationShipAndLifeStyle, Tag.class.getClassLoader());
        } else {
            this.relationShipAndLifeStyle = null;
        }
        // readParcelable returns null when the writer recorded a null zodiac. Otherwise it creates
        // a Tag using Tag's class loader.
        this.zodiac = in.readParcelable(Tag.class.getClassLoader());
        if (in.readByte() == 0x01) {
            commonTagsDto = new ArrayList<Tag>();
            in.readList(commonTagsDto, Tag.class.getClassLoader());
        } else {
            commonTagsDto = null;
        }
        // These strings are read in the order firstName, location, badgeType, personalQuote,
        // about, height, crushText, which matches the writes.
        this.firstName = in.readString();
        this.location = in.readString();
        this.badgeType = in.readString();
        this.personalQuote = in.readString();
        this.about = in.readString();
        this.height = in.readString();
        this.crushText = in.readString();
        // Reads the second age entry and overwrites the value read at the start. The two values
        // are equal when both came from the same writeToParcel call.
        this.age = in.readLong();
        this.gender = in.readString();
        this.profileCompletenessScore = in.readInt();
        // Any non-zero byte becomes true, so a written 1 reads back as true and a 0 reads back as
        // false.
        this.isVerifiedMsisdn = in.readByte() != 0x00;
        this.isCrushSent = in.readByte() != 0x00;
        this.isPopular = in.readByte() != 0x00;
        this.isAlreadyLiked = in.readByte() != 0x00;
        this.lastName = in.readString();
        this.displayName = in.readString();
        this.showInitials = in.readByte() != 0;
        this.showHeightType = in.readString();
        this.fbSynced = in.readByte() != 0;
        this.isMutualFriendVisible = in.readByte() != 0;
        // This second read of tagsDtos builds a new list and replaces the one read earlier in this
        // constructor.
        if (in.readByte() == 0x01) {
            tagsDtos = new ArrayList<Tag>();
            in.readList(tagsDtos, Tag.class.getClassLoader());
        } else {
            tagsDtos = null;
        }
        if (in.readByte() == 0x01) {
            company = new ArrayList<Tag>();
            in.readList(company, Tag.class.getClassLoader());
        } else {
            company = null;
        }
        if (in.readByte() == 0x01) {
            designation = new ArrayList<Tag>();
            in.readList(designation, Tag.class.getClassLoader());
        } else {
            designation = null;
        }
        if (in.readByte() == 0x01) {
            workArea = new ArrayList<Tag>();
            in.readList(workArea, Tag.class.getClassLoader());
        } else {
            workArea = null;
        }
        if (in.readByte() == 0x01) {
            college = new ArrayList<Tag>();
            in.readList(college, Tag.class.getClassLoader());
        } else {
            college = null;
        }
        if (in.readByte() == 0x01) {
            degree = new ArrayList<Tag>();
            in.readList(degree, Tag.class.getClassLoader());
        } else {
            degree = null;
        }
        if (in.readByte() == 0x01) {
            religion = new ArrayList<Tag>();
            in.readList(religion, Tag.class.getClassLoader());
        } else {
            religion = null;
        }
        if (in.readByte() == 0x01) {
            selectedReligion = new ArrayList<Tag>();
            in.readList(selectedReligion, Tag.class.getClassLoader());
        } else {
            selectedReligion = null;
        }
        if (in.readByte() == 0x01) {
            ethnicity = new ArrayList<Ethnicity>();
            in.readList(ethnicity, Ethnicity.class.getClassLoader());
        } else {
            ethnicity = null;
        }
        // The two like flags are read here, then the ethnicity and religion texts and the diaspora
        // fields, mirroring the writes from like to diasporaLocationNearYou.
        this.like = in.readByte() != 0;
        this.showLikeBadge = in.readByte() != 0;
        this.ethnicityText = in.readString();
        this.religionText = in.readString();
        this.diasporaLocation = in.readString();
        this.diasporaLocationNearYou = in.readByte() != 0;
        // The PhoneNumberDto class loader is needed so that readParcelable can create the nested
        // object.
        this.phoneNumberDto = in.readParcelable(PhoneNumberDto.class.getClassLoader());
        this.isShowFbFriends = in.readByte() != 0;
        // The question list is rebuilt only when its presence byte is 0x01; otherwise the field is
        // set to null.
        if (in.readByte() == 0x01) {
            this.userWooQuestionAnswerDto = new ArrayList<Question>();
            in.readList(this.userWooQuestionAnswerDto, Question.class.getClassLoader());
        } else {
            this.userWooQuestionAnswerDto = null;
        }
        this.stripeEmailAvailable = in.readByte() != 0;
        this.isVisible = in.readByte() != 0;
        this.badgeName = in.readString();
        this.cashfreeEmailAvailable = in.readByte() != 0;
        // This is the last byte consumed. Reading beyond the written data, or stopping short of
        // it, would misplace any value appended later.
        this.profileVerified = in.readByte() != 0;
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name when it rebuilds instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Creator<DiscoverUserInfoDto> CREATOR = new Creator<DiscoverUserInfoDto>() {
        @Override
        public DiscoverUserInfoDto createFromParcel(Parcel in) {
            return new DiscoverUserInfoDto(in);
        }

        @Override
        public DiscoverUserInfoDto[] newArray(int size) {
            return new DiscoverUserInfoDto[size];
        }
    };

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isShowInitials() {
        return showInitials;
    }

    public void setShowInitials(boolean showInitials) {
        this.showInitials = showInitials;
    }

    public String getShowHeightType() {
        return showHeightType;
    }

    public void setShowHeightType(String showHeightType) {
        this.showHeightType = showHeightType;
    }

    /**
     * Returns the same field as getTags. The result can be null after unparcelling.
     */
    public List<Tag> getTagsDtos() {
        return tagsDtos;
    }

    public void setTagsDtos(List<Tag> tagsDtos) {
        this.tagsDtos = tagsDtos;
    }

    /**
     * Returns the stored list itself, which is null until setCompany runs or when a null list was
     * parcelled.
     */
    public ArrayList<Tag> getCompany() {
        return company;
    }

    public void setCompany(ArrayList<Tag> company) {
        this.company = company;
    }

    public ArrayList<Tag> getDesignation() {
        return designation;
    }

    public void setDesignation(ArrayList<Tag> designation) {
        this.designation = designation;
    }

    public ArrayList<Tag> getWorkArea() {
        return workArea;
    }

    public void setWorkArea(ArrayList<Tag> workArea) {
        this.workArea = workArea;
    }

    public ArrayList<Tag> getCollege() {
        return college;
    }

    public void setCollege(ArrayList<Tag> college) {
        this.college = college;
    }

    public ArrayList<Tag> getDegree() {
        return degree;
    }

    public void setDegree(ArrayList<Tag> degree) {
        this.degree = degree;
    }

    public ArrayList<Tag> getReligion() {
        return religion;
    }

    public void setReligion(ArrayList<Tag> religion) {
        this.religion = religion;
    }

    /**
     * This flag travels in the parcel right after fbSynced, as a single byte.
     */
    public boolean isMutualFriendVisible() {
        return isMutualFriendVisible;
    }

    public ArrayList<Ethnicity> getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(ArrayList<Ethnicity> ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setMutualFriendVisible(boolean mutualFriendVisible) {
        isMutualFriendVisible = mutualFriendVisible;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /**
     * This flag is parcelled right after phoneNumberDto.
     */
    public boolean isShowFbFriends() {
        return isShowFbFriends;
    }

    public void setShowFbFriends(boolean showFbFriends) {
        isShowFbFriends = showFbFriends;
    }

    /**
     * Returns the stored list reference, with no copy made. The result may be null after
     * unparcelling when the sender's list was null.
     */
    public ArrayList<Tag> getMyProfileInfoDto() {
        return myProfileInfoDto;
    }

    public void setMyProfileInfoDto(ArrayList<Tag> myProfileInfoDto) {
        this.myProfileInfoDto = myProfileInfoDto;
    }

    public ArrayList<Tag> getRelationShipAndLifeStyle() {
        return relationShipAndLifeStyle;
    }

    public void setRelationShipAndLifeStyle(ArrayList<Tag> relationShipAndLifeStyle) {
        this.relationShipAndLifeStyle = relationShipAndLifeStyle;
    }

    /**
     * Returns the single Tag, or null when none was set or a null was parcelled.
     */
    public Tag getZodiac() {
        return zodiac;
    }

    public void setZodiac(Tag zodiac) {
        this.zodiac = zodiac;
    }

    /**
     * The value lives only on this instance. writeToParcel does not write it, so a copy rebuilt
     * from a parcel returns false.
     */
    public boolean isUserRelationshipTagsAvailable() {
        return userRelationshipTagsAvailable;
    }

    public void setUserRelationshipTagsAvailable(boolean userRelationshipTagsAvailable) {
        this.userRelationshipTagsAvailable = userRelationshipTagsAvailable;
    }

    public boolean isUserLifestyleTagsAvailable() {
        return userLifestyleTagsAvailable;
    }

    public void setUserLifestyleTagsAvailable(boolean userLifestyleTagsAvailable) {
        this.userLifestyleTagsAvailable = userLifestyleTagsAvailable;
    }

    public boolean isUserZodiacTagsAvailable() {
        return userZodiacTagsAvailable;
    }

    public void setUserZodiacTagsAvailable(boolean userZodiacTagsAvailable) {
        this.userZodiacTagsAvailable = userZodiacTagsAvailable;
    }

    /**
     * Returns the stored question list itself. The result can be null both before any setter call
     * and after unparcelling a null list.
     */
    public ArrayList<Question> getUserWooQuestionAnswerDto() {
        return userWooQuestionAnswerDto;
    }

    public void setUserWooQuestionAnswerDto(ArrayList<Question> userWooQuestionAnswerDto) {
        this.userWooQuestionAnswerDto = userWooQuestionAnswerDto;
    }
}
