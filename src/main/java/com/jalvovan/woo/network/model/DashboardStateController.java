/*
 * Holds eight independent boolean flags for the dashboard. Six of them choose whether masked
 * profiles and expiry sections show for the visitors, liked-me and skipped lists. The other two
 * switch the wish bag and wish zone on or off. Each flag is a primitive that defaults to false
 * until set, and nothing in this class reads or combines them.
 */
package com.jalvovan.woo.network.model;

public class DashboardStateController {

  /**
   * The masked-profile flags come as one per list, and the expiry flags below follow the same
   * order: visitors, liked-me, skipped.
   */
  private boolean showMaskedProfilesVisitors;
  private boolean showMaskedProfilesLikedMe;
  private boolean showMaskedProfilesSkipped;
  private boolean showExpirySectionVisitors;
  private boolean showExpirySectionLikedMe;
  private boolean showExpirySectionSkipped;
  /**
   * These two flags stand alone and have no per-list variants, unlike the six above.
   */
  private boolean showMyWishBag;
  private boolean showWishZone;

  public boolean isShowMaskedProfilesVisitors() {
    return showMaskedProfilesVisitors;
  }

  public void setShowMaskedProfilesVisitors(boolean showMaskedProfilesVisitors) {
    this.showMaskedProfilesVisitors = showMaskedProfilesVisitors;
  }

  public boolean isShowMaskedProfilesLikedMe() {
    return showMaskedProfilesLikedMe;
  }

  public void setShowMaskedProfilesLikedMe(boolean showMaskedProfilesLikedMe) {
    this.showMaskedProfilesLikedMe = showMaskedProfilesLikedMe;
  }

  public boolean isShowMaskedProfilesSkipped() {
    return showMaskedProfilesSkipped;
  }

  public void setShowMaskedProfilesSkipped(boolean showMaskedProfilesSkipped) {
    this.showMaskedProfilesSkipped = showMaskedProfilesSkipped;
  }

  public boolean isShowExpirySectionVisitors() {
    return showExpirySectionVisitors;
  }

  public void setShowExpirySectionVisitors(boolean showExpirySectionVisitors) {
    this.showExpirySectionVisitors = showExpirySectionVisitors;
  }

  public boolean isShowExpirySectionLikedMe() {
    return showExpirySectionLikedMe;
  }

  public void setShowExpirySectionLikedMe(boolean showExpirySectionLikedMe) {
    this.showExpirySectionLikedMe = showExpirySectionLikedMe;
  }

  public boolean isShowExpirySectionSkipped() {
    return showExpirySectionSkipped;
  }

  public void setShowExpirySectionSkipped(boolean showExpirySectionSkipped) {
    this.showExpirySectionSkipped = showExpirySectionSkipped;
  }

  public boolean isShowMyWishBag() {
    return showMyWishBag;
  }

  public void setShowMyWishBag(boolean showMyWishBag) {
    this.showMyWishBag = showMyWishBag;
  }

  public boolean isShowWishZone() {
    return showWishZone;
  }

  public void setShowWishZone(boolean showWishZone) {
    this.showWishZone = showWishZone;
  }
}
