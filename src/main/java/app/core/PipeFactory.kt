package app.core

import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.pipes.ConnectionState

/**
 * The app's connection to the trading server: starts and stops the client, reports its
 * connection state (getPipe) and the authenticator of each new session (getListener), and makes
 * the feeds and actions of the server's providers.
 */
interface PipeFactory {
    val pipeState: ConnectionState

    fun getConnection(): ApiClient

    fun connect(forceReconnect: Boolean)

    fun disconnect(forceSessionClose: Boolean)

    fun getPipe(): ResultSource<ConnectionState>

    fun getListener(): ResultSource<SessionAuthenticator>

    fun <T : Any> createSession(endpoint: IdentifiedProvider, initial: NodeHandle, error: ErrorSupplier<T>): ResultSource<T>

    fun <T : Any> createConnectionHandle(endpoint: IdentifiedProvider, error: ErrorSupplier<T>): DetailsFlow<T>

    fun <T : Any> createLegacySession(endpoint: IdentifiedProvider, error: ErrorSupplier<T>): AuthAction<T>

    companion object {
        /** Pipestone log levels not passed on to the app's log. */
        val disabledLevels: Set<Logger.Level> = setOf(Logger.Level.TRACE)
    }
}
