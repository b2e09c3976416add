/*
 * Gathers the outcome of a purchase. It holds one status object each for boost, crush, WooPlus,
 * WooGlobe and WooVIP, plus credit, feature and upgrade objects. Flags mark whether an email is
 * required for boost or crush, whether a crush or boost flow triggers WooVIP, whether a cashfree
 * email is available, and whether a stat update is asked for. Each nested object stays null until
 * set, so a reader must check it before use. The response can also hold a second PurchaseResponse
 * for a combined purchase, so the structure nests.
 */
package com.jalvovan.woo.network.model.purchase;

import com.jalvovan.woo.network.WooCreditsDto;
import com.jalvovan.woo.network.model.BaseResponse;
import com.jalvovan.woo.network.model.WooFeatureDto;
import com.jalvovan.woo.network.model.me.productsapi.UpgradeDto;

public class PurchaseResponse extends BaseResponse {
    private PurchaseBoostDto boostDto;
    private PurchaseCrushDto crushDto;
    private PurchaseWooPlusDto wooPlusDto;
    private PurchaseWooGlobeDto wooGlobeDto;
    /**
     * Read and written through getWooVipDto and setWooVipDto, whose capitalisation differs from
     * the field name.
     */
    private PurchaseWooVipDto wooVIPDto;
    /**
     * Typed as PurchaseResponse itself, so a combined purchase carries a full second response with
     * its own nested objects. It stays null unless set.
     */
    private PurchaseResponse comboPurchaseDto;
    private WooCreditsDto wooCreditsDto;
    private WooFeatureDto wooFeatureDto;
    /**
     * Reached through getUpgradeDto and setUpgradeDto rather than accessors named after the field.
     */
    private UpgradeDto wooPlusUpgradeDto;
    /**
     * The five flags from here through cashfreeEmailAvailable are plain booleans that read false
     * when never set.
     */
    private boolean requiredStripeEmailForBoost;
    private boolean requiredStripeEmailForCrush;
    private boolean triggerCrushToWooVip;
    private boolean triggerBoostToWooVip;
    private boolean cashfreeEmailAvailable;
    /**
     * The field name keeps the "is" prefix, while setUpdateStatOnFirebase drops it and assigns the
     * field by bare name.
     */
    private boolean isUpdateStatOnFirebase;

    public PurchaseBoostDto getBoostDto() {
        return boostDto;
    }

    public void setBoostDto(PurchaseBoostDto boostDto) {
        this.boostDto = boostDto;
    }

    public PurchaseCrushDto getCrushDto() {
        return crushDto;
    }

    public void setCrushDto(PurchaseCrushDto crushDto) {
        this.crushDto = crushDto;
    }

    public PurchaseWooPlusDto getWooPlusDto() {
        return wooPlusDto;
    }

    public void setWooPlusDto(PurchaseWooPlusDto wooPlusDto) {
        this.wooPlusDto = wooPlusDto;
    }

    public PurchaseWooGlobeDto getWooGlobeDto() {
        return wooGlobeDto;
    }

    public void setWooGlobeDto(PurchaseWooGlobeDto wooGlobeDto) {
        this.wooGlobeDto = wooGlobeDto;
    }

    public PurchaseResponse getComboPurchaseDto() {
        return comboPurchaseDto;
    }

    public void setComboPurchaseDto(PurchaseResponse comboPurchaseDto) {
        this.comboPurchaseDto = comboPurchaseDto;
    }

    public WooCreditsDto getWooCreditsDto() {
        return wooCreditsDto;
    }

    public void setWooCreditsDto(WooCreditsDto wooCreditsDto) {
        this.wooCreditsDto = wooCreditsDto;
    }

    public boolean isUpdateStatOnFirebase() {
        return isUpdateStatOnFirebase;
    }

    public void setUpdateStatOnFirebase(boolean updateStatOnFirebase) {
        isUpdateStatOnFirebase = updateStatOnFirebase;
    }

    public WooFeatureDto getWooFeatureDto() {
        return wooFeatureDto;
    }

    public void setWooFeatureDto(WooFeatureDto wooFeatureDto) {
        this.wooFeatureDto = wooFeatureDto;
    }

    public boolean isRequiredStripeEmailForBoost() {
        return requiredStripeEmailForBoost;
    }

    /**
     * The parameter is named requiredStripeEmail but sets only the boost flag. The crush flag has
     * its own setter below.
     */
    public void setRequiredStripeEmailForBoost(boolean requiredStripeEmail) {
        this.requiredStripeEmailForBoost = requiredStripeEmail;
    }

    public boolean isRequiredStripeEmailForCrush() {
        return requiredStripeEmailForCrush;
    }

    public void setRequiredStripeEmailForCrush(boolean requiredStripeEmailForCrush) {
        this.requiredStripeEmailForCrush = requiredStripeEmailForCrush;
    }

    public PurchaseWooVipDto getWooVipDto() {
        return wooVIPDto;
    }

    public void setWooVipDto(PurchaseWooVipDto wooVIPDto) {
        this.wooVIPDto = wooVIPDto;
    }

    public UpgradeDto getUpgradeDto() {
        return wooPlusUpgradeDto;
    }

    public void setUpgradeDto(UpgradeDto upgradeDto) {
        this.wooPlusUpgradeDto = upgradeDto;
    }

    public boolean isTriggerCrushToWooVip() {
        return triggerCrushToWooVip;
    }

    public void setTriggerCrushToWooVip(boolean triggerCrushToWooVip) {
        this.triggerCrushToWooVip = triggerCrushToWooVip;
    }


    public boolean isTriggerBoostToWooVip() {
        return triggerBoostToWooVip;
    }

    public void setTriggerBoostToWooVip(boolean triggerBoostToWooVip) {
        this.triggerBoostToWooVip = triggerBoostToWooVip;
    }

    public boolean isCashfreeEmailAvailable() {
        return cashfreeEmailAvailable;
    }

    public void setCashfreeEmailAvailable(boolean cashfreeEmailAvailable) {
        this.cashfreeEmailAvailable = cashfreeEmailAvailable;
    }

    /**
     * Prints every field of this class, each nested object through its own toString.
     * PurchaseBoostDto, PurchaseCrushDto, PurchaseWooPlusDto and PurchaseWooGlobeDto define no
     * toString, so they print as class name and hash code. A non-null comboPurchaseDto is printed
     * in full by calling this same method on it.
     */
    @Override
    public String toString() {
        return "PurchaseResponse{" +
                "boostDto=" + boostDto +
                ", crushDto=" + crushDto +
                ", wooPlusDto=" + wooPlusDto +
                ", wooGlobeDto=" + wooGlobeDto +
                ", wooVIPDto=" + wooVIPDto +
                ", comboPurchaseDto=" + comboPurchaseDto +
                ", wooCreditsDto=" + wooCreditsDto +
                ", wooFeatureDto=" + wooFeatureDto +
                ", wooPlusUpgradeDto=" + wooPlusUpgradeDto +
                ", requiredStripeEmailForBoost=" + requiredStripeEmailForBoost +
                ", requiredStripeEmailForCrush=" + requiredStripeEmailForCrush +
                ", triggerCrushToWooVip=" + triggerCrushToWooVip +
                ", triggerBoostToWooVip=" + triggerBoostToWooVip +
                ", cashfreeEmailAvailable=" + cashfreeEmailAvailable +
                ", isUpdateStatOnFirebase=" + isUpdateStatOnFirebase +
                '}';
    }
}
