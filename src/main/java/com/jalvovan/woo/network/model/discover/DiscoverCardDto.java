/*
 * Holds one discover card: a type string plus four payloads, namely user info, a general info
 * block, a selection block and an empty-state block. Nothing in this class ties cardType to which
 * payload is set, so a reader checks the type and then calls the getter it expects, and the other
 * payloads may be null. toString prints every field, with each nested object shown through its own
 * toString.
 */
package com.jalvovan.woo.network.model.discover;

public class DiscoverCardDto {
    /**
     * Stored exactly as given; no check is made against which of the payload fields below is
     * filled.
     */
    private String cardType;
    private DiscoverUserInfoDto discoverUserInfoDto;
    private DiscoverOtherCardInfoDto cardInfo;
    private DiscoverSelectionCardDto selectionCardDto;
    private DiscoverEmptyCardDto discoverEmpty;


    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public DiscoverUserInfoDto getDiscoverUserInfoDto() {
        return discoverUserInfoDto;
    }

    public void setDiscoverUserInfoDto(DiscoverUserInfoDto discoverUserInfoDto) {
        this.discoverUserInfoDto = discoverUserInfoDto;
    }

    public DiscoverOtherCardInfoDto getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(DiscoverOtherCardInfoDto cardInfo) {
        this.cardInfo = cardInfo;
    }

    public DiscoverEmptyCardDto getDiscoverEmpty() {
        return discoverEmpty;
    }

    public void setDiscoverEmpty(DiscoverEmptyCardDto discoverEmpty) {
        this.discoverEmpty = discoverEmpty;
    }

    public DiscoverSelectionCardDto getSelectionCardDto() {
        return selectionCardDto;
    }

    public void setSelectionCardDto(DiscoverSelectionCardDto selectionCardDto) {
        this.selectionCardDto = selectionCardDto;
    }

    @Override
    public String toString() {
        return "DiscoverCard{" +
                "cardType='" + cardType + '\'' +
                ", discoverUserInfo=" + discoverUserInfoDto +
                ", discoverOtherCardInfoDto=" + cardInfo +
                ", selectionCardDto=" + selectionCardDto +
                ", discoverEmptyCards=" + discoverEmpty +
                '}';
    }
}
