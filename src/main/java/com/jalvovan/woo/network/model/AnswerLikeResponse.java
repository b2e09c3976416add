/*
 * Response that extends the empty BaseResponse and carries one MatchedUserResponse in
 * matchEventDto.
 */
package com.jalvovan.woo.network.model;

import com.jalvovan.woo.network.model.matches.mymatchesapi.MatchedUserResponse;

public class AnswerLikeResponse extends BaseResponse {
  private MatchedUserResponse matchEventDto;

  public MatchedUserResponse getMatchEventDto() {
    return matchEventDto;
  }

  public void setMatchEventDto(MatchedUserResponse matchEventDto) {
    this.matchEventDto = matchEventDto;
  }

  @Override public String toString() {
    // The nested object is printed through its own toString, or as null when no match event is
    // set.
    return "AnswerLikeResponse{" +
        "matchEventDto='" + matchEventDto + '}';
  }
}
