/*
 * True only when the installer name is com.android.vending; null gives false.
 */
package app.sdk.base.util.install;

import android.content.Context;

public class InstallSourceChecker {

  public static boolean isFromPlay(Context context, String installerName) {
    return "com.android.vending".equals(installerName);
  }
}
