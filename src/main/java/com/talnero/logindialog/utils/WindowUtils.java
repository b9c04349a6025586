/*
 * Adds window flags, doing nothing when the window is null.
 */
package com.talnero.logindialog.utils;

import android.view.Window;

public class WindowUtils {

  public static void applyFlags(Window window, int flags) {
    if (window != null) {
      window.addFlags(flags);
    }
  }
}
