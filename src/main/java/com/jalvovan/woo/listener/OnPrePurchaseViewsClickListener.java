package com.jalvovan.woo.listener;

/**
 * Click Listner on Upsell Dialog Views
 */
public interface OnPrePurchaseViewsClickListener {
    /**
     * There is one callback for each tappable row or button in the upsell dialog.
     */
    void onClickLocationRow();
    void onClickReligionRow();
    void onClickCommunityRow();
    void onClickGetWooGlobe();

}
