/*
 * Returns the module's HistoryApi built from api, and throws NullPointerException if the module
 * gives back null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class HistoryApiFactory implements ExtendedMarker {
    public static HistoryApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.historyApi(api));
    }
}
