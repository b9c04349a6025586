/*
 * Stand-in for the ad loader's banner helper (an ad service, not rebuilt here): it logs the request.
 */
package com.talnero.ads.loader.helper;

import android.util.Log;

import app.ads.ShareItAdProxy;

public class BannerAdHelper {

    public static void refreshBannerAd() {
        Log.i("AdLoader", "refreshBannerAd on " + ShareItAdProxy.getActivity());
    }
}
