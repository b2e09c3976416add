/*
 * Wraps a list of CategorisedTags that starts empty rather than null. The accessors use the name
 * categorisedTags while the field is allTags.
 */
package com.jalvovan.woo.network.model;

import java.util.ArrayList;
import java.util.List;

public class AllCategoriesTags {

    private List<CategorisedTags> allTags = new ArrayList<>();

    public List<CategorisedTags> getCategorisedTags() {
        return allTags;
    }

    /**
     * Stores the given list by reference, so passing null replaces the empty default with null.
     */
    public void setCategorisedTags(List<CategorisedTags> categorisedTags) {
        this.allTags = categorisedTags;
    }

    @Override
    public String toString() {
        return "AllCategoriesTags{" +
                "categorisedTags=" + allTags +
                '}';
    }
}
