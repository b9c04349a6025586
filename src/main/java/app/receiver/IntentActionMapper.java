/*
 * Turns system broadcast actions into short event names, for example Intent.ACTION_SCREEN_OFF into
 * "ScreenOff"; an action not listed comes back unchanged.
 */
package app.receiver;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

public class IntentActionMapper {
    public static String toEventName(String action) {
        // A string switch throws NullPointerException on a null action, so callers check first.
        // SystemEventReceiver matches these names literally, so renaming one changes which
        // broadcasts schedule uploads.
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                return "ScreenOff";
            case Intent.ACTION_SCREEN_ON:
                return "ScreenOn";
            case Intent.ACTION_POWER_CONNECTED:
                return "PowerConnected";
            case Intent.ACTION_USER_PRESENT:
                return "UserPresent";
            case Intent.ACTION_MEDIA_MOUNTED:
                return "Mounted";
            case Intent.ACTION_MEDIA_UNMOUNTED:
                return "Unmounted";
            case ConnectivityManager.CONNECTIVITY_ACTION:
                return "Connectivity";
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                return "NetWorkStateChanged";
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                return "WifiStateChanged";
            default:
                return action;
        }
    }
}
