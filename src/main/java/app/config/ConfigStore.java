/*
 * Process-wide config holder whose typed getters return the caller's default while the overridden
 * flag is false, and otherwise consult the backend, passing the same default along.
 */
package app.config;

import app.config.backend.ConfigBackend;

public class ConfigStore {
    private static volatile ConfigStore instance;
    private ConfigBackend backend;
    private volatile boolean overridden;

    private ConfigStore() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads. The second null check inside the lock stops two racing callers from each creating
     * one.
     */
    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (overridden) {
            return backend.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        if (overridden) {
            return backend.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        if (overridden) {
            return backend.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key) {
        if (overridden) {
            return backend.getString(key, "");
        }
        return "";
    }
}
