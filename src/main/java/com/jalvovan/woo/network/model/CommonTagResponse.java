/*
 * Wraps one Tag. The field is named commonTagDto, but the accessors and toString use the name
 * commonTag.
 */
package com.jalvovan.woo.network.model;

public class CommonTagResponse {
    private Tag commonTagDto;

    public Tag getCommonTag() {
        return commonTagDto;
    }

    public void setCommonTag(Tag commonTag) {
        this.commonTagDto = commonTag;
    }

    @Override
    public String toString() {
        return "CommonTagResponse{" +
                "commonTag=" + commonTagDto +
                '}';
    }
}
