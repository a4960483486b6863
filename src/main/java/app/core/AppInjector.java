/*
 * Writes a cache source and a user-scope holder straight into an App's fields; each setter
 * overwrites any earlier value and checks nothing.
 */
package app.core;

import com.fenvetro.aurora.wl.App;

/**
 * Sets the injected members of the application.
 */
public final class AppInjector {
    private AppInjector() {}

    public static void setCacheSource(App instance, CacheSource cacheSource) {
        instance.cacheSource = cacheSource;
    }

    public static void setUserScopeHolder(App instance, CurrentUserProvider userScopeHolder) {
        instance.userScopeHolder = userScopeHolder;
    }
}
