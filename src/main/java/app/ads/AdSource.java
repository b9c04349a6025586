/*
 * Lists the mediated ad networks. Each constant carries the source name used for app keys and
 * logs, a requiresPlayStore flag that is true only for ADMOB, and the entry class names its SDK
 * must provide. supported is written after construction: SourceInitTask sets it true once a source
 * has started, and it is volatile so other threads see the change.
 */
package app.ads;

import com.talnero.ads.openapi.ShareItAd;

/**
 * One mediated network each, with the entry class its SDK must provide.
 */
enum AdSource {
  ADMOB(ShareItAd.SOURCE_ADMOB, true, "com.google.android.gms.ads.MobileAds"),
  FACEBOOK(ShareItAd.SOURCE_FACEBOOK, false, "com.facebook.ads.AudienceNetworkAds"),
  MOPUB(ShareItAd.SOURCE_MOPUB, false, "com.mopub.common.MoPub"),
  ADCOLONY(ShareItAd.SOURCE_ADCOLONY, false, "com.adcolony.sdk.AdColony"),
  APPLOVIN(ShareItAd.SOURCE_APPLOVIN, false, "com.applovin.sdk.AppLovinSdk"),
  IRONSOURCE(ShareItAd.SOURCE_IRONSOURCE, false, "com.ironsource.mediationsdk.IronSource"),
  VUNGLE(ShareItAd.SOURCE_VUNGLE, false, "com.vungle.warren.Vungle"),
  UNITYADS(ShareItAd.SOURCE_UNITYADS, false, "com.unity3d.ads.UnityAds"),
  FYBER(ShareItAd.SOURCE_FYBER, false, "com.fyber.inneractive.sdk.external.InneractiveAdManager");

  final String sourceName;
  final boolean requiresPlayStore;
  final String[] requiredClasses;
  volatile boolean supported;

  AdSource(String sourceName, boolean requiresPlayStore, String... requiredClasses) {
    this.sourceName = sourceName;
    this.requiresPlayStore = requiresPlayStore;
    this.requiredClasses = requiredClasses;
  }
}
