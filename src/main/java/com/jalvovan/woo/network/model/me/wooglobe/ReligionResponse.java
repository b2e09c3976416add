/*
 * Has the same shape as the ethnicity response: a Tag list and a long update-time value with plain
 * accessors and a toString that prints both.
 */
package com.jalvovan.woo.network.model.me.wooglobe;

import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;

public class ReligionResponse {

    /**
     * No initializer, so getTagsDto returns null until a list is set, and callers must check for
     * that before iterating.
     */
    private ArrayList<Tag> tagsDto;

    private long religionLastUpdatedTime;

    public ArrayList<Tag> getTagsDto() {
        return tagsDto;
    }

    public void setTagsDto(ArrayList<Tag> tagsDto) {
        this.tagsDto = tagsDto;
    }

    public long getReligionLastUpdatedTime() {
        return religionLastUpdatedTime;
    }

    public void setReligionLastUpdatedTime(long religionLastUpdatedTime) {
        this.religionLastUpdatedTime = religionLastUpdatedTime;
    }

    @Override
    public String toString() {
        return "ReligionResponse{" +
                "tagsDto=" + tagsDto +
                ", religionLastUpdatedTime=" + religionLastUpdatedTime +
                '}';
    }

}
