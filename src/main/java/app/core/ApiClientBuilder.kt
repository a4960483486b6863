package app.core

/**
 * Builds the app's ApiClient with the listeners added before it exists, so they hear of its first
 * connection.
 */
class ApiClientBuilder(
    private val settings: HandshakeSettings,
    private val executor: SessionExecutor,
    private val snapshot: Boolean = false,
) {
    private val listeners = mutableListOf<ConnectionListener>()

    fun install(listener: ConnectionListener): ApiClientBuilder = apply { listeners.add(listener) }

    /** The client, not started yet. */
    fun buildDisconnected(): ApiClient =
        ApiClient(settings, executor, snapshot).also { client -> listeners.forEach(client::addListener) }
}
