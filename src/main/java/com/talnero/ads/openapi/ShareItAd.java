/*
 * Public entry point for the ad SDK: init hands the application and a built settings object to the
 * proxy, and the proxy's stored settings can be read back through a getter. EU consent can also be
 * changed later through the consent manager singleton.
 */
package com.talnero.ads.openapi;

import android.app.Application;

import androidx.annotation.NonNull;

import app.ads.ShareItAdProxy;
import adsdk.core.consent.EuConsentManager;

public class ShareItAd {



    /** Initializes the SHAREit Ads SDK with the given settings. **/
    public static void init(@NonNull Application application, @NonNull ShareItAdSettings initSettings) {
        ShareItAdProxy.init(application, initSettings);
    }

    public static ShareItAdSettings getShareItAdSettings(){
        return ShareItAdProxy.settings;
    }

    /**
     * Updates consent after setup, whereas the settings builder writes the starting value only
     * once, when build() runs.
     */
    public static void notifyEUAgree(boolean euAgreed) {
        EuConsentManager.getInstance().updateEuConsent(euAgreed);
    }

    public static final String SOURCE_ADCOLONY = "AdColony";
    public static final String SOURCE_APPLOVIN = "AppLovin";
    public static final String SOURCE_FACEBOOK = "Fb";
    public static final String SOURCE_MOPUB = "Mopub";
    public static final String SOURCE_ADMOB = "AdMob";
    public static final String SOURCE_IRONSOURCE = "IronSource";
    public static final String SOURCE_VUNGLE = "Vungle";
    public static final String SOURCE_UNITYADS = "UnityAds";
    public static final String SOURCE_FYBER = "Fyber";
}
