/*
 * Holds payment setup details: a plan identifier, contact email and mobile values, flags telling
 * whether each contact value is present, and whether input is required. The object moves between
 * components as a Parcelable, with writeToParcel and the Parcel constructor sharing one fixed
 * field order. toString prints every field for logging.
 */
package com.jalvovan.woo.network.model.me;

import android.os.Parcel;
import android.os.Parcelable;

public class CashFree implements Parcelable{

    private String cashfreePlanId;

    private boolean isEmailPresent;

    private boolean isMobilePresent;

    private String email;

    private String mobile;

    private boolean inputRequired;

    private boolean emailInputRequired;

    public String getCashfreePlanId() {
        return cashfreePlanId;
    }

    public void setCashfreePlanId(String cashfreePlanId) {
        this.cashfreePlanId = cashfreePlanId;
    }

    public boolean isEmailPresent() {
        return isEmailPresent;
    }

    public void setEmailPresent(boolean emailPresent) {
        isEmailPresent = emailPresent;
    }

    public boolean isMobilePresent() {
        return isMobilePresent;
    }

    public void setMobilePresent(boolean mobilePresent) {
        isMobilePresent = mobilePresent;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isInputRequired() {
        return inputRequired;
    }

    public void setInputRequired(boolean inputRequired) {
        this.inputRequired = inputRequired;
    }

    public boolean isEmailInputRequired() {
        return emailInputRequired;
    }

    public void setEmailInputRequired(boolean emailInputRequired) {
        this.emailInputRequired = emailInputRequired;
    }

    /**
     * The only constructor declared, so instances come from a Parcel. Field reads follow
     * writeToParcel exactly; moving any one shifts all later fields.
     */
    public CashFree(Parcel in) {
        cashfreePlanId = in.readString();
        // A nonzero byte means true, pairing with the 1 or 0 written below.
        isEmailPresent = in.readByte() != 0;
        isMobilePresent = in.readByte() != 0;
        email = in.readString();
        mobile = in.readString();
        inputRequired = in.readByte() != 0;
        emailInputRequired = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cashfreePlanId);
        dest.writeByte((byte) (isEmailPresent ? 1 : 0));
        dest.writeByte((byte) (isMobilePresent ? 1 : 0));
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeByte((byte) (inputRequired ? 1 : 0));
        dest.writeByte((byte) (emailInputRequired ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CashFree{" +
                "cashfreePlanId='" + cashfreePlanId + '\'' +
                ", isEmailPresent=" + isEmailPresent +
                ", isMobilePresent=" + isMobilePresent +
                ", email='" + email + '\'' +
                ", mobile='" + mobile + '\'' +
                ", inputRequired=" + inputRequired +
                ", emailInputRequired=" + emailInputRequired +
                '}';
    }

    /**
     * Android finds this field by the exact name CREATOR when rebuilding CashFree objects.
     */
    public static final Creator<CashFree> CREATOR = new Creator<CashFree>() {
        @Override
        public CashFree createFromParcel(Parcel in) {
            return new CashFree(in);
        }

        @Override
        public CashFree[] newArray(int size) {
            return new CashFree[size];
        }
    };
}
