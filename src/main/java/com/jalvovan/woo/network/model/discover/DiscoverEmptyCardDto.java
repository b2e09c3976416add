/*
 * Describes the empty-state card in discover: an id, title, description, a call string, an action
 * URL, a sub-type and an optional array of buttons. It is Parcelable, so writeToParcel and the
 * Parcel constructor must read and write the same fields with the same types. The buttons travel
 * as a generic array and are copied into a typed array when read back.
 */
package com.jalvovan.woo.network.model.discover;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverEmptyCardDto implements Parcelable {
    private long id;
    private String title;
    private String description;
    private String callDiscover;
    private String actionUrl;
    private String subCardType;
    /**
     * May be null. A null array is written and read back as null, not as an empty array.
     */
    private DiscoverEmptyActionButton[] buttons;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCallDiscover() {
        return callDiscover;
    }

    public void setCallDiscover(String callDiscover) {
        this.callDiscover = callDiscover;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getSubCardType() {
        return subCardType;
    }

    public void setSubCardType(String subCardType) {
        this.subCardType = subCardType;
    }

    public DiscoverEmptyActionButton[] getButtons() {
        return buttons;
    }

    public void setButtons(DiscoverEmptyActionButton[] buttons) {
        this.buttons = buttons;
    }

    @Override
    public String toString() {
        return "DiscoverEmptyCardDto{" +
                ", Id=" + id +
                ", Title=" + title +
                ", Description=" + description +
                ", subCardType=" + subCardType +
                ", CallDiscover=" + callDiscover +
                ", ActionUrl=" + actionUrl +
                ", Buttons=" + buttons +
                ", actionUrl=" + actionUrl +
                '}';
    }

    /**
     * The read order must match writeToParcel exactly: id, title, description, callDiscover,
     * actionUrl, subCardType, buttons. A field added on only one side shifts every later value into the
     * wrong field.
     */
    protected DiscoverEmptyCardDto(Parcel in) {
        id = in.readLong();
        title = in.readString();
        description = in.readString();
        callDiscover = in.readString();
        actionUrl = in.readString();
        subCardType = in.readString();
        // readArray returns an Object[], which cannot be cast to DiscoverEmptyActionButton[]. The
        // class loader passed in lets each element be rebuilt as a button.
        Object[] rawButtons = in.readArray(DiscoverEmptyActionButton.class.getClassLoader());
        // A null result means null was written, so buttons stays at its default of null.
        if (rawButtons != null) {
            buttons = new DiscoverEmptyActionButton[rawButtons.length];
            // Copies each element into the typed array; for example, three objects read back fill
            // indexes 0 to 2. An element that is not a button would throw ArrayStoreException
            // here.
            System.arraycopy(rawButtons, 0, buttons, 0, rawButtons.length);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(callDiscover);
        dest.writeString(actionUrl);
        dest.writeString(subCardType);
        // writeArray writes the length and then each element tagged with its type, and readArray
        // in the constructor needs that tag to rebuild the element.
        dest.writeArray(buttons);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscoverEmptyCardDto> CREATOR = new Creator<DiscoverEmptyCardDto>() {
        @Override
        public DiscoverEmptyCardDto createFromParcel(Parcel in) {
            return new DiscoverEmptyCardDto(in);
        }

        @Override
        public DiscoverEmptyCardDto[] newArray(int size) {
            return new DiscoverEmptyCardDto[size];
        }
    };
}
