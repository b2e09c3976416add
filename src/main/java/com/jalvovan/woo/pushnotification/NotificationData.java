/*
 * A mutable holder for the fields of one push notification, made Parcelable so it can travel
 * inside an Intent or Bundle. Nearly all accessors store and return the field unchanged; isRead is
 * the exception, a tri-state Boolean that reads as false when unset. writeToParcel and the Parcel
 * constructor form a pair that must list the fields in the same order with the same types.
 * toString covers most fields but leaves out matchUserId and the four commonTag fields.
 */
package com.jalvovan.woo.pushnotification;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.utility.constant.EnumUtility;

public class NotificationData implements Parcelable {
  private String mId;
  private EnumUtility.NotificationType mType;
  private String mTitle;
  private String mMessage;
  private long mCreatedTime;
  private String mUrl;
  private String mSoundType;
  private boolean isSwrveHandlingNotification;
  private String picture;
  private String pivotId;
  /**
   * Boxed so it can be unset (null) as well as true or false. The parcel keeps all three states
   * apart.
   */
  private Boolean isRead;
  private String conversationId;
  private String matchUserId;
  private boolean isHeadsUpNotification;
  private String firstName;
  /**
   * An int left unset reads as 0, so 0 cannot be told apart from no age.
   */
  private int age;
  private String gender;
  private String crushText;
  private String diasporaLocation;
  private boolean like;
  private boolean boosted;
  private boolean isFCMOnly;
  private long timeStamp;
  private String typeOfNotification;

  private String tagId;
  private String tagType;
  private String tagName;

  private String commonTagId;
  private String commonTagName;
  private String commonTagIcon;
  private String commonTagType;


  public String getCommonTagId() {
    return commonTagId;
  }

  public void setCommonTagId(String commonTagId) {
    this.commonTagId = commonTagId;
  }

  public String getCommonTagName() {
    return commonTagName;
  }

  public void setCommonTagName(String commonTagName) {
    this.commonTagName = commonTagName;
  }

  public String getCommonTagIcon() {
    return commonTagIcon;
  }

  public void setCommonTagIcon(String commonTagIcon) {
    this.commonTagIcon = commonTagIcon;
  }

  public String getCommonTagType() {
    return commonTagType;
  }

  public void setCommonTagType(String commonTagType) {
    this.commonTagType = commonTagType;
  }

  public String getTagId() {
    return tagId;
  }

  public void setTagId(String tagId) {
    this.tagId = tagId;
  }

  public String getTagType() {
    return tagType;
  }

  public void setTagType(String tagType) {
    this.tagType = tagType;
  }

  public String getTagName() {
    return tagName;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public EnumUtility.NotificationType getType() {
    return mType;
  }

  public void setType(EnumUtility.NotificationType type) {
    mType = type;
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getMessage() {
    return mMessage;
  }

  public void setMessage(String message) {
    mMessage = message;
  }

  public long getCreatedTime() {
    return mCreatedTime;
  }

  public void setCreatedTime(long createdTime) {
    mCreatedTime = createdTime;
  }

  public String getUrl() {
    return mUrl;
  }

  public void setUrl(String url) {
    mUrl = url;
  }

  public String getPicture() {
    return picture;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }

  public String getPivotId() {
    return pivotId;
  }

  public void setPivotId(String pivotId) {
    this.pivotId = pivotId;
  }

  /**
   * A null field is reported as false, so callers never unbox a null, but they also cannot tell
   * unset from false through this getter.
   */
  public Boolean isRead() {
    if (isRead == null) {
      return false;
    }
    return isRead;
  }

  /**
   * Passing null returns the field to the unset state, which the parcel writes as byte 2.
   */
  public void setRead(Boolean read) {
    isRead = read;
  }

  public String getConversationId() {
    return conversationId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public String getMatchUserId() {
    return matchUserId;
  }

  public void setMatchUserId(String matchUserId) {
    this.matchUserId = matchUserId;
  }

  public boolean isSwrveHandlingNotification() {
    return isSwrveHandlingNotification;
  }

  public void setSwrveHandlingNotification(boolean swrveHandlingNotification) {
    isSwrveHandlingNotification = swrveHandlingNotification;
  }

  public String getSoundType() {
    return mSoundType;
  }

  public void setSoundType(String mSoundType) {
    this.mSoundType = mSoundType;
  }

  public boolean isHeadsUpNotification() {
    return isHeadsUpNotification;
  }

  public void setHeadsUpNotification(boolean headsUpNotification) {
    isHeadsUpNotification = headsUpNotification;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public int getAge() {
    return age;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getCrushText() {
    return crushText;
  }

  public void setCrushText(String crushText) {
    this.crushText = crushText;
  }

  public String getDiasporaLocation() {
    return diasporaLocation;
  }

  public void setDiasporaLocation(String diasporaLocation) {
    this.diasporaLocation = diasporaLocation;
  }

  public boolean isLike() {
    return like;
  }

  public void setLike(boolean like) {
    this.like = like;
  }

  public boolean isBoosted() {
    return boosted;
  }

  public void setBoosted(boolean boosted) {
    this.boosted = boosted;
  }


  public boolean isFCMOnly() {
    return isFCMOnly;
  }

  public void setFCMOnly(boolean FCMOnly) {
    isFCMOnly = FCMOnly;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getTypeOfNotification() {
    return typeOfNotification;
  }

  public void setTypeOfNotification(String typeOfNotification) {
    this.typeOfNotification = typeOfNotification;
  }

  /**
   * matchUserId and the commonTag fields are not printed, so log output built from this string
   * will not show them.
   */
  @Override public String toString() {
    return "NotificationData{" +
        "mId='" + mId + '\'' +
        ", mType=" + mType +
        ", mTitle='" + mTitle + '\'' +
        ", mMessage='" + mMessage + '\'' +
        ", mCreatedTime=" + mCreatedTime +
        ", mUrl='" + mUrl + '\'' +
        ", mSoundType='" + mSoundType + '\'' +
        ", isSwrveHandlingNotification=" + isSwrveHandlingNotification +
        ", picture='" + picture + '\'' +
        ", pivotId='" + pivotId + '\'' +
        ", isRead=" + isRead +
        ", conversationId='" + conversationId + '\'' +
        ", isHeadsUpNotification=" + isHeadsUpNotification +
        ", isFCMOnly=" + isFCMOnly +
        ", firstName='" + firstName + '\'' +
        ", age=" + age +
        ", gender='" + gender + '\'' +
        ", crushText='" + crushText + '\'' +
        ", diasporaLocation='" + diasporaLocation + '\'' +
        ", like=" + like +
        ", boosted=" + boosted +
        ", timeStamp=" + timeStamp +
        ", typeOfNotification='" + typeOfNotification + '\'' +
        ", tagId='" + tagId + '\'' +
        ", tagType='" + tagType + '\'' +
        ", tagName='" + tagName + '\'' +
        '}';
  }

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  @Override public int describeContents() {
    return 0;
  }



  /**
   * Every field is written in a fixed order, and the Parcel constructor reads them back
   * positionally. A field added here must be read at the same position there, or every later field
   * will be read wrongly.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mId);
    // writeValue tags the value with its type, so a null type survives the round trip. On the read
    // side it needs a class loader to rebuild the enum.
    dest.writeValue(this.mType);
    dest.writeString(this.mTitle);
    dest.writeString(this.mMessage);
    dest.writeLong(this.mCreatedTime);
    dest.writeString(this.mUrl);
    dest.writeString(this.mSoundType);
    // Each plain boolean is stored as a byte, 1 for true and 0 for false. The reader treats any
    // non-zero byte as true.
    dest.writeByte(this.isSwrveHandlingNotification ? (byte) 1 : (byte) 0);
    dest.writeString(this.picture);
    dest.writeString(this.pivotId);
    // Tri-state encoding: null is written as 2, true as 1 and false as 0.
    if (this.isRead == null) {
      dest.writeByte((byte) 2);
    } else {
      dest.writeByte((byte) (this.isRead ? 1 : 0));
    }
    dest.writeString(this.conversationId);
    dest.writeString(this.matchUserId);
    dest.writeByte(this.isHeadsUpNotification ? (byte) 1 : (byte) 0);
    dest.writeString(this.firstName);
    dest.writeInt(this.age);
    dest.writeString(this.gender);
    dest.writeString(this.crushText);
    dest.writeString(this.diasporaLocation);
    dest.writeByte(this.like ? (byte) 1 : (byte) 0);
    dest.writeByte(this.boosted ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isFCMOnly ? (byte) 1 : (byte) 0);
    dest.writeLong(this.timeStamp);
    dest.writeString(this.typeOfNotification);
    dest.writeString(this.tagId);
    dest.writeString(this.tagType);
    dest.writeString(this.tagName);
    dest.writeString(this.commonTagId);
    dest.writeString(this.commonTagName);
    dest.writeString(this.commonTagIcon);
    dest.writeString(this.commonTagType);
  }

  /**
   * Leaves references null, booleans false and numbers 0; callers fill the object through the
   * setters.
   */
  public NotificationData() {
  }

  /**
   * Reads fields in exactly the order writeToParcel wrote them. The parcel carries no field names,
   * so the position of each read decides which field it fills.
   */
  public NotificationData(Parcel in) {
    this.mId = in.readString();
    // The enum's class loader lets readValue resolve the enum class; the cast fails only if the
    // parcel was written by something other than writeToParcel.
    this.mType = (EnumUtility.NotificationType) in.readValue(EnumUtility.NotificationType.class.getClassLoader());
    this.mTitle = in.readString();
    this.mMessage = in.readString();
    this.mCreatedTime = in.readLong();
    this.mUrl = in.readString();
    this.mSoundType = in.readString();
    this.isSwrveHandlingNotification = in.readByte() != 0;
    this.picture = in.readString();
    this.pivotId = in.readString();
    byte tmpIsRead = in.readByte();
    // Decodes the tri-state byte: 2 gives null, 1 gives true and 0 gives false. For example, an
    // object whose isRead was never set comes back with null, not false.
    this.isRead = tmpIsRead == 2 ? null : tmpIsRead != 0;
    this.conversationId = in.readString();
    this.matchUserId = in.readString();
    this.isHeadsUpNotification = in.readByte() != 0;
    this.firstName = in.readString();
    this.age = in.readInt();
    this.gender = in.readString();
    this.crushText = in.readString();
    this.diasporaLocation = in.readString();
    this.like = in.readByte() != 0;
    this.boosted = in.readByte() != 0;
    this.isFCMOnly = in.readByte() != 0;
    this.timeStamp = in.readLong();
    this.typeOfNotification = in.readString();
    this.tagId = in.readString();
    this.tagType = in.readString();
    this.tagName = in.readString();
    this.commonTagId = in.readString();
    this.commonTagName = in.readString();
    this.commonTagIcon = in.readString();
    this.commonTagType = in.readString();
  }

  /**
   * Parcel and Bundle use this CREATOR to rebuild instances; each rebuild delegates to the Parcel
   * constructor.
   */
  public static final Parcelable.Creator<NotificationData> CREATOR = new Parcelable.Creator<NotificationData>() {
    @Override public NotificationData createFromParcel(Parcel source) {return new NotificationData(source);}

    // Returns an array of the requested size with every slot null.
    @Override public NotificationData[] newArray(int size) {return new NotificationData[size];}
  };
}
