package app.core;

import android.content.Context;

public abstract class CacheSourceFactory implements ExtendedMarker {
    public static CacheSource create(CacheModule module, Context context) {
        return Checks.checkNotNull(module.provideCacheSource(context));
    }
}
