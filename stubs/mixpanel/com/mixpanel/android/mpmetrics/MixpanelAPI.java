// Stand-in for Mixpanel's com.mixpanel.android.mpmetrics.MixpanelAPI (not served at the versions tried):
// records each tracked event with the super properties registered so far and the identified user, so a
// test can read them back; flush() marks them sent.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();
    private final String token;
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> queued = new ArrayList<>();
    private final List<JSONObject> flushed = new ArrayList<>();
    private final People people = new People();
    private String distinctId;

    private MixpanelAPI(String token) {
        this.token = token;
    }

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        MixpanelAPI api = instances.get(token);
        if (api == null) {
            api = new MixpanelAPI(token);
            instances.put(token, api);
        }
        return api;
    }

    /**
     * Mixpanel adds automatic properties such as the event time and an anonymous distinct id
     * before identify; here only super properties, token and distinct_id are set, and a null
     * distinctId makes JSONObject.put drop that key.
     */
    public synchronized void track(String eventName) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            JSONObject properties = new JSONObject();
            for (Iterator<String> keys = superProperties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                properties.put(key, superProperties.get(key));
            }
            properties.put("token", token);
            properties.put("distinct_id", distinctId);
            event.put("properties", properties);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        queued.add(event);
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void flush() {
        flushed.addAll(queued);
        queued.clear();
    }

    public People getPeople() {
        return people;
    }

    /** Every event tracked so far, flushed or not. */
    public synchronized List<JSONObject> getTrackedEvents() {
        List<JSONObject> all = new ArrayList<>(flushed);
        all.addAll(queued);
        return all;
    }

    public class People {
        private String distinctId;

        public void identify(String distinctId) {
            synchronized (MixpanelAPI.this) {
                this.distinctId = distinctId;
            }
        }

        public String getDistinctId() {
            synchronized (MixpanelAPI.this) {
                return distinctId;
            }
        }
    }
}
