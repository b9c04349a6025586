/*
 * Starts the ad sources listed in the AdSource enum in parallel and waits a bounded time for them.
 * The normal pass marks a source unsupported when it needs a Play Store install the app lacks or
 * when its required classes cannot be loaded. The debug pass applies only the class check. Each
 * remaining source is handed to TaskRunner as a task that shares one latch. App keys come from
 * AdKeyConfig or, for AdMob, from manifest metadata read once and cached.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cloud.AdKeyConfig;
import app.core.AppInfo;
import app.core.Logger;
import app.core.TaskRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdInitHelper {

  public static AtomicBoolean sdkInitialized = new AtomicBoolean(false);
  public static AtomicBoolean debugSetupDone = new AtomicBoolean(false);
  public static AtomicBoolean channelChecked = new AtomicBoolean(false);
  public static AtomicBoolean sourceChecked = new AtomicBoolean(false);
  public static AtomicBoolean skipChecked = new AtomicBoolean(false);
  static boolean needSkipChannelCheck = false;

  // "NUL" marks that the AdMob app id has not been read yet
  private static String adMobAppId = "NUL";

  public static void initAllSources(@NonNull Application application) {
    // One count per enum value: skipped sources count down here, and the latch goes to each
    // submitted task, so the wait below ends early only once every source has counted down.
    final CountDownLatch countDownLatch = new CountDownLatch(AdSource.values().length);

    boolean isInstallFromGP = ShareItAdProxy.installFromGp;

    Logger.debug("AD.InitHelper", "#sourceInit isInstallFromGP = " + isInstallFromGP);

    for (final AdSource source : AdSource.values()) {

      // Example: with needSkipChannelCheck false, a source that requires the Play Store in an app
      // not installed from it gets false here and is marked unsupported without its classes being
      // checked.
      if (!shouldInitSource(source.requiresPlayStore, isInstallFromGP)
              || !classesPresent(source.requiredClasses)) {
        Logger.info("AD.InitHelper", source.sourceName + " is not Support");
        source.supported = false;
        countDownLatch.countDown();
        continue;
      }

      Logger.debug("AD.InitHelper", source.sourceName + " is initializing");
      startSourceInit(application, source, countDownLatch);
    }

    try {
      // Waits at most 3 seconds and cancels nothing, so sources still running keep going in the
      // background; an interrupt is only logged.
      countDownLatch.await(3, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Logger.warn("AD.InitHelper", "#sourceInit countDownLatch e =" + e);
    }

    Logger.debug("AD.InitHelper", "#sourceInit Finished");
  }

  private static boolean shouldInitSource(boolean requires, boolean isInstallFromGP) {
    Logger.info("AD.InitHelper", " needSkipChannelCheck = " + needSkipChannelCheck);
    // The skip flag overrides the Play Store requirement, and sources without that requirement
    // always pass.
    if (needSkipChannelCheck) {
      return true;
    } else if (requires) {
      return isInstallFromGP;
    } else {
      return true;
    }
  }

  private static String readAdMobAppId(final Context context) {
    // Any result, including an empty string or null, replaces the marker, so later calls return
    // the cached value without reading the manifest again.
    if ("NUL".equals(adMobAppId)) {
      synchronized ("com.google.android.gms.ads.APPLICATION_ID") {
        adMobAppId = AppInfo.readMetaData(context, "com.google.android.gms.ads.APPLICATION_ID");
      }
    }

    return adMobAppId;
  }

  public static void debugInitAll(@NonNull Context context) {
    CountDownLatch countDownLatch = new CountDownLatch(AdSource.values().length);

    for (final AdSource source : AdSource.values()) {
      if (!classesPresent(source.requiredClasses)) {
        Logger.info("AD.InitHelper", "sourceDebugSetting " + source.sourceName + " is not Support");
        source.supported = false;
        countDownLatch.countDown();
        continue;
      }

      Logger.debug("AD.InitHelper", source.sourceName + " is initializing");
      startDebugInit(context, source, countDownLatch);
    }

    try {
      countDownLatch.await(3, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      Logger.debug("AD.InitHelper", "#sourceDebugSetting countDownLatch e =" + e);
    }

    Logger.debug("AD.InitHelper", "#sourceDebugSetting Finished");
  }

  public static String getAdSourceAppKey(@NonNull Context context, @NonNull String adSourceName) {
    if (TextUtils.isEmpty(adSourceName)) {
      Logger.debug("AD.InitHelper",
              "#getAdSourceAppKey sourceKey = " + adSourceName + " return empty ");
      return "";
    }

    String appKey;
    // The first group of names is looked up in AdKeyConfig and AdMob is read from manifest
    // metadata. Any other name yields an empty string, as an empty name does above.
    switch (adSourceName) {
      case "Fb":
      case "Mopub":
      case "AdColony":
      case "Fyber":
      case "AppLovin":
      case "UnityAds":
      case "IronSource":
      case "Vungle":
        appKey = AdKeyConfig.getAppKey(adSourceName);
        Logger.debug("AD.InitHelper", "#getAdSourceAppKey " +
                "sourceKey = " + adSourceName + "; appKeyFromConfig = " + appKey);
        break;
      case "AdMob":
        appKey = readAdMobAppId(context);
        Logger.debug("AD.InitHelper", "#getAdSourceAppKey  " +
                "sourceKey = " + adSourceName + "; From metadata = " + appKey);
        break;
      default:
        Logger.debug("AD.InitHelper",
                "#getAdSourceAppKey sourceKey = " + adSourceName + " return empty ");
        appKey = "";
        break;
    }
    return appKey;
  }

  private static void startDebugInit(Context context, AdSource adSource, CountDownLatch cd) {
    TaskRunner.submit(new DebugInitTask(adSource, context, cd));
  }

  private static void startSourceInit(Application app, AdSource adSource, CountDownLatch cd) {
    TaskRunner.submit(new SourceInitTask(adSource, app, cd));
  }

  private static boolean classesPresent(String... classNames) {
    try {
      // Empty names are skipped, so an empty list counts as present. Any Throwable from loading a
      // class, such as ClassNotFoundException or a linkage error, makes the result false.
      for (String clazz : classNames) {
        if (!TextUtils.isEmpty(clazz)) {
          Class.forName(clazz);
        }
      }

      return true;
    } catch (Throwable e) {
      return false;
    }
  }
}
