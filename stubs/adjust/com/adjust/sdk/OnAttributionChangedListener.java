// Stand-in for Adjust's com.adjust.sdk.OnAttributionChangedListener (not served at the versions tried).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
