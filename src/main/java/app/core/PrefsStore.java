/*
 * Wraps one SharedPreferences file. String writes share one staged editor, which is applied at
 * once by default or held back until save() when now is false. Int, long and boolean writes apply
 * at once on their own editors.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by name; a put with now = false is staged until save().
 */
public class PrefsStore {

  private final SharedPreferences prefs;
  /**
   * Null when nothing is staged; only the synchronized putString and save touch it.
   */
  private SharedPreferences.Editor staged;

  public PrefsStore(Context context) {
    // The default file name is the package name plus "_preferences", e.g.
    // com.example.game_preferences.
    this(context, context.getPackageName() + "_preferences");
  }

  public PrefsStore(Context context, String name) {
    this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public String getString(String key) {
    // A missing key reads as an empty string.
    return prefs.getString(key, "");
  }

  public String getString(String key, String defaultValue) {
    return prefs.getString(key, defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }

  public long getLong(String key) {
    return prefs.getLong(key, 0L);
  }

  public long getLong(String key, long defaultValue) {
    return prefs.getLong(key, defaultValue);
  }

  public void putString(String key, String value) {
    putString(key, value, true);
  }

  /**
   * With now = false, several strings accumulate in the same editor and are written together by
   * the next save or immediate put.
   */
  public synchronized void putString(String key, String value, boolean now) {
    if (staged == null) {
      staged = prefs.edit();
    }
    staged.putString(key, value);
    if (now) {
      save();
    }
  }

  public void putInt(String key, int value) {
    prefs.edit().putInt(key, value).apply();
  }

  public void putLong(String key, long value) {
    prefs.edit().putLong(key, value).apply();
  }

  public void putBoolean(String key, boolean value) {
    prefs.edit().putBoolean(key, value).apply();
  }

  /**
   * Applies asynchronously and clears the editor, so the next putString starts a fresh one; it
   * does nothing when nothing is staged.
   */
  public synchronized void save() {
    if (staged != null) {
      staged.apply();
      staged = null;
    }
  }
}
