/*
 * Gets the NewsApi from the service module, built from the given ApiFactory, and rejects a null
 * result by throwing.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class NewsApiFactory implements ExtendedMarker {
    public static NewsApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.newsApi(api));
    }
}
