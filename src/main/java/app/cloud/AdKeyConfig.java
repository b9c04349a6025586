package app.cloud;

/**
 * Ad settings read from the cloud config: the networks' app keys ("app_key_" + source name), the
 * sync interval in seconds ("update_interval") and whether syncs honour it ("interval_check").
 */
public class AdKeyConfig {

  /**
   * In seconds: 3600 is one hour.
   */
  static final long DEFAULT_UPDATE_INTERVAL = 3600;

  public static String getAppKey(String sourceName) {
    return CloudManager.getInstance().getConfig("app_key_" + sourceName);
  }

  public static long getUpdateInterval() {
    try {
      return Long.parseLong(CloudManager.getInstance().getConfigOrDefault("update_interval",
              String.valueOf(DEFAULT_UPDATE_INTERVAL)));
    } catch (NumberFormatException e) {
      return DEFAULT_UPDATE_INTERVAL;
    }
  }

  public static boolean isIntervalCheckEnabled() {
    // A missing key gives true. Any value other than "true" in any case, such as "yes", gives
    // false.
    return Boolean.parseBoolean(CloudManager.getInstance().getConfigOrDefault("interval_check", "true"));
  }
}
