// Stands in for the analytics SDK's config (the class of this name and its Builder):
// keeps the values it is given.
package com.wanmei.dfga.sdk;

public class DfgaConfig {
    int taskId;
    int appId;
    int channelId;
    AccessType accessType;
    String adId;
    String afId;

    @Override
    public String toString() {
        return "taskId=" + taskId + " appId=" + appId + " channelId=" + channelId
                + " accessType=" + accessType + " adId=" + adId + " afId=" + afId;
    }

    public static class Builder {
        private final DfgaConfig config = new DfgaConfig();

        public Builder setTaskId(int taskId) {
            config.taskId = taskId;
            return this;
        }

        public Builder setAppId(int appId) {
            config.appId = appId;
            return this;
        }

        public Builder setChannelId(int channelId) {
            config.channelId = channelId;
            return this;
        }

        public Builder setAccessType(AccessType accessType) {
            config.accessType = accessType;
            return this;
        }

        public Builder setAdId(String adId) {
            config.adId = adId;
            return this;
        }

        public Builder setAfId(String afId) {
            config.afId = afId;
            return this;
        }

        public DfgaConfig build() {
            return config;
        }
    }
}
