/*
 * Reuses the have-liked dashboard as it is and changes only what it is asked for through three
 * hooks: the dashboard type used to load profiles, the type whose unread state is tracked, and the
 * screen reported to the match overlay. The parent's onCreate runs first, and the title is set
 * afterwards.
 */
package com.jalvovan.woo.activity.me;

import android.os.Bundle;
import android.view.View;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

/**
 * The skipped profiles dashboard: the have-liked dashboard's screen, listing the profiles the
 * user passed on instead.
 */
public class ActivitySkippedProfilesDashboardNew extends ActivityLikedProfilesDashboard {

    @Override
    protected IAppConstant.DashboardType getProfilesDashboardType() {
        return IAppConstant.DashboardType.SKIPPED_PROFILES;
    }

    @Override
    protected EnumUtility.DashboardType getUnreadStateDashboardType() {
        return EnumUtility.DashboardType.SKIPPED;
    }

    @Override
    protected EnumUtility.MatchOverlayScreen getMatchOverlayScreen() {
        return EnumUtility.MatchOverlayScreen.SKIPPED_PROFILES;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the inherited tvScreenTitle is used only once the parent's
        // creation has run, and this text is the one left set.
        tvScreenTitle.setText(R.string.label_skipped_profiles);
    }

    /**
     * The empty-state views, bound the same way as the have-liked dashboard's.
     */
    static class ViewContainerEmptyProfiles extends ActivityLikedProfilesDashboard.ViewContainerEmptyProfiles {
        ViewContainerEmptyProfiles(View containerEmpty) {
            super(containerEmpty);
        }
    }
}
