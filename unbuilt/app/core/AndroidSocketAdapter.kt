/*
 * Adapts SSLSocket setup to Android's SSLSockets API. It enables session tickets, sets the
 * application protocols and reads back the negotiated one. It reports support only on Android at
 * API level 29 or above.
 */
package app.core

import android.net.ssl.SSLSockets
import android.os.Build

import java.io.IOException

import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return sslSocket.applicationProtocol.let {
            // A null or empty protocol is returned as null.
            if (it.isNullOrEmpty()) null else it
        }
    }

    override fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)

            val protocolParams = sslSocket.sslParameters
            protocolParams.applicationProtocols = Platform.protocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = protocolParams
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }

    }

    override val isSupported: Boolean
        get() {
            return isSupportedPlatform()
        }

    companion object {
        val instance: SocketAdapter?
            get() {
                // Each read creates a new adapter, or returns null when isSupportedPlatform is
                // false.
                return if (isSupportedPlatform()) AndroidSocketAdapter() else null
            }

        fun isSupportedPlatform(): Boolean {
            return Platform.isAndroid && Build.VERSION.SDK_INT >= 29
        }
    }
}
