// Stand-in for CometChat Pro's com.cometchat.pro.core.AppSettings (the SDK is not served).
package com.cometchat.pro.core;

public class AppSettings {
    private final boolean subscribePresenceForAllUsers;
    private final String region;

    private AppSettings(AppSettingsBuilder builder) {
        subscribePresenceForAllUsers = builder.subscribePresenceForAllUsers;
        region = builder.region;
    }

    public boolean isSubscribePresenceForAllUsers() {
        return subscribePresenceForAllUsers;
    }

    public String getRegion() {
        return region;
    }

    public static class AppSettingsBuilder {
        private boolean subscribePresenceForAllUsers;
        private String region;

        public AppSettingsBuilder subscribePresenceForAllUsers() {
            subscribePresenceForAllUsers = true;
            return this;
        }

        public AppSettingsBuilder setRegion(String region) {
            this.region = region;
            return this;
        }

        public AppSettings build() {
            return new AppSettings(this);
        }
    }
}
