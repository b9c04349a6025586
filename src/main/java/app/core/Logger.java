package app.core;

import android.util.Log;

/**
 * The SDK's one logger: every line goes to android.util.Log under the prefix set at init.
 */
public class Logger {

  /**
   * Empty until setPrefix, so tags go to Log unprefixed.
   */
  private static volatile String prefix = "";
  /**
   * Does not gate debug(). It is read only through isDebug().
   */
  private static volatile boolean debug = false;

  public static void setPrefix(String tagPrefix) {
    prefix = tagPrefix;
  }

  /**
   * False unless test mode turns debug logging on.
   */
  public static boolean isDebug() {
    return debug;
  }

  public static void setDebug(boolean enabled) {
    debug = enabled;
  }

  public static void debug(String tag, String msg) {
    // Each tag becomes prefix + tag, so a prefix set at init applies to every line logged after
    // it.
    Log.d(prefix + tag, msg);
  }

  public static void info(String tag, String msg) {
    Log.i(prefix + tag, msg);
  }

  public static void warn(String tag, String msg) {
    Log.w(prefix + tag, msg);
  }

  public static void error(String tag, String msg) {
    Log.e(prefix + tag, msg);
  }

  public static void error(String tag, String msg, Throwable throwable) {
    Log.e(prefix + tag, msg, throwable);
  }
}
