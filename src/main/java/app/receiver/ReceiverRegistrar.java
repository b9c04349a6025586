/*
 * Builds a filter for device-state broadcasts, with power-connected added only from Android O and
 * user-present always, then registers a new SystemEventReceiver for it.
 */
package app.receiver;

import app.config.ConfigReader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverRegistrar {
    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
        }

        filter.addAction(Intent.ACTION_USER_PRESENT);

        // Screen on/off is added only on API 25 and below, and only when the spixel_switch flag
        // reads true; the false default applies unless ConfigStore's override is active.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (ConfigReader.getBoolean(context, "spixel_switch", false)) {
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
            }
        }
        SystemEventReceiver globalReceiver = new SystemEventReceiver();
        context.registerReceiver(globalReceiver, filter);
    }
}
