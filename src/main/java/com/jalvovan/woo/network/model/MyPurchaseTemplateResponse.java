/*
 * Groups one ProductTemplateDto per purchasable product: boost, crush, wooPlus, wooGlobe and
 * wooVIP. It has no logic; a product missing from the response stays null.
 */
package com.jalvovan.woo.network.model;

public class MyPurchaseTemplateResponse extends BaseResponse {
    private ProductTemplateDto boost;
    private ProductTemplateDto crush;
    private ProductTemplateDto wooPlus;
    private ProductTemplateDto wooGlobe;
    private ProductTemplateDto wooVIP;

    public ProductTemplateDto getBoost() {
        return boost;
    }

    public void setBoost(ProductTemplateDto boost) {
        this.boost = boost;
    }

    public ProductTemplateDto getCrush() {
        return crush;
    }

    public void setCrush(ProductTemplateDto crush) {
        this.crush = crush;
    }

    public ProductTemplateDto getWooPlus() {
        return wooPlus;
    }

    public void setWooPlus(ProductTemplateDto wooPlus) {
        this.wooPlus = wooPlus;
    }

    public ProductTemplateDto getWooGlobe() {
        return wooGlobe;
    }

    public void setWooGlobe(ProductTemplateDto wooGlobe) {
        this.wooGlobe = wooGlobe;
    }

    /**
     * The accessor pair is named getWooVip/setWooVip while the field is wooVIP; toString labels it
     * wooVip.
     */
    public ProductTemplateDto getWooVip() {
        return wooVIP;
    }

    public void setWooVip(ProductTemplateDto wooVIP) {
        this.wooVIP = wooVIP;
    }

    @Override
    public String toString() {
        return "MyPurchaseTemplateResponse{" +
                "boost=" + boost +
                ", crush=" + crush +
                ", wooPlus=" + wooPlus +
                ", wooGlobe=" + wooGlobe +
                ", wooVip=" + wooVIP +
                '}';
    }
}
