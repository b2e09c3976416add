/*
 * Carries one page of a list response: the BoostInfoDto entries plus boost and crush totals, a
 * time value, total and index counters and a pagination token, with a side map for keys that have
 * no field. The type extends BaseResponse and adds only plain getters and setters.
 */
package com.jalvovan.woo.network.model.me.visitorapi;

import com.jalvovan.woo.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardResponse extends BaseResponse {

    /**
     * Exposed as boostInfoDtos rather than profiles; it starts as an empty list, so the getter
     * returns non-null until setBoostInfoDtos is passed null, and the setter keeps the caller's
     * list instead of copying it.
     */
    private List<BoostInfoDto> profiles = new ArrayList<BoostInfoDto>();
    private long totalBoost;
    private long totalCrush;
    private long time;
    private int total;
    private int index;
    private String paginationToken;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<BoostInfoDto> getBoostInfoDtos() {
        return profiles;
    }

    public void setBoostInfoDtos(List<BoostInfoDto> profiles) {
        this.profiles = profiles;
    }

    public long getTotalBoost() {
        return totalBoost;
    }

    public void setTotalCrush(long totalCrush) {
        this.totalCrush = totalCrush;
    }

    public long getTotalCrush() {
        return totalCrush;
    }


    public void setTotalBoost(long totalBoost) {
        this.totalBoost = totalBoost;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPaginationToken() {
        return paginationToken;
    }

    public void setPaginationToken(String paginationToken) {
        this.paginationToken = paginationToken;
    }

    /**
     * Returns the live map; setAdditionalProperty overwrites any entry already stored under the
     * same name.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
