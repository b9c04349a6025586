/*
 * Responds to registered device broadcasts by asking UploadScheduler to continue uploading,
 * passing the mapped event name along.
 */
package app.receiver;

import app.core.Logger;
import app.sdk.base.context.AppContextHolder;
import app.sdk.data.upload.UploadEvents;
import app.sdk.data.upload.UploadScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class SystemEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns on a null action before the mapper, whose string switch would throw.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        Logger.debug("GlobalReceiver", "onReceive:" + action);

        if (TextUtils.isEmpty(action)) {
            return;
        }

        action = IntentActionMapper.toEventName(action);
        UploadScheduler scheduler = new UploadScheduler(AppContextHolder.getContext());

        // Only power-connected, user-present and screen on/off lead to scheduling; other names are
        // ignored, though a scheduler was still created.
        switch (action) {
            case "PowerConnected":
            case "UserPresent":
            case "ScreenOff":
            case "ScreenOn":
                scheduler.schedule(UploadEvents.Trigger.CONTINUE_UPLOAD, action);
                break;
            default:
                break;
        }
    }
}
