/*
 * Builds and owns the client, wires the connection pipe, authenticator pipe and session holder to
 * it, and hands out duplexes, pipes and actions for endpoints. Channels and performers are
 * resolved lazily on first use, from the current session when the holder has one and from the
 * client otherwise. connect and disconnect drive the client directly.
 */
package com.fenvetro.aurora.mobile.pipes.impl

import java.util.UUID
import com.fenvetro.aurora.mobile.pipes.coroutines.Action
import common.ChannelKey
import common.Client
import common.ClientBuilder
import common.ConnectionSpecsProvider
import common.ConnectionState
import common.Duplex
import common.DuplexPipe
import common.Endpoint
import common.LazyAction
import common.LazyDuplex
import common.Message
import common.Pipe
import common.PipeFactory
import common.PipeLoggers
import common.SessionHolder

class PipeFactoryImpl(builder: ClientBuilder, private val connectionSpecsProvider: ConnectionSpecsProvider) : PipeFactory {
    private val connectionPipe: ConnectionPipe = ConnectionPipe()
    private val authenticatorPipe: AuthenticatorPipe = AuthenticatorPipe()
    private val sessionHolder = SessionHolder()
    private val client: Client

    init {
        // The authenticator pipe is registered on the builder before building, so the built client
        // reports session connect and disconnect to it.
        builder.addSessionListener(authenticatorPipe)
        client = builder.buildDisconnected()
        // The pipe starts in Disconnected because the client is built without connecting.
        connectionPipe.attach(client, ConnectionState.Disconnected)
        client.addSessionListener(sessionHolder)
    }

    override fun connectionState(): ConnectionState {
        return connectionPipe.currentState()
    }

    override fun client(): Client {
        return client
    }

    override fun disconnect(reset: Boolean) {
        if (reset) {
            // With reset, only an existing session is reset; with no session the client is still
            // stopped.
            sessionHolder.currentSession()?.reset()
        }
        client.stop()
    }

    override fun connect(retry: Boolean) {
        try {
            client.connect(connectionSpecsProvider)
        } catch (e: IllegalStateException) {
            // Already running: stop the client and connect again
            if (retry) {
                client.stop()
                // Each retry stops and reconnects again, and this repeats for as long as connect
                // keeps throwing IllegalStateException.
                connect(true)
            } else {
                throw e
            }
        }
    }

    override fun duplex(endpoint: Endpoint): Duplex {
        return LazyDuplex(endpoint.simpleName) {
            sessionHolder.currentSession()?.getOrCreateChannel(ChannelKey(endpoint, endpoint.uniqueName)) ?: client.getOrCreateChannel(ChannelKey(endpoint, endpoint.uniqueName))
        }
    }

    override fun connectionPipe(): Pipe {
        return connectionPipe
    }

    override fun authenticatorPipe(): Pipe {
        return authenticatorPipe
    }

    override fun pipe(endpoint: Endpoint, initial: Message): Pipe {
        return DuplexPipe(duplex(endpoint), initial)
    }

    override fun action(endpoint: Endpoint): Action {
        return LazyAction { sessionHolder.currentSession()?.getOrCreatePerformer(endpoint) ?: client.getOrCreatePerformer(endpoint) }
    }

    private val Endpoint.simpleName: String get() = this::class.java.simpleName

    // snake_case of the class name without the Provider/Action suffix, plus a random UUID
    private val Endpoint.uniqueName: String
        get () = buildString {
            // Example: UserProfileProvider becomes UserProfile, then userProfile, then
            // user_profile, and then an underscore and a UUID are appended.
            var name = simpleName.removeSuffix("Provider").removeSuffix("Action")

            name = name.replaceFirstChar {
                it.lowercase()
            }

            name = name.replace("[A-Z]".toRegex()) {
                "_${it.value.lowercase()}"
            }

            append(name)
            append('_')
            // Every read of uniqueName draws a fresh UUID, so each ChannelKey built in duplex gets
            // its own name.
            append(UUID.randomUUID().toString())
        }

    companion object {
        init {
            // Runs once when the class is initialized, so the pipe library's loggers are routed
            // through LoggerAdapter.
            PipeLoggers.setFactory { s -> LoggerAdapter(s) }
        }
    }
}
