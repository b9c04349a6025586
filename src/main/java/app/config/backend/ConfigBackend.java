/*
 * Key-based typed lookups that take a default value, with the signatures ConfigStore calls when
 * its overridden flag is set.
 */
package app.config.backend;

public class ConfigBackend {
    public boolean getBoolean(String key, boolean defaultValue) {
        throw new NullPointerException();
    }

    public int getInt(String key, int defaultValue) {
        throw new NullPointerException();
    }

    public long getLong(String key, long defaultValue) {
        throw new NullPointerException();
    }

    public String getString(String key, String defaultValue) {
        throw new NullPointerException();
    }
}
