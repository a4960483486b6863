package com.fenvetro.aurora.mobile.data.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.core.SessionRecorder
import com.fenvetro.easyprefs.booleanValue

/**
 * Keeps the login's outcome in the app configuration store, next to SharedConfigRepoImpl's
 * switches.
 */
class SessionRecorderImpl(preferences: DataStore<Preferences>) : SessionRecorder {

    private val firstLogin = preferences.booleanValue("session.firstLogin", false)
    private val ssoEnabled = preferences.booleanValue("session.ssoEnabled", false)
    private val coreSessionSynced = preferences.booleanValue("session.coreSessionSynced", false)
    private val loggedIn = preferences.booleanValue("session.loggedIn", false)

    override suspend fun setFirstLogin(firstLogin: Boolean) = this.firstLogin.set(firstLogin)

    override suspend fun setSsoEnabled(enabled: Boolean) = ssoEnabled.set(enabled)

    override suspend fun setCoreSessionSynced(synced: Boolean) = coreSessionSynced.set(synced)

    override suspend fun setLoggedIn(loggedIn: Boolean) = this.loggedIn.set(loggedIn)
}
