/*
 * Pairs one tag category's image with the title and child rows that the ExpandableGroup base
 * keeps, so code that renders the group can read the image beside the title and items.
 */
package com.jalvovan.woo.model.tagSearch;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.jalvovan.woo.model.SubCategoryTagDto;

import java.util.List;

/**
 * Expandable-list group of the tag search: a category title and image, with its sub-category tag
 * rows as children. The title and items go to ExpandableGroup.
 */
public class ExpandableTagCategory extends ExpandableGroup<SubCategoryTagDto> {

    private String categoryImage;

    public ExpandableTagCategory(String title, String categoryImage, List<SubCategoryTagDto> items) {
        super(title, items);
        this.categoryImage = categoryImage;
    }

    /**
     * Returns the image exactly as passed to the constructor; there is no setter, so it never
     * changes after construction.
     */
    public String getCategoryImage() {
        return categoryImage;
    }
}
