/*
 * Keeps one process-wide cloud configuration manager. init creates the fetcher and the config
 * store, queues the store's load on TaskRunner, then marks itself initialized, and reads return
 * defaults until init has run. A sync fetches JSON for a portal, stores it under "game_ad",
 * records the fetch time that the interval check compares against, and passes the JSON to
 * AdColonyHelper. Syncs are skipped before init and, unless forced, while cached data is younger
 * than the configured interval.
 */
package app.cloud;

import android.content.Context;
import android.text.TextUtils;

import app.cloudstore.CloudConfigReader;
import app.cloudsync.CloudFetcher;
import app.core.Logger;
import app.core.PrefsStore;
import app.core.TaskRunner;

import com.talnero.ads.loader.helper.AdColonyHelper;

import org.json.JSONObject;

public class CloudManager {

  CloudConfigReader store;
  private CloudFetcher fetcher;
  private volatile boolean initialized;

  private static volatile CloudManager instance;

  private CloudManager() {
  }

  private boolean shouldRefresh(Context ct) {
    PrefsStore ps = new PrefsStore(ct);
    long cacheTime = ps.getLong("cache_data_time");

    // The interval is multiplied by 1000 to compare with milliseconds; e.g. an interval of 3600
    // gives 3,600,000 ms, so data cached 4,000,000 ms ago is refreshed and data cached 1,000,000
    // ms ago is not.
    boolean refresh = System.currentTimeMillis() - cacheTime > (AdKeyConfig.getUpdateInterval() * 1000L);

    Logger.debug("Cloud.Manager", "isShouldRefresh()  -> " +
            "cacheTimeInterval = " + (System.currentTimeMillis() - cacheTime) +
            " ,UpdateInterval = " + (AdKeyConfig.getUpdateInterval() * 1000L) + ",isShouldRefresh =  " + refresh);

    return refresh;
  }

  public static CloudManager getInstance() {
    // Double-checked locking on a volatile field creates at most one instance even when several
    // threads call at once.
    if (instance == null) {
      synchronized (CloudManager.class) {
        if (instance == null) {
          instance = new CloudManager();
        }
      }
    }

    return instance;
  }

  private boolean syncData(Context context, String portal) {
    try {
      Logger.debug("Cloud.Manager", "sync portal = " + portal);
      JSONObject syncedData = this.fetcher.fetch(context, portal);
      // A null result or empty text counts as failure, and any exception is logged and also yields
      // false.
      if (syncedData == null || TextUtils.isEmpty(syncedData.toString())) {
        return false;
      }

      Logger.debug("Cloud.Manager", "sync success and request json = " + syncedData.toString());

      saveSyncedData(context, syncedData);
      return true;
    } catch (Exception e) {
      Logger.error("Cloud.Manager", "syncData\uff08\uff09 ", e);
    }

    return false;
  }

  public void init(Context context) {
    this.fetcher = new CloudFetcher();
    this.store = new CloudConfigReader(context);
    TaskRunner.submit(new CloudInitTask(this, "Cloud.Init"));
    this.initialized = true;
  }

  public String getConfig(String key) {
    return this.initialized ? this.store.getString(key, "") : "";
  }

  public String getConfigOrDefault(String key, String defaultValue) {
    return this.initialized ? this.store.getString(key, defaultValue) : defaultValue;
  }

  public void scheduleSync(String portal) {
    TaskRunner.submit(new CloudSyncTask(this, "Cloud.sync", portal));
  }

  public boolean syncFromPortal(Context context, String portal) {
    return this.syncFromPortalForced(context, portal, false);
  }

  public boolean syncFromPortalForced(Context context, String portal, boolean forced) {
    if (!this.initialized) {
      return false;
    } else if (!forced && AdKeyConfig.isIntervalCheckEnabled() && !shouldRefresh(context)) {
      return false;
    } else {
      boolean success = this.syncData(context, portal);
      if (success) {
        (new PrefsStore(context, "init")).putBoolean("cloud_init", true);
      }

      Logger.debug("Cloud.Manager", "sync finish");
      return success;
    }
  }

  private void saveSyncedData(Context context, JSONObject json) {
    this.store.putString("game_ad", json.toString());
    PrefsStore ps = new PrefsStore(context);
    // Saved in the default PrefsStore, the same one shouldRefresh reads, which restarts the
    // refresh interval.
    ps.putLong("cache_data_time", System.currentTimeMillis());

    AdColonyHelper.saveAllAdColonyIds(context, json);
  }
}
