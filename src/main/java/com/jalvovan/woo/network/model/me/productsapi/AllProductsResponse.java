/*
 * Groups the description of each purchasable product into one response object, and adds two update
 * timestamps to whatever BaseResponse carries. Each product slot is a ProductDto except the
 * upgrade slot, which holds an UpgradeDto. Every value is set and read only through paired setters
 * and getters, with no logic of its own. Unlike ProductDto, this class is not Parcelable, so it is
 * not passed through a Parcel here.
 */
package com.jalvovan.woo.network.model.me.productsapi;

import com.jalvovan.woo.network.model.BaseResponse;

public class AllProductsResponse extends BaseResponse {

    private ProductDto boostDto;
    private ProductDto crushDto;
    private ProductDto wooPlusDto;
    private ProductDto wooGlobeDto;
    private ProductDto wooVIPDto;
    private ProductDto redeemDto;
    /**
     * The one slot typed as UpgradeDto rather than ProductDto, so code that expects a ProductDto
     * cannot take it.
     */
    private UpgradeDto wooPlusUpgradeDto;

    /**
     * Primitive long fields default to 0 when never set, so 0 cannot be told apart from a value
     * that was not supplied.
     */
    private long productsLastUpdatedTime;
    private long userProductPriceUpdatedTime;


    public ProductDto getBoostDto() {
        return boostDto;
    }

    public void setBoostDto(ProductDto boostDto) {
        this.boostDto = boostDto;
    }

    public ProductDto getCrushDto() {
        return crushDto;
    }

    public void setCrushDto(ProductDto crushDto) {
        this.crushDto = crushDto;
    }

    public ProductDto getWooPlusDto() {
        return wooPlusDto;
    }

    public void setWooPlusDto(ProductDto wooPlusDto) {
        this.wooPlusDto = wooPlusDto;
    }

    public ProductDto getWooGlobeDto() {
        return wooGlobeDto;
    }

    public void setWooGlobeDto(ProductDto wooGlobeDto) {
        this.wooGlobeDto = wooGlobeDto;
    }

    public long getProductsLastUpdatedTime() {
        return productsLastUpdatedTime;
    }

    public void setProductsLastUpdatedTime(long productsLastUpdatedTime) {
        this.productsLastUpdatedTime = productsLastUpdatedTime;
    }

    public long getUserProductPriceUpdatedTime() {
        return userProductPriceUpdatedTime;
    }

    public void setUserProductPriceUpdatedTime(long userProductPriceUpdatedTime) {
        this.userProductPriceUpdatedTime = userProductPriceUpdatedTime;
    }

    public ProductDto getWooVIPDto() {
        return wooVIPDto;
    }

    public void setWooVIPDto(ProductDto wooVIPDto) {
        this.wooVIPDto = wooVIPDto;
    }

    public ProductDto getRedeemDto() {
        return redeemDto;
    }

    public void setRedeemDto(ProductDto redeemDto) {
        this.redeemDto = redeemDto;
    }

    public UpgradeDto getWooPlusUpgradeDto() {
        return wooPlusUpgradeDto;
    }

    public void setWooPlusUpgradeDto(UpgradeDto wooPlusUpgradeDto) {
        this.wooPlusUpgradeDto = wooPlusUpgradeDto;
    }

    @Override
    public String toString() {
        // Lists every field, including the upgrade slot and both timestamps. Each nested product
        // prints through its own toString, so the output for a full response can be long.
        return "AllProductsResponse{" +
                "boostDto=" + boostDto +
                ", crushDto=" + crushDto +
                ", wooPlusDto=" + wooPlusDto +
                ", wooGlobeDto=" + wooGlobeDto +
                ", wooVIPDto=" + wooVIPDto +
                ", redeemDto=" + redeemDto +
                ", wooPlusUpgradeDto=" + wooPlusUpgradeDto +
                ", productsLastUpdatedTime=" + productsLastUpdatedTime +
                ", userProductPriceUpdatedTime=" + userProductPriceUpdatedTime +
                '}';
    }
}
