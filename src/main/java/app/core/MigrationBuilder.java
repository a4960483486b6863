package app.core;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Joins preference reading and editing in one type. The string-set accessors take no key.
 */
public interface MigrationBuilder extends SharedPreferences, SharedPreferences.Editor {
    Set getStringSet();

    void putStringSet(Set values);
}
