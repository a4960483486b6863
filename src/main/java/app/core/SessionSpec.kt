package app.core

/**
 * One server to connect to: how to open the socket, how to retry, and the protocol settings.
 */
class SessionSpec(
    @JvmField val socketFactory: CertificateSource,
    @JvmField val reconnectPolicy: ReconnectPolicy,
    @JvmField val connectionSpec: ConnectionSpec,
) {
    @JvmField
    val handle: ConnectionHandle = ConnectionHandle(reconnectPolicy)

    override fun toString(): String = "$socketFactory ($connectionSpec)"
}
