/*
 * Returns SharedPreferences for a name. It gives a stub when the service lookup for that name
 * yields an empty string, and otherwise opens the real preferences from the context.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.zzcj;

public abstract class SharedPrefsProvider {


    public static final ThreadLocal guard = new PrefsGuardThreadLocal();

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode, SafetyConfig safetyConfig) {
        String override = ServiceLocator2.getService().lookup(name, safetyConfig, zzcj.SHARED_PREFS_TYPE);

        StubSharedPreferences stub = override.equals("") ? new StubSharedPreferences() : null;

        if (stub != null) {
            return stub;
        }

        NullChecks.check((Boolean) guard.get());

        // The thread-local flag is false only while the real call runs and is set back to true in
        // finally, even if the call throws. The check above reads the flag before it is changed.
        guard.set(Boolean.FALSE);
        try {

            return context.getSharedPreferences(name, 0);
        } finally {
            guard.set(Boolean.TRUE);
        }
    }

}
