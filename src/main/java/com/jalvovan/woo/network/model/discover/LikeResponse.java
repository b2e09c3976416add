/*
 * Extends BaseResponse with two extra fields, a MatchedUserResponse named matchEventDto and an int
 * named crushAvailable, each with a plain getter and setter.
 */
package com.jalvovan.woo.network.model.discover;

import com.jalvovan.woo.network.model.BaseResponse;
import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;

public class LikeResponse extends BaseResponse {
    private MatchedUserResponse matchEventDto;
    private int crushAvailable;

    public MatchedUserResponse getMatchEventDto() {
        return matchEventDto;
    }

    public void setMatchEventDto(MatchedUserResponse matchEventDto) {
        this.matchEventDto = matchEventDto;
    }

    public int getCrushAvailable() {
        return crushAvailable;
    }

    public void setCrushAvailable(int crushAvailable) {
        this.crushAvailable = crushAvailable;
    }

    /**
     * Prints both fields; matchEventDto shows as "null" when it was never set.
     */
    @Override
    public String toString() {
        return "LikeResponse{" +
                "matchEventDto=" + matchEventDto +
                ", crushAvailable=" + crushAvailable +
                '}';
    }
}
