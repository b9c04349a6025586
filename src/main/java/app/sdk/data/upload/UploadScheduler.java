/*
 * Uploads the pending event count on a TaskRunner thread. The scheduled task reads EventReporter's
 * count and returns when it is zero. Otherwise it sends the count with the device's ANDROID_ID,
 * the package name and the current time, and clears that many events on a CODE_OK reply.
 */
package app.sdk.data.upload;

import android.content.Context;
import android.provider.Settings;

import app.analytics.EventReporter;
import app.core.Logger;
import app.core.TaskRunner;

import com.talnero.common.netcore.UploadTestNetCore.UploadGameHttpHelp;
import com.talnero.logindialog.model.GameLoginModel;

/**
 * Uploads the count of pending events and clears what the server accepted.
 */
public class UploadScheduler {

  private final Context context;

  public UploadScheduler(Context context) {
    this.context = context;
  }

  public void schedule(final UploadEvents.Trigger trigger, final String action) {
    TaskRunner.submit(new TaskRunner.NamedTask("Upload." + action) {
      @Override
      public void execute() throws Exception {
        int count = EventReporter.getPendingCount();
        Logger.debug("Upload", trigger + " on " + action + ", pending = " + count);
        if (count == 0) {
          return;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        GameLoginModel reply = UploadGameHttpHelp.getUploadEvent(deviceId, String.valueOf(count),
                context.getPackageName(), String.valueOf(System.currentTimeMillis()));
        // Subtracts the count read before the request, so events reported meanwhile stay pending:
        // 3 at start and 2 more during the upload leave 2. A null or non-OK reply clears nothing.
        if (reply != null && reply.code == GameLoginModel.CODE_OK) {
          EventReporter.clearSent(count);
          Logger.debug("Upload", "uploaded " + count);
        }
      }
    });
  }
}
