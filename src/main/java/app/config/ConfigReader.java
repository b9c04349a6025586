/*
 * Static entry points for typed config lookups, each forwarding key and default to the ConfigStore
 * singleton. getString takes no default, so the store decides the fallback, which is an empty
 * string.
 */
package app.config;

import android.content.Context;

public class ConfigReader {
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return ConfigStore.getInstance().getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return ConfigStore.getInstance().getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return ConfigStore.getInstance().getLong(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return ConfigStore.getInstance().getString(key);
    }
}
