/*
 * Static lookup that passes the request to factory2.history2, throws on a null result, then casts
 * it to SessionStore.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class DataMapper implements ExtendedMarker {

    public static SessionStore resolveResult(ApiFactory2 factory2, ApiFactory request) {
        return (SessionStore) Preconditions.checkNotNull(factory2.history2(request));
    }
}
