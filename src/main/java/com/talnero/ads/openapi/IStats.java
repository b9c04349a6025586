/*
 * Callback interface for analytics events with string properties; onSpecialEvent also receives an
 * activity class.
 */
package com.talnero.ads.openapi;

import android.content.Context;

import java.util.HashMap;

public interface IStats {
    void onEvent(Context context, String event, HashMap<String, String> properties);

    void onSpecialEvent(Context context, String event, HashMap<String, String> properties, Class<?> activityClass);

    void onHighRandomEvent(Context context, String event, HashMap<String, String> properties);

    void onRandomEvent(Context context, String event, HashMap<String, String> properties);
}
