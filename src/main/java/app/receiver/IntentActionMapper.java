package app.receiver;

import android.content.Intent;

public class IntentActionMapper {
    /**
     * Labels must match the cases checked in SystemEventReceiver, or those events stop scheduling
     * uploads.
     */
    public static String toEventName(String action) {
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                return "ScreenOff";
            case Intent.ACTION_SCREEN_ON:
                return "ScreenOn";
            case Intent.ACTION_POWER_CONNECTED:
                return "PowerConnected";
            case Intent.ACTION_USER_PRESENT:
                return "UserPresent";
            case "android.intent.action.MEDIA_MOUNTED":
                return "Mounted";
            case "android.intent.action.MEDIA_UNMOUNTED":
                return "Unmounted";
            case "android.net.conn.CONNECTIVITY_CHANGE":
                return "Connectivity";
            case "android.net.wifi.STATE_CHANGE":
                return "NetWorkStateChanged";
            case "android.net.wifi.WIFI_STATE_CHANGED":
                return "WifiStateChanged";
            default:
                // Unrecognised actions are returned as given, so callers never get null for a
                // non-null input.
                return action;
        }
    }
}
