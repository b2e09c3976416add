/*
 * Wraps a list of Tag objects and a long update-time value with plain getters and setters, plus a
 * toString that prints both.
 */
package com.jalvovan.woo.network.model.me.wooglobe;

import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;

public class EthinicityResponse {

    /**
     * Null until setTagsDto runs; the getter and setter pass the same list object through without
     * copying it.
     */
    private ArrayList<Tag> tagsDto;

    private long ethnicityLastUpdatedTime;

    public ArrayList<Tag> getTagsDto() {
        return tagsDto;
    }

    public void setTagsDto(ArrayList<Tag> tagsDto) {
        this.tagsDto = tagsDto;
    }

    public long getEthnicityLastUpdatedTime() {
        return ethnicityLastUpdatedTime;
    }

    public void setEthnicityLastUpdatedTime(long ethnicityLastUpdatedTime) {
        this.ethnicityLastUpdatedTime = ethnicityLastUpdatedTime;
    }

    @Override
    public String toString() {
        return "EthinicityResponse{" +
                "tagsDto=" + tagsDto +
                ", ethnicityLastUpdatedTime=" + ethnicityLastUpdatedTime +
                '}';
    }
}
