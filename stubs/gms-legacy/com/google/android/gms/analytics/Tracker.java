// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker (not served on Maven Central):
// records each hit the app sends, with the tracker's values and screen name merged in, so a test can
// read them back.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final int configResId;
    private final Map<String, String> values = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    private boolean advertisingIdCollection;

    Tracker(int configResId) {
        // The config resource is never read, so the hits carry none of its settings, where Google
        // Analytics applies them.
        this.configResId = configResId;
    }

    public synchronized void set(String key, String value) {
        values.put(key, value);
    }

    public synchronized void setScreenName(String screenName) {
        values.put("&cd", screenName);
    }

    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        hit.putAll(params);
        sentHits.add(hit);
    }

    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sentHits);
    }
}
