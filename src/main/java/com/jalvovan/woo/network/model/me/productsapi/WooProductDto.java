/*
 * Describes one purchasable plan and moves it between Android components as a Parcel. The plan
 * covers price and validity, display texts, per-provider payment objects, carousels and the
 * payment modes offered. The Parcel constructor and writeToParcel share one positional format:
 * values are read in the same order they are written, booleans travel as single bytes, and nested
 * payment objects travel as Parcelables. The payment-mode list is stored as enum ordinals through
 * two private helpers, one for each direction. Plain getters and setters expose the fields.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.network.model.me.CashFree;

import java.util.ArrayList;
import java.util.List;

public class WooProductDto implements Parcelable {

    private String planId;
    private String productName;
    private long validityTime;
    private String validityUnit;
    private float price;
    private String pricePerUnit;
    private String priceUnit;
    private String maxPricePerUnit;

    private int count;
    private String discount;
    private String discountNew;
    private String productNamePerUnit;
    private boolean isSubscribeType;
    private boolean isComboPlan;
    private String screenVariant;

    private String leftSideTopText;
    private String leftSideBottomText;
    private String rightSideText;
    private String textLine;
    private String comboOfferText;
    private Store store;
    private Paytm paytm;
    private RazorPay razorPay;
    private Stripe stripe;
    private ProductDto dropOffPlanDto;
    private int dropOffCount;

    private boolean showLimitedOffer;
    private float priceInUSD;
    private boolean isUpgrade;
    private CashFree cashfree;

    private LazyPayDto lazypay;

    private String productType;
    private long voucherFaceValue;
    private String voucherPriceUnit;

    /**
     * Starts empty so a setter-built object has no null list. The Parcel constructor replaces it
     * with the list that createTypedArrayList returns.
     */
    private List<CarousalDto> carousals = new ArrayList<>();
    /**
     * Declared as ArrayList because both enum helpers take and return that type. It is written as
     * ordinals, not as Parcelables.
     */
    private ArrayList<PurchaseUtils.PaymentMode> listPaymentModes = new ArrayList<>();

    private boolean isWooVIPPlan;

    /**
     * Used by code that fills the object through setters. The two lists start empty, and every
     * other field keeps the Java default: null, 0 or false.
     */
    public WooProductDto() {

    }

    /**
     * Reads values positionally in exactly the order writeToParcel writes them; one shifted read
     * misaligns everything after it. For example, maxPricePerUnit is read before priceUnit because
     * it is written before priceUnit.
     */
    public WooProductDto(Parcel in) {
        planId = in.readString();
        productName = in.readString();
        validityTime = in.readLong();
        validityUnit = in.readString();
        price = in.readFloat();
        pricePerUnit = in.readString();
        maxPricePerUnit = in.readString();
        priceUnit = in.readString();
        count = in.readInt();
        discount = in.readString();
        productNamePerUnit = in.readString();
        isSubscribeType = in.readByte() != 0;
        isComboPlan = in.readByte() != 0;
        screenVariant = in.readString();
        leftSideTopText = in.readString();
        leftSideBottomText = in.readString();
        rightSideText = in.readString();
        textLine = in.readString();
        comboOfferText = in.readString();
        // Each nested object is read with its own class's loader; an object written as null comes
        // back as null.
        store = in.readParcelable(Store.class.getClassLoader());
        paytm = in.readParcelable(Paytm.class.getClassLoader());
        razorPay = in.readParcelable(RazorPay.class.getClassLoader());
        stripe = in.readParcelable(Stripe.class.getClassLoader());
        dropOffPlanDto = in.readParcelable(ProductDto.class.getClassLoader());
        dropOffCount = in.readInt();
        showLimitedOffer = in.readByte() != 0;

        // The carousels and payment modes sit between showLimitedOffer and priceInUSD in the
        // stream, on both the read side and the write side.
        carousals = in.createTypedArrayList(CarousalDto.CREATOR);
        // Reads the length-prefixed list of ordinals written by writeEnumListToParcel. A null list
        // on the write side comes back here as an empty list.
        listPaymentModes = createEnumList(in, PurchaseUtils.PaymentMode.class);

        priceInUSD = in.readFloat();
        isUpgrade = in.readByte() != 0;
        cashfree = in.readParcelable(CashFree.class.getClassLoader());
        lazypay = in.readParcelable(LazyPayDto.class.getClassLoader());
        productType = in.readString();
        voucherFaceValue = in.readLong();
        voucherPriceUnit = in.readString();
        // Last value in the stream; any byte other than 0 reads as true.
        isWooVIPPlan = in.readByte() == 0 ? false : true;
    }

    public static final Creator<WooProductDto> CREATOR = new Creator<WooProductDto>() {
        @Override
        public WooProductDto createFromParcel(Parcel in) {
            return new WooProductDto(in);
        }

        @Override
        public WooProductDto[] newArray(int size) {
            return new WooProductDto[size];
        }
    };

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(long validityTime) {
        this.validityTime = validityTime;
    }

    public String getValidityUnit() {
        return validityUnit;
    }

    public void setValidityUnit(String validityUnit) {
        this.validityUnit = validityUnit;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(String pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountNew() {
        return discountNew;
    }

    public void setDiscountNew(String discountNew) {
        this.discountNew = discountNew;
    }

    public String getProductNamePerUnit() {
        return productNamePerUnit;
    }

    public void setProductNamePerUnit(String productNamePerUnit) {
        this.productNamePerUnit = productNamePerUnit;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public Paytm getPaytm() {
        return paytm;
    }

    public void setPaytm(Paytm paytm) {
        this.paytm = paytm;
    }

    public RazorPay getRazorPay() {
        return razorPay;
    }

    public void setRazorPay(RazorPay razorPay) {
        this.razorPay = razorPay;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this object.
     */
    public ArrayList<PurchaseUtils.PaymentMode> getListPaymentModes() {
        return listPaymentModes;
    }

    public void setListPaymentModes(ArrayList<PurchaseUtils.PaymentMode> listPaymentModes) {
        this.listPaymentModes = listPaymentModes;
    }

    /**
     * Creates the list on demand because setListPaymentModes can leave it null. Duplicates are not
     * checked, so adding the same mode twice stores it twice.
     */
    public void addPaymentMode(PurchaseUtils.PaymentMode mode){
        if(listPaymentModes == null){
            listPaymentModes = new ArrayList<>();
        }
        listPaymentModes.add(mode);
    }

    public LazyPayDto getLazypay() {
        return lazypay;
    }

    public void setLazypay(LazyPayDto lazypay) {
        this.lazypay = lazypay;
    }

    public boolean isSubscribeType() {
        return isSubscribeType;
    }

    public void setSubscribeType(boolean subscribeType) {
        isSubscribeType = subscribeType;
    }

    public Stripe getStripe() {
        return stripe;
    }

    public void setStripe(Stripe stripe) {
        this.stripe = stripe;
    }

    public boolean isComboPlan() {
        return isComboPlan;
    }

    public void setComboPlan(boolean comboPlan) {
        isComboPlan = comboPlan;
    }

    public String getScreenVariant() {
        return screenVariant;
    }

    public void setScreenVariant(String screenVariant) {
        this.screenVariant = screenVariant;
    }

    public String getLeftSideTopText() {
        return leftSideTopText;
    }

    public void setLeftSideTopText(String leftSideTopText) {
        this.leftSideTopText = leftSideTopText;
    }

    public String getLeftSideBottomText() {
        return leftSideBottomText;
    }

    public void setLeftSideBottomText(String leftSideBottomText) {
        this.leftSideBottomText = leftSideBottomText;
    }

    public String getRightSideText() {
        return rightSideText;
    }

    public void setRightSideText(String rightSideText) {
        this.rightSideText = rightSideText;
    }

    public ProductDto getDropOffPlanDto() {
        return dropOffPlanDto;
    }

    public void setDropOffPlanDto(ProductDto dropOffPlanDto) {
        this.dropOffPlanDto = dropOffPlanDto;
    }

    public int getDropOffCount() {
        return dropOffCount;
    }

    public void setDropOffCount(int dropOffCount) {
        this.dropOffCount = dropOffCount;
    }

    public boolean isShowLimitedOffer() {
        return showLimitedOffer;
    }

    public void setShowLimitedOffer(boolean showLimitedOffer) {
        this.showLimitedOffer = showLimitedOffer;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<CarousalDto> getCarousals() {
        return carousals;
    }

    public void setCarousals(List<CarousalDto> carousals) {
        this.carousals = carousals;
    }

    public String getMaxPricePerUnit() {
        return maxPricePerUnit;
    }

    public void setMaxPricePerUnit(String maxPricePerUnit) {
        this.maxPricePerUnit = maxPricePerUnit;
    }

    public String getTextLine() {
        return textLine;
    }

    public void setTextLine(String textLine) {
        this.textLine = textLine;
    }

    public String getComboOfferText() {
        return comboOfferText;
    }

    public void setComboOfferText(String comboOfferText) {
        this.comboOfferText = comboOfferText;
    }

    public float getPriceInUSD() {
        return priceInUSD;
    }

    public void setPriceInUSD(float priceInUSD) {
        this.priceInUSD = priceInUSD;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    public void setUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    public CashFree getCashfree() {
        return cashfree;
    }

    public void setCashfree(CashFree cashfree) {
        this.cashfree = cashfree;
    }

    public boolean isWooVIPPlan() {
        return isWooVIPPlan;
    }

    public void setWooVIPPlan(boolean wooVIPPlan) {
        isWooVIPPlan = wooVIPPlan;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public long getVoucherFaceValue() {
        return voucherFaceValue;
    }

    public void setVoucherFaceValue(long voucherFaceValue) {
        this.voucherFaceValue = voucherFaceValue;
    }

    public String getVoucherPriceUnit() {
        return voucherPriceUnit;
    }

    public void setVoucherPriceUnit(String voucherPriceUnit) {
        this.voucherPriceUnit = voucherPriceUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parceled fields in the order the constructor reads them. The int argument is
     * passed on as the flags to each nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(planId);
        dest.writeString(productName);
        dest.writeLong(validityTime);
        dest.writeString(validityUnit);
        dest.writeFloat(price);
        dest.writeString(pricePerUnit);
        dest.writeString(maxPricePerUnit);
        dest.writeString(priceUnit);
        dest.writeInt(count);
        dest.writeString(discount);
        dest.writeString(productNamePerUnit);
        dest.writeByte((byte) (isSubscribeType ? 1 : 0));
        dest.writeByte((byte) (isComboPlan ? 1 : 0));
        dest.writeString(screenVariant);
        dest.writeString(leftSideTopText);
        dest.writeString(leftSideBottomText);
        dest.writeString(rightSideText);
        dest.writeString(textLine);
        dest.writeString(comboOfferText);
        // writeParcelable records the object's class before its data and also accepts null. This
        // lets a plan that lacks a provider still be parceled.
        dest.writeParcelable(store, i);
        dest.writeParcelable(paytm, i);
        dest.writeParcelable(razorPay, i);
        dest.writeParcelable(stripe, i);
        dest.writeParcelable(dropOffPlanDto, i);
        dest.writeInt(dropOffCount);
        dest.writeByte((byte) (showLimitedOffer ? 1 : 0));

        // Writes the size and then each item, matching createTypedArrayList on the read side.
        dest.writeTypedList(carousals);
        // Must stay between the carousels and priceInUSD, because that is where the constructor
        // calls createEnumList.
        writeEnumListToParcel(dest, listPaymentModes);

        dest.writeFloat(priceInUSD);
        dest.writeByte((byte) (isUpgrade ? 1 : 0));
        dest.writeParcelable(cashfree, i);
        dest.writeParcelable(lazypay, i);
        dest.writeString(productType);
        dest.writeLong(voucherFaceValue);
        dest.writeString(voucherPriceUnit);
        // Booleans are stored as one byte, 1 or 0, matching the != 0 and == 0 checks on the read
        // side.
        dest.writeByte((byte) (isWooVIPPlan ? 1 : 0));
    }

    /**
     * Writes a length prefix followed by one int per element: the ordinal, or -1 for a null
     * element. A null list is written as a size of -1 with no elements after it. Example: a list
     * of the constants with ordinals 0 and 2, with a null between them, becomes 3, 0, -1, 2.
     * Ordinals follow the declaration order of PurchaseUtils.PaymentMode, so only that order links
     * the written ints to constants.
     */
    private <T extends Enum> void writeEnumListToParcel(Parcel dest, ArrayList<T> enumList) {
        if (enumList == null) {
            dest.writeInt(-1);
            return;
        }
        int size = enumList.size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            T enumValue = enumList.get(i);
            if (enumValue != null) {
                dest.writeInt(enumValue.ordinal());
            } else {
                // Write a placeholder for null value
                dest.writeInt(-1);
            }
        }
    }

    /**
     * Reverses writeEnumListToParcel. Any negative size returns an empty list instead of null.
     * Each entry's int is always read, which keeps the stream aligned, but entries of -1 and
     * ordinals that match no constant add nothing. So 3, 0, -1, 2 reads back as two constants,
     * those with ordinals 0 and 2.
     */
    private <T extends Enum<T>> ArrayList<T> createEnumList(Parcel in, Class<T> enumClass) {
        int size = in.readInt();
        if (size < 0) {
            return new ArrayList<>(); // Return an empty list if the size is invalid
        }
        // Sized from the count read, which is the most elements this loop can add.
        ArrayList<T> enumList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            int ordinal = in.readInt();
            if (ordinal != -1) { // Non-null value
                // Finds the constant by scanning the declared constants for a matching ordinal,
                // and stops at the first match.
                T[] enumConstants = enumClass.getEnumConstants();
                for (T enumConstant : enumConstants) {
                    if (enumConstant.ordinal() == ordinal) {
                        enumList.add(enumConstant);
                        break;
                    }
                }
            }
        }
        return enumList;
    }

    /**
     * Concatenates the fields for logging. Nested objects and lists print through their own
     * toString, and null values print as null.
     */
    @Override
    public String toString() {
        return "WooProductDto{" +
                "planId='" + planId + '\'' +
                ", productName='" + productName + '\'' +
                ", validityTime=" + validityTime +
                ", validityUnit='" + validityUnit + '\'' +
                ", price=" + price +
                ", pricePerUnit='" + pricePerUnit + '\'' +
                ", maxPricePerUnit='" + maxPricePerUnit + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", count=" + count +
                ", discount='" + discount + '\'' +
                ", discountNew='" + discountNew + '\'' +
                ", productNamePerUnit='" + productNamePerUnit + '\'' +
                ", isSubscribeType=" + isSubscribeType +
                ", isComboPlan=" + isComboPlan +
                ", screenVariant='" + screenVariant + '\'' +
                ", leftSideTopText='" + leftSideTopText + '\'' +
                ", leftSideBottomText='" + leftSideBottomText + '\'' +
                ", rightSideText='" + rightSideText + '\'' +
                ", textLine='" + textLine + '\'' +
                ", comboOfferText='" + comboOfferText + '\'' +
                ", isUpgrade=" + isUpgrade +
                ", lazypay=" + lazypay +
                ", productType=" + productType +
                ", voucherFaceValue=" + voucherFaceValue +
                ", voucherPriceUnit=" + voucherPriceUnit +
                ", store=" + store +
                ", paytm=" + paytm +
                ", razorPay=" + razorPay +
                ", stripe=" + stripe +
                ", cashfree=" + cashfree +
                ", listPaymentModes=" + listPaymentModes +
                ", dropOffPlanDto=" + dropOffPlanDto +
                ", dropOffCount=" + dropOffCount +
                ", showLimitedOffer=" + showLimitedOffer +
                ", priceInUSD=" + priceInUSD +
                ", carousals=" + carousals +
                ", isWooVIPPlan=" + isWooVIPPlan +
                '}';
    }
}
