package com.fenvetro.aurora.mobile.pipes

/**
 * The state of the connection to the trading server, as ConnectionPipe reports it.
 */
sealed class ConnectionState {
    object Connected : ConnectionState()
    object Disconnected : ConnectionState()
    data class Error(val error: Throwable) : ConnectionState()

    override fun toString(): String = javaClass.simpleName
}
