/*
 * Two read-only strings; either one is null when no value was given.
 */
package com.jalvovan.woo.network.model;

/**
 * Title and text that My Purchases shows for one product.
 */
public class ProductTemplateDto {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
