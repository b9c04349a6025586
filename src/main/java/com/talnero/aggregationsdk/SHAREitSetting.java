/*
 * Immutable settings passed to init: the main host activity class, the environment, a channel
 * name, an EU agreement flag and a main-process flag. Every field is final and set only in the
 * constructor, so one instance can be shared between threads.
 */
package com.talnero.aggregationsdk;

/**
 * What the game hands to SHAREitAggregation.init.
 */
public class SHAREitSetting {

    private final Class mainHostClass;
    private final SHAREitEnv env;
    private final String channel;
    private final boolean euAgreed;
    private final boolean mainProcess;

    public SHAREitSetting(Class mainHostClass, SHAREitEnv env, String channel, boolean euAgreed, boolean mainProcess) {
        this.mainHostClass = mainHostClass;
        this.env = env;
        this.channel = channel;
        this.euAgreed = euAgreed;
        this.mainProcess = mainProcess;
    }

    public Class getMainHostClass() {
        return mainHostClass;
    }

    public SHAREitEnv getEnv() {
        return env;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isEUAgreed() {
        return euAgreed;
    }

    public boolean getMainProcess() {
        return mainProcess;
    }
}
