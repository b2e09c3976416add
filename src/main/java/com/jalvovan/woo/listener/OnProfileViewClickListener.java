/*
 * Callbacks for clicks on a Dashboard profile view, split into locked, unlocked and expired
 * profiles and the cross, like and crush buttons, plus a request to show a no-internet snackbar.
 */
package com.jalvovan.woo.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.model.Dashboard;

/**
 * Click Propagation Interface for Profile View Depending on different purchase/expiry states
 */
public interface OnProfileViewClickListener {

    void onClickLockedProfile(Dashboard map);
    void onClickUnlockedProfile(Dashboard map, RecyclerView.ViewHolder woo_flag, boolean isFromSearch, boolean isFromMatch);
    void onClickExpiredProfile(Dashboard map);
    /**
     * Only this callback takes makeRequest; like and crush pass the same source flags and position
     * without it.
     */
    void onClickCrossButton(Dashboard map, RecyclerView.ViewHolder woo_flag, boolean isFromSearch, boolean isFromMatch,boolean isFromChatList, int adapterPosition, boolean makeRequest);
    void onClickLikeButton(Dashboard map, RecyclerView.ViewHolder woo_flag, boolean isFromSearch, boolean isFromMatch,boolean isFromChatList, int adapterPosition);
    void onClickCrushButton(Dashboard map,RecyclerView.ViewHolder viewHolder, boolean isFromSearch, boolean isFromMatch, boolean isFromChatList, int position);

    void showNoInternetSnackBar();
}
