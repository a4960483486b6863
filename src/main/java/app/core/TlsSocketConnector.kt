/*
 * Opens a TLS connection to one fixed host and port and checks the server certificate against that
 * host name before returning the socket wrapped in PlainSocketConnection. The SSL context and
 * verifier are built once in init; each getCertificate call opens a fresh TCP socket.
 */
package app.core

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

class TlsSocketConnector(
    private val host: String,
    private val port: Int,
    private val connectTimeout: Int,
    private val readTimeout: Int
) : CertificateSource {
    private val sslContext: SSLContext
    private val hostnameVerifier: HostnameVerifier

    init {
        val context = SSLContext.getInstance("TLSv1.2")
        // Null key managers, trust managers and random source make JSSE fall back to its defaults,
        // including the platform's default trust store.
        context.init(null, null, null)
        sslContext = context
        hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    }

    override fun getCertificate(): ConnectionStreams {
        val socket = Socket()
        socket.connect(InetSocketAddress(host, port), connectTimeout)
        // This is set before the TLS layer wraps the socket, so handshake reads also time out.
        socket.soTimeout = readTimeout

        // Passing autoClose as true means closing the SSL socket also closes the underlying TCP
        // socket.
        val sslSocket = sslContext.socketFactory.createSocket(socket, host, port, true) as SSLSocket
        verifyHostname(sslSocket)
        return PlainSocketConnection(sslSocket)
    }

    private fun verifyHostname(socket: SSLSocket) {
        // Reading session runs the handshake if it has not happened yet.
        if (!hostnameVerifier.verify(host, socket.session)) {
            val cert = socket.session.peerCertificates.first() as X509Certificate
            val altNames = cert.subjectAlternativeNames.toString()
            val subjName = cert.subjectX500Principal.name.toString()
            throw IOException("Host verification failed. Expected '$host'. But got cert with, Alt Names: '$altNames}', Subj: '$subjName'")
        }
    }
}
