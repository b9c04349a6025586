/*
 * Stand-in for the ad loader's AdColony helper (an ad service, not rebuilt here): it logs the
 * config it is handed.
 */
package com.talnero.ads.loader.helper;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AdColonyHelper {

    public static void saveAllAdColonyIds(Context context, JSONObject config) {
        Log.i("AdLoader", "saveAllAdColonyIds " + config);
    }
}
