package app.core

import android.content.Context

/**
 * Provides the app's cache, kept in the application's cache folder.
 */
class CacheModule {
    fun provideCacheSource(context: Context): CacheSource = CacheSource(context.cacheDir)
}
