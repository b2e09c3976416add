/*
 * Holds the data of one selection card (card id and type, several texts, an image string, a list
 * of Tag values, a selection limit and count, button text and a call-to-action icon flag) and lets
 * it move between Android components as a Parcelable. A Parcel carries no field names, so the
 * Parcel constructor and writeToParcel must handle the fields in the same order and with the same
 * types. CREATOR is the hook Android uses to rebuild instances. Every field has a getter and
 * setter with no checks.
 */
package com.jalvovan.woo.network.model.discover;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;

public class DiscoverSelectionCardDto implements Parcelable {
    private long cardId;
    private String subCardType;
    private String topHeaderText;
    private String headerText;
    private String footerText;
    private String image;
    private String description;
    /**
     * May be null, and the parcel format keeps null apart from an empty list through a one-byte
     * presence flag written before it.
     */
    private ArrayList<Tag> tagsDto;
    /**
     * maxSelection and selectedTagCount are stored as given; nothing in this class keeps the count
     * within 0..maxSelection or ties it to the list size.
     */
    private int maxSelection;
    private int selectedTagCount;
    private String buttonText;
    private boolean ctaIconAvailable;

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading the fields in exactly
     * the order they were written. Reading one field out of place would shift every later value.
     * It is reached through CREATOR.
     */
    protected DiscoverSelectionCardDto(Parcel in) {
        cardId = in.readLong();
        subCardType = in.readString();
        topHeaderText = in.readString();
        headerText = in.readString();
        footerText = in.readString();
        image = in.readString();
        description = in.readString();
        // Byte 0x01 means a list follows; any other byte leaves tagsDto null, so a null list
        // survives the round trip instead of turning into an empty one.
        if (in.readByte() == 0x01) {
            tagsDto = new ArrayList<Tag>();
            // readList appends the elements to the fresh list and uses Tag's class loader to
            // resolve their class.
            in.readList(tagsDto, Tag.class.getClassLoader());
        } else {
            tagsDto = null;
        }
        maxSelection = in.readInt();
        selectedTagCount = in.readInt();
        buttonText = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 0x00 or 0x01.
        ctaIconAvailable = in.readByte() != 0x00;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    public String getSubCardType() {
        return subCardType;
    }

    public void setSubCardType(String subCardType) {
        this.subCardType = subCardType;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<Tag> getTagsDto() {
        return tagsDto;
    }

    public void setTagsDto(ArrayList<Tag> tagsDto) {
        this.tagsDto = tagsDto;
    }

    public int getSelectedTagCount() {
        return selectedTagCount;
    }

    public void setSelectedTagCount(int selectedTagCount) {
        this.selectedTagCount = selectedTagCount;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTopHeaderText() {
        return topHeaderText;
    }

    public void setTopHeaderText(String topHeaderText) {
        this.topHeaderText = topHeaderText;
    }

    /**
     * Includes every field; tagsDto is printed through the list's own toString, or as "null".
     */
    @Override
    public String toString() {
        return "DiscoverSelectionCardDto{" +
                "cardId=" + cardId +
                ", subCardType='" + subCardType + '\'' +
                ", topHeaderText='" + topHeaderText + '\'' +
                ", headerText='" + headerText + '\'' +
                ", footerText='" + footerText + '\'' +
                ", image='" + image + '\'' +
                ", description='" + description + '\'' +
                ", tagsDto=" + tagsDto +
                ", maxSelection=" + maxSelection +
                ", selectedTagCount=" + selectedTagCount +
                ", buttonText='" + buttonText + '\'' +
                ", ctaIconAvailable=" + ctaIconAvailable +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. A new field must go at the
     * same position in both methods. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cardId);
        dest.writeString(subCardType);
        dest.writeString(topHeaderText);
        dest.writeString(headerText);
        dest.writeString(footerText);
        dest.writeString(image);
        dest.writeString(description);
        // Presence flag for the list: 0x00 alone for null, or 0x01 followed by the list elements.
        if (tagsDto == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tagsDto);
        }
        dest.writeInt(maxSelection);
        dest.writeInt(selectedTagCount);
        dest.writeString(buttonText);
        // The boolean goes out as one byte to match the reader's readByte.
        dest.writeByte((byte) (ctaIconAvailable ? 0x01 : 0x00));
    }

    /**
     * Android calls createFromParcel to rebuild an instance. newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Parcelable.Creator<DiscoverSelectionCardDto> CREATOR = new Parcelable.Creator<DiscoverSelectionCardDto>() {
        @Override
        public DiscoverSelectionCardDto createFromParcel(Parcel in) {
            return new DiscoverSelectionCardDto(in);
        }

        @Override
        public DiscoverSelectionCardDto[] newArray(int size) {
            return new DiscoverSelectionCardDto[size];
        }
    };

    public boolean isCtaIconAvailable() {
        return ctaIconAvailable;
    }

    public void setCtaIconAvailable(boolean ctaIconAvailable) {
        this.ctaIconAvailable = ctaIconAvailable;
    }
}
