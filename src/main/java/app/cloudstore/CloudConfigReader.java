/*
 * Keeps the cloud config parsed from CloudStore's "game_ad" entry in memory. getString reads from
 * that parsed copy, while putString writes through to the store and then reloads.
 */
package app.cloudstore;

import android.content.Context;

import app.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cached cloud config: the "game_ad" JSON of CloudStore, parsed by load.
 */
public class CloudConfigReader {

  private final CloudStore cloudStore;
  /**
   * Empty until a load succeeds, so getString returns the defaults before then; volatile so
   * readers on other threads see the replaced object.
   */
  private volatile JSONObject config = new JSONObject();

  public CloudConfigReader(Context context) {
    this.cloudStore = new CloudStore(context);
  }

  public void load() {
    String json = (String) cloudStore.readAllData().get("game_ad");
    try {
      config = new JSONObject(json);
    } catch (JSONException e) {
      // On a parse error the previously loaded config stays in use.
      Logger.warn("Cloud.Manager", "cached config unreadable: " + e);
    }
  }

  public String getString(String key, String defaultValue) {
    return config.optString(key, defaultValue);
  }

  public void putString(String key, String value) {
    cloudStore.writeValue(key, value);
    load();
  }
}
