/*
 * Builds a CacheSource from the module, throwing an exception if the module returns null.
 */
package app.core;

import android.content.Context;

import dagger.internal.Preconditions;

public abstract class CacheSourceFactory implements ExtendedMarker {
    public static CacheSource create(CacheModule module, Context context) {
        return Preconditions.checkNotNull(module.provideCacheSource(context));
    }
}
