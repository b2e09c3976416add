/*
 * Holds four display strings, one each for crush, boost, wooPlus and wooVIP, with getters, setters
 * and a toString that prints all four. Any of them may be null, because nothing here sets or
 * checks a value.
 */
package com.jalvovan.woo.network.model.leftpanel;

public class LeftPanelAdsDto {
    private String crushText;
    private String boostText;
    private String wooPlusText;
    private String wooVIPText;

    public String getCrushText() {
        return crushText;
    }

    public void setCrushText(String crushText) {
        this.crushText = crushText;
    }

    public String getBoostText() {
        return boostText;
    }

    public void setBoostText(String boostText) {
        this.boostText = boostText;
    }

    public String getWooPlusText() {
        return wooPlusText;
    }

    public void setWooPlusText(String wooPlusText) {
        this.wooPlusText = wooPlusText;
    }

    public String getWooVIPText() {
        return wooVIPText;
    }

    public void setWooVIPText(String wooVIPText) {
        this.wooVIPText = wooVIPText;
    }

    /**
     * Prints the four strings in declaration order, with the last one labelled wooVipText.
     */
    @Override
    public String toString() {
        return "LeftPanelAdsDto{" +
                "crushText='" + crushText + '\'' +
                ", boostText='" + boostText + '\'' +
                ", wooPlusText='" + wooPlusText + '\'' +
                ", wooVipText='" + wooVIPText + '\'' +
                '}';
    }
}
