/*
 * Holds the ad SDK's setup values, but the getters read each value through the builder the
 * settings were built from, so setters called on that same builder after build() still change what
 * the getters return. Building also writes the EU consent flag into the consent manager once, as a
 * side effect of the constructor.
 */
package com.talnero.ads.openapi;

import adsdk.core.consent.EuConsentManager;

public class ShareItAdSettings {
    private ShareItAdSettings(Builder builder) {
        this.builder = builder;

        //write value to sdk
        EuConsentManager.getInstance().setEuAgreed(builder.isEUAgreed);
    }

    private Builder builder;

    public static class Builder {
        private String channel;
        /**
         * Defaults to false when setEUAgreed is never called.
         */
        private boolean isEUAgreed;
        private Class mainActivityClass;
        private IStats statsImpl;
        /**
         * Boxed so it stays null if setIsMainProcess is never called, and isMainProcess() then
         * returns null.
         */
        private Boolean isMainProcess;

        public Builder setUserIdGetter(IUserIdGetter userIdGetter) {
            this.userIdGetterImpl = userIdGetter;
            return this;
        }

        private IUserIdGetter userIdGetterImpl;

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }


        public Builder setMainActivityClass(Class mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder setStatsImpl(IStats impl) {
            statsImpl = impl;
            return this;
        }

        public Builder setEUAgreed(boolean isEUAgreed) {
            this.isEUAgreed = isEUAgreed;
            return this;
        }

        public Builder setIsMainProcess(boolean isMain) {
            this.isMainProcess = isMain;
            return this;
        }

        public ShareItAdSettings build() {
            return new ShareItAdSettings(this);
        }
    }

    public String getUserId() {
        // Without a getter the id is the empty string; with one, the getter is called again on
        // every request, so the id can change between calls.
        if (this.builder.userIdGetterImpl == null)
            return "";
        return builder.userIdGetterImpl.getUserId();
    }

    public String getChannel() {
        return this.builder.channel;
    }

    public Boolean isMainProcess() {
        return builder.isMainProcess;
    }

    public Class getMainActivityClass() {
        return builder.mainActivityClass;
    }

    public IStats getStatsImpl() {
        return this.builder.statsImpl;
    }


}
