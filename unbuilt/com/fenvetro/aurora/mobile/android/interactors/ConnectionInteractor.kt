/*
 * Keeps a connection that follows the current environment. An init-time pipeline turns each
 * distinct environment into connection specs, resets the pipe factory, runs the connection pipe
 * and caches the latest state. connect() makes a one-off attempt and throws if its first state is
 * an error. connection() replays the cached state before the state pipe's updates.
 * ConnectionSpecsProvider holds the resolved address and environment, and builds sockets and TLS
 * settings only when createConnection is called.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.duplex
import com.fenvetro.aurora.mobile.pipes.coroutines.pipe
import javax.net.ssl.SSLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import q.ConnectionCallbacks
import q.ConnectionSpecsFactory
import q.ConnectionState
import q.Connection
import q.HostnameVerifierFactory
import q.LoggerProvider
import q.PipeFactory
import q.PlainSocketFactory
import q.SocketFactory
import q.SocketOptions
import q.SslSocketFactory
import q.TlsConfig

class ConnectionInteractor(
    private val scope: CoroutineScope,
    private val pipeFactory: PipeFactory,
    private val envResolver: EnvResolver,
    private val envs: EnvInteractor,
) {

    private val logger = LoggerProvider.get("ConnectionInteractor")
    /**
     * Written by the init collector and read in connection()'s onStart. It starts as Idle, so a
     * subscriber that arrives before any state exists still receives a value.
     */
    private var connectionState: ConnectionState = ConnectionState.Idle

    init {
        // Reconnects on every environment change and keeps the latest connection state
        scope.launch {
            envs.currentEnv()
                .distinctUntilChanged()
                .onEach { env ->
                    logger.trace("Env changed to: ${env.environment.name}. Reconnecting to ${env.url}")
                }
                .map { connectionSpecsProvider() }
                .retryWhen { error, _ ->
                    logger.error("Failed to get ConnectionSpecsProvider. Will retry", error)
                    // Returning true re-subscribes upstream after every failure, with no attempt
                    // limit. A failure to resolve specs therefore never ends this pipeline.
                    true
                }
                .flatMapLatest { spec ->
                    pipeFactory.reset()
                    // flatMapLatest cancels the previous duplex flow when a new spec arrives. The
                    // factory is reset before the new pipe is opened.
                    pipeFactory.connectionPipe().duplex(spec)
                }
                .collectLatest { state ->
                    connectionState = state
                    logger.info("Connection state changed: $state")
                }
        }
    }

    /**
     * Connects using the current environment and throws the error if the first state is an error.
     */
    suspend fun connect() {
        // Only the first emitted state is checked, so an error that comes later is not thrown
        // here. This call does not reset the pipe factory.
        val connection = pipeFactory.connectionPipe().duplex(connectionSpecsProvider()).first()
        if (connection is ConnectionState.Error) throw connection.cause
    }

    /**
     * Observe connection statuses: the last known state first, then the state pipe's changes without repeats.
     */
    fun connection(): Flow<ConnectionState> =
        pipeFactory.statePipe().pipe()
            .onStart {
                // The cached state is emitted before the pipe's own states. distinctUntilChanged
                // then drops a pipe state equal to it, so Idle followed by Idle yields one Idle.
                emit(connectionState)
            }
            .distinctUntilChanged()

    private suspend fun connectionSpecsProvider(): ConnectionSpecsFactory {
        // Takes a single snapshot of the environment. If resolve throws, the init pipeline's
        // retryWhen catches it, but in connect() the error propagates to the caller.
        val env = envs.currentEnv().first()
        val address = envResolver.resolve(env.url)
        return ConnectionSpecsProvider(
            interactor = this,
            address = address,
            env = env
        )
    }

    /**
     * Resets the connection pipes.
     */
    fun resetConnection() {
        pipeFactory.reset()
    }

    /**
     * @return a TLS [SocketFactory] for a secure [address], a plain one otherwise.
     */
    private fun createSocket(address: EnvResolver.Address): SocketFactory {
        return if (address.isSecure) {
            // Passing null key managers, trust managers and random source makes the JSSE context
            // use its default providers for each.
            val context = SSLContext.getInstance("TLSv1.2")
            context.init(null, null, null)
            SslSocketFactory(context, SocketOptions, address.host, address.port, 60000)
        } else {
            PlainSocketFactory(address.host, address.port, 30000, 60000)
        }
    }

    /**
     * Creates a [Connection] with no-op [ConnectionCallbacks] using [connectionSpecsProvider] data.
     */
    private class ConnectionSpecsProvider(
        private val interactor: ConnectionInteractor,
        private val address: EnvResolver.Address,
        private val env: EnvInteractor.Env,
    ) : ConnectionSpecsFactory {

        /**
         * Each call builds a new socket factory and TLS configuration. The environment's
         * serverName is used both as the TLS server name and for the hostname verifier.
         */
        override fun createConnection(): Connection = Connection(
            interactor.createSocket(address),
            NoOpCallbacks(),
            TlsConfig.Builder(env.serverName, HostnameVerifierFactory().create().forHost(env.serverName))
                .withDefaults()
                .normalized()
                .build()
        )

        /**
         * Ignores start and stop events and always reports itself enabled.
         */
        private class NoOpCallbacks : ConnectionCallbacks {
            override fun onStart() {}
            override fun onStop() {}
            override val isEnabled: Boolean
                get() = true
        }
    }

    companion object
}
