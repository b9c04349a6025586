/*
 * Stand-in for the ad loader's full-screen helper (an ad service, not rebuilt here): it logs the
 * request.
 */
package com.talnero.ads.loader.helper;

import android.util.Log;

import app.ads.ShareItAdProxy;

public class FullScreenAdHelper {

    public static void loadAutoAllTypes(String portal) {
        Log.i("AdLoader", "loadAutoAllTypes " + portal + " on " + ShareItAdProxy.getActivity());
    }
}
