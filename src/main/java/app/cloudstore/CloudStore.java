/*
 * Reads and writes cloud configuration strings in a PrefsStore named "cloud_config" and wraps
 * reads in CloudData maps.
 */
package app.cloudstore;

import android.content.Context;

import app.core.PrefsStore;

import java.util.HashMap;
import java.util.Map;

public class CloudStore {

  private PrefsStore prefs;

  public CloudStore(Context context) {
    this.prefs = new PrefsStore(context, "cloud_config");
  }

  public CloudData readAllData() {
    CloudData cloudData = new CloudData();

    // Only the "game_ad" entry is returned, and when absent it defaults to the text "{}".
    String value = this.prefs.getString("game_ad", "{}");

    Map<String, Object> kv = new HashMap<>();
    kv.put("game_ad", value);
    cloudData.putAll(kv);

    return cloudData;
  }

  public Object readValue(String key) {
    return this.prefs.getString(key, null);
  }

  public CloudData readData(String key) {
    CloudData cloudData = new CloudData();

    // Null is the default, so a missing key maps to null in the result.
    String value = this.prefs.getString(key, null);

    Map<String, Object> kv = new HashMap<>();
    kv.put(key, value);
    cloudData.putAll(kv);

    return cloudData;
  }

  public void writeValue(String key, String data) {
    this.prefs.putString(key, data, false);
    this.prefs.save();
  }
}
