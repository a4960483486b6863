package com.fenvetro.aurora.mobile.android.interactors.connection

/**
 * A state of the app's connection to the trading server (Disconnected, Connecting, Connected).
 * ConnectionStateContext hands each event to the current state; an event a state does not handle
 * is ignored. onStartSafely, the app coming to the foreground, re-applies the state.
 */
sealed interface ConnectionState {
    suspend fun onStart() {}

    suspend fun onStartSafely() {
        onApply()
    }

    suspend fun onApply() {}

    suspend fun onConnected() {}

    suspend fun onTransportDisconnected() {}

    suspend fun onDisconnected() {}

    suspend fun onError(t: Throwable) {}

    suspend fun onEnvironmentChanged() {}
}
