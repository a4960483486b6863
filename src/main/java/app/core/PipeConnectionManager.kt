/*
 * Builds one client at construction and keeps it for the object's lifetime. The init block
 * installs the authenticator on the builder before building the client. It then attaches the
 * client to the pipe and adds the session store and restore handler as client listeners. The
 * session, feed and action factories resolve endpoints lazily, preferring the stored session over
 * the client. The companion routes Pipestone logging through LoggerAdapter.
 */
package app.core

import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.pipes.ConnectionState
import com.fenvetro.aurora.mobile.pipes.impl.AuthenticatorPipe
import com.fenvetro.aurora.mobile.pipes.impl.ConnectionPipe
import com.fenvetro.pipestone.common.util.logging.LogLevel
import java.util.UUID

/**
 * Owns one ApiClient, built disconnected and attached to the pipe in Disconnected state; connect and
 * disconnect start and stop that same client.
 */
class PipeConnectionManager(builder: ApiClientBuilder, private val connectionSpecsProvider: ConnectionSpecsProvider) :
    PipeFactory {

    /**
     * Installed into the builder before the client is built, and returned by getListener.
     */
    private val pipeListener = AuthenticatorPipe()
    /**
     * Registered as a client listener in init. Its current session is checked first by both
     * resolve methods and is reset on a forced disconnect.
     */
    private val sessionStore = SessionStore()
    /**
     * pipeState and getPipe both read from this pipe, and the client is attached to it in init.
     */
    private var pipe: ConnectionPipe = ConnectionPipe()
    private val metricsListener = SessionRestoreHandler()

    /**
     * Has no initializer because init assigns it. Kotlin runs init after the property initializers
     * above, so pipeListener and sessionStore already exist at that point.
     */
    private var connection: ApiClient

    override val pipeState: ConnectionState
        get() = pipe.currentState

    override fun getConnection(): ApiClient = connection

    /**
     * When start throws IllegalStateException and forceReconnect is true, the client is stopped
     * and connect calls itself again. This repeats until start succeeds or throws something else.
     * Without forceReconnect the exception is rethrown.
     */
    override fun connect(forceReconnect: Boolean) {
        try {
            connection.start(connectionSpecsProvider)
        } catch (e: IllegalStateException) {
            if (forceReconnect) {
                connection.stop()
                connect(true)
            } else {
                throw e
            }
        }
    }

    override fun disconnect(forceSessionClose: Boolean) {
        // A forced close resets the stored session before the client stops; a plain disconnect
        // leaves the session as it is.
        if (forceSessionClose) {
            sessionStore.currentSession()?.reset()
        }
        connection.stop()
    }

    override fun getPipe(): ResultSource<ConnectionState> = pipe

    override fun getListener(): ResultSource<SessionAuthenticator> = pipeListener

    override fun <T : Any> createSession(
        endpoint: IdentifiedProvider,
        initial: NodeHandle,
        error: ErrorSupplier<T>
    ): ResultSource<T> {
        // The feed comes from createConnectionHandle, and initial is handed to SessionResultSource
        // together with it.
        return SessionResultSource(
            createConnectionHandle(endpoint, error),
            initial
        )
    }

    /**
     * The endpoint's simple class name goes to SubscriptionFeed as its first argument. Resolution
     * is wrapped in a lambda, so it runs only when SubscriptionFeed invokes it, not here.
     */
    override fun <T : Any> createConnectionHandle(
        endpoint: IdentifiedProvider,
        error: ErrorSupplier<T>
    ): DetailsFlow<T> = SubscriptionFeed(
        endpoint.simpleClassName(),
        error,
        { resolveSession(endpoint) },
    )

    override fun <T : Any> createLegacySession(
        endpoint: IdentifiedProvider,
        error: ErrorSupplier<T>
    ): AuthAction<T> {
        return ActionExecutor(
            error,
            { resolveConnection(endpoint) },
        )
    }

    // Prefers the stored session and falls back to the live connection.
    private fun resolveSession(action: IdentifiedProvider): Feed {
        // The !! throws NullPointerException when neither the session nor the client returns a
        // feed.
        return (sessionStore.currentSession()?.getFeed(FeedKey(action, action.buildUniqueKey()))
            ?: connection.getFeed(FeedKey(action, action.buildUniqueKey())))!!
    }

    private fun resolveConnection(action: IdentifiedProvider): ActionHandle {
        // Same precedence as resolveSession; !! throws when no action is found in either place.
        return (sessionStore.currentSession()?.getAction(action)
            ?: connection.getAction(action))!!
    }

    init {
        // The authenticator must be installed before buildDisconnected so the built client
        // includes it.
        builder.install(pipeListener)

        connection = builder.buildDisconnected().also { pipe.attachClient(it, ConnectionState.Disconnected) }
        connection.addListener(sessionStore)
        connection.addListener(metricsListener)
    }

    companion object {

        /**
         * Suffixes are stripped in order, Provider then Action. For example, "PlaceOrderProvider"
         * becomes "placeOrder", then "place_order_" followed by a random UUID, so every call
         * yields a different key.
         */
        fun IdentifiedProvider.buildUniqueKey(): String {
            val name = this::class.java.simpleName
                .removeSuffix("Provider")
                .removeSuffix("Action")
                .replaceFirstChar { it.lowercase() }
            return name.replace("[A-Z]".toRegex()) { "_${it.value.lowercase()}" } + "_${UUID.randomUUID()}"
        }

        fun IdentifiedProvider.simpleClassName(): String {
            return (this::class.java).simpleName
        }

        init {
            // Runs once, when the class is first loaded, before any instance exists.
            PipestoneLoggerFactory.setFactory(::createLogger)
        }

        private fun createLogger(tag: String?): PipestoneLogger {
            return LoggerAdapter(tag)
        }
    }

    class LoggerAdapter(tag: String?) : AbstractLogger() {

        /**
         * A null tag throws here, at adapter construction.
         */
        private val logger = LoggerFactory.createLogger(tag!!)

        override fun logAtLevel(level: LogLevel, message: String?) {
            // A null message is logged as the text "null".
            logger.log(level.toLoggerLevel(), message.toString())
        }

        override fun logWithCause(level: LogLevel, message: String?, throwable: Throwable?) {
            logger.log(level.toLoggerLevel(), message.toString(), throwable)
        }

        override fun logFormatted(level: LogLevel, message: String?, vararg args: Any?) {
            // Formatting runs only for a non-null message; a null message is logged as "null".
            logger.log(level.toLoggerLevel(), message?.let { String.format(it, *args) }.toString())
        }

        override fun isLoggable(level: LogLevel): Boolean {
            // A level counts as loggable unless its mapped Logger level is in
            // PipeFactory.disabledLevels.
            return level.toLoggerLevel() !in PipeFactory.disabledLevels
        }

        private fun LogLevel.toLoggerLevel(): Logger.Level {
            return when (this) {
                // Pipestone has no TRACE, so VERBOSE maps to it; every other level maps to the
                // same-named Logger level.
                LogLevel.VERBOSE -> Logger.Level.TRACE
                LogLevel.DEBUG -> Logger.Level.DEBUG
                LogLevel.INFO -> Logger.Level.INFO
                LogLevel.WARN -> Logger.Level.WARN
                LogLevel.ERROR -> Logger.Level.ERROR
            }
        }
    }
}
