/*
 * Groups a list of Bank items under a title for an expandable list, using ExpandableGroup from the
 * expandable RecyclerView library. Each group is tagged with a payment mode, a resource id and an
 * index.
 */
package com.jalvovan.woo.network.model.purchase;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;

import java.util.List;

public class PurchaseChannel extends ExpandableGroup<Bank> {
    private PurchaseUtils.PaymentMode purchaseMode;
    private int purchaseModeResId;
    private int index;

    /**
     * Hands title and items to ExpandableGroup, then stores the index, mode and resource id
     * unchanged.
     */
    public PurchaseChannel(int index, String title,
                           List<Bank> items, PurchaseUtils.PaymentMode mode, int resId) {
        super(title, items);
        this.index = index;
        this.purchaseMode = mode;
        this.purchaseModeResId = resId;
    }

    public PurchaseUtils.PaymentMode getPurchaseMode() {
        return purchaseMode;
    }

    public void setPurchaseMode(PurchaseUtils.PaymentMode purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    public int getPurchaseModeResId() {
        return purchaseModeResId;
    }

    public void setPurchaseModeResId(int purchaseModeResId) {
        this.purchaseModeResId = purchaseModeResId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Prints only the payment mode and resource id. The index, title and items are left out.
     */
    @Override
    public String toString() {
        return "PurchaseChannel{" +
                "purchaseMode=" + purchaseMode +
                ", purchaseModeResId=" + purchaseModeResId +
                '}';
    }

}
