/*
 * Exposes the connection state as a StateFlow, which always holds a current value.
 */
package app.core

import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's connection state (ConnectionStateContext).
 */
interface ConnectionStateAware {
    val flow: StateFlow<ConnectionState>
}
