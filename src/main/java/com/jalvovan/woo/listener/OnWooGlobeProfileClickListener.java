/*
 * Callbacks for WooGlobeRealmProfile rows: a cross click with its adapter position, a profile
 * click, and a no-internet snackbar request.
 */
package com.jalvovan.woo.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.model.WooGlobeRealmProfile;

public interface OnWooGlobeProfileClickListener {
    void showNoInternetSnackBar();

    void onClickCrossButton(WooGlobeRealmProfile map, RecyclerView.ViewHolder viewHolder, boolean isFromSearch, int adapterPosition);

    void onClickWooGlobedProfile(WooGlobeRealmProfile map, RecyclerView.ViewHolder viewHolder);
}
