package app.sdk.base.context;

import android.content.Context;

/**
 * The application context, set by the SDK's own starts.
 */
public class AppContextHolder {

  private static volatile Context context;

  public static Context getContext() {
    return context;
  }

  public static void setContext(Context appContext) {
    // Keeps the application context, never the one passed in, so an activity handed here is not
    // retained.
    context = appContext.getApplicationContext();
  }
}
