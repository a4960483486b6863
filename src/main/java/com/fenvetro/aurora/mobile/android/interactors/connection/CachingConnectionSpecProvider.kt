/*
 * Supplies session specs for the currently selected environment, building each one at most once
 * per environment key and caching it. nextConnectionSpec blocks to read the current selection and
 * resolves its address. It then combines a socket choice, a reconnect policy and an API connection
 * spec into a SessionSpec. Any failure along this path is logged and turned into a null result.
 */
package com.fenvetro.aurora.mobile.android.interactors.connection

import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import app.core.AlwaysReconnectPolicy
import app.core.CertificateSource
import app.core.ApiTypeRegistry
import app.core.ConnectionSpec
import app.core.ConnectionSpecsProvider
import app.core.LoggerFactory
import app.core.RetryDelay
import app.core.SessionSpec
import app.core.SocketEndpoint
import app.core.TlsSocketConnector
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class CachingConnectionSpecProvider(
    private val envs: EnvInteractor,
    private val envResolver: EnvResolver
) : ConnectionSpecsProvider {

    private val logger = LoggerFactory.createLogger("CachingConnectionSpecProvider")

    // Specs are built once per selected environment and reused afterwards
    private val connections = ConcurrentHashMap<EnvInteractor.SelectedEnv, SessionSpec>()

    override fun nextConnectionSpec(): SessionSpec? =
        try {
            // first() takes only the current selection, and runBlocking makes the calling thread
            // wait for it.
            val selectedEnv = runBlocking { envs.observeSelected().first() }
            val spec =
                connections.getOrPut(selectedEnv) {
                    val serverAddress = runBlocking { envResolver.resolve(selectedEnv.address) }
                    SessionSpec(
                        socketFactory = buildSocketFactory(serverAddress),
                        reconnectPolicy = AlwaysReconnectPolicy(RetryDelay.exponentialBackoff(500, 2.0, 5000)),
                        connectionSpec = buildConnectionSpec(api = selectedEnv.api)
                    )
                }
            spec
        } catch (e: Throwable) {
            logger.error("Cannot resolve address for selected env", e)
            null
        }

    companion object {
        private fun buildConnectionSpec(api: Int): ConnectionSpec {
            return ConnectionSpec.Builder(
                api,
                ApiTypeRegistry(api, "CachingConnectionSpecProvider")
            )
                .enableHeartbeat().enableCompression().build()
        }

        private fun buildSocketFactory(serverAddress: EnvResolver.ServerAddress): CertificateSource {
            // The ssl flag alone chooses between a TLS connector and a plain socket endpoint. Both
            // get the same host, port and numeric settings.
            return if (serverAddress.ssl)
                TlsSocketConnector(serverAddress.host, serverAddress.port, 5000, 20000)
            else
                SocketEndpoint(serverAddress.host, serverAddress.port, 5000, 20000)
        }
    }
}
