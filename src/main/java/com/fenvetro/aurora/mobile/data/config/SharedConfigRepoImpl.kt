/*
 * Persists chart-indicator toggles and session flags in one Preferences DataStore as the
 * SessionRecorder implementation. Each setting is a booleanValue wrapper bound to a string key
 * with a default: true for chart indicators, false for session flags. Getters expose a value as a
 * Flow cast to Boolean, setters write a given value, and toggles store the negation of the current
 * one.
 */
package com.fenvetro.aurora.mobile.data.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.core.SessionRecorder
import com.fenvetro.easyprefs.booleanValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SharedConfigRepoImpl(
    private val preferences: DataStore<Preferences>
) : SessionRecorder {

    /**
     * The key strings are the persisted identifiers; renaming one strands the stored value and
     * reads fall back to true.
     */
    private val tradingViewPositionIndicators =
        preferences.booleanValue("tradingView.positionIndication.enabled", true)

    private val tradingViewOrderIndicators =
        preferences.booleanValue("tradingView.orderIndication.enabled", true)

    private val dxChartsPositionIndicators =
        preferences.booleanValue("dxCharts.positionIndication.enabled", true)

    private val dxChartsOrderIndicators =
        preferences.booleanValue("dxCharts.orderIndication.enabled", true)

    override fun getTradingViewPositionIndicators(): Flow<Boolean> {
        // Each emission is cast to Boolean, and the mapping runs lazily, only while the Flow is
        // collected.
        return tradingViewPositionIndicators.get().map { it as Boolean }
    }

    override suspend fun setTradingViewPositionIndicators(enabled: Boolean) {
        tradingViewPositionIndicators.set(enabled)
    }

    override suspend fun toggleTradingViewPositionIndicators() {
        // The edit lambda gets the current value and returns its negation, so with the default
        // true the first toggle stores false.
        tradingViewPositionIndicators.edit { !(it as Boolean) }
    }

    override fun getTradingViewOrderIndicators(): Flow<Boolean> {
        return tradingViewOrderIndicators.get().map { it as Boolean }
    }

    override suspend fun setTradingViewOrderIndicators(enabled: Boolean) {
        tradingViewOrderIndicators.set(enabled)
    }

    override suspend fun toggleTradingViewOrderIndicators() {
        tradingViewOrderIndicators.edit { !(it as Boolean) }
    }

    override fun getDXchartsPositionIndicators(): Flow<Boolean> {
        return dxChartsPositionIndicators.get().map { it as Boolean }
    }

    override suspend fun setDXchartsPositionIndicators(enabled: Boolean) {
        dxChartsPositionIndicators.set(enabled)
    }

    override suspend fun toggleDXchartsPositionIndicators() {
        dxChartsPositionIndicators.edit { !(it as Boolean) }
    }

    override fun getDXchartsOrderIndicators(): Flow<Boolean> {
        return dxChartsOrderIndicators.get().map { it as Boolean }
    }

    override suspend fun setDXchartsOrderIndicators(enabled: Boolean) {
        dxChartsOrderIndicators.set(enabled)
    }

    override suspend fun toggleDXchartsOrderIndicators() {
        dxChartsOrderIndicators.edit { !(it as Boolean) }
    }

    /**
     * Session flags default to false and have only setters here; this class writes them but offers
     * no method to read them.
     */
    private val firstLogin = preferences.booleanValue("session.firstLogin", false)

    private val ssoEnabled = preferences.booleanValue("session.ssoEnabled", false)

    private val coreSessionSynced = preferences.booleanValue("session.coreSessionSynced", false)

    private val loggedIn = preferences.booleanValue("session.loggedIn", false)

    override suspend fun setFirstLogin(firstLogin: Boolean) {
        this.firstLogin.set(firstLogin)
    }

    override suspend fun setSsoEnabled(enabled: Boolean) {
        ssoEnabled.set(enabled)
    }

    override suspend fun setCoreSessionSynced(synced: Boolean) {
        coreSessionSynced.set(synced)
    }

    override suspend fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn.set(loggedIn)
    }
}
