/*
 * Activity that ends itself during onCreate, so it never sets a layout or draws a screen, and the
 * user sees whatever was beneath it in the task.
 */
package com.jalvovan.woo.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Entry activity for dynamic links; it closes itself right away.
 */
public class ActivityDynamicLinkHandler extends Activity {
    public static final String TAG = "ActivityDynamicLinkHandler";
    private static final String VISITOR_DASHBOARD = "dashboardVisitor";
    private static final String LIKED_ME_DASHBOARD = "dashboardLikedMe";
    private static final String EDIT_USER_PROFILE = "editUserProfile";
    private static final String DISCOVER_LANDING = "discoverLanding";

    private static final String UTM_SOURCE = "utm_source";
    private static final String UTM_MEDIUM = "utm_medium";
    private static final String UTM_CAMPAIGN = "utm_campaign";
    private static final String UTM_TERM = "utm_term";
    private static final String UTM_CONTENT = "utm_content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run before finish(), because the framework throws if an activity's
        // onCreate skips the superclass call; no content view is set first, so nothing is drawn.
        finish();
    }
}
