package app.core

/**
 * Records the login's outcome in the configuration shared with the app's other components.
 */
interface SessionRecorder {
    suspend fun setFirstLogin(firstLogin: Boolean)

    suspend fun setSsoEnabled(enabled: Boolean)

    suspend fun setCoreSessionSynced(synced: Boolean)

    suspend fun setLoggedIn(loggedIn: Boolean)
}
