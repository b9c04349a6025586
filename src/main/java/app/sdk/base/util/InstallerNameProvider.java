package app.sdk.base.util;

import android.content.Context;

public class InstallerNameProvider {

  /**
   * The package that installed this app, or null when unknown.
   */
  public static String getInstallerName(Context context) {
    try {
      // Any exception, such as an unknown package, gives null.
      return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    } catch (Exception e) {
      return null;
    }
  }
}
