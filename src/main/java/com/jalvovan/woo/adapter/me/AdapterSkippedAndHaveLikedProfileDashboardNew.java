/*
 * Builds the have-liked and skipped profile grid by handing every argument to
 * AdapterVisitorLikedMeDashboardNew, and adds no behaviour of its own. Which dashboard it serves
 * depends only on the flags passed in.
 */
package com.jalvovan.woo.adapter.me;

import android.content.Context;

import com.jalvovan.woo.listener.IAdapterExpiredSectionProfiles;
import com.jalvovan.woo.listener.OnProfileViewBindListener;
import com.jalvovan.woo.listener.OnProfileViewClickListener;
import com.jalvovan.woo.model.Dashboard;

import io.realm.RealmResults;

/**
 * The profile grid of the have-liked and skipped dashboards: the visitor/liked-me dashboard grid
 * (locked and unlocked profiles, expired section, footer), set up for these dashboards.
 */
public class AdapterSkippedAndHaveLikedProfileDashboardNew extends AdapterVisitorLikedMeDashboardNew {

    public AdapterSkippedAndHaveLikedProfileDashboardNew(Context context, RealmResults<Dashboard> realmResults, boolean isPaidUser,
                                                         boolean isFemaleUser, boolean isShowMaskingProfiles,
                                                         IAdapterExpiredSectionProfiles adapterExpiredSectionProfiles, boolean hasAutoUpdates,
                                                         boolean animateResults, String animateExtra,
                                                         OnProfileViewClickListener onProfileViewsClickListener,
                                                         OnProfileViewBindListener onProfileViewBindListener, boolean isVisitorDashboard) {
        // The parent expects isVisitorDashboard third, so it moves from last place to right after
        // realmResults. All other arguments keep their order.
        super(context, realmResults, isVisitorDashboard, isPaidUser, isFemaleUser, isShowMaskingProfiles, adapterExpiredSectionProfiles,
                hasAutoUpdates, animateResults, animateExtra, onProfileViewsClickListener, onProfileViewBindListener);
    }
}
