/*
 * Describes one purchasable product for display: images, header and footer texts, carousel
 * entries, purchase options, an incentive, usage limits, and up to two nested combo products of
 * the same type. Besides what it inherits from BaseResponse, it is Parcelable, so a whole product,
 * nested lists and combos included, can be handed between components. writeToParcel writes the
 * fields declared here in one fixed sequence, and the Parcel constructor reads them back in that
 * sequence, so the two must change together.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDto extends BaseResponse implements Parcelable {

    private String baseImageUrl;
    private String[] backGroundImages;
    private String carousalType;
    private String circleImage;
    /**
     * The empty-list initializers on this and the other three lists are overwritten when the
     * Parcel constructor reads each list. That read gives null if null was written, so callers
     * still need a null check.
     */
    private List<CarousalDto> carousals = new ArrayList<>();
    private String[] footerPurchasedChannels;
    private String headerTitle;
    private List<HeaderBodyDto> headerBody = new ArrayList<>();
    private String headerImage;
    private String footerText;
    private String footerLink;
    private List<String> images = new ArrayList<>();
    private String productScreen;
    private IncentiveDto incentiveDto;
    private List<WooProductDto> wooProductDto = new ArrayList<>();
    /**
     * Written and read as one byte, 1 for true and 0 for false.
     */
    private boolean isToShowMostPopular;
    /**
     * A nested product of the same type. Writing it recurses into its own fields, so a combo chain
     * must end in null and never loop back to an object already in it.
     */
    private ProductDto comboProductDto;
    /**
     * Primitive limits default to 0 when never set, and no range check is applied here.
     */
    private int maxCountInDay;
    private int maxCountInLifeTime;
    private ProductDto comboWooPlusProductDto;
    private String[] bulletPoints;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up in this object.
     */
    public List<HeaderBodyDto> getHeaderBody() {
        return headerBody;
    }

    public void setHeaderBody(List<HeaderBodyDto> headerBody) {
        this.headerBody = headerBody;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getFooterLink() {
        return footerLink;
    }

    public void setFooterLink(String footerLink) {
        this.footerLink = footerLink;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getProductScreen() {
        return productScreen;
    }

    public void setProductScreen(String productScreen) {
        this.productScreen = productScreen;
    }

    public IncentiveDto getIncentiveDto() {
        return incentiveDto;
    }

    public void setIncentiveDto(IncentiveDto incentiveDto) {
        this.incentiveDto = incentiveDto;
    }

    public List<WooProductDto> getWooProductDto() {
        return wooProductDto;
    }

    public void setWooProductDto(List<WooProductDto> wooProductDto) {
        this.wooProductDto = wooProductDto;
    }

    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    public String[] getBackGroundImages() {
        return backGroundImages;
    }

    public void setBackGroundImages(String[] backGroundImages) {
        this.backGroundImages = backGroundImages;
    }

    public String getCarousalType() {
        return carousalType;
    }

    public void setCarousalType(String carousalType) {
        this.carousalType = carousalType;
    }

    public String getCircleImage() {
        return circleImage;
    }

    public void setCircleImage(String circleImage) {
        this.circleImage = circleImage;
    }

    public List<CarousalDto> getCarousals() {
        return carousals;
    }

    public void setCarousals(List<CarousalDto> carousals) {
        this.carousals = carousals;
    }

    public String[] getFooterPurchasedChannels() {
        return footerPurchasedChannels;
    }

    public void setFooterPurchasedChannels(String[] footerPurchasedChannels) {
        this.footerPurchasedChannels = footerPurchasedChannels;
    }

    public boolean isToShowMostPopular() {
        return isToShowMostPopular;
    }

    public void setToShowMostPopular(boolean toShowMostPopular) {
        isToShowMostPopular = toShowMostPopular;
    }

    public ProductDto getComboProductDto() {
        return comboProductDto;
    }

    public void setComboProductDto(ProductDto comboProductDto) {
        this.comboProductDto = comboProductDto;
    }

    public int getMaxCountInDay() {
        return maxCountInDay;
    }

    public void setMaxCountInDay(int maxCountInDay) {
        this.maxCountInDay = maxCountInDay;
    }

    public int getMaxCountInLifeTime() {
        return maxCountInLifeTime;
    }

    public void setMaxCountInLifeTime(int maxCountInLifeTime) {
        this.maxCountInLifeTime = maxCountInLifeTime;
    }

    public ProductDto getComboWooPlusProductDto() {
        return comboWooPlusProductDto;
    }

    public void setComboWooPlusProductDto(ProductDto comboWooPlusProductDto) {
        this.comboWooPlusProductDto = comboWooPlusProductDto;
    }

    public String[] getBulletPoints() {
        return bulletPoints;
    }

    public void setBulletPoints(String[] bulletPoints) {
        this.bulletPoints = bulletPoints;
    }

    /**
     * Reads every field in exactly the order writeToParcel writes it. A mismatch in order or type
     * between the two methods does not fail at once; it shifts every later read onto the wrong
     * bytes.
     */
    public ProductDto(Parcel in) {
        baseImageUrl = in.readString();
        // createStringArray returns null when writeStringArray was given null, so a missing array
        // stays null instead of becoming empty.
        backGroundImages = in.createStringArray();
        carousalType = in.readString();
        circleImage = in.readString();
        // Uses each element type's CREATOR to rebuild the list, so those classes must also read
        // their own fields in their own write order.
        carousals = in.createTypedArrayList(CarousalDto.CREATOR);
        footerPurchasedChannels = in.createStringArray();
        headerTitle = in.readString();
        headerBody = in.createTypedArrayList(HeaderBodyDto.CREATOR);
        headerImage = in.readString();
        footerText = in.readString();
        footerLink = in.readString();
        images = in.createStringArrayList();
        productScreen = in.readString();
        // readParcelable reads the class name stored by writeParcelable, loads it with this class
        // loader, and returns null when null was written.
        incentiveDto = in.readParcelable(IncentiveDto.class.getClassLoader());
        wooProductDto = in.createTypedArrayList(WooProductDto.CREATOR);
        isToShowMostPopular = in.readByte() != 0;
        comboProductDto = in.readParcelable(ProductDto.class.getClassLoader());
        maxCountInDay = in.readInt();
        maxCountInLifeTime = in.readInt();
        comboWooPlusProductDto = in.readParcelable(ProductDto.class.getClassLoader());
        bulletPoints = in.createStringArray();
    }

    /**
     * Lets the platform rebuild a single product or an array of them, including the nested combo
     * products read by readParcelable.
     */
    public static final Creator<ProductDto> CREATOR = new Creator<ProductDto>() {
        @Override
        public ProductDto createFromParcel(Parcel in) {
            return new ProductDto(in);
        }

        @Override
        public ProductDto[] newArray(int size) {
            return new ProductDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields declared in this class; the fields inherited from BaseResponse are
     * not written. The sequence here is the one the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(baseImageUrl);
        parcel.writeStringArray(backGroundImages);
        parcel.writeString(carousalType);
        parcel.writeString(circleImage);
        parcel.writeTypedList(carousals);
        parcel.writeStringArray(footerPurchasedChannels);
        parcel.writeString(headerTitle);
        parcel.writeTypedList(headerBody);
        parcel.writeString(headerImage);
        parcel.writeString(footerText);
        parcel.writeString(footerLink);
        parcel.writeStringList(images);
        parcel.writeString(productScreen);
        // writeParcelable stores the class name before the contents, which lets readParcelable
        // rebuild the right type. The flags are passed on unchanged.
        parcel.writeParcelable(incentiveDto, i);
        parcel.writeTypedList(wooProductDto);
        // Encodes the flag as 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte((byte) (isToShowMostPopular ? 1 : 0));
        // Example: a product with one combo and no second combo writes the combo's full contents
        // here and a null marker at the second slot. Reading it back restores the combo and leaves
        // comboWooPlusProductDto null.
        parcel.writeParcelable(comboProductDto, i);
        parcel.writeInt(maxCountInDay);
        parcel.writeInt(maxCountInLifeTime);
        parcel.writeParcelable(comboWooPlusProductDto, i);
        parcel.writeStringArray(bulletPoints);
    }

    @Override
    public String toString() {
        // Uses Arrays.toString for the three arrays so their elements print, since an array's own
        // toString gives only its type and hash. Lists and nested objects print through their own
        // toString.
        return "ProductDto{" +
                "baseImageUrl='" + baseImageUrl + '\'' +
                ", backGroundImages=" + Arrays.toString(backGroundImages) +
                ", carousalType='" + carousalType + '\'' +
                ", circleImage='" + circleImage + '\'' +
                ", carousals=" + carousals +
                ", footerPurchasedChannels=" + Arrays.toString(footerPurchasedChannels) +
                ", headerTitle='" + headerTitle + '\'' +
                ", headerBody=" + headerBody +
                ", headerImage='" + headerImage + '\'' +
                ", footerText='" + footerText + '\'' +
                ", footerLink='" + footerLink + '\'' +
                ", images=" + images +
                ", productScreen='" + productScreen + '\'' +
                ", incentiveDto=" + incentiveDto +
                ", wooProductDto=" + wooProductDto +
                ", isToShowMostPopular=" + isToShowMostPopular +
                ", comboProductDto=" + comboProductDto +
                ", maxCountInDay=" + maxCountInDay +
                ", maxCountInLifeTime=" + maxCountInLifeTime +
                ", comboWooPlusProductDto=" + comboWooPlusProductDto +
                ", bulletPoints=" + Arrays.toString(bulletPoints) +
                '}';
    }
}
