// Stand-in for Adjust's com.adjust.sdk.AdjustAttribution (not served at the versions tried).
package com.adjust.sdk;

/**
 * Only trackerName and campaign; Adjust's class also has network, adgroup and creative.
 */
public class AdjustAttribution {
    public String trackerName;
    public String campaign;
}
