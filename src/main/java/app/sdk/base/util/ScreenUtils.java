/*
 * Tells whether the system configuration's screen size class is large or bigger; e.g. normal (2)
 * gives false, while large (3) and xlarge (4) give true.
 */
package app.sdk.base.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public class ScreenUtils {

  public static class TabletChecker {

    /**
     * True for screens of size large or more.
     */
    public static boolean isTablet() {
      int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
      return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
  }
}
