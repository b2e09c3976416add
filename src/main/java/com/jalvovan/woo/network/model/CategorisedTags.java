/*
 * Holds one category's name, image and tag list; the list is returned as stored, so changes made
 * through it alter this object.
 */
package com.jalvovan.woo.network.model;

import java.util.List;

/**
 * One tag category from the all-tags response: its name, image and tags.
 */
public class CategorisedTags {

    private String category;
    /**
     * Has a getter but no setter, unlike category and tags.
     */
    private String catImage;
    private List<Tag> tags;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCatImage() {
        return catImage;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
