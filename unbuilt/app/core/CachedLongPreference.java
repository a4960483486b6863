/*
 * Long preference with an in-memory copy. The first getValue loads the stored value or the default
 * and marks the copy as initialized. Later reads return the copy, and setValue writes to
 * SharedPreferences and updates the copy.
 */
package app.core;

import android.content.SharedPreferences;

public final class CachedLongPreference {

  public final String key;
  public final long defaultValue;
  public final PreferenceStore owner;
  public boolean initialized;
  public long cachedValue;

  public CachedLongPreference(PreferenceStore owner, String key, long defaultValue) {
    this.owner = owner;
    Preconditions.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public final long getValue() {
    if (!initialized) {
      initialized = true;
      cachedValue = owner.getPreferences().getLong(key, defaultValue);
    }
    return cachedValue;
  }

  public final void setValue(long value) {
    SharedPreferences.Editor editor = owner.getPreferences().edit();
    editor.putLong(key, value);
    // apply writes the change asynchronously, while the cached copy is updated right away on the
    // next line.
    editor.apply();
    cachedValue = value;
  }

}
