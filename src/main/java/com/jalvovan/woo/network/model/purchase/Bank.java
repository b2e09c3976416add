package com.jalvovan.woo.network.model.purchase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bank row of a payment channel. Parcelable, as ExpandableGroup items are.
 */
public class Bank implements Parcelable {

    private String bankName;
    private String bankLogo;

    public Bank() {
    }

    protected Bank(Parcel in) {
        bankName = in.readString();
        bankLogo = in.readString();
    }

    public static final Creator<Bank> CREATOR = new Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel in) {
            return new Bank(in);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(bankLogo);
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }
}
