/*
 * Follows the lifecycle of the one activity class held in ShareItAdProxy.mainActivityClass and
 * mirrors it into ShareItAdProxy.lifecycleState as a number that rises with the callback order: 1
 * created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed. Start and stop also report
 * foreground and background to ShareItAdProxy. Each resume re-binds the activity and asks the ad
 * helpers to load full-screen ads and refresh the banner. Every callback first logs the activity's
 * simple name.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.Logger;

import com.talnero.ads.loader.helper.BannerAdHelper;
import com.talnero.ads.loader.helper.FullScreenAdHelper;

final class ActivityLifecycleProxy implements Application.ActivityLifecycleCallbacks {

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    Logger.debug("AD.ShareItAdProxy", String.format("onActivityCreated: %s", activity.getClass().getSimpleName()));

    // The class is compared with ==, so subclasses of the main activity, like all other
    // activities, are only logged.
    if (activity.getClass() == ShareItAdProxy.mainActivityClass) {
      ShareItAdProxy.lifecycleState = 1;
    }

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Logger.debug("AD.ShareItAdProxy", String.format("onActivityDestroyed: %s", activity.getClass().getSimpleName()));

    if (activity.getClass() == ShareItAdProxy.mainActivityClass) {
      ShareItAdProxy.lifecycleState = 6;
    }

  }

  @Override
  public void onActivityPaused(Activity activity) {
    Logger.debug("AD.ShareItAdProxy", String.format("onActivityPaused: %s", activity.getClass().getSimpleName()));

    if (activity.getClass() == ShareItAdProxy.mainActivityClass) {
      ShareItAdProxy.lifecycleState = 4;
    }

  }

  @Override
  public void onActivityResumed(Activity activity) {
    Logger.debug("AD.ShareItAdProxy", String.format("onActivityResumed: %s", activity.getClass().getSimpleName()));

    if (activity.getClass() == ShareItAdProxy.mainActivityClass) {
      // Binding comes first so the activity is in place before the state becomes 3 and before the
      // ad loads and banner refresh begin.
      ShareItAdProxy.bindActivity(activity);
      ShareItAdProxy.lifecycleState = 3;
      FullScreenAdHelper.loadAutoAllTypes("resume");
      BannerAdHelper.refreshBannerAd();
    }

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    Logger.debug("AD.ShareItAdProxy", String.format("onActivitySaveInstanceState: %s", activity.getClass().getSimpleName()));

  }

  @Override
  public void onActivityStarted(Activity activity) {
    Logger.debug("AD.ShareItAdProxy", String.format("onActivityStarted: %s", activity.getClass().getSimpleName()));

    if (activity.getClass() == ShareItAdProxy.mainActivityClass) {
      ShareItAdProxy.lifecycleState = 2;
      ShareItAdProxy.onForeground();
    }

  }

  @Override
  public void onActivityStopped(Activity activity) {
    Logger.debug("AD.ShareItAdProxy", String.format("onActivityStopped: %s", activity.getClass().getSimpleName()));

    if (activity.getClass() == ShareItAdProxy.mainActivityClass) {
      ShareItAdProxy.lifecycleState = 5;
      ShareItAdProxy.onBackground();
    }

  }
}
