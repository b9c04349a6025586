/*
 * Stand-in for the analytics SDK's Stats entry point: the real SDK is not available here. It logs
 * each event with its attributes under the tag "Stats" so that runs show them.
 */
package com.talnero.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Stats {

    private static final String TAG = "Stats";

    public static void init(Context context, AnalyticsCollectorsFactory factory, String appId) {
        Log.i(TAG, "init appId=" + appId);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, HashMap attributes) {
        Log.i(TAG, "onEvent " + eventId + " " + attributes);
    }

    public static void onSpecialEvent(Context context, String eventId, HashMap attributes, Class<?> activityClass) {
        Log.i(TAG, "onSpecialEvent " + eventId + " " + attributes + " " + activityClass);
    }

    public static void onHighRandomEvent(Context context, String eventId, HashMap attributes) {
        Log.i(TAG, "onHighRandomEvent " + eventId + " " + attributes);
    }

    public static void onRandomEvent(Context context, String eventId, HashMap attributes) {
        Log.i(TAG, "onRandomEvent " + eventId + " " + attributes);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
