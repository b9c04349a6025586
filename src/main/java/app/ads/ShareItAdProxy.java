package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.cloud.CloudManager;
import app.core.Logger;
import app.sdk.base.context.AppContextHolder;
import app.sdk.base.util.InstallerNameProvider;
import app.sdk.base.util.install.InstallSourceChecker;

import com.talnero.ads.openapi.ShareItAdSettings;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Behind ShareItAd: keeps the settings, follows the main activity and starts the cloud config and
 * the ad sources.
 */
public class ShareItAdProxy {

  public static volatile ShareItAdSettings settings;
  public static volatile Class mainActivityClass;
  public static volatile int lifecycleState;
  public static volatile boolean installFromGp;
  public static volatile boolean foreground;
  public static final AtomicBoolean firstNetChange = new AtomicBoolean(true);
  /**
   * A weak reference, so a bound activity can still be collected; getActivity then returns null,
   * as it does before any bind.
   */
  private static volatile WeakReference<Activity> activityRef = new WeakReference<>(null);

  /**
   * Stores the settings, registers the activity lifecycle callbacks and a connectivity receiver,
   * and starts the cloud config sync; the ad sources are started at most once per process.
   */
  public static void init(Application application, ShareItAdSettings initSettings) {
    // Set first, so background tasks that read AppContextHolder, such as CloudSyncTask, find a
    // context.
    AppContextHolder.setContext(application);
    settings = initSettings;
    mainActivityClass = initSettings.getMainActivityClass();
    // True only when the installer name equals com.android.vending; an unknown (null) installer
    // gives false.
    installFromGp = InstallSourceChecker.isFromPlay(application,
            InstallerNameProvider.getInstallerName(application));
    Logger.debug("AD.ShareItAdProxy", "init channel = " + initSettings.getChannel()
            + ", installFromGp = " + installFromGp);
    application.registerActivityLifecycleCallbacks(new ActivityLifecycleProxy());
    application.registerReceiver(new NetworkChangeReceiver(),
            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    CloudManager.getInstance().init(application);
    CloudManager.getInstance().scheduleSync("init");
    // Only the first caller to flip the flag from false to true starts the sources; later calls
    // skip initAllSources.
    if (AdInitHelper.sdkInitialized.compareAndSet(false, true)) {
      AdInitHelper.initAllSources(application);
    }
  }

  public static void bindActivity(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  public static Activity getActivity() {
    return activityRef.get();
  }

  /**
   * Besides setting the flag, asks the cloud config for another sync each time the game comes to
   * the foreground.
   */
  public static void onForeground() {
    foreground = true;
    CloudManager.getInstance().scheduleSync("foreground");
  }

  public static void onBackground() {
    foreground = false;
  }
}
