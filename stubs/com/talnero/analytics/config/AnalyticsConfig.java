/*
 * Stand-in for the analytics SDK's configuration: the real SDK is not available here. It logs the key.
 */
package com.talnero.analytics.config;

import android.util.Log;

public class AnalyticsConfig {

    public static void setAppKey(String appKey) {
        Log.i("Stats", "appKey=" + appKey);
    }
}
