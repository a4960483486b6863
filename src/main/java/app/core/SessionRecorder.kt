package app.core

/**
 * Records the login's outcome in the configuration shared with the app's other components: the
 * shared configuration (the one object DaggerAppComponent hands to LoginInteractor and DebugViewModel).
 */
interface SessionRecorder : SharedConfigRepo {
    suspend fun setFirstLogin(firstLogin: Boolean)

    suspend fun setSsoEnabled(enabled: Boolean)

    suspend fun setCoreSessionSynced(synced: Boolean)

    suspend fun setLoggedIn(loggedIn: Boolean)
}
