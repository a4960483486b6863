/*
 * Answers whether the app runs as an instant app, caching the answer in static fields under the
 * class lock. A repeat call with the same application context returns the cached Boolean.
 * Otherwise the cache is cleared and recomputed: through PackageManager.isInstantApp when
 * SdkVersionChecks.isAtLeastO is true, or else by loading the instant-apps runtime class through
 * the caller's class loader, where ClassNotFoundException means false.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class InstantAppDetector {

    public static Context cachedAppContext;

    public static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(Context context) {
        Context appContext = context.getApplicationContext();

        Boolean cached = cachedInstantApp;
        if (cachedAppContext != null && cached != null && cachedAppContext == appContext) {
            return cached;
        } else {
            cachedInstantApp = null;
            if (SdkVersionChecks.isAtLeastO()) {
                PackageManager packageManager = appContext.getPackageManager();
                Boolean isInstantApp = packageManager.isInstantApp();
                cachedInstantApp = isInstantApp;
            } else {
                try {
                    ClassLoader classLoader = context.getClassLoader();
                    classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException ignored) {
                    cachedInstantApp = false;
                }
            }

            cachedAppContext = appContext;
            return cachedInstantApp;
        }
    }
}
