/*
 * Static helper that delegates settings string lookups to a ServiceProvider fetched once from
 * ServiceLocator at class load.
 */
package app.core;

import android.content.ContentResolver;

public abstract class SettingsStringProvider {
    public static final ServiceProvider provider = ServiceLocator.getInstance();

    public static String getString(ContentResolver contentResolver, String str, String str2) {
        return provider.getString(contentResolver, str, null);
    }
}
